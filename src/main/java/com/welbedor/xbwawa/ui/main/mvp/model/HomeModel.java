/*
 * Implements the empty home model; there is nothing to call.
 */
package com.welbedor.xbwawa.ui.main.mvp.model;

import com.welbedor.xbwawa.ui.main.mvp.contract.HomeContract;

public class HomeModel implements HomeContract.Model {
}
