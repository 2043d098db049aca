/*
 * Binds each comment entry into an item_comment row: the avatar loads through Glide with header
 * options, then the name, expandable content, a relative post time from timeToStr, the reply text
 * and a star rating are filled in. A delete icon appears only on rows whose uid matches the uuid
 * given through setUuid. Tapping that icon passes the comment's cid to the DeleteListener
 * registered with setOnDeleteListener. Tapping the reply area opens the reply screen through
 * RouterUtils, using the book id and activity passed to the constructor, and the shared clickTime
 * field drops taps that come less than a second apart.
 */
package com.example.moudle_novel_ui.ui.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.app_sdk.R;
import com.example.lib_common_moudle.router.RouterUtils;
import com.example.lib_common_moudle.utils.GlideOptions;
import com.example.lib_common_moudle.utils.NumberUtils;
import com.example.lib_db_moudle.bean.CommentsResponse;
import com.example.lib_novel_sdk.ratingbar.AndRatingBar;
import com.ms.square.android.expandabletextview.ExpandableTextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DetailsCommentsAdapter extends BaseQuickAdapter<CommentsResponse.ListBean, BaseViewHolder> {

    private Activity mActivity;
    private String mBookId;
    private String uuid;
    private DeleteListener onDeleteListener;
    /**
     * Time of the last reply-area tap that led to navigation. It is one field for the whole
     * adapter, so the one-second guard covers all rows together rather than each row on its own.
     */
    private long clickTime;

    public DetailsCommentsAdapter(@Nullable List<CommentsResponse.ListBean> data, String bookId, Activity activity) {
        super(R.layout.item_comment, data);
        mBookId = bookId;
        mActivity = activity;
    }

    /**
     * 将秒级时间戳字符串转化为相对时间文本
     */
    private String timeToStr(String time) {

        try {

            if (TextUtils.isEmpty(time)) {
                return "";
            }
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");

            // The string is read as seconds and scaled to milliseconds. A result of 0 gives empty
            // text rather than a date.
            long timestamp = NumberUtils.parseLong(time) * 1000L;
            if (timestamp == 0) {
                return "";
            }
            // Ranges by age: under 60,000 ms gives "just"; under an hour gives whole minutes, so
            // 125,000 ms gives "2 minutes ago"; under a day gives whole hours; under two days
            // gives "yesterday"; anything older falls through to a formatted date.
            long divTime = System.currentTimeMillis() - timestamp;


            if (divTime < 60 * 1000) {
                return "just";
            } else if (divTime < 60 * 60 * 1000) {
                return divTime / (60 * 1000) + " minutes ago";
            } else if (divTime < 24 * 60 * 60 * 1000) {
                return divTime / (60 * 60 * 1000) + " hour ago";
            } else if (divTime < 24 * 60 * 60 * 1000 * 2) {
                return "yesterday";
            } else {

                String dateTime = simpleDateFormat.format(new Date(timestamp));
                String nowTime = simpleDateFormat.format(new Date(System.currentTimeMillis()));
                // The first four characters of the yyyy/MM/dd HH:mm pattern are the year. When it
                // equals the current year, the "yyyy/" prefix is cut and "MM/dd HH:mm" is shown;
                // otherwise the full date stays.
                if (dateTime.substring(0, 4).equals(nowTime.substring(0, 4))) {
                    return dateTime.substring(5, dateTime.length());
                } else {
                    return dateTime;
                }


            }

        } catch (Exception e) {
            // Any exception from parsing or formatting ends in the empty string returned below.
            e.printStackTrace();
        }
        return "";
    }

    //删除接口回调
    public void setOnDeleteListener(DeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CommentsResponse.ListBean item) {
        // A null entry leaves the recycled row showing whatever it was last bound with.
        if (item == null) return;

        // Visibility is set in both branches because rows are recycled. A row once shown for the
        // owner would otherwise keep its delete icon.
        ImageView mDelete = helper.getView(R.id.iv_delete);
        //删除评论
        if (!TextUtils.isEmpty(uuid) && uuid.equals(item.getUid())) {
            mDelete.setVisibility(View.VISIBLE);
        }else {
            mDelete.setVisibility(View.GONE);
        }
        // The listener field is read at click time, so a listener set after binding still gets the
        // cid; with none set, the tap does nothing.
        mDelete.setOnClickListener(v->{
            // The callback receives item.getCid() as its commentId argument.
            if (onDeleteListener != null) onDeleteListener.deleteListener(item.getCid());
        });

        //头像
        ImageView headerImg = helper.getView(R.id.iv_item_img);
        headerImg.setScaleType(ImageView.ScaleType.CENTER_CROP);

        RequestBuilder<Drawable> request = Glide.with(getContext()).load(item.getAvatar());
        request.apply(GlideOptions.getHeaderOptions());
        request.into(headerImg);
        //用户名
        helper.setText(R.id.tv_item_name, item.getName());
        ExpandableTextView expandableTextView = helper.getView(R.id.expand_text_view);
        //评论内容
        expandableTextView.setText(item.getContent());
        //发表时间
        helper.setText(R.id.tv_item_time, timeToStr(item.getAddTime()));
        helper.setText(R.id.tv_back_comments, item.getReplys());

        // An empty score shows zero stars; any other score is parsed to a whole number and used as
        // the rating.
        AndRatingBar ratingBar = helper.getView(R.id.rb_rating_bar);
        //评分
        if (TextUtils.isEmpty(item.getScore())) {
            ratingBar.setRating(0f);
        } else {
            ratingBar.setRating(NumberUtils.parseInt(item.getScore()));
        }
        helper.getView(R.id.li_back_comments).setOnClickListener(v -> {

            // Returns early when less than 1000 ms has passed since the last accepted tap on any
            // row. clickTime changes only after navigation, so ignored taps do not extend the
            // wait.
            if (System.currentTimeMillis()-clickTime<1000)return;

            RouterUtils.gotoBackComments(mActivity, mBookId, item);
            clickTime = System.currentTimeMillis();

        });

    }

    /**
     * Callback through which the host receives the cid of a comment whose delete icon was tapped.
     */
    public interface DeleteListener {
        void deleteListener(String commentId);
    }
}
