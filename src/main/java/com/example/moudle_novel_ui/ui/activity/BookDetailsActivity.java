/*
 * Shows a book's detail page and its actions. The page is built in code inside the scroll view and
 * then filled by independent requests for book info, chapters, comments and library status;
 * recommendations follow only a successful book info. Parsed results land in shared fields such as
 * bookTitle, imgCover, author, flag and mChapterList, which later taps read when reading, adding
 * to the library or opening chapters. Every tap goes through doClickEvent, which debounces and
 * dispatches by type. Reading is gated by a per-user unlock list in shared preferences: a locked
 * book shows an ad, and the ad-close event arriving over RxBus unlocks and opens it.
 */
package com.example.moudle_novel_ui.ui.activity;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.box.lib_apidata.db.novel.BookChapterBean;
import com.box.lib_apidata.db.novel.CollBookBean;
import com.box.lib_apidata.utils.SharedPrefUtil;
import com.example.lib_common_moudle.BaseApplication;
import com.box.lib_common.rxbus.AdRxEvent;
import com.box.lib_common.rxbus.RxBus;
import com.box.lib_common.rxbus.RxEventSubscriber;
import com.box.lib_common.report.ClickReport;
import com.box.lib_common.router.LoginRouter;
import com.box.lib_common.user.UserAccountManager;
import com.box.lib_mkit_advertise.AdManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.app_sdk.R;
import com.example.lib_common_base.util.DensityUtil;
import com.example.lib_common_moudle.AppConfig;
import com.example.lib_common_moudle.log.LogUtils;
import com.example.lib_common_moudle.params.Payload;
import com.example.lib_common_moudle.router.RouterUtils;
import com.example.lib_common_moudle.utils.GlideOptions;
import com.example.lib_common_moudle.utils.NumberUtils;
import com.example.lib_common_moudle.utils.ToastUtils;
import com.example.lib_db_moudle.bean.BookInfoBean;
import com.example.lib_db_moudle.bean.BookStatusBean;
import com.example.lib_db_moudle.bean.CategoryBean;
import com.example.lib_db_moudle.bean.CommentsResponse;
import com.example.lib_db_moudle.bean.SimpleBean;
import com.example.lib_db_moudle.bean.SureResponse;
import com.example.lib_novel_library.ui.CommonBaseActivity;
import com.example.lib_novel_sdk.impl.ChapterConverter;
import com.example.lib_novel_sdk.ratingbar.AndRatingBar;
import com.example.lib_novel_sdk.view.cache.ReadUtils;
import com.example.lib_novel_sdk.view.db.BookDbHelper;
import com.example.moudle_novel_ui.ui.adapter.DetailsCommentsAdapter;
import com.example.moudle_novel_ui.ui.adapter.DetailsTagAdapter;
import com.example.moudle_novel_ui.ui.adapter.RecommendDetailsAdapter;
import com.example.moudle_novel_ui.ui.dialog.CommentsCommitDialog;
import com.example.moudle_novel_ui.ui.dialog.DetailsChaptersDialog;
import com.google.gson.JsonObject;
import com.gy.library.network.RetrofitClient;
import com.gy.library.network.observer.ApiObserver;
import com.gy.library.user.UserManager;
import com.ms.square.android.expandabletextview.ExpandableTextView;

import com.box.lib_common.report.ReportHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;

/**
 * Registered under this ARouter path. Callers pass the book id as the "mBookId" extra, which the
 * generated injector copies into mBookId.
 */
@Route(path = "/novel/activity/detailsactivity")
public class BookDetailsActivity extends CommonBaseActivity {
    /**
     * Filled by ARouter injection in initData. onCreate turns null or empty into "", and every
     * request, database key and unlock key below is built from it.
     */
    @Autowired
    public String mBookId;

    /**
     * Synopsis block inflated in drawInfoItem. getBookInfo makes it visible only when the
     * description is non-empty.
     */
    private View bookSynopsis;

    private ImageView iv_details_bg;

    private ImageView iv_item_img;

    private TextView tv_item_author;

    private TextView tv_item_words;


    private TextView tv_item_title;

    private TextView tv_details_category;

    private TextView tv_details_views;

    private ExpandableTextView synText;

    private LinearLayout li_details_chapters;

    private TextView tv_details_chapters;

    private LinearLayout li_details_tag;

    private RecyclerView rv_details_tag;

    private LinearLayout li_details_comments;

    private TextView tv_details_comments;

    private RecyclerView rv_details_comments;

    private LinearLayout li_details_comment;

    private LinearLayout li_details_like;

    private RecyclerView rv_details_like;

    private LinearLayout li_ad_details_comments_bottom;

    private LinearLayout li_details_ratings;

    private TextView tv_details_score;

    private AndRatingBar rb_rating_bar;

    private DetailsTagAdapter tagAdapter;

    private DetailsCommentsAdapter detailsCommentsAdapter;

    private RecommendDetailsAdapter recommendDetailsAdapter;

    /**
     * These backing lists are handed to their adapters once in initView. They are changed in place
     * and followed by notifyDataSetChanged, and the fields are never reassigned.
     */
    private ArrayList<String> tagList = new ArrayList<>();

    private ArrayList<CommentsResponse.ListBean> commentList = new ArrayList<>();

    private ArrayList<SimpleBean> recommendList = new ArrayList<>();

    /**
     * Created anew on each chapters tap and kept only so onDestroy can dismiss it.
     */
    private DetailsChaptersDialog chaptersDialog;

    /**
     * Created on the first comment tap and reused afterwards.
     */
    private CommentsCommitDialog commentsCommitDialog;

    /**
     * Stays null until getBookChapters parses at least one chapter item. The chapters tap does
     * nothing while it is null.
     */
    private CategoryBean mChapterList = null;

    /**
     * Title bar whose background alpha starts at 0 in initView and is switched between 0 and 255
     * by the scroll listener.
     */
    @BindView(R.id.rl_details_title)
    RelativeLayout rl_details_title;

    @BindView(R.id.iv_details_back)
    ImageView iv_details_back;

    @BindView(R.id.tv_details_title)
    TextView tv_details_title;

