/*
 * Display event for a live item, stored through LpLiveEventDao and sent by EventFlushService. The
 * constructor sets only lsid, seq and refer; the other fields stay null or 0 until assigned.
 */
package com.waqu.android.framework.store.model;

/**
 * 直播条目展示事件
 */
public class LPLiveEvent {

    public String lsid;
    public int seq;
    public String refer;
    public int position;
    public String uid;
    public String ctag;
    public int liveStatus;
    public int rseq;

    public LPLiveEvent(String lsid, int seq, String refer) {
        this.lsid = lsid;
        this.seq = seq;
        this.refer = refer;
    }
}
