/*
 * Abstract reading screen for a novel that subclasses extend through empty protected hooks such as
 * getBookInfo, loginVisitor and onChapterChangeListener. initData resolves the book from router
 * injection or intent extras, prefers the copy saved in BookDbHelper, and turns the caller's
 * chapter number into a 0-based position. initWidget builds mPageLoader from the PageView along
 * with the dialogs and the category adapter, and initClick then connects these objects, so it
 * needs them to exist first. processLogic asks both the presenter and the local database for the
 * chapter list. Presenter callbacks (showCategory, finishChapter, errorChapter) then feed
 * mPageLoader, the drawer adapter and the set of bought chapters held in buyChapterList.
 */
package com.example.lib_novel_sdk;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.box.lib_apidata.db.novel.BookChapterBean;
import com.box.lib_apidata.db.novel.CollBookBean;
import com.box.lib_mkit_advertise.AdManager;
import com.example.app_sdk.R;
import com.example.lib_common_base.util.screen.ImmersionUtils;
import com.example.lib_common_moudle.params.Payload;
import com.example.lib_common_moudle.storage.SpHelper;
import com.example.lib_common_moudle.log.LogUtils;
import com.example.lib_common_moudle.router.RouterUtils;
import com.example.lib_common_moudle.utils.GlideOptions;
import com.example.lib_common_moudle.utils.StringUtils;
import com.example.lib_common_moudle.utils.ToastUtils;
import com.example.lib_db_moudle.bean.ConfigBean;
import com.example.lib_db_moudle.bean.SureResponse;
import com.example.lib_db_moudle.bean.TxtChapter;
import com.example.lib_novel_sdk.base.BaseMVPActivity;
import com.example.lib_novel_sdk.view.PageLoader;
import com.example.lib_novel_sdk.view.PageView;
import com.example.lib_novel_sdk.view.adapter.CategoryAdapter;
import com.example.lib_novel_sdk.view.db.BookDbHelper;
import com.example.lib_novel_sdk.view.cache.ReadSettingManager;
import com.example.lib_novel_sdk.view.cache.ReadUtils;
import com.example.lib_novel_sdk.view.cache.RxUtils;
import com.example.lib_novel_sdk.view.ui.AddLibraryDialog;
import com.example.lib_novel_sdk.view.ui.DownloadCacheDialog;
import com.example.lib_novel_sdk.view.ui.ReadSettingDialog;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.JsonObject;
import com.gy.library.network.RetrofitClient;
import com.gy.library.network.observer.ApiObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

public abstract class ReadActivity extends BaseMVPActivity<ReadContract.Presenter> implements ReadContract.View {
    private static final String TAG = "ReadActivity";
    public static final String EXTRA_COLL_BOOK = "extra_coll_book";
    public static final String EXTRA_BOOK_INDEX = "extra_book_index";

    /**
     * Message codes for mHandler. WHAT_CATEGORY scrolls the drawer list to the loader's current
     * chapter, and WHAT_CHAPTER redraws the page once chapter content has arrived.
     */
    private static final int WHAT_CATEGORY = 1;
    private static final int WHAT_CHAPTER = 2;
    /**
     * Created on first use by initMenuAnim, so these are null until the menus are toggled once.
     */
    private Animation mTopInAnim;
    private Animation mTopOutAnim;
    private Animation mBottomInAnim;
    private Animation mBottomOutAnim;
    /**
     * Holds the uuids of chapters reported as bought (ConfigBean lock 2). refreshChapterInfo adds
     * to it, and the category adapter is handed the whole set. It is cleared in onDestroy.
     */
    protected HashSet<String> buyChapterList = new HashSet<>();//已购买章节集合

    /**
     * Bound to the looper of the thread that builds the activity, so the queued list selection and
     * page refresh run on that thread. onDestroy removes both message codes and then nulls the
     * handler.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case WHAT_CATEGORY:
                    mLvCategory.setSelection(mPageLoader.getChapterPos());
                    break;
                case WHAT_CHAPTER:
                    mPageLoader.refreshPage();
                    break;
            }
        }
    };
    /**
     * Request code that onActivityResult checks before it re-reads the full-screen setting.
     */
    public final static int REQUEST_MORE_SETTING = 1;

    /***************view******************/
    @BindView(R.id.ablTopMenu)
    protected AppBarLayout mAblTopMenu;

    @BindView(R.id.ivBack)
    ImageView ivBack;

    @BindView(R.id.read_book_cache_download)
    TextView readBookCacheDownload;

    @BindView(R.id.tvBookReadTocChapterName)
    TextView read_chapter_title;

    @BindView(R.id.llBottomMenu)
    LinearLayout mLlBottomMenu;

    @BindView(R.id.tvPageTip)
    TextView mTvPageTip;
    @BindView(R.id.tv_reader_comment_count)
    protected TextView read_tv_comment_count;
    @BindView(R.id.tvPreChapter)
    TextView mTvPreChapter;

    @BindView(R.id.tvNextChapter)
    TextView mTvNextChapter;

    @BindView(R.id.sbChapterProgress)
    SeekBar mSbChapterProgress;

    @BindView(R.id.tvCategory)
    TextView mTvCategory;

