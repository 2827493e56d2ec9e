package oracle.apps.fnd.framework.util.pg.tools;

import com.sun.java.util.collections.ArrayList;

import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.HashMap;
import java.util.Iterator;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.jbo.common.Diagnostic;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OraclePreparedStatement;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Static helpers that read a page's metadata to find portletizable regions, derive display names,
 * and register regions as WEBPORTLET form functions on a menu. Nothing is committed here.
 */
public class PortletUtil
{
  public static final String RCS_ID = "$Header: PortletUtil.java 120.2 2009/08/24 11:53:47 devuser noship $";
  /**
   * Evaluated at class initialization, so the version string is recorded when the class first
   * loads.
   */
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.util.pg.tools");

  // Region item styles that are searched when looking for portletizable regions.
  private final static ArrayList mItemStyles = new ArrayList(26);

  /**
   * Index 3 of this list must stay "oa:contentContainer" because findAndAddStandaloneRegions looks
   * it up by position. The initial capacity 26 equals the number of entries.
   */
  static
  {
    mItemStyles.add("oa:advancedTable");
    mItemStyles.add("oa:bulletedList");
    mItemStyles.add("oa:cellFormat");
    mItemStyles.add("oa:contentContainer");
    mItemStyles.add("oa:defaultDoubleColumn");
    mItemStyles.add("oa:defaultFormStack");
    mItemStyles.add("oa:defaultSingleColumn");
    mItemStyles.add("oa:defaultStack");
    mItemStyles.add("oa:flowLayout");
    mItemStyles.add("oa:footer");
    mItemStyles.add("oa:gantt");
    mItemStyles.add("oa:graphTable");
    mItemStyles.add("oa:hgrid");
    mItemStyles.add("oa:header");
    mItemStyles.add("oa:hideShow");
    mItemStyles.add("oa:hideShowHeader");
    mItemStyles.add("oa:labeledFieldLayout");
    mItemStyles.add("oa:messageComponentLayout");
    mItemStyles.add("oa:query");
    mItemStyles.add("oa:rowLayout");
    mItemStyles.add("oa:shuttle");
    mItemStyles.add("oa:stackLayout");
    mItemStyles.add("oa:subTabLayout");
    mItemStyles.add("oa:table");
    mItemStyles.add("oa:tableLayout");
    mItemStyles.add("oa:tree");
  }

  private static final String CONTROLLER_CLASS = "controllerClass";
  private static final String STANDALONE = "standalone";
  private static final String AM_DEF_NAME = "amDefName";
  private static final String ID = "id";

  public static final String FWK_PORTLET_HEURISTICS_REPORT =
    "fwkPortletHeuristicsReport";

  public static final String USERFUNC_SEPARATOR = " ";
  public static final String FUNC_SEPARATOR = "_";
  
  /**
   * Placeholders are positional; addFunctionToMenu binds :1 to :13 in exactly this order.
   */
  private final static String CREATE_MENU_ENTRY_SQL = 
    "BEGIN " +
      "FND_MENU_ENTRIES_PKG.INSERT_ROW (" +
        "X_ROWID => :1," +
        "X_MENU_ID => :2," +
        "X_ENTRY_SEQUENCE => :3," +
        "X_SUB_MENU_ID => :4," +
        "X_FUNCTION_ID => :5," +
        "X_GRANT_FLAG => :6," +
        "X_PROMPT => :7," +
        "X_DESCRIPTION => :8," +
        "X_CREATION_DATE => :9," +
        "X_CREATED_BY => :10," +
        "X_LAST_UPDATE_DATE => :11," +
        "X_LAST_UPDATED_BY => :12," +
        "X_LAST_UPDATE_LOGIN  => :13" +
    "); end;";

