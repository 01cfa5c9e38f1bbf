/*
 * Declares no members and, unlike the other presenters here, does not extend BasePresenter.
 */
package com.welbedor.xbwawa.ui.mydoll.mvp.presenter;

import com.welbedor.xbwawa.ui.mydoll.mvp.contract.ExChangeRecordContract;

public class ExChangeRecordPresenter implements ExChangeRecordContract.Presenter{
}
