package de.cyrilin.localtops.tools;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.common.collect.ImmutableMap;
import com.google.gson.GsonBuilder;

import de.cyrilin.localtops.client.ApiCallback;
import de.cyrilin.localtops.client.ApiException;
import de.cyrilin.localtops.data.LtFailureBody;
import de.cyrilin.localtops.earlydetection.LtedBase;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;
import java.util.Map;

/**
 * A decorator for ApiCallbacks that allows monadish method chanining and fluent declaration
 * of diverting treatment based on http result codes.
 * <p>
 * Used to reduce clutter and the need for extra files in the presence of often needed, but repeated special cases.
 * <p>
 * key idea: a callback waiting on the server and returning to main thread is mostly a tail-call.
 * <p>
 * assume covariant but not nullable ResultType, assume general Exception object can be mapped onto Failure result.
 * <p>
 * use like:
 * <pre>
 *     import static de.cyrilin.localtops.tools.LtCall.withApiCallback;
 *     import static de.cyrilin.localtops.tools.LtCall.withAllArgs;
 *     import static de.cyrilin.localtops.tools.LtCall.inAnyCase;
 *     import static de.cyrilin.localtops.tools.LtCall.ifFailure;
 *     import static de.cyrilin.localtops.tools.LtCall.ifSuccess;
 *     import static de.cyrilin.localtops.tools.LtCall.withUploadProgress;
 *     import static de.cyrilin.localtops.tools.LtCall.ifSuccessNullable;
 *     import static de.cyrilin.localtops.tools.LtCall.onMainThread;
 *     import static de.cyrilin.localtops.tools.LtCall.withDownloadProgress;
 *
 *     api.createEverythingAsync("Leverage the forklift!",
 *             onMainThread().
 *                 ifSuccessNullable(res -> activityDrawer.closeAsync()).
 *                 ifFailure(cause -> {
 *                     ;// warn user on main thread.
 *                 }).
 *                 withApiCallback(new ApiCallback<String>() {
 *                     @Override
 *                     public void onFailure(ApiException e, int statusCode, Map<String, List<String>> responseHeaders) {
 *                         ; // warn user on main thread.
 *                     }
 *
 *                     public void onSuccess(String result, int statusCode, Map<String, List<String>> responseHeaders) {
 *                         ; // do something with result on main thread
 *                     }
 *                 });
 *</pre>
 * or, when used with a feature toggle:
 *<pre>
 *       api.getSubjectsContentAsync(id, Objects.equals(dashboard,id) ? withMy : withAllNeutral,
 *             withUploadProgress(this::uiSynchronous).
 *                 withDownloadProgress(this::uiSynchronous).
 *                 withApiCallback(FEATURE_TOGGLE_ON ? new BaseCallback(this) : dashboard_feature_not_enabled_callback));
 *</pre>
 */
public interface LtCall<T> {

    /**
     * Keys carry this interface's canonical name as prefix, e.g.
     * "de.cyrilin.localtops.tools.LtCall.CALL_URL_HEADER", to keep them apart from header names sent
     * by a server.
     */
    String CALL_URL_HEADER = LtCall.class.getCanonicalName() + ".CALL_URL_HEADER";
    String CALL_URL_METHOD = LtCall.class.getCanonicalName() + ".CALL_URL_METHOD";
    String CALL_CALLER_STACK = LtCall.class.getCanonicalName() + ".CALL_CALLER_STACK";

    /**
     * create a callback that drops all outcomes, delivered on any thread.
     */
    static <T> UnifiedApiCallback<T> ignore() {
        // The onAnyThread root discards outcomes and progress, so nothing is delivered and no
        // thread switch happens.
        return onAnyThread();
    }

    /**
     * create a chain from an ApiCallback, that can take a main thread runnable as
     * processing, or progress callback.
     */
    static <T> Chainable<T> withApiCallback(ApiCallback<T> wrapped) {
        // Every static starter builds on the single shared main-thread root.
        return LtCall.<T>onMainThread().withApiCallback(wrapped);
    }

    /**
     * create a chain that passes every outcome with all its arguments to the given call.
     */
    static <T> Chainable<T> withAllArgs(LtCall<T> succeedingInstead) {
        return LtCall.<T>onMainThread().withAllArgs(succeedingInstead);
    }

    /**
     * create a chain that will get the download progress status.
     */
    static <T> Chainable<T> withDownloadProgress(ProgressListener progressListener) {
        return LtCall.<T>onMainThread().withDownloadProgress(progressListener);
    }

    /**
     * create a chain that will be called on failure for all calls.
     * It should take appropriate action, and optionally succeed the call down the chain instead.
     */
    static <T> Chainable<T> ifFailure(OnFailHandler<T> failed) {
        return LtCall.<T>onMainThread().ifFailure(failed);
    }

    /**
     * create a chain that will get the upload progress status.
     */
    static <T> Chainable<T> withUploadProgress(ProgressListener progressListener) {
        return LtCall.<T>onMainThread().withUploadProgress(progressListener);
    }

    /**
     * create a chain that will process any non-null success result, and be seen at errors down chain.
     */
    static <T> Chainable<T> ifSuccess(OnSuccessHandler<T> processSuccess) {
        return LtCall.<T>onMainThread().ifSuccess(processSuccess);
    }

    /**
     * create a chain that processes success results, including null models.
     */
    static <T> Chainable<T> ifSuccessNullable(OnSuccessHandlerNullable<T> processResult) {
        return LtCall.<T>onMainThread().ifSuccessNullable(processResult);
    }

    /**
     * create a chain that is used in any of success, errors, or above, after failure treatment.
     * Fails back, if the server returns neither a model nor an exception.
     */
    static <T> Chainable<T> inAnyCase(OnAnyHandler<T> processEither) {
        return LtCall.<T>onMainThread().inAnyCase(processEither);
    }

    /**
     * create a chain that is used in any of success, errors, or above, after failure treatment.
     * Also accepts null results.
     */
    static <T> Chainable<T> inAnyCaseNullable(OnAnyHandler<T> processEither) {
        return LtCall.<T>onMainThread().inAnyCaseNullable(processEither);
    }

