/*
 * Lists places that match a keyword from the intent, fetched through the map search service that
 * ARouter looks up. search clears the list, shows the loading tip, and asks the service for
 * places, with this activity receiving the results as IBaseModelListener. Each result batch is
 * appended to the items list the adapter reads, and the hasNextPage flag of the first PagingResult
 * turns load more on or off. Tapping a row opens the detail screen with that row's model as a
 * serializable extra.
 */
package com.evnedor.wxhn.gaodemap.lifeservice;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.modelv2.IBaseModelListener;
import cn.com.elrotor.mobile.base.modelv2.MvvmBaseModel;
import cn.com.elrotor.mobile.base.modelv2.PagingResult;
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;
import cn.com.elrotor.mobile.common.router.GaodeMapRouter;
import cn.com.elrotor.mobile.common.router.gaodemapservice.IGaodeMapService;
import cn.com.elrotor.mobile.common.router.gaodemapservice.PoiItemModel;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.databinding.RecyclerviewItemPoiBinding;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 周边的 searchKeyword 列表，经 IGaodeMapService 定位后分页搜索，上拉加载下一页，点击进入详情
 */
@Route(path = GaodeMapRouter.GAODE_POI_LIST_PATH)
public class PoiListActivity extends BaseSlideBackActivity implements IBaseModelListener<List<BaseViewModel>> {
    /**
     * Extra key shared with PoiDetailActivity, which reads the model back under the same name.
     */
    public static final String POI_ITEM_KEY = "poiItem";

    /**
     * Shared by the adapter and the load callbacks; each item is cast to PoiItemModel when bound,
     * so only that type may be added.
     */
    private final List<BaseViewModel> items = new ArrayList<>();
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated unattached so RecyclerView can add the row itself; the binding is found
            // again later through DataBindingUtil.getBinding.
            RecyclerviewItemPoiBinding binding = RecyclerviewItemPoiBinding.inflate(getLayoutInflater(), parent, false);
            return new RecyclerView.ViewHolder(binding.getRoot()) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final PoiItemModel model = (PoiItemModel) items.get(position);
            RecyclerviewItemPoiBinding binding = DataBindingUtil.getBinding(holder.itemView);
            binding.setViewModel(model);
            // Applies the new model right away, so a recycled row does not show the previous item
            // until the next frame.
            binding.executePendingBindings();
            // The model is captured on each bind, so the click opens the row's current item even
            // after the row has been recycled.
            holder.itemView.setOnClickListener(v -> ARouter.getInstance().build(GaodeMapRouter.GAODE_POI_DETAIL_PATH)
                    .withSerializable(POI_ITEM_KEY, model).navigation(PoiListActivity.this));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    };
    private SmartRefreshLayout refreshLayout;
    private DefaultTipsHelper tipsHelper;
    private IGaodeMapService mapService;
    private String keyword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poi_list);
        keyword = getIntent().getStringExtra(GaodeMapRouter.SEARCH_KEYWORD_KEY);
        ((TextView) findViewById(R.id.poi_title)).setText(keyword);
        findViewById(R.id.poi_back).setOnClickListener(v -> finish());
        RecyclerView recyclerView = findViewById(R.id.poi_list_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        refreshLayout = findViewById(R.id.poi_list_refresh);
        refreshLayout.setOnLoadMoreListener(layout -> mapService.reset());
        // The retry action calls search again, which starts over from an empty list.
        tipsHelper = new DefaultTipsHelper(this, refreshLayout, this::search);
        // Looked up here, before the search call below, which depends on it.
        mapService = (IGaodeMapService) ARouter.getInstance().build(GaodeMapRouter.GAODE_SEARCH_PATH).navigation();
        search();
    }

    private void search() {
        items.clear();
        adapter.notifyDataSetChanged();
        tipsHelper.showLoading(true);
        mapService.searchPois(keyword, this);
    }

    @Override
    public void onLoadFinish(MvvmBaseModel model, List<BaseViewModel> data, PagingResult... pagingResult) {
        tipsHelper.hideLoading();
        tipsHelper.hideError();
        refreshLayout.finishLoadMore();
        // Example: with 20 rows shown and 10 new results, start is 20, and rows 20 to 29 are
        // reported as inserted.
        int start = items.size();
        items.addAll(data);
        adapter.notifyItemRangeInserted(start, data.size());
        refreshLayout.setEnableLoadMore(pagingResult[0].hasNextPage);
    }

    @Override
    public void onLoadFail(MvvmBaseModel model, String message, PagingResult... pagingResult) {
        refreshLayout.finishLoadMore();
        // Passes whether the list is still empty, so the tip helper can treat a failed first load
        // differently from a failure after rows are already shown.
        tipsHelper.showError(items.isEmpty(), message);
    }
}
