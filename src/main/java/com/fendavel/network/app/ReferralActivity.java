/*
 * Shows the signed-in user's referral code, referral count and referral bonus, and lets them copy
 * or share the code and claim the bonus. onCreate inflates the layout, then initialize binds
 * views, wires the click handlers and builds the three network listeners. initializeLogic then
 * styles the panels and fires two POST requests keyed by values stored in the loginData
 * preferences. The user-data response fills the code, count and bonus views, stores the code back
 * into loginData and turns the claim button on or off, and a successful claim fires that same
 * user-data request again to refresh the figures. The bottom bar and header icons move between the
 * app's other screens through one shared Intent field.
 */
package com.fendavel.network.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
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
import java.util.HashMap;
import java.util.Random;

/**
 * All screen state lives in fields because the anonymous listeners below read and write it after
 * onCreate has returned.
 */
public class ReferralActivity extends AppCompatActivity {
	
	/**
	 * Used twice: first as the POST parameters carrying the email in initializeLogic, then
	 * replaced by the parsed user-data JSON in the user-data listener.
	 */
	private HashMap<String, Object> map = new HashMap<>();
	
	private LinearLayout linear14;
	private ScrollView vscroll1;
	private LinearLayout linear26;
	private ImageView imageview9;
	private TextView textview27;
	private LinearLayout linear15;
	private LinearLayout linear3;
	private LinearLayout biglinear;
	private LinearLayout linear25;
	private LinearLayout claim;
	private TextView textview12invitecode;
	private LinearLayout linear19refercode;
	private LinearLayout linearCopy;
	private LinearLayout shared;
	private ImageView imageview10;
	private TextView textview15letgetstart;
	private LinearLayout linear_yourReferrals;
	private LinearLayout linearReferalBonus;
	private TextView textview27totalre;
	private TextView totalrefer;
	private TextView textview28rewardbal;
	private TextView referralbonus;
	private TextView textview48;
	private TextView refer_code;
	private TextView textview28;
	private TextView textview20;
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
	
	private SharedPreferences sp;
	/**
	 * The private "loginData" file supplies userEmail for every request and receives referral_code
	 * after each user-data response; reads fall back to an empty string when a key is absent.
	 */
	private SharedPreferences loginData;
	/**
	 * Each endpoint has its own RequestNetwork paired with its own listener, so each request's
	 * parameters are set on its own instance.
	 */
	private RequestNetwork mapClaim;
	private RequestNetwork.RequestListener _mapClaim_request_listener;
	private RequestNetwork mapuser;
	private RequestNetwork.RequestListener _mapuser_request_listener;
	private RequestNetwork referral_team;
	private RequestNetwork.RequestListener _referral_team_request_listener;
	private AlertDialog.Builder d;
	
	private String myref = "";
	private String share = "";
	private String Url = "";
	private String Refer_Code = "";
	private String referralCount = "";
	private HashMap<String, Object> v = new HashMap<>();
	private HashMap<String, Object> refer_code_user = new HashMap<>();
	private double Refer_code = 0;
	private String result = "";
	private String userEmail = "";
	private HashMap<String, Object> claimMap = new HashMap<>();
	private String claim_map = "";
	private String referral_code = "";
	private HashMap<String, Object> data = new HashMap<>();
	private String response = "";
	private ArrayList<String> list = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	
	private Intent i_share = new Intent();
	/**
	 * Shared by every navigation handler: setClass replaces the target each time, while addFlags
	 * only adds, so FLAG_ACTIVITY_NO_ANIMATION stays set once any handler has run.
	 */
	private Intent intent = new Intent();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		// The layout must be set before initialize, because findViewById only finds views in the
		// inflated content. initializeLogic runs last because the requests it starts hand over
		// listeners that initialize creates.
		setContentView(R.layout.referral);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		linear14 = findViewById(R.id.linear14);
		vscroll1 = findViewById(R.id.vscroll1);
		linear26 = findViewById(R.id.linear26);
		imageview9 = findViewById(R.id.imageview9);
		textview27 = findViewById(R.id.textview27);
		linear15 = findViewById(R.id.linear15);
		linear3 = findViewById(R.id.linear3);
		biglinear = findViewById(R.id.biglinear);
		linear25 = findViewById(R.id.linear25);
		claim = findViewById(R.id.claim);
		textview12invitecode = findViewById(R.id.textview12invitecode);
		linear19refercode = findViewById(R.id.linear19refercode);
		linearCopy = findViewById(R.id.linearCopy);
		shared = findViewById(R.id.shared);
		imageview10 = findViewById(R.id.imageview10);
		textview15letgetstart = findViewById(R.id.textview15letgetstart);
		linear_yourReferrals = findViewById(R.id.linear_yourReferrals);
		linearReferalBonus = findViewById(R.id.linearReferalBonus);
		textview27totalre = findViewById(R.id.textview27totalre);
		totalrefer = findViewById(R.id.totalrefer);
		textview28rewardbal = findViewById(R.id.textview28rewardbal);
		referralbonus = findViewById(R.id.referralbonus);
		textview48 = findViewById(R.id.textview48);
		refer_code = findViewById(R.id.refer_code);
		textview28 = findViewById(R.id.textview28);
		textview20 = findViewById(R.id.textview20);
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
		loginData = getSharedPreferences("loginData", Activity.MODE_PRIVATE);
		mapClaim = new RequestNetwork(this);
		mapuser = new RequestNetwork(this);
		referral_team = new RequestNetwork(this);
		d = new AlertDialog.Builder(this);
		
