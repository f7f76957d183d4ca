// Stand-in for the game SDK's user-check server: on 127.0.0.1 at the JVM's http.proxyPort, so that the check URL
// reaches it through that proxy setting. {"code":1} where the token is the one User issued for the uid, else {"code":0}.
package com.quicksdk;

import android.util.Log;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

public class UserCheckServer {
	public static HttpServer start() throws IOException {
		int port = Integer.getInteger("http.proxyPort");
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/v2/checkUserInfo", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				Map<String, String> query = new HashMap<>();
				for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
					String[] keyValue = pair.split("=", 2);
					query.put(keyValue[0], keyValue.length > 1 ? keyValue[1] : "");
				}
				String token = User.tokens.get(query.get("uid"));
				String body = "{\"code\":" + (token != null && token.equals(query.get("token")) ? 1 : 0) + "}";
				Log.d("UserCheckServer", exchange.getRequestURI() + " -> " + body);
				exchange.sendResponseHeaders(200, body.length());
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(body.getBytes("UTF-8"));
				}
			}
		});
		server.start();
		Log.d("UserCheckServer", "listening on 127.0.0.1:" + port);
		return server;
	}
}
