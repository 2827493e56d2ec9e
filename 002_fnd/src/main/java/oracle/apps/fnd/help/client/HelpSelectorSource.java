package oracle.apps.fnd.help.client;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.help.common.HelpNodeData;
import oracle.apps.fnd.hierarchy.client.NodeSelectorSource;
import oracle.apps.fnd.hierarchy.client.TreeRepository;
import oracle.apps.fnd.hierarchy.common.NodeData;
import oracle.bali.share.sort.Comparator;
import oracle.bali.share.sort.Sort;
import oracle.ewt.dataSource.Sortable;

/**
 * This data source class returns hierarchy nodes and also
 * values of their data fields.
 */
public class HelpSelectorSource extends    NodeSelectorSource
                                implements Comparator,
                                           Sortable

{
  public static final String RCS_ID = "$Header: HelpSelectorSource.java 120.0 2005/05/07 09:42:22 appldev ship $";
  public static final boolean RCS_ID_RECORDED =  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.help.client");

  // /////////////////////////////////////////////////////////////////////
  // P R I V A T E   F I E L D S
  // /////////////////////////////////////////////////////////////////////

  /** Indicates which type of data to show */
  private String m_type = null;

  /** Column being sorted */
  private int m_compareColumn;

  /** Sort direction flag; true reverses the natural order */
  private boolean m_compareAscending;

  /** Maps each node to its current row position */
  private Hashtable m_dataHash;

  // /////////////////////////////////////////////////////////////////////
  // C O N S T R U C T O R
  // /////////////////////////////////////////////////////////////////////

  /**
  * Constructor sets instance variables and loads column headers.
  *
  * @param trie    the nodeTrie to be used with this data source
  * @param flag    indicates which type of data will be displayed
  */
  public HelpSelectorSource(TreeRepository trie, boolean flag)
  {
    super(trie);

    // m_type must be set before createColumnHeaders, which builds no headers while it is null.
    if (flag) m_type = "DOCUMENT";
    else      m_type = "NON-DOCUMENT";

    createColumnHeaders();
    m_dataHash = new Hashtable();
  }

  // /////////////////////////////////////////////////////////////////////
  // P U B L I C   M E T H O D S
  // /////////////////////////////////////////////////////////////////////

  /**
  * This method must return the value of the column in the indicated row.
  *
  * @param column   the column
  * @param row      the row
  *
  * @return object  the value in the given column for the given row
  */
  public Object getData(int column, int row)
  {
    if (m_type == null)               return null;
    // Any type other than exactly "DOCUMENT" uses the five non-document columns.
    if (m_type.compareTo("DOCUMENT") == 0)   return getDocumentData(column, row);
    else                              return getNonDocumentData(column, row);
  }

  /**
   * Sorts the column.
   *
   * @param column   the column to be sorted
   * @param ascending the sort direction flag
   */
  public void sort(int column, boolean ascending)
  {
    // Keep the position hash in step with the data array while sorting
    setComparisonData(column, ascending);
    // compare looks values up by row through getData, which reads m_data. So tmpList is sorted
    // while m_data stays untouched until the sort ends.
    NodeData[] tmpList = new NodeData[m_data.length];
    for (int i=0; i<m_data.length; i++)
    {
      tmpList[i] = m_data[i];
      // Each node's current row is recorded so compare can find its values. Hashtable rejects null
      // keys, so every m_data entry must be non-null. Nodes that are equal share one entry.
      m_dataHash.put(m_data[i], new Integer(i));
    }
    // Only the first m_numRows entries are sorted; later entries keep their places.
    Sort.qSort(tmpList, m_numRows, this);
    for (int i=0; i<m_data.length; i++)
    {
      m_data[i] = tmpList[i];
      // The map is rebuilt so each node points at its new row for the next sort.
      m_dataHash.put(m_data[i], new Integer(i));
    }
  }

  /**
   * @param column   the column to sort by
   * @param ascending the sort direction flag
   */
  public void setComparisonData(int column, boolean ascending)
  {
    m_compareColumn = column;
    m_compareAscending = ascending;
  }

  /**
   * Compares two items by the value of the comparison column.
   *
   * @param object1  the first object
   * @param object2  the second object
   * @return         the comparison of the two values, reversed when the
   *                 sort direction flag is set
   */
  public int compare(Object object1, Object object2)
  {
    // Both objects must be in m_dataHash; an unknown node gives null and fails on intValue.
    int pos1 = ((Integer)m_dataHash.get(object1)).intValue();
    int pos2 = ((Integer)m_dataHash.get(object2)).intValue();
    // Both values must be non-null Strings. A column for which getData returns null throws here.
    // The comparison is case-sensitive.
    String value1 = (String)getData(m_compareColumn, pos1);
    String value2 = (String)getData(m_compareColumn, pos2);
    // true reverses the order, so "b" sorts before "a".
    if (m_compareAscending)
    {
      return value2.compareTo(value1);
    }
    else return value1.compareTo(value2);
  }

  // /////////////////////////////////////////////////////////////////////
  // P R O T E C T E D   M E T H O D S
  // /////////////////////////////////////////////////////////////////////

  /**
   * This method must construct the following instance variables:
   * <br>m_numColumns: the number of columns in the grid
   * <br>m_headers:    an array of headers, one for each data column
   * <br>m_headerWidths:
   *                   the suggested widths of each column
   */
  protected void createColumnHeaders()
  {
    if (m_type == null)               return;
    if (m_type.compareTo("DOCUMENT") == 0)   createDocumentColumnHeaders();
    else                              createNonDocumentColumnHeaders();
  }

  // /////////////////////////////////////////////////////////////////////
  // P R I V A T E   M E T H O D S
  // /////////////////////////////////////////////////////////////////////

  private Object getDocumentData(int column, int row)
  {
    // These column indexes must stay aligned with createDocumentColumnHeaders: 0 target, 1
    // application, 2 title.
    if (column == 0)      return ((HelpNodeData) m_data[row]).getDataField();
    else if (column == 1) return ((HelpNodeData) m_data[row]).getHelpKeyInfo().getNodeApplication();
    else if (column == 2) return ((HelpNodeData) m_data[row]).getLabel();
    else return null;
  }

  private Object getNonDocumentData(int column, int row)
  {
    // These column indexes must stay aligned with createNonDocumentColumnHeaders: 0 type, 1
    // application, 2 language, 3 prompt, 4 data.
    if (column == 0)      return ((HelpNodeData) m_data[row]).getType();
    else if (column == 1) return ((HelpNodeData) m_data[row]).getHelpKeyInfo().getNodeApplication();
    else if (column == 2) return ((HelpNodeData) m_data[row]).getHelpKeyInfo().getLanguage();
    else if (column == 3) return ((HelpNodeData) m_data[row]).getLabel();
    else if (column == 4) return ((HelpNodeData) m_data[row]).getDataField();
    else return null;
  }

  private void createDocumentColumnHeaders()
  {
    // m_headers and m_headerWidths are both sized from m_numColumns, so they always have equal
    // length.
    m_numColumns = 3;
    m_headers = new String[m_numColumns];
    m_headers[0]  = m_resourceMgr.getResourceText("FND", "HE_HELP_TARGET");
    m_headers[1]  = m_resourceMgr.getResourceText("FND", "HE_HELP_APPLICATION");
    m_headers[2]  = m_resourceMgr.getResourceText("FND", "HE_HELP_DOCUMENT_TITLE");
    m_headerWidths = new int[m_numColumns];
    m_headerWidths[0] = 100;
    m_headerWidths[1] = 100;
    m_headerWidths[2] = 150;
  }

  private void createNonDocumentColumnHeaders()
  {
    m_numColumns = 5;
    m_headers = new String[m_numColumns];
    m_headers[0]  = m_resourceMgr.getResourceText("FND", "HE_HELP_TYPE");
    m_headers[1]  = m_resourceMgr.getResourceText("FND", "HE_HELP_APPLICATION");
    m_headers[2]  = m_resourceMgr.getResourceText("FND", "HE_HELP_LANGUAGE");
    m_headers[3]  = m_resourceMgr.getResourceText("FND", "HE_HELP_PROMPT");
    m_headers[4]  = m_resourceMgr.getResourceText("FND", "HE_HELP_DATA");
    m_headerWidths = new int[m_numColumns];
    m_headerWidths[0] = 75;
    m_headerWidths[1] = 100;
    m_headerWidths[2] = 75;
    m_headerWidths[3] = 100;
    m_headerWidths[4] = 100;
  }
}
