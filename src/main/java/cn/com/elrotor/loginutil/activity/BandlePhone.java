/*
 * Screen that binds a phone number to an account described by the uid, screen name, avatar URL and
 * login type injected by ARouter. The user enters a number and taps the countdown label, which
 * requests an SMS code and starts a 60-second Handler countdown. The user then enters the code
 * and, once the agreement is accepted and READ_PHONE_STATE is granted, submits through
 * LoginUtil.bindPhoneNumber. On success it posts update, bind and login events on RxBus, saves the
 * number as last user name, returns RESULT_OK and closes.
 */
package cn.com.elrotor.loginutil.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.com.elrotor.loginutil.LoginUtil;
import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.loginutil.bean.SMSCodePackage;
import cn.com.elrotor.loginutil.bean.UserLoginPackage;
import cn.com.elrotor.loginutil.event.BandPhoneEvent;
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.umeng.Monitor;
import cn.com.elrotor.mobile.base.util.DexterExt;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.base.util.WindowFlagConfig;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.base.widget.sweetalert.SweetAlertDialog;
import cn.com.elrotor.mobile.common.router.loginutil.UpdateInfoEvent;
import cn.com.elrotor.mobile.common.rxbusevent.LoginEvent;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Callers navigating to this path supply the extras that the generated injector reads.
 */
@Route(path = "/user/bandlephone")
public class BandlePhone extends BaseSlideBackActivity {
    public ImageView topLeftBtn;
    public ImageButton topRightBtn;
    public TextView topTitleView;

    /**
     * Filled from the "uid" extra by ARouter.getInstance().inject in onCreate, as the next three
     * are from "screen_name", "profile_image_url" and "logintype"; all four go unchanged to
     * bindPhoneNumber and may be null.
     */
    @Autowired
    public String uid;
    @Autowired
    public String screenName;
    @Autowired
    public String profileImageUrl;
    @Autowired
    public String loginType;


    private EditText phoneNumEdit, verCodeEdit, pwdEdit;
    private ImageView phoneDeleteBtn, pwdDeleteBtn;
    private Button btnBind;
    private String phoneNum;
    private String verCode = "";
    private String pwd = "";

    private Animation shakeAnimation;
    private ViewFlipper agreementFlipper;
    private TextView userAgreementText;
    /**
     * True means not accepted; initViews calls toggleAgreement once, so when the flipper exists
     * the screen opens accepted, with the bind button enabled and flipper child 1 shown.
     */
    private boolean agreementOff = true;

    private TextView pwUnderline;
    private TextView showPwdText;
    private ImageView showPwdImage;
    private boolean pwdHidden = true;

    private TextView countdownText;

    /**
     * Created while the activity is constructed on the main thread, so countdownTask runs there
     * and may update views.
     */
    Handler handler = new Handler();
    /**
     * Seconds left; countdownTask decrements before displaying, so a fresh run shows 59 first, and
     * resetCountdown restores 60.
     */
    int countdownSeconds = 60;

    UpdateInfoEvent updateInfoEvent = new UpdateInfoEvent();

