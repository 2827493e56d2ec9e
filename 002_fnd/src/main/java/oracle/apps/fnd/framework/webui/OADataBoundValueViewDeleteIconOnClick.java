/*
 * Builds the onclick script for a table view's delete icon. It fills the current row's simplified
 * view name into a localized warning, splices that warning into a base script, and prefixes a
 * statement that records the clicked icon.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAImageBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.cabo.ui.RenderingContext;

/**
 * returns the onclick script of a view's delete icon, with the view name
 * filled into the warning message.
 */
public class OADataBoundValueViewDeleteIconOnClick extends OAAbstractBoundValue {
  public final static String RCS_ID = "$Header: OADataBoundValueViewDeleteIconOnClick.java 120.0.12020000.8 2020/04/02 12:17:02 devuser1 noship $";
  public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  String mBaseMsg = "";
  OAImageBean mImg = null;
  
  public OADataBoundValueViewDeleteIconOnClick(String theBaseMsg, OATableBean webBean, OAImageBean img) {
    super(webBean);
    mBaseMsg = theBaseMsg;
    mImg = img;
  }

  public Object getValue(RenderingContext context) {
    Object returnValue = null;
    OAPageContext pageContext = this.getOAPageContext(context);

    // Assumes the current data object is an OADictionaryDataRow carrying a ViewNameSimplified
    // attribute.
    String theViewNameSimplified = (String)((OADictionaryDataRow)context.getCurrentDataObject()).selectValue(context, "ViewNameSimplified");
    
    String viewNameSimplifiedToken = pageContext.getMessage("FND", 
                                                    "FND_TABLE_VIEW_DELETE_WARN", new MessageToken[] { new MessageToken("VIEWNAME", theViewNameSimplified, true) });
    String deleteViewsMsgToken = "&WARNINGMSGTOKEN";
    
    // String.replace swaps every literal occurrence of &WARNINGMSGTOKEN; a base message without
    // the token passes through unchanged apart from the prefix.
    String theWarningMsg = mBaseMsg.replace(deleteViewsMsgToken, viewNameSimplifiedToken);
    
        // Instruct the icon to store it's creator
    returnValue = "window.top.oaCurrentDeletingView = this;" + theWarningMsg;
    return returnValue;
  }
}
