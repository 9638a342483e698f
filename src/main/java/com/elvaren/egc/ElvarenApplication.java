/*
 * At application start, runs ElvarenFee.sdkInit, then loads the native mgpbase library.
 */
package com.elvaren.egc;

import android.app.Application;

public class ElvarenApplication extends Application{
	@Override
	public void onCreate() {
		super.onCreate();
		ElvarenFee.getInstance().sdkInit(this);
		System.loadLibrary("mgpbase");
	}
	

}
