/*
 * Displays a tier's level, amount and hourly rate taken from the starting Intent's string extras.
 * The only change made is a unit suffix appended to the rate. Back arrow and back button finish
 * the screen.
 */
package com.fendavel.network.app;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class WalletAddressActivity extends AppCompatActivity {
	
	private ImageView back;
	private TextView textview_level;
	private TextView textview_amount;
	private TextView textview_rate;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.wallet_address);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		back = findViewById(R.id.back);
		textview_level = findViewById(R.id.textview_level);
		textview_amount = findViewById(R.id.textview_amount);
		textview_rate = findViewById(R.id.textview_rate);
		
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});
	}
	
	private void initializeLogic() {
		// Level and amount pass through unchanged; BoostActivityTest expects "Legend" and an
		// amount containing "150".
		textview_level.setText(getIntent().getStringExtra("minerlevel"));
		textview_amount.setText(getIntent().getStringExtra("amount"));
		// String concatenation turns a missing extra into "null" plus the suffix; "2.5000" becomes
		// "2.5000" followed by the per-hour unit.
		textview_rate.setText(getIntent().getStringExtra("profitperhour") + " ASTRO/hr");
	}
	
	@Override
	public void onBackPressed() {
		finish();
	}
}
