package oracle.apps.fnd.framework.personalization;

import oracle.adf.mds.Constants;
import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElement;
import oracle.adf.mds.MElementList;
import oracle.adf.mds.MetadataDefException;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.personalization.webui.CatalogUtils;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.cabo.share.error.ErrorLog;

/**
 * Personalization event helper for the Flexible Components and Flexible Layout nodes.
 *
 * This event helper builds the redirect URIs for:
 * 1.Adding and removing flexible content nodes
 * 2.Removing and updating flexible layouts
 */
public class FlexibleCompEventHelper implements P13NEventHelper
{
  public static final String RCS_ID=
    "$Header: FlexibleCompEventHelper.java 120.5 2010/10/27 09:10:36 devuser1 ship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "%packagename%");

  /**
   * Parameter name that holds the personalize page type.
   */
  public static final String PERSONALIZE_PAGE_TYPE="personalizePageType";
  
  /**
   * Personalize page type value for a hierarchy grid personalization.
   */
   public static final String PERSONALIZE_PAGE_TYPE_HGRID="personalizePageTypeHGrid";
  
  /**
   * Personalize page type value for a WYSIWYG personalization.
   */
  public static final String PERSONALIZE_PAGE_TYPE_WYSIWYG="personalizePageTypeWysiwyg";
  
  /**
   * Parameter name that holds the forward url used when entering the personalization mode.
   */
  public static final String PERSONALIZE_PAGE_FORWARD_URL="personalizePageForwardURL";


  // Redirect into personalization pages.
  private static final String MAIN_PREVIEW_PAGE=
    "/oracle/apps/fnd/framework" +
    "/personalization/webui/MainPreviewPG";
  private static final String REMOVE_PAGE=
    "/oracle/apps/fnd/framework" +
    "/personalization/webui/RemovePG";
  private static final String UPDATE_LAYOUT_PAGE =
    "/oracle/apps/fnd/framework/personalization/webui/UpdateLayoutPG";

  private static final String FLEXIBLE_CONTENT_LIST_ID ="fclID";
  private static final String ADD_AFTER_FLEXIBLE_CONTENT_ID ="aafcID";

   
  /**
   * Constructor
   */
  public FlexibleCompEventHelper()
  {
    super();
  }


