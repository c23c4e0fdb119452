/*
 * Runs the age-scanner screen: a bundled sample, a gallery pick or a camera shot becomes a URI
 * that DecodeImageTask handles while a progress dialog is shown. A PhotoSavedEvent then starts
 * FaceDetectionTask on imagePath, and drawFaceLabels paints each FaceResult onto a copy of that
 * image. The framing step, addFrame or its fallback addBranding, replaces resultBitmap and posts
 * ResultReadyEvent. That event's handler shows the interstitial, clears the camera temp files,
 * dismisses the dialog and opens the result panel. EventBus events reach the activity only between
 * onResume and onPause, and the finished result can then be saved as a JPEG or shared.
 */
package com.obvelin.agescanner;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.obvelin.touchstormlibrary.share.FacebookShare;
import com.obvelin.touchstormlibrary.moreappsv1.MoreAppsView;
import com.obvelin.touchstormlibrary.rateme.RateMeDialog;
import com.obvelin.touchstormlibrary.sdk.BaseActivity;
import com.obvelin.touchstormlibrary.sdk.SdkApplication;
import com.obvelin.touchstormlibrary.util.NetworkUtils;
import com.obvelin.touchstormlibrary.util.StoreLauncher;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import lombok.SneakyThrows;

/**
 * The four view fields are package-private so the injector can assign them; they stay null until
 * ButterKnife.inject runs in onCreate.
 */
public class MainActivity extends BaseActivity {
    @InjectView(R.id.adView)
    AdView adView;
    @InjectView(R.id.panelResult)
    RelativeLayout rlPanelResult;
    @InjectView(R.id.ivResult)
    ImageView ivResult;
    @InjectView(R.id.moreappsview)
    MoreAppsView moreAppView;

    /**
     * Path of the decoded image file. The PhotoSavedEvent handler skips detection while it is
     * null, and drawFaceLabels decodes the picture from it.
     */
    String imagePath;
    /**
     * Final image that is shown, saved and shared. Each framing step draws the current bitmap into
     * a larger one, recycles the current one and stores the new one here.
     */
    private Bitmap resultBitmap;
    /**
     * Set before launching the camera and read back for request code 101. Kept in the saved state,
     * in case the activity is recreated while the camera app is open.
     */
    private Uri cameraUri;
    /**
     * Created before each decode and dismissed, then set to null, by the ResultReadyEvent handler.
     * It is cancelable with no cancel listener attached, so closing it does not stop the work.
     */
    AlertDialog progressDialog;
    Bitmap previewBitmap;

    /**
     * Each of the six sample buttons sends one bundled drawable down the same path as a picked
     * photo.
     */
    @OnClick(R.id.sample01)
    public void onSample01Clicked(View view) {
        processSampleImage(R.drawable.s01);
    }

    @OnClick(R.id.sample02)
    public void onSample02Clicked(View view) {
        processSampleImage(R.drawable.s02);
    }

    @OnClick(R.id.sample03)
    public void onSample03Clicked(View view) {
        processSampleImage(R.drawable.s03);
    }

    @OnClick(R.id.sample04)
    public void onSample04Clicked(View view) {
        processSampleImage(R.drawable.s04);
    }

    @OnClick(R.id.sample05)
    public void onSample05Clicked(View view) {
        processSampleImage(R.drawable.s05);
    }

    @OnClick(R.id.sample06)
    public void onSample06Clicked(View view) {
        processSampleImage(R.drawable.s06);
    }

