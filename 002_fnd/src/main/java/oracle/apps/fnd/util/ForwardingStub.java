package oracle.apps.fnd.util;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.net.URL;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;

/**
 * This class implements AppletStub and forwards calls to a base Applet or AppletStub.
 * Parameters set with setParameter() take precedence over those of the base.
 *
 * @see Applet
 * @see AppletStub     
 */
public class ForwardingStub implements AppletStub
{
  public static final String RCS_ID = "$Header: ForwardingStub.java 120.0 2005/05/07 11:19:52 appldev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.util");

  /**
   * Base Applet to forward to
   */
  private Applet m_baseApplet;

  /**
   * Collection of parameters to be placed in AppletStub, keyed by name
   */
  private Hashtable m_params;

  /**
   * Base AppletStub to forward to
   */
  private AppletStub m_baseAppletStub;

  /**
   * Constructs a new stub around the provided AppletStub
   *
   * @param baseAppletStub AppletStub to wrap
   *
   */
  public ForwardingStub(final AppletStub baseAppletStub)
  {
    // Only one base is set per instance. Every forwarding method uses the Applet when it is
    // non-null, and the stub otherwise.
    m_baseAppletStub = baseAppletStub;
    m_params = new Hashtable();
  }

   /**
   * Constructs a new stub around the provided Applet
   *
   * @param baseApplet Applet to wrap
   *
   */
  public ForwardingStub(final Applet baseApplet)
  {
    m_baseApplet = baseApplet;
    m_params = new Hashtable();
  }

  /**
   * Clears and resets all parameters.
   *
   */
  public synchronized void clearParameters()
  {
    // After clearing, every lookup falls through to the base.
    m_params.clear();
  }

  /**
   * Set a specific parameter name-value
   *
   * @param name the parameter name
   * @param value the parameter value
   *
   */
  public synchronized void setParameter(String name, String value)
  {
    // Null names are ignored, since Hashtable rejects null keys.
    if (name == null)
    {
      return;
    }

    // if the entry is already in the table, remove the previous one
    if ( m_params.containsKey(name) )
    {
      m_params.remove(name);
    }
    // Hashtable rejects null values, so null is stored as "". That "" still overrides the base,
    // because only a missing entry falls through to it.
    String realValue = ( value == null) ? "" : value;
    m_params.put(name, realValue);
  }

  /**
   * Does nothing.
   *
   * @param width int
   * @param height int
   */
  @Override
  public void appletResize(int width, int height) {}

  /**
   * @return the AppletContext that this stub is operating within
   */
  @Override
  public AppletContext getAppletContext()
  {
    // A non-null base Applet always takes precedence over the base stub here and in the methods
    // below.
    if ( m_baseApplet != null)
    {
      return getBaseApplet().getAppletContext();
    }
    else
    {
      return getBaseAppletStub().getAppletContext();
    }
  }

  /**
   * @return the URL of the base path where classes for this applet can be found
   */
  @Override
  public URL getCodeBase()
  {
    if ( m_baseApplet != null)
    {
      return getBaseApplet().getCodeBase();
    }
    else
    {
      return getBaseAppletStub().getCodeBase();
    }
  }

  /**
   * @return the URL of the base path where documents (html pages and images)
   *         can be found
   */
  @Override
  public URL getDocumentBase()
  {
    if (m_baseApplet != null)
    {
      return getBaseApplet().getDocumentBase();
    }
    else
    {
      return getBaseAppletStub().getDocumentBase();
    }
  }

  /**
   * @param name the parameter name
   * @return the parameter value corresponding to that name
   */
  @Override
  public String getParameter(String name)
  {

    // A local entry takes precedence. The base is asked only when no local value exists. Hashtable
    // is itself synchronized, so this read needs no lock of its own.
    String value = (String)m_params.get(name);

    if (value == null)
    {
      if ( m_baseApplet != null)
      {
        value = getBaseApplet().getParameter(name);
      }
      else
      {
        value =getBaseAppletStub().getParameter(name);
      }
    }

    return value;
  }

  /**
   * @return whether the base applet is active
   */
  @Override
  public boolean isActive()
  {
    if ( m_baseApplet != null)
    {
      return getBaseApplet().isActive();
    }
    else
    {
      return getBaseAppletStub().isActive();
    }
  }

  /**
   * Returns Base AppletStub. This can return null. 
   */
  private AppletStub getBaseAppletStub()
  {
    return m_baseAppletStub;
  }
  

  /**
   * Returns Base Applet. This can return null.   
   */
  private Applet getBaseApplet()
  {
    return m_baseApplet;
  }

}
