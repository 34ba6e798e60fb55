/*
 * setCityData builds the city prompt's text and buttons, and it must run before show() because
 * AlertDialog installs its buttons when it is first created. The positive button either inserts
 * the column through the listener and announces it on RxBus, or switches the selected city. The
 * negative button records the city as ignored.
 */
package cn.com.elrotor.mobile.xhnnews.main.widget;

import android.app.AlertDialog;
import android.content.Context;

import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list;
import cn.com.elrotor.mobile.common.livedata.ChangeCityColumnLiveData;
import cn.com.elrotor.mobile.common.rxbusevent.DingyueChangeEvent;
import cn.com.elrotor.mobile.xhnnews.R;

/**
 * 定位城市的提示：城市有栏目时提示把栏目放到第 index+1 个，没有时提示切换到该城市；不再提醒则记下该城市
 */
public class CityDingyueDialog extends AlertDialog {

    public interface CityDingyueInterface {
        /**
         * @param originCity 栏目还没有订阅
         */
        void insertCityColumn(Dingyue_list column, boolean originCity);
    }

    /**
     * Zero-based slot for the column; the message shows index + 1, so 2 reads as position 3.
     */
    private final int index;
    private final CityDingyueInterface listener;

    public CityDingyueDialog(Context context, int index, CityDingyueInterface listener) {
        super(context);
        this.index = index;
        this.listener = listener;
    }

    /**
     * @param fromLocation column 为定位城市的栏目，确定后插入并刷新栏目
     */
    public void setCityData(final String cityName, final Dingyue_list column, final boolean fromLocation, final boolean originCity) {
        final Context context = getContext();
        setMessage(fromLocation ? context.getString(R.string.city_dingyue_add, cityName, index + 1)
                : context.getString(R.string.city_dingyue_switch, cityName));
        setButton(BUTTON_POSITIVE, context.getString(R.string.city_dingyue_ok), (dialog, which) -> {
            if (fromLocation) {
                // When fromLocation is true, column must be non-null, because its classid is read
                // for the event posted after the listener inserts it.
                listener.insertCityColumn(column, originCity);
                DingyueChangeEvent event = new DingyueChangeEvent();
                event.setClassid(column.getClassid());
                RxBus.getDefault().post(event);
            } else {
                // The city is saved before the LiveData update, and the district comes from
                // element 4 of the stored location address array.
                SharedPreferencesTools.setLocalCurSelectCity(context, cityName);
                ChangeCityColumnLiveData.getInstance().setCityAndDistrict(cityName, SharedPreferencesTools.getLocationAddress(context)[4]);
            }
        });
        setButton(BUTTON_NEGATIVE, context.getString(R.string.city_dingyue_ignore),
                (dialog, which) -> SharedPreferencesTools.setIgnoreCity(context, cityName));
    }
}
