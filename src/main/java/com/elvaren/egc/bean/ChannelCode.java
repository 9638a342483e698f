package com.elvaren.egc.bean;

/**
 * This level is separate from the private level in PriorityBean, which has no accessor; getLevel
 * and setLevel only touch this field.
 */
public class ChannelCode extends PriorityBean{
	
	/**
	 * 计费渠道等级
	 */
	private int level;
	/**
	 * 是否需要上行
	 */
	private int confrim;
	
	/**
	 * 计费渠道
	 */
	private int channelId;
	
	/**
	 * 计费代码
	 */
	private String productCode;
	
	/**
	 * 上行的电话号码
	 */
	private String smsReveiver;
	/**
	 * 计费点ID
	 */
	private int payCodeId;
	private int cpId;
	
	private int productId;
	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}
	public int getConfrim() {
		return confrim;
	}

	public void setConfrim(int confrim) {
		this.confrim = confrim;
	}

	public int getChannelId() {
		return channelId;
	}

	public void setChannelId(int channelId) {
		this.channelId = channelId;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String getSmsReveiver() {
		return smsReveiver;
	}

	public void setSmsReveiver(String smsReveiver) {
		this.smsReveiver = smsReveiver;
	}
	public int getPayCodeId() {
		return payCodeId;
	}

	public void setPayCodeId(int payCodeId) {
		this.payCodeId = payCodeId;
	}

	/**
	 * Every field is set here; the argument order must match level, confrim, channelId,
	 * productCode, smsReveiver, payCodeId, cpId, productId.
	 */
	public ChannelCode(int level, int confrim, int channelId,
			String productCode, String smsReveiver, int payCodeId, int cpId, int productId) {
		super();
		this.level = level;
		this.confrim = confrim;
		this.channelId = channelId;
		this.productCode = productCode;
		this.smsReveiver = smsReveiver;
		this.payCodeId = payCodeId;
		this.cpId = cpId;
		this.productId = productId;
	}

	public int getCpId() {
		return cpId;
	}

	public void setCpId(int cpId) {
		this.cpId = cpId;
	}

	public int getProductId() {
		return productId;
	}

	public void setProductId(int productId) {
		this.productId = productId;
	}
	
}
