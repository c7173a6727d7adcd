/*
 * Builds the home screen of a mining-style app. It shows the user's balance, hourly rate and a
 * mining countdown, and routes taps to other screens and external links. onCreate inflates the
 * layout, then initialize looks up views and builds four RequestNetwork listeners, then
 * initializeLogic fires three POST requests (user data, mining status, maintenance) whose
 * listeners fill the views. Starting mining sends a fourth request. Its reply, like an "active"
 * status reply, replaces the single shared countdown TimerTask, which ticks once a second on
 * _timer and writes hh:mm:ss into the start button. The loginData preferences hold the email,
 * referral code and last known mining status across launches.
 */
package com.fendavel.network.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The activity owns all network state and the countdown. Every response is parsed into a fresh
 * HashMap field, and the countdown reads and writes the totalSeconds field from the UI thread.
 */
public class HomeActivity extends AppCompatActivity {
	
	/**
	 * The one Timer that runs every countdown task. It is created with the activity and cancelled
	 * in onDestroy, which stops every task scheduled on it.
	 */
	private Timer _timer = new Timer();
	
	private LinearLayout linear1;
	private ScrollView vscroll1;
	private LinearLayout linear_bottom;
	private TextView textview40;
	private ScrollView vscroll2;
	private LinearLayout linear48;
	private LinearLayout miningbig;
	private TextView textview63speed;
	private TextView profitperhour;
	private LinearLayout linear98;
	private LinearLayout linearsecond;
	private LinearLayout linearbestpartnerbg;
	private LinearLayout linear109;
	private LinearLayout linearwhitepaper;
	private TextView textview39;
	private TextView txt_balance;
	private LinearLayout linearStartmining;
	private TextView textviewStartmining;
	private LinearLayout send;
	private LinearLayout linearBoost;
	private ImageView imageview15;
	private TextView textview26send;
	private ImageView imageview43;
	private TextView textview43;
	private TextView textview51;
	private LinearLayout linear102;
	private LinearLayout linear103;
	private LinearLayout linear108;
	private LinearLayout linearcoinmarket;
	private LinearLayout linearbinance;
	private ImageView imageview47;
	private TextView textview52;
	private ImageView imageview48;
	private TextView textview53;
	private LinearLayout linearcoingecko;
	private LinearLayout linearYZI;
	private ImageView imageview49;
	private TextView textview54;
	private ImageView imageview50;
	private TextView textview55;
	private TextView textview48;
	private TextView textview49;
	private TextView textview67whithpaper;
	private LinearLayout linear97;
	private ImageView imageview51;
	private ImageView imageview40;
	private ImageView image;
	private ImageView imageview17;
	private ImageView imageview46;
	private LinearLayout linearhom;
	private LinearLayout linearprofile;
	private LinearLayout linearTasks;
	private LinearLayout linear_referral;
	private LinearLayout linearwallet;
	private ImageView image_home;
	private TextView textview6;
	private ImageView image_profile;
	private TextView textview7;
	private ImageView imageview_task;
	private TextView textview45;
	private ImageView imageview_referral;
	private TextView textview46;
	private ImageView imageview_wallet;
	private TextView textview47;
	private AlertDialog.Builder dialogue;
	/**
	 * The preferences file "sp" is opened in initialize.
	 */
	private SharedPreferences sp;
	/**
	 * Keeps "userEmail" (read for every request), "referral_code" (written from the user-data
	 * reply) and "status" ("active" or "inactive", written from the mining-status reply and read
	 * at startup).
	 */
	private SharedPreferences loginData;
	private RequestNetwork mapuser;
	private RequestNetwork maintenance;
	/**
	 * Receives "maint_message" just before MaintenanceActivity is started, so that screen can read
	 * the text from this file.
	 */
	private SharedPreferences maintenancedata;
	private RequestNetwork startmine;
	private RequestNetwork mining_status_;
	
