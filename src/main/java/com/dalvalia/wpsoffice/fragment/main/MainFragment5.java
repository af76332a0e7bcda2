/*
 * Drives the personal-center screen. On each resume it fills the header (name, description,
 * avatar) from UserPrefs, may refresh the profile from the server, and counts notes, wrong answers
 * and favourites in the local OneLevelExam table. One click handler routes the listed views to
 * activities, to web pages whose links come from the server through openLink, to the app market,
 * to sharing, or to a QQ customer-service chat. Entries that need an account show the login dialog
 * when logged out. EventBus events for login, payment and level selection rerun the header or
 * count refresh, and showResetDialog clears practice data and posts a RefreshRecord event.
 */
package com.dalvalia.wpsoffice.fragment.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.dalvalia.wpsoffice.R;
import com.dalvalia.wpsoffice.activity.AddQQGroupActivity;
import com.dalvalia.wpsoffice.activity.CouponActivity;
import com.dalvalia.wpsoffice.activity.FeedbackActivity;
import com.dalvalia.wpsoffice.activity.OrderActivity;
import com.dalvalia.wpsoffice.activity.RandomSelectAct;
import com.dalvalia.wpsoffice.activity.news.ErrorAndCollectActivity;
import com.dalvalia.wpsoffice.activity.news.MyUserInfoActivity;
import com.dalvalia.wpsoffice.activity.news.SetUpActivity;
import com.dalvalia.wpsoffice.activity.user.LoginActivity;
import com.dalvalia.wpsoffice.base.AppApplication;
import com.dalvalia.wpsoffice.base.BaseFragment2;
import com.dalvalia.wpsoffice.base.BaseWebActivity;
import com.dalvalia.wpsoffice.config.UrlConfig;
import com.dalvalia.wpsoffice.helper.AppInstallChecker;
import com.dalvalia.wpsoffice.helper.ImageLoader;
import com.dalvalia.wpsoffice.helper.JsonUtils;
import com.dalvalia.wpsoffice.helper.PackageUtils;
import com.dalvalia.wpsoffice.helper.ShareUtils;
import com.dalvalia.wpsoffice.helper.UserPrefs;
import com.dalvalia.wpsoffice.greendao.LastPostionDao;
import com.dalvalia.wpsoffice.greendao.OneLevelExamDao;
import com.dalvalia.wpsoffice.mode.LastPostion;
import com.dalvalia.wpsoffice.mode.LinkMode;
import com.dalvalia.wpsoffice.mode.LoginSuccessInfo;
import com.dalvalia.wpsoffice.mode.OneLevelExam;
import com.dalvalia.wpsoffice.mode.PaySuccess;
import com.dalvalia.wpsoffice.mode.RefreshRecord;
import com.dalvalia.wpsoffice.mode.SelectTopMode;
import com.dalvalia.wpsoffice.model.QqCustomer;
import com.dalvalia.wpsoffice.model.UserInfo;
import com.dalvalia.wpsoffice.okhttputils.BaseObserver;
import com.dalvalia.wpsoffice.okhttputils.BaseRequest;
import com.dalvalia.wpsoffice.okhttputils.BaseResponse;
import com.dalvalia.wpsoffice.view.ActivationDialog;
import com.dalvalia.wpsoffice.view.ConfirmDialog2;
import com.dalvalia.wpsoffice.view.LoginDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.eventbus.EventBus;

/**
 * 我的 Fragment
 */

public class MainFragment5 extends BaseFragment2 {


    /**
     * ButterKnife.bind in createView fills these views; onResume, the click handler, the network
     * callbacks and the event handlers all write to them.
     */
    @BindView(R.id.fragment5_head)
    CircleImageView fragment5Head;
    @BindView(R.id.fragment5_name)
    TextView fragment5Name;
    @BindView(R.id.fragment5_desc)
    TextView fragment5Desc;
    @BindView(R.id.fragment5_error_num)
    TextView fragment5ErrorNum;
    @BindView(R.id.fragment5_collect_num)
    TextView fragment5CollectNum;
    @BindView(R.id.fragment5_notebook_num)
    TextView fragment5NotebookNum;

