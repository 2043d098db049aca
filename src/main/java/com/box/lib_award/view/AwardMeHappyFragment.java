/*
 * Shows the user's "me" page: avatar, name, invite code, coin and balance figures, an
 * unread-message dot, a banner carousel and two ad slots, plus entry rows that open H5 pages,
 * feedback, settings or an update check. onViewCreated creates two fragment-scoped view models,
 * and subscribeToModel attaches LiveData observers whose callbacks fill the bound views as
 * requests complete. initUserView starts the user request and fills logged-out placeholders or the
 * cached nickname and avatar; onViewCreated, onResume, onVisible and a login RxBus event all call
 * it, guarded by viewCreated so it never touches unbound views. Every click goes through onClick,
 * which sends report events and routes; pages that need login send logged-out users to login with
 * request code 101 instead.
 */
package com.box.lib_award.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.box.lib_apidata.Constants;
import com.box.lib_apidata.entities.BaseEntity;
import com.box.lib_apidata.entities.Message;
import com.box.lib_apidata.entities.UpdateResult;
import com.box.lib_apidata.entities.User;
import com.box.lib_apidata.entities.advertisement.RozAdBean;
import com.box.lib_apidata.entities.award.AwardMeUserBean;
import com.box.lib_apidata.http.LifecycleObserver;
import com.box.lib_apidata.repository.UserDataRepository;
import com.box.lib_apidata.utils.LangUtils;
import com.box.lib_apidata.utils.RedDotHelper;
import com.box.lib_apidata.utils.SharedPrefUtil;
import com.box.lib_award.R;
import com.box.lib_award.viewmodel.AwardMeViewModel;
import com.box.lib_award.viewmodel.SettingViewModel;
import com.box.lib_common.base.BaseFragment;
import com.box.lib_common.ImageLoader.ImageLoader;
import com.box.lib_common.rxbus.AdRxEvent;
import com.box.lib_common.rxbus.RxBus;
import com.box.lib_common.listener.ClickListenerWrapper;
import com.box.lib_common.report.ClickReport;
import com.box.lib_common.report.PageReport;
import com.box.lib_common.report.ReportHelper;
import com.box.lib_common.router.LoginRouter;
import com.box.lib_common.update.UpdateHelper;
import com.box.lib_common.user.UserAccountManager;
import com.box.lib_common.utils.ClipboardUtil;
import com.example.lib_common_base.util.DensityUtil;
import com.box.lib_common.utils.MoneyUtil;
import com.example.lib_common_moudle.utils.ToastUtils;
import com.box.lib_common.widget.ClickableColorSpan;
import com.box.lib_mkit_advertise.AdClickHandler;
import com.box.lib_mkit_advertise.AdManager;
import com.box.lib_mkit_advertise.rozAd.RozAdUtil;
import com.box.operate.banner.BannerImageLoader;
import com.box.operate.widget.OperateView;

import java.util.List;

/**
 * 文件描述: award me
 */
