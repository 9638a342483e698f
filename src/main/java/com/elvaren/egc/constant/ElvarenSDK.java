/*
 * Lists the payment methods and store SDKs, each with an id from 1 to 12, a Chinese and an English
 * name, a res string that is empty for every entry, and a type of 1, 2 or 3.
 */
package com.elvaren.egc.constant;

public enum ElvarenSDK {
	
	/**
	 * Type 1 is held only by SMS; type 2 by AliPay and the last four entries; type 3 by WeiXin and
	 * the five store entries from MM to Wo.
	 */
	ALIPAY(1,"支付宝","AliPay","",2),
	SMS(2,"话费支付","SMS","",1),
	WeiXin(3,"微信","WeiXin","",3),
	MM(4,"MM商城","MM","",3),
	AIYOUXI(5,"电信爱游戏","Egame","",3),
	BESTPAY(6,"就爱就玩翼支付","BestPay","",3),
	ANDGAME(7,"和游戏","AndGame","",3),
	WO(8,"Wo商店","Wo","",3),
	
	QIHU(9,"360","QiHu","",2),
	JIUYOU(10,"九游","UC","",2),
	QQ(11,"应用宝","QQ","",2),
	BAIDU(12,"百度应用","Baidu","",2);


	private int mId;
	private String cnName;
	private String enName;
	private String res;
	private int type;

	/**
	 * Ids here (1 to 12) differ from ElvarenChannel ids for the same names; MM is 4 here but 10002
	 * there.
	 */
	private ElvarenSDK(int id, String cnName, String enName,String res,int type) {
		mId = id;
		this.enName = enName;
		this.cnName = cnName;
		this.res=res;
		this.type=type;
	}

	public int getmId() {
		return mId;
	}

	/**
	 * Each constant is one shared instance, so setting a value here changes it process-wide.
	 */
	public void setmId(int mId) {
		this.mId = mId;
	}

	public String getCnName() {
		return cnName;
	}

	public void setCnName(String cnName) {
		this.cnName = cnName;
	}

	public String getEnName() {
		return enName;
	}

	public void setEnName(String enName) {
		this.enName = enName;
	}

	public String getRes() {
		return res;
	}

	public void setRes(String res) {
		this.res = res;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
	



}
