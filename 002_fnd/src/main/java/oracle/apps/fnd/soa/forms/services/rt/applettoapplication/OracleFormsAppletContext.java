/*
 * Single process-wide AppletContext that stands in for a browser for forms applets. Applets
 * register by name, look each other up, and share named input streams, while image and audio
 * loading is handed to AWT and the Applet class. The applet and stream maps are guarded by the
 * instance lock. The enumeration and the key iterator are built from copies, so they can be walked
 * while other threads change the maps.
 */
package oracle.apps.fnd.soa.forms.services.rt.applettoapplication;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AudioClip;

import java.awt.Image;
import java.awt.Toolkit;

import java.io.IOException;
import java.io.InputStream;

import java.net.URL;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

/**
 * The applet context shared by all forms applets this process launches (one instance, see
 * instance()): it knows the applets by name, loads images, and keeps the streams applets share.
 * Documents are not shown, as there is no browser; status messages go to standard output.
 */
public class OracleFormsAppletContext implements AppletContext
{
  private static final OracleFormsAppletContext sInstance = new OracleFormsAppletContext();

  /**
   * A linked map, so getApplets lists applets in the order their names were first registered.
   */
  private final Map mApplets = new LinkedHashMap();
  private final Map mStreams = new HashMap();

  private OracleFormsAppletContext()
  {
  }

  public static OracleFormsAppletContext instance()
  {
    return sInstance;
  }

  /**
   * Registers the applet under the name, replacing an applet registered under it before.
   */
  public synchronized void addApplet(Applet applet, String name)
  {
    mApplets.put(name, applet);
  }

  public synchronized void removeApplet(String name)
  {
    mApplets.remove(name);
  }

  public synchronized Applet getApplet(String name)
  {
    return (Applet)mApplets.get(name);
  }

  public synchronized Enumeration<Applet> getApplets()
  {
    Vector<Applet> v = new Vector<Applet>();
    for (Iterator it = mApplets.values().iterator(); it.hasNext(); )
      v.addElement((Applet)it.next());
    return v.elements();
  }

  public AudioClip getAudioClip(URL url)
  {
    return Applet.newAudioClip(url);
  }

  public Image getImage(URL url)
  {
    return Toolkit.getDefaultToolkit().getImage(url);
  }

  public void showDocument(URL url)
  {
    // With no browser, a document request only becomes a status line.
    showStatus("Document requested: " + url);
  }

  public void showDocument(URL url, String target)
  {
    showStatus("Document requested: " + url + " (" + target + ")");
  }

  public void showStatus(String status)
  {
    System.out.println(status);
  }

  public synchronized void setStream(String key, InputStream stream)
    throws IOException
  {
    // A null stream removes the key. Otherwise the given stream is stored as is and is never
    // closed here.
    if (stream == null)
      mStreams.remove(key);
    else
      mStreams.put(key, stream);
  }

  public synchronized InputStream getStream(String key)
  {
    return (InputStream)mStreams.get(key);
  }

  public synchronized Iterator<String> getStreamKeys()
  {
    // The keys are copied into a Vector under the lock, so the iterator does not fail when streams
    // are added later.
    return new Vector<String>(mStreams.keySet()).iterator();
  }
}
