/*
 * Carries presenters across saved instance state. A save caches the presenter under a fresh
 * numeric id and writes that id into the Bundle. A restore reads the id back, returns the cached
 * presenter and removes it. It returns null if no save came first, or if the entry expired or was
 * evicted.
 */
package de.tormetix.android.utils.mvp;

import android.os.Bundle;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Manages the {@link BasePresenter} objects.
 */
public class PresenterManager {

  private static final String SIS_KEY_PRESENTER_ID = "presenter_id";

  private static PresenterManager instance;
  private final Cache<Long, BasePresenter<?, ?>> presenters;
  private final AtomicLong currentId = new AtomicLong();

  PresenterManager(long maxSize, long expireTime, TimeUnit timeUnit) {
    // Bounded cache whose presenters expire after the given time
    presenters = CacheBuilder.newBuilder().maximumSize(maxSize).expireAfterWrite(expireTime, timeUnit).build();
  }

  public static PresenterManager getInstance() {
    if (instance == null) {
      // Keeps at most 10 presenters, each for 30 seconds
      instance = new PresenterManager(10, 30, TimeUnit.SECONDS);
    }

    return instance;
  }

  public <P extends BasePresenter<?, ?>> P restorePresenter(String key, Bundle savedInstanceState) {
    // A Bundle without this key yields 0, and since ids start at 1 the lookup then returns null.
    Long id = savedInstanceState.getLong(key);
    @SuppressWarnings("unchecked")
    P presenter = (P) presenters.getIfPresent(id);
    // Invalidating right after the lookup makes each saved presenter restorable only once.
    presenters.invalidate(id);
    return presenter;
  }

    public <P extends BasePresenter<?, ?>> P restorePresenter(Bundle savedInstanceState) {
        Long id = savedInstanceState.getLong(SIS_KEY_PRESENTER_ID);
        @SuppressWarnings("unchecked")
        P presenter = (P) presenters.getIfPresent(id);
        presenters.invalidate(id);
        return presenter;
    }

    public void savePresenter(BasePresenter<?, ?> presenter, Bundle bundle) {
        // incrementAndGet starts ids at 1 and gives every save a distinct id.
        long id = currentId.incrementAndGet();
        presenters.put(id, presenter);
        bundle.putLong(SIS_KEY_PRESENTER_ID, id);
    }

    public void savePresenter(String key, BasePresenter<?, ?> presenter, Bundle bundle) {
        long id = currentId.incrementAndGet();
        presenters.put(id, presenter);
        bundle.putLong(key, id);
    }
}
