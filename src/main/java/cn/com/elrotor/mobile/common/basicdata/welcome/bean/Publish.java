/*
 * Read-only bean for one publish menu entry with a title, an id and a url. It is marked
 * NotProguard so Gson can match the field names. Only the title and url have getters.
 */
package cn.com.elrotor.mobile.common.basicdata.welcome.bean;

import cn.com.elrotor.mobile.base.util.NotProguard;

/**
 * 发布菜单的一项（欢迎信息 publish 数组）：名称、id、打开的地址
 */
@NotProguard
public class Publish {
    private String title;
    private String id;
    private String url;

    public Publish(String title, String id, String url) {
        this.title = title;
        this.id = id;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
