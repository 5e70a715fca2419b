/*
 * Receives GCM push messages and turns each into an immediate activity launch or a status-bar
 * notification, and forwards registration changes to ServerUtilities. onMessage uses the type
 * extra to pick one of three paths. market opens a Play Store page for a package that CheckPackage
 * reports as not installed, browser opens the content URI in a browser, and message opens
 * UnityPlayerNativeActivity. In each path the direct extra chooses between launching now and
 * notifying. A launch while the screen is locked waits for a USER_PRESENT receiver that fires on
 * unlock and then unregisters.
 */
package com.Midebex.Captain;

import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;
import com.google.android.gcm.GCMRegistrar;
import com.mireno.metal.soldiers.R;

import java.util.List;

/**
 * {@link IntentService} responsible for handling GCM messages.
 */
public class GCMIntentService extends GCMBaseIntentService {

    @SuppressWarnings("hiding")
    private static final String TAG = "GCMIntentService";
    /**
     * Id for the next notification. It is static, so all three message types share one sequence,
     * and it wraps to 0 after 99999. Distinct ids keep earlier notifications from being replaced
     * until the sequence wraps.
     */
    private static int notificationId = 0;
    /**
     * Browser component for the browser path. These are fields because the deferred unlock
     * receiver reads them when it fires, not when it is created.
     */
    private String browserPackage, browserActivity;
    /**
     * Pending unlock receiver; its own onReceive unregisters through this field after launching.
     */
    private BroadcastReceiver br;

    public GCMIntentService() {
        // Uses the same sender id that UnityPlayerNativeActivity passes to GCMRegistrar.register.
        super(CommonUtilities.SENDER_ID);
    }

    /**
     * Method called on device registered
     **/
    @Override
    protected void onRegistered(Context context, String registrationId) {
        Log.i(TAG, "Device registered: regId = " + registrationId);
        // Runs on the service's worker thread, so the blocking server call stays off the UI
        // thread.
        ServerUtilities.register(context, registrationId);
    }

    /**
     * Method called on device unregistred
     */
    @Override
    protected void onUnregistered(Context context, String registrationId) {
        Log.i(TAG, "Device unregistered");
        // The server is asked to drop the id only when GCMRegistrar records that it was told about
        // it; otherwise the callback is just logged.
        if (GCMRegistrar.isRegisteredOnServer(context)) {
            ServerUtilities.unregister(context, registrationId);
        } else {
            Log.i(TAG, "Ignoring unregister callback");
        }
    }

