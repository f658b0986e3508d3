/*
 * Holds the absolute endpoint URLs the app calls and builds GET request URLs from them. Most
 * endpoints are formed once, at class initialization, by appending a path to the host returned by
 * getApiHost. That host is either the built-in default or a host saved in preferences. The few
 * literal URLs near the top never follow that choice. buildUrl then takes such a URL and a list of
 * name/value pairs, such as those collected by RequestParams, and appends them as an encoded query
 * string.
 */
package unnamed;

import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Api urls.
 */
public class ApiUrls {

	/**
	 * Default API host, and the fallback of getApiHost. It is a compile-time constant, so it
	 * already has its value while the host-derived fields below are being initialized. It ends
	 * with "/" because endpoint paths are appended to it without a separator.
	 */
	public static final String WAQU_HOST = "http://www.vendor.example/";
    /**
     * Literal URLs like this one, and the feedback and update URLs below, carry their own host and
     * are not affected by the host preference read in getApiHost.
     */
    public static final String LOCAL_DNS_URL ="http://trace-ldns.ksyun.com/getlocaldns";
	/**强制安装第三方包URL
	 * */
    public static final String FORCE_APP_URL = "http://appupdate.vendor.example/m/forceapp.json";
	public static final String IP_HOST_A = "http://203.0.113.1/";
    public static final String IP_HOST_B = "http://203.0.113.2/";
	/**意见反馈**/
	public static final String FEEDBACK_SEND_URL ="http://feedback.vendor.example/send.json";
	public static final String FEEDBACK_LIST_URL ="http://feedback.vendor.example/lm.json";
	public static final String FEEDBACK_USER_MSG_URL ="http://feedback.vendor.example/user_msg.json";
	public static final String FEEDBACK_FETCH_COUNT_URL ="http://feedback.vendor.example/fetch_new_count.json";
	
	public static final String APP_UPDATE_URL = "http://appupdate.vendor.example/m/and";
	/**伴侣应用安装包**/
	public static final String COMPANION_APK_URL = "http://appupdate.vendor.example/m/companion.apk";
	/**
	 * A pattern with one %s, meant to be filled with String.format; used as is, the placeholder
	 * stays in the URL.
	 */
	public static final String TOPIC_ICON_URL = "http://img.vendor.example/topics/icon/%s.jpg";
	/**Baidu热搜**/
    public static final String BAIDU_HOT_URL = "http://entry.baidu.com/rp/hot?mobile=true&di=YOUR_BAIDU_DI&tus=YOUR_BAIDU_DI_txt%7CYOUR_BAIDU_DI_img&url=http%3A%2F%2Fwww.vendor.example";
	// －－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－
    //通用接口
	public static final String HOME_VIDEO_URL = ApiUrls.getApiHost() + "v4/recommv5/homeVideo.json";
	//分析池话题
	/**话题首页推荐接口**/
	public static final String TOPIC_HOME_URL = ApiUrls.getApiHost() + "v4/recommv5/topicHome.json";
	//分析池搜索
	public static final String SEARCH_SRCHN_URL = ApiUrls.getApiHost() + "v4/search/srchn.json";
	/**
	 * Like every field built from getApiHost(), this string is computed only once, when ApiUrls is
	 * first initialized. A host saved to preferences later takes effect for these fields only in a
	 * new process.
	 */
	public static final String SEARCH_SS_URL = ApiUrls.getApiHost() + "v4/search/ss.json";
	public static final String SEARCH_LIKED_PL_URL = ApiUrls.getApiHost() + "v4/search/slikedpl.json";
	public static final String HOT_QUERY_URL = ApiUrls.getApiHost() + "v4/search/hotquery.json";
	//猜你喜欢
	public static final String VRV_CARDS_URL = ApiUrls.getApiHost() + "v4/recommv5/vrvCards.json";
	public static final String QUDAN_FLAG_URL = ApiUrls.getApiHost() + "v4/user/qudanFlag.json";
	//video
	public static final String VIDEO_INFO_URL = ApiUrls.getApiHost() + "v4/video/getVideoInfo.json";
	//user
	public static final String USER_LIKE_URL = ApiUrls.getApiHost() + "v4/user/like.json";
	public static final String APP_CONFIG_URL = ApiUrls.getApiHost() + "v4/config/appconfig.json";
	
