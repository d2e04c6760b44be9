/*
 * Describes an error for tracking: a mutable Builder gathers message, stack text, class name, line
 * and source, and build copies them into the final ErrorInfo along with a DebugInfo snapshot. The
 * newErrorInfo(message, t) factory fills the builder from a Throwable, taking the stack text and
 * class from the throwable itself but the line number and file from the first frame of its deepest
 * cause.
 */
package de.melrorex.tracking.mobile.android;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class ErrorInfo {
    public static Builder newErrorInfo() {
        return new Builder();
    }

    /**
     * t must not be null, because its message and cause chain are read directly. When message is
     * null the throwable's own message is used, and if that is null too the builder's message
     * stays null.
     */
    public static Builder newErrorInfo(String message, Throwable t) {
        Builder b = new Builder();
        b.setStackFrom(t);        
        if (message == null) {
            if (t.getMessage() != null) {
                message = t.getMessage();
                b.setMessage(message);
            }
        } else {
            b.setMessage(message);
        }
        
        b.setErrorClassFrom(t);
        
        // Example: for a RuntimeException wrapping an IOException, errorClass names the
        // RuntimeException and the stack text covers both, but line and source come from the
        // IOException's top frame.
        Throwable cause = t;
        // Find the root cause
        while ((cause.getCause()) != null) {
            cause = cause.getCause();
        }
        
        StackTraceElement[] arr = cause.getStackTrace();
        // A cause with no recorded frames leaves line number and source null.
        if (arr != null && arr.length > 0) {
            // The first element of a trace is the frame that threw, not the outermost call, e.g. a
            // thread's run method.
            StackTraceElement firstElement = arr[0];
            b.setLineNumber(firstElement.getLineNumber());
            b.setSource(firstElement.getFileName());
        }
        
        return b;
    }

    /**
     * Equivalent to newErrorInfo(null, t)
     */
    public static Builder newErrorInfo(Throwable t) {
        return newErrorInfo(null, t);
    }
    
    public static final class Builder {
        public static final class DebugInfo {
            public String description = null;
            public StackTraceElement[] stackTrace = null;

            private DebugInfo() {
            }

            public static StackTraceElement[] getStackTrace(DebugInfo info) {
                return info.stackTrace;
            }

            public String description() {
                return description;
            }

            public StackTraceElement[] stackTrace() {
                return stackTrace;
            }
        }

        public String message;
        /**
         * category, columnNumber, url, status and errorNumber have no setter here and stay null
         * unless assigned directly.
         */
        public String category;
        public Integer lineNumber;
        public Integer columnNumber;
        public Severity severity;
        public String source;
        public String stack;
        public String errorClass;
        public String url;
        public Integer status;
        public Integer errorNumber;
        /**
         * No Builder setter touches description or stackTrace, so both stay null unless the
         * DebugInfo's public fields are assigned.
         */
        public final Builder.DebugInfo debugInfo;

        public Builder() {
            super();
            debugInfo = new Builder.DebugInfo();
        }

        public static String getMessage(Builder builder) {
            return builder.message;
        }

        public static String getCategory(Builder builder) {
            return builder.category;
        }

        public static Integer getLineNumber(Builder builder) {
            return builder.lineNumber;
        }

        public static Integer getColumnNumber(Builder builder) {
            return builder.columnNumber;
        }

        public static Severity getSeverity(Builder builder) {
            return builder.severity;
        }

        public static String getSource(Builder builder) {
            return builder.source;
        }

        public static String getStack(Builder builder) {
            return builder.stack;
        }

        public static String getErrorClass(Builder builder) {
            return builder.errorClass;
        }

        public static String getUrl(Builder builder) {
            return builder.url;
        }

        public static Integer getStatus(Builder builder) {
            return builder.status;
        }

        public static Integer getErrorNumber(Builder builder) {
            return builder.errorNumber;
        }

        public ErrorInfo build() {
            return new ErrorInfo(this);
        }

        public Builder setErrorClassFrom(Throwable e) {
            if (e == null) {
                errorClass = null;
            } else {
                // getCanonicalName returns null for local and anonymous classes, so errorClass can
                // be null even for a non-null throwable.
                errorClass = e.getClass().getCanonicalName();
            }
            return this;
        }

        public Builder setLineNumber(Integer lineNumber) {
            this.lineNumber = lineNumber;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setSeverity(Severity severity) {
            this.severity = severity;
            return this;
        }

        public Builder setSource(String source) {
            this.source = source;
            return this;
        }

        public Builder setStack(String stack) {
            this.stack = stack;
            return this;
        }

        /**
         * printStackTrace writes the cause chain and suppressed exceptions into the text as well;
         * a null throwable leaves the stack unchanged.
         */
        public Builder setStackFrom(Throwable e) {
            if (e != null) {
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);
                e.printStackTrace(pw);
                setStack(sw.toString());
            }
            return this;
        }

    }

    public enum Severity {
        WARN, ERROR, FATAL;
    }

    public final String message;
    public final String category;
    public final Integer lineNumber;
    public final Integer columnNumber;
    public final Severity severity;
    public final String source;
    public final String stack;
    public final String errorClass;
    public final String url;
    public final Integer status;
    public final Integer errorNumber;
    public final ErrorInfo.DebugInfo debugInfo;

    /**
     * Every builder field is copied as is and nothing gets a default, so unset values such as
     * severity stay null.
     */
    private ErrorInfo(Builder builder) {
        super();
        message = builder.message;
        category = builder.category;
        lineNumber = builder.lineNumber;
        columnNumber = builder.columnNumber;
        severity = builder.severity;
        source = builder.source;
        stack = builder.stack;
        errorClass = builder.errorClass;
        url = builder.url;
        status = builder.status;
        errorNumber = builder.errorNumber;
        debugInfo = new ErrorInfo.DebugInfo(builder);
    }


    public String getCategory() {
        return category;
    }

    public Integer getColumnNumber() {
        return columnNumber;
    }

    public String getErrorClass() {
        return errorClass;
    }

    public Integer getErrorNumber() {
        return errorNumber;
    }

    public Integer getLineNumber() {
        return lineNumber;
    }

    public String getMessage() {
        return message;
    }

    public Severity getSeverity() {
        return severity;
    }

    public String getSource() {
        return source;
    }

    public String getStack() {
        return stack;
    }

    public Integer getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Inner rather than static, so each DebugInfo holds a reference to its enclosing ErrorInfo.
     */
    public final class DebugInfo {

        public final String description;
        public final List stackTrace;

        private DebugInfo(Builder builder) {
            super();
            description = builder.debugInfo.description();
            // A null or empty array becomes null; otherwise the list is a read-only view backed by
            // the builder's array, not a copy.
            stackTrace = Builder.DebugInfo.getStackTrace(builder.debugInfo) == null || builder.debugInfo.stackTrace().length <= 0 ? null
                    : Collections.unmodifiableList(Arrays.asList(builder.debugInfo.stackTrace()));
        }

    }
}
