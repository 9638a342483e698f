package com.elvaren.egc.bean;

/**
 * 计费渠道Bean
 */
public class PriorityBean {
	
	/**
	 * 计费渠道等级
	 */
	private int level;
}
