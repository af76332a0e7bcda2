package com.dalvalia.wpsoffice.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dalvalia.wpsoffice.R;
import com.dalvalia.wpsoffice.activity.news.BaseVideoCourseActivity;
import com.dalvalia.wpsoffice.helper.AppActions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoCourseTest extends CoursesSupport {

    /** The course page of a type, as AppActions.openCourse opens it, once loaded. */
    Activity course(Activity from, int type) throws Exception {
        AppActions.openCourse(type, from, "");
        Activity page = next(from).get();
        idleUntil(() -> visibleWindows().size() == 2 && screenText().contains("课程介绍"));
        settle();
        return page;
    }

    static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void pointVideoPageShowsCoverTabsDownloadAndBuy() throws Exception {
        Activity main = home();
        Activity page = course(main, 1);
        assertTrue(page instanceof BaseVideoCourseActivity);
        assertEquals("综合题考点视频", text(page, R.id.title));
        idleUntil(() -> ((ImageView) page.findViewById(R.id.top_image)).getDrawable() != null);
        ViewPager pager = page.findViewById(R.id.viewpager);
        assertTrue(screenText().contains("每周两次直播串讲"));
        assertTrue(page.findViewById(R.id.tv_tab1).isSelected() && page.findViewById(R.id.tv_tab1_real).isSelected());

        click("tv_tab2_real");
        assertEquals(1, pager.getCurrentItem());
        assertTrue(page.findViewById(R.id.tv_tab2).isSelected() && !page.findViewById(R.id.tv_tab1_real).isSelected());
        assertTrue(screenText().contains("共 86 节"));

        click("tv_tab3_real");
        assertEquals(2, pager.getCurrentItem());
        assertTrue(screenText().contains("https://pan.example.com/s/video-notes"));
        click("tv_copy_code");
        assertEquals("复制成功", lastToast());
        ClipboardManager clipboard = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("k7d2", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        click("tv_tab4_real");
        assertEquals(3, pager.getCurrentItem());
        idleUntil(() -> screenText().contains("暂无评价"));

        // No sale on this course: the plain buy button, which asks a logged-out user to log in.
        assertFalse(shown("liner_limit_offers"));
        assertEquals("立即购买", text(page, R.id.go_pay));
        click("go_pay");
        assertTrue(shown("login_account"));
    }
}
