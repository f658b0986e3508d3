/*
 * Builds UserInfo from JSON, or a default user identified only by the session id.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.waqu.android.framework.store.model.UserInfo;

public class UserFactory {

	/** 只以 sid 识别的默认用户 */
	public static UserInfo createDefault() {
		UserInfo user = new UserInfo();
		// The uid is the saved session key or, failing that, the derived key.
		user.uid = SessionUtils.getSid();
		user.sidUser = true;
		return user;
	}

	/** 空的或坏的 JSON 得到默认用户 */
	public static UserInfo createFromJson(String json) {
		if (StringUtils.isEmpty(json)) {
			return createDefault();
		}
		try {
			UserInfo user = new Gson().fromJson(json, UserInfo.class);
			// A null result from Gson falls back to the default user as well.
			return user != null ? user : createDefault();
		} catch (JsonParseException e) {
			// Malformed input such as "{bad" gives the default sid user.
			return createDefault();
		}
	}
}
