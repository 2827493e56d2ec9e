/*
 * Builds the HTML, CLOB and XML payloads behind a page diagnostic console, and runs the console's
 * SQL and table-search requests. The report path starts in mergeAllDiagnosticContents. It joins
 * view object profiling tables, stored session and transaction values, personalization document
 * paths and a depth-first dump of the page's web bean tree, all rendered through
 * getTableHTMLFromRowsAndCells. The web bean dump builds up in the shared static webBeanContents,
 * which must be cleared before parseWebBeanHierarchy starts and read after it returns. Server log
 * files are found from the user.dir and weblogic.Name system properties, then read into CLOBs
 * under a character cap, measured or truncated. REST handlers parse request parameters, run
 * chained queries on an extra JDBC connection and return result rows as DOM elements.
 */
package oracle.apps.fnd.framework.webui;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.personalization.Configuration;
import oracle.apps.fnd.framework.personalization.PersonalizationHelper;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.rest.OARESTContext;
import oracle.apps.fnd.framework.webui.rest.OARESTParameter;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.UINode;
import oracle.jbo.common.JBOClass;
import oracle.jbo.domain.ClobDomain;
import oracle.jdbc.OraclePreparedStatement;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Static helpers whose only shared state is the mutable static fields: webBeanContents, the size
 * limits and the lookup vectors that several methods read. Most methods that touch files are
 * synchronized on the class.
 */
public class DiagnosticConsoleUtils {
  public static final String RCS_ID = "$Header: DiagnosticConsoleUtils.java 120.0.12020000.11 2020/08/03 12:23:56 devuser noship $";

  /**
   * Evaluated during class initialization, so RCS_ID is recorded with VersionInfo for this package
   * as soon as the class loads.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  // Converts Object[][] to a html table string
  /*********************************************************************************************
      *    Method : getTableHTMLFromRowsAndCells
      *    Description : Converts Object[][] to html table string
      * @param paramsList2D
      * @return:String- returns the html string
      ********************************************************************************************/
  public static String getTableHTMLFromRowsAndCells(Object[][] paramsList2D) {
    // A null array yields an empty string. An array with no rows still yields the table markup,
    // with an empty body, followed by <br>.
    if (paramsList2D == null || paramsList2D.length < 0)
      return "";
    String tableHTML = "";
    tableHTML = "<table style='border-collapse:collapse'><tbody>";
    // Each row uses its own length, so a ragged array renders rows with differing cell counts.
    for (int i = 0, j = 0, rowCount = paramsList2D.length; i < rowCount; i++) {
      j = 0;
      int colCount = (paramsList2D[i].length);
      tableHTML += "<tr>";
      for (j = 0; j < colCount; j++) {
        tableHTML += "<td style='border: 1px solid rgb(196, 206, 215)'>";
        Object tmp_obj = paramsList2D[i][j];
        // Cells are inserted as raw text through string conversion, so null prints as null. This
        // is also how getVOContents nests its stack-frame table inside a single cell.
        tableHTML += tmp_obj;
        tableHTML += "</td>";
      }
      tableHTML += "</tr>";
    }
    tableHTML += "</tbody></table><br>";
    return tableHTML;
  }

  public static String
    getTableRowForWebBeanTreeLevel(String webBeanDetails, int treeLevel, HashMap propertiesMap) {

    // Indents by 15 pixels per tree level, so depth shows in a single-column table. For example,
    // treeLevel 3 gives padding-left:45px.
    String resultString = "";
    resultString += "<tr><td style='padding-left:" + (treeLevel * 15) +
    "px;border: 1px solid rgb(196, 206, 215)'>" + webBeanDetails + "          {Attributes =>";
    // Appends every attribute as ' || key::value ' in the map's iteration order, which a HashMap
    // leaves unspecified.
    for (Iterator iter = propertiesMap.entrySet().iterator(); iter.hasNext(); ) {
      Map.Entry mEntry = (Map.Entry)iter.next();
      resultString += ( " || " + mEntry.getKey() + "::" + mEntry.getValue());
      resultString += "  ";
      // Removes each entry after printing it, so the caller's map is empty on return.
      // parseWebBeanHierarchy builds a fresh map for every node, so it never reuses one.
      iter.remove();
    }
    resultString += "}</td></tr>";
    return resultString;
  }

