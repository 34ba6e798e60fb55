/*
 * Binds the settings screen's views to typed references and binds no data. The static table gives
 * each view id a slot index. The public constructor has mapBindings fill a 52-slot array from the
 * root view, and the second constructor casts each slot into the matching superclass field. Once
 * the views are wired, invalidateAll marks the binding dirty and requests a rebind, and
 * executeBindings only clears that mark. dirtyFlags is shared state, read and written under the
 * instance lock by invalidateAll, hasPendingBindings and executeBindings.
 */
package cn.com.elrotor.loginutil.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.elrotor.loginutil.R;

public class NewSettingActivityBindingImpl extends NewSettingActivityBinding  {

    /**
     * No other layouts are included, so mapBindings receives null for included layouts.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each put gives a view id the slot it fills in the bindings array. Slots run from 1 to 51
        // with no repeats, and slot 0 is left for the root, which later becomes rootLayout. For
        // example, R.id.push_switch_btn maps to 24, so bindings[24] is cast to SwitchButton and
        // passed as the push switch.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.main_vf, 1);
        sViewsWithIds.put(R.id.clear_cache_content_layout, 2);
        sViewsWithIds.put(R.id.clear_cache_item_title, 3);
        sViewsWithIds.put(R.id.setting_item_cache, 4);
        sViewsWithIds.put(R.id.under_view, 5);
        sViewsWithIds.put(R.id.announcer_content_layout, 6);
        sViewsWithIds.put(R.id.announcer_item_title, 7);
        sViewsWithIds.put(R.id.im_announcer_right_arrow, 8);
        sViewsWithIds.put(R.id.video_setting_layout, 9);
        sViewsWithIds.put(R.id.video_setting_item_title, 10);
        sViewsWithIds.put(R.id.float_video_switch_btn, 11);
        sViewsWithIds.put(R.id.privacy_layout, 12);
        sViewsWithIds.put(R.id.privacy_item_title, 13);
        sViewsWithIds.put(R.id.agreement_layout, 14);
        sViewsWithIds.put(R.id.agreement_item_title, 15);
        sViewsWithIds.put(R.id.user_info_agreement_layout, 16);
        sViewsWithIds.put(R.id.user_info_agreement_item_title, 17);
        sViewsWithIds.put(R.id.third_info_list_layout, 18);
        sViewsWithIds.put(R.id.third_info_list_item_title, 19);
        sViewsWithIds.put(R.id.copyright_layout, 20);
        sViewsWithIds.put(R.id.copyright_item_title, 21);
        sViewsWithIds.put(R.id.push_layout, 22);
        sViewsWithIds.put(R.id.push_item_title, 23);
        sViewsWithIds.put(R.id.push_switch_btn, 24);
        sViewsWithIds.put(R.id.lab_layout, 25);
        sViewsWithIds.put(R.id.lab_switch_btn, 26);
        sViewsWithIds.put(R.id.about_us_layout, 27);
        sViewsWithIds.put(R.id.about_us_item_title, 28);
        sViewsWithIds.put(R.id.version_layout, 29);
        sViewsWithIds.put(R.id.version_item_title, 30);
        sViewsWithIds.put(R.id.auto_update_layout, 31);
        sViewsWithIds.put(R.id.auto_update_item_title, 32);
        sViewsWithIds.put(R.id.auto_update_switch_btn, 33);
        sViewsWithIds.put(R.id.loginout_layout, 34);
        sViewsWithIds.put(R.id.loginout_title, 35);
        sViewsWithIds.put(R.id.cloud_clear_cache_content_layout, 36);
        sViewsWithIds.put(R.id.cloud_clear_cache_item_title, 37);
        sViewsWithIds.put(R.id.cloud_setting_item_cache, 38);
        sViewsWithIds.put(R.id.cloud_version_layout, 39);
        sViewsWithIds.put(R.id.cloud_version_item_title, 40);
        sViewsWithIds.put(R.id.cloud_font_size_layout, 41);
        sViewsWithIds.put(R.id.cloud_font_size_item_title, 42);
        sViewsWithIds.put(R.id.cloud_font_size_item_content, 43);
        sViewsWithIds.put(R.id.cloud_auto_update_layout, 44);
        sViewsWithIds.put(R.id.cloud_auto_update_item_title, 45);
        sViewsWithIds.put(R.id.cloud_auto_update_switch_btn, 46);
        sViewsWithIds.put(R.id.cloud_push_layout, 47);
        sViewsWithIds.put(R.id.cloud_push_item_title, 48);
        sViewsWithIds.put(R.id.cloud_push_switch_btn, 49);
        sViewsWithIds.put(R.id.cloud_video_setting_layout, 50);
        sViewsWithIds.put(R.id.cloud_video_setting_item_title, 51);
    }

    public NewSettingActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 52 is the 51 mapped ids plus slot 0 for the root. It must stay one above
        // the highest index in sViewsWithIds, or mapBindings would have no slot for that view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 52, sIncludes, sViewsWithIds));
    }
    public NewSettingActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the superclass constructor's parameter order, not slot order; a
        // swapped pair would fail with a ClassCastException or bind the wrong view. The 0 is the
        // count of observable local fields, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[28]
            , (android.widget.LinearLayout) bindings[27]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[6]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[7]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[32]
            , (android.widget.LinearLayout) bindings[31]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[33]
            , (android.widget.LinearLayout) bindings[2]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[3]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[45]
            , (android.widget.LinearLayout) bindings[44]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[46]
            , (android.widget.LinearLayout) bindings[36]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[37]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[43]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[42]
            , (android.widget.LinearLayout) bindings[41]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[48]
            , (android.widget.LinearLayout) bindings[47]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[49]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[38]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[40]
            , (android.widget.LinearLayout) bindings[39]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[51]
            , (android.widget.LinearLayout) bindings[50]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[21]
            , (android.widget.LinearLayout) bindings[20]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[25]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[26]
            , (android.widget.LinearLayout) bindings[34]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[35]
            , (android.widget.ViewFlipper) bindings[1]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[23]
            , (android.widget.LinearLayout) bindings[22]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[24]
            , (android.widget.LinearLayout) bindings[0]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[4]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[19]
            , (android.widget.LinearLayout) bindings[18]
            , (android.view.View) bindings[5]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[30]
            , (android.widget.LinearLayout) bindings[29]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            );
        // Clears the tag on the root layout now that mapping has used it.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view, so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // At this point dirtyFlags still holds the all-ones field initializer; invalidateAll
        // replaces it with 1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there are no variables to track separately. Any
                // nonzero value makes hasPendingBindings report true.
                dirtyFlags = 0x1L;
        }
        // Called after leaving the synchronized block, so scheduling the rebind does not hold this
        // object's lock.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from invalidateAll until executeBindings resets the flags to 0.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so nothing is stored: the id and the value are ignored
        // and true is returned.
        boolean variableSet = true;

            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever asks for a rebind.
        return false;
    }

    /**
     * Nothing is bound to expressions, so a binding pass has no view updates to make.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting under the same lock used by invalidateAll and hasPendingBindings keeps the
            // three methods from seeing a half-written long.
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}
