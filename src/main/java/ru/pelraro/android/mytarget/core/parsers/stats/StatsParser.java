/*
 * Turns a JSON array of tracking entries into stat objects attached to the banner, skipping
 * entries that lack a type or url. Playhead-reached entries on video banners become value stats
 * carrying an offset, and all others become plain stats. A malformed entry is logged and reported,
 * and the loop moves on to the next entry.
 */
package ru.pelraro.android.mytarget.core.parsers.stats;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.pelraro.android.mytarget.Tracer;
import ru.pelraro.android.mytarget.core.async.ErrorReporter;
import ru.pelraro.android.mytarget.core.models.ValueStat;
import ru.pelraro.android.mytarget.core.models.Stat;
import ru.pelraro.android.mytarget.core.models.banners.Banner;
import ru.pelraro.android.mytarget.core.models.banners.VideoBanner;

public final class StatsParser {
  
  static void parseStats(Banner banner, JSONArray stats, String url, Context context) {
    int size = stats.length();
    for(int i=0;i<size;i++) {
      // Stays null if getJSONObject fails, so the report then names no field.
      String currentKey = null; // ключ на котором произойдет ошибка парсинга
      try {
        JSONObject jsonStat = stats.getJSONObject(i);
        if(!jsonStat.has("type") || !jsonStat.has("url"))
          continue;
        
        currentKey = "type";
        String type = jsonStat.getString(currentKey);
        currentKey = "url";
        String statUrl = jsonStat.getString(currentKey);
        
        
        if(type != null && type.equals("playheadReachedValue") && banner instanceof VideoBanner) {
          float value = 0;
          // When both are present, "value" wins over "pvalue"; with neither, the value stays 0.
          if(jsonStat.has("value"))
            value = (float)jsonStat.getDouble("value");
          else
          if(jsonStat.has("pvalue")) {
            // pvalue is a percentage of the video duration
            double pvalue = jsonStat.getDouble("pvalue");
            // Example: pvalue 25 with duration 40 gives 10.
            value = (float)( pvalue * ((VideoBanner)banner).getDuration() / 100.0);
          }
          ValueStat stat = new ValueStat(type, statUrl);
          stat.setValue(value);
          banner.addStat(stat);
        } else {
          banner.addStat(new Stat(type, statUrl));
        }
      } catch (JSONException e) {
        String message = "Banner stats parse error bannerID:"+banner.getId();
        if(currentKey != null)
          message += " field:"+currentKey;
        Tracer.d(message+" message: "+e.getMessage());
        ErrorReporter.report(message, BannerStatsParser.class.getName(), 30, e.getClass().getSimpleName(), url, context);
      }
    }
  }
}
