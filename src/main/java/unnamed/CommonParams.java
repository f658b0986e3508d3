/*
 * Defines the names of the common statistics parameters and fills a map with their current values.
 * Platform, app name, partner and version come from constants, profile and sid from the preference
 * and session helpers, and uid from the session user.
 */
package unnamed;

import com.waqu.android.framework.Application;
import com.waqu.android.framework.session.Session;
import com.waqu.android.framework.store.model.UserInfo;

import java.util.Map;

public class CommonParams {

	/** platform **/
	public static final String PARAM_PLATFORM = "platform";
	/** appName **/
	public static final String PARAM_APP_NAME = "appName";
	/** profile **/
	public static final String PARAM_PROFILE = "profile";
	/** sid **/
	public static final String PARAM_SID = "sid";
	/** uid **/
	public static final String PARAM_UID = "uid";
	/** partner **/
	public static final String PARAM_PARTNER = "partner";
	/** appVersion **/
	public static final String PARAM_APP_VERSION = "appVersion";
	/** list **/
	public static final String PARAM_LIST = "list";
	/** pid **/
	public static final String PARAM_PID = "pid";

	public static final int MODE_1 = 1;
	public static final int MODE_2 = 2;
	public static final int MODE_3 = 3;
	public static final int MODE_4 = 4;

	/**
	 * 统计的公共字段参数
	 * @param map
	 */
	public static void putCommonParams(Map<String, String> map){ 
		// Each put replaces any value the map already holds under that key.
		map.put(CommonParams.PARAM_PLATFORM, AppConstants.PLATFORM);
		map.put(CommonParams.PARAM_APP_NAME, AppConstants.APP_NAME);
		map.put(CommonParams.PARAM_PROFILE, PrefUtils.getProfile());
		map.put(CommonParams.PARAM_SID, SessionUtils.getSid());
		// When the session throws SessionException, the uid entry is skipped and the remaining
		// keys are still added. Sid users get an empty uid instead of their uid field.
		try {
			UserInfo userInfo = Session.getInstance().getUserInfo();
			map.put(CommonParams.PARAM_UID, userInfo.isSidUser() ? "" : userInfo.uid);
		} catch (SessionException e) {
			e.printStackTrace();
		}
		map.put(CommonParams.PARAM_PARTNER, AppConstants.PARTNER);
		map.put(CommonParams.PARAM_APP_VERSION, Application.getInstance().getVersionName());
	}
}