	/**与服务器同步喜欢列表***/
	public static final String SYNC_LIKE_URL = ApiUrls.getApiHost() + "v4/user/v5synclike.json";
	/**上传用户喜欢的话题**/
	public static final String UPLOAD_LIKE_TOPIC_URL = ApiUrls.getApiHost() + "v4/user/uploadliketopic.json";

	//topic
	/**首页专辑和歌单矩阵**/
	public static final String TOPIC_MATRIX_URL = ApiUrls.getApiHost() + "v4/topic/matrix.json";
	public static final String TOPICS_URL = ApiUrls.getApiHost() + "v4/recommv5/topics.json";
	public static final String RECOMM_TOPICS_URL = ApiUrls.getApiHost() + "v4/topic/recommTopics.json";
	public static final String TOPIC_START_PAGE_URL = ApiUrls.getApiHost() + "v4/topic/startPage.json";
	public static final String TOPIC_NAVIGATION_URL = ApiUrls.getApiHost() + "v4/topic/navigation.json";
	public static final String LIKE_CATEGORY_URL = ApiUrls.getApiHost() + "v4/user/likecategory.json";
	public static final String SPECIAL_URL = ApiUrls.getApiHost() + "v4/user/special.json";
    /**用户订阅Qudan***/
    public static final String QUDAN_SUBSCRIBED_URL = ApiUrls.getApiHost() + "v4/user/qudanSubscribed.json";
    /**取单个屈单视频****/
    public static final String QUDAN_VIDEOS_URL = ApiUrls.getApiHost() + "v4/qudan/videos.json";
    /**取单个屈单所有视频列表****/
    public static final String QUDAN_ZHUANJIS_URL = ApiUrls.getApiHost() + "v4/qudan/zhuanjis.json";
    /**获取关联qudan****/
    public static final String RELATED_QUDANS_URL = ApiUrls.getApiHost() + "v4/qudan/relatedQudans.json";
    /**获取用户制作屈单****/
    public static final String USER_MAKE_QUDAN_URL = ApiUrls.getApiHost() + "v4/user/getUserMakeQudan.json";
    /**添加qudan****/
    public static final String ADD_QD_URL = ApiUrls.getApiHost() + "v4/user/addQD.json";
    /**删除qudan****/
    public static final String DEL_QD_URL = ApiUrls.getApiHost() + "v4/user/delQD.json";
    /**记录用户观看的wid****/
    public static final String QUDAN_RECORD_WATCH_URL = ApiUrls.getApiHost() + "v4/qudan/recordWatchWid.json";
    /**获取专辑屈单****/
    public static final String ZHUANJI_VIDEOS_URL = ApiUrls.getApiHost() + "v4/zhuanji/videos.json";
    /**记录用户观看的专辑wid****/
    public static final String ZHUANJI_RECORD_URL = ApiUrls.getApiHost() + "v4/zhuanji/recordWatchWid.json";
    /**获取用户订阅的分析池， 歌单列表专辑通用的****/
    public static final String SUBSCRIBED_ITEMS_URL = ApiUrls.getApiHost() + "v4/user/subscribedItems2.json";
    /**通知收藏的是否有更新****/
    public static final String SUB_INDICATOR_URL = ApiUrls.getApiHost() + "v4/user/subIndicator.json";
    /**上传推送userinfo*/
    public static final String UPLOAD_PUSH_URL = ApiUrls.getApiHost() + "v4/user/uploadPushInfo.json";
    /**获取收藏条目**/
    public static final String SUBSCRIBED_ITEMS_IN_PLAYER_URL = ApiUrls.getApiHost() +"v4/user/subscribedItemsInPlayer2.json";
    /**获取qudan所有视频**/
    public static final String QUDAN_VIDEO_CARDS_URL = ApiUrls.getApiHost() +"v4/qudan/videoCards.json";
    
    /**登录v********/
    public static final String LOGIN_URL =  ApiUrls.getApiHost() +"v4/user/login.json";
    
    /**退出v*********/
    public static final String LOGOUT_URL = ApiUrls.getApiHost() +"v4/user/logout.json";
    
