/*
 * Runs a profile screen that shows the signed-in user's name, email and level, and lets the user
 * sign out, delete the account, pick an app language, open web pages and move to other screens. On
 * creation, initialize binds views, preference stores, request helpers and click handlers. Only
 * after that can initializeLogic use them: it posts the stored email to fetch profile data, shows
 * cached values in the meantime and styles the panels. Sign-out and delete clear the stored login
 * at once and close screens from a one-second Timer task, which the delete error handler can
 * cancel to restore the login. Choosing a language saves it, applies it through Lingver and
 * relaunches the app.
 */
package com.fendavel.network.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yariksoffice.lingver.Lingver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Keeps every view, preference store, request helper and listener as a field, so the click
 * handlers built in initialize and the request callbacks can still reach them after onCreate has
 * returned.
 */
public class ProfileActivity extends AppCompatActivity {

	/**
	 * Single background timer for the delayed sign-out and delete steps. onDestroy cancels it,
	 * which also drops any task still waiting to run.
	 */
	private Timer _timer = new Timer();
	
	private HashMap<String, Object> data = new HashMap<>();
	private double balance = 0;
	private String userEmail = "";
	/**
	 * Scratch map shared by several methods. initializeLogic fills it with request parameters, the
	 * profile listener replaces it with the parsed reply, and _languageDialog reuses it for each
	 * language entry, so its contents depend on which of these ran last.
	 */
	private HashMap<String, Object> map = new HashMap<>();
	/**
	 * Raw body of the latest profile reply, stored before it is parsed.
	 */
	private String result = "";
	/**
	 * Holds the email sent with the delete request, so the delete error handler can write it back
	 * into loginData after the local sign-out has cleared it.
	 */
	private HashMap<String, Object> deletemap = new HashMap<>();
	/**
	 * Language entries, each with a display "text" and a locale "key". A row's position in the
	 * picker is also its index in this list.
	 */
	private ArrayList<HashMap<String, Object>> languages = new ArrayList<>();
	
	private LinearLayout linear9;
	private ScrollView vscroll1;
	private LinearLayout linear_bottom;
	private ImageView imageview1;
	private TextView textview27top;
	private LinearLayout linearbg;
	private ImageView imageview40;
	private LinearLayout profilelinear;
	private LinearLayout linearfirst;
	private LinearLayout linearallldetails;
	private LinearLayout linearcurrentlevel;
	private LinearLayout linearname;
	private LinearLayout linearemail;
	private ImageView imageview44;
	private LinearLayout linearcurrentlevel2;
	private TextView textview48beginner;
	private ImageView imageview42;
	private LinearLayout linearname2;
	private TextView textview49name;
	private ImageView imageview43;
	private LinearLayout linearemail2;
	private TextView textview50;
	private LinearLayout linearline1;
	private LinearLayout linearline2;
	private LinearLayout linearline3;
	private LinearLayout linearline4;
	private LinearLayout linear18pt;
	private LinearLayout linear16lw;
	private LinearLayout linear19cr;
	private LinearLayout linearfeed;
	private LinearLayout linearLogout;
	private LinearLayout linearDeleteAccount;
	private LinearLayout linear_email;
	private LinearLayout linearpriv;
	private TextView textview29delete;
	private ImageView imageview29;
	private TextView textview21signout;
	private ImageView imageview16;
	private LinearLayout linear_faq;
	private LinearLayout linear_whitepaper;
	private TextView textview36faq;
	private ImageView imageview41;
	private TextView textview30whitepaper;
	private ImageView imageview30;
	private LinearLayout linearlang;
	private LinearLayout linear_privacypolicy;
	private TextView textview17refer;
	private ImageView imageview14;
	private TextView textview33privacypolicy;
	private ImageView imageview36;
	private TextView textview19support;
	private ImageView imageview15;
	private TextView textview43;
	private TextView textview44;
	private LinearLayout linear7;
	private LinearLayout linear8;
	private LinearLayout linearTasks;
	private LinearLayout linear_referral;
	private LinearLayout linearwallet;
	private ImageView image_home;
	private TextView textview6;
	private ImageView image_task;
	private TextView textview7;
	private ImageView imageview45;
	private TextView textview45;
	private ImageView imageview39;
	private TextView textview46;
	private ImageView imageview19;
	private TextView textview47;
	
