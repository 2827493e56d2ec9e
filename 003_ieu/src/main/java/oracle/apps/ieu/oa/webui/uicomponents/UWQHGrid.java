/*
 * Configures a hierarchical grid bean, wraps it in a scrollable block and builds the parameters
 * for loading grid nodes. setHGridProperties sets the expansion, breadcrumb and root-text options,
 * then calls addScrollBarsToHGrid with the raw text beans "Start" and "End", which must sit just
 * before and after the grid in the region. The pre bean gets an opening DIV carrying size and
 * overflow styles, and the post bean gets the closing tag. On first load,
 * prepareParamsForHGridEvent copies the first row of UWQNodeVO1 into the controller's node details
 * map. It then returns four entries from that map plus the controller.
 */
package oracle.apps.ieu.oa.webui.uicomponents;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OARawTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.table.OAHGridBean;
import oracle.apps.ieu.oa.server.UWQNodeVOImpl;
import oracle.apps.ieu.oa.server.UWQNodeVORowImpl;
import oracle.apps.ieu.oa.webui.UWQPageCO;

/**
 *
 *  This class sets up UI Components of Type oracle.apps.fnd.framework.webui.beans.table.OAHGridBean
 */

public class UWQHGrid   {

  public static final String RCS_ID = "$Header: UWQHGrid.java 120.2.12020000.6 2014/01/07 11:13:53 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  /**
 * Sets the required properties like expand all, bread crumbs and scroll bars on the OAHGridBean.
   */
       public void setHGridProperties(OAWebBean webBean,OAHGridBean htable,
                                   OAPageContext pageContext) {
          htable.setExpandAllEnabled(true);
      htable.setBreadCrumbsEnabled(true);
      htable.setUserCustomizable(false);
          htable.prepareForRendering(pageContext);
      htable.setRootNodeText("Work Queue");
          htable.setAutoExpansionMaxLevels(0);
          // Horizontal is false and vertical is true, so only the vertical branch applies, giving
          // a 445-high block with overflow-y auto; the width "200" is validated but not used in
          // that branch.
          addScrollBarsToHGrid(pageContext,webBean,"Start","End",false,"200",true,"445");

  }


  public void addScrollBarsToHGrid(OAPageContext pageContext, OAWebBean webBean,String preRawTextId,String postRawTextId,boolean horizontal,String width,
  boolean vertical,String height){
     String popUpStyle="<style type=\"text/css\">"+
     ".toHeight " +
    "{height:24px; color:black;}" +
    "</style>";

    // Registers a toHeight style class (24px high, black text) as a page meta tag keyed
    // "toHeight"; nothing in this method assigns the class to a bean.
    pageContext.putMetaTag("toHeight", popUpStyle);
    // These defaults of 400 apply only when the matching argument is null or empty.
    String widthValue="400";
    String heightValue="400";
    OARawTextBean pre_RawText=(OARawTextBean) webBean.findChildRecursive(preRawTextId); //<HGrid:Start:raw pre text>
   // Both raw text beans must exist under the given ids; if either is missing, an OAException
   // stops rendering before any style is set.
   if(pre_RawText==null){
    throw new OAException("Not able to retrieve raw text bean just above the Hgrid bean. Please verify the id of pre raw text bean.");
   }
    OARawTextBean post_RawText=(OARawTextBean)webBean.findChildRecursive(postRawTextId); //<Hgrid:end:raw post text>
    if(post_RawText==null){
      throw new OAException("Not able to retrieve raw text bean just below the Hgrid bean. Please verify the id of post raw text bean.");
    }

    //set the height parameter
    if(height!=null && !"".equals(height)){
      try{
        // The parse only validates the value; the original string is kept, so "445" becomes
        // height:445 in the style with no unit added.
        Integer.parseInt(height);
        heightValue=height;
      }catch(Exception i){
        throw new OAException("Height should be an integer value.");
      }
    }

    //set the width parameter
    if(width!=null && !"".equals(width)){
      try{
        Integer.parseInt(width);
        widthValue=width;
      }catch(Exception w){
        throw new OAException("Width should be an integer value.");
      }
    }

    //Set the require style/tab
    String styleSnippet_html="";
    // With both flags true, one overflow:auto block gets both dimensions; with one flag, only that
    // axis scrolls; with neither, an exception is thrown. Example: vertical only with height "445"
    // yields "<DIV style='height:445;overflow-y:auto;padding-bottom:20px;border:0'>".
    if(horizontal && vertical){
      styleSnippet_html =
      "<DIV style='width:" + widthValue + ";height:" + heightValue + ";" +
      "overflow:auto;padding-bottom:20px;border:0'>";
    }else if(horizontal){
      styleSnippet_html =
      "<DIV style='width:"+widthValue+";overflow-x:auto;padding-bottom:20px;border:0'>";
     }else if(vertical){
      styleSnippet_html =
      "<DIV style='height:"+heightValue+";overflow-y:auto;padding-bottom:20px;border:0'>";
     }else{
        throw new OAException("Both vertical and horizintal scrollbars are passed as false,"+
        "hence, no scrollbars will be rendered.");
    }

    //Set the style to the raw text
    pre_RawText.setText(styleSnippet_html);
    // Closes the DIV opened by the pre bean, so the grid rendered between the two beans sits
    // inside the scrolling block.
    post_RawText.setText("</DIV>");
  }

