package oracle.apps.fnd.search.util;

import java.io.StringReader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.apps.fnd.search.ChangeEvent;
import oracle.apps.fnd.search.ConfigManager;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.meta.LocaleHelperFactory;
import oracle.apps.fnd.search.meta.SearchableBusinessObject;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Search utility class
 *  
 */
public class SearchUtil  {

  public static final String RCS_ID =
      "$Header: SearchUtil.java 120.15 2011/03/02 05:41:52 devuser ship $";
  private static final String invalidChars =
    "[\\x00-\\x08 | \\x0B-\\x0C | \\x0E-\\x1F | \\uD800-\\uDFFF | \\uFFFE-\\uFFFF]";

  public SearchUtil() {
    super();
  }

  /**
   * Adds all items to the array
   * @param aRslt target array list
   * @param anObjArray source object array
   */
  public static void addAll(ArrayList aRslt, Object[] anObjArray) {
    // A null array adds nothing.
    for (int i = 0; anObjArray != null && i < anObjArray.length; i++) {
      aRslt.add(anObjArray[i]);
    }
  }

  /**
   * Returns configuration manager based on the given runtime context
   * @param aCtx search context
   * @return config manager
   * @see oracle.apps.fnd.search.SearchContext
   * @see oracle.apps.fnd.search.ConfigManager
   */
  public static ConfigManager getConfigManager(SearchContext aCtx) {
    return aCtx.getConfigManager();
  }

  public static String getInstallBase() {
    return ConfigUtil.getInstallBase();
  }

  public static String getInstallVersion(SearchContext aCtx) {
    return ConfigUtil.getInstallVersion(aCtx);
  }

  /**
   * Gets JDBC connection
   * @return JDBC connection
   * @see java.sql.Connection
   */
  public static Connection getJDBCConnection(SearchContext aCtx) {
    // Any failure, including a null connection, becomes a RuntimeException carrying only the
    // original message.
    Connection conn = null;
    try {
      conn = aCtx.getConnection();
      if (conn == null)
        throw new RuntimeException("Could not get connection object");
    } catch (Exception e) {
      throw new RuntimeException(e.getMessage());
    }
    return conn;
  }

  public static void releaseJDBCConnection(SearchContext aCtx) {
    try {
      // Releases whatever connection the context hands out at this point; failures are ignored.
      aCtx.releaseConnection(aCtx.getConnection());
    } catch (Exception ignore) {
    }
  }

  /**
   * Closes quietly; a failure on close is swallowed.
   */
  public static void closeStatement(PreparedStatement aStmt) {
    if (aStmt != null) {
      try {
        aStmt.close();
      } catch (SQLException ignore) {
      }
      aStmt = null;
    }
  }

  /**
   * Closes quietly; a failure on close is swallowed.
   */
  public static void closeResultSet(ResultSet aRs) {
    if (aRs != null) {
      try {
        aRs.close();
      } catch (SQLException ignore) {
      }
      aRs = null;
    }
  }

  /**
   * Returns logger based on the given search context
   * @param aCtx search context
   * @return logger
   * @see oracle.apps.fnd.search.SearchContext
   */
  public static oracle.apps.fnd.search.Log getLogger(SearchContext aCtx) {
    oracle.apps.fnd.search.Log logger = aCtx.getLogger();
    if (logger == null)
      throw new RuntimeException("Could not get log object");
    return logger;
  }

  public static void releaseLogger(SearchContext aCtx) {
    aCtx.releaseLogger();
  }

  public static ChangeEvent getChangeEventHandler() {
    return ConfigUtil.getChangeEventHandler();
  }

  public static boolean isSeedEnv(SearchContext aCtx) {
    return ConfigUtil.isSeedEnv(aCtx);
  }

  public static boolean checkAnonymousSession(SearchContext aCtx) {
    return ConfigUtil.checkAnonymousSession(aCtx);
  }

  public static String getObjectNamePrefix(SearchContext aCtx) {
    // Seed environments get the seed prefix, and all others get the custom prefix.
    if (isSeedEnv(aCtx)) {
      return ConfigUtil.getSeedPrefix();
    } else
      return ConfigUtil.getCustomPrefix();
  }

