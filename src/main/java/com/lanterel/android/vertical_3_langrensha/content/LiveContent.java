/*
 * Holder for a list of Live items; LiveRecommendTask receives it as its result.
 */
package com.lanterel.android.vertical_3_langrensha.content;

import com.waqu.android.framework.store.model.Live;

import java.util.List;

public class LiveContent {

    public List<Live> lives;
}
