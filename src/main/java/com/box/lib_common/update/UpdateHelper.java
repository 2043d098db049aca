/*
 * Shows an AlertDialog for an UpdateResult: its version name in the title, its description as the
 * message, a "now" button that opens its URL with ACTION_VIEW, and a "later" button that runs the
 * caller's callback.
 */
package com.box.lib_common.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.box.lib_apidata.entities.UpdateResult;
import com.box.lib_common.R;

/** Offers a newer version: its notes, and a button that opens its download page. */
public class UpdateHelper {
    private final Context context;

    public UpdateHelper(Context context) {
        this.context = context;
    }

    public void handleResult(UpdateResult result, Runnable onLater) {
        new AlertDialog.Builder(context).setTitle(context.getString(R.string.update_title, result.getVersionName()))
                .setMessage(result.getDesc())
                .setPositiveButton(R.string.update_now, (d, w) ->
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(result.getUrl()))))
                .setNegativeButton(R.string.update_later, (d, w) -> {
                    // onLater may be null; then "later" only closes the dialog.
                    if (onLater != null) {
                        onLater.run();
                    }
                }).show();
    }
}
