package com.Midebex.Captain;

/**
 * Constants shared by the push registration code.
 */
public final class CommonUtilities {
    // give your server registration url here
	static final String SERVER_URL = "http://push.appserver.example/reg.php?send_id=";
	
	// Google project id
	public static final String SENDER_ID = "YOUR_SENDER_ID"; 

	/**
	 * Tag used on log messages.
	 */
	static final String TAG = "GCMDemo";

	static final String APP_NAME = "z_Captain";

	
	/**
	 * Intent's extra that contains the message to be displayed.
	 */
	static final String EXTRA_MESSAGE = "message";

}
