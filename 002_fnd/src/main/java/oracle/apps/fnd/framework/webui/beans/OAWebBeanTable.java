/*
 * Declares the contract a table-style web bean adds to OAWebBeanData. Most members come in getter
 * and setter pairs over plain properties, such as the selection text, the selection and
 * column-header UINodes, the column header data and column formats held as DataObjectLists, and
 * the display flags for the control bar and the selection. The calls that take an OAPageContext,
 * such as prepareForRendering and isResetAvailable, let an implementation answer from the current
 * page request. getTableHelper exposes an OAWebBeanTableHelper to callers.
 */
package oracle.apps.fnd.framework.webui.beans;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanTableHelper;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.data.DataObjectList;

public interface OAWebBeanTable extends OAWebBeanData
{
  public final static String    RCS_ID=
    "$Header: OAWebBeanTable.java 120.5.12020000.4 2019/11/05 05:00:50 devuser1 ship $";
  /**
   * Calls VersionInfo.recordClassVersion with the header string and the package name when the
   * interface is initialized, and this constant keeps the boolean it returns.
   */
  public final static boolean   RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans" );
  abstract public String getTableSelectionText();
  abstract public void setTableSelectionText(String textValue);
  public boolean isControlBarDisplayed();
  public void setControlBarDisplayed(boolean value);
  public boolean isSelectionDisplayed();
  public void setSelectionDisplayed(boolean value);
  public void prepareForRendering(OAPageContext pageContext);
  abstract public String getSelectionDisabledBindingAttr();
  abstract public void setSelectionDisabledBindingAttr(String name);
  abstract public String getName(OAPageContext pageContext);
  abstract public OAWebBeanTableHelper getTableHelper();
  abstract public String getAlternateText();
  abstract public void setAlternateText(String alternateText);
  abstract public boolean isFormSubmitted();
  abstract public void setFormSubmitted(boolean hasFormSubmitted);
  abstract public UINode getColumnHeaderStamp();
  abstract public void setColumnHeaderStamp(UINode columnHeaderStamp);
  abstract public DataObjectList getColumnHeaderData();
  abstract public void setColumnHeaderData(DataObjectList columnHeaderList);
  abstract public DataObjectList getColumnFormats();
  abstract public void setColumnFormats(DataObjectList columnFormats);
  abstract public UINode getTableSelection();
  abstract public void setTableSelection(UINode tableSelection);
  abstract public boolean isProxied();
  abstract public void setProxied(boolean isProxied);
  abstract public boolean isResetAvailable(OAPageContext pageContext);
   public boolean isExportToPDFEnabled(OAPageContext pageContext);
}
