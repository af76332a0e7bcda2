/*
 * Shows the practice topic screen: once the layout is set and views are bound, the title gets
 * fixed text; back calls BaseActivity's clearActivityStack, and the study-video icon opens
 * MultipleChoiceVideoActivity.
 */
package com.dalvalia.wpsoffice.activity.news;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvalia.wpsoffice.R;
import com.dalvalia.wpsoffice.base.BaseActivity;
import com.dalvalia.wpsoffice.helper.StatusBarUtils;

public class BrushQuestionsActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brush_questions);
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setLightMode(this,false);
        // Binding must follow setContentView because the views are looked up in the window, and
        // initTitle must follow binding or title is still null.
        ButterKnife.bind(this);
        initTitle();
    }
    private void initTitle() {
        title.setText("专题练习");
    }
    /**
     * back closes this screen and returns to the previous one. The video button hands its title
     * on under the "title" key.
     */
    @OnClick({R.id.back, R.id.ivStudyVideo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                clearActivityStack();
                break;
            case R.id.ivStudyVideo:
                Bundle bundle = new Bundle();
                bundle.putString("title","选择题精讲考点视频");
                startActivityWithBundle(MultipleChoiceVideoActivity.class,bundle);
                break;
        }
    }
}
