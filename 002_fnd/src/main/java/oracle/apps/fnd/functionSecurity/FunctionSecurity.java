/*
 * Uses an application context's JDBC connection and session environment to answer
 * function-security questions. It builds localized menu trees, tests whether a function is
 * granted, lists accessible functions and a user's usable responsibilities, and produces links or
 * URLs that run a function. Construction reads the user, responsibility, application, security
 * group and language from the environment and loads the matching objects. Most methods pass these
 * objects to short-lived Navigation or Authorization helpers. Responsibility lists go through a
 * node trust-level check and, in proxy sessions, a proxy check backed by SQL results that are
 * cached per instance.
 */
package oracle.apps.fnd.functionSecurity;

import java.io.PrintStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.Guest;
import oracle.apps.fnd.common.Languages;
import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.jdbc.OraclePreparedStatement;

public class FunctionSecurity
{
  public static final String RCS_ID = "$Header: FunctionSecurity.java 120.8.12020000.17 2020/02/19 10:02:54 devuser ship $";
  /**
   * Evaluated once during class initialization, passing the header string and package name to
   * VersionInfo.recordClassVersion; the field keeps the returned flag.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.functionSecurity" );
  /**
   * Returns the id, application id and security group id of each FND_RESP role that is a direct
   * super role of the role bound to :1, minus any role that is also a super role of the global
   * exclusion role. The application short name is the text between the first and second '|' of the
   * role name, and the security group key is everything after the third '|'. In both, '%col'
   * becomes ':'. For a name a|b|c|d, these give b and d.
   */
  private static final String GET_PROXY_USER_ALLOWED_RESPS_SQL =
          "select orig_system_id resp_Id, " +
        "        (SELECT application_id " +
        "         FROM fnd_application " +
        "         WHERE application_short_name = /* Val between 1 st and 2 nd separator */ " +
        "           replace ( substr ( WLR.NAME , INSTR ( WLR.NAME , '|' , 1 , 1 ) +1 , " +
        "                    ( INSTR ( WLR.NAME , '|' , 1 , 2 ) " +
        "                    - INSTR ( WLR.NAME , '|' , 1 , 1 ) -1 ) ) , '%col' , ':' ) ) resp_appl_id, " +
        "        (SELECT security_group_id " +
        "         FROM fnd_security_groups " +
        "         WHERE security_group_key = /* Val after 3rd separator */ " +
        "            replace ( substr ( WLR.NAME , INSTR ( WLR.NAME , '|' , 1 , 3 ) +1 " +
        "                    ) , '%col' , ':' ) ) security_group_id " +
        "from wf_local_roles wlr " +
        "where wlr.orig_system='FND_RESP' and wlr.name in " +
        "(select super_name from wf_role_hierarchies where sub_name=:1 and enabled_flag='Y' " +
        "minus select super_name from wf_role_hierarchies " +
        "where sub_name='UMX|UMX_GLOBAL_PROXY_EXCLUSION_ROLE' and enabled_flag='Y' ) ";


  /**
   * Uses the same column derivation as the allowed-responsibilities query, but returns only the
   * FND_RESP roles directly above the global exclusion role; it has no bind variables.
   */
  private static final String GET_ALL_PROXY_DISALLOWED_RESPS_SQL =
        "select orig_system_id resp_Id, " +
        "        (SELECT application_id " +
        "         FROM fnd_application " +
        "         WHERE application_short_name = /* Val between 1 st and 2 nd separator */ " +
        "            replace ( substr ( WLR.NAME , INSTR ( WLR.NAME , '|' , 1 , 1 ) +1 , " +
        "                    ( INSTR ( WLR.NAME , '|' , 1 , 2 ) " +
        "                    - INSTR ( WLR.NAME , '|' , 1 , 1 ) -1 ) ) , '%col' , ':' ) ) resp_appl_id, " +
        "        (SELECT security_group_id " +
        "         FROM fnd_security_groups " +
        "         WHERE security_group_key = /* Val after 3rd separator */ " +
        "            replace ( substr ( WLR.NAME , INSTR ( WLR.NAME , '|' , 1 , 3 ) +1 " +
        "                    ) , '%col' , ':' ) ) security_group_id " +
        "from wf_local_roles wlr " +
        "where wlr.orig_system='FND_RESP' and wlr.name in " +
        "( select super_name from wf_role_hierarchies " +
        "where sub_name='UMX|UMX_GLOBAL_PROXY_EXCLUSION_ROLE' and enabled_flag='Y' ) ";


  /**
   * Binds :1 to a user id and :2 to a grant instance key, and builds one
   * 'UMX|UMX_PROXY_'||GRANT_GUID name per matching FND_PROXY_USER_ACCESS grant. The outer join
   * sets isALLCase to 'Y' in two cases: no role with that name exists, or the role starts in the
   * future or has expired. For an active role, the inner select returns no row, so nvl turns the
   * result into 'N'.
   */
  private static final String GET_PROXY_RELN_ROLE_NAME_SQL =
        " select proxyRole.RelnName, " +
        "nvl(decode(WLR.NAME, " +
        "                                NULL, 'Y', " +
        "                                (select 'Y' from dual where WLR.START_DATE > sysdate or nvl(WLR.expiration_date, sysdate + 1) <= sysdate ) " +
        "                                ), 'N') isALLCase " +
        " from WF_LOCAL_ROLES WLR, " +
        "    ( select 'UMX|UMX_PROXY_'||GRANT_GUID RelnName " +
        "      from fnd_grants " +
        "      where GRANTEE_KEY in (select user_name from fnd_user " +
        "                            where user_id = :1) " +
        "      and GRANTEE_TYPE='USER' " +
        "      and OBJECT_ID in (select object_id from fnd_objects " +
        "                        where obj_name = 'FND_USER') " +
        "      and INSTANCE_PK1_VALUE=:2 " +
        "      and MENU_ID in (select menu_id from fnd_menus " +
        "                      where menu_name='FND_PROXY_USER_ACCESS') " +
        "    ) proxyRole " +
        " where WLR.NAME (+) = proxyRole.RelnName " ;


  /**
   * Caches the proxy relation role name, or "ALL", once isProxyResp first computes it; null means
   * it has not been computed or nothing matched.
   */
  private String m_proxyRelnRoleName = null;

