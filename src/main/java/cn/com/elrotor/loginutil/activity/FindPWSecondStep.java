/*
 * Collects the SMS code and the new password, and rejects the request if either is empty. It sends
 * them, with the phone number taken from the launching intent, through LoginUtil.resetPassword. On
 * success resetCallback toasts the server message, sets RESULT_OK and finishes; onFinish hides the
 * waiting dialog. onDestroy releases LoginUtil's shared request state.
 */
package cn.com.elrotor.loginutil.activity;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elrotor.loginutil.LoginUtil;
import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.loginutil.bean.UserLoginPackage;
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.util.CommonTools;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.util.WindowFlagConfig;
import cn.com.elrotor.mobile.base.widget.MyToast;

/**
 * Second step of password recovery. The SMS code sent to the number from FindPWFirstStep (extra
 * "phonenum") and a new password reset the password; the screen closes on success.
 */
public class FindPWSecondStep extends BaseSlideBackActivity {
	public ImageView topLeftBtn;
	public TextView topTitleView;

	private EditText verCodeEdit, pwdEdit;
	private String phoneNum;

	private Animation shakeAnimation;
	/**
	 * Handles both the back button and submit; after either, the tapped view is passed to
	 * setEnableDelay.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int id = v.getId();
			if (id == R.id.top_left_btn) {
				finish();
			} else if (id == R.id.find_pw_btn) {
				resetPassword();
			}
			CommonTools.setEnableDelay(v);
		}
	};
	/**
	 * onFinish has to call finishRequest because LoginUtil.request shows the dialog but leaves
	 * hiding it to the caller.
	 */
	private BaseCallbackInterface<UserLoginPackage> resetCallback = new BaseCallbackInterface<UserLoginPackage>() {
		@Override
		public void onFailure(UserLoginPackage result) {
			MyToast.show(FindPWSecondStep.this, result.message);
		}

		@Override
		public void onSuccess(UserLoginPackage result) {
			MyToast.show(FindPWSecondStep.this, result.message);
			setResult(RESULT_OK);
			finish();
		}

		@Override
		public void onFinish() {
			LoginUtil.finishRequest();
		}
	};

	/**
	 * The checks run in order, so an empty code is reported before an empty password. The first
	 * empty field gets focus and shakes, and nothing is sent. Only an exact "" fails;
	 * whitespace-only input is sent.
	 */
	private void resetPassword() {
		String verCode = verCodeEdit.getText().toString();
		String pwd = pwdEdit.getText().toString();
		if ("".equals(verCode)) {
			MyToast.show(this, "请输入验证码...");
			verCodeEdit.requestFocus();
			verCodeEdit.startAnimation(shakeAnimation);
		} else if ("".equals(pwd)) {
			MyToast.show(this, "请输入新密码...");
			pwdEdit.requestFocus();
			pwdEdit.startAnimation(shakeAnimation);
		} else {
			LoginUtil.resetPassword(this, phoneNum, verCode, pwd, resetCallback);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//防止截屏
		WindowFlagConfig.setSecure(this);
		this.setContentView(R.layout.find_pw_second_step_activity);
		ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, true, findViewById(R.id.find_pw_main));
		// This is null if the starter omitted the "phonenum" extra; the value is sent as-is in the
		// reset request.
		phoneNum = getIntent().getStringExtra("phonenum");
		setUmPageTitle("找回密码");

		topLeftBtn = (ImageView) findViewById(R.id.top_left_btn);
		topLeftBtn.setOnClickListener(clickListener);
		topTitleView = (TextView) findViewById(R.id.top_title_view);
		topTitleView.setText("设置新密码");
		topTitleView.setTextColor(getResources().getColor(R.color.login_util_text_clr));
		// Loaded in onCreate because resetPassword starts this animation on any failed check.
		shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
		verCodeEdit = (EditText) findViewById(R.id.register_ver_code);
		pwdEdit = (EditText) findViewById(R.id.register_pwd);
		findViewById(R.id.find_pw_btn).setOnClickListener(clickListener);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears LoginUtil's static model and activity reference; this also affects any request
		// that another screen started.
		LoginUtil.release();
	}
}
