/*
 * Shows twelve tier cards, each pairing a tier name with a fixed amount and a fixed profitperhour.
 * Tapping a card's upgrade LinearLayout, or the last TextView in that card's group, opens
 * WalletAddressActivity with three string extras: amount, minerlevel and profitperhour. onCreate
 * inflates R.layout.boost, binds every view in initialize(), attaches the listeners, and then
 * initializeLogic() gives the cards and buttons rounded backgrounds. Every launching listener
 * reuses the one shared Intent field and resets its target class and all three extras before
 * starting it. Tapping imageview1 or pressing back finishes the screen, and the @Deprecated
 * helpers at the end read nothing from this screen's state.
 */
package com.fendavel.network.app;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Random;

public class BoostActivity extends AppCompatActivity {
	
	/**
	 * One Intent shared by all twenty-four launching listeners. Each listener sets the class and
	 * all three extra keys again before startActivity, so values left over from an earlier tap are
	 * always overwritten and never reach the next launch. A new listener that sets only some of
	 * the keys would send stale values from the last tap.
	 */
	private Intent intent = new Intent();
	
	/**
	 * Outer container that initializeLogic() gives a black fill and a 7 px dark grey border.
	 */
	private LinearLayout linear1bg;
	private LinearLayout linear2;
	private TextView textview31;
	private ImageView imageview5;
	private LinearLayout linear4;
	private TextView textview78;
	private ImageView imageview1;
	private TextView textview1;
	private LinearLayout linear99;
	private HorizontalScrollView hscroll1;
	private LinearLayout linearbg2;
	/**
	 * linearlevel1 through linearlevel12 are the twelve tier cards. initializeLogic() gives each
	 * one the same white, black-bordered rounded background, and linearlevel5 also gets a
	 * long-click listener.
	 */
	private LinearLayout linearlevel1;
	private LinearLayout linearlevel2;
	private LinearLayout linearlevel3;
	private LinearLayout linearlevel4;
	private LinearLayout linearlevel5;
	private LinearLayout linearlevel6;
	private LinearLayout linearlevel7;
	private LinearLayout linearlevel8;
	private LinearLayout linearlevel9;
	private LinearLayout linearlevel10;
	private LinearLayout linearlevel11;
	private LinearLayout linearlevel12;
	/**
	 * Each tier's fields follow the same pattern, in the same order: an ImageView, a heading
	 * TextView, four LinearLayouts, one linearupgradeN button and nine TextViews. The last
	 * TextView of each group is the second tap target that starts the same launch as its
	 * linearupgradeN.
	 */
	private ImageView imageview2;
	private TextView level01;
	private LinearLayout linear13;
	private LinearLayout linear24;
	private LinearLayout linear14;
	private LinearLayout linear35;
	/**
	 * First tier's button. Its listener and textview63's listener send amount "5", minerlevel
	 * "Rookie " and profitperhour "0.0542".
	 */
	private LinearLayout linearupgrade1;
	private TextView textview12;
	private TextView level1;
	private TextView textview35;
	private TextView textview34;
	private TextView textview13;
	private TextView price1;
	private TextView textview51;
	private TextView textview52;
	private TextView textview63;
	private ImageView imageview3;
	private TextView level02;
	private LinearLayout linear16;
	private LinearLayout linear26;
	private LinearLayout linear15;
	private LinearLayout linear36;
	private LinearLayout linearupgrade2;
	private TextView textview15;
	private TextView level2;
	private TextView textview36;
	private TextView textview37;
	private TextView textview16;
	private TextView price2;
	private TextView textview53;
	private TextView textview54;
	private TextView textview71;
	private ImageView imageview4;
	private TextView level03;
	private LinearLayout linear17;
	private LinearLayout linear27;
	private LinearLayout linear18;
	private LinearLayout linear37;
	private LinearLayout linearupgrade3;
	private TextView textview18;
	private TextView level3;
	private TextView textview38;
	private TextView textview39;
	private TextView textview19;
	private TextView price3;
	private TextView textview55;
	private TextView textview56;
	private TextView textview72;
	private ImageView imageview6;
	private TextView level04;
	private LinearLayout linear21;
	private LinearLayout linear28;
	private LinearLayout linear20;
	private LinearLayout linear38;
	private LinearLayout linearupgrade4;
	private TextView textview21;
	private TextView level4;
	private TextView textview40;
	private TextView textview41;
	private TextView textview23;
	private TextView price4;
	private TextView textview57;
	private TextView textview58;
	private TextView textview73;
	/**
	 * From this group on, the fields use plain numbered names (textview119 to textview128) instead
	 * of levelNN/priceN. The group holds linearupgrade5, and its tap target is textview128.
	 */
	private ImageView imageview14;
	private TextView textview119;
	private LinearLayout linear125;
	private LinearLayout linear126;
	private LinearLayout linear127;
	private LinearLayout linear128;
	private LinearLayout linearupgrade5;
	private TextView textview120;
	private TextView textview121;
	private TextView textview122;
	private TextView textview123;
	private TextView textview124;
	private TextView textview125;
	private TextView textview126;
	private TextView textview127;
	private TextView textview128;
	private ImageView imageview13;
	private TextView textview109;
	private LinearLayout linear119;
	private LinearLayout linear120;
	private LinearLayout linear121;
	private LinearLayout linear122;
	private LinearLayout linearupgrade6;
	private TextView textview110;
	private TextView textview111;
	private TextView textview112;
	private TextView textview113;
	private TextView textview114;
	private TextView textview115;
	private TextView textview116;
	private TextView textview117;
	private TextView textview118;
	private ImageView imageview15;
	private TextView textview129;
	private LinearLayout linear131;
	private LinearLayout linear132;
	private LinearLayout linear133;
	private LinearLayout linear134;
	private LinearLayout linearupgrade7;
	private TextView textview130;
	private TextView textview131;
	private TextView textview132;
	private TextView textview133;
	private TextView textview134;
	private TextView textview135;
	private TextView textview136;
	private TextView textview137;
	private TextView textview138;
	private ImageView imageview12;
	private TextView textview99;
	private LinearLayout linear113;
	private LinearLayout linear114;
	private LinearLayout linear115;
	private LinearLayout linear116;
	private LinearLayout linearupgrade8;
	private TextView textview100;
	private TextView textview101;
	private TextView textview102;
	private TextView textview103;
	private TextView textview104;
	private TextView textview105;
	private TextView textview106;
	private TextView textview107;
	private TextView textview108;
	private ImageView imageview11;
	private TextView textview89;
	private LinearLayout linear107;
	private LinearLayout linear108;
	private LinearLayout linear109;
	private LinearLayout linear110;
	private LinearLayout linearupgrade9;
	private TextView textview90;
	private TextView textview91;
	private TextView textview92;
	private TextView textview93;
	private TextView textview94;
	private TextView textview95;
	private TextView textview96;
	private TextView textview97;
	private TextView textview98;
	private ImageView imageview10;
	private TextView textview79;
	private LinearLayout linear101;
	private LinearLayout linear102;
	private LinearLayout linear103;
	private LinearLayout linear104;
	private LinearLayout linearupgrade10;
	private TextView textview80;
	private TextView textview81;
	private TextView textview82;
	private TextView textview83;
	private TextView textview84;
	private TextView textview85;
	private TextView textview86;
	private TextView textview87;
	private TextView textview88;
	/**
	 * The group that starts with imageview8 and textview44 holds linearupgrade11, the tier that
	 * sends amount "125", and textview74 is its second tap target.
	 */
	private ImageView imageview8;
	private TextView textview44;
	private LinearLayout linear32;
	private LinearLayout linear33;
	private LinearLayout linear34;
	private LinearLayout linear39;
	private LinearLayout linearupgrade11;
	private TextView textview45;
	private TextView textview46;
	private TextView textview47;
	private TextView textview48;
	private TextView textview49;
	private TextView textview50;
	private TextView textview59;
	private TextView textview60;
	private TextView textview74;
	/**
	 * The level05/price5 group holds linearupgrade12, the "Legend" tier at amount "150", so the
	 * digit in level05 and price5 does not match the tier's position. Go by the linearupgradeN
	 * name when changing a tier.
	 */
	private ImageView imageview9;
	private TextView level05;
	private LinearLayout linear22;
	private LinearLayout linear30;
	private LinearLayout linear23;
	private LinearLayout linear40;
	private LinearLayout linearupgrade12;
	private TextView textview24;
	private TextView level5;
	private TextView textview42;
	private TextView textview43;
	private TextView textview25;
	private TextView price5;
	private TextView textview61;
	private TextView textview62;
	private TextView textview76;
	
