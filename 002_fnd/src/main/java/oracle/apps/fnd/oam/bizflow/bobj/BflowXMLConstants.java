/*
 * Defines the fixed tag text used to write business flows, components, item types and display
 * order as XML, together with the Y/N flag strings and the key delimiter. Most groups pair a bare
 * element name with start and end tags built by wrapping that name in angle brackets, so renaming
 * an element only means changing the bare name. BflowNode takes these constants by implementing
 * the interface, while BflowUtil reads YES and NO by qualified name.
 */
package oracle.apps.fnd.oam.bizflow.bobj;

/**
 * An interface that defines all the tags related to business
 * flows in XML format.
 */

public interface BflowXMLConstants
{
   public static final String RCS_ID="$Header: BflowXMLConstants.java 120.0 2005/05/07 10:38:15 buildacct noship $";
  /**
   * Tags and constants for business flow
   */
  public static final String FLOW       = "FLOW";
  /**
   * Concatenating constants yields compile-time constants, so FLOW_START is exactly <FLOW> and
   * FLOW_END is </FLOW>; Java copies such values into every class that uses them, so those classes
   * must be recompiled after a change here.
   */
  public static final String FLOW_START = "<"+FLOW+">";
  public static final String FLOW_END   = "</"+FLOW+">";

  /**
   * Unlike the other pairs, these tags are plain literals with no separate name constant, so the
   * two must be edited by hand to stay matched.
   */
  public static final String KEY_FLOW_REF_START = "<KEY_FLOW_REF>";
  public static final String KEY_FLOW_REF_END   = "</KEY_FLOW_REF>";

  public static final String OWNER = "OWNER";
  public static final String OWNER_START = "<" + OWNER + ">";
  public static final String OWNER_END = "</" + OWNER + ">";

  public static final String LAST_UPDATED = "LAST_UPDATED";
  public static final String LAST_UPDATED_START = "<" + LAST_UPDATED + ">";
  public static final String LAST_UPDATED_END = "</" + LAST_UPDATED + ">";

  public static final String FLOW_ID       = "FLOW_ID";
  public static final String FLOW_ID_START = "<"+FLOW_ID+">";
  public static final String FLOW_ID_END   = "</"+FLOW_ID+">";

  public static final String FLOW_NAME = "FLOW_NAME";
  public static final String FLOW_NAME_START = "<"+FLOW_NAME+">";
  public static final String FLOW_NAME_END = "</"+FLOW_NAME+">";

  public static final String FLOW_DESC = "FLOW_DESC";
  public static final String FLOW_DESC_START = "<"+FLOW_DESC+">";
  public static final String FLOW_DESC_END = "</"+FLOW_DESC+">";

  public static final String FLOW_ACTIVE = "FLOW_ACTIVE";
  public static final String FLOW_ACTIVE_START = "<"+FLOW_ACTIVE+">";
  public static final String FLOW_ACTIVE_END   = "</"+FLOW_ACTIVE+">";

  public static final String FLOW_IS_ROOT = "FLOW_IS_ROOT";
  public static final String FLOW_IS_ROOT_START = "<"+FLOW_IS_ROOT+">";
  public static final String FLOW_IS_ROOT_END   = "</"+FLOW_IS_ROOT+">";

  /**
   * Tags and constants for components
   */
  public static final String COMPONENT       = "COMPONENT";
  /**
   * The tags carry no attributes, and nothing in these constants escapes the text that a writer
   * appends between a start tag and its end tag.
   */
  public static final String COMPONENT_START = "<"+COMPONENT+">";
  public static final String COMPONENT_END   = "</"+COMPONENT+">";

  public static final String COMP_NAME = "COMP_NAME";
  public static final String COMP_NAME_START = "<"+COMP_NAME+">";
  public static final String COMP_NAME_END = "</"+COMP_NAME+">";