	/**
	 * Caches the profile fields "name", "email" and "minerlevel" so they can be shown before the
	 * server replies.
	 */
	private SharedPreferences sp;
	private SharedPreferences bal;
	private AlertDialog.Builder dialog;
	private RequestNetwork mapuser;
	/**
	 * Holds "userEmail" and "isloggedin". Sign-out and delete write empty strings to both; the
	 * delete error handler writes the email and "true" back.
	 */
	private SharedPreferences loginData;
	private RequestNetwork request_delete_user;
	private RequestNetwork network;
	/**
	 * Holds the chosen locale key under "language"; _languageDialog reads it with a default of
	 * "en".
	 */
	private SharedPreferences language;
	
	/**
	 * Reused for the sign-out task, one settings row and the connectivity error screen. Each use
	 * sets its class just before starting it, so a value left from an earlier use never decides
	 * the target.
	 */
	private Intent i = new Intent();
	private Intent ii = new Intent();
	/**
	 * Shared by the web-link rows and the bottom navigation. Web handlers clear the component
	 * first. Navigation handlers set an explicit class, which decides the target even if an
	 * earlier web click left an action and data here. Flags added with addFlags stay on this
	 * object across clicks.
	 */
	private Intent intent = new Intent();
	/**
	 * Most recently scheduled delayed task; the delete error handler cancels whatever this holds
	 * at that moment.
	 */
	private TimerTask t;
	private RequestNetwork.RequestListener _mapuser_request_listener;
	private RequestNetwork.RequestListener _request_delete_user_request_listener;
	private RequestNetwork.RequestListener _network_request_listener;

	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		// The layout must be set before initialize, whose findViewById calls look up views in it.
		// initializeLogic in turn needs the preferences, helpers and listeners that initialize
		// creates.
		setContentView(R.layout.profile);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	/**
	 * Binds every view by id, opens the preference stores and request helpers, then attaches click
	 * handlers. The listener fields are assigned at the end, but the handlers read them only when
	 * clicked, which is always after this method has returned.
	 */
	private void initialize(Bundle _savedInstanceState) {
		linear9 = findViewById(R.id.linear9);
		vscroll1 = findViewById(R.id.vscroll1);
		linear_bottom = findViewById(R.id.linear_bottom);
		imageview1 = findViewById(R.id.imageview1);
		textview27top = findViewById(R.id.textview27top);
		linearbg = findViewById(R.id.linearbg);
		imageview40 = findViewById(R.id.imageview40);
		profilelinear = findViewById(R.id.profilelinear);
		linearfirst = findViewById(R.id.linearfirst);
		linearallldetails = findViewById(R.id.linearallldetails);
		linearcurrentlevel = findViewById(R.id.linearcurrentlevel);
		linearname = findViewById(R.id.linearname);
		linearemail = findViewById(R.id.linearemail);
		imageview44 = findViewById(R.id.imageview44);
		linearcurrentlevel2 = findViewById(R.id.linearcurrentlevel2);
		textview48beginner = findViewById(R.id.textview48beginner);
		imageview42 = findViewById(R.id.imageview42);
		linearname2 = findViewById(R.id.linearname2);
		textview49name = findViewById(R.id.textview49name);
		imageview43 = findViewById(R.id.imageview43);
		linearemail2 = findViewById(R.id.linearemail2);
		textview50 = findViewById(R.id.textview50);
		linearline1 = findViewById(R.id.linearline1);
		linearline2 = findViewById(R.id.linearline2);
		linearline3 = findViewById(R.id.linearline3);
		linearline4 = findViewById(R.id.linearline4);
		linear18pt = findViewById(R.id.linear18pt);
		linear16lw = findViewById(R.id.linear16lw);
		linear19cr = findViewById(R.id.linear19cr);
		linearfeed = findViewById(R.id.linearfeed);
		linearLogout = findViewById(R.id.linearLogout);
		linearDeleteAccount = findViewById(R.id.linearDeleteAccount);
		linear_email = findViewById(R.id.linear_email);
		linearpriv = findViewById(R.id.linearpriv);
		textview29delete = findViewById(R.id.textview29delete);
		imageview29 = findViewById(R.id.imageview29);
		textview21signout = findViewById(R.id.textview21signout);
		imageview16 = findViewById(R.id.imageview16);
		linear_faq = findViewById(R.id.linear_faq);
		linear_whitepaper = findViewById(R.id.linear_whitepaper);
		textview36faq = findViewById(R.id.textview36faq);
		imageview41 = findViewById(R.id.imageview41);
		textview30whitepaper = findViewById(R.id.textview30whitepaper);
		imageview30 = findViewById(R.id.imageview30);
		linearlang = findViewById(R.id.linearlang);
		linear_privacypolicy = findViewById(R.id.linear_privacypolicy);
		textview17refer = findViewById(R.id.textview17refer);
		imageview14 = findViewById(R.id.imageview14);
		textview33privacypolicy = findViewById(R.id.textview33privacypolicy);
		imageview36 = findViewById(R.id.imageview36);
		textview19support = findViewById(R.id.textview19support);
		imageview15 = findViewById(R.id.imageview15);
		textview43 = findViewById(R.id.textview43);
		textview44 = findViewById(R.id.textview44);
		linear7 = findViewById(R.id.linear7);
		linear8 = findViewById(R.id.linear8);
		linearTasks = findViewById(R.id.linearTasks);
		linear_referral = findViewById(R.id.linear_referral);
		linearwallet = findViewById(R.id.linearwallet);
		image_home = findViewById(R.id.image_home);
		textview6 = findViewById(R.id.textview6);
		image_task = findViewById(R.id.image_task);
		textview7 = findViewById(R.id.textview7);
		imageview45 = findViewById(R.id.imageview45);
		textview45 = findViewById(R.id.textview45);
		imageview39 = findViewById(R.id.imageview39);
		textview46 = findViewById(R.id.textview46);
		imageview19 = findViewById(R.id.imageview19);
		textview47 = findViewById(R.id.textview47);
		sp = getSharedPreferences("sp", Activity.MODE_PRIVATE);
		bal = getSharedPreferences("balance", Activity.MODE_PRIVATE);
		dialog = new AlertDialog.Builder(this);
		mapuser = new RequestNetwork(this);
		loginData = getSharedPreferences("loginData", Activity.MODE_PRIVATE);
		request_delete_user = new RequestNetwork(this);
		network = new RequestNetwork(this);
		language = getSharedPreferences("language", Activity.MODE_PRIVATE);
		
		// The back arrow closes only this screen, the same as onBackPressed.
		imageview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});
		
		linearallldetails.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});

		linearcurrentlevel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});

		linearemail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});

		linearcurrentlevel2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});

		linearname2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});

		linearemail2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});

		linearfeed.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Clearing the component turns the shared intent back into an implicit
				// ACTION_VIEW, so a class left by a navigation click does not override the web
				// page.
				intent.setComponent(null);
				intent.setAction(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("https://portal.example/faqs.html"));
				startActivity(intent);
			}
		});

		// Sign-out asks for confirmation in a bottom sheet. Nothing changes until the confirm
		// button is pressed; cancel only closes the sheet.
		linearLogout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				BottomSheetDialog dialog = new BottomSheetDialog(ProfileActivity.this);
				View bottomSheetView = getLayoutInflater().inflate(R.layout.bottom_sheet_logout, null);
				
				dialog.setContentView(bottomSheetView);
				dialog.setCancelable(true);
				dialog.show();

				// The buttons are looked up in the inflated sheet view rather than the activity,
				// because they exist only in that layout.
				Button btnCancel = bottomSheetView.findViewById(R.id.btn_cancel_logout);
				Button btnConfirm = bottomSheetView.findViewById(R.id.btn_confirm_logout);
				
				btnCancel.setOnClickListener(v -> dialog.dismiss());
				
				btnConfirm.setOnClickListener(v -> {
				    dialog.dismiss();
				    
				                        // Each commit writes synchronously, so the login is
				                        // already cleared on disk before the delayed step opens
				                        // the sign-in screen.
				                        loginData.edit().putString("userEmail", "").commit();
				                        loginData.edit().putString("isloggedin", "").commit();
				                        // Timer runs tasks on its own background thread, so the
				                        // screen switch is posted back to the main thread with
				                        // runOnUiThread. The delay passed to schedule is in
				                        // milliseconds, here one second.
				                        t = new TimerTask() {
				                                        @Override
				                                        public void run() {
				                                                        runOnUiThread(new Runnable() {
				                                                                        @Override
				                                                                        public void run() {
				                                                                                        i.setClass(getApplicationContext(), AuthActivity.class);
				                                                                                        startActivity(i);
				                                                                                        finish();
				                                                                        }
				                                                        });
				                                        }
				                        };
				                        _timer.schedule(t, (int)(1000));
				});
			}
		});

		// Account deletion also asks for confirmation in a bottom sheet before anything is sent.
		linearDeleteAccount.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				BottomSheetDialog dialog = new BottomSheetDialog(ProfileActivity.this);
				View bottomSheetView = getLayoutInflater().inflate(R.layout.bottom_sheet_delete, null);

				dialog.setContentView(bottomSheetView);
				dialog.setCancelable(true);
				dialog.show();

				Button btnCancel = bottomSheetView.findViewById(R.id.btn_cancel);
				Button btnDelete = bottomSheetView.findViewById(R.id.btn_delete);

				btnCancel.setOnClickListener(v -> dialog.dismiss());

				btnDelete.setOnClickListener(v -> {
				    dialog.dismiss();
				    
				                        // A fresh map per request keeps the email that was
				                        // actually sent, which the error handler reads back later.
				                        deletemap = new HashMap<>();
				                        deletemap.put("email", loginData.getString("userEmail", ""));
				                        request_delete_user.setParams(deletemap, 0);
				                        // The local sign-out below does not wait for the reply.
				                        // The stored login is cleared at once, and every activity
				                        // in the task is closed after one second unless the error
				                        // listener cancels that task first.
				                        request_delete_user.startRequestNetwork("POST", "https://service-a.example/delete_user.php", "", _request_delete_user_request_listener);
				                        loginData.edit().putString("userEmail", "").commit();
				                        loginData.edit().putString("isloggedin", "").commit();
				                        t = new TimerTask() {
				                                        @Override
				                                        public void run() {
				                                                        runOnUiThread(new Runnable() {
				                                                                        @Override
				                                                                        public void run() {
				                                                                                        finishAffinity();
				                                                                        }
				                                                        });
				                                        }
				                        };
				                        _timer.schedule(t, (int)(1000));
				});
			}
		});


		// Opens its fixed web page the same way as the other link rows, letting the system pick
		// the viewing app.
		linear_email.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setComponent(null);
				intent.setAction(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("https://portal.example/privacy-policy.html"));
				startActivity(intent);
			}
		});

		linearpriv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setComponent(null);
				intent.setAction(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("https://portal.example/terms.html"));
				startActivity(intent);
			}
		});

		// This row opens the language picker.
		linear_faq.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_languageDialog();
			}
		});

		linear_whitepaper.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setComponent(null);
				intent.setAction(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("https://portal.example/whitepaper.html"));
				startActivity(intent);
			}
		});

		textview36faq.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});

		// This row opens a support sheet with two choices. Each button closes the sheet before
		// handing off to another app.
		linearlang.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				BottomSheetDialog dialog = new BottomSheetDialog(ProfileActivity.this);
				View view = getLayoutInflater().inflate(R.layout.bottom_sheet_support, null);
				dialog.setContentView(view);
				dialog.setCancelable(true);
				dialog.show();

				Button btnEmail = view.findViewById(R.id.btn_email_support);
				Button btnTelegram = view.findViewById(R.id.btn_telegram_support);

				btnEmail.setOnClickListener(v -> {
				    dialog.dismiss();
				    // ACTION_SEND with type "message/rfc822" narrows the chooser to apps that
				    // handle email messages. createChooser shows the list even when a default app
				    // is set.
				    Intent emailIntent = new Intent(Intent.ACTION_SEND);
				    emailIntent.setType("message/rfc822");
				    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"help@portal.example"});
				    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Support Request");
				    emailIntent.putExtra(Intent.EXTRA_TEXT, "");
				    startActivity(Intent.createChooser(emailIntent, "Send Email Using:"));
				});

				btnTelegram.setOnClickListener(v -> {
				    dialog.dismiss();
				    // Opens the second support link as a plain ACTION_VIEW, so it goes to
				    // whichever app handles that link.
				    Intent telegramIntent = new Intent(Intent.ACTION_VIEW);
				    telegramIntent.setData(android.net.Uri.parse("https://t.me/example_support"));
				    startActivity(telegramIntent);
				});
			}
		});

		// This row opens ReferralActivity through the field i, without the no-animation flag that
		// the bottom navigation adds.
		linear_privacypolicy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				i.setClass(getApplicationContext(), ReferralActivity.class);
				startActivity(i);
			}
		});

		imageview14.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});

		// Bottom navigation: each tab, its icon and its label start their screen with
		// FLAG_ACTIVITY_NO_ANIMATION. None of them call finish, so this screen stays on the back
		// stack.
		linear7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), HomeActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
			}
		});

		linear8.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});

		linearTasks.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), EarnActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
			}
		});

		linear_referral.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), ReferralActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
			}
		});

		linearwallet.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), WalletActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
			}
		});

		image_home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), HomeActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
			}
		});

		textview6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), HomeActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
			}
		});

		image_task.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});

		textview7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});

		imageview45.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), EarnActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
			}
		});

		textview45.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), EarnActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
			}
		});

		imageview39.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), ReferralActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
			}
		});

		textview46.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), ReferralActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
			}
		});

		imageview19.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), WalletActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
			}
		});

		textview47.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), WalletActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
			}
		});
		
		// Handles the reply to the profile request posted in initializeLogic.
		_mapuser_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				result = _param2;
				try {
					// Gson turns the JSON object into a map of plain Java values. JSON numbers
					// become Double, so a numeric minerlevel of 2 would be shown and cached as
					// "2.0".
					map = new Gson().fromJson(result, new TypeToken<HashMap<String, Object>>(){}.getType());
					// A missing key makes get return null, and toString then throws. The catch
					// below swallows this, so views set before the failure keep the new value and
					// later ones keep their cached text. For example, a reply without "email"
					// updates the name view but caches nothing.
					textview49name.setText(map.get("name").toString());
					textview50.setText(map.get("email").toString());
					textview48beginner.setText(map.get("minerlevel").toString());
					// Caching starts only after all three views are set, so the cache is written
					// only from a reply that holds all three keys.
					sp.edit().putString("email", map.get("email").toString()).commit();
					sp.edit().putString("name", map.get("name").toString()).commit();
					sp.edit().putString("minerlevel", map.get("minerlevel").toString()).commit();
				} catch (Exception e) {
				}
			}
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				
			}
		};
		
		// Handles the delete request sent by both the delete sheet and _btn_ok.
		_request_delete_user_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				try {
					// The server's reply text is shown unchanged as a short message.
					SketchwareUtil.showMessage(getApplicationContext(), _param2);
				} catch (Exception e) {
				}
			}
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				// A failed delete undoes the local sign-out. Cancelling t stops the pending close
				// if it has not run yet; then the email saved in deletemap and "true" are written
				// back.
				t.cancel();
				loginData.edit().putString("userEmail", deletemap.get("email").toString()).commit();
				loginData.edit().putString("isloggedin", "true").commit();
				SketchwareUtil.showMessage(getApplicationContext(), _param2);
			}
		};
		
		// Only failures matter here; a successful connectivity probe from onStart needs no action.
		_network_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				
			}
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				i.setClass(getApplicationContext(), NetworkErrorActivity.class);
				startActivity(i);
			}
		};
	}
	
	/**
	 * Runs once per creation, after initialize has bound everything it touches.
	 */
	private void initializeLogic() {
		// An empty stored email, as left by sign-out, is still posted unchanged.
		userEmail = loginData.getString("userEmail", "");
		map = new HashMap<>();
		map.put("email", userEmail);
		mapuser.setParams(map, 0);
		mapuser.startRequestNetwork("POST", "https://portal.example/get_user_data.php", "", _mapuser_request_listener);
		// Each anonymous GradientDrawable subclass adds getIns, which applies its settings and
		// returns the drawable itself, so a styled background fits in one expression. This
		// two-argument form sets the corner radius in pixels and the fill color.
		linearfirst.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns((int)25, (int)0xFF9E9E9E));
		// Cached values fill the views at once and are replaced when the profile reply arrives. A
		// key missing from the cache leaves the layout's own text.
		if (sp.contains("name")) {
			textview49name.setText(sp.getString("name", ""));
		}
		if (sp.contains("email")) {
			textview50.setText(sp.getString("email", ""));
		}
		if (sp.contains("minerlevel")) {
			textview48beginner.setText(sp.getString("minerlevel", ""));
		}
		if (language.contains("language")) {
		}
		// The four-argument form sets corner radius, stroke width, stroke color and fill color, in
		// that order. Every panel below uses a 35 px radius and a 5 px stroke.
		linearbg.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns((int)35, (int)5, (int)0xFF757575, (int)0xFF000000));
		linearallldetails.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns((int)35, (int)5, (int)0xFFFFFFFF, (int)0xFFFFFFFF));
		linearcurrentlevel.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns((int)35, (int)5, (int)0xFFFFFFFF, (int)0xFF9E9E9E));
		linearname.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns((int)35, (int)5, (int)0xFFFFFFFF, (int)0xFF9E9E9E));
		linearemail.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns((int)35, (int)5, (int)0xFFFFFFFF, (int)0xFF9E9E9E));
		linearcurrentlevel2.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns((int)35, (int)5, (int)0xFFFFFFFF, (int)0xFFFFFFFF));
		linearname2.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns((int)35, (int)5, (int)0xFFFFFFFF, (int)0xFFFFFFFF));
		linearemail2.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns((int)35, (int)5, (int)0xFFFFFFFF, (int)0xFFFFFFFF));
		linearfeed.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns((int)35, (int)5, (int)0xFF9E9E9E, (int)0xFF000000));
		linearLogout.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns((int)35, (int)5, (int)0xFFFFFFFF, (int)0xFF000000));
		linearDeleteAccount.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns((int)35, (int)5, (int)0xFFFFFFFF, (int)0xFFFFFFFF));
		linear_email.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns((int)35, (int)5, (int)0xFF9E9E9E, (int)0xFF000000));
		linearpriv.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns((int)35, (int)5, (int)0xFF9E9E9E, (int)0xFF000000));
		linear_faq.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns((int)35, (int)5, (int)0xFF9E9E9E, (int)0xFF000000));
		linear_whitepaper.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns((int)35, (int)5, (int)0xFF9E9E9E, (int)0xFF000000));
		linearlang.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns((int)35, (int)5, (int)0xFF9E9E9E, (int)0xFF000000));
		linear_privacypolicy.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns((int)35, (int)5, (int)0xFF9E9E9E, (int)0xFF000000));
		profilelinear.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns((int)35, (int)5, (int)0xFF9E9E9E, (int)0xFF9E9E9E));
		// GradientDrawable limits rounding to half the shorter side, so a 360 px radius makes this
		// icon's background fully round for any size up to 720 px.
		image_task.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns((int)360, (int)0xFF9E9E9E));
	}
	
	/**
	 * Back closes only this screen and skips the default handler.
	 */
	@Override
	public void onBackPressed() {
		finish();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancelling the timer drops any sign-out or delete step still waiting, so that step never
		// runs against a destroyed activity.
		_timer.cancel();
	}
	@Override
	public void onStart() {
		super.onStart();
		// The fade transition is applied on every start, including returns from other screens. The
		// connectivity probe below also runs on every start.
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		// Connectivity check; a failed request opens NetworkErrorActivity
		network.startRequestNetwork("GET", "https://www.google.com", "ss", _network_request_listener);
	}
	
	/**
	 * Repeats the delete sheet's confirm steps with the same listener, so a failed request
	 * restores the login in the same way.
	 */
	public void _btn_ok() {
		deletemap = new HashMap<>();
		deletemap.put("email", loginData.getString("userEmail", ""));
		request_delete_user.setParams(deletemap, 0);
		request_delete_user.startRequestNetwork("POST", "https://service-b.example/delete_user.php", "", _request_delete_user_request_listener);
		loginData.edit().putString("userEmail", "").commit();
		loginData.edit().putString("isloggedin", "").commit();
		t = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						finishAffinity();
					}
				});
			}
		};
		_timer.schedule(t, (int)(1000));
	}
	
	/**
	 * Repeats the sign-out sheet's confirm steps. It clears the stored login, then after one
	 * second opens AuthActivity and closes this screen.
	 */
	public void _btn_logout() {
		loginData.edit().putString("userEmail", "").commit();
		loginData.edit().putString("isloggedin", "").commit();
		t = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						i.setClass(getApplicationContext(), AuthActivity.class);
						startActivity(i);
						finish();
					}
				});
			}
		};
		_timer.schedule(t, (int)(1000));
	}
	
	
	
	/**
	 * Rebuilds the language list on each call and shows it as a single-choice list in a bottom
	 * sheet; picking a row saves and applies that language.
	 */
	public void _languageDialog() {
		// Clearing first keeps repeated openings from adding the 28 entries a second time.
		languages.clear();

		map = new HashMap<>();
		map.put("text", "العربية ( Arabic)");
		map.put("key", "ar");
		languages.add(map);

		map = new HashMap<>();
		map.put("text", "Bahasa Indonesia (Indonesian)");
		map.put("key", "in");
		languages.add(map);

		map = new HashMap<>();
		map.put("text", "Bahasa Melayu  (Malay)");
		map.put("key", "ms");
		languages.add(map);

		map = new HashMap<>();
		map.put("text", "বাংলা  (Bengali)");
		map.put("key", "bn");
		languages.add(map);

		map = new HashMap<>();
		map.put("text", "မြန်မာစာ (Burmese)");
		map.put("key", "my");
		languages.add(map);

		map = new HashMap<>();
		map.put("text", "中文 (Chinese)");
		map.put("key", "zh");
		languages.add(map);

		map = new HashMap<>();
		map.put("text", "Deutsch  (German)");
		map.put("key", "de");
		languages.add(map);

		map = new HashMap<>();
		map.put("text", "Español (Spanish)");
		map.put("key", "es");
		languages.add(map);

		map = new HashMap<>();
		map.put("text", "English");
		map.put("key", "en");
		languages.add(map);

		map = new HashMap<>();
		map.put("text", "Français (French)");
		map.put("key", "fr");
		languages.add(map);

		map = new HashMap<>();
		map.put("text", "Filipino (Tagalog)");
		map.put("key", "fil");
		languages.add(map);

		map = new HashMap<>();
		map.put("text", "Ελληνικά  (Greek)");
		map.put("key", "el");
		languages.add(map);

		map = new HashMap<>();
		map.put("text", "עברית  (Hebrew)");
		map.put("key", "iw");
		languages.add(map);

		map = new HashMap<>();
		map.put("text", "हिन्दी (Hindi)");
		map.put("key", "hi");
		languages.add(map);

		map = new HashMap<>();
		map.put("text", "Italiano  (Italian)");
		map.put("key", "it");
		languages.add(map);

		map = new HashMap<>();
		map.put("text", "日本語 (Japanese)");
		map.put("key", "ja");
		languages.add(map);

		map = new HashMap<>();
		map.put("text", "한국어  (Korean)");
		map.put("key", "ko");
		languages.add(map);

		map = new HashMap<>();
		map.put("text", "Kiswahili  (Swahili)");
		map.put("key", "sw");
		languages.add(map);

		map = new HashMap<>();
		map.put("text", "Nederlands  (Dutch)");
		map.put("key", "nl");
		languages.add(map);

		map = new HashMap<>();
		map.put("text", "فارسی Persian (Farsi)");
		map.put("key", "fa");
		languages.add(map);

		map = new HashMap<>();
		map.put("text", "Português (Portuguese)");
		map.put("key", "pt");
		languages.add(map);

		map = new HashMap<>();
		map.put("text", "Polski  (Polish)");
		map.put("key", "pl");
		languages.add(map);

		map = new HashMap<>();
		map.put("text", "Română  (Romanian)");
		map.put("key", "ro");
		languages.add(map);

		map = new HashMap<>();
		map.put("text", "Tiếng Việt (Vietnamese)");
		map.put("key", "vi");
		languages.add(map);

		map = new HashMap<>();
		map.put("text", "Türkçe (Turkish)");
		map.put("key", "tr");
		languages.add(map);

		map = new HashMap<>();
		map.put("text", "ไทย  (Thai)");
		map.put("key", "th");
		languages.add(map);

		map = new HashMap<>();
		map.put("text", "(Urdu) اُردو");
		map.put("key", "ur");
		languages.add(map);

		map = new HashMap<>();
		map.put("text", "Українська  (Ukrainian)");
		map.put("key", "uk");
		languages.add(map);

		// A missing stored key defaults to "en", the ninth entry, at index 8.
		String selectedLang = language.getString("language", "en");
		String[] items = new String[languages.size()];

		// Starting at 0 means a stored key that matches no entry leaves the first row, "ar",
		// checked.
		int selectedIndex = 0;
		// Inside this loop the int i hides the Intent field i. items keeps the list order, so a
		// row position in the ListView is also the index into languages.
		for (int i = 0; i < languages.size(); i++) {
			items[i] = String.valueOf(languages.get(i).get("text"));
			if (String.valueOf(languages.get(i).get("key")).equals(selectedLang)) {
				selectedIndex = i;
			}
		}

		BottomSheetDialog bottomDialog = new BottomSheetDialog(this);

		ListView listView = new ListView(this);
		// Single-choice mode is what lets setItemChecked mark the current language.
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		ArrayAdapter<String> adapter = new ArrayAdapter<>(
			this,
			android.R.layout.simple_list_item_single_choice,
			items
		);
		listView.setAdapter(adapter);

		listView.setItemChecked(selectedIndex, true);

		// Clicking any row, even the one already checked, saves that language and relaunches the
		// app before the sheet is dismissed.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String selectedKey = String.valueOf(languages.get(position).get("key"));
				_setLanguage(selectedKey);
				bottomDialog.dismiss();
			}
		});

		bottomDialog.setContentView(listView);
		bottomDialog.show();
	}

	/**
	 * Relaunches the app through its launcher intent. With no launcher entry,
	 * getLaunchIntentForPackage returns null and nothing happens; the saved language then takes
	 * effect on the next start.
	 */
	public void _restartApp() {
		Intent intent = getBaseContext().getPackageManager()
		        .getLaunchIntentForPackage(getBaseContext().getPackageName());
		if (intent != null) {
			// NEW_TASK and CLEAR_TOP start the launcher screen fresh. finishAffinity then closes
			// every activity of this task, so no open screen keeps the old locale.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			finishAffinity();
		}
	}

	public void _setLanguage(final String _lang) {
		
		// commit writes synchronously, so the new key is stored before the restart below finishes
		// this task's activities.
		language.edit().putString("language", _lang).commit();
		// Lingver applies the locale to the application context; the restart then rebuilds every
		// screen with it.
		Lingver.getInstance().setLocale(getApplicationContext(), _lang);
		_restartApp();
	}
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Returns the view's left edge in window coordinates. getLocationInWindow fills x then y, and
	 * getLocationY reads the second slot.
	 */
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	/**
	 * Returns a value in the inclusive range from _min to _max. For 3 and 5, nextInt(3) yields 0
	 * to 2, which is shifted to 3 to 5. If _max is below _min, the bound is zero or negative and
	 * nextInt throws IllegalArgumentException.
	 */
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	/**
	 * Collects the checked positions of a list as doubles. The sparse array can hold false entries
	 * for rows that were unchecked, so only true values count: {1:true, 4:false, 6:true} gives
	 * [1.0, 6.0].
	 */
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	/**
	 * Converts dp to pixels with the current display density; for example, 16 dp at a density of
	 * 2.0 gives 32.0.
	 */
	@Deprecated
	public float getDip(int _input) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	/**
	 * Width and height come from the resource display metrics, in pixels.
	 */
	@Deprecated
	public int getDisplayWidthPixels() {
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels() {
		return getResources().getDisplayMetrics().heightPixels;
	}
}
