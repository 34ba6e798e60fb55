package cn.com.elrotor.mobile.xhnnews.web;

/**
 * 阅读页（/xhnnews/reader）：与网页相同，显示 url 的页面
 */
public class ReaderActivity extends WebPageActivity {
}
