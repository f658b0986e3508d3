/*
 * Page that only supplies "pmain" as its refer for page tracking.
 */
package com.lanterel.android.vertical_3_langrensha.ui;

public class MainTabActivity extends BaseActivity {

    @Override
    public String getRefer() {
        return "pmain";
    }
}