    /**
     * Decodes the image at uri at a reduced size in two passes. The Lombok annotation lets the
     * undeclared checked Exception thrown for a null stream escape.
     */
    @SneakyThrows
    Bitmap decodeSampledBitmap(Uri uri) throws FileNotFoundException {
        // First decode with inJustDecodeBounds=true to check dimensions
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream stream = null;
        try {
            stream = getContentResolver().openInputStream(uri);
        } catch (Exception e) {
            throw e;
        }
        // A null stream is turned into an exception instead of being handed to the decoder.
        if (stream == null) throw new Exception("Can't get inputStream");
        // This first pass reads only the bounds. Every pass opens a fresh stream, because a
        // consumed stream cannot be rewound, and closes it when done.
        BitmapFactory.decodeStream(stream, null, options);
        stream.close();

        // Calculate inSampleSize
        int width = options.outWidth;
        int height = options.outHeight;
        // The factor starts at 2, so even a small image is decoded at half size. It doubles while
        // both halved sides stay at least 500. Example: 3000x2000 gives 1500x1000 with factor 4,
        // then 750x500 with factor 8, then stops because 375 < 500, so the decode yields about
        // 375x250.
        int factor = 2;
        while (width / 2 >= 500 && height / 2 >= 500) {
            width /= 2;
            height /= 2;
            factor *= 2;
        }

        // Decode bitmap with inSampleSize set
        options = new BitmapFactory.Options();
        options.inSampleSize = factor;
        stream = getContentResolver().openInputStream(uri);
        // The decoder returns null for data it cannot decode; the finally block closes the stream
        // even when decoding throws.
        try {
            return BitmapFactory.decodeStream(stream, null, options);
        } finally {
            stream.close();
        }
    }

    private void processSampleImage(int sampleId) {
        // Without a connection, checkInternetConnection shows a dialog and no decode starts.
        if (!checkInternetConnection()) return;

        progressDialog = new AlertDialog.Builder(this)
                .setMessage(R.string.wait)
                .setTitle(R.string.processing)
                .setCancelable(true) //
                .create();
        progressDialog.show();
        // An android.resource URI lets the ContentResolver open the bundled drawable just like a
        // gallery or camera URI.
        Uri uri = Uri.parse("android.resource://" + getPackageName() + "/" + sampleId);
        new DecodeImageTask(MainActivity.this).execute(uri);
    }

    @Override
    public void onBackPressed() {
        // While the result panel is open, Back closes the panel instead of leaving the activity.
        if (rlPanelResult.getVisibility() == View.VISIBLE) onCloseResult(null);
        else super.onBackPressed();
    }

    /**
     * Redraws the file at imagePath with a white outline around each face and a yellow label above
     * it that holds a gender icon and the age, then hands the result to addFrame. Sizes scale with
     * the image width: a 1700-pixel-wide image gives a text size and icon height of 100.
     */
    void drawFaceLabels(List<FaceResult> results) {
        Bitmap bmp = BitmapFactory.decodeFile(imagePath);
        // A newly created ARGB_8888 bitmap is mutable, while a bitmap decoded from a file is not
        // by default, so the canvas draws into this copy.
        resultBitmap = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas cavas = new Canvas(resultBitmap);
        Paint rectPainter = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        rectPainter.setColor(Color.WHITE);
        rectPainter.setStrokeWidth(1);
        rectPainter.setStyle(Paint.Style.STROKE);
        Paint ageBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        ageBgPaint.setColor(Color.argb(0xff, 0xf2, 0xcb, 0x03));
        ageBgPaint.setStyle(Paint.Style.FILL);
        Paint ageTextBgPainter = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);

        cavas.drawBitmap(bmp, 0, 0, rectPainter);

        float textSize = (float) bmp.getWidth() * (1f / 17f); // 1/17 of image width
        Paint textPainter = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        textPainter.setTextSize(textSize);
        textPainter.setColor(Color.argb(0xff, 0xe3, 0x6e, 0x23));

        Bitmap maleBmp = BitmapFactory.decodeResource(getResources(), R.drawable.ic_men);
        Bitmap femaleBmp = BitmapFactory.decodeResource(getResources(), R.drawable.ic_women);
        Rect maleBmpBounds = new Rect(0, 0, maleBmp.getWidth(), maleBmp.getHeight());
        Rect femaleBmpBounds = new Rect(0, 0, femaleBmp.getWidth(), femaleBmp.getHeight());

        // Icons keep their aspect ratio: each icon's width is its ratio times the shared icon
        // height.
        float maleIconRatio = (float) maleBmp.getWidth() / (float) maleBmp.getHeight();
        float femaleIconRatio = (float) femaleBmp.getWidth() / (float) femaleBmp.getHeight();

        float iconHeight = textSize;
        float maleIconWidth = maleIconRatio * iconHeight;
        float femaleIconWidth = femaleIconRatio * iconHeight;