  /**
  * method to get the exec params for the HGrid event
  * @param pageContext - The OAPageContext object to get the request parameters.
  * @param am - The Application module to execute the view rowset
  * @param controller - The controller to maintain the state of node map
  * @return the parameter values required as inputs for the event
    */

   public Serializable[] prepareParamsForHGridEvent(OAPageContext pageContext,OAApplicationModule am,UWQPageCO controller){
     UWQNodeVORowImpl nodeVORow = null;
     // If FIRST_LOAD is absent or "YES", the node details are reloaded from the view object; any
     // other value reuses the map the controller already holds.
     String firstLoad = pageContext.getParameter("FIRST_LOAD");

     if(firstLoad == null || firstLoad.equals("YES") ){
       UWQNodeVOImpl nodesVO = (UWQNodeVOImpl)am.findViewObject("UWQNodeVO1");
       // Reset then first puts the cursor on the first row, whose values become the node details.
       nodesVO.reset();
       nodesVO.first();
       nodeVORow = (UWQNodeVORowImpl)nodesVO.getCurrentRow();
       if (nodeVORow != null) {
       if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)) {
         pageContext.writeDiagnostics(this, " UWQHGridCO prepareParamsForHGridEvent Start", OAFwkConstants.STATEMENT);
         pageContext.writeDiagnostics(this, " UWQHGridCO prepareParamsForHGridEvent Nid " + nodeVORow.getNodeId(), OAFwkConstants.STATEMENT);
         pageContext.writeDiagnostics(this, " UWQHGridCO prepareParamsForHGridEvent VName " + nodeVORow.getViewName(), OAFwkConstants.STATEMENT);
         pageContext.writeDiagnostics(this, " UWQHGridCO prepareParamsForHGridEvent WClause " + nodeVORow.getWhereClause(), OAFwkConstants.STATEMENT);
         pageContext.writeDiagnostics(this, " UWQHGridCO prepareParamsForHGridEvent DSource " + nodeVORow.getDataSource(), OAFwkConstants.STATEMENT);
         pageContext.writeDiagnostics(this, " UWQHGridCO prepareParamsForHGridEvent Node Label" + nodeVORow.getNodeLabel(), OAFwkConstants.STATEMENT);
         pageContext.writeDiagnostics(this, " UWQHGridCO prepareParamsForHGridEvent Node Label" + nodeVORow.getSelEnumId(), OAFwkConstants.STATEMENT);
       }
       // The numeric node id and sel enum id are concatenated with "" so they are stored as
       // strings.
       controller.setNodeDetailsMap(nodeVORow.getNodeId() + "", nodeVORow.getViewName(),nodeVORow.getWhereClause(), nodeVORow.getDataSource(), nodeVORow.getNodeLabel(),nodeVORow.getSelEnumId() + "");
       }
     }
     // The array order is node id, view name, where clause, data source, then the controller; the
     // label and sel enum id stored in the map are not returned.
     return new Serializable[]{controller.getnodeDetailsMap().get("NODE_ID"),
         controller.getnodeDetailsMap().get("NODE_VIEW"),
         controller.getnodeDetailsMap().get("NODE_WHERE_CLAUSE"),
         controller.getnodeDetailsMap().get("NODE_DATASOURCE"),controller};
   }

}