  /**
   * Walks the UI tree depth-first in pre-order and appends one row per node to webBeanContents
   * through getTableRowForWebBeanTreeLevel. Nothing is returned, so callers clear webBeanContents
   * first and read it afterwards. A null node, including a null child, is skipped.
   */
  public static void parseWebBeanHierarchy(OARenderingContext ctx, UINode node, int level) {
    if (null == node)
      return;
    int indexedChildCount = node.getIndexedChildCount(ctx);
    Enumeration enum1 = node.getChildNames(ctx);
    String id = null;
    // A node is treated as a leaf only when it has no indexed children and returns no
    // named-children enumeration at all. A node with an empty enumeration takes the other branch,
    // which prints the same row and then finds nothing to recurse into.
    if (indexedChildCount <= 0 && enum1 == null) {
      // we are at the leaf node
      if (id == null) {
        // The identifier prefers the web bean's UI node name. It falls back to the UINode ID when
        // the node isn't an OAWebBean or that name is null.
        if (node instanceof OAWebBean)
          id = ((OAWebBean)node).getUINodeName();
      }
      if (id == null)
        id = node.getID();
      // Now we need to get the style
      String styleValue = (String)node.getAttributeValue(ctx, "style");
      String name = (String)node.getAttributeValue(ctx, OAWebBeanConstants.NAME_ATTR);
      String toPrint = "ID: <u>" + id + "</u> | Name: " + name + " | Style: " + styleValue;
      Enumeration enumAttrs = node.getAttributeNames(ctx);
      HashMap mapProps = new HashMap();
      // Collects every attribute the node reports. An attribute whose value lookup throws is still
      // listed, with a null value.
      while (enumAttrs.hasMoreElements()) {
        AttributeKey attributeKey = (AttributeKey)enumAttrs.nextElement();
        String attributeName = attributeKey.getAttributeName();

        Object value = null, valueAsString = null;
        try {
          value = node.getAttributeValue(ctx, attributeKey);
        } catch (Exception ex) {
          // ignore the exception reported from insupportable attribute objects
        }
        mapProps.put(attributeName, value);
      }
      // Appends to the shared static buffer instead of returning a string, so the recursion passes
      // no output between calls.
      webBeanContents += getTableRowForWebBeanTreeLevel(toPrint, level, mapProps);
    } else {
      String styleValue = (String)node.getAttributeValue(ctx, "style");
      String id1 = null;
      // Uses the same identifier rule as the leaf branch.
      if (id1 == null) {
        if (node instanceof OAWebBean)
          id1 = ((OAWebBean)node).getUINodeName();
      }
      if (id1 == null)
        id1 = node.getID();
      String name = (String)node.getAttributeValue(ctx, OAWebBeanConstants.NAME_ATTR);
      String toPrint = "ID: <u>" + id1 + "</u> | Name: " + name + " | Style: " + styleValue;
      HashMap mapProps = new HashMap();
      Enumeration enumAttrs = node.getAttributeNames(ctx);
      while (enumAttrs.hasMoreElements()) {
        AttributeKey attributeKey = (AttributeKey)enumAttrs.nextElement();
        String attributeName = attributeKey.getAttributeName();
        Object value = null, valueAsString = null;
        try {
          value = node.getAttributeValue(ctx, attributeKey);
        } catch (Exception ex) {
          // ignore the exception reported from insupportable attribute objects
        }
        mapProps.put(attributeName, value);
      }
      // The parent row is written before any child is visited, which gives pre-order output.
      webBeanContents += getTableRowForWebBeanTreeLevel(toPrint, level, mapProps);

      // indexed children
      if (indexedChildCount > 0) {
        // Children sit one level deeper. For example, a level-0 node with two indexed children
        // renders both at level 1, each indented 15px.
        level++;
        for (int i = 0; i < indexedChildCount; i++) {
          UINode uiNode = node.getIndexedChild(ctx, i);
          parseWebBeanHierarchy(ctx, uiNode, level);
        }
      }
      // named children
      Vector childrenNames = new Vector();
      if (enum1 != null) {
        // Named children also go one level deeper, but the level is raised here only when indexed
        // children didn't already raise it. All children of one node therefore share the same
        // level.
        if (indexedChildCount == 0)
          level++;
        // Names are collected into a vector first, then each child is looked up by name and
        // visited in enumeration order.
        while (enum1.hasMoreElements()) {
          String name2 = (String)enum1.nextElement();
          childrenNames.add(name2);
        }
        if (childrenNames.size() > 0) {
          for (int i = 0; i < childrenNames.size(); i++) {
            UINode uiNodeTmp = node.getNamedChild(ctx, (String)childrenNames.get(i));
            parseWebBeanHierarchy(ctx, uiNodeTmp, level);
          }
        }
      }
    }
  }

  /*********************************************************************************************
      *      Method : getVOContents
      *      Description : Returns the VO Contents in html form
      * @param pageContext
      * @return:String - contents of the VO
      ********************************************************************************************/
  public static String getVOContents(OAPageContext pageContext) {
    // Produces one table per view object of the root application module, based on its
    // VO_PROFILING_INFO property. A null property gives a one-cell notice; otherwise the table has
    // a header row plus one row per recorded execution.
    String voContents = "";
    voContents += "<!-- View Object related information -->";
    voContents += "<H1>View Objects Information</H1>";
    String[] voNames = pageContext.getRootApplicationModule().getViewObjectNames();
    for (int vo = 0; vo < voNames.length; vo++) {
      Object voProInfo =
                pageContext.getRootApplicationModule().findViewObject(voNames[vo]).getProperty("VO_PROFILING_INFO");
      if (voProInfo == null) {
        Object[][] tmpVOData = new Object[1][1];
        tmpVOData[0][0] =
            "For VO " + voNames[vo] + " there is no information or there isn't any query exectued at this stage.";
        String tmpHtmlTable = DiagnosticConsoleUtils.getTableHTMLFromRowsAndCells(tmpVOData);
        if (tmpHtmlTable != null && !"".equals(tmpHtmlTable)) {
          voContents += tmpHtmlTable;
        }
      } else {
        // The property must be a Vector of row Vectors, each holding at least five entries. Index
        // 3 is an Object[] of bind values, index 4 is a StackTraceElement[], and the rest are
        // printed as they are.
        Vector voProfInfoVector = (Vector)voProInfo;
        // set the result Array
        Object[][] resultParams = new Object[voProfInfoVector.size() + 1][6];
        resultParams[0][0] = "<b>View Object Name</b>";
        resultParams[0][1] = "<b>Execution time in ms</b>";
        resultParams[0][2] = "<b>Query Statement</b>";
        resultParams[0][3] = "<b>Query where clause</b>";
        resultParams[0][4] = "<b>Query Where clause params</b>";
        resultParams[0][5] = "<b>Query execution stack trace<b>";

        for (int i = 0, rows = voProfInfoVector.size(); i < rows; i++) {
          Vector rowData = (Vector)voProfInfoVector.get(i);
          resultParams[i + 1][0] = voNames[vo];
          for (int c = 0; c < 5; c++) {
            if (c == 3) {
              // Bind values are numbered from 1. For example, the values 10 and US give 'At 1=>
              // 10, At 2=> US, ', trailing separator included.
              Object[] whereParam = (Object[])rowData.get(c);
              String tmpStr = "";
              for (int m = 0; m < whereParam.length; m++) {
                tmpStr += "At " + (m + 1) + "=> " + whereParam[m].toString() + ", ";
              }
              resultParams[i + 1][c + 1] = tmpStr;
            } else if (c == 4) {
              StackTraceElement[] stackTraceElement = (StackTraceElement[])rowData.get(c);
              // Takes the first 20 frames of the recorded stack, so the array must hold at least
              // 20 elements.
              int rowLength = 20;
              String[][] stackDetails = new String[rowLength][3];
              // Showing only the top 20.
              for (int row = 0; row < rowLength; row++) {
                StackTraceElement stElement = stackTraceElement[row];
                String classFQN = stElement.getClassName();
                String methodName = stElement.getMethodName();
                Class cls;
                String rcsString = "";
                try {
                  // Loads each frame's class through JBOClass and reads its RCS_ID field by
                  // reflection. A missing class, a missing field or an inaccessible field leaves
                  // the version cell empty.
                  cls = JBOClass.forName(classFQN);
                  if (cls != null) {
                    try {
                      Field fld = cls.getDeclaredField("RCS_ID");
                      rcsString = (String)fld.get(null);
                    } catch (NoSuchFieldException ex) {
                    } catch (IllegalAccessException ex) {
                    }
                  }
                } catch (ClassNotFoundException e) {
                }
                stackDetails[row][0] = classFQN;
                stackDetails[row][1] = methodName;
                stackDetails[row][2] = rcsString;
              }
              // The three-column frame table becomes the HTML content of one cell in the outer
              // table.
              String tmpHtmlTable = DiagnosticConsoleUtils.getTableHTMLFromRowsAndCells(stackDetails);
              resultParams[i + 1][c + 1] = tmpHtmlTable;
            } else
              resultParams[i + 1][c + 1] = rowData.get(c);
          }
        }
        // table stored in the String
        String tmpHtmlTable = DiagnosticConsoleUtils.getTableHTMLFromRowsAndCells(resultParams);
        if (tmpHtmlTable != null && !"".equals(tmpHtmlTable)) {
          voContents += tmpHtmlTable;
        }
      }
    }
    return voContents;
  }

