package com.xt2.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.WindowManager;

/**
 * Stand-in for the XT ads library: its ad service is not rebuilt; it logs each call
 * and shows the exit dialog, where Yes finishes the activity and No closes the dialog.
 */
public class XTAD2 {

    private static final String TAG = "XTAD2";

    private final Activity activity;

    public XTAD2(Activity activity, String newUrl, String allUrl, String market) {
        this.activity = activity;
        Log.i(TAG, "created " + newUrl + " " + allUrl + " " + market);
    }

    public void setDownAllAtStart(boolean downAll) {
        Log.i(TAG, "setDownAllAtStart " + downAll);
    }

    public void start() {
        Log.i(TAG, "start");
    }

    public void showDialog(WindowManager windowManager) {
        Log.i(TAG, "showDialog");
        new AlertDialog.Builder(activity)
                .setMessage("Exit?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                })
                .setNegativeButton("No", null)
                .show();
    }
}
