/*
 * Holds the data for one node of a help hierarchy (its key plus prompt, description, data field,
 * display sequence, type and icon) and turns it to and from a '|'-delimited string. toString
 * writes the key's own string form, then the node fields, then the child count. parseNode reads
 * that same sequence back into a new node, and clone is built on that round trip. parseLink reads
 * a parent key followed by a full child record and pairs them in a HelpLinkData. getFactory lazily
 * creates one shared placeholder instance, so callers can reach the parse methods without a real
 * node.
 */
package oracle.apps.fnd.help.common;

import java.util.StringTokenizer;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.hierarchy.common.KeyInfo;
import oracle.apps.fnd.hierarchy.common.KeyInfoFactory;
import oracle.apps.fnd.hierarchy.common.LinkData;
import oracle.apps.fnd.hierarchy.common.NodeData;
import oracle.apps.fnd.hierarchy.common.NodeDataFactory;
import oracle.apps.fnd.hierarchy.common.TreeData;

/**
 * This class contains FND Default Help-specific node data. See base class
 * NodeData for details on general node storage/operations.<p>
 *
 * @see HelpKeyInfo
 * @see HelpLinkData
 */
public class HelpNodeData extends NodeData implements NodeDataFactory
{
  // --------------------------- DATA MEMBERS ---------------------------

  /**
   *  String containing standard RCS header info.
   */
  public static final String RCS_ID =
    "$Header: HelpNodeData.java 120.0 2005/05/07 09:42:33 appldev ship $";

  /**
   *  Flag indicating whether RCS header info has been recorded
   *  (does so once only, upon class initialization).
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.help.common");

  // ---------------------- DATA MEMBERS -- NODE DATA --------------------

  // Reference to node's factory to generate additional instances of this node.
  private static NodeDataFactory s_factory = null;

  /**
   * Kept alongside the key given to NodeData so the help-specific methods can cast it to
   * HelpKeyInfo; getHelpKeyInfo and matches throw ClassCastException if another KeyInfo type was
   * passed in.
   */
  private KeyInfo m_keyInfo;

  private String m_prompt;

  private String m_description;

  private String m_dataField;

  /**
   * Written by toString in Java's default double form (2.5 becomes "2.5") and read back with
   * Double.valueOf.
   */
  private double m_displaySequence;

  private String m_type;

  private String m_icon;

  // ------------------------ CONSTRUCTOR --------------------------------

  /**
   * HelpNodeData constructor
   */
  public HelpNodeData(KeyInfo keyInfo,
                      String prompt,
                      String description,
                      String dataField,
                      double displaySequence,
                      String type,
                      String icon
                     )
  {
    // This constructor leaves the child count to NodeData; parseNode and parseLink use the other
    // constructor so that the serialized count is restored.
    super(keyInfo);
    m_keyInfo = keyInfo;
    m_prompt = prompt;
    m_description = description;
    m_dataField = dataField;
    m_displaySequence = displaySequence;
    m_type = type;
    m_icon = icon;
  }

  /**
   * HelpNodeData constructor specifying number of children
   */
  public HelpNodeData(KeyInfo keyInfo,
                      String prompt,
                      String description,
                      String dataField,
                      double displaySequence,
                      String type,
                      String icon,
                      int childCount
                     )
  {
    super(keyInfo, childCount);
    m_keyInfo = keyInfo;
    m_prompt = prompt;
    m_description = description;
    m_dataField = dataField;
    m_displaySequence = displaySequence;
    m_type = type;
    m_icon = icon;
  }
  // ------------------------ OVERLOADED OBJECT METHODS ------------------

  /**
   * Stringifies instance data in the format:
   *    KeyInfoAsString | Prompt | Description | DataField
   * | DisplaySequence | Type | Icon | NumChildren
   */
  public String toString()
  {
    // Order matters, because parseNode expects eight key tokens, then prompt, description, data
    // field, sequence, type, icon and child count. Null fields are written as the text "null", and
    // a '|' inside any value would shift every later field. For example, prompt "Setup", sequence
    // 2.5 and 3 children give "...|Setup|...|2.5|...|3".
    return m_keyInfo.toString()
                            + "|" + m_prompt + "|" + m_description + "|"
                            + m_dataField + "|" + m_displaySequence + "|"
                            + m_type + "|" + m_icon +  "|" + getNumChildren();
  }

