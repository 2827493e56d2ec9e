/*
 * Keeps a restore point for a theme's name and description while a popup edits them. On each
 * submit it takes the current row of UIControlVO1 from the root application module. The "event"
 * parameter "confirmModifiedName" copies ThemeName and Description from that row into the
 * transaction as backups; "cancelModifiedName" writes those backups back into the row. The popup
 * is closed after every submit, whatever the event. Confirm and cancel share the same two
 * transaction keys, so a cancel restores the values saved by the latest confirm in that
 * transaction.
 */
package oracle.apps.fnd.framework.laf.theme.webui.popup;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;

/**
 * This class handles confirm/cancel button action in Theme Name/Description editor.
 */
public class ThemeNameEditorCO extends OAControllerImpl {
  
  public static final String RCS_ID="$Header: ThemeNameEditorCO.java 120.0.12020000.2 2018/03/06 12:48:06 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

public void processRequest(OAPageContext pageContext, OAWebBean webBean){
    super.processRequest(pageContext,webBean);
    
  }
  
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) {
    super.processFormRequest(pageContext, webBean);
    String event = pageContext.getParameter("event");
    OAApplicationModule am = (OAApplicationModule) pageContext.getRootApplicationModule();
    ViewObject controlVO = am.findViewObject("UIControlVO1");
    Row currentRow = controlVO.getCurrentRow();
    if("confirmModifiedName".equals(event)){
      String themeName = (String)currentRow.getAttribute("ThemeName");
      String description = (String)currentRow.getAttribute("Description");
      pageContext.putTransactionValue("themeNameBackup", themeName);
      pageContext.putTransactionValue("descriptionBackup", description);
    }
    if("cancelModifiedName".equals(event)){
      String themeName = (String)pageContext.getTransactionValue("themeNameBackup");
      String description = (String)pageContext.getTransactionValue("descriptionBackup");
      currentRow.setAttribute("ThemeName", themeName);
      currentRow.setAttribute("Description", description);
    }
    pageContext.closePopup();
    
  }
}
