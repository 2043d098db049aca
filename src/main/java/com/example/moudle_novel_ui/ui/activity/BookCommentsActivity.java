/*
 * Shows a paged list of comments for one book and chapter, and lets the user post a comment
 * through a dialog or delete one from the list. ARouter fills the book and chapter fields in
 * initData, and onCreate then requests page 1. getComments(RefreshLayout) fetches page pageNo at
 * 10 per page and parses the JSON by hand. Page 1 replaces commentList and later pages append to
 * it, then the load-more, empty-view and adapter state are updated. pageNo, commentList and the
 * doClickTime debounce are shared by the refresh, load-more, post and delete paths. Posting,
 * deleting or an Rx "refresh_back_comment" payload each reload from page 1.
 */
package com.example.moudle_novel_ui.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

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
import com.example.app_sdk.R;
import com.example.lib_common_moudle.log.LogUtils;
import com.example.lib_common_moudle.params.Payload;
import com.example.lib_common_moudle.utils.ToastUtils;
import com.example.lib_db_moudle.bean.CommentsResponse;
import com.example.lib_novel_library.ui.CommonBaseActivity;
import com.example.moudle_novel_ui.ui.adapter.DetailsCommentsAdapter;
import com.example.moudle_novel_ui.ui.dialog.CommentsCommitDialog;
import com.google.gson.JsonObject;
import com.gy.library.network.RetrofitClient;
import com.gy.library.network.observer.ApiObserver;
import com.gy.library.user.UserManager;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/novel/activity/commentsactivity")
public class BookCommentsActivity extends CommonBaseActivity {

    @BindView(R.id.li_comment_commit)
    LinearLayout li_comment_commit;
    @BindView(R.id.rv_details_comments)
    RecyclerView rv_details_comments;
    @BindView(R.id.srf_comment)
    SmartRefreshLayout srf_comment;
    @BindView(R.id.li_comment_empty)
    LinearLayout li_comment_empty;


    /**
     * Set from intent extras by ARouter.inject in initData; it has no default, so an absent extra
     * leaves it null until onCreate replaces null or empty with "".
     */
    @Autowired(name = "mBookId")
    public String mBookId;
    /**
     * "-1" is kept and sent to the server whenever the launcher passes no chapter; chapterTitle
     * below follows the same rule.
     */
    @Autowired(name = "chapterId")
    public String chapterId = "-1";
    @Autowired(name = "chapterTitle")
    public String chapterTitle = "-1";
    /**
     * Time of the last accepted click in doClickEvent; clicks less than 900 ms after it are
     * dropped.
     */
    private long doClickTime;

    /**
     * Filled in place by getComments, which then calls notifyDataSetChanged on the adapter built
     * with this list.
     */
    private ArrayList<CommentsResponse.ListBean> commentList = new ArrayList<>();
    /**
     * Page to request next. Page 1 makes the success handler clear the list, and higher pages
     * append. Load-more increments it before the request, and a failed later page steps it back.
     */
    protected int pageNo = 1;
    private DetailsCommentsAdapter detailsCommentsAdapter;

    private CommentsCommitDialog commentsCommitDialog;


    @Override
    protected boolean isSupportRxBus() {
        return true;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_book_comments;
    }

    @Override
    public void initData() {
        super.initData();
        ARouter.getInstance().inject(this);
    }


