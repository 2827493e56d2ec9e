package oracle.apps.fnd.framework.webui.beans;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.cabo.ui.UINode;

/**
 * This is the interface for the core OA Table components.
 * This also describes all the base functionality
 * that all tables are expected to support.
 */
public interface OAWebBeanBaseTable extends OAWebBeanTable
{
  /**
   * Version header string for the table interface; as a compile-time constant it is inlined where
   * read. Implementations of the interface must call queryData only after prepare-for-render has
   * run on every bean of the page.
   */
  public static final String RCS_ID = "$Header: OAWebBeanBaseTable.java 120.7.12020000.8 2017/01/30 16:22:19 devuser ship $";
  /**
   * Not a constant, so VersionInfo is called only when this interface itself is initialized, for
   * example on the first read of this field. Loading an implementing table class does not trigger
   * it.
   */
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans");

  /**
   * Sets the filter for this table.
   */
  public void setTableFilter(UINode tearoff);

  /**
   * Sets the name( id) of the table with in a page. This is not user visible and
   * should not have any spaces in it.
   * @param Name the desired name( id) of the table.
   */

  public void setName(String Name);
  /**
   * Gets the unique name assigned to this table.
   * @return the name of the table component.
   */
  public String getName();

  /**
   * Get the size of the block used to render this table's layout
   */
  public int getBlockSize();

  /**
   * Gets the tabular function code for a focusable element rendered inside
   * a table cell.
   */
  public String getTabularFunctionCellId(
                OAPageContext pageContext,
                OAWebBean webBean,
                String functionCode);

  /**
   * Returns the number of rows that this table is displaying.
   * @return the NumberOfRowsDisplayed value that is set for the table
   * component.
   */

  public int  getNumberOfRowsDisplayed();

  /**
   * Returns the number of rows that this table is displaying for the current request.
   * @return the NumberOfRowsDisplayed value that is set for the table
   * component.
   */

  public int  getNumberOfRowsDisplayed(OAPageContext pageContext);


  /**
   * Sets the number of rows that this table is displaying.
   * @param NumberOfRowsDisplayed the desired NumberOfRowsDisplayed value.
   */

  public void setNumberOfRowsDisplayed(int  NumberOfRowsDisplayed);

  /**
   * Returns the view attribute name whose value would be displayed,
   * if the table is rendered in Detail View display mode.
   */

  public String getDetailViewAttributeName();

  /**
   * Sets the view attribute name whose value would be displayed,
   * if the table is rendered in Detail View display mode.
   */

  public void setDetailViewAttributeName(String detailViewAttributeName);

  /**
   * Return the view attribute name whose value would be displayed in the
   * row header column of the table.
   */
  public String getRowHeaderViewAttributeName();

  /**
   * Sets the view attribute name whose value would be displayed in the
   * row header column of the table.
   */
  public void setRowHeaderViewAttributeName(String rowHeaderViewAttributeName);

  /**
  * Method to perform the query on the underlying View Object associated
  * with the Table.Always ensure that prepare for render is completed on
  * all the beans of your page before calling this method
  */
  public void queryData(OAPageContext pageContext);

  /**
  * Method to perform the query on the underlying View Object associated
  * with the Table. Always ensure that prepare for render is completed on
  * all the beans of your page before calling this method
  * @param isQuery false if the data has been already queried.
  * this could be the case when navigating between pages.
  */
  public void queryData(OAPageContext pageContext, boolean isQuery);

  /**
  * Set the value to skip the processing of form data on this bean.
  * This is useful if you are planning to manually clear all the
  * rows or if you are not updating any of the data related to this bean.
  */
  public void setSkipProcessFormData(OAPageContext pageContext, boolean processFormData);
  
  /**
  * Get the value to skip the processing of form data on this bean.
  * This is useful if you are planning to manually clear all the
  * rows or if you are not updating any of the data related to this bean.
  */
  public boolean isSkipProcessFormData(OAPageContext pageContext);

  /**
  * Checks to see if column resize feature is enabled
  */
  public boolean isColumnResizeEnabled();

  /**
  * Checks to see if column reorder feature is enabled
  */
  public boolean isColumnReorderEnabled();
  
  /**
  * Checks to see if detach feature is enabled
  */
  public boolean isDetachEnabled();

  /**
  * Checks to see if horizontal scroll feature is enabled for this table.
  */
  public boolean isHorizontalScrollEnabled();

  /**
   * Checks to see if freezing the columns is enabled for this table.
   */

  public boolean isColumnFreezeEnabled();

  /**
  * Checks to see if Query-By-Example is enabled for this table.
  */
  public boolean isQueryByExampleEnabled();

  /**
  * Checks to see if column Hide Show feature is enabled for this table.
  */
  public boolean isColumnHideShowEnabled();

  /**
  * Checks to see if translation editor feature is enabled for this table.
  */
  public boolean isTranslationEditorEnabled();

  /**
  * Enables column resize feature for this table
  */
  public void setColumnResizeEnabled(boolean enableColResize);

  /**
  * Enables column reorder feature for this table
  */
  public void setColumnReorderEnabled(boolean enableColReorder);

  /**
  * Enables detach feature for this table
  */
  public void setDetachEnabled(boolean enableDetach);
  
  /**
  * Enables horizontal scroll feature for this table
  */
  public void setHorizontalScrollEnabled(boolean enableHScroll);

  /**
  * Enables column hide show feature for this table
  */
  public void setColumnHideShowEnabled(boolean enableColumnHideShow);
  
  /**
 * This method will disable all table rich interactions such as quick-reorder, col-freeze,etc.
 */
public void disableRichInteractions();

  /**
   * Enables the column freeze feature for this table
   */

   public void setColumnFreezeEnabled(boolean enableColFreeze);

  /**
  * Enables Query-By-Example for this table
  */
  public void setQueryByExampleEnabled(boolean queryByExample);

  /**
  * Enables translation editor feature for this table
  */
  public void setTranslationEditorEnabled(boolean enableTransEdit);

  /**
   * Method to gather if the table renders with vertical gridlines in between each column.
   */
  public boolean isVerticalGridLinesDisplayed();

  /**
   * Method to set if the table should render with inter-column vertical dividers.
   */
  public void setVerticalGridLinesDisplayed(boolean showVerticalGridLines);
  
}
