package com.selvezo.testsupport;

import com.selvezo.shishi.config.SelvezoServiceConfig;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * A small local server whose answers the test sets by path, for what the stand-in data doesn't
 * reach; a path with no answer gets a 500. StubServer.start() points the app back at the stand-in.
 */
public final class ControlledServer {
    private static final Map<String, String> ANSWERS = new HashMap<>();
    private static String url;

    private ControlledServer() {
    }

    // answers path with body (null: a 500) and points the app's network layer here
    public static synchronized void answer(String path, String body) {
        if (url == null) {
            try {
                HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
                server.createContext("/", exchange -> {
                    String answer;
                    synchronized (ControlledServer.class) {
                        answer = ANSWERS.get(exchange.getRequestURI().getPath());
                    }
                    byte[] bytes = (answer == null ? "error" : answer).getBytes(StandardCharsets.UTF_8);
                    exchange.sendResponseHeaders(answer == null ? 500 : 200, bytes.length);
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(bytes);
                    }
                });
                server.start();
                url = "http://127.0.0.1:" + server.getAddress().getPort();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        ANSWERS.put(path, body);
        System.setProperty("selvezo.server", url);
        SelvezoServiceConfig.init();
    }
}
