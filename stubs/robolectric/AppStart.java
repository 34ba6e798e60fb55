/*
 * The start command (README): runs the program in Robolectric, its host here. Starts the backend
 * stand-in, launches the launcher activity (MainActivity, with XApplication), lets the loopers run,
 * prints what the screen shows (the tabs, then the visible texts) and saves a screenshot as
 * target/app-start.png. Run: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.widget.bottombar.BottomBarLayout;
import cn.com.elrotor.mobile.wxhn.main.MainActivity;

import backend.BackendServer;

import com.evnedor.wxhn.activity.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @BeforeClass
    public static void startBackend() throws Exception {
        // before the application starts, so its start-up loads talk to the stand-in
        System.out.println("Backend stand-in: " + BackendServer.start());
    }

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the app config (it sets orgId) and the lists arrive over the network
        runLoopers(() -> BaseApplication.orgId != 0, 10_000);
        runLoopers(() -> false, 2_000);

        BottomBarLayout bar = activity.findViewById(R.id.bottom_bar);
        StringBuilder tabs = new StringBuilder();
        for (int i = 0; i < bar.getChildCount(); i++) {
            String title = ((TextView) bar.getBottomItem(i).findViewById(cn.com.elrotor.mobile.base.R.id.bottom_bar_title)).getText().toString();
            tabs.append(bar.getBottomItem(i).isSelected() ? " [" + title + "]" : "  " + title + " ");
        }
        System.out.println("Tabs:" + tabs);
        System.out.println("Screen:");
        View decor = activity.getWindow().getDecorView();
        printTexts(decor);

        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/app-start.png");
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    private static void runLoopers(java.util.function.BooleanSupplier until, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!until.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
