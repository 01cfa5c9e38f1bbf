/*
 * Lets rows report a new quantity, the presenter report the new total, and the request report its
 * outcome.
 */
package com.welbedor.xbwawa.trophy.Exchange;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface ExchanggeView extends MvpView
{
    void chanage(Exchangge exchangge, int num);
    void chanage(int num);
    void showMessage(String message);
}
