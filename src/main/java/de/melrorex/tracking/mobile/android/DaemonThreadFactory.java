/*
 * Creates daemon threads at minimum priority, so they never keep the JVM alive, each named as the
 * prefix, a dash and a number from a counter shared by every instance.
 */
package de.melrorex.tracking.mobile.android;

import java.util.concurrent.ThreadFactory;

public class DaemonThreadFactory implements ThreadFactory {
    
    /**
     * Static, so factories interleave: creating one thread with prefix a and then one with b
     * yields a-0 and b-1.
     */
    public static int threadCount = 0;    
    public final String namePrefix;

    public DaemonThreadFactory(String name) {
        this.namePrefix = name;
    }
        
    public synchronized int nextThreadNumber() {
        synchronized (DaemonThreadFactory.class) {
            return threadCount++;
        }
    }
    
    @Override
    public Thread newThread(Runnable r) {
        Thread t = new Thread(r);
        t.setDaemon(true);
        t.setPriority(Thread.MIN_PRIORITY);
        t.setName(namePrefix + "-" + nextThreadNumber());
        return t;
    }
    
}
