package com.elvaren.egc.task;

import android.os.AsyncTask;

import com.elvaren.egc.util.ApiUtils;

import java.util.TreeMap;

public class UserCountTask extends AsyncTask<String, String, String> {
	private TreeMap<String, String> params;
	private String appSecret;

	public UserCountTask(TreeMap<String, String> params, String appSecret) {
		this.params = params;
		this.appSecret = appSecret;
	}

	@Override
	protected String doInBackground(String... params) {
		try {
			if (ApiUtils.logApi(this.params, appSecret)) {
				return "succ";
			} else {
				return "fail";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "fail";

	}

	@Override
	protected void onPostExecute(String result) {
	
		super.onPostExecute(result);
	}

}
