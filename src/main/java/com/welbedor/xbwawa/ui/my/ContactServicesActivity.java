/*
 * Shows customer service contact details (phone, email, LINE, Facebook, QQ, WeChat) fetched
 * through MainFragmentPresenter. The screen implements all of MainFragmentContract.View so it can
 * reuse that presenter. Only get_phoneAndEmail_Success and onFail do any work; the other methods
 * are empty. The details are fetched again in every onResume. Tapping the phone text asks for
 * confirmation and then opens the dialer with the displayed number.
 */
package com.welbedor.xbwawa.ui.my;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.main.net_result.UserData;
import com.welbedor.xbwawa.ui.free.bean.FreeBean;
import com.welbedor.xbwawa.ui.main.bean.MainFragmentBean;
import com.welbedor.xbwawa.ui.main.bean.UserInfoBean;
import com.welbedor.xbwawa.ui.main.mvp.contract.MainFragmentContract;
import com.welbedor.xbwawa.ui.main.mvp.presenter.MainFragmentPresenter;
import com.welbedor.xbwawa.util.ToastUtil;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class ContactServicesActivity extends AppCompatActivity implements MainFragmentContract.View {

	private MainFragmentPresenter mainFragmentPresenter;
	/**
	 * Each TextView shows either the fetched value or a localized "not set" hint.
	 */
	private TextView qqTV, weixinTV, phoneTV, emailTV, lineTV, facebookTV;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact_services);

		//初始化Presenter
		mainFragmentPresenter = new MainFragmentPresenter(this);
		// The toolbar's back view closes the screen.
		findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		((TextView) findViewById(R.id.tv_Toolbar)).setText(getResources().getString(R.string.contact_services));

		phoneTV = (TextView) findViewById(R.id.phoneTV);
		emailTV = (TextView) findViewById(R.id.email_TV);
		lineTV = (TextView) findViewById(R.id.line_TV);
		facebookTV = (TextView) findViewById(R.id.facebook_TV);
		weixinTV = (TextView) findViewById(R.id.weixinTV);
		qqTV = (TextView) findViewById(R.id.qqTV);

		// Tapping the phone text dials the number shown in phoneTV.
		findViewById(R.id.phoneTV).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// A confirm/cancel dialog comes first, so a stray tap does not leave the app.
				AlertDialog.Builder builder = new AlertDialog.Builder(ContactServicesActivity.this);
				builder.setTitle(ContactServicesActivity.this.getString(R.string.hint));//设置对话框标题
				builder.setMessage(ContactServicesActivity.this.getString(R.string.want_to_call_customer_service_hint));//设置显示的内容
				builder.setPositiveButton(ContactServicesActivity.this.getString(R.string.confirm_hint), new DialogInterface.OnClickListener() {//添加确定按钮
					@Override
					public void onClick(DialogInterface dialog, int which) {
						//实现点击事件
						callPhone(phoneTV.getText().toString());
						dialog.dismiss();
					}
				});

				builder.setNegativeButton(ContactServicesActivity.this.getString(R.string.cancel), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				builder.create().show();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Fetching here rather than in onCreate refreshes the details each time the screen returns
		// to the front.
		mainFragmentPresenter.get_phoneAndEmail();
	}

	/**
	 * ACTION_DIAL only opens the dialer with the number filled in, e.g. "12345" becomes tel:12345,
	 * and does not place the call.
	 */
	public void callPhone(String phone) {
		try {
			Intent intent = new Intent(Intent.ACTION_DIAL);
			Uri data = Uri.parse("tel:" + phone);
			intent.setData(data);
			startActivity(intent);
		} catch (Exception e) {
			// If starting the dialer throws, for example when no app can handle it, the message is
			// shown as a toast instead of crashing.
			ToastUtil.show(getApplicationContext(), "Exception e:" + e.getMessage());
		}
	}


	@Override
	public void get_phoneAndEmail_Success(String phone, String email, String line, String facebook, String qq, String Weixin) {
		// QQ and WeChat match any value containing "not set", while the other four fields need the
		// exact phrase, e.g. only "phone not set" switches phoneTV to the hint.
		if (qq.contains("not set")) {
			qqTV.setText(getResources().getString(R.string.qq_not_set_hint));
		} else {
			qqTV.setText(qq);
		}
		if (Weixin.contains("not set")) {
			weixinTV.setText(getResources().getString(R.string.weixin_not_set_hint));
		} else {
			weixinTV.setText(Weixin);
		}
		if (phone.equals("phone not set")) {
			phoneTV.setText(getResources().getString(R.string.phone_not_set_hint));
		} else {
			phoneTV.setText(phone);
		}
		if (email.equals("email not set")) {
			emailTV.setText(R.string.email_not_set_hint);
		} else {
			emailTV.setText(email);
		}
		if (line.equals("line not set")) {
			lineTV.setText(R.string.line_not_set_hint);
		} else {
			lineTV.setText(line);
		}
		if (facebook.equals("facebook not set")) {
			facebookTV.setText(R.string.facebook_not_set_hint);
		} else {
			facebookTV.setText(facebook);
		}
	}

	/**
	 * Empty overrides that satisfy the shared contract; this screen ignores those callbacks.
	 */
	@Override
	public void showAllDialog() {

	}

	@Override
	public void addAllDialog(int id, String notifyTitle, String notifyContent, int buttonNum, String leftbtnText, int isDownload, int isDestory, String downloadUrl, String noticeTime, String churrentTime, String lan, String downloadPath, int bswitch, int is_radio, int fisrt, int showConent, String packageName, String apkUrl, int result, UserData userData) {

	}

	@Override
	public void JushInit() {

	}

	@Override
	public void setBanner(List<MainFragmentBean.NoticeBean> noticeList) {

	}

	@Override
	public void showRedBag(int type) {

	}

	@Override
	public void getInDexSuccess(List<MainFragmentBean.NoticeBean> noticeBeanList, List<MainFragmentBean.MacListBean> hotBeanList, List<MainFragmentBean.NavArrBean> navArrBeanList1111) {

	}

	@Override
	public void getUserInfoSuccess(UserInfoBean userInfoBean) {

	}

	@Override
	public void loadmusic(UserData userData) {

	}

	@Override
	public void getAllVirtualMachines(Response<ResponseBody> ResponseBodyBody) {
	}

	@Override
	public void get_configs_version_Success(ResponseBody ResponseBody) {

	}

	@Override
	public void onFail(String obj) {
		// Shows the presenter's failure text as is; the fields keep their previous values.
		ToastUtil.show(getApplicationContext(), obj);
	}

	@Override
	public void getInDexListSuccess(List<FreeBean> beanList) {

	}

	@Override
	public void onGetInDexListFail() {

	}


}
