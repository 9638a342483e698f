/*
 * Binds a list of Product beans to list rows, filling each row's name, formatted price, creation
 * time and type. The row button shows "registered" or "unregistered" depending on a per-product
 * value read through SPUtils. Tapping either the button or the whole row opens
 * ProductDetailActivity with the product passed as the "product" extra.
 */
package com.elvaren.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elvaren.ProductDetailActivity;
import com.elvaren.R;
import com.elvaren.bean.Product;
import com.elvaren.egc.util.SPUtils;
import com.elvaren.util.AsyncImageLoader;

import java.util.List;

/**
 * 展示产品
 */
public class ProductListAdapter extends BaseAdapter {
	private List<Product> myProducts;
	private Context context;
	private AsyncImageLoader loader = new AsyncImageLoader();

	public ProductListAdapter(Context context, List<Product> myProducts) {
		super();
		this.context = context;
		this.myProducts = myProducts;
	}

	@Override
	public int getCount() {
		return this.myProducts.size();
	}

	@Override
	public Object getItem(int arg0) {
		return myProducts.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// The position doubles as the row id, so ids follow list order rather than product
		// identity.
		return arg0;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup arg2) {

		final Product localProduct = myProducts.get(index);
		// A recycled convertView is reused as is; every field and listener below is reset on each
		// call, so no stale data survives recycling.
		if (convertView == null) {
			LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater.inflate(R.layout.product_list_item, null);
		}
		TextView btn = (TextView) convertView.findViewById(R.id.pay_btn);
		TextView tv1 = (TextView) convertView.findViewById(R.id.product_name);
		TextView tv2 = (TextView) convertView.findViewById(R.id.product_price);
		TextView tv3 = (TextView) convertView.findViewById(R.id.product_time);
		TextView tv4 = (TextView) convertView.findViewById(R.id.product_type);
		tv1.setText(localProduct.getProductName());
		tv2.setText("登记价格:" + SPUtils.moneyFormat(localProduct.getProductPrice()));
		// Keeps the first 11 characters; a shorter string throws StringIndexOutOfBoundsException.
		tv3.setText(localProduct.getCreateTime().substring(0, 11));
		tv4.setText(localProduct.getProductType());
		
		// 本地记录了该产品则视为已登记
		if(!SPUtils.getString(context, "pro"+localProduct.getProductId(), "0").equals("0")){
			btn.setText("已登记");
			btn.setBackgroundResource(R.drawable.elvaren_btn_pay_bg_gray);
		}else{
			btn.setText("未登记");
			btn.setBackgroundResource(R.drawable.elvaren_btn_pay_bg);
		}

		// The listener captures the final localProduct, so it opens the product of this row's
		// current position.
		btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ProductDetailActivity.class);
				intent.putExtra("product", localProduct);
				context.startActivity(intent);
			}
		});
		
		convertView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ProductDetailActivity.class);
				intent.putExtra("product", localProduct);
				context.startActivity(intent);
			}
		});

		return convertView;
	}

}
