/*
 * Serializable user with a uid and a flag for users known only by device.
 */
package com.waqu.android.framework.store.model;

import java.io.Serializable;

public class UserInfo implements Serializable {

    public String uid;
    /** 只以 sid 识别的设备用户 */
    public boolean sidUser;

    public boolean isSidUser() {
        return sidUser;
    }
}
