/*
 * Holds the process-wide LocalTops client state: the current server configuration, the confirmed
 * token, the connect timeout and the deferred API client. setup stores the configuration and calls
 * configureNetwork. configureNetwork builds an OkHttp client whose interceptors append app id and
 * token to marked requests and can log traffic, then installs it as the default API client. setup
 * then returns a TokenRegistrator. The registrator chooses a token, registers it with the backend,
 * can rename it to a requested token, persists it and reports the outcome through
 * onConfirmedToken. onConfirmedToken stores the token under a lock and notifies the deferred
 * client, so configureNetwork must have run before it.
 */
package de.cyrilin.localtops.tools;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.google.common.base.Charsets;
import com.google.common.base.Joiner;
import com.google.common.collect.ImmutableList;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import de.cyrilin.app.androidlog.Log;
import de.cyrilin.app.androidlog.LogSupport;
import de.cyrilin.localtops.client.ApiCallback;
import de.cyrilin.localtops.client.ApiException;
import de.cyrilin.localtops.client.Configuration;
import de.cyrilin.localtops.client.api.ClientApi;
import de.cyrilin.localtops.client.api.LtApiAsync;
import de.cyrilin.localtops.client.model.ClientRequestBody;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okio.Buffer;

public class LocalTopsConfig {

	private static final String TAG = LocalTopsConfig.class.getSimpleName();


	public static final ClientRequestBody.AppEnum APPID_OETB = ClientRequestBody.AppEnum.NUMBER_1;
	public static final ClientRequestBody.AppEnum APPID_TB = ClientRequestBody.AppEnum.NUMBER_2;

	/**Aktueller Server*/
	private static LocaltopsServerConfiguration currentConfig = LocaltopsServerConfiguration.Unconfigured.instance;

	public static final int DEFAULT_RADIUS_FUELSTATION_METER = 5000;
	public static final int DEFAULT_RADIUS_CINEMA_METER = 15000;

	/**
	 * Connect timeout in milliseconds, read only when configureNetwork builds a client, so
	 * setTimeoutMS affects only clients built afterwards.
	 */
	private static int TIMEOUT = 6000;

	/**
	 * Stays empty until a successful onConfirmedToken; the URL-rewriting interceptor reads it for
	 * every marked request, and access is guarded by staticTokenLock.
	 */
	private static String staticToken = "";
	private static final Object staticTokenLock = new Object();

	/**
	 * Null until configureNetwork runs and replaced on each later call; onConfirmedToken and the
	 * registrator dereference whatever instance is current at call time.
	 */
	private static DeferredUntilTokenApi deferrerdUntilTokenApiClient = null;

	public static Handler handler = new Handler(Looper.getMainLooper());


	public interface LocaltopsNetworkConfiguration {

		default ImmutableList<OkConfigurator> okClientCustomizations() {
			return ImmutableList.of();
		}

	}

	public interface LocaltopsServerConfiguration extends LocaltopsNetworkConfiguration, LocaltopsBackendConfiguration {

		default boolean getJsonLeniency() {
			return false;
		}

		/**
		 * Placeholder configuration used before setup: empty base URL and bearer, null app and
		 * system ids.
		 */
		final class Unconfigured implements LocaltopsServerConfiguration {
			private Unconfigured() {}

			public static final LocaltopsServerConfiguration.Unconfigured instance
				= new LocaltopsServerConfiguration.Unconfigured();

			@Override
			public ClientRequestBody.AppEnum getLocaltopsAppId() {
				return null;
			}

			@Override
			public String getLocaltopsBaseUrl() {
				return "";
			}

			@Override
			public String getLocaltopsBearer() {
				return "";
			}

			@Override
			public ClientRequestBody.SystemEnum getSystemID() {
				return null;
			}
		}

	}


	public interface LocaltopsBackendConfiguration extends LocaltopsNetworkConfiguration {

