/*
 * Shows a bottom sheet listing a novel's chapters, built from the items of the CategoryBean given
 * to the constructor. onCreate sets the content, binds the views, sizes the window and then fills
 * the list. Tapping a row opens the reading page at that chapter and closes the dialog. Tapping
 * the outer layout closes the dialog without opening anything.
 */
package com.example.moudle_novel_ui.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.app_sdk.R;
import com.example.lib_common_moudle.log.LogUtils;
import com.example.lib_db_moudle.bean.CategoryBean;
import com.example.lib_novel_sdk.view.cache.ReadUtils;
import com.example.moudle_novel_ui.ui.adapter.DetailsChaptersAdapter;

public class DetailsChaptersDialog extends Dialog {

    @BindView(R.id.li_details_layout)
    LinearLayout li_details_layout;
    @BindView(R.id.tv_chapters_title)
    TextView tv_chapters_title;
    @BindView(R.id.rv_details_chapters)
    RecyclerView rv_details_chapters;

    private Activity activity;
    /**
     * Source of the chapter rows, title and cover; it may be null, which leaves the list empty.
     */
    private CategoryBean novelDetail;
    private String novelId;

    public DetailsChaptersDialog(@NonNull Activity context, CategoryBean novelDetail, String novelId) {
        super(context, R.style.ActionSheetDialogStyle);
        this.activity = context;
        this.novelDetail = novelDetail;
        this.novelId = novelId;
    }

    /**
     * 章节列表
     */
    private void setupChapterList() {
        //点击空白处关闭弹框
        li_details_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // The dismiss listener is attached before this check, so the outer layout still closes the
        // dialog when there are no chapters. In that case the title and list keep their layout
        // defaults.
        if (novelDetail == null || novelDetail.getItems() == null || novelDetail.getItems().size() <= 0) {
            return;
        }
        // The header counts the items, so 42 items give "42 Chapters".
        tv_chapters_title.setText(novelDetail.getItems().size() + " Chapters");
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(RecyclerView.VERTICAL);
        rv_details_chapters.setLayoutManager(manager);
        DetailsChaptersAdapter myAdapter = new DetailsChaptersAdapter(novelDetail.getItems());
        rv_details_chapters.setAdapter(myAdapter);
        //子Item点击事件
        myAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int itemPosition) {
                try {
                    // Positions start at 0 while the chapter number passed on starts at 1, so the
                    // third row opens chapter 3. If opening throws, the error is logged and
                    // dismiss is skipped, so the dialog stays open.
                    ReadUtils.openReadPage(activity, novelId, itemPosition + 1, novelDetail.getTitle(), novelDetail.getCover(), true);
                    dismiss();
                } catch (Exception e) {
                    LogUtils.debug("rv_me_banner", "onItemChildClick---Exception");
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 初始化弹框
     */
    private void setupWindow() {
        // Sizes the window to the display width in pixels, or MATCH_PARENT when that is not
        // positive, with content height at the bottom edge. No soft input mode is set, since the
        // layout has no text field.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM); //设置弹框在底部显示
        window.getDecorView().setPadding(0, 0, 0, 0);//设置这两行代码，dialog就可以横向填充手机全屏
        WindowManager.LayoutParams lp = window.getAttributes();
        int horizontalPixels = window.getWindowManager().getDefaultDisplay().getWidth();
        if (horizontalPixels > 0) {
            lp.width = horizontalPixels; //设定宽度
        } else {
            lp.width = WindowManager.LayoutParams.MATCH_PARENT; //设定宽度
        }
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        window.getDecorView().setBackground(null);
        // 设置动画
        window.setWindowAnimations(R.style.dialogWindowAnim);
        // 2.设置窗口背景，将drawable设置成透明
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_details_chapters);
        ButterKnife.bind(this);
        setupWindow();
        setupChapterList();
    }
}
