/*
 * Runs the document catalog region of the attachments flow, where a user searches existing
 * documents and attaches the ones chosen. processRequest reads the attachment region's settings
 * from the session under the key held in the AttachRegKey transaction value. It prefixes search
 * and table node names with a unique key derived from that state, binds the result table and
 * category poplist to view objects, and builds per-row bound values that make each file name a
 * link, a submit or nothing, depending on its DatatypeId. processFormRequest reads the same state
 * and then runs a search, attaches the selected documents and redirects back, or redirects to a
 * file view URL parsed from a _FORMEVENT value. Both methods derive the same uniqueKey, so the
 * names set at render time match the parameters read on submit.
 */
package oracle.apps.fnd.framework.attachments.webui;

import java.io.IOException;
import java.io.Serializable;
import java.util.Hashtable;
import java.util.StringTokenizer;

import oracle.apps.ak.attach.webui.AkAttachHolderCO;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OACommonUtils;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.attachments.util.DomAttachmentsUtils;
import oracle.apps.fnd.framework.webui.OAAttachmentUtils;
import oracle.apps.fnd.framework.webui.OADataBoundValueFireActionURL;
import oracle.apps.fnd.framework.webui.OADataBoundValueViewAttachmentURL;
import oracle.apps.fnd.framework.webui.OADataBoundValueViewObject;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAPartialPageRenderUtils;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.OAWebBeanUtils;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanData;
import oracle.apps.fnd.framework.webui.beans.layout.OADefaultHideShowBean;
import oracle.apps.fnd.framework.webui.beans.layout.OADefaultSingleColumnBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.cabo.share.agent.Agent;
import oracle.cabo.ui.action.FireAction;
import oracle.cabo.ui.data.BoundValue;
import oracle.cabo.ui.data.bind.ComparisonBoundValue;
import oracle.cabo.ui.data.bind.IfBoundValue;
import oracle.cabo.ui.data.bind.OrBoundValue;
import oracle.jbo.Row;

/**
 * Controller for Document Catalog page layout region.
 *
 */
public class FndDocumentCatalogMainRNCO extends AkAttachHolderCO
{
	public static final String RCS_ID="$Header: FndDocumentCatalogMainRNCO.java 120.8.12020000.4 2015/12/14 08:39:22 jdoe ship $";
	/**
	 * Evaluated once when the class initializes, so the header string is registered as a side
	 * effect of loading the class.
	 */
	public static final boolean RCS_ID_RECORDED =
                                        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**
     * Folder and document rows link to this page; it is combined into the OA.jsp destination built
     * in processRequest.
     */
    private static final String UPLOAD_PAGE =
            "/oracle/apps/fnd/framework/attachments/webui/FND_ATTACH_UPLOAD_PAGE";



    /**
     * Overrides method in AkAttachHolderCO
     */
    @Override
    public void processRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        // The parent controller's setup runs before any of the node renaming and binding below.
        super.processRequest(pageContext, webBean);

        OAApplicationModule rootAM = pageContext.getRootApplicationModule();

        // The table is looked up by its default id, before it is renamed with the unique key
        // further down; once renamed that id may no longer match, hence the null check.
        OATableBean table = (OATableBean) webBean.findChildRecursive("docResultTable");
        if (table != null) {
          table.disableRichInteractions();
          table.setRowNavigationPolicy("scroll");
        }

        String attachRegName = (String)pageContext.getTransactionValue("AttachRegKey");

        // A null or empty registration key means the attachment state did not survive to this
        // request, and the page cannot continue.
        if ((attachRegName == null) || ("".equals(attachRegName)))
        {
          throw new OAException("FND", "FND_STATE_LOSS_ERROR");
        }
        // The region's settings are a Hashtable stored raw in the session under that key; its
        // ItemStyle entry later decides the AM usage mode and the base AM definition.
        Hashtable attachRegion = (Hashtable)pageContext.getSessionValueRaw(attachRegName);
        if (attachRegion ==null)
        {
          throw new OAException("FND", "FND_STATE_LOSS_ERROR");
        }

        pageContext.getBreadCrumbValue();
        String itemStyle = (String) attachRegion.get("ItemStyle");

        // Entity relations are stored under the key plus _entityRelations; here they only feed the
        // unique key, while on submit they also give the category list and the attach call.
        Hashtable[] entityRelations =
                (Hashtable[]) pageContext.getSessionValueRaw(attachRegName
                                                            + "_entityRelations");

