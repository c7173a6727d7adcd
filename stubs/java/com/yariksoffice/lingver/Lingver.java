// Stand-in for the Lingver library, which no registry here serves; written from ProfileActivity._setLanguage.
package com.yariksoffice.lingver;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public class Lingver {
	
	private static Lingver instance;
	
	/**
	 * Creates an instance on demand, unlike Lingver, whose getInstance throws before init.
	 */
	public static Lingver getInstance() {
		if (instance == null) {
			instance = new Lingver();
		}
		return instance;
	}
	
	public void setLocale(Context context, String language) {
		Locale locale = new Locale(language);
		Locale.setDefault(locale);
		Resources resources = context.getApplicationContext().getResources();
		Configuration config = new Configuration(resources.getConfiguration());
		config.setLocale(locale);
		resources.updateConfiguration(config, resources.getDisplayMetrics());
	}
}
