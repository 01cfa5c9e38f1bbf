// Stand-in for the myTarget SDK's BannerStatsParser: StatsParser only names this class when it
// reports an error.
package ru.pelraro.android.mytarget.core.parsers.stats;

public final class BannerStatsParser {
}
