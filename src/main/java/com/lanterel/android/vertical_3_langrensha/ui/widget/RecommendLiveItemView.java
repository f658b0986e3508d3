/*
 * Item view for a recommended live. initView finds the picture and title views inside the given
 * view, and setData fills them from a Live. initView has to run before setData, which uses both
 * fields.
 */
package com.lanterel.android.vertical_3_langrensha.ui.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanterel.android.vertical_3_langrensha.R;
import com.waqu.android.framework.store.model.Live;

import unnamed.LoadingUtils;

/**
 * 推荐直播条目：标题与图片。
 */
public class RecommendLiveItemView extends RelativeLayout {

    private ImageView mPicView;
    private TextView mTitleView;

    public RecommendLiveItemView(Context context) {
        super(context);
    }

    public void initView(View view) {
        mPicView = (ImageView) view.findViewById(R.id.iv_live_pic);
        mTitleView = (TextView) view.findViewById(R.id.tv_live_title);
    }

    public void setData(Live live) {
        mTitleView.setText(live.title);
        // bg_video_loading is passed as the fallback picture, shown when the image cannot be
        // fetched or decoded.
        LoadingUtils.loadImage(live.picUrl, mPicView, R.drawable.bg_video_loading);
    }
}
