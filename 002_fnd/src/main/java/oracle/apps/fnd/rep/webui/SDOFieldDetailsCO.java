/*
 * Fills a read-only details page for a single field of a service document. processRequest takes
 * the FieldName request parameter and looks up the matching row in the
 * ServiceDocumentTypeMembersVO held by the root application module. This is the same view object
 * SDODetailsPGCO merges and relinks, so the page shows that view object's current rows. The
 * controller copies the row's attributes into the page's text items, titles the page with the
 * field name and sets up guest navigation. processFormRequest only handles the browse button,
 * which reloads this page in browse mode.
 */
package oracle.apps.fnd.rep.webui;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAFormattedTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.rep.util.IrepUtil;
import oracle.apps.fnd.rep.util.NavigationUtil;
import oracle.jbo.Row;

public class SDOFieldDetailsCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: SDOFieldDetailsCO.java 120.2 2006/08/10 11:21:05 rroe noship $";
  public static final boolean RCS_ID_RECORDED =
                                   VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  private static final String PRINT_BUTTON_ID = "PrintablePageButton";
  private static final String PRINT_BUTTON_DESTINATION = 
    "OA.jsp?page=/oracle/apps/fnd/rep/webui/SDOFieldDetailsPG" +
    "&retainAM=Y&OARF=printable&addBreadCrumb=S&FieldName=";

  public SDOFieldDetailsCO()
  {
  }

  /**
   * Process Servlet request
   * @param pageContext
   * @param webBean
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    NavigationUtil.timeoutRedirectForGuest(pageContext); // This always must be called first
    // Get references with the help of these identifiers
    OAPageLayoutBean pageLayout        =  (OAPageLayoutBean) pageContext.getPageLayoutBean();
    OAApplicationModuleImpl appModule  =  (OAApplicationModuleImpl) pageContext.getRootApplicationModule();
    // The field name is used three ways: as the lookup key into the view object, as the page
    // title, and as the parameter of the printable-page link.
    String fieldName                   =  pageContext.getParameter("FieldName");
    
    OAButtonBean printButton  = (OAButtonBean)webBean.findChildRecursive(PRINT_BUTTON_ID);
    // The name is URL-encoded so that it stays a single query parameter. For example, "Address
    // Line" becomes "Address+Line", and an '&' in a name cannot start a new parameter.
    printButton.setDestination(PRINT_BUTTON_DESTINATION + encodeUrlParameter(fieldName)); 

    // get the view object
    OAViewObject attVO = (OAViewObject)appModule.findViewObject("ServiceDocumentTypeMembersVO");

    // locate the row with the name we are looking for
    Row row = IrepUtil.getAttributeRow(attVO, fieldName);
    // If no row matches the name, every item keeps its default text. The title and navigation
    // below are still set.
    if (row != null)
    {
      // fill in the fields on the web page
      // documentation
      OAFormattedTextBean description = (OAFormattedTextBean) webBean.findChildRecursive("FieldDesc");
      description.setText((String) row.getAttribute("AttrDesc"));

      OAFormattedTextBean type = (OAFormattedTextBean) webBean.findChildRecursive("TypeItem");
      // MemberType may already have been rewritten by SDODetailsPGCO.mergeDuplicateFields. In that
      // case it holds link markup or a merged list in parentheses rather than a plain type name.
      type.setText((String) row.getAttribute("MemberType"));

      // Use the following only if the scale is set
      if (row.getAttribute("MemberScale") != null)
      {
        // Scale and precision are optional Number attributes. Each is converted to text only when
        // it is present, so a null never reaches toString.
        OAMessageStyledTextBean scale = (OAMessageStyledTextBean) webBean.findChildRecursive("ScaleItem");
        scale.setText(((oracle.jbo.domain.Number)row.getAttribute("MemberScale")).toString());
      }

      OAMessageStyledTextBean sortable = (OAMessageStyledTextBean) webBean.findChildRecursive("SortableItem");
      sortable.setText((String) row.getAttribute("IsSortable"));

      // validation

      OAMessageStyledTextBean prompt = (OAMessageStyledTextBean) webBean.findChildRecursive("PromptItem");
      prompt.setText((String) row.getAttribute("AttrPrompt"));

      OAMessageStyledTextBean attributeSet = (OAMessageStyledTextBean) webBean.findChildRecursive("AttributeSetItem");
      attributeSet.setText((String) row.getAttribute("AttributeSet"));

      OAMessageStyledTextBean primaryKey = (OAMessageStyledTextBean) webBean.findChildRecursive("PrimaryKeyItem");
      primaryKey.setText((String) row.getAttribute("PrimaryKey"));

      // storage

      // Use the following only if the precision is set
      if (row.getAttribute("MemberPrecision") != null)
      {
        OAMessageStyledTextBean precision = (OAMessageStyledTextBean) webBean.findChildRecursive("Precisiontem");
        precision.setText(((oracle.jbo.domain.Number)row.getAttribute("MemberPrecision")).toString());
      }

      OAMessageStyledTextBean translatable = (OAMessageStyledTextBean) webBean.findChildRecursive("TranslatableItem");
      translatable.setText((String) row.getAttribute("Translatable"));

      OAMessageStyledTextBean domain = (OAMessageStyledTextBean) webBean.findChildRecursive("DomainItem");
      // the attribute domain name, not the object domain name
      domain.setText((String) row.getAttribute("DomainName"));

      // attachment
      OAMessageStyledTextBean attachment = (OAMessageStyledTextBean) webBean.findChildRecursive("AssociationItem");
      attachment.setText((String) row.getAttribute("Attachment"));

      // SOAP Attachment needs to be populated
      OAMessageStyledTextBean soapAttach = (OAMessageStyledTextBean) webBean.findChildRecursive("SoapAttachItem");
      // Both the attachment item and the SOAP attachment item show the same Attachment attribute.
      soapAttach.setText((String) row.getAttribute("Attachment"));

      OAMessageStyledTextBean mimeType = (OAMessageStyledTextBean) webBean.findChildRecursive("MimeTypeItem");
      mimeType.setText((String) row.getAttribute("MimeType"));
    }

    // set the window title to the field name
    pageLayout.setWindowTitle(fieldName);
    // The window title and page title are set after the row handling, so a field that is not found
    // still gets a titled page.
    pageLayout.setTitle(fieldName);

   // Taking care of Navigation mode
   	NavigationUtil.initializeNavigationMode(pageContext, pageLayout, appModule, this);
   
   // So the Guest can view what was requested, we change GlobalBar
   NavigationUtil.changeGuestGlobalBar(pageContext, false);
   
    return;
  }

  /**
   * A null value is returned unchanged and is not encoded.
   */
  private static String encodeUrlParameter(String value)
  {
    if (value == null)
      return value;
    try
    {
      // The Java platform guarantees UTF-8 support, so the catch block below should not be reached
      // in practice.
      return URLEncoder.encode(value, "UTF-8");
    }
    catch (UnsupportedEncodingException e)
    {
      throw new IllegalStateException(e.getMessage());
    }
  }

  /**
   * Process Formsubmits
   * @param pageContext
   * @param webBean
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    // The event is not checked here.
    pageContext.getParameter("event");
    if (pageContext.getParameter("BrowseButton") != null)
    {
      ((OAApplicationModuleImpl)pageContext.getRootApplicationModule()).putValue("NAVIGATION_MODE", "B");
      // The forward reloads this same page with a breadcrumb ("Y") and drops any pending messages,
      // so the browse-mode view starts clean.
      pageContext.setForwardURLToCurrentPage(null, true,
                                             "Y",
                                             OAWebBeanConstants.IGNORE_MESSAGES);
    } // if
  }
}
