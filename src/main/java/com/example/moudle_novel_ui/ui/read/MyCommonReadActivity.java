package com.example.moudle_novel_ui.ui.read;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.box.lib_common.report.ReportHelper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.app_sdk.R;
import com.example.lib_common_base.util.DensityUtil;
import com.example.lib_common_moudle.AppConfig;
import com.example.lib_common_moudle.log.LogUtils;
import com.example.lib_common_moudle.params.Payload;
import com.example.lib_common_moudle.router.RouterUtils;
import com.example.lib_common_moudle.storage.SpHelper;
import com.example.lib_common_moudle.utils.ToastUtils;
import com.example.lib_db_moudle.bean.BookDetailBean;
import com.example.lib_db_moudle.bean.BookStatusBean;
import com.example.lib_db_moudle.bean.CommentsResponse;
import com.example.lib_db_moudle.bean.DataBean;
import com.example.lib_db_moudle.bean.SureResponse;
import com.example.lib_db_moudle.bean.StatsBean;
import com.example.lib_db_moudle.bean.TxtChapter;
import com.example.lib_db_moudle.bean.ViewStateBean;
import com.example.lib_novel_sdk.ReadActivity;
import com.example.lib_novel_sdk.cache.HomeBookCache;
import com.example.lib_common_moudle.utils.NumberUtils;
import com.example.lib_novel_sdk.view.PageLoader;
import com.example.lib_novel_sdk.view.cache.BookCacheFiles;
import com.example.lib_novel_sdk.view.ui.AddVoucherDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.gy.library.network.RetrofitClient;
import com.gy.library.network.observer.ApiObserver;
import com.gy.library.user.UserLoginListener;
import com.gy.library.user.UserManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

public abstract class MyCommonReadActivity extends ReadActivity {
    private static final String TAG = "MyCommonReadActivity";
    /**
     * Comment total from the latest getComments response; it sizes the comment badge and is passed
     * to the read-end page by goReadEnd.
     */
    protected int total;

    /**
     * Wallet snapshot read from HomeBookCache just before an automatic purchase; it falls back to
     * an empty StatsBean when nothing is cached.
     */
    protected StatsBean wallet;
    /**
     * Chapter positions, zero-based, for which an automatic purchase has already been started.
     * Since lock callbacks fire on every redraw, this set stops the same chapter from being bought
     * repeatedly.
     */
    protected HashSet<Integer> autoBuyChapterList = new HashSet<>();
    /**
     * Chapter positions where an ad reward has already been granted; myShowVideoView skips drawing
     * the ad prompt for these.
     */
    private HashSet<Integer> videoChapter = new HashSet<>();
    /**
     * Decoded once on first draw and reused; it is released in onDestroy.
     */
    private Bitmap videoIcon;
    private Paint mVideoPaint;
    /**
     * Invisible clickable view laid over the drawn ad prompt so taps on the canvas drawing can be
     * caught; each draw replaces it.
     */
    private View viewVideo;
    private String getVouchers;
    private String maxTimes;
    /**
     * Reused across rewards and rebuilt only when the voucher name in the ad info changes;
     * dismissed in onDestroy.
     */
    private AddVoucherDialog addVoucherDialog;

    /**
     * Transparent tap target over the feedback icon; it is created once and never rebuilt, so
     * later icon positions do not move it.
     */
    protected View feedbackView;


