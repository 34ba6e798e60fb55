/*
 * Checks RootUtil.isDeviceRooted against su paths redirected into a temporary folder. It should be
 * false when neither path exists or only a directory named su does, and true once a regular file
 * named su exists. The original paths are saved when the test object is built and restored after
 * each test.
 */
package cn.com.elrotor.mobile.wxhn.push;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;

public class RootUtilTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();
    private final String[] places = RootUtil.suPaths;

    @After
    public void restore() {
        RootUtil.suPaths = places;
    }

    @Test
    public void rootedOnlyWhenAnSuFileIsInOneOfThePlaces() throws Exception {
        File bin = dir.newFolder("bin");
        File xbin = dir.newFolder("xbin");
        RootUtil.suPaths = new String[]{new File(bin, "su").getPath(), new File(xbin, "su").getPath()};
        assertFalse(RootUtil.isDeviceRooted());

        // 同名目录不是 su 程序
        new File(bin, "su").mkdir();
        assertFalse(RootUtil.isDeviceRooted());

        new File(xbin, "su").createNewFile();
        assertTrue(RootUtil.isDeviceRooted());
    }
}
