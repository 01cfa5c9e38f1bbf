/*
 * Implements the empty recharge model; there is nothing to call.
 */
package com.welbedor.xbwawa.ui.main.mvp.model;

import com.welbedor.xbwawa.ui.main.mvp.contract.RechargeContract;

public class RechargeModel implements RechargeContract.Model {
}
