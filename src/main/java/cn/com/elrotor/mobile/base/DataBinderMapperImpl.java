/*
 * Every lookup returns null or 0, reporting that no layout, tag or BR id is known to this mapper.
 */
package cn.com.elrotor.mobile.base;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * 本模块在本程序中没有数据绑定布局：不映射任何布局
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // 0 means no layout id matches the tag.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Null means no name exists for the given id.
    return null;
  }
}
