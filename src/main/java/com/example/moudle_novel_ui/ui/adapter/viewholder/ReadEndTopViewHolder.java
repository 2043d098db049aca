/*
 * Builds the header of the read-end screen: a status title chosen from book_status, a comment
 * count from total, and two tappable views that both open the book's comments. All content comes
 * from constructor arguments. Both listeners go through goComments and share one clickTime, so a
 * tap on either view within 1000 ms of the last accepted tap is ignored.
 */
package com.example.moudle_novel_ui.ui.adapter.viewholder;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.app_sdk.R;
import com.example.lib_common_moudle.router.RouterUtils;

public class ReadEndTopViewHolder extends RecyclerView.ViewHolder {
    private TextView tv_title;
    private TextView tv_comments;
    private LinearLayout li_comments_count;
    private TextView tv_comments_count;
    private long clickTime;

    public ReadEndTopViewHolder(@NonNull View itemView, Activity activity, String book_id, int book_status, int total) {
        super(itemView);
        tv_title = itemView.findViewById(R.id.tv_title);
        tv_comments = itemView.findViewById(R.id.tv_comments);
        tv_comments_count = itemView.findViewById(R.id.tv_comments_count);
        li_comments_count = itemView.findViewById(R.id.li_comments_count);

        // Only status 1 shows "Ending the Book"; every other value, including 0, shows "Ongoing".
        if (1 == book_status) {
            tv_title.setText("Ending the Book");
        } else {
            tv_title.setText("Ongoing");
        }
        // For total 12 the text reads "12 Comments " with a trailing space.
        tv_comments_count.setText(total + " Comments ");

        tv_comments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //查看所有评论
                goComments(activity, book_id);
            }
        });

        li_comments_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //查看所有评论
                goComments(activity, book_id);
            }
        });
    }

    /**
     * clickTime is updated only after a navigation is issued, so ignored taps do not extend the
     * 1000 ms window.
     */
    private void goComments(Activity activity, String book_id) {
        long current = System.currentTimeMillis();
        if (current - clickTime < 1000) {
            return;
        }
        RouterUtils.gotoComments(activity, book_id, "-1", "-1");
        clickTime = System.currentTimeMillis();
    }

    /**
     * Has no body. The title, count and listeners were all set from constructor arguments, so a
     * bind changes nothing.
     */
    public void handleContentEvent(){
    }
}
