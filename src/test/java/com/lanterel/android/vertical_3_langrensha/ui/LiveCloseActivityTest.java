/*
 * Robolectric tests for LiveCloseActivity, opened the way PlayActivity opens it for an ended live,
 * against VendorStub. They check that served recommended lives fill the grid with titles and
 * images and are saved as LPLiveEvent rows. They also check that the download button fetches the
 * companion apk, after which anchor and grid clicks go straight to install. An empty or failed
 * response must show the placeholder. Firing the event-flush alarm must send the saved events and
 * empty the DAO.
 */
package com.lanterel.android.vertical_3_langrensha.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanterel.android.vertical_3_langrensha.R;
import com.lanterel.android.vertical_3_langrensha.ad.manager.DownloadApkManager;
import com.lanterel.android.vertical_3_langrensha.components.EventFlushService;
import com.waqu.android.framework.store.dao.LpLiveEventDao;
import com.waqu.android.framework.store.model.LPLiveEvent;
import com.waqu.android.framework.store.model.Live;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import unnamed.ApiUrls;
import unnamed.AppInitializer;
import unnamed.DaoManager;
import unnamed.VendorStub;

@RunWith(RobolectricTestRunner.class)
public class LiveCloseActivityTest {

    /**
     * Used to read the params the stats endpoint received.
     */
    private VendorStub stub;

    @Before
    public void setUp() throws Exception {
        stub = VendorStub.setUp();
    }

    /**
     * Builds the activity from the intent that LiveCloseActivity.invoke starts from a
     * PlayActivity, so the extras are the ones the app sets.
     */
    private static LiveCloseActivity open() {
        Live ended = new Live();
        ended.lsid = "live-0";
        PlayActivity player = Robolectric.buildActivity(PlayActivity.class).setup().get();
        LiveCloseActivity.invoke(player, ended, false, "end");
        Intent intent = shadowOf(player).getNextStartedActivity();
        return Robolectric.buildActivity(LiveCloseActivity.class, intent).setup().get();
    }

    @Test
    public void servedLivesFillTheGridAndButtonDownloadsCompanionApp() throws Exception {
        final LiveCloseActivity activity = open();
        final GridView grid = (GridView) activity.findViewById(R.id.gv_recommend_live);
        // Waits until the grid shows three served lives.
        VendorStub.waitFor(() -> grid.getChildCount() == 3);
        assertEquals(View.GONE, activity.findViewById(R.id.empty_recommend_live).getVisibility());
        for (int i = 0; i < 3; i++) {
            final ImageView pic = (ImageView) grid.getChildAt(i).findViewById(R.id.iv_live_pic);
            // Each cell's title matches its adapter item.
            assertEquals(((Live) grid.getItemAtPosition(i)).title,
                    ((TextView) grid.getChildAt(i).findViewById(R.id.tv_live_title)).getText().toString());
            VendorStub.waitFor(() -> pic.getDrawable() instanceof BitmapDrawable);
        }
        boolean sawAnchor = false;
        // Each saved row carries refer "plive_end" and the activity's refer seq. live-1 must have
        // anchor-1 at position 0, and live-2 must have uid u2.
        for (LPLiveEvent e : DaoManager.getDao(LpLiveEventDao.class).getAll(LPLiveEvent.class)) {
            assertEquals("plive_end", e.refer);
            assertEquals(activity.getReferSeq(), e.rseq);
            if (e.lsid.equals("live-1")) {
                assertEquals("anchor-1", e.uid);
                assertEquals(0, e.position);
                sawAnchor = true;
            } else if (e.lsid.equals("live-2")) {
                assertEquals("u2", e.uid);
            }
        }
        // Fails if no row was saved for live-1.
        assertTrue(sawAnchor);

        activity.findViewById(R.id.btn_download_apk).performClick();
        final File apk = DownloadApkManager.getApkFile(DownloadApkManager.COMPANION_PACKAGE_NAME);
        // Waits until the companion apk is no longer downloading.
        VendorStub.waitFor(() -> !DownloadApkManager.getInstance().isDownloading(ApiUrls.COMPANION_APK_URL));
        assertTrue(new String(Files.readAllBytes(apk.toPath())).contains("companion apk"));
        // The finished download starts an install intent with the apk mime type.
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // downloaded already: the anchor and a grid item ask to install at once
        activity.findViewById(R.id.rl_recommend_anchor).performClick();
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        // Two install intents, one from the anchor and one from the grid item, both for the same
        // apk path.
        for (int i = 0; i < 2; i++) {
            assertEquals(apk.getPath(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData().getPath());
        }
    }

    @Test
    public void noLivesOrFailedRequestShowsEmptyPlaceholder() throws Exception {
        VendorStub empty = VendorStub.startWithNoData();
        try {
            VendorStub.useProxy(empty.port);
            // An empty answer shows the placeholder.
            assertEmpty(open());
        } finally {
            empty.stop();
        }
        // A refused connection shows the placeholder as well.
        VendorStub.useProxy(VendorStub.freePort());
        assertEmpty(open());
    }

    /**
     * Waits for the placeholder and checks that the grid is hidden.
     */
    private static void assertEmpty(final LiveCloseActivity activity) throws Exception {
        VendorStub.waitFor(() -> activity.findViewById(R.id.empty_recommend_live).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.gv_recommend_live).getVisibility());
    }

    @Test
    public void flushAlarmSendsSavedEventsAndEmptiesDao() throws Exception {
        LPLiveEvent event = new LPLiveEvent("live-9", 7, "plive_end");
        event.uid = "anchor-9";
        event.rseq = 4242;
        final LpLiveEventDao dao = DaoManager.getDao(LpLiveEventDao.class);
        dao.save(event);
        Context app = RuntimeEnvironment.getApplication();
        // Schedules the alarm that is then read back below.
        AppInitializer.startEventFlush(app);
        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Takes the intent the alarm would send, to run the service by hand.
        Intent fired = shadowOf(shadowOf(am).getNextScheduledAlarm().operation).getSavedIntent();
        // handleIntent runs the service's work at once on the test thread.
        Robolectric.buildIntentService(EventFlushService.class, fired).create().handleIntent();
        assertTrue(dao.getAll(LPLiveEvent.class).isEmpty());
        // The saved event reaches the stats endpoint with its rseq and uid as params.
        VendorStub.waitFor(() -> !stub.params("/v4/stats/log.json", "rseq", "4242").isEmpty());
        assertEquals("anchor-9", stub.params("/v4/stats/log.json", "rseq", "4242").get(0).get("uid").getAsString());
    }
}