    /**
     * create a chain to act in any upstream case, but always on the main thread.
     */
    @SuppressWarnings("unchecked")
    static <T> Chainable<T> onMainThread() {
        // One shared root serves every T. The cast is unchecked, but the root discards every model
        // it receives.
        return (Chainable<T>) (Chainable<?>) Chainable.onMainThreadRoot;
    }

    /**
     * create a chain to act in any upstream case, but in the same thread where the call happened.
     */
    @SuppressWarnings("unchecked")
    static <T> Chainable<T> onAnyThread() {
        return (Chainable<T>) (Chainable<?>) Chainable.onAnyThread;
    }

    /***
     * Create a chain that transforms each non-null success model with crunch and passes the
     * result into downstreamCallback on the main thread.
     * <p>
     * A null model or a null transformation result is passed on as a failure.
     */
    static <I, O> Chainable<I> asConsumerOf(ApiCallback<O> downstreamCallback, NonNullInputTransform<I, O> crunch) {
        // The transform sits in front of downstreamCallback. Api results enter the returned chain,
        // are transformed, then continue into the withApiCallback link.
        return LtCall.withApiCallback(downstreamCallback).asConsumerOf(crunch);
    }

    /**
     * receives model, status code, headers and exception of a call in one method.
     */
    void onOutcome(T model, int statusCode, Map<String, List<String>> responseHeaders, ApiException exception);

    /**
     * A receiver either for processing an api result of any kind, or as a result of a diversion schema.
     * <p>
     * can be called via onFailure(), onSuccess() or onOutcome().
     */
    interface UnifiedApiCallback<T> extends ApiCallback<T>, LtCall<T> { }

    /**
     * asConsumerOf calls apply only with a non-null input. A null result turns the outcome into a
     * failure.
     */
    interface NonNullInputTransform<I, O> {

        /**
         * @param input original result.
         * @return must be non-null.
         */
        O apply(I input);
    }

    /**
     * The basic unit of call construction.
     * <p>
     * For longer chains, consider overriding whoAmI(), toString(), toStringMultiline(), describe(Appendable, boolean)</p>
     * <p>
     * For thread based default semantics, override defaultToMainThread(Runnable).</p>
     * <p>
     * For longer chains, it is advisable to create it in a sequence of chain calls, to create a nesting
     * of inner classes. This aids in preserving setup locality, and gives correct constructor call,
     * and description order.</p>
     * <p>
     * The usual link type is the functional callbacks </p>
     */
    class Chainable<T> implements UnifiedApiCallback<T> {

        /**
         * The handler is bound to the main looper rather than the loading thread's, so Chainable
         * may first be used from a background thread.
         */
        protected static final Handler handler = new Handler(Looper.getMainLooper());
        /**
         * ignoring all call inputs. does not mutate other handlers. Equivalent callback for all possible calls.
         */
        private static final Chainable<Object> ignore = new Chainable<Object>(null) {
            @Override
            public void defaultToMainThread(Runnable it) {
                // NOP
            }

            @Override
            public Appendable describe(Appendable sink, boolean multiline) throws IOException {
                return sink.append(siteFromStacktraceIfDebug()).append(".ignore()");
            }

            @Override
            public void onDownloadProgress(long totalBytesDownloaded, long totalSizeToDownload, boolean done) {
                // NOP
            }

            // Doing nothing here ends an outcome. Passing ignore as supplierOfCalls makes any
            // later fail-back land here and vanish.
            @Override
            public void onOutcomeInternal(Chainable<?> supplierOfCalls, Object model, int statusCode, Map<String, List<String>> responseHeaders, ApiException exception) {
                // NOP
            }

            @Override
            public void onUploadProgress(long totalBytesUploaded, long totalSizeOfUpload, boolean done) {
                // NOP
            }

            @Override
            public String siteFromStacktraceIfDebug() {
                return "[nothing to run on any thread]";
            }
        };

        /**
         * use the same delivery thread as the initiating call was made from.
         */
        private static final Chainable<Object> onAnyThread = new Chainable<Object>(null) {
            @Override
            public void defaultToMainThread(Runnable runnable) {
                // use the original thread
                runnable.run();
            }

            @Override
            public Appendable describe(Appendable sink, boolean multiline) throws IOException {
                return sink.append(siteFromStacktraceIfDebug());
            }

            @Override
            public void onDownloadProgress(long totalBytesDownloaded, long totalSizeToDownload, boolean done) {
                // NOP
            }

            @Override
            public void onOutcomeInternal(Chainable<?> supplierOfCalls, Object model, int statusCode, Map<String, List<String>> responseHeaders, ApiException exception) {
                // NOP
            }

            @Override
            public void onUploadProgress(long totalBytesUploaded, long totalSizeOfUpload, boolean done) {
                // NOP
            }

            @Override
            public String siteFromStacktraceIfDebug() {
                return "[on any thread]";
            }
        };

        /**
         * deliver callbacks on Android Main thread.
         */
        private static final Chainable<Object> onMainThreadRoot = new Chainable<Object>(null) {
            @Override
            public void defaultToMainThread(Runnable it) {
                // On the main thread the runnable runs inline, so nested links add no further
                // posts, and a chain invoked from the main thread finishes before the invoking
                // callback returns. From any other thread the runnable is queued on the main
                // looper and runs later.
                if (Thread.currentThread() == handler.getLooper().getThread()) {
                    it.run();
                } else {
                    Chainable.handler.post(it);
                }
            }

            @Override
            public Appendable describe(Appendable sink, boolean multiline) throws IOException {
                return sink.append(siteFromStacktraceIfDebug());
            }

            @Override
            public void onDownloadProgress(long totalBytesDownloaded, long totalSizeToDownload, boolean done) {
                // NOP
            }

            @Override
            public void onOutcomeInternal(Chainable<?> supplierOfCalls, Object model, int statusCode, Map<String, List<String>> responseHeaders, ApiException exception) {
                // NOP
            }

            @Override
            public void onUploadProgress(long totalBytesUploaded, long totalSizeOfUpload, boolean done) {
                // NOP
            }

            @Override
            public String siteFromStacktraceIfDebug() {
                return "[on main]";
            }
        };

        /**
         * where the chain came from, might be empty string.
         */
        private final String where;
        /**
         * the root link that decides the delivery thread.
         */
        private final Chainable<T> root;
        private final Chainable<T> parent;
        /**
         * stack trace of the creation site, only captured while debug logging is enabled.
         */
        private RuntimeException callsiteIfDebugging;

