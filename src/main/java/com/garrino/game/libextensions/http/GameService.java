/*
 * Sends token, player-registration and order-creation requests through one BaseHttp instance and
 * receives every reply itself as that instance's ResponseListener. Each call passes a ServiceType,
 * and onSuccess asks baseHttp for the current type to pick the parser for the JSON. register
 * stores the open id that createOrder later sends, so register should run first; otherwise open_id
 * goes out as an empty string. The token parser keeps access_token in a field, while register and
 * order replies are only logged.
 */
package com.garrino.game.libextensions.http;

import android.app.Activity;

import com.garrino.game.base.util.Debug;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GameService implements ResponseListener {
	
	private String token_url = "https://connect-drcn.dbankcloud.cn/agc/apigw/oauth2/v1/token";
	private String register_url = "https://register.service.example";
	private String createorder_url = "https://createorder.service.example";
	
	private Activity context = null;
	private ResponseListener listener = null;
	private BaseHttp baseHttp = null;
	
	private String accessToken = "";
	private String openId = "";
	private String channel = "";
	
	public GameService(Activity context, String channel) {
		this.context = context;
		this.listener = null;
		this.channel = channel;
		// Passing this makes every reply from baseHttp come back through onSuccess or onError
		// below.
		baseHttp = new BaseHttp(context, this);
	}
	
	
	public void getToken(String clientId, String clientSecret) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("useJwt", "1");
		params.put("grant_type", "client_credentials"); 
		params.put("client_id", clientId);
		params.put("client_secret", clientSecret);
		baseHttp.volleyRequest(ServiceType.TOKEN, token_url, params);
	}
	
	
	public void register(String openId, String nickname, int level) {
		this.openId = openId;
		String packageName = context.getPackageName();
		// May be null when the label lookup fails, and that null is then put into the map as
		// app_name.
		String appName = this.getAppName();
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("app_name", appName);
		params.put("package_name", packageName);
		params.put("channel", this.channel);
		params.put("open_id", openId);
		params.put("username", nickname);
		params.put("level", String.valueOf(level));
		
		baseHttp.volleyRequest(ServiceType.REGISTER, register_url, params);
	}
	
	public void createOrder(String productId, String productName, String productPrice) {
		Map<String, String> params = new HashMap<String, String>();
		// Holds an empty string until register has been called.
		params.put("open_id", this.openId);
		params.put("product_id", productId);
		params.put("product_name", productName);
		params.put("product_price", productPrice);
		baseHttp.volleyRequest(ServiceType.CREATE_ORDER, createorder_url, params);
	}
	
	
	public void onStop() {
		baseHttp.onStop();
	}
	
	
	@Override
	public void onSuccess(JSONObject jsonObject) {
		ServiceType serviceType = baseHttp.getServiceType();
		// Token replies are logged as a placeholder so the access token itself never reaches the
		// log.
		Debug.print("---- --- basehttp response : " + (serviceType == ServiceType.TOKEN ? "<token response>" : jsonObject.toString()));
		
		switch(serviceType) {
		case TOKEN:
			parseToken(jsonObject);
			break;
		case REGISTER:
			parseRegister(jsonObject);
			break;
		case CREATE_ORDER:
			parseCreateOrder(jsonObject);
			break;
		default:
			break;
		}
	}

	@Override
	public void onError(String err) {
		Debug.print("----basehttp error : " + err);
	}
	
	private void parseToken(JSONObject jsonObject) {
		try {
			// A reply without access_token throws here and leaves the previously stored token
			// unchanged.
			this.accessToken = jsonObject.getString("access_token");
			Debug.print("78 token 解析成功");
		} catch (JSONException t) {
			Debug.print("76 parse error : " + t.getMessage());
		}
	}
	
	private void parseRegister(JSONObject jsonObject) {
		Debug.print("parse register result : " + jsonObject.toString());
	}
	
	private void parseCreateOrder(JSONObject jsonObject) {
		Debug.print("parse create order result : " + jsonObject.toString());
	}
	
	
	/**
	 * Returns null for a null context or for any failure reading the application label, since the
	 * catch swallows every Throwable.
	 */
	private String getAppName() {
		if(context == null) {
			return null;
		}
		String appName = null;
		try {
			appName = String.valueOf(context.getPackageManager().getApplicationLabel(context.getApplicationInfo()));
		} catch (Throwable e) {
		}
		
		return appName;
	}
}
