/*
 * Shows a photo whose path arrives in the intent, uploads it to a server to get a picture id, then
 * applies server-side effects picked from a horizontal list and shows the returned image.
 * getImageId posts the file, and its response handler stores pictureId, which getArtImage needs
 * before it can request any effect. getImageAsyncTask fetches the effect url, and Glide loads it
 * into ivImage while ivImageBack keeps the original underneath, so a horizontal drag can fade
 * between them. The download menu item captures the drawn layout to a PNG on external storage and
 * opens ShareActivity with its path. The fields url, pos and pictureId carry state between these
 * steps, and native, banner and interstitial ads are set up alongside.
 */
package com.welsatra.photoart.art.effects.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welsatra.photoart.art.effects.R;
import com.welsatra.photoart.art.effects.adapter.SquareEffectGridAdapter;
import com.welsatra.photoart.art.effects.objects.AppData;
import com.welsatra.photoart.art.effects.utils.ConnectionDetector;
import com.welsatra.photoart.art.effects.utils.Constant;
import com.welsatra.photoart.art.effects.utils.HttpUtility;
import com.welsatra.photoart.art.effects.utils.RatingDialogue;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.wang.avi.AVLoadingIndicatorView;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Random;

import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {
    Handler bannerHandler;
    RecyclerView gridEffect;
    String image;
    ImageView ivImage;
    ImageView ivImageBack;
    public FrameLayout frameLayout;
    NativeExpressAdView nativeExpressAdView;
    AVLoadingIndicatorView img_save_loader;
    AVLoadingIndicatorView img_download;
    private static HttpURLConnection httpConn = null;
    Toolbar toolbar;
    ConnectionDetector cd;
    Boolean isInternetPresent = false;
    /**
     * Static, so the last chosen effect id is shared by every instance; onDestroy and
     * onBackPressed put it back to "0".
     */
    public static String effectid = "0";
    /**
     * List position of the last chosen effect; 0 is the original photo, and the download menu item
     * does nothing while it is 0.
     */
    int pos = 0;
    RelativeLayout lout_image;
    RelativeLayout lout_progress;
    private ArrayList<AppData> appDatas;
    /**
     * A value of -1 means no drag is in progress; ACTION_MOVE only fades the image while rawX is 0
     * or more.
     */
    public float rawX = -1.0F;
    public int alpha = -1;
    private InterstitialAd interstitialAds;
    LinearLayoutManager mLayoutManager;
    /**
     * Stays empty until an upload response has status true and code 0; while it is empty,
     * getArtImage uploads again instead of applying an effect.
     */
    String pictureId = "";
    public String downloadedImg = "";
    FrameLayout adBar;
    AdView adView;
    /**
     * Result url of the latest effect request; it is cleared at the start of each request and read
     * by the download menu item.
     */
    String url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        setContentView(R.layout.activity_main);
        init();
        Random random = new Random();
        // nextInt(6) returns 0 to 5 and only 1 loads the interstitial, so it appears on about one
        // open in six.
        int randomNumber = random.nextInt(6);
        if (randomNumber == 1) {
            firsttimeloadad();
        }
        adBar = (FrameLayout) findViewById(R.id.addbar);
        // The banner frame stays hidden until bannerHandler receives a message whose what is 121,
        // set up in LoadBannerAd.
        adBar.setVisibility(View.GONE);
        LoadBannerAd(adBar);
    }

    public void init() {

        // This path is used both as a local file for the upload and as the Glide load source for
        // both image views.
        image = getIntent().getStringExtra("image");

        toolbar= (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        cd = new ConnectionDetector(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // Finds the toolbar's title TextView by matching its text with the activity title and
        // styles only the first match.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View view = toolbar.getChildAt(i);
            if (view instanceof TextView) {
                TextView tv = (TextView) view;
                Typeface titleFont = Typeface.createFromAsset(getAssets(), "Roboto-Regular.ttf");
                if (tv.getText().equals(getTitle())) {
                    tv.setTypeface(titleFont);
                    tv.setTextSize(18);
                    break;
                }
            }
        }
        // The title match above uses the activity title as it stood before this line sets the app
        // name.
        getSupportActionBar().setTitle(getResources().getString(R.string.app_name));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns RESULT_OK in the same way as onBackPressed.
                setResult(RESULT_OK);
                finish();
            }
        });

        ivImage = (ImageView) findViewById(R.id.ivImage);
        ivImageBack = (ImageView) findViewById(R.id.ivImageBack);
        img_save_loader = (AVLoadingIndicatorView) findViewById(R.id.img_save_loader);
        img_download = (AVLoadingIndicatorView) findViewById(R.id.img_download);
        lout_image = (RelativeLayout) findViewById(R.id.lout_image);
        lout_progress = (RelativeLayout) findViewById(R.id.lout_progress);

        frameLayout = (FrameLayout) findViewById(R.id.nativeframe);
        nativeExpressAdView = new NativeExpressAdView(getApplicationContext());
        nativeExpressAdView.setAdUnitId(getResources().getString(R.string.nativead));
        // Full width and 120 dp tall; this frame is hidden while an effect or save runs and shown
        // again 500 ms later by the task.
        nativeExpressAdView.setAdSize(new AdSize(AdSize.FULL_WIDTH, 120));
        frameLayout.addView(nativeExpressAdView);

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("0FE42E36A34F78F07C9DC16F33F7DEC4")
                .build();
        nativeExpressAdView.loadAd(adRequest);

        // Without a connection pictureId stays empty, so the first effect tap retries the upload
        // instead of applying the effect.
        isInternetPresent = cd.isConnectingToInternet();
        if (isInternetPresent) {
            getImageId(image);
        } else {
            Toast.makeText(getApplicationContext(), "No internet connection available.", Toast.LENGTH_SHORT).show();
        }

        // Both views get the same photo; ivImageBack keeps it while ivImage is replaced by effect
        // results, which the drag fade reveals.
        Glide.with(getApplicationContext())
                .load(image)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.IMMEDIATE)
                .into(ivImage);

        Glide.with(getApplicationContext())
                .load(image)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.IMMEDIATE)
                .into(ivImageBack);

        gridEffect = (RecyclerView) findViewById(R.id.gridEffect);
        mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        gridEffect.setLayoutManager(mLayoutManager);
        // Fills the effect list; it needs gridEffect, which is set just above.
        addStaticdata();

        // Horizontal drag fades the effect image to reveal the original behind it.
        ivImage.setOnTouchListener(new View.OnTouchListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    default:
                        return true;
                    // Only up falls through to the reset below; other actions keep the drag state.
                    case MotionEvent.ACTION_DOWN:
                        rawX = motionEvent.getRawX();
                        alpha = ivImage.getImageAlpha();
                        return true;
                    case MotionEvent.ACTION_UP:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Fades only a visible image that has a drawable, for the first pointer,
                        // and only after ACTION_DOWN stored a start position.
                        if ((ivImage.getVisibility() == View.VISIBLE) && (ivImage.getDrawable() != null) && (motionEvent.getActionIndex() == 0) && (rawX >= 0.0F)) {
                            // Dragging left lowers alpha in proportion to 60 percent of the view
                            // width; with width 1000 the span is 600 px, so a 300 px left drag
                            // from 255 gives (int)127.5 = 127 and alpha 128. Dragging right raises
                            // it, capped at 255.
                            int newAlpha = Math.min(alpha - (int) ((rawX - motionEvent.getRawX()) / (ivImage.getMeasuredWidth() * 0.6D) * 255.0D), 255);
                            // Floors at 0, so dragging 600 px or more left from 255 hides the
                            // effect image fully.
                            int clampedAlpha = Math.max(0, newAlpha);
                            ivImage.setImageAlpha(clampedAlpha);
                        }
                        return true;
                }
                // Reached only from ACTION_UP; clearing the markers keeps a later move without a
                // fresh down from changing alpha.
                rawX = -1.0F;
                alpha = -1;
                return true;
            }
        });
    }

    public void addStaticdata() {
        appDatas = new ArrayList<AppData>();
        // Reads three parallel arrays at the same index, so Id and EffectName must be at least as
        // long as Image.
        for (int i = 0; i < Constant.Image.length; i++) {
            AppData appData = new AppData();
            appData.setImage(Constant.Image[i]);
            appData.setId(Constant.Id[i]);
            appData.setName(Constant.EffectName[i]);
            appDatas.add(appData);
        }
        AppData appData = new AppData();
        appData.setImage(0);
        appData.setId(0);
        appData.setName("ORIGINAL");
        // Inserted first, so the ORIGINAL entry sits at list position 0, which getArtImage handles
        // by reloading the untouched photo.
        appDatas.add(0, appData);
        gridEffect.setAdapter(new SquareEffectGridAdapter(MainActivity.this, appDatas, image));
    }

    public void getImageId(String path) {
        img_save_loader.setVisibility(View.VISIBLE);
        img_save_loader.show();

        // If the file cannot be opened, the exception is printed and the request is still sent
        // without the imgFile part.
        File file = new File(path);
        RequestParams params = new RequestParams();
        if (file != null) {
            try {
                params.put("imgFile", file);
            } catch (FileNotFoundException fe) {
                fe.printStackTrace();
            }
        }
        // Fixed client descriptors sent with each upload; only deviceName comes from the device,
        // as Build.MANUFACTURER.
        params.put("osVersion", "25");
        params.put("platform", "1");
        params.put("language", "en");
        params.put("appVersion", "2.2.2");
        params.put("country", "US");
        String devicename = android.os.Build.MANUFACTURER;
        params.put("deviceName", devicename);
        params.put("appName", "goart");

        Log.e("params", "" + params);
        AsyncHttpClient client = new AsyncHttpClient();
        // Timeout of 60000 ms, that is 60 seconds.
        client.setTimeout(60000);
        // Returns at once; pictureId is filled in later by the response handler, so it can still
        // be empty right after this call.
        client.post(Constant.GETIMAGEID, params, new getImageIdResponseHandler());
    }

    /**
     * Its callbacks show and hide img_save_loader and store pictureId from a successful response.
     */
    public class getImageIdResponseHandler extends AsyncHttpResponseHandler {
        @Override
        public void onStart() {

            super.onStart();
            // Initiated the request
            img_save_loader.show();
        }

        @Override
        public void onFinish() {
            super.onFinish();
            // Completed the request, whatever its answer
            img_save_loader.hide();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            // Successfully got a response
            try {
                // Decodes the body with the platform default charset.
                String response = new String(responseBody);
                JSONObject json_data = new JSONObject(response);
                // code, status and msg must all be present; a missing key or non-JSON body throws,
                // the catch below ignores it, and pictureId keeps its old value.
                int status_code = json_data.getInt("code");
                boolean status = json_data.getBoolean("status");
                String msg = json_data.getString("msg");
                // Only status true together with code 0 yields a picid; each other combination
                // shows the server message as a toast.
                if (status) {
                    if (status_code==0) {
                        JSONObject data = json_data.getJSONObject("data");
                        pictureId = data.getString("picid");
                        img_save_loader.hide();
                     } else {
                        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {

            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // On failure pictureId is left as it was, so the next effect tap uploads again.
            img_save_loader.hide();
            // Response failed
        }
    }

    public void getArtImage(final String effectid, int position) {
        // With no picture id the tap only starts an upload and applies no effect; the user has to
        // tap again after the id arrives.
        if (pictureId.equals("")) {
            isInternetPresent = cd.isConnectingToInternet();
            if (isInternetPresent) {
                getImageId(image);
            } else {
                Toast.makeText(getApplicationContext(), "No internet connection available.", Toast.LENGTH_SHORT).show();
            }
        } else {
            // The parameter shadows the static field, so this writes the shared static effectid.
            this.effectid = effectid;
            pos = position;
            // Resets any earlier drag fade so the new result is fully opaque.
            ivImage.setImageAlpha(255);
            this.frameLayout.setVisibility(View.GONE);
            img_download.show();
            // Position 0 is the original photo; it is reloaded from the local path with no network
            // request.
            if (position == 0) {
                Glide.with(getApplicationContext())
                        .load(image)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.IMMEDIATE)
                        .into(ivImage);
            } else {
                isInternetPresent = cd.isConnectingToInternet();
                if (isInternetPresent) {
                    lout_progress.setVisibility(View.VISIBLE);
                    // A new task is made per tap, since an AsyncTask can run only once; the effect
                    // id must be set before execute.
                    getImageAsyncTask task = new getImageAsyncTask();
                    task.setEffectId(this.effectid);
                    task.execute();
                } else {
                    Toast.makeText(getApplicationContext(), "No internet connection available.", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    public class getImageAsyncTask extends AsyncTask<String, String, String> {
        /**
         * Set through setEffectId before execute; the execute parameters are not used.
         */
        String effectId;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    frameLayout.setVisibility(View.VISIBLE);
                }
            }, 500);
        }

        public void setEffectId(String effectId) {
            this.effectId = effectId;
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                String newResponse = "";
                url = "";
                // The effect id and pictureId are appended to the query string as they are; the
                // other parameters are fixed values.
                HttpUtility.sendGetRequest(Constant.APPLYIMAGE + "?id=" + this.effectId + "&imgpath=" + pictureId + "&location=2&type=2&osVersion=25&platform=1&language=en&appVersion=2.2.2&country=US&deviceName=Pixel&appName=goart");
                String[] response = HttpUtility.readMultipleLinesRespone();
                // Lines are joined with no separator, which is enough for a JSON body.
                for (String line : response) {
                    newResponse += line;
                }
                try {
                    Log.e("---response", "" + newResponse);
                    JSONObject json_data = new JSONObject(newResponse);
                    int status_code = json_data.getInt("code");
                    boolean status = json_data.getBoolean("status");
                    String msg = json_data.getString("msg");
                    if (status) {
                        if (status_code==0) {
                            JSONObject data = json_data.getJSONObject("data");
                            url = data.getString("url");
                        } else {
                            // publishProgress hands the server message to onProgressUpdate, which
                            // shows it on the main thread.
                            publishProgress(msg);
                        }
                    } else {
                        publishProgress(msg);
                    }
                } catch (Exception e) {

                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }

            // Runs after both a parsed response and an IOException.
            HttpUtility.disconnect();
            // If this response held no url, the field is empty and the image fails to load.
            return url;
        }

        @Override
        protected void onProgressUpdate(String... msg) {
            super.onProgressUpdate(msg);
            Toast.makeText(getApplicationContext(), msg[0], Toast.LENGTH_SHORT).show();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Loading as a Bitmap into a SimpleTarget lets both the success and the failure
            // callback hide the progress views.
            Glide.with(getApplicationContext())
                    .load(result)
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.IMMEDIATE)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                            ivImage.setImageBitmap(resource);
                            img_download.hide();
                            lout_progress.setVisibility(View.GONE);
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            img_download.hide();
                            lout_progress.setVisibility(View.GONE);
                        }
                    });
            // The rating dialog is shown 2 seconds after each effect result, whether the image
            // loaded or not.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    RatingDialogue ratingDialogue = new RatingDialogue(MainActivity.this);
                    ratingDialogue.getDialogue();
                }
            }, 2000);
        }
    }

    // Adding menu icon to Toolbar.
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.iv_download:
                // Saving needs a chosen effect and a url from the latest request; otherwise the
                // item does nothing, and true is returned for every item.
                if (pos != 0) {
                    if (!url.equals("")) {
                        frameLayout.setVisibility(View.GONE);
                        lout_progress.setVisibility(View.VISIBLE);
                        img_download.show();
                        new DownloadImageFromURL().execute(url);
                    }
                }
        }
        return true;
    }

    class DownloadImageFromURL extends AsyncTask<String, String, String> {
        /**
         * Stays null when the layout had zero width or height, and doInBackground then returns
         * null.
         */
        Bitmap bitmap;

        /**
         * Before starting background thread
         * Capture the image layout on the main thread, and show the native ad frame shortly after
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The saved image is the layout as drawn, with both image views and the current
            // fade, not the downloaded file. The url given to execute is not used for the content.
            RelativeLayout capturelayout=(RelativeLayout) findViewById(R.id.lout_image);
            // A layout with zero width or height has nothing to capture, and no file is written.
            if (capturelayout.getWidth() > 0 && capturelayout.getHeight() > 0) {
                bitmap = Bitmap.createBitmap(capturelayout.getWidth(), capturelayout.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                capturelayout.draw(canvas);
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    frameLayout.setVisibility(View.VISIBLE);
                }
            }, 500);
        }

        /**
         * Saves the captured image as PNG in background thread, and returns its path
         */
        @Override
        protected String doInBackground(String... f_url) {
            if (bitmap == null) {
                return null;
            }
            try {
                // Saves into a PhotoArt folder at the external storage root; the result of mkdirs
                // is not checked, and a write failure returns null through the catch below.
                File folder = new File(Environment.getExternalStorageDirectory() + "/" + "PhotoArt" + "/");
                if (!folder.exists()) {
                    folder.mkdirs();
                }

                // The name is the current time in milliseconds plus .png, and the path is also
                // kept in downloadedImg for onPostExecute.
                downloadedImg = Environment.getExternalStorageDirectory() + "/" + "PhotoArt" + "/"+ System.currentTimeMillis() + ".png";
                File saveFile = new File(downloadedImg);
                // A file of the same name exists only if it was written in the same millisecond;
                // it is replaced.
                if (saveFile.exists()) {
                    saveFile.delete();
                }
                // try-with-resources closes the stream; for PNG the quality value 100 has no
                // effect because the format is lossless.
                try (OutputStream output = new FileOutputStream(saveFile)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
                    output.flush();

                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
                // From KitKat on, a scan of the storage root is requested; older versions get a
                // media-mounted broadcast instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri contentUri = Uri.parse("file://" + Environment.getExternalStorageDirectory());
                    mediaScanIntent.setData(contentUri);
                    sendBroadcast(mediaScanIntent);
                } else {
                    sendBroadcast(new Intent(
                            Intent.ACTION_MEDIA_MOUNTED,
                            Uri.parse("file://" + Environment.getExternalStorageDirectory())));
                }
                // Also asks the media scanner to index the saved file itself so it shows up in
                // galleries.
                sendBroadcast(new Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.fromFile(saveFile)));
                return downloadedImg;

            } catch (Exception e) {
                Log.e("Error: ", e.getMessage());
            }
            return null;

        }
        /**
         * After completing background task
         * Hide the loader and open the share screen
         **/
        @Override
        protected void onPostExecute(String file_url) {

            // Opens the share screen only with a file that was saved.
            img_download.hide();
            lout_progress.setVisibility(View.GONE);
            if (file_url != null) {
                Intent intentShare = new Intent(MainActivity.this, ShareActivity.class);
                intentShare.putExtra("image", downloadedImg);
                startActivity(intentShare);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Resets the shared static effect id so the next instance starts from "0".
        this.effectid="0";
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        this.effectid="0";
        // Finishes with RESULT_OK, the same as the toolbar navigation.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK for request code 1 finishes this screen as well and passes RESULT_OK on to
        // its caller.
        if ((resultCode == RESULT_OK) && (requestCode == 1)) {

            setResult(RESULT_OK);
            finish();
        }
    }

    public void firsttimeloadad() {
        final AdRequest adRequest= new AdRequest.Builder().build();
        interstitialAds = new InterstitialAd(this);
        interstitialAds.setAdUnitId(getResources().getString(R.string.intersial_id));
        interstitialAds.loadAd(adRequest);
        // The interstitial is shown as soon as it loads, from the listener callback.
        interstitialAds.setAdListener(new ToastAdListener(MainActivity.this) {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (interstitialAds.isLoaded()) {
                    interstitialAds.show();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }
        });
    }

    private void LoadBannerAd(final FrameLayout frame) {

        // Messages with what 121 make adBar visible; the callback returns false for every message.
        bannerHandler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 121) {
                    adBar.setVisibility(View.VISIBLE);
                }
                return false;
            }
        });

        // Built with the application context and added to the given frame, which onCreate passes
        // as adBar.
        adView = new AdView(getApplicationContext());
        adView.setAdUnitId(getResources().getString(R.string.banner_id));
        adView.setAdSize(AdSize.SMART_BANNER);
        // The listener is given bannerHandler, so a message 121 sent to it reveals the hidden
        // banner frame.
        adView.setAdListener(new BannerAdListner(getApplicationContext(), bannerHandler));
        // The banner is centred horizontally and sized to its own content.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
        frame.addView(adView, params);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
        System.out.println("admob called");
    }
}
