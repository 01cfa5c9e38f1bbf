// Stand-in for the myTarget SDK's Banner: an ad banner with its id and tracking stats.
package ru.pelraro.android.mytarget.core.models.banners;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.android.mytarget.core.models.Stat;

public class Banner {
    private final String id;
    private final List<Stat> stats = new ArrayList<>();

    public Banner(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void addStat(Stat stat) {
        stats.add(stat);
    }
}
