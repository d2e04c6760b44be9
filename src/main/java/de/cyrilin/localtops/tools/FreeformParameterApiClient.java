/*
 * Extends the generated API client in three ways: a Map parameter becomes one query pair per
 * entry, every response passes through an interceptor that drops its Content-Length header, and
 * JSON parsing is set to lenient.
 */
package de.cyrilin.localtops.tools;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Response;

import de.cyrilin.app.androidlog.Log;
import de.cyrilin.localtops.client.ApiClient;
import de.cyrilin.localtops.client.JSON;
import de.cyrilin.localtops.client.Pair;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class FreeformParameterApiClient extends ApiClient {

	@Override
	public JSON getJSON() {
		return super.getJSON();
	}

	@Override
	public List<Pair> parameterToPair(String name, Object value) {
		// For a map the name argument is ignored and each key becomes a parameter name. Collection
		// values are joined with commas and nulls are skipped: {"a": [1, null, 2], "b": 3} gives
		// a=1,2 and b=3. An empty or all-null collection gives a null value.
		if (value instanceof Map) {
			List<Pair> params = new ArrayList<Pair>();
			for (Map.Entry<?, ?> me : ((Map<?, ?>) value).entrySet()) {
				String kn = "" + me.getKey();
				Object kv = me.getValue();
				if (kv instanceof Collection) {
					String ks = null;
					StringBuilder sb = null;
					for (Object v : (Collection<?>) kv) {
						if (v != null) {
							if (ks == null) {
								ks = v + "";
							} else {
								if (sb == null) {
									sb = new StringBuilder(ks);
								}
								sb.append(",");
								sb.append(v);
							}
						}
					}
					if (sb != null) {
						ks = sb.toString();
					}
					params.add(new Pair(kn, ks));
				} else {
					params.add(new Pair(kn, kv + ""));
				}
			}
			return params;
		}
		return super.parameterToPair(name, value);
	}

	@Override
	public ApiClient setHttpClient(OkHttpClient httpClient) {
		// The interceptor is added to the passed client itself before that client is handed on.
		// The log line compares the declared length with the body's length.
		httpClient.interceptors().add(chain -> {
			Response response = chain.proceed(chain.request());
			// then modify it:
			Response.Builder builder = response.newBuilder();
			Log.debug(FreeformParameterApiClient.class.getSimpleName(), "Content-Length is {} actual {}", response.header("Content-Length"), response.body().contentLength());
			builder.removeHeader("Content-Length");
			// return the modified result:
			return builder.build();
		});
		return super.setHttpClient(httpClient);
	}

	@Override
	public ApiClient setJSON(JSON json) {
		json.setLenientOnJson(true);
		return super.setJSON(json);
	}


}
