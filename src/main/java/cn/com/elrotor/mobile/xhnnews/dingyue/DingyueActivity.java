/*
 * Lets the user move news columns between a subscribed grid and an unsubscribed grid. All columns
 * are read from the local table, sorted by orders and split by noLogin, with a matching list of
 * titles in each adapter. A tap flips the column's noLogin and asks DingyueListModel.updateDingyue
 * to save it. On success this posts a DingyueChangeEvent and reloads both grids; any other result
 * flips the column back and shows the reason.
 */
package cn.com.elrotor.mobile.xhnnews.dingyue;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.db.NewsDBHelper;
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list;
import cn.com.elrotor.mobile.common.rxbusevent.DingyueChangeEvent;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.dingyue.model.DingyueListModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 频道订阅：上面是已订阅的栏目，下面是其他栏目，点击把栏目移到另一边（至少保留五个，默认频道不能取消），
 * 保存后发 DingyueChangeEvent 让新闻首页重建栏目
 */
public class DingyueActivity extends BaseSlideBackActivity {
    private final List<Dingyue_list> subscribed = new ArrayList<>();
    private final List<Dingyue_list> others = new ArrayList<>();
    private ArrayAdapter<String> subscribedAdapter;
    private ArrayAdapter<String> othersAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dingyue);
        setUmPageTitle("频道订阅");
        ((TextView) findViewById(R.id.common_center)).setText("频道订阅");
        findViewById(R.id.common_left).setOnClickListener(v -> finish());
        subscribedAdapter = bind(R.id.dingyue_subscribed, subscribed);
        othersAdapter = bind(R.id.dingyue_others, others);
        load();
    }

    /**
     * The click handler indexes the data list with the adapter position, so each list and its
     * adapter must hold the same columns in the same order, which load() keeps.
     */
    private ArrayAdapter<String> bind(int gridId, final List<Dingyue_list> columns) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        GridView grid = (GridView) findViewById(gridId);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> toggle(columns.get(position)));
        return adapter;
    }

    /**
     * 按 orders 读出全部栏目，分为已订阅和未订阅
     */
    private void load() {
        List<Dingyue_list> all = NewsDBHelper.getInstance(this).getDBDao(Dingyue_list.class).queryForAll();
        // Ascending by orders, so both grids show columns in their saved order.
        Collections.sort(all, (a, b) -> a.getOrders() - b.getOrders());
        subscribed.clear();
        others.clear();
        subscribedAdapter.clear();
        othersAdapter.clear();
        for (Dingyue_list column : all) {
            // noLogin 1 means subscribed; any other value puts the column in the other grid.
            boolean on = column.getNoLogin() == 1;
            (on ? subscribed : others).add(column);
            (on ? subscribedAdapter : othersAdapter).add(column.getTitle());
        }
    }

    private void toggle(Dingyue_list column) {
        column.setNoLogin(column.getNoLogin() == 1 ? 0 : 1);
        // 1 成功，0 失败（默认频道不能取消订阅），-1 取消后将少于五个
        int status = DingyueListModel.updateDingyue(this, column);
        if (status == 1) {
            DingyueChangeEvent event = new DingyueChangeEvent();
            // The classid is set only when the column was just subscribed; an unsubscribe posts an
            // event without one.
            if (column.getNoLogin() == 1) {
                event.setClassid(column.getClassid());
            }
            RxBus.getDefault().post(event);
            load();
            return;
        }
        // The save did not take, so the in-memory column is restored to match the table.
        column.setNoLogin(column.getNoLogin() == 1 ? 0 : 1);
        if (status == -1) {
            MyToast.show(this, "至少保留五个订阅频道");
        } else if (column.getFlag() == 1) {
            MyToast.show(this, "该频道为默认频道,不能取消订阅");
        } else {
            MyToast.show(this, "操作失败");
        }
    }
}
