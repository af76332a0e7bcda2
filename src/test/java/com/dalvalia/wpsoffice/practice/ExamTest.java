/*
 * Covers the timed mock exam and the features around practice. These are submitting, scoring and
 * storing an exam, the records list, the free-practice limit with its login and payment prompts,
 * uploading a practice record on leaving, and the praise prompt. Results are checked in several
 * places at once: the result screen, the database through the DAO session, the test server's
 * records for the logged-in account, and the grade list in UserPrefs. The exam requires a login,
 * so startExam first shows the login screen, then logs in and starts again. Timed behaviour is
 * driven by advancing the main looper's clock, and server work is awaited with idleUntil.
 */
package com.dalvalia.wpsoffice.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvalia.wpsoffice.R;
import com.dalvalia.wpsoffice.activity.ExamListActivity;
import com.dalvalia.wpsoffice.activity.ResultActivity;
import com.dalvalia.wpsoffice.base.AppApplication;
import com.dalvalia.wpsoffice.helper.UserPrefs;
import com.dalvalia.wpsoffice.activity.MainActivity;
import com.dalvalia.wpsoffice.greendao.OneLevelExamDao;
import com.dalvalia.wpsoffice.mode.OneLevelExam;
import com.dalvalia.wpsoffice.mode.ExamEnd;
import com.dalvalia.wpsoffice.mode.ExamRecord;
import com.dalvalia.wpsoffice.mode.PaySuccess;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.Map;

/** The mock exam, its result and records, the free limit, the practice record and the praise prompt. */
@RunWith(RobolectricTestRunner.class)
public class ExamTest extends PracticeBase {
    private static final String ACCOUNT = "13800000000";

    /** The stored question the shown page asks. */
    private static OneLevelExam shown(Activity act) {
        // Page titles read "<number>. <text>", so the text after the first space is the stored
        // title; for example, "1. abc" is looked up as "abc".
        return AppApplication.getDaoSession().getOneLevelExamDao().queryBuilder().where(
                OneLevelExamDao.Properties.Title.eq(title(act).substring(title(act).indexOf(' ') + 1))).unique();
    }

    private static String wrong(String answer) {
        // Returns any letter other than the right one: A gives B, and anything else gives A.
        return answer.equals("A") ? "B" : "A";
    }

    private Activity startExam() throws Exception {
        home(false);
        tap("ll_exam");
        tap("exam_start_phone");
        // Without a session the start button opens the login screen, which back dismisses.
        assertTrue(screenText().contains("账号登录"));
        back();
        logIn();
        return tap("exam_start_phone");
    }

    @Test
    public void mockExamSubmitsScoresMarksErrorsAndRecords() throws Exception {
        Activity act = startExam();
        assertEquals("1/20", text(act, R.id.tv_pos));
        assertEquals(View.GONE, act.findViewById(R.id.tv_right).getVisibility());
        assertEquals(View.VISIBLE, act.findViewById(R.id.tv_count_time).getVisibility());
        String right = shown(act).getAnswer();
        // Answering wrong and then right on one page keeps the pager on that page, and only the
        // last answer counts.
        answer(act, wrong(right));
        answer(act, right);
        assertEquals(0, pager(act).getCurrentItem());
        swipe(act, 1);
        long wrongId = shown(act).getId();
        answer(act, wrong(shown(act).getAnswer()));
        assertTrue(text(act, R.id.tv_count_time).endsWith("秒"));

        tap("tv_join");
        // The warning counts 20 questions minus the two answered pages, which leaves 18.
        assertTrue(screenText().contains("你还有18题没做是否确定交卷?"));
        // confirm_left cancels the submission; the confirm_right below submits.
        click("confirm_left");
        tap("tv_join");
        click("confirm_right");
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity result = next();
        assertTrue(result instanceof ResultActivity);
        // One right answer out of 20 at 5 points each gives a score of 5, and the other 19, blanks
        // included, count as errors on the result.
        assertEquals("得分：5", text(result, R.id.result_score));
        assertEquals("总题数：20", text(result, R.id.result_total));
        assertEquals("错题数：19", text(result, R.id.result_error));

        List<ExamEnd> ends = AppApplication.getDaoSession().getExamEndDao().loadAll();
        assertEquals(1, ends.size());
        assertEquals(5, ends.get(0).getFraction());
        int second = ends.get(0).getSecond();
        // The time is shown as the minutes and seconds of the stored seconds; for example, 75
        // becomes 1分15秒.
        assertEquals("用时：" + second / 60 + "分" + second % 60 + "秒", text(result, R.id.result_time));
        // The score also reaches the server for this account and the local grade list.
        Map<String, Object> record = server.examRecords(ACCOUNT).get(0);
        assertEquals("5", String.valueOf(record.get("score")));
        assertEquals(1, UserPrefs.getGrades(ctx).size());
        assertEquals(5, UserPrefs.getGrades(ctx).get(0).getGrade());
        // Only the answered wrong question is an error; blanks are not.
        assertEquals(1, AppApplication.getDaoSession().getOneLevelExamDao().queryBuilder()
                .where(OneLevelExamDao.Properties.IsError.eq(1)).count());
        assertEquals(1, stored(wrongId).getIsError());

        assertTrue(tap("result_transcript") instanceof ExamListActivity);
        // The transcript screen shows the best score, which is 5 here.
        assertEquals("5", text(top(), R.id.tv_exam_histroy));
        // The home tab counts the exams the server holds.
        back();
        idleUntil(() -> screenText().contains("已考 1 次"));
        assertTrue(screenText().contains("已考 1 次"));
    }