		ClientRequestBody.AppEnum getLocaltopsAppId();

		String getLocaltopsBaseUrl();

		String getLocaltopsBearer();

		ClientRequestBody.SystemEnum getSystemID();

		/**
		 * configureNetwork compares this level against thresholds: 4 or lower adds the logging
		 * interceptor, 3 or lower also logs response bodies, 2 or lower logs request headers, and
		 * 1 or lower is passed as a flag to the deferred client.
		 */
		default int logLevelForTraffic() {
			return Log.getLogLevel();
		}

	}

	public interface OkConfigurator {
		void applyConfiguration(OkHttpClient httpClient);

		OkConfigurator none = httpClient -> {};

	}

	public enum PushService {
		HMS,
		FIREBASE,
	}

	/**
	 * Returns the Unconfigured instance until setup has run.
	 */
	public static LocaltopsBackendConfiguration getCurrentConfig() {
		return currentConfig;
	}

	public static String getLocalTopsToken() {
		synchronized (staticTokenLock) {
			return staticToken;
		}
	}

	/**
	 * Empty string until setup has run.
	 */
	public static String getServer() {
		return currentConfig.getLocaltopsBaseUrl();
	}

	public static int getTimeoutMS() {
		return TIMEOUT;
	}

	/** use this over using any Api in favour of obtaining the Api asynchronously via a callback */
	public static DeferredUntilTokenApi onConfirmedToken(String token, ApiException failure) {

		// if it's a success, there is no failure; if there is no failure, token must be sane
		if (failure == null && (token == null || token.trim().isEmpty()))
			failure = new ApiException("token must be nonempty, but is '" + token + "'");
		// Effectively-final copy so the lazily evaluated log lambda can capture the possibly
		// replaced failure.
		final ApiException finalFailure = failure;


		Log.debug(TAG, "onConfirmedToken: {} ", Log.string(
				() -> finalFailure == null ? "sucess" : "failure (" + finalFailure + ")"
				));
		// Only a success replaces the stored token; on failure the previous token stays in use for
		// later requests.
		if (failure == null) {
			synchronized (staticTokenLock) {
				staticToken = token;
			}
		}

		// The deferred client is notified in both cases, with null meaning success.
		deferrerdUntilTokenApiClient.notifyTokenAvailable(failure);
		return deferrerdUntilTokenApiClient;
	}

	public interface TokenRegistrator {
		void registerOrUpdateOrConfirmToken(String token, ApiCallback<DeferredUntilTokenApi> callback);
		default LtApiAsync getLtApi() {
			return new LtApiAsync();
		}
	}

	public interface OldTokenStorage {
		String retrieveOldToken();
		default void clearOldToken() {}
	}

	public static  TokenRegistrator
	setup(LocaltopsServerConfiguration config, final Context context, final OldTokenStorage oldTokenStorage) {

		String appVer = "";
		try {
			// If the package is not found, appVer stays "" and setup still proceeds.
			PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			appVer = pInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}


		return setup(config, context, appVer, oldTokenStorage);

	}


