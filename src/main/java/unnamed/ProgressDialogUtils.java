/*
 * Shows progress dialogs through ProgressDialog.show and dismisses them. The
 * showIndeterminateProgress overloads pass indeterminate true, and the showProgress overloads pass
 * false. The int overloads first resolve their strings through context.getString. Every show call
 * creates and displays the dialog before returning it.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

public class ProgressDialogUtils {

	public static ProgressDialog showIndeterminateProgress(Context context, String message) {
		// This four-argument show makes the dialog non-cancelable, so it stays until it is
		// dismissed in code.
		return ProgressDialog.show(context, null, message, true);
	}

	public static ProgressDialog showIndeterminateProgress(
			Context context, String title, String message) {
		return ProgressDialog.show(context, title, message, true);
	}

	public static ProgressDialog showIndeterminateProgress(Context context, int resId) {
		return ProgressDialog.show(context, null, context.getString(resId), true);
	}

	public static ProgressDialog showIndeterminateProgress(
			Context context, int titleResId, int messageResId) {
		return ProgressDialog.show(context, context.getString(titleResId),
				context.getString(messageResId), true);
	}

	public static ProgressDialog showProgress(Context context, String message) {
		return ProgressDialog.show(context, null, message, false);
	}

	public static ProgressDialog showProgress(
			Context context, String title, String message) {
		return ProgressDialog.show(context, title, message, false);
	}

	public static ProgressDialog showProgress(Context context, int resId) {
		return ProgressDialog.show(context, null, context.getString(resId), false);
	}

	public static ProgressDialog showProgress(
			Context context, int titleResId, int messageResId) {
		return ProgressDialog.show(context, context.getString(titleResId),
				context.getString(messageResId), false);
	}

	public static void dismissProgress(ProgressDialog dialog) {
		if (dialog != null) {
			// A null dialog is ignored, and exceptions from dismiss are logged instead of thrown.
			try {
				dialog.dismiss();
			} catch (Exception e) {
				LogUtils.e(e);
			}
		}
	}
}
