/*
 * When the view is created, the page registers with EventBus and asks the backend for the
 * evaluations of its course type and the stored level; showEvaluations draws the answer, or the
 * empty state on error. An UpdateEvaluation with its flag set runs the same request again, and the
 * list is rebuilt from scratch each time. The type must be in the arguments, where the int
 * constructor puts it.
 */
package com.dalvalia.wpsoffice.fragment.liveCourse;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.dalvalia.wpsoffice.R;
import com.dalvalia.wpsoffice.config.UrlConfig;
import com.dalvalia.wpsoffice.helper.UserPrefs;
import com.dalvalia.wpsoffice.model.Evaluation;
import com.dalvalia.wpsoffice.model.UpdateEvaluation;
import com.dalvalia.wpsoffice.okhttputils.BaseObserver;
import com.dalvalia.wpsoffice.okhttputils.BaseRequest;
import com.dalvalia.wpsoffice.okhttputils.BaseResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The evaluations of the course of the given type: name, stars, text and time of each, loaded
 * from the backend and loaded again when an evaluation is added ({@link UpdateEvaluation}).
 */
public class EvaluationFragment extends Fragment {
    /**
     * Rows are rebuilt in this container on every answer.
     */
    private LinearLayout llList;
    private TextView tvEmpty;

    /**
     * Used when the framework recreates the page, whose saved arguments still hold the type;
     * created directly, it has no arguments, and requireArguments in loadEvaluations throws.
     */
    public EvaluationFragment() {
    }

    public EvaluationFragment(int type) {
        // Kept in the arguments, so a recreated page still knows its course type.
        Bundle arguments = new Bundle();
        arguments.putInt("type", type);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_evaluation, container, false);
        llList = view.findViewById(R.id.ll_evaluation_list);
        tvEmpty = view.findViewById(R.id.tv_no_evaluation);
        // Registration is tied to the view and undone in onDestroyView, so events arrive only
        // while rows can be drawn.
        EventBus.getDefault().register(this);
        loadEvaluations();
        return view;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateEvaluation(UpdateEvaluation updateEvaluation) {
        // A false flag leaves the list as it is.
        if (updateEvaluation.isUpdate()) {
            loadEvaluations();
        }
    }

    private void loadEvaluations() {
        // Read on every load, so a reload asks for the same course type.
        int type = requireArguments().getInt("type");
        // The request runs on the io scheduler and its result arrives on the main thread, where
        // views may be changed.
        BaseRequest.getInstance(getActivity()).getApiService(UrlConfig.baseUrl)
                .getEvaluations(type, UserPrefs.getLevel2(requireContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<Evaluation>>(getActivity()) {
                    @Override
                    public void onSuccess(BaseResponse<List<Evaluation>> response) {
                        // getData may be null, which shows the empty text.
                        showEvaluations(response.getData());
                    }

                    @Override
                    public void onCodeError(String msg) {
                        // A server error code and a network failure both show the empty state; no
                        // message is shown here.
                        showEvaluations(null);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        showEvaluations(null);
                    }
                });
    }

    private void showEvaluations(List<Evaluation> evaluations) {
        // The answer may come after the page's view is gone.
        if (getView() == null) {
            return;
        }
        // Old rows are removed first, so a reload never duplicates entries.
        llList.removeAllViews();
        // Null and an empty list both count as no evaluations.
        boolean empty = evaluations == null || evaluations.isEmpty();
        tvEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        if (empty) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        for (Evaluation evaluation : evaluations) {
            // Inflated with llList as parent for the layout params, but not attached; addView adds
            // it.
            View row = inflater.inflate(R.layout.item_evaluation, llList, false);
            ((TextView) row.findViewById(R.id.tv_evaluation_name)).setText(evaluation.getName());
            ((TextView) row.findViewById(R.id.tv_evaluation_score)).setText(stars(evaluation.getEvaluate()));
            ((TextView) row.findViewById(R.id.tv_evaluation_content)).setText(evaluation.getContent());
            ((TextView) row.findViewById(R.id.tv_evaluation_time)).setText(evaluation.getCreateTime());
            llList.addView(row);
        }
    }

    /**
     * A score of 1–5 as five stars, e.g. 3 gives "★★★☆☆".
     */
    private static String stars(int score) {
        // Each of the five places is full while its number is at most the score: 0 or less gives
        // five hollow stars, 5 or more gives five full ones.
        StringBuilder stars = new StringBuilder();
        for (int i = 1; i <= 5; i++) {
            stars.append(i <= score ? "★" : "☆");
        }
        return stars.toString();
    }
}
