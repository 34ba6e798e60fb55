/*
 * Password-recovery first step: the user enters a phone number and, once READ_PHONE_STATE is
 * granted, requests an SMS code through LoginUtil. Only emptiness is checked before sending. On
 * success the number is saved as last user name and sent as the "phonenum" extra to
 * FindPWSecondStep, which is started. The same intent is set as the result with code 10002 before
 * this screen finishes.
 */
package cn.com.elrotor.loginutil.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elrotor.loginutil.LoginUtil;
import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.loginutil.bean.SMSCodePackage;
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.umeng.Monitor;
import cn.com.elrotor.mobile.base.util.CommonTools;
import cn.com.elrotor.mobile.base.util.DexterExt;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.util.WindowFlagConfig;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.base.widget.sweetalert.SweetAlertDialog;

public class FindPWFirstStep extends BaseSlideBackActivity {
	public ImageView topLeftBtn;
	public ImageButton topRightBtn;
	public TextView topTitleView;

	private EditText phoneNumEdit;
	private ImageView phoneDeleteBtn;
	private Button findPwBtn;
	private String phoneNum = "";
	private String password = "";

	private Animation shakeAnimation;
	/**
	 * After whichever branch runs, every click passes the view to CommonTools.setEnableDelay, even
	 * a click matching no branch.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int id = v.getId();
			if (id == R.id.top_left_btn) {
				finish();

			} else if (id == R.id.find_pw_btn) {
				// sendSmsCode and the analytics event run only from the permission success
				// callback.
				DexterExt.checkMethodPermission(mContext,Manifest.permission.READ_PHONE_STATE,new DexterExt.CheckPermissionCallback() {
					@Override
					public void checkSuccess() {
						sendSmsCode();
						Monitor.instance().onEvent( "activity_register_ok");
					}
				});
			} else if (id == R.id.phonenum_delete) {
				if (null != phoneNumEdit) {
					phoneNumEdit.setText("");
					phoneDeleteBtn.setVisibility(View.GONE);
				}
			}
			CommonTools.setEnableDelay(v);
		}
	};
	/**
	 * Both outcomes end the request with LoginUtil.finishRequest first and then toast the server
	 * message; onFinish is left empty.
	 */
	private BaseCallbackInterface smsCallback = new BaseCallbackInterface<SMSCodePackage>() {
		@Override
		public void onFailure(SMSCodePackage result) {
			LoginUtil.finishRequest();
			MyToast.show(FindPWFirstStep.this, result.message);
		}

		@Override
		public void onSuccess(SMSCodePackage result) {
			LoginUtil.finishRequest();
			MyToast.show(FindPWFirstStep.this, result.message);
			// The intent that starts the second step is also the result data, so a caller
			// receiving code 10002 can read the same "phonenum" extra.
			Intent intent = new Intent(getBaseContext(),
					FindPWSecondStep.class);
			intent.putExtra("phonenum", phoneNum);
			setResult(10002, intent);

			SharedPreferencesTools.setLastUserName(FindPWFirstStep.this,
					phoneNum);
			FindPWFirstStep.this.startActivity(intent);
			finish();
		}

		@Override
		public void onFinish() {

		}
	};

	@SuppressLint({"NewApi", "NewApi"})
	private void sendSmsCode() {
		phoneNum = phoneNumEdit.getText().toString();
		// Any non-empty text goes to requestSmsCode; an empty field toasts "enter phone number",
		// refocuses and shakes instead.
		if (phoneNum != null && !"".equals(phoneNum)) {
			LoginUtil.requestSmsCode(this, "2",
					phoneNum, smsCallback);
		} else {
			MyToast.show(this, "请输入手机号...");
			phoneNumEdit.requestFocus();
			phoneNumEdit.startAnimation(shakeAnimation);
		}
	}

	private void initViews() {
		// initTopBar must run first: it assigns topLeftBtn, which the back-button line below uses
		// without a null check.
		initTopBar("找回密码");
		shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);

		findPwBtn = (Button) findViewById(R.id.find_pw_btn);

		phoneDeleteBtn = (ImageView) findViewById(R.id.phonenum_delete);
		phoneNumEdit = (EditText) findViewById(R.id.register_phonenum);
		if (null != phoneNumEdit) {
			// onTextChanged can only show the clear button; afterTextChanged shows or hides it by
			// whether the field is empty.
			phoneNumEdit.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					//当用户输入的用户名长度不为空，则显示"X"
					if (!phoneNumEdit.getText().toString().isEmpty() && phoneDeleteBtn.getVisibility() == View.GONE) {
						phoneDeleteBtn.setVisibility(View.VISIBLE);
					}
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					if (phoneNumEdit.getText().toString().isEmpty()) {
						phoneDeleteBtn.setVisibility(View.GONE);
					} else {
						phoneDeleteBtn.setVisibility(View.VISIBLE);
					}
				}
			});
		}

		if (null != phoneDeleteBtn) {
			phoneDeleteBtn.setOnClickListener(clickListener);
		}

		// 返回按钮事件
		topLeftBtn.setOnClickListener(clickListener);

		findPwBtn.setOnClickListener(clickListener);
	}

	public SweetAlertDialog loadingDialog = null;

	/**
	 * 显示自定义对话框
	 */
	@Override
	public void showCustomDialog(int dialogTitle) {
		// The title is applied only when a new dialog is created; dismissCustomDialog clears the
		// instance only while it is showing.
		if (null == loadingDialog) {
			loadingDialog = new SweetAlertDialog(this,
					SweetAlertDialog.PROGRESS_TYPE);
			loadingDialog.setTitleText(getString(dialogTitle));
			loadingDialog.setCancelable(true);
		}
		loadingDialog.show();
	}

	/**
	 * 隐藏自定义对话框
	 */
	@Override
	public void dismissCustomDialog() {
		if (null != loadingDialog) {
			if (loadingDialog.isShowing()) {
				loadingDialog.dismiss();
				loadingDialog = null;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//防止截屏
		WindowFlagConfig.setSecure(this);
		// app_type "0" selects one layout and any other value the other; both need find_pw_main
		// and the ids initViews looks up.
		if (getResources().getString(R.string.app_type).equals("0")) {
			this.setContentView(R.layout.xhn_find_pw_activity);
			ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this,true,true,findViewById(R.id.find_pw_main));
		} else {
			this.setContentView(R.layout.xhncloud_find_pw_activity);
			ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this,true,true,findViewById(R.id.find_pw_main));
		}
		
        setUmPageTitle("找回密码");
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		LoginUtil.release();
	}

	/**
	 * Unlike the bind screen, no listener is attached here; initViews wires topLeftBtn afterwards.
	 */
	public void initTopBar(String titleText) {
		topLeftBtn = (ImageView) findViewById(R.id.top_left_btn);

		topTitleView = (TextView) findViewById(R.id.top_title_view);
		topTitleView.setText(titleText);
		if (getResources().getString(R.string.app_type).equals("0")) {
			topTitleView
					.setTextColor(getResources().getColor(R.color.login_title_clr));
		} else {
			topTitleView
					.setTextColor(getResources().getColor(R.color.login_util_text_clr));
		}
	}

}
