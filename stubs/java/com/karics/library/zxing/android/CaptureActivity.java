/*
 * Stand-in for the QR code scanner's activity (it needs a camera, a device): a plain Activity.
 * The scan result, extra "codedContent", is what the host hands back to the caller.
 */
package com.karics.library.zxing.android;

import android.app.Activity;

public class CaptureActivity extends Activity {
}
