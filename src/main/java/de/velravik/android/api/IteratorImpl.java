/*
 * Wraps a native iterator handle as both Iterator and Iterable, turning each element handle from
 * the native side into an instance of cls through its Integer constructor, found by reflection
 * even when private. iterator() rewinds the native cursor and returns this same object, so all
 * loops over one instance share a position. hasNext and next share the cached element in value,
 * and finalize releases the iterator handle, on the API thread while it runs.
 */
package de.velravik.android.api;

import androidx.annotation.Keep;

import java.lang.reflect.Constructor;
import java.util.Iterator;
import java.util.NoSuchElementException;

@Keep
public class IteratorImpl<Type> implements Iterator<Type>, Iterable<Type> {

    private int iterator_handle = 0;
    /**
     * Element handle fetched ahead by hasNext and not yet consumed; zero or below means none is
     * cached.
     */
    private int value = 0;
    private Class<Type> cls;

    public IteratorImpl(int iterator_handle, Class<Type> cls) {
        this.iterator_handle = iterator_handle;
        this.cls = cls;
    }

    private native int itrGetAt(int handle, int pos);
    private native int itrBegin(int handle);
    private native int itrGetNext(int handle);
    private native int itrGetCount(int handle);

    public int count() {
        return itrGetCount(iterator_handle);
    }

    @Override
    public void finalize() throws Throwable {
        ApiHelperCommon instance = ApiHelper.Instance();

        // While the API thread is alive the release is queued at low priority; otherwise the
        // handle is released directly on the finalizer thread.
        if(instance != null && instance.isApiThreadAlive()) {
            instance.queueApiCallLowPriority(new ReleaseRunnable(iterator_handle) {
                @Override
                public void run() {
                    HandleUtils.hndRelease(mHandle);
                }
            });
        } else {
            HandleUtils.hndRelease(iterator_handle);
        }
        super.finalize();
    }

    /**
     * Only carries the handle into the anonymous subclass above; its own run does nothing.
     */
    public static class ReleaseRunnable implements Runnable
    {
        public int mHandle;

        public ReleaseRunnable(int handle)
        {
            mHandle = handle;
        }

        @Override
        public void run()
        {

        }
    }

    public Type get(int pos) {
        int handle = itrGetAt(iterator_handle, pos);
        // A non-positive handle from the native side means there is no element at pos.
        if(handle <= 0) {
            throw new NoSuchElementException();
        }
        Type newInstance = null;
        try {
            Constructor<Type> constructor = cls.getDeclaredConstructor(Integer.class);
            constructor.setAccessible(true);
            newInstance = constructor.newInstance(handle);
        } catch (Exception e) {
            // Any reflection failure is printed and null is returned.
            e.printStackTrace();
        }

        return newInstance;
    }

    @Override
    public boolean hasNext() {
        if(value > 0) {
            return true;
        }
        // Advances the native cursor once and caches the result, so repeated hasNext calls do not
        // skip elements.
        value = itrGetNext(iterator_handle);
        if(value <= 0) {
            return false;
        }
        return true;
    }

    @Override
    public IteratorImpl<Type> iterator() {
        itrBegin(iterator_handle);
        return this;
    }

    @Override
    public Type next() {
        if(value <= 0) {
            value = itrGetNext(iterator_handle);
        }
        if(value <= 0) {
            throw new NoSuchElementException();
        }
        Type newInstance = null;
        try {
            Constructor<Type> constructor = cls.getDeclaredConstructor(Integer.class);
            constructor.setAccessible(true);
            newInstance = constructor.newInstance(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Clearing the cache makes the next hasNext or next fetch a fresh element.
        value = 0;
        return newInstance;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }
}
