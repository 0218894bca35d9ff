package com.velvelor.aihealthapp.app.net.http.observer;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.velvelor.aihealthapp.app.ApplicationLike;
import com.velvelor.aihealthapp.app.net.Constants;
import com.velvelor.aihealthapp.app.net.http.exception.ApiException;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

/**
 * 对返回结果进行预处理
 *
 */

public abstract class HttpRxObserver<T> implements Observer<T> {
	private Dialog mProgress;

	protected HttpRxObserver() {
	}

	public HttpRxObserver(Dialog progress) {
		mProgress = progress;
	}

	protected abstract void onSuccess(T data);

	protected  abstract  void onStart(Disposable d);

	protected abstract void onError(ApiException e);

	/**
	 * A 403 ApiException schedules a logout 2000 ms later. Anything that is not an
	 * ApiException is wrapped with code 1000 before it reaches the subclass.
	 */
	@Override
	public void onError(Throwable e) {
		if (e instanceof ApiException) {
			//服务器返回异常

			if ( ((ApiException) e).getCode() == 403 ){
				Message message=new Message();
				message.what=403;
				message.obj=((ApiException) e).getMsg();

				Log.e("wudi", "onError: HttpRxObserver Token 过期"+ Constants.getisQuit());
				  // The isQuit flag keeps later 403 replies from queuing another logout. It is
				  // set before the delayed task is posted.
				  if (!Constants.getisQuit()){
					  Constants.setisQuit(true);

					  // new Handler() binds to the calling thread's Looper, so this path needs a
					  // thread that has one, such as the main thread.
					  Handler handler=new Handler();
					  // 延迟后执行退出登录
					  handler.postDelayed(()->{
						  Constants.needToQuit(ApplicationLike.instance,((ApiException) e).getCode(),((ApiException) e).getMsg());
					  },2000);


				  }

			}
			onError(((ApiException) e));
		}else

			onError(new ApiException(e,1000));
		hideProgress();
	}

	@Override
	public void onComplete() {
		hideProgress();
	}

	@Override
	public void onNext(@NonNull T t) {
		onSuccess(t);

		hideProgress();
	}

	@Override
	public void onSubscribe(@NonNull  Disposable d) {
		showProgress();
		onStart(d)  ;
	}

	private void showProgress() {
		if (mProgress != null && !mProgress.isShowing()) {
			mProgress.show();
		}
	}

	/**
	 * Clearing the reference dismisses the dialog at most once, and showProgress will not reopen
	 * it for this observer.
	 */
	private void hideProgress() {
		if (mProgress != null && mProgress.isShowing()) {
			mProgress.dismiss();
			mProgress = null;
		}
	}


}
