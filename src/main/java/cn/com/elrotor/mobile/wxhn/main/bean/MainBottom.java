/*
 * Config bean of ten icon URLs, one normal and one selected for each of five tabs; @NotProguard
 * marks the class so its field names stay as written.
 */
package cn.com.elrotor.mobile.wxhn.main.bean;

import cn.com.elrotor.mobile.base.util.NotProguard;

/**
 * 主页底部导航的图标配置：每个tab一个未选中、一个选中图标的地址。
 * 字段名就是 AppThemeUtil.iconNames 按名字读取的名字，不能改。
 */
@NotProguard
public class MainBottom {
    public String Icon_news_normal;
    public String Icon_news_selected;
    public String Icon_newspaper_normal;
    public String Icon_newspaper_selected;
    public String Icon_media_normal;
    public String Icon_media_selected;
    public String Icon_service_normal;
    public String Icon_service_selected;
    public String Icon_found_normal;
    public String Icon_found_selected;
}
