/*
 * Subclass that inherits UnityPlayerNativeActivity's behavior without changes.
 */
package com.Midebex.Captain;

public class UnityPlayerActivity extends UnityPlayerNativeActivity {


}
