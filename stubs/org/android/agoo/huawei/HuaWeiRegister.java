// Stand-in for agoo's Huawei push registration: Huawei push services are not available here, so
// registering does nothing.
package org.android.agoo.huawei;

import android.app.Application;

public class HuaWeiRegister {
    public static void register(Application application) {
    }
}
