/*
 * Shows a centered image popup whose picture comes from the item's remark value; tapping the
 * picture passes the item to BannerUtils.jumpTo and then closes the popup. onCreate binds the
 * views, sizes the window and then loads the image and attaches the click handlers, which need
 * both the bound views and a non-null item. It uses the default dialog theme and ignores touches
 * outside it.
 */
package com.example.moudle_novel_ui.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.app_sdk.R;
import com.example.lib_db_moudle.bean.ItemsContainerBean;
import com.example.moudle_novel_ui.utils.BannerUtils;

public class StartPopupDialog extends Dialog {

    @BindView(R.id.iv_start_popup)
    ImageView iv_start_popup;
    @BindView(R.id.iv_start_close)
    ImageView iv_start_close;

    private Activity activity;
    //图片弹窗信息
    ItemsContainerBean.ItemsBean startPopup;

    public StartPopupDialog(@NonNull Activity context, ItemsContainerBean.ItemsBean popup) {
        super(context);
        this.activity = context;
        this.startPopup = popup;
    }

    /**
     * 初始化弹窗图片及点击事件
     */
    private void setupPopupImage() {
        //1、设置网络图片或本地图片
        RequestOptions requestOptions = new RequestOptions().dontAnimate().centerCrop().priority(Priority.HIGH);
        // Crops the image to fill the view and then rounds the corners with a 16 pixel radius;
        // dontAnimate shows the image without a fade.
        requestOptions.transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(16)));
        RequestBuilder<Drawable> requestBuilder = Glide.with(iv_start_popup).load(startPopup.getRemark());
        requestBuilder.apply(requestOptions);
        requestBuilder.into(iv_start_popup);
        // 2.3、关闭弹窗
        iv_start_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // 2.4、弹窗跳转页面
        iv_start_popup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The whole item goes to BannerUtils.jumpTo, and the popup closes once that call
                // returns.
                BannerUtils.jumpTo(startPopup, activity);
                dismiss();
            }
        });
    }

    /**
     * 初始化弹框
     */
    private void setupWindow() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER); //设置弹框居中显示
        window.getDecorView().setPadding(0, 0, 0, 0);//设置这两行代码，dialog就可以横向填充手机全屏
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is the display width in pixels, or MATCH_PARENT if that is not positive, and
        // the height follows the image.
        int horizontalPixels = window.getWindowManager().getDefaultDisplay().getWidth();
        if (horizontalPixels > 0) {
            lp.width = horizontalPixels; //设定宽度
        } else {
            lp.width = WindowManager.LayoutParams.MATCH_PARENT; //设定宽度
        }
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        window.getDecorView().setBackground(null);
        // 设置动画
        window.setWindowAnimations(R.style.dialogStartPop);
        // 2.设置窗口背景，将drawable设置成透明
        window.setBackgroundDrawableResource(android.R.color.transparent);
        //设置点击外部不取消
        setCanceledOnTouchOutside(false);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_start_popup);
        ButterKnife.bind(this);
        setupWindow();
        setupPopupImage();
    }
}
