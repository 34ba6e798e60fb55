package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * 收藏已变化
 */
public class FavoritesEvent {
}
