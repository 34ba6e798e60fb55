/*
 * Tests the nearby POI search by calling its location and search callbacks directly. searchPois
 * stores the keyword and listener and waits for a location. The first successful fix fixes the
 * origin and builds a paged PoiSearch, and onPoiSearched turns results into PoiItemModels or a
 * failure message for the listener. The private poiSearch field is read by reflection to see what
 * would be sent.
 */
package com.evnedor.wxhn.gaodemap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.modelv2.IBaseModelListener;
import cn.com.elrotor.mobile.base.modelv2.MvvmBaseModel;
import cn.com.elrotor.mobile.base.modelv2.PagingResult;
import cn.com.elrotor.mobile.common.router.gaodemapservice.PoiItemModel;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.Photo;
import com.amap.api.services.poisearch.PoiItemExtension;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The AMap location and search services can't be reached here: the SDK callbacks are called with
 * SDK objects built in the test.
 */
@RunWith(RobolectricTestRunner.class)
public class GaodeMapPoiSearchTest {

    /**
     * Records the last data, paging result and failure message, and counts calls of either kind.
     */
    static class Listener implements IBaseModelListener<List<BaseViewModel>> {
        List<BaseViewModel> data;
        PagingResult paging;
        String failure;
        int calls;

        @Override
        public void onLoadFinish(MvvmBaseModel model, List<BaseViewModel> data, PagingResult... pagingResult) {
            calls++;
            this.data = data;
            // Keeps only the first paging result passed.
            paging = pagingResult[0];
        }

        @Override
        public void onLoadFail(MvvmBaseModel model, String message, PagingResult... pagingResult) {
            calls++;
            failure = message;
        }
    }

    private final GaodeMapPoiSearch search = new GaodeMapPoiSearch();
    private final Listener listener = new Listener();

    /**
     * Builds a location fix with the given error code and coordinates.
     */
    private static AMapLocation fix(int errorCode, double lat, double lon) {
        AMapLocation location = new AMapLocation("gps");
        location.setErrorCode(errorCode);
        location.setLatitude(lat);
        location.setLongitude(lon);
        return location;
    }

    /**
     * How many times a client set by recordRelease has been destroyed.
     */
    private int released;

    private void recordRelease() {
        // Replaces the pending location client with one whose onDestroy only counts, so releases
        // can be observed.
        search.locationClient = new AMapLocationClient(RuntimeEnvironment.getApplication()) {
            @Override
            public void onDestroy() {
                released++;
            }
        };
    }

    /**
     * Reads the private poiSearch field; it stays null until a successful fix builds a search.
     */
    private PoiSearch sentSearch() throws Exception {
        Field field = GaodeMapPoiSearch.class.getDeclaredField("poiSearch");
        field.setAccessible(true);
        return (PoiSearch) field.get(search);
    }

    /**
     * Builds a POI at a fixed point and address; no photos gives a null photo list.
     */
    private static PoiItem poi(String title, int distance, String tel, String rating, Photo... photos) {
        PoiItem item = new PoiItem("id-" + title, new LatLonPoint(28.2, 112.9), title, "解放西路1号");
        item.setDistance(distance);
        item.setTel(tel);
        item.setPoiExtension(new PoiItemExtension("09:00-21:00", rating));
        item.setPhotos(photos.length == 0 ? null : Arrays.asList(photos));
        return item;
    }

    @Test
    public void locationFixSetsOriginOnceAndStartsNearbySearch() throws Exception {
        search.searchPois("美食", listener);
        recordRelease();
        // a new search releases the client still waiting; a failed fix is reported and releases its client
        search.searchPois("美食", listener);
        // The second searchPois destroyed the first counting client (released = 1); the failed fix
        // below destroys this one (released = 2).
        recordRelease();
        search.onLocationChanged(fix(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, 1, 1));
        assertNull(sentSearch());
        assertEquals("获取失败，请您确保定位权限已经打开可用！", listener.failure);
        assertEquals(2, released);

        search.searchPois("美食", listener);
        // The first successful fix builds a search for page 1, 10 per page, within 5000 around the
        // fix.
        search.onLocationChanged(fix(AMapLocation.LOCATION_SUCCESS, 28.19, 112.97));
        PoiSearch first = sentSearch();
        assertEquals("美食", first.getQuery().getQueryString());
        assertEquals(1, first.getQuery().getPageNum());
        assertEquals(10, first.getQuery().getPageSize());
        assertEquals(new LatLonPoint(28.19, 112.97), first.getBound().getCenter());
        assertEquals(5000, first.getBound().getRange());

        // A later fix leaves the search untouched, because the origin is only taken once.
        search.onLocationChanged(fix(AMapLocation.LOCATION_SUCCESS, 30, 114));
        assertSame(first, sentSearch());

        // reset asks for the next page, a new keyword starts again at page 1 from the first origin
        search.reset();
        assertEquals(2, sentSearch().getQuery().getPageNum());
        search.searchPois("酒店", listener);
        assertEquals("酒店", sentSearch().getQuery().getQueryString());
        assertEquals(1, sentSearch().getQuery().getPageNum());
        assertEquals(new LatLonPoint(28.19, 112.97), sentSearch().getBound().getCenter());
    }

