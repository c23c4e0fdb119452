/*
 * Base activity that wires Facebook sharing and Flurry interstitial ads into the activity
 * lifecycle. onCreate initializes the Facebook SDK and registers a ShareCallback on the share
 * dialog through a callback manager, and onActivityResult feeds that manager so share results
 * arrive. onStart reads two Flurry keys from the SdkApplication, starts a session and fetches an
 * interstitial, which InterstitialListener displays once fetched. onStop ends the session and
 * onDestroy destroys the ad.
 */
package com.obvelin.touchstormlibrary.sdk;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.share.widget.ShareDialog;
import com.flurry.android.FlurryAgent;
import com.flurry.android.ads.FlurryAdInterstitial;
import com.flurry.android.ads.FlurryAdInterstitialListener;
import com.obvelin.touchstormlibrary.util.LogUtil;
import com.obvelin.touchstormlibrary.util.StringUtil;

public class BaseActivity extends FragmentActivity {
    static final String TAG = BaseActivity.class.getSimpleName();

    protected FlurryAdInterstitialListener interstitialListener;
    protected FlurryAdInterstitial interstitial = null;
    protected ShareDialog shareDialog;
    protected CallbackManager callbackManager;

    public BaseActivity() {
        super();

        // Created in the constructor so it already exists when onStart attaches it to a new
        // interstitial.
        this.interstitialListener = new InterstitialListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // callbackManager is assigned in onCreate, which runs before any activity result is
        // delivered.
        this.callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FacebookSdk.sdkInitialize(this.getApplicationContext());

        this.callbackManager = CallbackManager.Factory.create();
        this.shareDialog = new ShareDialog(this);

        this.shareDialog.registerCallback(this.callbackManager, new ShareCallback(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (this.interstitial != null)
            this.interstitial.destroy();
        this.interstitial = null;
        this.interstitialListener = null;
    }

    @Override
    protected void onStart() {
        super.onStart();

        Application app = this.getApplication();
        if (app != null && app instanceof SdkApplication) {
            String[] flurryKeys = ((SdkApplication) app).getFlurryKeys();
            // Needs exactly two non-empty keys: index 0 is the API key for FlurryAgent.init, and
            // index 1 is the ad space name. For example, {"k"} logs apiKey:k, adSpaceName:null and
            // fetches no ad.
            if (flurryKeys == null || flurryKeys.length != 2 || StringUtil.isEmpty(flurryKeys[0]) || StringUtil.isEmpty(flurryKeys[1]))
                LogUtil.logError(TAG, String.format("Flurry is not supported or configured incorrect, apiKey:%s, adSpaceName:%s", flurryKeys != null && flurryKeys.length > 0 ? flurryKeys[0] : "null", flurryKeys != null && flurryKeys.length > 1 ? flurryKeys[1] : "null"));
            else {
                FlurryAgent.setLogEnabled(true);
                FlurryAgent.init(this, flurryKeys[0]);
                FlurryAgent.onStartSession(this);
                this.interstitial = new FlurryAdInterstitial(this, flurryKeys[1]);
                this.interstitial.setListener(this.interstitialListener);
                this.interstitial.fetchAd();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Any exception from ending the session is ignored, and onStart starts no session when the
        // keys were invalid or the application is not an SdkApplication.
        try {
            FlurryAgent.onEndSession(this);
        } catch (Exception e) {
        }
    }
}
