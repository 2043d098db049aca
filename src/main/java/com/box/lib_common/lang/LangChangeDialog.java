/*
 * Shows a centred language-picker dialog. show() sets up the dialog window, fills a two-column
 * grid from LangListProvider and forwards item taps to the OnLangChangeListener. The dialog does
 * not close itself on a tap; the caller decides by calling dismiss(). notifyChange reads the
 * listener at tap time, so setListener may be called before or after show().
 */
package com.box.lib_common.lang;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.box.lib_apidata.entities.lang.CommLangBean;
import com.box.lib_common.R;
import com.box.lib_common.utils.LangListProvider;

import java.util.ArrayList;

public class LangChangeDialog {
    private Activity activity;
    private AlertDialog dialog;
    private OnLangChangeListener listener;
    private LangChooseNewStartAdapter adapter;
    private RecyclerView recyclerView;

    public LangChangeDialog(Activity activity) {
        this.activity = activity;
        dialog = new AlertDialog.Builder(activity).create();
    }

    private void notifyChange(View view, CommLangBean bean) {
        if (null != listener) {
            listener.onChangeClick(view, bean);
        }
    }

    public void dismiss() {
        if (null != dialog) {
            dialog.dismiss();
        }
    }

    public interface OnLangChangeListener {
        void onChangeClick(View view, CommLangBean commLangBean);
    }

    public void setListener(OnLangChangeListener listener) {
        this.listener = listener;
    }

    public void show() {

        // The window is styled and its content set only after show(). Each call to show() inflates
        // the layout again and builds a new adapter.
        dialog.show();
        Window window = dialog.getWindow();
        if (null != window) {

            window.setBackgroundDrawableResource(R.color.transparent_00_ff);
            window.setContentView(R.layout.dialog_lang_change);
            window.setGravity(Gravity.CENTER);

            Display d = activity.getWindowManager().getDefaultDisplay();

            WindowManager.LayoutParams params = window.getAttributes();
            // Width is 95% of the display width in pixels, truncated; for example, 1080 px gives
            // 1026.
            params.width = (int) (d.getWidth() * 0.95);
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);

            recyclerView = window.findViewById(R.id.rv_lang_list);

            ArrayList<CommLangBean> langList = LangListProvider.getLangList(activity);
            adapter = new LangChooseNewStartAdapter(activity, langList);
            // Layout type 1 makes the adapter use item_lang_main_choose rows and the pressed icon
            // set.
            adapter.setLayoutType(1);
            adapter.setOnLangChooseListener((view, commLangBean) -> {
                notifyChange(view, commLangBean);
            });

            // Two columns, scrolling vertically, so the entries fill the grid row by row.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2, RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setAdapter(adapter);

        }
    }
}
