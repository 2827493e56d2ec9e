/*
 * Sets up the details page for a database table, including its header, comments, foreign-key
 * region and navigation links. processRequest resolves the table name and type from the request
 * and calls the application module's initTableDetails. It then runs displayControl and
 * setNavigationLinks in that order. displayControl asks the module whether the object exists and
 * binds the foreign-key beans to FNDForeignKeyVO1 only when an AppId is given. setNavigationLinks
 * builds search and base-object link targets from the SearchPage parameter and session values.
 * Finally, the resolved values are written back as request parameters, with Type fixed to TABLE.
 */
package oracle.apps.fnd.etrm.details.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OARawTextBean;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OASwitcherBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;

public class TableObjectCO extends OAControllerImpl {
    public static final String RCS_ID =
    "$Header: TableObjectCO.java 120.0.12020000.9 2022/02/10 12:20:17 asmith noship $";

    /**
     * Runs during class initialization and registers the header string with VersionInfo.
     */
    public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    public TableObjectCO() {
    }

    /**
     * Sets display attributes on the TableObjectPG based on function
     * of the page object
     *
     * @param pageContext the current OA page context
     * @param webBean the web bean corresponding to the region
     */
    public void displayControl(OAPageContext pageContext,
                               OAWebBean webBean)
    {
        OAApplicationModule am = pageContext.getApplicationModule(webBean);

        // This method reads ObjectType, not the Type parameter used by processRequest. ObjectName
        // replaces a missing TableName only when ObjectType is exactly TABLE: with TableName
        // absent, ObjectType=TABLE and ObjectName=FND_USER, objName becomes FND_USER, while an
        // absent ObjectType leaves objName null.
        String objName     = pageContext.getParameter("TableName");
        String type        = pageContext.getParameter("ObjectType");
        if((objName == null)  && "TABLE".equals(type))
                objName    = pageContext.getParameter("ObjectName");
        // The default is applied after the ObjectName fallback above, so a defaulted TABLE never
        // triggers that fallback.
        if(type == null || type.isEmpty())
              type         = "TABLE";
        String appId       = pageContext.getParameter("AppId");

        OAHeaderBean tableHr = (OAHeaderBean)webBean.findIndexedChildRecursive("TableHRD");
        // isObjectInDatabase has no object arguments, so it answers from whatever the module
        // already holds. Only the exact string T counts as present; any other value, including
        // null, takes the not-implemented branch.
        String isinDB = (String)am.invokeMethod("isObjectInDatabase");
        if("T".equals(isinDB))
            tableHr.setText("Table : "+objName);
        else
        {
            // Only in this branch are the objectName and objectType fields filled from the request
            // values; when the table exists they keep what the page supplies.
            tableHr.setText("Table : "+objName+" is not implemented in this database");
            OAMessageStyledTextBean obName = (OAMessageStyledTextBean)webBean.findChildRecursive("objectName");
            obName.setText(objName);
            OAMessageStyledTextBean obType = (OAMessageStyledTextBean)webBean.findChildRecursive("objectType");
            obType.setText(type);
        }
        OAMessageStyledTextBean comments = (OAMessageStyledTextBean)webBean.findChildRecursive("comments");
        OAMessageTextInputBean commentsText = (OAMessageTextInputBean)webBean.findChildRecursive("commentsText");
        // The comments bean is optional and null-checked, but commentsText is used without a check
        // whenever comments exists. Text over 240 characters moves to the text input: 241
        // characters hides comments and shows commentsText, while exactly 240 keeps the styled
        // text.
        if(comments!=null){
            String text  = comments.getText(pageContext);
            if( text != null && text.length()>240)
            {
                comments.setRendered(false);
                commentsText.setRendered(true);
            }
            else
            {
                comments.setRendered(true);
                commentsText.setRendered(false);
            }
        }

        // A null or empty AppId ends the method here, so none of the foreign-key beans below are
        // bound to FNDForeignKeyVO1.
        if( (appId == null) || (appId.isEmpty()) )
              return;
        // The foreign-key table, the switchers, their popup texts and the column id are all bound
        // to the same FNDForeignKeyVO1 view usage, so they read the same rows.
        OATableBean fkPollTable = (OATableBean)webBean.findIndexedChildRecursive("FKDisplayRN");
        fkPollTable.setUserCustomizable(true);
        fkPollTable.setViewUsageName("FNDForeignKeyVO1");
        OASwitcherBean tabLinkSwitch = (OASwitcherBean)webBean.findIndexedChildRecursive("TabLinkSwitch");
        // Both switcher regions are optional and checked for null. The popup beans inside each
        // branch, and ForeignKeyColumnId below, are used without a check.
        if (tabLinkSwitch != null)
        {
            tabLinkSwitch.setViewUsageName("FNDForeignKeyVO1");
            OAMessageStyledTextBean enableTabPopup = (OAMessageStyledTextBean)webBean.findChildRecursive("EnableTabPopup");
            enableTabPopup.setViewUsageName("FNDForeignKeyVO1");
            OAMessageStyledTextBean disableTabPopup = (OAMessageStyledTextBean)webBean.findChildRecursive("DisableTabPopup");
            disableTabPopup.setViewUsageName("FNDForeignKeyVO1");
        }
        OASwitcherBean fkTabLinkSwitch = (OASwitcherBean)webBean.findIndexedChildRecursive("FkTabLinkSwitch");
        if (fkTabLinkSwitch != null)
        {
            fkTabLinkSwitch.setViewUsageName("FNDForeignKeyVO1");
            OAMessageStyledTextBean disableFkTabPopup1 = (OAMessageStyledTextBean)webBean.findChildRecursive("DisableFkTabPopup");
            disableFkTabPopup1.setViewUsageName("FNDForeignKeyVO1");
            OAMessageStyledTextBean disableFkTabPopup2 = (OAMessageStyledTextBean)webBean.findChildRecursive("DisableFkTabPopup");
            disableFkTabPopup2.setViewUsageName("FNDForeignKeyVO1");
        }
        OARawTextBean fkColId = (OARawTextBean)webBean.findIndexedChildRecursive("ForeignKeyColumnId");
        fkColId.setViewUsageName("FNDForeignKeyVO1");
    }

