/*
 * Has no layout of its own. onCreate at once asks another app for any image. onActivityResult
 * copies the picked content into a new file in the app's cache directory, starts MainActivity with
 * that file's path in the "image" extra, and finishes. A cancelled pick ends the activity without
 * starting MainActivity, and so does a read error, after a toast.
 */
package com.welsatra.photoart.art.effects.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** The launcher: asks for a photo, copies it to a local file and opens MainActivity on its path. */
public class StartActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // Request code 0 is never checked in onActivityResult, which handles whatever result comes
        // back.
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && data != null) {
            // Each pick gets its own name, since Glide caches by path.
            File file = new File(getCacheDir(), System.currentTimeMillis() + ".img");
            try (InputStream in = getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                // read gives -1 at the end of the stream, which ends the copy loop.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                startActivity(new Intent(this, MainActivity.class).putExtra("image", file.getPath()));
            } catch (IOException e) {
                Toast.makeText(this, "The photo could not be read.", Toast.LENGTH_SHORT).show();
            }
        }
        finish();
    }
}
