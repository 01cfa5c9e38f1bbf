/*
 * An empty implementation of PayContract.Model, which declares no methods.
 */
package com.welbedor.xbwawa.ui.free.mvp.model;

import com.welbedor.xbwawa.ui.free.mvp.contract.PayContract;

public class PayModel implements PayContract.Model{
}