    @BindView(R.id.tvNightMode)
    TextView mTvNightMode;
    @BindView(R.id.tvSetting)
    TextView mTvSetting;
    @BindView(R.id.tvComment)
    TextView mTvComment;
    @BindView(R.id.pvPage)
    PageView mPvPage;
    @BindView(R.id.dlSlide)
    DrawerLayout mDlSlide;
    @BindView(R.id.lvCategory)
    ListView mLvCategory;
    /**
     * Built by setUpAdapter during initWidget. Its positions are 0-based and match mPageLoader
     * chapter positions directly.
     */
    private CategoryAdapter mCategoryAdapter;
    private ReadSettingDialog mSettingDialog;
    private AddLibraryDialog addLibraryDialog;
    private DownloadCacheDialog downloadCacheDialog;

    @BindView(R.id.iv_read_share)
    ImageView iv_read_share;

    @BindView(R.id.rl_read_header)
    RelativeLayout rl_read_header;
    @BindView(R.id.iv_book_cover)
    ImageView iv_book_cover;
    @BindView(R.id.tv_book_title)
    TextView tv_book_title;
    @BindView(R.id.tv_book_author)
    TextView tv_book_author;
    @BindView(R.id.tv_book_chapter)
    TextView tv_book_chapter;
    @BindView(R.id.iv_read_add)
    protected ImageView iv_read_add;
    @BindView(R.id.iv_book_orientation)
    ImageView iv_book_orientation;
    @BindView(R.id.view_read_lock)
    protected ViewGroup view_read_lock;
    @BindView(R.id.view_read_reload)
    ViewGroup view_read_reload;
    @BindView(R.id.view_read_video)
    protected ViewGroup view_read_video;
    @BindView(R.id.rl_content_layout)
    protected RelativeLayout rl_content_layout;
    @BindView(R.id.lltoppad)
    LinearLayout lltoppad;

    /**
     * Time of the last accepted doClickEvent. Taps that arrive within 900 ms of it are dropped,
     * whatever button they came from.
     */
    protected long doClickTime;
    /************************/
    protected PageLoader mPageLoader;
    protected String mBookId;
    protected boolean spAutoLock;
    protected boolean isNightMode = false;
    /**
     * Cached full-screen setting. onActivityResult compares it with the stored value to detect a
     * change.
     */
    private boolean isFullScreen = false;
    private boolean isRegistered = false;
    /**
     * Filled by router injection when that path is used. Otherwise initData reads it from the
     * intent, and if both are missing it falls back to an empty bean.
     */
    public @Autowired(name = EXTRA_COLL_BOOK)
    CollBookBean mCollBook;
    public boolean isCollected = false;
    /*----index adapter 从0开始----*/
    /*----章节index从1开始----*/
    public @Autowired(name = EXTRA_BOOK_INDEX)
    int book_index = 0;
    /**
     * Counts silent retries in showReload. After one retry the reload view is shown and the
     * counter resets.
     */
    private int reloadCount = 0;

    /**
     * A selected icon means the book is already in the library. It is made unclickable in that
     * state so the add request cannot be sent again.
     */
    protected void IsInLibrary() {
        if (isCollected) {
            iv_read_add.setSelected(true);
            iv_read_add.setClickable(false);
        } else {
            iv_read_add.setSelected(false);
            iv_read_add.setClickable(true);
        }
    }

    //章节错误。
    @Override
    public void errorChapter() {
        //显示加载错误
        if (mPageLoader.getPageStatus() == PageLoader.STATUS_LOADING) {
            // Runs only while the page is still loading, so a late error for content that is
            // already on screen does not replace it.
            mPageLoader.setChapterError();
        }
    }

    @Override
    public void complete() {
    }

