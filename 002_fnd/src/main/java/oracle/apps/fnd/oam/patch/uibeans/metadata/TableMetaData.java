/*
 * Specialises the text-driven element builder into a table node. Default attributes are set during
 * construction, including a column header stamp bound to the "text" and "sortable" keys of each
 * header row. Callers then add column children, filters, header texts, sort flags, selection and
 * banding. Selection and banding are only stored as attributes until createBean turns them into a
 * selection column and a table format, so createBean must run after those setters. addIndicator
 * wires each existing column to mark its row as changed through a hidden form value.
 */
package oracle.apps.fnd.oam.patch.uibeans.metadata;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.BaseMutableUINode;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.MarlinBean;
import oracle.cabo.ui.beans.form.FormValueBean;
import oracle.cabo.ui.beans.layout.CellFormatBean;
import oracle.cabo.ui.beans.layout.RowLayoutBean;
import oracle.cabo.ui.beans.layout.SpacerBean;
import oracle.cabo.ui.beans.table.MultipleSelectionBean;
import oracle.cabo.ui.beans.table.SingleSelectionBean;
import oracle.cabo.ui.beans.table.SortableHeaderBean;
import oracle.cabo.ui.beans.table.TableStyle;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.BoundValue;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.DictionaryData;

public class TableMetaData extends ElementMetaData
{
  public static final String RCS_ID = "$Header: TableMetaData.java 120.0 2005/05/07 10:27:17 builduser noship $";
  /**
   * Prepended by addIndicator to each column's onChange handler; it sets the row's _jtfrowflag
   * field to 'changed'.
   */
  private static final String _FLAG_JAVASCRIPT =
   "var proxy = new TableProxy(getTableName(this));" +
   "proxy.getFormElement('_jtfrowflag',getTableRow(this)).value='changed';";
  private static final String NO_RECORD_TEXT =
    "No records found matching the given criteria";

  /**
   * Runs from the superclass constructor before any tag attributes, so supplied attributes can
   * replace these defaults.
   */
  protected void preDefinedAttribute()
  {
    setAttributeValue(ALTERNATE_TEXT_ATTR, new BoundValue()
    {
      public Object getValue(RenderingContext context)
      {
        // The empty-table text is resolved at render time: element 5 of the renderer prompt array
        // when it has at least six entries, otherwise the built-in English text.
        String[] text = (String[])context.getProperty(
                        "http://crm.us.oracle.com", "JTF_RENDERER_PROMPT");
        if (text != null && text.length > 5) return text[5];

        return NO_RECORD_TEXT;
      }
    });
    setAttributeValue(WIDTH_ATTR, "75%");
    setAttributeValue(NAME_ATTR, "table");
    setAttributeValue(PROXIED_ATTR, new Boolean(true));
    // The stamp renders each header from the "text" and "sortable" entries that setColumnHeaders
    // and setColumnSort write.
    SortableHeaderBean stamp = new SortableHeaderBean();
    stamp.setSortableBinding("sortable");
    stamp.setTextBinding("text");
    setNamedChild("columnHeaderStamp", stamp);
  }

  /**
   * Always "table", ignoring any elementType attribute.
   */
  public String getLocalName()
  {
    return "table";
  }

  public TableMetaData(String tags[][])
  {
    this(tags, null, null);
  }

  public TableMetaData(String tags[][], ElementMetaData[] data)
  {
    this(tags, data, null);
  }

  /**
   * Data elements become indexed children in the given order, forming the table columns.
   */
  public TableMetaData(String tags[][], ElementMetaData[] data, String headers[])
  {
    super(tags);
    if (data != null)
      for (int i=0; i<data.length; i++)
        addIndexedChild(data[i]);
    if (headers != null) setColumnHeaders(headers);
  }

