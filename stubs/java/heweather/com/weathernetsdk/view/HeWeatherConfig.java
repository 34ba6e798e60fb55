/*
 * Stand-in for the HeWeather SDK's HeWeatherConfig (heweather.com.weathernetsdk, not served): it
 * records the key and location the weather views would use. No weather is fetched.
 */
package heweather.com.weathernetsdk.view;

public class HeWeatherConfig {

    private static String sKey;
    private static String sLocation;

    public static void init(String key, String location) {
        sKey = key;
        sLocation = location;
    }

    public static String getKey() {
        return sKey;
    }

    public static String getLocation() {
        return sLocation;
    }
}
