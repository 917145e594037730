// Stand-in for the host app's ERP server (svcERP30/aa.aspx) that YBXXMessageRemberBasic asks for new notification messages.
package erp;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps messages per UID; GET /svcERP30/aa.aspx?cmdKind=YTG_APP_GetNotifyMsg&inParam={"Param":[{"UID":...}]} answers
 * {"rslt":"0","rtnData":{"Data":[...]}} with that UID's waiting messages and hands each message out once. A request it
 * cannot serve is answered {"rslt":"1","rtnData":"<reason>"}.
 */
public class NotifyServer implements HttpHandler {
	private final HttpServer server;
	private final Map<String, List<JSONObject>> messages = new HashMap<String, List<JSONObject>>();

	private NotifyServer(HttpServer server) {
		this.server = server;
	}

	/** Starts the server on 127.0.0.1 at a free port. */
	public static NotifyServer start() throws IOException {
		NotifyServer notifyServer = new NotifyServer(HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0));
		notifyServer.server.createContext("/svcERP30/aa.aspx", notifyServer);
		notifyServer.server.start();
		return notifyServer;
	}

	/** The base address for the service's SPJKDI_IN setting. */
	public String getAddress() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public synchronized void addMessage(String uid, String title, String msg, String picUrl) throws Exception {
		JSONObject item = new JSONObject().put("MsgTitle", title).put("Msg", msg).put("PicUrl", picUrl);
		for (int i = 1; i <= 5; i++)
			item.put("Ext" + i, "");
		if (!messages.containsKey(uid))
			messages.put(uid, new ArrayList<JSONObject>());
		messages.get(uid).add(item);
	}

	/** Messages not yet handed out to UID. */
	public synchronized int pending(String uid) {
		return messages.containsKey(uid) ? messages.get(uid).size() : 0;
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		Map<String, String> query = new HashMap<String, String>();
		String text = exchange.getRequestURI().getQuery();
		for (String pair : (text == null ? "" : text).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				query.put(pair.substring(0, eq), pair.substring(eq + 1));
		}
		String reply;
		try {
			reply = answer(query.get("cmdKind"), query.get("inParam"));
		} catch (Exception e) {
			reply = error("bad inParam: " + e.getMessage());
		}
		byte[] body = reply.getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private synchronized String answer(String cmdKind, String inParam) throws Exception {
		if (!"YTG_APP_GetNotifyMsg".equals(cmdKind))
			return error("unknown cmdKind: " + cmdKind);
		String uid = new JSONObject(inParam).getJSONArray("Param").getJSONObject(0).getString("UID");
		if (uid.length() == 0)
			return error("no UID");
		List<JSONObject> waiting = messages.remove(uid);
		JSONArray data = new JSONArray(waiting == null ? new ArrayList<JSONObject>() : waiting);
		return new JSONObject().put("rslt", "0").put("rtnData", new JSONObject().put("Data", data)).toString();
	}

	private static String error(String reason) {
		try {
			return new JSONObject().put("rslt", "1").put("rtnData", reason).toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