    /**
     * Purchase and lock data is applied first, so the redraw and the adapter refresh below both
     * see the updated state. The page is redrawn only if it was still waiting for content.
     */
    @Override
    public void finishChapter(ConfigBean chapterInfoBean) {
        //更新已购买章节列表信息
        refreshChapterInfo(chapterInfoBean);
        if (mPageLoader.getPageStatus() == PageLoader.STATUS_LOADING) {
            mHandler.sendEmptyMessage(WHAT_CHAPTER);
        }
        mCategoryAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError() {
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_read;
    }

    @Override
    protected void initClick() {
        super.initClick();
        // Page loader callbacks drive the drawer, the chapter title, the seek bar and recovery of
        // the chapter list.
        mPageLoader.setOnPageChangeListener(
                new PageLoader.OnPageChangeListener() {
                    @Override
                    public void onChapterChange(int pos) {
                        // Updates the drawer highlight and the top title before calling the
                        // subclass hook, so the hook sees the view already on the new chapter.
                        mCategoryAdapter.setCurrent(pos);
                        setChapterTitle(pos);
                        ReadActivity.this.onChapterChangeListener(pos);
                    }

                    @Override
                    public void requestChapters(List<TxtChapter> requestChapters) {
                        // The presenter fetches content for the chapters the loader asked for.
                        // WHAT_CATEGORY is queued so the drawer list scrolls to the current
                        // chapter after this callback returns.
                        mPresenter.loadChapter(mBookId, requestChapters);
                        // 隐藏提示
                        mHandler.sendEmptyMessage(WHAT_CATEGORY);
                        mTvPageTip.setVisibility(View.GONE);
                    }

                    @Override
                    public void onCategoryFinish(List<TxtChapter> chapters) {
                        // Fills the drawer list and updates the header's chapter count from the
                        // same list.
                        mCategoryAdapter.setCategory(chapters);
                        setBookInfoChapters(chapters);
                    }

                    @Override
                    public void onPageCountChange(int count) {
                        // Seek bar progress is a 0-based page index, so 10 pages give a range of
                        // 0..9. A count of 0 is clamped to a max of 0 instead of -1.
                        mSbChapterProgress.setMax(Math.max(0, count - 1));
                        mSbChapterProgress.setProgress(0);
                        // 如果处于错误状态，那么禁止滑动。
                        if (mPageLoader.getPageStatus() == PageLoader.STATUS_LOADING
                                || mPageLoader.getPageStatus() == PageLoader.STATUS_ERROR) {
                            // Dragging is blocked while content is loading or has failed, because
                            // no pages exist yet to skip to.
                            mSbChapterProgress.setEnabled(false);
                        } else {
                            mSbChapterProgress.setEnabled(true);
                        }
                    }

                    @Override
                    public void onPageChange(int pos) {
                        // Posted to the view's queue, so the progress update runs on the UI thread
                        // after the current layout work.
                        mSbChapterProgress.post(
                                () -> mSbChapterProgress.setProgress(pos));
                    }

                    @Override
                    public void onRefreshCategory() {
                        // Category reloads are limited to one per 5 seconds. refreshCategoryTime
                        // starts at 0, so the first request always goes through.
                        if (System.currentTimeMillis() - refreshCategoryTime < 5000) return;
                        refreshCategoryTime = System.currentTimeMillis();
                        loadChapterList();
                    }

                    // The first failure resets the loader and quietly requests the category again,
                    // setting reloadCount to 1. The next failure shows the reload view and sets
                    // the count back to 0, so this one-retry cycle starts again after the user
                    // taps reload.
                    @Override
                    public void showReload() {
                        //线上直接显示
                        if (reloadCount > 0) {
                            view_read_reload.setVisibility(View.VISIBLE);
                            reloadCount = 0;
                        } else {
                            reloadCount++;
                            mPageLoader.resetState();
                            //重新加载
                            loadChapterList();
                        }
                    }
                });

        mSbChapterProgress.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // The page tip appears only while the bottom menu is open. It shows a
                        // 1-based position: progress 3 with max 9 reads "4/10".
                        if (mLlBottomMenu.getVisibility() == View.VISIBLE) {
                            //显示标题
                            mTvPageTip.setText((progress + 1) + "/" + (mSbChapterProgress.getMax() + 1));
                            mTvPageTip.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        int progress = mSbChapterProgress.getProgress();
                        // The loader jumps only when the thumb is released on a different page
                        // than the current one. The tip is hidden either way.
                        if (mPageLoader != null && progress != mPageLoader.getPageIndex()) {
                            mPageLoader.skipToPage(progress);
                        }
                        mTvPageTip.setVisibility(View.GONE);
                    }
                });


        mPvPage.setTouchListener(
                new PageView.TouchListener() {
                    @Override
                    public boolean onTouch() {
                        // hideReadMenu always hides the system bar. It returns true when it closed
                        // the top menu or the settings dialog, so this returns false for a touch
                        // that only closed a menu.
                        return !hideReadMenu();
                    }

                    @Override
                    public void center() {
                        // Center taps within 600 ms of the last accepted one are ignored, so a
                        // double tap cannot open and close the menu at once.
                        if (System.currentTimeMillis() - toggleMenuTime < 600) return;
                        toggleMenuTime = System.currentTimeMillis();
                        toggleMenu(true);
                    }

                    @Override
                    public void prePage() {
                    }

                    @Override
                    public void nextPage() {
                    }

                    @Override
                    public void cancel() {
                    }
                });


        // The list position is passed directly as the chapter position, because both are 0-based.
        mLvCategory.setOnItemClickListener(
                (parent, view, position, id) -> {
                    mDlSlide.closeDrawer(Gravity.START);
                    mPageLoader.skipToChapter(position);
                });

        mTvCategory.setOnClickListener(
                v -> {
                    // Selection is set only when the adapter has rows. toggleMenu then flips the
                    // menus, which hides them when this button was reached through the open bottom
                    // menu.
                    if (mCategoryAdapter.getCount() > 0) {
                        mLvCategory.setSelection(mPageLoader.getChapterPos());
                    }
                    toggleMenu(true);
                    mDlSlide.openDrawer(Gravity.START);
                });
        mTvSetting.setOnClickListener(v -> {
            toggleMenu(false);
            mSettingDialog.show();
        });
        mTvComment.setOnClickListener(view -> {
            doClickEvent(7);
        });
        mTvPreChapter.setOnClickListener(
                v -> {
                    if (mPageLoader.hasPreChapter()) {
                        mCategoryAdapter.setCurrent(mPageLoader.getChapterPos());
                    }
                });
        mTvNextChapter.setOnClickListener(
                v -> {
                    if (mPageLoader.hasNextChapter()) {
                        mCategoryAdapter.setCurrent(mPageLoader.getChapterPos());
                    }
                });
        // Flips the flag, pushes it into the page loader and then updates the button's label and
        // icon to match.
        mTvNightMode.setOnClickListener(
                v -> {
                    if (isNightMode) {
                        isNightMode = false;
                    } else {
                        isNightMode = true;
                    }
                    mPageLoader.setNightMode(isNightMode);
                    toggleNightMode();
                });
        // Dismissing the settings dialog hides the system bar again, which toggleMenu(false) left
        // visible.
        mSettingDialog.setOnDismissListener(
                dialog -> {
                    onSettingDismiss(dialog);
                });

