/*
 * Builds the onChange JavaScript for a text input in the manage-saved-search popup. getValue reads
 * the current row's ViewId and joins it with the query bean name and three messages from
 * construction into an oaHandleSavedViewNameUpdate call that ends with return false.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;

/**
 * <p><strong>OABoundValueManageSavedSearchOnChange</strong> is a BoundValue instance for
 * oracle.cabo.ui.beans.form.TextInputBean which represents the onChange
 * Javascript call.
 *
 */
public class OABoundValueManageSavedSearchOnChange extends OAAbstractBoundValue
{
  public static final String RCS_ID = "$Header: OABoundValueManageSavedSearchOnChange.java 120.0.12020000.3 2020/05/28 16:40:16 jdoe noship $";
  
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  /**
   * getValue reads entries 0 to 2 of this array, so at least three messages are expected; only the
   * three-argument constructor sets it.
   */
  private String[] msgs = null;
  private String queryBeanName = null;
  public OABoundValueManageSavedSearchOnChange(
    OAMessageTextInputBean textInputBean,  String[] msgs, String dt)
  {
    // The bean is bound through the one-argument constructor first; the messages and query bean
    // name are stored after it.
    this(textInputBean);
    this.msgs = msgs;
    this.queryBeanName = dt;
  }
  /**
   * Constructor
   * @param textInputBean TextInputBean
   */
  public OABoundValueManageSavedSearchOnChange(
    OAMessageTextInputBean textInputBean)
  {
    super(textInputBean);
  }

  /**
   * Returns the onChange script for the supplied RenderingContext
   */
  public Object getValue(RenderingContext context)
  {
    String viewName = null;
	// With no current data object, viewName stays null and appears in the script as the text null.
	DataObject rowData = context.getCurrentDataObject();
    if(rowData != null)	
    { 
    	viewName = (String)rowData.selectValue(context,"ViewId");
    }
    // Example: a queryBeanName of QB gives the popup id popupmanageSavedSearchPopup_QB.
    return "oaHandleSavedViewNameUpdate('"+"popup"+"manageSavedSearchPopup"+"_"+this.queryBeanName+"\',\'"+viewName+"\', \'"+msgs[0]+"\',\'"+msgs[1]+"\',\'"+msgs[2]+"\', this);"+"return false;";
  }
}
