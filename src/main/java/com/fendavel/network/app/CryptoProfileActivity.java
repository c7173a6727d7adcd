/*
 * Shows one asset's ticker, balance, value and price, all taken unchanged from string extras of
 * the starting Intent; back arrow and back button finish the screen.
 */
package com.fendavel.network.app;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class CryptoProfileActivity extends AppCompatActivity {
	
	private ImageView back;
	private TextView textview_ticker;
	private TextView textview_balance;
	private TextView textview_value;
	private TextView textview_price;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.crypto_profile);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		back = findViewById(R.id.back);
		textview_ticker = findViewById(R.id.textview_ticker);
		textview_balance = findViewById(R.id.textview_balance);
		textview_value = findViewById(R.id.textview_value);
		textview_price = findViewById(R.id.textview_price);
		
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});
	}
	
	private void initializeLogic() {
		// getStringExtra returns null for an absent key, and a TextView given null shows empty
		// text, so a missing extra leaves its field blank rather than failing. No formatting is
		// applied, so the caller must pass display-ready strings.
		textview_ticker.setText(getIntent().getStringExtra("ticker"));
		textview_balance.setText(getIntent().getStringExtra("balance"));
		textview_value.setText(getIntent().getStringExtra("value"));
		textview_price.setText(getIntent().getStringExtra("price"));
	}
	
	@Override
	public void onBackPressed() {
		finish();
	}
}
