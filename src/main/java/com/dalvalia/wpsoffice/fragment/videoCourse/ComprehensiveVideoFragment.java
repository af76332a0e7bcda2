/*
 * Shows one exam video player above three tabs: a list of past-exam groups, a text description of
 * the current video and a second list. createView binds the views, registers for EventBus events,
 * attaches ComplexModeAdapter to lbRecycle and requests the video map. The response refills
 * complexModes, sets up the first video paused and fetches its description. Row click listeners
 * then call playVideo and loadVideoTitle and write groupIndex, itemIndex, currentUrl and
 * currentTitle, which saveWatchProgress stores when a back event arrives. The same listeners open
 * the login or VIP dialog when the user may not open a group or video.
 */
package com.dalvalia.wpsoffice.fragment.videoCourse;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.dalvalia.wpsoffice.R;
import com.dalvalia.wpsoffice.activity.news.BaseVideoCourseActivity;
import com.dalvalia.wpsoffice.activity.user.LoginActivity;
import com.dalvalia.wpsoffice.adapter.BaseRecyclerAdapter;
import com.dalvalia.wpsoffice.adapter.BaseViewHolder2;
import com.dalvalia.wpsoffice.base.AppApplication;
import com.dalvalia.wpsoffice.base.BaseFragment2;
import com.dalvalia.wpsoffice.config.UrlConfig;
import com.dalvalia.wpsoffice.helper.UserPrefs;
import com.dalvalia.wpsoffice.mode.ComplexMode;
import com.dalvalia.wpsoffice.mode.ExamVideoMode;
import com.dalvalia.wpsoffice.mode.ExamVideoTitle;
import com.dalvalia.wpsoffice.mode.IsBack;
import com.dalvalia.wpsoffice.mode.LoginSuccessInfo;
import com.dalvalia.wpsoffice.mode.VideoTime;
import com.dalvalia.wpsoffice.okhttputils.BaseObserver;
import com.dalvalia.wpsoffice.okhttputils.BaseRequest;
import com.dalvalia.wpsoffice.okhttputils.BaseResponse;
import com.dalvalia.wpsoffice.view.ConfirmDialog2;
import com.dalvalia.wpsoffice.view.LoginDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import org.greenrobot.eventbus.EventBus;

public class ComprehensiveVideoFragment extends BaseFragment2 {

