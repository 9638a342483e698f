/*
 * Static facade an app calls for SDK start-up, login, payment and lifecycle events. appInit must
 * run first: it reads the channel from manifest meta-data, stores the app id and secret, starts
 * InitSDKTask when the network is up, and builds the ElvarenProxy that every later call delegates
 * to. Almost all state is static, so every ElvarenFee instance shares the same proxy, ids,
 * listener and SDK list; only the last built order is per instance. Payments build an Order, hand
 * it to BaseProxy, reject an empty callBackInfo, and otherwise pass the request to the proxy.
 */
package com.elvaren.egc;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.elvaren.egc.bean.Order;
import com.elvaren.egc.bean.PayParams;
import com.elvaren.egc.bean.PaySDK;
import com.elvaren.egc.ipay.ElvarenExitCallBack;
import com.elvaren.egc.ipay.ElvarenFeeResultListener;
import com.elvaren.egc.ipay.ElvarenUserListener;
import com.elvaren.egc.proxy.BaseProxy;
import com.elvaren.egc.proxy.ElvarenProxy;
import com.elvaren.egc.task.InitSDKTask;
import com.elvaren.egc.util.AppUtils;
import com.elvaren.egc.util.DateUtils;
import com.elvaren.egc.util.DeviceUtils;
import com.elvaren.egc.util.HttpUtils;
import com.elvaren.egc.util.SPUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ElvarenFee {
	private static ElvarenFee elvarenFee = null;
	/**
	 * Null until appInit assigns it; the delegating methods dereference it, so calling them before
	 * appInit throws NullPointerException.
	 */
	private static BaseProxy proxy = null;   
	private static String appId = null;
	private static String appKey = null ;
	private static String channel = null;  
	private static ElvarenUserListener listener = null;
	private static List<PaySDK> sdks = new ArrayList<PaySDK>();
	/**
	 * Never reassigned in this class; both direct pay overloads pass it to getOrder as the goods
	 * count.
	 */
	private static int payType = 3; 
	/**
	 * Replaced by every pay call, including calls that are then rejected for an empty
	 * callBackInfo.
	 */
	private Order order;

	private ElvarenFee(){
		
	}
	
	public void sdkInit(Context context) {
	}

	public void setAppId(String _appId) {
		appId = _appId;
	} 

	public void setAppSecret(String appSecret) {
		appKey = appSecret;
	} 
	
	public static ElvarenFee getInstance() {
		return elvarenFee == null ? new ElvarenFee() : elvarenFee;
	}
	
	/**
	 * 初始化SDK。
	 * @param context
	 * @param _appId
	 * @param _appSecret
	 */
	public void appInit(Context context,String _appId,String _appSecret) {
		channel = SPUtils.getMetaDataValue("ELVAREN_APP_CHANNEL", context);
		ElvarenFee.appId = _appId;
		appKey = _appSecret;

		// 获取APP标识信息
		AppUtils.initAPPInfo(context);

		// 初始化系统信息
		DeviceUtils.init(context);

		// 初始化SDK
		if (HttpUtils.isNetworkAvailable(context)) {
			// Runs only when the network is available; otherwise only a toast is shown, yet the
			// proxy below is still built and configured.
			new InitSDKTask(context, appId, appKey, sdks)
					.execute("");
		} else {
			Toast.makeText(context, "网络不可用", Toast.LENGTH_SHORT).show();
		}

		proxy = new ElvarenProxy();
		proxy.setAppId(appId);
		proxy.setAppSecret(appKey);
		// Concatenating with "" turns a null channel into the text "null" instead of passing null.
		proxy.setChannel(channel + "");
		proxy.appInitialize(context, appId, appKey);
		proxy.actionCount("appinit", context);
	}
	
	/**
	 * APP主动销毁时调用
	 * @param context
	 */
	public void appDestroy(Context context){
		// Counts the action before the proxy tears down, the reverse of onDestroy, which counts
		// afterwards.
		actionCount("appDestroy", context);
		proxy.appDestroy(context);
	}
	
	/**
	 * 退出时调用
	 * @param context
	 * @param exitCallBack
	 */
	public void exit(Context context, ElvarenExitCallBack exitCallBack){
		actionCount("exit", context);
		proxy.exit(context, exitCallBack);
	}

	/**
	 * 设置用户登陆监听器.
	 * @param _listener
	 */
	public void setUserListener(ElvarenUserListener _listener) {
		listener = _listener;
	}
	
	/**
	 * 用户登录.
	 * @param context
	 */
	public void login(Context context,String cpParams) {
		actionCount("login", context);
		// With no listener set, only the action is counted. The listener is pushed to the proxy on
		// every call, so one set after appInit still reaches it.
		if (listener != null) {
			proxy.setUserListener(listener);
			proxy.login(context,cpParams);
		}
	}
	
	
	/**
	 * 用户注销.
	 * @param context
	 */
	public void logout(Context context,String cpParams) {
		actionCount("logout", context);
		if (listener != null) {
			proxy.setUserListener(listener);
			proxy.logout(context,cpParams);
		}

	}

	/**
	 * 计费方法，参数通过Map传入.
	 */
	public void pay(Context context, Map<String, String> map, ElvarenFeeResultListener payCallBack){
		// Integer.parseInt throws NumberFormatException if the fee or payType entry is missing or
		// not an integer, before any order is built; e.g. "600" gives 600.
		int fee = Integer.parseInt(map.get(PayParams.ELVAREN_PAY_FEE));
		String productName = map.get(PayParams.ELVAREN_PAY_PRODUCT_NAME);
		String callBackInfo = map.get(PayParams.ELVAREN_PAY_CALLBACKINFO);
		String goodsCode = map.get(PayParams.ELVAREN_PAY_CODE);
		// This local shadows the static payType and is forwarded as the all argument with isBreak
		// 0; the order's goods count still comes from the static field.
		int payType = Integer.parseInt(map.get(PayParams.ELVAREN_PAY_TYPE));
		pay(context,  fee,productName,callBackInfo,goodsCode,payType,0,payCallBack);
	}
	
	/**
	 * 计费方法
	 * 
	 * @param context
	 * @param fee
	 * @param productName
	 * @param callBackInfo
	 * @param goodsCode
	 * @param payCallBack
	 */
	public void pay(Context context, int fee,String productName,String callBackInfo,String goodsCode,
			ElvarenFeeResultListener payCallBack) {
		
		// A time-based id from DateUtils, reused for the order, the failure callback and the proxy
		// call.
		String orderId = DateUtils.getNowShortTime();
		order = getOrder(callBackInfo, productName,payType, fee,goodsCode,orderId);
		// The order reaches BaseProxy before the callBackInfo check, so a rejected call still
		// replaces the order BaseProxy holds.
		BaseProxy.setOrder(order);
		
		//判断个性化信息是否存在
		if(callBackInfo == null || callBackInfo.trim().length() == 0) {
			// Reached for null, empty or whitespace-only callBackInfo ("  " trims to length 0);
			// the listener gets code -200 and the proxy is never called.
			Toast.makeText(context, "网络不可用", Toast.LENGTH_SHORT).show();
			payCallBack.elvarenFeeFailed(orderId, "callbackInfo 不能为空", -200);
			return;
		}
		// Same request as the eight-argument overload with all and isBreak both 0.
		proxy.pay(context,goodsCode,1,0, fee,orderId, productName, callBackInfo, 0, payCallBack);	
	}
	
	
	/**
	 * 计费方法
	 * 
	 * @param context
	 * @param fee
	 * @param productName
	 * @param callBackInfo
	 * @param goodsCode
	 * @param all
	 * @param isBreak
	 * @param payCallBack
	 */
	public void pay(Context context, int fee,String productName,String callBackInfo,String goodsCode,int all,int isBreak,
			ElvarenFeeResultListener payCallBack) {
		
		String orderId = DateUtils.getNowShortTime();
		order = getOrder(callBackInfo, productName,payType, fee,goodsCode,orderId);
		BaseProxy.setOrder(order);
		
		//判断个性化信息是否存在
		if(callBackInfo == null || callBackInfo.trim().length() == 0) {
			Toast.makeText(context, "网络不可用", Toast.LENGTH_SHORT).show();
			payCallBack.elvarenFeeFailed(orderId, "callbackInfo 不能为空", -200);
			return;
		}
		// all and isBreak pass to the proxy unchanged; every step before this matches the
		// five-argument overload.
		proxy.pay(context,goodsCode,1,all, fee,orderId, productName, callBackInfo, isBreak, payCallBack);	
	}
	
	
	/**
	 * Each lifecycle hook forwards one-to-one to the proxy, so each needs appInit to have run.
	 */
	public void onCreate(Context context){
		proxy.onCreate(context);
	}
	
	public void onRestart(Context context){
		proxy.onRestart(context);
	}
	public void onResume(Context context){
		proxy.onResume(context);
	}
	public void onStart(Context context){
		proxy.onStart(context);
	}
	public void onDestroy(Context context){
		proxy.onDestroy(context);
		// Counted after the proxy's own onDestroy has run.
		actionCount("onDestroy", context);
	}
	public void onStop(Context context){
		proxy.onStop(context);
	}
	
	/**
	 * Action 统计
	 */
	private void actionCount(String action, Context context) {
		proxy.actionCount(action, context);
	}
	
	public void unsubscribe(Context context,String paycode,String gameUserId,String orderId,ElvarenFeeResultListener payCallBack){
		 proxy.unsubscribe(context, paycode, gameUserId, orderId, payCallBack);
	}
	
	public void queryOrder(Context context,String paycode,String orderId,ElvarenFeeResultListener payCallBack){
		 proxy.queryOrder(context, paycode, orderId, payCallBack);
	}
	
	public void setUserDataExt(Context context,String objExt){
		 proxy.setUserDataExt(context, objExt);
	}
	
	/**
	 * unitCount becomes the goods number and unitPrice the unit price; with the static payType 3
	 * and fee 600, the order holds goods number 3 at unit price 600.
	 */
	private Order getOrder(String callBackInfo, String itemName, int unitCount,
			int unitPrice, String goodsCode,String orderId) {
		Order order = new Order();
		order.setCpInfo(callBackInfo);
		order.setGoodsName(itemName);
		order.setGoodsNum(unitCount);
		order.setUnitPrice(unitPrice);
		order.setGoodsId(goodsCode);
		order.setOrderId(orderId);
		return order;
	}
	
	public void onPause(Context context) {
		proxy.onPause(context) ;
	}

	public void onActivityResult(Context context, int requestCode, int resultCode, Intent data){
		proxy.onActivityResult(context, requestCode, resultCode, data);
	}

	public void moreGame(Context context) {
		proxy.moreGame(context);
	}

	/**
	 * Null until appInit reads the channel meta-data.
	 */
	public String getChannelId() {
		return channel;
	}

	public ElvarenUserListener getUserListener() {
		return listener;
	}
	
	public String getAppId() {
		return appId;
	}

	/**
	 * Returns the same list instance given to InitSDKTask, not a copy, so callers see and can
	 * change the shared list.
	 */
	public static List<PaySDK> getSdks() {
		return sdks;
	}
}
