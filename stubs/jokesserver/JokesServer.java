// Stand-in for the jokes server that the app calls (see services.ApiService), serving its two
// endpoints: GET /jokes/{id} (every joke with id >= {id}, as a JSON list) and POST /jokes/send
// (form field "text"). JDK only, one file, so it also runs as
// `java stubs/jokesserver/JokesServer.java <port> <data file>`.

package jokesserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class JokesServer {
    private final HttpServer server;
    // Jokes by id, kept sorted; every access is synchronized on this map.
    private final TreeMap<Integer, String> jokes = new TreeMap<Integer, String>();
    private final List<String> sentTexts = new ArrayList<String>();

    /** Reads the data file (one `id<TAB>text` per line, UTF-8) and binds 127.0.0.1:port (0 = any free port). */
    public JokesServer(int port, File dataFile) throws IOException {
        int lineNumber = 0;
        for (String line : Files.readAllLines(dataFile.toPath(), StandardCharsets.UTF_8)) {
            lineNumber++;
            if (line.trim().isEmpty()) {
                continue;
            }
            int tab = line.indexOf('\t');
            try {
                jokes.put(Integer.parseInt(tab < 0 ? "" : line.substring(0, tab).trim()), line.substring(tab + 1));
            } catch (NumberFormatException e) {
                throw new IOException(dataFile + ":" + lineNumber + ": expected id<TAB>text");
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/jokes/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    route(exchange);
                } finally {
                    exchange.close();
                }
            }
        });
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** Texts received by POST /jokes/send, in arrival order. */
    public List<String> getSentTexts() {
        synchronized (jokes) {
            return new ArrayList<String>(sentTexts);
        }
    }

    private void route(HttpExchange exchange) throws IOException {
        String rest = exchange.getRequestURI().getPath().substring("/jokes/".length());
        String method = exchange.getRequestMethod();
        if (rest.isEmpty() || rest.contains("/")) {
            exchange.sendResponseHeaders(404, -1);
        } else if (!method.equals(rest.equals("send") ? "POST" : "GET")) {
            exchange.sendResponseHeaders(405, -1);
        } else if (rest.equals("send")) {
            send(exchange);
        } else {
            list(exchange, rest);
        }
    }

    private void list(HttpExchange exchange, String idText) throws IOException {
        int fromId;
        try {
            fromId = Integer.parseInt(idText);
        } catch (NumberFormatException e) {
            exchange.sendResponseHeaders(400, -1);
            return;
        }
        StringBuilder json = new StringBuilder("[");
        synchronized (jokes) {
            for (Map.Entry<Integer, String> joke : jokes.tailMap(fromId, true).entrySet()) {
                json.append(json.length() > 1 ? "," : "").append("{\"id\":").append(joke.getKey())
                        .append(",\"text\":").append(quote(joke.getValue())).append('}');
            }
        }
        byte[] body = json.append(']').toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private void send(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        InputStream in = exchange.getRequestBody();
        byte[] buffer = new byte[4096];
        for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
            bytes.write(buffer, 0, n);
        }
        String text = null;
        try {
            for (String pair : new String(bytes.toByteArray(), StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && text == null && URLDecoder.decode(pair.substring(0, eq), "UTF-8").equals("text")) {
                    text = URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                }
            }
        } catch (IllegalArgumentException e) {
            text = null; // malformed %-escape
        }
        if (text == null || text.trim().isEmpty()) {
            exchange.sendResponseHeaders(400, -1);
            return;
        }
        synchronized (jokes) {
            jokes.put(jokes.isEmpty() ? 1 : jokes.lastKey() + 1, text);
            sentTexts.add(text);
        }
        exchange.sendResponseHeaders(200, -1);
    }

    private static String quote(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '"' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c < 0x20) {
                sb.append(String.format("\\u%04x", (int) c)); // newline, tab, ... as a JSON u-escape
            } else {
                sb.append(c);
            }
        }
        return sb.append('"').toString();
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.err.println("usage: java JokesServer.java <port> <data file>");
            System.exit(2);
        }
        JokesServer jokesServer = new JokesServer(Integer.parseInt(args[0]), new File(args[1]));
        jokesServer.start();
        System.out.println("JokesServer listening on http://127.0.0.1:" + jokesServer.getPort() + "/jokes/");
    }
}
