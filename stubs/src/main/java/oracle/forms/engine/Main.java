// Stand-in for the outside class oracle.forms.engine.Main (forms client): the Forms client applet.
// It reads serverURL (resolved against its code base) and serverArgs from its stub, posts the
// arguments to the Forms server at that address on start, and shows what came back; it runs no
// form.
package oracle.forms.engine;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Label;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class Main extends Applet {
    private final Label status = new Label();

    public void init() {
        setLayout(new BorderLayout());
        add(status, BorderLayout.NORTH);
    }

    public void start() {
        show(connect());
    }

    private String connect() {
        String serverURL = getParameter("serverURL");
        if (serverURL == null)
            return "no serverURL parameter";
        try {
            URL url = new URL(getCodeBase(), serverURL);
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            con.setDoOutput(true);
            String args = getParameter("serverArgs");
            byte[] body = ("serverArgs=" + URLEncoder.encode(args == null ? "" : args, "UTF-8")).getBytes("UTF-8");
            OutputStream out = con.getOutputStream();
            out.write(body);
            out.close();
            return "Forms server at " + url.getHost() + ":" + url.getPort() + " answered " + con.getResponseCode() + " "
                   + con.getResponseMessage();
        } catch (Exception e) {
            return "Forms server not reached: " + e;
        }
    }

    private void show(String text) {
        status.setText(text);
        validate();
        getAppletContext().showStatus(text);
    }
}
