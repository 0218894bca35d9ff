/*
 * Runs as a bound, sticky service that receives the app-private broadcast MyReceiver sends and
 * turns each custom push message into a notification drawn from a RemoteViews layout. The receiver
 * registered in onCreate writes message and extras into fields, and processCustomMessage then
 * reads them. A first status of 1 or 2 fetches the user's collected topic ids before notifying
 * with a tap intent for CommunicationDetailsActivity; every other case notifies at once with a
 * launcher intent. A first status of 4 with a second status of 41 also posts an event bus event.
 * notifyId, notificationUtils and collectionIds are shared between these steps and the request
 * callbacks.
 */
package com.velvelor.aihealthapp.app.service;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;

import com.alibaba.fastjson.JSON;
import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.ApplicationLike;
import com.velvelor.aihealthapp.app.net.ApiConstants;
import com.velvelor.aihealthapp.app.net.ApiService;
import com.velvelor.aihealthapp.app.net.Constants;
import com.velvelor.aihealthapp.app.net.RetrofitHelper;
import com.velvelor.aihealthapp.app.net.RxSchedulers;
import com.velvelor.aihealthapp.app.net.http.exception.ApiException;
import com.velvelor.aihealthapp.app.net.http.model.Optional;
import com.velvelor.aihealthapp.app.net.http.observer.HttpRxObservable;
import com.velvelor.aihealthapp.app.net.http.observer.HttpRxObserver;
import com.velvelor.aihealthapp.app.ui.fragment.home.commu.details.CommunicationDetailsActivity;
import com.velvelor.aihealthapp.modle.bean.MyReceiveBean;
import com.velvelor.aihealthapp.modle.event.EventCheckFinishNotice;
import com.velvelor.aihealthapp.utils.ExampleUtil;
import com.velvelor.aihealthapp.utils.MyDataUtils;
import com.velvelor.aihealthapp.utils.NotificationUtilsNew;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;

public class PushMyService extends Service {
	private static final String TAG = "PushMyService";
	private String message;
	private String extras;
	/**
	 * Incremented before each notification, so the first one gets id 2 and later ones do not
	 * replace earlier ones.
	 */
	private int notifyId = 1;
	NotificationUtilsNew notificationUtils;
	private final IBinder binder = new MyBinder();
	/**
	 * Filled only when the ids request succeeds, and read by getActivityPendingIntent for task 1;
	 * after a failed request it keeps the previous list.
	 */
	private ArrayList<Integer> collectionIds = new ArrayList<>();
	private ApiService apiService;

	private static final String BROADCAST_PERMISSION_DISC = "com.velvelor.htyapp.permissions.MY_BROADCAST";
	private static final String BROADCAST_ACTION_DISC = "com.velvelor.htyapp.permissions.my_broadcast";

	public class MyBinder extends Binder {



		public PushMyService getService() {
			return PushMyService.this;
		}
	}

