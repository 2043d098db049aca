/*
 * Shows one book comment with its paged replies and lets the user post or delete replies. The
 * route extras supply mBookId and the parent comment item. onCreate fetches the first page of
 * replies and fills the header views from item. getComments(RefreshLayout) parses the reply JSON
 * by hand into commentList, which the adapter displays; pull-to-refresh resets pageNo and
 * load-more raises it. Sending and deleting pass through doClickEvent's 900 ms debounce. A
 * successful send or delete posts two EventBus payloads, reloads page 1 and adjusts the shown
 * reply count.
 */
package com.example.moudle_novel_ui.ui.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.app_sdk.R;
import com.example.lib_common_moudle.log.LogUtils;
import com.example.lib_common_moudle.params.Payload;
import com.example.lib_common_moudle.utils.GlideOptions;
import com.example.lib_common_moudle.utils.NumberUtils;
import com.example.lib_common_moudle.utils.ToastUtils;
import com.example.lib_db_moudle.bean.CommentsResponse;
import com.example.lib_novel_library.ui.CommonBaseActivity;
import com.example.lib_novel_sdk.ratingbar.AndRatingBar;
import com.example.moudle_novel_ui.ui.adapter.ReplyCommentsAdapter;
import com.google.gson.JsonObject;
import com.gy.library.network.RetrofitClient;
import com.gy.library.network.observer.ApiObserver;
import com.gy.library.user.UserManager;
import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

/**
 *   小说回复评论页面
 */
@Route(path = "/novel/activity/backcommentsactivity")
public class BackCommentsActivity extends CommonBaseActivity {

    @BindView(R.id.rv_details_comments)
    RecyclerView rv_details_comments;
    @BindView(R.id.srf_comment)
    SmartRefreshLayout srf_comment;
    @BindView(R.id.iv_item_img)//用户头像
            ImageView iv_item_img;
    @BindView(R.id.tv_item_name)//用户名称
            TextView tv_item_name;
    @BindView(R.id.rb_rating_bar)//评分
            AndRatingBar rb_rating_bar;
    @BindView(R.id.expand_text_view)//评论主体内容
            ExpandableTextView expand_text_view;
    @BindView(R.id.tv_item_time)//评论时间
            TextView tv_item_time;
    @BindView(R.id.tv_back_comments)//回复评论数
            TextView tv_back_comments;
    @BindView(R.id.tv_back_name)// @回复评论的name
            TextView tv_back_name;
    @BindView(R.id.et_comment_back)//评论输入框
            EditText et_comment_back;
    @BindView(R.id.tv_comment_send)//评论发送
            TextView tv_comment_send;
    /**
     * Filled from the "comment" extra during initData. Its cid is the parent id for fetching,
     * posting and deleting replies, and changeBackComments edits its replys count in place.
     */
    @Autowired(name = "comment") //要展示的评论数据
            public CommentsResponse.ListBean item;
    /**
     * Filled from the "mBookId" extra; onCreate turns a null or empty value into "" before any
     * request reads it.
     */
    @Autowired(name = "mBookId")//书籍id
            public String mBookId;
    /**
     * Wraps commentList itself, so the replies on screen change by editing that list and then
     * calling notifyDataSetChanged.
     */
    private ReplyCommentsAdapter replyCommentsAdapter;
    /**
     * One-based page index sent with each reply request. Refresh and getComments() reset it to 1
     * and load-more raises it; onFailure lowers it again when a later page fails.
     */
    protected int pageNo = 1;
    //所有回复评论信息数据
    private ArrayList<CommentsResponse.ListBean> commentList=new ArrayList<>();


    /**
     * 上次点击的时间
     */
    private long doClickTime = 0;
    @Override
    public int getRootLayoutId() {
        return R.layout.activity_back_comments;
    }

