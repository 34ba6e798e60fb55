/*
 * Holds one ARouter path, "/social_sdk_library/custom_share_service"; the private constructor
 * stops instantiation.
 */
package cn.com.elrotor.mobile.common.router.umeng;

public final class UmengRouter {
    private static final String PREFIX = "/social_sdk_library/";

    public static final String CUSTOM_SHARE_SERVICE_PATH = PREFIX + "custom_share_service";

    private UmengRouter() {
    }
}