	public class ReceiveBroad extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {

		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
		IntentFilter filter = new IntentFilter();
		filter.addAction(BROADCAST_ACTION_DISC);
		// Passing the permission means only senders holding it can reach serviceReceiver.
		registerReceiver(serviceReceiver, filter, BROADCAST_PERMISSION_DISC, null);


	}
	BroadcastReceiver serviceReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {

			Log.e(TAG, "onReceive: 极光接收到");
			if (intent.getAction().equals(BROADCAST_ACTION_DISC)) {
                try {
					Log.e(TAG, "onReceive: message="+intent.getStringExtra("message"));
					Log.e(TAG, "onReceive: extras="+intent.getStringExtra("extras"));
					message = intent.getStringExtra("message");
					extras = intent.getStringExtra("extras");
					// The fields must be set before this call, since processCustomMessage reads
					// them instead of taking arguments.
					processCustomMessage();
				}catch (Exception e){
					Log.e(TAG, "onReceive: PushMyService 异常" );
				}


			}
		}
	};

	private void processCustomMessage() {
		String title = "通知";
		notificationUtils = new NotificationUtilsNew(PushMyService.this);
		notifyId++;
		int goActivity = 0;
		if (!ExampleUtil.isEmpty(extras)) {
			MyReceiveBean myReceiveBean = JSON.parseObject(extras, MyReceiveBean.class);
			// Statuses 1 and 2 both route taps to the detail screen; every other status leaves
			// goActivity at 0 and notifies straight away.
			if (myReceiveBean.getFirstStatus() == 1) {
				goActivity = 1;

			} else if (myReceiveBean.getFirstStatus() == 2) {
				goActivity = 1;

			} else if (myReceiveBean.getFirstStatus() == 4) {
				if (myReceiveBean.getSecondStatus() == 41) {
					// Status 4 with second status 41 only posts this event; the notification below
					// is still sent with the launcher intent.
					EventBus.getDefault().post(new EventCheckFinishNotice(), "event_checking_finish_notice");
				}

			}

			if (goActivity == 1) {
				//request topicIds
				String finalTitle = title;
				// Copies are taken now because another message may overwrite message and notifyId
				// before the ids response arrives.
				final String finalMessage = message;
				final int finalNotifyId = notifyId;
				HttpRxObservable.getObservable(apiService.createMyCollectTopicIds(ApiConstants.getCurrentLanguage(), Constants.getToken()))
						.compose(RxSchedulers.applySchedulers())
						.subscribe(new HttpRxObserver<Optional<ArrayList<Integer>>>(){
							@Override
							protected void onStart(Disposable d) {

							}

							@Override
							protected void onError(ApiException e) {

								com.velvelor.aihealthapp.utils.T.showShort(ApplicationLike.Companion.getMContext(),""+e.getMsg());
								// On failure the notification still goes out, with the tap intent
								// built from whatever collectionIds already holds.
								showMyTopicIdsFail(""+e.getMsg(), finalTitle ,finalMessage, myReceiveBean.getTopicId(), 1, finalNotifyId);
							}

							@Override
							protected void onSuccess(Optional<ArrayList<Integer>> response) {
								ArrayList<Integer> idsList = response.getIncludeNull();
								showMyTopicIdsSuccess(idsList, finalTitle,finalMessage, myReceiveBean.getTopicId(), 1, finalNotifyId);

							}
						});
			} else {
				notificationUtils.setContent(getRemoteViews(message, goActivity, 0))
						.setContentIntent(getActivityPendingIntent(goActivity, 0))
						.sendNotification(notifyId, title, message, R.mipmap.logo);
			}
		} else {
			// Without extras the message is shown with task 0 and topic 0, so a tap opens the
			// launcher activity.
			notificationUtils.setContent(getRemoteViews(message, 0, 0))
					.setContentIntent(getActivityPendingIntent(0, 0))
					.sendNotification(notifyId, title, message, R.mipmap.logo);
		}

	}

	//创建通知栏视图
	private RemoteViews getRemoteViews(String msg, int task, int topicId) {
		RemoteViews remoteView = new RemoteViews(getPackageName(), R.layout.notification_my_remoteview);
		remoteView.setTextViewText(R.id.tv_title, "AI健康");
		remoteView.setTextViewText(R.id.tv_content, "" + msg);
		// The time shown is taken when the view is built, formatted as hours and minutes, for
		// example 09:05.
		remoteView.setTextViewText(R.id.tv_time, "" + MyDataUtils.getCurDate("HH:mm"));
		return remoteView;
	}

	public void showMyTopicIdsFail(String msg, String title, String message, int topicId, int task, int id){
		if (ApiConstants.isDebug) {
			Log.e(TAG, "showMyidsFail: " + "我收藏的ids接口错误 msg="+msg );
		}
		notificationUtils.setContent(getRemoteViews(message, task, topicId))
				.setContentIntent(getActivityPendingIntent(task, topicId))
				.sendNotification(id, title, message, R.mipmap.logo);
	}

	public void showMyTopicIdsSuccess(ArrayList<Integer> data, String title, String message, int topicId, int task, int id){
		// Clearing first replaces the list instead of appending to it, so ids from an earlier
		// message do not linger.
		collectionIds.clear();
		collectionIds.addAll(data);

		notificationUtils.setContent(getRemoteViews(message, task, topicId))
				.setContentIntent(getActivityPendingIntent(task, topicId))
				.sendNotification(id, title, message, R.mipmap.logo);
	}

	//获取跳转的Activity
	private PendingIntent getActivityPendingIntent(int task, int topicId) {

		// Any task other than 1 opens this app's launcher activity.
		Intent intent = new Intent();
		// Task 1 targets CommunicationDetailsActivity with the topic id, the collected ids and a
		// commentId of -1, and adds FLAG_ACTIVITY_NEW_TASK because the activity is started from
		// outside any activity.
		if (task == 1) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("topicId", topicId);
			intent.putIntegerArrayListExtra("idsList", collectionIds);
			intent.putExtra("commentId", -1);
			intent.setClass(ApplicationLike.Companion.getMContext(),CommunicationDetailsActivity.class);
		} else {
			intent.setAction(Intent.ACTION_MAIN);
			intent.setPackage(getPackageName());
		}

		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		// topicId doubles as the request code. All plain notifications therefore share request
		// code 0 and, with FLAG_UPDATE_CURRENT, a single PendingIntent whose extras are refreshed
		// each time, while different topic ids get separate PendingIntents.
		return PendingIntent.getActivity(this, topicId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

	}


	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}
	
	@SuppressLint("NewApi") 
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// START_STICKY asks the system to recreate the service after it is killed.
		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate, so the receiver lives only as long as this
		// service.
		unregisterReceiver(serviceReceiver);
	}
}
