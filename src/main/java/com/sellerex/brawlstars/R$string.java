/*
 * Holds string resource IDs for app identity, project and storage settings, sign-in client IDs,
 * and third-party service keys and hosts. The fields are non-final ints with no initializers, so
 * their values come only from the ClassInit call in the static block. The private constructor
 * keeps the class from being instantiated.
 */
package com.sellerex.brawlstars;

import protection.ClassInit;

public final class R$string {
	public static int app_id;
	public static int app_name;
	public static int backup_api_key;
	public static int default_web_client_id;
	public static int facebook_application_id;
	public static int firebase_database_url;
	public static int gcm_defaultSenderId;
	public static int google_api_key;
	public static int google_app_id;
	public static int google_crash_reporting_api_key;
	public static int google_storage_bucket;
	public static int googleplay_clientid;
	public static int helpshift_apiKey;
	public static int helpshift_appId;
	public static int helpshift_domain;
	public static int kakao_app_key;
	public static int kakao_scheme;
	public static int kakaolink_host;
	public static int kakaostory_host;
	public static int kakaotalk_host;
	public static int project_id;
	public static int sc_manifest_package_name;

	static {
		ClassInit.init(R$string.class, 7);
	}

	private R$string() {
	}
}