        readBookCacheDownload.setOnClickListener(view -> {
            onDownloadCacheClick(view);
        });

        ivBack.setOnClickListener(view -> {
            onBackClick(view);
        });

        iv_read_share.setOnClickListener(view -> {
            onShareClick(view);
        });
        iv_read_add.setOnClickListener(view -> {
            onAddClick(view);
        });
        iv_book_orientation.setOnClickListener(view -> {
            onOrientationClick(view);
        });
        rl_read_header.setOnClickListener(view -> {
            onHeaderClick(view);
        });
        view_read_reload.setOnClickListener(view -> {
            onReloadClick(view);
        });

    }

    /**
     * Hook for subclasses. It is called after the drawer highlight and the title have already
     * moved to chapter pos.
     */
    protected void onChapterChangeListener(int pos) {
    }

    /**
     * Reads the night and full-screen flags from ReadSettingManager before any view uses them.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        isNightMode = ReadSettingManager.getInstance().isNightMode();
        isFullScreen = ReadSettingManager.getInstance().isFullScreen();

        Intent intent = getIntent();
        // Router injection takes priority. The intent is read only when nothing was injected. In
        // both paths book_index is reduced by one.
        if (mCollBook == null && intent != null) {
            mCollBook = intent.getParcelableExtra(EXTRA_COLL_BOOK);
            book_index = intent.getIntExtra(EXTRA_BOOK_INDEX, 0) - 1;
        } else {
            --book_index;
        }
        // An empty bean keeps the later get_id, isLocal and getCover calls from running on null.
        if (mCollBook == null) mCollBook = new CollBookBean();

        mBookId = mCollBook.get_id();
        Log.d(TAG, "--read--mBookId-----" + mBookId);
        // A database copy means the book is already in the library, so that copy replaces the
        // passed one and isCollected becomes true. A non-empty chapter URL on the passed book is
        // carried over onto the stored copy.
        CollBookBean collBook = BookDbHelper.getInstance().getCollBook(mBookId);
        if (collBook != null) {
            if (!TextUtils.isEmpty(mCollBook.getBookChapterUrl()))
                collBook.setBookChapterUrl(mCollBook.getBookChapterUrl());
            mCollBook = collBook;
            isCollected = true;
        } else {
            isCollected = false;
        }

    }

    @Override
    protected ReadContract.Presenter bindPresenter() {
        return new ReadPresenter();
    }

    /**
     * Loads all four animations once. Later calls return at the null check.
     */
    protected void initMenuAnim() {
        if (mTopInAnim != null) return;

        mTopInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_top_in);
        mTopOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_top_out);
        mBottomInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_in);
        mBottomOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_out);

        //退出的速度要快
        mTopOutAnim.setDuration(200);
        mBottomOutAnim.setDuration(200);
    }

    // 出现上下menu。
    protected void toggleMenu(boolean hideStatusBar) {
        initMenuAnim();

        // When the menus are open, the out-animations start and the views become GONE together
        // with the page tip. The system bar stays visible if hideStatusBar is false, which the
        // settings button relies on. The open branch makes the views VISIBLE before animating so
        // the in-animation can be seen.
        if (mAblTopMenu.getVisibility() == View.VISIBLE) {
            mAblTopMenu.startAnimation(mTopOutAnim);
            mLlBottomMenu.startAnimation(mBottomOutAnim);
            mAblTopMenu.setVisibility(View.GONE);
            mLlBottomMenu.setVisibility(View.GONE);
            mTvPageTip.setVisibility(View.GONE);
            //隐藏辅助页面。
            if (hideStatusBar) {
                hideSystemBar();
            }
        } else {
            mAblTopMenu.setVisibility(View.VISIBLE);
            mLlBottomMenu.setVisibility(View.VISIBLE);
            mAblTopMenu.startAnimation(mTopInAnim);
            mLlBottomMenu.startAnimation(mBottomInAnim);
            showSystemBar();
        }
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // The add icon state and the getBookInfo hook apply only to online books opened by a
        // logged-in user.
        if (!mCollBook.isLocal() && com.gy.library.user.UserManager.getInstance().isLogin()) {
            IsInLibrary();
            getBookInfo();
        }
        // Covers API levels 11 through 17. On those levels the page view is drawn with a software
        // layer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            mPvPage.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // 初始化
        mPageLoader = mPvPage.createPageLoader(mCollBook);
        // 禁止滑动展示DrawerLayout
        mDlSlide.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        mDlSlide.setFocusableInTouchMode(false);

        // The settings dialog takes the loader, so it has to be created after createPageLoader.
        mSettingDialog = new ReadSettingDialog(this, mPageLoader);
        setBookInfo();
        // 设置适配器
        setUpAdapter();
        toggleNightMode();
        // Posted so the system bar is hidden after the page view has been laid out.
        mPvPage.post(
                this::hideSystemBarDelayed);
        initTopMenu();
        initBottomMenu();
        downloadCacheDialog = new DownloadCacheDialog(this);
        downloadCacheDialog.setBookId(mBookId);
        AdManager.showBanner(lltoppad, mActivity, 178, 0);
    }

    /**
     * Hook for subclasses. It is called from initWidget only for online books with a logged-in
     * user.
     */
    protected void getBookInfo() {
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        try {
            Log.d("read_index", mPageLoader.getChapterPos() + "---------==" + book_index);
            // The requested start position is applied only when it is valid (0 or more) and
            // differs from the loader's position.
            if (book_index >= 0 && mPageLoader.getChapterPos() != book_index) {
                mPageLoader.setChapterPos(book_index);
            }
            // Read before the database query below, because onChapterListLoaded passes this flag
            // to showChapterList.
            spAutoLock = SpHelper.getBoolean("sp_auto_lock", false);
            // Both sources are queried: the category from the presenter and the cached chapter
            // list from the database. Each one can call setChapters on the loader when its result
            // arrives.
            loadChapterList();
            addDisposable(
                    BookDbHelper.getInstance()
                            .getChapterList(mBookId)
                            .compose(RxUtils::applyIoMainSchedulers)
                            .subscribe(this::onChapterListLoaded));

        } catch (Exception ex) {
            ex.printStackTrace();
            Log.i("dove", "processLogic Exception");
            Toast.makeText(ReadActivity.this, "Book parsing error, please contact the administrator", Toast.LENGTH_LONG).show();
        }
    }

    //加载章节目录
    protected void loadChapterList() {
        // A guest user is sent to the loginVisitor hook, and nothing is requested from the
        // presenter until they are logged in.
        if (!com.gy.library.user.UserManager.getInstance().isLogin()) {
            Log.d("ReadActivity", "need isLogin");
            loginVisitor();
        } else {
            mPresenter.loadCategory(mCollBook);
        }
    }


    protected void loginVisitor() {
    }

    /**
     * Closes at most one thing per call, the top menu first and otherwise the settings dialog. It
     * reports whether something was closed.
     */
    private boolean hideReadMenu() {
        hideSystemBar();
        if (mAblTopMenu.getVisibility() == View.VISIBLE) {
            toggleMenu(true);
            return true;
        } else if (mSettingDialog.isShowing()) {
            mSettingDialog.dismiss();
            return true;
        }
        return false;
    }

    private void initBottomMenu() {
    }

    private void initTopMenu() {
    }


    //隐藏辅助页面
    private void hideSystemBar() {
        ImmersionUtils.hideSystemUi(mActivity);
    }

    private void hideSystemBarDelayed() {
        hideSystemBar();
    }

    private void showSystemBar() {
    }

    //设置书籍信息
    protected void setBookInfo() {
        // The cover is loaded only for a non-empty URL. The status line shows "Completed" for flag
        // 1, "Ongoing" for flag 0, and stays blank for any other value.
        try {
            if (mCollBook == null) return;
            if (!TextUtils.isEmpty(mCollBook.getCover())) {
                Glide.with(mContext)
                        .load(mCollBook.getCover())
                        .apply(GlideOptions.getPlaceholderOptions(8, 47, 62))
                        .into(iv_book_cover);
            }
            if (!TextUtils.isEmpty(mCollBook.getTitle())) {
                tv_book_title.setText(mCollBook.getTitle());
            }

            if (mCollBook.getIsOverFlag() == 1) {
                tv_book_author.setText("Completed");
            } else if (mCollBook.getIsOverFlag() == 0) {
                tv_book_author.setText("Ongoing");
            } else {
                tv_book_author.setText("");
            }
        } catch (Exception ex) {
            Log.i("ReadActivity", "setBookInfo-------Exception");
            ex.printStackTrace();
        }
    }

    /**
     * A list of 120 chapters gives "Total 120 chapters" and stores 120 as the book's chapter
     * count. A null or empty list gives "Total 0 chapters" and leaves the stored count unchanged.
     */
    private void setBookInfoChapters(List<TxtChapter> list) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Total ");
        if (list != null && list.size() > 0) {
            stringBuilder.append(list.size());
            mCollBook.setChaptersCount(list.size());
        } else {
            stringBuilder.append("0");
        }
        stringBuilder.append(" chapters");
        tv_book_chapter.setText(stringBuilder.toString());
    }


    //展示目录
    @Override
    public void showCategory(List<BookChapterBean> bookChapters) {
        // A null or empty category is ignored when the loader already holds chapters, so a failed
        // or empty refresh keeps the current list. Otherwise the result is applied, saved to the
        // database under mBookId, and the book's update flag is cleared.
        if (bookChapters == null) {
            List<BookChapterBean> arrayList = mPageLoader.getBookChapters();
            if (arrayList != null && arrayList.size() > 0) {
                //目录加载更新错误
                return;
            }
        }
        if (bookChapters != null && bookChapters.size() <= 0) {
            List<BookChapterBean> arrayList = mPageLoader.getBookChapters();
            if (arrayList != null && arrayList.size() > 0) {
                //目录加载更新数据为空
                return;
            }
        }

        mPageLoader.setChapters(bookChapters);
        mPageLoader.reloadChapter();
        //数据库中数据
        BookDbHelper.getInstance().saveChapters(bookChapters, mBookId);
        mCollBook.setIsUpdate(false);
    }

    /**
     * The query result arrives as a value and error pair. When the query fails the list is null,
     * and showChapterList returns without changing anything.
     */
    private void onChapterListLoaded(List<BookChapterBean> bookChapterBeens, Throwable throwable) throws Exception {
        showChapterList(bookChapterBeens, spAutoLock);
    }

    /**
     * A negative position is clamped to 0. A position past the end of the list changes nothing:
     * position 7 with 5 chapters returns early. With auto-lock on, a current chapter whose lock is
     * 1 skips the cached list, leaving the network category to supply it.
     */
    private void showChapterList(List<BookChapterBean> bookChapterBeens, boolean spAutoLock) {
        if (null == bookChapterBeens || bookChapterBeens.size() < 1) {
            return;
        }
        if (mPageLoader.getChapterPos() < 0)
            mPageLoader.setChapterPos(0);
        if (bookChapterBeens.size() <= mPageLoader.getChapterPos())
            return;
        if (spAutoLock) {
            BookChapterBean bookChapterBean = bookChapterBeens.get(mPageLoader.getChapterPos());
            if (bookChapterBean != null && bookChapterBean.getLock() == 1) {
                return;
            }
        }
        mPageLoader.setChapters(bookChapterBeens);
        mPageLoader.reloadChapter();
    }

    /**
     * The label names the mode the button switches to: "Day" while night mode is on, "Night"
     * otherwise.
     */
    private void toggleNightMode() {
        if (isNightMode) {
            mTvNightMode.setText("Day");
            Drawable drawableTop = ContextCompat.getDrawable(ReadActivity.this, R.drawable.ic_read_menu_morning);
            mTvNightMode.setCompoundDrawablesWithIntrinsicBounds(null, drawableTop, null, null);

        } else {

            mTvNightMode.setText("Night");
            Drawable drawableTop = ContextCompat.getDrawable(ReadActivity.this, R.drawable.ic_read_menu_night);
            mTvNightMode.setCompoundDrawablesWithIntrinsicBounds(null, drawableTop, null, null);
        }
    }

    private void setUpAdapter() {
        mCategoryAdapter = new CategoryAdapter();
        mLvCategory.setAdapter(mCategoryAdapter);
        mLvCategory.setFastScrollEnabled(true);
    }

    /**
     * Time of the last accepted center tap, used by the 600 ms check in center().
     */
    private long toggleMenuTime;

    private void onReloadClick(View view) {
        doClickEvent(5);
    }

    private void onHeaderClick(View view) {
        doClickEvent(4);
    }

    private void onOrientationClick(View view) {
        doClickEvent(3);
    }

    private void onAddClick(View view) {
        doClickEvent(1);
    }

    private void onShareClick(View view) {
        doClickEvent(2);
    }

    /**
     * One 900 ms debounce covers every type. Type 1 adds to the library, 2 shares, 3 only updates
     * the timestamp, 4 opens the book details and closes this screen, 5 hides the reload view and
     * requests the category again, and 7 opens comments.
     */
    private void doClickEvent(int type) {
        if (System.currentTimeMillis() - doClickTime < 900)           return;
        doClickTime = System.currentTimeMillis();
        switch (type) {
            case 1:
                addLibrary();
                break;
            case 2:
                ReadUtils.shareBook(mActivity, mBookId);
                break;
            case 3:
                break;
            case 4://head点击
                RouterUtils.gotoBookDetails(mActivity, mBookId);
                finish();
                break;
            case 5://重新加载
                view_read_reload.setVisibility(View.GONE);
                mPageLoader.resetState();
                loadChapterList();
                break;
            case 7://跳评论
                String title;
                try {
                    // If the chapter list is missing or the position is out of range, the
                    // exception is caught and the title falls back to "". The chapter number
                    // passed on is 1-based, so position 0 is sent as "1".
                    title = mPageLoader.getChapters().get(mPageLoader.getChapterPos()).title;
                } catch (Exception e) {
                    e.printStackTrace();
                    title = "";
                }
                RouterUtils.gotoComments(mContext, mBookId, String.valueOf(mPageLoader.getChapterPos() + 1), title);
                break;
        }
    }

    private void onSettingDismiss(DialogInterface dialog) {
        //隐藏系统Bar
        hideSystemBar();
    }

    private void onDownloadCacheClick(View view) {
        downloadCacheDialog.show();
    }

    private void onBackClick(View view) {
        saveBookRead();
    }

    /**
     * Only closes the screen. Reading progress is stored in onPause, which runs as the activity
     * finishes.
     */
    private void saveBookRead() {
        exit();
    }

    private void exit() {
        finish();
    }

    /**
     * The add icon is made unclickable for the whole request. Each failure branch below makes it
     * clickable again.
     */
    private void addLibrary() {
        JsonObject jsonObject = new JsonObject();
        try {
            iv_read_add.setClickable(false);
            jsonObject.addProperty("bookId", mBookId);
        } catch (Exception ex) {
            ex.printStackTrace();
            LogUtils.debug("addLibrary", "addProperty---------jsonObject Exception");
        }
        RetrofitClient.applySchedulers(RetrofitClient.getNovelApi().addBookLibrary(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ResponseBody>() {
                    @Override
                    public void onFailure() {
                        iv_read_add.setClickable(true);
                        ToastUtils.show(mContext, "Failed to add, please check the network and try again");
                        LogUtils.debug("tag", "---------------》》 请求失败=>");
                    }

                    @Override
                    public void onSuccess(ResponseBody response) {
                        // Missing "code" is read as 0 and missing "success" as false. If the body
                        // cannot be read, mResponse stays null.
                        SureResponse mResponse = null;
                        try {
                            String json = response.string();
                            Log.d("addBookLibrary", "---------------》》 请求成功=>" + json);
                            JSONObject jsonObj = JSON.parseObject(json);
                            if (jsonObj != null) {
                                mResponse = new SureResponse();
                                mResponse.setCode((jsonObj.getInteger("code") == null) ? 0 : jsonObj.getInteger("code"));
                                mResponse.setSuccess((jsonObj.getBoolean("success") == null) ? false : jsonObj.getBoolean("success"));
                                mResponse.setMessage(jsonObj.getString("message"));
                                mResponse.setMsg(jsonObj.getString("msg"));
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // Code 401 logs the user out and opens login with request code 101. Code
                        // 4002 is handled as already in the library. On success the book is saved
                        // locally with a last-read timestamp, and a "refresh_library" payload is
                        // posted on EventBus.
                        if(mResponse!=null && mResponse.getCode() == 401) {
                            com.gy.library.user.UserManager.getInstance().logout();
                            RouterUtils.gotoLoginAward(mActivity, 101, "",
                                    RouterUtils.defaultTab);
                            iv_read_add.setClickable(true);
                        }                      else    if (mResponse!=null &&  mResponse.getCode() == 4002) {
                            iv_read_add.setSelected(true);
                            iv_read_add.setClickable(false);
                            ToastUtils.show(mContext, mResponse.getMessage());
                        } else if (mResponse!=null && mResponse.isSuccess()) {
                            iv_read_add.setSelected(true);
                            iv_read_add.setClickable(false);
                            isCollected = true;
                            mCollBook.setLastRead(StringUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd'T'HH:mm:ss"));
                            BookDbHelper.getInstance().saveCollBook(mCollBook);
                            ToastUtils.show(mContext, mResponse.getMessage());
                            //通知书架更新书籍
                            EventBus.getDefault().post(new Payload("refresh_library"));
                        } else {
                            ToastUtils.show(mContext, mResponse.getMessage());
                            iv_read_add.setClickable(true);
                        }
                    }
                });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Log.d(TAG, "onWindowFocusChanged: " + mAblTopMenu.getMeasuredHeight());

    }

    /**
     * Registers this screen with ReadUtils. onDestroy removes it again.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ReadUtils.addActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideSystemBar();

        Log.i("dove_read", "onResume----------");
    }

    @Override
    protected void onStart() {
        super.onStart();
        hideSystemBar();

        Log.i("dove_read", "onStart----------");
    }

    /**
     * Progress is saved on every pause. isCollected is passed so the loader knows whether the book
     * is in the library.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mPageLoader.saveProgress(isCollected);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * The handler's queued messages are removed before the handler is nulled, so no message can
     * reach a released loader. The loader and the download dialog are then released, after the
     * dialogs are dismissed.
     */
    @Override
    protected void onDestroy() {

        ReadUtils.removeActivity(this);
        super.onDestroy();
        if (addLibraryDialog != null) {
            addLibraryDialog.dismiss();
            addLibraryDialog = null;
        }
        if (mSettingDialog != null) {
            mSettingDialog.dismiss();
            mSettingDialog = null;
        }
        buyChapterList.clear();
        mHandler.removeMessages(WHAT_CATEGORY);
        mHandler.removeMessages(WHAT_CHAPTER);

        mHandler = null;

        mPageLoader.release();
        mPageLoader = null;

        downloadCacheDialog.release(this);
        downloadCacheDialog = null;
        Log.i("dove_read", "onDestroy");
    }

    /**
     * When enabled in the settings, volume down turns to the next page and volume up to the
     * previous one, and the loader's result tells whether the key was handled. Other keys, or
     * volume keys with the setting off, go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean isVolumeOn = ReadSettingManager.getInstance().isVolumeKeyEnabled();
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (isVolumeOn) {
                    return mPageLoader.nextPage();
                }
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (isVolumeOn) {
                    return mPageLoader.prePage();
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Back closes the first open layer, in order: top menu (only when not full screen), settings
     * dialog, then drawer. With none open, or with the menu open in full screen, the screen
     * closes.
     */
    @Override
    public void onBackPressed() {
        if (mAblTopMenu.getVisibility() == View.VISIBLE) {
            //非全屏下才收缩，全屏下直接退出
            if (!ReadSettingManager.getInstance().isFullScreen()) {
                toggleMenu(true);
                return;
            }
        } else if (mSettingDialog.isShowing()) {
            mSettingDialog.dismiss();
            return;
        } else if (mDlSlide.isDrawerOpen(Gravity.START)) {
            mDlSlide.closeDrawer(Gravity.START);
            return;
        }
        saveBookRead();
    }

    /**
     * After the more-settings screen returns, the cached full-screen flag is updated only if the
     * stored value changed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_MORE_SETTING) {
            //全屏
            boolean fullScreen = ReadSettingManager.getInstance().isFullScreen();
            if (isFullScreen != fullScreen) {
                isFullScreen = fullScreen;
                initBottomMenu();
            }
        }
    }


    /**
     * An index past the adapter's size is ignored. A chapter with no title hides the title view.
     * Any other failure is caught and only printed.
     */
    private void setChapterTitle(int index) {
        try {
            if (mCategoryAdapter == null || index >= mCategoryAdapter.getItemSize()) return;
            TxtChapter bean = mCategoryAdapter.getItem(index);
            if (bean == null || TextUtils.isEmpty(bean.getTitle())) {
                read_chapter_title.setVisibility(View.GONE);
            } else {
                read_chapter_title.setText(bean.getTitle());
                read_chapter_title.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private long refreshCategoryTime;

    /**
     * Maps true to 1 and false to 0, so syncChapterInfo can compare the two auto-lock values as
     * integers.
     */
    private int getIntByBoolean(boolean show) {
        return show ? 1 : 0;
    }

    /**
     * A lock value of 2 marks the chapter as bought. Its uuid is added to the set, and the whole
     * set is handed to the adapter.
     */
    private void refreshChapterInfo(ConfigBean chapterInfoBean) {
        //章节购买成功会更新章节信息
        if (null == chapterInfoBean || TextUtils.isEmpty(chapterInfoBean.getUuid())) {
            Log.d("dove", "ReadActivity refreshChapterInfo chapterInfoBean or getUuid is null");
            return;
        }
        //更新buyChapterList
        if (chapterInfoBean.getLock() == 2) {
            buyChapterList.add(chapterInfoBean.getUuid());
            mCategoryAdapter.setBuyChapters(buyChapterList);
        }
        List<BookChapterBean> bookChapters = mPageLoader.getBookChapters();
        if (bookChapters == null) return;
        // Only chapters within two places of the current one are checked in memory. Position 10 of
        // 100 checks 8..12, and position 1 of 3 is clamped to 0..2. A null entry in that window
        // stops the method.
        int startIndex = mPageLoader.getChapterPos() - 2, finishIndex = mPageLoader.getChapterPos() + 2;
        if (startIndex < 0) startIndex = 0;
        if (finishIndex >= bookChapters.size()) finishIndex = bookChapters.size() - 1;
        boolean reLoadPage = false;
        for (int i = startIndex; i <= finishIndex; i++) {
            BookChapterBean mChapter = bookChapters.get(i);
            if (mChapter == null) return;
            //比较ChapterInfo
            if (chapterInfoBean.getUuid().equals(mChapter.getId())) {
                syncChapterInfo(chapterInfoBean, mChapter);
                reLoadPage = true;
            }
        }
        // If the window had no match, the chapter is looked up in the database by uuid and synced
        // there instead.
        if (reLoadPage) return;
        BookChapterBean chapterById = BookDbHelper.getInstance().getChapterById(chapterInfoBean.getUuid());
        if (chapterById != null) syncChapterInfo(chapterInfoBean, chapterById);
    }

    /**
     * Copies word count, title, lock and auto-lock onto the chapter and writes it back to the
     * database. The loader then refreshes its chapter data and reloads the page.
     */
    private void syncChapterInfo(ConfigBean chapterInfoBean, BookChapterBean mChapter) {
        // Missing word count and title become "", so the equals checks below can't hit null.
        if (TextUtils.isEmpty(chapterInfoBean.getWordCount()))
            chapterInfoBean.setWordCount("");
        if (TextUtils.isEmpty(chapterInfoBean.getTitle()))
            chapterInfoBean.setTitle("");
        // Booleans are compared as 0/1. When all four already match, the database write and page
        // reload are skipped.
        if (chapterInfoBean.getLock() == mChapter.getLock() &&
                getIntByBoolean(chapterInfoBean.isAutoLock()) == getIntByBoolean(mChapter.getAutoLock()) &&
                chapterInfoBean.getWordCount().equals(mChapter.getWordCount()) &&
                chapterInfoBean.getTitle().equals(mChapter.getTitle())) {
            return;
        }
        mChapter.setWordCount(chapterInfoBean.getWordCount());
        mChapter.setTitle(chapterInfoBean.getTitle());
        mChapter.setLock(chapterInfoBean.getLock());
        mChapter.setAutoLock(chapterInfoBean.isAutoLock());
        //更新chapter实体表
        BookDbHelper.getInstance().updateChapter(mChapter);
        mPageLoader.updateChapterInfo();
        //重新加载pageLoader
        mPageLoader.reloadChapter();
    }
}