    /**
     * Layout and page setup logic for a region.
     * @param pageContext the current OA page context
     * @param webBean the web bean corresponding to the region
     */
    public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
        super.processRequest(pageContext, webBean);

        OAApplicationModule am = pageContext.getApplicationModule(webBean);

        String objName     = pageContext.getParameter("TableName");
        // Type here comes from the Type parameter. ObjectName overrides TableName when TableName
        // is null or when Type is TABLE, so with Type=TABLE the ObjectName value replaces even a
        // present TableName. With Type=VIEW and TableName set, TableName is kept.
        String type        = pageContext.getParameter("Type");
        String owner       = pageContext.getParameter("Owner");
        String appId       = pageContext.getParameter("AppId");
        String source      = pageContext.getParameter("source");

        if(objName == null || "TABLE".equals(type))
                objName = pageContext.getParameter("ObjectName");
        if(type == null || type.isEmpty())
            type = "TABLE";

        // The order name, type, owner, appId must match initTableDetails. This call precedes
        // displayControl, whose isObjectInDatabase call takes no object arguments.
        Serializable[] args ={objName,type,owner,appId};
            am.invokeMethod("initTableDetails",args);

        displayControl(pageContext,webBean);
        setNavigationLinks(pageContext,webBean);

        // The values are written back for use later in the request, with Type forced to TABLE
        // whatever came in; source is passed through even when null.
        pageContext.putParameter("ObjectName",objName);
        pageContext.putParameter("Owner",owner);
        pageContext.putParameter("Type","TABLE");
        pageContext.putParameter("source",source);

    }

    /**
     * Procedure to handle form submissions for form elements in
     * a region.
     * @param pageContext the current OA page context
     * @param webBean the web bean corresponding to the region
     */
    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) {
        super.processFormRequest(pageContext, webBean);
    }

    public void setNavigationLinks(OAPageContext pageContext,
                                   OAWebBean      webBean)
    {
        String searchDest  = null;
        String baseObjDest = null;

        // BaseObjName comes from the session and is used only as link text when the base-object
        // links are shown.
        String baseObjName = (String)pageContext.getSessionValue("BaseObjName");
        String searchPage  = pageContext.getParameter("SearchPage");
        // When a SearchPage request parameter is present, baseObjDest stays null and the
        // base-object links below are hidden. Only when it is absent is the destination built, and
        // the session's SearchPage is used instead.
        if(!(searchPage == null))
        {
        }
        else
        {
            String baseObjType = (String)pageContext.getSessionValue("BaseObjType");
            String baseObjAppId= (String)pageContext.getSessionValue("BaseObjAppId");
            String baseObjOwner = (String)pageContext.getSessionValue("BaseObjOwner");
            // The session values are concatenated as they are, so a missing one appears as the
            // text null in the URL, e.g. ObjName=null.
            baseObjDest = "OA.jsp?page=/oracle/apps/fnd/etrm/webui/ObjectDetailsPG"+
                    "&addBreadCrumb=Y"+
                    "&ObjName="+ baseObjName +
                    "&ObjType="+ baseObjType +
                    "&appId="+ baseObjAppId +
                    "&owner="+ baseObjOwner;
            searchPage = (String)pageContext.getSessionValue("SearchPage");
        }
        // Only these two page names map to a search destination. Any other value, or null, leaves
        // searchDest null, and the search links keep the destination the page gives them.
        if("FNDEtrmHomePG".equals(searchPage)){
            searchDest = "OA.jsp?page=/oracle/apps/fnd/etrm/webui/FndEtrmHomePG"+
                    "&retainAM=Y"+
                    "&DetailsPG=Y";
        }
        else if("FNDDataPG".equals(searchPage)){
            searchDest = "OA.jsp?page=/oracle/apps/fnd/etrm/webui/FNDDataPG"+
                    "&retainAM=Y"+
                    "&DetailsPG=Y"+
                    "&menu=Y"+
                    "&oaMenuLevel=2";
        }
        OALinkBean topSearchLink = null;
        OALinkBean downSearchLink = null;

        if(searchDest != null)
        {
            topSearchLink =     (OALinkBean)webBean.findChildRecursive("TopSearchLink");
            topSearchLink.setDestination(searchDest);
            downSearchLink =     (OALinkBean)webBean.findChildRecursive("DownSearchLink");
            downSearchLink.setDestination(searchDest);
        }
        OALinkBean topBaseObjLink = null;
        OALinkBean downBaseObjLink = null;

        // The top and bottom copies of the base-object link and their separators are shown or
        // hidden together, so both navigation bars match.
        if(baseObjDest != null)
        {
            OAStaticStyledTextBean topSepChar =      (OAStaticStyledTextBean)webBean.findChildRecursive("TopSepChar");
            topBaseObjLink =     (OALinkBean)webBean.findChildRecursive("TopBaseObjLink");
            topBaseObjLink.setDestination(baseObjDest);
            topBaseObjLink.setRendered(true);
            topBaseObjLink.setText(baseObjName);
            topSepChar.setRendered(true);
            OAStaticStyledTextBean downSepChar =      (OAStaticStyledTextBean)webBean.findChildRecursive("DownSepChar");
            downBaseObjLink =     (OALinkBean)webBean.findChildRecursive("DownBaseObjLink");
            downBaseObjLink.setDestination(baseObjDest);
            downBaseObjLink.setRendered(true);
            downBaseObjLink.setText(baseObjName);
            downSepChar.setRendered(true);
        }
        else
        {

            topBaseObjLink =     (OALinkBean)webBean.findChildRecursive("TopBaseObjLink");
            topBaseObjLink.setRendered(false);

            downBaseObjLink =     (OALinkBean)webBean.findChildRecursive("DownBaseObjLink");
            downBaseObjLink.setRendered(false);

            OAStaticStyledTextBean topSepChar =      (OAStaticStyledTextBean)webBean.findChildRecursive("TopSepChar");
            topSepChar.setRendered(false);
            OAStaticStyledTextBean downSepChar =      (OAStaticStyledTextBean)webBean.findChildRecursive("DownSepChar");
            downSepChar.setRendered(false);
        }
    }

}