	public static  TokenRegistrator
	setup(LocaltopsServerConfiguration config, final Context context, final String appVer, final OldTokenStorage oldTokenStorage) {
		// The registrator reads currentConfig when it runs, not the config argument, so a later
		// setup changes the app and system ids it sends.
		currentConfig = config;

		configureNetwork(config);

		// Built after configureNetwork so that it wraps the deferred client just created.
		final ClientApi clientApiFromDeferredApi = new ClientApi(deferrerdUntilTokenApiClient);


		return new TokenRegistrator() {
			@Override
			public void registerOrUpdateOrConfirmToken(String requestedToken, ApiCallback<DeferredUntilTokenApi> callback) {

				// Token precedence: saved token, then the old storage's token (consulted only when
				// nothing is saved), then requestedToken, then a generated dummy. Example: saved
				// empty, old "abc", requested "xyz" registers "abc" and then renames it to "xyz".
				String saved = LocalTopsStorage.getLocalTopsToken(context);
				OldTokenStorage oldInUse = null;

				String tokenToUse = saved;
				if (oldTokenStorage != null && StringTool.isEmpty(saved)) {
					String oldToken = oldTokenStorage.retrieveOldToken();
					if (!StringTool.isEmpty(oldToken)) {
						oldInUse = oldTokenStorage;
						tokenToUse = oldToken;
					}
				}

				if (StringTool.isEmpty(tokenToUse)) {
					if (!StringTool.isEmpty(requestedToken)) {
						tokenToUse = requestedToken;
					} else {
						tokenToUse = LocalTopsStorage.generateAndSavedDummyToken(context);
					}
				}

				final ClientRequestBody.Modifiable requestBody = new ClientRequestBody.Modifiable();
				requestBody.setToken(tokenToUse);
				requestBody.setApp(currentConfig.getLocaltopsAppId());
				requestBody.setSystem(currentConfig.getSystemID());
				requestBody.setAppVersion(appVer);
				requestBody.setOsVersion(String.valueOf(android.os.Build.VERSION.SDK_INT));
				requestBody.setDevice(android.os.Build.MODEL);

				final String confirmedToken = tokenToUse;
				final OldTokenStorage finalOldInUse = oldInUse;

				// Registration is posted with the chosen token; the outcome decides whether a
				// second rename call is needed.
				deferrerdUntilTokenApiClient.immediately(
						() -> clientApiFromDeferredApi.clientsPostAsync(
								requestBody,
								LtCall.inAnyCaseNullable(response -> {
									// On failure the callback is told first, then onConfirmedToken
									// passes the exception on to the deferred client.
									if (response.isFailure()) {
										callback.onFailure(response.exception, response.httpStatus, response.headers);
										onConfirmedToken(confirmedToken, response.exception);
										return;
									}

									if (!StringTool.isEmpty(requestedToken)) {
										// if there was a requested token which differs from the original one
										if (!requestedToken.equals(confirmedToken)) {
											deferrerdUntilTokenApiClient.immediately(
													() -> clientApiFromDeferredApi.clientsTokenPostAsync(
															confirmedToken,
															new ClientRequestBody.Modifiable(requestBody).token(requestedToken),
															LtCall.inAnyCaseNullable(secondResponse -> {

																if (secondResponse.isFailure()) {
																	onConfirmedToken(confirmedToken, secondResponse.getException());
																	callback.onFailure(secondResponse.getException(), secondResponse.httpStatus, secondResponse.headers);
																	return;
																}
																// Only after the rename succeeds is the requested
																// token persisted, the old storage cleared, and the
																// requested token confirmed.
																LocalTopsStorage.saveLocalTopsToken(context, requestedToken);
																if (finalOldInUse != null) {
																	finalOldInUse.clearOldToken();
																}

																callback.onSuccess(
																		onConfirmedToken(requestedToken, null),
																		secondResponse.httpStatus,
																		secondResponse.headers);
															})
													)
											);
											return;
										} else {
											// Same token as requested: it is written only if it
											// differs from the saved one, for example when it came
											// from old storage or no token was saved yet.
											if (!confirmedToken.equals(saved)) {
												LocalTopsStorage.saveLocalTopsToken(context, requestedToken);
												if (finalOldInUse != null) {
													finalOldInUse.clearOldToken();
												}
											}
										}
									}

									// Without a requested token nothing is persisted here and old
									// storage is not cleared; the chosen token is only confirmed.
									callback.onSuccess(
											onConfirmedToken(confirmedToken, null),
											response.httpStatus,
											response.headers);
								}
							))
				);
			}
		};
	}

