/*
 * Callbacks that tell the main screen its tabs changed or were reset.
 */
package cn.com.elrotor.mobile.wxhn.main.interfaces;

public interface IMainActivity {

    void onTabsChanged();

    void onTabsReset();
}
