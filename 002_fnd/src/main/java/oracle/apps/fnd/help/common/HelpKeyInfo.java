package oracle.apps.fnd.help.common;

import java.util.StringTokenizer;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.hierarchy.common.KeyInfo;
import oracle.apps.fnd.hierarchy.common.KeyInfoFactory;

/** This class represents the Help key information for a particular help
 * record. It is used as a unique identifier for the help record.
 *
 * @see KeyInfo
 * @see HelpLinkData
 */

public class HelpKeyInfo extends KeyInfo implements KeyInfoFactory
{
  public static final String RCS_ID =
    "$Header: HelpKeyInfo.java 120.0 2005/05/07 09:42:31 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.help.common");

  public static String s_helpTreeTableName = "fnd_help_tree";
  public static String s_helpDocumentTableName = "fnd_help_documents";
  public static String s_helpTargetTableName = "fnd_help_targets";

  private String m_language;
  private String m_parentApplication;
  private String m_parentKey;
  private String m_nodeApplication;
  private String m_nodeKey;
  private String m_previousNodeApplication;
  private String m_previousNodeKey;
  private String m_customLevel;

  /**
   * Shared instance with all fields null, handed out by getFactory so callers can reach parseKey.
   */
  private static KeyInfoFactory s_factory = null;

  /**
   * The normal constructor.
   *
   * @param language The abbreviation of the language.
   * @param parentApplication The application to which the parent node
   *                          belongs.
   * @param parentKey The key of the parent node.
   * @param nodeApplication The application to which the node belongs.
   * @param previousNodeApplication The application to which the previous
   *                                node belongs.
   * @param nodeKey The key of the node.
   * @param previousNodeKey The key of the previous node.
   * @param customLevel The custom level.
   */
  public HelpKeyInfo(String language, String parentApplication,
                     String parentKey, String nodeApplication,
                     String previousNodeApplication, String nodeKey,
                     String previousNodeKey, String customLevel)
  {
    m_language = language;
    m_parentApplication = parentApplication;
    m_parentKey = parentKey;
    m_nodeApplication = nodeApplication;
    m_previousNodeApplication = previousNodeApplication;
    m_nodeKey = nodeKey;
    m_previousNodeKey = previousNodeKey;
    m_customLevel = customLevel;
  }

  /**
   * This method returns a String representation of the information.
   * @return A String with the form: LANG|PARENT_APP|PARENT_KEY|APPLICATION|
   *         PREV_APPLICATION|KEY|PREV_KEY|CUSTOM_LEVEL.
   */
  public  String toString()
  {
      // Null fields print as "null", and parseKey reads such a field back as "" rather than null.
      // A value containing "|" cannot round-trip through this form.
      return m_language + "|" +
             m_parentApplication + "|" +
             m_parentKey + "|" +
             m_nodeApplication + "|" +
             m_previousNodeApplication + "|" +
             m_nodeKey + "|" +m_previousNodeKey + "|" +
             m_customLevel ;
  }

  /**
   * This method returns a String representation of the key information.
   * @return A String with the form: LANG|PARENT_APP|PARENT_KEY|APPLICATION|
                                     KEY|CUSTOM_LEVEL.
   */
  public  String toPrimaryKeyString()
  {
    // Leaves out the previous node application and key, so equals and hashCode ignore them and two
    // keys differing only there are equal. Example: US|FND_NULL|FND_NULL|FND|ROOT_1|20.
    return m_language + "|" +
           m_parentApplication + "|" +
           m_parentKey + "|" +
           m_nodeApplication + "|" +
           m_nodeKey + "|" +
           m_customLevel ;
  }

  /**
   * This method returns the abbreviation of the language.
   * @return The abbreviation of the language.
   */
