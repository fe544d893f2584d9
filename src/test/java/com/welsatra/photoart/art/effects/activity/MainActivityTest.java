/*
 * Robolectric tests that drive the app from the launcher through the effect screen, share screen,
 * rating dialogue and ads. Each test gets a fresh 64×48 gradient PNG as the photo and the local
 * effect server from Start. launch passes the photo through StartActivity into MainActivity.
 * waitUntil pumps the main looper while upload and effect requests finish on the server. Helpers
 * tap strip cells, read the bitmap ivImage shows and send touch events, and the assertions read
 * MainActivity's fields directly.
 */
package com.welsatra.photoart.art.effects.activity;

import static com.welsatra.photoart.art.effects.activity.Start.launch;
import static com.welsatra.photoart.art.effects.activity.Start.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.welsatra.photoart.art.effects.R;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileWriter;
import java.net.URL;
import java.time.Duration;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    File photo;

    @Before
    public void setUp() throws Exception {
        // The server is created once per JVM, but the app's URL constants are set again before
        // every test.
        Start.startServer();
        BufferedImage picture = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 48; y++) {
            for (int x = 0; x < 64; x++) {
                // Red grows with x and green with y, while blue stays 128, so pixels differ across
                // the picture; at (10, 20), for example, red is 40 and green is 100.
                picture.setRGB(x, y, (x * 4) << 16 | (y * 5) << 8 | 128);
            }
        }
        photo = File.createTempFile("photo", ".png");
        ImageIO.write(picture, "png", photo);
    }

    MainActivity uploaded() throws Exception {
        MainActivity main = launch(photo);
        // Both the picture id from the server and the drawn photo arrive asynchronously.
        waitUntil(() -> !main.pictureId.isEmpty() && main.ivImage.getDrawable() != null);
        return main;
    }

    /** Taps a strip entry; for an effect, waits until its result is shown. */
    void tap(MainActivity main, int position) throws Exception {
        main.gridEffect.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Returns as soon as lout_progress is gone, which holds at once if the tap never showed
        // it.
        waitUntil(() -> main.lout_progress.getVisibility() == View.GONE);
    }

    Bitmap shown(MainActivity main) {
        Drawable drawable = main.ivImage.getDrawable();
        // Covers both the drawable Glide sets and a plain BitmapDrawable; any other drawable type
        // throws ClassCastException.
        return drawable instanceof GlideBitmapDrawable ? ((GlideBitmapDrawable) drawable).getBitmap() : ((BitmapDrawable) drawable).getBitmap();
    }

    @Test
    public void effectScreenOpensOnThePhoto() throws Exception {
        MainActivity main = uploaded();
        assertEquals("Photo Art Effects", main.getSupportActionBar().getTitle());
        assertNotNull(main.toolbar.getNavigationIcon());
        waitUntil(() -> main.ivImageBack.getDrawable() != null);
        // assertSame needs the very same Bitmap instance in both views, not just equal pixels.
        assertSame(shown(main), ((GlideBitmapDrawable) main.ivImageBack.getDrawable()).getBitmap());
        // The strip has 36 entries, ORIGINAL first.
        assertEquals(36, main.gridEffect.getAdapter().getItemCount());
        TextView first = main.gridEffect.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvEffect);
        TextView second = main.gridEffect.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvEffect);
        assertEquals("ORIGINAL", first.getText());
        assertEquals("Fauvism", second.getText());
        assertNotNull(main.toolbar.getMenu().findItem(R.id.iv_download));
    }

    @Test
    public void uploadStoresThePictureIdAndHidesTheLoader() throws Exception {
        MainActivity main = uploaded();
        // The server names pictures pic1, pic2 and so on, by the count of pictures it has stored,
        // hence the prefix.
        assertTrue(main.pictureId.startsWith("pic"));
        assertEquals(View.GONE, main.img_save_loader.getVisibility());
    }

    @Test
    public void uploadOfAFileThatIsNoPictureToastsTheServersMessage() throws Exception {
        // Overwrites the PNG with text, so ImageIO on the server reads no picture and refuses the
        // upload.
        FileWriter writer = new FileWriter(photo);
        writer.write("not a picture");
        writer.close();
        MainActivity main = launch(photo);
        waitUntil(() -> ShadowToast.showedToast("The file is not a picture."));
        assertTrue(ShadowToast.showedToast("The file is not a picture."));
        // An empty id means no upload succeeded, and the loader must still be hidden after the
        // failure.
        assertEquals("", main.pictureId);
        assertEquals(View.GONE, main.img_save_loader.getVisibility());
    }

    @Test
    public void withoutConnectionNothingIsPostedAndATapUploadsOnceConnected() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = connectivity.getActiveNetworkInfo();
        // With no active network, ConnectionDetector reports false, and the test expects nothing
        // to be uploaded.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity main = launch(photo);
        // This condition never holds, so waitUntil runs its full 200 rounds of 25 ms, five
        // seconds, giving any stray request time to land.
        waitUntil(() -> false);
        assertTrue(ShadowToast.showedToast("No internet connection available."));
        assertEquals("", main.pictureId);
        shadowOf(connectivity).setActiveNetworkInfo(connected);
        // With the network back and no picture id yet, tapping an effect is expected to upload the
        // photo first.
        main.gridEffect.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitUntil(() -> !main.pictureId.isEmpty());
        assertTrue(main.pictureId.startsWith("pic"));
        assertEquals(View.GONE, main.lout_progress.getVisibility());
        // Offline again, the tap must leave the progress hidden; this is checked without waiting.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        main.gridEffect.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(View.GONE, main.lout_progress.getVisibility());
    }

    @Test
    public void tappedEffectsShowTheirResultsAndOriginalThePhoto() throws Exception {
        MainActivity main = uploaded();
        Bitmap original = shown(main);
        tap(main, 1);
        // Fetches the result PNG from main.url straight from the server, to compare one pixel with
        // what the app shows.
        BufferedImage expected = ImageIO.read(new URL(main.url));
        Bitmap first = shown(main);
        assertEquals(expected.getRGB(10, 20), first.getPixel(10, 20));
        // The second strip entry's id is stored as the text "208".
        assertEquals("208", MainActivity.effectid);
        tap(main, 2);
        assertNotSame(first, shown(main));
        // Different ids give the server's tint different hues, so the same pixel is expected to
        // change.
        assertTrue(first.getPixel(10, 20) != shown(main).getPixel(10, 20));
        tap(main, 0);
        // Waits for the very Bitmap shown after the upload, not for a reloaded copy.
        waitUntil(() -> shown(main) == original);
        assertSame(original, shown(main));
        // The server refuses this id with code 3, and the app is expected to toast its msg and
        // keep the photo.
        main.getArtImage("999", 1);
        waitUntil(() -> main.lout_progress.getVisibility() == View.GONE);
        assertTrue(ShadowToast.showedToast("Unknown effect id."));
        assertSame(original, shown(main));
        assertEquals(View.GONE, main.lout_progress.getVisibility());
    }

    void touch(MainActivity main, int action, float x) {
        // Builds an event at (x, 100) with down and event times 0 and meta state 0, and dispatches
        // it straight to ivImage.
        main.ivImage.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 100, 0));
    }

    @Test
    public void horizontalDragFadesTheEffectAgainstTheOriginal() throws Exception {
        MainActivity main = uploaded();
        // A move before any down leaves the image fully opaque.
        touch(main, MotionEvent.ACTION_MOVE, 0);
        assertEquals(255, main.ivImage.getImageAlpha());
        touch(main, MotionEvent.ACTION_DOWN, 300);
        // Dragging 150 px left of the down point at 300 gives a partial alpha, and reaching x 0,
        // 300 px away, gives 0. Only these bounds are checked, not the formula.
        touch(main, MotionEvent.ACTION_MOVE, 150);
        int faded = main.ivImage.getImageAlpha();
        assertTrue(faded > 0 && faded < 255);
        touch(main, MotionEvent.ACTION_MOVE, 0);
        assertEquals(0, main.ivImage.getImageAlpha());
        // Going back to x 150 restores the same alpha, so the fade depends on the distance from
        // the down point, not on the path taken.
        touch(main, MotionEvent.ACTION_MOVE, 150);
        assertEquals(faded, main.ivImage.getImageAlpha());
        touch(main, MotionEvent.ACTION_UP, 150);
        // Lifting the finger resets the activity's alpha field to -1.
        assertEquals(-1, main.alpha);
    }

    @Test
    public void downloadSavesAnAppliedEffectAndOpensTheShareScreen() throws Exception {
        MainActivity main = uploaded();
        // A download with no effect applied, and again at 515 with ORIGINAL shown, is expected to
        // start no activity.
        shadowOf(main).clickMenuItem(R.id.iv_download);
        tap(main, 1);
        tap(main, 0);
        shadowOf(main).clickMenuItem(R.id.iv_download);
        // Idles the full five seconds, so any late save would have started the share screen by
        // now.
        waitUntil(() -> false);
        assertNull(shadowOf(main).getNextStartedActivity());
        tap(main, 1);
        shadowOf(main).clickMenuItem(R.id.iv_download);
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getStringExtra("image"));
        // The file is saved in PhotoArt under external storage, and its size must equal
        // lout_image's laid-out size.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "PhotoArt"), saved.getParentFile());
        BufferedImage png = ImageIO.read(saved);
        assertEquals(main.lout_image.getWidth(), png.getWidth());
        assertEquals(main.lout_image.getHeight(), png.getHeight());
        // Some broadcast sent by the app must carry the saved file's URI as its data.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(intent -> Uri.fromFile(saved).equals(intent.getData())));
    }

    @Test
    public void shareScreenShowsTheSavedPictureAndSendsIt() throws Exception {
        // Starts ShareActivity directly on the test photo, without going through MainActivity.
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, new Intent().putExtra("image", photo.getPath())).setup().get();
        ImageView shown = share.findViewById(R.id.ivShare);
        waitUntil(() -> shown.getDrawable() != null);
        assertNotNull(shown.getDrawable());
        share.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        // The chooser carries the actual send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals(Uri.fromFile(photo), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void ratingDialogueFollowsAnEffectAndOpensTheStorePage() throws Exception {
        MainActivity main = uploaded();
        tap(main, 1);
        // Advances the main looper's clock two seconds, so a delayed post of the rating dialogue
        // has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Under Robolectric the package name is the app's application id.
        assertEquals("market://details?id=com.welsatra.photoart.art.effects", store.getDataString());
    }

    @Test
    public void bannerBarShowsOnceTheBannerLoadsAndTheInterstitialOnLoad() throws Exception {
        // Only onCreate runs here, and the banner's loaded callback waits on the main looper, so
        // the bar is still gone until idle runs it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, Start.pick(photo)).create().get();
        assertEquals(View.GONE, main.adBar.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, main.adBar.getVisibility());
        Dialog before = ShadowDialog.getLatestDialog();
        // firsttimeloadad is expected to load an interstitial and show it once loaded, which opens
        // a new dialog.
        main.firsttimeloadad();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(before, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowToast.showedToast("Ad loaded."));
    }

    @Test
    public void backAndUpCloseWithResultOkAndResetTheEffect() throws Exception {
        MainActivity main = launch(photo);
        // effectid is static and so outlives the activity; setting it lets the test check that
        // back resets it to "0".
        MainActivity.effectid = "208";
        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(main).getResultCode());
        assertEquals("0", MainActivity.effectid);
        MainActivity up = launch(photo);
        // The toolbar's Up button has no id to find it by, so every ImageButton child of the
        // toolbar is clicked.
        for (int i = 0; i < up.toolbar.getChildCount(); i++) {
            if (up.toolbar.getChildAt(i) instanceof ImageButton) {
                up.toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(up.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(up).getResultCode());
    }
}