  /*********************************************************************************************
      *      Method : getDataObjectsInformation
      *      Description : Returns the information about all the objects stored in the Serlvet,HTTP Session,BC4J Session,PageContext scope in HTML form.
      *                       No parsing is done.
      * @param pageContext
      * @return:String - the html contents
      ********************************************************************************************/
  public static String getDataObjectsInformation(OAPageContext pageContext) {
    // Renders four two-column name/value tables in a fixed order: servlet-level session values,
    // HTTP session values, root transaction values, and the page-context map kept in the session.
    String objectDetails = "";
    String tmpStr = "";
    // Session values stored at Servlet Level
    String[] sessionValuesNames = pageContext.getSessionValueNames();
    Object[][] paramsList = new Object[sessionValuesNames.length][2];
    Object tmp_obj;
    String tmp_str;
    String valueKey;
    Object valueObject;
    // tmp_str is always empty, so the name cell holds just the session value name.
    for (int i = 0; i < sessionValuesNames.length; i++) {
      tmp_str = "";
      tmp_obj = pageContext.getSessionValue(sessionValuesNames[i]);
      paramsList[i][0] = tmp_str + sessionValuesNames[i];
      paramsList[i][1] = tmp_obj;
    }
    tmp_obj = null;
    tmpStr += "<H1>session values stored at Servlet level</H1>";
    tmpStr += DiagnosticConsoleUtils.getTableHTMLFromRowsAndCells(paramsList);

    // Session values stored at HTTP Session Level
    String[] httpSessionValueNames = (((OAPageContextImpl)pageContext)).getSession().getValueNames();

    Object[][] paramsList2 = new Object[httpSessionValueNames.length][2];
    for (int x = 0; x < httpSessionValueNames.length; x++) {
      tmp_obj = ((OAPageContextImpl)pageContext).getSession().getValue(httpSessionValueNames[x]);
      valueKey = httpSessionValueNames[x];
      valueObject = tmp_obj;
      paramsList2[x][0] = valueKey;
      paramsList2[x][1] = valueObject;
    }
    tmpStr += "<br>";
    tmpStr += "<H1>session values stored at HTTP Session level</H1>";
    tmpStr += DiagnosticConsoleUtils.getTableHTMLFromRowsAndCells(paramsList2);

    // Session values stored at BC4J transaction Level
    List l =
      Collections.list(pageContext.getRootApplicationModule().getOADBTransaction().getValueNames());
    Enumeration allAMValues = pageContext.getRootApplicationModule().getOADBTransaction().getValueNames();
    Object[][] paramsList3 = new Object[l.size()][2];

    int indexij = 0;
    for (int a = 0; a < l.size(); a++) {
      String amKey = (String)allAMValues.nextElement();
      // Each value is fetched by key from the root application module's transaction.
      Object amValObject = pageContext.getRootApplicationModule().getOADBTransaction().getValue(amKey);
      paramsList3[indexij][0] = amKey;
      paramsList3[indexij][1] = amValObject;
      indexij++;
    }
    tmpStr += "<br>";
    tmpStr += "<H1>session values stored at BC4J transaction level</H1>";
    tmpStr += DiagnosticConsoleUtils.getTableHTMLFromRowsAndCells(paramsList3);

    // session values stored at Page Context level

    HashMap pageContextMap =
      (HashMap)pageContext.getSessionValueDirect("_devConsolePCValuesMap");

    // The session map stored under _devConsolePCValuesMap must be present, because its size fixes
    // the row count before iteration.
    String[][] pageContextData = new String[pageContextMap.size()][2];
    int totrows = 0;
    for (Iterator iter = pageContextMap.entrySet().iterator(); iter.hasNext(); ) {
      Map.Entry mEntry = (Map.Entry)iter.next();
      // Each entry is removed as soon as it is read, so after one call the stored map is empty and
      // a second report shows no page context rows.
      iter.remove();
      String keyString = (String)mEntry.getKey();
      String valString = null;
      // A null key prints as NULL in both cells, and a null value under a real key prints as
      // **NULL VALUE**. Values are cast to String, so the map must hold only strings.
      if (keyString == null) {
        keyString = "NULL";
        valString = "NULL";
        pageContextData[totrows][0] = keyString;
        pageContextData[totrows][1] = valString;
        totrows++;
      } else {
        valString = (String)mEntry.getValue();
        if (valString == null) {
          valString = "**NULL VALUE**";
        }
        pageContextData[totrows][0] = keyString;
        pageContextData[totrows][1] = valString;
        totrows++;
      }
    }

    tmpStr += "<br>";
    tmpStr += "<H1>Page Context values </H1>";
    tmpStr += DiagnosticConsoleUtils.getTableHTMLFromRowsAndCells(pageContextData);
    objectDetails += tmpStr;
    objectDetails += "<br>";
    return objectDetails;
  }

