/*
 * Empty Model implementation; MyFragmentPresenter makes its network calls itself.
 */
package com.welbedor.xbwawa.ui.my.mvp.model;

import com.welbedor.xbwawa.ui.my.mvp.contract.MyFragmentContract;

public class MyFragmentModel implements MyFragmentContract.Model {

}
