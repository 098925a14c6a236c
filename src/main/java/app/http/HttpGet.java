/*
 * Makes connect issue GET by setting the method after the timeouts and headers are applied.
 */
package app.http;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * 用来创建GET请求的连接
 */
public class HttpGet extends HttpMode {
	@Override
	public void configure(HttpURLConnection connection) throws IOException {
		connection.setRequestMethod("GET");
	}
}
