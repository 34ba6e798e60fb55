package com.evnedor.wxhn.gaodemap;

/**
 * 本模块在本程序中没有数据绑定布局：不映射任何布局
 */
public class DataBinderMapperImpl extends cn.com.elrotor.mobile.base.DataBinderMapperImpl {
}
