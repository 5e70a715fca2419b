package com.Midebex.Captain;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the push registration server (reg.php) on 127.0.0.1: it records each
 * send_id with its app_name on a register and removes it on an unregister.
 */
public class PushServer {

    /** Registered send_id to app_name. */
    public final Map<String, String> registered = new ConcurrentHashMap<>();
    private final HttpServer server;

    public PushServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/reg.php", exchange -> {
            Map<String, String> query = new HashMap<>();
            String raw = exchange.getRequestURI().getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
            String sendId = query.get("send_id");
            int status = 200;
            if (sendId == null || sendId.isEmpty()) {
                status = 400;
            } else if ("1".equals(query.get("unregister"))) {
                registered.remove(sendId);
            } else {
                registered.put(sendId, query.get("app_name"));
            }
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        server.start();
    }

    /** The URL that ServerUtilities puts the registration id after. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/reg.php?send_id=";
    }

    public void stop() {
        server.stop(0);
    }
}