        // processFormRequest computes this key the same way and reads request parameters under the
        // same prefixed names, so the two must stay in step.
        String uniqueKey = OAAttachmentUtils.getUniqueKey(pageContext, entityRelations,
                                                    attachRegName);

        // Every view object lookup and creation below goes through this application module.
        OAApplicationModule am = getExistingCurrentAm(pageContext,
                                                            webBean, itemStyle, attachRegName);

        // create search items dynamically, each item is identified as uniqueKey+item (e.g ABCDSearchName)
        OADefaultSingleColumnBean advSearchBean =
              (OADefaultSingleColumnBean) webBean.findIndexedChildRecursive("searchRN");

        // setup attributes for existing search items
        setupSearchRegionItems(pageContext, advSearchBean, am, itemStyle, uniqueKey);

        // setup LOV for Choice items , using existing webBean instances
       setupLOVRegion(pageContext, advSearchBean, uniqueKey);

        // default go button behaviour
        OAWebBean goBean = webBean.findIndexedChildRecursive("SearchGo");

        // hide the Go button while the search region is disclosed
        OADefaultHideShowBean hsb = (OADefaultHideShowBean)webBean.findIndexedChildRecursive(uniqueKey + "SearchAttachHideShow");
        // hsb is found under its prefixed name, which exists only because setupSearchRegionItems
        // renamed SearchAttachHideShow just above; moving this lookup before that call would leave
        // hsb null.
        BoundValue isDisclosed =
           (BoundValue)hsb.getAttributeMap().getAttribute(pageContext.getRenderingContext(), DISCLOSED_ATTR);
         // The Go button's rendered value is bound to the disclosed attribute rather than fixed
         // now, so it is evaluated at render time: disclosed true gives rendered false.
         IfBoundValue isRendered = new IfBoundValue(isDisclosed,Boolean.FALSE, Boolean.TRUE);
         goBean.setAttributeValue(RENDERED_ATTR, isRendered);


        //Find or create document VO
        OAViewObject docVO =
            (OAViewObject)am.findViewObject(uniqueKey +"FndDocumentCatalogVO");

        // The instance name carries the unique key, so it is created only on the first request for
        // this region and the same instance is reused afterwards.
        if (docVO == null)
        {
          docVO = (OAViewObject)am.createViewObject(uniqueKey +"FndDocumentCatalogVO",
                "oracle.apps.fnd.server.FndDocumentsVlVO");
        }

        // The full usage name is what each table column is rebound to below.
        String docViewUsageName = docVO.getFullName();

        // Modify the viewUsages for the fields retrieved from database
        OAWebBean docTableBean = (OAWebBean)webBean.findIndexedChildRecursive("docResultTable");
        // After the first request the table already carries the prefixed name, so the default id
        // finds nothing and the prefixed id is used instead.
        if (docTableBean == null)
        {
          docTableBean =
            (OAWebBean) webBean.findIndexedChildRecursive(uniqueKey +"docResultTable");
        }
        else
        {
            // rename the default node so it carries the unique key prefix (ABCDNodename)
            docTableBean.setUINodeName(uniqueKey +"docResultTable");
        }


        // Each indexed child of the table is cast to OAWebBeanData and pointed at the prefixed VO
        // instance.
        for (int i=0; i < docTableBean.getIndexedChildCount(); i++)
        {
           OAWebBean vBean = (OAWebBean)docTableBean.getIndexedChild(i);
           ((OAWebBeanData) vBean).setViewUsageName(docViewUsageName);
        }

        // setup VO definition for ABCDSearchCategoryId
        OAMessageChoiceBean poplist =
            (OAMessageChoiceBean)webBean.findIndexedChildRecursive(uniqueKey +"SearchCategoryId");
        // Caching is turned off both before and after the list source changes, so the options come
        // from docCatVO rather than from a cached list.
        poplist.setPickListCacheEnabled(false);

        //determines associated categories for Document Catalog, will be used for poplist
        //rendering and search.
        OAViewObject docCatVO =
                DomAttachmentsUtils.getAddUpdatePageCategoriesVO(pageContext, am,
                                                                attachRegName,
                                                                1);
        // setup list view object of categories
        poplist.setPickListViewObjectDefinitionName(null);
        // The definition name is cleared just before this, so the list view object set here
        // supplies the options.
        poplist.setListViewObject(pageContext, docCatVO);