 /**
  * Keys are "respID:respApplID:secGrpID" strings, loaded lazily for the non-ALL proxy case; an
  * empty table means it has not been loaded yet.
  */
 private Hashtable m_proxyRespsTable = new Hashtable();

 /**
  * Uses the same key format as the proxy table, holding globally excluded responsibilities for the
  * ALL proxy case and loaded on first need.
  */
 private Hashtable m_globalRespsTable = new Hashtable();

  /**
   * Static and not final, so a change here affects the default depth of every instance; the
   * Integer is unboxed to 20.
   */
  static int DEFAULT_MAX_MENU_TREE_DEPTH = new Integer(20);

  private Connection m_conn;
  private AppsContext m_ctx;
  private AppsLog m_log;

  private String m_language;
  private int m_languageIndex;
  private int m_languageCount;
  private String m_appsMaintenanceMode;

  private long m_userID;
  private long m_respID;
  private long m_respApplID;
  private long m_secGrpID;
  
  private User m_user;
  private Resp m_resp;
  private SecurityGroup m_secGrp;
  private long m_orgID;
  /**
   * Stays true until the forms launcher script is generated once, so getRunFunctionLink appends
   * that script to the first FORM link only.
   */
  private boolean m_needFormsLauncherSetup;

  /**
   * Opening half of the launcher script. It looks up an element with id formsLauncher; failing
   * that, it takes the first element named formsLauncher and gives it that id; failing that, it
   * creates an iframe and appends it to the body. The script ends inside the src attribute string,
   * so a URL must follow.
   */
  static final String script_p1="<script>\n"
    +"  var f = document.getElementById('formsLauncher');\n"
    +"   if (!f )\n"
    +"   {\n"
    +"         var allFrames = document.getElementsByName('formsLauncher');\n"
    +"         if ( allFrames !=null && allFrames.length != 0 ) {\n"
    +"              f= allFrames[0];\n"
    +"              f.id ='formsLauncher';\n"
    +"          } \n"
    +" } \n"
    +" f = document.getElementById('formsLauncher');\n"
    +"  if (!f )\n"
    +"   {\n"
    +"      f = document.createElement('iframe');\n"
    +"      f.setAttribute('id','formsLauncher');\n"
    +"      document.body.appendChild(f);\n"
    +"   } \n"
    +" f.setAttribute('src',\"";
  /**
   * Closing half of the launcher script. It ends the src string, shrinks the frame to 5px and
   * hides it once loaded, then defines launchForm(url). For one fixed navigator.appName,
   * launchForm opens a new window. Otherwise it shows the frame and loads url plus
   * "&formsLink=yes", and opens a new window only when the frame has neither a location nor a
   * document.
   */
  static final String script_p2="\");\n"
    +"      f.setAttribute('title','');\n"
    +"      f.setAttribute('height','5px');\n"
    +"      f.setAttribute('width','5px');\n"
    +"      f.setAttribute('scrolling','no');\n"
    +"      f.setAttribute('frameborder','no');\n"
    +"      var h =function(){\n"
    +"                try { if ( f.style.visibility!=undefined )\n"
    +"                {\n"
    +"                      f.style.visibility =\"invisible\";\n"
    +"                }} catch (err){};\n"
    +"                try { if (f.style.display!=undefined) {\n"
    +"                      f.style.display =\"none\";\n"
    +"                }} catch (err2){};\n"
    +"      };\n"
    +"      if(f.attachEvent) {  f.attachEvent('onload',h);   }\n"
    +"      else {\n"
    +"          f.addEventListener('load',h,false);\n"
    +"      }\n"
    +"      f.style.display='none';\n"
    +"\n"
    +"      function launchForm(url)\n"
    +"      {\n"
    +"        if (navigator.appName==\"Netscape\" )\n"
    +"        {\n"
    +"              open(url, \"newWindow\");\n"
    +"         } else {\n"
    +"              var f = document.getElementById(\"formsLauncher\");\n"
    +"              if(f != null )\n"
    +"              {\n"
    +"                if ( f.style.visibility!=undefined )\n"
    +"                {\n"
    +"                      f.style.visibility =\"visible\";\n"
    +"                }\n"
    +"                if (f.style.display!=undefined) {\n"
    +"                      f.style.display =\"inline\";\n"
    +"                }\n"
    +"             }\n"
    +"             if (f.location!=null)\n"
    +"             {\n"
    +"                  f.location.replace(url+\"&formsLink=yes\");\n"
    +"             }\n"
    +"             else if (f.document!=null )\n"
    +"             {\n"
    +"                 f.src=url+\"&formsLink=yes\";\n"
    +"             }\n"
    +"             else {\n"
    +"                  open(url, \"newWindow\");\n"
    +"             }\n"
    +"         }\n"
    +"      };\n"
    +"\n"
    +"</script>\n";

public FunctionSecurity(WebAppsContext ctx)
{
  init(ctx);
}

public FunctionSecurity(AppsContext ctx)
{
  init(ctx);
}

public Node getRespTree()
{
  return getRespTree(null);
}

/**
 * Returns null when the session has no responsibility or its menu cannot be loaded; otherwise
 * builds the tree from that menu with the session context.
 */
public Node getRespTree(DataContext d)
{
  if( m_resp == null)
    return null;

  Menu menu = Menu.getMenu(m_resp.getMenuID(), m_languageCount, m_conn, m_ctx);
  if(menu == null)
    return null;

  return getMenuTree(menu, d);
}

public Node getMenuTree(Menu menu)
{
  return getMenuTree(menu, null);
}

public Node getMenuTree(Menu menu, DataContext d)
{
  if(isNull(menu))
    return null;

  // A new Navigation is built on each call from the cached session values, so these trees use the
  // session's user, responsibility and org, not those of any other caller.
  Navigation nav = new Navigation(m_user, m_resp, m_secGrp, m_orgID, d, m_language, m_languageIndex, m_languageCount, m_conn, m_ctx, m_log, m_appsMaintenanceMode);
  return nav.getMenuTree(menu, m_resp, DEFAULT_MAX_MENU_TREE_DEPTH);
}

public Node getMenuTree(Menu menu, User user, Resp resp, SecurityGroup secGrp)
{
  return getMenuTree(menu, user, resp, secGrp, DEFAULT_MAX_MENU_TREE_DEPTH);
}

public Node getMenuTree(Menu menu, User user, Resp resp, SecurityGroup secGrp, int maxDepth)
{
  if(isNull(menu))
    return null;

  // Loads the org id from the ORG_ID profile at this responsibility's level, not the session's
  // cached org id.
  long orgID = getSpecificOrgID(resp);

  Navigation nav = new Navigation(user, resp, secGrp, orgID, null, m_language, m_languageIndex, m_languageCount, m_conn, m_ctx, m_log, m_appsMaintenanceMode);
  return nav.getMenuTree(menu, resp, maxDepth);
}

/**
 * Looks only at direct entries of the parent menu. Function entries and submenus excluded by the
 * responsibility are skipped. The method returns true at the first submenu whose loaded Node has a
 * non-null prompt, and false if either argument is null.
 */
public boolean hasDisplayableSubMenu(Menu parentMenu, Resp resp) {
  if(isNull(parentMenu) || isNull(resp))
    return false;

  MenuEntry[] entries = parentMenu.getMenuEntryArray();

  for(int i=0; i<entries.length; i++) {
    MenuEntry entry = entries[i];

    if(entry.isMenu()) {
      if(resp.isMenuExcluded(entry.getSubMenuID()))
        continue;

      Node node = Node.getNode(entry, m_language, m_languageIndex, m_languageCount, m_conn, m_ctx);
      if(node != null)
        if(node.getPrompt() != null)
          return true;
    }
  }

  return false;
}

public boolean testFunction(Function function)
{
  return testFunction(function, null);
}

public boolean testFunction(Function function, DataContext d)
{
  if(isNull(function))
    return false;

  // Authorization gets the session's cached user, responsibility, security group and org together
  // with the optional data context.
  Authorization auth = new Authorization(m_user, m_resp, m_secGrp, m_orgID, d, m_languageCount, m_conn, m_ctx, m_log, m_appsMaintenanceMode);
  return auth.testFunction(function);
}

public boolean testFunction(Function function, User user, Resp resp, SecurityGroup secGrp)
{
  if(isNull(function))
    return false;

  long orgID = getSpecificOrgID(resp);

  Authorization auth = new Authorization(user, resp, secGrp, orgID, null, m_languageCount, m_conn, m_ctx, m_log, m_appsMaintenanceMode);
  return auth.testFunction(function);
}

/**
 * Checks the function under each usable responsibility in the sorted order from getUserResps and
 * returns true at the first grant. With no responsibilities, it makes one check with a null
 * responsibility and org -1.
 */
public boolean testFunctionForUserResps(Function function, User user, DataContext d)
{
  if(isNull(function) || isNull(user))
    return false;

  Resp[] resps = getUserResps(user, m_ctx);
  if(resps.length == 0) 
  {
    Authorization auth  = new Authorization(user, null, m_secGrp, -1, null, m_languageCount, m_conn, m_ctx, m_log, m_appsMaintenanceMode);
    if(auth.testFunction(function)) 
    {
      return true;
    }
  } 
  else 
  {
    for(int i=0; i<resps.length; i++)
    {
      Resp resp = resps[i];
    
      long orgID = getSpecificOrgID(resp);
      Authorization auth  = new Authorization(user, resp, m_secGrp, orgID, null, m_languageCount, m_conn, m_ctx, m_log, m_appsMaintenanceMode);
      if(auth.testFunction(function)) 
      {
        return true;
      }
    }
  }

  return false;
}

/**
 * Always checks as the GUEST user; if no such user is found, the result is false before any
 * authorization runs.
 */
public boolean testFunctionGuest(Function function, Resp resp, SecurityGroup secGrp)
{
  User user = getUser("GUEST");

  if(isNull(function) || isNull(user))
    return false;
  
  long orgID = getSpecificOrgID(resp);

  Authorization auth  = new Authorization(user, resp, secGrp, orgID, null, m_languageCount, m_conn, m_ctx, m_log, m_appsMaintenanceMode);
  return auth.testFunctionGuest(function);
}

/**
 * A null user defaults to the session user's name, and a null security object defaults to
 * "GLOBAL"; the five key values are passed through unchanged.
 */
public DataContext getDataContext(String user, String securityObject, String pk1, String pk2, String pk3, String pk4, String pk5)
{
  if(user == null)
    user = m_user.getUserName();
  if(securityObject == null)
    securityObject = "GLOBAL";
  return new DataContext(user, securityObject, pk1, pk2, pk3, pk4, pk5);
}

public User getUser()
{
  return m_user;
}

public User getUser(long userID)
{
  return User.getUser(userID, m_conn, m_ctx);
}

public User getUser(String userName)
{
  if(isNull(userName))
    return null;
  // The name is uppercased before lookup, so "sysadmin" and "SYSADMIN" find the same user.
  return User.getUser(userName.toUpperCase(), m_conn, m_ctx);
}

public Resp[] getUserResps(User user)
{
  return getUserResps(user, m_ctx);
}

/**
 * Keeps only responsibility assignments that are active, pass checkRespTrustLevel and pass
 * isProxyResp, and whose loaded Resp is also active. Returns null when the user or the user's
 * assignment array is null, and otherwise an array that may be empty.
 */
public Resp[] getUserResps(User user, AppsContext ctx)
{
  if(isNull(user))
    return null;

  UserResp[] userResps = user.getUserRespArray(ctx);
  if(userResps == null)
    return null;

  Vector v = new Vector(userResps.length);

  for(int i=0; i< userResps.length; i++)
  {
    UserResp uResp = userResps[i];

    long respID = uResp.getRespID();
    long respApplID = uResp.getRespApplID();
    long secGrpID = uResp.getSecurityGroupID();
    
    if(uResp.isActive() && checkRespTrustLevel(respID, respApplID) 
       && isProxyResp(respID, respApplID, secGrpID)) 
    {
      Resp resp = getResp(respID, respApplID);
      if(resp!=null && resp.isActive())
      {
        boolean secGroupsEnabled = resp.isEnabledSecurityGroups();
     
        // An assignment is kept if the responsibility has security groups enabled, or if its
        // security group id is 0. For example, a responsibility with security groups disabled that
        // is assigned with group 3 is dropped, while the same assignment with group 0 is kept
        // without a security group being set.
        if(secGroupsEnabled || (secGrpID == 0))
        {
          if(secGroupsEnabled)
            resp.setSecurityGroup(getSecurityGroup(secGrpID));
          
          v.addElement(resp);
        }
      }
    }
  }

  Resp[] respArray = new Resp[v.size()];
  v.copyInto(respArray);

  /* sort responsibilities by name, ignoring case
  */

  String[] respNames = new String[respArray.length];

  // Sort keys are lowercased copies of the names, which makes the order ignore case.
  for(int i=0; i<respArray.length; i++)
  {

    respNames[i] = respArray[i].getRespName();
 
    if(respNames[i] != null) 
      respNames[i] = respNames[i].toLowerCase();
  }

  // Each pair is compared once, and elements are swapped whenever the earlier name sorts after the
  // later one, giving an ascending order by lowercase name. Any comparison with a null name is
  // skipped, so entries with null names never move because of that pair.
  for(int i=0; i<respArray.length; i++)
  {
    for(int j=i+1; j<respArray.length; j++)
    {
      if( !(respNames[i] == null || respNames[j] == null ) && ( respNames[i].compareTo(respNames[j]) > 0 ) )
      {
         Resp tempResp = respArray[i]; 
         respArray[i] = respArray[j];
         respArray[j] = tempResp;

         String tempName = respNames[i];
         respNames[i] = respNames[j];
         respNames[j] = tempName;
      }
    }
  }

  return respArray;
}

/**
 * Returns a new array with the role names, so the caller can change it without touching the array
 * held by the User.
 */
public String[] getUserRoles(User user)
{
  if(isNull(user))
    return null;
  String[] roleArray = user.getRoleNameArray();
  String[] resArray = new String[roleArray.length];
  System.arraycopy(roleArray, 0, resArray, 0, resArray.length);
  return resArray;
}

public Resp getResp()
{
  return m_resp;
}

public Resp getResp(long respID, long respApplID)
{
  Resp resp = Resp.getResp(respID, respApplID, m_languageCount, m_conn, m_ctx);
  if(resp == null)
    return null;
  // Passes this object's display language, language index and connection to clone, and returns
  // clone's result instead of the object from Resp.getResp.
  return resp.clone(m_language, m_languageIndex, m_conn);
}

public Resp getResp(String respKey, String respApplName)
{
  if(isNull(respKey))
    return null;
  if(isNull(respApplName))
    return null;
  // Both the key and the application name are uppercased before lookup.
  Resp resp = Resp.getResp(respKey.toUpperCase(), respApplName.toUpperCase(), m_languageCount, m_conn, m_ctx);
  if(resp == null)
    return null;
  return resp.clone(m_language, m_languageIndex, m_conn);
}

public SecurityGroup getSecurityGroup()
{
  return m_secGrp;
}

public SecurityGroup getSecurityGroup(long secGrpID)
{
  SecurityGroup secGrp = SecurityGroup.getSecurityGroup(secGrpID, m_languageCount, m_conn, m_ctx);
  if(secGrp == null)
    return null;
  return secGrp.clone(m_language, m_languageIndex, m_conn);
}

public SecurityGroup getSecurityGroup(String secGrpKey)
{
  if(isNull(secGrpKey))
    return null;
  SecurityGroup secGrp = SecurityGroup.getSecurityGroup(secGrpKey, m_languageCount, m_conn, m_ctx);
  if(secGrp == null)
    return null;
  return secGrp.clone(m_language, m_languageIndex, m_conn);
}

public Menu getMenu(long menuID)
{
  Menu menu = Menu.getMenu(menuID, m_languageCount, m_conn, m_ctx);
  if(menu == null)
    return null;
  return menu.clone(m_language, m_languageIndex, m_conn);
}

public Menu getMenu(String menuKey)
{
  if(isNull(menuKey))
    return null;
  Menu menu = Menu.getMenu(menuKey.toUpperCase(), m_languageCount, m_conn, m_ctx);
  if(menu == null)
    return null;
  return menu.clone(m_language, m_languageIndex, m_conn);
}

public Function getFunction(long functionID)
{
  Function function = Function.getFunction(functionID, m_languageCount, m_conn, m_ctx);
  if(function == null)
    return null;
  return function.clone(m_language, m_languageIndex, m_conn);
}

public Function getFunction(String functionName)
{
  return getFunction(functionName, false);
}

/**
 * Unless exactCase is true, the name is uppercased, so "fnd_foo" is looked up as "FND_FOO"; with
 * exactCase, the name is used as given.
 */
public Function getFunction(String functionName, boolean exactCase)
{
  if(isNull(functionName))
    return null;
  if (!exactCase)
  {
    functionName = functionName.toUpperCase();
  }
  Function function = Function.getFunction(functionName, m_languageCount, m_conn, m_ctx);
  if(function == null)
    return null;
  return function.clone(m_language, m_languageIndex, m_conn);
}

public NavigationContext getNavigationContext(Node node)
{
  if(isNull(node))
    return null;
  return new NavigationContext(node, this);
}

public Function[] getAccessibleFunctions(String[] functionType)
{
  return getAccessibleFunctions(functionType, null);
}

/**
 * Authorization fills the table with Long function ids as keys; each id is then loaded and
 * localized through getFunction, and ids that fail to load are dropped. A null type list keeps
 * every function, and an empty array keeps none. Because results come from Hashtable keys, their
 * order is unspecified.
 */
public Function[] getAccessibleFunctions(String[] functionType, DataContext d)
{
  Hashtable ht = new Hashtable();

  Authorization auth = new Authorization(m_user, m_resp, m_secGrp, m_orgID, d, m_languageCount, m_conn, m_ctx, m_log, m_appsMaintenanceMode);
  auth.getAccessibleFunctions(ht);

  /* now get function objects */
  Enumeration en = ht.keys();

  Vector v = new Vector();
  while(en.hasMoreElements())
  {
    long id = ((Long)en.nextElement()).longValue();
    Function function = getFunction(id);
    if(function != null)
    {
      if(functionType == null)
      {
        v.addElement(function);
      }
      else
      {
        for(int i=0; i<functionType.length; i++)
        {
          if(functionType[i].equals(function.getType()))
          {
            v.addElement(function);
            break;
          }
        }
      }
    }
  }

  Function[] functionArray = new Function[v.size()];
  v.copyInto(functionArray);
  return functionArray;
}

/**
 * Gathers ids from every usable responsibility into one table, so a function granted by several
 * responsibilities appears only once. When the user has no responsibilities, one Authorization
 * with a null responsibility and org -1 is used. Returns null for a null user.
 */
public Function[] getAccessibleFunctionsForUserResps(String[] functionType, User user, DataContext d)
{
  if(isNull(user))
    return null;

  Hashtable ht = new Hashtable();

  Resp[] resps = getUserResps(user, m_ctx);
  if(resps.length == 0) 
  {
    Authorization auth = new Authorization(user, null, m_secGrp, -1, null,  m_languageCount, m_conn, m_ctx, m_log, m_appsMaintenanceMode);
    auth.getAccessibleFunctions(ht);
  } 
  else 
  {
    for(int i=0; i<resps.length; i++)
    {
      Resp resp = resps[i];
  
      long orgID = getSpecificOrgID(resp);

      Authorization auth = new Authorization(user, resp, m_secGrp, orgID, null, m_languageCount, m_conn, m_ctx, m_log, m_appsMaintenanceMode);
      auth.getAccessibleFunctions(ht);
    }
  }

  /* now get function objects */
  Enumeration en = ht.keys();

  Vector v = new Vector();
  while(en.hasMoreElements())
  {
    long id = ((Long)en.nextElement()).longValue();
    Function function = getFunction(id);
    if(function != null)
    {
      if(functionType == null)
      {
        v.addElement(function);
      }
      else
      {
        for(int i=0; i<functionType.length; i++)
        {
          if(functionType[i].equals(function.getType()))
          {
            v.addElement(function);
            break;
          }
        }
      }
    }
  }

  Function[] functionArray = new Function[v.size()];
  v.copyInto(functionArray);
  return functionArray;
}

/**
 * Returns null without building an Authorization when no data context is given.
 */
public String getSecurityPredicate(Function function, DataContext d, String appShortName, String objectName, String instanceName)
{
  if(isNull(d))
    return null;

  Authorization auth = new Authorization(m_user, m_resp, m_secGrp, m_orgID, d, m_languageCount, m_conn, m_ctx, m_log, m_appsMaintenanceMode);
  return auth.getSecurityPredicate(function, appShortName, objectName, instanceName);
}

public String getRunFunctionFormsLauncherSetup()
{
  return getRunFunctionFormsLauncherSetup(null,true);
}

/**
 * When no file is given, the frame source is the JSP agent path plus "blank.html", with
 * "/OA_HTML/" used if that path is null. Calling this clears the one-time flag, so later FORM
 * links from getRunFunctionLink no longer carry the script.
 */
public String getRunFunctionFormsLauncherSetup(String dummyHtmlFile, boolean withPrefix)
{
  String prefix="";
  if (withPrefix) 
  {
    prefix="\n";
  }
  if (dummyHtmlFile==null) 
  {
    String jsp_dir = m_ctx.getURLUtils().jspAgent();
    if (jsp_dir==null) 
    {
      jsp_dir="/OA_HTML/";
    }
    dummyHtmlFile = jsp_dir+"blank.html";
  }

  // The buffer is given exactly the combined length of both script halves and the file path.
  StringBuffer returnScript = new StringBuffer(script_p1.length()+script_p2.length()+dummyHtmlFile.length());
  m_needFormsLauncherSetup = false;
  returnScript.append(script_p1);
  returnScript.append(dummyHtmlFile);
  returnScript.append(script_p2);
  return returnScript.toString();
}

public String getRunFunctionFormsLauncherSetup(boolean withPrefix)
{
  return getRunFunctionFormsLauncherSetup(null, withPrefix);
}

public String getRunFunctionFormsLauncherSetup(String dummyHtmlFile)
{
  return getRunFunctionFormsLauncherSetup(dummyHtmlFile,true);
}

public String getRunFunctionLink(String label, String jsCallback, Function function, Resp respConfig, SecurityGroup secGrpConfig, String configParams)
{
  return getRunFunctionLink(label, jsCallback, function, respConfig, secGrpConfig, configParams, -1, null, null);
}

/**
 * A null security group becomes security group 0, and a null jsCallback becomes "_top". For FORM
 * functions, the launcher script is appended only while the one-time flag is still set.
 */
public String getRunFunctionLink(String label, String jsCallback, Function function, Resp respConfig, SecurityGroup secGrpConfig, String configParams, long orgID, String suffix, String externalAppsMaintenanceMode, boolean appendUrlParams)
{
  if(isNull(function))
    return null;
  if(isNull(secGrpConfig))
    secGrpConfig = getSecurityGroup(0);
  if(jsCallback == null)
    jsCallback = "_top";
  
  String link = RunFunction.getRunFunctionLink(label, jsCallback, function, respConfig, secGrpConfig, configParams, m_conn, m_ctx, orgID, suffix, externalAppsMaintenanceMode, appendUrlParams);
  if(Function.FORM.equals(function.getType()) && m_needFormsLauncherSetup)
  {
     link += getRunFunctionFormsLauncherSetup();
  }
  return link;
}

public String getRunFunctionLink(String label, String jsCallback, Function function, Resp respConfig, SecurityGroup secGrpConfig, String configParams, long orgID, String suffix, String externalAppsMaintenanceMode)
{
  return getRunFunctionLink(label, jsCallback, function, respConfig, secGrpConfig, configParams, orgID, suffix, externalAppsMaintenanceMode, true);
}

/**
 * The text argument is passed on in the jsCallback position; orgID is -1 and the maintenance-mode
 * override is null.
 */
public String getRunFunctionLink(String label, String text, Function function, Resp respConfig, SecurityGroup secGrpConfig, String configParams, String suffix)
{
  return getRunFunctionLink(label, text, function, respConfig, secGrpConfig, configParams, -1, suffix, null);
}

public String getRunFunctionURL(Function function, Resp respConfig, SecurityGroup secGrpConfig, String configParams)
{
  // This short form gives appendUrlParams false. Through the eight-argument overload, it also
  // gives extraCookies true.
  return getRunFunctionURL(function, respConfig, secGrpConfig, configParams, -1, null, null, false);
}

/**
 * A null security group becomes security group 0 before RunFunction builds the URL; a null
 * function returns null.
 */
public String getRunFunctionURL(Function function, Resp respConfig, SecurityGroup secGrpConfig, String configParams, long orgID, String suffix, String externalAppsMaintenanceMode, boolean appendUrlParams, boolean extraCookies)
{
  if(isNull(function))
    return null;
  if(isNull(secGrpConfig))
    secGrpConfig = getSecurityGroup(0);

  return RunFunction.getRunFunctionURL(function, respConfig, secGrpConfig, configParams, m_conn, m_ctx, orgID, suffix, externalAppsMaintenanceMode, appendUrlParams, extraCookies);
}

public String getRunFunctionURL(Function function, Resp respConfig, SecurityGroup secGrpConfig, String configParams, long orgID, String suffix, String externalAppsMaintenanceMode, boolean appendUrlParams)
{
  return getRunFunctionURL(function, respConfig, secGrpConfig, configParams, orgID, suffix, externalAppsMaintenanceMode, appendUrlParams, true);
}

public String getRunFunctionURL(Function function, Resp respConfig, SecurityGroup secGrpConfig, String configParams, String suffix, boolean appendUrlParams)
{
  return getRunFunctionURL(function, respConfig, secGrpConfig, configParams, -1, suffix, null, appendUrlParams);
}

public String getRunFunctionURL(Function function, Resp respConfig, SecurityGroup secGrpConfig, String configParams, boolean appendUrlParams)
{
  return getRunFunctionURL(function, respConfig, secGrpConfig, configParams, -1, null, null, appendUrlParams);
}

/**
 * Compares the ids cached at construction with the environment's current values, using the same
 * defaults as init. For example, if RESP_ID changes after construction, this returns false, and a
 * new instance is needed to follow the change.
 */
public boolean isValid()
{
  return m_userID == getEnvLong("USER_ID", -1) && m_respID == getEnvLong("RESP_ID", -1) && m_respApplID == getEnvLong("RESP_APPL_ID", -1) && m_secGrpID == getEnvLong("SECURITY_GROUP_ID", 0);
}

/**
 * Maps the NODE_TRUST_LEVEL profile and this responsibility's APPL_SERVER_TRUST_LEVEL profile to
 * 1, 2 or 3. A missing or unknown value counts as 1. Returns true when the node level is at most
 * the responsibility level. For example, node 2 with responsibility 1 gives false; node 1 always
 * passes.
 */
public boolean checkRespTrustLevel(long respID, long respApplID)
{
  int nodeTrustLevelInt; 
  String nodeTrustLevel = m_ctx.getProfileStore().getProfile("NODE_TRUST_LEVEL");
  if(nodeTrustLevel == null) 
  {
     nodeTrustLevelInt = 1;
  }
  else if(nodeTrustLevel.equals("1")) 
  {
    nodeTrustLevelInt = 1;
  } 
  else if(nodeTrustLevel.equals("2")) 
  {
    nodeTrustLevelInt =2;
  }
  else if(nodeTrustLevel.equals("3")) 
  {
    nodeTrustLevelInt = 3;
  }
  else 
  {
    nodeTrustLevelInt = 1;
  }

  int respTrustLevelInt; 
  String appSpecRespTrustLevel = 
    m_ctx.getProfileStore().getSpecificProfile("APPL_SERVER_TRUST_LEVEL" ,null,String.valueOf(respApplID), String.valueOf(respID));  
  if(appSpecRespTrustLevel == null) 
  {
     respTrustLevelInt = 1;
  }
  else if(appSpecRespTrustLevel.equals("1")) 
  {
    respTrustLevelInt = 1;
  } 
  else if(appSpecRespTrustLevel.equals("2")) 
  {
    respTrustLevelInt = 2;
  }
  else if(appSpecRespTrustLevel.equals("3")) 
  {
    respTrustLevelInt = 3;
  }
  else 
  {
    respTrustLevelInt = 1;
  }

  if (nodeTrustLevelInt <= respTrustLevelInt) 
  {
    return true;
  }
  else 
    return false;
}


/**
 * Runs the relation-role query with the FND_PROXY_USER and USER_ID environment values as bind
 * values, both read as longs. A NumberFormatException from Long.valueOf is not caught by the
 * SQLException handler. Returns null when no row matches or SQL fails.
 */
private String getProxyRelnRoleName()
{

 OraclePreparedStatement stmt = null;
 ResultSet rs = null;
 Vector respKeys = new Vector();
 String proxyRelnRoleName=null;

 try 
 {
   stmt = 
     (OraclePreparedStatement)m_conn.prepareStatement(GET_PROXY_RELN_ROLE_NAME_SQL);
   stmt.defineColumnType(1, java.sql.Types.VARCHAR);
   stmt.defineColumnType(2, java.sql.Types.VARCHAR);
   stmt.setLong(1, Long.valueOf(m_ctx.getEnvironmentStore().getEnv("FND_PROXY_USER")).longValue());
   stmt.setLong(2, Long.valueOf(m_ctx.getEnvironmentStore().getEnv(Const.USER_ID)).longValue());

   logWrite("Bind Variable 1 is: "+ Long.valueOf(m_ctx.getEnvironmentStore().getEnv("FND_PROXY_USER")),1);
   logWrite("Bind Variable 2 is: "+ Long.valueOf(m_ctx.getEnvironmentStore().getEnv(Const.USER_ID)),1);
   rs = stmt.executeQuery();

   if ( rs != null )  
   {
              // Each row overwrites the previous result, so the last row wins; if that row has
              // isALLCase 'Y', the result is "ALL".
              while (rs.next()) 
              {
                  proxyRelnRoleName = rs.getString(1); String isAllCase = rs.getString(2);
                   logWrite("Proxy Reln Role Name is  = : "+proxyRelnRoleName,1);
                   logWrite("isAllCase  = : "+isAllCase,1);
                   if ("Y".equals(isAllCase.trim())) 
                   {
                                logWrite("This is ALL case hence returning ALL for roleName",1);
                                proxyRelnRoleName= new String("ALL");
                   }
              }

   }

 } catch ( SQLException e)
 {
 } finally 
 {
                try
                {
                        if ( rs != null ) 
                        {
                                rs.close();
                        }
                        if (stmt != null ) 
                        {
                                stmt.close();
                        }
                } catch (SQLException ex )  
                {
                }
    }
    return proxyRelnRoleName;
}


/**
 * Loads the keys of responsibilities allowed through the given role. Callers pass the proxy
 * relation role name, which is bound to :1 as the sub role.
 */
private Hashtable getProxyUserResps(String userName)
{

 OraclePreparedStatement stmt = null;
 ResultSet rs = null;
 Vector v = new Vector();
 Hashtable proxyRespsTable =new Hashtable();

 try 
 {
   stmt = (OraclePreparedStatement)m_conn.prepareStatement(GET_PROXY_USER_ALLOWED_RESPS_SQL);
   stmt.defineColumnType(1, java.sql.Types.VARCHAR, 60);
   stmt.setString(1,userName);
   rs = stmt.executeQuery();

   if ( rs != null )  
   {
              while (rs.next()) 
              {
                   // getLong returns 0 for SQL NULL, so an unmatched security group lookup yields
                   // 0 in the key.
                   long respId = rs.getLong(1);
                   long respApplId = rs.getLong(2);
                   long secGrpId = rs.getLong(3);
                   logWrite("Populating resp id :"+respId+" and appId : "+respApplId+" and secGrpID : " + secGrpId+" : into proxyRespsHashTable", 1);
                   //For using HashTable, the key should consist of 3 columns
                   String keyRespsEntry = Long.toString(respId)+":"+Long.toString(respApplId)+":"+Long.toString(secGrpId);
                   proxyRespsTable.put(keyRespsEntry,keyRespsEntry);
             }
             // Inserting "-1:-1:0" when no rows came back keeps the table non-empty, so
             // isProxyResp's isEmpty test does not repeat the query. The placeholder key matches
             // no real assignment triple only if no assignment has those ids.
             if ( proxyRespsTable.isEmpty()) 
             {
                  logWrite("Most like NO DATA, populating with anonymous values for NONE case", 1);
                  proxyRespsTable.put(new String("-1:-1:0"),new String("-1:-1:0"));
               }

    }

 } catch ( SQLException e)
 {
 } finally 
 {
                try
                {
                        if ( rs != null ) 
                        {
                                rs.close();
                        }
                        if (stmt != null ) 
                        {
                                stmt.close();
                        }
                } catch (SQLException ex )  
                {
                }
    }
    
    return proxyRespsTable;
}

/**
 * Loads the keys of globally excluded responsibilities. On SQLException the table returned may be
 * empty or partly filled, and an empty table is loaded again on the next ALL-case check.
 */
private Hashtable getGlobalExclResps()
{

  OraclePreparedStatement stmt = null;
  ResultSet rs = null;
  Vector v = new Vector();
  Hashtable globalRespsTable = new Hashtable();

 try 
 {
   stmt = (OraclePreparedStatement)m_conn.prepareStatement(GET_ALL_PROXY_DISALLOWED_RESPS_SQL);
   rs = stmt.executeQuery();

   if ( rs != null )  
   {
              while (rs.next()) 
              {
                  long respId = rs.getLong(1);
                  long respApplId = rs.getLong(2);
                  long secGrpId = rs.getLong(3);
                  logWrite("Populating resp id :"+respId+" and appId : "+respApplId+" and secGrpID : " + secGrpId + " : into globalRespsTable", 1);
                  //For using HashTable, the key should consist of 3 columns
                  String keyRespsEntry = Long.toString(respId)+":"+Long.toString(respApplId)+":"+Long.toString(secGrpId);
                  globalRespsTable.put(keyRespsEntry,keyRespsEntry);
              }

              // Uses the same placeholder as the allowed table, so finding no exclusions is
              // remembered instead of queried again.
              if ( globalRespsTable.isEmpty()) 
              {
                logWrite("Most likely no data, populating with anonymous values for ZERO GLOBAL resps case", 1);
                globalRespsTable.put(new String("-1:-1:0"),new String("-1:-1:0"));
              }

    }

 } catch ( SQLException e)
 {
 } finally 
 {
   try
   {
     if ( rs != null ) 
     {
       rs.close();
     }
     if (stmt != null ) 
     {
       stmt.close();
     }
   } catch (SQLException ex )  
   {
   }
 }
 
 return globalRespsTable;
}

/**
 * Outside a proxy session, every responsibility passes. Inside one, the context must be a
 * WebAppsContext, because the cast throws ClassCastException otherwise. The result depends on the
 * cached relation role name: "ALL" allows everything except global exclusions, and any other name
 * allows only the responsibilities loaded for that role.
 */
boolean isProxyResp(long respID, long respApplID, long secGrpID)
{
  boolean result = false;

  if ( ((WebAppsContext)m_ctx).isProxySession() == null ) 
  {
    logWrite("NOT PROXY Session, return immediately", 1);
    return true;
  }

  logWrite("Entered isProxyResp for respID = "+respID+" and respApplID = "+respApplID+" and secGrpID = "+secGrpID, 1);
  if ( m_proxyRelnRoleName == null ) 
  {
    m_proxyRelnRoleName = getProxyRelnRoleName();
    logWrite("Proxy Role name is: "+m_proxyRelnRoleName, 1);
  }

  // A null name means the grant query found nothing or failed. No responsibility passes then, and
  // the query runs again on the next call because the cache is still null.
  if ( m_proxyRelnRoleName == null ) 
  {
    logWrite("something failed, return false", 1);
    return false;
  }

  // Builds the key in the same "respID:respApplID:secGrpID" form as the SQL loaders, for example
  // "50000:200:0".
  String keyRespsEntry = Long.toString(respID)+":"+Long.toString(respApplID)+":"+Long.toString(secGrpID);
  logWrite("hashTable KEY is: "+keyRespsEntry, 1);

  if ( "ALL".equals(m_proxyRelnRoleName.trim()) )
  {   
    logWrite("This is ALL case: ", 1);
    if (m_globalRespsTable.isEmpty()) 
    {
      logWrite("globalRespsTable is empty, hence populating it", 1);
      m_globalRespsTable = getGlobalExclResps();
    }

    if(m_globalRespsTable.containsKey(new String (keyRespsEntry))) 
    {
      logWrite("This RESP is globally excluded", 1);
      return false;
    }
    else 
    {
      return true; 
    }
  } 
  else 
  { 
    // NONE or RESTRICT case: populate the hashtable from getProxyUserResps() on first use.
    logWrite("This is NONE/RESTRICT case: ", 1);
    if ( m_proxyRespsTable.isEmpty() ) 
    {
      logWrite("proxyRespsTable is empty, hence populating it", 1);
      m_proxyRespsTable = getProxyUserResps(m_proxyRelnRoleName);
    }

    if(m_proxyRespsTable.containsKey(new String (keyRespsEntry))) 
    {
      logWrite("proxy RESP check succeeded for: "+keyRespsEntry, 1);
      return true;
    }             
 
  }

  return result;
}


/**
 * The order matters. The language fields must be set before getUser, getResp and getSecurityGroup,
 * which pass the language count, name and index. m_resp must be loaded before getSpecificOrgID
 * uses it. The message mentions WebAppsContext even when a plain AppsContext was passed.
 */
private void init(AppsContext ctx)
{
  m_ctx = ctx;
  if(m_ctx == null)
    throw new IllegalArgumentException("WebAppsContext == null");

  m_conn = m_ctx.getJDBCConnection();
  if(m_conn == null)
    throw new IllegalArgumentException("WebAppsContext.getJDBCConnection() == null");

  // Missing or non-numeric ids fall back to -1, or to 0 for the security group; isValid uses the
  // same defaults.
  m_userID = getEnvLong("USER_ID", -1);
  m_respID = getEnvLong("RESP_ID", -1);
  m_respApplID = getEnvLong("RESP_APPL_ID", -1);
  m_secGrpID = getEnvLong("SECURITY_GROUP_ID", 0);
  
  m_language = m_ctx.getEnvStore().getEnv("DISPLAY_LANGUAGE");
  if(m_language == null)
    m_language = "US";

  Languages langObj = new Languages(m_ctx);
  m_languageIndex = langObj.getIndex(m_language);
  m_languageCount = langObj.getCount();

  m_user = getUser(m_userID);
  m_resp = getResp(m_respID, m_respApplID);
  m_secGrp = getSecurityGroup(m_secGrpID);
  m_orgID = getSpecificOrgID(m_resp);
  m_needFormsLauncherSetup = true;
  m_appsMaintenanceMode = m_ctx.getProfileStore().getProfile("APPS_MAINTENANCE_MODE");


  // m_log is set only when the context log is an AppsLog enabled at UNEXPECTED; otherwise it stays
  // null and is passed as null to Navigation and Authorization.
  Log theXLog = m_ctx.getLog();
  if(theXLog != null && theXLog instanceof AppsLog && ((AppsLog)theXLog).isEnabled(AppsLog.UNEXPECTED))
  {
     m_log = (AppsLog)theXLog;
  }
}

/**
 * Reads ORG_ID at this responsibility's application and responsibility level. A null
 * responsibility, a missing profile or a non-numeric value gives -1. For example, "204" becomes
 * 204 and "abc" becomes -1.
 */
private long getSpecificOrgID(Resp resp)
{
  if(resp == null)
    return -1;

  String orgIdValue = m_ctx.getProfileStore().getSpecificProfile("ORG_ID", null, String.valueOf(resp.getRespApplID()), String.valueOf(resp.getRespID()));
  if(orgIdValue == null)
    return -1;
  long orgID;
  try
  {
    orgID = Long.parseLong(orgIdValue);
  }
  catch (Exception e)
  {
    orgID = -1;
  }
  return orgID;
}

/**
 * A missing variable makes Long.parseLong(null) throw NumberFormatException, which is caught here
 * and turns into the default value.
 */
private long getEnvLong(String envName, long defaultValue)
{
  long value = defaultValue;
  try
  {
    value = Long.parseLong(m_ctx.getEnvStore().getEnv(envName));
  }
  catch (Exception e) {}
  return value;
}

private boolean isNull(Object obj)
{
  return obj == null ? true : false;
}

/**
 * Looks up System.out's field by reflection and prints the text with a "[DEBUG] " prefix; any
 * exception is ignored.
 */
private static void debug(String text)
{
  try
  {
    java.lang.Class cls = java.lang.Class.forName("java.lang.System");
    java.lang.reflect.Field fld = cls.getDeclaredField("out");
    PrintStream out = (PrintStream)fld.get(null);
    out.println("[DEBUG] " + text);
  }
  catch (Exception e) {}
}

/**
 * Escapes single quotes with a backslash, turns double quotes into &quot;, then collapses each
 * pair of backslashes into one. Example: it's becomes it\'s.
 */
private String replaceQuotes(String text)
{
  text = replace(text, "'", "\\'");
  text = replace(text, "\"", "&quot;");
  text = replace(text, "\\\\", "\\");
  return text;
}

/**
 * Scans left to right and substitutes matches without overlap; replacement text is never scanned
 * again. For example, replacing "aa" with "b" in "aaa" gives "ba". A null argument returns the
 * text unchanged.
 */
private String replace(String text, String oldStr, String newStr)
{
  if(text == null || oldStr == null || newStr == null)
    return text;
  int i = 0;
  StringBuffer sb = new StringBuffer();
  while(i < text.length())
  {
    if(text.substring(i, text.length()).startsWith(oldStr))
    {
      sb.append(newStr);
      i += oldStr.length();
    }
    else
    {
      sb.append(text.charAt(i));
      i += 1;
    }
  }
  return sb.toString();
}

/**
 * Writes through the context's current AppsLog instead of m_log, and only when that log is enabled
 * at the given severity; every call in this class uses severity 1.
 */
private void logWrite(String message, int severity)
{

  if (m_ctx != null)
  {
    AppsLog applog = m_ctx.getAppsLog();
    if ((applog != null) && applog.isEnabled(severity))
      applog.write(this,message,severity);
  }
}



/**
 * Null and guest names return false at once. For any other name, the result is true only if the
 * OAM_APP_SYSTEM function is granted under at least one of the user's usable responsibilities. A
 * user or function that cannot be found gives false.
 */
public boolean isAdminUser(String userName)
{
  boolean isAdmin = false;
  logWrite("userName in isAdminUser =" + userName,1);
  if (userName == null || Guest.isGuest(userName))
  {
    return false;
  }
  User user = getUser(userName);

  Function f;
  f = getFunction("OAM_APP_SYSTEM");
  if (testFunctionForUserResps(f,user,null)) 
  {
    isAdmin = true;
  }
  return isAdmin;
}

/**
 * Only prints a debug marker through debug; it builds no context and makes no checks.
 */
public static void main(String argv[])
{
  debug("main");
}

}