  /**
   * Placeholders :1 to :26 are bound by position in createPortletFunction, so adding or moving an
   * argument means renumbering every later setter.
   */
  private final static String CREATE_FORM_FUNCTION_SQL =
    "BEGIN FND_FORM_FUNCTIONS_PKG.INSERT_ROW(" + 
      "X_ROWID => :1," + 
      "X_FUNCTION_ID => :2," + 
      "X_WEB_HOST_NAME => :3," + 
      "X_WEB_AGENT_NAME => :4," + 
      "X_WEB_HTML_CALL => :5," + 
      "X_WEB_ENCRYPT_PARAMETERS => :6," + 
      "X_WEB_SECURED => :7," + 
      "X_WEB_ICON => :8," + 
      "X_OBJECT_ID => :9," + 
      "X_REGION_APPLICATION_ID => :10," + 
      "X_REGION_CODE => :11," + 
      "X_FUNCTION_NAME => :12," + 
      "X_APPLICATION_ID => :13," + 
      "X_FORM_ID => :14," + 
      "X_PARAMETERS => :15," + 
      "X_TYPE => :16," + 
      "X_USER_FUNCTION_NAME => :17," + 
      "X_DESCRIPTION => :18," + 
      "X_CREATION_DATE => :19," + 
      "X_CREATED_BY => :20," + 
      "X_LAST_UPDATE_DATE => :21," + 
      "X_LAST_UPDATED_BY => :22," + 
      "X_LAST_UPDATE_LOGIN => :23," + 
      "X_MAINTENANCE_MODE_SUPPORT => :24," + 
      "X_CONTEXT_DEPENDENCE => :25," + 
      "X_JRAD_REF_PATH => :26); END;";

  /**
   * :1 is an OUT CLOB holding the page's metadata document; :2 is the page name.
   */
  private final static String GET_PAGE_META_DATA =
     "BEGIN :1 := FWK_PORTLET_GEN_UTIL.getPageMetaData( :2 ); END;";

  /**
   * Yields a single row even for a menu with no entries; MAX is then NULL.
   */
  private final static String MAX_ENTRY_SEQUENCE_SQL =
    "SELECT MAX(ENTRY_SEQUENCE) AS MAX_ENTRY_SEQ " +
    "FROM FND_MENU_ENTRIES_VL WHERE MENU_ID = :1";

  private final static String FND_FORM_FUNCTIONS_SEQUENCE =
    "FND_FORM_FUNCTIONS_S";

  private final static String PORTLET_TYPE = "WEBPORTLET";
  private final static String WSRP_PARAM = "OA_JSR168_PORTLET=Y";

