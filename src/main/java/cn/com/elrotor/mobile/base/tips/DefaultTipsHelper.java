/*
 * Shows loading, error and empty states over a target view through one overlay inflated from
 * base_tips. The overlay is created the first time a show method needs it and reused after that.
 * Each show method first hides the competing states. hide collapses the whole overlay once none of
 * its four parts is visible, so the target stays uncovered and clickable. The retry button and the
 * error bar both call retry, which clears the error and asks the RefreshListener to reload. Before
 * inflation, the hide methods do nothing, because hide skips null views.
 */
package cn.com.elrotor.mobile.base.tips;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.elrotor.mobile.base.R;

/**
 * 在目标 View 上叠加提示：父布局是 FrameLayout 或 RelativeLayout 时提示层作为同位置的兄弟 View，
 * 否则把目标 View 包进一个 FrameLayout。点击整页错误的重试或错误提示条时回调 callRefresh。
 */
public class DefaultTipsHelper implements TipsHelper {

    public interface RefreshListener {
        void callRefresh();
    }

    private final Context context;
    private final View targetView;
    private final RefreshListener refreshListener;

    private View tipsLayout;
    private View loadingView;
    private View errorView;
    private TextView errorMessageView;
    private TextView errorBar;
    private View emptyView;

    public DefaultTipsHelper(Context context, View targetView, RefreshListener refreshListener) {
        this.context = context;
        this.targetView = targetView;
        this.refreshListener = refreshListener;
    }

    @Override
    public void showLoading(boolean firstPage) {
        // For a later page nothing is shown here; only stale error and empty states are cleared.
        hideError();
        hideEmpty();
        if (firstPage) {
            ensureTipsLayout();
            show(loadingView);
        }
    }

    @Override
    public void hideLoading() {
        hide(loadingView);
    }

    @Override
    public void showError(boolean firstPage, String message) {
        hideLoading();
        hideEmpty();
        // A null or empty message falls back to the tips_load_fail string.
        String text = TextUtils.isEmpty(message) ? context.getString(R.string.tips_load_fail) : message;
        ensureTipsLayout();
        // A first page gets the full error view with its retry button; a later page gets the bar.
        // The other form is hidden, so only one error shows at a time.
        if (firstPage) {
            hide(errorBar);
            errorMessageView.setText(text);
            show(errorView);
        } else {
            hide(errorView);
            errorBar.setText(text);
            show(errorBar);
        }
    }

    /**
     * Not declared in TipsHelper, so callers need the concrete type to use it.
     */
    public void hideError() {
        hide(errorView);
        hide(errorBar);
    }

    @Override
    public void showEmpty() {
        hideLoading();
        hideError();
        ensureTipsLayout();
        show(emptyView);
    }

    @Override
    public void hideEmpty() {
        hide(emptyView);
    }

    private void retry() {
        // Clearing the error before the callback means a listener that immediately calls
        // showLoading or showError starts from a clean overlay.
        hideError();
        if (refreshListener != null) {
            refreshListener.callRefresh();
        }
    }

    private void ensureTipsLayout() {
        if (tipsLayout != null) {
            return;
        }
        // The target must already be attached to a ViewGroup. Inflating with the parent but
        // without attaching yields layout params of the parent's type.
        ViewGroup parent = (ViewGroup) targetView.getParent();
        tipsLayout = LayoutInflater.from(context).inflate(R.layout.base_tips, parent, false);
        loadingView = tipsLayout.findViewById(R.id.tips_loading);
        errorView = tipsLayout.findViewById(R.id.tips_error);
        errorMessageView = tipsLayout.findViewById(R.id.tips_error_message);
        errorBar = tipsLayout.findViewById(R.id.tips_error_bar);
        emptyView = tipsLayout.findViewById(R.id.tips_empty);
        View.OnClickListener retryListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retry();
            }
        };
        tipsLayout.findViewById(R.id.tips_retry).setOnClickListener(retryListener);
        errorBar.setOnClickListener(retryListener);

        // Inserting at index + 1 draws the overlay right above the target. Copying the target's
        // params gives it the same position and size. RelativeLayout is matched with instanceof,
        // but FrameLayout only by exact class, so a subclass such as ScrollView takes the wrapping
        // branch.
        int index = parent.indexOfChild(targetView);
        ViewGroup.LayoutParams params = targetView.getLayoutParams();
        if (parent instanceof RelativeLayout) {
            parent.addView(tipsLayout, index + 1, new RelativeLayout.LayoutParams((RelativeLayout.LayoutParams) params));
        } else if (parent.getClass() == FrameLayout.class) {
            parent.addView(tipsLayout, index + 1, new FrameLayout.LayoutParams((FrameLayout.LayoutParams) params));
        } else {
            FrameLayout wrapper = new FrameLayout(context);
            // The target is removed first because a view can only have one parent. The wrapper
            // then takes the target's old index and params, so the parent's layout is unchanged.
            parent.removeViewAt(index);
            wrapper.addView(targetView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            wrapper.addView(tipsLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            parent.addView(wrapper, index, params);
        }
    }

    private void show(View view) {
        view.setVisibility(View.VISIBLE);
        // The overlay itself is made visible too, because an earlier hide may have collapsed it.
        tipsLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 没有提示显示时整个提示层隐藏，不挡住目标 View
     */
    private void hide(View view) {
        if (view == null) {
            return;
        }
        view.setVisibility(View.GONE);
        // All four views are non-null here: a non-null argument means ensureTipsLayout has run,
        // and it sets all four together.
        if (loadingView.getVisibility() != View.VISIBLE && errorView.getVisibility() != View.VISIBLE
                && errorBar.getVisibility() != View.VISIBLE && emptyView.getVisibility() != View.VISIBLE) {
            tipsLayout.setVisibility(View.GONE);
        }
    }
}