        // disable poplist cache
        poplist.setPickListCacheEnabled(false);


        // onlyOneRow is true only when there is a first row and no second; zero rows or two or
        // more leave it false. With a single category A, first() returns A and hasNext() is false.
        boolean onlyOneRow = false;
        Row row = docCatVO.first();
        if (row != null) {
             if (!docCatVO.hasNext()) {
                 onlyOneRow = true;
             }
        }

        // hide the category poplist when only one category is available
        if (onlyOneRow)
         {
           poplist.setRendered(false);
        }

        // The prefixed name exists by now, either through the rename above or because it was
        // already renamed on an earlier request.
        OATableBean resultTable =
          (OATableBean) webBean.findIndexedChildRecursive(uniqueKey +"docResultTable");
        resultTable.setWidth("100%");

        // ATTACHMENT_TABLE and MESSAGE_INLINE_ATTACHMENT give 2, ATTACHMENT_IMAGE 3 and
        // ATTACHMENT_LINK 4; any other style leaves it null, which StringBuffer.append writes as
        // the text null in the URL below.
        String amUsageMode = null;

        if ("ATTACHMENT_TABLE".equals(itemStyle) ||
             "MESSAGE_INLINE_ATTACHMENT".equals(itemStyle))
              amUsageMode = "2";
        else if ("ATTACHMENT_IMAGE".equals(itemStyle))
            amUsageMode = "3";
        else if ("ATTACHMENT_LINK".equals(itemStyle))
            amUsageMode = "4";

        // The table style uses the root AM's definition name directly; other styles read it from
        // the _ROOT_APPLICATION_MODULE session value.
        String baseAMDef = null;
        if ("ATTACHMENT_TABLE".equals(itemStyle))
          baseAMDef = rootAM.getDefFullName();
        else
          baseAMDef = (String) pageContext.getSessionValue("_ROOT_APPLICATION_MODULE");

       //File Name is hyperlink  for folder and url, so implement destination attribute