        /**
         * @param parent the preceding link, or null for a root link.
         */
        public Chainable(Chainable<T> parent) {
            this.parent = parent;
            // Every link inherits its delivery thread from the root. Asking the parent, rather
            // than reading its field, lets links built on an asConsumerOf chain pick up the
            // receiver's root. A link with a null parent is its own root. It must override
            // defaultToMainThread or rootForDefaultOntoMainThread, or defaultToMainThread calls
            // itself without end. It must also override onOutcomeInternal and both progress
            // methods, since their defaults dereference parent.
            this.root = null == parent ? this : parent.rootForDefaultOntoMainThread();
            // siteFromStacktraceIfDebug is overridable and runs here, before subclass fields are
            // initialized, so overrides must not read their own fields. It also sets
            // callsiteIfDebugging as a side effect.
            this.where = siteFromStacktraceIfDebug();
        }

        @SuppressWarnings("unchecked")
        private static <T> Chainable<T> ignore() {
            return (Chainable<T>) (Chainable<?>) ignore;
        }

        /**
         * create a chain that transforms non-null models with the given transform before passing
         * them into this chain. Null inputs and null transformation results become failures.
         */
        public <S> Chainable<S> asConsumerOf(NonNullInputTransform<S, T> transform) {
            Chainable<T> receiver = this;
            // This is built as a separate root with a null parent that forwards everything to
            // receiver, so the returned chain takes S while the receiver keeps T. For that reason
            // it overrides every method that would dereference the null parent.
            return new Chainable<S>(null) {
                @Override
                public void onDownloadProgress(long totalBytesDownloaded, long totalSizeToDownload, boolean done) {
                    receiver.onDownloadProgress(totalBytesDownloaded, totalSizeToDownload, done);
                }

                @Override
                public void onOutcomeInternal(Chainable<?> supplierOfCalls, S model, int statusCode, Map<String, List<String>> responseHeaders, ApiException exception) {
                    // The transform runs on the receiver's delivery thread.
                    defaultToMainThread(() -> {
                        ApiException passed = exception;
                        T transformed;
                        // A null model never reaches the transform. Without an exception it
                        // becomes a failure, so the receiver never gets a null model together with
                        // a null exception.
                        if (null == model) {
                            transformed = null;
                            if (null == passed) {
                                passed = new ApiException("null model as transformation input");
                            }
                        } else {
                            // The transform is applied to any non-null model, even when an
                            // exception is present. That exception is kept unless the result is
                            // null, in which case it is replaced.
                            transformed = transform.apply(model);
                            if (null == transformed) {
                                passed = new ApiException("transformation of nonnull input yields null");
                            }
                        }
                        receiver.onOutcomeInternal(supplierOfCalls, transformed, statusCode, responseHeaders, passed);
                    });
                }

                @Override
                public void onUploadProgress(long totalBytesUploaded, long totalSizeOfUpload, boolean done) {
                    receiver.onUploadProgress(totalBytesUploaded, totalSizeOfUpload, done);
                }

                // Links chained onto the returned chain read their root through this method in
                // their constructor, so they deliver on the receiver's thread too.
                @SuppressWarnings("unchecked")
                @Override
                public Chainable<S> rootForDefaultOntoMainThread() {
                    // deliver on the thread of the receiving chain
                    return (Chainable<S>) (Chainable<?>) receiver.rootForDefaultOntoMainThread();
                }

                @Override
                public void whoAmI(Receiver callback) {
                    callback.describe("asConsumerOf", transform);
                }
            };
        }

        /**
         * appends a description of the chain, parent links first, to the sink.
         * <p>
         * each link contributes its part via {@link #whoAmI(Receiver)}.
         *
         * @return the sink.
         */
        public Appendable describe(Appendable sink, boolean multiline) throws IOException {
            if (null != parent) {
                // The parent is described first, so the text reads from the root in construction
                // order, e.g. "[on main].ifSuccess(...).ifFailure(...)".
                parent.describe(sink, multiline);
            }
            whoAmI((name, detail) -> {
                try {
                    if (multiline) {
                        sink.append("\n   ");
                    }
                    String detailed;
                    sink.append(".").append(name).append("(");
                    // Without debug info the detail's toString() is shown, and a null detail makes
                    // Appendable.append write "null". With debug info a link reads like
                    // ".ifFailure(Handler(Screen.java:42))", that is, the detail's simple class
                    // name followed by the creation site.
                    if (where.isEmpty()) {
                        detailed = null == detail ? null : detail.toString();
                    } else if (null == detail) {
                        detailed = "null";
                    } else {
                        // with debug info, show the detail's type and the creation site
                        sink.append(detail.getClass().getSimpleName());
                        detailed = where;
                    }
                    sink.append(detailed);
                    sink.append(")");
                } catch (IOException e) {
                    // keep the description collected so far
                }
            });
            return sink;
        }

        /**
         * create a chain with the same internals, adding, and later calling a fail handler first.<p>
         */
        public Chainable<T> ifFailure(OnFailHandler<T> failed) {
            if (failed == null) {
                return this;
            }
            return new Chainable<T>(this) {
                @Override
                public void onOutcomeInternal(Chainable<?> supplierOfCalls, T model, int statusCode, Map<String, List<String>> responseHeaders, ApiException exception) {
                    defaultToMainThread(() -> {
                        if (null != exception) {
                            Outcome.Failure<T> outcome = new Outcome.Failure<>(this,
                                    exception, responseHeaders,
                                    statusCode, supplierOfCalls);
                            failed.ifFailed(outcome);
                            // The handler must divert before it returns; otherwise the original
                            // failure continues to the parent after it.
                            if (!outcome.diverted)
                                super.onOutcomeInternal(supplierOfCalls, model, statusCode, responseHeaders, exception);
                        } else {

                            super.onOutcomeInternal(supplierOfCalls, model, statusCode, responseHeaders, null);
                        }
                    });
                }

                @Override
                public void whoAmI(Receiver callback) {
                    callback.describe("ifFailure", failed);
                }
            };
        }