  /**
   * Creates a portlet form function and adds it to the given menu.
   * @param oadbtransaction
   * @param webHTMLCall
   * @param funcName
   * @param userFuncName
   * @param menuId
   * @param description
   * @param parameters
   * @param jradRefPath
   * @return TRUE if the function was created, FALSE otherwise
   */
  public static Boolean createPortletFunction(OADBTransaction oadbtransaction,
                                              String webHTMLCall,
                                              String funcName,
                                              String userFuncName,
                                              Number menuId,
                                              String description,
                                              String parameters,
                                              String jradRefPath)
  {


    // Missing required arguments are reported by returning FALSE, not by throwing. description,
    // parameters, jradRefPath and menuId may be null.
    if ((oadbtransaction == null) || (webHTMLCall == null) ||
        (funcName == null) || (userFuncName == null))
    {

      return Boolean.FALSE;
    }

    OracleCallableStatement ps_fnd_form_functions = null;
    Date currentDate;
    Number mProgrammer_id;
    Number user_function_id;
    String paramString;
    try
    {
      currentDate = oadbtransaction.getCurrentDBDate();
      mProgrammer_id = new Number(oadbtransaction.getUserId());
      // The sequence value is drawn before the insert, so a failed insert leaves a gap in
      // FND_FORM_FUNCTIONS_S.
      user_function_id =
          oadbtransaction.getSequenceValue(FND_FORM_FUNCTIONS_SEQUENCE);
      // mark the function as a JSR168 portlet
      if(parameters == null)
          paramString = WSRP_PARAM;
      else
          paramString = parameters+"&"+WSRP_PARAM;
      // paramString always ends with the portlet marker: null parameters give
      // "OA_JSR168_PORTLET=Y", and "a=1" gives "a=1&OA_JSR168_PORTLET=Y". The setters below must
      // follow the placeholder order of CREATE_FORM_FUNCTION_SQL.
      ps_fnd_form_functions =
          (OracleCallableStatement)oadbtransaction.createCallableStatement(CREATE_FORM_FUNCTION_SQL,
                                                                           -1);
      //register the out parameter and bind the values
      ps_fnd_form_functions.registerOutParameter(1, Types.VARCHAR, 0, 100);
      ps_fnd_form_functions.setString(1, null);
      ps_fnd_form_functions.setNUMBER(2, user_function_id);
      ps_fnd_form_functions.setString(3, null);
      ps_fnd_form_functions.setString(4, null);
      ps_fnd_form_functions.setString(5, webHTMLCall);
      ps_fnd_form_functions.setString(6, "N");
      ps_fnd_form_functions.setString(7, "N");
      ps_fnd_form_functions.setString(8, null);
      ps_fnd_form_functions.setNUMBER(9, null);
      ps_fnd_form_functions.setNUMBER(10, null);
      ps_fnd_form_functions.setString(11, null);
      ps_fnd_form_functions.setString(12, funcName);
      ps_fnd_form_functions.setNUMBER(13, null);
      ps_fnd_form_functions.setNUMBER(14, null);
      ps_fnd_form_functions.setString(15, paramString);
      ps_fnd_form_functions.setString(16, PORTLET_TYPE);
      ps_fnd_form_functions.setString(17, userFuncName);
      ps_fnd_form_functions.setString(18, description);
      ps_fnd_form_functions.setDate(19, currentDate.dateValue());
      ps_fnd_form_functions.setNUMBER(20, mProgrammer_id);
      ps_fnd_form_functions.setDate(21, currentDate.dateValue());
      ps_fnd_form_functions.setNUMBER(22, mProgrammer_id);
      ps_fnd_form_functions.setNUMBER(23, mProgrammer_id);
      ps_fnd_form_functions.setString(24, "NONE"); //Maint_support
      ps_fnd_form_functions.setString(25, "RESP"); //Context_dependence
        ps_fnd_form_functions.setString(26, jradRefPath); //jradRefPath

      // For a PL/SQL block, execute() returns false because no result set is produced, so boo does
      // not tell whether a row was inserted.
      Boolean boo = ps_fnd_form_functions.execute();
      //attach the new function to the given menu
      addFunctionToMenu(oadbtransaction, menuId, user_function_id,
                        userFuncName, description);
      if (Diagnostic.isOn())
      { Diagnostic.println("createPortletFunction... Row inserted:" + boo); }
      // TRUE is returned even when addFunctionToMenu returned false, for example with a null
      // menuId; the function then exists but sits on no menu. No commit is issued here, so both
      // inserts stay in the caller's transaction.
      return Boolean.TRUE;
    }
    catch (SQLException E)
    {
      // A SQLException turns into FALSE; any other exception is rethrown wrapped in OAException.
      if (Diagnostic.isOn())
      { Diagnostic.println("Exception .." + E.getMessage()); }

      return Boolean.FALSE;
    }
    catch (Exception e)
    {
      throw OAException.wrapperException(e);
    }
    finally
    {
      // close the ps variables
      try
      {
        if (ps_fnd_form_functions != null)
        {

          ps_fnd_form_functions.close();
        }
      }
      catch (SQLException sqlE)
      { throw OAException.wrapperException(sqlE); }

    } // end FINALLY
  }

  private static Number findMaxMenuEntry(OADBTransaction oadbtransaction,
                                         Number menuId)
  {
    OraclePreparedStatement ps = null;

    try
    {
    ps = (OraclePreparedStatement)
         oadbtransaction.createPreparedStatement(MAX_ENTRY_SEQUENCE_SQL, -1);
    // Column 1 is declared as java.sql.Types.NUMERIC (2) before execution.
    ps.defineColumnType(1, Types.NUMERIC);
    ps.setNUMBER(1, menuId);
    ResultSet rs = null;
    rs = ps.executeQuery();

    // next free entry sequence of the menu
    if (rs != null)
    {
      // MAX over no rows still returns one row holding NULL, and getInt reads that as 0. An empty
      // menu therefore gets entry sequence 1, and a menu whose highest entry is 30 gets 31.
      if (rs.next())
      {
        int MaxEntrySeq = rs.getInt(1);
        int ResultEntrySeq = MaxEntrySeq + 1;
        return new Number(ResultEntrySeq);
      }
    }
    
    } // end try
    catch (Exception pse)
    {
      throw OAException.wrapperException(pse);
    }
    finally
    {
      // close the ps variables
      try
      {
        if (ps != null)
        {
          ps.close();
        }
            
      }
      catch (SQLException sqlE)
      {
        throw OAException.wrapperException(sqlE);
      }

    }
    // Reached only if the query yields no row at all; the first entry sequence is then 1.
    return new Number(1);

  }