        OAMessageStyledTextBean fileName =
            (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("fileName");

      /// for folder
      OADataBoundValueViewObject isFile =
          new OADataBoundValueViewObject(fileName, "DatatypeId");

      // isFolder, isDocument and isUrlValue each compare the current row's DatatypeId with 1, 2
      // and 5 respectively, so they change row by row.
      ComparisonBoundValue isFolder =
          new ComparisonBoundValue(1, isFile, "1");

      // for document
      ComparisonBoundValue isDocument =
          new ComparisonBoundValue(1, isFile, "2");

        // True for folder or document rows, which get the upload page link.
        OrBoundValue isFolder_or_isDocument =
            new OrBoundValue(isFolder, isDocument);

      // The row's Url column, used as the link target for URL rows.
      OADataBoundValueViewAttachmentURL url =
            new OADataBoundValueViewAttachmentURL(fileName, "Url");

        ComparisonBoundValue isUrlValue  =
            new ComparisonBoundValue(1, isFile, "5");
       // URL attachments link directly to the attachment URL
        IfBoundValue destinationNextInner =
            new IfBoundValue(isUrlValue, url, null);

       // The {#MediaId}, {#DatatypeId} and {#DocumentId} tokens are placeholders for the current
       // row's values.
       StringBuffer dest = new StringBuffer(100);
       dest.append("OA.jsp?page=");
       dest.append(UPLOAD_PAGE);

       dest.append("&MediaId={#MediaId}&DatatypeId={#DatatypeId}&DocumentId={#DocumentId}");
       dest.append("&retainAM=Y&Mode=VIEW");
       // used by Upload Page
       dest.append("&baseAppMod=");
       dest.append(baseAMDef );
       dest.append("&amUsageMode=");
        dest.append(amUsageMode);

       // AttachRegKeyNext passes the registration key on to the upload page; ViewFrom=DOCCAT names
       // the catalog as the caller.
       dest.append("&AttachRegKeyNext=");
       dest.append(attachRegName);
        dest.append("&ViewFrom=DOCCAT");

       // Example: with attachRegName REG1 and style ATTACHMENT_IMAGE the string is
       // OA.jsp?page=...FND_ATTACH_UPLOAD_PAGE&MediaId={#MediaId}...&amUsageMode=3&AttachRegKeyNext=REG1&ViewFrom=DOCCAT,
       // which OAUrl turns into the full URL.
       String fndFullDest = new OAUrl(dest.toString()).createURL(pageContext);


       // Per row, folder and document rows get the upload page URL, URL rows get their own Url
       // value, and any other datatype gets null, that is no link target.
       IfBoundValue destinationNext =
            new IfBoundValue(isFolder_or_isDocument, fndFullDest, destinationNextInner);

        fileName.setAttributeValue(DESTINATION_ATTR, destinationNext);

        // URL attachments are marked as untrusted destinations
        ComparisonBoundValue isUrl =
            new ComparisonBoundValue(1, isFile, "5");

        // Only URL rows are marked UNTRUSTED_URL; every other row gets null.
        IfBoundValue untrustedDest =
            new IfBoundValue(isUrl, "UNTRUSTED_URL", null);

        fileName.setAttributeValue(UNTRUSTED_DESTINATION_URL_ATTR, untrustedDest);

        Hashtable table1 = new Hashtable();

        // Build the _FORMEVENT value for the submit
       StringBuffer fireActionDest = new StringBuffer(100);
       // processFormRequest recognizes a view request by a _FORMEVENT value starting with
       // Mode=VIEW, then reads MediaId and DatatypeId from its &-separated tokens, so this prefix
       // must stay first.
       fireActionDest.append("Mode=VIEW");
       // for form event process
       fireActionDest.append("&MediaId={#MediaId}&DatatypeId={#DatatypeId}&DocumentId={#DocumentId}'})");

       OADataBoundValueFireActionURL urlAction =
               new OADataBoundValueFireActionURL(fileName, fireActionDest.toString());

       // add _FORMEVENT  with FireActionURL
       table1.put("_FORMEVENT", urlAction);

       // The submit action posts table1's _FORMEVENT entry along with the form.
       FireAction fireAction =
           OAWebBeanUtils.getFireActionForSubmit(fileName, null, null, table1, true);

       // the fire action applies only to rows without a destination
        OrBoundValue nextCase = new OrBoundValue(isFolder_or_isDocument, isUrl);

        // client action for event
       fileName.setAttributeValue(PRIMARY_CLIENT_ACTION_ATTR,
               new IfBoundValue(nextCase, null, fireAction));

       // remember this page as the return target
       pageContext.putTransactionValue("RETURN_TO_DOCCAT_URL",
                                         pageContext.getCurrentUrlForRedirect());

    }


    /**
     * Overrides method in AkAttachHolderCO
     */
    @Override
    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processFormRequest(pageContext, webBean);

        String[] targets = new String[]{"SearchBasicRN"};

        boolean isShow = "show".equals(pageContext.getParameter("event"));
        boolean isHide = "hide".equals(pageContext.getParameter("event"));

        // On a show or hide event only SearchBasicRN is re-rendered through partial page
        // rendering.
        if (isShow || isHide)
        {
            OAPartialPageRenderUtils.addPartialTargets(pageContext, targets);
        }


        Serializable[] parameters ;

        String attachRegName =
           (String)pageContext.getTransactionValue("AttachRegKey");

        Hashtable attachRegion =
           (Hashtable)pageContext.getSessionValueRaw(attachRegName);

        // Without the region hashtable from the session the request fails with
        // FND_STATE_LOSS_ERROR.
        if (attachRegion ==null)
        {
          throw new OAException("FND", "FND_STATE_LOSS_ERROR");
        }
        String itemStyle = (String) attachRegion.get("ItemStyle");
        // used to know default category is treated as associated category
        String isDefaultCatEnabled =
                (String)pageContext.getTransactionValue(attachRegName
                                                        + "_DEFAULT_MISC_CATEGORY_ENABLED");

        // Derived the same way as in processRequest, so the prefixed parameter names read below
        // match the nodes renamed there.
        Hashtable[] entityRelations =
           (Hashtable[]) pageContext.getSessionValueRaw(attachRegName
                                                        + "_entityRelations");

        // get the unique key
        String uniqueKey = OAAttachmentUtils.getUniqueKey(pageContext, entityRelations, attachRegName);

        pageContext.getRootApplicationModule();