  /*****************************************************************************************************************
      *  Method : getMDSInformation
      *  Description : Returns the page path and personalization docs information. -- Returns html contents  without any parsing
      *  @param pageContext
      *  @return : String : Html contents
      ****************************************************************************************************************/
  public static String getMDSInformation(OAPageContext pageContext) {
    // Lists the page path from the baseRegionCode request parameter, then its shared regions, then
    // the customization document paths for the page and for each shared region. Every path is
    // followed by <br>.
    String mdsDetails = "";
    String regionPath =
      ((OAPageContextImpl)pageContext).getParameter("baseRegionCode");

    mdsDetails += "<H1>Page Path</H1>";
    mdsDetails += regionPath;
    mdsDetails += "<br>";
    mdsDetails += "<H1>Shared Region Paths</H1>";
    // The pg parameter is set to the path being examined just before each PersonalizationHelper is
    // created. After the shared-region loop it still holds the last shared region's path.
    pageContext.putParameter("pg", regionPath);
    PersonalizationHelper pHelper =
      new PersonalizationHelper(pageContext, new Configuration(pageContext));
    String[][] sharedRegions = pHelper.getSharedRegions(regionPath);
    for (int i = 0; i < sharedRegions.length; ++i) {
      // Column 1 of each shared-region row holds the region path. The same value is listed here
      // and used for the per-region personalization lookup below.
      mdsDetails += sharedRegions[i][1];
      mdsDetails += "<br>";
    }
    mdsDetails += "<br>";
    mdsDetails += "<H1>Page Personalization Paths</H1>";
    PersonalizationHelper.Level[] levels = pHelper.getPersonalizedLevels(regionPath);
    for (int i = 0; i < levels.length; ++i) {
      // Each personalized level becomes a document path, built by getCustomizationDocName from the
      // level's type and value.
      String path =
        getCustomizationDocName(regionPath, levels[i].getType(), levels[i].getValue());
      mdsDetails += path;
      mdsDetails += "<br>";
    }
    mdsDetails += "<br>";
    mdsDetails += "<H1>Shared Region Personalization Paths</H1>";
    for (int i = 0; i < sharedRegions.length; ++i) {
      String sharedRegionPath = sharedRegions[i][1];
      pageContext.putParameter("pg", sharedRegionPath);
      // A fresh helper and Configuration are built for each shared region, after pg has been
      // pointed at that region.
      pHelper = new PersonalizationHelper(pageContext, new Configuration(pageContext));
      PersonalizationHelper.Level[] sharedLevels =
        pHelper.getPersonalizedLevels(sharedRegionPath);
      for (int j = 0; j < sharedLevels.length; ++j) {
        String sharedPath =
          getCustomizationDocName(sharedRegionPath, sharedLevels[j].getType(),
                                  sharedLevels[j].getValue());
        mdsDetails += sharedPath;
        mdsDetails += "<br>";
      }
    }
    mdsDetails += "<br>";
    return mdsDetails;
  }

  /**********************************************************************************************************************
      * Method ; getCustomizationDocName
      * Descripton : Returns the documemt path for the param passed in
      * @param path
      * @param level
      * @param levelValue
      * @return: String
      *********************************************************************************************************************/
  public static String getCustomizationDocName(String path, String level, String levelValue) {
    // Inserts /customizations/<level>/<levelValue>/ between the parent path and the last path
    // segment. For example, path /a/b/MyPG with level site and value 0 gives
    // /a/b/customizations/site/0/MyPG.
    StringBuffer mapping = null;
    mapping = null;
    String custDocName = null;
    // An empty path returns null.
    if (path.equals("")) {
      return null;
    }
    mapping = null;
    int lastSlash = path.lastIndexOf("/");
    // With no slash at all, or a slash as the final character, there is no segment to move, so
    // null is returned.
    if (lastSlash == -1 || lastSlash == (path.length() - 1)) {
      return null;
    }
    String pathPrefix;
    // A path whose only slash is the leading one gets an empty prefix, so /MyPG becomes
    // /customizations/site/0/MyPG.
    if (lastSlash == 0) {
      pathPrefix = "";
    } else {
      pathPrefix = path.substring(0, lastSlash);
    }
    String pathSuffix = path.substring(lastSlash + 1);
    mapping = new StringBuffer(pathPrefix);
    mapping.append("/customizations/");
    // level and levelValue are joined as they are, so a null one appears as the text null.
    mapping.append(level + "/");
    mapping.append(levelValue + "/");
    mapping.append(pathSuffix);
    custDocName = mapping.toString();
    return custDocName;
  }

  /**
   * Shared output buffer for parseWebBeanHierarchy. mergeAllDiagnosticContents clears it before
   * each walk and reads it right after, while holding the class lock.
   */
  public static String webBeanContents = "";

  /*********************************************************************************************************************************
      * Method : getOutFileContents
      * Description : Gets the {instancename}.out file contents as a Clob.
      * Reading stops once MAX_FILE_CHARACTERS_TO_DOWNLOAD characters have been collected.
      * @param pageContext
      * @return : ClobDomain
      *********************************************************************************************************************************/
  public static synchronized ClobDomain getOutFileContents(OAPageContext pageContext) throws IOException {
    // Reads <user.dir>/servers/<weblogic.Name>/logs/<weblogic.Name>.out without masking. For
    // example, user.dir /u01/domain and server name srv1 give
    // /u01/domain/servers/srv1/logs/srv1.out. Returns null if the file doesn't exist.
    ClobDomain fileContents = null;
    String currentDir = System.getProperty("user.dir");
    String instanceName = System.getProperty("weblogic.Name");
    fileContents =
        getFileContentAsClob((currentDir + File.separator + "servers" + File.separator + instanceName + File.separator +
                              "logs" + File.separator + instanceName + ".out"), false);
    return fileContents;
  }

  /******************************************************************************
      * Method : writeEmptyContentIntoFile
      * Description : writes an empty range into a file
      * @param fileName
      *****************************************************************************/
  public static synchronized void writeEmptyContentIntoFile(String fileName) {
    // A FileWriter opened with append set to false truncates the file to zero length, or creates
    // it if missing; writing the empty string adds nothing. Failures to open or write are
    // swallowed, so callers get no signal.
    BufferedWriter bufferedWriter = null;
    try {
      bufferedWriter = new BufferedWriter(new FileWriter(fileName, false));
      bufferedWriter.write("");
    } catch (IOException e) {
      // ignored
    } finally {
      // Close runs in finally, so the file handle is released even when writing fails.
      try {
        if (bufferedWriter != null) {
          bufferedWriter.close();
        }
      } catch (Exception e) {
      }
    }
  }

  /***************************************************************************************************************
      * Method : deleteLogFileContents
      * Description : Deletes the contents of the log file (progressively growing file).
      **************************************************************************************************************/

  public static synchronized void deleteLogFileContents() {
    // Targets the same .log path that getLogFileContents reads and getLogFileContentSize measures.
    String currentDir = System.getProperty("user.dir");
    String instanceName = System.getProperty("weblogic.Name");
    writeEmptyContentIntoFile((currentDir + File.separator + "servers" + File.separator + instanceName + File.separator +
                               "logs" + File.separator + instanceName + ".log"));
  }

