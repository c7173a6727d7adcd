/*
 * Runs the wallet screen: it binds the layout's views, posts the stored user email to a backend,
 * and fills the total balance plus the USDT and ASTRO rows from the JSON reply. onCreate must call
 * initialize before initializeLogic, because initialize builds the response listener that
 * initializeLogic passes to the request. The total balance is cached in the "sp" preferences under
 * "balance", and that cached text is shown until the reply arrives. Tapping an asset row opens
 * CryptoProfileActivity with the ticker and with the balance and value text read from that row at
 * tap time. The bottom bar starts the other main screens with FLAG_ACTIVITY_NO_ANIMATION set.
 */
package com.fendavel.network.app;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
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
import java.util.Timer;
import java.util.TimerTask;

public class WalletActivity extends AppCompatActivity {
	
	private Timer _timer = new Timer();
	
	private LinearLayout linear1;
	private LinearLayout linear3;
	private LinearLayout linear26;
	private TextView textview52;
	private LinearLayout linear106;
	private LinearLayout linear104;
	private TextView textview47bold;
	private ScrollView vscroll1;
	private TextView textview2totalbal;
	private TextView total_balance;
	private LinearLayout linear9;
	private LinearLayout linear46;
	private LinearLayout send;
	private LinearLayout receive;
	private LinearLayout linear47;
	private LinearLayout linear_swap;
	private TextView textview11swap;
	private ImageView imageview16;
	private LinearLayout linear_withdraw;
	private TextView textview26send;
	private ImageView imageview15;
	private LinearLayout linear_deposit;
	private TextView textview27receive;
	private ImageView imageview10;
	private LinearLayout linear_history;
	private TextView textview12history;
	private ImageView imageview17;
	private LinearLayout linear44;
	private LinearLayout linear42;
	private LinearLayout linearBNB;
	private LinearLayout linearB;
	private LinearLayout linearC;
	private LinearLayout linear_pi;
	private LinearLayout Bitcoin_linear;
	private LinearLayout linear_usdt;
	private LinearLayout linear_vlx;
	private ImageView imageview30;
	private LinearLayout linear98;
	private LinearLayout linear99;
	private LinearLayout linear100;
	private LinearLayout linear101;
	private TextView textview65;
	private TextView textview66;
	private LinearLayout linear102;
	private LinearLayout linear103;
	private TextView textview67BNBBALANCE;
	private TextView textview68BNBVALUES;
	private ImageView imageview29;
	private LinearLayout linear91;
	private LinearLayout linear92;
	private LinearLayout linear93;
	private LinearLayout linear94;
	private TextView textview61;
	private TextView textview62;
	private LinearLayout linear95;
	private LinearLayout linear96;
	private TextView textview63BTCbalance;
	private TextView textview64BTCvalue;
	private ImageView imageview27;
	private LinearLayout linear77;
	private LinearLayout linear78;
	private LinearLayout linear79;
	private LinearLayout linear80;
	private TextView textview53;
	private TextView textview54;
	private LinearLayout linear81;
	private LinearLayout linear82;
	private TextView textview55Solanabalance;
	private TextView textview56solanavalue;
	private ImageView imageview21;
	private LinearLayout linear67;
	private LinearLayout linear68;
	private LinearLayout linear69;
	private LinearLayout linear70;
	private TextView textview39bold;
	private TextView textview51;
	private LinearLayout linear71;
	private LinearLayout linear72;
	private TextView textviewpibalancebold;
	private TextView textviewpivalue;
	private ImageView imageview18;
	private LinearLayout linear24;
	private LinearLayout lineer;
	private LinearLayout linear33;
	private LinearLayout linear31;
	private TextView textview18bolt;
	private TextView textview48;
	private LinearLayout linear40;
	private LinearLayout linear37;
	private TextView bitcoin_balancebold;
	private TextView bitcoin_value;
	private ImageView imageview19;
	private LinearLayout linear53;
	private LinearLayout linear54;
	private LinearLayout linear55;
	private LinearLayout linear56;
	private TextView textview31bold;
	private TextView textviewusdtprice;
	private LinearLayout linear57;
	private LinearLayout linear58;
	private TextView textview_tether_usdtbold;
	private TextView textview_tether_value;
	private ImageView imageview20;
	private LinearLayout linear60;
	private LinearLayout linear61;
	private LinearLayout linear62;
	private LinearLayout linear63;
	private TextView textview35bold;
	private TextView textview49;
	private LinearLayout linear64;
	private LinearLayout linear65;
	private TextView textviewVLX_balbold;
	private TextView textviewVLX_value;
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
	private ImageView imageview46;
	private TextView textview47;
	/**
	 * The single request client for this screen, used for one POST per onCreate; the listener
	 * below handles its reply.
	 */
	private RequestNetwork mapuser;
	private RequestNetwork.RequestListener _mapuser_request_listener;
	/**
	 * Read only for "userEmail", which identifies the user in the balance request.
	 */
	private SharedPreferences loginData;
	/**
	 * Holds the last total balance as a string under "balance"; it is written in onResponse and
	 * read in initializeLogic.
	 */
	private SharedPreferences sp;
	
