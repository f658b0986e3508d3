/*
 * Gathers the string keys under which the app stores flags and values in preferences, plus action
 * names, extra names, separators and small numeric codes shared across classes. Only the string
 * values matter at runtime. A key read through PrefUtils, as AppInitializer does with
 * NEED_CLEAR_USER_ZERO_KEY and AD_SWITCH_KEY, finds data only if it was written under the same
 * value, so changing a value orphans whatever was saved under the old one. Several keys share the
 * same comment yet have different values, so each is a separate entry.
 */
package unnamed;

/**
 * SP Key
 */
public class Constants {

	/**根话题id*/
	public static final String ROOT_TOPIC_IDS_KEY = "app_root_topic_ids";

	/**根话题同步时间*/
	public static final String ROOT_TOPIC_SYNC_TIME_KEY= "root_topic_synch_time";

	/**记录播放是否切换连续下集*/
	public static final String SWITCH_CHILD_COUNT_KEY = "flag_switch_child_count";

	/**登陆或第一次启动，同步数据返回结果*/
	public static final String SYNC_DATA_RESULT_KEY = "flag_sync_data_result";

	/**检查sid是否有效的时间*/
	public static final String CHECK_SID_DAY_KEY = "flag_check_sid_day";

	/**是否需要检查sid是否有效*/
	public static final String NEED_CHECK_SID_KEY = "flag_need_check_sid";

	/**同步创建并且订阅了的歌单,用于判断是否需要同步*/
	public static final String SYNC_TRAN_PL_KEY = "sync_tran_pl";

	/**同步创建并且订阅了的专辑,用于判断是否需要同步*/
	public static final String SYNC_TRAN_ALBUM_KEY = "sync_tran_album";

	/**播放分辨率问题*/
	public static final String PLAY_RESOLUTION_KEY = "flag_play_resolution";
	/**第一次进入topic*/
	public static final String FIRST_ENTER_TOPIC_KEY = "flag_first_enter_topic";
	/**第一次进入playlist*/
	public static final String FIRST_ENTER_PLAYLIST_KEY = "flag_first_enter_playlist";
	/**第一次进入keep video*/
	public static final String FIRST_ENTER_KEEP_VIDEO_KEY = "flag_first_enter_keep_video";
	/**第一次进入his video*/
	public static final String FIRST_ENTER_HIS_VIDEO_KEY = "flag_first_enter_his_video";
	/**第一次进入main*/
	public static final String FIRST_ENTER_MAIN_KEY = "flag_first_enter_main";
	/**查找视频信息是否成功*/
	public static final String FIND_VIDEO_SUCCESS_KEY = "flag_find_video_success";

	/**同步数据状态*/
	public static final String SYNC_DATA_STATUS_KEY = "flag_sync_data_status";

	/**sync video data of local uid next time*/
	public static final String UID_UNSYNC_VIDEO_DATA_KEY = "flag_uid_unsync_video_data";

	/**sync his data of local uid next time*/
	public static final String UID_UNSYNC_HIS_DATA_KEY = "flag_uid_unsync_his_data";

	/**sync sub data of local uid next time*/
	public static final String UID_UNSYNC_TOPIC_DATA_KEY = "flag_uid_unsync_topic_data";

	/**update time which needed to clear zero item*/
	public static final String NEED_CLEAR_ZERO_KEY = "flag_need_clear_zero";
	/**update time which needed to clear zero item of user*/
    public static final String NEED_CLEAR_USER_ZERO_KEY = "flag_need_clear_user_zero";

    /**flag of switch player on mobile net*/
    public static final String SWITCH_MOBILE_PLAY_KEY = "flag_switch_mobile_play";

    /**上传本地wids是否成功*/
    public static final String UPLOAD_LOCAL_WIDS_SUCCESS_KEY = "flag_upload_local_wids_success";

	/**启动刷新数据间隔*/
	public static final String BOOTSTRAP_GENERAL_KEY = "flag_bootstrap_general";
    /**启动刷新数据间隔*/
	public static final String BOOTSTRAP_GENERAL_PL_KEY = "flag_bootstrap_general_pl";
	/**启动刷新数据间隔*/
	public static final String BOOTSTRAP_GENERAL_ALBUM_KEY = "flag_bootstrap_general_album";
	/**每组wid ，切割字符*/
	public static final String TILDE_SEPARATOR = "~";

