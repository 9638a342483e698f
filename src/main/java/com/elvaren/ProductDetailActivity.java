/*
 * Shows one product passed in by MyProductActivity and lets the user either pay to register it or
 * view its registration number. Registration state is stored through SPUtils under pro plus the
 * product id, where 0 or absent means unpaid and 1 means paid. A pay tap starts payTask on a new
 * thread to fetch an order id, which reaches the main thread through handler, where MiguSdk.pay
 * runs with payCallback. On success the flag becomes 1 and the button switches to the number
 * dialog. Channel and product ids for the order come from asset XML files read in onCreate.
 */
package com.elvaren;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elvaren.bean.Product;
import com.elvaren.egc.util.DeviceUtils;
import com.elvaren.egc.util.SPUtils;
import com.migu.sdk.api.MiguSdk;
import com.migu.sdk.api.PayCallBack;
import com.migusdk.miguplug.MiguPlugHandler;

import java.util.Date;

public class ProductDetailActivity extends Activity {

	/**返回*/
	private Button backButton;
	
	private AlertDialog confirmDialog;
	
	private TextView pay_price;
	private TextView product_content;
	private TextView product_time;
	private TextView product_order;
	private TextView product_name_hehe;
	private Product product;
	private TextView payBtn;
	private Dialog dialog = null;
	/**
	 * Both defaults are replaced in onCreate by values parsed from the asset files.
	 */
	private String channelId = "0000";
	private String productId = "YOUR_PRODUCT_ID";
	/**
	 * Time in milliseconds of the last accepted pay tap; taps within 2000 ms of it are refused.
	 */
	private long lastTime  = 0;//上次发起支付的时间
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_detail);
		payBtn = (TextView)findViewById(R.id.pay_btn_large);
		backButton = (Button)findViewById(R.id.left_btn);
		String content = FileUtil.readFromAssets(this, "Charge20.xml");
		String channel = FileUtil.readFromAssets(this, "CHANNEL/channel.xml");
		// The channel id is trimmed of surrounding whitespace, while productId below is used
		// exactly as read.
		channelId = DomManager.parseData(channel).find("channelId").getText().trim();
		Element payInfo = DomManager.parseData(content);
		Element prod = payInfo.find("productId");
		productId = prod.getText();
		Element itemList = payInfo.find("itemList");
		// Each item becomes itemId--itemName--itemSafeLevel--itemMethod, so item values 01, Gem, 1
		// and 2 give 01--Gem--1--2.
		String[] items = new String[itemList.getChildren().size()];
		int i = 0;
		for(Element item : itemList.getChildren())
		{
			items[i++] = item.get("itemId") + "--" + item.get("itemName") +
					"--" + item.get("itemSafeLevel") + "--" + item.get("itemMethod");
		}
		
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		pay_price = (TextView)findViewById(R.id.pay_price);
		product_content = (TextView)findViewById(R.id.product_content);
		product_time = (TextView)findViewById(R.id.product_time);
		product_order = (TextView)findViewById(R.id.product_order);
		product_name_hehe = (TextView)findViewById(R.id.product_name_hehe);
		//读取传入的作品信息
		product =(Product)getIntent().getSerializableExtra("product");
		pay_price.setText(SPUtils.moneyFormat(product.getProductPrice()));
		product_name_hehe.setText(product.getProductName());
		product_content.setText(product.getProductType()+"版权登记");
		product_time.setText(product.getCreateTime());
		product_order.setText(product.getTradeOrder());
		payBtn.setText("查看版号");
		// By default the button opens the number dialog; this is replaced below while the stored
		// flag still reads 0.
		payBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				createLoadingDialog(ProductDetailActivity.this);
			}
		});
		if(SPUtils.getString(this,"pro"+product.getProductId(),"0").equals("0")){
			payBtn.setText("版权登记");
			payBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// For example, a tap 1500 ms after the last accepted one only shows the toast,
					// while one after 2500 ms starts a new payTask. lastTime is set only on
					// acceptance, so refused taps do not extend the window.
					if((new Date().getTime()-lastTime)<=2000){
						Toast.makeText(ProductDetailActivity.this, "支付请求已处理，请稍后", Toast.LENGTH_SHORT).show();
					}else{
						new Thread(payTask).start();
						lastTime = new Date().getTime();
					}
				}
			});
		}
	}

	/**
	 * 功能：弹出显示版号的对话框
	 */
	private void createLoadingDialog(Context context) {
		// A new dialog is built only when none is showing, so repeated taps cannot stack dialogs;
		// once dismissed, the old one is replaced by a fresh instance.
		if(dialog==null||(!dialog.isShowing())){
			LayoutInflater inflater = LayoutInflater.from(context);
			RelativeLayout layout =(RelativeLayout)inflater.inflate(context.getResources().getIdentifier("dci_confirm_dialog", "layout", context.getPackageName()),null);
			dialog = new AlertDialog.Builder(context).create();
			// The dialog is shown before setContentView so the custom layout is not overwritten
			// when AlertDialog installs its own content.
			dialog.show();
			dialog.setCancelable(true);
			dialog.getWindow().setContentView(layout);
			WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();  
		    layoutParams.width = DeviceUtils.dip2px(context,260);
		    layoutParams.height= DeviceUtils.dip2px(context,140);
		    dialog.getWindow().setAttributes(layoutParams); 
		    TextView txt = (TextView)layout.findViewById(context.getResources().getIdentifier("alert_message", "id", context.getPackageName()));
		    txt.setText(product.getPrnNo());
		    Button btn = (Button) layout.findViewById(context.getResources().getIdentifier("cancel_btn", "id", context.getPackageName())); 
		    btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
		}
	}
	
	Runnable payTask = new Runnable(){
		@Override
		public void run() {
			MiguPlugHandler migu = new MiguPlugHandler();
			// getOrderId runs on the worker thread started by the pay button, and its result
			// travels to handler in the Message bundle under orderId.
			String orderId = migu.getOrderId(product.getPayCode(), productId, channelId);
			Message msg = new Message();
			Bundle data = new Bundle();
			data.putString("orderId", orderId);
			msg.setData(data);
			handler.sendMessage(msg);
		}
	};
	
	/**
	 * Created as a field while the activity is constructed on the main thread, so the no-argument
	 * Handler binds to that thread's Looper and handleMessage, with MiguSdk.pay, runs there.
	 */
	Handler handler = new Handler(){
		
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Bundle  data = msg.getData();
			String val = data.getString("orderId");
			// The price goes in as decimal text along with the product's pay code and trade order.
			MiguSdk.pay(ProductDetailActivity.this, val, product.getPayCode(), product.getProductPrice()+"", product.getTradeOrder(), null, payCallback);
		}
	};
	//支付回调
	PayCallBack.IPayCallback payCallback = new PayCallBack.IPayCallback() {
		
		@Override
		public void onResult(int resultCode, String itemIds, String msg) {
			// Code 1 is success, 2 is failure with msg appended, 3 is cancel, and anything else
			// gets a plain failure toast.
			switch(resultCode){
			case 1:
				Toast.makeText(ProductDetailActivity.this, product.getProductName()+"登记成功！", Toast.LENGTH_LONG).show();
				// Storing 1 means later openings of this screen keep the number-dialog action,
				// since onCreate installs the pay action only while the flag reads 0.
				SPUtils.saveString(ProductDetailActivity.this,"pro"+product.getProductId(),"1");
				payBtn.setText("查看版号");
				payBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						createLoadingDialog(ProductDetailActivity.this);
					}
				});
				break;
			case 2:
				String result = "购买道具：[" +  "]失败！" + msg;
				Toast.makeText(ProductDetailActivity.this, product.getProductName()+"登记失败！"+result, Toast.LENGTH_LONG).show();
				break;
			case 3:// 取消购买
				Toast.makeText(ProductDetailActivity.this, "对不起，你已经取消支付，登记失败！", Toast.LENGTH_LONG).show();
				break;
			default:
				Toast.makeText(ProductDetailActivity.this, product.getProductName()+"登记失败！", Toast.LENGTH_LONG).show();
			}
		}
	};
}
