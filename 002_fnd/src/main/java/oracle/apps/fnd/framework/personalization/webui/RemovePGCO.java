/*
 * Drives the Remove Flexible Content confirmation page in two passes. On the first request,
 * processRequest reads which flexible content or flexible layout is named. It points the No button
 * back to the return URI, builds the Yes button's URL, and hides every confirmation message except
 * the one that fits the case. For flexible content, Yes re-requests this same page with the
 * content reference set, so the second pass calls removeContent on the single selected
 * customization document and then forwards to the return URI. For a flexible layout, Yes goes
 * straight to the return page with a removal event attached, and this controller removes nothing.
 */
package oracle.apps.fnd.framework.personalization.webui;

import java.util.ArrayList;

import oracle.adf.mds.custom.CustomizationDoc;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.personalization.OAPersonalizationException;
import oracle.apps.fnd.framework.personalization.PersonalizationHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;

/*******************************************************************************
 * Controller of the Remove Flexible Content page.
 */
public class RemovePGCO extends PageLayoutCO
{

  /**
   * Standard RCS Header.
   */

  public static final String RCS_ID =
    "$Header: RemovePGCO.java 120.7 2010/10/27 09:21:43 relmgr1 ship $";

  /**
   * Standard when including string version of RCS header _before_ the class
   * definition. The String value for this variable can be extracted from the
   * actual RCS header by using the ident(1) Unix command.
   */

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  //-------------------------------------------------------------------------
  // METHOD DECLARATIONS
  //-------------------------------------------------------------------------

  // ===========================================================================
  // METHOD: processRequest
  //
  // DESCRIPTION: Handles two kinds of requests on this page:
  // - The confirmed removal of a flexible content, followed by a forward to
  //   the return URI if one is given
  // - The first request, which sets up the confirmation buttons and messages
  // ===========================================================================

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // The reference parameter is present only when the Yes URL built below was followed, so its
    // presence marks the confirmed second pass.
    String targetName = pageContext.getParameter(__FLEXIBLE_CONTENT_LOCAL_REF);

    // A blank value counts as no value
    if ((targetName != null) && (targetName.trim().length() == 0))
    {
      targetName = null;
    } 

