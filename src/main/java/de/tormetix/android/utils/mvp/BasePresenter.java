package de.tormetix.android.utils.mvp;

import java.lang.ref.WeakReference;

/**
 * Base of the presenters: holds the model and a weak reference to the bound view, and calls
 * {@link #updateView()} once both are there.
 *
 * @param <M> the model type
 * @param <V> the view type
 */
public abstract class BasePresenter<M, V> {
    protected M model;
    private WeakReference<V> view;

    public void setModel(M model) {
        this.model = model;
        if (setupDone()) {
            updateView();
        }
    }

    public void bindView(V view) {
        this.view = new WeakReference<>(view);
        if (setupDone()) {
            updateView();
        }
    }

    public boolean isViewAlreadyBound(V view) {
        return view() == view;
    }

    public void unbindView() {
        this.view = null;
    }

    protected V view() {
        return view == null ? null : view.get();
    }

    protected abstract void updateView();

    protected boolean setupDone() {
        return view() != null && model != null;
    }
}
