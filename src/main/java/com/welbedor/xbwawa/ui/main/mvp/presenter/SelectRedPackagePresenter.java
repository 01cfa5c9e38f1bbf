/*
 * Loads the user's red packages through SelectRedPackageModel and reports them to the view. A
 * failure gives the view only a bare onFail() with no message.
 */
package com.welbedor.xbwawa.ui.main.mvp.presenter;

import com.welbedor.xbwawa.base.BasePresenter;
import com.welbedor.xbwawa.network.ApiCallBack;
import com.welbedor.xbwawa.ui.main.bean.RedpackageBean;
import com.welbedor.xbwawa.ui.main.mvp.contract.SelectRedPackageContract;
import com.welbedor.xbwawa.ui.main.mvp.model.SelectRedPackageModel;

import java.util.List;

public class SelectRedPackagePresenter extends BasePresenter<SelectRedPackageContract.View>
	implements SelectRedPackageContract.Presenter {

	/**
	 * Created once in the constructor and reused for every request.
	 */
	private SelectRedPackageModel model;

	public SelectRedPackagePresenter(SelectRedPackageContract.View view) {
		super(view);
		model = new SelectRedPackageModel();
	}

	@Override
	public void getRedPackageData(String uid) {
		model.getRedPackageData(uid, new ApiCallBack<List<RedpackageBean>>() {
			@Override
			protected void onSuccess(List<RedpackageBean> bean, String message) {
				if (getView() != null) {
					getView().getRedPackList(bean);
				}
			}

			@Override
			protected void onFailure(String errorMessag) {
				// The error text is discarded, so the view can only react generically to a
				// failure.
				if (getView() != null) {
					getView().onFail();
				}
			}
		});
	}
}
