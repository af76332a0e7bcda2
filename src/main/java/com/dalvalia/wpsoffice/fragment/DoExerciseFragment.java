/*
 * Builds one clickable row per option of the exam in its arguments; all drawing happens in render,
 * which runs after every change: a tap, a mode switch, a night-mode setting or a saved note.
 * Choices are written into the Exam object and sent to the practice screen as an Event and a
 * NextMode over EventBus. The fragment receives SelectMode, SettingInfo and NoteInfo events only
 * while its view exists: it registers in onCreateView and unregisters in onDestroyView.
 */
package com.dalvalia.wpsoffice.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.dalvalia.wpsoffice.R;
import com.dalvalia.wpsoffice.activity.EditActivity;
import com.dalvalia.wpsoffice.activity.RandomSelectAct;
import com.dalvalia.wpsoffice.base.AppApplication;
import com.dalvalia.wpsoffice.helper.UserPrefs;
import com.dalvalia.wpsoffice.mode.Event;
import com.dalvalia.wpsoffice.mode.Exam;
import com.dalvalia.wpsoffice.mode.NextMode;
import com.dalvalia.wpsoffice.mode.NoteInfo;
import com.dalvalia.wpsoffice.mode.OneLevelExam;
import com.dalvalia.wpsoffice.mode.SelectMode;
import com.dalvalia.wpsoffice.mode.SelectionInfo;
import com.dalvalia.wpsoffice.mode.SettingInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * One question of the practice screen (arguments: {@code exam}, 1-based {@code position}).
 * How an answer shows depends on the options' mode: 1 (answer mode) marks the choice right or
 * wrong at once, counts it on the question and locks the question, 2 (study mode) shows the
 * right answer and the explanation without answering, 3 (exam) only marks the choice, which
 * may still change.
 */
public class DoExerciseFragment extends Fragment {
    /**
     * Option letters by index; an option index must be below ten, or letter throws.
     */
    private static final String LETTERS = "ABCDEFGHIJ";

    /**
     * The question being shown; chooseOption and onNote change it in place.
     */
    private Exam exam;
    /**
     * 1-based, as ExamPagerAdapter sets it: shown in the title, sent on as position - 1, and
     * matched against NoteInfo.getPos.
     */
    private int position;
    private boolean nightMode;

