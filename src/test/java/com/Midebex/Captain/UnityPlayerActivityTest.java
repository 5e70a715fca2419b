/*
 * Builds a fresh UnityPlayerActivity for each test through Robolectric's full start-up. Its
 * effects are checked mostly through log lines, since the player, ad, sign-in and leaderboard
 * classes it calls each log under their own tag. Dialog buttons are clicked on the latest alert
 * dialog, and the main looper is idled afterwards so their effects take hold.
 */
package com.Midebex.Captain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The game's calls into the activity, with the activity started as Android starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {

    /**
     * setup() runs create, start and resume, so one resume is already logged before any test acts.
     */
    private final ActivityController<UnityPlayerActivity> controller =
            Robolectric.buildActivity(UnityPlayerActivity.class).setup();
    private final UnityPlayerActivity activity = controller.get();

    private static long logged(String tag, String msg) {
        // Counts only exact message matches under the tag, so shows of different ad units are told
        // apart.
        return ShadowLog.getLogsForTag(tag).stream().filter(item -> item.msg.equals(msg)).count();
    }

    private static void click(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Idling runs the main-looper work queued by the click, such as finishing the activity.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startShowsThePlayerFullscreenAndHandsItTheLifecycle() {
        assertSame(activity.mUnityPlayer, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(1, logged("InterstitialAd", "show YOUR_AD_UNIT_ID_1"));
        assertEquals(1, logged("XTAD2", "start"));

        // The back key is expected to be consumed and passed to the player once, as the
        // injectEvent count below checks.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        controller.pause().resume().destroy();
        assertEquals(1, logged("UnityPlayer", "pause"));
        // Two resumes: one from setup() and one from the controller after the pause.
        assertEquals(2, logged("UnityPlayer", "resume"));
        assertEquals(1, logged("UnityPlayer", "quit"));
        assertEquals(1, ShadowLog.getLogsForTag("UnityPlayer").stream()
                .filter(item -> item.msg.startsWith("injectEvent KeyEvent")).count());
    }

    @Test
    public void startShowsTheStartInterstitialOnlyWhenLoaded() {
        // InterstitialAd clears its loaded flag on show, and the start ad was already shown during
        // setup, so start(1) must not show it again.
        activity.start(1);
        assertEquals(1, logged("InterstitialAd", "show YOUR_AD_UNIT_ID_1"));

        InterstitialAd startAd = ReflectionHelpers.getField(activity, "startInterstitial");
        // An empty listener makes onAdLoaded do nothing, so the only new show can come from
        // start(2).
        startAd.setAdListener(new AdListener() {});
        startAd.loadAd(new AdRequest.Builder().build());
        activity.start(2);
        assertEquals(2, logged("InterstitialAd", "show YOUR_AD_UNIT_ID_1"));
    }

    @Test
    public void passAndMoreAlternateAdMobAndStartApp() {
        activity.pass(1);
        activity.more(10);
        activity.pass(2);
        activity.more(20);
        // Four calls give two shows on each network; only the counts are checked, not the order.
        assertEquals(2, logged("InterstitialAd", "show YOUR_AD_UNIT_ID_2"));
        assertEquals(2, logged("StartAppAd", "showAd"));
    }

    @Test
    public void rankAndRateOpenTheirMarketPages() {
        ShadowActivity shadow = shadowOf(activity);
        activity.rank(1);
        assertEquals("market://details?id=com.mireno.metal.soldiers", shadow.getNextStartedActivity().getDataString());
        activity.rate(1);
        Intent rate = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.Midebex.Captain", rate.getDataString());
    }

    @Test
    public void ratingDialogOkRatesSavesAndFinishes() {
        activity.MyshowDialog();
        click(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("market://details?id=com.Midebex.Captain",
                shadowOf(activity).getNextStartedActivity().getDataString());
        // The negative button is expected to rate: it opens the store page, sets rating in the
        // main preferences and finishes.
        assertTrue(activity.getSharedPreferences("main", 0).getBoolean("rating", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitDialogYesFinishes() {
        activity.exit(3);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Yes is the exit dialog's positive button, which finishes the activity.
        click(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    /** The only test that signs in: the sign-in and mShowSignInDialog are static. */
    @Test
    public void showRankAsksToSignInThenShowsTheLeaderboards() {
        assertFalse(BaseGameActivity.isSignedIn());
        activity.showRank(42);
        assertEquals("Sign In?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        // The positive button signs in, and the client is expected to be connected right after.
        click(DialogInterface.BUTTON_POSITIVE);
        assertTrue(BaseGameActivity.isSignedIn());

        activity.showRank(42);
        // Once signed in, showRank is expected to submit the score and open the leaderboards for
        // result with request code 9002.
        assertEquals(1, logged("Leaderboards", "submitScore YOUR_LEADERBOARD_ID 42"));
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(9002, started.requestCode);
        assertEquals("com.google.android.gms.games.SHOW_LEADERBOARDS", started.intent.getAction());
    }
}