	/**
	 * The countdown task now scheduled, if any. Each listener cancels it before building a new
	 * one, so only one task decrements totalSeconds at a time.
	 */
	private TimerTask timer;
	private double balance = 0;
	private HashMap<String, Object> data = new HashMap<>();
	private HashMap<String, Object> miningdata = new HashMap<>();
	private String myref = "";
	private HashMap<String, Object> map = new HashMap<>();
	private double MineBalance = 0;
	private double profit = 0;
	private double nowMillis = 0;
	private double claimMillis = 0;
	private double timePassed = 0;
	private String clipdata = "";
	private String notice = "";
	private double profit_per_hour = 0;
	private String package_name = "";
	private String app_version = "";
	private String new_version = "";
	private String htext = "";
	private String mtext = "";
	private String stext = "";
	private String timetext = "";
	private double h = 0;
	private double m = 0;
	private double s = 0;
	private double remainingtime = 0;
	private String format = "";
	/**
	 * Seconds left in the mining session. It is seeded from a server "remainingSeconds" value and
	 * counts down by one on each tick.
	 */
	private double totalSeconds = 0;
	private double remainingSeconds = 0;
	private String userEmail = "";
	private String result = "";
	private HashMap<String, Object> resultMap = new HashMap<>();
	private HashMap<String, Object> claimMap = new HashMap<>();
	private String claim_Map = "";
	private String maintenance_response = "";
	private HashMap<String, Object> maintenanceMap = new HashMap<>();
	private String message = "";
	private double n = 0;
	private HashMap<String, Object> start = new HashMap<>();
	private String start_response = "";
	private HashMap<String, Object> mining_status = new HashMap<>();
	private String response_mining_status = "";
	private String AD_UNIT_ID = "";
	private ArrayList<HashMap<String, Object>> list = new ArrayList<>();
	/**
	 * One Intent reused for every in-app navigation. setClass swaps the target each time, and
	 * flags added by addFlags stay on the object for later launches.
	 */
	private Intent intent = new Intent();
	private Calendar cal = Calendar.getInstance();
	/**
	 * Reused for every external link. setAction and setData overwrite the previous values before
	 * each launch.
	 */
	private Intent link = new Intent();
	private Intent boost = new Intent();
	
	/**
	 * These listeners are assigned in initialize and passed to startRequestNetwork in
	 * initializeLogic and _start_mining, so they must exist before any request is sent.
	 */
	private RequestNetwork.RequestListener _mapuser_request_listener;
	private RequestNetwork.RequestListener _maintenance_request_listener;
	private RequestNetwork.RequestListener _startmine_request_listener;
	private RequestNetwork.RequestListener _mining_status__request_listener;
	