	public static  DeferredUntilTokenApi
	configureNetwork(final LocaltopsServerConfiguration networkConfiguration) {

		// A new OkHttpClient is built on every call, so earlier interceptors and customizations do
		// not carry over.
		OkHttpClient okhttpClient = new OkHttpClient();


		okhttpClient.setConnectTimeout(LocalTopsConfig.getTimeoutMS(), TimeUnit.MILLISECONDS);

		final Pattern pattern
				// separates everything that looks like protocol://domain EXCEPT query string, additionally
				// puts the entire query string (with leading ?) in a second group, which may be empty
				= Pattern.compile("^([^/]+//[^?]+)((?:\\?.*)?)");
		okhttpClient.interceptors().add(chain -> {

			Request request = chain.request();
			String client_hardcoded_remove = request.header("client_hardcoded_remove");
			String url = request.urlString();
			// Only requests whose marker header has this value are rewritten; the marker header is
			// always removed from them, and if the URL does not match the pattern only that
			// removal happens.
			if ("replace_with_app_and_token".equals(client_hardcoded_remove)) {

				Request.Builder builder = request.newBuilder();
				builder.removeHeader("client_hardcoded_remove");

				Matcher matcher = pattern.matcher(url);
				if (matcher.matches()) {
					String unsyncedToken = staticToken;
					String token;
					synchronized (staticTokenLock) {
						token = staticToken;
					}

					// A blank token fails the call with an IOException instead of sending the
					// request without one.
					if (token == null || token.trim().isEmpty()) {
						throw new IOException("trying to sent a localtops request configured to require token with blank or null token " + url);
					}
					// Compares a read made outside the lock with the one made under it and logs an
					// error when they differ.
					if (!token.equals(unsyncedToken))
						Log.error(TAG, "would have used the empty (or wrong?) token (OEMOBAND-1772)"
								 + "\n  unused token:{}"
								 + "\n  actual token:{}", unsyncedToken, token);

					String endPart = matcher.group(1);
					String params = matcher.group(2);

					if (params == null || params.isEmpty()) {
						params = "";
					} else
						params =  params.substring(1);
					endPart += "?app=";
					endPart += urlencode(""+networkConfiguration.getLocaltopsAppId().getValue());

					if (!StringTool.isEmpty(params))
						endPart += "&" + params;

					endPart += "&token=" + urlencode(token);

					builder.url(endPart);
				}
				request = builder.build();
			}

			Response response = chain.proceed(request);
			// Records the final URL and method as response headers for LtCall to read.
			return response.newBuilder()
					.addHeader(LtCall.CALL_URL_HEADER, request.urlString())
					.addHeader(LtCall.CALL_URL_METHOD, request.method())
					.build();
		});

		// give customizations a chance to configure the client using their own code:
		for (OkConfigurator customization : networkConfiguration.okClientCustomizations())
			customization.applyConfiguration(okhttpClient);

		int logLevel = networkConfiguration.logLevelForTraffic();
		if (logLevel <= 4) {
			final String clazzName = LocalTopsConfig.class.getSimpleName();

			okhttpClient.interceptors().add( chain -> {
				Request request = chain.request();
				String callerStack = request.header(LtCall.CALL_CALLER_STACK);
				// The caller stack is kept in a local variable for the log line but removed from
				// the outgoing request.
				if (callerStack != null)
					// don't send internal data to the api backend
					request = request.newBuilder().removeHeader(LtCall.CALL_CALLER_STACK).build();

				final boolean traceBody = (logLevel <= 3);
				final boolean traceHeaders = logLevel <= 2;

				String header = traceHeaders ? "\n  \u2b06 " + "header " + Joiner.on("\n  \u2b06 " + "header ")
						.join(request.headers().toMultimap().entrySet()) : "";
				String requestBody = null;

				RequestBody body = request.body();
				// Request bodies are logged at any level that enables this interceptor, while
				// response bodies need level 3 or lower.
				if (body != null) {
					Buffer sink = new Buffer();
					body.writeTo(sink);
					byte[] readBody = sink.readByteArray();
					requestBody = new String(
							readBody, Charsets.UTF_8);

					// the body was consumed for logging, so a copy is put back into the request
					RequestBody newRequestBody = RequestBody.create(body.contentType(), readBody);
					request = request.newBuilder().method(request.method(), newRequestBody).build();
				}

				String entitybody = null;
				Response response = chain.proceed(request);
				if (traceBody) {
					ResponseBody responseBody = response.body();
					if (responseBody == null)
						entitybody = "[no response body]";
					else {
						Response.Builder copyResponse = response.newBuilder();

						// bytes() consumes the response body, so the response is rebuilt with a
						// fresh body holding the same bytes for the caller.
						byte[] bod = responseBody.bytes();

						entitybody = new String(bod, Charsets.UTF_8);
						copyResponse.body(ResponseBody.create(responseBody.contentType(),bod));
						response = copyResponse.build();
					}

				}
				// Logged at INFO for successful responses and WARN otherwise; "%a0" in the caller
				// stack is turned into line breaks.
				android.util.Log.println(
						response.isSuccessful() ? android.util.Log.INFO : android.util.Log.WARN,
						clazzName,
						LogSupport.formatMessage("request {} from {} {}{}{}{}{}",
								response.code(), request.method(), request.url(), header,
								requestBody == null ? "" : "\n \u2b06 body:" + requestBody,
								callerStack == null ? "" :
										("\n \u2b06 called " + callerStack).replace("%a0", "\n"),
								entitybody != null ? "\n \u2b07 body:" + entitybody : ""));

				return response;
			});
		}

		DeferredUntilTokenApi newDeferredClient = new DeferredUntilTokenApi(
				handler, logLevel <= 1);
		// The static field and the library's default client both point at the new client,
		// replacing any earlier one.
		deferrerdUntilTokenApiClient = newDeferredClient;
		deferrerdUntilTokenApiClient.setHttpClient(okhttpClient);
		deferrerdUntilTokenApiClient.setBasePath(networkConfiguration.getLocaltopsBaseUrl());
		deferrerdUntilTokenApiClient.setAccessToken(networkConfiguration.getLocaltopsBearer());
		deferrerdUntilTokenApiClient.setLenientOnJson(networkConfiguration.getJsonLeniency());

		Configuration.setDefaultApiClient(newDeferredClient);
		return newDeferredClient;
	}