  /*********************************************************************************************************
      * Method   : deleteOutFileContents
      * Discription  : deletes contents of the out file
      * @param : void
      * @return : void
      *********************************************************************************************************/
  public static synchronized void deleteOutFileContents() {
    // Targets the same .out path that getOutFileContents reads. A read after truncation returns
    // only the wrapping markup.
    String currentDir = System.getProperty("user.dir");
    String instanceName = System.getProperty("weblogic.Name");
    writeEmptyContentIntoFile((currentDir + File.separator + "servers" + File.separator + instanceName + File.separator +
                               "logs" + File.separator + instanceName + ".out"));
  }

  /****************************************************************************************************************
      * Method   : getLogFileContents
      *      Description : Gets the content of the log file (progressively growing file) as a Clob.
      * @param pageContext
      * @return : ClobDomain
      ****************************************************************************************************************/

  public static synchronized ClobDomain getLogFileContents(OAPageContext pageContext) throws IOException {
    // Reads the server's .log file, which sits beside the .out file, without masking.
    ClobDomain fileContents = null;
    String currentDir = System.getProperty("user.dir");
    String instanceName = System.getProperty("weblogic.Name");
    fileContents =
        getFileContentAsClob((currentDir + File.separator + "servers" + File.separator + instanceName + File.separator +
                              "logs" + File.separator + instanceName + ".log"), false);
    return fileContents;
  }

  /****************************************************************************************************************
      * Method   : getFileContentAsClob
      *Description : Get the file content in the form of a Clob.
      * @param fileName
      * @return : CLOB - the file content
      ****************************************************************************************************************/
  public static ClobDomain getFileContentAsClob(String fileName, boolean hideSensitiveInfo) {
    // Wraps the file's lines in plaintext markup and returns them as a CLOB built from the
    // string's bytes; a missing file yields null. With hideSensitiveInfo set, each line containing
    // :[ keeps only the text from the bracket onward.
    ClobDomain fileContent = null;
    FileInputStream inputStream = null;
    Scanner sc = null;
    try {
      inputStream = new FileInputStream(fileName);
      String fileContentStr = "<html><body><plaintext>";
      // Decodes the file as UTF-8, whatever the platform default is.
      sc = new Scanner(inputStream, "UTF-8");

      int lineCount = 0;
      while (sc.hasNextLine()) {

        lineCount = lineCount + 1;

        String line = sc.nextLine();

        // Stop once the maximum download size has been reached
        if (fileContentStr.length() >= MAX_FILE_CHARACTERS_TO_DOWNLOAD) {
          break;
        }

        // Skip lines coming from the first two excluded log modules
        if (line.indexOf((String)LINES_TO_EXCLUDE.get(0)) >= 0 ||
            line.indexOf((String)LINES_TO_EXCLUDE.get(1)) >= 0) {
          continue;
        }
        
        // When hiding sensitive information, drop the prefix before ":[" and keep the rest
        if (hideSensitiveInfo && line.contains(":[")) {
            // A split limit of 2 cuts only at the first :[. For example, 'abc:[ERROR]:[mod] msg'
            // becomes '[ERROR]:[mod] msg'.
            String[] line_parts = line.split(":\\[", 2);
          if (line_parts != null) {
           line = "[" + line_parts[1];
          }
        }
        // nextLine strips line terminators, so every kept line is re-ended with \n and original
        // \r\n endings become \n.
        fileContentStr += line + "\n";
      }
      fileContentStr += "</html></body></plaintext>";
      fileContent = new ClobDomain(fileContentStr.getBytes());
      // Scanner stores read errors instead of throwing them. Any such error is fetched and
      // discarded here, so the content read so far is still returned.
      if (sc.ioException() != null) {
        try {
          throw sc.ioException();
        } catch (IOException e) {
          // ignored
        }
      }
    } catch (FileNotFoundException e) {
      //ignore exception
    } finally {
      // The stream and the Scanner are both closed in finally. Closing the Scanner also closes its
      // source.
      if (inputStream != null) {
        try {
          inputStream.close();
        } catch (IOException e) {
          // do nothing
        }
      }
      if (sc != null) {
        sc.close();
      }
    }
    return fileContent;
  }

  /***************************************************************************************************************
      * Method : getFNDLogFileContents
      * Description : Gets the FND_LOG_FILE_NAME profile value. Gets the content from this file and sends it out as a clob
      * These filecontents are available only if logging is enabled.
      **************************************************************************************************************/

  public static synchronized ClobDomain getFNDLogFileContents(OAPageContext pageContext) throws IOException {
    // Looks up the AFLOG_FILENAME profile at the current user's level. When the profile has no
    // value, null is returned without touching the file system; otherwise the file is read with
    // masking on.
    ClobDomain fileContents = null;
    String logFileName =
      pageContext.getRootApplicationModule().getOADBTransaction().getSpecificProfile("AFLOG_FILENAME",
                                                                                     Integer.toString(pageContext.getUserId()),
                                                                                     null, null);
    if (logFileName == null) {
      return null;
    }

    fileContents = getFileContentAsClob(logFileName, true);
    return fileContents;
  }


  /********************************************************************************************************************
       *    Metho : mergeAllDiagnosticContents
       *    Description : Merges all the diagnostic contents (VO related info,DataObjects(Seession Data) details, WebBeans, etc...
       *    @paramer pageContext
       *    @return: ClobDomain - the collective content as a CLOB
       ******************************************************************************************************************/

