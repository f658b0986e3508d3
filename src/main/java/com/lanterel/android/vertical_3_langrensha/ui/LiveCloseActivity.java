/*
 * Shows the screen after a live stream ends. It reads the Live, the reason text and the broker
 * flag from the intent, then asks LiveRecommendTask for recommended lives and gets the result
 * through the LiveRecommendListener callbacks. A non-empty list fills the grid through
 * RecommendLiveGvAdapter; an empty list or a failure shows a placeholder image instead. Taps on
 * the anchor area, the download button or any grid item all call downLoadWaquApp with the refer
 * plive_end, and each grid item the adapter binds is saved as an LPLiveEvent.
 */
package com.lanterel.android.vertical_3_langrensha.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanterel.android.vertical_3_langrensha.R;
import com.lanterel.android.vertical_3_langrensha.ad.manager.DownloadApkManager;
import com.lanterel.android.vertical_3_langrensha.content.LiveContent;
import com.lanterel.android.vertical_3_langrensha.ui.adapters.AbsListAdapter;
import com.lanterel.android.vertical_3_langrensha.ui.widget.RecommendLiveItemView;
import com.waqu.android.framework.store.dao.LpLiveEventDao;
import com.waqu.android.framework.store.model.LPLiveEvent;
import com.waqu.android.framework.store.model.Live;

import unnamed.DaoManager;
import unnamed.DebugUtils;
import unnamed.LiveRecommendListener;
import unnamed.LiveRecommendTask;
import unnamed.ViewUtils;

public class LiveCloseActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, LiveRecommendListener {
    public static final String LIVE = "live";
    public static final String REASON = "rWaqueason";
    public static final String IS_BROKER = "isBroker";
    private GridView mRecommendGridView;
    private ImageView mEmptyRecommendView;
    private Live live;
    private String mReason;
    private TextView mDescription;
    private boolean isBroker;

    /**
     * initView reads the three extras back under the same keys, the Live through
     * getSerializableExtra.
     */
    public static void invoke(Context context, Live mLive, boolean isBroker, String reason) {
        Intent intent = new Intent(context, LiveCloseActivity.class);
        intent.putExtra(LIVE, mLive);
        intent.putExtra(REASON, reason);
        intent.putExtra(IS_BROKER, isBroker);
        context.startActivity(intent);
    }

    @Override
    public String getRefer() {
        return "plive_end";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.av_live_close_view);

        initView();
        initData();
    }

    private void initData() {
        // The request starts only after initView, because its callbacks write to the grid and
        // placeholder views.
        LiveRecommendTask recommendTask = new LiveRecommendTask(mContext, "", "", this);
        recommendTask.start(LiveContent.class);
    }

    private void initView() {
        live = (Live) getIntent().getSerializableExtra(LIVE);
        mReason = getIntent().getStringExtra(REASON);
        // A missing broker flag reads as false.
        isBroker = getIntent().getBooleanExtra(IS_BROKER, false);
        mRecommendGridView = (GridView) findViewById(R.id.gv_recommend_live);
        mDescription = (TextView) findViewById(R.id.live_close_description);
        mEmptyRecommendView = (ImageView) findViewById(R.id.empty_recommend_live);
        findViewById(R.id.rl_recommend_anchor).setOnClickListener(this);
        findViewById(R.id.btn_download_apk).setOnClickListener(this);
        mRecommendGridView.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both ids fall through to the same download call.
            case R.id.rl_recommend_anchor:
            case R.id.btn_download_apk:
            DownloadApkManager.getInstance().downLoadWaquApp(mContext, getRefer());
                break;

            default:
                break;
        }
    }

    @Override
    public void onGetRecommendLivesSuccess(LiveContent lc) {
        // A null content or an empty lives list is shown the same way as a failure.
        if (lc == null || DebugUtils.isEmpty(lc.lives)) {
            mRecommendGridView.setVisibility(View.GONE);
            mEmptyRecommendView.setVisibility(View.VISIBLE);
        } else {
            mRecommendGridView.setVisibility(View.VISIBLE);
            // A new adapter is built on each success; setRefer supplies the refer and the context
            // that getView uses for the logged events.
            RecommendLiveGvAdapter mAdapter = new RecommendLiveGvAdapter(this);
            mAdapter.setRefer(getRefer(), mContext);
            mAdapter.setList(lc.lives);
            mRecommendGridView.setAdapter(mAdapter);
            mEmptyRecommendView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetRecommendLivesFail() {
        mRecommendGridView.setVisibility(View.GONE);
        mEmptyRecommendView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
       // The position is not used; every item leads to the same download.
       DownloadApkManager.getInstance().downLoadWaquApp(mContext, getRefer());
    }


    /**
     * Binds Live items to recycled grid rows and records each bound item as a seen-live event.
     */
    class RecommendLiveGvAdapter extends AbsListAdapter<Live> {
        private String mRefer;

        public RecommendLiveGvAdapter(Context context) {
            super(context);
        }

        public void setRefer(String refer, Context context) {
            // Replaces the context given to the base adapter; analyticsScannedLives casts this
            // context to BaseActivity.
            mContext = context;
            mRefer = refer;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            //每项宽高为屏幕宽度的三分之一
            RecommendLiveItemView itemView = new RecommendLiveItemView(mContext);
            // The third-of-width params go on the freshly built RecommendLiveItemView, while the
            // view returned is convertView, which keeps that item view as its tag; 1080 px wide
            // gives 360 x 360.
            itemView.setLayoutParams(new RelativeLayout.LayoutParams(ViewUtils.getScreenWidth(mContext)/3, ViewUtils.getScreenWidth(mContext)/3));
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.live_recommend_item_view, null);
                itemView.initView(convertView);
                convertView.setTag(itemView);
            } else {
                // A recycled row reuses its stored item view, and the one built above is
                // discarded.
                itemView = (RecommendLiveItemView) convertView.getTag();
            }
            itemView.setData(getList().get(position));
            // This runs on every bind, so scrolling an item back into view saves another event.
            analyticsScannedLives(getList().get(position), mRefer, position);
            return convertView;
        }

        protected void analyticsScannedLives(Live mLive, String elrefer, int position) {
            if (mLive != null) {
                // The event holds the stream id, the Live object's hashCode and the refer; uid
                // comes from the anchor when present, else from the live itself.
                LPLiveEvent event = new LPLiveEvent(mLive.lsid, mLive.hashCode(), elrefer);
                event.position = position;
                event.uid = mLive.anchor != null ? mLive.anchor.uid : mLive.uid;
                event.ctag = mLive.ctag;
                event.liveStatus = mLive.liveStatus;
                // The cast needs the context from setRefer to be a BaseActivity.
                event.rseq = ((BaseActivity)mContext).getReferSeq();
                DaoManager.getDao(LpLiveEventDao.class).save(event);
            }
        }
    }

}
