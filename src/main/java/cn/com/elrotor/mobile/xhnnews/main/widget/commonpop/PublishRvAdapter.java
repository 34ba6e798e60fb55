/*
 * Binds publish menu entries to rows: each row gets the item title, and one flag set at
 * construction toggles the icon view for every row alike.
 */
package cn.com.elrotor.mobile.xhnnews.main.widget.commonpop;

import java.util.List;

import cn.com.elrotor.mobile.common.basicdata.welcome.bean.Publish;
import cn.com.elrotor.mobile.xhnnews.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 发布菜单的列表：内置的菜单项带本地图标，服务器配置的菜单项只有名称
 */
public class PublishRvAdapter extends BaseQuickAdapter<Publish, BaseViewHolder> {
    /**
     * Fixed for the adapter's life, so built-in and server entries need separate adapters.
     */
    private final boolean isDefault;

    public PublishRvAdapter(int layoutResId, List<Publish> data, boolean isDefault) {
        super(layoutResId, data);
        this.isDefault = isDefault;
    }

    @Override
    protected void convert(BaseViewHolder helper, Publish item) {
        helper.setText(R.id.tv_title, item.getTitle())
                .setGone(R.id.iv_publish_icon, isDefault);
    }
}