	/**
	 * Each value equals the number in its name, and no two are the same. Code that compares
	 * against them can tell them apart only while that stays so.
	 */
	public static final int REQUEST_CODE_105 = 105;
	public static final int REQUEST_CODE_106 = 106;
	public static final int REQUEST_CODE_107 = 107;
	public static final int REQUEST_CODE_115 = 115;
	public static final int REQUEST_CODE_116 = 116;
	public static final int REQUEST_CODE_117 = 117;
	public static final int REQUEST_CODE_119 = 119;
	public static final int REQUEST_CODE_120 = 120;
	
	public static final String SP_KEY_C_S = "sp_c_s";
	
	/**banner ss/推荐关键字**/
	public static final String P_C = "sp_p_c";
	/**直播是否正在进行**/
	public static final String Z_V_C = "sp_z_v_c";
	
	/**分析池搜索搜素提示关键字 **/
	public static final String K_V_C = "sp_k_v_c";
	
	/**推荐标签和置顶话题的sp**/
	public static final String R_T_C = "sp_r_t_c";
	
	/**启动10s内 记录播放视频来源**/
	public static final String P_H_O_D = "sp_p_h_o_d";
	
	/**首日下载播放视频时间时长记录**/
	public static final String PLAY_I_T_KEY = "play_i_t";
	
	/**广告开关**/
	public static final String AD_SWITCH_KEY = "sp_ad_switch";
	
	/**搜索显示开关**/
	public static final String SEARCH_SHOW_SWITCH_KEY = "sp_search_show_switch";
	
	/**tab四热点地址**/
    public static final String HOT_TAB_URL_KEY = "sp_hot_tab_url";
	
	/**Tab四分析池url**/
	public static final String CONFIG_TAB_URL_KEY = "sp_config_tab_url";
	
	/**时间戳**/
	public static final String FLAG_Z_P_S_T_KEY = "flag_z_p_s_t";
	
	/**tab3 name**/
	public static final String TAB_THIRD_NAME_KEY = "tab_third_name";
	/**tab3 url**/
	public static final String TAB_THIRD_URL_KEY = "tab_third_url";
	/**tab3 pic_url**/
	public static final String TAB_THIRD_PIC_KEY = "tab_third_pic";
	/**tab4 name**/
	public static final String TAB_FORTH_NAME_KEY = "tab_forth_name";
	/**tab4 url**/
	public static final String TAB_FORTH_URL_KEY = "tab_forth_url";
	/**tab4 pic_url**/
	public static final String TAB_FORTH_PIC_KEY = "tab_forth_pic";

	/**启动刷新数据间隔*/
	public static final String BOOTSTRAP_GENERAL_OFFLINE_PL_KEY = "flag_bootstrap_general_offline_pl";
	/**启动刷新数据间隔*/
	public static final String BOOTSTRAP_GENERAL_OFFLINE_ALBUM_KEY = "flag_bootstrap_general_offline_album";
	/**标记是否需要上传本地wids给服务器*/
	public static final String NEED_UPLOAD_LOCAL_WIDS_KEY = "flag_need_upload_local_wids_for_update";

	/**搜索热词*/
	public static final String HOT_KEYS_KEY = "flag_hot_keys";

	/**标示上一次请求主数据的时间*/
	public static final String LAST_REQUEST_HOME_DATA_KEY = "flag_last_request_home_data";

	/**标示更新个人中心上传视频的数量*/
	public static final String UPDATE_VIDEO_COUNT_KEY = "flag_update_video_count";

	/**推送条目*/
	public static final String PUSH_NUMBER_KEY = "flag_push_number";

	/**首页是否显示过*/
	public static final String HAS_SHOW_IN_MAIN_KEY = "flag_has_show_in_main";

	/**话题页是否显示过*/
	public static final String HAS_SHOW_IN_TOPIC_KEY = "flag_has_show_in_topic";

	/**播放列表页是否显示过*/
	public static final String HAS_SHOW_IN_PLAYLIST_KEY = "flag_has_show_in_playlist";
    //是否显示topic标签
	public static final String TOPIC_SHOW_FLAG_KEY = "topic_show_flag";
	/**是否强制安装app*/
	public static final String APP_FORCE_RECOMM_KEY = "app_force_recomm";
	/**
	 * These keys are stored alongside APP_FORCE_RECOMM_KEY. All four values share the
	 * "app_force_recomm" prefix but are separate keys, each holding its own value.
	 */
	public static final String APP_FORCE_RECOMM_WID_KEY = "app_force_recomm_wid";
	public static final String APP_FORCE_RECOMM_PID_KEY = "app_force_recomm_pid";
	public static final String APP_FORCE_RECOMM_PROFILE_KEY = "app_force_recomm_profile";
	/**强制安装app的标示*/
	public static final String FORCE_INSTALL_TAG_KEY = "force_install_tag";
	/**强制安装历史记录*/
	public static final String APP_FORCE_RECOMM_HIS_KEY = "app_force_recomm_his";

