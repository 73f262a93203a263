package com.garrino.game.libextensions.http;

import org.json.JSONObject;

/**
 * Result of one BaseHttp request: the JSON body, or the reason it failed.
 */
public interface ResponseListener {
	/**
	 * Every request ends in one of these two calls, made on the main thread.
	 */
	void onSuccess(JSONObject jsonObject);

	void onError(String err);
}