    /**
     * One listener shared by every clickable view, branching on the view id.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.top_left_btn) {
                finish();
            } else if (id == R.id.phonenum_delete) {
                if (null != phoneNumEdit) {
                    phoneNumEdit.setText("");
                    phoneDeleteBtn.setVisibility(View.GONE);
                }
            } else if (id == R.id.vf_agreement) {
                toggleAgreement();
            } else if (id == R.id.bind_btn) {
                // bindPhone and the analytics event run only from the permission check's success
                // callback, so nothing is submitted until READ_PHONE_STATE is granted.
                DexterExt.checkMethodPermission(mContext, Manifest.permission.READ_PHONE_STATE, new DexterExt.CheckPermissionCallback() {
                    @Override
                    public void checkSuccess() {
                        bindPhone();
                        Monitor.instance().onEvent("activity_register_ok");
                    }
                });
            } else if (id == R.id.register_show_pwd) {
                String passwordStr = pwdEdit.getText().toString();
                // With an empty password field the click changes neither the masking nor the
                // label.
                if (!"".equals(passwordStr) && passwordStr.length() > 0) {
                    if (pwdHidden) {
                        pwdHidden = false;
                        // The visible-password variation shows the characters and the password
                        // variation masks them; the label switches between "hide password" and
                        // "show password" to offer the opposite action.
                        pwdEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                        showPwdText.setText("隐藏密码");

                    } else {
                        pwdHidden = true;
                        pwdEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                        showPwdText.setText("显示密码");
                    }
                    showPwdText.setSelected(!pwdHidden);
                    // Moves the cursor back to the end of the text after the input type change.
                    pwdEdit.setSelection(passwordStr.length());
                }
            } else if (id == R.id.register_pwd_delete) {
                pwdEdit.setText("");
            } else if (id == R.id.register_countdown) {
                // Same checks as bindPhone: empty text toasts "enter phone number", text rejected
                // by Tools.isMobile toasts "enter a correct phone number", and both refocus and
                // shake the field.
                phoneNum = phoneNumEdit.getText().toString();
                if (phoneNum != null && !"".equals(phoneNum)) {
                    if (Tools.isMobile(phoneNum)) {
                        LoginUtil.requestSmsCode(BandlePhone.this, "3", phoneNum, smsCallback);
                        // The countdown is posted right after requestSmsCode is called, whatever
                        // smsCallback later reports; the first tick runs on the next pass of the
                        // main loop.
                        handler.post(countdownTask);
                    } else {
                        MyToast.show(BandlePhone.this, "请输入正确的手机号...");
                        phoneNumEdit.requestFocus();
                        phoneNumEdit.startAnimation(shakeAnimation);
                    }
                } else {
                    MyToast.show(BandlePhone.this, "请输入手机号...");
                    phoneNumEdit.requestFocus();
                    phoneNumEdit.startAnimation(shakeAnimation);
                }
            } else if (id == R.id.user_agreement_tv) {
                String url;
                // app_type "1" builds the agreement address from the appid string resource, any
                // other value uses a fixed page; either is passed as the "url" extra to the web
                // route.
                if (getResources().getString(R.string.app_type).equals("1")) {
                    url = "http://api.newsapp.example/api/agreement/index?appid=" + getResources().getString(R.string.appid);
                } else {
                    url = "http://m.newsapp.example/agreement.html";
                }

                ARouter.getInstance().build("/xhnnews/web").withString("url", url).navigation();
            }
        }
    };

    /**
     * Toasts the server message from the SMS package on either outcome; the request is ended in
     * onFinish.
     */
    private BaseCallbackInterface smsCallback = new BaseCallbackInterface<SMSCodePackage>() {

        @Override
        public void onFailure(SMSCodePackage result) {
            MyToast.show(BandlePhone.this, result.message);
        }

        @Override
        public void onSuccess(SMSCodePackage result) {
            MyToast.show(BandlePhone.this, result.message);
        }

        @Override
        public void onFinish() {
            LoginUtil.finishRequest();
        }

    };

    // 获取验证码倒计时，每秒刷新一次
    Runnable countdownTask = new Runnable() {

        @Override
        public void run() {
            // Starting at 60, runs 1 to 60 show 59 down to 0, one per second; run 61 reaches -1
            // and calls resetCountdown instead of reposting.
            countdownSeconds--;
            if (countdownSeconds >= 0) {
                // Disabling the label keeps it from being tapped during the countdown; the
                // isEnabled check avoids resetting it every second.
                if (countdownText.isEnabled()) {
                    countdownText.setEnabled(false);
                }
                countdownText.setText("(" + countdownSeconds + "s)");
                handler.postDelayed(this, 1000);
            } else {
                resetCountdown();
            }
        }
    };