    /**
     * Draws the ad prompt, an icon plus two underlined text lines centred as one block, 60 px
     * below lastLineTop, then overlays a clickable view of the same area. Example: visibleWidth
     * 1080, text widths 500 and 380, icon 64 px wide gives a block width of 500 + 10 + 64 = 574
     * and leftX = (1080 - 574) / 2 = 253.
     */
    private void drawableVideoView(Canvas canvas, float visibleWidth, float lastLineTop, BookDetailBean.ChapterInfo adInfo) {
        Log.d(TAG, "drawableVideoView.");
        // The paint is created lazily once and then reused, so the size and colour set here apply
        // to every later draw.
        if (mVideoPaint == null) {
            //初始化绘制ad组件
            mVideoPaint = new TextPaint();
            mVideoPaint.setTextSize(DensityUtil.sp2px(13f));
            mVideoPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            mVideoPaint.setAntiAlias(true);
            mVideoPaint.setColor(Color.parseColor("#266AE6"));
        }

        // 60 px of space separates the prompt from the last text line of the page.
        float topY = lastLineTop + 60;
        if (videoIcon == null) {
            Resources r = mContext.getResources();
            videoIcon = BitmapFactory.decodeResource(r, R.mipmap.ic_video);
        }

        @SuppressLint("DrawAllocation") Paint.FontMetrics fontMetrics = mVideoPaint.getFontMetrics();

        // Full line height from font top to bottom; it spaces both text lines and their
        // underlines.
        float lineHeight = Math.abs(fontMetrics.bottom - fontMetrics.top);

        int gap = 3;

        // Both strings are rebuilt on each draw from the cached ad info, so the remaining-times
        // line reflects the count decremented in addVoucher.
        getVouchers = "Watch Ads to Get " + adInfo.getName() + " Vouchers";
        maxTimes = "Maximum " + adInfo.getIndex() + " times per day";

        // Two lines plus 5 px; the block height is the larger of this and the icon height.
        // Example: lineHeight 40 and icon height 64 give textHeight 85 and videoHeight 85.
        float textHeight = (lineHeight * 2) + 5;
        float videoHeight = Math.max(textHeight, videoIcon.getHeight());

        float vouchersWidth = mVideoPaint.measureText(getVouchers);
        float maxTimesWidth = mVideoPaint.measureText(maxTimes);
        float videoWidth = Math.max(vouchersWidth, maxTimesWidth);

        // 10 px separates the icon from the text column.
        videoWidth = videoWidth + 10 + videoIcon.getWidth(); //视频icon和文案间距10的宽度

        float leftX = (visibleWidth - videoWidth) / 2;
        float midY = topY + (videoHeight / 2);

        // Top of the icon such that it is vertically centred on the block's middle line.
        float videoCenterY = midY - videoIcon.getHeight() / 2;

        //draw image
        Rect src = new Rect(0, 0, videoIcon.getWidth(), videoIcon.getHeight());//视频图片的实际宽高
        Rect dst = new Rect((int) leftX, (int) videoCenterY, (int) leftX + videoIcon.getWidth(), (int) videoCenterY + videoIcon.getHeight());
        canvas.drawBitmap(videoIcon, src, dst, mVideoPaint);

        float textLeftX = leftX + videoIcon.getWidth() + 10;
        // Both text lines are centred horizontally within the wider of the two widths, so the
        // narrower line is indented by half the difference.
        float textCenterX = textLeftX + Math.max(vouchersWidth, maxTimesWidth) / 2;

        //draw text
        float vouchersX = textCenterX - vouchersWidth / 2;
        // Baseline of the first line: the block's text top plus the ascent magnitude, since
        // drawText positions by baseline.
        float vouchersY = midY - textHeight / 2 + Math.abs(fontMetrics.top);
        canvas.drawText(getVouchers, vouchersX, vouchersY, mVideoPaint);

        //Get Vouchers 下横线
        float lineY = topY + lineHeight;
        // 2 px underline under the first line, spanning exactly its measured width.
        canvas.drawRect(new Rect((int) vouchersX, (int) lineY, (int) vouchersX + (int) vouchersWidth, (int) lineY + 2), mVideoPaint);

        float maxTimesX = textCenterX - maxTimesWidth / 2;
        // The second line starts 3 px below the first underline.
        float maxTimesTop = lineY + gap;
        canvas.drawText(maxTimes, maxTimesX, maxTimesTop + Math.abs(fontMetrics.top), mVideoPaint);
        //maxTimes 下横线
        canvas.drawRect(new Rect((int) maxTimesX, (int) (maxTimesTop + lineHeight), (int) maxTimesX + (int) maxTimesWidth, (int) (maxTimesTop + lineHeight) + 2), mVideoPaint);

        // Any previous overlay loses its listener and is replaced; myShowVideoView also clears the
        // container before each draw.
        if (viewVideo != null) {
            viewVideo.setOnClickListener(null);
            viewVideo = null;
        }
        viewVideo = new View(mContext);
        // The touch target is 30 px larger than the drawn block and moved up 15 px, giving roughly
        // 15 px of slack on each side.
        FrameLayout.LayoutParams rlb = new FrameLayout.LayoutParams((int) videoWidth + 30,
                (int) videoHeight + 30);
        rlb.topMargin = (int) topY - 15;
        rlb.gravity = Gravity.CENTER_HORIZONTAL;
        view_read_video.addView(viewVideo, rlb);
        viewVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps within 900 ms of the last accepted tap are ignored; the timestamp is shared
                // with doClickEvent, so either tap blocks the other.
                if (System.currentTimeMillis() - doClickTime < 900) {
                    return;
                }
                doClickTime = System.currentTimeMillis();
                showAdMob();
            }
        });
    }

    /**
     * 获取评论列表
     */
    private void getComments(String currentChapterIndex) {
        //开始请求
        RetrofitClient.applySchedulers(RetrofitClient.getEditApi().getComments(mBookId, currentChapterIndex, 1, "1"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ResponseBody>() {
                    @Override
                    public void onFailure() {
                        LogUtils.debug("tag", "---------------》》 请求失败=>");
                    }

                    @Override
                    public void onSuccess(ResponseBody book) {
                        // Parses the comment response by hand with fastjson. bookDataBean stays
                        // null when no JSON object is parsed, and the badge is then left
                        // untouched.
                        CommentsResponse bookDataBean = null;
                        String jsonString = null;
                        try {
                            jsonString = book.string();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        Log.d("mycr.getComments", "---------------》》 请求成功=>" + jsonString);
                        JSONObject jsonObject = JSON.parseObject(jsonString);
                        if (jsonObject != null) {
                            bookDataBean = new CommentsResponse();
                            bookDataBean.setAvgStar(jsonObject.getFloat("avgStar"));
                            bookDataBean.setHigh(jsonObject.getString("high"));
                            bookDataBean.setAvgScore(jsonObject.getString("avgScore"));
                            bookDataBean.setLimit(jsonObject.getInteger("limit"));

                            // The list is read but its entries are copied into beans only when it
                            // is non-empty; otherwise the response bean has no list set.
                            JSONArray list = jsonObject.getJSONArray("list");

                            bookDataBean.setTotal(jsonObject.getInteger("total"));
                            bookDataBean.setLow(jsonObject.getString("low"));
                            bookDataBean.setPages(jsonObject.getInteger("pages"));
                            bookDataBean.setPageNumber(jsonObject.getInteger("pageNumber"));


                            if (list != null && list.size() > 0) {
                                //设置cate bean
                                List<CommentsResponse.ListBean> cate_list = new ArrayList<>();
                                bookDataBean.setList(cate_list);
                                for (int i = 0; i < list.size(); i++) {
                                    CommentsResponse.ListBean cate_bean = new CommentsResponse.ListBean();
                                    // Each element is re-serialised and parsed again into a
                                    // JSONObject before its fields are copied.
                                    JSONObject jsonObjectc = JSON.parseObject(list.get(i).toString());

                                    //设置cate bean的content字段
                                    cate_bean.setUid(jsonObjectc.getString("uid"));
                                    cate_bean.setAddTime(jsonObjectc.getString("add_time"));
                                    cate_bean.setAvatar(jsonObjectc.getString("avatar"));
                                    cate_bean.setContent(jsonObjectc.getString("content"));
                                    cate_bean.setCid(jsonObjectc.getString("cid"));
                                    cate_bean.setName(jsonObjectc.getString("name"));
                                    cate_bean.setPcid(jsonObjectc.getString("pcid"));
                                    cate_bean.setReplys(jsonObjectc.getString("replys"));
                                    cate_bean.setScore(jsonObjectc.getString("score"));

                                    //添加cate bean到列表
                                    cate_list.add(cate_bean);
                                }
                            }
                        }
                        // Only the total drives the badge; the parsed list and averages are not
                        // used further here.
                        if (bookDataBean != null) {
                            total = bookDataBean.getTotal();
                            // Zero comments hides the badge entirely.
                            if (total == 0) {
                                read_tv_comment_count.setVisibility(View.GONE);
                            } else {
                                // Badge width grows with the digit count. Example: total 5 gives
                                // 14 dp wide, 8 dp margin; total 42 gives 17 dp, 10 dp margin;
                                // total 150 gives 20 dp, 10 dp margin and text "99+".
                                int h = DensityUtil.dp2px(14f);
                                int w = DensityUtil.dp2px(17f);
                                if (total > 99) {
                                    w = DensityUtil.dp2px(20f);
                                } else if (total < 10) {
                                    w = DensityUtil.dp2px(14f);
                                }
                                FrameLayout.LayoutParams rlb = new FrameLayout.LayoutParams(w, h);
                                if (total < 10) {
                                    rlb.leftMargin = DensityUtil.dp2px(8f);
                                } else {
                                    rlb.leftMargin = DensityUtil.dp2px(10f);
                                }

                                String se = "";
                                if (total > 99) {
                                    se = "99+";
                                } else {
                                    se = String.valueOf(total);
                                }

                                rlb.gravity = Gravity.CENTER_HORIZONTAL;
                                read_tv_comment_count.setGravity(Gravity.CENTER);
                                read_tv_comment_count.setLayoutParams(rlb);
                                read_tv_comment_count.setText(se);
                                read_tv_comment_count.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }

    /**
     * Gate for the ad prompt; it returns false in this class, so myShowVideoView draws nothing
     * unless a subclass overrides it.
     */
    protected boolean isPreVideo() {
        return false;
    }

    /**
     * Called from the page loader's draw pass. It always clears the previous overlay first, then
     * draws the prompt only when every check passes; any exception is logged and swallowed so the
     * page draw continues.
     */
    protected void myShowVideoView(Canvas canvas, float visibleWidth, float topY) {
        try {
            Log.d(TAG, "showVideoView." + topY);
            view_read_video.removeAllViews();
            // A negative topY, a disabled prompt or an already rewarded chapter all end with no
            // prompt shown.
            if (topY < 0 || !isPreVideo() || videoChapter.contains(mPageLoader.getChapterPos())) {
                return;
            }

            Log.d(TAG, "showVideoView.adInfo");
            BookDetailBean.ChapterInfo adInfo = HomeBookCache.getInstance().getAdInfo();

            if (adInfo == null) {
                Log.d(TAG, "adInfo is null");
                return;
            }
            Log.d(TAG, "showVideoView." + adInfo.getIndex());
            // The ad info index is the remaining daily count shown in the prompt text; at zero or
            // below nothing is drawn.
            if (adInfo.getIndex() <= 0) {
                return;
            }
            drawableVideoView(canvas, visibleWidth, topY, adInfo);
        } catch (Exception e) {
            Log.d(TAG, "showVideoView.Exception");
            e.printStackTrace();
        }
    }

    /**
     * Opens the read-end page with the comment total and closes the reader; the 1200 ms guard
     * stops repeated callbacks from opening it twice.
     */
    private void goReadEnd() {
        if (System.currentTimeMillis() - readEndTime < 1200) {
            return;
        }
        RouterUtils.gotoReadEnd(mActivity, mBookId, mCollBook.getCategory(), mCollBook.getIsOverFlag(), total);
        finish();
        // The timestamp is set after navigation, so the guard measures from the last accepted
        // call.
        readEndTime = System.currentTimeMillis();
    }

    /**
     * Asks the server for an ad reward. Only a code of 200 calls addVoucher; other codes show the
     * server message, or a generic one when it is empty.
     */
    protected void addVoucherRequest() {
        if (mContext == null) {
            return;
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("atype", "4");

        RetrofitClient.applySchedulers(RetrofitClient.getNovelApi().addVoucher(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<SureResponse>() {
                    @Override
                    public void onFailure() {
                        ToastUtils.show(mContext, "Failed to get reward, please check the network");
                        LogUtils.debug("MyCommonReadActivity", "addVoucher---------------》》 请求失败=>");
                    }

                    @Override
                    public void onSuccess(SureResponse sureResponse) {
                        LogUtils.debug("MyCommonReadActivity", "addVoucher---------------》》 请求成功=>");

                        if (sureResponse == null) {
                            ToastUtils.show(mContext, "Failed to get reward");
                            return;
                        }
                        if (sureResponse.getCode() == 200) {
                            addVoucher();
                        } else {
                            if (TextUtils.isEmpty(sureResponse.getMessage())) {
                                ToastUtils.show(mContext, "Failed to get reward");
                            } else {
                                ToastUtils.show(mContext, sureResponse.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * Runs the superclass request first, then fetches book details with the stored token and
     * copies title, cover, completion flag and category into mCollBook.
     */
    @Override
    protected void getBookInfo() {
        super.getBookInfo();
        RetrofitClient.applySchedulers(RetrofitClient.getNovelApi().getBookInfo("/api/books/" + mBookId, AppConfig.token))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ResponseBody>() {

                    @Override
                    public void onFailure() {
                        LogUtils.debug("getBookInfo", "---------------》》 请求失败=>");
                    }

                    @Override
                    public void onSuccess(ResponseBody book) {
                        String jsonStr = null;
                        try {
                            jsonStr = book.string();

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        Log.d("getBookInfo", "book---------------》》 请求成功=>" + jsonStr);
                        // The book's title, cover, status and category go to the header and the read-end page.
                        JSONObject info = JSON.parseObject(jsonStr);
                        // Fields are read from the top level of the response, and only when its
                        // code is 200; anything else leaves mCollBook unchanged.
                        if (info != null && info.getIntValue("code") == 200) {
                            mCollBook.setTitle(info.getString("title"));
                            mCollBook.setCover(info.getString("cover"));
                            mCollBook.setIsOverFlag(info.getIntValue("flag"));
                            mCollBook.setCategory(info.getString("category"));
                            setBookInfo();
                        }

                    }
                });
    }

    /**
     * Reads whether the book is in the user's library and sets the add button: selected and not
     * clickable when it is, clickable otherwise. This chain has no main-thread observeOn here,
     * unlike the other requests in this class.
     */
    @Override
    protected void IsInLibrary() {
        super.IsInLibrary();
        RetrofitClient.applySchedulers(RetrofitClient.getNovelApi().IsInLibrary(AppConfig.token, mBookId))
                .subscribeOn(Schedulers.io())
                .subscribe(new ApiObserver<ResponseBody>() {
                    @Override
                    public void onFailure() {
                        LogUtils.debug("tag", "---------------》》 请求失败=>");
                    }

                    @Override
                    public void onSuccess(ResponseBody book) {
                        BookStatusBean bookDataBean = null;
                        try {
                            String jsonString = book.string();

                            Log.d("IsInLibrary", "---------------》》 请求成功=>" + jsonString);
                            JSONObject json = JSON.parseObject(jsonString);
                            if (json != null) {
                                bookDataBean = new BookStatusBean();
                                // Missing fields default to code 0 and not-in-library, so a
                                // partial response falls through to the clickable state.
                                bookDataBean.setCode(json.getInteger("code") == null ? 0 : json.getInteger("code"));
                                bookDataBean.setInLib(json.getBoolean("isInLib") == null ? false : json.getBoolean("isInLib"));
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        // Codes 401 and 403 are treated as an expired session: the user is logged
                        // out and sent to login instead of updating the button.
                        if (bookDataBean != null && (bookDataBean.getCode() == 401
                                || bookDataBean.getCode() == 403)) {
                            UserManager.getInstance().logout();
                            RouterUtils.gotoLoginAward(mActivity, 101, "", RouterUtils.defaultTab);
                        } else if (bookDataBean != null && bookDataBean.isInLib()) {//已经添加
                            iv_read_add.setSelected(true);
                            iv_read_add.setClickable(false);
                            isCollected = true;
                        } else {
                            iv_read_add.setSelected(false);
                            iv_read_add.setClickable(true);
                            isCollected = false;
                        }
                    }
                });
    }

    /**
     * After a failed guest login, the chapter catalogue is still loaded before the logout and the
     * move to login; errors in those two calls are logged only.
     */
    private void readLoginFailed() {
        mPresenter.loadCategory(mCollBook);

        try {
            UserManager.getInstance().logout();
            RouterUtils.gotoLoginAward(mActivity, 101, "", RouterUtils.defaultTab);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on each chapter change. pos is zero-based, while the server and analytics use one-based
     * indexes, so pos + 1 is sent. Example: pos 0 is reported as chapter 1.
     */
    @Override
    protected void onChapterChangeListener(int pos) {
        super.onChapterChangeListener(pos);
        try {
            getComments(String.valueOf(pos + 1));
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("chapter_index", pos + 1);
            jsonObject.addProperty("book_id", mBookId);
            // An index out of range throws here and is caught below, which also skips the read
            // report for that change.
            TxtChapter txtChapter = mPageLoader.getChapterCategory().get(pos);
            String chapterId = "";
            if (txtChapter != null) {
                chapterId = txtChapter.getChapterId();
                jsonObject.addProperty("chapter_id", txtChapter.getChapterId());
                jsonObject.addProperty("chapter_title", txtChapter.getTitle());
                jsonObject.addProperty("chapter_lock", txtChapter.getLock());
                jsonObject.addProperty("chapter_coins", txtChapter.getCost());
            }
            // The report is sent even when the chapter is null, then with an empty chapter id and
            // only index and book id.
            ReportHelper.report(ReportHelper.buildEvent("read", mActivity.getLocalClassName(), chapterId, jsonObject));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ad loading starts after the base logic; the banner is added only when the stored flag is
     * true, default false.
     */
    @Override
    protected void processLogic() {
        super.processLogic();
        loadAdMob();
        // Default false means the banner stays off until the flag has been saved as true.
        if(SpHelper.getBoolean("sp_open_adPage",false)){
            addAdmobBanner();
        }
    }


    /**
     * Signs in as a guest. Success reloads catalogue, library status, book info, wallet and
     * payment recommendation, then broadcasts a login event; both failure callbacks show a toast
     * and go through readLoginFailed.
     */
    @Override
    protected void loginVisitor() {
        super.loginVisitor();
        try {
            UserManager.getInstance().loginVisitor(new UserLoginListener() {
                @Override
                public void loginError() {
                    Log.d("read_loginVisitor", "-----------------》》 登录失败=>loginVisitor");
                    ToastUtils.show(mContext, "Login failed");
                    readLoginFailed();
                }

                @Override
                public void loginFailed() {
                    Log.d("read_loginVisitor", "-----------------》》 请求失败=>loginVisitor--");
                    ToastUtils.show(mContext, "Login failed, please check the network");
                    readLoginFailed();
                }

                @Override
                public void loginSuccess() {
                    Log.d("read_loginVisitor", "-----------------》》 登录成功=>loginVisitor");
                    mPresenter.loadCategory(mCollBook);
                    IsInLibrary();
                    getBookInfo();
                    refreshWallet();
                    getRecommendPay();
                    EventBus.getDefault().post(new Payload("login_novel_success"));
                }
            });
        } catch (Exception e) {
            // If starting the login throws, the catalogue is still loaded so the reader is not
            // left empty.
            mPresenter.loadCategory(mCollBook);
            e.printStackTrace();
        }
    }

    /**
     * Wall-clock start of the current visible session, reset in each onStart.
     */
    protected long readDurationTime;
    /**
     * Time of the last accepted read-end navigation; used by goReadEnd's 1200 ms guard.
     */
    protected long readEndTime;


    @Override
    protected void onStart() {
        super.onStart();
        readDurationTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Whole seconds since onStart, truncated. Example: 125,900 ms elapsed posts "125" together
        // with the book id.
        long duration = ((System.currentTimeMillis() - readDurationTime) / 1000);
        EventBus.getDefault().post(new Payload("read_duration", new Object[]{mBookId, String.valueOf(duration)}));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        autoBuyChapterList.clear();
        // Page view is reported once per creation, keyed by the book id.
        ReportHelper.report(ReportHelper.buildEvent("page_view", mActivity.getLocalClassName(), mBookId, null));
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Local books and logged-out users skip the wallet request.
        if (!mCollBook.isLocal()) {
            if (UserManager.getInstance().isLogin()) {
                refreshWallet();
            }
        }
    }

    /**
     * Empty in this class; loginVisitor calls it after a successful login.
     */
    protected void getRecommendPay(){

    }
    /**
     * 请求余额接口
     */
    private void refreshWallet(boolean autoShow) {
        //开始请求
        RetrofitClient.applySchedulers(RetrofitClient.getNovelApi().getUserWallet())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<StatsBean>() {
                    @Override
                    public void onFailure() {
                        LogUtils.debug("ReadActivity", "---------------》》 请求失败=>");
                    }

                    @Override
                    public void onSuccess(StatsBean baseEntity) {
                        LogUtils.debug("ReadActivity", "---------------》》 请求成功=>");
                        // A wallet total of 401 is treated as an expired session: the user is
                        // logged out and sent to login, and the wallet is not cached.
                        if (baseEntity != null && baseEntity.getTotal() == 401) {
                            UserManager.getInstance().logout();
                            RouterUtils.gotoLoginAward(mActivity, 101, "", RouterUtils.defaultTab);
                            return;
                        }
                        if (baseEntity == null) {
                            Log.d("refreshWallet", "saveUserWallet--baseEntity is null");
                            return;
                        }
                        // The cached wallet is what the lock view and automatic purchases read
                        // their balance from.
                        HomeBookCache.getInstance().saveWallet(baseEntity);

                        // autoShow redraws the current page so a lock view picks up the new
                        // balance; buyChapter passes true after an insufficient-balance failure.
                        if (autoShow) {
                            mPageLoader.refreshPage();
                        }
                    }
                });
    }

    /**
     * Plain refresh without redraw; used on init, login, reward and page shows.
     */
    protected void refreshWallet() {
        refreshWallet(false);
    }

    /**
     * Turns on auto-unlock on the server, then performs the purchase. On success it calls
     * buyChapter with the refresh flag set, which skips the branch that called this method, so the
     * two methods do not loop.
     */
    protected void updateUserInfo(TxtChapter txtChapter, int pos, int currentGold) {
        JsonObject jsonObject = new JsonObject();

        try {
            jsonObject.addProperty("auto_lock", "1");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.debug("buyChapter", "paySuccess---------jsonObject Exception");
        }

        //开始请求
        RetrofitClient.applySchedulers(RetrofitClient.getNovelApi().updateUserInfo(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ViewStateBean>() {

                    @Override
                    public void onFailure() {
                        // On network failure the purchase is abandoned and the chapter reloads
                        // with its lock visible again.
                        mPageLoader.reloadChapter(pos);
                        view_read_lock.setVisibility(View.VISIBLE);
                        LogUtils.debug("tag", "---------------》》 请求失败=>");
                    }

                    @Override
                    public void onSuccess(ViewStateBean bookDataBean) {
                        LogUtils.debug("tag", "---------------》》 请求成功=>");

                        // A count of 401 means the session expired: logout, login screen and the
                        // lock restored, with no purchase attempted.
                        if (bookDataBean != null && bookDataBean.getCount() == 401) {
                            UserManager.getInstance().logout();
                            RouterUtils.gotoLoginAward(mActivity, 101, "", RouterUtils.defaultTab);
                            mPageLoader.reloadChapter(pos);
                            view_read_lock.setVisibility(View.VISIBLE);
                            return;
                        }

                        // Only when the server confirms is auto-unlock stored, in memory and in
                        // preferences, so later locked chapters are bought automatically by
                        // showLockView.
                        if (bookDataBean != null && bookDataBean.isEnabled()) {
                            spAutoLock = true;
                            SpHelper.saveBoolean("sp_auto_lock", true);
                            // The fourth argument tells buyChapter to cache the whole book rather
                            // than one chapter after a successful purchase.
                            buyChapter(txtChapter, pos, currentGold, true, true);
                        } else {
                            buyChapter(txtChapter, pos, currentGold, false, true);
                        }
                    }
                });
    }

    /**
     * Empty in this class; showLockView calls it to draw the lock screen for a locked chapter.
     */
    protected void drawableLock(Canvas canvas, int pos, TxtChapter txtChapter, int visibleWidth, int bottomRegionHeight, int topRegionHeight) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the cached icon so the next drawableVideoView call decodes it again.
        videoIcon = null;
        if (addVoucherDialog != null) {
            addVoucherDialog.dismiss();
            addVoucherDialog = null;
        }
    }

    /**
     * Empty ad hooks in this class; processLogic, the ad prompt's click and the page loader call
     * them.
     */
    protected void loadAdMob() {}

    protected void showAdMob(){}
    protected void showMyAdPage(boolean enable){ }
    protected void addAdmobBanner(){}
    /**
     * Entry point for a user purchase: the refresh flag is false, so loading is shown and, when
     * auto_lock is true, auto-unlock is enabled through updateUserInfo first.
     */
    protected void buyChapter(TxtChapter txtChapter, int pos, int currentGold, boolean auto_lock) {
        buyChapter(txtChapter, pos, currentGold, auto_lock, false);
    }

    protected long clickBuyTime;
    /**
     * Position of the chapter whose lock is showing, or -1 when none; set and cleared in
     * showLockView.
     */
    protected int mLockCurChapterPos;
    /**
     * Last chapter position for which showLockView handled an unlocked page; it stops the wallet
     * or chapter list from being refreshed on every redraw of the same chapter.
     */
    protected int mRefreshWalletChapterPos;

    /**
     * isReflash marks a call coming back from updateUserInfo; such calls skip the loading state
     * and the auto-unlock branch and go straight to the purchase request.
     */
    private void buyChapter(TxtChapter txtChapter, int pos, int currentGold, boolean auto_lock, boolean isReflash) {
        if (!isReflash) {
            mPageLoader.showLoading();
            view_read_lock.setVisibility(View.GONE);
            if (auto_lock) {
                updateUserInfo(txtChapter, pos, currentGold);
                return;
            }
        }
        // The request buys a single chapter, sent as a one-element chapterList with its book id.
        JsonObject jsonObject = new JsonObject();
        try {
            jsonObject.addProperty("bookId", txtChapter.getBookId());

            JsonArray jsonArray = new JsonArray();
            jsonArray.add(txtChapter.getChapterId());
            jsonObject.add("chapterList", jsonArray);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.debug("buyChapter", "paySuccess---------jsonObject Exception");
        }
        LogUtils.debug("buyChapter", "json---------" + jsonObject.toString());
        //开始请求
        RetrofitClient.applySchedulers(RetrofitClient.getNovelApi().buyChapter(jsonObject, AppConfig.token))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<DataBean>() {

                    @Override
                    public void onFailure() {
                        Toast.makeText(mContext, "Request Failed", Toast.LENGTH_SHORT).show();
                        LogUtils.debug("buyChapter", "---------------》》 请求失败=>");
                        mPageLoader.reloadChapter(pos);
                        view_read_lock.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onSuccess(DataBean baseEntity) {
                        LogUtils.debug("buyChapter", "---------------》》 请求成功=>");

                        // A level of 401 is an expired session: logout, login screen and the lock
                        // restored.
                        if (baseEntity != null && baseEntity.getLevel() == 401) {
                            UserManager.getInstance().logout();
                            RouterUtils.gotoLoginAward(mActivity, 101, "", RouterUtils.defaultTab);
                            mPageLoader.reloadChapter(pos);
                            view_read_lock.setVisibility(View.VISIBLE);
                            return;
                        }

                        // Error toasts are suppressed while auto-unlock is on, so automatic
                        // purchases fail quietly and leave the lock showing.
                        if (baseEntity == null) {
                            if (!spAutoLock) {
                                Toast.makeText(mContext, "Failed Purchase!", Toast.LENGTH_SHORT).show();
                            }
                            mPageLoader.reloadChapter(pos);
                            view_read_lock.setVisibility(View.VISIBLE);
                        } else if (baseEntity.isVip()) {
                            boolean isLocal = false;
                            // Auto-unlock purchases cache the whole book; single purchases cache
                            // the chapter keyed by title, lock and content concatenated. A false
                            // result triggers one more identical attempt whose result is not
                            // checked.
                            if (auto_lock) {
                                isLocal = BookCacheFiles.cacheBook(txtChapter.getBookId());
                            } else {
                                isLocal = BookCacheFiles.cacheChapter(txtChapter.getBookId(), txtChapter.getTitle() + txtChapter.getLock() + txtChapter.getContent());
                            }
                            if (!isLocal) {
                                if (auto_lock) {
                                    BookCacheFiles.cacheBook(txtChapter.getBookId());
                                } else {
                                    BookCacheFiles.cacheChapter(txtChapter.getBookId(), txtChapter.getTitle() + txtChapter.getLock() + txtChapter.getContent());
                                }

                            }
                            // The response's score and rank become the new cached wallet, so the
                            // balance updates without another wallet request.
                            StatsBean newWalletBean = new StatsBean(baseEntity.getScore(), baseEntity.getRank());
                            HomeBookCache.getInstance().saveWallet(newWalletBean);
                            view_read_lock.setVisibility(View.GONE);
                            mPageLoader.reloadChapter(pos);
                            try {
                                JsonObject jsonObject = new JsonObject();
                                jsonObject.addProperty("book_id", mBookId);
                                jsonObject.addProperty("book_category", mCollBook.getCategory());
                                jsonObject.addProperty("book_title", mCollBook.getTitle());
                                jsonObject.addProperty("book_tags", mCollBook.getTags());
                                jsonObject.addProperty("book_completed", mCollBook.getIsOverFlag());
                                jsonObject.addProperty("chapter_id", txtChapter.getChapterId());
                                jsonObject.addProperty("chapter_title", txtChapter.getTitle());
                                jsonObject.addProperty("chapter_index", pos + 1);
                                jsonObject.addProperty("chapter_lock", txtChapter.getLock());
                                jsonObject.addProperty("chapter_coins", txtChapter.getCost());
                                jsonObject.addProperty("batch_id", baseEntity.getAvatar());
                                // balance is the amount passed in before purchase and new_balance
                                // the score returned, letting the report show the change.
                                jsonObject.addProperty("balance", currentGold);
                                jsonObject.addProperty("new_balance", baseEntity.getScore());
                                ReportHelper.report(ReportHelper.buildEvent("lock", mActivity.getLocalClassName(), txtChapter.getChapterId(), jsonObject));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // The failure toasts below are shown only when auto-unlock is off.
                            if (!spAutoLock) {
                                String nameStr = baseEntity.getName();
                                // Level 4001 is handled as insufficient balance: the wallet is
                                // reloaded with a page redraw and the server message, or a
                                // default, is shown.
                                if (baseEntity.getLevel() == 4001) {
                                    refreshWallet(true);
                                    if (TextUtils.isEmpty(nameStr)) {
                                        Toast.makeText(mContext, "Insufficient Balance!", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(mContext, nameStr, Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    if (TextUtils.isEmpty(nameStr)) {
                                        Toast.makeText(mContext, "Failed Purchase!", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(mContext, nameStr, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                            // Every non-success path ends by reloading the chapter and showing the
                            // lock again.
                            mPageLoader.reloadChapter(pos);
                            view_read_lock.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * Shares the 900 ms tap guard with the ad prompt. Id 8 opens recharge and id 6 opens the
     * error-report web page; other ids are accepted by the guard but do nothing.
     */
    protected void doClickEvent(int clickId) {
        if (System.currentTimeMillis() - doClickTime < 900) {
            return;
        }
        doClickTime = System.currentTimeMillis();
        if (clickId == 8) {
            RouterUtils.gotoRecharge(mActivity);
        } else if (clickId == 6) {//feedback
            StringBuilder stringBuilder = new StringBuilder(AppConfig.webBaseUrl);
            stringBuilder.append("/feedback/error-report?bookId=").append(mBookId);
            // The chapterId parameter carries the one-based position, not the chapter's id.
            // Example: position 4 gives "...?bookId=B&chapterId=5".
            stringBuilder.append("&chapterId=").append(mPageLoader.getChapterPos() + 1);
            RouterUtils.gotoWebPage(mActivity, stringBuilder.toString(), "Push");
        }
    }

    /**
     * Applies an ad reward: marks the chapter as rewarded so its prompt is not drawn again,
     * redraws the page, reloads the wallet, decrements and saves the daily remaining count, and
     * shows the reward dialog.
     */
    public void addVoucher() {
        videoChapter.add(mPageLoader.getChapterPos());
        mPageLoader.refreshPage();
        refreshWallet();
        BookDetailBean.ChapterInfo adInfo = HomeBookCache.getInstance().getAdInfo();

        if (adInfo != null) {
            // Decrements the remaining count shown in the prompt; at zero myShowVideoView stops
            // drawing it.
            adInfo.setIndex(adInfo.getIndex() - 1);
            HomeBookCache.getInstance().saveAdInfo(adInfo, true);

            if (addVoucherDialog == null) {
                addVoucherDialog = new AddVoucherDialog(mActivity, adInfo.getName());
            }
            // The dialog is rebuilt when the cached voucher name differs from the one it was built
            // with; otherwise the existing one is shown again.
            if (!addVoucherDialog.getVouchers().equals(adInfo.getName())) {
                addVoucherDialog.dismiss();
                addVoucherDialog = null;

                addVoucherDialog = new AddVoucherDialog(mActivity, adInfo.getName());
            }
            addVoucherDialog.show();
        } else {
            ToastUtils.show(mContext, "获取奖励成功");
        }
    }

    /**
     * Registers the page loader callbacks that tie page drawing to this class's purchase, lock,
     * ad, feedback and read-end logic.
     */
    @Override
    protected void initClick() {
        super.initClick();
        mPageLoader.setOnPageShowListener(new PageLoader.OnPageShowListener() {
            private void onFeedbackClick(View v) {
                doClickEvent(6);
            }

            @Override
            public void showFeedback(Bitmap feedbackIcon, float leftX, float topY) {
                try {
                    // The tap target is built only on the first call with a view, context and icon
                    // available; a missing one skips creation for that call.
                    if (feedbackView == null) {
                        if (rl_content_layout == null || mContext == null) {
                            return;
                        }
                        if (feedbackIcon == null) {
                            return;
                        }
                        feedbackView = new View(mContext);
                        // 10 px padding on each side, plus 15 px more height below. Example: a 48
                        // × 48 icon gives a 68 × 83 area placed 10 px up and left of the icon.
                        int frameLayoutWidth = feedbackIcon.getWidth() + 10 + 10;
                        int frameLayoutHeight = feedbackIcon.getHeight() + 10 + 10 + 15;
                        RelativeLayout.LayoutParams rlb = new RelativeLayout.LayoutParams(frameLayoutWidth, frameLayoutHeight);
                        rlb.leftMargin = (int) leftX - 10;
                        rlb.topMargin = (int) topY - 10;

                        rl_content_layout.addView(feedbackView, rlb);
                        feedbackView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                onFeedbackClick(view);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void showAdPage(boolean isAdView) {
                showMyAdPage(isAdView);
            }

            // Called as lock state is evaluated for chapter pos. It either clears the lock for an
            // unlocked chapter, starts an automatic purchase once per position, or records the
            // position and draws the lock via drawableLock.
            @Override
            public void showLockView(Canvas canvas, int pos, int visibleWidth, int bottomRegionHeight, int topRegionHeight) {
                TxtChapter txtChapter = null;
                try {
                    // An out-of-range position leaves txtChapter null, and the method then does
                    // nothing.
                    txtChapter = mPageLoader.getChapterCategory().get(pos);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (txtChapter != null && canvas != null) {
                    // -101 in both width and bottom height marks a page that needs no lock view.
                    if (visibleWidth == -101 && bottomRegionHeight == -101) {
                        if (txtChapter.paid) {
                            // For a paid chapter the wallet is reloaded only when the position
                            // changes, not on every redraw.
                            if (mRefreshWalletChapterPos != pos) {
                                refreshWallet();
                            }
                        }
                        view_read_lock.removeAllViews();
                        mLockCurChapterPos = -1;
                        // Recording the position is what suppresses the repeat refreshes above and
                        // below.
                        mRefreshWalletChapterPos = pos;
                        return;
                    }

                    //已经解锁
                    if (!TextUtils.isEmpty(txtChapter.getChapterId()) && buyChapterList.contains(txtChapter.getChapterId())) {
                        // A chapter bought this session reloads the chapter list once per position
                        // change, then clears the lock.
                        if (mRefreshWalletChapterPos != pos) {
                            loadChapterList();
                        }
                        view_read_lock.removeAllViews();
                        mLockCurChapterPos = -1;
                        mRefreshWalletChapterPos = pos;
                        return;
                    }

                    // With auto-unlock on, each position is tried once; it is added to the set
                    // before buying so redraws during the request do not start a second purchase.
                    if (spAutoLock && !autoBuyChapterList.contains(pos)) {
                        autoBuyChapterList.add(pos);
                        wallet = HomeBookCache.getInstance().getWallet();
                        if (wallet == null) {
                            wallet = new StatsBean();
                        }
                        // The balance string is parsed from the cached wallet and passed only for
                        // reporting in buyChapter.
                        int currentGold = NumberUtils.parseInt(wallet.getBalance());
                        buyChapter(txtChapter, pos, currentGold, false);
                    } else {
                        // Otherwise the lock is drawn; a position already in autoBuyChapterList
                        // reaches here, so a failed automatic purchase falls back to the manual
                        // lock.
                        mLockCurChapterPos = pos;
                        view_read_lock.removeAllViews();
                        drawableLock(canvas, pos, txtChapter, visibleWidth, bottomRegionHeight, topRegionHeight);
                    }
                }
            }

            @Override
            public void showReadEnd() {
                // Subject to goReadEnd's 1200 ms guard.
                goReadEnd();
            }

            @Override
            public void showVideoView(Canvas canvas, float visibleWidth, float topY) {
                // Delegates so subclasses can override myShowVideoView instead of the listener.
                myShowVideoView(canvas, visibleWidth, topY);
            }
        });
    }

}
