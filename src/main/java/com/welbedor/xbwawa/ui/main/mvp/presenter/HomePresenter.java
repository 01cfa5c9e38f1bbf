/*
 * Empty implementation of HomeContract.Presenter, with no fields or methods of its own.
 */
package com.welbedor.xbwawa.ui.main.mvp.presenter;

import com.welbedor.xbwawa.ui.main.mvp.contract.HomeContract;

public class HomePresenter implements HomeContract.Presenter {

}