    /**
     * Both outcomes end the request through LoginUtil.finishRequest first, then toast the server
     * message.
     */
    private BaseCallbackInterface loginCallback = new BaseCallbackInterface<UserLoginPackage>() {

        @Override
        public void onFailure(UserLoginPackage result) {
            LoginUtil.finishRequest();
            MyToast.show(BandlePhone.this, result.message);
        }

        @Override
        public void onSuccess(UserLoginPackage result) {
            LoginUtil.finishRequest();
            MyToast.show(BandlePhone.this, result.message);

            // UpdateInfoEvent, BandPhoneEvent and LoginEvent go out before finish; setResult must
            // also come before finish for the caller to receive RESULT_OK.
            RxBus.getDefault().post(updateInfoEvent);

            BandPhoneEvent bandPhoneEvent = new BandPhoneEvent();
            bandPhoneEvent.phoneBinded = true;
            RxBus.getDefault().post(bandPhoneEvent);

            setResult(RESULT_OK);
            RxBus.getDefault().post(new LoginEvent(true));
            SharedPreferencesTools.setLastUserName(BandlePhone.this, phoneNum);
            finish();
        }

        @Override
        public void onFinish() {
        }
    };


    /**
     * Returns the label to idle: 60 seconds, enabled again and reading "get again", so the next
     * tap starts a full countdown.
     */
    private void resetCountdown() {
        countdownSeconds = 60;
        if (!countdownText.isEnabled()) {
            countdownText.setEnabled(true);
        }
        countdownText.setText("重新获取");
    }

    @SuppressLint({"NewApi", "NewApi"})
    private void bindPhone() {
        // Reads all three fields on each submit; the checks run as phone present, phone format,
        // code present, and the first failure toasts, refocuses and shakes that field without
        // sending.
        phoneNum = phoneNumEdit.getText().toString();
        verCode = verCodeEdit.getText().toString();
        pwd = pwdEdit.getText().toString();

        if (phoneNum != null && !"".equals(phoneNum)) {
            if (Tools.isMobile(phoneNum)) {
                if (verCode != null && !"".equals(verCode)) {
                    // loginCallback receives the outcome of this request.
                    LoginUtil.bindPhoneNumber(BandlePhone.this, phoneNum, verCode, uid, screenName, profileImageUrl, loginType,
                            loginCallback);
                } else {
                    MyToast.show(BandlePhone.this, "请输入验证码...");
                    verCodeEdit.requestFocus();
                    verCodeEdit.startAnimation(shakeAnimation);
                }
            } else {
                MyToast.show(BandlePhone.this, "请输入正确的手机号...");
                phoneNumEdit.requestFocus();
                phoneNumEdit.startAnimation(shakeAnimation);
            }
        } else {
            MyToast.show(BandlePhone.this, "请输入手机号...");
            phoneNumEdit.requestFocus();
            phoneNumEdit.startAnimation(shakeAnimation);
        }

    }

    /**
     * Must run after setContentView, since every lookup reads the inflated layout.
     */
    private void initViews() {
        initTopBar("绑定手机");

        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);

        // btnBind must be found before toggleAgreement runs below, because that method enables or
        // disables it.
        btnBind = (Button) findViewById(R.id.bind_btn);
        btnBind.setOnClickListener(clickListener);

        userAgreementText = findViewById(R.id.user_agreement_tv);
        if (null != userAgreementText) {
            String userAgreementStr = getResources().getString(R.string.application_name) + "用户协议";
            userAgreementText.setText(userAgreementStr);
            //设置TextView文本下划线
            userAgreementText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            userAgreementText.setOnClickListener(clickListener);
        }
        //点击切换是否同意用户协议
        agreementFlipper = findViewById(R.id.vf_agreement);
        if (null != agreementFlipper) {
            agreementFlipper.setOnClickListener(clickListener);
            toggleAgreement();
        }

