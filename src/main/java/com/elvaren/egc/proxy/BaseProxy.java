/*
 * Shared base for channel proxies. The current order and user listener are kept in static fields,
 * so every proxy instance sees the same values, while app id, secret and channel are per instance.
 * actionCount reports a user action by posting a key-sorted parameter map in the background.
 */
package com.elvaren.egc.proxy;

import android.content.Context;

import com.elvaren.egc.bean.Order;
import com.elvaren.egc.ipay.ElvarenExitCallBack;
import com.elvaren.egc.ipay.ElvarenFeeInterface;
import com.elvaren.egc.ipay.ElvarenFeeResultListener;
import com.elvaren.egc.ipay.ElvarenUserListener;
import com.elvaren.egc.task.UserCountTask;
import com.elvaren.egc.util.DateUtils;
import com.elvaren.egc.util.MapUtils;

import java.util.TreeMap;

public abstract class BaseProxy implements ElvarenFeeInterface {

	static Order order = null;
	//用户回调
	static ElvarenUserListener userListener = null;
	
	protected String appId = "";
	/**
	 * Starts empty and is set only through setAppSecret. actionCount passes it to UserCountTask.
	 */
	private String appSecret= "";
	//渠道，默认1
	protected String channel="1"; 
	
	public static Order getOrder() {
		return order;
	}
	
	public static void setOrder(Order _order) {
		order = _order;
	}
	
	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	/**
	 * Although this is an instance method, it writes the static field shared by all proxies.
	 */
	public void setUserListener(ElvarenUserListener _userListener) {
		userListener = _userListener;
	}
	
	@Override
	public boolean actionCount(String action,Context context) {
		// The TreeMap keeps the parameters ordered by key.
		TreeMap<String,String> map = MapUtils.getBaseMap(context);
		map.put("option", action);
		map.put("optionTime", DateUtils.getNowShortTime());
		UserCountTask task = new UserCountTask(map,appSecret);
		task.execute(new String[]{""});
		// Returns true as soon as the task is started, without waiting for or checking the
		// report's outcome.
		return true;
	}
	
	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setAppSecret(String appSecret) {
		this.appSecret = appSecret;
	}

	@Override
	public abstract void appDestroy(Context context);

	@Override
	public abstract void appInitialize(Context context, String appId, String appSecret);

	@Override
	public abstract void exit(Context context, ElvarenExitCallBack exitCallBack);

	@Override
	public abstract void initFeeInfo(Context context);

	public abstract boolean musicEnable();

	@Override
	public abstract void queryOrder(Context context, String paycode, String orderId, ElvarenFeeResultListener payCallBack);
	
}
