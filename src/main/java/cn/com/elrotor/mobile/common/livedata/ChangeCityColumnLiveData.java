/*
 * Shares one LiveData holding the chosen city and district; every update wraps both strings in a
 * new CityAndDistrict instead of changing the held one.
 */
package cn.com.elrotor.mobile.common.livedata;

import android.util.Log;

import androidx.annotation.MainThread;
import androidx.lifecycle.LiveData;

public class ChangeCityColumnLiveData extends LiveData<ChangeCityColumnLiveData.CityAndDistrict> {
    //单例
    private static ChangeCityColumnLiveData instance;

    /**
     * Built lazily on the first call and seeded with two empty strings through setValue, so that
     * first call must be made on the main thread.
     */
    public static ChangeCityColumnLiveData getInstance() {
        if (instance == null) {
            instance = new ChangeCityColumnLiveData();
            instance.postCityAndDistrict("", "");
        }
        return instance;
    }

    /**
     * Goes through postValue, so it may be called from any thread; observers receive the value
     * later on the main thread.
     */
    public void setCityAndDistrict(String city, String district) {
        this.postValue(new CityAndDistrict(city, district));
    }

    /**
     * Uses setValue, so observers get the pair at once, but it must run on the main thread.
     */
    @MainThread
    public void postCityAndDistrict(String city, String district) {
        Log.d("XHN", "cityAndDistrict:" + city + district);
        this.setValue(new CityAndDistrict(city, district));
    }

    public class CityAndDistrict {
        String city = "";
        String district = "";

        CityAndDistrict(String city,String district) {
            this.city = city;
            this.district = district;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setDistrict(String district) {
            this.district = district;
        }
    }

}