        for (FaceResult face : results) {
            float centerX = face.bounds.centerX();
            float centerY = face.bounds.centerY();

            cavas.drawRect(face.bounds.left, face.bounds.top, //
                    face.bounds.right, face.bounds.bottom, rectPainter);

            // The age is printed as the raw float, for example "32.0".
            String ageText = String.valueOf(face.age);
            float ageTextWidth = textPainter.measureText(ageText);
            // The label is 20% wider than icon plus text, which leaves room for the icon's inset
            // of 10% of the label width.
            float ageBgWidth = ((face.male ? maleIconWidth : femaleIconWidth) + ageTextWidth) * 1.2f;

            float padding = 0.1f;

            // The label sits above the face bounds, centered horizontally
            float ageBgHeight = iconHeight * 1.2f;
            // Example: a face box from x=200 to x=400 with a 150-pixel label puts the label
            // between x=225 and x=375.
            float ageBgLeft = face.bounds.left + (face.bounds.width() - ageBgWidth) / 2;
            float ageBgRight = ageBgLeft + ageBgWidth;
            // The label's bottom edge lies 10 pixels above the face top, and its top edge is 1.2
            // icon heights higher.
            float ageBgTop = face.bounds.top - 1.2f * iconHeight - 10f;
            float ageBgBottom = ageBgTop + ageBgHeight;
            cavas.drawRect(ageBgLeft, ageBgTop, ageBgRight, ageBgBottom, ageBgPaint);

            float iconLeft = ageBgLeft + ageBgWidth * padding;
            float iconRight = iconLeft + (face.male ? maleIconWidth : femaleIconWidth);
            // The icon is 1.1 icon heights tall and shares the label's bottom edge.
            float iconTop = face.bounds.top - 1.1f * iconHeight - 10f;
            float iconBottom = iconTop + 1.1f * iconHeight;
            RectF dstRect = new RectF(iconLeft, iconTop, iconRight, iconBottom);
            if (face.male) cavas.drawBitmap(maleBmp, maleBmpBounds, dstRect, ageTextBgPainter);
            else cavas.drawBitmap(femaleBmp, femaleBmpBounds, dstRect, ageTextBgPainter);
            // The text starts at the icon's right edge, with its baseline 0.1 icon heights above
            // the bottom of the label.
            cavas.drawText(ageText, iconRight, iconBottom - 0.1f * iconHeight, textPainter);
        }

        // The source bitmap is no longer needed once it has been copied onto resultBitmap.
        bmp.recycle();