	/**
	 * Order matters here. setContentView must run before initialize(), because findViewById
	 * searches only the inflated layout and would return null for every field. initialize() must
	 * run before initializeLogic(), because that method calls methods on the fields it binds.
	 */
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		// Inflates the boost layout. Every R.id used in initialize() must exist in it, or the
		// matching field stays null and the first call made on that field throws.
		setContentView(R.layout.boost);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	/**
	 * Binds every view field and then attaches all click and long-click listeners.
	 * _savedInstanceState is not read, so the screen rebuilds the same way after recreation.
	 */
	private void initialize(Bundle _savedInstanceState) {
		// findViewById's generic return type is inferred from each field, so a layout id that
		// names a different widget class fails with a ClassCastException here, not at compile
		// time.
		linear1bg = findViewById(R.id.linear1bg);
		linear2 = findViewById(R.id.linear2);
		textview31 = findViewById(R.id.textview31);
		imageview5 = findViewById(R.id.imageview5);
		linear4 = findViewById(R.id.linear4);
		textview78 = findViewById(R.id.textview78);
		imageview1 = findViewById(R.id.imageview1);
		textview1 = findViewById(R.id.textview1);
		linear99 = findViewById(R.id.linear99);
		hscroll1 = findViewById(R.id.hscroll1);
		linearbg2 = findViewById(R.id.linearbg2);
		linearlevel1 = findViewById(R.id.linearlevel1);
		linearlevel2 = findViewById(R.id.linearlevel2);
		linearlevel3 = findViewById(R.id.linearlevel3);
		linearlevel4 = findViewById(R.id.linearlevel4);
		linearlevel5 = findViewById(R.id.linearlevel5);
		linearlevel6 = findViewById(R.id.linearlevel6);
		linearlevel7 = findViewById(R.id.linearlevel7);
		linearlevel8 = findViewById(R.id.linearlevel8);
		linearlevel9 = findViewById(R.id.linearlevel9);
		linearlevel10 = findViewById(R.id.linearlevel10);
		linearlevel11 = findViewById(R.id.linearlevel11);
		linearlevel12 = findViewById(R.id.linearlevel12);
		imageview2 = findViewById(R.id.imageview2);
		level01 = findViewById(R.id.level01);
		linear13 = findViewById(R.id.linear13);
		linear24 = findViewById(R.id.linear24);
		linear14 = findViewById(R.id.linear14);
		linear35 = findViewById(R.id.linear35);
		linearupgrade1 = findViewById(R.id.linearupgrade1);
		textview12 = findViewById(R.id.textview12);
		level1 = findViewById(R.id.level1);
		textview35 = findViewById(R.id.textview35);
		textview34 = findViewById(R.id.textview34);
		textview13 = findViewById(R.id.textview13);
		price1 = findViewById(R.id.price1);
		textview51 = findViewById(R.id.textview51);
		textview52 = findViewById(R.id.textview52);
		textview63 = findViewById(R.id.textview63);
		imageview3 = findViewById(R.id.imageview3);
		level02 = findViewById(R.id.level02);
		linear16 = findViewById(R.id.linear16);
		linear26 = findViewById(R.id.linear26);
		linear15 = findViewById(R.id.linear15);
		linear36 = findViewById(R.id.linear36);
		linearupgrade2 = findViewById(R.id.linearupgrade2);
		textview15 = findViewById(R.id.textview15);
		level2 = findViewById(R.id.level2);
		textview36 = findViewById(R.id.textview36);
		textview37 = findViewById(R.id.textview37);
		textview16 = findViewById(R.id.textview16);
		price2 = findViewById(R.id.price2);
		textview53 = findViewById(R.id.textview53);
		textview54 = findViewById(R.id.textview54);
		textview71 = findViewById(R.id.textview71);
		imageview4 = findViewById(R.id.imageview4);
		level03 = findViewById(R.id.level03);
		linear17 = findViewById(R.id.linear17);
		linear27 = findViewById(R.id.linear27);
		linear18 = findViewById(R.id.linear18);
		linear37 = findViewById(R.id.linear37);
		linearupgrade3 = findViewById(R.id.linearupgrade3);
		textview18 = findViewById(R.id.textview18);
		level3 = findViewById(R.id.level3);
		textview38 = findViewById(R.id.textview38);
		textview39 = findViewById(R.id.textview39);
		textview19 = findViewById(R.id.textview19);
		price3 = findViewById(R.id.price3);
		textview55 = findViewById(R.id.textview55);
		textview56 = findViewById(R.id.textview56);
		textview72 = findViewById(R.id.textview72);
		imageview6 = findViewById(R.id.imageview6);
		level04 = findViewById(R.id.level04);
		linear21 = findViewById(R.id.linear21);
		linear28 = findViewById(R.id.linear28);
		linear20 = findViewById(R.id.linear20);
		linear38 = findViewById(R.id.linear38);
		linearupgrade4 = findViewById(R.id.linearupgrade4);
		textview21 = findViewById(R.id.textview21);
		level4 = findViewById(R.id.level4);
		textview40 = findViewById(R.id.textview40);
		textview41 = findViewById(R.id.textview41);
		textview23 = findViewById(R.id.textview23);
		price4 = findViewById(R.id.price4);
		textview57 = findViewById(R.id.textview57);
		textview58 = findViewById(R.id.textview58);
		textview73 = findViewById(R.id.textview73);
		imageview14 = findViewById(R.id.imageview14);
		textview119 = findViewById(R.id.textview119);
		linear125 = findViewById(R.id.linear125);
		linear126 = findViewById(R.id.linear126);
		linear127 = findViewById(R.id.linear127);
		linear128 = findViewById(R.id.linear128);
		linearupgrade5 = findViewById(R.id.linearupgrade5);
		textview120 = findViewById(R.id.textview120);
		textview121 = findViewById(R.id.textview121);
		textview122 = findViewById(R.id.textview122);
		textview123 = findViewById(R.id.textview123);
		textview124 = findViewById(R.id.textview124);
		textview125 = findViewById(R.id.textview125);
		textview126 = findViewById(R.id.textview126);
		textview127 = findViewById(R.id.textview127);
		textview128 = findViewById(R.id.textview128);
		imageview13 = findViewById(R.id.imageview13);
		textview109 = findViewById(R.id.textview109);
		linear119 = findViewById(R.id.linear119);
		linear120 = findViewById(R.id.linear120);
		linear121 = findViewById(R.id.linear121);
		linear122 = findViewById(R.id.linear122);
		linearupgrade6 = findViewById(R.id.linearupgrade6);
		textview110 = findViewById(R.id.textview110);
		textview111 = findViewById(R.id.textview111);
		textview112 = findViewById(R.id.textview112);
		textview113 = findViewById(R.id.textview113);
		textview114 = findViewById(R.id.textview114);
		textview115 = findViewById(R.id.textview115);
		textview116 = findViewById(R.id.textview116);
		textview117 = findViewById(R.id.textview117);
		textview118 = findViewById(R.id.textview118);
		imageview15 = findViewById(R.id.imageview15);
		textview129 = findViewById(R.id.textview129);
		linear131 = findViewById(R.id.linear131);
		linear132 = findViewById(R.id.linear132);
		linear133 = findViewById(R.id.linear133);
		linear134 = findViewById(R.id.linear134);
		linearupgrade7 = findViewById(R.id.linearupgrade7);
		textview130 = findViewById(R.id.textview130);
		textview131 = findViewById(R.id.textview131);
		textview132 = findViewById(R.id.textview132);
		textview133 = findViewById(R.id.textview133);
		textview134 = findViewById(R.id.textview134);
		textview135 = findViewById(R.id.textview135);
		textview136 = findViewById(R.id.textview136);
		textview137 = findViewById(R.id.textview137);
		textview138 = findViewById(R.id.textview138);
		imageview12 = findViewById(R.id.imageview12);
		textview99 = findViewById(R.id.textview99);
		linear113 = findViewById(R.id.linear113);
		linear114 = findViewById(R.id.linear114);
		linear115 = findViewById(R.id.linear115);
		linear116 = findViewById(R.id.linear116);
		linearupgrade8 = findViewById(R.id.linearupgrade8);
		textview100 = findViewById(R.id.textview100);
		textview101 = findViewById(R.id.textview101);
		textview102 = findViewById(R.id.textview102);
		textview103 = findViewById(R.id.textview103);
		textview104 = findViewById(R.id.textview104);
		textview105 = findViewById(R.id.textview105);
		textview106 = findViewById(R.id.textview106);
		textview107 = findViewById(R.id.textview107);
		textview108 = findViewById(R.id.textview108);
		imageview11 = findViewById(R.id.imageview11);
		textview89 = findViewById(R.id.textview89);
		linear107 = findViewById(R.id.linear107);
		linear108 = findViewById(R.id.linear108);
		linear109 = findViewById(R.id.linear109);
		linear110 = findViewById(R.id.linear110);
		linearupgrade9 = findViewById(R.id.linearupgrade9);
		textview90 = findViewById(R.id.textview90);
		textview91 = findViewById(R.id.textview91);
		textview92 = findViewById(R.id.textview92);
		textview93 = findViewById(R.id.textview93);
		textview94 = findViewById(R.id.textview94);
		textview95 = findViewById(R.id.textview95);
		textview96 = findViewById(R.id.textview96);
		textview97 = findViewById(R.id.textview97);
		textview98 = findViewById(R.id.textview98);
		imageview10 = findViewById(R.id.imageview10);
		textview79 = findViewById(R.id.textview79);
		linear101 = findViewById(R.id.linear101);
		linear102 = findViewById(R.id.linear102);
		linear103 = findViewById(R.id.linear103);
		linear104 = findViewById(R.id.linear104);
		linearupgrade10 = findViewById(R.id.linearupgrade10);
		textview80 = findViewById(R.id.textview80);
		textview81 = findViewById(R.id.textview81);
		textview82 = findViewById(R.id.textview82);
		textview83 = findViewById(R.id.textview83);
		textview84 = findViewById(R.id.textview84);
		textview85 = findViewById(R.id.textview85);
		textview86 = findViewById(R.id.textview86);
		textview87 = findViewById(R.id.textview87);
		textview88 = findViewById(R.id.textview88);
		imageview8 = findViewById(R.id.imageview8);
		textview44 = findViewById(R.id.textview44);
		linear32 = findViewById(R.id.linear32);
		linear33 = findViewById(R.id.linear33);
		linear34 = findViewById(R.id.linear34);
		linear39 = findViewById(R.id.linear39);
		linearupgrade11 = findViewById(R.id.linearupgrade11);
		textview45 = findViewById(R.id.textview45);
		textview46 = findViewById(R.id.textview46);
		textview47 = findViewById(R.id.textview47);
		textview48 = findViewById(R.id.textview48);
		textview49 = findViewById(R.id.textview49);
		textview50 = findViewById(R.id.textview50);
		textview59 = findViewById(R.id.textview59);
		textview60 = findViewById(R.id.textview60);
		textview74 = findViewById(R.id.textview74);
		imageview9 = findViewById(R.id.imageview9);
		level05 = findViewById(R.id.level05);
		linear22 = findViewById(R.id.linear22);
		linear30 = findViewById(R.id.linear30);
		linear23 = findViewById(R.id.linear23);
		linear40 = findViewById(R.id.linear40);
		linearupgrade12 = findViewById(R.id.linearupgrade12);
		textview24 = findViewById(R.id.textview24);
		level5 = findViewById(R.id.level5);
		textview42 = findViewById(R.id.textview42);
		textview43 = findViewById(R.id.textview43);
		textview25 = findViewById(R.id.textview25);
		price5 = findViewById(R.id.price5);
		textview61 = findViewById(R.id.textview61);
		textview62 = findViewById(R.id.textview62);
		textview76 = findViewById(R.id.textview76);
		
		// Attaching even an empty listener makes the view clickable, so taps on linear2 are
		// consumed here with no action.
		linear2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		// Closes this screen and returns to whatever activity is below it on the back stack, the
		// same as onBackPressed().
		imageview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});
		
		linear99.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		// Returning true marks the long press as handled, so no click or context menu follows it
		// on linearlevel5.
		linearlevel5.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View _view) {
				
				return true;
			}
		});
		
		level01.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		// Tier 1 launch. The three extras are plain strings, not numbers, so the receiving screen
		// reads them with getStringExtra and must parse them itself. For example, "0.0542" becomes
		// 0.0542 through Double.parseDouble.
		linearupgrade1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Makes the Intent explicit by naming the target class. The application context is
				// used only to resolve the package.
				intent.setClass(getApplicationContext(), WalletAddressActivity.class);
				intent.putExtra("amount", "5");
				// The value is sent exactly as written, including its trailing space, so any exact
				// comparison on the receiving side sees "Rookie " with the space.
				intent.putExtra("minerlevel", "Rookie ");
				intent.putExtra("profitperhour", "0.0542");
				// startActivity takes the Intent's current state at call time. Later taps change
				// the same object, and that does not affect a screen that has already started.
				startActivity(intent);
			}
		});
		
		// Second tap target for tier 1. It sends the same three values as linearupgrade1, so a
		// change to one must be copied to the other.
		textview63.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), WalletAddressActivity.class);
				intent.putExtra("amount", "5");
				intent.putExtra("minerlevel", "Rookie ");
				intent.putExtra("profitperhour", "0.0542");
				startActivity(intent);
			}
		});
		
		// Tier 2 button: amount "10", minerlevel "Digger", profitperhour "0.0917".
		linearupgrade2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), WalletAddressActivity.class);
				intent.putExtra("amount", "10");
				intent.putExtra("minerlevel", "Digger");
				intent.putExtra("profitperhour", "0.0917");
				startActivity(intent);
			}
		});
		
		// Tier 2's second trigger. It duplicates the block above.
		textview71.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), WalletAddressActivity.class);
				intent.putExtra("amount", "10");
				intent.putExtra("minerlevel", "Digger");
				intent.putExtra("profitperhour", "0.0917");
				startActivity(intent);
			}
		});
		
		// Tier 3 button: amount "15", minerlevel "Hunter", profitperhour "0.1375". Amounts rise by
		// 5 per tier through tier 5.
		linearupgrade3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), WalletAddressActivity.class);
				intent.putExtra("amount", "15");
				intent.putExtra("minerlevel", "Hunter");
				intent.putExtra("profitperhour", "0.1375");
				startActivity(intent);
			}
		});
		
		// Tier 3's second trigger, using the same values as linearupgrade3.
		textview72.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), WalletAddressActivity.class);
				intent.putExtra("amount", "15");
				intent.putExtra("minerlevel", "Hunter");
				intent.putExtra("profitperhour", "0.1375");
				startActivity(intent);
			}
		});
		
		// Tier 4 button: amount "20", minerlevel "Seeker " with a trailing space, profitperhour
		// "0.1833".
		linearupgrade4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), WalletAddressActivity.class);
				intent.putExtra("amount", "20");
				intent.putExtra("minerlevel", "Seeker ");
				intent.putExtra("profitperhour", "0.1833");
				startActivity(intent);
			}
		});
		
		// textview21, level4 and textview58 sit in tier 4's group but get empty listeners. Tapping
		// them does nothing, and only linearupgrade4 and textview73 launch tier 4.
		textview21.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		level4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		textview58.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		// Tier 4's working second trigger, matching linearupgrade4's values.
		textview73.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), WalletAddressActivity.class);
				intent.putExtra("amount", "20");
				intent.putExtra("minerlevel", "Seeker ");
				intent.putExtra("profitperhour", "0.1833");
				startActivity(intent);
			}
		});
		
		// Tier 5 button: amount "25", minerlevel "Comet " with a trailing space, profitperhour
		// "0.2292".
		linearupgrade5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), WalletAddressActivity.class);
				intent.putExtra("amount", "25");
				intent.putExtra("minerlevel", "Comet ");
				intent.putExtra("profitperhour", "0.2292");
				startActivity(intent);
			}
		});
		
		// Tier 5's second trigger, textview128, the last TextView in the plain-numbered group.
		textview128.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), WalletAddressActivity.class);
				intent.putExtra("amount", "25");
				intent.putExtra("minerlevel", "Comet ");
				intent.putExtra("profitperhour", "0.2292");
				startActivity(intent);
			}
		});
		
		// Tier 6 button: amount "35", minerlevel "Meteor", profitperhour "0.2917". From here the
		// step between amounts grows: 35, 45, 60, 80, 100, 125, 150.
		linearupgrade6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), WalletAddressActivity.class);
				intent.putExtra("amount", "35");
				intent.putExtra("minerlevel", "Meteor");
				intent.putExtra("profitperhour", "0.2917");
				startActivity(intent);
			}
		});
		
		// Tier 6's second trigger, textview118.
		textview118.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), WalletAddressActivity.class);
				intent.putExtra("amount", "35");
				intent.putExtra("minerlevel", "Meteor");
				intent.putExtra("profitperhour", "0.2917");
				startActivity(intent);
			}
		});
		
		// Tier 7 button: amount "45", profitperhour "0.3750". The minerlevel string is sent
		// exactly as spelled here.
		linearupgrade7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), WalletAddressActivity.class);
				intent.putExtra("amount", "45");
				intent.putExtra("minerlevel", "Asteriod");
				intent.putExtra("profitperhour", "0.3750");
				startActivity(intent);
			}
		});
		
		// Tier 7's second trigger, textview138.
		textview138.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), WalletAddressActivity.class);
				intent.putExtra("amount", "45");
				intent.putExtra("minerlevel", "Asteriod");
				intent.putExtra("profitperhour", "0.3750");
				startActivity(intent);
			}
		});
		
		// Tier 8 button: amount "60", minerlevel "Orbit " with a trailing space, profitperhour
		// "0.5000".
		linearupgrade8.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), WalletAddressActivity.class);
				intent.putExtra("amount", "60");
				intent.putExtra("minerlevel", "Orbit ");
				intent.putExtra("profitperhour", "0.5000");
				startActivity(intent);
			}
		});
		
		// Tier 8's second trigger, textview108.
		textview108.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), WalletAddressActivity.class);
				intent.putExtra("amount", "60");
				intent.putExtra("minerlevel", "Orbit ");
				intent.putExtra("profitperhour", "0.5000");
				startActivity(intent);
			}
		});
		
		// Tier 9 button: amount "80", minerlevel "Galaxy", profitperhour "0.8333".
		linearupgrade9.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), WalletAddressActivity.class);
				intent.putExtra("amount", "80");
				intent.putExtra("minerlevel", "Galaxy");
				intent.putExtra("profitperhour", "0.8333");
				startActivity(intent);
			}
		});
		
		// Tier 9's second trigger, textview98.
		textview98.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), WalletAddressActivity.class);
				intent.putExtra("amount", "80");
				intent.putExtra("minerlevel", "Galaxy");
				intent.putExtra("profitperhour", "0.8333");
				startActivity(intent);
			}
		});
		
		// textview79 heads tier 10's group, and its listener only makes it clickable with no
		// action.
		textview79.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		// Tier 10 button: amount "100", minerlevel "Star", profitperhour "1.0833".
		linearupgrade10.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), WalletAddressActivity.class);
				intent.putExtra("amount", "100");
				intent.putExtra("minerlevel", "Star");
				intent.putExtra("profitperhour", "1.0833");
				startActivity(intent);
			}
		});
		
		// Tier 10's second trigger, textview88.
		textview88.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), WalletAddressActivity.class);
				intent.putExtra("amount", "100");
				intent.putExtra("minerlevel", "Star");
				intent.putExtra("profitperhour", "1.0833");
				startActivity(intent);
			}
		});
		
		// Tier 11 button: amount "125", minerlevel "Nebula", profitperhour "1.8750".
		linearupgrade11.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), WalletAddressActivity.class);
				intent.putExtra("amount", "125");
				intent.putExtra("minerlevel", "Nebula");
				intent.putExtra("profitperhour", "1.8750");
				startActivity(intent);
			}
		});
		
		// Tier 11's second trigger, textview74, from the textview44 group.
		textview74.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), WalletAddressActivity.class);
				intent.putExtra("amount", "125");
				intent.putExtra("minerlevel", "Nebula");
				intent.putExtra("profitperhour", "1.8750");
				startActivity(intent);
			}
		});
		
		// Tier 12 button, the highest tier: amount "150", minerlevel "Legend", profitperhour
		// "2.5000". A receiver parsing these gets 150 and 2.5.
		linearupgrade12.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), WalletAddressActivity.class);
				intent.putExtra("amount", "150");
				intent.putExtra("minerlevel", "Legend");
				intent.putExtra("profitperhour", "2.5000");
				startActivity(intent);
			}
		});
		
		// Tier 12's second trigger, textview76, from the level05/price5 group.
		textview76.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), WalletAddressActivity.class);
				intent.putExtra("amount", "150");
				intent.putExtra("minerlevel", "Legend");
				intent.putExtra("profitperhour", "2.5000");
				startActivity(intent);
			}
		});
	}
	
	/**
	 * Applies backgrounds only, with no data or listeners. It runs after initialize(), so every
	 * field it touches is already bound; a missing layout id would throw on the first
	 * setBackground.
	 */
	private void initializeLogic() {
		// Each call builds an anonymous GradientDrawable subclass whose getIns sets radius, stroke
		// and fill on itself and returns itself, so it can be passed inline to setBackground. The
		// card gets a 35 px corner radius, a 5 px opaque black stroke (0xFF000000) and an opaque
		// white fill (0xFFFFFFFF). The values are raw pixels, not dp, so the corners look smaller
		// on denser screens.
		linearlevel1.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _radius, int _stroke, int _strokeColor, int _bgColor) { setCornerRadius(_radius); setStroke(_stroke, _strokeColor); setColor(_bgColor); return this; } }.getIns((int)35, (int)5, (int)0xFF000000, 0xFFFFFFFF));
		// A separate drawable is built per card, so each view owns its background and changing one
		// card's drawable does not change the others.
		linearlevel2.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _radius, int _stroke, int _strokeColor, int _bgColor) { setCornerRadius(_radius); setStroke(_stroke, _strokeColor); setColor(_bgColor); return this; } }.getIns((int)35, (int)5, (int)0xFF000000, 0xFFFFFFFF));
		linearlevel3.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _radius, int _stroke, int _strokeColor, int _bgColor) { setCornerRadius(_radius); setStroke(_stroke, _strokeColor); setColor(_bgColor); return this; } }.getIns((int)35, (int)5, (int)0xFF000000, 0xFFFFFFFF));
		linearlevel4.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _radius, int _stroke, int _strokeColor, int _bgColor) { setCornerRadius(_radius); setStroke(_stroke, _strokeColor); setColor(_bgColor); return this; } }.getIns((int)35, (int)5, (int)0xFF000000, 0xFFFFFFFF));
		linearlevel5.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _radius, int _stroke, int _strokeColor, int _bgColor) { setCornerRadius(_radius); setStroke(_stroke, _strokeColor); setColor(_bgColor); return this; } }.getIns((int)35, (int)5, (int)0xFF000000, 0xFFFFFFFF));
		linearlevel6.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _radius, int _stroke, int _strokeColor, int _bgColor) { setCornerRadius(_radius); setStroke(_stroke, _strokeColor); setColor(_bgColor); return this; } }.getIns((int)35, (int)5, (int)0xFF000000, 0xFFFFFFFF));
		linearlevel7.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _radius, int _stroke, int _strokeColor, int _bgColor) { setCornerRadius(_radius); setStroke(_stroke, _strokeColor); setColor(_bgColor); return this; } }.getIns((int)35, (int)5, (int)0xFF000000, 0xFFFFFFFF));
		linearlevel8.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _radius, int _stroke, int _strokeColor, int _bgColor) { setCornerRadius(_radius); setStroke(_stroke, _strokeColor); setColor(_bgColor); return this; } }.getIns((int)35, (int)5, (int)0xFF000000, 0xFFFFFFFF));
		linearlevel9.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _radius, int _stroke, int _strokeColor, int _bgColor) { setCornerRadius(_radius); setStroke(_stroke, _strokeColor); setColor(_bgColor); return this; } }.getIns((int)35, (int)5, (int)0xFF000000, 0xFFFFFFFF));
		linearlevel10.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _radius, int _stroke, int _strokeColor, int _bgColor) { setCornerRadius(_radius); setStroke(_stroke, _strokeColor); setColor(_bgColor); return this; } }.getIns((int)35, (int)5, (int)0xFF000000, 0xFFFFFFFF));
		linearlevel11.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _radius, int _stroke, int _strokeColor, int _bgColor) { setCornerRadius(_radius); setStroke(_stroke, _strokeColor); setColor(_bgColor); return this; } }.getIns((int)35, (int)5, (int)0xFF000000, 0xFFFFFFFF));
		linearlevel12.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _radius, int _stroke, int _strokeColor, int _bgColor) { setCornerRadius(_radius); setStroke(_stroke, _strokeColor); setColor(_bgColor); return this; } }.getIns((int)35, (int)5, (int)0xFF000000, 0xFFFFFFFF));
		// Outer container: same 35 px radius, but a thicker 7 px stroke in dark grey 0xFF212121
		// over a black fill.
		linear1bg.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _radius, int _stroke, int _strokeColor, int _bgColor) { setCornerRadius(_radius); setStroke(_stroke, _strokeColor); setColor(_bgColor); return this; } }.getIns((int)35, (int)7, (int)0xFF212121, (int)0xFF000000));
		// Black stroke on black fill, so the 5 px border does not show against the fill and the
		// result reads as a plain rounded black panel.
		linearbg2.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _radius, int _stroke, int _strokeColor, int _bgColor) { setCornerRadius(_radius); setStroke(_stroke, _strokeColor); setColor(_bgColor); return this; } }.getIns((int)35, (int)5, (int)0xFF000000, 0xFF000000));
		// Upgrade buttons use a second getIns variant with only radius and colour: 25 px corners,
		// black fill and no stroke. It is repeated for all twelve buttons.
		linearupgrade1.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _radius, int _color) { setCornerRadius(_radius); setColor(_color); return this; } }.getIns((int)25, 0xFF000000));
		linearupgrade2.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _radius, int _color) { setCornerRadius(_radius); setColor(_color); return this; } }.getIns((int)25, 0xFF000000));
		linearupgrade3.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _radius, int _color) { setCornerRadius(_radius); setColor(_color); return this; } }.getIns((int)25, 0xFF000000));
		linearupgrade4.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _radius, int _color) { setCornerRadius(_radius); setColor(_color); return this; } }.getIns((int)25, 0xFF000000));
		linearupgrade5.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _radius, int _color) { setCornerRadius(_radius); setColor(_color); return this; } }.getIns((int)25, 0xFF000000));
		linearupgrade6.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _radius, int _color) { setCornerRadius(_radius); setColor(_color); return this; } }.getIns((int)25, 0xFF000000));
		linearupgrade7.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _radius, int _color) { setCornerRadius(_radius); setColor(_color); return this; } }.getIns((int)25, 0xFF000000));
		linearupgrade8.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _radius, int _color) { setCornerRadius(_radius); setColor(_color); return this; } }.getIns((int)25, 0xFF000000));
		linearupgrade9.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _radius, int _color) { setCornerRadius(_radius); setColor(_color); return this; } }.getIns((int)25, 0xFF000000));
		linearupgrade10.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _radius, int _color) { setCornerRadius(_radius); setColor(_color); return this; } }.getIns((int)25, 0xFF000000));
		linearupgrade11.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _radius, int _color) { setCornerRadius(_radius); setColor(_color); return this; } }.getIns((int)25, 0xFF000000));
		linearupgrade12.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _radius, int _color) { setCornerRadius(_radius); setColor(_color); return this; } }.getIns((int)25, 0xFF000000));
	}
	
	/**
	 * Closes the screen directly instead of calling super. The result matches the default back
	 * behaviour for this activity, and this listing adds no other back handling.
	 */
	@Override
	public void onBackPressed() {
		finish();
	}
	/**
	 * Requests the platform's built-in fade-in and fade-out animations each time the activity
	 * starts, including when it returns to view from a screen it launched.
	 */
	@Override
	public void onStart() {
		super.onStart();
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}
	
	/**
	 * Shows _s as a short Toast using the application context, so the message does not depend on
	 * this activity staying alive.
	 */
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Returns the view's left edge in window coordinates, not screen coordinates.
	 * getLocationInWindow fills a two-element array with x at index 0 and y at index 1, and the
	 * values are meaningful only after the view has been laid out.
	 */
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	/**
	 * Same as getLocationX but returns index 1, the top edge in window coordinates.
	 */
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	/**
	 * Inclusive on both ends. For getRandom(1, 6), nextInt(6) yields 0 to 5 and adding 1 gives 1
	 * to 6. The caller must pass _max >= _min, because a bound of zero or less makes nextInt throw
	 * IllegalArgumentException. The full int range also fails: Integer.MAX_VALUE -
	 * Integer.MIN_VALUE + 1 wraps to 0. A new Random is created per call.
	 */
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	/**
	 * Collects the positions of checked rows, in ascending key order, as Doubles. The
	 * SparseBooleanArray can keep false entries for rows that were unchecked, so valueAt filters
	 * them out. The list must be in a single or multiple choice mode, because with
	 * CHOICE_MODE_NONE getCheckedItemPositions returns null and size() would throw.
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
	 * Converts dp to pixels using the current display density. For example, 16 dp on a density of
	 * 2.0 gives 32.0f. The float is not rounded, so callers that need whole pixels must round it
	 * themselves.
	 */
	@Deprecated
	public float getDip(int _input){
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	/**
	 * Current width of the display in pixels from the resources' display metrics. It follows
	 * orientation changes because it is read on each call.
	 */
	@Deprecated
	public int getDisplayWidthPixels(){
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	/**
	 * Current display height in pixels. Like the width, it comes from the display metrics, so it
	 * may not equal the visible window height.
	 */
	@Deprecated
	public int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
}
