/*
 * Finds points of interest near the device for a keyword with the AMap SDK, one page of ten at a
 * time, and reports them to a listener as view models. The first search locates the device, and
 * that fix becomes a fixed search origin and starts the nearby query. Later searches query at once
 * from that origin. The keyword, listener, page counter and origin are shared between the search
 * entry points and the two async callbacks, so a new search replaces the listener that any earlier
 * pending results will reach.
 */
package com.evnedor.wxhn.gaodemap;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.modelv2.IBaseModelListener;
import cn.com.elrotor.mobile.base.modelv2.PagingResult;
import cn.com.elrotor.mobile.base.util.GsonUtils;
import cn.com.elrotor.mobile.common.router.gaodemapservice.IGaodeMapService;
import cn.com.elrotor.mobile.common.router.gaodemapservice.PoiItemModel;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.Photo;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the class with ARouter under this path.
 */
@Route(path = "/gaodemap/gaodemapsearch")
public class GaodeMapPoiSearch implements PoiSearch.OnPoiSearchListener, AMapLocationListener, IGaodeMapService {

    private PoiSearch poiSearch;
    private PoiSearch.Query poiQuery;
    /**
     * The next page to request; searchNearby sends it and then advances it.
     */
    private int pageIndex = 1;

    @Override
    public void searchPois(String keyword, IBaseModelListener<List<BaseViewModel>> listener) {
        this.resultListener = listener;
        // A new keyword always restarts at page 1.
        pageIndex = 1;
        this.keyword = keyword;
        if (searchOrigin == null) {
            // A client still waiting for its first fix is released before a new one starts.
            if (locationClient != null) {
                locationClient.onDestroy();
            }
            //初始化定位
            locationClient = new AMapLocationClient(BaseApplication.INSTANCE);
            //设置定位回调监听
            locationClient.setLocationListener(this);

            //初始化定位参数
            AMapLocationClientOption locationOption = createLocationOption();
            //设置定位参数
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        } else {
            // When an origin is already known, no new location is taken and the query runs at
            // once.
            searchNearby();
        }
    }

    @Override
    public void reset() {
        // The page counter is not cleared here, so this asks for the page after the last one sent,
        // with the same keyword.
        searchNearby();
    }

    private void searchNearby() {
        // Before the first successful fix this does nothing, and no result reaches the listener.
        if (searchOrigin != null) {
            //初始化poiQuery
            poiQuery = new PoiSearch.Query(keyword, "", "");
            //keyWord表示搜索字符串，第二个参数表示POI搜索类型
            poiQuery.setPageSize(10);//设置每页最多返回多少条poiItem
            // The post-increment sends the current page and leaves the counter one ahead; for
            // example, page 3 is sent and pageIndex becomes 4.
            poiQuery.setPageNum(pageIndex++);//设置查询页码

            poiSearch = new PoiSearch(BaseApplication.INSTANCE, poiQuery);
            poiSearch.setOnPoiSearchListener(this);
            //设置周边搜索的中心点以及区域
            poiSearch.setBound(new PoiSearch.SearchBound(searchOrigin, 5000, true));//设置周边搜索的中心点以及半径
            poiSearch.searchPOIAsyn();
        }
    }

    @Override
    public void onPoiSearched(PoiResult result, int resultCode) {
        // Results that arrive while no listener is set are dropped.
        if (resultListener == null) {
            return;
        }
        if (resultCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPois() != null
                    && result.getPois().size() > 0) {
                // Each item gives one model, so this list is never empty here: PagingResult gets
                // false first and true last, and its middle flag is true only on page 1.
                ArrayList<BaseViewModel> mapModels = new ArrayList<>();
                List<PoiItem> poiItems = result.getPois();
                for (PoiItem poiItem : poiItems) {
                    PoiItemModel mapModel = new PoiItemModel();
                    // Every ";" in the tel becomes " | " before it is set back and the item is
                    // serialised, so "a;b" becomes "a | b".
                    poiItem.setTel(poiItem.getTel().replace(";", " | "));
                    mapModel.poiItemJson = GsonUtils.toJson(poiItem);
                    mapModel.title = poiItem.getTitle();
                    mapModel.tel = poiItem.getTel();
                    // The rating is parsed only when it is non-empty; otherwise it stays at the
                    // model's default.
                    if (!TextUtils.isEmpty(poiItem.getPoiExtension().getmRating())) {
                        mapModel.rating = Float.valueOf(poiItem.getPoiExtension().getmRating());
                    }
                    // Distances over 1000 are shown with two decimals: 1534 gives 1534 / 1000 =
                    // 1.534, formatted as 1.53 with the kilometre suffix. A distance of 1000 or
                    // less stays whole, with the metre suffix.
                    if (poiItem.getDistance() > 1000) {
                        mapModel.distance = String.format("%.2f", poiItem.getDistance() / 1000f) + "公里";
                    } else {
                        mapModel.distance = poiItem.getDistance() + "米";
                    }
                    List<Photo> photos = poiItem.getPhotos();
                    // Only the first photo's URL is kept; a list that is empty or starts with null
                    // leaves photoUrl unset.
                    if (photos != null && photos.size() > 0 && photos.get(0) != null) {
                        mapModel.photoUrl = photos.get(0).getUrl();
                    }
                    mapModels.add(mapModel);
                }
                // pageIndex already holds the next page, so page 1 leaves it at 2.
                resultListener.onLoadFinish(null, mapModels, new PagingResult(mapModels.isEmpty(), pageIndex == 2, mapModels.size() > 0));
                return;
            }
            // No items (an unknown keyword or past the last page) still ends the load.
            resultListener.onLoadFinish(null, new ArrayList<>(), new PagingResult(true, pageIndex == 2, false));
        } else {
            // Any non-success code, not only a permission problem, reports this same fixed
            // message.
            resultListener.onLoadFail(null, "获取失败，请您确保定位权限已经打开可用！", null);
            return;
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Only the first fix whose error code is 0 sets the origin and starts the search, so the origin
        // never moves afterwards. An error is logged and reported to the listener. The first fix
        // releases the client; a later search after an error locates again.
        if (aMapLocation != null) {
            locationClient.onDestroy();
            if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                if (searchOrigin == null) {
                    searchOrigin = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    searchNearby();
                }
            } else {
                //定位失败
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
                resultListener.onLoadFail(null, "获取失败，请您确保定位权限已经打开可用！", null);
            }
        }
    }

    /**
     * Public, and replaced on each location attempt; searchPois destroys the previous client
     * before creating another.
     */
    public AMapLocationClient locationClient;
    private String keyword;
    private IBaseModelListener<List<BaseViewModel>> resultListener;
    /**
     * Null until a successful fix arrives; searchPois uses it to choose between locating the
     * device and searching.
     */
    private LatLonPoint searchOrigin;

    /**
     * Single-item lookups are never issued here, so this callback does nothing.
     */
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int resultCode) {

    }

    /**
     * 默认的定位参数
     *
     */
    private AMapLocationClientOption createLocationOption() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//可选，设置定位模式为高精度
        option.setInterval(122000L);//可选，设置定位间隔
        return option;
    }

    /**
     * Nothing is set up here; the location client and the search objects are created on demand in
     * searchPois and searchNearby.
     */
    @Override
    public void init(Context context) {

    }
}
