/*
 * Receives push messages and token refreshes. A data message from the expected sender is copied
 * into a Bundle and a JSONObject and handed to NotificationRender. After the sender check,
 * messages of any sender are logged as a PushNotificationView analytics event with their title,
 * transid and url. New tokens are saved under pushtoken.
 */
package com.pelnora.dealer.app.services;

import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
	/**
	 * Failures while building or sending the event are logged and do not affect message handling.
	 */
	private void loggingEvent(String title,String transId,String url){
		try{
			JSONObject props = new JSONObject();
			props.put("name",title);
			props.put("id",transId);
			props.put("url",url);
			AppAnalytic.getInstance(this).logEventAnalytics(this, "PushNotificationView",props);
		}catch (Exception e){
			TraceUtils.logException(e);
		}
	}
	@Override
	public void onMessageReceived(RemoteMessage message){
		String from = message.getFrom();
		try {
			TraceUtils.logE("MyFirebaseMessagingService","MyFirebaseMessagingService onMessageReceived: " + from + "\nData: " + message.getData());
			// Only messages from the expected sender are rendered.
			if(from!=null) {
				// The comparison ignores case; messages with an empty data map are not rendered.
				if (from.equalsIgnoreCase("YOUR_FCM_SENDER_ID")) {
					if (message.getData().size() > 0) {
						Bundle bundle = new Bundle();
						for (Map.Entry<String, String> entry : message.getData().entrySet()) {
							bundle.putString(entry.getKey(), entry.getValue());
						}
						NotificationRender render = new NotificationRender(this);
						render.render(bundle, new JSONObject(message.getData()));
					}
				}
			}
			// Analytics is built from the same data map, so title, transid and url are read from
			// the push payload keys.
			JSONObject jsonObject = new JSONObject(message.getData());
			String msgTitle = Utils.getJSONString(jsonObject,"title");
			String msgTransId = Utils.getJSONString(jsonObject, "transid");
			String msgUrl = Utils.getJSONString(jsonObject, "url");
			loggingEvent(msgTitle,msgTransId,msgUrl);
		}catch (Exception e){
			TraceUtils.logException(e);
		}
	}
	@Override
	public void onNewToken(@NotNull String instanceIdToken) {
		super.onNewToken(instanceIdToken);
		try {
			TraceUtils.logE("MyFirebaseMessagingService","MyFirebaseMessagingService : onNewToken");
			AppPreferences.getInstance(this).addToStore("pushtoken",instanceIdToken);
		} catch (Exception e) {
			TraceUtils.logException(e);
		}
	}
}
