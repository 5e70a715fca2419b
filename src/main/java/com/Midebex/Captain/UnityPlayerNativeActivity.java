/*
 * Hosts the Unity player in a NativeActivity and forwards lifecycle, configuration, focus and
 * input events to it. It also adds ads, store links, a leaderboard and push registration. onCreate
 * builds the player view, starts the StartApp, AdMob and XTAD2 ads, and registers with GCM; a
 * start-up interstitial shows itself as soon as it loads. The public int-taking methods map to ad
 * or store actions, and helpers that show UI post their work with runOnUiThread. The static flags
 * ADS_FLAG and mShowSignInDialog keep their values across activity instances in one process.
 */
package com.Midebex.Captain;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.NativeActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.google.android.gcm.GCMRegistrar;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.games.Games;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.umeng.analytics.MobclickAgent;
import com.unity3d.player.UnityPlayer;
import com.xt2.ads.XTAD2;

public class UnityPlayerNativeActivity extends NativeActivity {

    /**
     * Preference key set to true by Rate; when it is set, showRateDialog finishes without asking.
     */
    public static final String KEY_IF_RATING = "rating";
    public static final String SHARED_MAIN = "main";
    public static final String SHARED_MAIN_XML = "main.xml";

    private static Handler mHandler = new Handler();
    /**
     * Static, so the sign-in dialog is offered at most once per process.
     */
    private static boolean mShowSignInDialog = false;
    private static boolean flag_captain=false;
    /**
     * Selects displayInterstitial's next step: true tries AdMob first, false means the previous
     * call showed AdMob.
     */
    private static boolean ADS_FLAG=true;

    public static String URL_MARKET = "market://search?q=pub:ExamplePublisher";
    private static String APP_MARKET = "market://details?id=com.Midebex.Captain";

    /**
     * Created in onCreate; every lifecycle and input override below dereferences it.
     */
    protected UnityPlayer mUnityPlayer;
    UnityPlayerNativeActivity m_UnityPlayerNativeActivity = null;
    private InterstitialAd interstitial;
    private InterstitialAd startInterstitial;
    private RelativeLayout parentLayout;
    /**
     * Constructed during field initialization, but loadAd runs only after StartAppSDK.init in
     * onCreate.
     */
    private StartAppAd startAppAd = new StartAppAd(this);
    String jfnew="http://faner.appserver.example/api/a.php?cid=002003";
    String jfall="http://faner.appserver.example/api/a.php?cid=002003";
    XTAD2 xtad;
    WindowManager windowManager;
    BaseGameActivity mBaseGameActivity;
    /**
     * Private "main" preferences opened in onCreate, read by showRateDialog and written by Rate.
     */
    SharedPreferences mainPreferences = null;
    BaseGameUtils mBaseGameUtils;

    @Override protected void onCreate (Bundle savedInstanceState)
    {
        // Window features must be requested before content is set, so this comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // takeSurface(null) stops NativeActivity from claiming the window surface, so the
        // UnityPlayer view can render into the window.
        getWindow().takeSurface(null);
        setTheme (android.R.style.Theme_NoTitleBar_Fullscreen);
        getWindow ().setFormat (PixelFormat.RGB_565);
        mUnityPlayer = new UnityPlayer(this);
        // hide_status_bar defaults to true, so fullscreen applies unless the player setting is
        // false.
        if (mUnityPlayer.getSettings ().getBoolean ("hide_status_bar", true))
            getWindow ().setFlags (WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(mUnityPlayer);
        // Focus goes to the player so key events reach it.
        mUnityPlayer.requestFocus();

        mainPreferences = getSharedPreferences(SHARED_MAIN, MODE_PRIVATE);
        StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", true);
        startAppAd.loadAd();

        //穿屏广告
        startInterstitial = new InterstitialAd(this);
        startInterstitial.setAdUnitId("YOUR_AD_UNIT_ID_1");

        // Shows the ad as soon as it loads, so an interstitial appears at launch once the request
        // succeeds; load failures are ignored.
        startInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (startInterstitial.isLoaded()) {
                    startInterstitial.show();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        });
        startInterstitial.loadAd(new AdRequest.Builder().build());

        // Admob广告
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId("YOUR_AD_UNIT_ID_2");

        // No-op listener; this interstitial is shown only through displayInterstitial.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        });
        interstitial.loadAd(new AdRequest.Builder().build());

        // XTAD2 gets both ad URLs and this app's market URI, and is started here; showxtadsss
        // later shows its dialog.
        xtad = new XTAD2(this, jfnew, jfall, APP_MARKET);
        xtad.setDownAllAtStart(false);
        xtad.start();
        // Cached for showxtadsss, which passes it to XTAD2.showDialog.
        windowManager = getWindowManager();
        // Results arrive in GCMIntentService.onRegistered or onError.
        GCMRegistrar.register(this, CommonUtilities.SENDER_ID);
    }
    @Override protected void onDestroy ()
    {
        // Stops the Unity player before the activity is torn down.
        mUnityPlayer.quit();
        Log.e("captain", "onDestroy");
        super.onDestroy();
    }

    // pause
    @Override protected void onPause()
    {
        super.onPause();
        mUnityPlayer.pause();
        startAppAd.onPause();
        MobclickAgent.onPause(this);     //友盟统计
        Log.e("captain", "pause");
    }

    // resume
    @Override protected void onResume()
    {
        super.onResume();
        mUnityPlayer.resume();
        startAppAd.onResume();
        Log.e("captain", "onResume");
        MobclickAgent.onResume(this);   //友盟统计
    }

