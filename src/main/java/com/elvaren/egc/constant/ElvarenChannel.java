/*
 * Lists the distribution channels, each with an id from 10001 to 10010, a Chinese display name, a
 * short English name and a type; JIJW alone has type 0, all others 1.
 */
package com.elvaren.egc.constant;

public enum ElvarenChannel {

	JIJW(10001,"就爱就玩","9i9w",0),//自有渠道
	MM(10002,"MM商城","MM",1),
	AIYOUXI(10003,"电信爱游戏","Egame",1),
	BESTPAY(10004,"就爱就玩翼支付","BestPay",1),
	ANDGAME(10005,"和游戏","AndGame",1),
	WO(10006,"Wo商店","Wo",1),
	QIHU(10007,"360","QiHu",1),
	JIUYOU(10008,"九游","UC",1),
	QQ(10009,"应用宝","QQ",1),
	BAIDU(10010,"百度应用","Baidu",1),
	;

	private int mId;
	private String cnName;
	private String enName;
	private int type;


	private ElvarenChannel(int id, String cnName, String enName,int type){
		mId=id;
		this.enName=enName;
		this.cnName=cnName;
		this.type=type;
	}

	public int getmId() {
		return mId;
	}

	/**
	 * Enum constants are single shared instances, so this and the other setters change the value
	 * for every user in the process.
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

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}



}
