// Stand-in for the camera cloud SDK's account service (com.p2p.core.network.NetManager). Not the real service and no
// network: accounts registered in this process are kept in memory. Codes: login 0 ok, 2 unknown account, 3 wrong
// password; register 0 ok, 7 account exists; exit_application / getAccountInfo 0 ok, 23 unknown session.
package com.p2p.core.network;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class NetManager {
	private static NetManager instance;

	private final Map<String, String> passwords = new HashMap<String, String>(); // email -> password
	private final Map<String, String> contactIds = new HashMap<String, String>(); // email -> contact id
	private final Map<String, String> sessions = new HashMap<String, String>(); // session id -> email
	private final Random random = new Random();
	private int nextContactId = 1000001;

	private NetManager() {
	}

	public static synchronized NetManager getInstance(Context context) {
		if (instance == null) {
			instance = new NetManager();
		}
		return instance;
	}

	public synchronized Object login(String email, String pwd) {
		JSONObject json = new JSONObject();
		if (!passwords.containsKey(email)) {
			return put(json, "error_code", "2");
		}
		if (!passwords.get(email).equals(pwd)) {
			return put(json, "error_code", "3");
		}
		String sessionId = String.valueOf(random.nextInt(Integer.MAX_VALUE));
		sessions.put(sessionId, email);
		put(json, "error_code", "0");
		put(json, "contactId", contactIds.get(email));
		put(json, "sessionId", sessionId);
		put(json, "rCode1", String.valueOf(random.nextInt(Integer.MAX_VALUE)));
		put(json, "rCode2", String.valueOf(random.nextInt(Integer.MAX_VALUE)));
		put(json, "email", email);
		put(json, "phone", "");
		return put(json, "countryCode", "");
	}

	public synchronized Object register(String versionFlag, String email, String countryCode, String phone,
			String pwd, String rePwd, String verifyCode, String ignoreSafeWarning) {
		JSONObject json = new JSONObject();
		if (passwords.containsKey(email)) {
			return put(json, "error_code", "7");
		}
		passwords.put(email, pwd);
		contactIds.put(email, String.valueOf(nextContactId++));
		return put(json, "error_code", "0");
	}

	public synchronized Integer exit_application(String threeNumber, String sessionId) {
		String email = sessions.get(sessionId);
		if (email == null || !contactIds.get(email).equals(threeNumber)) {
			return 23;
		}
		sessions.remove(sessionId);
		return 0;
	}

	public synchronized Object getAccountInfo(String threeNumber, String sessionId) {
		JSONObject json = new JSONObject();
		String email = sessions.get(sessionId);
		if (email == null || !contactIds.get(email).equals(threeNumber)) {
			return put(json, "error_code", "23");
		}
		put(json, "error_code", "0");
		put(json, "email", email);
		return put(json, "phone", "");
	}

	public static LoginResult createLoginResult(JSONObject json) {
		LoginResult result = new LoginResult();
		result.error_code = json.optString("error_code");
		result.rCode1 = json.optString("rCode1");
		result.rCode2 = json.optString("rCode2");
		result.contactId = json.optString("contactId");
		result.phone = json.optString("phone");
		result.email = json.optString("email");
		result.sessionId = json.optString("sessionId");
		result.countryCode = json.optString("countryCode");
		return result;
	}

	public static RegisterResult createRegisterResult(JSONObject json) {
		RegisterResult result = new RegisterResult();
		result.error_code = json.optString("error_code");
		return result;
	}

	public static GetAccountInfoResult createGetAccountInfoResult(JSONObject json) {
		GetAccountInfoResult result = new GetAccountInfoResult();
		result.error_code = json.optString("error_code");
		result.email = json.optString("email");
		result.phone = json.optString("phone");
		return result;
	}

	private static JSONObject put(JSONObject json, String key, String value) {
		try {
			json.put(key, value);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return json;
	}
}
