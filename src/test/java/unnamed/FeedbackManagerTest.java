/*
 * Tests that feedback kept in storage is re-sent through the local vendor stub and deleted once
 * sent, and that a failed send keeps it. setUp reuses the shared stub, sets a listener on the
 * FeedbackManager singleton that counts completions, and fetches the DAO that the tests write to
 * directly. The stub keeps each request it receives, so the sent parameters are read back from it
 * by path and key.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.waqu.android.framework.store.dao.FeedbackDao;
import com.waqu.android.framework.store.model.Feedback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class FeedbackManagerTest {

    private VendorStub stub;
    /**
     * Incremented by the listener and read by the polling loops; only completed sends count.
     */
    private final AtomicInteger completed = new AtomicInteger();
    private FeedbackDao dao;

    @Before
    public void setUp() throws Exception {
        stub = VendorStub.setUp();
        // The singleton outlives each test, so the listener is set again to point at this
        // instance's counter.
        FeedbackManager.getInstance().setListener(completed::incrementAndGet);
        dao = DaoManager.getDao(FeedbackDao.class);
    }

    /**
     * Writes the record straight to the DAO without going through FeedbackManager.
     */
    private Feedback save(String content, String contact) {
        Feedback fb = new Feedback();
        fb.content = content;
        fb.contact = contact;
        dao.save(fb);
        return fb;
    }

    @Test
    public void startupResendsStoredFeedbacks() throws Exception {
        // The nanoTime tag makes this run's content unique among the requests the shared stub has
        // kept from other tests.
        String tag = String.valueOf(System.nanoTime());
        save("卡顿 " + tag, "qq 1");
        save("闪退 " + tag, "mail 2");
        // the app's start-up (Application.onCreate -> AppInitializer.initHandlers) has posted the resend
        VendorStub.waitFor(() -> completed.get() == 2);
        // An empty table shows that each record was deleted after it was sent.
        assertEquals(0, dao.getAll(Feedback.class).size());
        List<JsonObject> sent = stub.params("/send.json", "contact", "qq 1");
        // Earlier runs may also have sent "qq 1", so the last match, the most recently kept, is
        // taken.
        JsonObject first = sent.get(sent.size() - 1);
        assertEquals("卡顿 " + tag, first.get("content").getAsString());
        assertEquals(SessionUtils.getSid(), first.get("sid").getAsString());
        assertEquals("android", first.get("platform").getAsString());
        assertEquals("闪退 " + tag, stub.params("/send.json", "content", "闪退 " + tag).get(0).get("content").getAsString());
        // Each kept request to /send.json must name the feedback host, so feedback travels through
        // the proxy to its own host, not to the API host.
        for (com.google.gson.JsonElement e : stub.received()) {
            if (e.getAsJsonObject().get("path").getAsString().equals("/send.json")) {
                assertEquals("feedback.vendor.example", e.getAsJsonObject().get("host").getAsString());
            }
        }
    }

    @Test
    public void failedSendKeepsFeedbackAndDoesNotCallListener() throws Exception {
        save("无法登录", "qq 3");
        // freePort closes its socket before returning, so nothing listens on that port and each
        // proxied request fails to connect.
        VendorStub.useProxy(VendorStub.freePort());
        FeedbackManager.getInstance().resendFeedbacks();
        // Unlike waitFor, this loop always runs all 50 rounds of about 20 ms, because it checks
        // that something does not happen.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // No completion is reported and the stored record keeps its content.
        assertEquals(0, completed.get());
        assertEquals("无法登录", dao.getAll(Feedback.class).get(0).content);
    }
}