        // get existing currentAM
       OAApplicationModule am = getExistingCurrentAm(pageContext,
                                                       webBean, itemStyle, attachRegName);
        // default for inline use cases
        String amUsageMode = "2";
        // The default of 2 covers every style except ATTACHMENT_LINK (4) and ATTACHMENT_IMAGE (3);
        // calling equals on itemStyle requires a non-null ItemStyle entry.
        if (itemStyle.equals("ATTACHMENT_LINK"))
            amUsageMode = "4";
        else if ("ATTACHMENT_IMAGE".equals(itemStyle))
                amUsageMode = "3";


        // Used both in the fallback attachments page URL and in the file view URL.
        String rootAppModule = (String)pageContext.getSessionValue("_ROOT_APPLICATION_MODULE") ;
        // Present when the file name's fire action submitted the form.
        String formEvent = pageContext.getParameter("_FORMEVENT");

        // Three actions are checked in order, and only the first match runs: a search Go button,
        // then the Okay button, then a file view form event.
        if (pageContext.getParameter("SearchGo") != null ||
              pageContext.getParameter("SearchDetailGo") != null)
          {

            // for search
           OAViewObject docVO = (OAViewObject)am.findViewObject(uniqueKey +"FndDocumentCatalogVO") ;

           // Criteria are read under the prefixed names set at render time; any absent parameter
           // is null and is passed on as null.
           String descr = pageContext.getParameter(uniqueKey + "SearchDescription");
           String catId = pageContext.getParameter(uniqueKey + "SearchCategoryId");
           String userName = pageContext.getParameter(uniqueKey + "SearchLastUpdatedBy");
           String updatedTo = pageContext.getParameter(uniqueKey + "SearchLastUpdateDate");
           String name = pageContext.getParameter(uniqueKey + "SearchName");
           String usageId = pageContext.getParameter(uniqueKey + "UsageType");
           String subscribed = pageContext.getParameter(uniqueKey + "SearchType");

           Integer[] associatedCategories;
           associatedCategories =
               DomAttachmentsUtils.getAllCategoriesForAddUpdate(1,
                                                                 entityRelations);

           String categories = null;

           // Category ids are joined with commas, so ids 1, 5 and 9 give "1,5,9"; a null or empty
           // array leaves categories null.
           if ((associatedCategories != null) && (associatedCategories.length > 0)) {

               categories= associatedCategories[0].toString();
               for (int i=1; i < associatedCategories.length; i++)
                {
                   categories = categories + "," +
                                 associatedCategories[i];
               }
           }

           // performSearchDocuments receives these nine values by position, so their order must
           // match.
           parameters = new Serializable[]{descr, catId, userName, updatedTo, name, usageId, subscribed,
                                            attachRegName, categories};

           docVO.invokeMethod("performSearchDocuments", parameters);
       }

