/*
 * Keeps a single PendingRequestDao for the whole process. The first getInstance_ call creates it
 * with the application context and later calls return that same helper, so all callers share one
 * database connection helper.
 */
package de.evlavo.cdand.model.db;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PendingRequestDao_
  extends PendingRequestDao {

  private Context context_;

  private Object rootFragment_;

  private static PendingRequestDao_ instance_;

  private PendingRequestDao_(Context context) {
    super(context);
    context_ = context;
  }

  private PendingRequestDao_(Context context, Object rootFragment) {
    super(context);
    context_ = context;
    rootFragment_ = rootFragment;
  }

  public static PendingRequestDao_ getInstance_(Context context) {
    if (instance_ == null) {
      // The current view-change notifier is set to null while the instance is built and the
      // previous one is restored afterwards.
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
      instance_ = new PendingRequestDao_(context.getApplicationContext());
      instance_.init_();
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }
    return instance_;
  }

  private void init_() {
  }

}