  /** This method adds the function to a menu.
   * @param oadbtransaction
   * @param menuId - Menu Id of an existing Menu into which portlet is to be added
   * @param functionId
   * @param prompt
   * @param description
   * @return true - success
   */
  public static boolean addFunctionToMenu(OADBTransaction oadbtransaction,
                                          Number menuId, Number functionId,
                                          String prompt, String description) throws
    SQLException
  {
    // Null required arguments give false without touching the database; description may be null.
    if (oadbtransaction == null || menuId == null || functionId == null ||
        prompt == null)
    {
      return false;
    }

    Date currentDate = oadbtransaction.getCurrentDBDate();
    Number programmerId = new Number(oadbtransaction.getUserId());
    OracleCallableStatement ps = (OracleCallableStatement)
       oadbtransaction.createCallableStatement(CREATE_MENU_ENTRY_SQL, -1);

    // Same IN OUT binding of X_ROWID as in createPortletFunction.
    ps.registerOutParameter(1, Types.VARCHAR, 0, 100);
    ps.setString(1, null);
    ps.setNUMBER(2, menuId);
    // The entry sequence is one past the menu's current maximum, read by a separate query just
    // before the insert.
    ps.setNUMBER(3, findMaxMenuEntry(oadbtransaction, menuId));
    ps.setNUMBER(4, null);
    ps.setNUMBER(5, functionId);
    ps.setString(6, "Y");
    ps.setString(7, prompt);
    ps.setString(8, description);
    ps.setDate(9, currentDate.dateValue());
    ps.setNUMBER(10, programmerId);
    ps.setDate(11,currentDate.dateValue());
    ps.setNUMBER(12, programmerId);
    ps.setNUMBER(13, programmerId);

    try
    {
      ps.execute();
    }
    catch (SQLException sqle)
    {
      throw OAException.wrapperException(sqle);
    }
    catch (Exception pse)
    {
      throw OAException.wrapperException(pse);
    }

    finally
    {
      try
      {
        if (ps != null)
        {
          ps.close();
        }
      }
      catch (SQLException s)
      {
        throw OAException.wrapperException(s);
      }
    } //finally
    return true;
  }

  /** returns the Fusion name for the given name. All uppercase characters are changed to be preceded by 
   * a separator character. separator could be either SPACE(" ") or UNDERSCORE ("_"). Also appends the
   * string "Portlet" word incase if its not existing. If name ends with strings "PG", "RN" or "RG"
   * needs to be removed from fusion name.
   * @param name
   * @param separator
   * @return fusionName
   */
  public static String formattName(String name, char separator)
  {

    // name must not be null. The suffix check is case-sensitive and strips only one trailing "PG",
    // "RN" or "RG".
    StringBuffer sb = new StringBuffer();
    String tmp = name;
    //incase of PageLayouts/Regions ending with PG, RN, RG need to remove it for fusion name
    if (name.endsWith("PG") || name.endsWith("RN") || name.endsWith("RG"))
    {
      tmp = name.substring(0, name.length() - 2);
    }
    char last_char = 0;
    for (int i = 0; i < tmp.length(); i++)
    {
      // A separator goes before an uppercase letter only when it is not the first character and
      // the previous character is not uppercase. Consecutive capitals stay together, and so does
      // the first capital after them: "HRDetailsRN" with ' ' gives "HRDetails Portlet", while
      // "EmpSearchPG" with '_' gives "Emp_Search_Portlet".
      if (Character.isUpperCase(tmp.charAt(i)))
      {
        //This below stuff is for acronyms. dont put separator before each char if its uppercase.
        if (i != 0 && !Character.isUpperCase(last_char))
        {
          last_char = tmp.charAt(i);
          sb.append(separator);
          sb.append(tmp.charAt(i));
        }
        else
        {

          last_char = tmp.charAt(i);
          //re-appending the Upper case char
          sb.append(tmp.charAt(i));
        }
      }
      else
      {
        last_char = tmp.charAt(i);
        sb.append(tmp.charAt(i));
      }
    }
    // The "portlet" test ignores case, so "MyPortletRN" with ' ' yields "My Portlet" and no suffix
    // is added. An empty name yields the separator followed by "Portlet".
    if (sb.toString().toLowerCase().indexOf("portlet")==-1)
      sb.append(separator).append("Portlet");

    return sb.toString();
  }

