/*
 * Declares no members; it only names the exchange-record contract's Model type.
 */
package com.welbedor.xbwawa.ui.mydoll.mvp.model;

import com.welbedor.xbwawa.ui.mydoll.mvp.contract.ExChangeRecordContract;

public class ExChangeRecordModel implements ExChangeRecordContract.Model{
}
