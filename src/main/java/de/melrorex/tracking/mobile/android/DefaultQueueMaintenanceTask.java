/*
 * Runs as a background worker that drains a shared BlockingQueue of requests and hands each to a
 * NetworkClient. run first reloads persisted requests from a file named after the MD5 hash of the
 * config id. It then loops: take a request, drop it if older than thirty minutes, put it back and
 * back off while the device is offline, or otherwise send it. An interrupt makes the loop flush
 * what is queued through sendQueuedRequests and return, while a failed or erroring send puts the
 * request back and ends the loop.
 */
package de.melrorex.tracking.mobile.android;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;

public class DefaultQueueMaintenanceTask implements QueueMaintenanceTask {
    public static final Log LOG = Log.forClass(DefaultQueueMaintenanceTask.class);
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    public final BlockingQueue queue;
    public final NetworkClient networkClient;
    public final Tracker.Config config;
    
    public DefaultQueueMaintenanceTask(BlockingQueue queue, NetworkClient networkClient, Tracker.Config config) {
        this.queue = queue;
        this.networkClient = networkClient;
        this.config = config;
    }

    public static BlockingQueue getQueue(DefaultQueueMaintenanceTask task) {
        return task.queue;
    }

    public static Log getLog() {
        return LOG;
    }

    public void sendQueuedRequests() {
        List l = new ArrayList();
        // Takes at most 1000 requests in one go; the loop stops at the first IOException.
        if (queue.drainTo(l, 1000) > 0) {
            for (Object o : l) {
                Request request = (Request) o;
                try {
                    if (networkClient.sendRequest(request)) {
                        LOG.verbose("Successfully sent request");
                    } else {
                        LOG.debug("Sending request not successful");
                    }
                } catch (IOException e) {
                    LOG.debug("Error while sending request (%s)", new Object[] { request, e });
                    break;
                }
            }
        }
    }

    public void enqueue(Request request) {
        // offer never blocks; when the queue is full the request is dropped with a warning.
        if (queue.offer(request)) {
            LOG.verbose("Put request to queue");
        } else {
            LOG.warn("Could not put request to queue");
        }
    }
    
    public final void restorePersistedRequests() {
        final String hash;
        try {
            hash = Util.getMD5Hash(config.id());
        } catch (NoSuchAlgorithmException e ) {
            LOG.debug("Error obtaining hash from id", e, new Object[0]);
            // Without a hash there is no file name, so nothing is restored.
            return;
        }
        final File file = new File(config.getContext().getFilesDir(), hash);
        // restore persisted request queue, if any
        final PersistQueueHandler persister = new PersistQueueHandler(file);
        try {
           
            persister.forEach(new PersistQueueHandler.ForEachAction<Request>() {
                @Override
                public void process(Request request) {
                    if (request == null) {
                        LOG.debug("Error decoding request.");
                    } else if (System.currentTimeMillis() - request.timestamp >= 30*60*1000) {
                        LOG.debug("Request too old.");
                    } else if ( !queue.offer(request)) {
                        LOG.debug("Request not put back to queue due inusufficient queue capacity");
                    }
                }            
            });
        } catch (IOException ex) {
            LOG.debug("Error processing pesistent queue", ex, new Object[0]);
        } finally {
            try {
                // Closing runs even after a read error; a failure to close is only logged.
                persister.close();
            } catch (IOException ex) {
                LOG.debug("Error closing persisten queue handler: "+file.getAbsolutePath(), ex, new Object[0]);
            }
        }
    }
    
    @Override
    public void run()
    {
        restorePersistedRequests();
        
        // Backoff starts at one second and is doubled before each offline sleep, giving 2000,
        // 4000, 8000, 16000, 32000 and then 60000 ms for every further offline retry.
        long sleepDelay = 1000;
        
        Request request;
    
        while (true) {
                // Thread.interrupted clears the flag while testing it, so the final flush runs
                // without a pending interrupt.
                if (Thread.interrupted()) {
                    sendQueuedRequests();
                    LOG.verbose("Maintanance task ending.");
                    return;
                }
            
                try {
                    // Blocks until a request is available; an interrupt here lands in the catch
                    // below.
                    request = (Request) queue.take();
                    if (request != null) {
                        if ((System.currentTimeMillis() - request.timestamp) > 30 * 60 * 1000) {
                            LOG.verbose("Request removed, too old: %s", request.toString());
                            continue;
                        }
                        
                        // In OFF mode requests are only simulated, so connectivity is not checked.
                        if (config.mode() != Tracker.Config.Mode.OFF && !AndroidUtil.isNetworkConnected(config.getContext())) {
                            // No connection available, put request at the end of the list
                            if (!queue.offer(request)) {
                                LOG.debug("Request not put back to queue due inusufficient queue capacity");
                            }
                            
                            // Sleep for increasing time up to max of a minute
                            sleepDelay = Math.min(2*sleepDelay, 60000);
                            LOG.verbose("Sleeping "+sleepDelay+" ms.");
                            Thread.sleep(sleepDelay);
                            continue;
                        }
                        
                        // Restore sleep delay
                        sleepDelay = 1000;
                } else {
                        continue;
                }
                } catch (InterruptedException e) {
                    LOG.debug("Interrupted while sleeping", new Object[0]);
                    // Restoring the interrupt flag lets the check at the top of the loop see it on
                    // the next pass and flush before returning.
                    Thread.currentThread().interrupt();
                    continue;
                }
                
                try {
                    if (networkClient.sendRequest(request)) {
                        LOG.verbose("Successfully sent request");
                    } else {
                        LOG.debug("Sending request not successful");
                        // After an unsuccessful send the request is queued again, and the loop,
                        // and with it run, ends.
                        enqueue(request);
                        break;
                    }
                } catch (IOException e) {
                    LOG.warn("Error while sending request (%s)", e, new Object[] { request });
                    if ( !queue.offer(request)) {
                        LOG.debug("Request not put back to queue due inusufficient queue capacity");
                    }
                    break;
                }
        }
    }
    
    public static class DefaultQueueMaintenanceTaskFactory implements QueueMaintenanceTaskFactory {
        @Override
        public DefaultQueueMaintenanceTask create(BlockingQueue queue, NetworkClient networkClient, Tracker.Config config) {
            return new DefaultQueueMaintenanceTask(queue, networkClient, config);
        }
        
    }
    
}