	private static String urlencode(String s) {
		try {
			// Form-style UTF-8 encoding (a space becomes '+'); on an encoding exception the raw
			// string is returned.
			return java.net.URLEncoder.encode(s, StandardCharsets.UTF_8.name());
		} catch (java.io.UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return s;
	}

	public static void setTimeoutMS(final int timeout) {
		TIMEOUT = timeout;

	}


	/**Liste der verfügbaren Test-Server*/
	public enum ETestServer
	{
		SERVER_TEST("https://api-test.example/mobileapi/", "<TEST_SERVER_ACTIVATING_CODE>"),
		SERVER_STAGING("https://api-staging.example/mobileapi/", "<STAGING_SERVER_ACTIVATING_CODE>"),
		NONE("", "");

		private ETestServer(String url, String pushServerIdent) {
			this.url = url;
			this.activatingCode = pushServerIdent;
		}

		private String url;
		private String activatingCode;
		/**
		 * Case-insensitive match against the two test codes; null or any other code yields NONE.
		 */
		public static ETestServer getFromActivatingCode(String code) {
			if (SERVER_TEST.activatingCode.equalsIgnoreCase(code)) {
				return SERVER_TEST;
			} else if (SERVER_STAGING.activatingCode.equalsIgnoreCase(code)) {
				return SERVER_STAGING;
			} else {
				return NONE;
			}
		}
		public String getCode() {
			return activatingCode;
		}

		public String getUrl() {
			return url;
		}

		@Override
		public String toString() {
			// NONE prints as "".
			return getUrl();
		}
	}

}
