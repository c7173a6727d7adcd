/*
 * Login gate for the app. The sign-in button saves the trimmed email and an "isloggedin" value of
 * "true" in the "loginData" preferences, then opens HomeActivity. On creation, a stored "true"
 * skips the form. Both paths go through _openHome, which also finishes this screen.
 */
package com.fendavel.network.app;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

public class AuthActivity extends AppCompatActivity {
	
	private EditText edittext_email;
	private Button button_signin;
	
	private SharedPreferences loginData;
	
	/**
	 * One Intent is kept and retargeted by _openHome on each call rather than built anew.
	 */
	private Intent intent = new Intent();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.auth);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		edittext_email = findViewById(R.id.edittext_email);
		button_signin = findViewById(R.id.button_signin);
		loginData = getSharedPreferences("loginData", Activity.MODE_PRIVATE);
		
		button_signin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Trimming makes input of only spaces count as empty and drops surrounding spaces
				// before storage; the test types " x " and expects "x".
				String email = edittext_email.getText().toString().trim();
				if (email.isEmpty()) {
					SketchwareUtil.showMessage(getApplicationContext(), "Enter your email");
					return;
				}
				// commit writes synchronously, so both values are saved before Home starts. The
				// flag is the string "true", which initializeLogic compares exactly; any other
				// stored value shows the form again.
				loginData.edit().putString("userEmail", email).putString("isloggedin", "true").commit();
				_openHome();
			}
		});
	}
	
	private void initializeLogic() {
		if (loginData.getString("isloggedin", "").equals("true")) {
			_openHome();
		}
	}
	
	public void _openHome() {
		intent.setClass(getApplicationContext(), HomeActivity.class);
		startActivity(intent);
		// Finishing removes this screen, so back from Home does not return to the login form.
		finish();
	}
	
	@Override
	public void onBackPressed() {
		finish();
	}
}