  /**
   * Get portletizable region name
   * @param pagename
   *
   * @return HashMap
   */
  public static HashMap getPortletizableRegions(OAPageContext pageCtx,
                                                String pagename)
  {
    // null is returned when the page name is null, when no metadata comes back, or when the parser
    // yields no document; parse errors are thrown wrapped instead. Map keys have the form page
    // name + '.' + region id, e.g. "EmpPG.ResultsRN", and each value is the string "100%".
    if (pagename == null)
    {
      return null;
    }

    Clob xmlDoc = getPageMetaDataFromRepository(pageCtx, pagename);

    if (xmlDoc == null)
    {
      return null;
    }
    XMLDocument xml = convertClobToXMLDocument(xmlDoc);
    if (xml == null)
    {
      return null;
    }

    HashMap _portletRegions =
      getPortletizableStandAloneRegionsFromMetaData(xml, pagename);

    return _portletRegions;
  }

  /**
   * @param pagename
   * @return Clob
   */
  private static Clob getPageMetaDataFromRepository(OAPageContext pageCtx, String pagename)
  {

    CallableStatement pstmt = null;

    try
    {
       pstmt = (OracleCallableStatement) pageCtx.getRootApplicationModule().getOADBTransaction()
                 .createCallableStatement(GET_PAGE_META_DATA, -1);
       pstmt.registerOutParameter(1, oracle.jdbc.OracleTypes.CLOB);
       pstmt.setString(2, pagename);
       pstmt.execute();
       return pstmt.getClob(1);
         
    } // end try
    catch (Exception pse)
    {
      throw OAException.wrapperException(pse);
    }
    finally
    {
      // close the ps variables
      try
      {
        if (pstmt != null)
          pstmt.close();
      }
      catch (SQLException sqlE)
      {
        throw OAException.wrapperException(sqlE);
      }

    }
  }

  /**
   * @param doc
   * @return Document
   */
  private static XMLDocument convertClobToXMLDocument(Clob doc)
  {

    if (doc == null)
    {
      return null;
    }
    DOMParser parser = new DOMParser();

    try
    {
      // non-validating
      parser.setValidationMode(0);
      parser.parse(doc.getCharacterStream());
    }
    catch (Exception e)
    {
      throw OAException.wrapperException(e);
    }
    return parser.getDocument();
  }

  /**
   * Collects all descendant elements whose tag is one of the known item styles.
   * @param elem
   * @param _itemCSSElements
   */
  private static void getAllRegionsRecursively(Element elem,
                                               ArrayList _itemCSSElements)
  {

    if (elem == null || _itemCSSElements == null)
    {
      return;
    }

    NodeList nList = elem.getChildNodes();

    int len = nList.getLength();


    if (len == 0)
    {
      return;
    }


    for (int i = 0; i < len; i++)
    {

      if (nList.item(i) instanceof Element)
      {
        Element currElem = (Element)nList.item(i);

        // Matching is by exact tag name. The element passed in is never tested itself, only its
        // descendants; matches nested inside other matches are added too, in document order.
        if (mItemStyles.contains(currElem.getTagName()))
        {
          _itemCSSElements.add(currElem);
        }

        getAllRegionsRecursively(currElem, _itemCSSElements);
      }


    }

    return;
  }

  /**
   * @param doc
   * @param pageName
   * @return HashMap
   */
  private static HashMap getPortletizableRegionsFromMetaData(XMLDocument doc,
                                                             String pageName)
  {


    ArrayList allStandAloneRegions = new ArrayList();
    HashMap portletizableRegions = new HashMap();

    org.w3c.dom.NodeList nl =
      doc.getElementsByTagNameNS("http://xmlns.oracle.com/oa", "pageLayout");
    Element pageLayoutElem = (Element)nl.item(0);


    // OK got the page layout element.
    getAllRegionsRecursively(pageLayoutElem, allStandAloneRegions);

    // OK now check for the standalone regions.
    findAndAddStandaloneRegions(pageLayoutElem, portletizableRegions,
                                pageName);

    int len = allStandAloneRegions.size();

    for (int l = 0; l < len; l++)
    {
      // Regions marked standalone="true" are skipped here; findAndAddStandaloneRegions has already
      // entered those.
      Element currentElement = (Element)allStandAloneRegions.get(l);
      String amDefFullPath = currentElement.getAttribute(AM_DEF_NAME);
      String standalone = currentElement.getAttribute(STANDALONE);

      if (amDefFullPath == null || amDefFullPath == "" ||
          "true".equals(standalone))
      {
        // Not a standalone region.
      }
      else
      {
        // Now get the list of all controllers in this element.
        ArrayList _controllers = getAllControllersInRegion(currentElement);

        if (_controllers.size() == 0)
        {
          portletizableRegions.put((pageName + '.' +
                                    currentElement.getAttribute(ID)),
                                   _controllers);

        }
        else
        {
          portletizableRegions.put((pageName + '.' +
                                    currentElement.getAttribute(ID)), "100%");
        }
      }
    }


    return portletizableRegions;


  }