        /**
         * create a chain with the same internals, after fail handler was called.<p>
         */
        public Chainable<T> ifSuccess(OnSuccessHandler<T> succeeded) {
            if (succeeded == null) {
                return this;
            }
            return new Chainable<T>(this) {
                @Override
                public void onOutcomeInternal(Chainable<?> supplierOfCalls, T model, int statusCode, Map<String, List<String>> responseHeaders, ApiException exception) {
                    // A null model with an exception is not caught here; it passes on as an
                    // ordinary failure.
                    if (null == model && null == exception) {
                        // both null is not allowed in a null checked call: fail back to the supplier.
                        ApiException downstreamArgumentException = new SyntheticApiException("null model in null checked call");
                        // Fail back by re-entering the chain as a failure at supplierOfCalls, the
                        // link where the outcome first arrived, with ignore as the new supplier.
                        // If this link fails back again on that second pass, the call lands on
                        // ignore, whose onOutcomeInternal does nothing. So one outcome can fail
                        // back at most once and cannot loop.
                        defaultToMainThread(() -> supplierOfCalls.onOutcomeInternal(ignore, null, statusCode, responseHeaders, downstreamArgumentException));
                    } else {
                        defaultToMainThread(() -> {
                            // A non-null model together with an exception skips the handler and is
                            // forwarded as a failure.
                            if (null != model && null == exception) {
                                Outcome.Success<T> outcome = new Outcome.Success<>(this, model, responseHeaders, statusCode, supplierOfCalls);
                                succeeded.ifSuccessful(outcome);
                                if (outcome.diverted) { // the handler passed on a replacement outcome
                                    return;
                                }
                            }
                            super.onOutcomeInternal(supplierOfCalls, model, statusCode, responseHeaders, exception);
                        });
                    }
                }

                @Override
                public void whoAmI(Receiver callback) {
                    callback.describe("ifSuccess", succeeded);
                }
            };
        }

        /**
         * create a chain, passing or handling any defaultToMainThread result or error upstream.
         * The returned value can be diverted explicitly into other chains while transiting this one.<p>
         */
        public Chainable<T> ifSuccessNullable(OnSuccessHandlerNullable<T> succeeded) {
            if (succeeded == null) {
                return this;
            }
            return new Chainable<T>(this) {
                @Override
                public void onOutcomeInternal(Chainable<?> supplierOfCalls, T model, int statusCode, Map<String, List<String>> responseHeaders, ApiException exception) {
                    defaultToMainThread(() -> {
                        // The handler sees every success, including a null model. Failures go
                        // straight to the parent.
                        if (null == exception) {
                            Outcome.SuccessNullable<T> outcome = new Outcome.SuccessNullable<>(this, model, responseHeaders, statusCode, supplierOfCalls);
                            succeeded.ifSuccessful(outcome);
                            if (outcome.diverted) { // used model explicitly on successor chain
                                return;
                            }
                        }
                        super.onOutcomeInternal(supplierOfCalls, model, statusCode, responseHeaders, exception);
                    });
                }

                @Override
                public void whoAmI(Receiver callback) {
                    callback.describe("ifSuccessNullable", succeeded);
                }
            };
        }

        /**
         * create a chain can be used to finally post-process a quantum model or exception without copying<p>
         * before passing reduced object upstream.
         */
        public Chainable<T> inAnyCase(OnAnyHandler<T> alwaysDo) {
            if (alwaysDo == null) {
                return this;
            }
            return new Chainable<T>(this) {
                // This is set before the first handler call and never reset. The handler runs at
                // most once for this link object, even if the same chain is given to a second api
                // call. Re-entries from failInstead and succeedInstead then pass straight on to
                // the parent.
                boolean alreadyCalled = false;

                @Override
                public void onOutcomeInternal(Chainable<?> supplierOfCalls, T model, int statusCode, Map<String, List<String>> responseHeaders, ApiException exception) {
                    if (null == model && null == exception) {
                        // both null is not allowed in a null checked call: fail back to the supplier.
                        ApiException downstreamArgumentException = new SyntheticApiException("null model in null checked call");
                        // This is the same single fail-back as in ifSuccess. The outcome reruns
                        // from its entry link as a failure, and a second fail-back ends at ignore
                        // and is dropped.
                        defaultToMainThread(() -> supplierOfCalls.onOutcomeInternal(ignore, null, statusCode, responseHeaders, downstreamArgumentException));
                    } else {
                        defaultToMainThread(() -> {
                            if (alreadyCalled) {
                                super.onOutcomeInternal(supplierOfCalls, model, statusCode, responseHeaders, exception);
                            } else {
                                Outcome.Any<T> outcome = new Outcome.Any<>(this, exception, model, responseHeaders, statusCode, supplierOfCalls);
                                alreadyCalled = true;
                                alwaysDo.inAnyCase(outcome);
                                if (!outcome.diverted) {
                                    super.onOutcomeInternal(supplierOfCalls, model, statusCode, responseHeaders, exception);
                                }
                            }
                        });
                    }
                }

                @Override
                public void whoAmI(Receiver callback) {
                    callback.describe("inAnyCase", alwaysDo);
                }
            };
        }

        /**
         * create a chain that does not do any transformation, just callbacks. might be nulls.<p>
         */
        public Chainable<T> inAnyCaseNullable(OnAnyHandler<T> alwaysDo) {
            if (alwaysDo == null) {
                return this;
            }
            return new Chainable<T>(this) {
                // This has the same once-per-link rule as in inAnyCase.
                private boolean alreadyCalled;


                @Override
                public void onOutcomeInternal(Chainable<?> supplierOfCalls, T model, int statusCode, Map<String, List<String>> responseHeaders, ApiException exception) {
                    defaultToMainThread(() -> {
                        if (alreadyCalled) {
                            super.onOutcomeInternal(supplierOfCalls, model, statusCode, responseHeaders, exception);
                        } else {
                            Outcome.Any<T> outcome = new Outcome.Any<>(this, exception, model, responseHeaders, statusCode, supplierOfCalls);
                            alreadyCalled = true;
                            alwaysDo.inAnyCase(outcome);
                            if (!outcome.diverted) {
                                super.onOutcomeInternal(supplierOfCalls, model, statusCode, responseHeaders, exception);
                            }
                        }
                    });
                }

                @Override
                public void whoAmI(Receiver callback) {
                    callback.describe("inAnyCaseNullable", alwaysDo);
                }
            };
        }

