/*
 * Inflates the layout from setContentView only once and keeps it across view recreation, detaching
 * it from its previous parent before returning it again. init runs only on the first
 * onViewCreated.
 */
package cn.com.elrotor.mobile.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 由 setContentView 给出布局的 Fragment：布局只创建一次，视图创建后调用一次 init
 */
public abstract class BaseMvpFragment extends BaseFragment {
    private boolean initialized = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (contentView == null) {
            contentView = inflater.inflate(setContentView(), container, false);
        } else if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The flag stops init from running again when the view is recreated, e.g. on returning
        // from the back stack.
        if (!initialized) {
            initialized = true;
            init();
        }
    }

    /**
     * @return 布局资源 id
     */
    protected abstract int setContentView();

    public abstract void init();
}
