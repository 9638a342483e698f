/*
 * Shows a demo screen that starts the ElvarenFee SDK, listens for its login events and drives
 * payments either from a button with fixed values or from scanned QR codes. Scans run in
 * CaptureActivity and return through onActivityResult, where text starting with EGC_ is split on
 * underscores into the amount and the two strings passed to the same pay call. Both pay paths
 * report success, failure or cancel only through toasts and log lines in their result listeners.
 * The SDK is set up with appInit in onCreate and released with appDestroy in onDestroy, so every
 * pay call falls between those two. moneyFormat and showAlertConfirm build a purchase-confirmation
 * dialog sized to the host window.
 */
package com.elvaren;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elvaren.egc.ElvarenFee;
import com.elvaren.egc.bean.ChannelCode;
import com.elvaren.egc.bean.ElvarenUser;
import com.elvaren.egc.ipay.ElvarenFeeResultListener;
import com.elvaren.egc.ipay.ElvarenUserListener;
import com.elvaren.egc.util.DeviceUtils;
import com.karics.library.zxing.android.CaptureActivity;

public class MainActivity extends Activity {
	
	private static String TAG = "MainActivity";
	
	private Button button1 ;
	private Button button2 ;
	private Button button3 ;
	private Button button4 ;
	
	/**
	 * Kept in a field so the cancel and OK listeners built in showAlertConfirm can close the
	 * dialog; each call to showAlertConfirm replaces it with a new instance.
	 */
	private Dialog confirmDialog;
	
	TextView textView1 ;
	TextView textView2 ;
	TextView textView3 ;
	TextView textView4 ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		textView1 = (TextView) findViewById(R.id.editText1);
		textView2 = (TextView) findViewById(R.id.editText2);
		textView3 = (TextView) findViewById(R.id.editText3);
		textView4 = (TextView) findViewById(R.id.editText4);
		
		  // 初始化SDK环境
		
		  //第一个参数为 Context类型，即调用该方法的上下文； 第二个参数为 应用Id；第三个参数为appKey
		  ElvarenFee.getInstance().appInit(this, "YOUR_APP_ID", "YOUR_APP_KEY");
		  
		  // 设置登录监听 --- ElvarenUserListener 
		  ElvarenFee.getInstance().setUserListener(new ElvarenUserListener() {
			
			@Override
			public void onLoginSuccess(ElvarenUser user, String params) {
				// The account id and token go into two long toasts, which Android queues and shows
				// one after the other.
				Log.e(TAG, "onLoginSuccess ");
				Toast.makeText(MainActivity.this, user.getAccountId(), Toast.LENGTH_LONG).show();
				Toast.makeText(MainActivity.this, user.getToken(), Toast.LENGTH_LONG).show();
			}
			
			@Override
			public void onLoginFailed(String reason, String customParams) {
				Log.e(TAG, "onLoginFailed ");
			}
			
			@Override
			public void onLogout(String params) {
				Log.e(TAG, "onLogout ");
			}
		});
		  
