/*
 * Reads the installed app's versionName from the PackageManager, looking the app up by its own
 * package name.
 */
package appUtil;

import android.content.Context;
import android.content.pm.PackageManager;

public class MyStatusUtil {

    /**
     * The app's version name, or "" if it cannot be read.
     */
    public static String getVersion(Context context) {
        try {
            // Flags 0 asks for no extra package details, since only versionName is used.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
