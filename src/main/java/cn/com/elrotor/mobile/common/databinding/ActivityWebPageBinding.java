/*
 * Data binding base class for the web page layout. It holds non-null references to the title text,
 * the back button, the refresh layout and the web view, which the implementing subclass passes to
 * its constructor. It exposes only views and declares no binding variables.
 */
package cn.com.elrotor.mobile.common.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;

import cn.com.elrotor.mobile.base.databinding.NoVariableBinding;
import cn.com.elrotor.mobile.base.widget.FontTextView;
import cn.com.elrotor.mobile.common.x5webview.X5WebView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * activity_web_page：网页界面：顶栏（返回、标题）、下拉刷新和网页
 */
public abstract class ActivityWebPageBinding extends NoVariableBinding {
  @NonNull
  public final FontTextView commonCenter;

  @NonNull
  public final ImageButton commonLeft;

  @NonNull
  public final SmartRefreshLayout webPageSmartLayout;

  @NonNull
  public final X5WebView webView;

  protected ActivityWebPageBinding(Object _bindingComponent, View _root,
      FontTextView commonCenter, ImageButton commonLeft, SmartRefreshLayout webPageSmartLayout, X5WebView webView) {
    // The component and the root go to the parent class; the view fields are final and are set
    // only here.
    super(_bindingComponent, _root);
    this.commonCenter = commonCenter;
    this.commonLeft = commonLeft;
    this.webPageSmartLayout = webPageSmartLayout;
    this.webView = webView;
  }
}
