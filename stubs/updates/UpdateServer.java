// Stand-in for the mod's update server: HTTPS on 127.0.0.1:443 for updates.example (stubs/updates/hosts),
// with the self-signed key updates.p12 (pom.xml's argLine); GET /detail_id_sdk?id=N answers mod N's line of mods.properties.
package updates;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Properties;

import javax.net.ssl.SSLContext;

/**
 * Serves HTTPS GET /detail_id_sdk on local port 443, answering 200 with the mods.properties value
 * for the last id= parameter, or 404 when none matches.
 */
public class UpdateServer {

	public static HttpsServer start() throws Exception {
		final Properties mods = new Properties();
		mods.load(Files.newBufferedReader(Paths.get("stubs/updates/mods.properties")));

		HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
		server.createContext("/detail_id_sdk", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				String reply = null;
				for (String param : String.valueOf(exchange.getRequestURI().getQuery()).split("&")) {
					if (param.startsWith("id=")) {
						reply = mods.getProperty(param.substring(3));
					}
				}
				byte[] body = (reply == null ? "no such mod" : reply).getBytes("UTF-8");
				exchange.sendResponseHeaders(reply == null ? 404 : 200, body.length);
				exchange.getResponseBody().write(body);
				exchange.close();
			}
		});
		server.start();
		return server;
	}
}
