/*
 * Opens the secondary screens and checks what they load and show. These are the about, privacy and
 * agreement pages from settings, the exam-essentials screen for the stored level, and the detail
 * of a feed post with its like toggle and photo. Screens reached by a tap are followed with open
 * and finished with close, while the post detail and photo screens are launched directly with a
 * built intent. The like count is seeded in UserPrefs under the post id, and the test server
 * counts likes per post. A toggle is therefore checked in the view, in prefs and on the server.
 */
package com.dalvalia.wpsoffice.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import com.dalvalia.wpsoffice.R;
import com.dalvalia.wpsoffice.activity.DetailDynamicActivity;
import com.dalvalia.wpsoffice.config.UrlConfig;
import com.dalvalia.wpsoffice.helper.UserPrefs;
import com.dalvalia.wpsoffice.mode.Dynamic;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class SubPagesTest extends PagesSupport {

    /**
     * The WebView shadow records the last url passed to load, so a page's address is checked
     * without fetching it.
     */
    private static String loadedUrl(Activity page) {
        return shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    @Test
    public void settingsLinksOpenAboutPrivacyAndTheShippedAgreement() throws Exception {
        Activity main = startApp(false);
        click("rb_5");
        click("fragment5_set");
        // setUp remains the screen every settings link is tapped from, and each opened page is
        // closed before the next tap.
        ActivityController<Activity> settings = open(main);
        Activity setUp = settings.get();

        click("set_about_us");
        ActivityController<Activity> about = open(setUp);
        assertTrue(screenText().contains("[关于我们] [计算机一级题库] [版本号：1.0]"));
        close(about);

        click("set_privacy_policy");
        ActivityController<Activity> privacy = open(setUp);
        assertTrue(screenText().contains("[隐私政策]"));
        assertEquals("http://cdn.example/wps/2/yszc.html", loadedUrl(privacy.get()));
        close(privacy);

        click("set_user_agreement");
        ActivityController<Activity> agreement = open(setUp);
        assertTrue(screenText().contains("[用户协议]"));
        String url = loadedUrl(agreement.get());
        assertEquals("file:///android_asset/user_agreement.html", url);
        // The asset path is the url minus its prefix, here "user_agreement.html"; reading it
        // confirms that the file the page loads ships with the app.
        try (InputStream in = ctx.getAssets().open(url.substring("file:///android_asset/".length()))) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h3>用户协议</h3>"));
        }
    }

    @Test
    public void examEssentialsShowTheLevelAndOpenItsLinks() throws Exception {
        Activity main = startApp(false);
        click("multi_main1_type_4_fun5");
        Activity essentials = open(main).get();
        assertTrue(screenText().contains("[WPS教育版专用] [WPS Office 教育考试专用版下载及安装]"));
        // The icon is compared by the resource it was created from, which at the default level is
        // the WPS icon.
        assertEquals(R.mipmap.icon_wps, shadowOf(((ImageView) essentials.findViewById(R.id.ivIcon)).getDrawable()).getCreatedFromResId());

        // Each row holds a button id and a slug; at the default level these three buttons open
        // host + "web/<slug>.html".
        String[][] links = {{"tvBtn1", "materials-wps"}, {"tvBtn2", "outline-wps"}, {"tvBtn3", "computer-download"}};
        for (String[] link : links) {
            click(link[0]);
            // The page is started only after a request, so the test waits until an intent is
            // queued before reading it.
            idleUntil(() -> shadowOf(essentials).peekNextStartedActivity() != null);
            assertEquals(UrlConfig.host + "web/" + link[1] + ".html", started(essentials).getStringExtra("url"));
        }
        // At level 1 the first button still opens the materials page by its title, and the second
        // asks for the -ms outline.
        UserPrefs.setLevel(ctx, 1);
        click("tvBtn1");
        idleUntil(() -> shadowOf(essentials).peekNextStartedActivity() != null);
        assertEquals("领取资料", started(essentials).getStringExtra("title"));
        click("tvBtn2");
        idleUntil(() -> shadowOf(essentials).peekNextStartedActivity() != null);
        assertTrue(started(essentials).getStringExtra("url").endsWith("outline-ms.html"));
    }

    private Activity showDynamic(String imgUrl) {
        // Gson reads this lenient JSON with single quotes and bare names. The post id d7 ties it
        // to the seeded like count and to the server's like counter.
        Dynamic dynamic = new Gson().fromJson("{id:'d7', userName:'小王', createTime:'2024-03-01 08:00', titile:'今天做完了第一套真题',"
                + " imgUrl:'" + imgUrl + "', userImg:'', lookTimes:12}", Dynamic.class);
        return launch(DetailDynamicActivity.class, new Intent(ctx, DetailDynamicActivity.class).putExtra("dynamic", dynamic));
    }

    @Test
    public void dynamicDetailShowsThePostAndTogglesTheLike() throws Exception {
        // The seeded count of 5 is what the detail screen must show next to the like button.
        UserPrefs.setLevelOf(ctx, "d7", "5"); // the feed stored the like count it showed
        Activity detail = showDynamic(UrlConfig.host + "files/course.png");
        assertTrue(screenText().contains("[详情]") && screenText().contains("[小王] [2024-03-01 08:00] [今天做完了第一套真题]"));
        assertTrue(screenText().contains("[热度 12 ℃]") && screenText().contains("[5]"));
        CheckedTextView like = detail.findViewById(R.id.fabulous);

        // One tap checks the like and adds one, from 5 to 6, before the server has answered; the
        // server's count is awaited afterwards.
        click("fabulous");
        assertTrue(like.isChecked());
        assertEquals("6", like.getText().toString());
        idleUntil(() -> server.likes("d7") == 1);
        click("fabulous");
        assertFalse(like.isChecked());
        // Unliking writes the count back into prefs, from 6 to 5, and the server count drops to 0.
        assertEquals("5", UserPrefs.getLevelOf(ctx, "d7"));
        idleUntil(() -> server.likes("d7") == 0);

        click("photo");
        Intent photo = started(detail);
        assertEquals("com.dalvalia.wpsoffice.activity.PhotoActivity", photo.getComponent().getClassName());
        assertEquals(UrlConfig.host + "files/course.png", photo.getStringExtra("url"));
        // The photo screen is launched with the very intent the detail produced, so it receives
        // the same url.
        Activity shown = launch(com.dalvalia.wpsoffice.activity.PhotoActivity.class, photo);
        click("photo_image");
        assertTrue(shown.isFinishing());
    }

    @Test
    public void aDynamicWithoutPhotoHidesIt() {
        // An empty image URL hides the photo view entirely rather than leaving it empty.
        Activity detail = showDynamic("");
        assertEquals(View.GONE, detail.findViewById(R.id.photo).getVisibility());
    }
}