        /**
         * data to base chain methods on.
         */
        @Override
        public void onDownloadProgress(long downloadedBytes, long totalSize, boolean complete) {
            // Progress is forwarded toward the root like outcomes, and the root links end it by
            // doing nothing.
            parent.onDownloadProgress(downloadedBytes, totalSize, complete);
        }

        /**
         * data to base chain methods on, failure entry.
         */
        @Override
        public final void onFailure(ApiException e, int statusCode, Map<String, List<String>> responseHeaders) {
            // A null exception becomes the shared marker, so every link sees a non-null exception
            // for each failure. Null headers become an empty immutable map, so getUrl() and
            // getHttpMethod() return "".
            ApiException transformed = SyntheticApiException.syntheticOr(e);
            onOutcomeInternal(this, null, statusCode, null == responseHeaders ? ImmutableMap.of() : responseHeaders, transformed);
        }

        /**
         * data to base chain methods on. mix success or failure.
         */
        @Override
        public final void onOutcome(T model, int statusCode, Map<String, List<String>> responseHeaders, ApiException exception) {
            // The exception is kept as given when the status is 2xx. Otherwise a missing exception
            // becomes the shared marker. Status 500 with null gives
            // SyntheticApiException.instance. Status 200 with an exception keeps that exception,
            // which is still a failure downstream. Unlike onSuccess and onFailure, null headers
            // are passed on unchanged.
            exception = SyntheticApiException.syntheticUnless(statusCode >= 200 && statusCode < 300 && null == exception, exception);
            onOutcomeInternal(this, model, statusCode, responseHeaders, exception);
        }

        /**
         * control flow accumulator.
         * <p>
         * for downstream methods like ifSuccessNullable, call parent.onOutcomeInternal(supplierOfCalls, model, statusCode, responseHeaders, exception)
         * (directly, or defaultToMainThread-wrapped, allways as last statement) to continue another step.
         *
         * @param supplierOfCalls the link the outcome entered the chain at.
         *                        It is also passed down succesively, to match Success and Failure call downstream.
         *                        The ignore() value cancels the chain.
         */
        public void onOutcomeInternal(Chainable<?> supplierOfCalls, T model, int statusCode, Map<String, List<String>> responseHeaders, ApiException exception) {
            // By default each link forwards to its parent unchanged. Outcomes travel from the most
            // recently added link toward the root. In onMainThread().ifSuccess(a).ifFailure(b),
            // the ifFailure handler runs before the ifSuccess handler. The root links end the walk
            // by doing nothing.
            parent.onOutcomeInternal(supplierOfCalls, model, statusCode, responseHeaders, exception);
        }

        /**
         * data to base chain methods on, success entry.
         */
        @Override
        public final void onSuccess(T model, int statusCode, Map<String, List<String>> responseHeaders) {
            // A 2xx status gives a null exception, and any other status gives the shared marker.
            // So onSuccess(model, 304, h) reaches the chain as a failure with the model still
            // attached.
            ApiException exception = SyntheticApiException.syntheticUnless(statusCode >= 200 && statusCode < 300, null);
            onOutcomeInternal(this, model, statusCode, null == responseHeaders ?
                    ImmutableMap.of() : responseHeaders, exception);
        }

        /**
         * data to base chain methods on.
         */
        @Override
        public void onUploadProgress(long uploadedBytes, long totalSize, boolean complete) {
            parent.onUploadProgress(uploadedBytes, totalSize, complete);
        }


        /**
         * runs the runnable on the delivery thread of the chain's root.
         */
        public void defaultToMainThread(Runnable it) {
            rootForDefaultOntoMainThread().defaultToMainThread(it);
        }

        /**
         * may be overridden, in case the chain's end has events to lurk for.
         */
        public Chainable<T> rootForDefaultOntoMainThread() {
            return root;
        }

        /**
         * detect where the interesting callsite is (as opposed to wrappings).
         * <p>
         * The parent's callsite description helps the debugger to locate places where a chain already stands.
         */
        public String siteFromStacktraceIfDebug() {
            // Above DEBUG nothing is captured, so building a chain costs no stack walk and where
            // stays "".
            if (LtedBase.getLoggingThreshold() > Log.DEBUG) {
                return "";
            }
            // The exception is kept in the field so toStringMultiline can print the full creation
            // stack.
            callsiteIfDebugging = new RuntimeException();
            StackTraceElement[] stack = callsiteIfDebugging.getStackTrace();
            // With fewer than two frames there is no caller to report.
            if (stack.length < 2) {
                return "";
            }
            // Frame 0 is this method, so its file is the one holding Chainable and all its
            // anonymous links.
            String refClassFile = stack[0].getFileName();
            if (null == refClassFile || refClassFile.trim().isEmpty()) {
                return "";
            } else {
                // go up the stack, from initial ctor, until location was different
                for (int kListener = 1; kListener < stack.length; kListener++) {
                    StackTraceElement line = stack[kListener];
                    String cfile = line.getFileName();
                    if ((null != cfile) && !refClassFile.equals(cfile)) {
                        // The first frame from another file is the code that built the chain, e.g.
                        // "(Screen.java:42)".
                        return "(" + cfile + ":" + line.getLineNumber() + ")";
                    }
                }
                return "";
            }
        }

        /**
         * describe the chain construction without line breaks.
         */
        @Override
        public String toString() {
            StringBuilder buffer = new StringBuilder();
            try {
                describe(buffer, false);
            } catch (IOException e) {
                // a StringBuilder does not throw
            }
            return buffer.toString();
        }

        /**
         * describe the chain construction.
         */
        public String toStringMultiline() {
            // Only links built while debug logging was on have a captured stack. For those, the
            // stack is appended after the description.
            if (null == this.callsiteIfDebugging) {
                StringBuilder buffer = new StringBuilder();
                try {
                    describe(buffer, true);
                } catch (IOException e) {
                    // a StringBuilder does not throw
                }
                return buffer.toString();
            } else {
                StringWriter writer = new StringWriter();
                try {
                    describe(writer, true);
                } catch (IOException ioe) {
                    // a StringWriter does not throw
                }
                writer.append("\nfrom: ");
                callsiteIfDebugging.printStackTrace(new PrintWriter(writer));
                return writer.toString();
            }
        }

