/*
 * Robolectric tests for DialogUtils, ProgressDialogUtils and FloatingWindow, each run against a
 * PlayActivity built fresh before every test. Dialog contents are read back through views found by
 * id and through Robolectric shadows. Each button listener appends its name to a shared list, so
 * one assertion checks both which listeners ran and in what order. After clicking an AlertDialog
 * button the main looper is idled before the list is checked, because the platform dialog delivers
 * that click through a posted message.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanterel.android.vertical_3_langrensha.R;
import com.lanterel.android.vertical_3_langrensha.ui.PlayActivity;
import com.lanterel.android.vertical_3_langrensha.ui.widget.CustomDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogUtilsTest {

    /**
     * Created, started and resumed by setup(), so the dialogs attach to a live activity.
     */
    private PlayActivity activity;
    /**
     * JUnit makes a new instance for each test, so the list starts empty every time.
     */
    private final List<String> clicked = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(PlayActivity.class).setup().get();
    }

    /**
     * The dialog and which-button arguments are ignored; only the name is recorded, which tells
     * the listeners apart.
     */
    private DialogInterface.OnClickListener listener(final String name) {
        return (dialog, which) -> clicked.add(name);
    }

    /**
     * If no view has this id, getText is called on null and throws, so a missing view fails the
     * test.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void customDialogPutsOkRightAndCancelLeft() {
        // Positive text and listener go to the right button, negative to the left; clicking right
        // then left must record ok before cancel.
        CustomDialog dialog = DialogUtils.showCustomDialog(activity, "退出?", "确定", "取消", listener("ok"), listener("cancel"));
        assertTrue(dialog.isShowing());
        assertTrue(shadowOf(dialog).isCancelable());
        assertEquals("退出?", text(dialog, R.id.tv_dialog_title));
        assertEquals("确定", text(dialog, R.id.btn_dialog_right));
        assertEquals("取消", text(dialog, R.id.btn_dialog_left));
        dialog.findViewById(R.id.btn_dialog_right).performClick();
        dialog.findViewById(R.id.btn_dialog_left).performClick();
        assertEquals(List.of("ok", "cancel"), clicked);
    }

    @Test
    public void alertDialogScrollsMessageAndAddsOnlyNamedButtons() {
        // An empty negative text leaves that button GONE while the named positive button stays
        // VISIBLE.
        AlertDialog dialog = DialogUtils.showAlertDialog(activity, "提示", "内容", "好", listener("ok"), "", listener("no"));
        assertTrue(dialog.isShowing());
        assertTrue(shadowOf(dialog).isCancelable());
        // The message sits inside a ScrollView, the first child of the dialog's view, so long text
        // can scroll.
        ViewGroup container = (ViewGroup) shadowOf(dialog).getView();
        ScrollView scroll = (ScrollView) container.getChildAt(0);
        assertEquals("内容", ((TextView) scroll.getChildAt(0)).getText().toString());
        assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("ok"), clicked);

        // This overload takes a cancelable flag; false makes the dialog non-cancelable, and the
        // empty positive text hides that button here.
        AlertDialog fixed = DialogUtils.showAlertDialog(activity, "提示", "内容", false, "", null, "取消", listener("no"));
        assertFalse(shadowOf(fixed).isCancelable());
        assertEquals(View.GONE, fixed.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
        // not an Activity: created, not shown
        AlertDialog notShown = DialogUtils.showAlertDialog(RuntimeEnvironment.getApplication(), "t", "m", "好", null, "", null);
        // A dialog object is still returned for a non-Activity context, so the call yields a
        // non-null dialog that is not showing.
        assertFalse(notShown.isShowing());
    }

    @Test
    public void loadingDialogShowsTitleMessageIconAndOneButton() {
        // The arguments are title, message, icon resource, button text, button background resource
        // and one listener.
        TipDialog dialog = DialogUtils.showLoadingDialog(activity, "加载中", "请稍候", R.drawable.bg_video_loading,
                "取消", R.drawable.bg_video_loading, listener("tip"));
        assertTrue(dialog.isShowing());
        assertEquals("加载中", text(dialog, R.id.tv_tip_title));
        assertEquals("请稍候", text(dialog, R.id.tv_tip_message));
        assertEquals("取消", text(dialog, R.id.btn_tip));
        // Icon and button background are both checked by the resource id their drawables were
        // created from.
        assertEquals(R.drawable.bg_video_loading, shadowOf(((android.widget.ImageView) dialog.findViewById(R.id.iv_tip_icon)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.bg_video_loading, shadowOf(dialog.findViewById(R.id.btn_tip).getBackground()).getCreatedFromResId());
        // One click runs the listener and also dismisses the dialog.
        dialog.findViewById(R.id.btn_tip).performClick();
        assertEquals(List.of("tip"), clicked);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void finishingActivityGetsNoDialog() {
        // Once the activity is finishing, each show method returns null; zero resource ids and
        // null listeners cause no exception on this path.
        activity.finish();
        assertNull(DialogUtils.showCustomDialog(activity, "t", "ok", "no", null, null));
        assertNull(DialogUtils.showAlertDialog(activity, "t", "m", "ok", null, "no", null));
        assertNull(DialogUtils.showLoadingDialog(activity, "t", "m", 0, "ok", 0, null));
    }

    @Test
    public void progressDialogsFromStringsAndResources() {
        // The string overload gives an indeterminate dialog.
        ProgressDialog a = ProgressDialogUtils.showIndeterminateProgress(activity, "等待");
        assertTrue(a.isShowing() && a.isIndeterminate());
        // The resource overload resolves title and message ids through the activity's strings.
        ProgressDialog b = ProgressDialogUtils.showProgress(activity, R.string.app_name, R.string.download_app);
        assertTrue(b.isShowing());
        assertEquals(activity.getString(R.string.app_name), shadowOf(b).getTitle().toString());
        assertEquals(activity.getString(R.string.download_app), shadowOf(b).getMessage().toString());
        ProgressDialogUtils.dismissProgress(b);
        assertFalse(b.isShowing());
        // A null dialog is accepted without throwing.
        ProgressDialogUtils.dismissProgress(null);
    }

    @Test
    public void floatingWindowSitsBottomRightAndShowsTipAndBubble() {
        FloatingWindow window = new FloatingWindow(activity);
        // Idling lets any work posted by the constructor run before attachment is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // The floating root is reached through the bubble view's getRootView.
        View root = window.getBubbleView().getRootView();
        assertTrue(root.isAttachedToWindow());
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
        // RIGHT and BOTTOM gravity anchors the window to the bottom-right corner.
        assertEquals(Gravity.RIGHT | Gravity.BOTTOM, lp.gravity);
        TextView tip = (TextView) root.findViewById(R.id.tv_tip_size);
        assertEquals(View.GONE, tip.getVisibility());
        assertEquals(View.GONE, window.getBubbleView().getVisibility());
        // A positive count shows its number in the badge; 0 hides the badge again.
        window.setTipCount(5);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals("5", tip.getText().toString());
        window.setTipCount(0);
        assertEquals(View.GONE, tip.getVisibility());
        // The bubble stays GONE until showBubble is called.
        window.showBubble();
        assertEquals(View.VISIBLE, window.getBubbleView().getVisibility());
        // The visibility is applied to the whole root, not only to the bubble.
        window.setFloatVisibility(View.INVISIBLE);
        assertEquals(View.INVISIBLE, root.getVisibility());
        window.removeFloat();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(root.isAttachedToWindow());
        // A second removal after the view has left the window must not throw.
        window.removeFloat();
    }
}
