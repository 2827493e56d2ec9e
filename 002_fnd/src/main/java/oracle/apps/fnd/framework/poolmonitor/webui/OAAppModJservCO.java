/*
 * Lists every HTTP session the servlet container reports through the session context and hands
 * them to the application module as rows. processRequest first calls the superclass. It then fills
 * a list through populateJservSession, where each session becomes a three-string array: id,
 * creation time and last access time. Finally it calls initJservSessionVO on the page's AM by
 * name. getRequest supplies the servlet request that the session context is read from.
 */
package oracle.apps.fnd.framework.poolmonitor.webui;

import com.sun.java.util.collections.ArrayList;

import java.io.Serializable;
import java.util.Date;
import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionContext;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public class OAAppModJservCO extends OAAppModCommonCO
{

  public static final String RCS_ID =
    "$Header: OAAppModJservCO.java 120.1 2005/06/05 20:09:45 relbuild noship $";
  /**
   * Evaluating this constant calls recordClassVersion during class initialization, so the header
   * is registered as soon as the class loads.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  public OAAppModJservCO()
  {
  }


  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // This is only the initial capacity; the list grows past 50 sessions as needed.
    final int defaultArraySize = 50;
    // The runtime class of this list is passed as the parameter type when initJservSessionVO is
    // invoked by name.
    ArrayList rowDataArrayList = new ArrayList(defaultArraySize);

    // Populate the data in ArrayList
    populateJservSession(pageContext, rowDataArrayList);

    //Get the am associated with webBean
    OAApplicationModule oaAM = pageContext.getApplicationModule(webBean);

    //Calling AM so that it can create VO rows for the set of data stored
    //in rowDataArrayList

    oaAM.invokeMethod("initJservSessionVO", new Serializable[]{
                      rowDataArrayList}, new Class[]{rowDataArrayList.getClass()});

  }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
  }

  public void populateJservSession(OAPageContext pageContext,
                                   ArrayList rowDataArrayList)
  {
    HttpServletRequest request = this.getRequest(pageContext);
    // getSession(true) creates a session if the request has none, so reqSession is never null
    // here.
    HttpSession reqSession = request.getSession(true);
    HttpSessionContext sessCt = reqSession.getSessionContext();
    Enumeration enum1 = sessCt.getIds();
    HttpSession sess = null;
    String id = null;
    // Data Structure will be an array of length 3
    // ID, Creation Time, Last Access Time
    String[] data = null;
    final int noOfParams = 3;
    // If there are no ids, nothing is added and the AM receives an empty list.
    while (enum1.hasMoreElements())
    {
      id = (String)enum1.nextElement();
      sess = sessCt.getSession(id);
      // Each session needs a fresh array because the list keeps the reference; reusing one array
      // would make every row show the last session.
      data = new String[noOfParams];
      data[0] = sess.getId(); // session id
      // Session times are epoch milliseconds, rendered by Date.toString in the JVM's default time
      // zone.
      data[1] = (new Date(sess.getCreationTime())).toString(); //creation time
      data[2] = (new Date(sess.getLastAccessedTime())).toString();
      //last accessed time
      rowDataArrayList.add(data);
    }
  }

  protected HttpServletRequest getRequest(OAPageContext pageContext)
  {
    // The raw request is read as the "HttpServletRequest" value of the page context's
    // "_SessionParameters" named data object.
    final String sessionConn = "_SessionParameters";
    return (HttpServletRequest)pageContext.
                                getNamedDataObject(sessionConn).
      selectValue(null, "HttpServletRequest");
  }
}
