package com.Midebex.Captain;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Tells whether a package is installed on the device.
 */
public class CheckPackage {

    public boolean isInstall(String packageName, Context context) {
        try {
            // A missing package throws NameNotFoundException; flags 0 asks for no extra details.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
