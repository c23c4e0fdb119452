/*
 * Decodes the image at params[0] on a background thread into MainActivity.previewBitmap. It then
 * writes the bitmap as a quality-100 JPEG to a tmp folder under the app-named folder in public
 * DCIM, and stores that path in MainActivity.imagePath. PhotoSavedEvent is posted once the decode
 * succeeds, even if the write failed. A failed decode instead queues an error toast on the UI
 * thread.
 */
package com.obvelin.agescanner;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;

import com.obvelin.touchstormlibrary.util.LogUtil;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

class DecodeImageTask extends AsyncTask<Uri, Void, Void> {
    final MainActivity activity;

    DecodeImageTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Uri... params) {
        Uri imageUri = params[0];
        try {
            activity.previewBitmap = activity.decodeSampledBitmap(imageUri);
            LogUtil.logDebug("jdoe", "Decoded bmp size: " + activity.previewBitmap.getWidth() + ", " + activity.previewBitmap.getHeight());

            // save the decoded bitmap to a temp file
            File dcimDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);

            File tmpDir = new File(dcimDir, activity.getResources().getString(R.string.app_name) + "/tmp/");
            // mkdirs returns false when the folder already exists, so its result is not checked; a
            // folder that can't be made fails later, when the stream is opened.
            tmpDir.mkdirs();

            try {
                String imageName = "" + System.currentTimeMillis() + ".jpg";
                File destination = new File(tmpDir, imageName);

                activity.imagePath = destination.getAbsolutePath();

                FileOutputStream fos = new FileOutputStream(destination);
                activity.previewBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.close();
            } catch (Exception ex) {
                ex.printStackTrace();
                // A failed write clears both fields, so listeners of the event find no photo.
                activity.imagePath = null;
                activity.previewBitmap = null;
            }

            EventBus.getDefault().post(new PhotoSavedEvent());
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
            activity.runOnUiThread(new PhotoNotFoundRunnable(this));
        } catch (Exception ex) {
            ex.printStackTrace();
            activity.runOnUiThread(new PhotoLoadErrorRunnable(this));
        }

        return null;
    }
}
