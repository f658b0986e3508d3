/*
 * Robolectric unit tests that fix ApiUrls.buildUrl's output, the API host setting and the fields
 * CommonParams puts, plus UserFactory's JSON fallback.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.waqu.android.framework.session.Session;
import com.waqu.android.framework.store.model.UserInfo;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ApiUrlsTest {

    @Test
    public void buildUrlPutsCommonFieldsFirstEncodesValuesAndDropsEmptyPairs() {
        // Loads the app info so the common fields include appVersion 1.0.
        AppInfoUtils.initAppInfo(RuntimeEnvironment.getApplication());
        RequestParams params = new RequestParams();
        params.addParam("q", "a b&c");
        params.addParam("empty", "");
        params.addParam("", "nameless");
        params.addParam("size", RequestParams.PAGE_SIZE_MEDIUM);
        String url = ApiUrls.buildUrl(params.getParams(), "http://h/x.json");
        String profile = java.net.URLEncoder.encode(PrefUtils.getProfile());
        // Common fields come first in a fixed order, then the caller's. Values are form-encoded:
        // "a b&c" becomes "a+b%26c", and PAGE_SIZE_MEDIUM is 10.
        assertEquals("http://h/x.json?platform=android&appName=langrensha&profile=" + profile
                + "&sid=" + SessionUtils.getSid() + "&partner=official&appVersion=1.0&q=a+b%26c&size=10", url);
        // Pairs with an empty value or an empty name are dropped.
        assertFalse(url.contains("empty") || url.contains("nameless"));
    }

    @Test
    public void buildUrlEdgeCases() {
        // An empty list returns the base unchanged, with no "?".
        assertEquals("http://h/x.json", ApiUrls.buildUrl(Collections.<NameValuePair>emptyList(), "http://h/x.json"));
        List<NameValuePair> firstDropped = new ArrayList<>();
        firstDropped.add(new BasicNameValuePair("a", ""));
        firstDropped.add(new BasicNameValuePair("b", "2"));
        // A dropped first pair still leaves its separator, so the result is "u?&b=2".
        assertEquals("u?&b=2", ApiUrls.buildUrl(firstDropped, "u"));
        // A null base gives only the query.
        assertEquals("?b=2", ApiUrls.buildUrl(firstDropped.subList(1, 2), null));
    }

    @Test
    public void apiHostComesFromSettingElseDefault() {
        // With nothing set, the host is the default WAQU_HOST.
        assertEquals(ApiUrls.WAQU_HOST, ApiUrls.getApiHost());
        // The app_common_host preference overrides the default.
        PrefUtils.putString("app_common_host", "http://127.0.0.1:9/");
        assertEquals("http://127.0.0.1:9/", ApiUrls.getApiHost());
    }

    @Test
    public void commonParamsAddUidOnlyForRealUsers() {
        // Logs in the default sid user.
        Session.getInstance().login(UserFactory.createDefault());
        Map<String, String> map = new HashMap<>();
        CommonParams.putCommonParams(map);
        // A sid user gets an empty uid, but the key is still present, for seven entries in all.
        assertEquals("", map.get(CommonParams.PARAM_UID));
        assertEquals(SessionUtils.getSid(), map.get(CommonParams.PARAM_SID));
        assertEquals("android", map.get(CommonParams.PARAM_PLATFORM));
        assertEquals("1.0", map.get(CommonParams.PARAM_APP_VERSION));
        assertEquals(7, map.size());

        UserInfo user = UserFactory.createFromJson("{\"uid\":\"42\",\"sidUser\":false}");
        Session.getInstance().login(user);
        // Reusing the same map overwrites the uid with the real user's "42".
        CommonParams.putCommonParams(map);
        assertEquals("42", map.get(CommonParams.PARAM_UID));
        // saved user JSON reads back; bad JSON gives the default sid user
        assertEquals("42", UserFactory.createFromJson(PrefUtils.getUserInfoJson()).uid);
        // Malformed JSON gives the default sid user.
        assertTrue(UserFactory.createFromJson("{bad").isSidUser());
    }
}
