/*
 * Checks the refresh header's text. With a list of refresh texts, one is picked when a pull starts
 * and kept through release and refreshing, and a refresh entered straight from None also shows one
 * of them. With an empty list the header shows its state text instead. onStateChanged is given a
 * null layout, since only the state pair matters here.
 */
package cn.com.elrotor.mobile.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;


import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyCircleHeaderTest {

    /**
     * Reads the text from the header's first child, which these tests treat as the TextView.
     */
    private static String text(MyCircleHeader header) {
        return ((TextView) header.getChildAt(0)).getText().toString();
    }

    @Test
    public void onePullShowsOneRefreshTextUntilTheRefreshEnds() {
        MyCircleHeader header = new MyCircleHeader(RuntimeEnvironment.getApplication());
        List<String> texts = Arrays.asList("新闻早知道", "刷新看看", "好消息");
        header.setRefreshContentList(texts);

        header.onStateChanged(null, RefreshState.None, RefreshState.PullDownToRefresh);
        String shown = text(header);
        assertTrue(texts.contains(shown));
        header.onStateChanged(null, RefreshState.PullDownToRefresh, RefreshState.ReleaseToRefresh);
        // The text must stay the same for the rest of the pull, so the pick happens once per pull
        // and not on every state change.
        assertEquals(shown, text(header));
        header.onStateChanged(null, RefreshState.ReleaseToRefresh, RefreshState.Refreshing);
        assertEquals(shown, text(header));

        // autoRefresh 直接进入刷新，也显示其中一条
        header.onStateChanged(null, RefreshState.Refreshing, RefreshState.None);
        header.onStateChanged(null, RefreshState.None, RefreshState.Refreshing);
        assertTrue(texts.contains(text(header)));
    }

    @Test
    public void withoutTextsTheHeaderTellsTheState() {
        MyCircleHeader header = new MyCircleHeader(RuntimeEnvironment.getApplication());
        header.setRefreshContentList(new ArrayList<>());
        header.onStateChanged(null, RefreshState.None, RefreshState.ReleaseToRefresh);
        // With no texts, the release state shows its fixed prompt.
        assertEquals("释放立即刷新", text(header));
    }
}
