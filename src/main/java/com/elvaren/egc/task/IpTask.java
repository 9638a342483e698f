package com.elvaren.egc.task;

import android.os.AsyncTask;

import com.elvaren.egc.util.ApiUtils;
import com.elvaren.egc.util.DeviceUtils;

public class IpTask extends AsyncTask<String, Void, String> {

	@Override
	protected String doInBackground(String... params) {
		DeviceUtils.setIp(ApiUtils.GetNetIp());
		return null;
	}

}
