/*
 * Lists reply comments with avatar, name, expandable body text and a relative time stamp. A delete
 * icon appears only on comments whose uid equals the uuid given through setUuid. Tapping it hands
 * the comment's cid to the DeleteListener. setUuid does not refresh the list, so rows already
 * bound keep their icon visibility until they are rebound.
 */
package com.example.moudle_novel_ui.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.app_sdk.R;
import com.example.lib_common_moudle.utils.GlideOptions;
import com.example.lib_common_moudle.utils.NumberUtils;
import com.example.lib_db_moudle.bean.CommentsResponse;
import com.ms.square.android.expandabletextview.ExpandableTextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ReplyCommentsAdapter extends BaseQuickAdapter<CommentsResponse.ListBean, BaseViewHolder> {
    private DeleteListener onDeleteListener;
    /**
     * Current user's id, compared with each comment's uid. While it is null or empty, no delete
     * icon is shown.
     */
    private String uuid;

    public ReplyCommentsAdapter(@Nullable List<CommentsResponse.ListBean> data) {
        super(R.layout.item_back_comment, data);
    }

    /**
     * Treats time as seconds and converts it to milliseconds. Differences under 1 minute give
     * "just". Under 1 hour gives minutes, e.g. 150000 ms gives "2 minutes ago". Under 24 hours
     * gives hours, e.g. 7200000 ms gives "2 hour ago". Under 48 hours gives "yesterday". Anything
     * older gives the full date, with the year dropped when it matches the current year. A time in
     * the future makes the difference negative and also gives "just".
     */
    private String timeToStr(String time) {
        try {
            if (TextUtils.isEmpty(time)) {
                return "";
            }

            // Created on each call and uses the device's default locale and time zone.
            SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm");
            long timeStamp = NumberUtils.parseLong(time) * 1000L;
            // A parsed value of 0 yields an empty label.
            if (timeStamp == 0) {
                return "";
            }

            long divTime = System.currentTimeMillis() - timeStamp;
            if (divTime < 60000) {
                return "just";
            } else if (divTime < 3600000) {
                long minute = divTime / 60000;
                return minute + " minutes ago";
            } else if (divTime < 86400000) {
                long hour = divTime / 3600000;
                return hour + " hour ago";
            } else if (divTime < 172800000) {
                return "yesterday";
            } else {
                String dateTime = format.format(new Date(timeStamp));
                String nowTime = format.format(new Date(System.currentTimeMillis()));
                // Compares the four-digit year prefixes. When they match, dropping the first five
                // characters leaves "MM/dd HH:mm".
                if (dateTime.substring(0, 4).equals(nowTime.substring(0, 4))) {
                    return dateTime.substring(5, dateTime.length());
                }
                return dateTime;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public void setOnDeleteListener(DeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    protected void convert(BaseViewHolder holder, CommentsResponse.ListBean itemBean) {
        if (itemBean == null) {
            return;
        }
        ImageView ivDelete = holder.getView(R.id.iv_delete);

        if (!TextUtils.isEmpty(uuid)) {
            if (uuid.equals(itemBean.getUid())) {
                ivDelete.setVisibility(View.VISIBLE);
            } else {
                ivDelete.setVisibility(View.GONE);
            }
        } else {
            ivDelete.setVisibility(View.GONE);
        }

        // The listener is reset on every bind, so it captures the current item. If no
        // DeleteListener has been set, the tap does nothing.
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDeleteListener != null) {
                    onDeleteListener.deleteListener(itemBean.getCid());
                }
            }
        });

        ImageView ivItemImg = holder.getView(R.id.iv_item_img);
        ivItemImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(getContext()).load(itemBean.getAvatar())
                .apply(GlideOptions.getHeaderOptions())
                .into(ivItemImg);

        holder.setText(R.id.tv_item_name, itemBean.getName());
        ExpandableTextView expandableTextView = holder.getView(R.id.expand_text_view);
        expandableTextView.setText(itemBean.getContent());

        // The time label is recomputed on each bind, so it only moves on, for example from minutes
        // to hours, when the row is rebound.
        holder.setText(R.id.tv_item_time, timeToStr(itemBean.getAddTime()));
    }

    /**
     * Called with the comment's cid, despite the parameter name.
     */
    public interface DeleteListener {
        void deleteListener(String content);
    }
}
