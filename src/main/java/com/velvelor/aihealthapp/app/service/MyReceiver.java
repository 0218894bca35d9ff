/*
 * Dispatches push SDK broadcasts by their action string. A custom message is sent on as an
 * app-private broadcast that only receivers holding the matching permission get, and PushMyService
 * builds the notification from it. For received and opened notifications the EXTRA JSON is parsed,
 * and its values are logged when ApiConstants.isDebug is set. Registration and connection actions
 * only read their extras. Any exception in onReceive is caught and dropped, so a missing bundle or
 * a bad payload ends the call quietly.
 */
package com.velvelor.aihealthapp.app.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.velvelor.aihealthapp.app.net.ApiConstants;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
	private static final String TAG = "JIGUANG-Example";
	private Context context;

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
		Bundle bundle = intent.getExtras();
		// printBundle walks every extra, so it is only built when debug logging is on.
		if (ApiConstants.isDebug) {
			Log.e(TAG, "onReceive: [MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
		}
		this.context = context;
		// Each check calls equals on the constant, so a null action simply matches no branch.
		if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
			String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");

		} else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
			Intent i = new Intent();
			i.putExtra("message", bundle.getString("cn.jpush.android.MESSAGE"));
			i.putExtra("extras", bundle.getString("cn.jpush.android.EXTRA"));
			i.setAction("com.velvelor.htyapp.permissions.my_broadcast");
			// The second argument limits delivery to receivers that hold this permission; the
			// message and extras strings are passed on unchanged.
			context.sendBroadcast(i, "com.velvelor.htyapp.permissions.MY_BROADCAST");

		} else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
			if (ApiConstants.isDebug) {
				Log.e(TAG,"[MyReceiver] 接收到推送下来的通知");
			}
			// getInt yields 0 when the id is absent.
			int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
			String notifactionIdTitle = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
			if (ApiConstants.isDebug) {
				Log.e(TAG," 接收到title : " + notifactionIdTitle);
			}
			String notifactionIdmessage = bundle.getString("cn.jpush.android.ALERT");
			if (ApiConstants.isDebug) {
				Log.e(TAG,"接收到message : " + notifactionIdmessage);
			}
			String extras = bundle.getString("cn.jpush.android.EXTRA");
			if (ApiConstants.isDebug) {
				Log.e(TAG, "onReceive: 接收到extras=" + extras);
			}
			// TextUtils.isEmpty treats a null EXTRA and an empty one alike, and either skips the
			// parse.
			if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
				if (ApiConstants.isDebug) {
					Log.e(TAG, "接收到This message has no Extra data");
				}
			} else {

			try {
				// A payload that is not a JSON object throws JSONException, which is caught just
				// below.
				JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
				Iterator<String> it =  json.keys();

				while (it.hasNext()) {
					String myKey = it.next();
					if (ApiConstants.isDebug) {
						Log.e(TAG, "解析后的数据=" + json.optString(myKey));
					}
				}

			} catch (JSONException e) {
				if (ApiConstants.isDebug) {
					Log.e(TAG, "Get message extra JSON error!");
				}
			}
			}

		} else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
			if (!TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {

			try {
				JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
				Iterator<String> it =  json.keys();

				while (it.hasNext()) {
					String myKey = it.next();

				}
			} catch (JSONException e) {

			}
			}

		} else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {

		} else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
			boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);

		}
		}catch (Exception e ){
		}
	}

	// 打印所有的 intent extra 数据
	private static String printBundle(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		// One line is appended per key. The notification id and the connection flag use typed
		// getters, and EXTRA is expanded into one line per JSON key; for example {"a":1,"b":"x"}
		// gives value: [a - 1] and value: [b - x].
		for (String key : bundle.keySet()) {
			if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			} else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			} else if (key.equals("cn.jpush.android.EXTRA")) {
				if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
					// An empty EXTRA adds no line at all.
					continue;
				}

				try {
					JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
					Iterator<String> it =  json.keys();

					while (it.hasNext()) {
						String myKey = it.next();
						sb.append("\nkey:" + key + ", value: [" +
								myKey + " - " +json.optString(myKey) + "]");
					}
				} catch (JSONException e) {

				}

			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.get(key));
			}
		}
		return sb.toString();
	}
}