    /**
     * The three dialog fields are built on demand by the show methods, and onDestroyView dismisses
     * and nulls them.
     */
    private LoginDialog loginDialog;
    private ConfirmDialog2 resetDialog;
    private ConfirmDialog2 confirmDialog;
    /**
     * Both DAOs are assigned in createView, so showResetDialog depends on the view having been
     * created first.
     */
    private OneLevelExamDao oneLevelExamDao;
    private LastPostionDao lastPositionDao;
    private  ActivationDialog  activationDialog =  new ActivationDialog();




    /**
     * 跳转到网页
     */
    private void openLink(final int type) {
        // Each of the three callbacks below dismisses this loading dialog, so it closes whether
        // the request succeeds, returns an error code or fails.
        showLoadingDialog("");
        // subscribeOn(io) runs the request off the main thread and observeOn(mainThread) delivers
        // the callbacks where views and startActivity can be used; the order of these two calls
        // does not change that.
        BaseRequest.getInstance(getActivity()).getApiService(UrlConfig.customPageUrl)
                .getLinks(String.valueOf(type), 3)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<Map<String, LinkMode>>(getActivity()) {

                    @Override
                    public void onSuccess(BaseResponse<Map<String, LinkMode>> response) {
                        dismissLoadingDialog();

                        // The returned map is keyed by the decimal string of type, so openLink(11)
                        // reads entry "11" for both the url and the title extras.
                        if (response.getData() != null) {
                            Intent intent = new Intent(getActivity(), BaseWebActivity.class);
                            intent.putExtra("url", Objects.requireNonNull(response.getData().get(String.valueOf(type))).getUrl());
                            intent.putExtra("title", Objects.requireNonNull(response.getData().get(String.valueOf(type))).getTitle());
                            intent.putExtra("type", 2);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onCodeError(String msg) {
                        dismissLoadingDialog();
                        // Both failure paths show the same generic resource message and do not use
                        // the server text, unlike requestCustomerQq.
                        showToast(getResources().getString(R.string.data_error_desc));
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) throws Exception {
                        dismissLoadingDialog();
                        showToast(getResources().getString(R.string.data_error_desc));
                    }
                });
    }

    /**
     * 获取客服qq
     */
    private void requestCustomerQq() {
        showLoadingDialog("获取中...");
        BaseRequest.getInstance(getActivity()).getApiService(UrlConfig.baseUrl)
                .getCustomerQq(3)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<QqCustomer>(getActivity()) {
                    @Override
                    public void onSuccess(BaseResponse<QqCustomer> baseResponse) {
                        dismissLoadingDialog();
                        // An empty number string counts as a failure and only shows a toast; any
                        // non-empty value goes straight to openQqChat.
                        if (!baseResponse.getData().getNumber().equals("")) {
                            openQqChat(baseResponse.getData().getNumber());
                        } else {
                            showToast("获取失败");
                        }
                    }

                    @Override
                    public void onCodeError(String msg) {
                        dismissLoadingDialog();
                        // Here the server's own message is shown, so the user sees the reason the
                        // backend gave.
                        showToast(msg);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) throws Exception {
                        dismissLoadingDialog();
                        showToast(errorMsg);
                    }
                });

    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment host attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_main5, container, false);

        ButterKnife.bind(this, view);
        // The call on this object in onDestroyView is this call's counterpart. Keep both in the
        // view lifecycle, because the handlers marked @Subscribe write to the views bound just above.
        EventBus.getDefault().register(this);

        // Both DAOs come from the application-wide DaoSession each time the view is created, and
        // showResetDialog relies on them.
        oneLevelExamDao = AppApplication.getDaoSession().getOneLevelExamDao();
        lastPositionDao = AppApplication.getDaoSession().getLastPostionDao();

