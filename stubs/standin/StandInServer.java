package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the servers the app talks to, which can't be had here. It listens on loopback
 * and serves its own data from stubs/data:
 * - the app backend: GET /config (startup config) and GET /releases/current (current release).
 * Every request path is kept in {@link #requests}; {@link #failWith(int)} makes the backend
 * answer with that HTTP status until it is given 0.
 */
public class StandInServer {
    public static final int DEFAULT_PORT = 8765;

    public final List<String> requests = new CopyOnWriteArrayList<>();
    private final Path data;
    private final HttpServer server;
    private volatile int failure;

    public StandInServer(int port) throws IOException {
        data = Paths.get(System.getProperty("standin.data", "stubs/data"));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/config", exchange -> backend(exchange, "config.json"));
        server.createContext("/releases/current", exchange -> backend(exchange, "release.json"));
    }

    public StandInServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public void failWith(int status) {
        failure = status;
    }

    private void backend(HttpExchange exchange, String file) throws IOException {
        requests.add(exchange.getRequestURI().getPath());
        if (failure != 0) {
            send(exchange, failure, "application/json", "{}".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, "application/json", Files.readAllBytes(data.resolve(file)));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Runs the stand-in on its own: {@code java standin.StandInServer [port]}. */
    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT).start();
        System.out.println("stand-in server at " + server.baseUrl());
    }
}
