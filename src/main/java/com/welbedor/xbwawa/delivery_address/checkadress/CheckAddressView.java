/*
 * Callbacks the address list screen implements. The presenter calls show, dataChange and the two
 * progress methods, and each row holder calls seleAddress, dele, change and ischeck.
 */
package com.welbedor.xbwawa.delivery_address.checkadress;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.welbedor.xbwawa.delivery_address.net_result.Address;

public interface CheckAddressView extends MvpView {
    void show();
    void seleAddress(Address address);
    void dele(Address address);
    void disProgess();
    void showProgessView();
    void dataChange();
    void change(Address address);//显示修改页面
    void ischeck(Address address);//设为默认地址
}
