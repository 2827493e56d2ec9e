/*
 * Keeps Hashtable containers in the HTTP session, each stored as a session attribute whose name is
 * an encoded form of a caller's key. Callers get a container by key, and an empty one is created
 * and stored on first use unless they ask otherwise. They can also remove it again. Every path
 * passes the key through encodeKey, so the same raw key always reaches the same attribute name.
 */
package oracle.apps.fnd.oam.sdk.srvc.container;

import java.util.Hashtable;

import javax.servlet.ServletConfig;
import javax.servlet.http.HttpSession;

import oracle.apps.fnd.oam.sdk.common.OAMConstants;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.srvc.Service;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.cabo.servlet.Page;

public class ContainerManager implements  Service, OAMConstants
{
  public static final String RCS_ID="$Header: ContainerManager.java 120.0 2005/05/07 10:30:55 appldev noship $";

  private Hashtable m_Containers;

  public static final String SERVICE_NAME = "oracle.apps.fnd.oam.sdk.srvc.container.ContainerManager";
  private static final String clNm = "oaossc.ContainerManager";
  private static final boolean DEBUG = false;


  public ContainerManager()
  {

    m_Containers = new Hashtable();
  }


  public void initialize(ServletConfig config) throws Exception
  {


  }

  public void cleanup()
  {

    m_Containers = null;
  }


  /**
   * Same as the three-argument form with autoStore true, so the first call for a key creates and
   * stores the container.
   */
  public static Hashtable getContainer(HttpSession session, String keyId)
    throws NullPointerException
  {

    return getContainer(session, keyId, true);

  }

  /**
   * Both null checks run before encoding: a null session or key throws NullPointerException with
   * the message NULL_SESSION or NULL_KEY. With autoStore false, a missing container comes back as
   * null and nothing is stored.
   */
  public static Hashtable getContainer(HttpSession session, String keyId, boolean autoStore)
    throws NullPointerException
  {

    String clNmModule = clNm + "getContainer(Sess, " + keyId + ")";
    Hashtable lContainer = null;

    if(session == null)
      throw new NullPointerException("NULL_SESSION");
    if(keyId == null)
      throw new NullPointerException("NULL_KEY");

    String lKey = encodeKey(keyId);

    lContainer = (Hashtable)OAMHandler.getAttribute(session, lKey);

    if(lContainer == null && autoStore)
    {
      Logger.println(clNmModule, "lContainer == null, create New", 0);
      lContainer = new Hashtable();
      // A new container records its own encoded key plus an underscore. For example, keyId "a.b"
      // encodes to "aEb", and the entry "key" holds "aEb_".
      lContainer.put("key", lKey + "_");
      OAMHandler.setAttribute(session, lKey, lContainer);
    }
    return lContainer;
  }

  public static void removeContainer(HttpSession session, String keyId)
    throws NullPointerException
  {

    String clNmModule = clNm + "removeContainer(Sess, " + keyId + ")";
    if(session == null)
      throw new NullPointerException("NULL_SESSION");
    if(keyId == null)
      throw new NullPointerException("NULL_KEY");

    String lKey = encodeKey(keyId);

    // lKey is already encoded, and getContainer encodes it again. This gives the same key, because
    // no replacement character (_ or A to G) is itself replaced. autoStore false keeps the lookup
    // from creating a container only to remove it.
    Hashtable lContainer = ContainerManager.getContainer(session, lKey, false);
    if(lContainer != null)
      OAMHandler.removeAttribute(session, lKey);
    else
      Logger.println(clNmModule, "Unable to remove Container not found: Key:" + lKey, 1);

  }

  /**
   * The Page argument is not used. This behaves like getContainer(session, keyId), so it creates
   * the container when absent.
   */
  public static Hashtable getContainer(HttpSession session, String keyId, Page context)
    throws NullPointerException
  {

    return getContainer(session, keyId);

  }

  /**
   * Maps the characters $ ? % # = . : and space to _ A B C D E F G, one for one. For example,
   * "node 1.x" becomes "nodeG1Ex". A key that is empty or only whitespace gives null.
   */
  private static String encodeKey(String keyId)
  {

    String lKey = null;

    if(keyId != null && keyId.trim().length() > 0)
    {

      lKey = new String(keyId);
      lKey = lKey.replace('$', '_');
      lKey = lKey.replace('?', 'A');
      lKey = lKey.replace('%', 'B');
      lKey = lKey.replace('#', 'C');
      lKey = lKey.replace('=', 'D');
      lKey = lKey.replace('.', 'E');
      lKey = lKey.replace(':', 'F');
      lKey = lKey.replace(' ', 'G');

    }
    return lKey;
  }
}
