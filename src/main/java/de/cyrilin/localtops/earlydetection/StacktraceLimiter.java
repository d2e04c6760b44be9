package de.cyrilin.localtops.earlydetection;

import java.util.Arrays;
import java.util.IdentityHashMap;

/** Limits the number of stack frames kept in a throwable and its chain of causes */
public class StacktraceLimiter {
  /** default: 500 frames in total, 200 per throwable */
  private static StacktraceLimiter instance = new StacktraceLimiter(500, 200);

  private final int limitPerStack;
  private final int limitTotal;
  
  /** @param limitTotal is the total number of stackframes. @param limitPerStack means the maximum number of StackFrames per stack. */
  public StacktraceLimiter(int limitTotal, int limitPerStack) {
    this.limitTotal = limitTotal;
    this.limitPerStack = limitPerStack;
  }

  /** Returns the shared instance */
  public static StacktraceLimiter instance() {
    return instance;
  }
  
  /** Replaces the shared instance with one using the given limits */
  public static void reconfigure(int limitTotal, int limitPerStack) {
    instance = new StacktraceLimiter(limitTotal, limitPerStack);
  }

  private void shortenStackTraces(Throwable e, int startIndex, IdentityHashMap<Throwable, Boolean> alreadyDone) 
  {
    // Identity, not equals, decides what was visited; a repeated throwable ends the walk, so cause
    // cycles terminate. Only the cause chain is followed.
    if (e == null || alreadyDone.put(e, true) != null)
      return;
    
    // Example with 500/200: a 300-frame throwable keeps 200 plus a marker, 201 frames; its cause
    // starts at 201 and may keep 200; the next starts at 402 and keeps 98. A limit of 0 leaves
    // only the marker.
    int limit = Math.max(0, Math.min(limitPerStack, limitTotal - startIndex));
    int endOfSlice;
    StackTraceElement[] current = e.getStackTrace();
    if (current.length > limit) {
      StackTraceElement[] shortened = Arrays.copyOf(current, limit+1);
      // the line number field holds the number of removed frames
      shortened[limit] = new StackTraceElement(getClass().getName(), "truncated stacktrace", "removed lines", current.length - limit);
      current = shortened;
      
      e.setStackTrace(current);
      
      // the marker element counts towards the total
      endOfSlice = shortened.length;
    } 
    else 
      endOfSlice = current.length;
      
    shortenStackTraces(e.getCause(), startIndex + endOfSlice, alreadyDone);
  }
  
  /** Shortens the stack traces of the throwable and its causes to the configured limits.<br>
   * Each throwable is visited only once, so cyclic cause chains are handled.
   * */
  public void shortenStackTraces(Throwable e)
  {
    shortenStackTraces(e, 0, new IdentityHashMap<>());
  }
}
