/*
 * Holds the logged-in user in memory for this process and also writes it to preferences as JSON
 * when login is called.
 */
package com.waqu.android.framework.session;

import com.google.gson.Gson;
import com.waqu.android.framework.store.model.UserInfo;

import unnamed.PrefUtils;
import unnamed.SessionException;

/**
 * 当前登录用户。
 */
public class Session {

    private static final Session INSTANCE = new Session();

    private UserInfo mUserInfo;

    public static Session getInstance() {
        return INSTANCE;
    }

    /**
     * 保存用户，并把它的 JSON 存到 PrefUtils.getUserInfoJson() 读取的位置。
     */
    public void login(UserInfo userInfo) {
        mUserInfo = userInfo;
        // Uses the same key that PrefUtils.getUserInfoJson reads.
        PrefUtils.putString(PrefUtils.USER_INFO_KEY, new Gson().toJson(userInfo));
    }

    /**
     * Throws SessionException instead of returning null when no one has logged in during this
     * process; the JSON copy in preferences is not read here.
     */
    public UserInfo getUserInfo() throws SessionException {
        if (mUserInfo == null) {
            throw new SessionException("no user logged in");
        }
        return mUserInfo;
    }
}