       else if (pageContext.getParameter("Okay") != null)
       {
           // Invoke AM/CO to create attachment here.
           oracle.jbo.domain.Number userId;

           userId = new oracle.jbo.domain.Number(0);

           /// create attachment means, user has opted one document

           String fullPath = DomAttachmentsUtils.getFndDmNodeShortNameFromId(pageContext, userId);

           // The method is invoked with explicit parameter types; its String result is stored
           // below as PREVIOUS_ATTACH_OBJECT.
           String pkgMethod =
               (String)am.invokeMethod("selectDocsAndAttach",
                             new Serializable[] {uniqueKey, entityRelations, fullPath,
                                                  isDefaultCatEnabled},
                             new Class[] {String.class, Hashtable[].class, String.class,
                                          String.class});
           // OA_BASE_PAGE decides whether the image, link and inline styles return to the start
           // URL or to the generic attachments page.
           String basePage = (String)pageContext.getTransactionValue("OA_BASE_PAGE");

           // Redirect
           Agent agent = pageContext.getRenderingContext().getAgent();

             // The table style always takes this branch; image, link and inline styles take it
             // only with a non-empty base page. Any other style matches neither branch, and no
             // redirect is set.
             if ("ATTACHMENT_TABLE".equals(itemStyle) ||
                 (("ATTACHMENT_IMAGE".equals(itemStyle) ||
                   "ATTACHMENT_LINK".equals(itemStyle) ||
                   "MESSAGE_INLINE_ATTACHMENT".equals(itemStyle)) &&
                  (basePage != null && !"".equals(basePage)) )) {

                 String startURL = (String)pageContext.getSessionValue("ATTACHMENT_START_URL");

                 // A start URL under OA_HTML is cut to begin at the application JSP name when that
                 // name occurs in it; if that name is OA.jsp, /OA_HTML/OA.jsp?page=X becomes
                 // OA.jsp?page=X.
                 if (startURL.startsWith("/OA_HTML/") || startURL.startsWith("OA_HTML"))
                 {
                   int appJspLocation = startURL.indexOf(pageContext.getApplicationJSP());
                   if (appJspLocation != -1)
                   {
                       startURL = startURL.substring(appJspLocation);
                   }
                 }

                 // retainAM is forced to Y: retainAM=N is replaced, and if no retainAM parameter
                 // is present at all, one is appended.
                 String newPageURL = OACommonUtils.replace(startURL, "retainAM=N", "retainAM=Y");
                 StringBuffer finalURL = new StringBuffer(newPageURL);
                 if ( newPageURL.indexOf("retainAM=") == -1 )
                 {
                     finalURL.append("&retainAM=Y");
                 }

                 pageContext.removeSavedPageLayout();
                 // Mode=NORMAL is appended whether or not the start URL already has a Mode.
                 finalURL.append("&Mode=NORMAL");

                 String actualURL = finalURL.toString();
                 // Add BC to call OA.jsp at a later stage
                 String backLink = computeBreadCrumbValue(pageContext);
                 // Remove the AddBC params form the url
                 actualURL = removeBreadCrumbParams(actualURL);

                 // Agent application 2 gets an immediate sendRedirect with the breadcrumb value
                 // added as addBreadCrumb; if that throws IOException, or for any other agent, a
                 // deferred redirect is set with the breadcrumb passed separately.
                 if (agent.getAgentApplication() == 2)
                 {
                     StringBuffer finalRedirect = new StringBuffer(actualURL);
                     finalRedirect.append("&addBreadCrumb=").append(backLink);
                     try {
                       pageContext.sendRedirect(new OAUrl(finalRedirect.toString()).createURL(pageContext.getRenderingContext()));
                     } catch (IOException e) {
                         pageContext.setRedirectURL(new OAUrl(actualURL).createURL(pageContext.getRenderingContext()),
                                                   true, backLink);
                     }
                 }
                 else
                     pageContext.setRedirectURL(new OAUrl(actualURL).createURL(pageContext.getRenderingContext()), true, backLink);
             }
             else if ("ATTACHMENT_IMAGE".equals(itemStyle) ||
                      "ATTACHMENT_LINK".equals(itemStyle) ||
                      "MESSAGE_INLINE_ATTACHMENT".equals(itemStyle) )
             {
                 // no base page: return to the attachments page
                 StringBuffer dest = new StringBuffer(100);
                 // The fallback reopens the attachments page with the region key, base AM and
                 // usage mode, for example ending &amUsageMode=4&AttachRegKey=REG1 for
                 // ATTACHMENT_LINK.
                 dest.append(pageContext.getApplicationJSP());
                 dest.append("?page=");
                 dest.append("/oracle/apps/fnd/framework/attachments/webui/FND_ATTACHMENTS_PAGE");
                 dest.append("&akRegionApplicationId=601");
                 dest.append("&Mode=").append("NORMAL");
                 dest.append("&retainAM=Y");
                 dest.append("&addBreadCrumb=").append("Y");
                 dest.append("&baseAppMod=").append(rootAppModule);
                 dest.append("&amUsageMode=").append(amUsageMode);
                 dest.append("&AttachRegKey=");
                 dest.append(attachRegName);
                 String url =  dest.toString();

                 // The same redirect choice as above, with the literal Y as the breadcrumb value.
                 if (agent.getAgentApplication() == 2)
                 {
                     try {
                       pageContext.sendRedirect(new OAUrl(url).createURL(pageContext.getRenderingContext()));
                     } catch (IOException e) {
                         pageContext.setRedirectURL(new OAUrl(url).createURL(pageContext.getRenderingContext()),
                                                   true, "Y");
                     }
                 }
                 else
                     pageContext.setRedirectURL(new OAUrl(url).createURL(pageContext.getRenderingContext()), true, "Y");
             }

           // Both arms make the same call, differing only in the flag that says whether auto
           // commit is enabled.
           if (DomAttachmentsUtils.isAutoCommitEnabled(pageContext))
           {
             DomAttachmentsUtils.handleAutoCommit(pageContext, am, null, true, attachRegName);
           }
           else
           {
             DomAttachmentsUtils.handleAutoCommit(pageContext, am, null, false, attachRegName);
           }

           // These values record that the last attachment action was a create, and the value
           // selectDocsAndAttach returned.
           pageContext.putTransactionValue("PREVIOUS_ATTACH_ACTION", "CREATE");
           pageContext.putTransactionValue("PREVIOUS_ATTACH_OBJECT", pkgMethod);
       }
       else if ( (formEvent != null) && (formEvent.startsWith("Mode=VIEW") ) )
       {
           // file view request raised by the fire action on the file name
           StringTokenizer fullEvent = new StringTokenizer(formEvent, "&") ;

           String datatypeVal = null;
           String mediaId = null;
           // For "Mode=VIEW&MediaId=12&DatatypeId=6" the loop yields mediaId "12" and datatypeVal
           // "6"; tokens are matched by prefix, and a later match of the same name overwrites an
           // earlier one.
           int nextToknCount = fullEvent.countTokens();

           for (int i=0; i < nextToknCount; i++) {
               String token = fullEvent.nextToken();
               if(token.startsWith("DatatypeId")) {
                   datatypeVal = token.substring(token.indexOf("DatatypeId=") + "DatatypeId=".length());
               }
               else if ( token.startsWith("MediaId") ) {
                   mediaId = token.substring(token.indexOf("MediaId=") + "MediaId=".length());
           }
           }

           // With no MediaId token nothing is done; otherwise the view URL is sent as an immediate
           // redirect, and an IOException is rethrown wrapped in an OAException.
           if ( mediaId != null ) {
               String url  =
                   getViewFileAttachmentUrl(pageContext, am,
                                           mediaId, rootAppModule);
               try {
                 pageContext.sendRedirect(url);
               } catch (IOException ioe) {
                   throw OAException.wrapperException(ioe);
               }
           }
       }
    }


   /**
    * Setup search items initial values
    * @param pageContext - OA Page context
    * @param bean - region bean object;
    * @param am
    * @param itemStyle
    * @param viewInstance
    */
     private void setupSearchRegionItems(OAPageContext pageContext,
                                           OAWebBean bean, OAApplicationModule am,
                                           String itemStyle, String viewInstance)
     {
       // Each of these default ids that is found is renamed to viewInstance plus the id, where
       // viewInstance is the uniqueKey passed in by processRequest.
       String[] searchBeans = {"SearchName", "SearchDescription", "SearchCategoryId",
                                "SearchLastUpdateDate", "UsageType", "SearchType",
                                "SearchAttachHideShow"};

      for (int i = 0; i < searchBeans.length; i++)
      {
        StringBuffer nodeId = new StringBuffer(viewInstance).append(searchBeans[i]);
        OAWebBean vBean =
          (OAWebBean)bean.findIndexedChildRecursive(searchBeans[i]);
        OAMessageChoiceBean choiceBean = null;
        // Ids not present in the region are skipped.
        if (vBean != null)
        {
          vBean.setUINodeName(nodeId.toString());
          // SearchType gets its options from setupSearchTypePoplist, while UsageType is bound here
          // to a document types VO.
          if ("SearchType".equals(searchBeans[i]))
          {
              setupSearchTypePoplist(pageContext, (OAMessageChoiceBean)vBean,
                             am, itemStyle, viewInstance);
          }
          else if ("UsageType".equals(searchBeans[i]))
          {
            choiceBean = (OAMessageChoiceBean) vBean;

            // This instance name carries no unique key prefix, so every region using this am
            // shares one instance.
            String usageDefName = "DocCatFndAttachmentDocumentTypesVO";
            OAViewObject docViewObject =
              (OAViewObject) am.findViewObject(usageDefName);

            if (docViewObject == null)
                docViewObject =
                  (OAViewObject) am.createViewObject(usageDefName,
                    "oracle.apps.fnd.framework.attachments.server.FndAttachmentDocumentTypesVO");

            // exclude lookup code O from the document types
            if(!docViewObject.isPreparedForExecution())
            {
              docViewObject.setWhereClause("lookup_code <> 'O'");
              docViewObject.executeQuery();
            }

            // Clearing the definition name makes the poplist use the view usage set on the next
            // line.
            choiceBean.setPickListViewObjectDefinitionName(null);
            choiceBean.setPickListViewUsageName(docViewObject.getFullName());
          }
        }
      }
    }

}
