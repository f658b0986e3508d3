/*
 * Robolectric tests that drive LaunchActivity against VendorStub, which is set up again before
 * each test. They check start-up work such as the session key, ad settings from the config, the
 * flush alarm and the launch count. They also check the served ad, the countdown or skip into
 * MainTabActivity with the extras passed on, stats events reaching the stats endpoint, ad clicks
 * that open a page or download an apk, and the fallback background when no ad can show. Background
 * work is awaited by polling with VendorStub.waitFor, and timers are advanced by idling the main
 * looper.
 */
package com.lanterel.android.vertical_3_langrensha.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.lanterel.android.vertical_3_langrensha.R;
import com.lanterel.android.vertical_3_langrensha.ad.manager.DownloadApkManager;
import com.lanterel.android.vertical_3_langrensha.components.EventFlushService;
import com.waqu.android.framework.session.Session;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import unnamed.CacheManager;
import unnamed.Constants;
import unnamed.PrefUtils;
import unnamed.ResourceUtils;
import unnamed.SessionUtils;
import unnamed.StatsManager;
import unnamed.VendorStub;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    /**
     * Used to look up the params that requests to a given endpoint carried.
     */
    private VendorStub stub;

    @Before
    public void setUp() throws Exception {
        stub = VendorStub.setUp();
    }

    /**
     * Waits until the ad container has exactly one child, the ad view, before returning the
     * activity.
     */
    private LaunchActivity launchAndShowAd(Intent intent) throws Exception {
        // setup() takes the activity through create, start and resume.
        final LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class, intent).setup().get();
        VendorStub.waitFor(() -> activity.mAdRlayout.getChildCount() == 1);
        return activity;
    }

    private static Intent nextStarted() {
        // Each call takes the next recorded started-activity intent, or null when there is none
        // left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void launchShowsServedAdCountsDownAndOpensMainScreen() throws Exception {
        // The "refer" extra should reach both the MainTabActivity intent and the "lh" stats event.
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), LaunchActivity.class)
                .putExtra("refer", "ptest");
        final LaunchActivity activity = launchAndShowAd(launch);
        final ImageView adView = (ImageView) activity.mAdRlayout.getChildAt(0);
        VendorStub.waitFor(() -> adView.getDrawable() instanceof BitmapDrawable);
        // Waits for the async start-up: the config has set the skippable flag, the launch count
        // has gone from unset to 1, and the sync result has been stored.
        VendorStub.waitFor(() -> CacheManager.getInstance().isAdSkippable()
                && PrefUtils.getInt(Constants.APP_LAUNCH_COUNT_KEY, 0) == 1
                && PrefUtils.getString(Constants.SYNC_DATA_RESULT_KEY, "").contains("欢迎"));

        // start-up: default user, session key saved once, served ad settings, the flush alarm
        assertTrue(Session.getInstance().getUserInfo().isSidUser());
        // The saved key equals the derived one, so start-up saved the derived key.
        assertEquals(SessionUtils.getSessionKey(), SessionUtils.getSavedSessionKey());
        // The stub's config serves a skip time of 3.
        assertEquals(3, CacheManager.getInstance().getSkipTime());
        AlarmManager am = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        // Reads the intent inside the next scheduled alarm's PendingIntent to find which component
        // it starts.
        Intent alarm = shadowOf(shadowOf(am).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(EventFlushService.class.getName(), alarm.getComponent().getClassName());

        // countdown from 3, then the main screen with the launch's extras
        assertTrue(activity.mJumpAdTv.getText().toString().contains("3"));
        // Three one-second steps take the counter from 3 to 0, and the activity must not finish
        // before the last step.
        for (int i = 0; i < 3; i++) {
            assertFalse(activity.isFinishing());
            ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        }
        assertTrue(activity.mJumpAdTv.getText().toString().contains("0"));
        Intent main = nextStarted();
        assertEquals(MainTabActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("ptest", main.getStringExtra("refer"));
        assertTrue(activity.isFinishing());

        // the "lh" event reached the stats endpoint with the common fields
        VendorStub.waitFor(() -> !stub.params("/v4/stats/log.json", "refer", "ptest").isEmpty());
        // Takes the first stats request whose "refer" param is "ptest".
        JsonObject lh = stub.params("/v4/stats/log.json", "refer", "ptest").get(0);
        // The event name travels under "event", followed by the common fields that CommonParams
        // adds.
        assertEquals("lh", lh.get("event").getAsString());
        assertEquals("android", lh.get("platform").getAsString());
        assertEquals("langrensha", lh.get("appName").getAsString());
        assertEquals("official", lh.get("partner").getAsString());
        assertEquals("1.0", lh.get("appVersion").getAsString());
        // The sid field matches the id that SessionUtils reports.
        assertEquals(SessionUtils.getSid(), lh.get("sid").getAsString());
    }

    @Test
    public void secondLaunchRunsNonFirstLaunchInit() throws Exception {
        // Pretends one launch has already happened, so this launch is not the first.
        PrefUtils.putInt(Constants.APP_LAUNCH_COUNT_KEY, 1);
        launchAndShowAd(new Intent(RuntimeEnvironment.getApplication(), LaunchActivity.class));
        // The launch count goes from 1 to 2.
        assertEquals(2, PrefUtils.getInt(Constants.APP_LAUNCH_COUNT_KEY, 0));
        // Non-first-launch init marks the app as inited and stores a profile.
        assertTrue(PrefUtils.getBoolean("app_inited", false));
        assertFalse(PrefUtils.getProfile().isEmpty());
    }

    @Test
    public void skippableAdOpensMainScreenOnClick() throws Exception {
        // Makes the ad skippable up front so the skip label shows.
        PrefUtils.putBoolean(CacheManager.AD_SKIPPABLE_KEY, true);
        // The notification extras should come back as stats fields: the wid as "v", the refer as
        // "type", the action as "action".
        Intent notice = new Intent(RuntimeEnvironment.getApplication(), LaunchActivity.class)
                .putExtra("notification_extra_wid", "w42").putExtra("notification_refer", "pnotice")
                .putExtra("notification_action_key", "open").putExtra("notification_ctag", "t9");
        LaunchActivity activity = launchAndShowAd(notice);
        assertEquals(View.VISIBLE, activity.mJumpAdTv.getVisibility());
        // The label is the ad_jump_des string filled with 3 seconds.
        assertEquals(activity.getString(R.string.ad_jump_des, 3), activity.mJumpAdTv.getText().toString());
        activity.mJumpAdTv.performClick();
        // Runs the work that the click posted to the main looper.
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(MainTabActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // the notification's "clv" event arrives with its name and its own "type" field
        StatsManager.getInstance().flush();
        // The flush above sends the queued "clv" event; this waits for the stats request whose "v"
        // param is "w42".
        VendorStub.waitFor(() -> !stub.params("/v4/stats/log.json", "v", "w42").isEmpty());
        JsonObject clv = stub.params("/v4/stats/log.json", "v", "w42").get(0);
        assertEquals("clv", clv.get("event").getAsString());
        // The notification refer survives as "type" because the event name uses the "event" key
        // instead.
        assertEquals("pnotice", clv.get("type").getAsString());
        assertEquals("open", clv.get("action").getAsString());
    }

    /** The stub serves its two ads in turn: one opens a page, the other downloads an apk. */
    @Test
    public void adClickOpensPageOrDownloadsApk() throws Exception {
        // Both flags must be set by the end, and neither ad is assumed to come first.
        boolean sawPage = false;
        boolean sawDownload = false;
        // Two launches, one for each of the stub's two ads.
        for (int i = 0; i < 2; i++) {
            // A null intent launches the activity without extras.
            LaunchActivity activity = launchAndShowAd(null);
            activity.mAdRlayout.performClick();
            Intent started = nextStarted();
            // Any result other than a CommonWebviewActivity start, including null, is treated as
            // the download ad.
            if (started != null && started.getComponent().getClassName().equals(CommonWebviewActivity.class.getName())) {
                sawPage = true;
                CommonWebviewActivity page = Robolectric.buildActivity(CommonWebviewActivity.class, started).setup().get();
                // The WebView is taken as the first child of the content root.
                WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
                assertEquals("活动页", page.getTitle().toString());
                assertEquals("http://www.vendor.example/event.html",
                        shadowOf(web).getLastLoadedUrl());
            } else {
                sawDownload = true;
                // A second click is expected to show the downloading toast.
                activity.mAdRlayout.performClick();
                assertEquals("正在下载...", ShadowToast.getTextOfLatestToast());
                // The apk is expected in the apk folder, named after the package.
                final File apk = new File(ResourceUtils.getApkDir(), "example.vendor.game.apk");
                // Waits until the manager no longer reports this URL as downloading.
                VendorStub.waitFor(() -> !DownloadApkManager.getInstance()
                        .isDownloading("http://appupdate.vendor.example/apk/game.apk"));
                // After the download, an install view intent is expected with the apk mime type
                // and the downloaded file's path.
                Intent install = nextStarted();
                assertNotNull(install);
                assertEquals(Intent.ACTION_VIEW, install.getAction());
                assertEquals("application/vnd.android.package-archive", install.getType());
                assertEquals(apk.getPath(), install.getData().getPath());
                // The file holds the stub's placeholder content.
                assertTrue(new String(Files.readAllBytes(apk.toPath())).contains("placeholder apk"));
            }
        }
        assertTrue(sawPage && sawDownload);
    }

    /**
     * Checks the no-ad path: the background shows, the ad container stays empty, and the activity
     * stays open until a 2000 ms wait, after which MainTabActivity starts and the activity
     * finishes.
     */
    private void assertFallback(LaunchActivity activity, long waitMs) throws Exception {
        // A wait of 0 skips the first idle, so the check starts at once.
        if (waitMs > 0) {
            ShadowLooper.idleMainLooper(waitMs, TimeUnit.MILLISECONDS);
        }
        View bg = activity.findViewById(R.id.bg_rlayout);
        VendorStub.waitFor(() -> bg.getVisibility() == View.VISIBLE);
        assertEquals(0, activity.mAdRlayout.getChildCount());
        assertFalse(activity.isFinishing());
        // Advances the main looper by two seconds to let the fallback's delay pass.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(MainTabActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** The ad switch on again: a served config with no settings turns it off. */
    private static LaunchActivity launchWithAdSwitchOn() {
        // Set before each launch so every case starts with ads switched on.
        PrefUtils.putBoolean(Constants.AD_SWITCH_KEY, true);
        return Robolectric.buildActivity(LaunchActivity.class).setup().get();
    }

    @Test
    public void noNetworkUnsuccessfulFailedOrLateAdFallsBack() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the activity is offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        LaunchActivity offline = launchWithAdSwitchOn();
        assertFallback(offline, 0);
        // The offline fallback leaves wqAdLoadFailed false, unlike the server cases below.
        assertFalse(offline.wqAdLoadFailed);
        // Restores a connected Wi-Fi network for the remaining cases.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(null,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        // A stub that answers with no data.
        VendorStub empty = VendorStub.startWithNoData();
        try {
            // Routes requests to the empty stub through the proxy setting.
            VendorStub.useProxy(empty.port);
            LaunchActivity unsuccessful = launchWithAdSwitchOn();
            assertFallback(unsuccessful, 0);
            assertTrue(unsuccessful.wqAdLoadFailed);
        } finally {
            // Stops the empty stub even when an assertion fails.
            empty.stop();
        }
        // A free port has no listener, so the connection is refused.
        VendorStub.useProxy(VendorStub.freePort());
        LaunchActivity refused = launchWithAdSwitchOn();
        assertFallback(refused, 0);
        assertTrue(refused.wqAdLoadFailed);

        // Accepts connections but never answers; try-with-resources closes it at the end.
        try (ServerSocket silent = new ServerSocket(0)) {
            VendorStub.useProxy(silent.getLocalPort());
            LaunchActivity late = launchWithAdSwitchOn();
            // After 4000 ms the background is still hidden, so the fallback has not started yet.
            ShadowLooper.idleMainLooper(4000, TimeUnit.MILLISECONDS);
            assertEquals(View.GONE, late.findViewById(R.id.bg_rlayout).getVisibility());
            // 500 ms more leads to the fallback, and the timeout flag is set.
            assertFallback(late, 500);
            assertTrue(late.isRequestTimeOut);
        }
    }
}
