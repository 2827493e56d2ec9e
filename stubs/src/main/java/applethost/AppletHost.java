// Stand-in for the hosts that run applets and Forms beans, the browser's applet plug-in and the
// Forms runtime, which can't be had here: it shows one applet or bean in a window and does the
// host's part, no more.
//   java applethost.AppletHost CLASS [name=value ...]
// An applet gets an AppletStub (the name=value pairs are its parameters; codebase= and
// documentbase= stand for the page, default the working folder) and an AppletContext, then init
// and start. A Forms bean (oracle.forms.ui.VBean) gets an IHandler, init(handler), then each pair
// through setProperty(ID.registerProperty(name), value); what it sends to the form is printed.
// Applets also find the key store type Windows-MY (WindowsKeyStore) and make javascript: URLs,
// which showDocument hands to the page: the call is printed as the page would run it.
package applethost;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import oracle.forms.handler.IHandler;
import oracle.forms.properties.ID;
import oracle.forms.ui.VBean;

public class AppletHost implements AppletStub, AppletContext {
    private final Map params;
    private final Applet applet;
    private final Map streams = new HashMap();

    public AppletHost(Applet applet, Map params) {
        this.applet = applet;
        this.params = params;
    }

    public static void main(String[] args) throws Exception {
        if (args.length == 0) {
            System.err.println("usage: applethost.AppletHost CLASS [name=value ...]");
            System.exit(2);
        }
        Map params = new LinkedHashMap();
        for (int i = 1; i < args.length; i++) {
            int eq = args[i].indexOf('=');
            params.put(eq < 0 ? args[i] : args[i].substring(0, eq), eq < 0 ? "" : args[i].substring(eq + 1));
        }
        // The plug-in's Java offers the Windows personal certificate store; the real one comes first where it exists.
        java.security.Security.addProvider(new WindowsKeyStore());
        // The plug-in hands javascript: URLs to the page; none is opened as a connection.
        URL.setURLStreamHandlerFactory(new URLStreamHandlerFactory() {
            public URLStreamHandler createURLStreamHandler(String protocol) {
                return !"javascript".equals(protocol) ? null : new URLStreamHandler() {
                    protected URLConnection openConnection(URL u) throws IOException {
                        throw new IOException("the page runs " + u + "; it is not opened");
                    }
                };
            }
        });
        Object o = Class.forName(args[0]).newInstance();
        Frame frame = new Frame(args[0]);
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                // Closing the window ends the VM at once, so stop and destroy are never called; a
                // browser calls both when the page is left.
                System.exit(0);
            }
        });
        frame.setSize(number(params.get("width"), 640), number(params.get("height"), 480));
        if (o instanceof VBean)
            hostBean((VBean) o, params, frame);
        else
            hostApplet((Applet) o, params, frame);
    }

    private static int number(Object s, int otherwise) {
        try {
            return Integer.parseInt(((String) s).trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    private static void hostApplet(Applet applet, Map params, Frame frame) {
        applet.setStub(new AppletHost(applet, params));
        frame.add(applet);
        frame.setVisible(true);
        applet.init();
        frame.validate();
        applet.start();
        frame.validate();
        System.out.println("host: " + applet.getClass().getName() + " started");
    }

    private static void hostBean(VBean bean, Map params, Frame frame) throws Exception {
        IHandler handler = new IHandler() {
            public void setProperty(Object id, Object value) throws oracle.forms.api.FException {
                super.setProperty(id, value);
                System.out.println("host: to the form: " + id + " = " + value);
            }
        };
        frame.add(bean);
        frame.setVisible(true);
        bean.init(handler);
        System.out.println("host: " + bean.getClass().getName() + " init done");
        for (Iterator it = params.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry e = (Map.Entry) it.next();
            boolean known = bean.setProperty(ID.registerProperty((String) e.getKey()), e.getValue());
            System.out.println("host: setProperty " + e.getKey() + " -> " + known);
        }
        frame.validate();
    }

    /** The URL of the parameter, resolved against the given base (the working folder if null). */
    private URL url(String name, URL base) {
        try {
            String s = (String) params.get(name);
            URL dir = new File("").getAbsoluteFile().toURI().toURL();
            return new URL(base != null ? base : dir, s != null ? s : "");
        } catch (java.net.MalformedURLException e) {
            throw new IllegalArgumentException(name + ": " + e.getMessage());
        }
    }

    // AppletStub

    public boolean isActive() {
        // Always true, even before start has run; in a browser an applet is active only from just
        // before start until just before stop.
        return true;
    }

    public URL getDocumentBase() {
        return url("documentbase", null);
    }

    public URL getCodeBase() {
        return url("codebase", getDocumentBase());
    }

    public String getParameter(String name) {
        for (Iterator it = params.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry e = (Map.Entry) it.next();
            if (((String) e.getKey()).equalsIgnoreCase(name))
                return (String) e.getValue();
        }
        return null;
    }

    public AppletContext getAppletContext() {
        return this;
    }

    public void appletResize(int width, int height) {
        applet.setSize(width, height);
    }

    // AppletContext

    public AudioClip getAudioClip(URL url) {
        return Applet.newAudioClip(url);
    }

    public Image getImage(URL url) {
        return Toolkit.getDefaultToolkit().getImage(url);
    }

    public Applet getApplet(String name) {
        return name != null && name.equalsIgnoreCase(getParameter("name")) ? applet : null;
    }

    public Enumeration getApplets() {
        return Collections.enumeration(Collections.singletonList(applet));
    }

    public void showDocument(URL url) {
        showDocument(url, "_self");
    }

    public void showDocument(URL url, String target) {
        // Nothing is opened or run; the call is only printed. A browser loads the URL into the
        // target frame, or runs the script in the page.
        if ("javascript".equals(url.getProtocol()))
            System.out.println("host: the page runs " + url.toString().substring("javascript:".length()));
        else
            System.out.println("host: show document " + url + " in " + target);
    }

    public void showStatus(String status) {
        // The status goes to standard output; a browser shows it in its status bar.
        System.out.println("host: status: " + status);
    }

    public synchronized void setStream(String key, InputStream stream) {
        if (stream == null)
            streams.remove(key);
        else
            streams.put(key, stream);
    }

    public synchronized InputStream getStream(String key) {
        return (InputStream) streams.get(key);
    }

    public synchronized Iterator getStreamKeys() {
        return new java.util.ArrayList(streams.keySet()).iterator();
    }
}
