/*
 * Gson sets the one field from the JSON key "barrage"; there is no setter, so code reads it only
 * through getBarrage.
 */
package quasalio;

import com.google.gson.annotations.SerializedName;

/**
 * App-wide barrage message from the socket's appBarrage event.
 */
public class AppBarrage {
    @SerializedName("barrage")
    private String barrage;

    public String getBarrage() {
        return barrage;
    }
}