    @BindView(R.id.sv_details_layout)
    NestedScrollView sv_details_layout;

    @BindView(R.id.iv_details_share)
    ImageView iv_details_share;

    @BindView(R.id.li_details_add)
    LinearLayout li_details_add;

    @BindView(R.id.tv_details_add)
    TextView tv_details_add;

    @BindView(R.id.tv_details_library)
    TextView tv_details_library;

    @BindView(R.id.tv_details_read)
    TextView tv_details_read;

    private String chapterIndex;

    /**
     * Time of the last accepted doClickEvent. It starts at 0, so the first click always passes the
     * 900 ms check.
     */
    private long doClickTime;


    /**
     * Serial status copied from book info, where -1 means unknown. addLibrary stores it in the
     * local record only when it is 0 or more.
     */
    private int flag = -1;

    /**
     * bookTitle, author and imgCover are set by getBookInfo and read later when starting reading
     * and when saving the book locally. They stay null if book info never loads.
     */
    private String bookTitle;

    private String author;

    private String imgCover;

    /**
     * Subscription to ad events, created in onCreate and unsubscribed in onDestroy.
     */
    private Subscription mRxBusSubscription;

    @Override
    protected boolean isSupportRxBus() {
        return true;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_book_details;
    }

    @Override
    public void initData() {
        super.initData();

        // Runs ARouter injection, which reaches the generated injector and fills mBookId from the
        // launch extras.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initView() {
        super.initView();
        hideTitleBar();

        // Starts the title bar fully transparent over the cover; the scroll listener makes it
        // opaque later.
        rl_details_title.getBackground().setAlpha(0);

        // Must run before the adapters are attached below, because drawLayout inflates the views
        // whose fields, including the three RecyclerViews, are used next.
        drawLayout();

        // Tags and recommendations scroll horizontally and comments vertically. Each list is made
        // non-focusable so it does not take focus inside the NestedScrollView.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_details_tag.setLayoutManager(linearLayoutManager);
        rv_details_tag.setHasFixedSize(true);
        rv_details_tag.setFocusable(false);
        tagAdapter = new DetailsTagAdapter(tagList);
        rv_details_tag.setAdapter(tagAdapter);


        LinearLayoutManager linearLayoutManagerComments = new LinearLayoutManager(mContext);
        linearLayoutManagerComments.setOrientation(LinearLayoutManager.VERTICAL);
        rv_details_comments.setLayoutManager(linearLayoutManagerComments);
        rv_details_comments.setHasFixedSize(true);
        rv_details_comments.setFocusable(false);
        // The comments adapter receives mBookId as it stands when initView runs.
        detailsCommentsAdapter = new DetailsCommentsAdapter( commentList, mBookId,mActivity);
        rv_details_comments.setAdapter(detailsCommentsAdapter);

        LinearLayoutManager linearLayoutManagerLike = new LinearLayoutManager(mContext);
        linearLayoutManagerLike.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_details_like.setLayoutManager(linearLayoutManagerLike);
        rv_details_like.setHasFixedSize(true);
        rv_details_like.setFocusable(false);
        recommendDetailsAdapter = new RecommendDetailsAdapter(recommendList);
        rv_details_like.setAdapter(recommendDetailsAdapter);
        // Tapping a recommendation opens that book's details through doClickEvent type 6.
        // Exceptions, such as a position no longer in recommendList, are logged and dropped.
        recommendDetailsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                try {
                    doClickEvent(6, recommendList.get(position).getBookId());
                } catch (Exception e) {
                    LogUtils.debug("rv_me_banner", "onItemChildClick---Exception");
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.e("BookDetailsActivity","mBookId is "+mBookId);
        // Null or empty ids become "" so the string concatenations for the unlock key and request
        // paths never work on null.
        if(TextUtils.isEmpty(mBookId)){
            Log.e("BookDetailsActivity","mBookId is null");
            mBookId = "";
        }

        // Starts the data requests and sets the read button label.
        initDatas();


        // Listens for ad events on the main thread and passes each one to onadRxEvent, which
        // unlocks the book after an ad.
        mRxBusSubscription = RxBus.getDefault()
                .toObservable(AdRxEvent.class)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new RxEventSubscriber<AdRxEvent>() {

                    @Override
                    protected void onEvent(AdRxEvent event) {
                        onadRxEvent(event);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    private void initDatas() {

        // The unlock list is a comma-joined string stored under "novelUnLockCount", and the button
        // label shows whether this user has already unlocked this book. getUser() is used here
        // without a login check, so a user object must already exist.
        String unLockList = SharedPrefUtil.getString(getApplicationContext(),
                "novelUnLockCount", "");
        // Unlocked books are stored as "uid;bookId" entries
        String key = UserAccountManager.getInstance().getUser().getUid().concat(";").concat(mBookId);
        // Both sides are wrapped in commas so only whole entries match. For a stored ",u1;b9" and
        // the key "u1;b9", the test asks whether ",u1;b9," contains ",u1;b9,", which it does. The
        // key "u1;b" would not match.
        if ((unLockList + ",").contains("," + key + ",")) {

            tv_details_read.setText("START READING");
        } else {

            tv_details_read.setText("UNLOCK READING");
        }

        // These requests run independently, and their callbacks may finish in any order. The
        // recommendation request is started only after book info succeeds.
        getBookInfo();

        IsInLibrary();

        getBookChapters();

        getComments(false);

        // The read report is wrapped so a reporting failure cannot stop screen setup. It records
        // chapter 0 of this book.
        try {
            JsonObject param = new JsonObject();
            param.addProperty("chapter_index", 0);
            param.addProperty("book_id", mBookId);
            ReportHelper.report(ReportHelper.buildEvent("read", mActivity.getLocalClassName(),
                    "0", param));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void errorReload() {
        super.errorReload();

        // Retry from the error view goes through the debounced dispatcher, so a retry within 900
        // ms of any other accepted tap is ignored.
        doClickEvent(5);
    }

    private void getBookInfo() {
        // The dialog is hidden at the end of onSuccess even when the body cannot be read or
        // parsed. A body that cannot be read shows the error view, as onFailure does.
        showLoadDialog();
        // Fetches the book by the path "/api/books/" plus the id, so an empty mBookId requests
        // "/api/books/" itself. Network work runs on io and the callbacks run on the main thread.
        RetrofitClient.applySchedulers(RetrofitClient.getNovelApi().getBookInfo("/api/books/" + mBookId,
                AppConfig.channel)).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<ResponseBody>() {
            @Override
            public void onFailure() {
                // On failure the back icon is shown in its selected state over the error view. The
                // retry path in doClickEvent type 5 resets it.
                if (null != iv_details_back) {
                    iv_details_back.setSelected(true);
                }
                showLoadErrorView(10001);
                Log.d("getBookInfo", "book---------------》》 请求失败=>");
            }

            @Override
            public void onSuccess(ResponseBody body) {
                BookInfoBean bookInfo = null;
                String string = null;
                try {
                    // An OkHttp body can be read only once, so its text is kept in string for both
                    // the log and the parse.
                    string = body.string();
                } catch (IOException e) {
                    e.printStackTrace();
                    showLoadErrorView(10001);
                }
                Log.d("getBookInfo", "book---------------》》 请求成功=>" + string);
                if (!TextUtils.isEmpty(string)) {
                    // Every field is copied into a BookInfoBean. String fields stay null when
                    // their key is absent.
                    JSONObject jsonObject = JSON.parseObject(string);

                    if (null != jsonObject) {
                        bookInfo = new BookInfoBean();
                        // Missing numeric fields get defaults here: code 0, flag -1, flag_off 0,
                        // charge_type 0.
                        int code = null == jsonObject.getInteger("code") ? 0 : jsonObject.getInteger("code");
                        String title = jsonObject.getString("title");
                        String description = jsonObject.getString("description");
                        String announcement = jsonObject.getString("announcement");
                        String category = jsonObject.getString("category");
                        String cover = jsonObject.getString("cover");
                        String tags = jsonObject.getString("tags");
                        String chapter_count = jsonObject.getString("chapter_count");
                        String uuid = jsonObject.getString("uuid");
                        String view_count = jsonObject.getString("view_count");
                        // This local flag shadows the field only inside this block; the field is
                        // set later from bookInfo.
                        Integer flag = null == jsonObject.getInteger("flag") ? -1 : jsonObject.getInteger("flag");
                        String author = jsonObject.getString("author");
                        int flag_off = null == jsonObject.getInteger("flag_off") ? 0 :
                                jsonObject.getInteger("flag_off");
                        String word_count = jsonObject.getString("word_count");
                        String trial_chapter = jsonObject.getString("trial_chapter");
                        String channel = jsonObject.getString("channel");
                        String current_chapter_count = jsonObject.getString("current_chapter_count");
                        int charge_type = null == jsonObject.getInteger("charge_type") ? 0 : jsonObject.getInteger("charge_type");


                        bookInfo.setCode(code);
                        bookInfo.setTitle(title);
                        bookInfo.setAnnouncement(announcement);
                        bookInfo.setDescription(description);
                        bookInfo.setCategory(category);
                        bookInfo.setChannel(channel);
                        bookInfo.setChapterCount(chapter_count);
                        bookInfo.setUuid(uuid);
                        bookInfo.setFlag(flag);
                        bookInfo.setFlagOff(flag_off);
                        bookInfo.setTags(tags);
                        bookInfo.setTrialChapter(trial_chapter);
                        bookInfo.setCover(cover);
                        bookInfo.setViewCount(view_count);
                        bookInfo.setAuthor(author);
                        bookInfo.setWordCount(word_count);
                        bookInfo.setCurrentChapterCount(current_chapter_count);
                        bookInfo.setChargeType(charge_type);
                    }
                }
                // Everything below is inside one try, so an exception in any step, such as image
                // loading, skips the remaining UI updates while the loading dialog is still hidden
                // at the end.
                if (null != bookInfo) {
                    try {
                        String category = bookInfo.getCategory();
                        if (TextUtils.isEmpty(category)) {
                            category = "";
                        }
                        // Recommendations are requested only here, after book info has parsed, so
                        // they can use the book's category. That request runs alongside the UI
                        // updates below.
                        getRecommendBook(category);

                        imgCover = bookInfo.getCover();
                        bookTitle = bookInfo.getTitle();
                        // The cover is drawn twice: as a blurred page background and as the
                        // regular thumbnail with placeholder options.
                        RequestBuilder<Drawable> options = Glide.with(iv_details_bg)
                                .load(imgCover);

                        RequestOptions bitmapTransform = RequestOptions.bitmapTransform(
                                new jp.wasabeef.glide.transformations.BlurTransformation(25, 190));

                        options.apply(bitmapTransform);
                        options.into(iv_details_bg);

                        RequestBuilder<Drawable> options1 = Glide.with(iv_item_img).load(imgCover);

                        options1.apply(GlideOptions.getPlaceholderOptions(8, 82, 118));

                        options1.into(iv_item_img);

                        tv_details_title.setText(bookTitle);
                        tv_item_title.setText(bookTitle);

                        // Assigns the field rather than the block-local author above, so
                        // addLibrary can save it.
                        author = bookInfo.getAuthor();

                        tv_item_author.setText(author);

                        String word_count = NumberUtils.formatCountString(bookInfo.getWordCount());
                        if (!TextUtils.isEmpty(word_count)) {
                            word_count = word_count + " words";
                        }

                        // Writes the field flag, which addLibrary later stores. A missing server
                        // value arrives here as -1.
                        flag = bookInfo.getFlag();

                        // A flag of 1 appends " | Completed" and 0 appends " | Ongoing". Any other
                        // value appends nothing, so the line can be just the word count, or even
                        // empty.
                        String serial = "";
                        if (flag == 1) {
                            serial = " | Completed";
                        } else if (flag == 0) {
                            serial = " | Ongoing";
                        }


                        tv_item_words.setText(word_count + serial);

                        tv_details_category.setText(category);

                        tv_details_views.setText(NumberUtils.formatCountString(bookInfo.getViewCount()));

                        if (!TextUtils.isEmpty(bookInfo.getDescription())) {
                            String text = bookInfo.getDescription();

                            synText.setText(text);

                            bookSynopsis.setVisibility(View.VISIBLE);
                        }

                        // Tags arrive as one comma-separated string. Empty pieces are skipped and
                        // every "#" is removed, so "#love,,#cp" yields "love" and "cp", and a
                        // single "#love" yields "love".
                        String tags_ = bookInfo.getTags();
                        if (!TextUtils.isEmpty(tags_)) {
                            if (tags_.contains(",")) {
                                String[] tags_sp = tags_.split(",");
                                for (String item : tags_sp) {
                                    if (!TextUtils.isEmpty(item)) {

                                        String replace = item.replace("#", "");
                                        tagList.add(replace);
                                    }
                                }
                            } else {
                                String replace = tags_.replace("#", "");
                                tagList.add(replace);
                            }
                        }
                        // The tag row is revealed only when at least one tag was added; nothing
                        // here hides it again.
                        if (tagList.size() > 0) {
                            tagAdapter.notifyDataSetChanged();
                            li_details_tag.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        LogUtils.debug("getBookInfo", "book baseEntity----Exception");
                        e.printStackTrace();
                    }
                }
                hideLoadDialog();
            }
        });
    }

    private void getRecommendBook(String bookCategory) {
        // A null bookCategory is sent as "".
        final String categoryVal = TextUtils.isEmpty(bookCategory) ? "" : bookCategory;
        // Asks for books similar to this one, sending the current id, the category and the
        // channel.
        RetrofitClient.applySchedulers(RetrofitClient.getNovelApi().
                getLikeBooks(mBookId, categoryVal, AppConfig.channel)).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new ApiObserver<ResponseBody>() {
                    @Override
                    public void onFailure() {
                        Log.d("getRecommendBook", "book---------------》》 请求失败=>");
                    }

                    @Override
                    public void onSuccess(ResponseBody body) {

                        String string = null;
                        try {
                            string = body.string();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        LogUtils.debug("getRecommendBook", "recommendbook" + "---------------》》 请求成功=>"
                                + string);
                        // list stays null for an empty, unreadable or empty-array body.
                        // recommendList then keeps whatever it held before.
                        List<SimpleBean> list = null;
                       if(!TextUtils.isEmpty(string)) {
                           JSONArray jsonArray = JSON.parseArray(string);
                           if (null != jsonArray && jsonArray.size() > 0) {
                               list = new ArrayList<>();
                               for (int i = 0; i < jsonArray.size(); i++) {
                                   SimpleBean simpleBean = new SimpleBean();
                                   // Each element is serialized again and parsed as its own
                                   // object. A missing flag becomes -1, as in getBookInfo.
                                   JSONObject jsonObject = JSON.parseObject(jsonArray.get(i).toString());
                                   String author_name = jsonObject.getString("author_name");
                                   String book_id = jsonObject.getString("book_id");
                                   String category = jsonObject.getString("category");
                                   String cover = jsonObject.getString("cover");
                                   String description = jsonObject.getString("description");
                                   String title = jsonObject.getString("title");
                                   String view_count = jsonObject.getString("view_count");
                                   int flag = null == jsonObject.getInteger("flag") ? -1 : jsonObject.getInteger("flag");
                                   simpleBean.setAuthorName(author_name);
                                   simpleBean.setBookId(book_id);
                                   simpleBean.setDescription(description);
                                   simpleBean.setCategory(category);
                                   simpleBean.setCover(cover);
                                   simpleBean.setTitle(title);
                                   simpleBean.setViewCount(view_count);
                                   simpleBean.setFlag(flag);
                                   list.add(simpleBean);
                               }
                           }
                       }
                        if (null != list && list.size() > 0) {
                            recommendList.clear();
                            recommendList.addAll(list);
                            recommendDetailsAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    private void getBookChapters() {
        // Fetches the table of contents for this book and channel.
        RetrofitClient.applySchedulers(RetrofitClient.getNovelApi().getBookChapters(mBookId,AppConfig.channel))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ResponseBody>() {
                    @Override
                    public void onFailure() {
                        Log.d("getBookChapters", "book---------------》》 请求失败=>");
                    }

                    @Override
                    public void onSuccess(ResponseBody body) {
                        CategoryBean category = null;
                        try {
                            String string = body.string();
                            Log.d("getBookChapters", "---------------》》 请求成功=>" + string);
                            JSONObject jsonObject = JSON.parseObject(string);

                            if (null != jsonObject) {
                                category = new CategoryBean();
                                category.setChargeType(null == jsonObject.getInteger("charge_type") ? 0 : jsonObject.getInteger("charge_type"));
                                String author_name = jsonObject.getString("author_name");
                                category.setAuthorName(author_name);
                                String chapter_count = jsonObject.getString("chapter_count");
                                category.setChapterCount(chapter_count);
                                String cover = jsonObject.getString("cover");
                                category.setCover(cover);
                                String trial_chapter = jsonObject.getString("trial_chapter");
                                category.setTrialChapter(trial_chapter);
                                String title = jsonObject.getString("title");
                                category.setTitle(title);

                                // Items are set on the bean only when the array is non-empty, so
                                // getItems() stays null for a book with no chapters.
                                JSONArray jsonArray = jsonObject.getJSONArray("items");
                                if (null != jsonArray && jsonArray.size() > 0) {
                                    List<CategoryBean.CategoryItemBean> list = new ArrayList<>();
                                    category.setItems(list);
                                    for (int i = 0; i < jsonArray.size(); i++) {
                                        JSONObject object = JSON.parseObject(jsonArray.get(i).toString());
                                        CategoryBean.CategoryItemBean item = new CategoryBean.CategoryItemBean();
                                        // Missing lock and cost default to 0; the other item
                                        // fields stay null when absent.
                                        item.setLock(null == object.getInteger("lock") ? 0 : object.getInteger("lock"));
                                        item.setCost(null == object.getInteger("cost") ? 0 : object.getInteger("cost"));
                                        item.setChapterIndex(object.getString("chapter_index"));
                                        item.setContentLen(object.getString("content_len"));
                                        item.setUuid(object.getString("uuid"));
                                        item.setTitle(object.getString("title"));
                                        item.setWordCount(object.getString("word_count"));
                                        list.add(item);
                                    }
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // Only a result with at least one item is kept. In that case the count
                        // label and chapter row appear, mChapterList is set for the chapters
                        // dialog, and the chapters are converted and saved in the local book
                        // database under mBookId. For example, 42 items show "42 Chapters".
                        int size = 0;
                        if (null != category && null != category.getItems()) {
                            size = category.getItems().size();
                        }
                        if (size > 0) {
                            mChapterList = category;
                            tv_details_chapters.setText(size + " Chapters");
                            li_details_chapters.setVisibility(View.VISIBLE);

                            List<BookChapterBean> chapters = ChapterConverter.getInstance().
                                    toBookChapters(category, mBookId, AppConfig.source);
                            BookDbHelper.getInstance().saveChapters(chapters, mBookId);
                        }
                    }
                });
    }

    private void getComments(final boolean isShowLoading) {
        // Loads comments for this book. The fixed arguments are passed as they are.
        RetrofitClient.applySchedulers(RetrofitClient.getEditApi().getComments(mBookId, "-1", 1, "3")).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new ApiObserver<ResponseBody>() {
                    @Override
                    public void onFailure() {
                        LogUtils.debug("tag", "---------------》》 请求失败=>");
                        // isShowLoading is true only for callers that showed the loading dialog,
                        // so only they have it hidden here.
                        if (isShowLoading) {
                            hideLoadDialog();
                        }
                    }

                    @Override
                    public void onSuccess(ResponseBody body) {
                        String string = null;
                        try {
                            string = body.string();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        Log.d("getComments", "---------------》》 请求成功=>" + string);
                        CommentsResponse response = null;
                        JSONObject jsonObject = JSON.parseObject(string);

                        if (null != jsonObject) {
                            response = new CommentsResponse();
                            response.setAvgStar(jsonObject.getFloat("avgStar"));
                            response.setHigh(jsonObject.getString("high"));
                            response.setAvgScore(jsonObject.getString("avgScore"));
                            response.setLimit(jsonObject.getInteger("limit"));
                            response.setTotal(jsonObject.getInteger("total"));
                            response.setLow(jsonObject.getString("low"));
                            response.setPages(jsonObject.getInteger("pages"));
                            response.setPageNumber(jsonObject.getInteger("pageNumber"));
                            JSONArray jsonArray = jsonObject.getJSONArray("list");
                            if (null != jsonArray && jsonArray.size() > 0) {
                                List<CommentsResponse.ListBean> list = new ArrayList<>();
                                response.setList(list);
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    CommentsResponse.ListBean bean = new CommentsResponse.ListBean();
                                    JSONObject object = JSON.parseObject(jsonArray.get(i).toString());
                                    bean.setUid(object.getString("uid"));
                                    bean.setAddTime(object.getString("add_time"));
                                    bean.setAvatar(object.getString("avatar"));
                                    bean.setContent(object.getString("content"));
                                    bean.setCid(object.getString("cid"));
                                    bean.setName(object.getString("name"));
                                    bean.setPcid(object.getString("pcid"));
                                    bean.setReplys(object.getString("replys"));
                                    bean.setScore(object.getString("score"));
                                    list.add(bean);
                                }
                            }
                        }
                        // The list is cleared before it is refilled, so a reload replaces the
                        // comments rather than appending to them. An empty or missing list also
                        // blanks the comment count.
                        commentList.clear();
                        if (null == response || null == response.getList() || response.getList().size() <= 0) {
                            tv_details_comments.setText("");
                        } else {
                            tv_details_comments.setText(response.getTotal() + " Comments");
                            commentList.addAll(response.getList());
                            // An average score of "0" and a star average of 0.0 are skipped, so
                            // the score text and rating bar keep their earlier values. An avgStar
                            // of 4.5, for example, sets the bar to 4.5.
                            if (!"0".equals(response.getAvgScore())) {
                                tv_details_score.setText(response.getAvgScore());
                            }
                            if (0.0f != response.getAvgStar()) {
                                rb_rating_bar.setRating(response.getAvgStar());
                            }
                        }

                        // Runs on every success, so an emptied list is redrawn too.
                        detailsCommentsAdapter.notifyDataSetChanged();
                        if (isShowLoading) {
                            hideLoadDialog();
                        }
                    }
                });
    }

    private void IsInLibrary() {

        // The local database answer sets the button at once, and the server answer below then
        // overrides it.
        CollBookBean queryBook = BookDbHelper.getInstance().queryBook(mBookId);
        if (queryBook != null) {
            hideAddLibrary();
        } else {
            showAddLibrary();
        }

        RetrofitClient.applySchedulers(RetrofitClient.getNovelApi().IsInLibrary(AppConfig.channel, mBookId)).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new ApiObserver<ResponseBody>() {
                    @Override
                    public void onFailure() {
                        LogUtils.debug("IsInLibrary","---------------》》 请求失败=>");
                    }

                    @Override
                    public void onSuccess(ResponseBody body) {
                        BookStatusBean bean = null;
                        try {
                            String string = body.string();
                            Log.d("IsInLibrary","---------------》》 请求成功=>" + string);
                            JSONObject jsonObject = JSON.parseObject(string);

                            if (null != jsonObject) {
                                bean = new BookStatusBean();
                                bean.setCode(null == jsonObject.getInteger("code") ? 0 : jsonObject.getInteger("code"));
                                bean.setInLib(null == jsonObject.getBoolean("isInLib") ? false : jsonObject.getBoolean("isInLib"));
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // A code of 401 logs the user out and opens the login screen, leaving the
                        // button as the local check set it.
                        if (null !=bean && bean.getCode() == 401) {
                            UserManager.getInstance().logout();
                            RouterUtils.gotoLoginAward(mActivity, 101, "",
                                    RouterUtils.defaultTab);
                            return;
                        }
                        // A response that failed to read or parse counts as not in the library, so
                        // the add button becomes tappable.
                        if (null == bean || !bean.isInLib()) {
                            showAddLibrary();
                        } else {
                            hideAddLibrary();
                        }


                    }
                });
    }

    private void addLibrary() {
        showLoadDialog();

        final JsonObject jsonObject = new JsonObject();


        try {
            // The button is disabled before the request so repeated taps cannot send more adds.
            // The failure, 401 and other-error paths re-enable it, while success and code 4002
            // leave it disabled through hideAddLibrary.
            li_details_add.setClickable(false);

            jsonObject.addProperty("bookId", mBookId);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.debug("addLibrary", "addProperty---------jsonObject Exception");
        }
        RetrofitClient.applySchedulers(RetrofitClient.getNovelApi().addBookLibrary(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ResponseBody>() {
                    @Override
                    public void onFailure() {
                        hideLoadDialog();
                        li_details_add.setClickable(true);
                        ToastUtils.show(mContext,
                                "Failed to add, please check the network and try again");
                        LogUtils.debug("addLibrary", "---------------》》 请求失败=>");
                    }

                    @Override
                    public void onSuccess(ResponseBody body) {
                        SureResponse bean = null;
                        try {
                            String string = body.string();
                            Log.d("addBookLibrary","---------------》》 请求成功=>" + string);
                            JSONObject jsonObject = JSON.parseObject(string);

                            if (null != jsonObject) {
                                bean = new SureResponse();
                                bean.setCode(null == jsonObject.getInteger("code") ? 0 : jsonObject.getInteger("code"));
                                bean.setSuccess(null == jsonObject.getBoolean("success") ? false : jsonObject.getBoolean("success"));
                                bean.setMessage(jsonObject.getString("message"));
                                bean.setMsg(jsonObject.getString("msg"));
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (null !=bean && bean.getCode() == 401) {
                            UserManager.getInstance().logout();
                            RouterUtils.gotoLoginAward(mActivity, 101, "",
                                    RouterUtils.defaultTab);
                            li_details_add.setClickable(true);
                            hideLoadDialog();
                            return;
                        }

                        // Code 4002 marks the button as added and shows the server message,
                        // without saving locally or posting a refresh.
                        if (null !=bean && bean.getCode() == 4002) {
                            hideAddLibrary();
                            ToastUtils.show(mContext, bean.getMessage());
                            return;
                        }

                        // On success the book is saved locally with whatever title, cover, author
                        // and status were loaded. Empty values are left unset, and flag is stored
                        // only when it is 0 or more. hideAddLibrary also hides the loading dialog
                        // on this path.
                        if (null !=bean && bean.isSuccess()) {
                            hideAddLibrary();
                            ToastUtils.show(mContext, bean.getMessage());

                            CollBookBean bookDB = new CollBookBean();
                            bookDB.set_id(mBookId);
                            if (!TextUtils.isEmpty(imgCover)) {
                                bookDB.setCover(imgCover);
                            }
                            if (!TextUtils.isEmpty(bookTitle)) {
                                bookDB.setTitle(bookTitle);
                            }
                            if (!TextUtils.isEmpty(author)) {
                                bookDB.setAuthor(author);
                            }
                            if (flag >= 0) {
                                bookDB.setIsOverFlag(flag);
                            }
                            BookDbHelper.getInstance().saveCollBook(bookDB);

                            // Posts a "refresh_library" payload on the default EventBus for any
                            // subscribers.
                            EventBus.getDefault().post(new Payload("refresh_library"));
                        } else {
                            hideLoadDialog();
                            ToastUtils.show(mContext, bean.getMessage());
                            li_details_add.setClickable(true);
                        }
                    }
                });
    }

    /**
     * Handles ad events from RxBus. Only the video-close action is acted on; other actions have no
     * effect.
     */
    public void onadRxEvent(AdRxEvent event) {
        switch (event.getAction()) {
            case "Rx_VIDEO_AD_CLOSE":

                // Hides the dialog shown in doClickEvent type 1, whatever the ad outcome.
                hideLoadDialog();
                // The first event argument is read as text, and only "true", in any letter case,
                // counts as a completed view.
                boolean args = Boolean.valueOf(String.valueOf(event.getArgs()[0]));

                int id = AdManager.currentAdPosition;
                int idStart = 176;
                // Unlocks only when the view counted and the current ad position is 176, the same
                // position the read button requests. Closes of other ads do nothing here.
                if (args && id == idStart) {

                    tv_details_read.setText("START READING");

                    ReadUtils.startReadWithChapter(mActivity, mBookId,
                            chapterIndex, bookTitle, imgCover);

                    // Records a read analytics event with the title and id, as a direct read does.
                    com.singular.sdk.Singular.event("novelread", bookTitle, mBookId);
                    // Appends ",uid;bookId" to the stored list. For example, "" becomes ",u1;b9",
                    // then ",u1;b9,u1;b7" after a second book, which matches the comma-wrapped
                    // lookup in initDatas and doClickEvent.
                    String unLockCount = SharedPrefUtil.getString(getApplicationContext(),
                            "novelUnLockCount", "");
                    unLockCount = unLockCount.concat(",");
                    unLockCount = unLockCount.concat(UserAccountManager.getInstance().getUser().getUid()).concat(";").
                            concat(mBookId);
                    SharedPrefUtil.saveString(getApplicationContext(), "novelUnLockCount", unLockCount);
                }
                break;
        }
    }

    @Override
    public void setListener() {

        super.setListener();

        // The scroll threshold is based on the 212 dp header height in pixels, with 212 as a
        // fallback when the conversion yields 0.
        int imgHeight = DensityUtil.dpToPx(212.0F);

        if (0 == imgHeight) {
            imgHeight = 212;
        }
        final int maxHeight = imgHeight;

        // View.setOnScrollChangeListener exists only from API 23, so on older devices the title
        // bar stays transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            sv_details_layout.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    try {
                        // Below two thirds of the header the title bar stays transparent with the
                        // title hidden; past that point the bar is opaque and shows the title. For
                        // example, a maxHeight of 636 px gives a threshold of 424 px with integer
                        // division.
                        if (scrollY < maxHeight * 2 / 3) {

                            rl_details_title.getBackground().setAlpha(0);
                            if (null != iv_details_back) {
                                iv_details_back.setSelected(false);
                            }

                            if (null != iv_details_back) {
                                iv_details_back.setSelected(false);
                            }
                            if (null != tv_details_title) {
                                tv_details_title.setVisibility(View.GONE);
                            }
                        } else {
                            rl_details_title.getBackground().setAlpha(255);

                            if (null != iv_details_back) {
                                iv_details_back.setSelected(true);
                            }
                            if (null != iv_details_back) {
                                iv_details_back.setSelected(true);
                            }
                            if (null != tv_details_title) {
                                tv_details_title.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        // Each tap is routed to doClickEvent by type: 1 read, 2 add to library, 3 back, 4 share, 7
        // chapters, 8 write a comment, 9 all comments.
        tv_details_read.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doClickEvent(1);
            }
        });
        li_details_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doClickEvent(2);
            }
        });
        iv_details_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doClickEvent(3);
            }
        });
        iv_details_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doClickEvent(4);
            }
        });
        li_details_chapters.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doClickEvent(7);
            }
        });
        li_details_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doClickEvent(8);
            }
        });
        li_details_comments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doClickEvent(9);
            }
        });
        li_details_ratings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Shorthand for types that carry no book id.
     */
    private void doClickEvent(int type) {
        doClickEvent(type, "");
    }

    /**
     * Central dispatcher for taps and retries. One shared timestamp debounces all types together,
     * so a share tap 500 ms after a read tap, for example, is dropped.
     */
    private void doClickEvent(int type, String id) {
        // Ignore clicks that follow the previous one within 900 ms
        if ((System.currentTimeMillis() - doClickTime) < 900) {
            return;
        }

        doClickTime = System.currentTimeMillis();
        switch (type) {

            case 1:

                // Reading requires login. A user who has already unlocked this book starts reading
                // at once. Otherwise a loading dialog is shown and an ad at position 176 is
                // requested, and onadRxEvent finishes the unlock when that ad closes.
                if (UserAccountManager.getInstance().isLogin(mContext)) {
                    String unLockList = SharedPrefUtil.getString(getApplicationContext(),
                            "novelUnLockCount", "");
                    String key = UserAccountManager.getInstance().getUser().getUid().concat(";").concat(mBookId);
                    if ((unLockList + ",").contains("," + key + ",")) {
                        ReadUtils.startReadWithChapter(mActivity, mBookId,
                                chapterIndex, bookTitle, imgCover);
                        com.singular.sdk.Singular.event("novelread", bookTitle, mBookId);
                    } else {
                        showLoadDialog();

                        AdManager.showAd(null, mActivity,
                                176, 0);
                    }
                } else {
                    // Not logged in: opens login with request code 101 and this class's simple
                    // name as the source.
                    LoginRouter.gotoLogin(this, 101,
                            getClass().getSimpleName(), LoginRouter.loginSource);
                }
                break;
            case 2:
                addLibrary();
                break;
            case 3:

                finish();
                break;
            case 4:

                ReadUtils.shareBook(mActivity, mBookId);
                break;
            // Retry reloads book info, chapters and comments. Library status is not requested
            // again, and recommendations follow from a successful book info. The back icon returns
            // to the unselected state that getBookInfo's failure changed.
            case 5:

                getBookInfo();
                getBookChapters();
                getComments(false);
                if (null != iv_details_back) {
                    iv_details_back.setSelected(false);
                }
                break;
            // Opens the details page of the recommended book with its id.
            case 6:
                RouterUtils.gotoBookDetails(mActivity, id);
                break;
            case 7:
                // Without a parsed chapter list the tap is ignored. Otherwise a new dialog is
                // built from the current list each time.
                if (null == mChapterList) {
                    return;
                }
                chaptersDialog = new DetailsChaptersDialog(mActivity,
                        mChapterList, mBookId);
                chaptersDialog.show();
                break;
            case 8:
                writeComments();
                break;
            case 9:
                // Opens the full comment list for this book.
                RouterUtils.gotoComments(mContext, mBookId, "-1", "-1");
                break;
            default:
                break;
        }
    }

    /**
     * Marks the book as in the library: the button is no longer clickable and both labels are
     * selected. It also hides the loading dialog, which is why addLibrary's success path does not
     * hide it separately.
     */
    private void hideAddLibrary() {
        hideLoadDialog();
        if (null != li_details_add) {
            li_details_add.setClickable(false);
        }
        if (null != tv_details_add) {
            tv_details_add.setSelected(true);
        }
        if (null != tv_details_library) {
            tv_details_library.setSelected(true);
        }
    }

    /**
     * Reverse of hideAddLibrary, but it leaves the loading dialog alone. The null checks cover
     * calls made before the views are bound.
     */
    private void showAddLibrary() {
        if (null != li_details_add) {
            li_details_add.setClickable(true);
        }
        if (null != tv_details_add) {
            tv_details_add.setSelected(false);
        }
        if (null != tv_details_library) {
            tv_details_library.setSelected(false);
        }
    }

    /**
     * Builds the scrollable page in code: one FrameLayout filling the scroll view holds the
     * header, the white panel and the ratings strip.
     */
    private void drawLayout() {
        FrameLayout frameLayout = new FrameLayout(mContext);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);

        drawContent(frameLayout);

        sv_details_layout.addView(frameLayout, layoutParams);
    }


    private void drawContent(FrameLayout frameLayout) {
        // Header with the cover background, thumbnail, title, author, category and word count.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_details_top, null);
        iv_details_bg = view.findViewById(R.id.iv_details_bg);
        iv_item_img = view.findViewById(R.id.iv_item_img);
        tv_item_title = view.findViewById(R.id.tv_item_title);
        tv_item_author = view.findViewById(R.id.tv_item_author);
        tv_details_category = view.findViewById(R.id.tv_details_category);
        tv_item_words = view.findViewById(R.id.tv_item_words);

        frameLayout.addView(view);

        LinearLayout linearLayout = new LinearLayout(mContext);
        FrameLayout.LayoutParams lpLinear = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);

        // The white panel starts 240 dp down, below the header.
        lpLinear.topMargin = DensityUtil.dpToPx(240.0F);

        linearLayout.setOrientation(LinearLayout.VERTICAL);

        linearLayout.setBackgroundColor(getResources().getColor(R.color.white));

        // Padding of 16 dp on the left and 55 dp on top. The top padding keeps the panel content
        // below the ratings strip, which overlaps the top of the panel.
        linearLayout.setPadding(DensityUtil.dpToPx(16.0F), DensityUtil.dpToPx(55.0F), 0, 0);

        drawInfoItem(linearLayout);

        frameLayout.addView(linearLayout, lpLinear);


        // The ratings strip spans 212 to 287 dp from the top, over the lower header and the top 47
        // dp of the panel. It is added last, so it draws above both, because a FrameLayout draws
        // later children on top. The panel's content begins at 240 + 55 = 295 dp, below the strip.
        View viewRatings = LayoutInflater.from(mContext).inflate(R.layout.layout_details_views, null);
        FrameLayout.LayoutParams lpViews = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                DensityUtil.dpToPx(75.0F));
        lpViews.topMargin = DensityUtil.dpToPx(212.0F);
        tv_details_views = viewRatings.findViewById(R.id.tv_details_views);
        li_details_ratings = viewRatings.findViewById(R.id.li_details_ratings);
        tv_details_score = viewRatings.findViewById(R.id.tv_details_score);
        rb_rating_bar = viewRatings.findViewById(R.id.rb_rating_bar);

        frameLayout.addView(viewRatings, lpViews);
    }

    /**
     * Fills the white panel in order: the synopsis first, then the info block with chapters, tags,
     * comments and recommendations. An ad at position 175 is loaded into the bottom container of
     * that block.
     */
    private void drawInfoItem(LinearLayout li_linear) {


        bookSynopsis = LayoutInflater.from(mContext).inflate(R.layout.layout_details_synopsis, null);
        synText = bookSynopsis.findViewById(R.id.expand_text_view);
        li_linear.addView(bookSynopsis);

        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_details_info, null);
        li_details_chapters = view.findViewById(R.id.li_details_chapters);
        tv_details_chapters = view.findViewById(R.id.tv_details_chapters);
        li_details_tag = view.findViewById(R.id.li_details_tag);
        rv_details_tag = view.findViewById(R.id.rv_details_tag);
        li_details_comments = view.findViewById(R.id.li_details_comments);
        tv_details_comments = view.findViewById(R.id.tv_details_comments);
        rv_details_comments = view.findViewById(R.id.rv_details_comments);
        li_details_comment = view.findViewById(R.id.li_details_comment);
        li_details_like = view.findViewById(R.id.li_details_like);
        rv_details_like = view.findViewById(R.id.rv_details_like);
        li_ad_details_comments_bottom = view.findViewById(R.id.li_ad_details_comments_bottom);

        li_linear.addView(view);

        AdManager.showAd(li_ad_details_comments_bottom, mActivity,
                175, 0);
    }

    /**
     * Creates the comment dialog on first use and shows it every time. The listener checks the
     * score, then the text before and after trimming, and posts only the trimmed content.
     */
    private void writeComments() {
        if (null == commentsCommitDialog) {
            commentsCommitDialog = new CommentsCommitDialog(mActivity, new CommentsCommitDialog.PostCommentListener() {
                @Override
                public void postComment(float mark, String edit) {


                    // A score of 0 or less is refused. An empty or all-whitespace comment is
                    // refused by the two checks below.
                    if (mark <= 0) {
                        ToastUtils.show(mContext,
                                "The score cannot be 0");
                        return;
                    }

                    if (TextUtils.isEmpty(edit)) {
                        ToastUtils.show(mContext,
                                "Comment content cannot be empty");
                        return;
                    }

                    String content = edit.trim();

                    if (TextUtils.isEmpty(content)) {
                        ToastUtils.show(mContext,
                                "Comment content cannot be empty");
                        return;
                    }

                    // Request body: the book id, the score, the trimmed content and "-1" for both
                    // chapter fields.
                    final JsonObject jsonObject = new JsonObject();

                    try {
                        jsonObject.addProperty("bid", mBookId);
                        jsonObject.addProperty("score", mark);
                        jsonObject.addProperty("content", content);
                        jsonObject.addProperty("charid", "-1");
                        jsonObject.addProperty("char_title", "-1");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // After the dialog reports a submit, the loading dialog is shown and comments
                    // are reloaded with isShowLoading true, so getComments hides it again.
                    commentsCommitDialog.submitComment2(mContext, jsonObject, new CommentsCommitDialog.SubmitCommentListener() {
                        @Override
                        public void submitComment(String result) {
                            LogUtils.debug("tag", "---------------》》 请求成功=>");

                            showLoadDialog();

                            getComments(true);
                        }
                    });
                }
            });
        }
        commentsCommitDialog.show();
    }

    @Override
    public void onRxEvent(Payload payload) {
        // A "refresh_comment" payload reloads the comments and hides the loading dialog when done.
        // Other names are ignored.
        switch (payload.getName()) {

            case "refresh_comment":
                getComments(true);
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Reports the time since the latest onResume as the stay on this page, both to the click
        // report and as an analytics event. Each resume-pause cycle is reported on its own.
        mEndTime = System.currentTimeMillis();
        // mStartTime is 0 until the first onResume, so a pause before any resume reports nothing.
        if(mStartTime > 0){
            long stayTime = mEndTime - mStartTime;
            new ClickReport.ReportBuilder()
                    .withApplication(BaseApplication.getApplication())
                    .record("novel_detail_stay",stayTime);
            com.singular.sdk.Singular.event("novel_detail_stay", stayTime + "");
        }
    }

    /**
     * Timestamps for the stay report. mStartTime is reset on each resume.
     */
    private long mStartTime,mEndTime;
    @Override
    protected void onResume() {
        super.onResume();
        mStartTime = System.currentTimeMillis();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops ad events from reaching this activity once it is gone, then dismisses any open
        // dialogs and the loading dialog.
        mRxBusSubscription.unsubscribe();

        if (null != chaptersDialog) {
            chaptersDialog.dismiss();
        }
        if (null != commentsCommitDialog) {
            commentsCommitDialog.dismiss();
        }
        hideLoadDialog();
    }
}
