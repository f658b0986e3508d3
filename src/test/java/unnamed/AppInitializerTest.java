/*
 * Robolectric tests that call AppInitializer's static start-up helpers and check their effects
 * through shared preferences, process-wide StrictMode policies, the APK folder and an image view.
 * Preferences are read and written directly with PrefUtils, so a value stored in one step decides
 * the next assertion in the same test. The player test starts the local vendor stub first, so
 * image loading talks to a local server.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.StrictMode;
import android.widget.ImageView;

import com.lanterel.android.vertical_3_langrensha.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppInitializerTest {

    /**
     * StrictMode policies are process-wide, so resetting both to LAX after each test keeps a
     * policy set by one test from changing the baseline string read by the next.
     */
    @After
    public void laxStrictMode() {
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.LAX);
        StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
    }

    @Test
    public void switchesAndFlags() {
        // The switch reads as on before anything is stored, so its default is true, and storing
        // false under AD_SWITCH_KEY turns it off.
        assertTrue(AppInitializer.isAdSwitchOn());
        PrefUtils.putBoolean(Constants.AD_SWITCH_KEY, false);
        assertFalse(AppInitializer.isAdSwitchOn());

        AppInitializer.markAppInited();
        assertTrue(PrefUtils.getBoolean("app_inited", false));

        // The flag is stored as true and read back with a true default, so the check passes only
        // if resetUserZeroFlag stores false; removing the key would still read true.
        PrefUtils.putBoolean(Constants.NEED_CLEAR_USER_ZERO_KEY, true);
        AppInitializer.resetUserZeroFlag();
        assertFalse(PrefUtils.getBoolean(Constants.NEED_CLEAR_USER_ZERO_KEY, true));
    }

    @Test
    public void strictModeOnlyWithDebugSwitchAndFlashAddsMore() {
        // Without the debug key, enableStrictMode must leave the thread policy as it was, so its
        // string still matches the one taken before the call.
        String lax = StrictMode.getThreadPolicy().toString();
        AppInitializer.enableStrictMode();
        assertEquals(lax, StrictMode.getThreadPolicy().toString());

        PrefUtils.putBoolean(DebugUtils.STRICT_MODE_KEY, true);
        AppInitializer.enableStrictMode();
        String on = StrictMode.getThreadPolicy().toString();
        assertNotEquals(lax, on);

        // The flash key on top of the strict-mode key must give a thread policy that differs from
        // the plain strict one.
        PrefUtils.putBoolean(DebugUtils.STRICT_MODE_FLASH_KEY, true);
        AppInitializer.enableStrictMode();
        assertNotEquals(on, StrictMode.getThreadPolicy().toString());
    }

    @Test
    public void playerAndLoadingInitMakeApkFolderAndLoadingImage() throws Exception {
        // The stub becomes API host and proxy before initialisation, so the image request below
        // reaches the local server.
        VendorStub.setUp();
        AppInitializer.initPlayerAndLoading();
        assertTrue(ResourceUtils.getApkDir().isDirectory());
        final ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        LoadingUtils.loadImage("http://img.vendor.example/img/missing.png", view, R.drawable.transparent);
        // The placeholder shown at once is bg_video_loading, even though transparent is passed in.
        assertEquals(R.drawable.bg_video_loading, shadowOf(view.getDrawable()).getCreatedFromResId());
        // waitFor idles the main looper, for at most about 10 s, until the finished load leaves a
        // ColorDrawable in the view.
        VendorStub.waitFor(() -> view.getDrawable() instanceof ColorDrawable);
    }
}
