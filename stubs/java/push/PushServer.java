// Stand-in for the push server: it keeps the phones' push registrations and pushes recorders' alarms to them.
package push;

import com.google.android.gcm.GCMRegistrar;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * POST /register and POST /unregister (form fields registerId, serials = the device serials, comma
 * separated) set the devices whose alarms go to that registration id; unregister drops the
 * registration when no serial is left. Answered 200 "OK", or 400 with the reason. sendAlarm is a
 * recorder's alarm reaching the server: it goes through the push service (the GCMRegistrar
 * stand-in) to every registration that holds the recorder's serial, as the message
 * {type, data = "serial,time,channel,alarm code"}.
 */
public class PushServer implements HttpHandler {
	private final HttpServer server;
	private final Map<String, Set<String>> registrations = new HashMap<String, Set<String>>();

	private PushServer(HttpServer server) {
		this.server = server;
	}

	/** Starts the server on 127.0.0.1 at a free port. */
	public static PushServer start() throws IOException {
		PushServer pushServer = new PushServer(HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0));
		pushServer.server.createContext("/", pushServer);
		pushServer.server.start();
		return pushServer;
	}

	/** The base address for the app's push server setting. */
	public String getAddress() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** The serials registered under registerId (empty when it is not registered). */
	public synchronized Set<String> getSerials(String registerId) {
		Set<String> serials = registrations.get(registerId);
		return serials == null ? new TreeSet<String>() : new TreeSet<String>(serials);
	}

	/** Pushes an alarm of the recorder serial (time as "2014-04-30T17:29:50+08:00"); returns the registrations it went to. */
	public synchronized int sendAlarm(String serial, String type, String time, int channelNo, String alarmCode) {
		Map<String, String> message = new HashMap<String, String>();
		message.put("type", type);
		message.put("data", serial + "," + time + "," + channelNo + "," + alarmCode);
		int sent = 0;
		for (Map.Entry<String, Set<String>> registration : registrations.entrySet()) {
			if (registration.getValue().contains(serial) && GCMRegistrar.send(registration.getKey(), message))
				sent++;
		}
		return sent;
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<String, String>();
		String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
		String path = exchange.getRequestURI().getPath();
		String reply = answer(exchange.getRequestMethod(), path, form.get("registerId"), form.get("serials"));
		byte[] body = reply.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders("OK".equals(reply) ? 200 : 400, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private synchronized String answer(String method, String path, String registerId, String serials) {
		if (!"POST".equals(method) || !("/register".equals(path) || "/unregister".equals(path)))
			return "unknown request: " + method + " " + path;
		if (registerId == null || registerId.isEmpty())
			return "no registerId";
		Set<String> devices = new TreeSet<String>();
		for (String serial : (serials == null ? "" : serials).split(",")) {
			if (!serial.isEmpty())
				devices.add(serial);
		}
		if ("/unregister".equals(path) && devices.isEmpty())
			registrations.remove(registerId);
		else
			registrations.put(registerId, devices);
		return "OK";
	}
}
