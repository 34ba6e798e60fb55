/*
 * Animates a view's layout height over 300 ms, either collapsing it and then setting it GONE, or
 * making it visible and expanding it from 0 to a target height. Both directions share one animator
 * builder that rewrites LayoutParams on each frame.
 */
package cn.com.elrotor.mobile.base.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * 高度渐变的显示、隐藏动画
 */
public class ViewVisibleGoneAnimation {
    private static final long DURATION = 300;

    /**
     * 高度收到 0 后置为 GONE
     */
    public static void gone(final View view) {
        // Skipping a view that is already gone avoids animating from a height of 0 and firing the
        // end listener again.
        if (view.getVisibility() == View.GONE) {
            return;
        }
        ValueAnimator animator = heightAnimator(view, view.getHeight(), 0);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
            }
        });
        animator.start();
    }

    /**
     * 置为 VISIBLE，高度从 0 展开到 height
     */
    public static void visible(View view, int height) {
        // Skips only when the view is already visible at exactly the target height; a visible view
        // at any other height restarts from 0.
        if (view.getVisibility() == View.VISIBLE && view.getHeight() == height) {
            return;
        }
        view.setVisibility(View.VISIBLE);
        // Visibility is set first so the height changes are laid out; the view jumps to 0 before
        // it grows.
        heightAnimator(view, 0, height).start();
    }

    private static ValueAnimator heightAnimator(final View view, int from, int to) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                // Requires existing LayoutParams, i.e. a view already inside a parent. After gone,
                // the height stays 0 until visible sets it again.
                params.height = (int) animation.getAnimatedValue();
                view.setLayoutParams(params);
            }
        });
        return animator;
    }
}