  /**
   * super("table") only sets the element type; def holds the attribute pairs, and each data string
   * becomes a child parsed as its own tag.
   */
  public TableMetaData(String def, String data[], String headers[])
  {
    super("table");
    setAttribute(def);
    if (data != null)
      for (int i=0; i<data.length; i++)
        add(data[i]);
    if (headers != null) setColumnHeaders(headers);
  }

  public void setFooter(ElementMetaData[] metaData)
  {
    setAttribute("tableFooter", metaData);
  }

  public void setFilter(String metaData[])
  {
    ElementMetaData [] data = new ElementMetaData[metaData.length];
    for (int i=0; i<metaData.length; i++)
    {
      data[i] = new ElementMetaData(metaData[i]);
    }
    setFilter(data);
  }

  /**
   * Stores the raw array as tableFilter and also builds the rendered filter row. Each element sits
   * in its own left, middle-aligned, non-wrapping cell followed by a 3 by 1 spacer. Plain "text"
   * elements are retyped as styled section header text, which requires them to be mutable nodes.
   */
  public void setFilter(ElementMetaData[] metaData)
  {
    setAttribute("tableFilter", metaData);
    if (metaData == null) return;
    RowLayoutBean row = new RowLayoutBean("100%");
    for (int i=0; i<metaData.length; i++)
    {
      CellFormatBean cell = new CellFormatBean("left", "middle");
      cell.setWrappingDisabled(true);
      UINode ele = metaData[i];
      if ("text".equals(ele.getLocalName()))
      {
        ((BaseMutableUINode)ele).setAttributeValue(
          AttributeKey.getAttributeKey("elementType"),
            "styledText");
        ((BaseMutableUINode)ele).setAttributeValue(
          AttributeKey.getAttributeKey("styleClass"),
            "sectionHeader1");
      }
      cell.addIndexedChild(ele);
      cell.addIndexedChild(new SpacerBean(3, 1));

      row.addIndexedChild(cell);
    }
    setNamedChild("tableFilter", row);
  }

  public void setBanding(String banding)
  {
    // Null leaves any earlier banding in place; createBean acts only on "row" and "column".
    if (banding==null) return;
    setAttribute("tableBandingFormat", banding);
  }

  //set the table selection style
  public void setSelection(String selection)
  {
    // Read by createBean: "single" or "multiple" adds a selection column, and any other value adds
    // none.
    setAttribute("selection", selection);
  }

  //set the table row data binding
  public void setData(DataObjectList dol)
  {
    setAttribute("tableData", dol);
  }

  public void setData(String value)
  {
    // Routed through the "data:" prefix, so value is a binding spec such as "key@ns:name".
    setAttribute("data:tableData", value);
  }

  public void setColumnHeaders(String[] values)
  {
    // Ensures one header row per value and sets its text. "sortable" defaults to "no" only where
    // no sort flag exists, so setColumnSort may be called before or after this without losing its
    // values.
    if (values == null) return;
    ArrayDataSet dataList = null;
    dataList = (ArrayDataSet)getAttributeValue(COLUMN_HEADER_DATA_ATTR);
    dataList = _getNewDataSet(dataList, values.length);
    for (int i=0; i<values.length; i++)
    {
      ((DictionaryData)dataList.getItem(i)).put("text",values[i]);
      if (((DictionaryData)dataList.getItem(i)).selectValue(null, "sortable")
           == null)
      {
        DictionaryData data = ((DictionaryData)dataList.getItem(i));
        data.put("sortable", "no");
      }
    }
    setAttributeValue(COLUMN_HEADER_DATA_ATTR, dataList);
  }

  public void setColumnSort(String[] values)
  {
    if (values == null) return;
    ArrayDataSet dataList = null;
    dataList = (ArrayDataSet)getAttributeValue(COLUMN_HEADER_DATA_ATTR);
    dataList = _getNewDataSet(dataList, values.length);
    for (int i=0; i<values.length; i++)
    {
      ((DictionaryData)dataList.getItem(i)).put("sortable",values[i]);
    }
    setAttributeValue(COLUMN_HEADER_DATA_ATTR, dataList);
  }