    private View root;
    private TextView tvTitle;
    private LinearLayout llOptions;
    private TextView tvAnalysis;
    private TextView tvNoteLabel;
    private TextView tvNote;
    private TextView tvNoteEdit;
    /**
     * Parallel to the exam's selection list: view i shows option i, which render relies on.
     */
    private final List<TextView> optionViews = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_do_exercise, container, false);
        tvTitle = root.findViewById(R.id.tv_exercise_title);
        llOptions = root.findViewById(R.id.ll_exercise_options);
        tvAnalysis = root.findViewById(R.id.tv_exercise_analysis);
        tvNoteLabel = root.findViewById(R.id.tv_exercise_note_label);
        tvNote = root.findViewById(R.id.tv_exercise_note);
        tvNoteEdit = root.findViewById(R.id.tv_exercise_note_edit);

        Bundle arguments = requireArguments();
        exam = (Exam) arguments.getSerializable("exam");
        position = arguments.getInt("position");
        // Starts from the stored preference; SettingInfo events change it afterwards.
        nightMode = UserPrefs.isNightMode(requireContext());

        tvTitle.setText(getString(R.string.exercise_title, position, exam.getTitle()));
        // The pager can keep this fragment and build its view again, so views from the old view
        // are dropped first.
        optionViews.clear();
        List<SelectionInfo> infos = exam.getSelectionInfos();
        for (int i = 0; i < infos.size(); i++) {
            TextView option = (TextView) inflater.inflate(R.layout.item_exercise_option, llOptions, false);
            option.setText(letter(i) + ". " + infos.get(i).getOption());
            final int index = i;
            option.setOnClickListener(view -> chooseOption(index));
            llOptions.addView(option);
            optionViews.add(option);
        }
        tvNoteEdit.setOnClickListener(view -> openNoteEditor());

        // Registration is tied to the view and must pair with the unregister in onDestroyView,
        // because EventBus throws if an object is registered twice.
        EventBus.getDefault().register(this);
        render();
        return root;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Answers the question with option {@code index} (0-based) and tells the practice screen.
     */
    private void chooseOption(int index) {
        List<SelectionInfo> infos = exam.getSelectionInfos();
        // The mode is read from the tapped option; onSelectMode gives all options the same mode.
        int mode = infos.get(index).getMode();
        // Study mode only shows the answer; answer mode takes the first choice only.
        if (mode == 2 || (mode == 1 && isAnswered())) {
            return;
        }
        // Clearing every option first keeps a single choice, which matters in exam mode, where the
        // choice may change.
        for (SelectionInfo info : infos) {
            info.setSelect(0);
        }
        infos.get(index).setSelect(1);
        // selectPos holds the 1-based choice, or 0 for none, which is what isAnswered tests;
        // tapping the second option stores {2}.
        exam.setSelectPos(new Integer[]{index + 1});
        render();

        // Right when the tapped letter equals the answer, e.g. index 1 gives B, which is right if
        // the answer is B.
        boolean right = letter(index).equals(exam.getAnswer());
        // A practice answer counts on the question; the practice screen stores it on NextMode.
        // The exam counts its questions when it is handed in.
        if (mode == 1) {
            // Example: with answer B, tapping A adds one to practiceTimes and one to errorCount; a
            // later tap returns early, because selectPos is now {1}.
            exam.setPracticeTimes(exam.getPracticeTimes() + 1);
            if (right) {
                exam.setCorrectCount(exam.getCorrectCount() + 1);
            } else {
                exam.setErrorCount(exam.getErrorCount() + 1);
            }
        }
        // The practice screen works with 0-based indexes, hence position - 1.
        EventBus.getDefault().post(new Event(position - 1, exam.getSelectPos()));
        // Only a right practice answer asks to move on; the exam gives nothing away.
        EventBus.getDefault().post(new NextMode(mode == 1 && right, right));
        // Only a RandomSelectAct host gets checkPraise(1); other hosts get just the events.
        if (getActivity() instanceof RandomSelectAct) {
            ((RandomSelectAct) getActivity()).checkPraise(1);
        }
    }

    /**
     * Hands the current note and the 1-based position to EditActivity; the saved note comes back
     * as a NoteInfo, which onNote matches by that position.
     */
    private void openNoteEditor() {
        Intent intent = new Intent(getActivity(), EditActivity.class);
        intent.putExtra("note", exam.getNote());
        intent.putExtra("pos", position);
        startActivity(intent);
    }

    /**
     * True once chooseOption has stored a choice; reads only the first entry, so selectPos must
     * hold at least one.
     */
    private boolean isAnswered() {
        return exam.getSelectPos()[0] != 0;
    }

    private static String letter(int index) {
        return String.valueOf(LETTERS.charAt(index));
    }

    /**
     * Shows the options, the answer and the note as the current mode, choice and colours say.
     */
    private void render() {
        // Night mode swaps both text and background colours on every text view, so a SettingInfo
        // change needs a full render.
        int textColor = getResources().getColor(nightMode ? R.color.night_mode : R.color.text__title_color);
        root.setBackgroundColor(getResources().getColor(nightMode ? R.color.night_mode_bg : R.color.white));
        tvTitle.setTextColor(textColor);
        tvAnalysis.setTextColor(textColor);
        tvNoteLabel.setTextColor(textColor);
        tvNote.setTextColor(textColor);

        List<SelectionInfo> infos = exam.getSelectionInfos();
        // All options share one mode, so the first option's mode is used; with no options the loop
        // does nothing and the default 1 only keeps the analysis hidden.
        int mode = infos.isEmpty() ? 1 : infos.get(0).getMode();
        for (int i = 0; i < infos.size(); i++) {
            boolean isAnswer = letter(i).equals(exam.getAnswer());
            boolean chosen = infos.get(i).getSelect() == 1;
            // 0 stands for no mark, since resource ids are never 0.
            int background = 0;
            // Trace with answer C and B chosen: mode 3 marks only B; mode 1 marks C right and B
            // wrong; mode 2 marks C right and leaves B plain, and marks C even before any choice.
            if (mode == 3) {
                if (chosen) {
                    background = R.color.exercise_option_chosen;
                }
            } else if (mode == 2 || isAnswered()) {
                if (isAnswer) {
                    background = R.color.exercise_option_right;
                } else if (chosen && mode == 1) {
                    background = R.color.exercise_option_wrong;
                }
            }
            TextView option = optionViews.get(i);
            // Unmarked options get the normal drawable and the theme text colour; marked ones get
            // their mark colour with a fixed text colour.
            if (background == 0) {
                option.setBackgroundResource(R.drawable.exercise_option_normal);
                option.setTextColor(textColor);
            } else {
                option.setBackgroundResource(background);
                option.setTextColor(getResources().getColor(R.color.exercise_option_marked_text));
            }
        }

        // The explanation shows only in study mode; a null desc shows as empty text after the
        // answer.
        if (mode == 2) {
            tvAnalysis.setText(getString(R.string.exercise_analysis, exam.getAnswer(),
                    exam.getDesc() == null ? "" : exam.getDesc()));
            tvAnalysis.setVisibility(View.VISIBLE);
        } else {
            tvAnalysis.setVisibility(View.GONE);
        }

        String note = exam.getNote();
        tvNote.setText(note);
        // Label and note hide together when there is no note.
        tvNote.setVisibility(TextUtils.isEmpty(note) ? View.GONE : View.VISIBLE);
        tvNoteLabel.setVisibility(TextUtils.isEmpty(note) ? View.GONE : View.VISIBLE);
    }

    /**
     * Answer mode (0) or study mode (1) chosen on the practice screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectMode(SelectMode selectMode) {
        // 0 maps to answer mode 1 and any other value to study mode 2. A question already answered
        // stays locked when switched back to answer mode, because selectPos keeps its choice.
        int optionMode = selectMode.getMode() == 0 ? 1 : 2;
        for (SelectionInfo info : exam.getSelectionInfos()) {
            info.setMode(optionMode);
        }
        render();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetting(SettingInfo settingInfo) {
        // Other settings are ignored; isOPen decides night mode.
        if (settingInfo.isSettingBackgroud()) {
            nightMode = settingInfo.isOPen();
            render();
        }
    }

    /**
     * A note saved in EditActivity for this question: shown here and stored with the question.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNote(NoteInfo noteInfo) {
        // Every question page gets the event, so only the page with the same 1-based position
        // takes it.
        if (noteInfo.getPos() != position) {
            return;
        }
        exam.setNote(noteInfo.getNote());
        // A new OneLevelExam built from all of the question's fields replaces the stored row with
        // the same id, so the current practice and answer counts are written along with the note.
        AppApplication.getDaoSession().getOneLevelExamDao().update(new OneLevelExam(exam.getId(), exam.getTitle(),
                exam.getSelection(), exam.getDesc(), exam.getAnswer(), exam.getTitle_type(), exam.getNum(),
                exam.getIsError(), exam.getErrorTime(), exam.getIsCollect(), exam.getCollectTime(),
                exam.getPracticeTimes(), exam.getErrorCount(), exam.getNote(), exam.getCorrectCount()));
        render();
    }
}
