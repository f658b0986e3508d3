package unnamed;

/**
 * App build switches and identity.
 */
public class AppConstants {

	public static final String PLATFORM = "android";
	public static final String APP_NAME = "langrensha";
	public static final String PARTNER = "official";

	/** umeng 统计开关与渠道 */
	public static final boolean UMENG_ENABLED = true;
	/**
	 * Reuses PARTNER, so changing PARTNER changes the channel as well.
	 */
	public static final String UMENG_CHANNEL = PARTNER;

	/** false: ApiUrls.getApiHost() reads the "app_common_host" setting */
	public static final boolean USE_DEFAULT_HOST = false;
}