  public static synchronized ClobDomain mergeAllDiagnosticContents(OAPageContext pageContext) {

    // without any sequence or DOM XML format. Just putting the tags
    // sequentially.
    String mergedXML = "<html><body>";
    
    // Sections are appended in a fixed order: view objects, stored values, personalization paths,
    // then web beans.
    String voContents= getVOContents(pageContext);
    mergedXML += voContents;
    
    String dataObjectsInfo = getDataObjectsInformation(pageContext);
    mergedXML += dataObjectsInfo;
    
    String mdsInfo = getMDSInformation(pageContext);
    mergedXML += mdsInfo;
    
    // Replica of the Markup
    OAWebBean baseBeanMarkup =
      (OAWebBean)pageContext.getRootApplicationModule().getOADBTransaction().getTransientValue("basePageBean");
    boolean isFullResponse = true;

    // The web bean tree comes from the transient value basePageBean, with pageBeanMarlinBean as
    // the fallback. If both are null, parseWebBeanHierarchy returns at once and the section holds
    // an empty table.
    if (baseBeanMarkup == null) {
      HashMap pageContextMap =
        (HashMap)pageContext.getSessionValueDirect("_devConsolePCValuesMap");
      if (pageContextMap != null && "true".equals((String)pageContextMap.get("rootAMReleased"))) {
        isFullResponse = false;
      }
      if (baseBeanMarkup == null) {
        baseBeanMarkup =
          (OAWebBean)pageContext.getRootApplicationModule().getOADBTransaction().getTransientValue("pageBeanMarlinBean");
      }
    }
      mergedXML += "<br>";
      mergedXML += "<H1>Webbeans in the page</H1>";
      mergedXML += "<table><tbody>";

      // Clears the shared buffer before the walk so rows from an earlier report don't carry over.
      // The class lock held by this method keeps other synchronized callers from interleaving.
      webBeanContents = "";
      parseWebBeanHierarchy(pageContext.getRenderingContext(), baseBeanMarkup, 0);

      mergedXML += webBeanContents;
      mergedXML += "</table></tbody>";
      mergedXML += "</body></html>";
    // The CLOB is built from the string's bytes in the platform default charset.
    return new ClobDomain(mergedXML.getBytes());
  }

  /*****************************************************************************************************
      * Method : getSizeOfTheFile
      * Description : returns the size of a File
      * @param filename
      * @return : double - size of the file in KB's
      ****************************************************************************************************/

  public static synchronized double getSizeOfTheFile(String filename) {
    // Divides the byte length by 1024 in long arithmetic before widening to double, so partial
    // kilobytes are dropped: 1536 bytes gives 1.0 and 1000 bytes gives 0.0. A missing file also
    // gives 0.0.
    File file = null;
    double sizeOfLogFile = 0.0d;
    file = new File(filename);

    if (file.exists()) {
      sizeOfLogFile = (file.length() / 1024);
    }
    return sizeOfLogFile;
  }


  /*******************************************************************************************************
      * Method : getLogFileContentSize
      * Description : Gets the size of the log file
      * @param pageContext
      * @return :double - matching size of the log file
      ********************************************************************************************************/
  public static synchronized double getLogFileContentSize(OAPageContext pageContext) throws FileNotFoundException,
                                                                                            IOException {
    String currentDir = System.getProperty("user.dir");
    String instanceName = System.getProperty("weblogic.Name");
    // Measures the same .log path that getLogFileContents reads.
    return getSizeOfTheFile((currentDir + File.separator + "servers" + File.separator + instanceName + File.separator +
                             "logs" + File.separator + instanceName + ".log"));
  }

  /*******************************************************************************************************
      * Method : getOutFileContentSize
      * Description : Gets the size of the out file
      * @param pageContext
      * @return :double - matching size of the out file
      ********************************************************************************************************/
  public static synchronized double getOutFileContentSize(OAPageContext pageContext) throws FileNotFoundException,
                                                                                            IOException {
    String currentDir = System.getProperty("user.dir");
    String instanceName = System.getProperty("weblogic.Name");
    // Measures the same .out path that getOutFileContents reads.
    return getSizeOfTheFile((currentDir +

                             File.separator + "servers" + File.separator + instanceName + File.separator + "logs" +
                             File.separator + instanceName + ".out"));
  }

  /*********************************************************************************************************
     * Method : getFNDLogFileSize
    * Description: Gets the size of the FND_LOG_FILE_NAME of the user
    ********************************************************************************************************/

  public static synchronized double getFNDLogFileSize(OAPageContext pageContext) throws FileNotFoundException,
                                                                                        IOException {
    // Reads the per-user AFLOG_FILENAME profile. With no value it reports 0.0, the same as for a
    // missing file.
    String FNDlogFileName =
      pageContext.getRootApplicationModule().getOADBTransaction().getSpecificProfile("AFLOG_FILENAME",
                                                                                     Integer.toString(pageContext.getUserId()),
                                                                                     null, null);
    if (FNDlogFileName == null) {
      return 0.0d;
    }
    return getSizeOfTheFile(FNDlogFileName);
  }

  /**
   * Size cap in megabytes for file downloads. MAX_FILE_CHARACTERS_TO_DOWNLOAD is computed from it
   * once at class initialization, so later changes to this field don't move the cap.
   */
  public static int MAX_CONTENT_SIZE = 4;
  /**
   * With the default value: 4 * 1024 * 1024 = 4,194,304 characters.
   */
  public static int MAX_FILE_CHARACTERS_TO_DOWNLOAD = MAX_CONTENT_SIZE * 1024 * 1024;

  /**
   * Ordered list of query item IDs. The order fixes which queries run, in what sequence, and whose
   * result is exported.
   */
  public static Vector queryItemWebBeanIds = new Vector();
  /**
   * SQL type codes whose columns are left out of query output. They are stored as boxed Integers,
   * matching the autoboxed int passed to contains in prepareOutput.
   */
  public static Vector COLUMN_TYPES_TO_EXCLUDE;
  
  /**
   * Log module markers; getFileContentAsClob checks only the first two entries.
   */
  public static Vector LINES_TO_EXCLUDE;

  static {
    // Chained queries run in the order of these insertion positions, 0 through 4.
    queryItemWebBeanIds.add("item3931");
    queryItemWebBeanIds.add("item393");
    queryItemWebBeanIds.add("item3934");
    queryItemWebBeanIds.add("item3933");
    queryItemWebBeanIds.add("item3932");
    
    COLUMN_TYPES_TO_EXCLUDE = new Vector();
    COLUMN_TYPES_TO_EXCLUDE.add(Types.CLOB);
    COLUMN_TYPES_TO_EXCLUDE.add(Types.BLOB);
    COLUMN_TYPES_TO_EXCLUDE.add(Types.NCLOB);
    COLUMN_TYPES_TO_EXCLUDE.add(Types.JAVA_OBJECT);
    COLUMN_TYPES_TO_EXCLUDE.add(Types.STRUCT);
    COLUMN_TYPES_TO_EXCLUDE.add(Types.SQLXML);
    
    LINES_TO_EXCLUDE = new Vector();
    LINES_TO_EXCLUDE.add("fnd.common");
    LINES_TO_EXCLUDE.add("fnd.profiles");
    LINES_TO_EXCLUDE.add("fnd.security");
    LINES_TO_EXCLUDE.add("fnd.sso");
    LINES_TO_EXCLUDE.add("fnd.functionSecurity");
  }

