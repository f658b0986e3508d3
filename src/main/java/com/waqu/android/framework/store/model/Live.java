/*
 * Serializable live item with its ids, anchor, tag, status, title and picture url.
 */
package com.waqu.android.framework.store.model;

import java.io.Serializable;

public class Live implements Serializable {

    public String lsid;
    public String uid;
    public UserInfo anchor;
    public String ctag;
    public int liveStatus;
    public String title;
    public String picUrl;
}
