/*
 * Sets up the details page for a database view. processRequest reads viewName, owner, appln_id and
 * type from the request and calls setNavigationLinks first. It then calls validateInputParams,
 * which rejects a missing name, owner or type before the application module's
 * initViewObjectDetails is called. After initialization it republishes the values as ObjectName,
 * Owner and Type parameters. It then titles the header and chooses between the styled and input
 * comment beans by text length. setNavigationLinks derives the search and base-object link targets
 * from the SearchPage parameter and session values.
 */
package oracle.apps.fnd.etrm.details.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;

public class ViewObjectDetailsCO extends OAControllerImpl {
    public static final String RCS_ID =
    "$Header: ViewObjectDetailsCO.java 120.0.12020000.10 2022/02/10 12:22:47 asmith noship $";

    /**
     * Runs during class initialization and registers the header string with VersionInfo.
     */
    public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    public ViewObjectDetailsCO() {
    }

    /**
     * Layout and page setup logic for a region.
     * @param pageContext the current OA page context
     * @param webBean the web bean corresponding to the region
     */
    public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
        super.processRequest(pageContext, webBean);

        // These lower-case keys differ from the ones TableObjectCO reads, so callers of this page
        // must use viewName, owner, appln_id and type.
        String objectName = pageContext.getParameter("viewName");
        String ownerName  = pageContext.getParameter("owner");
        String appId      = pageContext.getParameter("appln_id");
        String type       = pageContext.getParameter("type");

        // Runs before validation; it reads only the session and the SearchPage parameter, not the
        // values checked below.
        setNavigationLinks(pageContext,webBean);

        OAApplicationModule am  = pageContext.getApplicationModule(webBean);

        OADBTransactionImpl txn = (OADBTransactionImpl)am.getOADBTransaction();
        AppsContext appContext = txn.getAppsContext();
        AppsLog log            = (AppsLog)appContext.getLog();

        // Throws when the name, owner or type is missing, so initViewObjectDetails is never
        // reached with those nulls.
        validateInputParams(objectName,ownerName,appId,type,log);

        // The order name, owner, appId, type must match initViewObjectDetails; appId may still be
        // null at this point.
        Serializable[] args = {objectName,ownerName,appId,type};
        am.invokeMethod("initViewObjectDetails",args);

        // The values are copied under the capitalized keys ObjectName, Owner and Type, the same
        // names DependenciesCO reads.
        pageContext.putParameter("ObjectName",objectName);
        pageContext.putParameter("Owner",   ownerName);
        pageContext.putParameter("Type",type);

        OAHeaderBean viewTab = (OAHeaderBean)webBean.findChildRecursive("ViewHdr");
        viewTab.setText("View: "+objectName);
        // As on the table page, comments over 240 characters move to the text input bean.
        // commentsText is used without a null check whenever comments exists.
        OAMessageStyledTextBean comments = (OAMessageStyledTextBean)webBean.findChildRecursive("comments");
        OAMessageTextInputBean commentsText = (OAMessageTextInputBean)webBean.findChildRecursive("commentsText");
        if(comments!=null)
        {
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

    }

    /**
     * The checks run in the order name, owner, type, so when several values are null only the
     * first is reported. Each failure is logged at ERROR level and then thrown as an OAException
     * whose message ends in the null value, e.g. "Invalid Owner: null". A null appId is not an
     * error and is only logged at STATEMENT level.
     */
    private void validateInputParams(String objectName, String ownerName,
                                     String appId, String type, AppsLog log)
    {
        if(objectName == null)
        {
            // Entries are written under the method label processRequest with the step label BEGIN,
            // not under this method's own name.
            if(log.isEnabled(AppsLog.ERROR))
                log.write(this,"processRequest","BEGIN","Object Name is null",AppsLog.ERROR);
            throw new OAException("Invalid Object name: "+objectName);
        }
        if(ownerName == null)
        {
            if(log.isEnabled(AppsLog.ERROR))
                log.write(this,"processRequest","BEGIN","Owner is null",AppsLog.ERROR);
            throw new OAException("Invalid Owner: "+ownerName);
        }
        if(type == null)
        {
            if(log.isEnabled(AppsLog.ERROR))
                log.write(this,"processRequest","BEGIN","Object type is null",AppsLog.ERROR);
            throw new OAException("Invalid Object type: "+type);
        }
        // No exception is thrown for a null appId, so the request goes on to initViewObjectDetails
        // with that null.
        if(appId == null)
        {
            if(log.isEnabled(AppsLog.STATEMENT))
                log.write(this,"processRequest","BEGIN","Object App ID is null",AppsLog.STATEMENT);
        }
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

    /**
     * Follows the same rules as the method of this name in TableObjectCO: it builds search and
     * base-object destinations and shows or hides the paired top and bottom links.
     */
    public void setNavigationLinks(OAPageContext pageContext,
                                   OAWebBean      webBean)
    {
        String searchDest  = null;
        String baseObjDest = null;

        String baseObjName = (String)pageContext.getSessionValue("BaseObjName");
        String searchPage  = pageContext.getParameter("SearchPage");
        // A SearchPage request parameter leaves baseObjDest null, which hides the base-object
        // links. Without it, the destination is built from session values and the session's
        // SearchPage is used.
        if(!(searchPage == null))
        {
        }
        else
        {
            String baseObjType = (String)pageContext.getSessionValue("BaseObjType");
            String baseObjAppId= (String)pageContext.getSessionValue("BaseObjAppId");
            String baseObjOwner = (String)pageContext.getSessionValue("BaseObjOwner");
            // Missing session values become the literal text null in the URL.
            baseObjDest = "OA.jsp?page=/oracle/apps/fnd/etrm/webui/ObjectDetailsPG"+
                    "&addBreadCrumb=Y"+
                    "&ObjName="+ baseObjName +
                    "&ObjType="+ baseObjType +
                    "&appId="+ baseObjAppId +
                    "&owner="+ baseObjOwner;
            searchPage = (String)pageContext.getSessionValue("SearchPage");
        }
        // Only FNDEtrmHomePG and FNDDataPG yield a search destination; any other value leaves the
        // search links unchanged.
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

        // The base-object link text is the session's BaseObjName, shown at both the top and the
        // bottom with its separator.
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
