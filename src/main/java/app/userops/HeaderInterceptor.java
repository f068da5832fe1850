/*
 * Adds headers to every outgoing OkHttp request before passing the rebuilt request on: first each
 * entry of the map given at construction, then token, userId and location from the session when
 * one was given. The map and the session are held by reference and read on each call, so later
 * changes to them apply to later requests.
 */
package app.userops;

import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;

public class HeaderInterceptor implements Interceptor {

	private HashMap<String, Object> headers;

	private UserSession session;

	public HeaderInterceptor(HashMap<String, Object> headers,UserSession userSession) {
		this.session = userSession;
		this.headers = headers;
	}

	@Override
	public Response intercept(Interceptor.Chain chain) throws IOException {
		Request.Builder _request = chain.request().newBuilder();
		if (headers != null) {
			for (Map.Entry<String, Object> entry : headers.entrySet()) {
				String headerKey = entry.getKey();
				// Entries with a null or empty key are skipped, since a header needs a name.
				if (TextUtils.isEmpty(headerKey)) {
					continue;
				}
				Object headerValue = entry.getValue();
				//header的key value都不能为null
				if (headerValue == null) {
					headerValue = "";
				}
				// addHeader appends, so a name already on the request ends up with two values.
				_request.addHeader(headerKey,headerValue.toString());
			}
		}

		UserSession s = session;
		if(s != null){
			String token = s.getToken();
			_request.addHeader("token", TextUtils.isEmpty(token) ? "" : token);

			long id = s.getUserId();
			_request.addHeader("userId", String.valueOf(id));

			String location = s.getLocation();
			_request.addHeader("location", location == null ? "" : location);
		}

		Request request = _request.build();
		Response response = chain.proceed(request);
		return response.newBuilder().build();
	}

	public interface UserSession {

		String getToken();

		String getLocation();

		long getUserId();
	}
}