  // ------------------------ ACCESSORS ----------------------------------

  /** Simply get the node's label (its prompt).
   */

  public String getLabel()
  {
    return m_prompt;
  }
  public String getDescription()
  {
    return m_description;
  }
  public String getDataField()
  {
    return m_dataField;
  }

  public double getDisplaySequence()
  {
    return m_displaySequence;
  }
  public String getType()
  {
    return m_type;
  }
  public String getIcon()
  {
    return m_icon;
  }

  public void setLabel(String prompt)
  {
    m_prompt = prompt;
  }
  public void setDescription(String description)
  {
    m_description = description;
  }
  public void setDataField(String dataField)
  {
    m_dataField = dataField;
  }
  public void setDisplaySequence(double displaySequence)
  {
    m_displaySequence = displaySequence;
  }
  public void setType(String type)
  {
    m_type = type;
  }
  public void setIcon(String icon)
  {
    m_icon = icon;
  }
  public void setNumChildren(int numChildren)
  {
    // Writes the count held by NodeData, the same value toString reads through getNumChildren.
    m_numChildren = numChildren;
  }

  public  HelpKeyInfo getHelpKeyInfo()
  {
    return (HelpKeyInfo)m_keyInfo;
  }

  // ----------------- IMPLEMENTS ABSTRACT METHODS -------------------

  public int compare(NodeData node)
  {
    // Returns 0 for any node, so no node ranks before another.
    return 0;
  }

  public Object clone()
  {
    // Copies by serializing and reparsing, so the clone gets a freshly built HelpKeyInfo, and any
    // null string field comes back as the text "null".
    return parseNode(this.toString());
  }


  public boolean copy(TreeData node)
  {
    // Throws ClassCastException if node is not a HelpNodeData.
    HelpNodeData helpNode = (HelpNodeData) node;
    this.m_prompt = helpNode.m_prompt;
    this.m_description = helpNode.m_description;
    this.m_dataField = helpNode.m_dataField;
    this.m_displaySequence = helpNode.m_displaySequence;
    this.m_type = helpNode.m_type;
    this.m_icon = helpNode.m_icon;
    // m_keyInfo is not assigned here; only the six fields above, plus whatever NodeData.copy
    // transfers, are taken from node. The result is always true.
    super.copy(node);
    return true;
  }

  public boolean matches(String keyString)
  {
    // A null key never matches.
    if (keyString != null)
    {
      // compareTo equal to 0 means exact, case-sensitive equality with the key's primary-key
      // string.
      return keyString.compareTo(
                   ((HelpKeyInfo)m_keyInfo).toPrimaryKeyString()) == 0;
    }
    else
    {
      return false;
    }
  }

  // Parses node properties from a "|"-delimited String which was generated
  // previously by the toString() method of instances from this class.
  public NodeData parseNode(String data)
  {
    // With returnDelims set to true, each '|' comes back as its own token; pulling out the field
    // values is left to HelpKeyInfo.getNextToken.
    StringTokenizer tokenizer = new StringTokenizer(data, "|", true);

    // The first eight values rebuild the key, so the key's string form must supply them in this
    // order.
    String applName = HelpKeyInfo.getNextToken(tokenizer);
    String urlName = HelpKeyInfo.getNextToken(tokenizer);
    String keyType = HelpKeyInfo.getNextToken(tokenizer);
    String primaryKey = HelpKeyInfo.getNextToken(tokenizer);
    String objectType = HelpKeyInfo.getNextToken(tokenizer);
    String objectName = HelpKeyInfo.getNextToken(tokenizer);
    String userType = HelpKeyInfo.getNextToken(tokenizer);
    String userName = HelpKeyInfo.getNextToken(tokenizer);

    HelpKeyInfo keyInfo = new HelpKeyInfo(applName, urlName, keyType, primaryKey,
                         objectType, objectName, userType, userName);

    String prompt = HelpKeyInfo.getNextToken(tokenizer);
    String description = HelpKeyInfo.getNextToken(tokenizer);
    String dataField = HelpKeyInfo.getNextToken(tokenizer);
    // Throws NumberFormatException if the token is not a number, for example when a shifted field
    // lands here.
    double displaySequence = Double.valueOf(HelpKeyInfo.getNextToken(tokenizer)).doubleValue();

    String type = HelpKeyInfo.getNextToken(tokenizer);
    String icon = HelpKeyInfo.getNextToken(tokenizer);
    // The trailing count lets the rebuilt node report the same number of children as the one that
    // was serialized.
    int childCount = Integer.parseInt(HelpKeyInfo.getNextToken(tokenizer));

    return new HelpNodeData(keyInfo, prompt, description, dataField,
                            displaySequence, type, icon, childCount);
  }