        addFrame();
    }

    // Shows the interstitial ad when the application supports it
    private void shutdownApp() {
        Application application = getApplication();
        if (application != null && application instanceof SdkApplication)
            ((SdkApplication) application).showInterstitialAd();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Request 100 is the gallery pick and 101 is the camera; any other code, or a result other
        // than RESULT_OK, is ignored.
        switch (requestCode) {
            case 100:
                if (resultCode == RESULT_OK) {
                    progressDialog = new AlertDialog.Builder(this)
                            .setMessage(R.string.wait)
                            .setTitle(R.string.processing)
                            .setCancelable(true) //
                            .create();

                    progressDialog.show();
                    // The picked image's URI comes back as the result intent's data.
                    new DecodeImageTask(MainActivity.this).execute(intent.getData());
                }
                break;
            case 101:
                if (resultCode == RESULT_OK) {
                    progressDialog = new AlertDialog.Builder(this)
                            .setMessage(R.string.wait)
                            .setTitle(R.string.processing)
                            .setCancelable(true) //
                            .create();

                    progressDialog.show();
                    // The camera wrote its photo to the file named in EXTRA_OUTPUT, so the stored
                    // cameraUri is decoded instead of the intent data.
                    new DecodeImageTask(MainActivity.this).execute(cameraUri);
                }
                break;
        }
    }

    /**
     * Returns true when connected. Otherwise it shows a dialog that offers the Wi-Fi settings and
     * returns false, and each caller stops there.
     */
    private boolean checkInternetConnection() {
        if (NetworkUtils.isConnected(this)) return true;
        else {
            new AlertDialog.Builder(this) //
                    .setCancelable(true)
                    .setTitle("Internet Connection")
                    .setMessage("This app needs Internet connection to work properly.")
                    .setPositiveButton("Wifi Settings", new WifiSettingsDialogListener(this))
                    .setNegativeButton("Cancel", new DismissDialogListener(this))
                    .create()
                    .show();
            return false;
        }
    }

    @OnClick(R.id.appTittle)
    public void onAppTitleClicked(View view) {
        StoreLauncher.launch(this);
    }

    @OnClick(R.id.camera)
    public void onCameraClicked(View view) {
        if (!checkInternetConnection()) return;
        // The photo goes to a JPEG named after the current time in DCIM/<app name>/tmp, and the
        // ResultReadyEvent handler empties that folder.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                getResources().getString(R.string.app_name) + "/tmp");
        dir.mkdirs();
        File photo = new File(dir, System.currentTimeMillis() + ".jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
        cameraUri = Uri.fromFile(photo);

        startActivityForResult(intent, 101);
    }

    @OnClick(R.id.gallery)
    public void onGalleryClicked(View view) {
        if (!checkInternetConnection()) return;
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, 100);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // inject must run after setContentView, because it looks the views up in the inflated
        // layout.
        ButterKnife.inject(this);
        // The key must match the one written in onSaveInstanceState.
        if (savedInstanceState != null) cameraUri = savedInstanceState.getParcelable("cameraUri");

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setVisibility(View.VISIBLE);
        moreAppView.setVisibility(View.VISIBLE);

        FaceDetectionTask.loadServerParams();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("cameraUri", cameraUri);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Registration lasts from onResume to onPause. A ResultReadyEvent posted while paused has
        // no subscriber and is lost.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        EventBus.getDefault().register(this);

        RateMeDialog.showIfAllowed(this, new RateMeListener(this),
                R.layout.rateme, R.id.rateme_later, R.id.rateme_never, R.id.rateme_ok, true, 2);
    }

    /**
     * Hands imagePath to FaceDetectionTask with a ResultHandler for this activity; the event is
     * ignored while imagePath is null.
     */
    public void onEventMainThread(PhotoSavedEvent event) {
        if (imagePath != null) new FaceDetectionTask(new ResultHandler(this)).execute(imagePath);
    }

    /**
     * Wraps resultBitmap in the nine-patch frame and grows the canvas by the frame's padding;
     * without a nine-patch or padding it falls back to addBranding. Example: an 800x600 result
     * with 20 pixels of padding on each side becomes 840x640.
     */
    private void addFrame() {
        Resources res = getResources();
        Drawable frameDrawable = res.getDrawable(R.drawable.frame);
        if (frameDrawable == null || !(frameDrawable instanceof NinePatchDrawable)) {
            addBranding();
            return;
        }

        NinePatchDrawable frame = (NinePatchDrawable) frameDrawable;
        Rect padding = new Rect();
        if (!frame.getPadding(padding)) {
            addBranding();
            return;
        }

        int resultWidth = padding.left + resultBitmap.getWidth() + padding.right;
        int resultHeight = padding.top + resultBitmap.getHeight() + padding.bottom;

        Paint framePainter = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        Bitmap resultBmp = Bitmap.createBitmap(resultWidth,
                resultHeight, Bitmap.Config.ARGB_8888);
        Canvas resultCanvas = new Canvas(resultBmp);

        frame.setDither(true);
        frame.setBounds(0, 0, resultWidth, resultHeight);
        // The frame is drawn first so that the image covers its inner area.
        frame.draw(resultCanvas);
        resultCanvas.drawBitmap(resultBitmap, padding.left, padding.top, framePainter);
        // The old bitmap is recycled only after it has been drawn into the new one.
        resultBitmap.recycle();
        resultBitmap = resultBmp;
        EventBus.getDefault().post(new ResultReadyEvent());
    }

    /**
     * Places resultBitmap on a white canvas 1.2 times its width and 1.3 times its height. That
     * leaves margins of 10% of the width at left and right, 10% of the height on top, and a strip
     * of 20% of the height below for the icon and the hashtag text.
     */
    private void addBranding() {
        Resources res = getResources();

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        int margin = (int) (resultBitmap.getWidth() * 1.2f);
        int brandingHeight = (int) (resultBitmap.getHeight() * 1.3f);
        int textSize = (int) (resultBitmap.getHeight() * 0.15f);
        String brandingText = "#" + res.getString(R.string.app_name);
        paint.setTextSize(textSize);
        float brandingWidth = paint.measureText(brandingText);
        // Text that is wider than the canvas is halved once in size. Example: with a height of
        // 1000 and a width of 400, the canvas is 480 wide and the text size is 150; a 900-wide
        // text gives a scale of 6, so the width becomes 450 and the size 75.
        if (brandingWidth > margin) {
            float scaleTextSize = brandingWidth / textSize;
            brandingWidth *= 0.5f;
            paint.setTextSize((int) (brandingWidth / scaleTextSize));
        }

        // The text is centered on the shrunk width, so in the example it starts at x=15.
        float brandingX = (margin - brandingWidth) / 2;
        float brandingY = brandingHeight - resultBitmap.getHeight() * 0.05f;

        Bitmap resultBmp = Bitmap.createBitmap(margin, brandingHeight, Bitmap.Config.ARGB_8888);
        Canvas resultCanvas = new Canvas(resultBmp);
        float left = resultBitmap.getWidth() * 0.1f;
        float top = resultBitmap.getHeight() * 0.1f;
        resultCanvas.drawColor(Color.WHITE);
        resultCanvas.drawBitmap(resultBitmap, left, top, paint);
        int gpSize = (int) (resultBitmap.getHeight() * 0.2f);
        Bitmap gpBitmap = BitmapFactory.decodeResource(res, R.drawable.ic_gp);
        Rect gpBound = new Rect(0, 0, gpBitmap.getWidth(), gpBitmap.getHeight());
        // The icon is a square whose side is 20% of the image height, placed in the bottom-left
        // corner of the bottom strip.
        RectF gpDest = new RectF(0, resultBmp.getHeight() - gpSize, gpSize, resultBmp.getHeight());
        resultCanvas.drawBitmap(gpBitmap, gpBound, gpDest, paint);
        gpBitmap.recycle();

        paint.setColor(Color.argb(0xff, 0xe3, 0x6e, 0x23));
        resultCanvas.drawText(brandingText, brandingX, brandingY, paint);

        resultBitmap.recycle();
        resultBitmap = resultBmp;
        EventBus.getDefault().post(new ResultReadyEvent());
    }

    /**
     * The interstitial is requested even when resultBitmap is null; everything after that needs a
     * result.
     */
    public void onEventMainThread(ResultReadyEvent event) {
        shutdownApp();
        if (resultBitmap != null) {
            ivResult.setImageBitmap(resultBitmap);
            File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                    getResources().getString(R.string.app_name) + "/tmp");
            File[] files = dir.listFiles();
            // The folder only exists after the camera has been used
            if (files != null) {
                // Removes the camera photos left in the temp folder.
                for (File file : files) file.delete();
            }
            // Hides the dialog shown when decoding started and drops the reference.
            if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
            progressDialog = null;
            rlPanelResult.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.closeresult)
    public void onCloseResult(View view) {
        rlPanelResult.setVisibility(View.GONE);
    }

    @OnClick(R.id.facebook)
    public void onFacebookClicked(View view) {
        String caption = "Cool app! Try it #" + getResources().getString(R.string.app_name);
        // Shares the current resultBitmap with a caption that names the app as a hashtag.
        FacebookShare.sharePhoto(this, shareDialog, resultBitmap, caption);
    }

    @OnClick(R.id.save)
    public void onSaveClicked(View view) {
        // Nothing happens before a result exists.
        if (resultBitmap != null) {

            try {
                // Each save writes a new JPEG at quality 100, named after the current time, under
                // DCIM/<app name>/export.
                File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                        getString(R.string.app_name) + "/export/");
                file.mkdirs();
                File f = new File(file, System.currentTimeMillis() + ".jpg");
                // If the file cannot be opened or closed, the exception is only printed and the
                // success toast is skipped.
                FileOutputStream out = new FileOutputStream(f);
                resultBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.close();
                Toast.makeText(this, "Save successfully", Toast.LENGTH_SHORT).show();
                // Asks the media scanner to scan the new file, so the export appears in galleries.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(f)));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
