/*
 * Builds a fixed list of ten sample Product records on the first call and returns that same list
 * on every later call. Each record's status is read through SPUtils only while the list is built,
 * so later changes to those stored values do not reach the cached list.
 */
package com.elvaren.util;

import android.content.Context;

import com.elvaren.bean.Product;
import com.elvaren.egc.util.SPUtils;

import java.util.ArrayList;

public class DataUtil {
	/**
	 * Filled lazily by getProducts and shared by all callers, and null until the first call.
	 */
	static ArrayList<Product> products;

	/**
	 * The context is used only on the first call, to read the stored statuses, and later calls
	 * ignore it.
	 */
	public static ArrayList<Product> getProducts(final Context context) {
		// Only a call that finds the field null builds the list, so the ten entries are added just
		// once while the class stays loaded.
		if (products==null) {
			products=new ArrayList<Product>();
			// 数据填充
			Product product1=new Product();
			product1.setCreateTime("2016-01-20 14:13:10");
			// setProductId must run before setPrnNo and setStatus, because both read getProductId.
			// Ids run 1 to 10 in list order, so a product sits at index id minus 1, and prices
			// rise with the id from 10 to 1500.
			product1.setProductId(1);
			product1.setProductName("说走就走(第68回)");
			product1.setProductPrice(10);
			product1.setPayCode("300008126001");
			product1.setProductType("[章回作品]");
			product1.setTradeOrder("20160121000001000210");
			// The status key is "pro" followed by the id, for example "pro1", and "0" is passed as
			// the last argument of SPUtils.getString.
			product1.setStatus(SPUtils.getString(context, "pro"+product1.getProductId(),"0"));
			// The PRN number is the fixed prefix with the id appended as text, so product 1 ends
			// in "1" and product 10 ends in "10", one character longer.
			product1.setPrnNo("PRN00000012016012100000012"+product1.getProductId());
			products.add(product1);
			
			
			Product product2=new Product();
			product2.setCreateTime("2016-01-10 16:12:09");
			product2.setProductId(2);
			product2.setProductName("品茗");
			product2.setPayCode("300008126002");
			product2.setProductPrice(100);
			product2.setProductType("[散文作品]");
			// The trade order and pay code are literal strings for each product and are not
			// derived from the id.
			product2.setTradeOrder("20160121000001000211");
			product2.setPrnNo("PRN00000012016012100000012"+product2.getProductId());
			product2.setStatus(SPUtils.getString(context, "pro"+product2.getProductId(),"0"));
			products.add(product2);
			
			Product product3=new Product();
			product3.setCreateTime("2016-01-07 10:25:09");
			product3.setProductId(3);
			product3.setProductName("大河上下");
			product3.setProductPrice(200);
			product3.setPayCode("300008126003");
			product3.setProductType("[图片作品]");
			product3.setTradeOrder("20160121000001000213");
			product3.setPrnNo("PRN00000012016012100000012"+product3.getProductId());
			product3.setStatus(SPUtils.getString(context, "pro"+product3.getProductId(),"0"));
			products.add(product3);
			
			Product product4=new Product();
			product4.setCreateTime("2016-12-22 05:10:02");
			product4.setProductId(4);
			product4.setProductName("大宋英雄");
			product4.setProductPrice(400);
			product4.setPayCode("300008126004");
			product4.setProductType("[小说首章]");
			product4.setTradeOrder("20160121000001000214");
			product4.setPrnNo("PRN00000012016012100000012"+product4.getProductId());
			product4.setStatus(SPUtils.getString(context, "pro"+product4.getProductId(),"0"));
			products.add(product4);
			
			Product product5=new Product();
			product5.setCreateTime("2016-01-20 15:11:01");
			product5.setProductId(5);
			product5.setPayCode("300008126005");
			product5.setProductName("火影新说");
			product5.setProductPrice(500);
			product5.setProductType("[漫画首章]");
			product5.setTradeOrder("20160121000001000215");
			product5.setPrnNo("PRN00000012016012100000012"+product5.getProductId());
			product5.setStatus(SPUtils.getString(context, "pro"+product5.getProductId(),"0"));
			products.add(product5);
			
			Product product6=new Product();
			product6.setCreateTime("2016-01-25 10:21:01");
			product6.setProductId(6);
			product6.setProductName("看，上帝来了");
			product6.setProductPrice(600);
			product6.setPayCode("300008126006");
			product6.setProductType("[短 视 频]");
			product6.setTradeOrder("20160121000001000216");
			product6.setPrnNo("PRN00000012016012100000012"+product6.getProductId());
			product6.setStatus(SPUtils.getString(context, "pro"+product6.getProductId(),"0"));
			products.add(product6);
			
			Product product7=new Product();
			product7.setCreateTime("2016-01-22 11:11:01");
			product7.setProductId(7);
			product7.setProductName("醉侠");
			product7.setProductPrice(800);
			product7.setPayCode("300008126007");
			product7.setProductType("[著作权合同备案]");
			product7.setTradeOrder("20160121000001000217");
			product7.setPrnNo("PRN00000012016012100000012"+product7.getProductId());
			product7.setStatus(SPUtils.getString(context, "pro"+product7.getProductId(),"0"));
			products.add(product7);
			
			Product product8=new Product();
			product8.setCreateTime("2016-01-23 10:31:01");
			product8.setProductId(8);
			product8.setProductName("万万没想到三（26）");
			product8.setProductPrice(1000);
			product8.setProductType("[长 视 频]");
			product8.setPayCode("300008126008");
			product8.setTradeOrder("20160121000001000218");
			product8.setPrnNo("PRN00000012016012100000012"+product8.getProductId());
			product8.setStatus(SPUtils.getString(context, "pro"+product8.getProductId(),"0"));
			products.add(product8);
			
			
			Product product9=new Product();
			product9.setCreateTime("2016-01-10 13:14:01");
			product9.setProductId(9);
			product9.setProductName("艺百家(APP)");
			product9.setProductPrice(1200);
			product9.setProductType("[软著预审备案]");
			product9.setPayCode("300008126009");
			product9.setTradeOrder("20160121000001000219");
			product9.setPrnNo("PRN00000012016012100000012"+product9.getProductId());
			product9.setStatus(SPUtils.getString(context, "pro"+product9.getProductId(),"0"));
			products.add(product9);
			
			// This is the last entry, so the finished list holds exactly ten products.
			Product product10=new Product();
			product10.setCreateTime("2016-01-09 10:11:01");
			product10.setProductId(10);
			product10.setProductName("欢喜冤家");
			product10.setProductPrice(1500);
			product10.setPayCode("300008126010");
			product10.setProductType("[电视剧首集]");
			product10.setTradeOrder("20160121000001000220");
			product10.setPrnNo("PRN00000012016012100000012"+product10.getProductId());
			product10.setStatus(SPUtils.getString(context, "pro"+product10.getProductId(),"0"));
			products.add(product10);
			
		}
		// The shared list itself is returned, so a caller that adds or removes items changes what
		// every later caller sees.
		return products;
	}
}
