/*
 * Common response envelope; the copy constructor lets subclass beans start from an already parsed
 * status, errorCode and message.
 */
package cn.com.elrotor.mobile.network.beans;

/**
 * 接口返回的公共部分：status 为 1 表示成功，其它值表示失败，此时 errorCode 与 message 说明原因
 */
public class BaseBean {
    public int status;
    public int errorCode;
    public String message;

    public BaseBean(int status, int errorCode, String message) {
        this.status = status;
        this.errorCode = errorCode;
        this.message = message;
    }

    public BaseBean(BaseBean baseBean) {
        this(baseBean.status, baseBean.errorCode, baseBean.message);
    }
}
