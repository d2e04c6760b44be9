/*
 * Builds the custom-data record from a title, a detail text, hints and a throwable, flattening the
 * throwable's whole cause chain into text lines. toJson passes the record to a shared Gson in
 * LtedPrettyPrinter. toString renders the same fields as indented text.
 */
package de.cyrilin.localtops.earlydetection;

import com.google.common.base.Joiner;

import java.util.ArrayList;
import java.util.List;

/**
 * Structure converted to JSON for the custom data of a conspicuity report. The field names are the JSON keys.
 */
public class EarlyDetectionCustomDataJson {
    public final String       v;
    public final List<String> h;
    public final List<String> cs;
    public final String       m;

    public EarlyDetectionCustomDataJson(Throwable throwable, int firstFrameIndex, String title, String detail, List<String> hints)
    {
        this.v = detail;
        this.h = hints;
        if (throwable != null) {
            StackTraceElement[] stackTrace = throwable.getStackTrace();
            // The capacity covers one header line plus the top throwable's frames; each cause
            // makes the list grow further.
            this.cs = new ArrayList<>(stackTrace == null ? 1 : 1 + stackTrace.length);
            // Walks the cause chain. The update step resets firstFrameIndex to 0, so frames are
            // skipped only for the top throwable. For example, with firstFrameIndex 3, frames 0 to
            // 2 of the first throwable are dropped, but every frame of each cause is kept.
            for (; ; firstFrameIndex = 0) {
                // A dummy exception gets a neutral header instead of its class name. Every header
                // after the first starts with "caused by: " because the list is no longer empty.
                this.cs.add(
                        (throwable instanceof EarlyDetectionDummyException) ? "without exception from:" :
                        ((this.cs.size() > 0 ? "caused by: " : "")
                         + throwable.getClass().getCanonicalName()
                         + "(" + throwable.getMessage() + ")"));
                if (stackTrace != null) {
                    for (int i = Math.max(0, firstFrameIndex); i < stackTrace.length; i++) {
                        this.cs.add(" " + stackTrace[i]);
                    }
                }
                Throwable cause = throwable.getCause();
                // Stops when there is no cause or when the cause is the throwable itself.
                if (cause == null || cause == throwable) {
                    break;
                } else {
                    stackTrace = cause.getStackTrace();
                    throwable = cause;
                }
            }
        } else {
            // Without a throwable cs is null, and toString then leaves out the stack lines.
            this.cs = null;
        }
        this.m = title;
    }

    public String toJson() {
        return LtedPrettyPrinter.gsonReorderCustomData.toJson(this);
    }

    @Override
    public String toString() {
        return this.m +
               "\n  " +
               this.v +
               (this.cs == null ? "" : "\n  " + Joiner.on("\n  ").join(this.cs)) +
               (this.h != null ? "\n" + this.h : "");
    }
}
