package de.velravik.android.api;

import java.lang.reflect.Constructor;

/**
 * Class to execute, cancel and interact with results of asynchronous tasks.
 * @param <Type> returning objects of specific type
 */
public final class Task<Type> extends BaseTask {

    static {
        System.loadLibrary("msm");
    }

    private Class<Type> cls;

    private Task(final int nativeHandle, final Class<Type> cl) {
        super(nativeHandle);
        this.cls = cl;
    }

    private native int getResultObject();

    public Type getResult() {
        // A primitive result type has no Integer constructor, so no object is built and null comes
        // back.
        if (cls.isPrimitive()) {
            return  null;
        }
        Type ret = null;
        try {
            // Rebuilds the result through the (Integer) constructor of cls, private ones included.
            // Any failure is printed, and null is returned.
            final Constructor<Type> cons = cls.getDeclaredConstructor(Integer.class);
            cons.setAccessible(true);
            final int result = getResultObject();
            ret = cons.newInstance(new Integer(result));

        } catch (Exception e) {

            e.printStackTrace();
        }
        return ret;
    }
}