  /**
   * Gets an array of supported object types
   *
   * @param aSearchCtx search context
   * @return string array
   */
  public static String[] getSupportedObjectTypes(SearchContext aSearchCtx) {
    return ConfigUtil.getSupportedObjectTypes(aSearchCtx);
  }

  /**
   * Gets an array of supported locales
   *
   * @param aSearchCtx search context
   * @return locale array
   */
  public static Locale[] getSupportedLocales(SearchContext aSearchCtx) {
    return LocaleHelperFactory.makeLocaleHelper(aSearchCtx).getSupportedLocales(aSearchCtx);
  }

  public static SearchableBusinessObject getSearchableBusinessObject(String searchObjName) {
    return ConfigUtil.getSearchableBusinessObject(searchObjName);
  }

  /**
   * Gets supported modules for the given set of result objects
   *
   * @param aCtx search context
   * @param anObjArray object array (SearchResult.getBusinessObject)
   * @return string array
   */
  public static String[] getModules(SearchContext aCtx, Object[] anObjArray) {
    return ConfigUtil.getModules(aCtx, anObjArray);
  }

  /**
   * Gets the user interface target list for the specified result objects
   *
   * @param aCtx search context
   * @param anObjArray object array (SearchResult.getBusinessObject)
   * @return string array
   */
  public static String[] getUITargets(SearchContext aCtx, Object[] anObjArray) {
    return ConfigUtil.getUITargets(aCtx, anObjArray);
  }

  /**
   * Gets the display link
   *
   * @param aCtx search context
   * @param aObject result object (SearchResult.getBusinessObject)
   * @return display link
   */
  public static String getDisplayLink(SearchContext aCtx, String aObject, String aDomain) throws Exception {
    return ConfigUtil.getDisplayLink(aCtx, aObject, aDomain);
  }


  /**
   * Gets the search group list for the specified domain
   *
   * @param aCtx search context
   * @param aDomain domain
   * @return string array
   */
  public static String[] getSearchGroups(SearchContext aCtx, String aDomain) {
    return ConfigUtil.getSearchGroups(aCtx, aDomain);
  }


  /**
   * Get the owner for the entity
   *
   * @param aCtx - Context
   * @param string - entity name
   * @return string - Entity Owner
   *
   */
  public static String getTableOwner(SearchContext aCtx, String string) {
    return ConfigUtil.getTableOwner(aCtx, string);
  }


  /**
   * Replaces characters that are invalid in xml with ' '.
   *
   * @param inXml xml to process
   * @return xml with replacements
   */
  public static StringBuffer refineXML(StringBuffer inXml) {
    // spaces and '|' belong to the character class; blank them out before testing
    String testInput = inXml.toString().replace(' ', (char)0).replace('|', (char)0);
    if (!patternExists("(?s).*" + invalidChars + ".*", testInput)) {
      return inXml;
    }
      
    StringBuffer newOut = new StringBuffer();
    String input = null;
    
    // Each character in the class other than '|' and space becomes one space, so the length is
    // preserved.
    for (int i = 0; i < inXml.length(); i++) {
      input = String.valueOf(inXml.charAt(i));

      if (patternExists(invalidChars, input) &&
           (!String.valueOf(input).equals("|")) &&
           (!String.valueOf(input).equals(" "))) {

        newOut.append(" ");
      } else
        newOut.append(input);
    }
    return newOut;
  }
  
  /**
   * Calls the static Pattern.matches(p, c) through the context class loader. Matching is against
   * the whole of c, so a one-character input is tested as that single character. The first invoke
   * argument is ignored because the method is static. Any exception, including a missing context
   * class loader, gives false.
   */
  private static boolean patternExists(String p, CharSequence c) {
    boolean result = false;
    try {
      Class[] parameterTypes = new Class[2];
      ClassLoader cl = Thread.currentThread().getContextClassLoader();
      parameterTypes[0] = cl.loadClass("java.lang.String");
      parameterTypes[1] = cl.loadClass("java.lang.CharSequence");
      Object[] args = {p, c};
      result = (Boolean)cl.loadClass("java.util.regex.Pattern")
                          .getMethod("matches", parameterTypes)
                          .invoke("java.util.regex.Pattern", args);
    } catch (Exception e) {}
    return result;
  }