    @Override public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }
    @Override public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    /**
     * ACTION_MULTIPLE events go straight to the player. Other events take normal dispatch, which
     * reaches onKeyDown and onKeyUp below.
     */
    @Override public boolean dispatchKeyEvent(KeyEvent event)
    {
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    /**
     * Leads to displayInterstitial on the UI thread, the same as more().
     */
    public void pass(int missionNO) {
        showadsUI();
        Log.e("captain","pass");
    }

    public void rank(int score) {
        Uri uri = Uri.parse("market://details?id=com.mireno.metal.soldiers");
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(it);
    }

    public void start(int score){
        // Shows the start-up ad only if it is already loaded; otherwise nothing is shown and no
        // reload is requested.
        if (startInterstitial.isLoaded()) startInterstitial.show();
        Log.e("captain", "start");
    }

    public void rate(int score) {
        // Leads to MoreGame on the UI thread, which opens the store page without the rating
        // dialog.
        showRate();
        Log.e("captain","rate");
    }

    public void exit(int missionNO) {
        showXtadsUI();
        Log.e("captain", "exit");
    }

    public void more(int score) {
        showadsUI();
        Log.e("captain","more");
    }

    // ---------------------------------------显示广告----------------------------------------------------------
    // 加载Admob广告
    private void loadInterstitial() {
        interstitial.loadAd(new AdRequest.Builder().build());
    }

    /**
     * With the flag true, a loaded AdMob ad is shown and the flag cleared; otherwise StartApp is
     * shown and the flag stays true. With the flag false, the flag is reset, AdMob is reloaded and
     * StartApp is shown. Example: starting with a loaded ad, two calls show AdMob, then StartApp
     * along with a reload.
     */
    public void displayInterstitial() {
        if (ADS_FLAG) {
            if (interstitial.isLoaded()) {
                interstitial.show();
                ADS_FLAG = false;
            } else {
                    showstartapp();
            }
        } else {
            ADS_FLAG = true;
            loadInterstitial();
            showstartapp();
        }
    }

    // ------------------------------------------评分功能---------------------------------
    private void showRate() {
        // Called off the UI thread, the runnable is only posted, so this block does not catch an
        // exception it throws.
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MoreGame();
                }
            });
        } catch (Exception e) {
            Log.e("captain","error",e);
        }
    }

    private void showRateDialog() {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Both dialog buttons also finish the activity.
                    if (mainPreferences.getBoolean(KEY_IF_RATING, false)) {
                        finish();
                    } else {
                        MyshowDialog();
                    }
                }
            });
        } catch (Exception e) {
            Log.e("captain", "error", e);
        }
    }

    /**
     * "May Later" just finishes. "OK" opens the store through Rate and then finishes, so the
     * activity closes either way.
     */
    public void MyshowDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("");
        builder.setMessage("If you like this app, please rate me, Thanks!");
        builder.setPositiveButton("May Later", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                finish();
            }
        });
        builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                Rate();
                finish();
            }
        });
        builder.create().show();
    }

    public void Rate() {
        Uri uri = Uri.parse("market://details?id=com.Midebex.Captain");
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(it);
        // commit writes synchronously, so the flag is stored before the caller's finish() runs.
        mainPreferences.edit().putBoolean(KEY_IF_RATING, true).commit();
    }

    public void MoreGame() {
        Uri uri = Uri.parse("market://details?id=com.Midebex.Captain");
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(it);
    }

    // ---自定义UI线程-----------------显示Admob广告------显示互动广告-----------------------------------
    public void showadsUI() {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    displayInterstitial();
                }
            });
        } catch (Exception e) {
            Log.e("captain", "error", e);
        }
    }

    private void showXtadsUI() {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showxtadsss();
                }
            });
        } catch (Exception e) {
            Log.e("captain", "error", e);
        }
    }

    /**
     * Shows the current StartApp ad and at once requests the next, so a later call has one ready.
     */
    public void showstartapp() {
        startAppAd.showAd();
        startAppAd.loadAd();
    }

    public void showxtadsss() {
        xtad.showDialog(windowManager);
    }

    // ------------------排行榜部分------------------------------------
    public void showRank(final int score) {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // When signed in, the score is submitted and the all-leaderboards screen opens
                    // with request code 9002. Sign-in state and the API client come from
                    // BaseGameActivity's static methods.
                    if (BaseGameActivity.isSignedIn()) {
                        Games.Leaderboards.submitScore(BaseGameActivity.getApiClient(), "YOUR_LEADERBOARD_ID", score);
                        startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(BaseGameActivity.getApiClient()), 9002);
                    } else {
                        // ask once with a dialog, afterwards start the sign-in directly
                            if (!mShowSignInDialog) {
                                mShowSignInDialog = true;
                                showSignInDialog();
                            } else {
                                BaseGameActivity.beginUserInitiatedSignIn();
                            }
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    public void showSignInDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Sign in GooglePlay Leaderboard and play with your friends! Sign in now?");
        builder.setTitle("Sign In?");
        // Yes starts sign-in and No only dismisses. Because mShowSignInDialog is already set, the
        // next showRank starts sign-in without asking.
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @SuppressLint("NewApi")
            public void onClick(DialogInterface dialog, int which) {
                BaseGameActivity.beginUserInitiatedSignIn();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @SuppressLint("NewApi")
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public boolean onKeyUp (int keyCode, KeyEvent event)
    {
        // All key up and down events go to the player, and no super call is made, so Activity's
        // default key handling, such as Back finishing the activity, does not run.
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onKeyDown (int keyCode, KeyEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onTouchEvent (MotionEvent event)
    {
        // Touch events that no view consumes arrive here and are passed to the player.
        return mUnityPlayer.injectEvent(event);
    }

    /*API12*/
    @Override
    public boolean onGenericMotionEvent(MotionEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }

}
