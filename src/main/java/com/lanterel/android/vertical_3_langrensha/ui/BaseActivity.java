/*
 * Base page that gives each subclass a refer string and a creation sequence number, and
 * PageTracker logs both as a page view.
 */
package com.lanterel.android.vertical_3_langrensha.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * 页面基类：来源 refer 与页面序号。
 */
public abstract class BaseActivity extends Activity {

    /** 每个页面创建时得到的序号 */
    private static int sReferSeq;

    protected Context mContext = this;

    private int mReferSeq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The static counter is shared by all pages and goes up in onCreate, so the first page
        // gets 1, the next gets 2, and a recreated page gets a new number.
        mReferSeq = ++sReferSeq;
    }

    public abstract String getRefer();

    public int getReferSeq() {
        return mReferSeq;
    }
}
