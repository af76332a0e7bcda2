/*
 * Edits one note text passed in the intent extras as "note", together with its list position
 * "pos". Saving posts a NoteInfo with the new text and that position on EventBus and closes the
 * screen, so a listener can replace the entry at that position.
 */
package com.dalvalia.wpsoffice.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvalia.wpsoffice.R;
import com.dalvalia.wpsoffice.base.BaseActivity;
import com.dalvalia.wpsoffice.helper.StatusBarUtils;
import com.dalvalia.wpsoffice.mode.NoteInfo;

import org.greenrobot.eventbus.EventBus;

public class EditActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView titleText;
    @BindView(R.id.et_note)
    EditText etNote;
    private String note;
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_about);
        ButterKnife.bind(this);
        StatusBarUtils.initStatusBar(this);

        titleText.setText("编辑笔记");

        Bundle bundle=getIntent().getExtras();
        // Extras are read without a null check, so the starting intent must carry them.
        note=bundle.getString("note");
        position=bundle.getInt("pos");
        if(!TextUtils.isEmpty(note)){
            etNote.setText(note);
            // Puts the cursor after the last character.
            etNote.setSelection(note.length());
        }
    }

    /**
     * The overload without arguments handles the back button; the View overload below handles
     * save.
     */
    @OnClick(R.id.back)
    public void onClick() {
        clearActivityStack();
    }

    @OnClick(R.id.tv_save)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                String note=etNote.getText().toString();
                // Empty text is refused with a toast and the screen stays open; nothing is posted.
                if(TextUtils.isEmpty(note)){
                    showToast("笔记不能为空");
                }else{
                    //通知页面刷新
                    EventBus.getDefault().post(new NoteInfo(note,position));
                    clearActivityStack();
                }

                break;
        }
    }
}
