/*
 * Loads the picture whose file path arrives in the "image" extra into the ivShare preview with
 * Glide, and on the share button sends that same file as an ACTION_SEND image stream. The path is
 * read once in onCreate and kept in a field so the click listener can reuse it.
 */
package com.welsatra.photoart.art.effects.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.welsatra.photoart.art.effects.R;

import java.io.File;

/** Shows the saved picture (path under "image") and shares it with other apps. */
public class ShareActivity extends AppCompatActivity {
    String image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        image = getIntent().getStringExtra("image");
        Glide.with(getApplicationContext()).load(image).into((ImageView) findViewById(R.id.ivShare));
        findViewById(R.id.btnShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/*");
                share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(image)));
                // createChooser wraps the send intent, so the user picks the target app each time
                // rather than a remembered default.
                startActivity(Intent.createChooser(share, "Share"));
            }
        });
    }
}
