/*
 * Runs GCMIntentService under Robolectric against a loopback PushServer, whose address each test
 * sets as the server.url system property that ServerUtilities reads. Registration intents either
 * go through a real broadcast or go straight into handleIntent, while push messages call onMessage
 * directly. Results are read from the server's map, the on-server flag in the app's preferences,
 * posted notifications and started activities.
 */
package com.Midebex.Captain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.google.android.gcm.GCMRegistrar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/**
 * GCM's registration answers and push messages, handed on as the manifest joins them.
 */
@RunWith(RobolectricTestRunner.class)
public class GCMIntentServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowApplication shadowApp = shadowOf(app);
    private PushServer server;

    @Before
    public void startServer() throws Exception {
        server = new PushServer();
        // ServerUtilities appends the URL-encoded id straight after this value, so url() must end
        // with send_id=; for example, id reg 1 becomes send_id=reg+1&app_name=...
        System.setProperty("server.url", server.url());
    }

    @After
    public void stopServer() {
        // Cleared before the server stops so later code reads SERVER_URL again rather than this
        // test's closed port.
        System.clearProperty("server.url");
        server.stop();
    }

    private static Intent registration(String extra, String value) {
        // GCMBaseIntentService checks registration_id, then unregistered, then error, and calls
        // the callback for the first one present.
        return new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra(extra, value);
    }

    private static void handle(Intent intent) {
        // handleIntent runs onHandleIntent on the test thread, so the HTTP call has finished
        // before the next assertion.
        Robolectric.buildIntentService(GCMIntentService.class, intent).create().handleIntent();
    }

    private void push(String type, String direct, String content) {
        GCMIntentService service = Robolectric.buildIntentService(GCMIntentService.class).create().get();
        service.onMessage(service, new Intent().putExtra("type", type).putExtra("direct", direct)
                .putExtra("sound", "1").putExtra("alert", "News").putExtra("content", content));
    }

    @Test
    public void registrationReachesThePushServerAndUnregistrationLeavesIt() {
        app.sendBroadcast(registration("registration_id", "reg 1").addCategory("com.mireno.metal.soldiers"));
        // Runs the queued broadcast; the receiver's startService is recorded rather than run, so
        // the started intent is read from that list and handled by hand.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowApp.getNextStartedService();
        assertEquals(GCMIntentService.class.getName(), started.getComponent().getClassName());

        handle(started);
        // The server decoded reg+1 back to reg 1, stored it with its app_name and answered 200,
        // which set the flag.
        assertEquals("z_Captain", server.registered.get("reg 1"));
        assertTrue(GCMRegistrar.isRegisteredOnServer(app));

        // The unregistered extra leads to a request carrying unregister=1; the server removes the
        // id and answers 200, which clears the flag.
        handle(registration("unregistered", "reg 1"));
        assertTrue(server.registered.isEmpty());
        assertFalse(GCMRegistrar.isRegisteredOnServer(app));
    }

    @Test
    public void unregisterSkipsTheServerWhenNotRegisteredAndRefusalLeavesItUnregistered() {
        server.registered.put("reg 2", "z_Captain");
        // The flag is still false here, so no unregister request may reach the server and the
        // hand-made entry stays.
        handle(registration("unregistered", "reg 2"));
        assertEquals("z_Captain", server.registered.get("reg 2"));

        // An empty id is still non-null, so onRegistered runs, but send_id is empty, PushServer
        // answers 400 and the flag stays false.
        handle(registration("registration_id", ""));
        assertFalse(GCMRegistrar.isRegisteredOnServer(app));
    }

    @Test
    public void messageNotifiesOrOpensTheGame() {
        // With direct 0 a notification is expected, titled with the alert extra and showing the
        // content extra.
        push("message", "0", "Play the new mission");
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        assertEquals("News", shadowOf(notification).getContentTitle());
        assertEquals("Play the new mission", shadowOf(notification).getContentText());

        push("message", "1", "");
        assertEquals(UnityPlayerNativeActivity.class.getName(),
                shadowApp.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void marketOpensThePlayStoreOnlyForAMissingPackage() {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.installed";
        // Makes the package named after id= known to the package manager, so no store page should
        // open for it.
        shadowOf(app.getPackageManager()).installPackage(installed);
        push("market", "1", "market://details?id=com.example.installed");
        assertNull(shadowApp.getNextStartedActivity());

        push("market", "1", "market://details?id=com.example.missing");
        Intent store = shadowApp.getNextStartedActivity();
        assertEquals("com.android.vending.AssetBrowserActivity", store.getComponent().getClassName());
        assertEquals("market://details?id=com.example.missing", store.getDataString());
    }

    @Test
    public void directPushWaitsForTheUserToUnlock() {
        // While the keyguard restricts input, a direct push is expected to be held rather than
        // start an activity.
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setinRestrictedInputMode(true);
        push("market", "1", "market://details?id=com.example.missing");
        assertNull(shadowApp.getNextStartedActivity());

        // The user-present broadcast, run by idling the main looper, is expected to release the
        // held push.
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=com.example.missing", shadowApp.getNextStartedActivity().getDataString());
    }

    @Test
    public void browserFallsBackToAResolvedBrowser() {
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "org.example.browser.Main";
        // Only this entry resolves a view intent for the URL, so the started activity must carry
        // its package and class.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("http://example.org/")), browser);
        push("browser", "1", "http://example.org/");
        assertEquals(new ComponentName("org.example.browser", "org.example.browser.Main"),
                shadowApp.getNextStartedActivity().getComponent());
    }
}
