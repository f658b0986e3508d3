/*
 * Dialog subtype that TipDialogBuilder fills in; it adds nothing to Dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

/**
 * 提示对话框，由 TipDialogBuilder 创建。
 */
public class TipDialog extends Dialog {

	public TipDialog(Context context) {
		super(context);
	}
}
