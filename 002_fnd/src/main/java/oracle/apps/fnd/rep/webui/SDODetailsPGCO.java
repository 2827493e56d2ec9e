package oracle.apps.fnd.rep.webui;

import java.io.Serializable;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OARenderingContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAFormattedTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.fnd.rep.server.ObjectDetailsUIVOImpl;
import oracle.apps.fnd.rep.server.ObjectDetailsUIVORowImpl;
import oracle.apps.fnd.rep.server.ServiceDocumentTypeMembersVOImpl;
import oracle.apps.fnd.rep.server.ServiceDocumentTypeMembersVORowImpl;
import oracle.apps.fnd.rep.util.IrepUtil;
import oracle.apps.fnd.rep.util.NavigationUtil;
import oracle.apps.fnd.rep.util.PageForwarderUtil;
import oracle.apps.fnd.rep.util.TextConversionUtil;
import oracle.jbo.domain.ClobDomain;

public class SDODetailsPGCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: SDODetailsPGCO.java 120.14.12020000.2 2020/08/11 10:38:33 jdoe ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  
  private static final String PRINT_BUTTON_ID = "PrintablePageButton";
  private static final String PRINT_BUTTON_DESTINATION = "OA.jsp?page=/oracle/apps/fnd/rep/webui/SDODetailsPG" +
                                                  "&retainAM=Y&OARF=printable&addBreadCrumb=S&DirectAccess=N&objectId=";

  public SDODetailsPGCO()
  {
  }

  /**
   * Process Servlet request
   * @param pageContext The current page's context.
   * @param webBean The web bean corresponding to the region for this controller.
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {

    super.processRequest(pageContext, webBean);

    NavigationUtil.timeoutRedirectForGuest(pageContext); // This always must be called first
    // Retrieve the parameters passed to this region.
    String objectIdParam = pageContext.getParameter("objectId");
    // The object id must be numeric; it is handed to invokeDataObjectPage below.
    oracle.jbo.domain.Number objectId = null;
    try
    {
      objectId = new oracle.jbo.domain.Number(objectIdParam);
    }
    catch (Exception nbrExc)
    {
      throw new OAException("Document id is not numeric.");
    }
    OAButtonBean printButton  = (OAButtonBean)webBean.findChildRecursive(PRINT_BUTTON_ID);
    // The parse above runs first, so a non-numeric objectId throws before it can reach this URL.
    printButton.setDestination(PRINT_BUTTON_DESTINATION + objectIdParam);
    PageForwarderUtil.invokeDataObjectPage(objectId, pageContext);
    // Get references with the help of these identifiers
    OAPageLayoutBean pageLayout        =  (OAPageLayoutBean) webBean;
    OAApplicationModuleImpl appModule  =  (OAApplicationModuleImpl) pageContext.getRootApplicationModule();

    // If a document has two of the same scalar field (eg. "AddressLine"),
    // two attribute items are returned for it. Since two attribute names
    // can't be the same (the name of the field is used as the attribute
    // name), the two scalar items are merged and both listed in the type
    // in parentheses.
    mergeDuplicateFields(appModule, pageContext.getRenderingContext());
    
    // get the initialized view object
    ObjectDetailsUIVOImpl detailsVo = (ObjectDetailsUIVOImpl)
      appModule.findViewObject("ObjectDetailsUIVO");

    // Check if the details interface has been initialized. This is to prevent the case
    // where the details page is being accessed directly without passing the required
    // parameter.
    if (!detailsVo.isExecuted())
    {
      // Returning here skips the title, session values and all region setup, so only the dialog
      // message is shown.
      pageContext.putDialogMessage(new OAException("This interface has not been initialized."));
      return;      
    }

    
    // get info about the record we are showing from the database
    ObjectDetailsUIVORowImpl detailsRow =
      (ObjectDetailsUIVORowImpl) detailsVo.first();

    if (detailsRow != null)
    {
      // objects which are not service documents are shown on their own details page
      String irepObjectType= detailsRow.getIrepObjectType();
      // Non-service-document objects are forwarded to their own details page, and nothing below
      // runs for them.
      if(!("SERVICEDOCUMENT").equals(irepObjectType)) 
      {
        PageForwarderUtil.forwardToObjectDetailsPage(detailsRow.getObjectId(), pageContext);
        return;
      }
      else
      {
         /*
          * LastPageObject is put in the session after a page has forwarded to the next page.
          * When another object is searched from the details page, the old object is still
          * in the session, so the details are initialized again for the current object.
        */
    
        String lastPageObject = 
          (String)appModule.getValue("LastPageObject");
        if((lastPageObject != null) && (!lastPageObject.equals(detailsRow.getObjName())))
        { 
          PageForwarderUtil.forwardToObjectDetailsPage(detailsRow.getObjectId(), pageContext,false);
          // After the forward, the details view object is looked up and its first row read again.
          // The title, session values and regions below then come from the re-initialised object,
          // not the stale row.
          detailsVo = (ObjectDetailsUIVOImpl)
          appModule.findViewObject("ObjectDetailsUIVO");
          detailsRow  = (ObjectDetailsUIVORowImpl)detailsVo.first();
        }
      }


      pageLayout.setWindowTitle(detailsRow.getDisplayName());
      pageLayout.setTitle(detailsRow.getDisplayName());

      // The id is stored in the session as a string.
      pageContext.putSessionValue("InterfaceId", detailsRow.getObjectId().toString());

      // check if delete interface should be enabled or not
      String interfaceSource = detailsRow.getInterfaceSource();
      pageContext.putSessionValue("interfaceSource", interfaceSource);
      pageContext.putSessionValue("irepName", detailsRow.getIrepName());
      if ("CUSTOM".equalsIgnoreCase(interfaceSource))
        pageLayout.findChildRecursive("DeleteInterfaceRN").setRendered(true);

      // populate error message if any
      if (("Y").equals(detailsRow.getLoadErr()))
      {
        // if there are valid error message, print them, else print default error message
        OAException errorMsg = null;
        // Stored load-error text is shown as-is. The generic message is used only when none is
        // stored.
        if (detailsRow.getLoadErrMsgs() != null)
          errorMsg = new OAException(detailsRow.getLoadErrMsgs());
        else
        {
          errorMsg = new OAException("This interface was loaded with errors and may contain omissions.");
        }
        pageContext.putDialogMessage(errorMsg);
      }

      // Save the name of the rep document to a request parameter so it can be
      // accessed when rendering region attributes.
      pageContext.putParameter("InterfaceNameParam", detailsRow.getIrepName());
      pageContext.putParameter("FullDocumentNameParam", detailsRow.getObjName());

      String isFilter = detailsRow.getIrepIsFilter();
      String isExpression = detailsRow.getIrepIsExpression();
      // An IrepIsFilter value other than "Y" or "N" runs neither branch, so every region keeps its
      // defined rendering. setFieldSummaryRN then treats it as a regular document, and
      // setMethodsSummaryRN leaves the methods region alone.
      if ("N".equals(isFilter))
      {
        // the detail page for a regular rep document has 'Associated Filters'
        // and 'Referenced Service' zones; the filter indicator and the
        // associated SDOs should not be rendered
        webBean.findIndexedChildRecursive("FilterTypeRN").setRendered(false);
        webBean.findIndexedChildRecursive("AssoSDORN").setRendered(false);

        // get the 'Associated Filters' for the document
        getAssociatedFilters(detailsRow.getIrepDefClass(), appModule, pageContext, webBean);
       
       //get the Referenced SDO 
        getRefSDO(detailsRow.getIrepName(), appModule, pageContext, webBean);

        // get the 'Referenced Services' for the document.
        getRefServices(detailsRow.getIrepName(), appModule, pageContext, webBean);

        // initialize the Alternate Key Sets for the document
        appModule.invokeMethod("initAlternateKeySets", new Serializable[] {detailsRow.getObjectId()},
        new Class[] {oracle.jbo.domain.Number.class});

      }
      else if ("Y".equals(isFilter)) // filters
      {
        // the detail page for a filter has no 'Alternate Key Sets',
        // 'Associated Filters', 'Referenced SDOs' or 'Referenced Services'.
        // It has a filter type message instead
        webBean.findIndexedChildRecursive("AlterKeySetsRN").setRendered(false);
        webBean.findIndexedChildRecursive("AssoFilterRN").setRendered(false);
        webBean.findIndexedChildRecursive("RefSDORN").setRendered(false);
        webBean.findIndexedChildRecursive("RefServicesRN").setRendered(false);

        OAMessageStyledTextBean filterType = (OAMessageStyledTextBean)
          webBean.findIndexedChildRecursive("FilterTypeItem");

        // If IrepIsExpression is neither "Y" nor "N", FilterTypeItem keeps whatever text it
        // already had.
        if ("Y".equals(isExpression))
          filterType.setText("Expression Filter");
        else if ("N".equals(isExpression))
          filterType.setText("Fixed Filter");
        // For a filter page the same initSBObjects call is made with "N". The associated-filters
        // lookup uses "Y".
        appModule.invokeMethod("initSBObjects", new Serializable[] {detailsRow.getIrepDefClass(), "N"});
      }

      // initialize the 'Field Summary' zone
      setFieldSummaryRN(pageContext, webBean, appModule, isFilter, isExpression);

      // set the description
      displayDescription(pageContext, webBean, detailsRow.getDescription(), detailsRow.getIrepDescription(),
                         detailsRow.getIrepName(), detailsRow.getIrepObjectType());

      // check if we should render the Method Summary
      setMethodsSummaryRN(webBean, detailsRow.getIrepClassName(), isFilter);

      // This only ever switches the region on. A null or blank XML description leaves it as the
      // page defines it.
      renderXMLSchema(webBean.findIndexedChildRecursive("XMLSchemaRN"), detailsRow.getIrepName(),
                      detailsRow.getIrepXmlDescription());

      NavigationUtil.initializeNavigationMode(pageContext, pageLayout, appModule, this);
      // So the Guest can view what was requested, we change GlobalBar
      NavigationUtil.changeGuestGlobalBar(pageContext, false);
    }
    // if no details row has been initialized
    else
      throw new OAException("Details not initialized.");
    return;
  }

  private void renderXMLSchema(OAWebBean xmlSchemaRn, String irepName, ClobDomain xmlDescription)
  {
    if (xmlDescription != null)
    {
      String xmlDesc = xmlDescription.toString();
      if ((xmlDesc != null) && (!"".equals(xmlDesc.trim())))
      {
        xmlSchemaRn.setRendered(true);
        OALinkBean xmlSchemaLink =
         (OALinkBean)xmlSchemaRn.findIndexedChildRecursive("XMLSchema");
        // The schema link text uses irepName with '/' as the package separator, while field types
        // are stripped with '.'.
        xmlSchemaLink.setText(IrepUtil.removePakageName(irepName, '/'));
      }
    }
  }

  /**
   * Process Formsubmits
   * @param pageContext The current page's context.
   * @param webBean The web bean corresponding to the region for this controller.
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    String event = pageContext.getParameter("event");
    if (event != null && "Service".equals(event))
    {
      String strClassId = pageContext.getParameter("ClassId");
      oracle.jbo.domain.Number classId = null;
      try
      {
        classId = new oracle.jbo.domain.Number(strClassId);
      } // try
      catch (Exception nbrExc)
      {
      } // catch
      PageForwarderUtil.forwardToInterfaceDetailsPage(classId, pageContext);
    } // if Service event
    if (pageContext.getParameter("BrowseButton") != null)
    {
      ((OAApplicationModuleImpl)pageContext.getRootApplicationModule()).putValue("NAVIGATION_MODE", "B");
      // NAVIGATION_MODE is stored on the root application module before forwarding back to this
      // page, so the reloaded page sees browse mode.
      pageContext.setForwardURLToCurrentPage(null, true,
                                             "Y",
                                             OAWebBeanConstants.IGNORE_MESSAGES);
    } // if
  }

  /**
   * This method initializes the filters defined for the document type,
   * creates link web beans for them, and adds them to the stack layout
   * bean on the page.
   */
  private void getAssociatedFilters(String defClasGuid, OAApplicationModuleImpl appModule,
                                    OAPageContext pageContext, OAWebBean webBean)
  {

    // the last parameter indicates what type of filters of this interface
    // should be returned
    appModule.invokeMethod("initSBObjects", new Serializable[] {defClasGuid, "Y"});

    OAViewObject sbFilterDataObject =
      (OAViewObject)appModule.findViewObject("SBFilterDataObjectVO1");
    // reset() puts the iterator before the first row, so the hasNext/next loop below visits every
    // filter from the start.
    sbFilterDataObject.reset();

    if (sbFilterDataObject.getRowCount() == 0)
    {
      // no filter for this document type, hide the Associated Filters zone
      webBean.findIndexedChildRecursive("AssoFilterRN").setRendered(false);
      return;
    }

    // we place each filter on a link web bean, which points to the
    // details page for the filter
    int i = 0;
    OALinkBean link = null;
    OAStackLayoutBean assFilterLayout =
      (OAStackLayoutBean)webBean.findIndexedChildRecursive("AssoFiltLayout");

    // create a link for each filter
    while (sbFilterDataObject.hasNext())
    {
      sbFilterDataObject.next();
      // create a link web bean
      i++;
      // The counter gives each generated link a distinct id: AssoFilter1, AssoFilter2, and so on.
      link = (OALinkBean)createWebBean(pageContext, "LINK_BEAN", null, "AssoFilter" + i);
      String displayName =
        (String)sbFilterDataObject.getCurrentRow().getAttribute("DisplayName");
      link.setText(displayName);

      String linkValue = sbFilterDataObject.getCurrentRow().getAttribute("ObjectId").toString();
      // set the destination page to that of the filter
      String destination = "OA.jsp?page=/oracle/apps/fnd/rep/webui/SDODetailsPG"+ "&DirectAccess=N&objectId="+linkValue
       + "&retainAM=Y&addBreadCrumb=Y";
      link.setDestination(destination);
      assFilterLayout.addIndexedChild(link);
    }
  }

  /**
   * hide the 'Field Summary' columns which do not apply and initialize
   * the attribute set values
   */
  private void setFieldSummaryRN(OAPageContext pageContext, OAWebBean webBean,
                                 OAApplicationModuleImpl appModule, String isFilter, String isExpression)
  {
    // 'Field Summary' zone
    // subzone headers
    if ("Y".equals(isFilter))
    {
      // Filters have no primary-key, sortable or domain columns. Regular documents have no
      // criteria-type column.
      webBean.findIndexedChildRecursive("PrimaryKeyColumn").setRendered(false);
      webBean.findIndexedChildRecursive("SortableColumn").setRendered(false);
      webBean.findIndexedChildRecursive("DomainColumn").setRendered(false);
    }
    else
      webBean.findIndexedChildRecursive("CriteriaTypeColumn").setRendered(false);

    // initialize attribute set value
    OAViewObject attrVO =
      (OAViewObject)appModule.findViewObject("ServiceDocumentTypeMembersVO");
    IrepUtil.setAttributeSetValue(pageContext, attrVO, "N");
  }

  /**
   * set the description field of the detail
   */
  private void displayDescription(OAPageContext pageContext, OAWebBean webBean,
                                  String description, oracle.jbo.domain.ClobDomain irepDescription,
                                  String irepName, String irepObjectType)
  {
    // the 'Description' section
    // check if a short/full description exists
    if ((description != null) && (description.trim().length() > 0))
    {
      String irepDesc =
        TextConversionUtil.getDescription(description, irepName, irepObjectType, pageContext);
      OAFormattedTextBean oaText = (OAFormattedTextBean)
        webBean.findIndexedChildRecursive("ShortDescItem");
      // Only the first sentence of the converted short description is shown. A null or blank
      // description leaves ShortDescItem untouched.
      oaText.setText(TextConversionUtil.getFirstSentence(irepDesc));
    }

    if (irepDescription != null)
    {
      String irepDesc =
        TextConversionUtil.getDescription(irepDescription.toString(), irepName, irepObjectType,
                                          pageContext);
      OAFormattedTextBean oaText = (OAFormattedTextBean)
        webBean.findIndexedChildRecursive("FullDescItem");
      oaText.setText(irepDesc);
    }
    else
    {
      // Without a full description, both the spacer and the full-description region are hidden
      // together.
      webBean.findIndexedChildRecursive("DescSpacer").setRendered(false);
      webBean.findIndexedChildRecursive("FullDescRN").setRendered(false);
    }
  }

  private void setMethodsSummaryRN(OAWebBean webBean, String irepClassName, String isFilter)
  {
    // if this is a Service Document whose default class is DataObject
    if ("N".equals(isFilter))
    {
      // The methods summary is hidden only for these class names. Any other class keeps the region
      // as defined.
      if ("oracle.svc.DataObject".equals(irepClassName))
        webBean.findIndexedChildRecursive("MethodsSummaryRN").setRendered(false);
    }
    else if ("Y".equals(isFilter))
    {
      // if this is a Filter document whose default class is DataObject or
      // ExpressionFilter
      if (("oracle.svc.DataObject").equals(irepClassName) ||
          ("oracle.svc.ExpressionFilter").equals(irepClassName))
        webBean.findIndexedChildRecursive("MethodsSummaryRN").setRendered(false);
    }
  }

  /**
   *  Creates links to the SDOs referenced by the document.
   */
  private void getRefSDO(String irepName,
                         OAApplicationModuleImpl appModule,
                         OAPageContext pageContext, OAWebBean webBean)
  {

      appModule.invokeMethod("initRefSDO", new Serializable[] {irepName});

      OAViewObject refSDO =
        (OAViewObject)appModule.findViewObject("RefSDOVO");
      refSDO.reset();

      if (refSDO.getRowCount() == 0)
      {
        // no referenced SDO for this document type, hide RefSDOs  zone
        webBean.findIndexedChildRecursive("RefSDORN").setRendered(false);
        return;
      }

      // we place each RefSDO on a link web bean, which points to the
      // details page for the RefSDO 
      int i = 0;
      OALinkBean link = null;
      OAStackLayoutBean refSDOLayout =
        (OAStackLayoutBean)webBean.findIndexedChildRecursive("RefSDOLayout");

      // create a link for each RefSDO
      while (refSDO.hasNext())
      {
        
        refSDO.next();
        // create a link web bean
        i++;
        link = (OALinkBean)createWebBean(pageContext, "LINK_BEAN", null, "RefSDO" + i);
        String displayName =  (String) refSDO.getCurrentRow().getAttribute("DisplayName") ;
        link.setText(displayName);
        
        String linkValue = refSDO.getCurrentRow().getAttribute("ObjectId").toString();
       // set the destination page to that of the RefSDO object
        String destination = "OA.jsp?page=/oracle/apps/fnd/rep/webui/SDODetailsPG"+ "&DirectAccess=N&objectId="+linkValue
                                  + "&retainAM=Y&addBreadCrumb=Y";
        link.setDestination(destination);

        refSDOLayout.addIndexedChild(link);
      } // while
  } // getRefSDO
 
   /** 
     * get Referenced Services for the SDO
     */
    private void getRefServices(String irepName, 
                         OAApplicationModuleImpl appModule, 
                         OAPageContext pageContext, OAWebBean webBean)
    {
      appModule.invokeMethod("initRefServices", new Serializable[] {irepName});
      OAViewObject refServices = 
        (OAViewObject)appModule.findViewObject("RefServicesVO");
      refServices.reset();

      // we place each service on a link web bean, which invoke the 
      // interface page for the service; If there is no referenced services
      // hide its zone and return
      if (refServices.getRowCount() == 0)
      {        
        webBean.findIndexedChildRecursive("RefServicesRN").setRendered(false);
        return;
      } 
      int i = 0;
      OALinkBean link = null;
      OAStackLayoutBean refServicesLayout = 
        (OAStackLayoutBean)webBean.findIndexedChildRecursive("RefServicesLayout");
      
      // create a link for each Service
      while (refServices.hasNext())
      {        
        refServices.next();        
        // create a link web bean
        link = (OALinkBean)createWebBean(pageContext, 
          "LINK_BEAN", null, "RefService" + (++i));
        String displayName =  
          (String)refServices.getCurrentRow().getAttribute("DisplayName");
        link.setText(displayName);
        
        // set the event
        String classId = 
          refServices.getCurrentRow().getAttribute("ClassId").toString();
        Hashtable classIdParam = new Hashtable(1);
        classIdParam.put("ClassId", classId);
        // Clicking the link posts the "Service" event with this ClassId, which processFormRequest
        // reads to forward to the interface details page.
        link.setFireActionForSubmit("Service", classIdParam, null, false, false);
        
        refServicesLayout.addIndexedChild(link);
      } // while
    } //getRefServices()

  /*
   * Merge duplicate fields and replace the type of fields which point to
   * other FDOs with links to them.
   */
  public void mergeDuplicateFields(OAApplicationModuleImpl appModule,
                                      OARenderingContext rendCtx)
  {
    ServiceDocumentTypeMembersVOImpl serviceDocumentTypeMembersVO =
      (ServiceDocumentTypeMembersVOImpl)appModule.findViewObject("ServiceDocumentTypeMembersVO");
    WebAppsContext appsContext =
      (WebAppsContext)((OADBTransactionImpl)appModule.getOADBTransaction()).getAppsContext();
    // Merging needs at least two rows, so a single-row view object is left untouched and its one
    // row's type is never turned into a link. The loop walks rows in view order and treats rows
    // with the same MemberSequence as one field. Example: sequences 1, 2, 2, 2 give rows A, B, C,
    // D. A is linked, then B is linked and becomes the anchor. C's link is appended as "B(C)" and
    // C is removed. D is then inserted before the first ')', giving "B(C, D)", and D is removed.
    if (serviceDocumentTypeMembersVO.getRowCount() > 1)
    {
      boolean blnContinue = true;
      // set the first row's type
      ServiceDocumentTypeMembersVORowImpl first =
        (ServiceDocumentTypeMembersVORowImpl)serviceDocumentTypeMembersVO.first();
      createLink(appsContext, rendCtx, first);
      // get the next Row
      ServiceDocumentTypeMembersVORowImpl current =
        (ServiceDocumentTypeMembersVORowImpl)serviceDocumentTypeMembersVO.next();
      while (blnContinue == true)
      {
        // Check the current row sequence with the next row sequence
        oracle.jbo.domain.Number firstSequence = first.getMemberSequence();
        // A row with no sequence is never merged into. The following row becomes the anchor
        // without createLink being applied to it.
        if (firstSequence != null)
        {
          oracle.jbo.domain.Number currentSequence = current.getMemberSequence();
          if (firstSequence.equals(currentSequence))
          {
            // fix the type
            String fullType = first.getMemberType();
            // get the first right parenthesis
            int pos = fullType.indexOf(')');
            // A type with no ')' has not been merged yet, so the parenthesised list is opened
            // here. Otherwise the new link is placed just before the first ')', extending the
            // existing list.
            if (pos < 0)
              first.setMemberType(fullType + "(" +
                                  getLinkDestination(appsContext, rendCtx, current) + ")");
            else
              first.setMemberType(fullType.substring(0, pos) + ", " +
                                  getLinkDestination(appsContext, rendCtx, current) +
                                  fullType.substring(pos));
            // delete this row
            serviceDocumentTypeMembersVO.removeCurrentRow();
          }
          else
          {
            // if it's a different name, get the new link name;
            // move row pointers forward to next row
            createLink(appsContext, rendCtx, current);
            // The anchor moves only after its type has been converted by createLink, so later
            // duplicates are appended to an already linked type.
            first = current;
          }
        }
        else
          first = current;
        // get next row
        current = (ServiceDocumentTypeMembersVORowImpl)serviceDocumentTypeMembersVO.next();
        // The loop ends only when next() reports no further row. The rows removed above are not
        // revisited.
        if (current == null)
          blnContinue = false;
      }
    }
  }

  /**
   * This rewrites MemberType in place with the FDO link. A row without ObjectId keeps its original
   * type text.
   */
  private void createLink(WebAppsContext appsContext, OARenderingContext rendCtx,
                          ServiceDocumentTypeMembersVORowImpl row)
  {
    // get the object ID for this row. If it is NULL, leave the type as it is
    oracle.jbo.domain.Number objectId = row.getObjectId();
    if (objectId != null)
    {
      String interfaceName = row.getMemberType();
      interfaceName = IrepUtil.removePakageName(interfaceName,'.');
      String methodName = IrepUtil.getFDOUrl(appsContext, rendCtx, objectId.stringValue(), interfaceName);
      row.setMemberType(methodName);
    }
  }

  /**
   * Unlike createLink, this leaves the row unchanged and only returns the text to append. A row
   * without ObjectId contributes its plain type.
   */
  private String getLinkDestination(WebAppsContext appsContext,
                                    OARenderingContext rendCtx,
                                    ServiceDocumentTypeMembersVORowImpl row)
  {
    // get the object ID for this row. If it is NULL, just return the type
    oracle.jbo.domain.Number objectId = row.getObjectId();
    if (objectId == null)
      return row.getMemberType();

    String interfaceName = row.getMemberType();
    interfaceName = IrepUtil.removePakageName(interfaceName,'.');
    String methodName = IrepUtil.getFDOUrl(appsContext, rendCtx, objectId.stringValue(),interfaceName);
    return methodName;
  }
}