        return view;
    }


    /**
     * 注销eventBus，同时把所有的dialog都释放掉
     */
    @Override
    public void onDestroyView() {
        // The three dialogs are dismissed and nulled, so the next show call builds a new one.
        // activationDialog is released but not nulled, because it is created with the fragment, not
        // the view, and the activation-code click reuses it.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (resetDialog != null) {
            resetDialog.dismiss();
            resetDialog.cancel();
            resetDialog = null;
        }
        if (loginDialog != null) {
            loginDialog.dismiss();
            loginDialog.cancel();
            loginDialog = null;
        }
        if (confirmDialog != null) {
            confirmDialog.dismiss();
            confirmDialog.cancel();
            confirmDialog = null;
        }

        activationDialog.release();
    }


    @Override
    public void onResume() {
        super.onResume();

        // When logged out, the header falls back to the placeholder texts and the bundled avatar,
        // and no server call is made.
        if (!UserPrefs.isLoginState(Objects.requireNonNull(getActivity()))) {
            fragment5Desc.setText(getString(R.string.simulation_login_desc));
            fragment5Name.setText(getString(R.string.simulation_login));
            ImageLoader.loadResImage(getActivity(), R.drawable.touxiang_icon, fragment5Head);
        } else {
            // The profile is refetched only when a cached name exists; the response later
            // overwrites the name set a few lines below.
            if (!TextUtils.isEmpty(UserPrefs.getUserName(getActivity()))) {
                refreshUserInfo();
            }
            fragment5Desc.setText(UserPrefs.getUserDesc(getActivity()));

            // An empty cached name shows a fixed success label instead, so a logged-in user never
            // sees a blank name.
            if (TextUtils.isEmpty(UserPrefs.getUserName(getActivity()))) {
                fragment5Name.setText(getString(R.string.exam_login_success_name));
            } else {
                fragment5Name.setText(UserPrefs.getUserName(getActivity()));
            }

            // An empty image string means no uploaded avatar, so the bundled drawable is used
            // instead of a remote load.
            if (UserPrefs.getUserImg(getActivity()).isEmpty()) {
                ImageLoader.loadResImage(getActivity(), R.drawable.touxiang_icon, fragment5Head);
            } else {
                ImageLoader.loadUserIcon(getActivity(), UserPrefs.getUserImg(getActivity()), fragment5Head);
            }
        }

        // Counts come from the local database, so they refresh on every resume whether or not the
        // user is logged in.
        refreshCounts();
    }

    /**
     * One handler serves every listed id. A new Bundle is made per click and only the collect,
     * error and note cases put a "type" into it, and an id with no case does nothing.
     */
    @OnClick({R.id.fragment5_activation_code,R.id.fragment5_add_study_group, R.id.fragment5_order, R.id.fragment5_query_results, R.id.fragment5_query_certificate,
            R.id.fragment_liner_user, R.id.fragment5_coupons, R.id.fragment5_performance_analysis_report, R.id.fragment5_give_praise,
            R.id.fragment5_receive_data, R.id.fragment5_computer_download, R.id.fragment5_customer, R.id.fragment5_exam_outline, R.id.fragment5_feedback,
            R.id.fragment5_note, R.id.fragment5_error, R.id.fragment5_collect, R.id.fragment5_set,R.id.fragment5_recommend,R.id.fragment5_download,R.id.fragment5_certificate_direct_mail})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {

            case  R.id.fragment5_add_study_group:
                openPage(AddQQGroupActivity.class);
                break;
            case R.id.fragment5_activation_code:
                // The activation dialog is reused from the field and needs a login; logged-out
                // users get the login dialog instead.
                if (UserPrefs.isLoginState(Objects.requireNonNull(getActivity()))) {
                    activationDialog.show(getActivity());
                } else {
                    showLoginDialog();
                }

                break;
            case R.id.fragment5_download:
                //跳转到手机自带的应用市场
                try {
                    // The market scheme needs an installed store app; if no activity can take the
                    // intent, startActivity throws and the catch shows a toast instead of
                    // crashing.
                    Uri uri = Uri.parse("market://details?id=" + "com.dalvalia.secondoffice");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);

                } catch (Exception e) {
                    Toast.makeText(getActivity(), "您的手机没有安装Android应用市场", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                break;
            case R.id.fragment5_recommend:
                //给朋友推荐
                ShareUtils.shareWeb(getActivity(), "计算机一级考试题库", "2021年最新计算机一级考试真题库，赶快去下载吧！", UrlConfig.shareUrl);
                break;
            case R.id.fragment_liner_user:
                // The profile page opens only when logged in; otherwise the login dialog appears.
                if (UserPrefs.isLoginState(Objects.requireNonNull(getActivity()))) {
                    //我的-•-个人中心
                    openPage(MyUserInfoActivity.class);
                } else {
                    showLoginDialog();
                }
                break;
            case R.id.fragment5_set:
                //我的-•-设置

                openPage(SetUpActivity.class);
                break;

            case R.id.fragment5_collect:
                //我的-•-收藏
                bundle.putInt("type", 1);
                openPageWithExtras(ErrorAndCollectActivity.class, bundle);
                break;
            case R.id.fragment5_error:
                //我的-•-错题
                bundle.putInt("type", 0);
                openPageWithExtras(ErrorAndCollectActivity.class, bundle);
                break;
            case R.id.fragment5_query_results:
                //我的-•-查询成绩
                openLink(11);

                break;
            case R.id.fragment5_query_certificate:
                //我的-•-查询证书
                openLink(12);
                break;
            case R.id.fragment5_order:
                //我的-•-我的订单
                if (UserPrefs.isLoginState(Objects.requireNonNull(getActivity()))) {
                    openPage(OrderActivity.class);
                } else {
                    showLoginDialog();
                }

                break;
            case R.id.fragment5_coupons:
                //我的-•-优惠券
                if (UserPrefs.isLoginState(Objects.requireNonNull(getActivity()))) {
                    openPage(CouponActivity.class);
                } else {
                    showLoginDialog();
                }

                break;
            case R.id.fragment5_performance_analysis_report:
                //我的-•-成绩分析报告
                openLink(14);
                break;
            case R.id.fragment5_give_praise:
                //我的-•-给个好评
                //跳转到手机自带的应用市场
                try {
                    // Unlike the download entry, this builds the market URI from this app's own
                    // package name, read through PackageUtils.
                    Uri uri = Uri.parse("market://details?id=" + PackageUtils.getPackageInfo(getActivity()).packageName);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);

                } catch (Exception e) {
                    Toast.makeText(getActivity(), "您的手机没有安装Android应用市场", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                break;

            case R.id.fragment5_receive_data:
                //我的-•-领取资料（领取题库）
                if (UserPrefs.getLevel2(Objects.requireNonNull(getActivity())) == 1) {
                    openLink(4);
                } else {
                    openLink(10);
                }

                break;
            case R.id.fragment5_computer_download:
                //我的-•-电脑下载
                openLink(6);
                break;
            case R.id.fragment5_customer:
                //我的-•-联系客服
                requestCustomerQq();
                break;
            case R.id.fragment5_exam_outline:
                //我的-•-考纲查看
                if (UserPrefs.getLevel2(Objects.requireNonNull(getActivity())) == 1) {
                    openLink(5);
                } else {
                    openLink(9);
                }


                break;
            case R.id.fragment5_certificate_direct_mail:
                openLink(13);
                break;
            case R.id.fragment5_feedback:
                //我的-•-意见反馈
                openPage(FeedbackActivity.class);
                break;
            case R.id.fragment5_note:
                //我的-•-我的笔记
                bundle.putInt("type", 4);
                openPageWithExtras(RandomSelectAct.class, bundle);

                break;
        }
    }

    /**
     * 刷新个人信息
     */
    public void refreshUserInfo() {
        // There is no loading dialog here, because onResume and onPaySuccess call this as a
        // background refresh. The empty error callbacks leave the cached prefs and header
        // unchanged.
        BaseRequest.getInstance(getActivity()).getApiService(UrlConfig.userUrl)
                .getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UserInfo>(getActivity()) {

                    @Override
                    public void onSuccess(BaseResponse<UserInfo> userInfoBaseResponse) {
                        //更新用户信息
                        UserPrefs.setUserImg(userInfoBaseResponse.getData().getPic(), Objects.requireNonNull(getActivity()));
                        UserPrefs.setUserName(userInfoBaseResponse.getData().getName(), getActivity());
                        UserPrefs.setUser(JsonUtils.toJson(userInfoBaseResponse.getData()), getActivity());
                        UserPrefs.setUserDesc(userInfoBaseResponse.getData().getDesc(), getActivity());

                        fragment5Name.setText(userInfoBaseResponse.getData().getName());
                        // The same profile object and its JSON are also cached on the application
                        // instance for code that reads them from there.
                        AppApplication.getInstance().setUserInfo(userInfoBaseResponse.getData());
                        AppApplication.getInstance().setUserJson(JsonUtils.toJson(userInfoBaseResponse.getData()));
                    }

                    @Override
                    public void onCodeError(String msg) {

                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) throws Exception {

                    }
                });
    }

    /**
     * 登录成功
     *
     * @param info 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(LoginSuccessInfo info) {
        // Only successful events change the header. Login state is then read again from UserPrefs,
        // and if it is false the header is reset to the logged-out placeholders.
        if (info.isSuccessful()) {
            if (UserPrefs.isLoginState(Objects.requireNonNull(getActivity()))) {
                if (TextUtils.isEmpty(UserPrefs.getUserName(getActivity()))) {
                    fragment5Name.setText(getString(R.string.exam_login_success_name));
                } else {
                    fragment5Name.setText(UserPrefs.getUserName(getActivity()));
                }

                if (UserPrefs.getUserImg(getActivity()).isEmpty()) {
                    ImageLoader.loadResImage(getActivity(), R.drawable.touxiang_icon, fragment5Head);
                } else {
                    ImageLoader.loadUserIcon(getActivity(), UserPrefs.getUserImg(getActivity()), fragment5Head);
                }

                fragment5Desc.setText(UserPrefs.getUserDesc(getActivity()));


            } else {
                fragment5Desc.setText(getString(R.string.simulation_login_desc));
                fragment5Name.setText(getString(R.string.simulation_login));
                ImageLoader.loadResImage(getActivity(), R.drawable.touxiang_icon, fragment5Head);
            }
        }
    }

    /**
     * 支付成功
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccess(PaySuccess event) {
        // The refresh runs only when the flag equals 1 and the user is logged in with a cached
        // name, the same name condition onResume uses.
        if (event.getIsSuccss() == 1) {
            if (UserPrefs.isLoginState(Objects.requireNonNull(getActivity())) && !TextUtils.isEmpty(UserPrefs.getUserName(getActivity()))) {
                refreshUserInfo();
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectTopChanged(SelectTopMode level) {
        //选择层级改变时，重新刷新数量
        if (level != null) {
            refreshCounts();
        }
    }


    public void openQqChat(String qq) {
        // Two checks guard the chat: QQ must be installed, and some activity must resolve the
        // intent. If QQ is installed but nothing resolves, nothing happens and no toast is shown.
        if (AppInstallChecker.isQqInstalled(getActivity())) {
            // The customer number is appended as the uin query value of the chat scheme URL.
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (AppInstallChecker.canHandleIntent(getActivity(), intent))
                startActivity(intent);
        } else
            showToast("安装qq后才能联系客服！");
    }


    public void showResetDialog() {

        // A new dialog is built on every call and replaces the field. The left button ("是") runs
        // the reset and the right button ("否") just closes.
        resetDialog = new ConfirmDialog2(getActivity(), "你确定要重置练习记录吗？该操作将清空所有记录数据，不能撤销!", "是", "否");
        resetDialog.setConfirmListener(new ConfirmDialog2.ConfirmDialogListener() {
            @Override
            public void onRightClick() {
                resetDialog.dismiss();
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onLeftClick() {
                //全部重置----清除当前等级的记录
                UserPrefs.removeGradeByLevel(Objects.requireNonNull(getActivity()), UserPrefs.getLevel2(getActivity()));

                //全部重置----清空题库练习、考试的正确、错误记录、错题、收藏和笔记
                List<OneLevelExam> oneLevelExamList = oneLevelExamDao.queryBuilder().list();

                for (OneLevelExam model : oneLevelExamList) {
                    model.setPracticeTimes(0);
                    model.setCorrectCount(0);
                    model.setErrorCount(0);
                    model.setIsError(0);
                    model.setIsCollect(0);
                    model.setNote(null);
                    model.setErrorTime(null);
                    model.setCollectTime(null);
                }

                oneLevelExamDao.updateInTx(oneLevelExamList);

                //删除笔记
                List<OneLevelExam> notedExams = oneLevelExamDao.queryBuilder().where(OneLevelExamDao.Properties.Note.isNotNull()).list();
                if (notedExams != null) {
                    for (OneLevelExam model2 : notedExams) {
                        model2.setNote(null);
                    }
                }

                oneLevelExamDao.updateInTx(notedExams);

                //最后做的题号记录
                List<LastPostion> lastPostionList = lastPositionDao.queryBuilder().where(LastPostionDao.Properties.Level.eq(UserPrefs.getLevel2(getActivity()))).list();

                if (lastPostionList != null) {
                    //遍历删除
                    for (LastPostion model : lastPostionList) {
                        lastPositionDao.delete(model);
                    }
                }


                // Subscribers learn through this event that records were cleared; this class has
                // no handler for RefreshRecord.
                EventBus.getDefault().post(new RefreshRecord(true));

                // The three counts are set to "0" directly instead of being requeried, matching
                // what the reset just wrote.
                fragment5ErrorNum.setText("0");
                fragment5CollectNum.setText("0");
                fragment5NotebookNum.setText("0");

                showToast("重置成功");
                resetDialog.dismiss();
            }
        });
        resetDialog.show();
    }

    /**
     * 显示登录框
     */
    public void showLoginDialog() {
        // A new dialog is built on each call and replaces the field, so onDestroyView only
        // dismisses the most recent one.
        loginDialog = new LoginDialog(getActivity());
        loginDialog.setListener(new LoginDialog.LoginDialogListener() {
            @Override
            public void onAccountLogin() {
                // Account login just opens LoginActivity and closes the dialog; the header updates
                // later through onLoginSuccess or onResume.
                openPage(LoginActivity.class);
                loginDialog.dismiss();
            }

            @Override
            public void onWechatLogin() {
                // A WeChat SDK auth request is built with the user-info scope and a fixed state
                // string, then sent through the application's API instance. This class does not
                // handle the response.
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
     * 刷新笔记 和 错题 收藏的数量
     */
    @SuppressLint("SetTextI18n")
    public void refreshCounts() {

        // The DAO is read again from the session here, so this works even before createView has
        // set the field. Each count loads the matching rows and takes the list size.
        AbstractDao examDao = AppApplication.getDaoSession().getOneLevelExamDao();

        //笔记数量
        int noteCount = examDao.queryBuilder().where(OneLevelExamDao.Properties.Note.isNotNull()).list().size();

        fragment5NotebookNum.setText(String.valueOf(noteCount));

        //错题数量
        int errorCount = examDao.queryBuilder().where(OneLevelExamDao.Properties.IsError.eq(1)).list().size();

        fragment5ErrorNum.setText(String.valueOf(errorCount));

        //收藏数量

        int collectCount = examDao.queryBuilder().where(OneLevelExamDao.Properties.IsCollect.eq(1)).list().size();

        fragment5CollectNum.setText(String.valueOf(collectCount));

    }

}