@Route(path = "/award/AwardMeHappyFragment")
public class AwardMeHappyFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Views bound by ButterKnife in onCreateView; they are usable only between that bind and the
     * unbind in onDestroyView.
     */
    @BindView(R.id.img_me_head)
    ImageView mImgMeHead;
    @BindView(R.id.tv_me_name)
    TextView mTvMeName;
    @BindView(R.id.tv_me_code)
    TextView mTvMeCode;
    @BindView(R.id.img_invite_friend)
    ImageView mImgInviteFriend;
    /**
     * Despite the tv prefix this is a LinearLayout, the invite row whose click opens the
     * invited-friends page.
     */
    @BindView(R.id.tv_invite)
    LinearLayout mTvInvite;
    @BindView(R.id.tv_income_history)
    TextView mTvIncomeHistory;
    @BindView(R.id.tv_withdraw)
    TextView mTvWithdraw;
    @BindView(R.id.tv_me_faq)
    LinearLayout mTvMeFaq;
    @BindView(R.id.tv_me_feedback_us)
    TextView mTvMeFeedbackUs;
    @BindView(R.id.invite_code_copy)
    TextView mTvInviteCopy;
    @BindView(R.id.tv_me_setting)
    TextView mTvMeSetting;
    @BindView(R.id.tv_me_check_update)
    TextView mTvMeCheckUpdate;
    /**
     * Banner carousel of RozAdBean items; showBannerAds sets its visibility, onResume and onPause
     * start and stop its loop only while it is visible, and onDestroyView releases it.
     */
    @BindView(R.id.operate_view)
    OperateView<RozAdBean> operateView;
    /**
     * Message row container; its dot view below is shown when the unread count is above zero.
     */
    @BindView(R.id.rl_message)
    RelativeLayout mIvMessage;
    @BindView(R.id.iv_message_dots)
    ImageView mIvMessageDot;
    @BindView(R.id.tv_to_scan)
    TextView tv_to_scan;
    @BindView(R.id.tv_total_income)
    TextView tv_total_income;
    @BindView(R.id.ll_income_coins)
    LinearLayout ll_income_coins;
    @BindView(R.id.ll_income_balance)
    LinearLayout ll_income_balance;
    @BindView(R.id.tv_income_coins)
    AppCompatTextView tv_income_coins;
    @BindView(R.id.tv_coins_jump)
    TextView tv_coins_jump;
    @BindView(R.id.tv_text_conis)
    TextView tv_text_conis;
    @BindView(R.id.tv_text_balance)
    TextView tv_text_balance;
    @BindView(R.id.tv_income_balance)
    AppCompatTextView tv_income_balance;
    /**
     * Containers that lazyLoad hands to AdManager.loadAd, with slot numbers 13 and 12
     * respectively.
     */
    @BindView(R.id.v_ad_container_float)
    LinearLayout adContainerFloat;
    @BindView(R.id.v_ad_container_bottom)
    LinearLayout adContainerBottom;
    /**
     * Handle returned by ButterKnife.bind, kept so onDestroyView can unbind the view fields.
     */
    Unbinder unbinder;

    /**
     * Both view models come from ViewModelProviders.of(this), so they are scoped to this fragment
     * and are fetched again in initView whenever a view is created.
     */
    private SettingViewModel mSettingViewModel;
    private AwardMeViewModel mViewModel;
    private UserDataRepository mUserDataRepository;
    /**
     * Set to the hosting activity in onViewCreated; methods that read it assume the view has been
     * created.
     */
    private Context mContext;

    /**
     * Set only by initUserView and never cleared, so after the first load onViewCreated skips its
     * own call and later refreshes come from onResume, onVisible and the login event.
     */
    private boolean loaded;
    /**
     * True from onViewCreated until onDestroyView; it gates initUserView calls that arrive when no
     * views are bound.
     */
    private boolean viewCreated;

    private String inviteCode;
    /**
     * True when the last unread count was above zero; onClick reports it as "1" or "0" with the
     * message-box click and then clears it.
     */
    private boolean newMesasge = false;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View root = inflater.inflate(R.layout.fragment_award_me_happy, container, false);
        // Binding happens before the view is returned, so every @BindView field is set by the time
        // onViewCreated runs.
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Any exception during setup is logged under the "roz_other" tag and swallowed, which can
        // leave the page partly initialized.
        try {
            mContext = getActivity();
            // Marked before initView so later visibility or login events know the views exist.
            this.viewCreated = true;
            initView();
            // The first load runs here only if nothing has loaded yet and the base class's
            // isVisible flag is set; otherwise onVisible or onResume performs it.
            if (!this.loaded && isVisible) {
                this.initUserView();
            }
        } catch (Exception e) {
            Log.d("roz_other", Log.getStackTraceString(e));
        }
    }

    /**
     * 处理 banner 广告点击
     */
    private void openBannerAd(Object item) {
        // The banner listener passes an Object; anything other than a RozAdBean is ignored.
        if (item instanceof RozAdBean) {
            RozAdBean bean = (RozAdBean) item;
            // The bean goes to AdManager.showAd with the me-page banner key and the number 47; the
            // ad id, turned into a string, then yields both the ad key and the id passed to
            // AdClickHandler along with the landing URL.
            AdManager.showAd(mContext, bean, Constants.ME_PAGE_BANNER_ADKEY, 47);
            AdClickHandler.handleClick(mActivity, RozAdUtil.adKey(bean.getAdId() + ""), bean.getAdId() + "", bean.getLandingUrl(), null);
        }

    }

    //展示广告
    private void showBannerAds(List<RozAdBean> list) {
        // A null list hides the banner, but an empty non-null list still makes it visible with no
        // items.
        if (null != list) {
            operateView.setVisibility(View.VISIBLE);
            operateView.setData(list);
            // The click listener is set again on every emission, replacing the previous one.
            operateView.setOnBannerClickListener(item -> openBannerAd(item));
        } else if (null != operateView) {
            operateView.setVisibility(View.GONE);
        }
    }

    private void checkNewMessage() {
        // The unread count comes back through the getMessageCount observer set up in
        // subscribeToModel.
        mViewModel.getMessageInfo();
    }

    /**
     * 获取带颜色的文字
     */
    private SpannableString getClickableSpan() {
        // me_level_txt is a format string whose placeholder is filled with the learn_more text.
        String placeHolder = mContext.getString(R.string.me_level_txt);
        String clickable = mContext.getString(R.string.learn_more);
        String totalText = String.format(placeHolder, clickable);

        SpannableString spannableString = new SpannableString(totalText);
        ClickableColorSpan colorSpan = new ClickableColorSpan(mContext, R.color.blue_steel);
        // The span covers the first occurrence of the clickable text; for example, "Level up.
        // Learn more" with "Learn more" at index 10 gets a span from 10 to 20.
        spannableString.setSpan(colorSpan, totalText.indexOf(clickable),
                totalText.indexOf(clickable) + clickable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }


    /**
     * With needLogin false the page opens at once. With needLogin true and no login, this method
     * only starts the login flow and does not open the page afterwards.
     */
    private void gotoH5Page(String url, boolean needLogin, String pageName) {
        if (needLogin) {
            if (UserAccountManager.getInstance().isLogin(mContext)) {
                LoginRouter.openH5(url, pageName);
            } else {
                LoginRouter.login(getActivity(), 101,
                        getClass().getSimpleName(), LoginRouter.SOURCE_TAG);

            }
        } else {
            LoginRouter.openH5(url, pageName);
        }
    }

    /**
     * 获取用户信息、初始化用户view
     */
    private void initUserView() {
        // Marked loaded before the request so onViewCreated won't issue a second first load.
        this.loaded = true;
        // The request is sent whether or not the user is logged in, and this method doesn't wait
        // for it; the shown views are filled now from local data only.
        mViewModel.getAwardUserInfo();
        User user = UserAccountManager.getInstance().getUser();
        // Logged out: the name is blanked, invite-code views are hidden, all three money fields
        // show "--", and the local login icon is used as the avatar.
        if (!UserAccountManager.getInstance().isLogin(mContext)) {
            mTvMeName.setText("");
            mTvMeCode.setVisibility(View.GONE);
            tv_income_balance.setText("--");
            tv_income_coins.setText("--");
            tv_total_income.setText("--");
            mTvInviteCopy.setVisibility(View.GONE);
            ImageLoader.with(this).loadLocal(R.mipmap.me_ico_login, mImgMeHead);
        } else {
            // Logged in: the name and avatar come from the locally held User, and the invite code
            // is read from the "inviteCode" preference (empty if missing) and formatted with
            // invitecode_show.
            mTvMeName.setText(user.getNickname());
            mTvMeCode.setText(String.format(getString(R.string.invitecode_show),
                    SharedPrefUtil.getString(mContext, "inviteCode", "")));
            mTvMeCode.setVisibility(View.VISIBLE);
            mTvInviteCopy.setVisibility(View.VISIBLE);
            // me_ico_login is the fallback image if the avatar can't be loaded.
            ImageLoader.with(this).load(user.getAvatar(), mImgMeHead, R.mipmap.me_ico_login);
        }

    }

    private void initView() {
        // The view models must exist before subscribeToModel, which observes their LiveData.
        mViewModel = ViewModelProviders.of(this).get(AwardMeViewModel.class);
        mSettingViewModel = ViewModelProviders.of(this).get(SettingViewModel.class);
        subscribeToModel();
        // One ClickListenerWrapper around this fragment is shared by every clickable view, so all
        // clicks end up in onClick.
        ClickListenerWrapper clickListener = new ClickListenerWrapper(this);
        mImgMeHead.setOnClickListener(clickListener);
        tv_to_scan.setOnClickListener(clickListener);
        mTvWithdraw.setOnClickListener(clickListener);
        mTvInvite.setOnClickListener(clickListener);
        mTvIncomeHistory.setOnClickListener(clickListener);
        mTvMeFaq.setOnClickListener(clickListener);
        mTvMeFeedbackUs.setOnClickListener(clickListener);
        mTvMeSetting.setOnClickListener(clickListener);
        mTvMeCheckUpdate.setOnClickListener(clickListener);
        mTvInviteCopy.setOnClickListener(clickListener);
        SharedPrefUtil.getInt(mContext, "sp_show_faq", 0);
        mIvMessage.setOnClickListener(clickListener);
        ll_income_coins.setOnClickListener(clickListener);
        ll_income_balance.setOnClickListener(clickListener);
        tv_total_income.setOnClickListener(clickListener);
    }

    private void subscribeToModel() {
        mUserDataRepository = new UserDataRepository(mContext);
        // Observers are tied to getViewLifecycleOwner, so they are dropped when the view is
        // destroyed and added afresh on the next onViewCreated, without piling up.
        mViewModel.getAwardBasicUserInfo().observe(getViewLifecycleOwner(), new LifecycleObserver<BaseEntity<User>>() {
            @Override
            protected void onDataChanged(@Nullable BaseEntity<User> data) {
                // Only the invite-code line is refreshed from this response, and only when both
                // the entity and its data are present.
                if (null != data && null != data.getData()) {
                    mTvMeCode.setText(String.format(getString(R.string.invitecode_show),
                            data.getData().getInviteCode()));
                }
            }

            @Override
            protected void onError(Exception error) {

            }
        });
        //未读消息数
        mViewModel.getMessageCount().observe(getViewLifecycleOwner(), new LifecycleObserver<Message>() {
            @Override
            protected void onDataChanged(@Nullable Message res) {
                // Any count above zero shows the dot; zero hides it.
                newMesasge = res.getUnReadMsgNum() > 0;
                if (newMesasge) {
                    mIvMessageDot.setVisibility(View.VISIBLE);
                } else {
                    mIvMessageDot.setVisibility(View.GONE);
                }
            }

            @Override
            protected void onError(Exception error) {

            }
        });
        // 用户资产、签到及反馈信息
        mViewModel.getMeUser().observe(getViewLifecycleOwner(), new LifecycleObserver<BaseEntity<AwardMeUserBean>>() {
            @Override
            protected void onDataChanged(@Nullable BaseEntity<AwardMeUserBean> data) {
                // Responses with no entity or no data leave the page unchanged.
                if (null != data && null != data.getData()) {
                    AwardMeUserBean awardMeUserBean = data.getData();

                    String whatapp_num = awardMeUserBean.getContact();
                    // The contact value is stored under "whatapp_num" only when it is non-empty
                    // and differs from the stored one, so an empty reply never erases a saved
                    // value.
                    if (!TextUtils.isEmpty(whatapp_num) && !TextUtils.equals(whatapp_num,
                            SharedPrefUtil.getString(mContext, "whatapp_num", ""))) {
                        SharedPrefUtil.saveString(mContext, "whatapp_num", whatapp_num);
                    }
                    // Checked after the contact is saved, so logged-out users still get it stored
                    // while their "--" placeholders stay.
                    if (!UserAccountManager.getInstance().isLogin(mContext)) {
                        return;
                    }

                    String mName = awardMeUserBean.getUser().getNickname();
                    String balance = awardMeUserBean.getUserAsset().getReward();
                    awardMeUserBean.getUserAsset().getTodayScore();
                    String coins = awardMeUserBean.getUserAsset().getScore();
                    awardMeUserBean.getUserAsset().getCoinToRs();
                    String total_income = awardMeUserBean.getUserAsset().getTotalIncome();
                    mTvMeName.setText(mName);
                    tv_text_conis.setText(R.string.coins);
                    tv_text_conis.setTextColor(Color.parseColor("#FF777777"));
                    tv_income_coins.setText(coins);
                    tv_coins_jump.setText(R.string.me_redeem);
                    tv_text_balance.setText(R.string.my_balance);
                    tv_text_balance.setTextColor(Color.parseColor("#FF777777"));
                    tv_income_balance.setText(MoneyUtil.formatMoney(mContext, balance));
                    mTvWithdraw.setText(R.string.me_withdraw);
                    // Content language "pt" gets a Portuguese label and any other language the
                    // English one; for example, an English page shows "Total income:" followed by
                    // MoneyUtil's formatting of the amount and a trailing ">".
                    if (LangUtils.getContentLang(mContext).equals("pt")) {
                        tv_total_income.setText("Renda total:" + MoneyUtil.formatMoney(mContext, total_income) + ">");
                    } else {
                        tv_total_income.setText("Total income:" + MoneyUtil.formatMoney(mContext, total_income) + ">");
                    }
                    int isCheckIn = awardMeUserBean.getCheckInDto().getIsCheckIn();
                    int isFedBack = awardMeUserBean.getIsFeedBackMsg();
                    // An isFeedBackMsg of exactly 1 stores true under "sp_show_dots"; any other
                    // value stores false, and showDots is called right after.
                    if (isFedBack == 1) {
                        SharedPrefUtil.saveBoolean(getActivity(), "sp_show_dots", true);
                        Log.d("Reddots", "Reddots: " + isFedBack);
                    } else {
                        SharedPrefUtil.saveBoolean(getActivity(), "sp_show_dots", false);
                        Log.d("Reddots", "Reddots: " + isFedBack);
                    }
                    showDots();
                    int coins_guide = awardMeUserBean.getCheckInDto().getCoin();
                    // The check-in status and the check-in coin amount are written to preferences
                    // under the guide keys.
                    SharedPrefUtil.saveInt(mContext, "guide_checkIn_status", isCheckIn);
                    SharedPrefUtil.saveInt(mContext, "guide_coins", coins_guide);
                    awardMeUserBean.getUserGradeInfo().getCurGrade();
                    awardMeUserBean.getUserGradeInfo().getCurValue();
                    awardMeUserBean.getUserGradeInfo().getNeedValue();

                }

            }

            @Override
            protected void onError(Exception error) {

            }
        });

        mSettingViewModel.getUpdateStatus().observe(getViewLifecycleOwner(), new LifecycleObserver<UpdateResult>() {
            @Override
            protected void onDataChanged(@Nullable UpdateResult updateResult) {
                // A null result means no update, so a "latest version" toast appears; otherwise
                // UpdateHelper handles the result with a null second argument.
                if (updateResult == null) {
                    ToastUtils.show(mContext, getString(R.string.the_latest_version));
                } else {
                    UpdateHelper updateHelper = new UpdateHelper(mContext);
                    updateHelper.handleResult(updateResult, null);
                }
            }

            @Override
            protected void onError(Exception error) {
            }
        });
        // The banner image loader gets 8dp converted to pixels for the current screen density.
        operateView.setImageLoader(new BannerImageLoader(DensityUtil.dp2px(mContext, 8.0F)));
        // Banner data from the view model is sent straight to showBannerAds.
        mViewModel.getBannerAdData().observe(getViewLifecycleOwner(), this::showBannerAds);

    }

    private void updateInviteCode() {
        // A query runs only for a logged-in user with no cached invite code; the null default
        // tells a missing preference apart from a stored empty one.
        if (UserAccountManager.getInstance().isLogin(mContext) &&
                SharedPrefUtil.getString(mContext, "inviteCode", null) == null) {
            mViewModel.queryAwardUserInfo();
        }
    }

    @Override
    protected void lazyLoad() {
        // mActivity comes from the base fragment; without it, no animation or ads are loaded.
        if (mActivity != null) {
            // Starts the invite-friend animation, then requests the banner ads and both ad
            // containers.
            Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.invited_friend);
            mImgInviteFriend.startAnimation(hyperspaceJumpAnimation);
            // 加载 banner 广告
            mViewModel.loadBannerAd();
            AdManager.loadAd(adContainerFloat, mActivity, 13, 0);
            AdManager.loadAd(adContainerBottom, mActivity, 12, 0);
        }
    }


    @Override
    public void onClick(View v) {
        // Branches are picked by view id; most send a ReportHelper event and set up a ClickReport
        // builder before routing.
        if (v.getId() == R.id.img_me_head) {//头像
            //打点
            new ClickReport.ReportBuilder().setContext(mContext).setEvent("me_header");
            ReportHelper.Event event = ReportHelper.newEvent();
            event.setName("me_profile_pic");
            event.send();
            if (UserAccountManager.getInstance().isLogin(mContext)) {
                // Logged-in users open avatar editing with request code 1; others are sent to
                // login with 101.
                LoginRouter.openAvatarEdit(getActivity(), 1);
            } else {
                LoginRouter.login(getActivity(), 101,
                        getClass().getSimpleName(), LoginRouter.SOURCE_TAG);

            }
        } else if (v.getId() == R.id.tv_withdraw || v.getId() == R.id.ll_income_balance) {
            if (v.getId() == R.id.tv_withdraw) {
                new ClickReport.ReportBuilder().setContext(mContext).setEvent("me_withdraw");
                ReportHelper.Event event = ReportHelper.newEvent();
                event.setName("me_withdraw");
                event.send();
            } else {
                new ClickReport.ReportBuilder().setContext(mContext).setEvent("me_income_balance");
                ReportHelper.Event event = ReportHelper.newEvent();
                event.setName("me_income_balance");
                event.send();
            }
            gotoH5Page(Constants.WITHDRAW, true, "提现页面");
        } else if (v.getId() == R.id.tv_invite) { //邀请朋友,未登录弹出登录框
            // Sets the shared static Constants.INVITE_LINKPATH before the friends-list page opens.
            Constants.INVITE_LINKPATH = "MePageInvited1";
            ReportHelper.Event event = ReportHelper.newEvent();
            event.setName("me_profile_invite_friend");
            event.send();
            new ClickReport.ReportBuilder().setContext(mContext).setEvent("me_invite");

            Log.e("invited", Constants.ME_FRIENDEDLIST);
            gotoH5Page(Constants.H5_HOST + "friendsList", true, "邀请过的好友列表");
        } else if (v.getId() == R.id.tv_income_history || v.getId() == R.id.tv_total_income) {
            if (v.getId() == R.id.tv_income_history) {
                new ClickReport.ReportBuilder().setContext(mContext).setEvent("me_profile_income_history");
                ReportHelper.Event event = ReportHelper.newEvent();
                event.setName("me_profile_income_history");
                event.send();
            } else {
                new ClickReport.ReportBuilder().setContext(mContext).setEvent("me_profile_total_income");
                ReportHelper.Event event = ReportHelper.newEvent();
                event.setName("me_profile_total_income");
                event.send();
            }
            gotoH5Page(Constants.MAIN_ACCOUNT, true, "income 页面");
        } else if (v.getId() == R.id.tv_me_faq) { //FAQ
            new ClickReport.ReportBuilder().setContext(mContext).setEvent("me_faq");
            ReportHelper.Event event = ReportHelper.newEvent();
            event.setName("me_profile_faq");
            event.send();
            // FAQ is the only H5 entry here opened without requiring login.
            gotoH5Page(Constants.ME_FAQ, false, "FAQ页面");
        } else if (v.getId() == R.id.tv_me_feedback_us) { //反馈建议
            new ClickReport.ReportBuilder().setContext(mContext).setEvent("me_feedback");
            ReportHelper.Event event = ReportHelper.newEvent();
            event.setName("me_profile_feedback");
            event.send();
            LoginRouter.openFeedback(null, "", "", "");
        } else if (v.getId() == R.id.tv_me_setting) { //设置
            new ClickReport.ReportBuilder().setContext(mContext).setEvent("me_setting");
            ReportHelper.Event event = ReportHelper.newEvent();
            event.setName("me_profile_setting");
            event.send();
            LoginRouter.openSettings(getActivity());
        } else if (v.getId() == R.id.tv_me_check_update) {
            new ClickReport.ReportBuilder().setContext(mContext).setEvent("me_update");
            ReportHelper.Event event = ReportHelper.newEvent();
            event.setName("me_profile_update");
            event.send();
            //减去检查更新的红点
            RedDotHelper.setRedDotState(mContext, RedDotHelper.TYPE_UPDATE,
                    false, RedDotHelper.POSITION_SETTING);
            mSettingViewModel.checkUpdate();
        } else if (v.getId() == R.id.invite_code_copy) {
            // Copies the invite code cached in preferences, passing null when none is stored.
            ClipboardUtil.copy(mContext, SharedPrefUtil.getString(mContext, "inviteCode", null));
            new ClickReport.ReportBuilder().setContext(mActivity).setEvent("invite_code_copy_click");
        } else if (v.getId() == R.id.tv_to_scan) {
            new ClickReport.ReportBuilder().setContext(mActivity).setEvent("act_scan_history_click");
            gotoH5Page(Constants.H5_HOST + "scanHistory", true, "scanHistory");
        } else if (v.getId() == R.id.rl_message) {
            // The report value records whether the dot was showing at click time; the flag is then
            // cleared.
            new ClickReport.ReportBuilder().setContext(mActivity).setEventWithValue("message_box_click", newMesasge ? "1" : "0");
            gotoH5Page(Constants.H5_HOST + "message", true, "message");
            newMesasge = false;
        } else if (v.getId() == R.id.ll_income_coins) {
            new ClickReport.ReportBuilder().setContext(mActivity).setEvent("act_me_coins");
            // The coins row opens the convert page titled "Redeem" and requires login.
            gotoH5Page(Constants.H5_HOST + "convert", true, "Redeem");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared first so later onVisible or login events skip initUserView once the views are
        // gone.
        this.viewCreated = false;
        if (null != operateView) {
            // The banner goes with the view, so it is released here, before the bindings are
            // cleared.
            operateView.release();
        }
        // Unbinding comes last because the release above still needs the bound operateView.
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        PageReport.onPageEnd(mContext, "Me 页面", false);
        // The loop is stopped only when the banner is visible, matching the start condition in
        // onResume.
        if (operateView.getVisibility() == View.VISIBLE) {
            operateView.stopLoop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        PageReport.onPageStart(mContext, "Me 页面", false);
        // While the visible hint is set, every resume refreshes the user section, for example
        // after returning from login or avatar editing.
        if (getUserVisibleHint()) {
            this.initUserView();
        }
        if (operateView.getVisibility() == View.VISIBLE) {
            operateView.startLoop();
        }
        // Called on each resume, after the feedback flag may have changed in preferences.
        showDots();
    }

    @Override
    protected void onRxEvent(AdRxEvent event) {
        if (event == null) {
            return;
        }
        // Only the "login_success_award" tag is handled; other events are ignored.
        if ("login_success_award".equals(event.getTag())) {
            // Login can succeed while this fragment has no views (not yet created, or destroyed
            // while the fragment lives), so the refresh runs only while the bound views exist.
            if (viewCreated) {
                this.initUserView();
            }
        }

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The user section is refreshed only when views exist; the invite-code and message checks
        // below run in either case.
        if (this.viewCreated) {
            this.initUserView();
        }
        //更新分享码
        this.updateInviteCode();

        this.checkNewMessage();
        // Posts an "award_me_resume" event on the RxBus each time the page becomes visible.
        RxBus.getInstance().post(new AdRxEvent("award_me_resume"));
    }

    @Override
    protected boolean isSupportRxBus() {
        return true;
    }

    public void showDots() {
    }
}
