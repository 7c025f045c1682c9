// Stand-in for the channel's login check server: on 127.0.0.1 at a free port, it answers "0" to a check that
// carries app, sdk, uin and sess, and "1" otherwise. start() points the JVM's HTTP proxy settings at it, so that
// the code's fixed check URL reaches it.
package com.snowfish.cn.ganga;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;

public class LoginCheckServer {
	public static HttpServer start() throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/login/check.html", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				String query = exchange.getRequestURI().getRawQuery();
				String answer = "0";
				for (String key : new String[] { "app", "sdk", "uin", "sess" }) {
					if (query == null || !query.matches("(.*&)?" + key + "=[^&]+.*")) {
						answer = "1";
					}
				}
				byte[] body = answer.getBytes("UTF-8");
				exchange.sendResponseHeaders(200, body.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(body);
				}
			}
		});
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		return server;
	}
}
