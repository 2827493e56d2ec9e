package oracle.apps.fnd.help.common;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.hierarchy.common.KeyInfo;
import oracle.apps.fnd.hierarchy.common.LinkData;
import oracle.apps.fnd.hierarchy.common.NodeData;
import oracle.apps.fnd.hierarchy.common.TreeData;

/**
 * This class represents the Hierarchy information for a particular Help
 * record. It combines a Hierarchy key for comparisons and a Hierarchy
 * object to hold non-Hierarchy information.
 *
 * @see LinkData
 * @see HelpKeyInfo
 * @see HelpNodeData
 */

public class HelpLinkData extends LinkData
{
  public static final String RCS_ID =
    "$Header: HelpLinkData.java 120.0 2005/05/07 09:42:32 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.help.common");

  /**
   * The normal constructor.
   *
   * @param rowid The Hierarchy key for the element.
   * @param data The data for the element.
   */
  public HelpLinkData(KeyInfo rowid, NodeData data)
  {
    // data is expected to be a HelpNodeData; every typed getter and setter below casts m_data to
    // it.
    super(rowid, data);
  }

  /**
   * This method returns the parent key and the node data joined by "|".
   * @return String representation of the HelpLinkData.
   */
  public String toString()
  {
    // Both the parent key and the node data must be non-null here.
    String parentKey = m_parentKey.toString();
    String nodeData = m_data.toString();

    return parentKey + "|" + nodeData;
  }

  /**
   * Get prompt.
   *
   * @return Prompt.
   */
  public String getPrompt()
  {
    return ((HelpNodeData) m_data).getLabel();
  }

  /**
   * Get description.
   *
   * @return Description.
   */
  public String getDescription()
  {
    return ((HelpNodeData) m_data).getDescription();
  }

  /**
   * Get data field.
   *
   * @return Data field.
   */
  public String getDataField()
  {
    return ((HelpNodeData) m_data).getDataField();
  }

  /**
   * Get Display sequence.
   *
   * @return Display sequence.
   */
  public double getDisplaySequence()
  {
    return ((HelpNodeData) m_data).getDisplaySequence();
  }

  /**
   * Get node type.
   *
   * @return Node type.
   */
  public String getType()
  {
    return ((HelpNodeData) m_data).getType();
  }

  /**
   * Get icon.
   *
   * @return Icon.
   */
  public  String getIcon()
  {
    return ((HelpNodeData) m_data).getIcon();
  }

  /**
   * Set prompt.
   *
   * @param prompt Prompt.
   */
  public void  setPrompt(String prompt)
  {
    ((HelpNodeData) m_data).setLabel(prompt);
  }

  /**
   * Set description.
   *
   * @param desc Description.
   */
  public void  setDescription(String desc)
  {
    ((HelpNodeData) m_data).setDescription(desc);
  }

  /**
   * Set data field.
   *
   * @param dataField Data field.
   */
  public void  setDataField(String dataField)
  {
    ((HelpNodeData) m_data).setDataField(dataField);
  }

  /**
   * Set display sequence.
   *
   * @param seq Display sequence.
   */
  public void  setDisplaySequence(double seq)
  {
    ((HelpNodeData) m_data).setDisplaySequence(seq);
  }

  /**
   * Set display sequence.
   *
   * @param seq Display sequence.
   */
  public void  setDisplaySequence(String seq)
  {
    // Null or empty text leaves the current sequence unchanged.
    if ((seq == null) || (seq.compareTo("") == 0)) return;

    // Non-numeric text throws NumberFormatException; for example "2.5" sets 2.5.
    double sequence = Double.valueOf(seq);
    ((HelpNodeData) m_data).setDisplaySequence(sequence);
  }

  /**
   * Set node type.
   *
   * @param type Node type.
   */
  public void  setType(String type)
  {
    ((HelpNodeData) m_data).setType(type);
  }

  /**
   * Set icon.
   *
   * @param icon Icon.
   */
  public void  setIcon(String icon)
  {
    ((HelpNodeData) m_data).setIcon(icon);
  }

  /**
   * This method sets the help node data associated with the object.
   */
  public void setData(NodeData data)
  {
    // Accepts any NodeData, but the typed accessors above fail on anything other than a
    // HelpNodeData.
    m_data = data;
  }

  /**
   * This method returns the unique key object for this data that is
   * used internally by the Hierarchy module.
   * @return The unique server key object for this data.
   */
  public HelpKeyInfo getHelpKeyInfo()
  {
    return ((HelpNodeData) m_data).getHelpKeyInfo();
  }

  /**
   * This method returns the Help node data associated with this object.
   * @return The Help node data.
   */
  public HelpNodeData getHelpNodeData()
  {
    return (HelpNodeData) m_data;
  }


  /**
   * This method creates a new object with the same attributes.
   *
   * @return A new clone of the object.
   */
  public Object clone()
  {
    // The parent key object is shared with the clone; only the node data is cloned.
    return new HelpLinkData(m_parentKey, (NodeData) m_data.clone());
  }



  /**
   * This method copies nothing; the source must be a HelpLinkData.
   * @return true.
   */
  public boolean copy(TreeData source)
  {
    // A source that is not a HelpLinkData throws ClassCastException here.
    HelpLinkData src = (HelpLinkData) source;

    return true;

  }

  /**
   * This method compares the node data between this object and the node
   * sent to the method.
   * @return 0 is always returned.
   */
  public int compare(NodeData node)
  {
      return 0;

  }
}
