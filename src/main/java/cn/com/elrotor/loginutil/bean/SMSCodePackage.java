/*
 * Turns a generic BaseBean into the typed SMS-code result used for failure responses.
 */
package cn.com.elrotor.loginutil.bean;

import cn.com.elrotor.mobile.network.beans.BaseBean;

/**
 * 短信验证码请求的结果，message 为提示语
 */
public class SMSCodePackage extends BaseBean {

    public SMSCodePackage(BaseBean baseBean) {
        super(baseBean);
    }
}
