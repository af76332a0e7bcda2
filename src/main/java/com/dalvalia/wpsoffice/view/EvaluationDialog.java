/*
 * onCreate inflates the layout, wires the submit control and sizes the window to 80% of the screen
 * width. On submit, the text is checked first; the rating is then rounded to an int and handed,
 * with the text, to whichever listener is set at that moment. Nothing here dismisses the dialog or
 * clears the fields.
 */
package com.dalvalia.wpsoffice.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Toast;

import com.dalvalia.wpsoffice.R;

/**
 * Lets the user write an evaluation and give a score of 1 to 5 stars. Empty text is refused here;
 * otherwise submitting hands both to the listener, and dismissing is up to the caller.
 */
public class EvaluationDialog extends Dialog {

    private final Context context;
    private OnSubmitListener onSubmitListener;

    public interface OnSubmitListener {
        void onSubmit(String content, int score);
    }

    public EvaluationDialog(Context context) {
        super(context, R.style.CardDialogStyle);
        this.context = context;
    }

    /**
     * Read at click time, so it can be set before or after show.
     */
    public void setOnSubmitListener(OnSubmitListener listener) {
        this.onSubmitListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View dialogView = View.inflate(context, R.layout.dialog_evaluation, null);
        setContentView(dialogView);

        EditText contentView = dialogView.findViewById(R.id.evaluation_content);
        RatingBar scoreBar = dialogView.findViewById(R.id.evaluation_score);
        dialogView.findViewById(R.id.evaluation_submit).setOnClickListener(v -> {
            // Only a zero length is refused, so text of spaces alone is submitted as typed. With
            // no listener set, valid input is silently ignored.
            if (contentView.getText().length() == 0) {
                Toast.makeText(context, "评论内容不能为空", Toast.LENGTH_SHORT).show();
            } else if (onSubmitListener != null) {
                // A bar dragged down to no star still counts as the lowest score, 1.
                int score = Math.max(1, Math.round(scoreBar.getRating()));
                // Math.round on a float rounds half up, so 3.5 stars give 4 and 2.5 give 3.
                onSubmitListener.onSubmit(contentView.getText().toString(), score);
            }
        });

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = context.getResources().getDisplayMetrics().widthPixels * 8 / 10;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }
}
