package com.elvaren.egc.ipay;

import android.content.Context;
import android.content.Intent;

/**
 * 计费SDK接口
 * 
 */

public interface ElvarenFeeInterface {
	
	/**
	 * 应用初始化
	 * @param context
	 * @param appId 应用id
	 * @param appKey 应用密钥
	 */
	public void appInitialize(Context context,String appId,String appKey);
	
	/**
	 * 应用销毁
	 * @param context
	 */
	public void appDestroy(Context context);
	/**
	 * 支付
	 * @param context
	 * @param center  	计费中心
	 * @param count     充值数量
	 * @param value          	充值面值   
	 * @param id                         充值商品的id
	 * @param txid                     充值交易*ID 由开发者自己维护
	 * @param notifyURL              成功后的回调网址
	 * @param returnURL             返回网址
	 * @param vtype     类型
	 * @param listener  结果回调
	 */
	public void pay(Context context, String center, int count, int value,
			int id, String txid, String notifyURL, String returnURL, int vtype, ElvarenFeeResultListener listener);
	
	/**
	 * 交易查询
	 * @param context
	 * @param center 计费中心
	 * @param transactionId 支付交易ID
	 * @param listener 结果回调
	 */
	public void queryOrder(Context context, String center, String transactionId, ElvarenFeeResultListener listener);
	
	/**
	 * 登录用户账号
	 * @param context
	 * @param cpInfo 游戏cp信息
	 */
	public void login(Context context, String cpInfo);
	/**
	 * 注销用户账号
	 * @param context
	 * @param cpInfo 游戏cp信息
	 */
	public void logout(Context context, String cpInfo);
	
	/**
	 * 设置用户额外信息，预留参数
	 * @param context
	 * @param cpInfo
	 */
	public void setUserDataExt(Context context, String cpInfo);
	
    /**
     * 开启计费模块SDK
     * @param context
     */
    public void onStart(Context context);
    
    /**
     * 停止计费模块SDK
     * @param context
     */
    public void onStop(Context context);
    
    /**
     * 重启计费模块SDK
     * @param context
     */
    public void onRestart(Context context);
    
    /**
     * 恢复计费模块SDK
     * @param context
     */
    public void onResume(Context context);
    
    /**
     * pause 计费模块SDK
     * @param context
     */
    public void onPause(Context context);
    
    /**
     * 关闭计费模块SDK
     * @param context
     */
    public void onDestroy(Context context);
    
    /**
     * activity onCreate
     * @param context
     */
    public void onCreate(Context context);

    /**
     * Takes the same requestCode, resultCode and data an Activity receives, plus the Context.
     */
    public void onActivityResult(Context context, int requestCode, int resultCode, Intent data);

    
    /**
     * 游戏更多应用
     * @param context
     */
    public void moreGame(Context context);
    
    /**
     * Unlike the other methods here, the key comes before the Context.
     */
    public boolean actionCount(String key, Context context);

    /**
     * Leaving is reported through elvarenExitCallBack.onConfirmExit, which carries no arguments.
     */
    public void exit(Context context, ElvarenExitCallBack elvarenExitCallBack);

    /**
     * No listener is passed, so callers get no result from this call.
     */
    public void initFeeInfo(Context context);
    
    
    /**
     * Outcome comes through listener, the same callback type used by pay and queryOrder.
     */
    public void unsubscribe(Context context,String productId,String serviceId,String transactionID,ElvarenFeeResultListener listener);
    
}