	/**
	 * The order matters: views and listeners must be set up by initialize before initializeLogic
	 * sends requests that reference them.
	 */
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.home);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	/**
	 * Binds every view field by id, opens the preference files, creates one RequestNetwork per
	 * endpoint, and wires click handlers and response listeners. It sends no requests itself.
	 */
	private void initialize(Bundle _savedInstanceState) {
		linear1 = findViewById(R.id.linear1);
		vscroll1 = findViewById(R.id.vscroll1);
		linear_bottom = findViewById(R.id.linear_bottom);
		textview40 = findViewById(R.id.textview40);
		vscroll2 = findViewById(R.id.vscroll2);
		linear48 = findViewById(R.id.linear48);
		miningbig = findViewById(R.id.miningbig);
		textview63speed = findViewById(R.id.textview63speed);
		profitperhour = findViewById(R.id.profitperhour);
		linear98 = findViewById(R.id.linear98);
		linearsecond = findViewById(R.id.linearsecond);
		linearbestpartnerbg = findViewById(R.id.linearbestpartnerbg);
		linear109 = findViewById(R.id.linear109);
		linearwhitepaper = findViewById(R.id.linearwhitepaper);
		textview39 = findViewById(R.id.textview39);
		txt_balance = findViewById(R.id.txt_balance);
		linearStartmining = findViewById(R.id.linearStartmining);
		textviewStartmining = findViewById(R.id.textviewStartmining);
		send = findViewById(R.id.send);
		linearBoost = findViewById(R.id.linearBoost);
		imageview15 = findViewById(R.id.imageview15);
		textview26send = findViewById(R.id.textview26send);
		imageview43 = findViewById(R.id.imageview43);
		textview43 = findViewById(R.id.textview43);
		textview51 = findViewById(R.id.textview51);
		linear102 = findViewById(R.id.linear102);
		linear103 = findViewById(R.id.linear103);
		linear108 = findViewById(R.id.linear108);
		linearcoinmarket = findViewById(R.id.linearcoinmarket);
		linearbinance = findViewById(R.id.linearbinance);
		imageview47 = findViewById(R.id.imageview47);
		textview52 = findViewById(R.id.textview52);
		imageview48 = findViewById(R.id.imageview48);
		textview53 = findViewById(R.id.textview53);
		linearcoingecko = findViewById(R.id.linearcoingecko);
		linearYZI = findViewById(R.id.linearYZI);
		imageview49 = findViewById(R.id.imageview49);
		textview54 = findViewById(R.id.textview54);
		imageview50 = findViewById(R.id.imageview50);
		textview55 = findViewById(R.id.textview55);
		textview48 = findViewById(R.id.textview48);
		textview49 = findViewById(R.id.textview49);
		textview67whithpaper = findViewById(R.id.textview67whithpaper);
		linear97 = findViewById(R.id.linear97);
		imageview51 = findViewById(R.id.imageview51);
		imageview40 = findViewById(R.id.imageview40);
		image = findViewById(R.id.image);
		imageview17 = findViewById(R.id.imageview17);
		imageview46 = findViewById(R.id.imageview46);
		linearhom = findViewById(R.id.linearhom);
		linearprofile = findViewById(R.id.linearprofile);
		linearTasks = findViewById(R.id.linearTasks);
		linear_referral = findViewById(R.id.linear_referral);
		linearwallet = findViewById(R.id.linearwallet);
		image_home = findViewById(R.id.image_home);
		textview6 = findViewById(R.id.textview6);
		image_profile = findViewById(R.id.image_profile);
		textview7 = findViewById(R.id.textview7);
		imageview_task = findViewById(R.id.imageview_task);
		textview45 = findViewById(R.id.textview45);
		imageview_referral = findViewById(R.id.imageview_referral);
		textview46 = findViewById(R.id.textview46);
		imageview_wallet = findViewById(R.id.imageview_wallet);
		textview47 = findViewById(R.id.textview47);
		// The builder is created here.
		dialogue = new AlertDialog.Builder(this);
		sp = getSharedPreferences("sp", Activity.MODE_PRIVATE);
		loginData = getSharedPreferences("loginData", Activity.MODE_PRIVATE);
		mapuser = new RequestNetwork(this);
		maintenance = new RequestNetwork(this);
		maintenancedata = getSharedPreferences("maintenancedata", Activity.MODE_PRIVATE);
		startmine = new RequestNetwork(this);
		mining_status_ = new RequestNetwork(this);
		
		profitperhour.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		txt_balance.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		// The button container and its label both start mining, so a tap on either area sends the
		// same request.
		linearStartmining.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_start_mining();
			}
		});
		
		textviewStartmining.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_start_mining();
			}
		});
		
		send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Opens the withdraw screen through the shared navigation intent.
				intent.setClass(getApplicationContext(), WithdrawAmoutActivity.class);
				startActivity(intent);
			}
		});
		
		linearBoost.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				boost.setClass(getApplicationContext(), BoostActivity.class);
				startActivity(boost);
			}
		});
		
		imageview51.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Opens the profile link in whatever app handles ACTION_VIEW for that URI. The
				// four handlers below follow the same pattern with other links.
				link.setAction(Intent.ACTION_VIEW);
				link.setData(Uri.parse("https://x.com/sample_founder"));
				startActivity(link);
			}
		});
		
		imageview40.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				link.setAction(Intent.ACTION_VIEW);
				link.setData(Uri.parse("https://t.me/sample_channel"));
				startActivity(link);
			}
		});
		
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				link.setAction(Intent.ACTION_VIEW);
				link.setData(Uri.parse("https://x.com/sample_project"));
				startActivity(link);
			}
		});
		
		imageview17.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				link.setAction(Intent.ACTION_VIEW);
				link.setData(Uri.parse("https://youtube.com/@sample_channel"));
				startActivity(link);
			}
		});
		
		imageview46.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				link.setAction(Intent.ACTION_VIEW);
				link.setData(Uri.parse("https://vm.tiktok.com/sample_link/"));
				startActivity(link);
			}
		});
		
		// Tapping the home tab does nothing.
		linearhom.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		linearprofile.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Bottom-bar navigation adds FLAG_ACTIVITY_NO_ANIMATION so the screen switch has
				// no transition animation. The tab icons below repeat the same launches as their
				// containers.
				intent.setClass(getApplicationContext(), ProfileActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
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
				
			}
		});
		
		textview6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		image_profile.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), ProfileActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
			}
		});
		
		textview7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		imageview_task.setOnClickListener(new View.OnClickListener() {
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
				
			}
		});
		
		imageview_referral.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), ReferralActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
			}
		});
		
		imageview_wallet.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), WalletActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
			}
		});
		
		// Handles the user-data reply by parsing the JSON body into map and filling the balance
		// and rate views. Keys are read in order, so a missing key throws at that point, and the
		// catch swallows it. For example, a reply with "balance" and "profitperhour" but no
		// "referral_code" shows both numbers but saves no code.
		_mapuser_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				result = _param2;
				try {
					map = new Gson().fromJson(result, new TypeToken<HashMap<String, Object>>(){}.getType());
					txt_balance.setText(map.get("balance").toString());
					// The rate text gets the unit suffix " ASTRO/hr" appended, so a value of 2.5
					// is shown as "2.5 ASTRO/hr".
					profitperhour.setText(map.get("profitperhour").toString().concat(" ASTRO/hr"));
					// commit writes the referral code synchronously, so it is on disk before this
					// listener returns.
					loginData.edit().putString("referral_code", map.get("referral_code").toString()).commit();
				} catch(Exception e) {
					
				}
			}
			
			// A failed user-data request sends the user to NetworkErrorActivity.
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				intent.setClass(getApplicationContext(), NetworkErrorActivity.class);
				startActivity(intent);
			}
		};
		
		// Handles the maintenance reply. Only a "status" that parses to exactly 1 leads to the
		// maintenance screen, and any other value or a parse failure leaves the user here.
		_maintenance_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				maintenance_response = _param2;
				try {
					maintenanceMap = new Gson().fromJson(maintenance_response, new TypeToken<HashMap<String, Object>>(){}.getType());
					// Gson turns JSON numbers into Double, so status 1 arrives as 1.0. parseDouble
					// of its string form accepts both 1 and "1".
					if (Double.parseDouble(maintenanceMap.get("status").toString()) == 1) {
						message = maintenanceMap.get("maint_message").toString();
						// The message is committed before the activity starts, so
						// MaintenanceActivity can read it when it opens.
						maintenancedata.edit().putString("maint_message", message).commit();
						intent.setClass(getApplicationContext(), MaintenanceActivity.class);
						startActivity(intent);
					}
				} catch(Exception e) {
					
				}
			}
			
			// A failed maintenance check is ignored, and the home screen stays usable.
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				
			}
		};
		
		// Handles the start-mining reply: it shows the returned balance, seeds totalSeconds from
		// "remainingSeconds" and starts a fresh countdown task.
		_startmine_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				start_response = _param2;
				try {
					start = new Gson().fromJson(start_response, new TypeToken<HashMap<String, Object>>(){}.getType());
					txt_balance.setText(start.get("balance").toString());
					totalSeconds = Double.parseDouble(start.get("remainingSeconds").toString());
					// Cancelling the old task before replacing it keeps two tasks from
					// decrementing totalSeconds twice per second.
					if (timer != null) {
						timer.cancel();
					}
					timer = new TimerTask() {
						@Override
						public void run() {
							// TimerTask.run executes on the Timer's background thread, and views
							// may only be touched on the UI thread, so each tick is posted with
							// runOnUiThread.
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									// Each tick subtracts one and then formats. For example, 3725
									// becomes 3724, giving h = 1.03 → "01", m = (3724 % 3600) / 60
									// = 2.07 → "02" and s = 3724 % 60 = 4 → "04", so the text is
									// "01:02:04". The long casts drop the fractions. Once the
									// count reaches 0, the label reads "Start Mining " on every
									// later tick.
									if (totalSeconds > 0) {
										totalSeconds -= 1;
										h = totalSeconds / 3600;
										m = totalSeconds % 3600 / 60;
										s = totalSeconds % 60;
										if (h < 10) {
											htext = "0".concat(String.valueOf((long)(h)));
										}
										else {
											htext = String.valueOf((long)(h));
										}
										if (m < 10) {
											mtext = "0".concat(String.valueOf((long)(m)));
										}
										else {
											mtext = String.valueOf((long)(m));
										}
										if (s < 10) {
											stext = "0".concat(String.valueOf((long)(s)));
										}
										else {
											stext = String.valueOf((long)(s));
										}
										timetext = htext.concat(":".concat(mtext.concat(":".concat(stext))));
										textviewStartmining.setText(timetext);
									}
									else {
										textviewStartmining.setText("Start Mining ");
									}
								}
							});
						}
					};
					// Starts at once with no delay and repeats every 1000 ms at a fixed rate, so
					// the label updates immediately and then once a second.
					_timer.scheduleAtFixedRate(timer, (int)(0), (int)(1000));
				} catch(Exception e) {
					// Any parse or missing-key failure shows the raw response body as a message,
					// which surfaces server error text.
					SketchwareUtil.showMessage(getApplicationContext(), _param2);
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				// On a network failure, the button gets its idle background back (undoing the
				// change made in _start_mining) and the error text is shown.
				linearStartmining.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns((int)360, (int)0xFFFFFFFF));
				SketchwareUtil.showMessage(getApplicationContext(), _param2);
			}
		};
		
		// Handles the mining-status reply. "active" starts the countdown and locks the button, and
		// "inactive" unlocks it. Either state is also cached in loginData for the next startup.
		_mining_status__request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				response_mining_status = _param2;
				try {
					mining_status = new Gson().fromJson(response_mining_status, new TypeToken<HashMap<String, Object>>(){}.getType());
					if (mining_status.get("status").toString().equals("active")) {
						totalSeconds = Double.parseDouble(mining_status.get("remainingSeconds").toString());
						if (timer != null) {
							timer.cancel();
						}
						// This tick logic matches the start-mining listener, except that the label
						// shown at zero is "Start mining ".
						timer = new TimerTask() {
							@Override
							public void run() {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										if (totalSeconds > 0) {
											totalSeconds -= 1;
											h = totalSeconds / 3600;
											m = totalSeconds % 3600 / 60;
											s = totalSeconds % 60;
											if (h < 10) {
												htext = "0".concat(String.valueOf((long)(h)));
											}
											else {
												htext = String.valueOf((long)(h));
											}
											if (m < 10) {
												mtext = "0".concat(String.valueOf((long)(m)));
											}
											else {
												mtext = String.valueOf((long)(m));
											}
											if (s < 10) {
												stext = "0".concat(String.valueOf((long)(s)));
											}
											else {
												stext = String.valueOf((long)(s));
											}
											timetext = htext.concat(":".concat(mtext.concat(":".concat(stext))));
											textviewStartmining.setText(timetext);
										}
										else {
											textviewStartmining.setText("Start mining ");
										}
									}
								});
							}
						};
						_timer.scheduleAtFixedRate(timer, (int)(0), (int)(1000));
						// An active session gets the same filled background that _start_mining
						// sets.
						linearStartmining.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns((int)360, (int)0xFFF44336));
						loginData.edit().putString("status", "active").commit();
						// Disabling the container stops taps on it from sending another start
						// request while the session runs.
						linearStartmining.setEnabled(false);
					}
					// This is a separate check rather than an else, so a status other than
					// "active" or "inactive" changes neither the cache nor the button.
					if (mining_status.get("status").toString().equals("inactive")) {
						loginData.edit().putString("status", "inactive").commit();
						linearStartmining.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns((int)360, (int)0xFFFFFFFF));
						textviewStartmining.setText("Start Mining");
						linearStartmining.setEnabled(true);
					}
				} catch(Exception e) {
					
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				
			}
		};
	}
	
	/**
	 * Styles the window and views and fires the three startup requests. Their replies arrive later
	 * through the listeners, so the cached status decides the button's state until the
	 * mining-status reply comes in.
	 */
	private void initializeLogic() {
		{
			// Clearing the translucent flag and enabling system-bar background drawing is required
			// for setStatusBarColor to take effect.
			Window window = getWindow();
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); 
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.BLACK);
		}
		// Defaults to an empty string when no email has been saved, and that empty email is then
		// posted.
		userEmail = loginData.getString("userEmail", "");
		map = new HashMap<>();
		map.put("email", userEmail);
		// The map is handed to mapuser with setParams before the POST, which is how the email
		// reaches the server.
		mapuser.setParams(map, 0);
		mapuser.startRequestNetwork("POST", "https://app-backend.example/get_user_data.php", "", _mapuser_request_listener);
		userEmail = loginData.getString("userEmail", "");
		// mining_status holds the request parameters here and is replaced by the parsed reply when
		// the response arrives.
		mining_status = new HashMap<>();
		mining_status.put("email", userEmail);
		mining_status_.setParams(mining_status, 0);
		mining_status_.startRequestNetwork("POST", "https://app-backend.example/get_mining_status.php", "", _mining_status__request_listener);
		// This background is replaced by the stroked one set on linearsecond further down, so only
		// the later call is visible.
		linearsecond.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns((int)50, 0xFF9E9E9E));
		// The maintenance check is sent with no parameters.
		maintenance.startRequestNetwork("POST", "https://app-backend.example/check_maintenance.php", "", _maintenance_request_listener);
		image_home.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns((int)360, 0xFF9E9E9E));
		linearStartmining.setElevation((float)10);
		linear_bottom.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c) { setStroke(a, b); setColor(c); return this; } }.getIns((int)(2), (int)0xFF000000, (int)0xFFFFFFFF));
		// Restores the button from the last cached status before the server answers. "inactive"
		// enables it and "active" disables it, and both use the same background. An empty or
		// unknown cached value leaves the layout's defaults.
		if (loginData.getString("status", "").equals("inactive")) {
			linearStartmining.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns((int)360, (int)0xFFFFFFFF));
			linearStartmining.setEnabled(true);
		}
		else {
			if (loginData.getString("status", "").equals("active")) {
				linearStartmining.setEnabled(false);
				linearStartmining.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns((int)360, (int)0xFFFFFFFF));
			}
		}
		// Each getIns helper is an anonymous GradientDrawable subclass that sets the radius,
		// stroke width and color, and fill, then returns itself so it can be passed straight to
		// setBackground. A radius of 360 makes the ends of small views fully rounded.
		miningbig.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns((int)35, (int)5, (int)0xFF212121, (int)0xFF212121));
		linearsecond.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns((int)35, (int)5, (int)0xFFFFFFFF, (int)0xFF9E9E9E));
		linear98.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns((int)360, (int)5, (int)0xFFFFFFFF, (int)0xFF9E9E9E));
		linear109.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns((int)35, (int)5, (int)0xFFFFFFFF, (int)0xFF9E9E9E));
		linearbestpartnerbg.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns((int)35, (int)5, (int)0xFFFFFFFF, (int)0xFFFFFFFF));
		send.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns((int)35, (int)5, (int)0xFFFFFFFF, (int)0xFFFFFFFF));
		linearBoost.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns((int)35, (int)5, (int)0xFFFFFFFF, (int)0xFFFFFFFF));
		textviewStartmining.setElevation((float)10);
		linearcoinmarket.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns((int)35, (int)5, (int)0xFFFFFFFF, (int)0xFFFFFFFF));
		linearbinance.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns((int)35, (int)5, (int)0xFFFFFFFF, (int)0xFFFFFFFF));
		linearYZI.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns((int)35, (int)5, (int)0xFFFFFFFF, (int)0xFFFFFFFF));
		// Paints every bottom-bar tab container with the same solid background.
		linearhom.setBackgroundColor(0xFF000000);
		linearTasks.setBackgroundColor(0xFF000000);
		linearprofile.setBackgroundColor(0xFF000000);
		linear_referral.setBackgroundColor(0xFF000000);
		linearwallet.setBackgroundColor(0xFF000000);
		linear102.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns((int)35, (int)0xFFFFFFFF));
		textview49.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns((int)35, (int)0xFF9E9E9E));
		linearwhitepaper.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns((int)35, (int)5, (int)0xFFFFFFFF, (int)0xFFFFFFFF));
		linearcoingecko.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns((int)35, (int)5, (int)0xFFFFFFFF, (int)0xFFFFFFFF));
		
		
		linearprofile.setBackgroundColor(0xFF000000);
		linearTasks.setBackgroundColor(0xFF000000);
		
		linear_referral.setBackgroundColor(0xFF000000);
		linearwallet.setBackgroundColor(0xFF000000);
		
		linear48.setBackgroundColor(0xFF000000);
	}
	
	/**
	 * finishAffinity closes this activity and the ones below it in the task that share its
	 * affinity, so Back leaves the app instead of returning to an earlier screen.
	 */
	@Override
	public void onBackPressed() {
		finishAffinity();
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Applies the platform fade-in and fade-out animations to the transition into this screen.
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	/**
	 * Cancelling the shared Timer stops every countdown task, so no tick tries to update views
	 * after the activity is gone.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		_timer.cancel();
	}
	/**
	 * Copies the text of the first clipboard item into the given TextView. When the clipboard has
	 * no primary clip, a message is shown instead and the view is left alone.
	 */
	public void _getClipboardData (final TextView _txt) {
		ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData Clip = clipboard.getPrimaryClip();
		
		if (Clip != null) {
			clipdata = Clip.getItemAt(0).getText().toString();
			_txt.setText(clipdata);
		}
		else {
			
			SketchwareUtil.showMessage(getApplicationContext(), "Clipboard is empty!");
		}
	}
	
	
	/**
	 * Plays a 300 ms press effect that scales the view from 90% to full size. Pivot type 1 is
	 * RELATIVE_TO_SELF, so scaling centers at half the width and 70% of the height. setFillAfter
	 * keeps the final full-size state after the animation ends.
	 */
	public void _clickAnimation (final View _view) {
		ScaleAnimation p = new ScaleAnimation(0.9f, 1.0f, 0.9f, 1.0f, 1, 0.5f, 1, 0.7f);
		p.setDuration(300);
		p.setFillAfter(true);
		_view.startAnimation(p);
	}
	
	
	/**
	 * Changes the button background first so the tap shows at once, then posts the saved email to
	 * the start endpoint. The balance and countdown update when the reply reaches the start-mining
	 * listener.
	 */
	public void _start_mining () {
		linearStartmining.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns((int)360, (int)0xFFF44336));
		start = new HashMap<>();
		start.put("email", loginData.getString("userEmail", ""));
		startmine.setParams(start, 0);
		startmine.startRequestNetwork("POST", "https://app-backend.example/start_mining.php", "", _startmine_request_listener);
	}
	
	
	/**
	 * Opens BoostActivity through the shared navigation intent, so any flags earlier tab launches
	 * added to it are still set.
	 */
	public void _boost_mining () {
		intent.setClass(getApplicationContext(), BoostActivity.class);
		startActivity(intent);
	}
	
	
	
	/**
	 * Shows a short toast with the given text, using the application context.
	 */
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Returns the view's x offset inside its window, which is not the same as its screen position.
	 * getLocationY below returns the y offset the same way.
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
	 * Returns a value in the inclusive range from _min to _max. For example, _min 3 and _max 5
	 * give nextInt(3), which is 0 to 2, plus 3, so 3 to 5. _max must not be below _min, or the
	 * bound passed to nextInt is not positive and it throws.
	 */
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	/**
	 * The SparseBooleanArray can hold positions that were unchecked with a false value, so only
	 * entries whose value is true are added, converted to Double.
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
	 * Converts dp to pixels with the current display density. At density 2.0, an input of 16 gives
	 * 32.0.
	 */
	@Deprecated
	public float getDip(int _input) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	/**
	 * Returns the display width in pixels, and getDisplayHeightPixels below returns the height.
	 * Both come from the resources' display metrics.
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
