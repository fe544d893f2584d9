/*
 * Shows a rate prompt over the activity held since construction; each getDialogue call builds and
 * shows a fresh two-button alert, and only the positive button does anything beyond closing it.
 */
package com.welsatra.photoart.art.effects.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/** Asks the user to rate the app; agreeing opens the app's store page. */
public class RatingDialogue {
    Activity activity;

    public RatingDialogue(Activity activity) {
        this.activity = activity;
    }

    public void getDialogue() {
        new AlertDialog.Builder(activity)
                .setTitle("Rate this app")
                .setMessage("Enjoying the effects? Please rate the app.")
                .setPositiveButton("Rate now", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The URI is the market details address followed by the running package
                        // name, so it points at this app's own listing whatever package the app is
                        // built under.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
                    }
                })
                .setNegativeButton("Later", null)
                .show();
    }
}