    @Test
    public void backDuringTheExamAsksAndTimeRunningOutSubmits() throws Exception {
        Activity act = startExam();
        back();
        assertTrue(screenText().contains("您正在考试，退出后成绩将作废"));
        // confirm_right keeps the exam running.
        click("confirm_right");
        assertFalse(act.isFinishing());

        // Fifteen minutes are advanced one second at a time on the main looper. The exam then
        // submits itself with nothing answered, so all 20 are errors and the time is the full 15
        // minutes.
        for (int second = 0; second < 15 * 60; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity result = next();
        assertEquals("错题数：20", text(result, R.id.result_error));
        assertEquals("用时：15分0秒", text(result, R.id.result_time));

        // Leaving an exam on its confirmation stores nothing.
        back();
        tap("ll_exam");
        tap("exam_start_phone");
        back();
        // confirm_left leaves the exam, and no second exam end is stored.
        click("confirm_left");
        assertTrue(next() instanceof MainActivity);
        assertEquals(1, AppApplication.getDaoSession().getExamEndDao().count());
    }

    @Test
    public void examRecordsShowStatisticsAndTheListNewestFirst() throws Exception {
        home(false);
        tap("multi_main1_type_4_fun8");
        // The exam records screen also requires a login.
        assertTrue(screenText().contains("账号登录"));
        back();
        logIn();
        tap("ll_do_exam");
        Activity act = tap("practice_order");
        for (int i = 0; i < 9; i++) {
            swipe(act, i);
            answer(act, "A");
        }
        back();
        back();

        // Each time ResultActivity opens with these extras it stores a record, so the two opens
        // give scores 95 and 55.
        Intent intent = new Intent(ctx, ResultActivity.class).putExtra("score", 95).putExtra("second", 300)
                .putExtra("totalNum", 20).putExtra("errorNum", 1);
        open(intent);
        back();
        Thread.sleep(1100);
        open(intent.putExtra("score", 55));
        back();

        Activity list = homeTap("multi_main1_type_4_fun8");
        assertTrue(list instanceof ExamListActivity);
        // The statistics show a best of 95, 2 exams and an average of (95 + 55) / 2 = 75.
        assertEquals("25.00%", text(list, R.id.tv_num));
        assertEquals("95", text(list, R.id.tv_exam_histroy));
        assertEquals("2", text(list, R.id.tv_exam_num));
        assertEquals("75", text(list, R.id.tv_average_num));
        RecyclerView rows = list.findViewById(R.id.recyview);
        // The list is newest first: 55 is at the top marked as failed, and 95 comes second marked
        // excellent with its 300 seconds.
        assertEquals("55分", text(rows.getChildAt(0), R.id.exam_num));
        assertEquals("考试未通过", text(rows.getChildAt(0), R.id.exam_type));
        rows.scrollToPosition(1);
        settle();
        View second = rows.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("考试优秀", text(second, R.id.exam_type));
        assertEquals("300秒", text(second, R.id.exam_time));

        // A record stored without its date is listed last.
        List<ExamRecord> grades = UserPrefs.getGrades(ctx);
        // A record with an empty date is put first in the stored list and written back as JSON
        // under the grade key. Reopening the list must still show it after both dated records, at
        // position 2.
        grades.add(0, new ExamRecord("", UserPrefs.getLevel2(ctx), 70, null, 60));
        ctx.getSharedPreferences("userdata", 0).edit().putString("grade", new Gson().toJson(grades)).commit();
        back();
        rows = homeTap("multi_main1_type_4_fun8").findViewById(R.id.recyview);
        assertEquals("55分", text(rows.getChildAt(0), R.id.exam_num));
        rows.scrollToPosition(2);
        settle();
        assertEquals("70分", text(rows.findViewHolderForAdapterPosition(2).itemView, R.id.exam_num));
    }

    private static String text(View root, int id) {
        // Same lookup as text for an activity, but rooted at a row view.
        return text(root.findViewById(id));
    }

    @Test
    public void freeLimitAsksALoggedOutUserToLogInAndBackLeaves() throws Exception {
        home(true);
        tap("ll_do_exam");
        // Each practice page shown counts toward the flag. From 9, opening makes it 10 with no
        // prompt, and the swipe makes it 11, when the login screen appears.
        UserPrefs.setFlag(ctx, 9);
        Activity act = tap("practice_order");
        assertFalse(screenText().contains("账号登录"));
        swipe(act, 1);
        assertTrue(screenText().contains("账号登录"));
        assertEquals(11, UserPrefs.getFlag(ctx));
        back();
        // Back from that login screen also leaves practice and returns to the practice menu.
        assertTrue(act.isFinishing());
        assertTrue(screenText().contains("随机练习"));
    }

    @Test
    public void freeLimitOffersTheProductUntilTheUserIsVip() throws Exception {
        home(true);
        logIn();
        tap("ll_do_exam");
        // With the flag already at 10, opening practice as a logged-in user offers product 108 for
        // payment instead of the login screen.
        UserPrefs.setFlag(ctx, 10);
        Activity act = tap("practice_order");
        idleUntil(() -> screenText().contains("立即支付"));
        assertTrue(screenText().contains("¥18.00"));
        assertEquals(108, UserPrefs.getProduct(ctx).getId());

        // Paid: the server grants the membership and the pay result arrives.
        server.grantVip(ACCOUNT, 1, 8);
        // The event is posted as the pay flow would post it, after the server already lists the
        // membership.
        EventBus.getDefault().post(new PaySuccess(1));
        // isAnyVip turns true once the app has refreshed the membership; after that the payment
        // dialog is gone and later pages prompt for nothing.
        idleUntil(() -> UserPrefs.isAnyVip(ctx));
        settle();
        assertFalse(screenText().contains("立即支付"));
        swipe(act, 1);
        swipe(act, 2);
        assertFalse(screenText().contains("立即支付"));
        assertFalse(screenText().contains("账号登录"));
    }

    @Test
    public void leavingUploadsThePracticeRecordOfALoggedInNonVip() throws Exception {
        home(false);
        logIn();
        tap("ll_do_exam");
        tap("practice_order");
        back();
        // Leaving sequential practice uploads one record, tagged with applyType 7.
        idleUntil(() -> server.practiceRecords(ACCOUNT).size() == 1);
        assertEquals("7", String.valueOf(server.practiceRecords(ACCOUNT).get(0).get("applyType")));

        // With single-choice VIP set, leaving random practice uploads nothing, so the count stays
        // at 1.
        UserPrefs.setSingleChoiceVip(ctx, true);
        tap("practice_random");
        back();
        assertEquals(1, server.practiceRecords(ACCOUNT).size());
    }

    @Test
    public void praisePromptAfterTwoHundredAnswersUnlessLimitedOrSwitchedOff() throws Exception {
        home(true);
        UserPrefs.setPraiseCount(200, ctx);
        UserPrefs.setSingleChoiceVip(ctx, true);
        tap("ll_do_exam");
        Activity act = tap("practice_order");
        // The count is already 200, but with the limit still on no prompt appears.
        answer(act, "A");
        assertFalse(screenText().contains("求打赏一个好评"));
        UserPrefs.setLimit(false, ctx);
        // The server's comment switch off (isOpenComent 0): no prompt and no counting.
        UserPrefs.setOpenComment(0, ctx);
        swipe(act, 1);
        answer(act, "A");
        assertFalse(screenText().contains("求打赏一个好评"));
        assertEquals(200, UserPrefs.getPraiseCount(ctx));
        UserPrefs.setOpenComment(1, ctx);

        // From 199, one answer brings the count to 200 without a prompt, and the next answer shows
        // it.
        UserPrefs.setPraiseCount(199, ctx);
        swipe(act, 2);
        answer(act, "A");
        assertEquals(200, UserPrefs.getPraiseCount(ctx));
        assertFalse(screenText().contains("求打赏一个好评"));
        swipe(act, 3);
        answer(act, "A");
        assertTrue(screenText().contains("免费使用，求打赏一个好评"));
        // The market intent then fails to resolve, so the app shows a toast, keeps the prompt and
        // does not record a good comment.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click("confirm_right");
        assertEquals("您的手机没有安装Android应用市场", lastToast());
        assertTrue(screenText().contains("求打赏一个好评"));
        assertFalse(UserPrefs.isGoodComment(ctx));
    }
}