  public String getURI(OAPageContext pillPageContext,
                       String region,
                       Object eventData)
  {
    // The cast requires a String array. data[0] names the event and data[1] carries the target id.
    // The preview helper is fetched before the null check, so it is fetched even when the event is
    // ignored.
    String[] data = (String[])eventData;
    PreviewHelper previewHelper = 
      PersonalizationHelper.getPreviewHelper(pillPageContext);

    // Ignore null event data.
    if (data == null || data.length < 2)
      return null;

    // Log the event.
    boolean isLogging =
      pillPageContext.isLoggingEnabled(OAFwkConstants.STATEMENT);
    if (isLogging)
      pillPageContext.writeDiagnostics(this,
                                       " FlexibleCompEventHelper.getURI event=" +
                                       data[0],
                                       OAFwkConstants.STATEMENT);

     // Only the add and remove content events build a URI. Any other event name falls through to
     // null, and a null data[0] throws here.
     if (data[0].equals("addFlexibleContentEvent"))
     {
       // Send the user to the catalog to add flexible content at the specified location.
       String catalogUri = 
         CatalogUtils.getCatalogUrl(pillPageContext, previewHelper.getReference(),
                   previewHelper.getEventReturnURI(), true);
       // The 512 extra characters are only initial capacity for the appended parameters. The
       // buffer grows if more is needed.
       StringBuffer uri = new StringBuffer(catalogUri.length()+512);
       uri.append(catalogUri).append("&");

       uri.append("newTargetFlexibleLayout").append("=").
       append(data[1]).append("&");
       
       // The third and fourth elements are optional. Each is added only when the array is long
       // enough and the element is non-null.
       if (data.length >= 3 && data[2] != null)
         uri.append("&").append(FLEXIBLE_CONTENT_LIST_ID).append("=").append(data[2]);
       
       if (data.length >= 4 && data[3] != null)
         uri.append("&").append(ADD_AFTER_FLEXIBLE_CONTENT_ID).append("=").append(data[3]);
       
       // The built string is wrapped in an OAUrl so the final URL is produced for the current
       // rendering context.
       return new OAUrl(uri.toString()).createURL(pillPageContext.getRenderingContext()); 
     }
     else if (data[0].equals("flexibleContentRemoveEvent"))
     {
      // Build the event return URI.
       StringBuffer doPostBack = new StringBuffer(512);
      // The remove page returns the user to the preview event return URI once the removal is done.
      doPostBack.append(previewHelper.getEventReturnURI());

      // Need to wrap it in an OAURL before sending it off to the other page.
       OAUrl pageRequest = new OAUrl(getRemoveURI(pillPageContext, data[1],
                                       doPostBack.toString()));
       return pageRequest.createURL(pillPageContext.getRenderingContext());
     }
     return null;
  } // end getURI()
  
  
  /**
   * Returns the URI to redirect to for removing a flexible content node.
   * @param pillPageContext page context
   * @param fcmID Flexible content PID that we're removing
   * @param returnUri Return URI when the removal is done.
   * @return URI
   */
  public static String getRemoveURI(OAPageContext pillPageContext,
                               String fcmID,
                               String returnUri)
  {
    // Builds
    // applicationJSP?page=<RemovePG>&flexibleContentToBeRemoved=<id>&returnURI=<uri>&retainAM=Y&addBreadCrumb=S.
    // The page, id and return URI are passed through OAUrl.encode so their characters are not read
    // as separators of this query.
    StringBuffer uri =
      new StringBuffer(512).append(pillPageContext.getApplicationJSP()).append("?" + "page=");
    uri.append(OAUrl.encode(pillPageContext, REMOVE_PAGE)).append("&");
    uri.append("flexibleContentToBeRemoved").append("=").append(OAUrl.encode(pillPageContext, fcmID)).append("&");
    uri.append("returnURI").append("=").
      append(OAUrl.encode(pillPageContext, returnUri)).
      append("&" + "retainAM=Y&addBreadCrumb=S");
    return uri.toString();
  }

  
  /**
   * Returns the URI to redirect to for removing the flexible layout.
   * 
   * @param pillPageContext current pill page context.
   * @param layoutID the id of the flexible layout that we're removing.
   * @param returnUri the return URI to go back to.
   * 
   * @return redirect URI.
   */
  public static String getFlexibleLayoutRemoveURI(OAPageContext pillPageContext,
                                                  String layoutID,
                                                  String returnUri)
  {
    StringBuffer uri =
      new StringBuffer(512).append(pillPageContext.getApplicationJSP()).append("?" + "page=");
    uri.append(OAUrl.encode(pillPageContext, REMOVE_PAGE)).append("&");
    // Same shape as the content removal URI. Only the parameter name differs, which tells the
    // remove page that a layout, not a content node, is being removed.
    uri.append("flexibleLayoutToBeRemoved").append("=").append(OAUrl.encode(pillPageContext, layoutID)).append("&");
    uri.append("returnURI").append("=").
      append(OAUrl.encode(pillPageContext, returnUri)).
      append("&" + "retainAM=Y&addBreadCrumb=S");
    return uri.toString();
  }

    
  /**
   * Returns the URI to redirect to for updating the flexible layout through the
   * main preview page.
   * 
   * @param pillPageContext current pill page context.
   * @param layoutID the id of the flexible layout that we're updating.
   * @param returnUri the return URI to go back to.
   * 
   * @return redirect URI.
   */
  public static String getFlexibleLayoutUpdateURI(OAPageContext pillPageContext, String layoutID,
                                                  String returnUri)
  {
    StringBuffer uri =
      new StringBuffer(512).append(pillPageContext.getApplicationJSP()).append("?" + "page=");
    uri.append(OAUrl.encode(pillPageContext, MAIN_PREVIEW_PAGE)).append("&");
    // Both update URIs pass the layout id as fltbu and differ only in the target page.
    uri.append("fltbu").append("=").append(OAUrl.encode(pillPageContext, layoutID)).append("&");
    uri.append("returnURI").append("=").
      append(OAUrl.encode(pillPageContext, returnUri)).
      append("&" + "retainAM=Y&addBreadCrumb=S");
    return uri.toString();
  }

    
  /**
   * Returns the URI to redirect to for updating the flexible layout through the
   * update layout page.
   * 
   * @param pillPageContext current pill page context.
   * @param layoutID the layout id.
   * @param returnUri the return URI to go back to.
   * 
   * @return redirect URI.
   */
  public static String getUpdateLayoutURI(OAPageContext pillPageContext, String layoutID,
                                                  String returnUri)
  {
    StringBuffer uri =
      new StringBuffer(512).append(pillPageContext.getApplicationJSP()).append("?" + "page=");
    uri.append(OAUrl.encode(pillPageContext, UPDATE_LAYOUT_PAGE)).append("&");
    uri.append("fltbu").append("=").append(OAUrl.encode(pillPageContext, layoutID)).append("&");
    uri.append("returnURI").append("=").
      append(OAUrl.encode(pillPageContext, returnUri)).
      append("&" + "retainAM=Y&addBreadCrumb=S");
    return uri.toString();
  }

    
  /**
   * Returns the MElement corresponding to the page layout node which has the given path. If the
   * element is a "page" node, we try to retrieve the page layout child from it.
   * @param mContext MDSContext
   * @param path Xpath for the page layout node when updating the page layout node
   * @return MElement
   */
  public static MElement getPageLayoutElement(MDSContext mContext, String path)
  {
    MElement pageLayout = null;

    try
    {
      pageLayout = MElement.findElement(mContext, path);
    }
    catch (MetadataDefException e)
    {
      // Log the failure and return no element rather than failing the page.
      ErrorLog errorLog = mContext.getErrorLog();

      if (errorLog != null)
        errorLog.logError(e);

      // A metadata failure and a missing element both return null, so callers cannot tell them
      // apart. The error is logged only when the context has an error log.
      return null;
    }

    // Accepts either the pageLayout node itself or a page node. For a page node, only its direct
    // CONTENT children are searched and the first pageLayout child is returned. Any other node
    // type, or a page with no such child, gives null.
    if (pageLayout == null)
      return null;
    else if (pageLayout.getLocalName(mContext).equals("pageLayout"))
      return pageLayout;
    else if (pageLayout.getLocalName(mContext).equals("page"))
    {
      MElementList childElements =
        pageLayout.getChildren(mContext, Constants.CONTENT);

      if (childElements != null)
      {
        // Loop thru all the child elements until we find the page layout element.
        int len = childElements.length();
        MElement childElement = null;

        for (int i = 0; i < len; i++)
        {
          childElement = childElements.element(i);

          // The literal comes first so a null local name does not throw.
          if ("pageLayout".equals(childElement.getLocalName(mContext)))
            return childElement;
        }
      }
    }

    return null;
  } // end getPageLayoutElement()

} // end FlexibleCompEventHelper
