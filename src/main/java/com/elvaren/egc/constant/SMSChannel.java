/*
 * Lists SMS billing channels by id and Chinese name; ids run 2 to 9, but TYYD (id 3) is declared
 * last, so ordinal() never matches the id.
 */
package com.elvaren.egc.constant;

public enum SMSChannel {

	BJYDZZYL(2,"北京移动掌中娱乐"),									   
	BESTPAY(4,"翼支付"),
	MIGUGAMEWEB(5,"咪咕游戏网页点播"),
	MIGUDDO(6,"咪咕动漫网页点播"),
	IDO(7,"IDO"),
	MIGUANIMMONTH(8,"咪咕动漫包月"),
	BESTPAY_WEB(9,"翼支付WEB支付"),
	TYYD(3,"天翼阅读")
	;
	
	
	
	
	private int mId;
	private String cnName;

	private SMSChannel(int id, String cnName) {
		mId = id;
		this.cnName = cnName;
	}
	
	public int getmId() {
		return mId;
	}

	public void setmId(int mId) {
		this.mId = mId;
	}

	
	public String getCnName() {
		return cnName;
	}

	public void setCnName(String cnName) {
		this.cnName = cnName;
	}


}
