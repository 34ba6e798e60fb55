/*
 * Typed result for the bind and reset requests. The copy constructor turns a generic failure bean
 * into this type and leaves data null.
 */
package cn.com.elrotor.loginutil.bean;

import cn.com.elrotor.mobile.network.beans.BaseBean;

import java.util.Map;

/**
 * 绑定手机号、重置密码的结果，message 为提示语；绑定成功时 data 为登录用户的资料（oauth_token、photo 等）
 */
public class UserLoginPackage extends BaseBean {
    public Map<String, String> data;

    public UserLoginPackage(BaseBean baseBean) {
        super(baseBean);
    }
}
