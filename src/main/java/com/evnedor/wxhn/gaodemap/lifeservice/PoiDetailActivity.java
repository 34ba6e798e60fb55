/*
 * Shows one place, passed in as a PoiItemModel extra under PoiListActivity.POI_ITEM_KEY. The title
 * comes from the model, and the detail row reuses the list item binding. The address is built by
 * parsing the model's stored PoiItem JSON back into a PoiItem and joining its city name, area name
 * and snippet.
 */
package com.evnedor.wxhn.gaodemap.lifeservice;

import android.os.Bundle;
import android.widget.TextView;

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.util.GsonUtils;
import cn.com.elrotor.mobile.common.router.GaodeMapRouter;
import cn.com.elrotor.mobile.common.router.gaodemapservice.PoiItemModel;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.databinding.RecyclerviewItemPoiBinding;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.services.core.PoiItem;

/**
 * 一个地点：名称、评分、电话、距离、图片与地址
 */
@Route(path = GaodeMapRouter.GAODE_POI_DETAIL_PATH)
public class PoiDetailActivity extends BaseSlideBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poi_detail);
        PoiItemModel model = (PoiItemModel) getIntent().getSerializableExtra(PoiListActivity.POI_ITEM_KEY);
        ((TextView) findViewById(R.id.poi_title)).setText(model.title);
        findViewById(R.id.poi_back).setOnClickListener(v -> finish());
        // Inflated with attachToRoot true, so the row is added inside the poi_detail_item
        // container; binding it to the model gives it the same look as in the list.
        RecyclerviewItemPoiBinding binding = RecyclerviewItemPoiBinding.inflate(getLayoutInflater(), findViewById(R.id.poi_detail_item), true);
        binding.setViewModel(model);
        PoiItem poiItem = GsonUtils.fromJson(model.poiItemJson, PoiItem.class);
        ((TextView) findViewById(R.id.poi_detail_address)).setText(poiItem.getCityName() + poiItem.getAdName() + poiItem.getSnippet());
    }
}