        /**
         * description supplier callback parameterization.
         * <p>
         * this version does nothing; links override it to take part in the describe() output.
         */
        public void whoAmI(Receiver sink) {//NOP
        }

        /**
         * create a chain that passes a fail or a success.
         */
        public Chainable<T> withAllArgs(LtCall<T> then) {
            if (then == null) {
                return this;
            }
            return new Chainable<T>(this) {

                @Override
                public void onOutcomeInternal(Chainable<?> supplierOfCalls, T model, int statusCode, Map<String, List<String>> responseHeaders, ApiException exception) {
                    defaultToMainThread(() -> {
                        // A status outside 2xx with a null exception gets a fresh ApiException
                        // carrying status and headers. The entry points already supply the marker
                        // in that case, so this mostly covers succeedInstead from a non-2xx
                        // outcome, e.g. status 404 with a replacement model. The parent is called
                        // afterwards in every case.
                        then.onOutcome(model, statusCode, responseHeaders,
                                statusCode >= 200 && statusCode < 300 || null != exception ? exception : new ApiException(statusCode, "http!=200 without exception", responseHeaders, null)
                        );
                        super.onOutcomeInternal(supplierOfCalls, model, statusCode, responseHeaders, exception);
                    });
                }

                @Override
                public void whoAmI(Receiver callback) {
                    callback.describe("withAllArgs", then);
                }
            };
        }


        /**
         * create a chain that passes outcomes and progress to the wrapped ApiCallback.
         */
        public Chainable<T> withApiCallback(ApiCallback<T> wrapped) {
            if (wrapped == null) {
                return this;
            }
            return new Chainable<T>(this) {
                @Override
                public void onDownloadProgress(long totalBytesDownloaded, long totalSizeToDownload, boolean done) {
                    defaultToMainThread(() -> {
                        wrapped.onDownloadProgress(totalBytesDownloaded, totalSizeToDownload, done);
                        super.onDownloadProgress(totalBytesDownloaded, totalSizeToDownload, done);
                    });
                }

                @Override
                public void onOutcomeInternal(Chainable<?> supplierOfCalls, T model, int statusCode, Map<String, List<String>> responseHeaders, ApiException exception) {
                    defaultToMainThread(() -> {
                        // Any non-null exception selects onFailure. Otherwise onSuccess is called,
                        // even with a null model.
                        if (null != exception) {
                            wrapped.onFailure(exception, statusCode, responseHeaders);
                        } else {
                            wrapped.onSuccess(model, statusCode, responseHeaders);
                        }
                        super.onOutcomeInternal(supplierOfCalls, model, statusCode, responseHeaders, exception);
                    });
                }

                @Override
                public void onUploadProgress(long totalBytesUploaded, long totalSizeOfUpload, boolean done) {
                    defaultToMainThread(() -> {
                        wrapped.onUploadProgress(totalBytesUploaded, totalSizeOfUpload, done);
                        super.onUploadProgress(totalBytesUploaded, totalSizeOfUpload, done);
                    });
                }

                @Override
                public void whoAmI(Receiver callback) {
                    callback.describe("withApiCallback", wrapped);
                }
            };
        }

        /**
         * create a chain that proxies any download progress to listener.
         */
        public Chainable<T> withDownloadProgress(ProgressListener onDownloadProgress) {
            if (onDownloadProgress == null) {
                return this;
            }
            return new Chainable<T>(this) {
                @Override
                public void onDownloadProgress(long totalBytesDownloaded, long totalSizeToDownload, boolean done) {
                    defaultToMainThread(() -> {
                        onDownloadProgress.update(totalBytesDownloaded, totalSizeToDownload, done);
                        super.onDownloadProgress(totalBytesDownloaded, totalSizeToDownload, done);
                    });
                }

                @Override
                public void whoAmI(Receiver callback) {
                    callback.describe("withDownloadProgress", onDownloadProgress);
                }
            };
        }

        /**
         * create a chain that proxies any upload progress to listener.
         */
        public Chainable<T> withUploadProgress(ProgressListener onUploadProgress) {
            if (onUploadProgress == null) {
                return this;
            }
            return new Chainable<T>(this) {
                @Override
                public void onUploadProgress(long totalBytesUploaded, long totalSizeOfUpload, boolean done) {
                    defaultToMainThread(() -> {
                        onUploadProgress.update(totalBytesUploaded, totalSizeOfUpload, done);
                        super.onUploadProgress(totalBytesUploaded, totalSizeOfUpload, done);
                    });
                }

                @Override
                public void whoAmI(Receiver callback) {
                    callback.describe("withUploadProgress", onUploadProgress);
                }
            };
        }

        /**
         * producer context for the {@link #describe(Appendable, boolean)} method.
         * <p>
         * used to provide self documenting feature for call chains from implementation of the
         * function element to the describe() method.
         */
        public interface Receiver {
            /**
             * @param name      the name of the chain method that created the link.
             * @param detailing miscellaneous. Value may be an argument-field or argument func, or implementation class.
             *                  May be null.
             */
            void describe(String name, Object detailing);
        }
    }

    /**
     * marker exception for failures that come without an exception of their own.
     */
    class SyntheticApiException extends ApiException {

        /**
         * One shared instance marks every failure that came without an exception of its own, so it
         * can be recognised by identity. Its stack trace is reported as empty, since the one
         * captured at class initialization says nothing about any later failing call.
         */
        public static final ApiException instance =
                new SyntheticApiException("synthetic failure marker") {
                    private final StackTraceElement[] empty = new StackTraceElement[0];

                    @Override
                    public synchronized StackTraceElement[] getStackTrace() {
                        return empty;
                    }
                };

        /**
         * Only this file creates these. Every SyntheticApiException is therefore either the shared
         * marker or the result of the chain's own null checks.
         */
        private SyntheticApiException(String msg) {
            super(msg);
        }

        /**
         * provide a singular call exception to reused as marker for a failure.
         */
        public static ApiException syntheticOr(ApiException specialPropagated) {
            return null != specialPropagated ? specialPropagated : instance;
        }

        /**
         * true cases pass the given exception on, false cases produce the global failure instance,
         * if there was no specialized exception yet.
         */
        public static ApiException syntheticUnless(boolean insteadUnconditional, ApiException specialPropagated) {
            // For example, (true, x) gives x even when x is null, (false, null) gives instance,
            // and (false, e) gives e.
            return insteadUnconditional ? specialPropagated : (null != specialPropagated ? specialPropagated : instance);
        }
    }

