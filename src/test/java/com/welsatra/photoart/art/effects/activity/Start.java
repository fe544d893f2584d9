package com.welsatra.photoart.art.effects.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.welsatra.photoart.art.effects.utils.Constant;

import effectserver.EffectServer;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * Starts the app under Robolectric on the photo given as -Dphoto (the README's start command), with
 * the effect server stand-in; the tests start the app the same way.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    static EffectServer server;

    /** Starts the effect server stand-in once and points the app's server settings at it. */
    static void startServer() throws Exception {
        if (server == null) {
            server = new EffectServer();
        }
        Constant.GETIMAGEID = server.effectUrl() + "uploadpic";
        Constant.APPLYIMAGE = server.effectUrl() + "apply";
    }

    /** Launches the launcher, answers its photo request with the file and returns what it starts. */
    static Intent pick(File photo) {
        ShadowActivity launcher = shadowOf(Robolectric.buildActivity(StartActivity.class).setup().get());
        launcher.receiveResult(launcher.getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        return launcher.getNextStartedActivity();
    }

    static MainActivity launch(File photo) {
        return Robolectric.buildActivity(MainActivity.class, pick(photo)).setup().get();
    }

    /** Lets the main looper run until the condition holds, for five seconds at most. */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    @Test
    public void start() throws Exception {
        startServer();
        MainActivity main = launch(new File(System.getProperty("photo")));
        waitUntil(() -> !main.pictureId.isEmpty() && main.ivImage.getDrawable() != null && main.ivImageBack.getDrawable() != null);
        System.out.println("Title: " + main.getSupportActionBar().getTitle());
        System.out.println("Photo in ivImageBack and ivImage: " + (main.ivImageBack.getDrawable() != null && main.ivImage.getDrawable() != null));
        System.out.println("Effect strip entries: " + main.gridEffect.getAdapter().getItemCount());
        System.out.println("Picture id: " + main.pictureId);
    }
}
