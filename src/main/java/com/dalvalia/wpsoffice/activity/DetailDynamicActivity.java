/*
 * Shows one post passed in through the intent as a serialized "dynamic" extra, and lets the user
 * like or unlike it. showDynamicDetail fills the views once, from that object and from UserPrefs.
 * UserPrefs holds a liked flag and a like count stored as text, both keyed by the post id. A tap
 * on the like view runs toggleFabulous, which updates UserPrefs and the view first and then sends
 * the new state to the server through submitFabulous. UpdateDynamic refresh events are posted on
 * EventBus when the screen opens and after each like toggle.
 */
package com.dalvalia.wpsoffice.activity;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvalia.wpsoffice.R;
import com.dalvalia.wpsoffice.base.BaseActivity;
import com.dalvalia.wpsoffice.config.UrlConfig;
import com.dalvalia.wpsoffice.helper.ImageLoader;
import com.dalvalia.wpsoffice.helper.UserPrefs;
import com.dalvalia.wpsoffice.mode.Dynamic;
import com.dalvalia.wpsoffice.model.UpdateDynamic;
import com.dalvalia.wpsoffice.okhttputils.BaseObserver;
import com.dalvalia.wpsoffice.okhttputils.BaseRequest;
import com.dalvalia.wpsoffice.okhttputils.BaseResponse;

import rx.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;
import rx.android.schedulers.AndroidSchedulers;

public class DetailDynamicActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView titleText;
    @BindView(R.id.head_image)
    ImageView headImage;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.photo)
    ImageView photo;
    @BindView(R.id.hot)
    TextView hot;
    @BindView(R.id.fabulous)
    CheckedTextView fabulous;
    /**
     * Set only in showDynamicDetail; the click handlers read it, so they rely on the intent having
     * carried the "dynamic" extra.
     */
    private Dynamic dynamic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarTransparent(this);
        setContentView(R.layout.activity_detail_dynamic);
        ButterKnife.bind(this);

        // Posted before the views are filled, so subscribers are told to refresh as soon as this
        // screen opens.
        EventBus.getDefault().post(new UpdateDynamic(true));

        showDynamicDetail();
    }

    @SuppressLint("SetTextI18n")
    private void showDynamicDetail() {
        titleText.setText("详情");
        Bundle bundle=getIntent().getExtras();
        // Without extras every view keeps its layout defaults and dynamic stays null.
        if(bundle!=null){
            dynamic= (Dynamic) bundle.getSerializable("dynamic");
            ImageLoader.loadUserIcon(this, dynamic.getUserImg(), headImage);
            name.setText(dynamic.getUserName());
            time.setText(dynamic.getCreateTime());
            content.setText(dynamic.getTitile());
            // An empty image URL hides the photo view with GONE, so it takes no space; any other
            // value is loaded into the view.
            if(dynamic.getImgUrl().equals("")){
                photo.setVisibility(View.GONE);
            }else{
                ImageLoader.loadPlainImage(this, dynamic.getImgUrl(), photo);
            }

            hot.setText("热度 " + dynamic.getLookTimes() + " ℃");
            // Checked and selected are set together so that the view's look matches the isChecked
            // state that toggleFabulous reads.
            if (UserPrefs.getFlag(this, dynamic.getId())) {
                fabulous.setChecked(true);
                fabulous.setSelected(true);
            } else {
                fabulous.setChecked(false);
                fabulous.setSelected(false);
            }
            // The like count comes from UserPrefs, not from the post object, so it reflects taps
            // made earlier on this device.
            fabulous.setText(UserPrefs.getLevelOf(this, dynamic.getId()));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 切换点赞及取消点赞
     */
    private void toggleFabulous() {
        //本地记录点赞及取消点赞
        if (fabulous.isChecked()) {
            //取消点赞（本地取消，网络取消)
            UserPrefs.setFlag(this, dynamic.getId(), false);
            //页面ui
            fabulous.setChecked(false);
            fabulous.setSelected(false);
            // The count is read back from UserPrefs as text and parsed; a stored "5" becomes 4
            // here, is shown, and is saved again below.
            int likeCount = Integer.parseInt(UserPrefs.getLevelOf(this, dynamic.getId()));
            likeCount--;
            fabulous.setText(String.valueOf(likeCount));
            // Flag "0" tells the server the like is withdrawn; the local state has already changed
            // before the request is sent.
            submitFabulous(dynamic.getId(), "0");
            UserPrefs.setLevelOf(this, dynamic.getId(), String.valueOf(likeCount));
        } else {
            //点赞（本地点赞，网络点赞）
            UserPrefs.setFlag(this, dynamic.getId(), true);
            //页面ui
            fabulous.setChecked(true);
            fabulous.setSelected(true);
            // This is the unlike branch in reverse: a stored "5" becomes 6, and flag "1" is sent.
            int likeCount = Integer.parseInt(UserPrefs.getLevelOf(this, dynamic.getId()));
            likeCount++;
            fabulous.setText(String.valueOf(likeCount));
            submitFabulous(dynamic.getId(), "1");
            UserPrefs.setLevelOf(this, dynamic.getId(), String.valueOf(likeCount));
        }
    }

    /**
     * makeSceneTransitionAnimation needs API 21, hence the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @OnClick({R.id.back, R.id.fabulous, R.id.photo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                clearActivityStack();
                break;
            case R.id.fabulous:
                toggleFabulous();
                //通知页面刷新
                EventBus.getDefault().post(new UpdateDynamic(true));
                break;
            case R.id.photo:
                Intent intent=new Intent();
                intent.putExtra("url",dynamic.getImgUrl());
                intent.setClass(DetailDynamicActivity.this,PhotoActivity.class);
                // The photo view is the shared element; PhotoActivity must give its own view the
                // transition name "shareNames" for the animation to match up.
                startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(DetailDynamicActivity.this,photo, "shareNames").toBundle());
                break;
        }
    }

    /**
     * 提交状态
     */
    private void submitFabulous(String stateId, String flag) {
        // The request runs on the io scheduler and its callbacks run on the main thread, where the
        // toasts can be shown. On success nothing changes. On either error path only a toast
        // appears, and the flag and count already written by toggleFabulous stay as they are.
        BaseRequest.getInstance(this)
                .getApiService(UrlConfig.stateUrl)
                .updateFabulous(stateId, flag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>(this) {
                    @Override
                    public void onSuccess(BaseResponse<String> data) {
                    }

                    @Override
                    public void onCodeError(String error) {
                        DetailDynamicActivity.this.showToast("点赞失败!");
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) throws Exception {
                        DetailDynamicActivity.this.showToast(errorMsg);
                    }
                });
    }
}