  /**********************************************************************************************************
    *   Method : deleteFndLogFileContents
    *   Description : delete the contents of the log file which is built from the profile 'FND: Log Filename'
    *   @return: void
    **********************************************************************************************************/

  public static void deleteFndLogFileContents(OAPageContext pageContext) {
    // Truncates the user's AFLOG_FILENAME file when the profile has a value. Unlike the other
    // truncating methods, this one is not synchronized.
    String FNDlogFileName =
      pageContext.getRootApplicationModule().getOADBTransaction().getSpecificProfile("AFLOG_FILENAME",
                                                                                     Integer.toString(pageContext.getUserId()),
                                                                                     null, null);
    if (FNDlogFileName != null) {
      writeEmptyContentIntoFile(FNDlogFileName);
    }
  }

  public static void handleSQLParamsFromDiagnosticConsole(OARESTContext restContext,
                                                          List<OARESTParameter> requestParams,
                                                          OAPageContext pageContext) {
    // Groups request parameters by query item. Each item maps to a Vector whose element 0 is the
    // query and whose later elements are bind values in arrival order.
    final LinkedHashMap updtParamsMap = new LinkedHashMap();
    for (OARESTParameter messageParams : requestParams) {
      String name = messageParams.getParamName();
      String value = (String)messageParams.getParamValue();
      // Get the name by splitting up
      String[] nameSplitted = name.split(":");
      // ItemId:ColummName
      // We need both atleast. Ignore if we do not have 2 or more

      int lengthSplitted = nameSplitted.length;
      // A name with no colon gives one part and is skipped.
      if (lengthSplitted < 2) {
        continue;
      }

      // If the length of the splitted array is 2, then it has meta data parameters which contains the SQL query
      // The query is stored as the first element of the item's value vector
      if (lengthSplitted == 2) {
        String queryItemName = nameSplitted[1];

        // Only item IDs listed in queryItemWebBeanIds can register a query; any other ID is
        // dropped.
        if (queryItemWebBeanIds.contains(queryItemName) && (String)updtParamsMap.get(queryItemName) ==
            null) {
          Vector colValues = new Vector();
          colValues.add(value);
          updtParamsMap.put(queryItemName, colValues);
        }
      }
      // If the length of the splitted array is 3, then it has the actual parameter values which we need to store it in the query.
      //But, if we found that there is no query in the corresponding WebBean, then we are not adding this to the query too.
      else if (lengthSplitted == 3) {
        String queryItemId = nameSplitted[1];
        String columnName = nameSplitted[2];

        // A bind value is kept only if its item's query is already registered, so query parameters
        // must come before their bind values in the request list. The column-name part isn't used;
        // position alone picks the placeholder.
        Vector values = (Vector)updtParamsMap.get(queryItemId);
        if (values != null && values.size() >= 1) {
          values.add(value);
        }
      }
    }
    // Begin the execute and run procedure
    if (updtParamsMap.size() > 0) {
      // Nothing is executed when no known item carried a query.
      executeSQLAndGetResponse(restContext, updtParamsMap, pageContext);
    }

  }

  // Method to execute the SQL having parameters and export the results of the last query
  private static void executeSQLAndGetResponse(OARESTContext restContext, LinkedHashMap updtParamsMap,
                                               OAPageContext pageContext) {
    // Putting all the common declarations to be shared in the method
    OADBTransactionImpl oadbTransaction =
      (OADBTransactionImpl)pageContext.getRootApplicationModule().getOADBTransaction();
    // Runs each registered query in queryItemWebBeanIds order on an extra JDBC connection from the
    // apps context. Only the result of the last query in the unbroken chain is written to the REST
    // output.
    WebAppsContext appsContext = (WebAppsContext)oadbTransaction.getAppsContext();
    OraclePreparedStatement pstmt = null;
    ResultSet rset = null;
    // Get a new connection that we can have exclusive rights on for the query having tags
    // Need to close this as soon as the oepration is complete
    Connection conn = appsContext.getExtraJDBCConnection();

    // Attempting to find the index that is set to export the items
    int outputIdx = queryItemWebBeanIds.size() - 1;
    // We are attempting to find the highest value of the index which has the query and parameters mapped together
    for (int i = 0; i < queryItemWebBeanIds.size(); i++) {
      Vector params = null;
      // If we reach the index where we are not setting the params, then we know the immediately previous execution should be the output
      if ((params = (Vector)updtParamsMap.get(queryItemWebBeanIds.get(i))) == null) {
        outputIdx = i - 1;
        break;
      }
    }

    try {
    for (int ii = 0; ii < queryItemWebBeanIds.size(); ii++) {
      Vector params = null; //database parameter values
      // Execution stops at the first missing item or empty query, so items after a gap never run,
      // even if they have entries.
      if ((params = (Vector)updtParamsMap.get(queryItemWebBeanIds.get(ii))) == null) {
        break;
      }

      String query = (String)params.get(0);
      if (query == null || "".equals(query)) {
        break;
      }

      // execute the update
      try {
        // One trailing semicolon is removed before preparing, so SQL pasted with a terminator
        // still prepares.
        if (query.endsWith(";")) {
          query = query.substring(0, query.length() - 1);
        }
        pstmt = (OraclePreparedStatement)conn.prepareStatement(query);
        // Each result set is capped at 200 rows.
        pstmt.setMaxRows(200);
        // Bind values start at vector index 1 and fill placeholders 1, 2 and so on, bound as the
        // strings received.
        for (int i = 1; i < params.size(); i++) {
          pstmt.setObject(i, params.get(i));
        }

        // Query looks good, execute it and then print-out the results.
        rset = pstmt.executeQuery();
        // Every query in the chain runs, but only the one at outputIdx feeds prepareOutput;
        // earlier results are discarded.
        if (rset != null && outputIdx >= 0 && ii == outputIdx) {
          prepareOutput(pageContext, restContext, rset);
        }
      } catch (Exception sqle) {
        // Any failure, including SQL errors, becomes an OAException carrying the exception's text,
        // which stops the chain.
        throw new OAException(sqle.toString());
      } finally {
        // The page transaction is committed after every query, whether it succeeded or failed,
        // before the statement resources are closed.
        oadbTransaction.commit();
        try {
          if (rset != null)
            rset.close();
        } catch (Exception ee) {
          throw OAException.wrapperException(ee);
        }
        try {
          if (pstmt != null)
            pstmt.close();
        } catch (Exception ee) {
          throw OAException.wrapperException(ee);
        }
      }
    }
    } finally {
      // Close the connection we got input the beginning
      try {
        // The extra connection is released in the outer finally, whether the chain completed or
        // threw.
        if (conn != null)
          appsContext.releaseExtraJDBCConnection(conn);
      } catch (Exception ee) {
        throw OAException.wrapperException(ee);
      }
    }
  }

