/*
 * Runs the launch screen. onCreate logs where the launch came from, restores or creates the
 * logged-in user, raises the launch counter and starts background setup. It then either requests a
 * splash ad or goes straight to a short wait before the main screen. All timing runs through
 * mHandler messages: a 4.5 s request timeout, a one-second countdown while an ad shows, and a stop
 * message that opens MainTabActivity and finishes. WaQuAdRequestTask reports back through the
 * shared flags isRequestTimeOut and isShowWqAd. waitingOnRestart is cleared in onPause and set in
 * onResume, so a stop message that fires while the screen is not in front waits until the user
 * returns, for example from the ad's web page.
 */
package com.lanterel.android.vertical_3_langrensha.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanterel.android.vertical_3_langrensha.R;
import com.lanterel.android.vertical_3_langrensha.ad.SystemUtil;
import com.lanterel.android.vertical_3_langrensha.ad.manager.DownloadApkManager;
import com.lanterel.android.vertical_3_langrensha.ad.model.WaquAdvertisement;
import com.lanterel.android.vertical_3_langrensha.content.AdvertContent;
import com.umeng.analytics.MobclickAgent;
import com.waqu.android.framework.session.Session;
import com.waqu.android.framework.store.model.Message;
import com.waqu.android.framework.store.model.UserInfo;

import io.vov.vitamio.Vitamio;

import unnamed.AppHelper;
import unnamed.AppInfoUtils;
import unnamed.AppInitializer;
import unnamed.ApiUrls;
import unnamed.CacheManager;
import unnamed.Constants;
import unnamed.DebugUtils;
import unnamed.LoadingUtils;
import unnamed.LogUtils;
import unnamed.NetworkMonitor;
import unnamed.NetworkUtils;
import unnamed.PageTracker;
import unnamed.PrefUtils;
import unnamed.RequestParams;
import unnamed.RequestTask;
import unnamed.RequestError;
import unnamed.SessionUtils;
import unnamed.ResourceUtils;
import unnamed.StartLogger;
import unnamed.StatsManager;
import unnamed.StringUtils;
import unnamed.UserFactory;
import unnamed.AppConstants;
import unnamed.SessionException;
import unnamed.ViewUtils;

/**
 * @ClassName: LaunchActivity
 * @Description: 启动 显示广告 初始化
 */
public class LaunchActivity extends BaseActivity {
    private static final int INIT_STOP_INITED_MSG_ID = 1;
    private static final int INIT_SKIP_TIME_MSG_ID = 2;
    private static final int INIT_REQUEST_TIME_OUT = 3;
    /**
     * Delay in ms between jump() and the stop message.
     */
    private static final int INIT_TIME = 2 * 1000;
    /**
     * Ad request timeout: 1.5 * 3 * 1000 = 4500 ms, cast to int.
     */
    private static final int TIME_OUT = (int) (1.5 * 3 * 1000f);
    RelativeLayout mAdRlayout;
    private RelativeLayout mBgRlayout;
    TextView mJumpAdTv;

    /**
     * True only until the first onResume, so the resume right after onCreate never calls
     * jumpWhenCanClick.
     */
    private boolean isCreateLaunch = true;
    /**
     * The stop message opens the main screen only while this is true; otherwise it just re-arms
     * the flag through jumpWhenCanClick.
     */
    public boolean waitingOnRestart = false;

    private WaQuAdRequestTask mWaQuAdRequestTask;

    boolean isShowWqAd;
    /**
     * Set when the timeout message fires; after that the request task neither shows the ad nor
     * calls jump again.
     */
    boolean isRequestTimeOut;

    boolean wqAdLoadFailed;

    public static void invoke(Context context) {
        context.startActivity(new Intent(context, LaunchActivity.class));
    }

    public static void invoke(Context context, String refer) {
        Intent intent = new Intent(context, LaunchActivity.class);
        intent.putExtra("refer", refer);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layer_init);

        analytics();

        generateUser();

        init();

        AppInitializer.initApp(mContext);

        mAdRlayout = (RelativeLayout) findViewById(R.id.rlayout_ad_view);
        mBaiduAdRlayout = (RelativeLayout) findViewById(R.id.baidu_ad_rlayout);
        mBgRlayout = (RelativeLayout) findViewById(R.id.bg_rlayout);
        mJumpAdTv = (TextView) findViewById(R.id.tv_jump_ad);
        TextView titleTextView = (TextView) findViewById(R.id.tv_app_title);
        titleTextView.setText(R.string.app_name);