  public void addIndicator()
  {
    // Only children present now get the handler, so this must be called after all columns are
    // added. Form values are skipped, and a column contributes its first child. Any existing
    // onChange code runs after the flag script, and the hidden _jtfrowflag field starts as
    // 'unchanged'.
    int size = getIndexedChildCount(null);
    for (int i=0; i<size; i++)
    {
      MarlinBean cell = (MarlinBean)getIndexedChild(null, i);
      if (cell.getLocalName().equals("formValue")) continue;
      if ( cell.getLocalName().equals("column"))
        cell = (MarlinBean)cell.getIndexedChild(null, 0);
      String action = _FLAG_JAVASCRIPT;
      String str = (String)cell.getAttributeValue(ON_CHANGE_ATTR);
      if (str != null)
        action += str;
      cell.setAttributeValue(ON_CHANGE_ATTR, action);
    }
    addIndexedChild(new FormValueBean("_jtfrowflag", "unchanged"));
  }

  public MarlinBean createBean(MarlinBean bean)
  {
    // Adds this table to the given parent and returns the table, not the parent.
    bean.addIndexedChild(createBean());
    return this;
  }

  public MarlinBean createBean()
  {
    // Skipped once a selection column exists, so repeated calls do not add a second one.
    if (getNamedChild(null,"tableSelection") == null)
    {
      String str = (String)getAttributeValue(null,
                       AttributeKey.getAttributeKey("selection"));
      if (str != null)
      {
        if ("single".equals(str))
          _addSelectionColumn(this, false);
        else if ("multiple".equals(str))
          _addSelectionColumn(this, true);
      }
    }
    String str = (String)getAttributeValue(null,
                       AttributeKey.getAttributeKey("tableBandingFormat"));
    if (str != null)
    {
      if (str.equals("row"))
      {
        setAttributeValue(TABLE_FORMAT_ATTR,
                          TableStyle.getRowBandingFormat());
      }
      else if (str.equals("column"))
      {
        setAttributeValue(TABLE_FORMAT_ATTR,
                          TableStyle.getColumnBandingFormat());
      }
    }
    return this;
  }

  private ArrayDataSet _getNewDataSet(ArrayDataSet dataList, int count)
  {
    // Returns the existing set when it already has count rows; otherwise its rows are copied and
    // padded with empty ones. Example: 2 existing rows and count 4 give the 2 old rows plus 2 new
    // ones.
    if (dataList != null && dataList.getLength() >= count)
      return dataList;

    int listSize = 0;
    if (dataList != null)
      listSize = dataList.getLength();
    DictionaryData[] items = new DictionaryData[count];
    if (listSize > 0)
    {
      for (int i=0; i<listSize; i++)
      {
        items[i] = (DictionaryData)dataList.getItem(i);
      }
    }
    for (int i=listSize; i<count; i++)
      items[i] = new DictionaryData();
    return new ArrayDataSet(items);
  }

  private void _addSelectionColumn(BaseMutableUINode bean, boolean multiple)
  {
    UINode selectBean = null;
    // Single selection disables rows through the "disabledSelection" key and submits the value
    // "1"; multiple selection also reads each row's checked state from the "tableSelection" key.
    if (!multiple)
    {
      selectBean = new SingleSelectionBean();
      ((SingleSelectionBean)selectBean).setDisabledBinding("disabledSelection");
      ((SingleSelectionBean)selectBean).setAttributeValue(VALUE_ATTR, "1");
    } else
    {
      selectBean = new MultipleSelectionBean();
      ((MultipleSelectionBean)selectBean).setSelectedBinding("tableSelection");
      ((MultipleSelectionBean)selectBean).
                             setDisabledBinding("disabledSelection");
    }
    bean.setNamedChild("tableSelection", selectBean);
  }
}
