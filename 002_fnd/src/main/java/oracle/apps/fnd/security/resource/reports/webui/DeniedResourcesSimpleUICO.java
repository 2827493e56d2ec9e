/*
 * Prepares the simple-UI denied-resources table. When processRequest runs for the deniedResources
 * region, it relabels the saved-search poplist of the deniedResourcesSearch query bean and enables
 * user controls on the table's default search. It also disables selection through the Disabled row
 * attribute and binds the style classes of seven columns to the Css row attribute. Every call, for
 * any region, then ends by throwing an informational OAException with a notice about resources
 * denied at product or product family level. processFormRequest only logs, after initLogger sets
 * LOGGER.
 */
package oracle.apps.fnd.security.resource.reports.webui;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADataBoundValueViewObject;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAFormattedTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.cabo.ui.UIConstants;

public class DeniedResourcesSimpleUICO extends OAControllerImpl
{
public static final String RCS_ID="$Header: DeniedResourcesSimpleUICO.java 120.0.12020000.1 2020/07/21 12:56:49 devuser noship $";
public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.resource.reports.webui");
  /**
   * Set in processRequest and again in processFormRequest before use.
   */
  private AppsLog LOGGER;
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    String METHOD_NAME = getClass().getName()+".processRequest";
    initLogger(pageContext);
    LOGGER.write(METHOD_NAME,"BEGIN: processRequest method ", LOGGER.PROCEDURE);
    // The table setup below runs only when this controller serves the table region; other regions
    // go straight to the closing message.
    if (webBean.getID().equals("deniedResources"))
    {
           LOGGER.write(METHOD_NAME,"Initializing deniedResourceTile ", LOGGER.PROCEDURE);
           OAAdvancedTableBean tableBean=(OAAdvancedTableBean)pageContext.getRootWebBean().findChildRecursive("deniedResources");
           OAWebBean rbean=pageContext.getRootWebBean();
           // The query bean must be present, because its personalizations poplist name is read
           // next.
           OAQueryBean qu = (OAQueryBean)rbean.findChildRecursive("deniedResourcesSearch");
           // The poplist is looked up by the name the query bean reports; if no bean has that name
           // the result is null.
           OAMessageChoiceBean mcb=(OAMessageChoiceBean)rbean.findChildRecursive(qu.getPersonalizationsPoplistName()); 
          
          // The null check skips the relabeling when the page has no saved-search poplist, while
          // the rest of the setup still runs.
          if(mcb != null)
          {
            mcb.setPrompt("Saved Search");
          }
           tableBean.setAttributeValue("ENABLE_USER_CONTROLS_ON_DEFAULT_SEARCH", Boolean.TRUE);
           // Whether a row can be selected is read from that row's "Disabled" attribute.
           tableBean.setSelectionDisabledBindingAttr("Disabled");
           // Bind each column's style class to the row's "Css" attribute
           OAFormattedTextBean resName=(OAFormattedTextBean)tableBean.findChildRecursive("ResourceName");
           // Binding to the Css attribute lets each row supply its own style class when its cell
           // renders; the same pattern repeats for each of the seven columns.
           OADataBoundValueViewObject resource = new OADataBoundValueViewObject(resName,"Css");
           resName.setAttributeValue(UIConstants.STYLE_CLASS_ATTR, resource);
           // Every column looked up here has to be a formatted text bean inside the table; a
           // missing or differently typed column makes the cast or the attribute call fail.
           OAFormattedTextBean resType=(OAFormattedTextBean)tableBean.findChildRecursive("ResourceType");
           OADataBoundValueViewObject type=new OADataBoundValueViewObject(resType, "Css");
           resType.setAttributeValue(UIConstants.STYLE_CLASS_ATTR, type);            

           OAFormattedTextBean freq=(OAFormattedTextBean)tableBean.findChildRecursive("Frequency");
           OADataBoundValueViewObject frequencyDBbean=new OADataBoundValueViewObject(freq,"Css");
           freq.setAttributeValue(UIConstants.STYLE_CLASS_ATTR, frequencyDBbean);            


           // The binding for creationDate is held in a variable named firstAccessBean1 but is
           // attached to the creationDate column.
           OAFormattedTextBean creationDate=(OAFormattedTextBean)tableBean.findChildRecursive("creationDate");
           OADataBoundValueViewObject firstAccessBean1=new OADataBoundValueViewObject(creationDate,"Css");
           creationDate.setAttributeValue(UIConstants.STYLE_CLASS_ATTR, firstAccessBean1);


           OAFormattedTextBean firstAccess=(OAFormattedTextBean)tableBean.findChildRecursive("FirstAccess");
           OADataBoundValueViewObject firstAccessBean=new OADataBoundValueViewObject(firstAccess,"Css");
           firstAccess.setAttributeValue(UIConstants.STYLE_CLASS_ATTR, firstAccessBean);            

           OAFormattedTextBean lastAccess=(OAFormattedTextBean)tableBean.findChildRecursive("LastAccess");
           OADataBoundValueViewObject lastAccessBean=new OADataBoundValueViewObject(lastAccess,"Css");
           lastAccess.setAttributeValue(UIConstants.STYLE_CLASS_ATTR, lastAccessBean);            

           OAFormattedTextBean deniedDate=(OAFormattedTextBean)tableBean.findChildRecursive("deniedDate");
           OADataBoundValueViewObject deneidDate=new OADataBoundValueViewObject(deniedDate,"Css");
           deniedDate.setAttributeValue(UIConstants.STYLE_CLASS_ATTR, deneidDate);   
            
     }
    // The throw sits outside the region check, so it runs at the end of every processRequest call,
    // after any table setup. Its INFORMATION severity marks it as an informational message rather
    // than an error.
    throw new OAException("Resources denied at Product or Product Family can't be 'Enabled' back from this screen",OAException.INFORMATION);
  }
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    String METHOD_NAME = getClass().getName()+".processFormRequest";
    initLogger(pageContext);
    LOGGER.write(METHOD_NAME,"BEGIN: processFormRequest method ", LOGGER.PROCEDURE);
  }
  private void initLogger(OAPageContext pageContext)
  {
    // Takes the AppsLog from the apps context behind the root module's transaction, casting to
    // OADBTransactionImpl and WebAppsContext on the way.
    LOGGER= ((WebAppsContext)((OADBTransactionImpl)pageContext.getRootApplicationModule().getOADBTransaction()).getAppsContext()).getAppsLog();
  }
}
