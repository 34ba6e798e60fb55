/*
 * Receives model results. The paging varargs may be omitted, as notifyResultToListeners does,
 * which gives an empty array.
 */
package cn.com.elrotor.mobile.base.modelv2;

/**
 * 数据模型加载结果回调；分页加载时带上 PagingResult
 */
public interface IBaseModelListener<T> {
    void onLoadFinish(MvvmBaseModel model, T data, PagingResult... pagingResult);

    void onLoadFail(MvvmBaseModel model, String message, PagingResult... pagingResult);
}