	/**获取广告条目数据*/
	public static final String AD_CONTROLLER_RESPONSE_KEY = "ad_controller_response";

	/**分享成功的广播*/
	public static final String ACTION_SHARE_SUCCESS = "action_share_success";

	/**微信登录成功的广播*/
	public static final String ACTION_WX_LOGIN_SUCCESS = "action_wx_login_success";

	/**微信登录取消的广播*/
	public static final String ACTION_WX_LOGIN_CANCEL = "action_wx_login_cancel";

	/**播放列表更新的广播*/
    public static final String ACTION_PLAYLIST_UPDATE = "action_playlist_update";

	public static final int CODE_100 = 100;
	public static final int CODE_101 = 101;
	public static final int CODE_102 = 102;
	public static final int CODE_103 = 103;

	/**
	 * This is one separator character, like TILDE_SEPARATOR and SEMICOLON_SEPARATOR. None of "#",
	 * "~" or ";" is a regex metacharacter, so String.split can use them without escaping.
	 */
	public static final String HASH_SEPARATOR = "#";

	//user
	public static final String TEXT_SIZE_STYLE_KEY = "text_size_style";//大字打开后存放的key。
	public static final String TEXT_SIZE_NORMAL_KEY = "text_size_normal";//默认key，记住用户选择的字体，默认显示。

	public static final String GENERAL_MEN_KEY = "general_men";//用户性别:男:boy
	public static final String GENERAL_WOMEN_KEY = "general_women";//用户性别:女:girl
	public static final String GENERAL_AGED_KEY = "general_aged";//用户年龄
	public static final String GENERAL_CHILD_KEY = "general_child";//儿童锁的开关
	public static final String GENERAL_AND_KEY = "general_and";	//儿童锁密码的key。

	//push 绑定别名为cid
	public static final String PUSH_BIND_CID_KEY = "push_bind_cid_value";//推送的别名绑定CID存放的key

	public static final String SEMICOLON_SEPARATOR = ";";

	public static final String AD_CODE_1 = "2086811";
	public static final String AD_CODE_2 = "2088595";
	public static final String AD_CODE_3 = "2081116";
	public static final String AD_CODE_4 = "2281252";
	/**
	 * Each EXTRA_ value is its constant name in lower case. Sender and receiver must use the same
	 * constant for a value to be found.
	 */
	public static final String EXTRA_VIDEO = "extra_video";
	public static final String EXTRA_MESSAGE = "extra_message";
	public static final String EXTRA_TOPIC_CHANGE_LIKE = "extra_topic_change_like";
	public static final String EXTRA_PLAYLIST = "extra_playlist";
	public static final String EXTRA_TOPIC = "extra_topic";
	public static final String EXTRA_ALBUM = "extra_album";

	public static final int PAGE_TYPE_0 = 0;
	public static final int PAGE_TYPE_1 = 1;
	public static final int PAGE_TYPE_2 = 2;
	public static final int PAGE_TYPE_3 = 3;
	
	/**在播放完一个视频后自动开始播放下一个视频*/
	public static final String AUTO_PLAY_NEXT_KEY = "flag_auto_play_next";
	/**意见反馈联系方式**/
	public static final String FEEDBACK_CONTACT_KEY = "flag_feedback_contact";

	/**上次app被启动的日期*/
	public static final String LATEST_LAUNCH_DATE_KEY = "flag_latest_launch_date";
	public static final String FETCH_FEEDBACK_INFO_KEY = "flag_fetch_feedback_info";
	
	public static final String KEEP_DOWN_NOTICE_KEY = "flag_keep_down_notice";
	
	/**播放页预览时静音**/
	public static final String PRE_VIEW_MUTE_KEY = "flag_pre_view_mute";
	/**播放页是否自动旋转**/
	public static final String PRE_AUTO_ROTATE_KEY = "flag_pre_auto_rotate";
	/**app启动次数**/
	public static final String APP_LAUNCH_COUNT_KEY = "flag_app_launch_count";
    /**是否验证身份**/
    public static final String CHECK_IDENTITY_KEY = "flag_check_identity";
}