		imageview9.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});
		
		claim.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// A fresh map on each click keeps earlier parameters out of the request; if no
				// email is stored, an empty string is sent.
				claimMap = new HashMap<>();
				claimMap.put("email", loginData.getString("userEmail", ""));
				mapClaim.setParams(claimMap, 0);
				// The listener field is read at click time, so it is already assigned even though
				// it is created further down in initialize.
				mapClaim.startRequestNetwork("POST", "https://orbitmining.example/claim_referral_bonus.php", "", _mapClaim_request_listener);
			}
		});
		
		linearCopy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("clipboard", refer_code.getText().toString()));
				SketchwareUtil.showMessage(getApplicationContext(), "Referral Code copy ");
			}
		});
		
		shared.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				Intent shareIntentInvite = new Intent(Intent.ACTION_SEND);
				shareIntentInvite.setType("text/plain");
				// The message embeds the code view's current text between the fixed sentences, so
				// sharing before the response arrives sends the layout's initial text.
				shareIntentInvite.putExtra(Intent.EXTRA_TEXT,
					"Mine ASTRO for FREE with Orbit Mining! Download the app, register today, and enter my referral code:  "
					+ refer_code.getText().toString()
					+ ". Start mining ASTRO every 24 hours! Convert your earnings to USDT and withdraw when you're ready.\n\nJoin Orbit Mining today:  https://orbitmining.example\n"
				);
				startActivity(Intent.createChooser(shareIntentInvite, "Share Orbit Mining with your friends! "));
			}
		});
		
		// Returning true consumes the long press, so no further long-click handling follows.
		textview15letgetstart.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View _view) {
				return true;
			}
		});
		
		textview15letgetstart.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {

			}
		});

		refer_code.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) { }
		});

		textview20.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) { }
		});
		imageview45.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The icon opens the same screen as linearTasks does.
				intent.setClass(getApplicationContext(), EarnActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
			}
		});
		imageview39.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {  }
		});
		imageview19.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				intent.setClass(getApplicationContext(), WalletActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
			}
		});
		linear7.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View _v) {
				intent.setClass(getApplicationContext(), HomeActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
			}
		});
		linear8.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View _view) {
				intent.setClass(getApplicationContext(), ProfileActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
			}
		});
		linearTasks.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View _view) {
				intent.setClass(getApplicationContext(), EarnActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
			}
		});
		linear_referral.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View _view) {
				// Targets this same activity class from within itself.
				intent.setClass(getApplicationContext(), ReferralActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
			}
		});
		linearwallet.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View _view) {
				intent.setClass(getApplicationContext(), WalletActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
			}
		});
		image_home.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View _view) {
				intent.setClass(getApplicationContext(), HomeActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
			}
		});
		image_task.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View _view) {
				// This icon opens ProfileActivity, the same target as linear8.
				intent.setClass(getApplicationContext(), ProfileActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
			}
		});
		
		_mapClaim_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				// The status markers are matched as substrings of the raw body, so a body such as
				// "claimed_5" counts as success.
				claim_map = _param2;
				
				// Success returns early. The remaining checks are independent ifs, so a body
				// containing several markers shows several messages, and a body with none of them
				// shows nothing.
				if (claim_map.contains("claimed_")) {
					SketchwareUtil.showMessage(getApplicationContext(), getString(R.string.claimsuccessful));
					// Reruns the user-data request on the same mapuser instance without calling
					// setParams again, so that the count, bonus and claim-button state refresh
					// after the claim.
					mapuser.startRequestNetwork("POST", "https://orbitmining.example/get_user_data.php", "", _mapuser_request_listener);
					return;
				}
				
				if ((claim_map.contains("no_bonus"))) {
					SketchwareUtil.showMessage(getApplicationContext(), getString(R.string.noreferralbonusavailable));
				}
				
				if ((claim_map.contains("claim_limit_reached"))) {
					SketchwareUtil.showMessage(getApplicationContext(), getString(R.string.youneedtoupgradeyourleveltoclaimmorereferralbonus));
				}
				if ((claim_map.contains("missing_email"))) {
					SketchwareUtil.showMessage(getApplicationContext(), getString(R.string.emailmissing));
				}

				if ((claim_map.contains("update_failed"))) {
					SketchwareUtil.showMessage(getApplicationContext(), getString(R.string.errorclaimingbonus));
				}
			}
			@Override
			public void onErrorResponse(String _param1, String _param2) {
			}
		};

		_mapuser_request_listener = new RequestNetwork.RequestListener() {
			@Override public void onResponse(String _t, String _res, HashMap<String, Object> _map) {
				result = _res;
				try {
					// Gson reads untyped JSON numbers as Double, so numeric fields arrive in forms
					// such as 3.0 and must be parsed again below.
					map = new Gson().fromJson(result, new TypeToken<HashMap<String,Object>>() {}.getType());
					// If any key is missing, toString throws, and the empty catch leaves every
					// later view as it was. For example, with no total_refer the code is shown,
					// but the count, the bonus and the claim-button state are not updated.
					refer_code.setText(map.get("referral_code").toString());
					// total_refer goes through Double and then long to drop the fraction: "3.0"
					// becomes 3 and "2.9" becomes 2.
					totalrefer.setText(String.valueOf((long)Double.parseDouble(map.get("total_refer").toString())));
					referralbonus.setText(map.get("referral_bonus").toString());
					// commit writes synchronously. The stored code is what initializeLogic sends
					// to the referrals endpoint on the next launch.
					loginData.edit().putString("referral_code", map.get("referral_code").toString()).commit();
					// The claim button is only active while there is a bonus to claim
					if (Double.parseDouble(map.get("referral_bonus").toString()) > 0) {
						// The enabled branch gives the claim button a pill background (radius 360)
						// with a strong fill. The else branch uses a pale fill and turns clicks
						// off, so a zero or negative bonus cannot be claimed from this button.
						claim.setEnabled(true);
						claim.setBackground(new GradientDrawable(){public GradientDrawable getIns(int a, int b){ setCornerRadius(a); setColor(b); return this; }}.getIns(360,(int)0xFFFF3B30));
						textview48.setTextColor(0xFFFFFFFF);
					} else {
						textview48.setTextColor(0xFFFFFFFF);
						claim.setBackground(new GradientDrawable(){public GradientDrawable getIns(int a, int b){ setCornerRadius(a); setColor(b); return this; }}.getIns(360,(int)0xFFBBDEFB));
						claim.setEnabled(false);
					}
				} catch (Exception e) { }
			}
			@Override public void onErrorResponse(String _t, String _m) { }
		};
		
		_referral_team_request_listener = new RequestNetwork.RequestListener() {
			@Override public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
			}
			@Override public void onErrorResponse(String _param1, String _param2) {
			}
		};
	}
	
	private void initializeLogic() {
		// Uses the code saved by an earlier user-data response; on a first launch it is the empty
		// default.
		referral_code = loginData.getString("referral_code", "");
		data = new HashMap<>();
		data.put("referral_code", referral_code);
		referral_team.setParams(data, 0);
		// This request and the user-data request below run independently, and their responses may
		// arrive in either order.
		referral_team.startRequestNetwork("POST", "https://orbitmining.example/get_referrals.php", "", _referral_team_request_listener);
		userEmail = loginData.getString("userEmail", "");
		map = new HashMap<>();
		map.put("email", userEmail);
		mapuser.setParams(map, 0);
		mapuser.startRequestNetwork("POST", "https://orbitmining.example/get_user_data.php", "", _mapuser_request_listener);
		// Each anonymous GradientDrawable subclass has a getIns method that sets corner radius,
		// stroke width, stroke color and fill color and returns the drawable itself. For example,
		// getIns(25, 5, white, white) gives a white card with 25 px rounded corners and a 5 px
		// white border.
		biglinear.setBackground(new GradientDrawable(){public GradientDrawable getIns(int a, int b, int d, int cl){ setCornerRadius(a); setStroke(b,d); setColor(cl); return this; }}.getIns(25, 5, 0xFFFFFFFF, 0xFFFFFFFF));
		// The claim button starts with this grey fill. The user-data response later replaces this
		// background, depending on whether the bonus is above zero.
		claim.setBackground(new GradientDrawable(){public GradientDrawable getIns(int a, int b, int d, int cl){ setCornerRadius(a); setStroke(b,d); setColor(cl); return this; }}.getIns(25, 3, 0xFFFFFFFF, 0xFF9E9E9E));
		linear_yourReferrals.setBackground(new GradientDrawable(){public GradientDrawable getIns(int a, int b, int d, int cl){ setCornerRadius(a); setStroke(b,d); setColor(cl); return this; }}.getIns(35, 3, 0xFFFFFFFF, 0xFFFFFFFF));
		linearReferalBonus.setBackground(new GradientDrawable(){public GradientDrawable getIns(int a, int b, int d, int cl){ setCornerRadius(a); setStroke(b,d); setColor(cl); return this; }}.getIns(35, 3, 0xFFFFFFFF, 0xFFFFFFFF));
		linear19refercode.setBackground(new GradientDrawable(){public GradientDrawable getIns(int a, int b, int d, int cl){ setCornerRadius(a); setStroke(b,d); setColor(cl); return this; }}.getIns(25, 3, 0xFFFFFFFF, 0xFFFFFFFF));
		linearCopy.setBackground(new GradientDrawable(){public GradientDrawable getIns(int a, int b, int d, int cl){ setCornerRadius(a); setStroke(b,d); setColor(cl); return this; }}.getIns(25, 3, 0xFFFFFFFF, 0xFFFFFFFF));
		shared.setBackground(new GradientDrawable(){public GradientDrawable getIns(int a, int b, int d, int cl){ setCornerRadius(a); setStroke(b,d); setColor(cl); return this; }}.getIns(25, 3, 0xFFFFFFFF, 0xFF9E9E9E));
		linear3.setBackground(new GradientDrawable(){public GradientDrawable getIns(int a, int b, int d, int cl){ setCornerRadius(a); setStroke(b,d); setColor(cl); return this; }}.getIns(35, 5, 0xFF000000, 0xFF000000));
		linear25.setBackground(new GradientDrawable(){public GradientDrawable getIns(int a, int b, int d, int cl){ setCornerRadius(a); setStroke(b,d); setColor(cl); return this; }}.getIns(35, 5, 0xFFFFFFFF, 0xFF9E9E9E));
		// A radius of 360 with no stroke rounds this icon's background into a circle or pill,
		// depending on its size.
		imageview39.setBackground(new GradientDrawable(){public GradientDrawable getIns(int a, int b){ setCornerRadius(a); setColor(b); return this; }}.getIns(360,(int)0xFF9E9E9E));
	}
	
	@Override
	public void onBackPressed() {
		// Back simply finishes this activity, returning to whatever screen is beneath it in the
		// task.
		finish();
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Applies fade-in and fade-out animations to the transition whenever this screen starts.
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}
	
	/**
	 * Replaces the view's background with a ripple in _color. The single empty state set matches
	 * every state, and with null content and mask the ripple is unbounded. Color.parseColor throws
	 * IllegalArgumentException on a string it does not recognize.
	 */
	public void _RippleEffects(final String _color, final View _view) {
		int[][] states = new int[][] { new int[] {} };
		int[] colors = new int[] { Color.parseColor(_color) };
		ColorStateList rippleColor = new ColorStateList(states, colors);
		RippleDrawable rippleDrawable = new RippleDrawable(rippleColor, null, null);
		_view.setBackground(rippleDrawable);
	}
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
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
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions() ;
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}

	@Deprecated
	public float getDip(int _input) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels() {
		// Reads the width in pixels from the current display metrics; the height method below
		// reads them the same way.
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels() {
		return getResources().getDisplayMetrics().heightPixels;
	}
}
