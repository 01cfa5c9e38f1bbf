/*
 * Screen where the user edits their nickname. The field is prefilled from the locally saved "name"
 * value. On submit the entry is checked, sent to the server, and the reply JSON is read. When
 * errcode is 0, the new name is saved locally, RESULT_OK is set and the screen closes after a
 * delay.
 */
package com.welbedor.xbwawa.ui.my;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.base.BaseActivity;
import com.welbedor.xbwawa.network.CustomApiCallBack;
import com.welbedor.xbwawa.ui.my.mvp.presenter.MyFragmentPresenter;
import com.welbedor.xbwawa.user.UserSaveDate;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class ChangeNickNameActivity extends BaseActivity {

	private EditText nickNameET;
	private View submitTV, contain_CL;
	private MyFragmentPresenter myFragmentPresenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initView() {
		submitTV = findViewById(R.id.submitTV);
		nickNameET = findViewById(R.id.nickNameET);
		contain_CL = findViewById(R.id.contain_CL);
	}

	@Override
	protected void initData() {
		// Built with a null view, so results come only through the callback passed to
		// changeNickNameBy, never through view methods.
		myFragmentPresenter = new MyFragmentPresenter(null);

		setTitle(getString(R.string.Change_nickname));

		// Falls back to an empty string when no name has been saved yet.
		nickNameET.setText(UserSaveDate.getSaveDate().getDate("name") == null ? "" : UserSaveDate.getSaveDate().getDate("name"));

	}

	@Override
	protected void initEvent() {
		contain_CL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Tapping the background layout hides the soft keyboard.
				KeyboardUtils.hideSoftInput(contain_CL);
			}
		});
		submitTV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Rejects input that is empty or whitespace only, e.g. "   " trims to length 0.
				if (nickNameET.getText().toString() == null || nickNameET.getText().toString().trim().length() == 0) {
					ToastUtils.showLong(R.string.pls_input_nickname_hint);
					return;
				}

				// Compared untrimmed, so " Amy" differs from a saved "Amy" and is sent.
				if (nickNameET.getText().toString().equals(UserSaveDate.getSaveDate().getDate("name"))) {
					ToastUtils.showLong(R.string.pls_input_new_nickname_hint);
					return;
				}

				// The request goes out only after the progress indicator is shown.
				if (myFragmentPresenter != null) {
					showProgress();

					myFragmentPresenter.changeNickNameBy(nickNameET.getText().toString(), new CustomApiCallBack() {
						@Override
						protected void onSuccess(Response<ResponseBody> response) {
							// The progress indicator is hidden 100 ms after any reply, whether the
							// JSON parses or not.
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									disProgress();
								}
							}, 100);

							Log.e("wcm", "changeNickNameBy-------------->>>>>>>>>>>" + response.toString());
							try {
								// The body stream can be read only once, so its text is kept in
								// bean for parsing and logging.
								String bean = response.body().string();
								if (bean != null && bean.trim().length() > 0) {
									org.json.JSONObject jsonObject = new org.json.JSONObject(bean);
									// A reply without errcode throws JSONException, which is
									// caught below with no toast shown.
									int errcode = jsonObject.getInt("errcode");
									if (errcode == 0) {
										// The local copy is updated only after the server reports
										// success, so the next comparison at submit uses the new
										// name.
										UserSaveDate.getSaveDate().setDate("name", nickNameET.getText().toString());
										ToastUtils.showLong(R.string.succeed_hint);
										setResult(RESULT_OK);
										// finish() is posted 1000 ms later, so the success toast
										// appears while the screen is still open.
										new Handler().postDelayed(new Runnable() {
											@Override
											public void run() {
												finish();
											}
										}, 1000);
									} else {
										// Any non-zero errcode shows the server's errmsg text as
										// is.
										String errmsg = jsonObject.getString("errmsg");
										ToastUtils.showLong(errmsg);
									}
								}
								Log.e("wcm", "changeNickNameBy-------------->>>>>>msg>>>>>" + bean);
							} catch (IOException e) {
								e.printStackTrace();
							} catch (JSONException e) {
								e.printStackTrace();
							}

						}

						@Override
						protected void onFailure(String errorMessag) {
							// Transport failures hide the progress at once and show a generic busy
							// message.
							disProgress();
							ToastUtils.showLong(R.string.server_busy_hint);
						}
					});
				}
			}
		});
	}

	@Override
	protected int setActivityLayoutID() {
		return R.layout.activity_change_nick_name;
	}
}
