/*
 * Builds a dialog with a title and a left and a right button from one layout. The Builder collects
 * the title, the cancelable flag and each button's text and listener. create() sets up the layout,
 * binds the title and both buttons, and returns the dialog without showing it. Every button click
 * runs its listener, if there is one, and then dismisses the dialog.
 */
package com.lanterel.android.vertical_3_langrensha.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.lanterel.android.vertical_3_langrensha.R;

/**
 * 标题加左右两个按钮的对话框。
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context mContext;
        private String mTitle;
        /**
         * Defaults to true, so the back key closes the dialog unless setCancelable(false) is
         * called.
         */
        private boolean mCancelable = true;
        private String mLeftText;
        private String mRightText;
        private DialogInterface.OnClickListener mLeftListener;
        private DialogInterface.OnClickListener mRightListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public Builder setLeftButton(String text, DialogInterface.OnClickListener listener) {
            mLeftText = text;
            mLeftListener = listener;
            return this;
        }

        public Builder setRightButton(String text, DialogInterface.OnClickListener listener) {
            mRightText = text;
            mRightListener = listener;
            return this;
        }

        public CustomDialog create() {
            CustomDialog dialog = new CustomDialog(mContext);
            // Must come before setContentView, because Android rejects a window feature request
            // once content is added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_custom);
            dialog.setCancelable(mCancelable);
            ((TextView) dialog.findViewById(R.id.tv_dialog_title)).setText(mTitle);
            // The left button reports BUTTON_NEGATIVE and the right one BUTTON_POSITIVE as the
            // which argument, so one listener shared by both buttons can tell them apart.
            bind(dialog, R.id.btn_dialog_left, mLeftText, mLeftListener, DialogInterface.BUTTON_NEGATIVE);
            bind(dialog, R.id.btn_dialog_right, mRightText, mRightListener, DialogInterface.BUTTON_POSITIVE);
            return dialog;
        }

        private void bind(final CustomDialog dialog, int id, String text,
                          final DialogInterface.OnClickListener listener, final int which) {
            // The button is looked up by id inside the dialog's own layout, so create() must have
            // set the content view first.
            Button button = (Button) dialog.findViewById(id);
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null listener is allowed, and the button then only dismisses the dialog.
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    }
                    // Dismiss runs after the listener, so the listener still sees the dialog open.
                    dialog.dismiss();
                }
            });
        }
    }
}