        phoneDeleteBtn = (ImageView) findViewById(R.id.phonenum_delete);
        phoneNumEdit = (EditText) findViewById(R.id.register_phonenum);
        if (null != phoneNumEdit) {
            // onTextChanged only ever shows the clear button; afterTextChanged sets it both ways,
            // so emptying the field hides it again.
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
        countdownText = (TextView) findViewById(R.id.register_countdown);
        // No null check here, so the layout must contain register_countdown.
        countdownText.setOnClickListener(clickListener);

        if (null != phoneDeleteBtn) {
            phoneDeleteBtn.setOnClickListener(clickListener);
        }

        pwdDeleteBtn = (ImageView) findViewById(R.id.register_pwd_delete);
        if (null != pwdDeleteBtn) {
            pwdDeleteBtn.setOnClickListener(clickListener);
        }
        verCodeEdit = (EditText) findViewById(R.id.register_ver_code);
        pwdEdit = (EditText) findViewById(R.id.register_pwd);
        if (null != pwdEdit) {

            pwdEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    //当用户输入的密码长度不为空，则显示"X"
                    if (!pwdEdit.getText().toString().isEmpty() && pwdDeleteBtn.getVisibility() == View.GONE) {
                        pwdDeleteBtn.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (pwdEdit.getText().toString().isEmpty()) {
                        pwdDeleteBtn.setVisibility(View.GONE);
                    } else {
                        pwdDeleteBtn.setVisibility(View.VISIBLE);
                    }
                }
            });
        }

        // 返回按钮事件
        topLeftBtn.setOnClickListener(clickListener);
        btnBind.setOnClickListener(clickListener);

        pwUnderline = (TextView) findViewById(R.id.pw_underline);

        showPwdText = (TextView) findViewById(R.id.register_show_pwd);
        showPwdImage = (ImageView) findViewById(R.id.register_show_pwd_im);

        showPwdText.setOnClickListener(clickListener);
    }

    /**
     * Flips agreementOff and mirrors it: accepted gives an enabled button, its selector background
     * and flipper child 1; not accepted gives a disabled button, the inactive background and child
     * 0.
     */
    private void toggleAgreement() {
        if (agreementOff) {
            agreementOff = false;
            btnBind.setEnabled(true);
            btnBind.setBackground(getDrawable(R.drawable.button_base_bg_selector));
            agreementFlipper.setDisplayedChild(1);
        } else {
            agreementOff = true;
            btnBind.setEnabled(false);
            btnBind.setBackground(getDrawable(R.drawable.button_base_bg_enable));
            btnBind.setEnabled(!agreementOff);
            agreementFlipper.setDisplayedChild(0);
        }
    }

    public SweetAlertDialog loadingDialog = null;

    /**
     * 显示自定义对话框
     */
    @Override
    public void showCustomDialog(int dialogTitle) {
        // The title is set only when a dialog is created; an instance kept from an earlier call
        // reappears with its first title.
        if (null == loadingDialog) {
            loadingDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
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
            // The reference is cleared only if the dialog was showing, so the next
            // showCustomDialog builds a fresh one; a hidden instance is kept.
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //防止截屏
        WindowFlagConfig.setSecure(this);
        // Injection fills the four @Autowired fields before any click can reach bindPhone.
        ARouter.getInstance().inject(this);
        // app_type "0" selects one layout and any other value the other; both must contain
        // activity_bind_phone_main and every id initViews looks up.
        if (getResources().getString(R.string.app_type).equals("0")) {
            this.setContentView(R.layout.xhn_bind_phone_activity);
            ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, true, findViewById(R.id.activity_bind_phone_main));
        } else {
            this.setContentView(R.layout.bind_phone_activity);
            ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, true, findViewById(R.id.activity_bind_phone_main));
        }
        // This is the instance loginCallback posts on success, with its updated flag explicitly
        // false.
        updateInfoEvent = new UpdateInfoEvent();
        updateInfoEvent.setUpdated(false);
        setUmPageTitle("注册");
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending countdown ticks so countdownTask stops updating the views of a destroyed
        // activity.
        handler.removeCallbacks(countdownTask);
        LoginUtil.release();
    }

    public void initTopBar(String titleText) {
        topLeftBtn = (ImageView) findViewById(R.id.top_left_btn);
        if (null != topLeftBtn) {
            topLeftBtn.setOnClickListener(clickListener);
        }

        topTitleView = (TextView) findViewById(R.id.top_title_view);
        // topTitleView is used without a null check, so the layout must provide top_title_view.
        topTitleView.setText(titleText);

        if (getResources().getString(R.string.app_type).equals("0")) {
            topTitleView.setTextColor(getResources().getColor(R.color.login_title_clr));
        } else {
            topTitleView.setTextColor(getResources().getColor(R.color.login_util_text_clr));
        }
    }

}
