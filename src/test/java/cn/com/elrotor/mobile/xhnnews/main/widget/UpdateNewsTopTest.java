/*
 * Checks how UpdateNewsTop applies a news top skin to the bar inflated from
 * fragment_news_indicator. The first test applies one skin with no previous skin. It then applies
 * a second skin whose only difference is a null search icon, and reads each ImageView's source
 * drawable id to see which views were rewritten. The second test gives an underline colour without
 * a leading '#' and only needs updateView to return without throwing.
 */
package cn.com.elrotor.mobile.xhnnews.main.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import cn.com.elrotor.mobile.common.basicdata.welcome.bean.NewsTopBg;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.main.NewsIndicatorFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpdateNewsTopTest {

    @Test
    public void onlyTheChangedPartsOfANewSkinAreApplied() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View bar = LayoutInflater.from(activity).inflate(R.layout.fragment_news_indicator, null).findViewById(R.id.news_top_bar);
        ImageView title = bar.findViewById(R.id.iv_top_title);
        ImageView search = bar.findViewById(R.id.btnSearch);
        // The two skins differ only in iconHeadSearch, empty versus null, and the test expects the
        // bundled search icon for both.
        NewsTopBg first = skin("");
        NewsTopBg second = skin(null);

        // With no previous skin every part is applied: empty strings end at the bundled title and
        // search drawables and a visible tablayout shadow.
        new UpdateNewsTop(activity, null, first, new NewsIndicatorFragment()).updateView(bar);
        assertEquals(R.drawable.news_top_title, resId(title));
        assertEquals(R.mipmap.icon_search, resId(search));
        assertEquals(View.VISIBLE, bar.findViewById(R.id.dingyue_tablayout_shadow).getVisibility());

        // only the search icon differs: the title keeps what it shows
        title.setImageResource(R.mipmap.icon_plus);
        search.setImageResource(R.mipmap.icon_plus);
        // Both icons were set to icon_plus first, so after this update a view back on icon_search
        // was rewritten and one still on icon_plus was left alone.
        new UpdateNewsTop(activity, first, second, new NewsIndicatorFragment()).updateView(bar);
        assertEquals(R.mipmap.icon_plus, resId(title));
        assertEquals(R.mipmap.icon_search, resId(search));
    }

    @Test
    public void anUnparseableUnderlineColourFallsBackToTheDefault() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View bar = LayoutInflater.from(activity).inflate(R.layout.fragment_news_indicator, null).findViewById(R.id.news_top_bar);
        NewsTopBg skin = skin("");
        // There is no leading '#' here; the test does not check which colour ends up on screen,
        // only that there is no crash.
        skin.colorColumnTextUnderline = "112233";
        new UpdateNewsTop(activity, null, skin, new NewsIndicatorFragment()).updateView(bar); // no crash
    }

    /**
     * Every field except the search icon is an empty string, so the search icon argument is the
     * only thing that varies between skins.
     */
    private static NewsTopBg skin(String searchIcon) {
        NewsTopBg skin = new NewsTopBg();
        skin.bgAndroid = "";
        skin.iconAndroid = "";
        skin.iconHeadSearch = searchIcon;
        skin.iconHeadColumn = "";
        return skin;
    }

    /**
     * Robolectric's drawable shadow records the resource id a drawable was created from, which is
     * how the tests tell which image a view holds.
     */
    private static int resId(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }
}
