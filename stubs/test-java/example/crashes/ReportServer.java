/*
 * Stand-in for the crash-report server that CrashHandler's @ReportsCrashes formUri names, which
 * can't be had here; for the tests only. It listens on this machine, takes the form POST that
 * ACRA's HttpSender makes to the path it is given, keeps each report's fields and answers OK.
 */
package example.crashes;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReportServer implements AutoCloseable {
    private final HttpServer server;
    private final String path;
    private final List<Map<String, String>> reports = new CopyOnWriteArrayList<>();

    public ReportServer(String path) throws IOException {
        this.path = path;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(path, exchange -> {
            int status = 405;
            if ("POST".equals(exchange.getRequestMethod())) {
                reports.add(fields(new String(exchange.getRequestBody().readAllBytes(), UTF_8)));
                status = 200;
            }
            byte[] answer = (status == 200 ? "OK" : "POST only").getBytes(UTF_8);
            exchange.sendResponseHeaders(status, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
    }

    /** The address that reaches this server, for ACRA's formUri. */
    public String uri() {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort() + path;
    }

    /** Each report received so far, as its fields by name. */
    public List<Map<String, String>> reports() {
        return reports;
    }

    private static Map<String, String> fields(String form) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), UTF_8), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
            }
        }
        return fields;
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