    @Test
    public void searchResultBecomesPoiItemModels() throws Exception {
        search.searchPois("美食", listener);
        search.onLocationChanged(fix(AMapLocation.LOCATION_SUCCESS, 28.19, 112.97));
        PoiSearch sent = sentSearch();
        ArrayList<PoiItem> items = new ArrayList<>();
        // Two phone numbers joined by ";", 1234 m, two photos and rating "4.5".
        items.add(poi("湘菜馆", 1234, "0731-1;0731-2", "4.5", new Photo("门面", "http://img/a.jpg"), new Photo("大堂", "http://img/b.jpg")));
        // Exactly 1000 m, no phone, an empty rating and no photos.
        items.add(poi("书店", 1000, "", ""));
        // A single null photo, which should give no photo URL.
        items.add(poi("茶馆", 80, "", "", (Photo) null));

        search.onPoiSearched(PoiResult.createPagedResult(sent.getQuery(), sent.getBound(), null, null, 10, 1, items), AMapException.CODE_AMAP_SUCCESS);

        assertEquals(1, listener.calls);
        assertEquals(3, listener.data.size());
        assertTrue(listener.paging.hasNextPage && listener.paging.isFirstPage);
        PoiItemModel first = (PoiItemModel) listener.data.get(0);
        assertEquals("湘菜馆", first.title);
        assertEquals("0731-1 | 0731-2", first.tel);
        // 1234 m is above 1000, so it is shown in kilometres with two decimals: 1.234 becomes
        // "1.23公里".
        assertEquals("1.23公里", first.distance);
        assertEquals("http://img/a.jpg", first.photoUrl);
        assertEquals(4.5f, first.rating, 0f);
        assertTrue(first.poiItemJson.contains("0731-1 | 0731-2") && first.poiItemJson.contains("湘菜馆"));
        PoiItemModel second = (PoiItemModel) listener.data.get(1);
        // 1000 is not above the threshold, so it stays in metres.
        assertEquals("1000米", second.distance);
        assertNull(second.photoUrl);
        // An empty rating becomes 0.
        assertEquals(0f, second.rating, 0f);
        assertEquals("80米", ((PoiItemModel) listener.data.get(2)).distance);
        assertNull(((PoiItemModel) listener.data.get(2)).photoUrl);
    }

    @Test
    public void aFailedCodeOrNoItemsEndTheLoad() {
        search.searchPois("美食", listener);
        // A non-success code reports the location failure message even with a null result.
        search.onPoiSearched(null, AMapException.CODE_AMAP_CLIENT_SOCKET_TIMEOUT_EXCEPTION);
        assertEquals(1, listener.calls);
        assertEquals("获取失败，请您确保定位权限已经打开可用！", listener.failure);
        // A successful but empty page ends the load with empty data and paging marked empty with
        // no next page.
        search.onPoiSearched(PoiResult.createPagedResult(null, null, null, null, 10, 1, new ArrayList<>()), AMapException.CODE_AMAP_SUCCESS);
        assertEquals(2, listener.calls);
        assertTrue(listener.data.isEmpty() && listener.paging.isEmpty && !listener.paging.hasNextPage);
    }

    @Test
    public void resultsBeforeAnySearchAreDropped() {
        ArrayList<PoiItem> items = new ArrayList<>();
        items.add(poi("湘菜馆", 10, "", ""));
        // With no searchPois yet there is no listener, so both callbacks are ignored.
        search.onPoiSearched(PoiResult.createPagedResult(null, null, null, null, 10, 1, items), AMapException.CODE_AMAP_SUCCESS);
        search.onPoiSearched(null, AMapException.CODE_AMAP_CLIENT_SOCKET_TIMEOUT_EXCEPTION);
        search.searchPois("美食", listener);
        // searchPois itself does not call the listener.
        assertEquals(0, listener.calls);
    }
}