    if (targetName != null)
    {
      // The removal runs before any forward is set. If removeContent throws because not exactly
      // one level is selected, the exception ends the request and no forward happens.
      removeContent(pageContext, targetName);
      
      // -- Forwards back to the return URI if one is given ----------------------

      String forwardUrl = pageContext.getParameter(__RETURN_URI);

      // Without a return URI no forward is set, and processing stays on this page after the
      // removal.
      if (forwardUrl != null)
      {
        // The URL is the value the first pass put in the Yes URL, which is the caller's return URI
        // with retainAM=Y appended. The menu context and application module are kept, and pending
        // messages are ignored.
        pageContext.setForwardURL(forwardUrl, null, OAWebBeanConstants.KEEP_MENU_CONTEXT, null,
          null, true, // retain AM

          "S", OAWebBeanConstants.IGNORE_MESSAGES);
      }
    }
    else  //First time request
    {    
       //Main window  --> Confirmation window
       String flexibleContentToBeRemoved = pageContext.getParameter("flexibleContentToBeRemoved");
       // At least one of the two parameters must be non-blank, or the request ends with an
       // OAException below.
       String flexibleLayoutToBeRemoved = pageContext.getParameter("flexibleLayoutToBeRemoved");
        
       // When both parameters are given, flexible content wins, because the branches below test it
       // first.
       if ((flexibleContentToBeRemoved != null && !flexibleContentToBeRemoved.trim().equals("")) ||
          (flexibleLayoutToBeRemoved != null && !flexibleLayoutToBeRemoved.trim().equals("")))
       { 
          // Both yesButton and noButton must exist among the page buttons, because they are looked
          // up and used without a null check.
          OAWebBean buttonAM = (OAWebBean)pageContext.getPageLayoutBean().getPageButtons();
            
          OAButtonBean noButton = (OAButtonBean)buttonAM.findIndexedChildRecursive("noButton");
          // No only navigates back to the caller; nothing is removed on that path.
          String returnURI = pageContext.getParameter("returnURI");
          noButton.setDestination(returnURI);
             
          OAButtonBean yesButton = (OAButtonBean)buttonAM.findIndexedChildRecursive("yesButton");
          // For example, a returnURI of OA.jsp?page=/x/MainPG gives
          // OA.jsp?page=/x/MainPG&retainAM=Y, so the caller keeps its application module after the
          // removal.
          StringBuffer sb = new StringBuffer();
          sb.append(returnURI);
          sb.append('&');
          sb.append("retainAM");
          sb.append('=');
          sb.append("Y");
          
          String retainAMURI = sb.toString();
          
          String yesPageURI = null;

          if(flexibleContentToBeRemoved != null && flexibleContentToBeRemoved.trim().length() >0)
          {
             //This is the normal flex content removal
             StringBuffer action = new StringBuffer(512);
             // The Yes target for content is this RemovePG page itself. It carries the encoded
             // content reference under __FLEXIBLE_CONTENT_LOCAL_REF, so the next processRequest
             // takes the removal branch.
             action.append(pageContext.getApplicationJSP());
             action.append("?page=/oracle/apps/fnd/framework/personalization/webui/RemovePG");
             action.append('&');
             action.append(__FLEXIBLE_CONTENT_LOCAL_REF);
             action.append('=');
             action.append(OAUrl.encode(pageContext,flexibleContentToBeRemoved));


             // The return URI, including its own &retainAM=Y, is encoded as one parameter value so
             // its & and = characters do not split the outer query string.
             if ((retainAMURI != null) && (retainAMURI.trim().length() > 0))
             {

               action.append('&');
               action.append(__RETURN_URI);
               action.append('=');
               action.append(OAUrl.encode(pageContext, retainAMURI.trim()));
             }
             // This retainAM=Y belongs to the RemovePG request itself, separate from the one
             // inside the encoded return URI.
             action.append('&');
             action.append("retainAM");
             action.append('=');
             action.append("Y");
             
             yesPageURI = action.toString();
             
             // Disable the other static text messages
             disableOtherStaticTexts(pageContext,"mesgRemoveFC");
          }
          else if(flexibleLayoutToBeRemoved != null && flexibleLayoutToBeRemoved.trim().length() >0)
          {
             //This is flex layout removal
             yesPageURI = getFLRemoveURI(pageContext, flexibleLayoutToBeRemoved);
          }         
          
          // addBreadCrumb=S is appended in both cases. For example, a content URL ends with
          // ...&retainAM=Y&addBreadCrumb=S. yesPageURI is non-null here because the outer check
          // guarantees one branch above ran.
          StringBuffer destnUrl = new StringBuffer();
          destnUrl.append(yesPageURI);
          destnUrl.append("&");
          destnUrl.append("addBreadCrumb");
          destnUrl.append("=");
          destnUrl.append("S");
          
          yesButton.setDestination(destnUrl.toString());
       }
       else
           throw new OAException("Flexible Content / Layout to be removed is not provided");
    }

  }

  // ===========================================================================
  // METHOD: removeContent
  // ===========================================================================
  private static void removeContent(OAPageContext pageContext, String targetName)
  {
      // The helper is released in the finally block even when the level check or the save throws.
      PersonalizationHelper bean = new PersonalizationHelper(pageContext);

      try
      {
          CustomizationDoc[] selectedDocs = bean.getSelectedDocuments();

          // Removal edits exactly one customization document. Zero or several selected levels
          // abort with OAPersonalizationException before anything is changed.
          if ((selectedDocs == null) || (selectedDocs.length != 1))
          {
              throw new OAPersonalizationException(
                      "No level is selected, or more than one level is selected.");
          }

          // A non-blank viewRef selects the delete path. Any other content only has its
          // flexibleLayoutRef cleared to an empty string.
          String viewRef = selectedDocs[0].getAttribute(targetName, "viewRef");

          if ((viewRef != null) && (viewRef.trim().length() != 0))
          {
              // If this content is created in the current document, removing
              // this content needs to remove the tag added when adding the
              // content.
              selectedDocs[0].setAttribute(targetName, "flexibleLayoutRef",
                      targetName);

              selectedDocs[0].deleteInserted(targetName);
          }
          else
          {
              // For content not inserted in this document, blanking flexibleLayoutRef is the only
              // change written.
              selectedDocs[0].setAttribute(targetName, "flexibleLayoutRef", "");
          }

          // The document is saved only after one of the two edits succeeds; if anything earlier
          // throws, nothing is written.
          bean.saveDocument(selectedDocs[0]);
      }
      finally
      {
          bean.release();
      }
  }

  // ===========================================================================
  // METHOD: processFormRequest
  // ===========================================================================
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // Form submits need no handling of their own here, because Yes and No navigate through the
    // destination URLs set in processRequest.
    super.processFormRequest(pageContext, webBean);
  }

  /**
   * Constructs a return URL for flex layout removal
   */
  private String getFLRemoveURI(OAPageContext pageContext, String flexibleLayoutToBeRemoved)
  {
     // Builds the layout Yes URL so it targets the return page directly. It passes
     // flexibleLayoutToBeRemoved, portalEvent=flexibleLayoutRemoveEvent, the selected level and
     // retainAM=Y.
     String returnURI = pageContext.getParameter("returnURI");
     String selectedLevel = pageContext.getParameter("SelectedLevel");

     // A missing SelectedLevel is sent as an empty value rather than the text null.
     if(selectedLevel == null)
        selectedLevel = "";

     String yesPageURI = new StringBuffer(512)
                             .append(returnURI)
                             .append("&")
                             .append("flexibleLayoutToBeRemoved")
                             .append("=")
                             .append(flexibleLayoutToBeRemoved)
                             .append("&")
                             .append("portalEvent")
                             .append("=")
                             .append("flexibleLayoutRemoveEvent")
                             .append("&")
                             .append("SelectedLevel")
                             .append("=")
                             .append(selectedLevel)
                             .append("&")
                             .append("retainAM")
                             .append("=")
                             .append("Y").toString();

     // A row index takes precedence over a column index; with neither, the whole layout is the
     // target. For example, rowIndexToBeRemoved=2 appends &rowIndexToBeRemoved=2 and keeps only
     // mesgRemoveFLRow visible.
     String rowIndexToBeRemoved = pageContext.getParameter("rowIndexToBeRemoved");
     String columnIndexToBeRemoved = pageContext.getParameter("columnIndexToBeRemoved");
     String otherStaticText = null;
     if (rowIndexToBeRemoved != null && rowIndexToBeRemoved.trim().length() > 0)
     {
        yesPageURI = new StringBuffer(yesPageURI).append("&")
                                                 .append("rowIndexToBeRemoved")
                                                 .append("=")
                                                 .append(rowIndexToBeRemoved).toString();
        otherStaticText = "mesgRemoveFLRow";
     }
     else if (columnIndexToBeRemoved != null && columnIndexToBeRemoved.trim().length() > 0)
     {
        yesPageURI = new StringBuffer(yesPageURI).append("&")
                                                 .append("columnIndexToBeRemoved")
                                                 .append("=")
                                                 .append(columnIndexToBeRemoved).toString();
       otherStaticText = "mesgRemoveFLCol";
     }  
     else
       otherStaticText = "mesgRemoveFL";

     // Disable the other static text messages
     disableOtherStaticTexts(pageContext,otherStaticText);

     return yesPageURI;

  }

  /**
  * Make all the static text messages non-rendered except the one with msgName
  */
  private void disableOtherStaticTexts(OAPageContext pageContext, String msgName)
  {
      // Each id in textNames is looked up under the page layout, so all four message beans must
      // exist there.
      OAPageLayoutBean pageLayout = pageContext.getPageLayoutBean();

      for(int i=0;i<textNames.size();i++)
      {
        String webBeanId = (String)textNames.get(i);
        OAWebBean textWebBean = pageLayout.findChildRecursive(webBeanId);

        // For example, msgName mesgRemoveFLCol leaves that message rendered and hides the other
        // three. A name not in the list hides all four.
        if(!msgName.equals(webBeanId))
          textWebBean.setRendered(false);
      }
  }

  /**
   * Holds the ids of the four confirmation messages. It is filled once by the static block below
   * and only read afterwards, by disableOtherStaticTexts.
   */
  private static ArrayList textNames = new ArrayList<String>(4);

  static
  {
    textNames.add("mesgRemoveFC");
    textNames.add("mesgRemoveFL");
    textNames.add("mesgRemoveFLRow");
    textNames.add("mesgRemoveFLCol");
  }

  /**
   * Name of the parameter that carries the content reference to remove. It is written into the Yes
   * URL and read back by processRequest.
   */
  private static final String __FLEXIBLE_CONTENT_LOCAL_REF = "rpgfclr";
  
  /**
   * Name of the parameter that carries the return URI inside the Yes URL. It is read back before
   * forwarding after a removal.
   */
  private static final String __RETURN_URI = "rpgru";

}