  private static HashMap getPortletizableStandAloneRegionsFromMetaData(XMLDocument doc,
                                                                       String pageName)
  {
    HashMap portletizableRegions = new HashMap();

    org.w3c.dom.NodeList nl =
      doc.getElementsByTagNameNS("http://xmlns.oracle.com/oa", "pageLayout");
    Element pageLayoutElem = (Element)nl.item(0);
    findAndAddStandaloneRegions(pageLayoutElem, portletizableRegions,
                                pageName);

    return portletizableRegions;
  }

  private static ArrayList getAllControllersInRegion(Element region)
  {

    ArrayList _controllers =
      getControllersRecursively(region, new ArrayList());

    if (_controllers != null)
    {
      return _controllers;
    }
    return null;
  }

  /**
   * Collects controllerClass values from e and all its descendants in document order, keeping
   * duplicates, and returns the same list it was given.
   */
  private static ArrayList getControllersRecursively(Element e,
                                                     ArrayList _controllers)
  {

    //check whether e has a controller class attribute
    String controllerName = e.getAttribute(CONTROLLER_CLASS);
    if (controllerName != null && controllerName != "")
    {
      _controllers.add(controllerName);
    }

    //then get an array of child nodes for the first argument ( e )
    NodeList nodeList = e.getChildNodes();
    //then determine the number of nodes in the node list
    int len = nodeList.getLength();
    //then foreach node in the node list
    for (int i = 0; i < len; i++)
    {
      Node node = nodeList.item(i);
      //if node is of type Element then
      if (node instanceof Element)
      {
        Element e_node = (Element)node;
        //call getControllersRecursively passing node as first argument
        _controllers = getControllersRecursively(e_node, _controllers);
        //and _controllers as second argument
      }
    }
    return _controllers;
  }

  /**
   * Walks e and all its descendant elements. Content containers are added whatever their
   * attributes; any other element is added only when standalone is exactly "true" and amDefName is
   * set. A repeated id overwrites the earlier entry under the same key.
   */
  private static void findAndAddStandaloneRegions(Element e,
                                                  HashMap stdRegions,
                                                  String pagename)
  {

    String amDefFullPath = e.getAttribute(AM_DEF_NAME);
    String standalone = e.getAttribute(STANDALONE);
    String id = e.getAttribute(ID);

    // mItemStyles.get(3) is "oa:contentContainer", so the order of the static list matters;
    // inserting or reordering entries above it changes which tag is always treated as
    // portletizable.
    if (e == null || mItemStyles.get(3).equals(e.getTagName()))
    {
      // content containers are always added
      if (mItemStyles.get(3).equals(e.getTagName()))
      {
        stdRegions.put((pagename + '.' + e.getAttribute(ID)), "100%");
      }

    }
    else
    {
      // Check if the current element has standalone attribute.
      if ("true".equals(standalone))
      {
        // Now check the amDefFullPath
        if (amDefFullPath != null && amDefFullPath != "")
        {
          // yes standalone
          stdRegions.put((pagename + '.' + e.getAttribute(ID)), "100%");

        }
      }
    }


    // Call it recursively for all the childs.
    NodeList nList = e.getChildNodes();
    Node currNode = null;

    int len = nList.getLength();

    if (len == 0)
    {
      return;
    }


    for (int i = 0; i < len; i++)
    {
      currNode = nList.item(i);
      if (currNode instanceof Element)
      {
        findAndAddStandaloneRegions((Element)currNode, stdRegions, pagename);
      }
    }

    return;
  }


