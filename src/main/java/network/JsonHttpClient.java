/*
 * Joins the pairs into one application/x-www-form-urlencoded body with names and values encoded as
 * UTF-8. It sends that body with the given method and reads the whole answer into a UTF-8 string.
 */
package network;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * Sends form-encoded name/value pairs to an address and returns the answer's body as text.
 */
public class JsonHttpClient {

	public static String request(String url, String method, List<NameValuePair> params) throws IOException {
		StringBuilder form = new StringBuilder();
		for (NameValuePair pair : params) {
			// An empty list leaves the body empty. The pairs a=1 and b=x y give a=1&b=x+y.
			if (form.length() > 0)
				form.append('&');
			form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
					.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setRequestMethod(method);
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = connection.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			// getInputStream throws IOException for error statuses, so only successful answers
			// come back as text.
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int count;
			while ((count = in.read(buffer)) != -1)
				body.write(buffer, 0, count);
			in.close();
			return body.toString("UTF-8");
		} finally {
			// This runs both on success and when any IOException is thrown.
			connection.disconnect();
		}
	}
}