		  // 直接计费
			button1   = (Button)this.findViewById(R.id.button1);
			button1.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The outcome arrives only through one of the three listener methods below,
					// and each of them just reports it on screen.
					ElvarenFee.getInstance().pay(MainActivity.this, 1, "测试1元","1234566484884", "", new ElvarenFeeResultListener() {
			            @Override
			            public void elvarenFeeSucceed(int amount, String callbackInfo) {
			            	Toast.makeText(MainActivity.this, "elvarenFeeSucceed "+ amount + " ----- "+callbackInfo, Toast.LENGTH_SHORT).show();
			            }
						
						@Override
						public void elvarenFeeFailed(String orderId, String resultInfo, int resultCode) {
							Log.e(TAG, "elvarenFeeFailed "+ resultCode + " ----- "+resultInfo);
							Toast.makeText(MainActivity.this, "elvarenFeeFailed "+ resultCode + " ----- "+resultInfo, Toast.LENGTH_SHORT).show();
						}
						
						@Override
						public void elvarenFeeCancel(String orderId, String resultInfo, int resultCode) {
							Toast.makeText(MainActivity.this, "elvarenFeeCancel "+ resultCode + " ----- "+resultInfo, Toast.LENGTH_SHORT).show();
						}
				    });
				}
			});
			
	
			button2   = (Button)this.findViewById(R.id.button2);
			button2.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
				}
			});
			
			button3 = (Button)this.findViewById(R.id.button3);
			button3.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// The request code lets onActivityResult pick out this scan's result, and the
					// decoded text is read back from the returned Intent under
					// DECODED_CONTENT_KEY.
					Intent intent = new Intent(MainActivity.this, CaptureActivity.class);
					startActivityForResult(intent, REQUEST_CODE_SCAN);
				}
			});
			
			button4 = (Button)this.findViewById(R.id.button4);
			button4.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(MainActivity.this, GameActivity.class);
					startActivity(intent);
				}
			});
	}
	
	@Override
	protected void onDestroy() {
		//在退出程序的时候调用
		  ElvarenFee.getInstance().appDestroy(this);
		// Pairs with appInit in onCreate, handing the SDK the same activity as context.
		super.onDestroy();
	}
	
    /**
     * Passed to startActivityForResult by button3 and matched in onActivityResult; results with
     * any other request code are ignored there.
     */
    private static final int REQUEST_CODE_SCAN = 0x0000;
    /**
     * Extra names for the scan result; only the content key is read here.
     */
    private static final String DECODED_CONTENT_KEY = "codedContent";
    private static final String DECODED_BITMAP_KEY = "codedBitmap";
    /**
     * 扫码结果返回
     */
	 @Override
	    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	        super.onActivityResult(requestCode, resultCode, data);

	        //处理扫描结果
	        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
	            // A successful scan that returns no Intent does nothing.
	            if (null != data) {

	                String content = data.getStringExtra(DECODED_CONTENT_KEY);
	                if(content.startsWith("http://")){
	                	
	                }else if(content.startsWith("EGC_")){
	                	// For example, EGC_100_Gem_A1_x splits into five parts, so length 5 > 4
	                	// and pay gets 100, Gem and A1, while parts after the fourth are ignored.
	                	// With only four parts the format-error toast shows instead. An underscore
	                	// inside a value also splits it, and a non-numeric second part makes
	                	// Integer.parseInt throw NumberFormatException.
	                	String [] arr = content.split("_");
	                	if(arr.length > 4)
	                		ElvarenFee.getInstance().pay(MainActivity.this, Integer.parseInt(arr[1]),  arr[2],arr[3],  "", new ElvarenFeeResultListener() {
	   			            @Override
	   			            public void elvarenFeeSucceed(int amount, String callbackInfo) {
	   			            	Toast.makeText(MainActivity.this, "elvarenFeeSucceed "+ amount + " ----- "+callbackInfo, Toast.LENGTH_SHORT).show();
	   			            }
	   						
	   						@Override
	   						public void elvarenFeeFailed(String orderId, String resultInfo, int resultCode) {
	   							Log.e(TAG, "elvarenFeeFailed "+ resultCode + " ----- "+resultInfo);
	   							Toast.makeText(MainActivity.this, "elvarenFeeFailed "+ resultCode + " ----- "+resultInfo, Toast.LENGTH_SHORT).show();
	   						}
	   						
	   						@Override
	   						public void elvarenFeeCancel(String orderId, String resultInfo, int resultCode) {
	   							Toast.makeText(MainActivity.this, "elvarenFeeCancel "+ resultCode + " ----- "+resultInfo, Toast.LENGTH_SHORT).show();
	   						}
	   				    });
	                	else
	                		Toast.makeText(this, "二维码格式有误！！！！ ", Toast.LENGTH_SHORT).show();
	                }else{
	                	Toast.makeText(this, "二维码内容 : "+content, Toast.LENGTH_SHORT).show();
	                }
	            }
	        }
	    }
	
	/**
	 * Turns an amount in hundredths into a two-decimal string: 1205 gives yuan 12 and fen 5,
	 * padded to 05, so 12.05元; 1230 gives 12.30元.
	 */
	private String moneyFormat(int price) {
		int yuan = price/100;
		int fen = price%100;
		String fenStr = "";
		if(fen<10)
			fenStr = "0"+fen;
		else if(fen<100)
			fenStr = fen+"";

		return yuan+"."+fenStr+"元";
	}
	
	/**
	 * 功能：展示确认框
	 */
	private void showAlertConfirm(final Context context,final ChannelCode code,final int price,final String name,final String callBackInfo,final String sign,final ElvarenFeeResultListener payCallBack) {
		LayoutInflater inflater = LayoutInflater.from(context);
		// Layout and view ids are looked up by name at run time in the given context's package;
		// getIdentifier returns 0 when a name is not found.
		RelativeLayout layout =(RelativeLayout)inflater.inflate(context.getResources().getIdentifier("elvaren_confirm_dialog", "layout", context.getPackageName()),null);
		confirmDialog = new AlertDialog.Builder(context).create();
		// setContentView comes after show() because AlertDialog installs its own content when
		// first shown, which would overwrite a layout set earlier.
		confirmDialog.show();
		confirmDialog.getWindow().setContentView(layout);
		TextView alert_message = (TextView) layout.findViewById(context.getResources().getIdentifier("alert_message", "id", context.getPackageName()));
		alert_message.setText("亲爱的用户，您将话费"+moneyFormat(price)+"购买"+name+"，费用通过短信代收，确认购买吗？");
		WindowManager.LayoutParams lp = confirmDialog.getWindow().getAttributes();  
	    Rect frame = new Rect();  
	    ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);  
	    // frame.top is the space above the visible frame, the status bar, so the content view's
	    // top minus it gives the title bar height.
	    int statusBarHeight = frame.top;  
	    int contentTop = ((Activity) context).getWindow().findViewById(android.R.id.content).getTop();  
	    //标题栏的高度
	    int titleBarHeight = contentTop - statusBarHeight;  
	    lp.width = DeviceUtils.dip2px(context,280);
	    lp.height = DeviceUtils.dip2px(context,181);
	    // With no title bar the dialog stays 280 by 181 dp. With one, it becomes 310 dp wide and
	    // 191 dp tall, converted by dip2px, plus the status bar height, which is already in
	    // pixels.
	    if (titleBarHeight == 0){
	    }else{
	    	lp.width = DeviceUtils.dip2px(context,310);
	    	lp.height= DeviceUtils.dip2px(context,191)+statusBarHeight;
	   	}
	    // The changed width and height take effect only once the attributes are written back to
	    // the window.
	    confirmDialog.getWindow().setAttributes(lp);  
		TextView btnCancel = (TextView) layout.findViewById(context.getResources().getIdentifier("btn_cancel", "id", context.getPackageName())); 
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				confirmDialog.dismiss();
				
			}
		});
		TextView btn_ok = (TextView) layout.findViewById(context.getResources().getIdentifier("btn_ok", "id", context.getPackageName())); 
		btn_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				confirmDialog.dismiss();
			}
		});
	}
}
