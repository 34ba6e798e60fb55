/*
 * ARouter provider contract that creates a Fragment for a Context and returns raw Class objects
 * for its service and fragment.
 */
package cn.com.elrotor.mobile.common.router.zhengwu;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface WenZhengFragmentService extends IProvider {
    Fragment createFragment(Context context);
    Class  getServiceClass();
    Class getFragmentClass();
}
