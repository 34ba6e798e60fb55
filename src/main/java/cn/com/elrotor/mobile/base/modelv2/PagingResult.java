/*
 * Immutable summary of one page load: whether it was empty, whether it was the first page, and
 * whether more pages follow.
 */
package cn.com.elrotor.mobile.base.modelv2;

/**
 * 分页加载结果
 */
public class PagingResult {
    public final boolean isEmpty;
    public final boolean isFirstPage;
    public final boolean hasNextPage;

    public PagingResult(boolean isEmpty, boolean isFirstPage, boolean hasNextPage) {
        this.isEmpty = isEmpty;
        this.isFirstPage = isFirstPage;
        this.hasNextPage = hasNextPage;
    }
}
