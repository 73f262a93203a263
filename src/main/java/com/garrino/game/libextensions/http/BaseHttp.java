/*
 * Each instance owns one Volley queue and sends one listener every reply or failure. serviceType
 * records only the most recent request, so a later call overwrites it while an earlier reply may
 * still be on its way.
 */
package com.garrino.game.libextensions.http;

import android.app.Activity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form POST requests through Volley; the body of the reply is parsed as JSON and handed to the
 * listener on the UI thread.
 */
public class BaseHttp {

	private RequestQueue queue;
	private ResponseListener listener;
	private ServiceType serviceType;

	public BaseHttp(Activity context, ResponseListener listener) {
		// A new queue per instance, each with its own worker threads.
		this.queue = Volley.newRequestQueue(context);
		this.listener = listener;
	}

	public void volleyRequest(ServiceType type, String url, final Map<String, String> params) {
		this.serviceType = type;
		StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				try {
					// A body that is not a JSON object ends in onError with the parser's message
					// instead.
					listener.onSuccess(new JSONObject(response));
				} catch (JSONException e) {
					listener.onError(e.getMessage());
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// For example, a server answer of 404 becomes "http 404"; a timeout or lost
				// connection has no networkResponse and reports the error's text instead.
				listener.onError(error.networkResponse != null
						? "http " + error.networkResponse.statusCode : String.valueOf(error));
			}
		}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				// Volley form-encodes this map as the POST body.
				return params;
			}
		};
		// The tag is this instance, so onStop cancels only requests made through it.
		request.setTag(this);
		queue.add(request);
	}

	/**
	 * The type of the last request sent.
	 */
	public ServiceType getServiceType() {
		return serviceType;
	}

	public void onStop() {
		// Volley delivers no callbacks for cancelled requests.
		queue.cancelAll(this);
	}
}
