/*
 * Provides one ObservableApiClient per process, bound to the application context, with its mapper
 * and MockApiClient taken from their own shared instances. It overrides trackEvent so tracking
 * runs off the calling thread through BackgroundExecutor.
 */
package de.evlavo.cdand.sdk.model.api;

import android.content.Context;

import de.evlavo.cdand.model.mapper.RemoteContactMapper_;
import de.evlavo.cdand.sdk.model.event.TrackingEvent;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ObservableApiClient_
		extends ObservableApiClient {

	private ObservableApiClient_(Context context) {
		context_ = context;
	}

	private ObservableApiClient_(Context context, Object rootFragment) {
		context_ = context;
		rootFragment_ = rootFragment;
	}

	private void init_() {
		mContactMapper = RemoteContactMapper_.getInstance_(context_);
		mClient = MockApiClient_.getInstance_(context_);
	}

	public static ObservableApiClient_ getInstance_(Context context) {
		if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new ObservableApiClient_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
		}
		return instance_;
	}

	private static ObservableApiClient_ instance_;

	private Context context_;
	private Object rootFragment_;

	@Override
	public void trackEvent(final TrackingEvent event) {
		// An empty id and serial with zero delay make the task run immediately, without being
		// queued behind other serial tasks.
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
			@Override
			public void execute() {
				try {
					// Any throwable escaping the base call is handed to the default uncaught
					// handler rather than lost on the worker thread.
					ObservableApiClient_.super.trackEvent(event);
				} catch (Throwable e) {
                    Thread.UncaughtExceptionHandler threadUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
                    threadUncaughtExceptionHandler.uncaughtException(Thread.currentThread(), e);
                }
			}
		});
	}

}
