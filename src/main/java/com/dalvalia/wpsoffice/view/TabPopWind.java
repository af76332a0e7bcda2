/*
 * Builds a grid of numbered TextViews, one per Exam, in a popup 90% of the screen wide. Each
 * cell's background comes from cellBackground. The text is dark only on the unanswered background
 * and white on the coloured ones. Cells are square and sized from the width left after padding.
 * When the rows would be taller than half the screen, the scroll view is capped at that height. A
 * click reports the cell's index to whatever listener is set by then, and then dismisses.
 */
package com.dalvalia.wpsoffice.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalvalia.wpsoffice.R;
import com.dalvalia.wpsoffice.mode.Exam;

import java.util.List;

/**
 * The numbers of all questions of the practice, six to a row. Unanswered ones are white; in
 * exam mode (practiceType 2) answered ones are blue, in the practice modes right answers are green
 * and wrong ones red. Picking a number reports its 0-based index and closes the popup.
 */
public class TabPopWind extends PopupWindow {

    /**
     * Both the cell width and the row count divide by this number.
     */
    private static final int COLUMNS = 6;
    /**
     * The practiceType value in which answers are not judged, so every answered question gets the
     * same colour.
     */
    private static final int EXAM_TYPE = 2;

    private TabSelectListener tabSelectListener;

    public interface TabSelectListener {
        void onTabSelected(int pos);
    }

    public TabPopWind(Activity activity, List<Exam> exams, int practiceType) {
        super(activity);
        View contentView = View.inflate(activity, R.layout.popup_tab, null);
        setContentView(contentView);
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        int width = dm.widthPixels * 9 / 10;
        setWidth(width);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        contentView.findViewById(R.id.tab_close).setOnClickListener(v -> dismiss());

        // The card has 16dp padding on each side; the rest is shared by the columns.
        int cell = (width - Math.round(32 * dm.density)) / COLUMNS;
        int margin = Math.round(4 * dm.density);
        GridLayout grid = contentView.findViewById(R.id.tab_grid);
        for (int i = 0; i < exams.size(); i++) {
            TextView numView = new TextView(activity);
            numView.setText(String.valueOf(i + 1));
            numView.setGravity(Gravity.CENTER);
            numView.setTextSize(14);
            int background = cellBackground(exams.get(i), practiceType);
            numView.setBackgroundResource(background);
            // The check compares drawable ids, so only the unanswered background gets the dark
            // dialog text.
            numView.setTextColor(background == R.drawable.tab_num_normal
                    ? activity.getResources().getColor(R.color.dialog_text) : Color.WHITE);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            // The margins come out of the cell, so a view plus its margins fills the cell exactly.
            // Example: width 972 at density 3 leaves 972 - 96 = 876, so cell is 146; margin is 12,
            // and each view is 146 - 24 = 122 px square.
            params.width = cell - 2 * margin;
            params.height = cell - 2 * margin;
            params.setMargins(margin, margin, margin, margin);
            numView.setLayoutParams(params);
            // A final copy of i for the lambda. The reported position is 0-based, while the label
            // shown is i + 1.
            final int index = i;
            numView.setOnClickListener(v -> {
                if (tabSelectListener != null) {
                    tabSelectListener.onTabSelected(index);
                }
                // Dismisses even when no listener has been set.
                dismiss();
            });
            grid.addView(numView);
        }

        // Long lists scroll inside half the screen height instead of growing past the screen.
        int rows = (exams.size() + COLUMNS - 1) / COLUMNS;
        // Example: 40 questions make (40 + 5) / 6 = 7 rows, and 7 * 146 = 1022 px is more than 960
        // on a 1920-px-high screen, so the scroll view is capped at 960.
        if (rows * cell > dm.heightPixels / 2) {
            ScrollView scrollView = contentView.findViewById(R.id.tab_scroll);
            // The cast assumes the scroll view's parent in popup_tab is a LinearLayout.
            LinearLayout.LayoutParams scrollParams = (LinearLayout.LayoutParams) scrollView.getLayoutParams();
            scrollParams.height = dm.heightPixels / 2;
            scrollView.setLayoutParams(scrollParams);
        }
    }

    public void setTabSelectListener(TabSelectListener listener) {
        this.tabSelectListener = listener;
    }

    /**
     * selectPos[0] is the chosen option, 1 for A, 2 for B and so on; 0 means not answered.
     */
    private static int cellBackground(Exam exam, int practiceType) {
        int selected = exam.getSelectPos()[0];
        if (selected == 0) {
            return R.drawable.tab_num_normal;
        }
        // In exam mode the answer is never compared, so the colour shows only that the question
        // was answered.
        if (practiceType == EXAM_TYPE) {
            return R.drawable.tab_num_done;
        }
        // Turns the option number into its letter: 3 gives 'A' + 2 = 'C'. That letter is compared
        // with the stored answer exactly, so an answer stored in any other form counts as wrong.
        String letter = String.valueOf((char) ('A' + selected - 1));
        return letter.equals(exam.getAnswer()) ? R.drawable.tab_num_right : R.drawable.tab_num_wrong;
    }
}
