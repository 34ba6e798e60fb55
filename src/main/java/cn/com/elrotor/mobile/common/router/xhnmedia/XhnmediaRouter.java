/*
 * Only static state; the private constructor prevents instances.
 */
package cn.com.elrotor.mobile.common.router.xhnmedia;

/**
 * 媒体tab
 */
public class XhnmediaRouter {
    /**
     * 媒体tab还没创建时要打开的页序号，创建时读取
     */
    public static int pendingIndex;

    private XhnmediaRouter() {
    }
}
