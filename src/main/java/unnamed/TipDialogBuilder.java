/*
 * Holds dialog settings set through chained setters. create() then puts the dialog_tip layout into
 * a new TipDialog and applies the settings to it. Each create() builds a separate dialog from the
 * current settings. The single button calls the optional listener as the positive button and then
 * dismisses the dialog.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanterel.android.vertical_3_langrensha.R;

/**
 * 构建 TipDialog：图标、标题、内容和一个按钮。
 */
public class TipDialogBuilder {

	private final Context context;
	private String title;
	private String message;
	private String buttonText;
	/**
	 * 0 means unset, so the layout's own icon is kept.
	 */
	private int iconResId;
	/**
	 * Dialogs can be cancelled unless this is set to false.
	 */
	private boolean cancelable = true;
	/**
	 * 0 means unset, so the layout's button background is kept.
	 */
	private int buttonBackgroundResId;
	private DialogInterface.OnClickListener listener;

	public TipDialogBuilder(Context context) {
		this.context = context;
	}

	public TipDialogBuilder setTitle(String title) {
		this.title = title;
		return this;
	}

	public TipDialogBuilder setMessage(String message) {
		this.message = message;
		return this;
	}

	public TipDialogBuilder setButtonText(String buttonText) {
		this.buttonText = buttonText;
		return this;
	}

	public TipDialogBuilder setIconResId(int iconResId) {
		this.iconResId = iconResId;
		return this;
	}

	public TipDialogBuilder setCancelable(boolean cancelable) {
		this.cancelable = cancelable;
		return this;
	}

	public TipDialogBuilder setButton(int backgroundResId, DialogInterface.OnClickListener listener) {
		this.buttonBackgroundResId = backgroundResId;
		this.listener = listener;
		return this;
	}

	public TipDialog create() {
		final TipDialog dialog = new TipDialog(context);
		// Must come before setContentView; Android rejects window features requested after the
		// content is set.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_tip);
		dialog.setCancelable(cancelable);
		((TextView) dialog.findViewById(R.id.tv_tip_title)).setText(title);
		((TextView) dialog.findViewById(R.id.tv_tip_message)).setText(message);
		if (iconResId != 0) {
			((ImageView) dialog.findViewById(R.id.iv_tip_icon)).setImageResource(iconResId);
		}
		Button button = (Button) dialog.findViewById(R.id.btn_tip);
		button.setText(buttonText);
		if (buttonBackgroundResId != 0) {
			button.setBackgroundResource(buttonBackgroundResId);
		}
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener is optional, and the dialog is dismissed after it runs or when it
				// is absent.
				if (listener != null) {
					listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
				}
				dialog.dismiss();
			}
		});
		return dialog;
	}
}
