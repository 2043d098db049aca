/*
 * Builds the "me" screen of the novel app entirely in code: a header image, the user row, a
 * horizontal strip of recent reading history, a menu list, and a wallet card that overlaps the
 * header. initView draws the layout first, then fills it from cached data (read history from
 * SpHelper, wallet and user details from HomeBookCache). Later, asyncRefresh and refreshWallet
 * replace that data from the network. Each menu click goes through doClickEvent, which drops
 * clicks less than a second apart and sends logged-out users to login. onRxEvent re-runs the
 * refresh on bus events and toggles the gift row.
 */
package com.example.moudle_novel_ui.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.app_sdk.R;
import com.example.lib_common_base.util.DensityUtil;
import com.example.lib_common_moudle.AppConfig;
import com.example.lib_common_moudle.baseui.ui.MyBaseFragment;
import com.example.lib_common_moudle.log.LogUtils;
import com.example.lib_common_moudle.params.Payload;
import com.example.lib_common_moudle.router.RouterUtils;
import com.example.lib_common_moudle.storage.SpHelper;
import com.example.lib_common_moudle.ui.imageview.CircleImageView;
import com.example.lib_db_moudle.bean.BookDetailBean;
import com.example.lib_db_moudle.bean.PageBean;
import com.example.lib_db_moudle.bean.StatsBean;
import com.example.lib_novel_sdk.cache.HomeBookCache;
import com.example.lib_novel_sdk.view.cache.ReadUtils;
import com.example.moudle_novel_ui.ui.activity.MeSettingActivity;
import com.example.moudle_novel_ui.ui.adapter.ReadHistoryAdapter;
import com.example.moudle_novel_ui.utils.MineScrollView;
import com.google.gson.Gson;
import com.gy.library.network.RetrofitClient;
import com.gy.library.network.observer.ApiObserver;
import com.gy.library.user.UserManager;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MeNovelFragment extends MyBaseFragment {

    /**
     * Horizontal list of recent reads. drawRootLayout creates it hidden, and it is shown only when
     * there is at least one history item to display.
     */
    private RecyclerView rv_me_banner;
    /**
     * Backing list shared with readHistoryAdapter. It is filled in place and never replaced, so
     * the adapter keeps seeing the same instance; it holds at most 5 items.
     */
    private ArrayList<PageBean.PageItemBean> readHistoryList = new ArrayList<>();
    private ReadHistoryAdapter readHistoryAdapter;
    /**
     * Set in drawRootLayout (16dp and 15dp) and reused as padding by the menu row builders, so
     * those builders must run after drawRootLayout sets these values.
     */
    private int marginTop;
    private int marginLeft;
    /**
     * Time of the last accepted click. doClickEvent ignores any click within 1000 ms of it, and
     * the "bottom_me_refresh" event also sets it.
     */
    private long clickTime;
    private TextView tv_me_number;
    private TextView tv_vouchers_number;
    private ImageView userHeader;
    private TextView userName;
    private TextView userId;
    /**
     * Time of the last network refresh started from onViewCreated or "bottom_me_refresh". It
     * starts at 0, so the first onViewCreated always refreshes.
     */
    private long refreshTime;
    private static final String TAG = "MeNovelFragment";


    @Override
    protected View inflaterContentView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Inflates the root only once; later calls return the same ViewGroup that initView adds
        // the scroll content to.
        if (mRootViewGroup == null) {
            mRootViewGroup = (ViewGroup) inflater.inflate(R.layout.fragment_me, null);
        }
        return mRootViewGroup;
    }

    protected ViewGroup mRootViewGroup;

    @Override
    public void initView() {
        // Order matters: drawRootLayout must create rv_me_banner, tv_me_number, tv_vouchers_number
        // and the user views before the cached data below is written into them.
        super.initView();
        MineScrollView content = new MineScrollView(mContext);
        LinearLayout.LayoutParams scrollLp = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);


        content.setVerticalScrollBarEnabled(false);
        mRootViewGroup.addView(content, scrollLp);

        FrameLayout rootLayout = new FrameLayout(mContext);


        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        content.addView(rootLayout, lp);


        drawRootLayout(rootLayout);


        // Logged-out users get only the empty layout; the cached history, wallet and profile are
        // applied only when a session exists.
        if (UserManager.getInstance().isLogin()) {
            // The cached history is stored as JSON of a PageBean. A malformed string is caught
            // below, which leaves the strip hidden and the list empty.
            String readHistory = SpHelper.getString("sp_read_history", "");
            if (!TextUtils.isEmpty(readHistory)) {
                Gson gson = new Gson();
                try {

                    PageBean pageBean = gson.fromJson(readHistory, PageBean.class);

                    if (pageBean != null && pageBean.getItems() != null && pageBean.getItems().size() > 0) {
                        List<PageBean.PageItemBean> pageItemBeans = pageBean.getItems();
                        // Keeps only the first five entries; for example, 8 cached items put items
                        // 0 to 4 into readHistoryList.
                        if (pageItemBeans.size() > 5) {
                            for (int i = 0; i < 5; i++) {
                                readHistoryList.add(pageItemBeans.get(i));
                            }
                        } else {
                            readHistoryList.addAll(pageItemBeans);
                        }

                        rv_me_banner.setVisibility(View.VISIBLE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Falls back to a fresh StatsBean when no wallet is cached, so the two counters still
            // get set, with whatever a new StatsBean's getMin and getMax return.
            StatsBean stats = HomeBookCache.getInstance().getWallet() == null ? new StatsBean() : HomeBookCache.getInstance().getWallet();
            tv_me_number.setText(stats.getMin());
            tv_vouchers_number.setText(stats.getMax());
            // A null argument makes initView use the cached HomeBookCache user details, or change
            // nothing if none are cached.
            initView(null);
        }


        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_me_banner.setLayoutManager(mLayoutManager);
        // The adapter is created after readHistoryList was filled above, so it starts with the
        // cached items without needing a notify call.
        readHistoryAdapter = new ReadHistoryAdapter(readHistoryList);
        rv_me_banner.setAdapter(readHistoryAdapter);
        readHistoryAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {

                // Type 8 opens the tapped book. The try guards against an index that no longer
                // matches readHistoryList, for example after a refresh cleared it.
                try {
                    doClickEvent(8, readHistoryList.get(i));
                } catch (Exception e) {
                    LogUtils.debug("rv_me_banner", "onItemChildClick---Exception");
                    e.printStackTrace();
                }
            }
        });
    }

    private LinearLayout giftLi;

    @Override
    public void initData() {
        super.initData();
        // giftLi was built hidden by drawRootLayout; this applies the stored "sp_open_gift" flag.
        // It relies on initView having already run.
        if (SpHelper.getBoolean("sp_open_gift", false)) giftLi.setVisibility(View.VISIBLE);
        else giftLi.setVisibility(View.GONE);
    }

    /**
     * Layers views in a FrameLayout, so later children draw over earlier ones. The header image
     * takes the top 168dp, the gray backdrop fills everything below it, the user row sits 60dp
     * from the top, the menu list starts at 168dp, and the wallet card is added last so it sits
     * above the rest.
     */
    private void drawRootLayout(ViewGroup rootLayout) {

        marginLeft = DensityUtil.dp2px(15);
        marginTop = DensityUtil.dp2px(16);

        int topHight = DensityUtil.dp2px(168);


        /**顶部**/
        ImageView imageView = new ImageView(mContext);
        imageView.setImageResource(R.mipmap.bg_me_top);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, topHight);
        rootLayout.addView(imageView, layoutParams);

        View addline = new View(mContext);
        FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // The gray fill starts exactly where the header image ends and stretches to the bottom,
        // giving the area behind the white list and under the wallet card.
        lp2.topMargin = topHight;
        addline.setBackgroundColor(getResources().getColor(R.color.me_line_gray));
        rootLayout.addView(addline, lp2);


        /**用户信息**/
        int userHeight = DensityUtil.dp2px(60);
        LinearLayout userInfoLi = new LinearLayout(mContext);
        FrameLayout.LayoutParams userLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, userHeight);
        userLayoutParams.leftMargin = DensityUtil.dp2px(15);
        userLayoutParams.topMargin = DensityUtil.dp2px(60);

        userInfoLi.setOrientation(LinearLayout.HORIZONTAL);
        userInfoLi.setGravity(Gravity.CENTER_VERTICAL);

        userHeader = new CircleImageView(mContext);
        userHeader.setImageResource(R.mipmap.ic_me_header);
        userHeader.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The avatar is a square as tall as the user row (60dp), so the circular image fills the
        // row's height.
        LinearLayout.LayoutParams headerLp = new LinearLayout.LayoutParams(userHeight, userHeight);
        headerLp.rightMargin = DensityUtil.dp2px(15);
        userInfoLi.addView(userHeader, headerLp);

        View itemView = LayoutInflater.from(mContext).inflate(R.layout.layout_me_user_info, null);
        LinearLayout.LayoutParams headerEdit = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Weight 1 lets the name/ID block take the remaining width and push the edit view to the
        // right edge.
        headerEdit.weight = 1;

        userName = itemView.findViewById(R.id.tv_me_name);
        userId = itemView.findViewById(R.id.tv_me_id);
        userInfoLi.addView(itemView, headerEdit);

        View editView = LayoutInflater.from(mContext).inflate(R.layout.layout_me_user_edit, null);
        userInfoLi.addView(editView);

        rootLayout.addView(userInfoLi, userLayoutParams);

        userInfoLi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 3 either sends visitor accounts to login or opens the profile edit web page
                // (see doClickEvent).
                doClickEvent(3);
            }
        });


        /**列表**/
        LinearLayout linearLayout = new LinearLayout(mContext);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Sets a top margin of 168dp and a top padding of 150 - 16 = 134dp, so the first menu row
        // begins about 302dp down. That leaves room for the wallet card, which spans 128dp to
        // 309dp.
        setContentPaddingTop(linearLayout, lp, topHight);

        linearLayout.setBackgroundColor(getResources().getColor(R.color.white));
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        View historyView = itemSettingView(R.mipmap.me_library, R.string.my_history, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doClickEvent(1);
            }
        });
        linearLayout.addView(historyView);


        /**历史记录**/
        rv_me_banner = new RecyclerView(mContext);
        LinearLayout.LayoutParams rv_me_bannerP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        rv_me_bannerP.leftMargin = marginLeft;
        rv_me_banner.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Hidden until history data arrives, which keeps an empty strip from taking space between
        // the history row and the divider.
        rv_me_banner.setVisibility(View.GONE);
        // Scrolling is turned off for nested use inside the outer MineScrollView, so vertical
        // drags go to that scroll view.
        rv_me_banner.setNestedScrollingEnabled(false);


        linearLayout.addView(rv_me_banner, rv_me_bannerP);


        int line2H = DensityUtil.dp2px(6);
        LinearLayout.LayoutParams line2lp = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, line2H);
        View line2 = new View(mContext);
        line2.setBackgroundColor(getResources().getColor(R.color.me_line_gray));
        linearLayout.addView(line2, line2lp);



        /**gift**/
        linearLayout.addView(itemSettingGiftView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doClickEvent(9);


            }
        }));

        View customerSupport = itemSettingView(R.mipmap.me_support, R.string.me_customer_support,

                new View.OnClickListener() {


                    @Override
                    public void onClick(View v) {
                        doClickEvent(6);
                    }
                });

        linearLayout.addView(customerSupport);


        View feedBackView = itemSettingView(R.mipmap.me_help, R.string.me_help_fb,

                new View.OnClickListener() {


                    @Override
                    public void onClick(View v) {
                        doClickEvent(7);
                    }
                });
        linearLayout.addView(feedBackView);

        int lineHeight = DensityUtil.dp2px(6);
        LinearLayout.LayoutParams mLP = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, lineHeight);
        View line = new View(mContext);
        line.setBackgroundColor(getResources().getColor(R.color.me_line_gray));
        linearLayout.addView(line, mLP);

        View settingView = itemSettingView(R.mipmap.me_setting, R.string.me_setting,

                new View.OnClickListener() {


                    @Override
                    public void onClick(View v) {
                        doClickEvent(4);
                    }
                });

        linearLayout.addView(settingView);

        rootLayout.addView(linearLayout, lp);


        View walletView = getWalletView();
        FrameLayout.LayoutParams flWalletView = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, getWalletViewHight());
        flWalletView.topMargin = getWalletMarginTop();
        // The card is inset 7dp on each side while its height (181dp) and top offset (128dp) come
        // from the overridable getters below.
        flWalletView.leftMargin = flWalletView.rightMargin = DensityUtil.dp2px(7);
        TextView more = walletView.findViewById(R.id.tv_me_more);
        RelativeLayout rl_me_wallet = walletView.findViewById(R.id.rl_me_wallet);
        // "More" (type 2) opens the store, while tapping the wallet body (type 5) opens the wallet
        // web page; both require login.
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doClickEvent(2);
            }
        });
        rl_me_wallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doClickEvent(5);
            }
        });
        // These counter views are only assigned here, so any code that sets them (initView,
        // refreshWallet, checkTokenOutTime) must run after drawRootLayout.
        tv_me_number = walletView.findViewById(R.id.tv_me_number);
        tv_vouchers_number = walletView.findViewById(R.id.tv_vouchers_number);

        rootLayout.addView(walletView, flWalletView);


    }

    /**
     * Stores the inflated row in giftLi so that initData and onRxEvent can later show or hide it.
     * The padding is 15dp on the left and 16dp elsewhere.
     */
    private View itemSettingGiftView(View.OnClickListener onClick) {
        giftLi = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_item_setting_gift, null);
        giftLi.setPadding(marginLeft, marginTop, marginTop, marginTop);
        giftLi.setOnClickListener(onClick);
        giftLi.setGravity(Gravity.CENTER_VERTICAL);
        giftLi.setVisibility(View.GONE);

        return giftLi;
    }

    /**
     * 通用item布局
     */
    private View itemSettingView(@DrawableRes int icon, @StringRes int title, View.OnClickListener onClick) {
        LinearLayout view = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_item_setting, null);
        // Uses 15dp on the left and 16dp on the top, right and bottom, taken from the margin
        // fields set at the start of drawRootLayout.
        view.setPadding(marginLeft, marginTop, marginTop, marginTop);
        ImageView iv_icon = view.findViewById(R.id.iv_item_setting);
        TextView tv_title = view.findViewById(R.id.tv_item_setting);
        iv_icon.setImageResource(icon);
        tv_title.setText(title);
        view.setOnClickListener(onClick);
        view.setGravity(Gravity.CENTER_VERTICAL);
        return view;
    }

    /**
     * Changes both arguments: it sets the caller's layout params margin to topHight and pads the
     * content by 150dp minus marginTop.
     */
    protected void setContentPaddingTop(LinearLayout contentLayout, FrameLayout.LayoutParams lp, int topHight) {
        lp.topMargin = topHight;
        int with = DensityUtil.dp2px(150);
        contentLayout.setPadding(0, with - marginTop, 0, 0);
    }

    protected int getWalletMarginTop() {
        return DensityUtil.dp2px(128);
    }

    protected int getWalletViewHight() {
        return DensityUtil.dp2px(181);
    }

    protected View getWalletView() {

        return LayoutInflater.from(mContext).inflate(R.layout.layout_me_wallet, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The super call supplies mRootView, which is returned after the title bar is hidden.
        super.onCreateView(inflater, container, savedInstanceState);
        hideTitleBar();
        Log.i("dove_life", "MeNovelFragment" +  "onCreateView");
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.i("dove_life", "MeNovelFragment" + "onViewCreated");
        // Requires rv_me_banner to exist already, as built in initView. Logged-out users get the
        // strip hidden and no requests.
        if (!UserManager.getInstance().isLogin()) {
            LogUtils.debug("me", "asyncRefresh--not login");
            rv_me_banner.setVisibility(View.GONE);
            return;
        }
        // The wallet is refetched on every view creation, while the full refresh is throttled to
        // once per 30 seconds.
        refreshWallet();
        // With refreshTime at 0 the difference is huge, so the first pass goes through; a second
        // onViewCreated 10 seconds later skips asyncRefresh.
        if ((System.currentTimeMillis() - refreshTime) < 30 * 1000) {
            return;
        }
        refreshTime = System.currentTimeMillis();
        asyncRefresh();

    }

    @Override
    protected boolean isSupportRxBus() {
        return true;
    }

    @Override
    public void onRxEvent(Payload payload) {

        switch (payload.getName()) {
            // An explicit refresh ignores the 30-second throttle. It also resets clickTime, so
            // menu taps within the next second are ignored.
            case "bottom_me_refresh":
                clickTime = System.currentTimeMillis();
                refreshTime = System.currentTimeMillis();
                asyncRefresh();
                break;
            case "login_novel_success":
                // No break here on purpose: login success falls through into the logout case, so
                // both events run asyncRefresh.
                Log.d("LoginRefresh", "MeNovelFragment");
            case "novel_logout":
                asyncRefresh();
                break;
            case "refresh_home_gift":

                // The first data element decides visibility: a non-empty string such as "1" shows
                // the gift row, and "" hides it. asyncRefresh posts an event with this same name
                // and these two values.
                if (giftLi != null) {
                    if (!TextUtils.isEmpty(payload.getData()[0].toString())) {
                        giftLi.setVisibility(View.VISIBLE);
                    } else {
                        giftLi.setVisibility(View.GONE);
                    }
                }
                break;
            default:
                super.onRxEvent(payload);
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }


    /**
     * Called when a response carries 401 in its status-bearing field. It logs out, zeroes the
     * counters and hides the history strip, but leaves readHistoryList and the adapter untouched.
     */
    protected void checkTokenOutTime() {
        UserManager.getInstance().logout();
        tv_me_number.setText("0");
        tv_vouchers_number.setText("0");
        rv_me_banner.setVisibility(View.GONE);
        // Repaints the user row from the HomeBookCache book detail; if none is cached, the row
        // keeps its current contents.
        initView(null);
    }

    /**
     * Draws the user row from a BookDetailBean: cover goes to the avatar, title to the name, and
     * name to the ID line. A null argument falls back to the cached bean, and it returns early if
     * that is also null.
     */
    private void initView(BookDetailBean bookDetailBean) {
        if (bookDetailBean == null) {
            bookDetailBean = HomeBookCache.getInstance().getBookDetail();

            if (bookDetailBean == null) {
                return;
            }
        }


        if (!TextUtils.isEmpty(bookDetailBean.getCover())) {
            RequestBuilder<Drawable> request = Glide.with(getContext()).load(bookDetailBean.getCover());
            RequestOptions options = new RequestOptions();
            // The same default avatar is the placeholder while loading and the image on load
            // failure, so the header never shows an empty circle.
            request.apply(options.placeholder(R.mipmap.ic_me_header).error(R.mipmap.ic_me_header));
            request.into(userHeader);
        } else {
            userHeader.setImageResource(R.mipmap.ic_me_header);
        }

        // An empty title shows the login prompt string instead of a name.
        if (TextUtils.isEmpty(bookDetailBean.getTitle())) {
            userName.setText(R.string.me_user_login);
        } else {
            userName.setText(bookDetailBean.getTitle());
        }

        String id = bookDetailBean.getName();

        // Only the first 8 characters are shown. For example, a 12-character name shows as "ID："
        // plus its first 8 characters, while a 7-character or empty name hides the line but keeps
        // its space.
        if (TextUtils.isEmpty(id) || id.length() < 8) {
            userId.setVisibility(View.INVISIBLE);
        } else {
            userId.setText("ID：" + id.substring(0, 8));
            userId.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Overload for menu taps with no book attached; data is null, which is safe only because type
     * 8 is the sole case that reads it.
     */
    private void doClickEvent(int type) {
        doClickEvent(type, null);
    }

    /**
     * Dispatches a menu action by number after the one-second click guard. Type 4 (settings) works
     * without login; every other type first requires a logged-in user, and otherwise opens the
     * login route with request code 101.
     */
    private void doClickEvent(int type, PageBean.PageItemBean data) {
        long diff = System.currentTimeMillis() - clickTime;
        if (diff < 1000) {
            return;
        }
        // The timestamp is updated before the login check, so even a redirected tap blocks the
        // next click for one second.
        clickTime = System.currentTimeMillis();
        if (type == 4) {
            Intent settingIntent = new Intent(mActivity, MeSettingActivity.class);
            startActivity(settingIntent);
            return;
        }
        if (!UserManager.getInstance().isLogin()) {
            RouterUtils.gotoLoginAward(mActivity, 101, "", RouterUtils.defaultTab);
            return;
        }
        switch (type) {
            case 1:

                String myShelfUrl = AppConfig.WEB_HOST + "/account/library/reading-history";
                RouterUtils.gotoWebPage(mActivity, myShelfUrl, "Push");
                break;
            case 2:
                goPayCoins();
                break;
            case 3:
                // Visitor sessions count as logged in but are still sent to login instead of the
                // profile edit page.
                if (SpHelper.getBoolean("sp_is_visitor", false)) {
                    RouterUtils.gotoLoginAward(mActivity, 101, "", RouterUtils.defaultTab);
                } else {
                    String editUrl = AppConfig.WEB_HOST + "/account/edit";
                    RouterUtils.gotoWebPage(mActivity, editUrl, "Push");
                }
                break;
            case 5:
                goWallet();
                break;
            case 6:
                goWriter();
                break;
            case 7:
                RouterUtils.gotoFeedback(mActivity);
                break;
            case 8:
                // Needs the tapped history item; it passes the item's id, word count, title and
                // cover to ReadUtils.openRead.
                String name = data.getTitle();
                int wordCount = data.getWordCount();
                String image = data.getCover();
                String bookId = data.getId();

                ReadUtils.openRead(mActivity, bookId, wordCount, name, image);
                break;
            case 9:
                String vouchersUrl = AppConfig.WEB_HOST + "/voucher/earn-records";
                RouterUtils.gotoWebPage(mActivity, vouchersUrl, "Push");
                break;
        }
    }

    /**
     * Starts three independent requests (wallet, user info, read history) whose callbacks run on
     * the main thread in whatever order they finish. An empty token stops everything before any
     * request is made.
     */
    public void asyncRefresh() {
        if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
            LogUtils.debug("me", "asyncRefresh--not login");
            return;
        }
        refreshWallet();

        RetrofitClient.applySchedulers(RetrofitClient.getNovelApi().getUserInfo())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<BookDetailBean>() {

            @Override
            public void onFailure() {
                LogUtils.debug("tag", "---------------》》 请求失败=>");

            }


            @Override
            public void onSuccess(BookDetailBean bookDetailBean) {
                LogUtils.debug("tag", "---------------》》 请求成功=>");


                // A 401 in the id field is treated as an expired session and handled by
                // checkTokenOutTime instead of as user data.
                if (bookDetailBean != null && bookDetailBean.getId() == 401) {
                    checkTokenOutTime();
                    return;
                }

                // The user row is redrawn only when updateBookDetail reports a change. The gift
                // event is posted on every successful response: "1" for VIP users and "" for
                // others.
                if (HomeBookCache.getInstance().updateBookDetail(bookDetailBean)) initView(bookDetailBean);
                if (bookDetailBean != null && bookDetailBean.isVip())
                    EventBus.getDefault().post(new Payload("refresh_home_gift", new Object[]{"1"}));  //刷新gift
                else EventBus.getDefault().post(new Payload("refresh_home_gift", new Object[]{""}));
            }
        });

        RetrofitClient.applySchedulers(RetrofitClient.getNovelApi().getReadHistory(AppConfig.READ_HISTORY_PARAM))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<PageBean>() {

            @Override
            public void onFailure() {
                LogUtils.debug("tag", "---------------》》 请求失败=>");

            }


            @Override
            public void onSuccess(PageBean pageBean) {
                LogUtils.debug("tag", "---------------》》 请求成功=>");


                // Here the expiry signal is a 401 in the total field; the cache and the list are
                // left untouched.
                if (pageBean != null && pageBean.getTotal() == 401) {
                    checkTokenOutTime();
                    return;
                }

                // Only a changed history updates the UI. The list is then cleared and refilled
                // with at most five items, so a response whose items are null or empty clears the
                // strip and hides it.
                boolean isChanged = HomeBookCache.getInstance().updateReadHistory(pageBean);
                if (isChanged) {
                    readHistoryList.clear();
                    List<PageBean.PageItemBean> pageItemBeans = pageBean.getItems();
                    if (pageItemBeans != null && pageItemBeans.size() > 0) {

                        if (pageItemBeans.size() > 5) {
                            for (int i = 0; i < 5; i++) {
                                readHistoryList.add(pageItemBeans.get(i));
                            }
                        } else {
                            readHistoryList.addAll(pageItemBeans);
                        }

                        readHistoryAdapter.notifyDataSetChanged();

                        rv_me_banner.setVisibility(View.VISIBLE);
                    } else {
                        readHistoryAdapter.notifyDataSetChanged();
                        rv_me_banner.setVisibility(View.GONE);
                    }


                }
            }
        });
        // Called synchronously right after the requests are queued, not after they finish. This
        // class leaves it empty.
        syncPayFailed();

    }

    protected void syncPayFailed() {

    }

    /**
     * Fetches the wallet, saves it to HomeBookCache (even when null), and writes getMin and getMax
     * into the two counters. A 401 in the total field logs the user out instead.
     */
    private void refreshWallet() {

        RetrofitClient.applySchedulers(RetrofitClient.getNovelApi().getUserWallet())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<StatsBean>() {

            @Override
            public void onSuccess(StatsBean stats) {
                LogUtils.debug("dove_tag", "---------------refreshWallet》》 请求成功=>");


                if (stats != null && stats.getTotal() == 401) {
                    checkTokenOutTime();
                    return;
                }

                HomeBookCache.getInstance().saveWallet(stats);

                if (stats != null) {
                    tv_me_number.setText(stats.getMin());
                    tv_vouchers_number.setText(stats.getMax());
                    LogUtils.debug("dove_tag", "---------------refreshWallet》》 请求成功=>" + stats.getMin() + "--" + stats.getMax());
                }
            }

            @Override
            public void onFailure() {
                LogUtils.debug("dove_tag", "---------------》》 请求失败=>");

            }


        });

    }


    /**
     * Opens the account wallet web page on the configured web host.
     */
    protected void goWallet() {
        String host = AppConfig.WEB_HOST + "/account/wallet";
        RouterUtils.gotoWebPage(mActivity, host, "Push");
    }


    /**
     * Opens the configured form address in whatever app handles an ACTION_VIEW intent.
     */
    protected void goWriter() {
        Uri uri = Uri.parse("https://docs.google.com/forms/d/e/YOUR_FORM_ID/viewform?usp=sf_link");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    /**
     * Opens the store screen through RouterUtils.
     */
    protected void goPayCoins() {
        RouterUtils.gotoStore(mActivity);

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i("dove_life", "MeNovelFragment" +  "onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
