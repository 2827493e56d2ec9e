/*
 * Drives the denied-resources tile and its report table. For the deniedResourceTile region,
 * processRequest shows a large-font count from SecurityReportsUtils.getRowCount over the
 * DeniedResourcesVO1 query. It then queries the deniedResources table unless a dialog transient
 * value is set, disables row selection through a row attribute, and binds the style class of seven
 * columns to each row's Css attribute. For a region with any other ID, only the begin entry is
 * logged. Both request methods set LOGGER through initLogger before their first write.
 */
package oracle.apps.fnd.security.resource.reports.webui;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADataBoundValueViewObject;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAFormattedTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.apps.fnd.security.resource.reports.server.DeniedResourcesVOImpl;
import oracle.apps.fnd.security.resource.reports.server.ResourceAdminAMImpl;
import oracle.apps.fnd.security.resource.reports.server.SecurityReportsUtils;
import oracle.cabo.style.CSSStyle;
import oracle.cabo.ui.UIConstants;

public class DeniedResourcesCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: DeniedResourcesCO.java 120.0.12020000.4 2019/12/02 12:54:48 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.resource.reports.webui");

    /**
     * Initialized by processRequest and again by processFormRequest before use.
     */
    private AppsLog LOGGER;
  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    String METHOD_NAME = getClass().getName()+".processRequest";
      initLogger(pageContext);
      LOGGER.write(METHOD_NAME,"BEGIN: processRequest method ", LOGGER.PROCEDURE);
    OAApplicationModule am = pageContext.getRootApplicationModule();
CSSStyle cssStyle=new CSSStyle();
    cssStyle.setProperty("font-size", "xx-large");
    // The whole setup is limited to the tile region, so the table is configured only when this
    // controller serves that region.
    if (webBean.getID().equals("deniedResourceTile"))
    {
        LOGGER.write(METHOD_NAME,"Initializing deniedResourceTile ", LOGGER.PROCEDURE);
           // The cast to ResourceAdminAMImpl is needed because getDeniedResourcesVO1 is not part
           // of the generic OAApplicationModule.
           DeniedResourcesVOImpl vo=((ResourceAdminAMImpl)am).getDeniedResourcesVO1();
           OAFormattedTextBean tileText=(OAFormattedTextBean) webBean.findChildRecursive("deniedResourceTileValue");
            tileText.setInlineStyle(cssStyle);
           // The where clause is dropped before reading the query, so any search condition set
           // earlier on this view object is not part of the count.
           vo.setWhereClause(null);
           // Appending an empty string converts the returned count to the text shown in the tile.
           tileText.setText(SecurityReportsUtils.getRowCount(pageContext,vo.getQuery(),null)+"");
           LOGGER.write(METHOD_NAME,"Number of Denied Resources : "+tileText.getText(), LOGGER.STATEMENT);
           OAAdvancedTableBean tableBean=(OAAdvancedTableBean)pageContext.getRootWebBean().findChildRecursive("deniedResources");
           // Row selection is governed per row by the "Disabled" attribute of the row's data
           // rather than by one setting for the whole table.
           tableBean.setSelectionDisabledBindingAttr("Disabled");
           
           // When a "dialog" transient value is present in the transaction, the query is skipped
           // and the table is left unqueried by this call.
           if(pageContext.getTransactionTransientValue("dialog")==null)
            {
              tableBean.queryData(pageContext, false);    
            }
           tableBean.setAttributeValue("ENABLE_USER_CONTROLS_ON_DEFAULT_SEARCH", Boolean.TRUE);
            // Bind each column's style class to the row's "Css" attribute
            OAFormattedTextBean resName=(OAFormattedTextBean)tableBean.findChildRecursive("ResourceName");
            // An OADataBoundValueViewObject makes the style class read from the Css attribute of
            // each row as the cell renders, so the class can differ row by row instead of being
            // one fixed string for the column.
            OADataBoundValueViewObject resource = new OADataBoundValueViewObject(resName,"Css");
            resName.setAttributeValue(UIConstants.STYLE_CLASS_ATTR, resource);
            // Each column below must exist in the table as a formatted text bean; if one is
            // missing or of another type, the cast or the following setAttributeValue call fails.
            OAFormattedTextBean resType=(OAFormattedTextBean)tableBean.findChildRecursive("ResourceType");
            OADataBoundValueViewObject type=new OADataBoundValueViewObject(resType, "Css");
            resType.setAttributeValue(UIConstants.STYLE_CLASS_ATTR, type);            
            
            OAFormattedTextBean freq=(OAFormattedTextBean)tableBean.findChildRecursive("Frequency");
            OADataBoundValueViewObject frequencyDBbean=new OADataBoundValueViewObject(freq,"Css");
          freq.setAttributeValue(UIConstants.STYLE_CLASS_ATTR, frequencyDBbean);
            
            
            // The creationDate column gets the same Css-bound style class as the other columns.
            OAFormattedTextBean creationDate=(OAFormattedTextBean)tableBean.findChildRecursive("creationDate");
              OADataBoundValueViewObject firstAccessBean1=new OADataBoundValueViewObject(creationDate,"Css");
              creationDate.setAttributeValue(UIConstants.STYLE_CLASS_ATTR, firstAccessBean1);
            
           
            OAFormattedTextBean firstAccess=(OAFormattedTextBean)tableBean.findChildRecursive("FirstAccess");
              OADataBoundValueViewObject firstAccessBean=new OADataBoundValueViewObject(firstAccess,"Css");
              firstAccess.setAttributeValue(UIConstants.STYLE_CLASS_ATTR, firstAccessBean);
            
             OAFormattedTextBean lastAccess=(OAFormattedTextBean)tableBean.findChildRecursive("LastAccess");
              OADataBoundValueViewObject lastAccessBean=new OADataBoundValueViewObject(lastAccess,"Css");
              lastAccess.setAttributeValue(UIConstants.STYLE_CLASS_ATTR, lastAccessBean);
            
             // The last of the seven bound columns is deniedDate; a new column needs the same two
             // steps to be styled by row.
             OAFormattedTextBean deniedDate=(OAFormattedTextBean)tableBean.findChildRecursive("deniedDate");
              OADataBoundValueViewObject deneidDate=new OADataBoundValueViewObject(deniedDate,"Css");
              deniedDate.setAttributeValue(UIConstants.STYLE_CLASS_ATTR, deneidDate);   
    }
  }

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    String METHOD_NAME = getClass().getName()+".processFormRequest";
    initLogger(pageContext);
    LOGGER.write(METHOD_NAME,"BEGIN: processFormRequest method ", LOGGER.PROCEDURE);
  }
 private void initLogger(OAPageContext pageContext)
{
  // Reads the AppsLog from the WebAppsContext of the root module's OADBTransactionImpl; this
  // requires those runtime types, or the casts throw.
  LOGGER= ((WebAppsContext)((OADBTransactionImpl)pageContext.getRootApplicationModule().getOADBTransaction()).getAppsContext()).getAppsLog();
} 

 
}
