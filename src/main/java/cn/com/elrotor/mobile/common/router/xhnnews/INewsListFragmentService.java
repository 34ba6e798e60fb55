package cn.com.elrotor.mobile.common.router.xhnnews;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 新闻列表 Fragment 服务（路由 /xhnnews/news_list_fragment_service）
 */
public interface INewsListFragmentService extends IProvider {

    /**
     * @param title   栏目名
     * @param classId 栏目 id
     * @param lbo     栏目轮播配置
     */
    Fragment getNewsListFragment(String title, String classId, String lbo);

    /**
     * @param what 列表类型（8：专题更多）
     * @param from 数据来源
     */
    Fragment getNewsListFragment(String title, String classId, String lbo, int what, String from);
}
