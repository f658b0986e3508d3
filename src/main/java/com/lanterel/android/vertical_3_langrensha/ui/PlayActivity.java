/*
 * Page that only supplies "pplay" as its refer for page tracking.
 */
package com.lanterel.android.vertical_3_langrensha.ui;

public class PlayActivity extends BaseActivity {

    @Override
    public String getRefer() {
        return "pplay";
    }
}
