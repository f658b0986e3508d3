/*
 * Collects the name/value pairs of one request, starting with six common parameters: platform,
 * appName, profile, sid, partner and appVersion. These match CommonParams.putCommonParams, but
 * without uid. Callers append their own pairs and pass getParams() to ApiUrls.buildUrl.
 */
package unnamed;

import com.waqu.android.framework.Application;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class RequestParams{

	/** size **/
	public static final String PARAM_SIZE = "size";
	/** page **/
	public static final String PARAM_PAGE = "page";
	/** start **/
	public static final String PARAM_START = "start";

	public static final int PAGE_SIZE_SMALL = 5;
	public static final int PAGE_SIZE_MEDIUM = 10;
	public static final int PAGE_SIZE_LARGE = 20;

	private ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();

	public RequestParams(){
		params.add(new BasicNameValuePair(CommonParams.PARAM_PLATFORM, AppConstants.PLATFORM));
		params.add(new BasicNameValuePair(CommonParams.PARAM_APP_NAME, AppConstants.APP_NAME));
		params.add(new BasicNameValuePair(CommonParams.PARAM_PROFILE, PrefUtils.getProfile()));
		params.add(new BasicNameValuePair(CommonParams.PARAM_SID, SessionUtils.getSid()));
		params.add(new BasicNameValuePair(CommonParams.PARAM_PARTNER, AppConstants.PARTNER));
		params.add(new BasicNameValuePair(CommonParams.PARAM_APP_VERSION, Application.getInstance().getVersionName()));
	}

	/**
	 * Pairs are appended in order and duplicate keys are kept, so adding "page" twice puts it in
	 * the URL twice.
	 */
	public void addParam(String key,String value){
		params.add(new BasicNameValuePair(key, value));
	}

	public void addParam(String key, long value){
		params.add(new BasicNameValuePair(key, String.valueOf(value)));
	}

	/**
	 * Numbers are turned into text with String.valueOf. For example, addParam("size",
	 * PAGE_SIZE_MEDIUM) adds size=10, and a double 1 adds "1.0".
	 */
	public void addParam(String key, int value){
		params.add(new BasicNameValuePair(key, String.valueOf(value)));
	}

	public void addParam(String key, double value){
		params.add(new BasicNameValuePair(key, String.valueOf(value)));
	}

	/**
	 * Returns the live list, so changes made through it affect this object.
	 */
	public List<NameValuePair> getParams(){
		return params;
	}
	
	/**
	 * Also removes the six common pairs added by the constructor.
	 */
	public void clear(){
		params.clear();
	}
}
