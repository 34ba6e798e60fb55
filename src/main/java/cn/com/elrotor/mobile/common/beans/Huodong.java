/*
 * Activity bean parsed from the huodong JSON in the welcome data.
 */
package cn.com.elrotor.mobile.common.beans;

import cn.com.elrotor.mobile.base.router.BaseRouter;
import cn.com.elrotor.mobile.base.util.GsonUtils;
import cn.com.elrotor.mobile.base.util.NotProguard;

/**
 * 首页活动（启动页信息的 huodong）：bgImg 角标图，bannerImg 弹框图，jumpUrl 点击后的跳转
 */
@NotProguard
public class Huodong {
    public String bgImg;
    public String bannerImg;
    private BaseRouter jumpUrl;

    public BaseRouter getJumpUrl() {
        return jumpUrl;
    }

    /** 内容相同即为同一活动 */
    @Override
    public boolean equals(Object o) {
        // Compares the Gson JSON of both objects, so two activities with the same fields, jumpUrl
        // included, are equal.
        return o instanceof Huodong && GsonUtils.toJson(this).equals(GsonUtils.toJson(o));
    }

    @Override
    public int hashCode() {
        // Hashes the same JSON text, so equal objects get equal hashes.
        return GsonUtils.toJson(this).hashCode();
    }
}