  /**
   * Converts the result set into a DOM of the form <table><row><col
   * value=.../>...</row>...</table> and hands the root element to the REST context. The first row
   * holds column names and each later row holds one record.
   */
  private static void prepareOutput(OAPageContext pageContext, OARESTContext restContext, ResultSet rset) {
    try {
      ResultSetMetaData rsMeta = rset.getMetaData();
      int numColumns = rsMeta.getColumnCount();

      //Create a Document From a New XML Document.
      DocumentBuilder dBuilder = null;
      DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
      try {
        dBuilder = dbFactory.newDocumentBuilder();
      } catch (ParserConfigurationException pce) {
        throw OAException.wrapperException(pce);
      }
      final Document doc = dBuilder.newDocument();
      final Element rootElement = doc.createElement("table");
      doc.appendChild(rootElement);

      final Element headerRow = doc.createElement("row");
      rootElement.appendChild(headerRow);

      for (int i = 0; i < numColumns; i++) {
          final int columnDetailType = rsMeta.getColumnType(i + 1);
          // Excluded column types are skipped in both the header and every data row, so the
          // remaining cells stay aligned. For example, columns ID (NUMBER) and DOC (CLOB) produce
          // only ID.
          if(!COLUMN_TYPES_TO_EXCLUDE.contains(columnDetailType)) {
        String columnLabelName = rsMeta.getColumnName(i + 1);
        final Element columnElement = doc.createElement("col");
        final Attr dataAttr = doc.createAttribute("value");
        dataAttr.setValue(columnLabelName);
        columnElement.setAttributeNode(dataAttr);
        headerRow.appendChild(columnElement);
      }
      }
      int rowCount = 0;
      while (rset.next()) {
        Element rowTag = doc.createElement("row");
        rowCount++;
        for (int i = 0; i < numColumns; i++) {
            final int columnDetailType = rsMeta.getColumnType(i + 1);
            if(!COLUMN_TYPES_TO_EXCLUDE.contains(columnDetailType)) {
          Element col = doc.createElement("col");
          final Attr dataAttr = doc.createAttribute("value");
          // SQL NULL becomes an empty string; any other value is written with toString.
          dataAttr.setValue((rset.getObject(i + 1) != null ? rset.getObject(i + 1).toString() : ""));
          col.setAttributeNode(dataAttr);
          rowTag.appendChild(col);
        }
        }
        rootElement.appendChild(rowTag);
      }
      // Only the root element is passed on; a new document is created on every call.
      restContext.setRestOutput(rootElement);
    } catch (SQLException e) {
      throw OAException.wrapperException(e);
    }
  }

  /*******************************************************************************************
   * Method : handleSearchForDBTables
   * Description: Obtains all the database table which has the matching input name
   */
  
  public static void handleSearchForDBTables(OARESTContext restContext,
                                                          List<OARESTParameter> requestParams,
                                                          OAPageContext pageContext) {
    //Get the String that tells us to check for the table name
      String query = null;
      // The schema owner defaults to APPS and an owner parameter overrides it. When a parameter
      // name repeats, the last occurrence wins.
      String ownerId = "APPS";
      for(OARESTParameter param : requestParams) {
          String name = param.getParamName();
          String value = (String)param.getParamValue();
          if("query".equals(name)) { 
            query = value;
          }
          if("owner".equals(name)) {
              ownerId = value;
          }
      }
     // Without a query parameter the handler returns without setting any REST output.
     if(query == null) {
      return;
    }
      
      //prepare the app connection
      
      OADBTransactionImpl oadbTransaction =
        (OADBTransactionImpl)pageContext.getRootApplicationModule().getOADBTransaction();
      WebAppsContext appsContext = (WebAppsContext)oadbTransaction.getAppsContext();
      OraclePreparedStatement pstmt = null;
      ResultSet rset = null;
      // Get a new connection that we can have exclusive rights on for the query having tags
      // Need to close this as soon as the oepration is complete
      Connection conn = appsContext.getExtraJDBCConnection();
      try {
        
     // Matches table names that contain the search text anywhere, ignoring case; for example,
     // query user finds FND_USER. Both inputs are bind variables, and any % or _ in the search
     // text acts as a LIKE wildcard.
     pstmt =
         (OraclePreparedStatement)conn.prepareStatement("select table_name from dba_tables where owner = ? and UPPER(table_name) like UPPER('%' || ? || '%')");
        pstmt.setString(1, ownerId);
        pstmt.setString(2, query);
        // At most 200 table names are returned.
        pstmt.setMaxRows(200);
        rset = pstmt.executeQuery();
          //Create a Document From a New XML Document.
          DocumentBuilder dBuilder = null;
          DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
          try {
              dBuilder = dbFactory.newDocumentBuilder();
          } catch (ParserConfigurationException pce) {
              throw OAException.wrapperException(pce);
          }
          final Document doc = dBuilder.newDocument();
          final Element dataTag = doc.createElement("values");
          doc.appendChild(dataTag);
          
          // Each match becomes <data value=TABLE_NAME/> under a <values> root element.
          while(rset.next()) {
            final String tableName = (String)rset.getObject(1);
            final Element table = doc.createElement("data");
            final Attr dataAttr = doc.createAttribute("value");
            dataAttr.setValue(tableName);
            table.setAttributeNode(dataAttr);
            dataTag.appendChild(table);
          }
          restContext.setRestOutput(dataTag);
      }catch(Exception e) {
        // Any failure is rethrown as an OAException carrying the exception text. The finally block
        // still closes the result set, the statement and the connection, in that order.
        throw new OAException(e.toString());
      } finally {
          try {
            if (rset != null)
              rset.close();
          } catch (Exception ee) {
            throw OAException.wrapperException(ee);
          }
          try {
            if (pstmt != null)
              pstmt.close();
          } catch (Exception ee) {
            throw OAException.wrapperException(ee);
          }
          // Close the connection we got input the beginning
          try {
            if (conn != null)
              appsContext.releaseExtraJDBCConnection(conn);
          } catch (Exception ee) {
            throw OAException.wrapperException(ee);
          }        
      }
    }
  
}
