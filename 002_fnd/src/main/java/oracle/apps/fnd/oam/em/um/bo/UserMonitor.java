/*
 * Collects details of concurrent-program, Forms and OAF sessions and returns them either as
 * ArrayLists of session transfer objects or as freshly built DOM Documents. Concurrent-program,
 * Forms and top-session lists come from a new UserMonitorDAO built on the caller's AppsContext.
 * OAF sessions are instead found by walking every application pool registered with the BC4J
 * PoolMgr and reading each pooled module's transaction. Each XML method wraps the toXML root of
 * every listed item under one named root element. All members are static and keep no state between
 * calls.
 */
package oracle.apps.fnd.oam.em.um.bo;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Enumeration;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.oam.em.um.dao.UserMonitorDAO;
import oracle.apps.fnd.oam.em.um.to.CPSessionInfo;
import oracle.apps.fnd.oam.em.um.to.FormSessionInfo;
import oracle.apps.fnd.oam.em.um.to.OAFSessionInfo;
import oracle.apps.fnd.oam.em.um.to.SessionInfo;
import oracle.apps.fnd.oam.em.um.to.TopCpuSessionInfo;
import oracle.apps.fnd.oam.em.um.to.TopMemorySessionInfo;
import oracle.apps.fnd.oam.em.um.to.TopSessionInfo;
import oracle.apps.fnd.oam.em.um.to.TopSqlSessionInfo;
import oracle.apps.fnd.oam.em.um.to.TopWaitingSessionInfo;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.jbo.common.ampool.ApplicationPoolImpl;
import oracle.jbo.common.ampool.PoolMgr;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class UserMonitor {
    public static final String RCS_ID=
        "$Header: UserMonitor.java 120.6 2010/07/15 11:26:58 devuser noship $";

    /**
     * The three type IDs become the text of the sessionType element written by
     * getSessionDetailsXML, telling the caller which of the three lookups matched.
     */
    public static final String CP_SESSION_TYPE_ID = "CP";

    public static final String FORM_SESSION_TYPE_ID = "FORM";

    public static final String OAF_SESSION_TYPE_ID = "OAF";


    /**
     * The SQL text is passed to the DAO unchanged; getCPSessionDetailsXML casts every element of
     * the returned list to CPSessionInfo.
     */
    public static ArrayList getCPSessionDetails(AppsContext ctx, String sqlStatement) throws SQLException{
        return new UserMonitorDAO(ctx).getCPSessionDetails(sqlStatement);
    }

    /**
     * With an empty list the result is a document holding only an empty cpSessions root element.
     */
    public static Document getCPSessionDetailsXML(AppsContext ctx, String sqlStatement) throws SQLException, ParserConfigurationException, TransformerConfigurationException, TransformerException {
        ArrayList cpSessionList = getCPSessionDetails(ctx, sqlStatement);
        DocumentBuilderFactory dbf = null;
        DocumentBuilder db = null;
        Document doc = null;
        Element rootElt = null;

        dbf = DocumentBuilderFactory.newInstance();
        db  = dbf.newDocumentBuilder();
        doc = db.newDocument();
        rootElt = doc.createElement("cpSessions");
        CPSessionInfo cpSessionInfo = null;
        for (int i=0; i<cpSessionList.size(); i++) {
            cpSessionInfo = (CPSessionInfo) cpSessionList.get(i);
            // Each toXML call returns its own Document, so its root must be imported (a deep copy,
            // children included) before it can be appended here; DOM refuses to append a node
            // owned by another document.
            rootElt.appendChild(doc.importNode(cpSessionInfo.toXML().getDocumentElement(), true));
        }
        // The root is attached only after it is filled, so the finished document has exactly one
        // top-level element.
        doc.appendChild(rootElt);
        return doc;
    }


  /*
   * Returns an OAFSessionInfo for every pooled OAF session owned by the given user.
   */
    public static ArrayList getOAFSessionDetails(AppsContext ctx, String username) throws SQLException {
        OAApplicationModuleImpl instance = null;
        PoolMgr mgr = PoolMgr.getInstance();
        Enumeration enumer = mgr.getPools();
        ApplicationPoolImpl appPool;
        OADBTransactionImpl jboTxn;
        ArrayList arrayList = new ArrayList();
        OAFSessionInfo oafSessionInfo = null;
        UserMonitorDAO daoObj = new UserMonitorDAO(ctx);

        // Every instance slot of every pool is visited, and nothing stops the scan early, so one
        // user with several pooled modules yields several entries; null slots are skipped.
        while (enumer.hasMoreElements()) {
            appPool = (ApplicationPoolImpl)enumer.nextElement();

              for (int i = 0; i < appPool.getInstanceCount() ; i++) {
                instance = (OAApplicationModuleImpl) appPool.getInstance(i);
                if( instance != null) {
                  try {
                      jboTxn = (OADBTransactionImpl) instance.getOADBTransaction();
                   // Skip instances whose transaction is not an OADBTransactionImpl.
                  } catch (ClassCastException s) {
                      continue;
                  }   // try
                  // The match ignores case, and the name stored is the caller's spelling rather
                  // than the transaction's: asking for "sysadmin" matches "SYSADMIN" and records
                  // "sysadmin".
                  if (username.equalsIgnoreCase(jboTxn.getUserName())) {

                            oafSessionInfo = new OAFSessionInfo();

                            oafSessionInfo.setUserName(username);
                            oafSessionInfo.setAppName(jboTxn.getApplicationName());
                            oafSessionInfo.setResponsibilityName(jboTxn.getResponsibilityName());
                            oafSessionInfo.setOrgID(String.valueOf(jboTxn.getOrgId()));

                            // When the context has no value for this ID the string "-1" is used,
                            // so getFunctionName receives -1; any value present must parse as an
                            // int or Integer.parseInt throws NumberFormatException out of this
                            // method.
                            WebAppsContext idsContext = (WebAppsContext)jboTxn.getAppsContext();
                            // Get the function ID for this session information
                            String functionId = (idsContext.getID(31) != null) ?
                                                idsContext.getID(31) : "-1";
                              // Get the function name from the function ID
                            oafSessionInfo.setFunctionName(daoObj.getFunctionName(Integer.parseInt(functionId),
                                                                      jboTxn.getBaseLanguage()));
                            oafSessionInfo.setAppsSessionID(String.valueOf(jboTxn.getSessionId()));
                            oafSessionInfo.setDbSessionID(jboTxn.getSID());
                            // Here the SID is derived by the DAO from the transaction's database
                            // session ID, whereas getOAFSessionInfo stores the ID its caller
                            // passed in.
                            oafSessionInfo.setSID(daoObj.getSID(oafSessionInfo.getDbSessionID()));
                            oafSessionInfo.setDbProcessID(jboTxn.getPID());
                            // The logon time is kept only as its toString text.
                            oafSessionInfo.setDbLogonTime(jboTxn.getLogonTime().toString());
                            arrayList.add(oafSessionInfo);
                        }   // if
                }   // if ins not null
              } // for loop
        } // while hasMoreElements

        return arrayList;
    }

    /**
     * Each call rescans all pools through getOAFSessionDetails, so the document shows the pools as
     * they are at call time; root element is oafSessions.
     */
    public static Document getOAFSessionDetailsXML(AppsContext ctx, String userName) throws SQLException, ParserConfigurationException {
        ArrayList oafSessionList = getOAFSessionDetails(ctx, userName);
        DocumentBuilderFactory dbf = null;
        DocumentBuilder db = null;
        Document doc = null;
        Element rootElt = null;

        dbf = DocumentBuilderFactory.newInstance();
        db  = dbf.newDocumentBuilder();
        doc = db.newDocument();
        rootElt = doc.createElement("oafSessions");
        OAFSessionInfo oafSessionInfo = null;
        for (int i=0; i<oafSessionList.size(); i++) {
            oafSessionInfo = (OAFSessionInfo) oafSessionList.get(i);
            rootElt.appendChild(doc.importNode(oafSessionInfo.toXML().getDocumentElement(), true));
        }
        doc.appendChild(rootElt);
        return doc;
    }

    /**
     * Unlike the OAF variant, Forms sessions for the user come straight from the DAO.
     */
    public static ArrayList getFormSessionDetails(AppsContext ctx, String userName) throws SQLException{
        return new UserMonitorDAO(ctx).getFormSessionDetails(userName);
    }

    /**
     * Same assembly as the other XML builders, under a formSessions root.
     */
    public static Document getFormSessionDetailsXML(AppsContext ctx, String userName) throws SQLException, ParserConfigurationException {
        ArrayList formSessionList = getFormSessionDetails(ctx, userName);
        DocumentBuilderFactory dbf = null;
        DocumentBuilder db = null;
        Document doc = null;
        Element rootElt = null;

        dbf = DocumentBuilderFactory.newInstance();
        db  = dbf.newDocumentBuilder();
        doc = db.newDocument();
        rootElt = doc.createElement("formSessions");
        FormSessionInfo formSessionInfo = null;
        for (int i=0; i<formSessionList.size(); i++) {
            formSessionInfo = (FormSessionInfo) formSessionList.get(i);
            rootElt.appendChild(doc.importNode(formSessionInfo.toXML().getDocumentElement(), true));
        }
        doc.appendChild(rootElt);
        return doc;
    }


    /**
     * Fills in the user name of each TopSessionInfo in place, using its SID as the session ID for
     * getUserNameFromSessionID and writing "Unknown" when no lookup matches; a null list is left
     * alone. Each element may cost up to three DAO lookups plus a full pool scan, so the work
     * grows with list size times pooled instances.
     */
    private static void populateUserName(ArrayList list, AppsContext ctx)
                throws ParserConfigurationException, SQLException {
        String userName = null;
        TopSessionInfo sessionInfo = null;
        Logger.println("UM_DEBUG: in populateUserInfo UserMonitor.java", 3);

        if (list != null) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                 sessionInfo = (TopSessionInfo) list.get(i);
                 userName = getUserNameFromSessionID(ctx, sessionInfo.getSID());

                 if(userName == null) {
                   userName = "Unknown";
                 }


              sessionInfo.setUserName(userName);
            }
        }
        Logger.println("UM_DEBUG: Done populateUserInfo UserMonitor.java", 3);
    }

  /**
   * The App argument goes to the DAO unchanged; ParserConfigurationException is declared only
   * because populateUserName declares it.
   */
  public static ArrayList getTopSqlSessionDetails(AppsContext ctx, String sqlStatement, String App) throws SQLException,ParserConfigurationException {
    ArrayList topSqlSessionList = new UserMonitorDAO(ctx).getTopSqlSessionDetails(sqlStatement,App);
    populateUserName(topSqlSessionList, ctx);
    return topSqlSessionList;
  }

  /**
   * Names are already filled in by getTopSqlSessionDetails before serializing, so each item's XML
   * carries its user name; root element is topSqlSessions.
   */
  public static Document getTopSqlSessionXML(AppsContext ctx, String sqlStatement, String App) throws SQLException, ParserConfigurationException {
      Logger.println("UM_DEBUG: in getTopSqlSessionXML Usermonitor.java", 3);
      ArrayList topSqlSessionList = getTopSqlSessionDetails(ctx, sqlStatement,App);
      DocumentBuilderFactory dbf = null;
      DocumentBuilder db = null;
      Document doc = null;
      Element rootElt = null;

      dbf = DocumentBuilderFactory.newInstance();
      db  = dbf.newDocumentBuilder();
      doc = db.newDocument();
      rootElt = doc.createElement("topSqlSessions");
      TopSqlSessionInfo topSqlSessionInfo = null;
      for (int i=0; i<topSqlSessionList.size(); i++) {
        topSqlSessionInfo = (TopSqlSessionInfo) topSqlSessionList.get(i);
        rootElt.appendChild(doc.importNode(topSqlSessionInfo.toXML().getDocumentElement(), true));
      }
      doc.appendChild(rootElt);
      Logger.println("UM_DEBUG: Done getTopSqlSessionXML Usermonitor.java", 3);
      return doc;
  }

  /**
   * Same two steps as the top-SQL variant: DAO fetch, then user names filled into the returned
   * objects.
   */
  public static ArrayList getTopCpuSessionDetails(AppsContext ctx, String sqlStatement, String App) throws SQLException,ParserConfigurationException {
    ArrayList topCpuSessionList = new UserMonitorDAO(ctx).getTopCpuSessionDetails(sqlStatement,App);
    populateUserName(topCpuSessionList, ctx);
    return topCpuSessionList;
  }

  /**
   * Serializes the named CPU list under a topCpuSessions root.
   */
  public static Document getTopCpuSessionXML(AppsContext ctx, String sqlStatement, String App) throws SQLException, ParserConfigurationException {
      Logger.println("UM_DEBUG: in getTopCpuSessionXML Usermonitor.java", 3);
      ArrayList topCpuSessionList = getTopCpuSessionDetails(ctx, sqlStatement,App);
      DocumentBuilderFactory dbf = null;
      DocumentBuilder db = null;
      Document doc = null;
      Element rootElt = null;

      dbf = DocumentBuilderFactory.newInstance();
      db  = dbf.newDocumentBuilder();
      doc = db.newDocument();
      rootElt = doc.createElement("topCpuSessions");
      TopCpuSessionInfo topCpuSessionInfo = null;
      for (int i=0; i<topCpuSessionList.size(); i++) {
        topCpuSessionInfo = (TopCpuSessionInfo) topCpuSessionList.get(i);
        rootElt.appendChild(doc.importNode(topCpuSessionInfo.toXML().getDocumentElement(), true));
      }
      doc.appendChild(rootElt);
      Logger.println("UM_DEBUG: Done getTopCpuSessionXML Usermonitor.java", 3);
      return doc;
  }

  /**
   * Unlike the other top-session methods, no App argument is passed to the DAO here.
   */
  public static ArrayList getTopMemorySessionDetails(AppsContext ctx, String sqlStatement) throws SQLException,ParserConfigurationException {
    ArrayList topMemorySessionList = new UserMonitorDAO(ctx).getTopMemorySessionDetails(sqlStatement);
    populateUserName(topMemorySessionList, ctx);
    return topMemorySessionList;
  }

  /**
   * Serializes the named memory list under a topMemorySessions root.
   */
  public static Document getTopMemorySessionXML(AppsContext ctx, String sqlStatement) throws SQLException, ParserConfigurationException {
      Logger.println("UM_DEBUG: in getTopMemorySessionXML Usermonitor.java", 3);
      ArrayList topMemorySessionList = getTopMemorySessionDetails(ctx, sqlStatement);
      DocumentBuilderFactory dbf = null;
      DocumentBuilder db = null;
      Document doc = null;
      Element rootElt = null;

      dbf = DocumentBuilderFactory.newInstance();
      db  = dbf.newDocumentBuilder();
      doc = db.newDocument();
      rootElt = doc.createElement("topMemorySessions");
      TopMemorySessionInfo topMemorySessionInfo = null;
      for (int i=0; i<topMemorySessionList.size(); i++) {
        topMemorySessionInfo = (TopMemorySessionInfo) topMemorySessionList.get(i);
        rootElt.appendChild(doc.importNode(topMemorySessionInfo.toXML().getDocumentElement(), true));
      }
      doc.appendChild(rootElt);
      Logger.println("UM_DEBUG: done getTopMemorySessionXML Usermonitor.java", 3);
      return doc;
  }

  /**
   * DAO fetch with App, then user names filled in, as for the other top lists.
   */
  public static ArrayList getTopWaitingSessionDetails(AppsContext ctx, String sqlStatement, String App) throws SQLException,ParserConfigurationException {
    ArrayList topWaitingSessionList = new UserMonitorDAO(ctx).getTopWaitingSessionDetails(sqlStatement,App);
    populateUserName(topWaitingSessionList, ctx);
    return topWaitingSessionList;
  }

  /**
   * Serializes the named waiting-session list under a topWaitingSessions root.
   */
  public static Document getTopWaitingSessionXML(AppsContext ctx, String sqlStatement, String App) throws SQLException, ParserConfigurationException {
      Logger.println("UM_DEBUG: in getTopWatiningSessio Usermonitor.java", 3);
      ArrayList topWaitingSessionList = getTopWaitingSessionDetails(ctx, sqlStatement,App);
      DocumentBuilderFactory dbf = null;
      DocumentBuilder db = null;
      Document doc = null;
      Element rootElt = null;

      dbf = DocumentBuilderFactory.newInstance();
      db  = dbf.newDocumentBuilder();
      doc = db.newDocument();
      rootElt = doc.createElement("topWaitingSessions");
      TopWaitingSessionInfo topWaitingSessionInfo = null;
      for (int i=0; i<topWaitingSessionList.size(); i++) {
        topWaitingSessionInfo = (TopWaitingSessionInfo) topWaitingSessionList.get(i);
        rootElt.appendChild(doc.importNode(topWaitingSessionInfo.toXML().getDocumentElement(), true));
      }
      doc.appendChild(rootElt);
      Logger.println("UM_DEBUG: exiting getTopWatiningSessio Usermonitor.java", 3);
      return doc;
  }

  /**
   * Looks the ID up as a concurrent-program session, then a Forms session, then an OAF session,
   * and the first non-null result wins, so an ID found by both the CP and Forms lookups is
   * reported as CP. When nothing matches, the document holds only an empty sessionInfo root with
   * no sessionType element.
   */
  public static Document getSessionDetailsXML(AppsContext ctx, String sessionId) throws ParserConfigurationException, SQLException {
    SessionInfo sessionInfo = null;
    UserMonitorDAO dao = new UserMonitorDAO(ctx);

    DocumentBuilderFactory dbf = null;
    DocumentBuilder db = null;
    Document doc = null;
    Element rootElt = null;

    dbf = DocumentBuilderFactory.newInstance();
    db  = dbf.newDocumentBuilder();
    doc = db.newDocument();
    rootElt = doc.createElement("sessionInfo");
    // Starts empty and is only written into the document when one of the lookups succeeds.
    String sessionType = "";


    sessionInfo = dao.getCPSessionInfo(sessionId);
    if (sessionInfo!=null) {
      sessionType = CP_SESSION_TYPE_ID;
    } else {
      sessionInfo = dao.getFormSessionInfo(sessionId);
      if (sessionInfo!=null) {
        sessionType = FORM_SESSION_TYPE_ID;
      } else {
        // The OAF lookup scans every application pool, so it runs last, after the two DAO queries.
        sessionInfo = getOAFSessionInfo(ctx, sessionId);
        if (sessionInfo!=null)
          sessionType = OAF_SESSION_TYPE_ID;
      }
    }

    if (sessionInfo!=null) {
      // The sessionType element is appended before the imported session element, so it is always
      // the first child of sessionInfo when present.
      Element sessionTypeElt = doc.createElement("sessionType");
      sessionTypeElt.appendChild(doc.createTextNode(sessionType));
      rootElt.appendChild(sessionTypeElt);
      rootElt.appendChild(doc.importNode(sessionInfo.toXML().getDocumentElement(), true));
    }

    doc.appendChild(rootElt);
    return doc;
  }

  /**
   * Uses the same CP, Forms, OAF lookup order as getSessionDetailsXML and returns null when none
   * matches, which populateUserName replaces with "Unknown".
   */
  public static String getUserNameFromSessionID (AppsContext ctx, String sessionId) throws ParserConfigurationException, SQLException {
    String userName = null;
    SessionInfo sessionInfo = null;
    UserMonitorDAO dao = new UserMonitorDAO(ctx);

    Logger.println("UM_DEBUG: in getUserNameFromSessionID UserMonitor.java", 3);

    sessionInfo = dao.getCPSessionInfo(sessionId);
    if (sessionInfo == null) {
      sessionInfo = dao.getFormSessionInfo(sessionId);
      if (sessionInfo == null)
        sessionInfo = getOAFSessionInfo(ctx, sessionId);
    }

    if (sessionInfo != null) {
      // The name comes from whichever session object matched, so for OAF it is the transaction's
      // own user name.
      userName = sessionInfo.getUserName();
      Logger.println("UM_DEBUG: user name" + userName, 3);
    }

    Logger.println("UM_DEBUG: Done getUserNameFromSessionID UserMonitor.java", 3);

    return userName;
  }

  /**
   * Finds the first pooled OAF session whose database session matches the
   * AUDSID of the given session ID, or returns null if there is none.
   */
  private static SessionInfo getOAFSessionInfo(AppsContext ctx, String SessionID) throws SQLException {
    Logger.println("UM_DEBUG: in getOAFSessionInfo UserMonitor.java", 3);
    OAApplicationModuleImpl instance = null;
    PoolMgr mgr = PoolMgr.getInstance();
    Enumeration enumer = mgr.getPools();
    ApplicationPoolImpl appPool;
    OADBTransactionImpl jboTxn;
    OAFSessionInfo oafSessionInfo = null;
    UserMonitorDAO daoObj = new UserMonitorDAO(ctx);
    // The caller's session ID is first mapped by the DAO to an AUDSID, and that value, not the
    // session ID itself, is compared with each transaction's SID.
    String audSID = daoObj.getAUDSID(SessionID);
    boolean found = false;

    // The break below leaves only the inner loop over instances; the found flag is what stops the
    // scan of further pools.
    while (enumer.hasMoreElements() && !found) {
      appPool = (ApplicationPoolImpl)enumer.nextElement();

        for (int i = 0; i < appPool.getInstanceCount() ; i++) {
          instance = (OAApplicationModuleImpl)appPool.getInstance(i);
          if( instance != null){
              try {
                  jboTxn = (OADBTransactionImpl) instance.getOADBTransaction();
                   // Skip instances whose transaction is not an OADBTransactionImpl.
              } catch (ClassCastException s) {
                  continue;
              }   // try
              // The comparison ignores case; the first matching instance is kept and later ones in
              // any pool are never examined.
              if (audSID.equalsIgnoreCase(jboTxn.getSID())) {
                  oafSessionInfo = new OAFSessionInfo();
                  oafSessionInfo.setUserName(jboTxn.getUserName());
                  oafSessionInfo.setAppName(jboTxn.getApplicationName());
                  oafSessionInfo.setResponsibilityName(jboTxn.getResponsibilityName());
                  oafSessionInfo.setOrgID(String.valueOf(jboTxn.getOrgId()));

                  WebAppsContext idsContext = (WebAppsContext)jboTxn.getAppsContext();
                  // Get the function ID for this session information
                  String functionId = (idsContext.getID(31) != null) ?
                                       idsContext.getID(31) : "-1";
                  // Get the function name from the function ID
                  oafSessionInfo.setFunctionName(daoObj.getFunctionName(Integer.parseInt(functionId),
                                                                        jboTxn.getBaseLanguage()));
                  oafSessionInfo.setAppsSessionID(String.valueOf(jboTxn.getSessionId()));
                  oafSessionInfo.setDbSessionID(jboTxn.getSID());
                  // The SID recorded is the caller's argument, while dbSessionID holds the
                  // transaction's SID that matched the AUDSID.
                  oafSessionInfo.setSID(SessionID);
                  oafSessionInfo.setDbProcessID(jboTxn.getPID());
                  oafSessionInfo.setDbLogonTime(jboTxn.getLogonTime().toString());
                  found = true;
                  break;
              }   // if
          }   // if ins not null
        } // for loop
    } // while hasMoreElements
    Logger.println("UM_DEBUG: Done getOAFSessionInfo UserMonitor.java", 3);
    // Null unless a matching instance was found, which lets the callers move on or report no
    // session.
    return oafSessionInfo;
  }
}
