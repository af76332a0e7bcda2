/*
 * Shows the main screen as one RecyclerView whose rows refreshItems rebuilds from scratch: a top
 * bar, an image banner, a grid of function shortcuts, an optional row of purchase offers, a share
 * row, and half-width cards, one for each distinct type of ZhtMode stored for the user's level.
 * The banner, buy-mode and transcript requests fill shared fields and then call refreshItems, as
 * do the login and VIP events from EventBus, so each of these changes goes through the same
 * rebuild. MultiItemAdapter turns each entity back into views by its view type. All requests sit
 * in one CompositeSubscription, and the EventBus registration lasts from createView to onDestroy.
 */
package com.dalvalia.wpsoffice.fragment.main;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.RoundLinesIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.util.BannerUtils;
import com.dalvalia.wpsoffice.R;
import com.dalvalia.wpsoffice.activity.ZjlxListActivity;
import com.dalvalia.wpsoffice.activity.news.BrushQuestionsActivity;
import com.dalvalia.wpsoffice.activity.news.ComputerQuestionActivity;
import com.dalvalia.wpsoffice.activity.news.ErrorAndCollectActivity;
import com.dalvalia.wpsoffice.activity.news.OrderPracticeActivity;
import com.dalvalia.wpsoffice.activity.news.PastQusetionActivity;
import com.dalvalia.wpsoffice.activity.news.ReceiveActivity;
import com.dalvalia.wpsoffice.activity.news.RequiredForTheExamActivity;
import com.dalvalia.wpsoffice.activity.news.SimulationTestActivity;
import com.dalvalia.wpsoffice.activity.ExamListActivity;
import com.dalvalia.wpsoffice.adapter.BaseViewHolder2;
import com.dalvalia.wpsoffice.adapter.BuyInfoBannerAdapter;
import com.dalvalia.wpsoffice.base.AppApplication;
import com.dalvalia.wpsoffice.base.BaseFragment2;
import com.dalvalia.wpsoffice.base.BaseWebActivity;
import com.dalvalia.wpsoffice.config.UrlConfig;
import com.dalvalia.wpsoffice.greendao.OneLevelExamDao;
import com.dalvalia.wpsoffice.greendao.ZhtModeDao;
import com.dalvalia.wpsoffice.helper.AppActions;
import com.dalvalia.wpsoffice.helper.ShareUtils;
import com.dalvalia.wpsoffice.helper.UserPrefs;
import com.dalvalia.wpsoffice.mode.BuyMode;
import com.dalvalia.wpsoffice.mode.LinkMode;
import com.dalvalia.wpsoffice.mode.LoginSuccessInfo;
import com.dalvalia.wpsoffice.mode.MyMultiItemEntity;
import com.dalvalia.wpsoffice.mode.VideoMode;
import com.dalvalia.wpsoffice.mode.ZhtMode;
import com.dalvalia.wpsoffice.model.BannerBean;
import com.dalvalia.wpsoffice.model.TranscriptBeans;
import com.dalvalia.wpsoffice.model.UpdateVipInfo;
import com.dalvalia.wpsoffice.okhttputils.BaseObserver;
import com.dalvalia.wpsoffice.okhttputils.BaseRequest;
import com.dalvalia.wpsoffice.okhttputils.BaseResponse;
import com.dalvalia.wpsoffice.view.LoginDialog;
import com.dalvalia.wpsoffice.view.OfficialAccountDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import org.greenrobot.eventbus.EventBus;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class MainFragment1 extends BaseFragment2 {
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    /**
     * Starts empty; bindBanner puts a placeholder in it when it is still empty, and loadBanners
     * replaces its contents with the server's list.
     */
    private List<BannerBean> bannerList = new ArrayList<>();
    /**
     * Reassigned every time the banner row is bound, so it refers to the latest bound Banner view.
     */
    private Banner<BannerBean, BannerImageAdapter<BannerBean>> banner;
    /**
     * Filled only by loadBuyModes; a non-VIP user sees the purchase row only while this list is
     * non-empty.
     */
    private List<BuyMode> buyList = new ArrayList<>();
    /**
     * Backing list of the adapter, shared by reference, so refreshItems edits it in place and then
     * notifies the adapter.
     */
    private List<MyMultiItemEntity> items = new ArrayList<>();
    private MultiItemAdapter adapter;
    private ZhtModeDao zhtModeDao;
    /**
     * User level read once in initRecycler and used to filter the ZhtMode query.
     */
    private int level;
    /**
     * -1 means no transcript count has arrived yet, which bindFunctionItems shows as "not logged
     * in" or as 0.
     */
    private int examNum = -1;
    private LoginDialog dialog;
    private OfficialAccountDialog officialAccountDialog;
    // The requests of this fragment; onDestroy drops their answers.
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order below matters: ButterKnife must bind recycleView before initRecycler uses it,
        // and initRecycler must create the adapter, DAO and level before refreshItems reads them.
        View view = inflater.inflate(R.layout.fragment_main1, container, false);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        initRecycler();
        refreshItems();
        loadBanners();
        loadBuyModes();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        subscriptions.unsubscribe();

        if (banner != null) {
            // Releases the Banner's own resources; onStop and onStart only pause and resume it.
            banner.destroy();
        }
        if (dialog != null) {
            dialog.dismiss();
            dialog.cancel();
            dialog = null;
        }
        // officialAccountDialog is created in initRecycler, so this relies on createView having run.
        officialAccountDialog.release();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A live VIP rebuilds on every resume, so the purchase row leaves the list once isAnyVip
        // holds.
        if (UserPrefs.isLiveVip(getActivity())) {
            refreshItems();
        }
        if (UserPrefs.isLoginState(getActivity())) {
            // The transcript answer updates examNum and rebuilds the list itself; nothing here
            // waits for it.
            syncTranscript(2);
        }
        if (banner != null) {
            // Resumes banner paging on return; onStart does the same, and onStop pauses it.
            banner.start();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (banner != null) {
            banner.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (banner != null) {
            banner.stop();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(LoginSuccessInfo info) {
        // Rebuilds only on a successful login or a logout, so a failed attempt leaves the current
        // rows untouched. The exam count of the previous account is dropped.
        if (info.isSuccessful()) {
            examNum = -1;
            refreshItems();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVipUpdate(UpdateVipInfo info) {
        if (info.isUpdate()) {
            refreshItems();
        }
    }

    /**
     * Creates the helpers that refreshItems and the bind methods rely on, so it must run before
     * the first refreshItems.
     */
    private void initRecycler() {
        officialAccountDialog = new OfficialAccountDialog();
        level = UserPrefs.getLevel2(getActivity());
        zhtModeDao = AppApplication.getDaoSession().getZhtModeDao();
        adapter = new MultiItemAdapter(items);
        // An 8-column grid: the span lookup below returns each entity's getSize, so an entity that
        // reports 8 fills a row and one that reports 4 takes half of one.
        recycleView.setLayoutManager(new GridLayoutManager(getActivity(), 8));
        adapter.setGridSpanSizeLookup((gridLayoutManager, viewType, position) -> items.get(position).getSize());
        recycleView.setAdapter(adapter);
    }

    /**
     * Builds the row order from scratch each time: top (1), banner (2), functions (4), purchase
     * (5, only for non-VIP users with offers), share (9), then the video cards. A non-VIP user
     * with two offers gets 1, 2, 4, 5, 9 and the cards; a VIP gets 1, 2, 4, 9 and the cards.
     */
    private void refreshItems() {
        items.clear();
        items.add(new MyMultiItemEntity(1, 8));
        items.add(new MyMultiItemEntity(2, 8));
        items.add(new MyMultiItemEntity(4, 8));
        if (!UserPrefs.isAnyVip(getActivity())) {
            if (buyList.size() > 0) {
                items.add(new MyMultiItemEntity(5, 8));
            }
        }

        items.add(new MyMultiItemEntity(9, 8));
        buildVideoItems();
        adapter.notifyDataSetChanged();
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private Drawable getCardDrawable(int pos) {
        Drawable drawable = null;
        switch (pos) {
            case 0:
                drawable = getResources().getDrawable(R.drawable.shape_zjlx);
                break;
            case 1:
                drawable = getResources().getDrawable(R.drawable.shape_zjlx1);
                break;
            case 2:
                drawable = getResources().getDrawable(R.drawable.shape_zjlx2);
                break;
            case 3:
                drawable = getResources().getDrawable(R.drawable.shape_zjlx3);
                break;
            case 4:
                drawable = getResources().getDrawable(R.drawable.shape_zjlx4);
                break;
            default:
        }
        return drawable;
    }

    private void buildVideoItems() {
        // Loads every ZhtMode row for the stored level, in the order greenDAO returns them.
        List<ZhtMode> zhtModes = zhtModeDao.queryBuilder().where(ZhtModeDao.Properties.Level.eq(level)).list();
        // keep only the first entry of each type
        for (int i = 0; i < zhtModes.size() - 1; i++) {
            // Walks from the end toward i, so removing index j never shifts an element that is
            // still to be checked. For the types [A, B, A, C, B], i=0 removes index 2 to leave [A,
            // B, C, B], then i=1 removes index 3 to leave [A, B, C].
            for (int j = zhtModes.size() - 1; j > i; j--) {
                if (zhtModes.get(j).getType() == zhtModes.get(i).getType()) {
                    zhtModes.remove(j);
                }
            }
        }

        String[] videoTitles = getResources().getStringArray(R.array.item_video_s);
        // Card i uses the i-th title, the i-th background and the number string i+1, and keeps i
        // as its position so that clicks and margins can use it.
        for (int i = 0; i < zhtModes.size(); i++) {
            items.add(new MyMultiItemEntity(13, 4, new VideoMode(String.valueOf(i + 1), videoTitles[i], getResources().getString(R.string.num1, 10), getCardDrawable(i), zhtModes.get(i).getType(), i)));
        }
    }

    /**
     * Fetches the link entry keyed by the type as a string and opens it in BaseWebActivity with
     * its title and URL. The loading dialog is dismissed on the success, code-error and failure
     * paths alike.
     */
    private void openLink(int type) {
        showLoadingDialog("");
        // The request runs on an io thread and the callbacks run on the main thread, so they can
        // touch views and dialogs.
        subscriptions.add(BaseRequest.getInstance(getActivity()).getApiService(UrlConfig.linkUrl).getLinks(String.valueOf(type), 3).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new BaseObserver<Map<String, LinkMode>>(getActivity()) {

            @Override
            public void onCodeError(String msg) {
                dismissLoadingDialog();
                showToast(getResources().getString(R.string.data_error_desc));
            }

            @Override
            public void onFailure(Throwable e, String msg) throws Exception {
                dismissLoadingDialog();
                showToast(getResources().getString(R.string.data_error_desc));
            }

            @Override
            public void onSuccess(BaseResponse<Map<String, LinkMode>> response) {
                dismissLoadingDialog();
                // Without data the dialog closes and no page opens, and no toast is shown.
                if (response.getData() != null) {
                    Bundle b = new Bundle();
                    b.putString("title", response.getData().get(String.valueOf(type)).getTitle());
                    b.putString("url", response.getData().get(String.valueOf(type)).getUrl());
                    openPageWithExtras(BaseWebActivity.class, b);
                }
            }
        }));
    }

    private void loadBuyModes() {
        subscriptions.add(BaseRequest.getInstance(getActivity()).getApiService(UrlConfig.productUrl).getBuyModes(7).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new BaseObserver<List<BuyMode>>(getActivity()) {

            @Override
            public void onSuccess(BaseResponse<List<BuyMode>> response) {
                // Replaces the old offers rather than appending to them, then rebuilds so that row
                // 5 can appear.
                if (response != null && response.getData() != null) {
                    buyList.clear();
                    buyList.addAll(response.getData());
                    refreshItems();
                }
            }

            @Override
            public void onCodeError(String msg) {
                msg.toString();
            }

            @Override
            public void onFailure(Throwable e, String msg) throws Exception {

            }
        }));
    }

    private void loadBanners() {
        HashMap<String, String> map = new HashMap<>();
        // The softwareType value below is the current level, so the banners follow the same level
        // as the video cards.
        map.put("applyType", String.valueOf(3));
        map.put("type", "1");
        map.put("softwareType", String.valueOf(UserPrefs.getLevel2(Objects.requireNonNull(getActivity()))));

        subscriptions.add(BaseRequest.getInstance(getActivity()).getApiService(UrlConfig.baseUrl).getBanners(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<ArrayList<BannerBean>>(getActivity()) {
            @Override
            public void onSuccess(BaseResponse<ArrayList<BannerBean>> response) {
                // Clears any placeholder added by bindBanner before the real banners are added; an
                // answer without data keeps it.
                if (response.getData() != null) {
                    bannerList.clear();
                    bannerList.addAll(response.getData());
                    refreshItems();
                }
            }

            @Override
            public void onCodeError(String msg) {

            }

            @Override
            public void onFailure(Throwable e, String msg) throws Exception {

            }
        }));
    }

    private void bindBanner(@org.jetbrains.annotations.NotNull BaseViewHolder holder) {
        banner = holder.itemView.findViewById(R.id.banner);
        banner.addBannerLifecycleObserver(this);
        // The placeholder is added only when no banners have loaded yet. It is marked by the "def"
        // image string and carries a local drawable in its isNative field.
        if (bannerList.size() <= 0) {
            BannerBean bannerBean = new BannerBean();
            bannerBean.setIsNative(R.mipmap.live_top_banner);
            bannerBean.setImg("def");
            bannerList.add(bannerBean);
        }
        banner.setAdapter(new BannerImageAdapter<BannerBean>(bannerList) {
            @Override
            public void onBindView(BannerImageHolder holder, BannerBean data, int position, int size) {
                // The placeholder loads its local drawable and a real banner loads its image URL;
                // both fall back to default_banner while loading or on error.
                if (data.getImg().equals("def")) {
                    Glide.with(holder.imageView).load(data.getIsNative()).error(Glide.with(holder.itemView).load(R.mipmap.default_banner)).placeholder(R.mipmap.default_banner).into(holder.imageView);
                } else {
                    Glide.with(holder.imageView).load(data.getImg()).error(Glide.with(holder.itemView).load(R.mipmap.default_banner)).placeholder(R.mipmap.default_banner).into(holder.imageView);
                }

            }
        }).setOnBannerListener((data, position) -> {
            // Clicks on the placeholder are ignored; a real banner passes its isNative value and
            // URL to AppActions.openCourse.
            if (!bannerList.get(position).getImg().equals("def"))
                AppActions.openCourse(bannerList.get(position).getIsNative(), getActivity(), bannerList.get(position).getUrl());
        });
        banner.setBannerRound(15);
        banner.setIndicator(new RoundLinesIndicator(getActivity()));
        banner.setIndicatorSelectedWidth((int) BannerUtils.dp2px(15));
    }

    private void bindStudyItem(BaseViewHolder holder) {
        TextView tvStudy = holder.itemView.findViewById(R.id.tvStudy);
        LinearLayout llStudy = holder.itemView.findViewById(R.id.llStudy);
        String notice1 = UserPrefs.getNotice1(getActivity());
        // A missing notice becomes "", so the day count can still be appended to it.
        if (TextUtils.isEmpty(notice1)) {
            notice1 = "";
        }
        if (UserPrefs.isLoginState(getActivity())) {
            int studyDays = UserPrefs.getXxts(getActivity());
            // The day count is appended as HTML with a red number, only for a logged-in user with
            // a non-zero count.
            if (studyDays != 0) {
                notice1 += "坚持学习 <font color='#FD3131'>" + studyDays + "</font> 天";
            }
        }
        if (!TextUtils.isEmpty(notice1)) {
            tvStudy.setText(Html.fromHtml(notice1));
        } else {
            // The block is hidden when there is neither a notice nor a day count.
            llStudy.setVisibility(View.GONE);
        }
    }

    private void bindFunctionItems(BaseViewHolder holder) {
        holder.itemView.findViewById(R.id.multi_main1_type_4_fun1).setOnClickListener(v -> openPage(ComputerQuestionActivity.class));
        holder.itemView.findViewById(R.id.multi_main1_type_4_fun2).setOnClickListener(v -> openPage(ReceiveActivity.class));
        // The same activity serves two purposes, told apart by the "type" extra: 0 here and 1 for
        // fun7.
        holder.itemView.findViewById(R.id.multi_main1_type_4_fun3).setOnClickListener(v -> {
            Bundle b = new Bundle();
            b.putInt("type", 0);
            openPageWithExtras(ErrorAndCollectActivity.class, b);
        });
        holder.itemView.findViewById(R.id.multi_main1_type_4_fun4).setOnClickListener(v -> openPage(PastQusetionActivity.class));
        holder.itemView.findViewById(R.id.multi_main1_type_4_fun5).setOnClickListener(v -> openPage(RequiredForTheExamActivity.class));
        holder.itemView.findViewById(R.id.multi_main1_type_4_fun6).setOnClickListener(v -> openPage(BrushQuestionsActivity.class));
        holder.itemView.findViewById(R.id.multi_main1_type_4_fun7).setOnClickListener(v -> {
            Bundle b = new Bundle();
            b.putInt("type", 1);
            openPageWithExtras(ErrorAndCollectActivity.class, b);
        });
        holder.itemView.findViewById(R.id.multi_main1_type_4_fun8).setOnClickListener(v -> {
            // Without a login, the tap starts the WeChat login with the fragment's dialog field
            // instead of opening the exam list.
            if (UserPrefs.isLoginState(Objects.requireNonNull(getActivity())))
                openPage(ExamListActivity.class);
            else
                AppActions.loginWithWechat(dialog, getActivity());
        });

        holder.itemView.findViewById(R.id.ll_do_exam).setOnClickListener(v -> {
            openPage(OrderPracticeActivity.class);
        });
        holder.itemView.findViewById(R.id.ll_exam).setOnClickListener(v -> {
            openPage(SimulationTestActivity.class);
        });
        TextView tvDoNum = holder.itemView.findViewById(R.id.tv_do_num);
        OneLevelExamDao dao = AppApplication.getDaoSession().getOneLevelExamDao();
        // The first query counts the exams practised at least once and the second counts every
        // stored exam; they fill the two numbers of do_num, for example 12 of 300.
        List<?> practised = dao.queryBuilder().where(OneLevelExamDao.Properties.PracticeTimes.ge(1)).list();
        List<?> all = dao.queryBuilder().list();
        tvDoNum.setText(getResources().getString(R.string.do_num, practised.size(), all.size()));

        TextView tvExamNum = holder.itemView.findViewById(R.id.tv_do_exam_num);
        // A received count is shown even when it is 0; only the -1 start value falls back to the
        // login check.
        if (examNum != -1) {
            tvExamNum.setText(getResources().getString(R.string.exam_num, examNum));
        } else {
            if (!UserPrefs.isLoginState(getActivity())) {
                tvExamNum.setText("未登录");
            } else {
                tvExamNum.setText(getResources().getString(R.string.exam_num, 0));
            }
        }
    }

    private void bindVideoItem(BaseViewHolder holder, VideoMode item) {
        ImageView ivNum = holder.itemView.findViewById(R.id.iv_num);
        TextView tvColor = holder.itemView.findViewById(R.id.tv_color);
        TextView tvTitle = holder.itemView.findViewById(R.id.tv_title);
        TextView tvSum = holder.itemView.findViewById(R.id.tv_sum);
        RelativeLayout rel = holder.itemView.findViewById(R.id.rlBox);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rel.getLayoutParams();
        // Odd cards (the right one of a row) get no right margin and even ones get both margins,
        // counted from the first card whatever full-width rows come before it.
        if (item.getPos() % 2 == 1) {
            layoutParams.setMargins(40, 30, 0, 0);
        } else {
            layoutParams.setMargins(40, 30, 40, 0);
        }
        rel.setLayoutParams(layoutParams);
        tvColor.setBackground(item.getDrawableID());

        tvSum.setText(item.getAllNumStr());
        tvTitle.setText(item.getTitleStr());

        // Looks up the number icon by name at run time from the card's number, so card 1 uses the
        // mipmap "icon_num_1".
        ivNum.setImageResource(getActivity().getResources().getIdentifier("icon_num_" + Integer.parseInt(item.getNumStr()), "mipmap", getActivity().getPackageName()));
        holder.itemView.setOnClickListener(v -> {
            Bundle b = new Bundle();
            // Passes the card's ZhtMode type and position, so the list screen opens on the chosen
            // category.
            b.putInt("type", item.getVideoType());
            b.putInt("pos", item.getPos());
            openPageWithExtras(ZjlxListActivity.class, b);
        });
    }

    private void bindType6Item(BaseViewHolder holder) {
        TextView tvType6Fun = holder.itemView.findViewById(R.id.tvType6Fun);
        TextView tvType6Fun2 = holder.itemView.findViewById(R.id.tvType6Fun2);
        // For view type 9 the second button is hidden and the first one gets the fun2 label.
        if (holder.getItemViewType() == 9) {
            tvType6Fun2.setVisibility(View.GONE);
            tvType6Fun.setText(R.string.item_multi_type6_fun2);
        }
    }

    private void bindTopItem(BaseViewHolder holder) {
        TextView tvType1Fun = holder.itemView.findViewById(R.id.top_select);
        tvType1Fun.setText(R.string.main_fragment_fun2);

        holder.itemView.findViewById(R.id.rlShowWeCharDialog).setOnClickListener(v -> {
            // officialAccountDialog is created in initRecycler, before any row can be bound.
            officialAccountDialog.show(getActivity());
        });
    }

    private void bindShareButtons(BaseViewHolder holder) {
        holder.itemView.findViewById(R.id.ll_share_weixin).setOnClickListener(v -> {
            ShareUtils.shareToWechat(getActivity(), "计算机一级考试题库", "2021年最新计算机一级考试真题库，赶快去下载吧！", UrlConfig.shareUrl);
        });

        holder.itemView.findViewById(R.id.ll_share_weixin_friend).setOnClickListener(v -> {
            ShareUtils.shareToMoments(getActivity(), "计算机一级考试题库", "2021年最新计算机一级考试真题库，赶快去下载吧！", UrlConfig.shareUrl);
        });
    }

    /**
     * The answer's exam count is shown once the list is rebuilt.
     */
    private void syncTranscript(int type) {
        // applyType is fixed at 7 and the caller chooses the type; onResume passes 2.
        HashMap<String, String> map = new HashMap<>();
        map.put("applyType", String.valueOf(7));
        map.put("type", String.valueOf(type));

        BaseObserver<TranscriptBeans> baseObserver = new BaseObserver<TranscriptBeans>(getActivity()) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(BaseResponse<TranscriptBeans> response) {
                if (response.getData() != null) {
                    // The stored count outlives this call and is used by every later bind of the
                    // function row, until a login event resets it to -1.
                    examNum = response.getData().getExamNum();
                    refreshItems();
                }
            }

            @Override
            public void onCodeError(String msg) {

            }

            @Override
            public void onFailure(Throwable e, String msg) throws Exception {

            }

        };
        subscriptions.add(BaseRequest.getInstance(getActivity()).getApiService(UrlConfig.baseUrl).getTranscript(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(baseObserver));
    }

    /**
     * Holder whose five view fields ButterKnife fills from its item view through
     * MainFragment1$ZhtView_ViewBinding.
     */
    static class ZhtView extends BaseViewHolder2 {
        @BindView(R.id.rel_zht)
        RelativeLayout relZht;
        @BindView(R.id.tv_color)
        TextView tvColor;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_sum)
        TextView tvSum;
        @BindView(R.id.tv_title)
        TextView tvTitle;

        ZhtView(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Registers one layout for each view type that refreshItems can produce, plus type 3, and
     * sends each bind to the fragment's matching bind method.
     */
    private class MultiItemAdapter extends BaseMultiItemQuickAdapter<MyMultiItemEntity, BaseViewHolder> implements OnBannerListener<BuyMode> {

        public MultiItemAdapter(List<MyMultiItemEntity> data) {
            super(data);
            addItemType(1, R.layout.item_multi_main1_type_1);
            addItemType(2, R.layout.item_multi_main1_type_2);
            addItemType(3, R.layout.item_multi_main1_type_3);
            addItemType(4, R.layout.item_multi_main1_type_4);
            addItemType(5, R.layout.item_multi_main1_type_5);
            addItemType(9, R.layout.item_multi_main1_type_6);
            addItemType(13, R.layout.item_zjlx);
        }

        @Override
        protected void convert(@org.jetbrains.annotations.NotNull BaseViewHolder holder, MyMultiItemEntity item) {
            // Switches on the holder's view type, which the adapter takes from the entity's type.
            switch (holder.getItemViewType()) {
                case 1:
                    bindTopItem(holder);
                    break;
                case 2:
                    bindBanner(holder);
                    break;
                case 3:
                    bindStudyItem(holder);
                    break;
                case 4:
                    bindFunctionItems(holder);
                    break;
                case 5:
                    ((com.youth.banner.Banner) holder.itemView.findViewById(R.id.banner1)).setAdapter(new BuyInfoBannerAdapter(getActivity(), buyList)).setOrientation(com.youth.banner.Banner.VERTICAL).setUserInputEnabled(false).setOnBannerListener(this).start();
                    break;
                case 9:
                    bindType6Item(holder);
                    bindShareButtons(holder);
                    break;
                case 13:
                    bindVideoItem(holder, (VideoMode) item.getObject());
                    break;
            }
        }

        @Override
        public void OnBannerClick(BuyMode data, int position) {

        }
    }
}
