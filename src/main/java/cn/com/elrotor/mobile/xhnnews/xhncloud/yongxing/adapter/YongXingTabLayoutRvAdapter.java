/*
 * Lists columns by title and recolours each title when a skin colour has been set.
 */
package cn.com.elrotor.mobile.xhnnews.xhncloud.yongxing.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import java.util.List;

import cn.com.elrotor.mobile.common.db.tables.Dingyue_list;
import cn.com.elrotor.mobile.common.utils.ChangeSkinUtil;
import cn.com.elrotor.mobile.xhnnews.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 首页顶部的栏目导航：每项显示栏目名称，文字颜色可由皮肤设置
 */
public class YongXingTabLayoutRvAdapter extends BaseQuickAdapter<Dingyue_list, BaseViewHolder> {
    /**
     * Null until setTextColor is called, which leaves the layout's colour.
     */
    private String textColor;

    public YongXingTabLayoutRvAdapter(int layoutResId, List<Dingyue_list> data) {
        super(layoutResId, data);
    }

    /**
     * @param textColor "#RRGGBB"，刷新列表后生效; a colour Color.parseColor can't read keeps the row's colour
     */
    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    @Override
    protected void convert(BaseViewHolder helper, Dingyue_list item) {
        helper.setText(R.id.tv_title, item.getTitle());
        // An empty or null colour skips recolouring, so a recycled row keeps whatever colour it
        // last had.
        if (!TextUtils.isEmpty(textColor)) {
            TextView title = helper.getView(R.id.tv_title);
            // The view's current colour is the fallback passed to parseColor.
            title.setTextColor(ChangeSkinUtil.parseColor(textColor, title.getCurrentTextColor()));
        }
    }
}
