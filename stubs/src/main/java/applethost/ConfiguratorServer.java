// Stand-in for the configurator server (its CZInitialize.jsp and CZCfgServlet), which is not
// here: a plain HTTP server on 127.0.0.1 for the client renderer applet.
//   java applethost.ConfiguratorServer PORT UI-FILE
// Asked for the UI type (getUiType=...) it answers ui_type=APPLET; to an <initialize> message
// (XMLmsg=...) it opens a session and sends sessionId="N" and then the UI command lines of the
// file; a <client-event ...> it logs and answers with no commands.
package applethost;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

public class ConfiguratorServer implements HttpHandler {
    private final File uiFile;
    private final AtomicInteger sessions = new AtomicInteger();

    public ConfiguratorServer(File uiFile) {
        this.uiFile = uiFile;
    }

    /** Starts the server on 127.0.0.1 at the port (0: any free one). */
    public static HttpServer start(int port, File uiFile) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new ConfiguratorServer(uiFile));
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.err.println("usage: applethost.ConfiguratorServer PORT UI-FILE");
            System.exit(2);
        }
        HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("configurator server at http://127.0.0.1:" + server.getAddress().getPort() + "/OA_HTML/CZCfgServlet, UI from "
            + args[1]);
    }

    /** Writes what the server took to standard output. */
    protected void log(String s) {
        System.out.println(s);
        System.out.flush();
    }

    public void handle(HttpExchange ex) throws IOException {
        String query = ex.getRequestURI().getRawQuery();
        String uiType = parameter(query, "getUiType");
        String msg = parameter(query, "XMLmsg");
        String answer;
        int status = 200;
        if (uiType != null) {
            log("ui type asked: " + uiType);
            answer = "ui_type=APPLET\r\n";
        } else if (msg != null && msg.trim().startsWith("<initialize")) {
            int session = sessions.incrementAndGet();
            log("initialize, session " + session + ": " + msg);
            answer = "sessionId=\"" + session + "\"\r\n" + new String(Files.readAllBytes(uiFile.toPath()), "UTF-8");
        } else if (msg != null && msg.trim().startsWith("<client-event")) {
            log("client event: " + msg);
            answer = "";
        } else {
            log("not served: " + ex.getRequestMethod() + " " + ex.getRequestURI());
            status = 404;
            answer = "";
        }
        byte[] body = answer.getBytes("UTF-8");
        ex.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    private static String parameter(String query, String name) throws UnsupportedEncodingException {
        if (query == null)
            return null;
        String[] pairs = query.split("&");
        for (int i = 0; i < pairs.length; i++)
            if (pairs[i].startsWith(name + "="))
                return URLDecoder.decode(pairs[i].substring(name.length() + 1), "UTF-8");
        return null;
    }
}
