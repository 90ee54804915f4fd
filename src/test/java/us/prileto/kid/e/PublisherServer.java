package us.prileto.kid.e;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/** Serves stubs/publisher as plain files on 127.0.0.1:8765, as `python3 -m http.server` does for a run. */
public final class PublisherServer {

	private static final File ROOT = new File("stubs/publisher");

	private HttpServer mServer;

	public static PublisherServer start() throws IOException {
		PublisherServer server = new PublisherServer();
		server.mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 8765), 0);
		server.mServer.createContext("/", exchange -> {
			// /moregame/x.xml reads stubs/publisher/moregame/x.xml, relative to the working
			// directory.
			File file = new File(ROOT, exchange.getRequestURI().getPath());
			if (!file.isFile()) {
				// A length of -1 means the response has no body.
				exchange.sendResponseHeaders(404, -1);
			} else {
				byte[] body = Files.readAllBytes(file.toPath());
				exchange.sendResponseHeaders(200, body.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(body);
				}
			}
			exchange.close();
		});
		server.mServer.start();
		return server;
	}

	public void stop() {
		// A delay of 0 closes the server at once, without waiting for exchanges still in progress.
		mServer.stop(0);
	}
}
