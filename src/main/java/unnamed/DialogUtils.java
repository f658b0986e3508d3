/*
 * Builds and shows the app's dialogs: a two-button custom dialog, a plain alert whose message
 * scrolls, and a tip dialog with an icon and one button. Each method returns null without building
 * anything when the context is an Activity that is finishing. Otherwise it returns the dialog so
 * the caller can dismiss it later. showAlertDialog can also return a dialog that was created but
 * not shown.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanterel.android.vertical_3_langrensha.ui.widget.CustomDialog;

public class DialogUtils {

	/**
	 * Shows a custom dialog
	 *
	 * @param context
	 * @param title
	 * @param okText
	 * @param cancelText
	 * @param okListener
	 * @param cancelListener
	 * @return
	 */
	public static CustomDialog showCustomDialog(Context context, String title,String okText,String cancelText,
			DialogInterface.OnClickListener okListener,DialogInterface.OnClickListener cancelListener) {
		// Returning null here avoids opening a window for an activity that is going away; callers
		// must handle the null.
		if (context instanceof Activity && ((Activity) context).isFinishing()) {
			return null;
		}

		CustomDialog.Builder dialogBuilder = new CustomDialog.Builder(context);
		dialogBuilder.setTitle(title);
		dialogBuilder.setCancelable(true);
		// The OK text and listener go on the right button, the cancel pair on the left.
		dialogBuilder.setRightButton(okText, okListener);
		dialogBuilder.setLeftButton(cancelText, cancelListener);
		CustomDialog dialog = dialogBuilder.create();
		dialog.show();
		return dialog;
	}

	public static AlertDialog showAlertDialog(Context context, String title, CharSequence msg, String okText,
			DialogInterface.OnClickListener okListener, String cancelText, DialogInterface.OnClickListener cancelListener) {
		// This short form always makes the dialog cancelable.
		return showAlertDialog(context, title, msg, true, okText, okListener, cancelText, cancelListener);
	}
	/**
	 * 显示AlertDialog
	 * @param context
	 * @param title
	 * @param msg
	 * @param cancelable
	 * @param okText
	 * @param okListener
	 * @param cancelText
	 * @param cancelListener
	 * @return
	 */
	public static AlertDialog showAlertDialog(Context context, String title, CharSequence msg, boolean cancelable, String okText,
                                              final DialogInterface.OnClickListener okListener, String cancelText, final DialogInterface.OnClickListener cancelListener) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return null;
        }

        AlertDialog.Builder dlgBuilder = new AlertDialog.Builder(context);
        // This value is overwritten by setCancelable(cancelable) further down, so the argument
        // decides.
        dlgBuilder.setCancelable(true);
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        // The message sits in a ScrollView inside a vertical LinearLayout, so a long message can
        // be scrolled.
        ScrollView sv = new ScrollView(context);
        sv.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView txtMsg = new TextView(context);
        txtMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // Padding is in raw pixels, not dp: 30 on the left and top, 20 on the right and bottom.
        int pad = 30;
        txtMsg.setPadding(pad, pad, pad - 10, pad - 10);
		txtMsg.setText(msg);
        txtMsg.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        sv.addView(txtMsg);
        container.addView(sv);
        dlgBuilder.setView(container);
        dlgBuilder.setTitle(title);
        dlgBuilder.setCancelable(cancelable);
        // A button is added only when its text is non-empty, so passing empty text for both gives
        // a dialog without buttons.
        if (StringUtils.isNotEmpty(okText)) {
            dlgBuilder.setPositiveButton(okText, okListener);
        }
        if (StringUtils.isNotEmpty(cancelText)) {
            dlgBuilder.setNegativeButton(cancelText, cancelListener);
        }
        AlertDialog alertDialog = dlgBuilder.create();
        // The dialog is shown only for a live Activity. With any other context it is returned
        // unshown, and the caller must call show().
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
        	alertDialog.show();
        }
        return alertDialog;
    }

	public static TipDialog showLoadingDialog(Context context, String title, String message, int cancelButtonResId, String buttonText, int iconResId, final DialogInterface.OnClickListener listener) {
		if (context instanceof Activity && ((Activity) context).isFinishing()) {
			return null;
		}

		TipDialogBuilder builder = new TipDialogBuilder(context);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setButtonText(buttonText);
		builder.setIconResId(iconResId);
		builder.setCancelable(true);
		builder.setButton(cancelButtonResId, listener);
		TipDialog loadingDialog = builder.create();
		// The dialog is already showing when it is returned; the reference is only needed to
		// dismiss it.
		loadingDialog.show();
		return loadingDialog;
	}
}