  // Parses a link: the parent key, then the child key and child node data.
  public LinkData parseLink(String data, KeyInfoFactory keyInfoFactory,
                            NodeDataFactory nodeDataFactory)
  {
    // Expects eight parent-key values, then eight child-key values, then the child's six node
    // fields and its child count; the part after the parent key is laid out like toString's
    // output.
    StringTokenizer tokenizer = new StringTokenizer(data, "|", true);

    String applName = HelpKeyInfo.getNextToken(tokenizer);
    String urlName = HelpKeyInfo.getNextToken(tokenizer);
    String keyType = HelpKeyInfo.getNextToken(tokenizer);
    String primaryKey = HelpKeyInfo.getNextToken(tokenizer);
    String objectType = HelpKeyInfo.getNextToken(tokenizer);
    String objectName = HelpKeyInfo.getNextToken(tokenizer);
    String userType = HelpKeyInfo.getNextToken(tokenizer);
    String userName = HelpKeyInfo.getNextToken(tokenizer);

    HelpKeyInfo keyInfo = new HelpKeyInfo(applName, urlName, keyType, primaryKey,
                         objectType, objectName, userType, userName);

    // The same local variables are reused for the child key; the parent's values are already held
    // in keyInfo.
    applName = HelpKeyInfo.getNextToken(tokenizer);
    urlName = HelpKeyInfo.getNextToken(tokenizer);
    keyType = HelpKeyInfo.getNextToken(tokenizer);
    primaryKey = HelpKeyInfo.getNextToken(tokenizer);
    objectType = HelpKeyInfo.getNextToken(tokenizer);
    objectName = HelpKeyInfo.getNextToken(tokenizer);
    userType = HelpKeyInfo.getNextToken(tokenizer);
    userName = HelpKeyInfo.getNextToken(tokenizer);

    HelpKeyInfo childKeyInfo = new HelpKeyInfo(applName, urlName,
                                                              keyType,
                                                              primaryKey,
                                                              objectType,
                                                              objectName,
                                                              userType,
                                                              userName);
    String prompt = HelpKeyInfo.getNextToken(tokenizer);
    String description = HelpKeyInfo.getNextToken(tokenizer);
    String dataField = HelpKeyInfo.getNextToken(tokenizer);
    double displaySequence = Double.valueOf(HelpKeyInfo.getNextToken(tokenizer)).doubleValue();
    String type = HelpKeyInfo.getNextToken(tokenizer);
    String icon = HelpKeyInfo.getNextToken(tokenizer);
    int childCount = Integer.parseInt(HelpKeyInfo.getNextToken(tokenizer));

    HelpNodeData child = new HelpNodeData(childKeyInfo, prompt, description,
                            dataField, displaySequence, type, icon, childCount);

    // The parent is represented only by its key; no parent node data is parsed.
    LinkData helpLink = new HelpLinkData(keyInfo, child);

    return helpLink;
  }


  /**
   * Lazily builds one shared placeholder with a null key, null fields and sequence -1.0. It serves
   * only to call parseNode and parseLink, which never read the instance's own fields.
   */
  public static NodeDataFactory getFactory()
  {
    if (s_factory == null)
    {
      s_factory = new HelpNodeData(null, null, null, null, -1.0, null, null);
    }
    return s_factory;
  }
}
