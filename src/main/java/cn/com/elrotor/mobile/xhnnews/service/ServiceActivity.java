package cn.com.elrotor.mobile.xhnnews.service;

import cn.com.elrotor.mobile.xhnnews.web.WebPageActivity;

/**
 * 办事页（/xhnnews/serviceActivity）：与网页相同，显示 url 的页面
 */
public class ServiceActivity extends WebPageActivity {
}
