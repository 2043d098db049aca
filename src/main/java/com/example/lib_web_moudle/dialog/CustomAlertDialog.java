/*
 * Wraps a platform AlertDialog whose window content is swapped for a custom layout, picking the
 * titled or message-only layout in the constructor. The constructor shows the dialog, then sets
 * the content view and looks up the title, message and button views. As a result, the fields hold
 * views only after construction, and only when the activity was non-null and not finishing. Each
 * setter does nothing when its view was not found, so callers can make the same calls with either
 * layout.
 */
package com.example.lib_web_moudle.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.example.app_sdk.R;

public class CustomAlertDialog {
    AlertDialog dialog;
    TextView titleView;
    TextView messageView;
    Button confirmButton;
    Button cancelButton;

    /**
     * When the activity is null or finishing, nothing is created and every field stays null. Width
     * example: on a 1080-pixel-wide display, lp.width becomes (int)(1080 * 0.95) = 1026.
     */
    public CustomAlertDialog(Activity context,boolean hasTitle) {
        if (context != null && !context.isFinishing()) {
            dialog = new AlertDialog.Builder(context).create();
            // Showing first lets the dialog build its own content, which the setContentView call
            // below then replaces with the custom layout.
            dialog.show();
            Window window = dialog.getWindow();
            if(hasTitle){
                window.setContentView(R.layout.custom_alert);//设置对话框布局
                // titleView is looked up only for the titled layout, so setTitle changes nothing
                // on a message-only dialog.
                titleView = window.findViewById(R.id.title);
            }else{
                window.setContentView(R.layout.custom_msg_alert);//设置对话框布局
            }
            window.setGravity(Gravity.CENTER);// 设置对话框居中显示
            Display display = context.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
            WindowManager.LayoutParams lp = window.getAttributes(); // 获取对话框当前的布局属性
            lp.width = (int) (display.getWidth() * 0.95); // 宽度是屏幕宽度的0.95
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
            messageView = window.findViewById(R.id.message);
            confirmButton = window.findViewById(R.id.btn_confirm);
            cancelButton = window.findViewById(R.id.btn_cancel);
        }
    }

    /**
     * The custom buttons do not dismiss the dialog by themselves, so a listener that should close
     * it must call dismiss.
     */
    public void setCancelButton(String content, View.OnClickListener listener) {
        if (cancelButton != null) {
            cancelButton.setText(content);
            cancelButton.setOnClickListener(listener);
        }
    }

    public void setConfirmButton(String content, View.OnClickListener listener) {
        if (confirmButton != null) {
            confirmButton.setText(content);
            confirmButton.setOnClickListener(listener);
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void setTitle(int resId) {
        if (titleView != null) {
            titleView.setText(resId);
        }
    }

    public void setMessage(int resId) {
        if (messageView != null) {
            messageView.setText(resId);
        }
    }

}
