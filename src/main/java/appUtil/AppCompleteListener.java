/*
 * Callback with one method for each pushed event type: barrage and userOtherLogin.
 */
package appUtil;

import quasalio.AppBarrage;
import quasalio.UserOtherLogin;

public interface AppCompleteListener {
    void barrage(AppBarrage appBarrage);
    void userOtherLogin(UserOtherLogin userOtherLogin);
}
