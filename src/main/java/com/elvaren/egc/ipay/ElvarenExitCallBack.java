package com.elvaren.egc.ipay;

/**
 * 退出回调
 * 
 */
public interface ElvarenExitCallBack {

	/**
	* 退出
	*/
    void onConfirmExit();
}