        // The views must be found before this call, because jump() and the ad task use mBgRlayout,
        // mAdRlayout and mJumpAdTv right away.
        checkShowAd();

        PageTracker.trackPage(this);
    }

    /**
     * With the cached splash-ad switch on, isShowWqAd is set and the ad is requested; with it off,
     * jump() starts the 2 s wait.
     */
    private void checkShowAd() {
        if (CacheManager.getInstance().isSplashAdEnabled()) {
            isShowWqAd = true;

            if (isShowWqAd) {
                showWaquSplashAd();
            } else {
                showBaiduAd();
                showWaquSplashAd();
            }
        } else {
            jump();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Trace: a stop message that came while paused found waitingOnRestart false, and
        // jumpWhenCanClick set it to true; here that true value sends the stop message again,
        // which then finds the flag true (set below) and leaves.
        if (!isCreateLaunch && waitingOnRestart) {
            jumpWhenCanClick();
        }
        waitingOnRestart = true;
        isCreateLaunch = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A stop message handled while paused now only arms the flag instead of leaving.
        waitingOnRestart = false;
    }

    private RelativeLayout mBaiduAdRlayout;
    boolean bdAdLoadFailed;
    private boolean bdAdLoadSuccess;

    private void showBaiduAd() {

    }


    private void showWaquSplashAd() {

        // Without a network no request is made; in ad mode the 2 s wait starts at once.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            if (isShowWqAd) {
                jump();
            } else {
                wqAdLoadFailed = true;
            }

        } else {
            //设置超时时间，防止广告获取失败时不跳转
            if (isShowWqAd) {
                // The timeout is armed before the request, so a request that never answers still
                // reaches jump() after 4.5 s.
                mHandler.sendEmptyMessageDelayed(INIT_REQUEST_TIME_OUT, TIME_OUT);

            }
            // Logs the request with refer plaunch_waqu and the refer sequence.
            StatsManager.getInstance().log("adreq",
                    new String[]{"refer:" + getRefer() + "_waqu", "rseq:" + getReferSeq()});
            //从服务器端请求数据

            mWaQuAdRequestTask = new WaQuAdRequestTask();
            mWaQuAdRequestTask.start(AdvertContent.class);
        }
    }


    /**
     * 广告加载完成
     */
    final void adOnPrepared(final String fromSource, String adId) {

        // Called by the request task after the ad image view is placed; it logs the display, then
        // reads the countdown length and the skippable flag from the cache.
        StatsManager.getInstance().log("addis",
                new String[]{"refer:" + getRefer() + "_" + fromSource, "adid:" + adId, "rseq:" + getReferSeq()});
        //获取跳过时间

        skipTime = CacheManager.getInstance().getSkipTime();

        //广告是否可以跳过
        isAdSkip = CacheManager.getInstance().isAdSkippable();

        // A baidu ad that may not be skipped keeps the cached time as it is; every other case
        // raises it to at least 3.
        if ("baidu".equals(fromSource) && !isAdSkip) {

            mHandler.sendEmptyMessage(INIT_SKIP_TIME_MSG_ID);

        } else {
            if (isAdSkip) {
                mJumpAdTv.setVisibility(View.VISIBLE);
            }

            // Example: a cached 0 becomes 3, and the label then shows 3, 2, 1, 0 and sends the
            // stop message about 3 s after the first tick.
            if (skipTime < 3) {
                skipTime = 3;
            }

            mHandler.sendEmptyMessage(INIT_SKIP_TIME_MSG_ID);

            // The label gets a listener even when the ad is not skippable; a click then does
            // nothing.
            mJumpAdTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isAdSkip) {
                        // Setting the flag first makes the stop message go straight to
                        // stopActivity.
                        waitingOnRestart = true;
                        mHandler.sendEmptyMessage(INIT_STOP_INITED_MSG_ID);
                    }
                }
            });
        }
    }

    /**
     * 点击广告之后的事件
     *
     */
    final void doAdAction(WaquAdvertisement adInfo) {
        // An ad without a url is ignored, even one that only needs a download.
        if (adInfo == null || StringUtils.isEmpty(adInfo.url)) {
            return;
        }

        //下载安装的类别,需要执行下载并安装的操作
        if (StringUtils.isNotEmpty(adInfo.packageName)) {
            int adStatus = SystemUtil.getAppStatus(mContext, adInfo);

            // For action 1 with a package, a download in progress only shows a toast. Any other
            // status but STATUS_NONE goes to the download manager. STATUS_NONE falls through to the
            // handling below.
            if (adInfo.action == 1) {
                //正在下载，toast提示
                if (adStatus == SystemUtil.STATUS_DOWNLOADING) {
                    DebugUtils.showToast(this, "正在下载...", Toast.LENGTH_SHORT);
                    return;
                }
                //其他状态交给下载管理处理
                else if (adStatus != SystemUtil.STATUS_NONE) {
                    DownloadApkManager.startApkDownLoadService();
                    DownloadApkManager.getInstance().startApkDownLoad(adInfo);
                    return;
                }
            }
        }

        //带页面跳转
        if (adInfo.action == 2) {
            // action 2 opens the url in the in-app web view; the Message carries the ad id in info
            // and plaunch as source.
            Message msg = new Message();
            msg.url = adInfo.url;
            msg.title = adInfo.title;
            msg.refer = "pgamedetail";
            msg.source = getRefer();
            msg.info = adInfo.adid;


            CommonWebviewActivity.invoke(mContext, msg);
        }
        //纯下载和安装,可能是补下载，之前下载失败，需要重新下载，所以做上面的状态判断
        else {
            //如果未安装,开始下载
            DownloadApkManager.startApkDownLoadService();
            // Reached for every action other than 2 that did not return above, including action 1
            // with STATUS_NONE and ads without a packageName.
            DownloadApkManager.getInstance().startApkDownLoad(adInfo);
        }

    }

    /**
     * 从其他界面返回本界面时，若已处于可跳转状态则进入主界面，否则标记为可跳转。
     */
    final void jumpWhenCanClick() {
        // The first call while the flag is false only arms it; a second call, from onResume or the
        // handler, sends the stop message.
        if (!isFinishing()) {
            // 退出 LaunchActivity
            if (waitingOnRestart) {
                LogUtils.d("--------waitingOnRestart jumpWhenCanClick = " + waitingOnRestart);
                mHandler.sendEmptyMessage(INIT_STOP_INITED_MSG_ID);
            } else {
                waitingOnRestart = true;
                LogUtils.d("--------waitingOnRestart jumpWhenCanClick11111 = " + waitingOnRestart);
            }
        }
    }

    /**
     * 跳过广告
     */
    final void jump() {
        // The flag is set first so the delayed stop message leads to stopActivity, unless onPause
        // clears it within the 2 s.
        waitingOnRestart = true;
        mBgRlayout.setVisibility(View.VISIBLE);
        //延迟2s
        mHandler.sendEmptyMessageDelayed(INIT_STOP_INITED_MSG_ID, INIT_TIME);
    }

    /**
     * Created with the looper of the constructing thread, which is the main thread for an
     * activity, so countdown, timeout and stop all run there in order.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            // Messages arriving after finish() are dropped.
            if (isFinishing()) {
                return;
            }

            switch (msg.what) {
                case INIT_STOP_INITED_MSG_ID:
                    if (!waitingOnRestart) {
                        jumpWhenCanClick();
                    } else {
                        // Removing all pending messages keeps a running countdown or timeout from
                        // acting on the finished screen.
                        stopActivity();
                        // 释放msg
                        removeCallbacksAndMessages(null);
                    }
                    break;

                case INIT_REQUEST_TIME_OUT:
                    // Marked before jump() so that a late reply or error from the request task
                    // does nothing.
                    isRequestTimeOut = true;

                    if (!isFinishing()) {
                        jump();
                    }

                    break;

                //广告跳过
                case INIT_SKIP_TIME_MSG_ID:
                    if (mJumpAdTv != null) {
                        if (isAdSkip) {
                            mJumpAdTv.setText(String.format(getString(R.string.ad_jump_des), skipTime));
                        } else {
                            mJumpAdTv.setText(String.format(getString(R.string.ad_no_jump_des), skipTime));
                        }
                    }
                    if (!isFinishing()) {

                        // Each tick lowers the count by one and re-posts after 1000 ms; at 0 the
                        // stop message is sent instead.
                        if (skipTime > 0) {
                            skipTime--;
                            sendEmptyMessageDelayed(INIT_SKIP_TIME_MSG_ID, 1000);
                        } else {
                            sendEmptyMessage(INIT_STOP_INITED_MSG_ID);
                        }
                    }
                    break;
                default:
                    // Any other message id acts like a timeout.
                    isRequestTimeOut = true;
                    jump();
                    break;
            }
        }
    };

    int skipTime;
    boolean isAdSkip;

    private void init() {
        //初始化资源管理器
        ResourceUtils.initAll();
        /***
         * 累计app启动的次数
         */
        int count = PrefUtils.getInt(Constants.APP_LAUNCH_COUNT_KEY, 0);
        // Example: the first launch reads 0 and stores 1, so the check below is false; the second
        // launch stores 2 and runs that block.
        count++;
        PrefUtils.putInt(Constants.APP_LAUNCH_COUNT_KEY, count);

        // Vitamio init runs off the main thread; the launch count above is bumped before the
        // non-first-launch check below reads it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //视频
                Vitamio.initialize(getApplicationContext());

            }
        }).start();

        //获取用户的sessionId

        String sk = SessionUtils.getSessionKey();

        String psk = SessionUtils.getSavedSessionKey();

        // The current key is stored only when none was saved; a saved key is kept unchanged.
        if (StringUtils.isEmpty(psk)) {
            SessionUtils.saveSessionKey(sk);
        }

        // 非首次启动APP时执行
        if (PrefUtils.getInt(Constants.APP_LAUNCH_COUNT_KEY, 0) > 1) {
            AppHelper.onFirstLaunch(this);
            AppInfoUtils.initAppInfo(this);
        }

        StartLogger sl = new StartLogger();
        sl.start();

        //umeng的评论与统计
        if (AppConstants.UMENG_ENABLED) {
            MobclickAgent.onResume(this, getString(R.string.umeng_appid), AppConstants.UMENG_CHANNEL);
        }

    }

    /**
     * When the app_inited pref is missing or false, a default user is logged in and the first-run
     * flags are reset. Otherwise the session user is used, or one rebuilt from the stored JSON
     * when the session has none or throws SessionException.
     */
    private void generateUser() {
        //是否已经初始化过
        boolean isInited = PrefUtils.getBoolean("app_inited", false);

        if (!isInited) {
            UserInfo ui = UserFactory.createDefault();
            Session.getInstance().login(ui);

            AppInitializer.resetUserZeroFlag();
            AppInitializer.initPlayerAndLoading();
        } else {
            UserInfo u = null;
            try {
                u = Session.getInstance().getUserInfo();
            } catch (SessionException e) {
            }


            if (u == null) {
                u = UserFactory.createFromJson(PrefUtils.getUserInfoJson());
            }

            Session.getInstance().login(u);
        }
    }

    /**
     * 进入APP
     */
    final void stopActivity() {
        // Once finish() has run this returns, so a second stop message cannot open the main screen
        // twice.
        if (isFinishing()) {
            return;
        }

        //更新最后启动的时间
        PrefUtils.putLong(Constants.LATEST_LAUNCH_DATE_KEY, System.currentTimeMillis());

        Intent intent = getIntent();
        //运行MainTabActivity

        Intent i = new Intent(this, MainTabActivity.class);
        //来自哪里的通知
        String refer = intent.getStringExtra("notification_refer");

        // A notification video id triggers a click log with the notification's refer, action and
        // ctag.
        String vid = intent.getStringExtra("notification_extra_wid");

        if (vid != null) {
            String action = intent.getStringExtra("notification_action_key");

            StatsManager.getInstance().log("clv",
                    new String[]{"v:" + vid, "type:" + refer, "action:" + action,
                            "ctag:" + intent.getStringExtra("notification_ctag")});
        }

        Bundle bundle = intent.getExtras();

        // All launch extras, including the notification ones, are passed on to MainTabActivity.
        if (bundle != null) {
            i.putExtras(bundle);
        }

        startActivity(i);

        // Finishing removes the launch screen, so back from the main screen does not return here.
        finish();

    }

    /**
     * The logged refer is plaunch. It is replaced by notification_refer when a notification wid or
     * pid extra is present, or else by a non-empty refer extra such as the one invoke(context,
     * refer) sets. The log is flushed at once.
     */
    private void analytics() {
        String refer = getRefer();


        if (getIntent().getStringExtra("notification_extra_wid") != null
                || getIntent().getStringExtra("notification_extra_pid") != null) {
            refer = getIntent().getStringExtra("notification_refer");
        } else {
            if (!TextUtils.isEmpty(getIntent().getStringExtra("refer"))) {
                refer = getIntent().getStringExtra("refer");
            }
        }

        StatsManager.getInstance().log("lh", new String[]{"refer:" + refer});

        StatsManager.getInstance().flush();
    }

    /**
     * Back does nothing here; only the stop message leaves this screen.
     */
    @Override
    public void onBackPressed() {
        // 启动页屏蔽返回键
    }

    @Override
    public String getRefer() {
        return "plaunch";
    }

    /**
     * Requests the boot ad as AdvertContent and drives the activity's flags and handler from its
     * callbacks.
     */
    public class WaQuAdRequestTask extends RequestTask<AdvertContent> {

        AdvertContent mAdContent;

        public AdvertContent getAdContent() {
            return mAdContent;
        }


        private boolean isLoadCompleted;

        private boolean isLoadCompleted() {
            return isLoadCompleted;
        }

        @Override
        protected String generalUrl() {
            // The URL is built from the default request params and the boot-ad endpoint.
            return ApiUrls.buildUrl(new RequestParams().getParams(), ApiUrls.BOOT_AD_URL);
        }

        @Override
        protected void onAuthFailure(int errCode) {
            loadWqAdFailed();
        }

        @Override
        protected void onError(int errCode, RequestError error) {
            loadWqAdFailed();
        }

        @Override
        protected void onSuccess(AdvertContent content) {
            isLoadCompleted = true;
            mAdContent = content;
            // A null or unsuccessful reply is flagged as failed; showWqSplashAd then falls back to
            // jump().
            if (mAdContent == null || !mAdContent.success) {
                wqAdLoadFailed = true;
            }

            // After the timeout the reply is only stored, because the timeout path has already
            // called jump().
            if (!isRequestTimeOut) {
                if (isShowWqAd) {
                    mHandler.removeMessages(INIT_REQUEST_TIME_OUT);
                    showWqSplashAd();
                } else if (bdAdLoadFailed) {
                    mHandler.removeMessages(INIT_REQUEST_TIME_OUT);
                    showWqSplashAd();
                }
            }
        }

        private void showWqSplashAd() {
            if (isFinishing()) {
                return;
            }
            if (mAdContent != null && mAdContent.success) {

                //判断是否有需要展现的广告
                if (mAdContent.waquAdvert != null && StringUtils.isNotEmpty(mAdContent.waquAdvert.imageUrl)) {
                    ImageView logoView = new ImageView(mContext);
                    // Full width, with height screen width * 16 / 9; for example, 1080 px wide
                    // gives 1920 px.
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            ViewUtils.getScreenWidth(mContext) * 16 / 9);
                    logoView.setScaleType(ImageView.ScaleType.FIT_XY);
                    logoView.setLayoutParams(layoutParams);
                    // Any earlier child is removed, so the container holds only this image.
                    mAdRlayout.removeAllViews();
                    mAdRlayout.addView(logoView);

                    if (!NetworkMonitor.getInstance().isConnected()) {
                        LoadingUtils.showLoadingImage(R.drawable.bg_video_loading);
                    }
                    LoadingUtils.loadImage(mAdContent.waquAdvert.imageUrl, logoView, R.drawable.transparent);
                    LogUtils.d("-------------url = " + mAdContent.waquAdvert.imageUrl);
                    // The countdown starts right after the image load is requested.
                    adOnPrepared("waqu", mAdContent.waquAdvert.adid);
                    mAdRlayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            StatsManager.getInstance()
                                    .log("adcli", new String[]{"refer:" + getRefer() + "_waqu",
                                            "adid:" + mAdContent.waquAdvert.adid, "rseq:" + getReferSeq()});
                            doAdAction(mAdContent.waquAdvert);
                        }
                    });
                } else {
                    // A successful reply without an ad or image url leads to the normal 2 s wait.
                    jump();
                }
            } else {
                jump();
            }
        }

        private void loadWqAdFailed() {
            if (isFinishing()) {
                return;
            }
            // Both error callbacks end here. If the timeout has not fired, it is cancelled and
            // jump() runs; otherwise nothing more happens.
            isLoadCompleted = true;
            wqAdLoadFailed = true;
            if (isShowWqAd) {
                if (!isRequestTimeOut) {
                    mHandler.removeMessages(INIT_REQUEST_TIME_OUT);
                    jump();
                }
            } else {
                // Outside ad mode, jump() also needs bdAdLoadFailed to be set.
                if (!isRequestTimeOut && bdAdLoadFailed) {
                    mHandler.removeMessages(INIT_REQUEST_TIME_OUT);
                    jump();
                }
            }
        }
    }
}
