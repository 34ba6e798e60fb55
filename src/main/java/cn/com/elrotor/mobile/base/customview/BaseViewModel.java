package cn.com.elrotor.mobile.base.customview;

import java.io.Serializable;

/**
 * 列表条目自定义 View 绑定的数据基类
 */
public class BaseViewModel implements Serializable {
}