public String getLanguage()
  {
      return m_language;
  }

  /**
   * This method returns the application to which the parent belongs.
   * @return The application to which the parent belongs.
   */
  public String getParentApplication()
  {
      return m_parentApplication;
  }

  /**
   * This method returns the key of the parent node.
   * @return The key of the parent node.
   */
  public String getParentKey()
  {
      return m_parentKey;
  }

  /**
   * This method returns the application to which the node belongs.
   * @return The application to which the node belongs.
   */
  public String getNodeApplication()
  {
    return m_nodeApplication;
  }

  /**
   * This method returns the application to which the previous node
   * belongs.
   * @return The application to which the previous node belongs.
   */
  public String getPreviousNodeApplication()
  {
    return m_previousNodeApplication;
  }

  /**
   * This method returns the key of the node.
   * @return The key of the node.
   */
  public String getNodeKey()
  {
    return m_nodeKey;
  }

  /**
   * This method returns the key of the previous node.
   * @return The key of the previous node.
   */
  public String getPreviousNodeKey()
  {
    return m_previousNodeKey;
  }

  /**
   * This method returns the custom level.
   * @return The custom level.
   */
  public String getCustomLevel()
  {
      return m_customLevel;
  }

  /**
   * This method sets the application to which the parent node belongs.
   * @param parent The application to which the parent node belongs.
   */
  public void setParentApplication(String parent)
  {
    m_parentApplication = parent;
  }

  /**
   * This method sets the key of the parent node.
   * @param key The key of the parent node.
   */
  public void setParentKey(String key)
  {
    m_parentKey = key;
  }

  /**
   * This method sets the key of the node.
   * @param key The key of the node.
   */
  public void setNodeKey(String key)
  {
    m_nodeKey = key;
  }

 /**
   * This method sets the key of the previous node.
   * @param key The key of the previous node.
   */
  public void setPreviousNodeKey(String key)
  {
    m_previousNodeKey = key;
  }

  /**
   * This method sets the application to which the node belongs.
   * @param application The application to which the node belongs.
   */
  public void setNodeApplication(String application)
  {
    m_nodeApplication = application;
  }

  /**
   * This method sets the application to which the previous node belongs.
   * @param application The application to which the previous node belongs.
   */
  public void setPreviousNodeApplication(String application)
  {
    m_previousNodeApplication = application;
  }

  /**
   * This method sets the language.
   * @param lang The abbreviation of the language.
   */
  public void setLanguage(String lang)
  {
    m_language = lang;
  }

  /**
   * This method sets the custom level.
   * @param lang The custom level.
   */
  public void setCustomLevel(String lang)
  {
    m_customLevel = lang;
  }

  /**
   * This method returns the hash code of the primary key string.
   * @return The hash code.
   */
  public int  hashCode()
  {
    return toPrimaryKeyString().hashCode();
  }

  /**
   * This method is used to compare two HelpKeyInfo objects.
   * @param o The HelpKeyInfo object to compare.
   * @result True if both primary key strings are equal.
   */
  public boolean  equals(Object o)
  {
    // The argument must be a HelpKeyInfo; any other type fails this cast.
    HelpKeyInfo  key = (HelpKeyInfo)o;
    return  toPrimaryKeyString().compareTo(key.toPrimaryKeyString()) == 0;

  }

  /**
   * This method translates from a String in the form
   * LANG|PARENT_APP|PARENT_KEY|APPLICATION|PREV_APPLICATION|KEY|PREV_KEY|
   * CUSTOM_LEVEL to a HelpKeyInfo.
   *
   * @param key The String in the form LANG|PARENT_APP|PARENT_KEY|
   *            APPLICATION|PREV_APPLICATION|KEY|PREV_KEY|CUSTOM_LEVEL.
   * @return The key.
   */
  public KeyInfo parseKey(String key)
  {
    KeyInfo     info;
    // Delimiters are returned as tokens so an empty field between two adjacent "|" shows up as a
    // lone "|" token instead of being skipped. Fields are read in toString order, and missing
    // trailing fields come back null.
    StringTokenizer tokens = new StringTokenizer(key, "|",true);

    // Extract information from key.
    String language = getNextToken(tokens);
    String parentApplication =  getNextToken(tokens);
    String parentKey =  getNextToken(tokens);
    String nodeApplication =  getNextToken(tokens);
    String previousNodeApplication =  getNextToken(tokens);
    String nodeKey =  getNextToken(tokens);
    String previousNodeKey =  getNextToken(tokens);
    String customLevel =  getNextToken(tokens);

    // Create HelpKeyInfo object with appropriate attributes.
    info = new HelpKeyInfo(language, parentApplication, parentKey,
                           nodeApplication, previousNodeApplication,
                           nodeKey, previousNodeKey, customLevel);
    return info;
  }

  /**
   * This method builds a default version of this class.
   *
   * @return Default HelpKeyInfo.
   */
  static public KeyInfoFactory
           getFactory()
  {
    // Built on the first call and reused afterwards.
    if (s_factory == null)
    {
     s_factory = new HelpKeyInfo(null, null, null, null, null, null,
                                  null, null);
    }

    return s_factory;
  }

  /**
   * Reads one field from a tokenizer made with "|" and returnDelims true, consuming the field and
   * the delimiter after it. Example: "A||B" gives "A", then "", then "B", then null. An empty last
   * field, as in "A|", yields null rather than "" because no token remains.
   */
  static public String getNextToken(StringTokenizer tokens)
  {
    if (tokens.hasMoreTokens())
    {
      String token = tokens.nextToken();

      if (token.compareTo("|") == 0)
      {
        // This value is empty. Do not consume "|" token as content.
        return "";
      }
      else
      {
        if (tokens.hasMoreTokens())
        {
          // Consume the "|".
          tokens.nextToken();
        }

        // The literal text "null", which toString writes for a null field, is read back as "".
        if (token.compareTo("null") == 0)
        {
          // Value is null.
          return "";
        }
        else
        {
          // Value is valid.
          return token;
        }
      }
    }

    // No tokens left, so this field is absent from the string.
    return null;
  }
}