    /**
     * the unchecked usage alternative to consumer.
     * <p>
     * exceptions will be passed down the call chain. It requires "diverting" the output onto another call,
     * oop internally or not (for not just boolean return ability to accept but not process).
     *
     * @param <T> failure or maybe, but not null success result model from the API call (void methods not supported).
     */
    interface OnSuccessHandler<T> {
        void ifSuccessful(Outcome.Success<T> toCheck);
    }

    /**
     * the unchecked usage alternative to consumer.
     * <p>
     * exceptions will be passed down the call chain. It requires "diverting" the input to another call,
     * or not done at all, use runnable for that instead.
     *
     * @param <T> sucecss or maybe failure or maybe not result model from the API call (void methods not supported).
     */
    interface OnSuccessHandlerNullable<T> {
        void ifSuccessful(Outcome.SuccessNullable<T> toCheck);
    }

    /**
     * the unchecked usage alternative to consumer for nonempty iterators.<p>
     *
     * @param <T> maybe, but always present success or maybe failure result model from the API call (void methods not supported).
     */
    interface OnAnyHandler<T> {
        void inAnyCase(Outcome.Any<T> toCheck);
    }

    /**
     * the unchecked usage alternative to consumer.
     * <p>
     * It requires "diverting" the exception to another call or chain
     *
     * @param <T> maybe, but always present failure result model from the API call (void methods not supported).
     */
    interface OnFailHandler<T> {
        void ifFailed(Outcome.Failure<T> toCheck);
    }

    /**
     * receives transfer progress.
     */
    interface ProgressListener {
        void update(long totalBytesDownloaded, long totalSizeToDownload, boolean done);
    }

    /**
     * An outcome is the snapshot of one result handed to a handler. chainable is the link that
     * built it. failEntry is the link where the outcome entered the chain, or Chainable.ignore()
     * when it was itself a re-entry. diverted tells the building link not to forward the original.
     */
    abstract class Outcome<T> {

        protected final LtCall.Chainable<T> chainable;
        public final Map<String, List<String>> headers;
        public final int httpStatus;
        protected final LtCall.Chainable<?> failEntry;
        protected boolean diverted = false;

        public Outcome(Chainable<T> chainable, Map<String, List<String>> headers, int httpStatus, Chainable<?> failEntry) {
            this.chainable = chainable;
            this.headers = headers;
            this.httpStatus = httpStatus;
            this.failEntry = failEntry;
        }

        /**
         * re-synthesize this call after consuming it, passing a failure.
         * <p>
         * it will resume its journey one step down his control flow pipeline
         * from the original waypoint.
         */
        public final void failInstead(ApiException instead) {
            (failEntry == Chainable.ignore() ? chainable : failEntry).onOutcomeInternal(Chainable.ignore(), null, httpStatus, headers,
                    SyntheticApiException.syntheticOr(instead)
            );
            // The call above re-enters at failEntry, the link where the outcome entered the chain,
            // with ignore as supplier. When failEntry is already ignore (this outcome was itself a
            // re-entry), it re-enters at this outcome's own link instead. A null exception becomes
            // SyntheticApiException.instance. The flag is set only after the re-entry has
            // returned. The link that built this outcome reads the flag after its handler returns
            // and then skips forwarding the original. A divert made later, e.g. from a posted
            // task, still re-enters, but by then the original has already been forwarded too.
            diverted = true;
        }


        /**
         * re-synthesize this call after consuming it, passing a failure.
         * <p>
         * it will resume its journey one step down his control flow pipeline
         * from the original waypoint.
         * <p>
         * convenience wrapper for new ApiException(message)
         *
         * @param failedConditionMessage valid (for treatment in a text field)
         */
        public final void failInstead(String failedConditionMessage) {
            (failEntry == Chainable.ignore() ? chainable : failEntry).onOutcomeInternal(Chainable.ignore(), null, httpStatus, headers,
                    new ApiException(failedConditionMessage)
            );
            // Routing and flag timing are the same as in failInstead(ApiException). The message
            // always becomes a fresh ApiException, never the shared marker.
            diverted = true;
        }


        /**
         * @return extended response netData
         */
        public final Map<String, List<String>> getHeaders() {
            return this.headers;
        }

        /**
         * http method of the source call
         *
         * @return the method name, or empty if unknown
         */
        public final String getHttpMethod() {
            final List<String> methods = headers.get(CALL_URL_METHOD);
            // The result is empty for a missing key, an empty list or a null first entry. Only the
            // first value is used.
            return !(null == methods || methods.isEmpty() || null == methods.get(0))
                    ? methods.get(0) : "";
        }

        /**
         * @return response code
         */
        public final int getHttpStatus() {
            return httpStatus;
        }

        /**
         * the url choosen for the http call.
         *
         * @return Http URL, or empty if unknown
         */
        public final String getUrl() {
            final List<String> urls = headers.get(CALL_URL_HEADER);
            // The same rules apply as in getHttpMethod.
            return !(null == urls || urls.isEmpty() || null == urls.get(0))
                    ? urls.get(0) : "";
        }

        /**
         * Forward the call to a foreign call, by repeating its output there.
         */
        public abstract void propagateTo(ApiCallback<T> otherCallback);

        /**
         * handled to successor. no exception information is passed downstream. maybe present result laundered.
         *
         * @param another new (replacement) model to adapt, that is supposed to be present
         */
        public final void succeedInstead(T another) {
            // This re-enters at this outcome's own link, not at the entry link, with a null
            // exception and failEntry kept as supplier. So that link's handler sees the
            // replacement. An ifFailure link forwards it straight to its parent, while an
            // ifSuccess or ifSuccessNullable link hands it to its handler again. The status code
            // is kept, so a replacement made from a failure with status 404 still carries 404.
            chainable.onOutcomeInternal(failEntry, another, httpStatus, headers, null);
            // This is set only after the re-entry returns, so a handler must call succeedInstead
            // before it returns, or the original is forwarded as well.
            diverted = true;
        }

        /**
         * not needed for diverting calls.
         */
        @Override
        public String toString() {
            StringBuilder out = new StringBuilder().append("[");
            out.append(toStringHead()).append(":").append(httpStatus).append(" ").append(getHttpMethod())
                    .append(" ").append(getUrl()).append(" ");
            toStringTail(out);
            return out.append("]").toString();
        }

