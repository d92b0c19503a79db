package com.sellerex.titan;

import protection.ClassInit;

import java.util.ArrayList;

public final class BuildConfig {
	public static final boolean DEBUG = false;
	public static final String LIBRARY_PACKAGE_NAME = null;
	public static final String BUILD_TYPE = null;

	static {
		ClassInit.init(BuildConfig.class, 3);
	}

	public static final ArrayList<String> EnabledFeatures = new ArrayList<String>() {{
		 add("SentryCrashes");
		 add("Milalor");
		 add("ScreenSizeChangeSupport");
		 add("Promon");
		 add("GoogleInstallTimeAssetPack");
	}};
}