    /**
     * The views below are filled by ButterKnife.bind in createView and must exist in
     * fragment_comprehensive_video.
     */
    @BindView(R.id.video_player)
    StandardGSYVideoPlayer videoPlayer;
    @BindView(R.id.kc_lb)
    CheckedTextView kcLb;
    @BindView(R.id.kc_desc)
    CheckedTextView kcDesc;
    @BindView(R.id.kc_xz)
    CheckedTextView kcXz;
    @BindView(R.id.lb_recycle)
    RecyclerView lbRecycle;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.kc_recycle)
    RecyclerView kcRecycle;
    @BindView(R.id.ll_checked)
    LinearLayout llChecked;
    @BindView(R.id.no_network)
    RelativeLayout noNetwork;
    @BindView(R.id.lin_zb)
    LinearLayout linZb;
    @BindView(R.id.no_data)
    LinearLayout noData;
    @BindView(R.id.no_data_desc)
    TextView noDataDesc;
    /**
     * Created again by each playVideo call; saveWatchProgress saves nothing while it is null, that
     * is, before any video has been set up.
     */
    private OrientationUtils orientationUtils;
    /**
     * State of the current video, written by the initial load and by ExamVideoClickListener and
     * read by saveWatchProgress. currentTitle stays null until a video row is clicked, and
     * groupIndex and itemIndex default to 0.
     */
    String currentUrl;
    String currentTitle;
    /**
     * URL of the last clicked video row. It is written before the login and VIP checks, so it
     * changes even when playback is refused.
     */
    String selectedUrl;
    int groupIndex;
    int itemIndex;
    /**
     * One entry per key of the response map. The adapters hold this same list, so it is cleared
     * and refilled in place and then announced with notifyDataSetChanged rather than replaced.
     */
    List<ComplexMode> complexModes = new ArrayList<>();
    private BaseRecyclerAdapter complexAdapter;
    /**
     * Replaced by ComplexModeAdapter each time a group row is bound.
     */
    BaseRecyclerAdapter examAdapter;
    private LoginDialog loginDialog;
    private ConfirmDialog2 vipDialog;
    private List<VideoTime> videoTimes = new ArrayList<>();

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comprehensive_video, container, false);
        // Views must be bound before setupAdapter and loadVideoList touch lbRecycle and the
        // empty-state views.
        ButterKnife.bind(this, view);
        //注册EventBus
        EventBus.getDefault().register(this);
        // The adapter is attached to the still-empty complexModes list first; loadVideoList fills
        // that list asynchronously.
        setupAdapter();
        loadVideoList();
        return view;
    }

    /**
     * Sets up the player for videoUrl with a center-cropped cover and fullscreen handling. seek is
     * the start position passed to setSeekOnStart. With canResume true, playback starts at once;
     * with false, the player is set up but left paused, which is how the first video appears after
     * loading.
     */
    final void playVideo(String videoUrl, String title, int seek, boolean canResume) {
        videoPlayer.setUp(videoUrl, true, title);
        //增加封面
        ImageView imageView = new ImageView(getActivity());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        videoPlayer.setThumbImageView(imageView);
        //增加title
        videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        videoPlayer.getBackButton().setVisibility(View.VISIBLE);
        //设置旋转
        orientationUtils = new OrientationUtils(getActivity(), videoPlayer);
        //设置全屏按键功能
        videoPlayer.getFullscreenButton().setOnClickListener(view -> videoPlayer.startWindowFullscreen(getActivity(), true, true));
        videoPlayer.setAutoFullWithSize(true);
        videoPlayer.setShowFullAnimation(false);
        videoPlayer.setIsTouchWiget(true);
        //设置播放进度
        videoPlayer.setSeekOnStart(seek);
        // This later call overrides the earlier one, so the back button ends up hidden.
        videoPlayer.getBackButton().setVisibility(View.GONE);
        videoPlayer.setStartAfterPrepared(true);
        if (canResume) {
            videoPlayer.startPlayLogic();
        } else {
            videoPlayer.onVideoPause();
        }
    }

    private void onLoggedIn() {
        // 登录成功后可以在这里处理逻辑
    }

    /**
     * Fetches all exam videos for the user's level, grouped by key. The request runs on the io
     * scheduler and the callbacks on the main thread, so they can touch views directly. The
     * loading dialog stays up until one of the callbacks fires.
     */
    private void loadVideoList(){
        showLoadingDialog("");
        // The level is stored as a number and sent in its string form.
        String level = String.valueOf(UserPrefs.getLevel2(getActivity()));
        BaseRequest.getInstance(getActivity()).getApiService(UrlConfig.examUrl).getExamVideos(3, level, "-1")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<Map<String, List<ExamVideoMode>>>(getActivity()) {
                    @Override
                    public void onSuccess(BaseResponse<Map<String, List<ExamVideoMode>>> baseResponse) {
                        dismissLoadingDialog();
                        // Both empty-state views are hidden first, so a retry after an error
                        // clears them.
                        noNetwork.setVisibility(View.GONE);
                        noData.setVisibility(View.GONE);
                        // A null payload leaves the screen empty with neither empty-state view
                        // shown; an empty map shows noData instead.
                        if (baseResponse.getData() != null ) {
                            Map<String, List<ExamVideoMode>> data = baseResponse.getData();
                            Iterator<Map.Entry<String, List<ExamVideoMode>>> it = data.entrySet().iterator();
                            if(data.size()>0){
                                // The first video of the group under key "1" becomes the initial
                                // one. If its URL is null, currentUrl keeps its previous value.
                                if(data.get("1").get(0).getVideoUrl()!=null){
                                    currentUrl = data.get("1").get(0).getVideoUrl();
                                }
                                loadVideoTitle(data.get("1").get(0).getId());
                                // With canResume false, the first video is set up at position 0
                                // but not started. Its title is the fixed prefix, the group number
                                // 1, a colon and its category label; type 3, for example, gives
                                // the third label.
                                playVideo(currentUrl, "历年真题1:"+getTypeName(data.get("1").get(0).getType()), 0, false);
                                complexModes.clear();
                                while (it.hasNext()) {
                                    Map.Entry<String, List<ExamVideoMode>> entry = it.next();
                                    // The group name is the last_past string formatted with the
                                    // map key, and rows are added in the map's iteration order.
                                    String typeName = getString(R.string.last_past,entry.getKey());
                                    ComplexMode complexMode = new ComplexMode(typeName, entry.getValue());
                                    complexModes.add(complexMode);
                                }
                                // Rebinding the rows builds a fresh nested ExamVideoAdapter for
                                // each group.
                                complexAdapter.notifyDataSetChanged();
                            }else{
                                noData.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    @Override
                    public void onCodeError(String msg) {
                        dismissLoadingDialog();
                        showToast(msg);
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) throws Exception {
                        dismissLoadingDialog();
                        noNetwork.setVisibility(View.VISIBLE);
                        showToast(msg);
                    }
                });
    }

    /**
     * Loads the description of the video with this id into tvDesc, the view shown on the second
     * tab. A null response, payload or title leaves the old text in place, and errors are ignored,
     * so the previous video's description can remain.
     */
    final void loadVideoTitle(int videoId) {
        BaseRequest.getInstance(getActivity()).getApiService(UrlConfig.examUrl).getExamVideoTitle(videoId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<ExamVideoTitle>(getActivity()) {
                    @Override
                    public void onSuccess(BaseResponse<ExamVideoTitle> baseResponse) {
                        if(baseResponse!=null){
                            if(baseResponse.getData()!=null){
                                if(baseResponse.getData().getTitle()!=null){
                                    tvDesc.setText(baseResponse.getData().getTitle());
                                }
                            }
                        }
                    }

                    @Override
                    public void onCodeError(String msg) {
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) throws Exception {

                    }
                });
    }

    /**
     * Vertical, top-to-bottom list of groups, each row inflated from test_item.
     */
    public  void  setupAdapter(){
        complexAdapter =  new ComplexModeAdapter(this, getActivity(), complexModes, R.layout.test_item);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false); // 设置布局管理器
        linearLayoutManager.setReverseLayout(false);
        lbRecycle.setLayoutManager(linearLayoutManager);
        lbRecycle.setAdapter(complexAdapter);
    }

    /**
     * Maps a category number from 1 to 5 to its fixed label. Any other value, including 0, gives
     * an empty string, so a title built from it ends right after the colon.
     */
    final String getTypeName(int type) {
        if(type==1){
            return "windows基本操作";
        }else if(type==2){
            return "上网题";
        }else if(type==3){
            return "文字处理";
        }else if(type==4){
            return "电子表格";
        }else if(type==5){
            return "演示文稿";
        }else{
            return "";
        }
    }

    /**
     * Runs on the main thread. Progress is saved only when the event's back flag is true and
     * playback has passed position 0, so leaving before anything has played saves nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public  void  onBackEvent(IsBack isBack){
        if (isBack.getBack()) {
            if(videoPlayer.getCurrentPositionWhenPlaying()>0){
            saveWatchProgress();
        }
    }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(LoginSuccessInfo loginSuccessInfo) {
        if (loginSuccessInfo.isSuccessful()) {
            // 登录成功时执行的代码
            onLoggedIn();
        }
    }
    /**
     * Each tab header selects its tab: 1 for the group list, 2 for the description, 3 for
     * kcRecycle.
     */
    @OnClick({R.id.kc_lb, R.id.kc_desc, R.id.kc_xz})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.kc_lb:
                selectTab(1);
                break;
            case R.id.kc_desc:
                selectTab(2);
                break;
            case R.id.kc_xz:
                selectTab(3);
                break;
        }
    }

    /**
     * Checks the chosen header, colors it custom_blue and the other two black, and shows only that
     * tab's content view. Values other than 1 to 3 change nothing.
     */
    public void selectTab(int tab) {
        if(tab==1){
            kcLb.setChecked(true);
            kcDesc.setChecked(false);
            kcXz.setChecked(false);
            kcLb.setTextColor(getResources().getColor(R.color.custom_blue));
            kcDesc.setTextColor(getResources().getColor(R.color.black));
            kcXz.setTextColor(getResources().getColor(R.color.black));
            lbRecycle.setVisibility(View.VISIBLE);
            tvDesc.setVisibility(View.GONE);
            kcRecycle.setVisibility(View.GONE);
        }else if(tab==2){
            kcLb.setChecked(false);
            kcDesc.setChecked(true);
            kcXz.setChecked(false);
            kcLb.setTextColor(getResources().getColor(R.color.black));
            kcDesc.setTextColor(getResources().getColor(R.color.custom_blue));
            kcXz.setTextColor(getResources().getColor(R.color.black));
            lbRecycle.setVisibility(View.GONE);
            tvDesc.setVisibility(View.VISIBLE);
            kcRecycle.setVisibility(View.GONE);
        }else if(tab==3){
            kcLb.setChecked(false);
            kcDesc.setChecked(false);
            kcXz.setChecked(true);
            kcLb.setTextColor(getResources().getColor(R.color.black));
            kcDesc.setTextColor(getResources().getColor(R.color.black));
            kcXz.setTextColor(getResources().getColor(R.color.custom_blue));
            lbRecycle.setVisibility(View.GONE);
            tvDesc.setVisibility(View.GONE);
            kcRecycle.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null)
            orientationUtils.releaseListener();
        if (vipDialog != null) {
            vipDialog.dismiss();
            vipDialog.cancel();
            vipDialog = null;
        }
        if (loginDialog != null) {
            loginDialog.dismiss();
            loginDialog.cancel();
            loginDialog = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoPlayer != null) {
            videoPlayer.onVideoPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoPlayer != null) {
            videoPlayer.onVideoResume();
        }
    }

    /**
     * Stores one VideoTime under the user's level2, built from groupIndex, itemIndex, currentUrl,
     * currentTitle, the current description text and the player position. It needs a video that
     * has been set up (orientationUtils not null) and an attached activity, since requireNonNull
     * throws otherwise. In landscape it leaves fullscreen by clicking the fullscreen button and
     * returns early; otherwise, or when no video was set up, it clears the player's callback.
     */
    public void saveWatchProgress() {
        if (orientationUtils != null) {
            // Get playback progress
            int currentPosition = videoPlayer.getCurrentPositionWhenPlaying();
            String desc = tvDesc.getText().toString();
            // Save playback progress
            List<VideoTime> videoTimes = new ArrayList<>();
            videoTimes.add(new VideoTime(groupIndex, itemIndex, currentUrl, currentTitle, desc, currentPosition));
             UserPrefs.saveVideoTime(Objects.requireNonNull(getActivity()), videoTimes,UserPrefs.getLevel2(getActivity()));

            // Leave full screen when in landscape
            if (orientationUtils.getScreenType() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                // Clicking the full screen button exits full screen
                if (videoPlayer != null) {
                    videoPlayer.getFullscreenButton().performClick();
                }
                return;
            }
        }
        if (videoPlayer != null) {
            videoPlayer.setVideoAllCallBack(null);
        }
    }

    /**
     * Builds a new dialog on each call and keeps it in loginDialog so onDestroy can dismiss it.
     * Account login opens LoginActivity; WeChat login sends an authorization request with scope
     * snsapi_userinfo through the app's WeChat API.
     */
    public void showLoginDialog() {
        loginDialog = new LoginDialog(getActivity());
        loginDialog.setListener(new LoginDialog.LoginDialogListener() {
            @Override
            public void onAccountLogin() {
                openPage(LoginActivity.class);
                loginDialog.dismiss();
            }

            @Override
            public void onWechatLogin() {
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                AppApplication.getInstance().getWxApi().sendReq(req);
                loginDialog.dismiss();

            }
        });
        loginDialog.show();
    }

    /**
     * The right button opens BaseVideoCourseActivity with the extra type=1, and the left one only
     * dismisses. The message is vip_desc formatted with 10, and the dialog is kept in vipDialog so
     * onDestroy can dismiss it.
     */
    public void showVipDialog() {
        vipDialog = new ConfirmDialog2(getActivity(), getString(R.string.vip_desc,10), "取消", "了解详情", true);
        vipDialog.setConfirmListener(new ConfirmDialog2.ConfirmDialogListener() {
            @Override
            public void onRightClick() {
                Bundle bundle = new Bundle();
                bundle.putInt("type",1);
                openPageWithExtras(BaseVideoCourseActivity.class,bundle);
                vipDialog.dismiss();
            }

            @Override
            public void onLeftClick() {
                vipDialog.dismiss();
            }
        });
        vipDialog.show();
    }

    /**
     * Row of a nested video list, holding a category title and an image; ButterKnife binds both in
     * the constructor.
     */
    class TitleHodler2 extends BaseViewHolder2 {

        @BindView(R.id.x_title)
        CheckedTextView xTitle;
        @BindView(R.id.item_image)
        ImageView xImage;

        TitleHodler2(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Row of the group list: a checkable title whose checked state marks the group as expanded,
     * and the nested list of that group's videos.
     */
    class TitleHodler extends BaseViewHolder2 {

        @BindView(R.id.tv_title)
        CheckedTextView mTvTitle;
        @BindView(R.id.x_recycle)
        RecyclerView xRecycle;

        TitleHodler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    @OnClick(R.id.btn_retry)
    public void onViewClicked() {
        loadVideoList();
    }
}
