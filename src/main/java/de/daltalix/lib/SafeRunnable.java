/*
 * Base for background tasks: subclasses implement execute, and run logs any Exception it throws,
 * with a stack trace, instead of letting it escape the thread. Errors still propagate.
 */
package de.daltalix.lib;

import java.io.PrintWriter;
import java.io.StringWriter;

abstract class SafeRunnable implements Runnable {
    public abstract void execute();

    @Override
    public void run() {
        try {
            this.execute();
        } catch (Exception e) {
            Logger.logWarning("An unexpected Exception has been thrown. Please report the following stacktrace to DaltaLix.\n");
            Logger.logWarning("DaltaLix library version 2.3.1(646)\n");
            try {
                // print stack trace
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);
                e.printStackTrace(pw);
                pw.close();
                Logger.logWarning(sw.toString());
            } catch (Exception ex) {
                // If capturing the trace itself fails, the original exception is printed to
                // standard error, but only in debug mode.
                if (IOLSession.isDebugModeEnabled()) {
                    e.printStackTrace();
                }
            }
        }
    }
}
