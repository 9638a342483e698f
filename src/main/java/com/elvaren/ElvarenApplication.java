/*
 * Loads the native library mg20pbase when the process starts and logs how many milliseconds the
 * load took. On terminate it calls MiguSdk.exitApp.
 */
package com.elvaren;

import android.app.Application;
import android.util.Log;

import com.migu.sdk.api.MiguSdk;

import java.util.Calendar;

public class ElvarenApplication extends Application {

	@Override
	public void onCreate() {
		long startTime = Calendar.getInstance().getTimeInMillis();
		System.loadLibrary("mg20pbase");
		long loadTime = Calendar.getInstance().getTimeInMillis()-startTime ;
		Log.e("TIME_TEST", "加载示例公司so库时间:"+loadTime);
		
	}
	
	@Override
	public void onTerminate() {
		MiguSdk.exitApp(this);
	}

}