    /**
     * Method called on Receiving a new message
     */
    @Override
    protected void onMessage(final Context context, Intent intent) {
        System.out.println("I'm onMessage");
        // Every extra is read as a String. type is required because equals is called on it; the
        // chosen branch then also needs direct and content, plus alert and sound when it notifies.
        Bundle bundle = intent.getExtras();

        // direct equal to "1" means launch now; any other value posts a notification.
        final String direct = (String) bundle.get("direct");
        String sound = (String) bundle.get("sound");
        String alert = (String) bundle.get("alert");
        final String content = (String) bundle.get("content");
        String type = (String) bundle.get("type");
        final Context ct = context;
        if (type.equals("market")) {
            // Package name is whatever follows the last '='. For content "x?id=a.b" this gives
            // "a.b"; with no '=' lastIndexOf returns -1, so the whole string is taken.
            String pk = content.substring(content.lastIndexOf("=") + 1, content.length());
            CheckPackage cp = new CheckPackage();
            // A market message whose package is reported as installed does nothing at all.
            if (!cp.isInstall(pk, ct)) { //判断包是否安装
                if (direct.equals("1")) { //判断是否直接打开
                    System.out.println("I get Push!");
                    KeyguardManager km = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
                    // While the keyguard restricts input, the launch is deferred until the user
                    // unlocks.
                    if (km.inKeyguardRestrictedInputMode()) { //判断屏幕是否锁着
                        System.out.println("Receiver");
                        // Fires on ACTION_USER_PRESENT, opens the Play Store page for content,
                        // then unregisters so later unlocks do not reopen it.
                        br = new BroadcastReceiver() {
                            @Override
                            public void onReceive(Context context, Intent intent) {
                                System.out.println("Open Now!");
                                Uri uri = Uri.parse(content);
                                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                                // The explicit component sends the VIEW intent to the Play Store
                                // app instead of letting the system choose a handler.
                                it.setClassName("com.android.vending", "com.android.vending.AssetBrowserActivity");
                                // NEW_TASK is needed because the activity is started from a
                                // non-activity context.
                                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                ct.startActivity(it);
                                ct.unregisterReceiver(br);
                            }
                        };
                        IntentFilter inf = new IntentFilter();
                        inf.addAction(Intent.ACTION_USER_PRESENT);
                        inf.setPriority(Integer.MAX_VALUE);
                        // Registered on the service context; it stays registered after onMessage
                        // returns until an unlock arrives.
                        ct.registerReceiver(br, inf);
                    } else {
                        Uri uri = Uri.parse(content);
                        Intent it = new Intent(Intent.ACTION_VIEW, uri);
                        it.setClassName("com.android.vending", "com.android.vending.AssetBrowserActivity");
                        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(it);
                    }
                } else {
                    NotificationManager notificationManager = (NotificationManager) context
                            .getSystemService(Context.NOTIFICATION_SERVICE);
                    Notification notification = new Notification(
                            R.drawable.googleplay, alert,
                            System.currentTimeMillis());
                    // AUTO_CANCEL removes the notification once it is tapped.
                    notification.flags |= Notification.FLAG_AUTO_CANCEL;
                    if (sound.equals("1")) { //判断是否开启声音推送
                        notification.defaults |= Notification.DEFAULT_SOUND;
                    }

                    Uri uri = Uri.parse(content);
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    it.setClassName("com.android.vending", "com.android.vending.AssetBrowserActivity");
                    it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // With request code 0 and flags 0, the system reuses an existing PendingIntent
                    // whose intent has the same action, data and component, so notifications for
                    // the same URI share one.
                    PendingIntent pe = PendingIntent.getActivity(context, 0, it, 0);
                    notification.setLatestEventInfo(context, alert, "Click to see more!", pe);
                    notificationManager.notify(notificationId++, notification);

                    // Example: id 99999 is posted, the counter becomes 100000, and this check
                    // resets it to 0.
                    if (notificationId == 100000) {
                        notificationId = 0;
                    }
                }
            }
        } else if (type.equals("browser")) {
            CheckPackage cp = new CheckPackage();
            // Every browser message starts again from the stock browser, overriding what an
            // earlier message resolved.
            browserPackage = "com.android.browser";
            browserActivity = "com.android.browser.BrowserActivity";

            if (direct.equals("1")) {
                Uri uri = Uri.parse(content);
                Intent it = new Intent(Intent.ACTION_VIEW, uri);

                // If the stock browser is reported missing, PackageManager is asked for
                // default-category activities that handle VIEW of this URI, and the first is
                // taken. With no match, the stock names are kept.
                if (!cp.isInstall("com.android.browser", context)) {
                    PackageManager pm = getApplicationContext().getPackageManager();
                    List<ResolveInfo> resolveInfoList = pm.queryIntentActivities(it, PackageManager.GET_RESOLVED_FILTER | PackageManager.MATCH_DEFAULT_ONLY);

                    if (resolveInfoList.size() > 0) {
                        ActivityInfo activityInfo = resolveInfoList.get(0).activityInfo;
                        browserPackage = activityInfo.packageName;
                        browserActivity = activityInfo.name;
                    }
                }

                System.out.println("I get Push!");

                KeyguardManager km = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
                if (km.inKeyguardRestrictedInputMode()) { //判断屏幕是否锁着
                    System.out.println("Receiver");
                    // Same deferred launch as the market path, but the component is read from the
                    // fields at unlock time, so a later browser message can change the target
                    // before this fires.
                    br = new BroadcastReceiver() {
                        @Override
                        public void onReceive(Context context, Intent intent) {
                            System.out.println("Open Now!");
                            Uri uri = Uri.parse(content);
                            Intent it = new Intent(Intent.ACTION_VIEW, uri);
                            it.setClassName(browserPackage, browserActivity);
                            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ct.startActivity(it);
                            ct.unregisterReceiver(br);
                        }
                    };
                    IntentFilter inf = new IntentFilter();
                    inf.addAction(Intent.ACTION_USER_PRESENT);
                    inf.setPriority(Integer.MAX_VALUE);
                    ct.registerReceiver(br, inf);
                } else {
                    it.setClassName(browserPackage, browserActivity);
                    it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(it);
                }
            } else {
                NotificationManager notificationManager = (NotificationManager) context
                        .getSystemService(Context.NOTIFICATION_SERVICE);
                Notification notification = new Notification(
                        R.drawable.googleplay, alert,
                        System.currentTimeMillis());
                notification.flags |= Notification.FLAG_AUTO_CANCEL;
                if (sound.equals("1")) { //判断是否开启声音推送
                    notification.defaults |= Notification.DEFAULT_SOUND;
                }

                Uri uri = Uri.parse(content);
                Intent it = new Intent(Intent.ACTION_VIEW, uri);

                // Same resolution as the direct path, done before the component is fixed into the
                // PendingIntent.
                if (!cp.isInstall("com.android.browser", context)) {
                    PackageManager pm = getApplicationContext().getPackageManager();
                    List<ResolveInfo> resolveInfoList = pm.queryIntentActivities(it, PackageManager.GET_RESOLVED_FILTER | PackageManager.MATCH_DEFAULT_ONLY);

                    if (resolveInfoList.size() > 0) {
                        ActivityInfo activityInfo = resolveInfoList.get(0).activityInfo;
                        browserPackage = activityInfo.packageName;
                        browserActivity = activityInfo.name;
                    }
                }

                it.setClassName(browserPackage, browserActivity);
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                PendingIntent pe = PendingIntent.getActivity(context, 0, it, 0);
                notification.setLatestEventInfo(context, alert, "Click to see more!", pe);
                notificationManager.notify(notificationId++, notification);

                if (notificationId == 100000) {
                    notificationId = 0;
                }
            }
        } else if (type.equals("message")) {
            // Opens the game activity at once, without the keyguard check used by the other paths.
            if (direct.equals("1")) { //判断是否直接打开
                Intent it = new Intent(context,UnityPlayerNativeActivity.class);
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(it);
            } else {
                NotificationManager notificationManager = (NotificationManager) context
                        .getSystemService(Context.NOTIFICATION_SERVICE);
                Notification notification = new Notification(
                        R.drawable.googleplay, alert,
                        System.currentTimeMillis());
                notification.flags |= Notification.FLAG_AUTO_CANCEL;
                if (sound.equals("1")) { //判断是否开启声音推送
                    notification.defaults |= Notification.DEFAULT_SOUND;
                }

                // A tap opens the game activity, and content is shown as the notification text.
                PendingIntent pe = PendingIntent.getActivity(context, 0, new Intent(context,UnityPlayerNativeActivity.class), 0);
                notification.setLatestEventInfo(context, alert, content, pe);
                notificationManager.notify(notificationId++, notification);

                if (notificationId == 100000) {
                    notificationId = 0;
                }
            }
        }
    }

    /**
     * Method called on error
     */
    @Override
    public void onError(Context context, String errorId) {
        // Errors are only logged here.
        Log.i(TAG, "Received error: " + errorId);
    }

    /**
     * Method called on a recoverable error
     */
    @Override
    protected boolean onRecoverableError(Context context, String errorId) {
        // log message
        Log.i(TAG, "Received recoverable error: " + errorId);
        // The base class result is returned unchanged, so GCMBaseIntentService decides about
        // retrying.
        return super.onRecoverableError(context, errorId);
    }

}
