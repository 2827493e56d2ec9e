/*
 * Holds one entry of a help tree: a language, parent and node application/key pairs, a type code,
 * a prompt, data and an id, all fixed at construction. setChildren stores the child list and
 * points each child's parent link back at this node, so the tree can be walked both up and down.
 * The expanded flag is the only other state that changes. The language code is derived once, in
 * the constructor.
 */
package oracle.apps.fnd.ihelp.provider;

import java.util.ArrayList;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.ihelp.contents.IHelpNodeInfo;

/**
*
* HelpNode.java
*
* DESCRIPTION
*
*     Representation of a node in the tree
*
*/

class HelpNode implements IHelpNodeInfo
{
   public static final String RCS_ID = "$Header: HelpNode.java 120.1 2006/07/10 08:13:57 userone noship $";
   public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ihelp.provider" );

  // node type constants
  static final int ROOT = 1;
  /**
   * These are the type codes passed as pType; getType returns whatever value was given, without
   * checking it against them.
   */
  static final int NODE = 2;
  static final int DOCUMENT = 3;
  static final int DELETE = 4;

  private String m_language;
  private String m_langCode;
  private String m_parentApplication;
  private String m_parentKey;
  private String m_nodeApplication;
  private String m_nodeKey;
  private int m_type;
  private String m_prompt;
  private String m_data;
  /**
   * Null until setChildren is called; getChildren hands back this same list object.
   */
  private ArrayList m_children;
  private boolean m_expanded;
  private int m_id;

  private HelpNode m_parent;

  // hidden constructor
  HelpNode (String pLanguage,
        String pParentApplication,
        String pParentKey,
        String pNodeApplication,
        String pNodeKey,
        int pType,
        String pPrompt,
        String pData,
        int pId)
  {
    m_language = pLanguage;
    // Derived once here, and pLanguage must be non-null because extractLangCode calls indexOf on
    // it directly.
    m_langCode = extractLangCode(m_language);
    m_parentApplication = pParentApplication;
    m_parentKey = pParentKey;
    m_nodeApplication = pNodeApplication;
    m_nodeKey = pNodeKey;
    m_type = pType;
    m_prompt = pPrompt;
    m_data = pData;
    m_id = pId;
  }

  // strip the @Language field
  public static String extractLangCode(String pLanguage)
  {

    // The part before @ is kept only when @ is neither first nor last, and only the first @
    // counts: "AB@CD" gives "AB", while "@CD", "AB@" and "AB" come back unchanged.
    int atLoc = pLanguage.indexOf("@");
    if (  (atLoc != -1)
          && (atLoc != 0)
          && (atLoc != (pLanguage.length() - 1)))
       return pLanguage.substring(0,atLoc);

    return pLanguage;

  }

  // IHelpNodeInfo methods
  public ArrayList getChildren() { return m_children; }
  void setChildren(ArrayList pChildren)
  {
    m_children = pChildren;
    if (pChildren != null)
    {
      for (int i = 0; i < pChildren.size(); i++)
      {
        // Every element must be a HelpNode or this cast throws ClassCastException.
        HelpNode node = (HelpNode)pChildren.get(i);
        node.setParent(this);
      }
    }
  }

  HelpNode getParent() { return m_parent; }
  void setParent(HelpNode pParent) { m_parent = pParent; }

  boolean getExpanded() { return m_expanded; }
  void setExpanded(boolean pExpanded) { m_expanded = pExpanded; }

  int getID() { return m_id; }

  public String getLanguage() { return m_language; }

  String getLangCode() { return m_langCode; }

  public String getParentApplication() { return m_parentApplication; }

  public String getParentKey() { return m_parentKey; }

  public String getNodeApplication() { return m_nodeApplication; }

  public String getNodeKey() { return m_nodeKey; }

  public int getType() { return m_type; }

  public String getPrompt() { return m_prompt; }

  public String getData() { return m_data; }
}
