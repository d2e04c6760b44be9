/*
 * Holds a single application-wide instance of the mapper. getInstance_ builds it on first use from
 * the application context. While the instance is built and init_ runs, the current view-change
 * notifier is swapped out, and it is put back afterwards.
 */
package de.evlavo.cdand.model.mapper;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RemoteContactMapper_
  extends RemoteContactMapper
{


  private RemoteContactMapper_(Context context) {
    context_ = context;
  }

  private RemoteContactMapper_(Context context, Object rootFragment) {
    context_ = context;
    rootFragment_ = rootFragment;
  }

  public static RemoteContactMapper_ getInstance_(Context context) {
    if (instance_ == null) {
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
      // The application context is stored, so the singleton keeps no Activity alive.
      instance_ = new RemoteContactMapper_(context.getApplicationContext());
      instance_.init_();
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }
    return instance_;
  }

  private static RemoteContactMapper_ instance_;
  private Context context_;
  private Object rootFragment_;

  private void init_() {
  }

}
