// Stand-in for the Selo Games update server (not the real one): serves this folder's answer,
// latest.json ({"versionCode": n, "apk": "<file beside it>"}), and the placeholder APK over HTTP
// on 127.0.0.1. Run from the project's root:
//   java stubs/update-server/UpdateServer.java [versionCode] [port]
// A versionCode given here replaces the one in latest.json; the port is 8765 by default, the
// one the app's update_url setting names.
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class UpdateServer {
    public static void main(String[] args) throws Exception {
        final Path dir = Paths.get("stubs", "update-server").toAbsolutePath();
        final String code = args.length > 0 ? args[0] : null;
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8765;
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.createContext("/", ex -> {
            Path f = dir.resolve(ex.getRequestURI().getPath().substring(1)).normalize();
            byte[] body = f.startsWith(dir) && Files.isRegularFile(f) ? Files.readAllBytes(f) : null;
            if (body != null && f.endsWith("latest.json") && code != null)
                body = new String(body, "UTF-8").replaceAll("\"versionCode\"\\s*:\\s*\\d+", "\"versionCode\": " + code).getBytes("UTF-8");
            System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " " + (body == null ? 404 : 200));
            ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) { OutputStream o = ex.getResponseBody(); o.write(body); o.close(); }
            ex.close();
        });
        s.start();
        System.out.println("Update server on http://127.0.0.1:" + port + "/latest.json");
    }
}