    /**上传qq信息*********/
    public static final String RECORD_QQ_URL = ApiUrls.getApiHost() +"v4/user/recordqq.json";
    
    /**v4/user/updateprofile.json *******/
    public static final String UPDATE_PROFILE_URL = ApiUrls.getApiHost() +"v4/user/updateprofile.json";
    
    /**v4/user/syncPlayHistory.json *******/
    public static final String SYNC_PLAY_HISTORY_URL = ApiUrls.getApiHost() +"v4/user/syncPlayHistory.json";
    /**v4/user/subNoticeList.json *******/
    public static final String SUB_NOTICE_URL = ApiUrls.getApiHost() + "v4/user/subNoticeList.json";
    /**
     * 启动general.json数据，升级等
     */
    public static final String BOOTSTRAP_GENERAL_URL = ApiUrls.getApiHost() + "v4/bootstrap/general.json";

    /**
     * 广告配置
     */
    public static final String AD_CONFIG_URL = ApiUrls.getApiHost() +"v4/ad/global_ad_config.json";

    /**
     * 获取渠道开关
     */
    public static final String PARTNER_SWITCH_URL = ApiUrls.getApiHost() +"v4/ad/parnterSwitch.json";
    /**sync user like store*/
    public static final String SYNC_USER_LIKE_QUDAN_URL = ApiUrls.getApiHost() + "v4/user/verticalSyncUserLikeQudan.json";
    
    public static final String BOOT_AD_URL = ApiUrls.getApiHost() + "v4/recommv5/waquBootAd.json";
    
    public static final String POSTLIVE_RECOMM_URL = ApiUrls.getApiHost() + "v4/recommv5/postlive_recomm.json";
    public static final String PRE_VIDEO_AD_URL = ApiUrls.getApiHost() + "v4/recommv5/waquPreVideoAd.json";
    /**v直播接口*/
    public static final String VAPP_LIVE_URL = ApiUrls.getApiHost() + "v4/recommv5/vappLive.json";
    /**统计事件*/
    public static final String STATS_URL = ApiUrls.getApiHost() + "v4/stats/log.json";
    /**
     * 获取主域名
     *
     * @return String
     */
    public static String getApiHost() {
        // USE_DEFAULT_HOST pins every request to WAQU_HOST. Otherwise the "app_common_host"
        // preference is read, and WAQU_HOST is returned when that key is absent. A stored host
        // must end with "/", since paths such as "v4/user/login.json" are appended to it directly.
        if (AppConstants.USE_DEFAULT_HOST) {
            return WAQU_HOST;
        } else {
            return PrefUtils.getString("app_common_host", WAQU_HOST);
        }
    }

	/**
	 * Build request url.
	 *
	 * @param params the http parameters
	 * @param url
	 */
    public static String buildUrl(List<NameValuePair> params, String url) {
    	StringBuilder sb = new StringBuilder();
    	// The result starts with the base url; an empty url leaves only the query part, e.g.
    	// "?a=1".
    	if (!StringUtils.isEmpty(url)) {
    		sb.append(url);
		}
        // When DebugUtils.isEmpty reports no parameters, the base url is returned unchanged and
        // nothing is logged.
        if (DebugUtils.isEmpty(params)) {
            return sb.toString();
        }
        for (int i = 0, size = params.size(); i < size; i++) {
            NameValuePair nv = params.get(i);
            // The "?" is written once, when the loop reaches the first pair.
            if (i == 0) {
            	sb.append("?");
			}
            // Pairs whose name or value is empty are dropped entirely, so an empty sid added by
            // RequestParams never appears in the URL.
            if (!StringUtils.isEmpty(nv.getName()) && !StringUtils.isEmpty(nv.getValue())) {
            	// Every kept pair after index 0 is joined with "&".
            	if (i != 0) {
            		sb.append("&");
				}
            	sb.append(nv.getName()).append("=").append(URLEncoder.encode(nv.getValue()));
			}
        }
        url = sb.toString();
        // Every URL built with parameters is written to the debug log in full, including values
        // such as sid.
        LogUtils.d("request url ------> " + url);
        return url;
    }
}
