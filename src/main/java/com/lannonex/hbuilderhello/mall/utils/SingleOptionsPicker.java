/*
 * Shows a plain list dialog of the given strings and reports the index of the tapped item to the
 * listener.
 */
package com.lannonex.hbuilderhello.mall.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import java.util.List;

/**
 * 单列选择弹窗，选中项的下标通过 options1 返回
 */
public class SingleOptionsPicker {

    public interface OnPickerOptionsClickListener {
        void onOptionsSelect(int options1, int option2, int options3, View v);
    }

    public static void openOptionsPicker(Activity activity, List<String> items, final OnPickerOptionsClickListener listener) {
        // Returns without showing a dialog when the activity is finishing or there is nothing to
        // choose.
        if (activity.isFinishing() || items == null || items.isEmpty()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setItems(items.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        View v = ((AlertDialog) dialog).getListView();
                        dialog.dismiss();
                        if (listener != null) {
                            // Only the first argument carries the choice: tapping the second of
                            // three items gives options1 = 1 with 0 for the other two, and v is
                            // the dialog's list view.
                            listener.onOptionsSelect(which, 0, 0, v);
                        }
                    }
                })
                .show();
    }
}
