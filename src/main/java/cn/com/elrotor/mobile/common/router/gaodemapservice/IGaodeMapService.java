/*
 * ARouter provider contract whose searchPois takes a keyword and reports results to a listener
 * typed to a list of BaseViewModel.
 */
package cn.com.elrotor.mobile.common.router.gaodemapservice;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.modelv2.IBaseModelListener;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.List;

public interface IGaodeMapService extends IProvider {

    void searchPois(String keyword, IBaseModelListener<List<BaseViewModel>> modelListener);

    void reset();
}
