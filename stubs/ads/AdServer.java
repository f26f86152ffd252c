package ads;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

/**
 * Stand-in for the house-ad server (an ad service: not rebuilt). It serves the ads listed in
 * ads.txt beside it, one a line: the advertised app's package, its link, its image. GET
 * /ad?package=P answers {"image": URL, "url": link} for the first ad whose app isn't P, 404 when
 * none is; GET /IMAGE serves a listed image.
 * Run from the project's root: java stubs/ads/AdServer.java [port] (8088 by default).
 */
public class AdServer {

    public static HttpServer start(final int port) throws IOException {
        final Path folder = Path.of("stubs", "ads");
        final List<String[]> ads = Files.readAllLines(folder.resolve("ads.txt")).stream().map(line -> line.split(" ")).toList();

        final HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            final String path = exchange.getRequestURI().getPath();
            final String asker = String.valueOf(exchange.getRequestURI().getQuery()).replace("package=", "");
            for (final String[] ad : ads) {
                if (path.equals("/ad") && !ad[0].equals(asker)) {
                    final String image = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/" + ad[2];
                    send(exchange, 200, ("{\"image\": \"" + image + "\", \"url\": \"" + ad[1] + "\"}").getBytes(StandardCharsets.UTF_8));
                    return;
                }
                if (path.equals("/" + ad[2])) {
                    send(exchange, 200, Files.readAllBytes(folder.resolve(ad[2])));
                    return;
                }
            }
            send(exchange, 404, new byte[0]);
        });
        server.start();
        return server;
    }

    private static void send(final HttpExchange exchange, final int status, final byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    public static void main(final String[] args) throws IOException {
        final int port = args.length > 0 ? Integer.parseInt(args[0]) : 8088;
        start(port);
        System.out.println("Ad server on http://localhost:" + port + "/ad");
    }
}