	/**
	 * Reused for two things: first the request parameters built in initializeLogic, then the
	 * parsed JSON reply that replaces it in onResponse.
	 */
	private HashMap<String, Object> map = new HashMap<>();
	private double exist = 0;
	private double balance = 0;
	private HashMap<String, Object> data = new HashMap<>();
	private double Tether_usdt = 0;
	private String userEmail = "";
	/**
	 * The raw reply body, kept only long enough to be parsed.
	 */
	private String result = "";
	private String prices_response = "";
	private String id = "";
	private String price = "";
	private String pi = "";
	private String doge = "";
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> newmap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> pimap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> dogemap = new ArrayList<>();
	/**
	 * One shared Intent for the swap, history and asset screens. putExtra replaces a value for the
	 * same key, so each asset tap overwrites all four keys, but extras stay on the object for
	 * later starts such as swap and history.
	 */
	private Intent i_wallet = new Intent();
	private TimerTask t;
	/**
	 * Shared Intent for withdraw and the bottom bar. addFlags ORs into the existing flags, so
	 * after any bottom-bar tap, later starts with this object, including withdraw, also carry
	 * FLAG_ACTIVITY_NO_ANIMATION.
	 */
	private Intent intent = new Intent();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		// setContentView has to run before initialize, because findViewById returns null until the
		// layout is inflated.
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.wallet);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	/**
	 * Binds every view field, opens both preference files, creates the request client, and
	 * attaches click handlers. It also builds the reply listener, which must exist before
	 * initializeLogic sends the request.
	 */
	private void initialize(Bundle _savedInstanceState) {
		linear1 = findViewById(R.id.linear1);
		linear3 = findViewById(R.id.linear3);
		linear26 = findViewById(R.id.linear26);
		textview52 = findViewById(R.id.textview52);
		linear106 = findViewById(R.id.linear106);
		linear104 = findViewById(R.id.linear104);
		textview47bold = findViewById(R.id.textview47bold);
		vscroll1 = findViewById(R.id.vscroll1);
		textview2totalbal = findViewById(R.id.textview2totalbal);
		total_balance = findViewById(R.id.total_balance);
		linear9 = findViewById(R.id.linear9);
		linear46 = findViewById(R.id.linear46);
		send = findViewById(R.id.send);
		receive = findViewById(R.id.receive);
		linear47 = findViewById(R.id.linear47);
		linear_swap = findViewById(R.id.linear_swap);
		textview11swap = findViewById(R.id.textview11swap);
		imageview16 = findViewById(R.id.imageview16);
		linear_withdraw = findViewById(R.id.linear_withdraw);
		textview26send = findViewById(R.id.textview26send);
		imageview15 = findViewById(R.id.imageview15);
		linear_deposit = findViewById(R.id.linear_deposit);
		textview27receive = findViewById(R.id.textview27receive);
		imageview10 = findViewById(R.id.imageview10);
		linear_history = findViewById(R.id.linear_history);
		textview12history = findViewById(R.id.textview12history);
		imageview17 = findViewById(R.id.imageview17);
		linear44 = findViewById(R.id.linear44);
		linear42 = findViewById(R.id.linear42);
		linearBNB = findViewById(R.id.linearBNB);
		linearB = findViewById(R.id.linearB);
		linearC = findViewById(R.id.linearC);
		linear_pi = findViewById(R.id.linear_pi);
		Bitcoin_linear = findViewById(R.id.Bitcoin_linear);
		linear_usdt = findViewById(R.id.linear_usdt);
		linear_vlx = findViewById(R.id.linear_vlx);
		imageview30 = findViewById(R.id.imageview30);
		linear98 = findViewById(R.id.linear98);
		linear99 = findViewById(R.id.linear99);
		linear100 = findViewById(R.id.linear100);
		linear101 = findViewById(R.id.linear101);
		textview65 = findViewById(R.id.textview65);
		textview66 = findViewById(R.id.textview66);
		linear102 = findViewById(R.id.linear102);
		linear103 = findViewById(R.id.linear103);
		textview67BNBBALANCE = findViewById(R.id.textview67BNBBALANCE);
		textview68BNBVALUES = findViewById(R.id.textview68BNBVALUES);
		imageview29 = findViewById(R.id.imageview29);
		linear91 = findViewById(R.id.linear91);
		linear92 = findViewById(R.id.linear92);
		linear93 = findViewById(R.id.linear93);
		linear94 = findViewById(R.id.linear94);
		textview61 = findViewById(R.id.textview61);
		textview62 = findViewById(R.id.textview62);
		linear95 = findViewById(R.id.linear95);
		linear96 = findViewById(R.id.linear96);
		textview63BTCbalance = findViewById(R.id.textview63BTCbalance);
		textview64BTCvalue = findViewById(R.id.textview64BTCvalue);
		imageview27 = findViewById(R.id.imageview27);
		linear77 = findViewById(R.id.linear77);
		linear78 = findViewById(R.id.linear78);
		linear79 = findViewById(R.id.linear79);
		linear80 = findViewById(R.id.linear80);
		textview53 = findViewById(R.id.textview53);
		textview54 = findViewById(R.id.textview54);
		linear81 = findViewById(R.id.linear81);
		linear82 = findViewById(R.id.linear82);
		textview55Solanabalance = findViewById(R.id.textview55Solanabalance);
		textview56solanavalue = findViewById(R.id.textview56solanavalue);
		imageview21 = findViewById(R.id.imageview21);
		linear67 = findViewById(R.id.linear67);
		linear68 = findViewById(R.id.linear68);
		linear69 = findViewById(R.id.linear69);
		linear70 = findViewById(R.id.linear70);
		textview39bold = findViewById(R.id.textview39bold);
		textview51 = findViewById(R.id.textview51);
		linear71 = findViewById(R.id.linear71);
		linear72 = findViewById(R.id.linear72);
		textviewpibalancebold = findViewById(R.id.textviewpibalancebold);
		textviewpivalue = findViewById(R.id.textviewpivalue);
		imageview18 = findViewById(R.id.imageview18);
		linear24 = findViewById(R.id.linear24);
		lineer = findViewById(R.id.lineer);
		linear33 = findViewById(R.id.linear33);
		linear31 = findViewById(R.id.linear31);
		textview18bolt = findViewById(R.id.textview18bolt);
		textview48 = findViewById(R.id.textview48);
		linear40 = findViewById(R.id.linear40);
		linear37 = findViewById(R.id.linear37);
		bitcoin_balancebold = findViewById(R.id.bitcoin_balancebold);
		bitcoin_value = findViewById(R.id.bitcoin_value);
		imageview19 = findViewById(R.id.imageview19);
		linear53 = findViewById(R.id.linear53);
		linear54 = findViewById(R.id.linear54);
		linear55 = findViewById(R.id.linear55);
		linear56 = findViewById(R.id.linear56);
		textview31bold = findViewById(R.id.textview31bold);
		textviewusdtprice = findViewById(R.id.textviewusdtprice);
		linear57 = findViewById(R.id.linear57);
		linear58 = findViewById(R.id.linear58);
		textview_tether_usdtbold = findViewById(R.id.textview_tether_usdtbold);
		textview_tether_value = findViewById(R.id.textview_tether_value);
		imageview20 = findViewById(R.id.imageview20);
		linear60 = findViewById(R.id.linear60);
		linear61 = findViewById(R.id.linear61);
		linear62 = findViewById(R.id.linear62);
		linear63 = findViewById(R.id.linear63);
		textview35bold = findViewById(R.id.textview35bold);
		textview49 = findViewById(R.id.textview49);
		linear64 = findViewById(R.id.linear64);
		linear65 = findViewById(R.id.linear65);
		textviewVLX_balbold = findViewById(R.id.textviewVLX_balbold);
		textviewVLX_value = findViewById(R.id.textviewVLX_value);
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
		imageview46 = findViewById(R.id.imageview46);
		textview47 = findViewById(R.id.textview47);
		// The client is created with this activity as its context; the request itself is started
		// later, in initializeLogic.
		mapuser = new RequestNetwork(this);
		loginData = getSharedPreferences("loginData", Activity.MODE_PRIVATE);
		sp = getSharedPreferences("sp", Activity.MODE_PRIVATE);
		
		linear1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		textview52.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		linear46.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		receive.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		linear47.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		// Opens ConvertActivity through i_wallet, so any extras left from an earlier asset tap
		// travel along.
		linear_swap.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				i_wallet.setClass(getApplicationContext(), ConvertActivity.class);
				startActivity(i_wallet);
			}
		});
		
		// Opens the withdraw screen through the shared intent, so it inherits any flags already
		// added by bottom-bar taps.
		linear_withdraw.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), WithdrawAmoutActivity.class);
				startActivity(intent);
			}
		});
		
		linear_deposit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		textview27receive.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		// Opens HistoryActivity through i_wallet, which may still carry ticker, price, balance and
		// value extras from an asset tap.
		linear_history.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				i_wallet.setClass(getApplicationContext(), HistoryActivity.class);
				startActivity(i_wallet);
			}
		});
		
		// Each asset row sends the same four extras: a fixed ticker, an empty price, and balance
		// and value copied from the row's text views at tap time. If no reply has filled a row
		// yet, the receiver gets whatever text the layout holds.
		linearBNB.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				i_wallet.setClass(getApplicationContext(), CryptoProfileActivity.class);
				i_wallet.putExtra("ticker", "BNB");
				i_wallet.putExtra("price", "");
				i_wallet.putExtra("balance", textview67BNBBALANCE.getText().toString());
				i_wallet.putExtra("value", textview68BNBVALUES.getText().toString());
				startActivity(i_wallet);
			}
		});
		
		// The BTC row reads from the textview63/64 views, which this reply never updates.
		linearB.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				i_wallet.setClass(getApplicationContext(), CryptoProfileActivity.class);
				i_wallet.putExtra("ticker", "BTC");
				i_wallet.putExtra("price", "");
				i_wallet.putExtra("balance", textview63BTCbalance.getText().toString());
				i_wallet.putExtra("value", textview64BTCvalue.getText().toString());
				startActivity(i_wallet);
			}
		});
		
		linearC.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				i_wallet.setClass(getApplicationContext(), CryptoProfileActivity.class);
				i_wallet.putExtra("ticker", "SOL");
				i_wallet.putExtra("price", "");
				i_wallet.putExtra("balance", textview55Solanabalance.getText().toString());
				i_wallet.putExtra("value", textview56solanavalue.getText().toString());
				startActivity(i_wallet);
			}
		});
		
		// The ticker sent from this row is TRX, with balance and value read from the pi-named text
		// views.
		linear_pi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				i_wallet.setClass(getApplicationContext(), CryptoProfileActivity.class);
				i_wallet.putExtra("ticker", "TRX");
				i_wallet.putExtra("price", "");
				i_wallet.putExtra("balance", textviewpibalancebold.getText().toString());
				i_wallet.putExtra("value", textviewpivalue.getText().toString());
				startActivity(i_wallet);
			}
		});
		
		// The ticker sent from this row is ETH, with balance and value read from the bitcoin-named
		// text views.
		Bitcoin_linear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				i_wallet.setClass(getApplicationContext(), CryptoProfileActivity.class);
				i_wallet.putExtra("ticker", "ETH");
				i_wallet.putExtra("price", "");
				i_wallet.putExtra("balance", bitcoin_balancebold.getText().toString());
				i_wallet.putExtra("value", bitcoin_value.getText().toString());
				startActivity(i_wallet);
			}
		});
		
		// The USDT row's texts are among those filled by onResponse, so after a successful reply
		// it passes server values.
		linear_usdt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				i_wallet.setClass(getApplicationContext(), CryptoProfileActivity.class);
				i_wallet.putExtra("ticker", "USDT");
				i_wallet.putExtra("price", "");
				i_wallet.putExtra("balance", textview_tether_usdtbold.getText().toString());
				i_wallet.putExtra("value", textview_tether_value.getText().toString());
				startActivity(i_wallet);
			}
		});
		
		// The ticker sent is ASTRO, with texts taken from the VLX-named views, which onResponse
		// fills from the "balance" and "zime_value_usdt" keys.
		linear_vlx.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				i_wallet.setClass(getApplicationContext(), CryptoProfileActivity.class);
				i_wallet.putExtra("ticker", "ASTRO");
				i_wallet.putExtra("price", "");
				i_wallet.putExtra("balance", textviewVLX_balbold.getText().toString());
				i_wallet.putExtra("value", textviewVLX_value.getText().toString());
				startActivity(i_wallet);
			}
		});
		
		linear67.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		textview48.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		// The bottom bar's container layouts and their icons start the same targets, so a tap on
		// either works: home, profile, earn and referral.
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

			}
		});
		
		// The icon handlers mirror the container handlers above, using the same shared intent and
		// flag.
		image_home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), HomeActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
			}
		});
		
		// This icon opens ProfileActivity, the same target as linear8.
		image_task.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), ProfileActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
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
		
		imageview39.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), ReferralActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
			}
		});
		
		imageview46.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		// Handles the single POST reply. Parsing and every setText run inside one try block, so a
		// bad or partial body leaves the earlier text in place instead of crashing the screen.
		_mapuser_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _tag, String _response, HashMap<String, Object> _responseHeaders) {
				result = _response;
				// Gson reads every JSON number into an Object slot as a Double, so a total_balance
				// of 100 is shown as "$100.0" and 12.5 as "$12.5". A value the server sends as a
				// JSON string keeps its exact text.
				// A key missing from the response makes its toString throw. The catch then ends
				// the block, so fields set before that key show new values and later ones keep
				// their old text. The cache write comes last, so it only happens when every key
				// was present.
				try {
					// The TypeToken keeps the generic map type through erasure, so Gson builds a
					// HashMap<String, Object>; nested objects become maps and arrays become lists.
					map = new Gson().fromJson(result, new TypeToken<HashMap<String, Object>>(){}.getType());
					total_balance.setText("$".concat(map.get("total_balance").toString()));
					
					// Both USDT texts come from the same key, so the value text is the balance
					// with "$" in front; for example, tether_usdt 25.0 shows "25.0" and "$25.0".
					textview_tether_usdtbold.setText(map.get("tether_usdt").toString());
					textview_tether_value.setText("$".concat(map.get("tether_usdt").toString()));
					
					 // The ASTRO row takes its balance and its dollar value from two separate
					 // keys, so the two can differ independently.
					 textviewVLX_balbold.setText(map.get("balance").toString());
					 textviewVLX_value.setText("$".concat(map.get("zime_value_usdt").toString()));

					// Cache the total balance so it can be shown before the next response arrives
					sp.edit().putString("balance",map.get("total_balance").toString()).commit();
				} catch (Exception e) {
				
				}
			}
			
			// On a failed request nothing changes, so the screen keeps the cached total or the
			// layout's default text.
			@Override
			public void onErrorResponse(String _tag, String _message) {
				
			}
		};
	}
	
	/**
	 * Sends the balance request, then styles the buttons and cards and shows the cached total. The
	 * reply arrives through the listener built in initialize.
	 */
	private void initializeLogic() {
		// If no email was saved, this is the empty string and the request goes out with an empty
		// "email" value.
		userEmail = loginData.getString("userEmail", "");
		// A fresh map is built so the request carries only the "email" parameter.
		map = new HashMap<>();
		map.put("email", userEmail);
		mapuser.setParams(map, 0);
		// Starts the asynchronous POST; its outcome is delivered to _mapuser_request_listener,
		// which must already be assigned.
		mapuser.startRequestNetwork("POST", "https://wallet-backend.example/get_user_data.php", "", _mapuser_request_listener);
		// Each anonymous GradientDrawable subclass adds getIns, which sets corner radius and fill
		// colour and returns itself, so it can be built inline. Radii are raw pixels, so the same
		// number looks less rounded on denser screens; 0xFF212121 is an opaque ARGB colour.
		linear_withdraw.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _round, int _color) { setCornerRadius(_round); setColor(_color); return this; } }.getIns((int)35, 0xFF212121));
		linear_swap.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _round, int _color) { setCornerRadius(_round); setColor(_color); return this; } }.getIns((int)35, 0xFF212121));
		linear_deposit.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _round, int _color) { setCornerRadius(_round); setColor(_color); return this; } }.getIns((int)35, 0xFF212121));
		linear_history.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _round, int _color) { setCornerRadius(_round); setColor(_color); return this; } }.getIns((int)35, 0xFF212121));
		// The cached text is shown only when the key exists, so on the first run the layout's
		// default text stays until a reply arrives.
		if (sp.contains("balance")) {
			// Show the cached total balance until fresh data arrives
			total_balance.setText("$".concat(sp.getString("balance", "")));
		}
		// The seven asset cards get the same white fill with a 30 px radius, slightly tighter than
		// the 35 px action buttons.
		Bitcoin_linear.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _round, int _color) { setCornerRadius(_round); setColor(_color); return this; } }.getIns((int)30, Color.WHITE));
		linear_usdt.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _round, int _color) { setCornerRadius(_round); setColor(_color); return this; } }.getIns((int)30, Color.WHITE));
		linear_vlx.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _round, int _color) { setCornerRadius(_round); setColor(_color); return this; } }.getIns((int)30, Color.WHITE));
		linear_pi.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _round, int _color) { setCornerRadius(_round); setColor(_color); return this; } }.getIns((int)30, Color.WHITE));
		linearBNB.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _round, int _color) { setCornerRadius(_round); setColor(_color); return this; } }.getIns((int)30, Color.WHITE));
		linearB.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _round, int _color) { setCornerRadius(_round); setColor(_color); return this; } }.getIns((int)30, Color.WHITE));
		linearC.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _round, int _color) { setCornerRadius(_round); setColor(_color); return this; } }.getIns((int)30, Color.WHITE));
		// A 360 px radius is far larger than the others, which gives these two views much rounder
		// corners than the cards.
		linear106.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _round, int _color) { setCornerRadius(_round); setColor(_color); return this; } }.getIns((int)360, 0xFF212121));
		imageview46.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _round, int _color) { setCornerRadius(_round); setColor(_color); return this; } }.getIns((int)360, 0xFF9E9E9E));
	}
	
	/**
	 * Calls finish directly instead of super, so this activity is closed and removed from the back
	 * stack.
	 */
	@Override
	public void onBackPressed() {
		finish();
	}
	/**
	 * Runs on every start, including returns from other screens, so the fade pair is requested
	 * each time the screen becomes visible.
	 */
	@Override
	public void onStart() {
		super.onStart();
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}
	/**
	 * Shows a short toast; it uses the application context, so it does not depend on this activity
	 * staying alive.
	 */
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * getLocationInWindow fills a two-slot array with x then y relative to the window; this
	 * returns slot 0.
	 */
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	/**
	 * Same lookup as getLocationX, returning slot 1, the y coordinate relative to the window.
	 */
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	/**
	 * Returns a value in the inclusive range [_min, _max]. For example, with min 3 and max 5,
	 * nextInt(3) yields 0 to 2, and adding 3 gives 3 to 5. If _max is less than _min, the bound is
	 * not positive and nextInt throws IllegalArgumentException.
	 */
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	/**
	 * Collects the positions whose checked flag is true and returns them as doubles. The list
	 * needs a choice mode set, because getCheckedItemPositions returns null when the mode is none.
	 * Entries stored as false are skipped.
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
	 * Converts a dp count to pixels with the screen density; for example, 16 dp at density 2.0
	 * gives 32.0 px.
	 */
	@Deprecated
	public float getDip(int _input) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	/**
	 * The current display width in pixels, taken from the resources' display metrics.
	 */
	@Deprecated
	public int getDisplayWidthPixels() {
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	/**
	 * The current display height in pixels; like the width, it changes when the screen rotates.
	 */
	@Deprecated
	public int getDisplayHeightPixels() {
		return getResources().getDisplayMetrics().heightPixels;
	}
}