  /**
   * from the input pageRegions List, filters out the functions which already have pivalues
   * from fnd_form_functions_vl with corresponding portletRegions.
   * @param oadbtransaction
   * @param pageRegions
   * @return filteredRegionList
   */
  public static HashMap filterPortletRegions(OADBTransaction oadbtransaction,
                                             HashMap pageRegions) throws
    Exception
  {

    HashMap filteredRegions_amName = new HashMap();
    StringBuffer buf = new StringBuffer();


    // The query text is built only from constants.
    buf.append("select fff.web_html_call ");
    buf.append("from fnd_form_functions_vl fff ");
    buf.append("where fff.TYPE = '" + PORTLET_TYPE + "' " +
               "and fff.web_html_call is not null ");

    ResultSet rs = null;
    Statement st = null;
    try
    {
      int os = -1;
      st = oadbtransaction.createStatement(os);
      rs = st.executeQuery(buf.toString());


      String regionName = null;
      int beginIndex = -1, endIndex = -1;
      boolean isAkRegionCodeParam = false;
      // Every region starts out kept and is dropped when any qualifying portlet row refers to it;
      // each row is compared with all regions.
      Iterator itr_keys = pageRegions.keySet().iterator();

      String currentFunction = null;
      String currentKey = null;
      filteredRegions_amName.putAll(pageRegions);

      while (rs.next())
      {
        String ptlFunction = rs.getString(1);
        isAkRegionCodeParam = false;
        regionName = null;
        // logic to fetch AM name from WEB_HTML_CALL
        int paramIndex = ptlFunction.indexOf("akRegionCode=");
        // endParamIndex is the first '&' anywhere in the call, so the akRegionCode value is taken
        // only when that '&' follows it: "OA.jsp?akRegionCode=EMP_RN&akRegionApplicationId=0"
        // gives "EMP_RN".
        int endParamIndex = ptlFunction.indexOf("&");
        if (paramIndex != -1)
        {
          //equivalent AK Call
          isAkRegionCodeParam = true;
          if (paramIndex < endParamIndex)
            regionName =
                ptlFunction.substring(paramIndex + "akRegionCode=".length(),
                                      endParamIndex);
        }
        else
        {
          // The region value runs to the next '&' or to the end: "OA.jsp?region=/x/ResultsRN"
          // gives "/x/ResultsRN".
          int index = ptlFunction.indexOf("region=");
          if (index != -1)
          {

            String tmp = ptlFunction.substring(index);
            int _endIndex = tmp.indexOf("&");
            if (_endIndex != -1)
            {
              regionName =
                  tmp.substring("region=".length(), _endIndex);
            }
            else
            {
              regionName = tmp.substring("region=".length());
            }
          }

        }

        if (regionName != null)
        { // a regionName found either from region= or from akRegionCode=
          if (isAkRegionCodeParam == true)
          {
            itr_keys = pageRegions.keySet().iterator();
            while (itr_keys.hasNext())
            {
              // Values of pageRegions must be Strings; any other type throws ClassCastException
              // here.
              currentKey = (String)itr_keys.next();
              currentFunction = (String)pageRegions.get(currentKey);

              // A region is dropped when its value contains the region code found in this row.
              int tempIndex = currentFunction.indexOf(regionName);
              if (tempIndex != -1)
              {
                filteredRegions_amName.remove(currentKey);
              }
            }
          }
          else //region= call
          {
            // Whole values are compared, so a region is dropped only when its value equals the
            // extracted name exactly.
            itr_keys = pageRegions.keySet().iterator();
            while (itr_keys.hasNext())
            {
              currentKey = (String)itr_keys.next();
              if (regionName.equals(pageRegions.get(currentKey)))
              {
                filteredRegions_amName.remove(currentKey);
              }
            }
          }
        }
        else
        {
          //regionName is null. Invalid pivalue. do nothing.
        }
      }

    }
    catch (java.sql.SQLException sqlE)
    {
      // the regions filtered so far are returned
    }
    catch (Exception e)
    {
      throw OAException.wrapperException(e);
    }
    finally
    {
      // close the ps variables
      try
      {
        if (st != null)
        {
          st.close();
        }

        if (rs != null)
        {
          rs.close();
        }

      }
      catch (SQLException sqlE)
      {
        throw OAException.wrapperException(sqlE);
      }
    }

    return filteredRegions_amName;
  }
}
