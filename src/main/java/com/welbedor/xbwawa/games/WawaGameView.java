/*
 * Callbacks that WawaGamePresenter uses to push results back to the game screen; every call comes
 * from a main-thread callback, so implementations may update widgets directly.
 */
package com.welbedor.xbwawa.games;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.welbedor.xbwawa.games.net_result.GetRoomTrophies;
import com.welbedor.xbwawa.games.net_result.GetVideoProofBean;
import com.welbedor.xbwawa.games.net_result.GetmacBymacid;
import com.welbedor.xbwawa.ui.main.bean.ChangeMacGiftBean;
import com.welbedor.xbwawa.ui.main.bean.OnePayBean;
import com.welbedor.xbwawa.ui.my.bean.WxPayDataBean;

public interface WawaGameView extends MvpView {
    void showTrophies(GetRoomTrophies result);
    void showMacBymacid(GetmacBymacid macBean);
    void onGetVideoProfError();

    void onGetVideoproofSuccess(GetVideoProofBean getVideoProofBean);

    /**
     * Receives true coins first and then coins, both as decimal strings.
     */
    void onGetTrueAndWawaConis(String coins, String balance_coins);

    void onGetPayUrl(OnePayBean data);

    void getaliPaydata(String mealdata);

    void getwchatPaydata(WxPayDataBean wxPayDataBean, int type);

    void getChangemacGiftSuccess(ChangeMacGiftBean data);
}