        public abstract String toStringHead();

        public abstract void toStringTail(StringBuilder buffer);

        public interface MaybeSucces<T> {
            /**
             * may be null, may be null with diverting callback.
             *
             * @return get model for non-null result
             */
            T getModel();
        }

        public interface MaybeFail<T> {
            /**
             * may be null, may be null with diverting callback.
             *
             * @return get reported exception for throwing at sync request or failure blocks.
             */
            ApiException getException();

            /**
             * may be null, even if the result was from a server call response.
             *
             * @return response text without server error pattern, if avaliable
             */
            LtFailureBody getParsedResponse();

            /**
             * if a callback fires onFailure
             *
             * @return whether a valid exception was given
             */
            default boolean isFailure() {
                // isFailure and isSuccessful are exact opposites, decided by the exception alone.
                // A success may still carry a null model.
                return null != getException();
            }

            /**
             * if a callback fires onSuccess()
             *
             * @return whether a valid result was given
             */
            default boolean isSuccessful() {
                return null == getException();
            }
        }

        /**
         * for possiby absent and maybe diverted inputs in null checked behavior specs.
         *
         * @param <T> model type
         */
        public static class Any<T> extends Outcome<T> implements MaybeSucces<T>, MaybeFail<T> {
            /**
             * may be absent, if some user replacement unwrapped downstream.
             */
            public final ApiException exception;
            /**
             * parsed failure body, null without exception.
             */
            public LtFailureBody parsedFailureResponse;
            /**
             * may be null, if some user replacement unwrapped downstream.
             */
            public final T model;

            /**
             * instantiate, parsing errorTexts eagerly.
             */
            public Any(Chainable<T> sink, ApiException exception, T model, Map<String, List<String>> headers, int httpStatus, Chainable<?> failEntry) {
                super(sink, headers, httpStatus, failEntry);
                this.exception = exception;
                // The body is built only for failures, so getParsedResponse() is null on success.
                this.parsedFailureResponse = null == exception ? null : new LtFailureBody(exception);
                this.model = model;
            }

            @Override
            public ApiException getException() {
                return exception;
            }

            @Override
            public T getModel() {
                return model;
            }

            @Override
            public LtFailureBody getParsedResponse() {
                return parsedFailureResponse;
            }

            @Override
            public void propagateTo(ApiCallback<T> foreignCall) {
                // A null target is ignored. The exception alone decides between onFailure and
                // onSuccess, so onSuccess may get a null model.
                if (null != foreignCall) {
                    if (null == exception) {
                        foreignCall.onSuccess(model, httpStatus, headers);
                    } else {
                        foreignCall.onFailure(exception, httpStatus, headers);
                    }
                }
            }

            @Override
            public String toStringHead() {
                return isSuccessful() ? "Success" : "Failure";
            }

            @Override
            public void toStringTail(StringBuilder buffer) {
                buffer.append("exception:").append(exception).
                        append(" model:");
                T logged = getModel();
                if (logged == null) {
                    buffer.append("null");
                } else {
                    // Models from the client package are written as JSON by Gson straight into the
                    // StringBuilder; other types use toString().
                    if (logged.getClass().getName().startsWith("de.cyrilin.localtops.client.")) {
                        // log any apiModel as google json
                        new GsonBuilder().create().toJson(getModel(), buffer);
                    } else {
                        buffer.append(logged);
                    }
                }
            }
        }

        public static class Success<T> extends Outcome<T> implements MaybeSucces<T> {
            public final T model;

            public Success(Chainable<T> sink, T model, Map<String, List<String>> headers, int httpSTatus, Chainable<?> failEntry) {
                super(sink, headers, httpSTatus, failEntry);
                this.model = model;
            }

            /**
             * @return get model for non-null result
             */
            @Override
            public T getModel() {
                return model;
            }

            @Override
            public void propagateTo(ApiCallback<T> otherCallback) {
                if (null != otherCallback) {
                    otherCallback.onSuccess(model, httpStatus, headers);
                }
            }

            @Override
            public String toStringHead() {
                return "Success";
            }

            @Override
            public void toStringTail(StringBuilder buffer) {
                buffer.append("model:");
                new GsonBuilder().create().toJson(getModel(), buffer);
            }
        }

        public static class SuccessNullable<T> extends Outcome<T> implements MaybeSucces<T> {
            public final T model;

            public SuccessNullable(Chainable<T> sink, T model, Map<String, List<String>> headers, int httpSTatus, Chainable<?> failEntry) {
                super(sink, headers, httpSTatus, failEntry);
                this.model = model;
            }

            /**
             * @return get model, may be null
             */
            @Override
            public T getModel() {
                return model;
            }

            @Override
            public void propagateTo(ApiCallback<T> otherCallback) {
                if (null != otherCallback) {
                    otherCallback.onSuccess(model, httpStatus, headers);
                }
            }

            @Override
            public String toStringHead() {
                return "Success";
            }

            @Override
            public void toStringTail(StringBuilder buffer) {
                buffer.append("model:");
                new GsonBuilder().create().toJson(getModel(), buffer);
            }
        }

        public static class Failure<T> extends Outcome<T> implements MaybeFail<T> {
            public final ApiException exception;
            public LtFailureBody parsedFailureResponse;

            public Failure(Chainable<T> sink, ApiException exception, Map<String, List<String>> headers, int httpStatus, Chainable<?> failEntry) {
                super(sink, headers, httpStatus, failEntry);
                this.exception = exception;
                // The body is built eagerly for every failure, including the shared marker.
                this.parsedFailureResponse = new LtFailureBody(exception);
            }

            @Override
            public ApiException getException() {
                return exception;
            }

            @Override
            public LtFailureBody getParsedResponse() {
                return parsedFailureResponse;
            }

            @Override
            public void propagateTo(ApiCallback<T> otherCallback) {
                if (null != otherCallback) {
                    otherCallback.onFailure(exception, httpStatus, headers);
                }
            }

            @Override
            public String toStringHead() {
                return "Failure";
            }

            @Override
            public void toStringTail(StringBuilder buffer) {
                buffer.append("exception:").append(exception);
            }
        }
    }
}