  /**
   * Keeps what lies after the first "![CDATA[" (8 characters) and before the last "]]". Either
   * marker may be absent. For example, "<![CDATA[abc]]>" gives "abc". Null is returned as is.
   */
  public static String trimCdata(String aCDATA) {
    if (aCDATA == null) return aCDATA;

    int index1 = aCDATA.indexOf("![CDATA[");
    if (index1 != -1) {
      aCDATA = aCDATA.substring(index1+8);
    }
    int index2 = aCDATA.lastIndexOf("]]");
    if (index2 != -1) {
      aCDATA = aCDATA.substring(0, index2);
    }
    return aCDATA;
  }

  public static void assertNotNull(Object source, Object o, String aName) {
    assertNotNull(source, o, aName, true);
  }

  /**
   * An empty string counts as null. Nothing is thrown when aTrue is false.
   */
  public static void assertNotNull(Object source, Object o, String aName,
                                   boolean aTrue) {
    boolean null_object = false;
    if (o instanceof String) {
      if (o == null || "".equals((String)o) ) {
        null_object = true;
      }
    } else if (o == null) {
      null_object = true;
    }
    if (null_object && aTrue) {
      throw new RuntimeException("Not null assertion failed for object " + aName);
    }

  }

  public static void assertNonZero(Object source, int i, String aName) {
    assertNonZero(source, i, aName, true);
  }
  
  /**
   * Throws only for zero, and only when aTrue is set.
   */
  public static void assertNonZero(Object source, int i, String aName, boolean aTrue) {
    if (i == 0 && aTrue) {
      throw new RuntimeException("Non-zero assertion failed for object " + aName);
    }
  }

  /**
   * Given a string and a delimiter, returns an array. If the
   * individual entries are empty, then the array entry will be an empty string
   *
   * @param    str         the string to split
   * @param    delim       the delimiter
   */
  public static String[] split(String str, String delim) {
       // The tokenizer also returns each delimiter. The one delimiter directly after a value is
       // skipped, so each further delimiter adds an empty entry. With delimiter ",", "a,,b" gives
       // ["a","","b"], ",a" gives ["","a"] and "a," gives ["a"]. An empty string gives an empty
       // array.
       Vector values = new Vector();
       boolean foundDelimiter = false;
       StringTokenizer st =  new StringTokenizer(str, delim, true);
       while (st.hasMoreTokens()) {
                String val = st.nextToken();
                if (foundDelimiter) {
                        foundDelimiter = false;
                        continue;
                }
                if (val.equalsIgnoreCase(delim)) {
                        values.addElement("");
                        continue;
                } else {
                        values.addElement(val);
                        foundDelimiter = true;
                }
       }
       String[] result = new String[values.size()];
       for (int i = 0; i < result.length; i++)
          result[i] = (String)values.elementAt(i);
       return result;
   }

   public static ArrayList getEntityRelations(SearchContext aCtx, ArrayList aEntityList) {
      return ConfigUtil.getEntityRelations(aCtx, aEntityList);
   }
   
  /**
   * Obtains the string value for the given parameter 
   * in the given xml
   *
   * @param   ttsXml xml to parse
   * @param   paramName the parameter name
   *
   * @return  return the string value for the parameter
   */  
  public static String getStringValue(String ttsXml, String paramName) {
    // Returns the text of the first child of the first "value" element under the first "parameter"
    // element whose name attribute equals paramName exactly. Only that first child node is read.
    // No match or an empty value gives "". Parse errors, and a parameter without a value element,
    // become a RuntimeException with the original message.
    DOMParser domParser = new DOMParser();
    XMLDocument doc = null;
    String retval = "";
    
    try {
      StringReader sr = new StringReader(ttsXml);
      domParser.parse(new InputSource(sr));
      doc = domParser.getDocument(); 
      NodeList nl = doc.getElementsByTagName("parameter");
      for(int i = 0; i < nl.getLength(); i++) {
        Element e = (Element) nl.item(i);
        if (paramName.equals(e.getAttribute("name"))) {
          //Now get the associated value element
          Element vEl = (Element) e.getElementsByTagName("value").item(0);
          if (vEl.getFirstChild() != null)
            retval = vEl.getFirstChild().getNodeValue();
          else //We have an empty node. set with empty string
            retval = "";
          break;          
        }
      }

    }
    catch(Exception e) {
      throw new RuntimeException (e.getMessage());
    }    
    return retval;
  }

}
