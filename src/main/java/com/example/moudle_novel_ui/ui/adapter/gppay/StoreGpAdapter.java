/*
 * Binds coin-package rows for a store list, reusing search-result book beans to carry the values:
 * title holds the coin count, an author of "2" marks a selected row, and description or
 * lastChapter holds the bonus coins depending on isFinished. The currency field, set through
 * setCurrency before rows are bound, picks which bean field supplies the price text. Each row
 * shows its coin count and price label. When the bonus is non-empty and not "0", the row also
 * shows the bonus amount and a percentage rounded down to a multiple of five.
 */
package com.example.moudle_novel_ui.ui.adapter.gppay;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.app_sdk.R;
import com.example.lib_common_moudle.utils.NumberUtils;
import com.example.lib_db_moudle.bean.SearchResultBean;

import java.util.List;

public class StoreGpAdapter extends BaseQuickAdapter<SearchResultBean.BookInfoBean, BaseViewHolder> {
    /**
     * Currency code chosen by the caller. Null, empty or "ALL" give the USD label, while a code
     * other than INR, IDR or PHP sets no price text at all.
     */
    private String currency;
    public StoreGpAdapter(@Nullable List<SearchResultBean.BookInfoBean> data) {
        super(R.layout.item_store, data);
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchResultBean.BookInfoBean item) {
        LinearLayout li_store_item = helper.getView(R.id.li_store_item);
        LinearLayout li_store_add = helper.getView(R.id.li_store_add);

        // Selection is set in both branches because rows are recycled and would otherwise keep a
        // previous item's state.
        if ("2".equals(item.getAuthor())) {
            li_store_item.setSelected(true);
        } else {
            li_store_item.setSelected(false);
        }
        // Hides the percentage label for the first row. Nothing in this method sets it back to
        // VISIBLE.
        if (helper.getLayoutPosition() == 0) {
            helper.getView(R.id.tv_store_more).setVisibility(View.GONE);
        }
        // A parsed count of 0 becomes 1, so the percentage divisions below can never divide by
        // zero.
        int coins = NumberUtils.parseInt(item.getTitle());
        if (coins == 0) {
            coins = 1;
        }

        if (item.isFinished()) {
            String moreCoins = item.getDescription();
            if (TextUtils.isEmpty(moreCoins) || "0".equals(moreCoins)) {
                li_store_add.setVisibility(View.INVISIBLE);
            } else {
                li_store_add.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_store_add, "+" + moreCoins);
                // Integer division gives the bonus as a whole percentage of the base coins, and
                // the next line rounds it down to a multiple of 5. For example, a bonus of 55 on
                // 500 coins gives 5500 / 500 = 11, then 11 - 11 % 5 = 10, shown as "+10%".
                int percent = NumberUtils.parseInt(moreCoins) * 100 / coins;
                percent = percent - percent % 5;
                helper.setText(R.id.tv_store_more, "+" + percent + "%");
            }
        } else {
            // Unfinished items read the bonus from lastChapter instead, with the same empty-or-"0"
            // rule and the same rounding.
            String more = item.getLastChapter();
            if (TextUtils.isEmpty(more) || "0".equals(more)) {
                li_store_add.setVisibility(View.INVISIBLE);
            } else {
                li_store_add.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_store_add, "+" + more);

                int percent = NumberUtils.parseInt(more) * 100 / coins;
                percent = percent - percent % 5;
                helper.setText(R.id.tv_store_more, "+" + percent + "%");
            }
        }
        // Any exception while setting the coin and price texts is caught and printed here rather
        // than thrown out of convert.
        try {
            helper.setText(R.id.tv_store_coins, item.getTitle());
            // Each currency reads its amount from a different bean field: INR from tags, IDR from
            // rating, PHP from updateTime, and the USD default from cover.
            if (!TextUtils.isEmpty(currency) && !"ALL".equals(currency)) {
                if ("INR".equals(currency)) {
                    helper.setText(R.id.tv_store_price, "INR ₹" + item.getTags());
                } else if ("IDR".equals(currency)) {
                    helper.setText(R.id.tv_store_price, "IDR Rp" + item.getRating());
                } else if ("PHP".equals(currency)) {
                    helper.setText(R.id.tv_store_price, "PHP ₱" + item.getUpdateTime());
                }
            } else {
                helper.setText(R.id.tv_store_price, "USD $" + item.getCover());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
