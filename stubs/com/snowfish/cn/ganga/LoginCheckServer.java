// Stand-in for the channel's login check server: on 127.0.0.1 at a free port, it answers "0" to a check that
// carries app, sdk, uin and sess, and "1" otherwise. start() points the JVM's HTTPS proxy settings at it, so that
// the code's fixed check URL reaches it: it takes the proxy's CONNECT and answers over TLS with the certificate for
// the check URL's host that the build makes (target/check-server.p12), which start() makes HttpsURLConnection trust.
package com.snowfish.cn.ganga;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

public class LoginCheckServer {
	public static ServerSocket start() throws Exception {
		char[] password = "checkserver".toCharArray();
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream("target/check-server.p12")) {
			keys.load(in, password);
		}
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keys, password);
		TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		trustManagers.init(keys);
		final SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
		HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());

		final ServerSocket server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				while (!server.isClosed()) {
					try (Socket tunnel = server.accept()) {
						readHead(tunnel.getInputStream());
						tunnel.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes("UTF-8"));
						SSLSocket socket = (SSLSocket) tls.getSocketFactory().createSocket(tunnel, null, tunnel.getPort(), false);
						socket.setUseClientMode(false);
						String request = readHead(socket.getInputStream());
						String query = request.replaceFirst("(?s)^GET /login/check\\.html\\?(\\S*) .*", "$1");
						String answer = "0";
						for (String key : new String[] { "app", "sdk", "uin", "sess" }) {
							if (query.equals(request) || !query.matches("(.*&)?" + key + "=[^&]+.*")) {
								answer = "1";
							}
						}
						OutputStream out = socket.getOutputStream();
						out.write(("HTTP/1.1 200 OK\r\nContent-Length: " + answer.length() + "\r\nConnection: close\r\n\r\n"
								+ answer).getBytes("UTF-8"));
						out.flush();
					} catch (IOException e) {
						// a closed server ends the loop; a broken request ends only its own connection
					}
				}
			}
		});
		thread.setDaemon(true);
		thread.start();
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", String.valueOf(server.getLocalPort()));
		return server;
	}

	/** Reads a request's line and headers, up to the blank line. */
	private static String readHead(InputStream in) throws IOException {
		ByteArrayOutputStream head = new ByteArrayOutputStream();
		for (int b; !head.toString("UTF-8").endsWith("\r\n\r\n") && (b = in.read()) != -1;) {
			head.write(b);
		}
		return head.toString("UTF-8");
	}
}
