/*
 * Shows the app's reusable dialogs and views from code on the started home screen and checks what
 * each one does. SwitchLevelDialog stores the level and the me tab recounts its errors.
 * UpdateDialog reports its callbacks and has a forced mode. ConfirmDialog, LiveClickDialog's
 * icons, the single CustomToast and CircleProgressBar's drawn arc are covered too. The AppActions
 * and ImageLoader helpers are checked against the test server. Native graphics mode renders real
 * pixels, so colorAt can sample the progress ring's colour.
 */
package com.dalvalia.wpsoffice.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvalia.wpsoffice.R;
import com.dalvalia.wpsoffice.base.AppApplication;
import com.dalvalia.wpsoffice.config.UrlConfig;
import com.dalvalia.wpsoffice.helper.AppActions;
import com.dalvalia.wpsoffice.helper.ImageLoader;
import com.dalvalia.wpsoffice.helper.UserPrefs;
import com.dalvalia.wpsoffice.mode.OneLevelExam;
import com.dalvalia.wpsoffice.view.CircleProgressBar;
import com.dalvalia.wpsoffice.view.ConfirmDialog;
import com.dalvalia.wpsoffice.view.CustomToast;
import com.dalvalia.wpsoffice.view.LiveClickDialog;
import com.dalvalia.wpsoffice.view.SwitchLevelDialog;
import com.dalvalia.wpsoffice.view.UpdateDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The reusable dialogs and views nothing in the app creates yet, shown as a screen would show them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DialogsAndActionsTest extends PagesSupport {

    @Test
    public void switchLevelStoresTheLevelAndTheMeTabRecountsItsBooks() throws Exception {
        Activity main = startApp(false);
        click("rb_5");
        // Marks the fourth bank question as wrong directly in the database, giving the me tab an
        // error to find when it recounts.
        OneLevelExam wrong = AppApplication.getDaoSession().getOneLevelExamDao().loadAll().get(3);
        wrong.setIsError(1);
        AppApplication.getDaoSession().getOneLevelExamDao().update(wrong);

        TextView errors = main.findViewById(R.id.fragment5_error_num);
        // The count still reads 0 after the database change. It becomes 1 only when choosing a
        // level makes the tab recount, so the later "1" proves the recount rather than an initial
        // read.
        assertEquals("0", errors.getText().toString());
        new SwitchLevelDialog().show(main);
        assertEquals(0xFFFFFFFF, ((TextView) find("public_foundation")).getCurrentTextColor());
        click("line_test");
        // line_test stores level 1 and closes the dialog; public_foundation below stores level 2.
        assertEquals(1, UserPrefs.getLevel2(ctx));
        assertFalse(screenText().contains("选择考试科目"));
        assertEquals("1", errors.getText().toString());

        new SwitchLevelDialog().show(main);
        click("public_foundation");
        assertEquals(2, UserPrefs.getLevel2(ctx));
    }

    @Test
    public void updateDialogReportsItsButtonsAndHoldsInSingleMode() throws Exception {
        Activity main = startApp(false);
        List<String> calls = new ArrayList<>();
        UpdateDialog.UpdateCallback callback = new UpdateDialog.UpdateCallback() {
            public void onOk() { calls.add("ok"); }
            public void onCancel() { calls.add("cancel"); }
        };
        UpdateDialog choice = new UpdateDialog(main, "修复了已知问题", "版本 2.0", "更新", "稍后", false);
        choice.setCallback(callback);
        choice.show();
        settle();
        // screenText lists visible texts in brackets in screen order: version, message, then the
        // cancel and ok labels.
        assertTrue(screenText().contains("[版本 2.0] [修复了已知问题] [稍后] [更新]"));
        click("update_cancel");
        click("update_ok2");
        assertEquals(List.of("cancel", "ok"), calls);
        // With the last constructor argument false, back dismisses the dialog. The forced dialog
        // below hides the two-button row, offers update_ok alone, and stays open on back.
        choice.onBackPressed();
        assertFalse(choice.isShowing());

        UpdateDialog forced = new UpdateDialog(main, "请更新到新版本", true);
        forced.setCallback(callback);
        forced.show();
        settle();
        assertEquals(View.GONE, forced.findViewById(R.id.update_two_button).getVisibility());
        click("update_ok");
        // The forced dialog's ok is the third callback recorded, after cancel and ok from the
        // first dialog.
        assertEquals("ok", calls.get(2));
        forced.onBackPressed();
        assertTrue(forced.isShowing());
    }

    @Test
    public void confirmDialogCallsItsListenerThenCloses() throws Exception {
        Activity main = startApp(false);
        ConfirmDialog dialog = new ConfirmDialog(main, "温馨提示", "我知道了", "题库已更新");
        List<Boolean> showingAtCall = new ArrayList<>();
        // The listener records isShowing at the moment it runs. A recorded true, followed by
        // isShowing false, proves it is called before the dialog closes.
        dialog.setConfirmListener(() -> showingAtCall.add(dialog.isShowing()));
        dialog.show();
        settle();
        assertTrue(screenText().contains("[温馨提示] [题库已更新] [我知道了]"));
        // In this dialog the left button is hidden, so text_right is the only action.
        assertEquals(View.GONE, dialog.findViewById(R.id.text_left).getVisibility());
        click("text_right");
        assertEquals(List.of(true), showingAtCall);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void liveClickDialogShowsTheIconOfItsType() throws Exception {
        Activity main = startApp(false);
        // Pairs of dialog type and expected left icon resource. The mapping is not in order: 3
        // gives icon5 and 4 gives icon3. Type 9 expects 0, meaning no left drawable at all.
        int[][] icons = {{0, R.mipmap.icon1}, {3, R.mipmap.icon5}, {4, R.mipmap.icon3}, {5, R.mipmap.icon4}, {9, 0}};
        for (int[] icon : icons) {
            LiveClickDialog dialog = new LiveClickDialog(main, "直播课", "王老师", "十年考培经验", icon[0]);
            dialog.show();
            settle();
            assertTrue(screenText().contains("[直播课]") && screenText().contains("[王老师] [十年考培经验]"));
            Drawable left = ((TextView) dialog.findViewById(R.id.dtv_mc)).getCompoundDrawables()[0];
            // getCreatedFromResId tells which resource the drawable was loaded from. A null
            // drawable is mapped to 0 to match the type 9 row.
            assertEquals(icon[1], left == null ? 0 : shadowOf(left).getCreatedFromResId());
            dialog.dismiss();
        }
    }

    @Test
    public void customToastIsOneSharedToast() throws Exception {
        Activity main = startApp(false);
        CustomToast first = CustomToast.makeText(main, "已收藏");
        first.show();
        CustomToast second = CustomToast.makeText(ctx, "已取消收藏");
        // makeText returns the same instance even for a different context; only the text changes.
        assertSame(first, second);
        second.show();
        assertSame(second, ShadowToast.getLatestToast());
        assertEquals("已取消收藏", ((TextView) second.getView().findViewById(R.id.tips_text)).getText().toString());
    }

    /**
     * Renders the bar into a bitmap and samples one pixel on the ring. The radius is half the
     * width less 8 dp. The angle is measured from three o'clock, turning clockwise because screen
     * y grows downward. For a 100 px wide bar at density 2, r is (100 − 16) / 2 = 42, and 90
     * degrees samples (50, 92).
     */
    private static int colorAt(CircleProgressBar bar, float angleDegrees) {
        Bitmap bitmap = Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888);
        bar.draw(new Canvas(bitmap));
        double r = (bar.getWidth() - 8 * bar.getResources().getDisplayMetrics().density) / 2;
        double a = Math.toRadians(angleDegrees);
        return bitmap.getPixel((int) Math.round(bar.getWidth() / 2.0 + r * Math.cos(a)), (int) Math.round(bar.getHeight() / 2.0 + r * Math.sin(a)));
    }

    @Test
    public void circleProgressBarDrawsTheGivenRate() throws Exception {
        Activity main = startApp(false);
        CircleProgressBar bar = new CircleProgressBar(main);
        bar.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        bar.layout(0, 0, bar.getMeasuredWidth(), bar.getMeasuredHeight());
        // 0.375 of a turn is 135 degrees, drawn from −90 to 45 in colorAt's angles. So −80 and 30
        // fall on the blue arc, while 90 and 180 fall on the grey track.
        bar.setProgress(0.375); // from the top, clockwise to 45 degrees past three o'clock
        assertEquals(0xFF2F80ED, colorAt(bar, -80));
        assertEquals(0xFF2F80ED, colorAt(bar, 30));
        assertEquals(0xFFE6E6E6, colorAt(bar, 90));
        assertEquals(0xFFE6E6E6, colorAt(bar, 180));
        // A rate above 1 draws the whole ring, so even 180 degrees is blue.
        bar.setProgress(1.5);
        assertEquals(0xFF2F80ED, colorAt(bar, 180));
    }

    @Test
    public void appActionsReserveCopyAndFormat() throws Exception {
        Activity main = startApp(true);
        AppActions.requestById(main, 1);
        AppActions.requestStatus(main, 9);
        TextView label = new TextView(main);
        AppActions.reserveFreeLive(5, main, label);
        // A successful reservation writes the result into the given label, and the server records
        // the live id as the string "5".
        idleUntil(() -> "\u5df2\u9884\u7ea6".equals(label.getText().toString()));
        assertEquals(List.of("5"), server.appointments("13800000000"));

        // With an empty token the reservation fails: only a toast appears, and the label keeps its
        // empty text.
        UserPrefs.setToken("", ctx);
        TextView other = new TextView(main);
        AppActions.reserveFreeLive(6, main, other);
        idleUntil(() -> "\u9884\u7ea6\u5931\u8d25".equals(lastToast()));
        assertEquals("", other.getText().toString());

        AppActions.copyToClipboard(main, "https://example.org/setup.exe");
        assertEquals("https://example.org/setup.exe", ((ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        assertEquals("\u5df2\u590d\u5236\u5230\u7c98\u8d34\u677f\uff0c\u8bf7\u524d\u5f80\u6d4f\u89c8\u5668\u4e0b\u8f7d\uff01", lastToast());

        // formatDateUnit appends a unit to the number for units 1 to 3 (5日, 3月, 2年). Unit 4 yields
        // an empty string, which is why the expected text ends in a space.
        assertEquals("5日 3月 2年 ", AppActions.formatDateUnit(1, 5) + " " + AppActions.formatDateUnit(2, 3) + " "
                + AppActions.formatDateUnit(3, 2) + " " + AppActions.formatDateUnit(4, 1));
    }

    @Test
    public void imageLoaderPutsImagesIntoTheirViews() throws Exception {
        Activity main = startApp(false);
        ImageView image = new ImageView(main);
        ImageView missing = new ImageView(main);
        ((android.view.ViewGroup) main.findViewById(android.R.id.content)).addView(image, 200, 100);
        ((android.view.ViewGroup) main.findViewById(android.R.id.content)).addView(missing, 200, 100);
        ImageLoader.loadImageSimple(main, UrlConfig.host + "files/course.png", image);
        ImageLoader.loadUrlImage(main, UrlConfig.host + "files/none.png", missing);
        // The found file arrives as a BitmapDrawable. The missing file falls back to
        // R.drawable.placehoder through loadUrlImage.
        idleUntil(() -> image.getDrawable() instanceof BitmapDrawable
                && shadowOf(missing.getDrawable()).getCreatedFromResId() == R.drawable.placehoder);
        // The decoded bitmap's width is twice its height, within 0.01, the same shape as the 200
        // by 100 view.
        assertEquals(2.0, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth()
                / (double) ((BitmapDrawable) image.getDrawable()).getBitmap().getHeight(), 0.01);

        // An answer that comes after its screen has gone shows the placeholder and does not throw.
        ActivityController<Activity> gone = Robolectric.buildActivity(Activity.class).setup();
        // The activity is fully destroyed before loadUserIcon is called, so its answer arrives for
        // a screen that no longer exists.
        gone.pause().stop().destroy();
        ImageLoader.loadUserIcon(gone.get(), UrlConfig.host + "files/none.png", missing);
        idleUntil(() -> shadowOf(missing.getDrawable()).getCreatedFromResId() == R.drawable.usericon_placehoder);
        assertEquals(R.drawable.usericon_placehoder, shadowOf(missing.getDrawable()).getCreatedFromResId());
    }
}
