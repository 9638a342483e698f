/*
 * Implements the channel proxy, where only login, logout and exit do work and the other callbacks
 * are empty. appInitialize stores the app credentials. login reads them, together with the saved
 * userId and access_token, and either runs a LoginTask in the background or opens LoginActivity.
 * logout notifies the user listener, reopens LoginActivity in cancel mode and clears the saved
 * userId. exit builds a custom exit dialog from host-package resources and reuses it on later
 * calls.
 */
package com.elvaren.egc.proxy;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvaren.egc.ElvarenFee;
import com.elvaren.egc.ipay.ElvarenExitCallBack;
import com.elvaren.egc.ipay.ElvarenFeeResultListener;
import com.elvaren.egc.task.LoginTask;
import com.elvaren.egc.ui.LoginActivity;
import com.elvaren.egc.util.SPUtils;

public class AliProxy extends BaseProxy{
	private Dialog exitDialog;
	/**
	 * These shadow the appId and appSecret of BaseProxy. appInitialize fills only these fields, so
	 * BaseProxy's setters and actionCount never see these values.
	 */
	private String appId,appSecret;
	private LoginTask task;

	@Override
	public void onCreate(Context context) {
	}

	@Override
	public void onStart(Context context) {
	}

	@Override
	public void onRestart(Context context) {
	}

	@Override
	public void onResume(Context context) {
	}

	@Override
	public void onPause(Context context) {
	}

	@Override
	public void initFeeInfo(Context context) {
	}

	@Override
	public void appInitialize(Context context, String appId,String appSecret) {
		this.appId = appId;
		this.appSecret = appSecret;
	}

	@Override
	public void pay(Context context,String weiyunCode,int unitNum, int payType,int price,
			String orderId, String gameUserId, String cpparams,int subscribe,
			ElvarenFeeResultListener payCallBack) {
	}

	@Override
	public void login(Context context,String cpParams) {
		String userId = SPUtils.getString(context, "userId", "");
		String accessToken = SPUtils.getString(context, "access_token", "");
		// Auto-login needs both stored values to be non-empty. A missing key reads as the empty
		// default, so a first run or a cleared userId sends the user to LoginActivity with the
		// credentials and cpParams as extras.
		if(userId.length()>0&&accessToken.length()>0){
			autoLogin(context,cpParams);
		}else{
			Intent it = new Intent(context,LoginActivity.class);
			it.putExtra("appId", appId);
			it.putExtra("appSecret", appSecret);
			it.putExtra("cpParams", cpParams);
			context.startActivity(it);
		}
	}

	@Override
	public void logout(Context context,String cpParams) {
		ElvarenFee.getInstance().getUserListener().onLogout(cpParams);
		Intent it = new Intent(context,LoginActivity.class);
		it.putExtra("cancel", true);
		it.putExtra("appId", appId);
		it.putExtra("appSecret", appSecret);
		it.putExtra("cpParams", cpParams);
		context.startActivity(it);
		// Only userId is cleared, and that is enough for the next login to take the LoginActivity
		// branch, even though access_token stays stored.
		SPUtils.saveString(context, "userId", "");
	}

	@Override
	public void unsubscribe(Context context,String paycode,String gameUserId,String orderId,
			ElvarenFeeResultListener payCallBack){
		
	}

	@Override
	public void queryOrder(Context context,String paycode,String orderId,
			ElvarenFeeResultListener payCallBack){
	}

	@Override
	public void onDestroy(Context context) {
	}

	@Override
	public void onStop(Context context) {
	}

	@Override
	public void appDestroy(Context context) {
	}

	@Override
	public void exit(Context context, final ElvarenExitCallBack exitCallBack) {
		// The cached dialog is shown again when it exists and is hidden. When it is null or
		// already showing, a new dialog is built and replaces the field.
		if(exitDialog!=null&&!exitDialog.isShowing()){
			exitDialog.show();
		}else{
			LayoutInflater inflate =LayoutInflater.from(context);
			// The layout and button ids are looked up by name in the host package, so
			// elvaren_exit_dialog, btn_cancel and btn_ok must exist there.
			LinearLayout layout=(LinearLayout) inflate.inflate(context.getResources().getIdentifier("elvaren_exit_dialog", "layout", context.getPackageName()), null);
			//创建自定义样式dialog
			exitDialog=new AlertDialog.Builder(context).create();
			// show must come before setContentView, because the AlertDialog installs its own
			// content when first shown and would replace the custom layout.
			exitDialog.show();
			exitDialog.getWindow().setContentView(layout);
			
			//设置对话框大小
			WindowManager.LayoutParams lp = exitDialog.getWindow().getAttributes();
			
			Rect rect = new Rect();
			//获取状态栏高度 
			View view = ((Activity) context).getWindow().getDecorView();  
			view.getWindowVisibleDisplayFrame(rect); 
			     
			int statusBar = rect.top; 
			//获取标题栏高度 
			int contentTop = ((Activity) context).getWindow().findViewById(android.R.id.content).getTop(); 
			int titleBar = contentTop - statusBar;
			lp.width=dip2px(context, 280);  
			lp.height=dip2px(context, 181);
			// A nonzero gap between the content top and the status bar means a title bar is
			// present. The dialog is then made larger, and the status bar height is added to its
			// height.
			if(titleBar != 0){
				lp.width = dip2px(context, 310);  
				lp.height = dip2px(context, 191) + statusBar;
			}
			
			exitDialog.getWindow().setAttributes(lp);
			TextView btnCancel = (TextView) layout.findViewById(context.getResources().getIdentifier("btn_cancel", "id", context.getPackageName()));
			btnCancel.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					exitDialog.dismiss();
				}
				
			});
			TextView btn_ok = (TextView) layout.findViewById(context.getResources().getIdentifier("btn_ok", "id", context.getPackageName()));
			btn_ok.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					exitDialog.dismiss();
					exitCallBack.onConfirmExit();
				}
				
			});
		}
	}
	
	public int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel. At density 1.5, 181 dp gives
		// 271.5 + 0.5 = 272 px.
		return (int) (dpValue * scale + 0.5f);
	}

	@Override
	public void onActivityResult(Context context, int requestCode,
			int resultCode, Intent data) {
	}

	@Override
	public boolean musicEnable() {
		return false;
	}

	@Override
	public void moreGame(Context context) {
	}
	
	@Override
	public void setUserDataExt(Context context, String ext){
		
	}
	
	private void autoLogin(Context context,String cpparams){
		task = new LoginTask(context,cpparams,appId,appSecret);
		// cpparams reaches the task twice: through the constructor and as the single execute
		// argument.
		task.execute(new String[] { cpparams });
	}
}