  public static final String COMP_DISP_NAME = "COMP_DISP_NAME";
  public static final String COMP_DISP_NAME_START = "<"+COMP_DISP_NAME+">";
  public static final String COMP_DISP_NAME_END = "</"+COMP_DISP_NAME+">";

  public static final String COMP_TYPE = "COMP_TYPE";
  public static final String COMP_TYPE_START = "<"+COMP_TYPE+">";
  public static final String COMP_TYPE_END = "</"+COMP_TYPE+">";

  public static final String COMP_APP_SHORT_NAME = "COMP_APP_SHORT_NAME";
  public static final String COMP_APP_SHORT_NAME_START = "<" + COMP_APP_SHORT_NAME + ">";
  public static final String COMP_APP_SHORT_NAME_END = "</" + COMP_APP_SHORT_NAME + ">";

  public static final String COMP_APP_ID = "COMP_APP_ID";
  public static final String COMP_APP_ID_START = "<"+COMP_APP_ID+">";
  public static final String COMP_APP_ID_END = "</"+COMP_APP_ID+">";

  public static final String COMP_ID       = "COMP_ID";
  public static final String COMP_ID_START = "<"+COMP_ID+">";
  public static final String COMP_ID_END   = "</"+COMP_ID+">";

  public static final String COMP_ACTIVE = "COMP_ACTIVE";
  public static final String COMP_ACTIVE_START = "<"+COMP_ACTIVE+">";
  public static final String COMP_ACTIVE_END   = "</"+COMP_ACTIVE+">";

  /**
   * Tags and constants for item types
   */
  public static final String ITEM_TYPE = "ITEM_TYPE";
  public static final String ITEM_TYPE_START = "<"+ITEM_TYPE+">";
  public static final String ITEM_TYPE_END   = "</"+ITEM_TYPE+">";

  public static final String ITEM_TYPE_ACTIVE = "ITEM_TYPE_ACTIVE";
  public static final String ITEM_TYPE_ACTIVE_START = "<"+ITEM_TYPE_ACTIVE+">";
  public static final String ITEM_TYPE_ACTIVE_END   = "</"+ITEM_TYPE_ACTIVE+">";

  public static final String ITEM_TYPE_NAME = "ITEM_TYPE_NAME";
  public static final String ITEM_TYPE_NAME_START = "<"+ITEM_TYPE_NAME+">";
  public static final String ITEM_TYPE_NAME_END = "</"+ITEM_TYPE_NAME+">";

  public static final String ITEM_TYPE_DISP_NAME = "ITEM_TYPE_DISP_NAME";
  public static final String ITEM_TYPE_DISP_NAME_START = "<"+ITEM_TYPE_DISP_NAME+">";
  public static final String ITEM_TYPE_DISP_NAME_END = "</"+ITEM_TYPE_DISP_NAME+">";

  /**
   * Tags and constants for display order
   */
  public static final String DISPLAY_ORDER = "DISPLAY_ORDER";
  /**
   * toXML_DisplayOrder in BflowNode wraps the node's zero-based position in its flow's ordered
   * children, so a node third in that list writes <DISPLAY_ORDER>2</DISPLAY_ORDER>; a node missing
   * from that list, or written with no flow, writes neither tag.
   */
  public static final String DISPLAY_ORDER_START = "<"+DISPLAY_ORDER+">";
  public static final String DISPLAY_ORDER_END = "</"+DISPLAY_ORDER+">";

  /**
   * Miscellaneous tags and constants
   */
  public static final String YES     = "Y";
  /**
   * convertToYNFlag returns only YES or NO, while convertYNFlag returns true only for an exact,
   * case-sensitive match with YES, so null, a lowercase y or any other text reads as false.
   */
  public static final String NO      = "N";
  /**
   * The same colon that extractItemType searches for when it keeps the part before it from a key
   * shaped ITEM_TYPE:ITEM_KEY, so ORDER:42 gives ORDER.
   */
  public static final String KEY_DELIM = ":";
}
