/*
 * Adds a small overlay to an activity's window manager, in the bottom-right corner, and lets the
 * caller update it. The constructor inflates the layout and adds it right away, with the tip count
 * and bubble hidden. setTipCount, showBubble and setFloatVisibility then change what is visible.
 * removeFloat takes the overlay off the window manager again.
 */
package unnamed;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanterel.android.vertical_3_langrensha.R;

/**浮动窗口。
 * 
 * */
public class FloatingWindow {

    private Activity activity;
	private WindowManager windowManager;

	private RelativeLayout floatLayout;
	private TextView tipView;
	private ImageView bubbleView;
	
	public FloatingWindow(Activity activity) {
		this.activity = activity;
		createFloat();
	}
	/**创建浮动窗口
	 * */
	private void createFloat() {
		windowManager = activity.getWindowManager();
        WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();
        wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        wmParams.format = PixelFormat.RGBA_8888;
        // The overlay is not focusable, so key events keep going to the activity beneath.
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // 调整悬浮窗口到右下角
        wmParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        // 距右下角的偏移
        wmParams.x = ViewUtils.dipToPx(activity, 10);
        // With right-bottom gravity, x and y are offsets from the right and bottom edges: 10 dp
        // and 80 dp, converted to pixels.
        wmParams.y = ViewUtils.dipToPx(activity, 80);

        // 设置悬浮窗口长宽数据
        wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        
        LayoutInflater inflater = LayoutInflater.from(activity);
        // The layout is inflated without a parent, so its own root size attributes are ignored;
        // wmParams supplies wrap_content width and height.
        floatLayout = (RelativeLayout) inflater.inflate(R.layout.include_fb_floating_ws, null);
        tipView = (TextView) floatLayout.findViewById(R.id.tv_tip_size);
        bubbleView = (ImageView) floatLayout.findViewById(R.id.iv_bubble);
        tipView.setVisibility(View.GONE);
        bubbleView.setVisibility(View.GONE);
        
        windowManager.addView(floatLayout, wmParams);
	}
	/**获取气泡图标
	 * */
	public ImageView getBubbleView(){
		return bubbleView;
	}
	/**设置提示数字
	 * */
	public void setTipCount(int number){
		// Zero hides the count. Any other value, negative included, is shown as text, e.g. 3 shows
		// "3".
		if (number == 0) {
			tipView.setVisibility(View.GONE);
		} else {
			tipView.setVisibility(View.VISIBLE);
			tipView.setText(String.valueOf(number));
		}
	}
	/**显示或隐藏浮动窗口。
	 * */
	public void setFloatVisibility(int visibility) {
		floatLayout.setVisibility(visibility);
	}
	/**显示气泡
	 * */
	public void showBubble() {
		bubbleView.setVisibility(View.VISIBLE);
	}
	/**移除浮动窗口。
	 * */
	public void removeFloat(){
		if (floatLayout != null) {
			// Exceptions from removeView, such as removing the overlay a second time, are logged
			// rather than thrown.
			try {
				windowManager.removeView(floatLayout);
			} catch (Exception e) {
				LogUtils.e(e);
			}
		}
	}
}