    @Override
    public void initData() {
        super.initData();
        // Fills mBookId and item from the intent extras; onCreate's null checks after
        // super.onCreate expect this to have happened already.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initView() {
        super.initView();
        setBackTxt("Review Details");
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        rv_details_comments.setLayoutManager(manager);
        //为了使RecyclerView在填入item之后宽高不变，提高效率
        rv_details_comments.setHasFixedSize(true);
        rv_details_comments.setFocusable(false);

        replyCommentsAdapter = new ReplyCommentsAdapter(commentList);
        String uuid = UserManager.getInstance().getUuid();
        replyCommentsAdapter.setUuid(uuid);
        rv_details_comments.setAdapter(replyCommentsAdapter);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.error("BookDetailsActivity","mBookId is "+mBookId);
        // A missing book id becomes "" and a missing comment an empty bean, so getComments and
        // showItemView can read fields without a NullPointerException.
        if (TextUtils.isEmpty(mBookId)) {
            Log.e("BackCommentsActivity", "mBookId is null");
            mBookId="";
        }
        if (item==null) {
            Log.e("BackCommentsActivity", "item is null");
            item=new CommentsResponse.ListBean();
        }

        // getComments() sets pageNo to 1 and shows the loading view before requesting;
        // showItemView fills the header at once from item.
        getComments();
        showItemView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // No refresh layout is passed, so this only hides the loading view.
        hideLoading();
    }
    /**
     * 不开启rxbus通信
     */
    @Override
    protected boolean isSupportRxBus() {
        return false;
    }
    @Override
    public void setListener() {
        super.setListener();
        srf_comment.setRefreshHeader(new ClassicsHeader(this));
        srf_comment.setRefreshFooter(new ClassicsFooter(this));
        //刷新
        srf_comment.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1, and onSuccess then clears commentList before adding
                // the fresh page.
                pageNo = 1;
                getComments(refreshLayout);
            }
        });
        //加载更多
        srf_comment.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageNo is raised before the request. If it fails, onFailure undoes this, so a
                // failed page 3 leaves pageNo at 2 and the next load-more asks for page 3 again.
                ++pageNo;
                getComments(refreshLayout);
            }
        });
        tv_comment_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 3 runs writeComments, unless it falls inside the 900 ms debounce window.
                doClickEvent(3);
            }
        });
        //删除一个回复评论信息
        replyCommentsAdapter.setOnDeleteListener(new ReplyCommentsAdapter.DeleteListener() {
            @Override
            public void deleteListener(String pCid) {
                // pCid is the id of the reply to delete; type 4 shows the loading view before
                // calling deleteComment.
                doClickEvent(4,pCid);
            }
        });
        replyCommentsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // Tapping a reply makes it the target: its @name goes into tv_back_name, and
                // writeComments later prepends that label to the content. The single space keeps
                // the input non-empty, so onTextChanged does not hide the label again. The catch
                // absorbs failures such as a position past the end of commentList.
                try {
                    et_comment_back.setText(" ");
                    tv_back_name.setText("@" + commentList.get(i).getName());
                    tv_back_name.setVisibility(View.VISIBLE);
                }catch (Exception e){e.printStackTrace();}
            }
        });
        //监听回复评论输入框
        et_comment_back.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Erasing the input completely drops the @name target, so the next send posts
                // plain content.
                if (TextUtils.isEmpty(s)){
                    tv_back_name.setText("");
                    tv_back_name.setVisibility(View.GONE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }
    /**
     * Passes empty data; only type 4 reads the data argument.
     */
    private void doClickEvent(int type) {
        doClickEvent(type,"");
    }

    /**
     * 处理点击事件 2次点击有时间间隔
     */
    private void doClickEvent(int type,String data) {
        // Clicks within 900 ms of the last accepted click are ignored for every type. For example,
        // sends at t=1000 and t=1500 run writeComments once. The time is recorded before the
        // action runs, so an action that throws still starts the window.
        if (System.currentTimeMillis() - doClickTime < 900L) {
            return;
        }
        doClickTime = System.currentTimeMillis();
        switch (type) {
            case 1://返回
                finish();
                break;
            case 3://提交评论信息
                writeComments();
                break;
            case 2://重新加载
                getComments();
                break;
            case 4://删除反馈评论信息
                showLoadView();
                deleteComment(data);
                break;
        }
    }

    /**
     * Retrying from the error view restarts at page 1 with the loading view shown.
     */
    @Override
    public void errorReload() {
        super.errorReload();
        //重新请求数据
        getComments();
    }

    /**
     * 获取评论信息
     */
    private void getComments() {
        // Full reload: page 1 with the full-screen loading view and no refresh layout to finish.
        pageNo = 1;
        showLoadView();
        getComments(null);
    }
    /**
     * 隐藏加载视图
     */
    private void hideLoading() {
        hideLoading(null, true);
    }
    /**
     * 隐藏加载视图，并结束刷新和加载更多
     */
    private void hideLoading(RefreshLayout refreshLayout, Boolean isContentView) {
        hideLoadView();
        // Only the refresh and load-more listeners pass a layout. Finishing with false marks the
        // gesture as failed, and the no-argument calls mark it done.
        if (refreshLayout != null) {
            if (isContentView) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore(false);
                refreshLayout.finishRefresh(false);
            }
        }
    }
    /**
     * 分页获取回复评论信息
     *
     */
    private void getComments(final RefreshLayout refreshLayout) {

        // item.getCid() holds the parent comment's cid. writeComments sends the same value as
        // pcid. Replies are fetched 10 per page, using the current pageNo.
        RetrofitClient.applySchedulers(RetrofitClient.getEditApi().getReplyComments(mBookId, item.getCid(),
                        "-1", pageNo, "10"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody result) {
                        String string = null;
                        try {
                            // If reading the body throws, string stays null and is still logged
                            // and handed to the parser below.
                            string = result.string();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        Log.d("bca.getComments", "---------------》》 请求成功=>" + string);
                        JSONObject root = JSON.parseObject(string);
                        CommentsResponse response = null;
                        // A null root leaves response null, which the check below handles by
                        // ending the gesture as failed.
                        if (null != root) {
                            response = new CommentsResponse();
                            // Of the page metadata, only the list is read afterwards.
                            response.setAvgStar(root.getFloat("avgStar"));
                            response.setHigh(root.getString("high"));
                            response.setAvgScore(root.getString("avgScore"));
                            response.setLimit(root.getInteger("limit"));

                            response.setTotal(root.getInteger("total"));
                            response.setLow(root.getString("low"));
                            response.setPages(root.getInteger("pages"));
                            response.setPageNumber(root.getInteger("pageNumber"));
                            JSONArray list = root.getJSONArray("list");
                            // The list is only set when the array is non-empty, so a missing or
                            // empty array leaves getList() null; the code below treats that as the
                            // end of the data.
                            if (null != list && list.size() > 0) {
                                List<CommentsResponse.ListBean> mList = new ArrayList<>();
                                response.setList(mList);
                                for (int i = 0; i < list.size(); i++) {//遍历 jsonarray 数组，把每一个对象转成 json 对象
                                    CommentsResponse.ListBean bookBean = new CommentsResponse.ListBean();
                                    // Each element is turned back into text and parsed again to
                                    // get a JSONObject whose fields can be read by key.
                                    JSONObject job = JSON.parseObject(list.get(i).toString());
                                    bookBean.setUid(job.getString("uid"));//用户id
                                    bookBean.setAddTime(job.getString("add_time"));
                                    bookBean.setAvatar(job.getString("avatar"));//用户头像
                                    bookBean.setContent(job.getString("content"));//评论内容
                                    bookBean.setCid(job.getString("cid"));
                                    bookBean.setName(job.getString("name"));//评论用户名称
                                    bookBean.setPcid(job.getString("pcid"));
                                    bookBean.setReplys(job.getString("replys"));//回复评论数
                                    bookBean.setScore(job.getString("score"));//评分
                                    mList.add(bookBean);
                                }
                            }
                        }
                        if (null == response) {
                            hideLoading(refreshLayout, false);
                            return;
                        }
                        // Page 1 replaces the list and later pages append to it. An empty page
                        // turns load-more off, and a non-empty page 1 turns it back on, so a
                        // refresh after reaching the end re-enables load-more.
                        if (pageNo == 1) {
                            commentList.clear();
                        }
                        if (response.getList() != null && response.getList().size() > 0) {
                            if (pageNo == 1) {
                                srf_comment.setEnableLoadMore(true);
                            }
                            commentList.addAll(response.getList());
                        } else {
                            srf_comment.setEnableLoadMore(false);
                        }
                        replyCommentsAdapter.notifyDataSetChanged();
                        hideLoading(refreshLayout, true);
                    }

                    @Override
                    public void onFailure() {
                        LogUtils.debug("tag", "---------------》》 请求失败=>");
                        // A failed later page is asked for again by the next load-more.
                        if (pageNo > 1) {
                            pageNo--;
                        }
                        showLoadErrorView(10001);
                        hideLoading(refreshLayout, false);
                    }
                });

    }
    /**
     * 改变回复评论数
     * @param changeType  回复评论数的增减量
     */
    private void changeBackComments(int changeType) {
        try {
            // Parses the stored count, adds the delta and writes the text back into item. A reply
            // on "4" shows "5", and a later delete shows "4" again. Any exception is printed and
            // swallowed.
            item.setReplys(String.valueOf(NumberUtils.parseInt(item.getReplys()) +changeType));
            tv_back_comments.setText(item.getReplys());
        }catch (Exception e){e.printStackTrace();}
    }
    /**
     * 显示评论内容
     */
    private void showItemView() {
        if (item==null){
            return;
        }
        //显示用户头像
        RequestBuilder<Drawable> requestBuilder = Glide.with(iv_item_img.getContext()).load(item.getAvatar());
        requestBuilder.apply(GlideOptions.getHeaderOptions());
        requestBuilder.into(iv_item_img);
        //评论的用户名称
        tv_item_name.setText(item.getName());
        //评分信息
        if (TextUtils.isEmpty(item.getScore())) {
            rb_rating_bar.setRating(0);
        } else {
            // Non-empty scores are parsed to a whole number, so the bar only ever receives integer
            // ratings.
            rb_rating_bar.setRating(NumberUtils.parseInt(item.getScore()));
        }
        //评论主体
        expand_text_view.setText(item.getContent());
        //时间
        tv_item_time.setText(timeToStr(item.getAddTime()));
        //回复评论个数
        tv_back_comments.setText(item.getReplys());

    }

    /**
     * Turns a timestamp into a label. Under one minute gives "just", under an hour "N minutes
     * ago", under a day "N hour ago" and under two days "yesterday". Older times use "yyyy/MM/dd
     * HH:mm". For example, a post 90 minutes old gives 5400000 ms, and 5400000 / 3600000 gives "1
     * hour ago". Empty or zero input, or any exception, gives "".
     */
    private String timeToStr(String time) {
        try {
            if (TextUtils.isEmpty(time)) {
                return "";
            }
            SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm");
            // The value is in seconds, so it is scaled to milliseconds to compare with
            // currentTimeMillis and to build a Date.
            long l = NumberUtils.parseLong(time) * 1000L;
            if (l == 0) {
                return "";
            }
            // A timestamp in the future makes cur negative, which lands in the first branch and
            // shows "just".
            long cur = System.currentTimeMillis() - l;
            if (cur < 60000L) {
                return "just";
            } else if (cur < 3600000L) {
                return (cur / 60000L) + " minutes ago";
            } else if (cur < 86400000L) {
                return (cur / 3600000L) + " hour ago";
            } else if (cur < 172800000L) {
                return "yesterday";
            } else {
                String date = format.format(new Date(l));
                String curentTime = format.format(new Date(System.currentTimeMillis()));
                // When the first four characters (the year) match the current year, the substring
                // from index 5 keeps only "MM/dd HH:mm".
                if (date.substring(0, 4).equals(curentTime.substring(0, 4))) {
                    return date.substring(5, date.length());
                } else {
                    return date;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    //发送用户评论请求
    private void writeComments(){
        // The @name label is prepended to the typed text, so a reply to a tapped user posts "@name
        // text". The first check catches an empty label together with an empty input.
        JsonObject paramsObject = new JsonObject();
        try {
            String content = tv_back_name.getText().toString()+et_comment_back.getText().toString();
            if (TextUtils.isEmpty(content)){
                ToastUtils.show(mContext, "Comment content cannot be empty");
                return;
            }
            // After trimming, the second check rejects whitespace-only content, such as the single
            // space a row tap leaves with no label.
            content=content.trim();
            if (TextUtils.isEmpty(content)){
                ToastUtils.show(mContext, "Comment content cannot be empty");
                return;
            }
            // pcid ties the new reply to the shown comment. The parent's score is sent along, and
            // charid and char_title are the fixed value "-1".
            paramsObject.addProperty("bid", mBookId);
            paramsObject.addProperty("score", item.getScore());
            paramsObject.addProperty("content", content);
            paramsObject.addProperty("charid", "-1");
            paramsObject.addProperty("char_title", "-1");
            paramsObject.addProperty("pcid",item.getCid());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Unlike deleteComment, this shows no loading view; the doClickEvent debounce is what
        // limits repeated sends.
        RetrofitClient.applySchedulers(RetrofitClient.getEditApi().submitComment(paramsObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<String>() {
                    @Override
                    public void onSuccess(String result) {
                        LogUtils.debug("tag", "---------------》》 请求成功=>" );
                        // The server reports success as the string "1"; any other body is shown as
                        // a failed request.
                        if (!TextUtils.isEmpty(result) && "1".equals(result)) {
                            ToastUtils.show(mContext, "Comment submitted successfully");
                            // Posts "refresh_comment" and "refresh_back_comment" for any EventBus
                            // subscribers.
                            EventBus.getDefault().post(new Payload("refresh_comment"));
                            EventBus.getDefault().post(new Payload("refresh_back_comment"));
                            LogUtils.debug("tag", "---------------》》 请求成功=>" );
                            // Reloads page 1. Clearing the input afterwards also fires
                            // onTextChanged with empty text, which removes the @name target.
                            getComments();
                            //回复评价数量+1
                            changeBackComments(1);
                            //清空评论输入框
                            et_comment_back.setText("");
                        } else {
                            ToastUtils.show(mContext, "The request failed");
                        }
                    }

                    @Override
                    public void onFailure() {
                        LogUtils.debug("tag", "---------------》》 请求失败=>");
                        ToastUtils.show(mContext, "The request failed, please check the network");
                    }

                });
    }
    /**
     * 删除一条回复评论数据
     */
    private void deleteComment(String commentId) {
        try {
            // The delete call needs both the reply's cid and the parent cid. The loading view that
            // doClickEvent showed stays up through the reload on success, and hideLoading clears
            // it on either failure path.
            RetrofitClient.applySchedulers(RetrofitClient.getEditApi().deleteBackComment(commentId,
                            item.getCid()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiObserver<String>() {
                        @Override
                        public void onSuccess(String result) {
                            LogUtils.debug("tag", "---------------》》 请求成功=>");
                            if (!TextUtils.isEmpty(result) && "1".equals(result)) {
                                ToastUtils.show(mContext, "Comment deleted successfully");
                                EventBus.getDefault().post(new Payload("refresh_comment"));//刷新展示评价内容模块的数据
                                EventBus.getDefault().post(new Payload("refresh_back_comment"));//刷新展示回复评价内容模块的数据
                                getComments();
                                //回复评价数量-1
                                changeBackComments(-1);
                            } else {
                                hideLoading();
                                ToastUtils.show(mContext, "The request failed");
                            }
                        }

                        @Override
                        public void onFailure() {
                            LogUtils.debug("tag", "---------------》》 请求失败=>");
                            ToastUtils.show(mContext, "The request failed, please check the network");
                            hideLoading();
                        }
                    });
        } catch (Exception e) {
            ToastUtils.show(mContext, "The request failed!");
            e.printStackTrace();
        }
    }

    /////////////////////////关闭软键盘///////////////
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // On each touch-down, the keyboard is hidden if the focused view is an EditText and the
        // touch is outside it. The event is passed on in every case.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                hideKeyboard(mActivity);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            // Window coordinates are compared with the event's x and y. The comparisons are
            // strict, so a touch exactly on an edge counts as outside and hides the keyboard.
            v.getLocationInWindow(leftTop);
            int left = leftTop[0],
                    top = leftTop[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }
}
