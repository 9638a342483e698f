/*
 * Lists the user's products from DataUtil in a ListView and opens ProductDetailActivity for the
 * tapped item, passing it as the serializable extra product. The list is loaded once in
 * initScreen, which onCreate calls. onResume then rebuilds the adapter from that same list, so the
 * adapter is set twice on first launch, and later resumes show the list as loaded at creation.
 */
package com.elvaren;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.elvaren.adapter.ProductListAdapter;
import com.elvaren.bean.Product;
import com.elvaren.util.DataUtil;

import java.util.ArrayList;
import java.util.List;

/**我的作品*/
public class MyProductActivity extends Activity{
	
	private List<Product> myProducts =new ArrayList<Product>();
   /**作品列表*/
	private ListView listview;
	/**标题*/
	private TextView title_txt;
	/**返回*/
	private Button backButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_list);
		backButton = (Button)findViewById(R.id.left_btn);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		initScreen();
	}

	public void initScreen() {
		listview = (ListView) findViewById(R.id.my_products);
		title_txt = (TextView) findViewById(R.id.titie_txt);
		title_txt.setText("我的作品");
		// A null result means the load failed; initListView then shows the server-failure toast
		// instead of a list.
		myProducts = DataUtil.getProducts(this);
		initListView();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		initListView();
	}
	
	public void initListView() {
		if(myProducts!=null){
			ProductListAdapter adapter = new ProductListAdapter(getContext(), myProducts);
			listview.setAdapter(adapter);
			listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Intent intent = new Intent(getContext(),
							ProductDetailActivity.class);
					// Position indexes myProducts directly, which matches because the adapter was
					// built from that same list.
					intent.putExtra("product", myProducts.get(position));
					startActivity(intent);
				}

			});
		}else{
			Toast.makeText(getContext(), "访问服务器失败", Toast.LENGTH_SHORT).show();
		}
	}
	
	public Context getContext() {
		return this;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
	
	private long exitTime = 0;

}