    @Override
    public void initView() {
        super.initView();
        setBackTxt("Comments");
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        rv_details_comments.setLayoutManager(layoutManager);
        rv_details_comments.setHasFixedSize(true);
        rv_details_comments.setFocusable(false);

        // The adapter is created here, and setListener registers the delete callback on it, so
        // setListener depends on initView having run first.
        detailsCommentsAdapter = new DetailsCommentsAdapter(commentList, mBookId, mActivity);
        String uuid = UserManager.getInstance().getUuid();
        detailsCommentsAdapter.setUuid(uuid);
        rv_details_comments.setAdapter(detailsCommentsAdapter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LogUtils.error("BookDetailsActivity", "mBookId is " + mBookId);
        // A null or empty id becomes "" so requests and the adapter get an empty string rather
        // than null.
        if (TextUtils.isEmpty(mBookId)) {
            Log.e("BookDetailsActivity", "mBookId is null");
            mBookId = "";
        }
        // Goes through the no-argument overload, which resets pageNo to 1 and shows the loading
        // view first.
        getComments();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the loading view and dismisses the comment dialog if one was created, so neither
        // is left attached to a finished activity.
        hideLoading();
        hideDialog();
    }

    @Override
    public void errorReload() {
        super.errorReload();
        getComments();
    }


    @Override
    public void onRxEvent(Payload payload) {
        String name = payload.getName();
        // Only "refresh_back_comment" is acted on; other payload names fall through and do
        // nothing.
        switch (name) {
            case "refresh_back_comment":
                getComments();
                break;
        }
    }

    @Override
    public void setListener() {
        super.setListener();
        srf_comment.setRefreshHeader(new ClassicsHeader(this));
        srf_comment.setRefreshFooter(new ClassicsFooter(this));
        srf_comment.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes the success handler clear the list before adding the fresh
                // first page.
                pageNo = 1;
                getComments(refreshLayout);
            }
        });
        srf_comment.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // For example, after pages 1 and 2 have loaded, pageNo becomes 3; if that request
                // fails, onFailure brings it back to 2 so the next pull retries page 3.
                pageNo++;
                getComments(refreshLayout);
            }
        });

        li_comment_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doClickEvent(3);
            }
        });


        detailsCommentsAdapter.setOnDeleteListener(new DetailsCommentsAdapter.DeleteListener() {
            @Override
            public void deleteListener(String cId) {
                // Deletion goes through the same debounce as other clicks, so a double tap cannot
                // send two delete requests.
                doClickEvent(4, cId);
            }
        });
    }

    /**
     * 点击事件
     */
    private void doClickEvent(int flag) {
        doClickEvent(flag, "");
    }

    /**
     * 点击事件
     */
    private void doClickEvent(int flag, String cId) {
        // For example, after a click accepted at 1000 ms, a click at 1500 ms is ignored (500 <
        // 900). Ignored clicks do not update doClickTime, so a click at 1950 ms is accepted.
        if ((System.currentTimeMillis() - doClickTime) < 900) {
            return;
        }
        doClickTime = System.currentTimeMillis();
        // The flag picks the action: 1 closes the screen, 2 reloads page 1, 3 opens the write
        // dialog, and 4 shows the loading view and deletes cId. Any other value only updates
        // doClickTime.
        switch (flag) {
            case 1:
                finish();
                break;
            case 2: {
                getComments();
                break;
            }
            case 3: {
                // 写评论
                writeComments();
                break;
            }
            case 4: {
                // 删除评论
                showLoadView();
                deleteComment(cId);
                break;
            }

        }
    }

    private void hideLoading() {
        // With no refresh layout, only the loading view is hidden.
        hideLoading(null,true);
    }

    /**
     * 加载完成和加载完成之后的一些处理
     */

    private void hideLoading(RefreshLayout refreshLayout,Boolean status) {
        hideLoadView();
        if (refreshLayout != null) {
            // true finishes both refresh and load-more as successful, while false reports failure
            // to the header and footer. Both are finished because the caller does not say which
            // gesture started the request.
            if (status) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore(false);
                refreshLayout.finishRefresh(false);
            }
        }
    }

    /**
     * 获取评论信息
     */
    private void getComments() {
        // Every caller of this overload wants a fresh list, so the page is reset before
        // requesting.
        pageNo = 1;
        showLoadView();
        getComments(null);
    }
    /**
     * 获取评论信息
     */
    private void getComments(RefreshLayout refreshLayout) {
        // Sends the book id, chapter id ("-1" when none was given), the current pageNo and a page
        // size of "10". The request runs on the io scheduler and results arrive on the main
        // thread, so the callbacks may touch views.
        RetrofitClient.applySchedulers(RetrofitClient.getEditApi().getComments(mBookId, chapterId, pageNo, "10"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<ResponseBody>() {

            @Override
            public void onFailure() {
                LogUtils.debug("tag", "---------------》》 请求失败=>");
                // A failed later page is asked for again by the next load-more.
                if (pageNo > 1) {
                    pageNo--;
                }
                showLoadErrorView(10001);
                hideLoading(refreshLayout,false);
            }

            @Override
            public void onSuccess(ResponseBody responseBody) {
                // If reading the body throws, result stays null and is still passed on to the
                // parser below.
                String result = null;
                try {
                    result = responseBody.string();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Log.d("tag", "---------------》》 请求成功=>" + result);
                CommentsResponse commentsResponse = null;
                JSONObject data = JSON.parseObject(result);
                if (data != null) {
                    // A response object exists only when the body parsed to a JSON object; its
                    // list stays unset when "list" is missing or empty.
                    commentsResponse = new CommentsResponse();
                    commentsResponse.setAvgStar(data.getFloat("avgStar"));
                    commentsResponse.setHigh(data.getString("high"));
                    commentsResponse.setAvgScore(data.getString("avgScore"));
                    commentsResponse.setLimit(data.getInteger("limit"));
                    commentsResponse.setTotal(data.getInteger("total"));
                    commentsResponse.setLow(data.getString("low"));
                    commentsResponse.setPages(data.getInteger("pages"));
                    commentsResponse.setPageNumber(data.getInteger("pageNumber"));
                    JSONArray jsonArray = data.getJSONArray("list");
                    //提前判断下 如果没数据后面的无需在解析
                    if (jsonArray != null && jsonArray.size() > 0) {
                        List<CommentsResponse.ListBean> children = new ArrayList<>();
                        commentsResponse.setList(children);
                        for (int j = 0; j < jsonArray.size(); j++) {
                            CommentsResponse.ListBean childrenBean = new CommentsResponse.ListBean();
                            // Each array element is converted back to text and parsed again as its
                            // own object.
                            JSONObject childrenObj = JSON.parseObject(jsonArray.get(j).toString());
                            childrenBean.setUid(childrenObj.getString("uid"));
                            childrenBean.setAddTime(childrenObj.getString("add_time"));
                            childrenBean.setAvatar(childrenObj.getString("avatar"));
                            childrenBean.setContent(childrenObj.getString("content"));
                            childrenBean.setCid(childrenObj.getString("cid"));
                            childrenBean.setName(childrenObj.getString("name"));
                            childrenBean.setPcid(childrenObj.getString("pcid"));
                            childrenBean.setReplys(childrenObj.getString("replys"));
                            childrenBean.setScore(childrenObj.getString("score"));


                            children.add(childrenBean);
                        }
                    }
                }
                // A null response counts as a failure. The refresh ends as failed, and the list,
                // empty view and load-more state are left as they were.
                if (commentsResponse == null) {
                    //赋值为空表示获取异常
                    hideLoading(refreshLayout,false);
                    return;
                }
                // The list is cleared before the emptiness check, so an empty page 1 empties the
                // list and shows the empty view.
                if (pageNo == 1) {
                    commentList.clear();
                }
                if (commentsResponse.getList() != null
                        && commentsResponse.getList().size() > 0) {

                    // A fresh first page with items turns load-more back on after an earlier empty
                    // page turned it off.
                    if (pageNo == 1) {
                        srf_comment.setEnableLoadMore(true);
                    }
                    commentList.addAll(commentsResponse.getList());
                } else {
                    // An empty page stops further load-more. For example, with 25 comments, page 3
                    // adds its 5 items and keeps load-more on, and only an empty page 4 turns it
                    // off.
                    srf_comment.setEnableLoadMore(false);
                }
                if (commentList.size() > 0) {
                    li_comment_empty.setVisibility(View.GONE);
                } else {
                    li_comment_empty.setVisibility(View.VISIBLE);
                }
                detailsCommentsAdapter.notifyDataSetChanged();
                hideLoading(refreshLayout,true);
            }
        });
    }

    /**
     * 隐藏弹框显示
     */
    private void hideDialog() {
        if (commentsCommitDialog != null) {
            commentsCommitDialog.dismiss();
        }
    }

    /**
     * 添加评论
     */
    private void writeComments() {
        // The dialog is built once and reused. Its listener reads the book and chapter fields when
        // a comment is posted, not when the dialog is created.
        if (commentsCommitDialog == null) {
            //说明没有,去创建
            commentsCommitDialog = new CommentsCommitDialog(mActivity, new CommentsCommitDialog.PostCommentListener() {
                @Override
                public void postComment(float score, String content) {
                    // The score must be positive, and the content must be non-empty both before
                    // and after trimming; the trimmed text is what gets sent.
                    if (score <= 0) {
                        ToastUtils.show(mContext, "The score cannot be 0");
                        return;
                    }
                    if (TextUtils.isEmpty(content)) {
                        ToastUtils.show(mContext, "Comment content cannot be empty");
                        return;
                    }
                    String comment = content.trim();
                    if (TextUtils.isEmpty(comment)) {
                        ToastUtils.show(mContext, "Comment content cannot be empty");
                        return;
                    }
                    // The request body carries bid, score, content, charid and char_title; the
                    // chapter keys hold "-1" when the screen was opened without a chapter.
                    JsonObject jsonObject = new JsonObject();
                    try {
                        jsonObject.addProperty("bid", mBookId);
                        jsonObject.addProperty("score", score);
                        jsonObject.addProperty("content", comment);
                        jsonObject.addProperty("charid", chapterId);
                        jsonObject.addProperty("char_title", chapterTitle);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    commentsCommitDialog.submitComment2(mContext, jsonObject, new CommentsCommitDialog.SubmitCommentListener() {
                        @Override
                        public void submitComment(String result) {
                            // After a successful post, a "refresh_comment" payload goes out on
                            // EventBus and this list reloads from page 1.
                            EventBus.getDefault().post(new Payload("refresh_comment"));
                            LogUtils.debug("tag", "---------------》》 请求成功=>");
                            getComments();
                        }
                    });
                }
            });

        }
        commentsCommitDialog.show();
    }


    /**
     * 删除评论
     */
    private void deleteComment(String cId) {
        // Called from doClickEvent flag 4, which has already shown the loading view; each path
        // below either hides it or reloads.
        RetrofitClient.applySchedulers(RetrofitClient.getEditApi().deleteComment(cId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<String>() {

            @Override
            public void onFailure() {
                LogUtils.debug("tag", "---------------》》 请求失败=>");
                ToastUtils.show(mContext, "The request failed, please check the network");
                hideLoading();
            }

            @Override
            public void onSuccess(String result) {
                LogUtils.debug("tag", "---------------》》 请求成功=>");
                // Only the exact string "1" counts as success. On success the list reloads from
                // page 1, which hides the loading view when it finishes; on any other result the
                // loading view is hidden here.
                if (!TextUtils.isEmpty(result) && "1".equals(result)) {
                    ToastUtils.show(mContext, "Comment deleted successfully");
                    EventBus.getDefault().post(new Payload("refresh_comment"));
                    getComments();
                } else {
                    hideLoading();
                    ToastUtils.show(mContext, "The request failed");
                }
            }
        });
    }
}
