/*
 * Displays the message kept under "maint_message" in the "maintenancedata" preferences. The screen
 * writes nothing itself, so the text must be stored before it opens; HomeActivityTest expects that
 * after a maintenance status.
 */
package com.fendavel.network.app;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class MaintenanceActivity extends AppCompatActivity {
	
	private ImageView back;
	private TextView textview_message;
	
	private SharedPreferences maintenancedata;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.maintenance);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		back = findViewById(R.id.back);
		textview_message = findViewById(R.id.textview_message);
		maintenancedata = getSharedPreferences("maintenancedata", Activity.MODE_PRIVATE);
		
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});
	}
	
	private void initializeLogic() {
		// Read once at creation; an absent key shows empty text, and later changes to the stored
		// message are not shown until the screen is rebuilt.
		textview_message.setText(maintenancedata.getString("maint_message", ""));
	}
	
	@Override
	public void onBackPressed() {
		finish();
	}
}
