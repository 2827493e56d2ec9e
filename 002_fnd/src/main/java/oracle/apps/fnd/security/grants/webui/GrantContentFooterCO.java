/*
 * Drives the shared footer of a four-step grant wizard: define, data context, object set and
 * review. Rendering builds a navigation bar at the grantsStep parameter and shows the submit cell
 * only on step 4. Submit commits the root transaction, then returns to the grants summary or shows
 * a confirmation dialog leading to the stored TARGET_URL. Bar navigation forwards to the chosen
 * step's page, skipping the data context step when the current GrantsVO row has no ObjectId.
 */
package oracle.apps.fnd.security.grants.webui;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.framework.webui.beans.nav.OANavigationBarBean;
import oracle.jbo.domain.Raw;

public class GrantContentFooterCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: GrantContentFooterCO.java 120.2 2009/06/08 06:37:07 devtwo ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    // TARGET_URL comes from the transaction, where GrantDefineCO stores it when a search source is
    // given, not from this request.
    String targetURL = (String) pageContext.getTransactionValue("TARGET_URL");
    // set the default return url
    if(targetURL == null || !isNavigableURL(targetURL))
    {
      targetURL = "OA.jsp?OAFunc=FND_GRANTS_SUMMARY&retainAM=Y";
    }
    OACellFormatBean navCell = 
              (OACellFormatBean)webBean.findIndexedChildRecursive("NavCell");
    OAButtonBean cancelButton =
              (OAButtonBean)webBean.findIndexedChildRecursive("CancelButton");
    // Cancel leads to the target URL, or to the FND_GRANTS_SUMMARY function when none is set or it
    // fails isNavigableURL.
    cancelButton.setDestination(targetURL);
    OANavigationBarBean navBean = 
      (OANavigationBarBean)createWebBean(pageContext, "NAVIGATION_BAR");
    // The bar submits the form, so processFormRequest sees a goto event whose source is
    // grantsNavBean, the name set next.
    navBean.setFormSubmitted(true);
    navBean.setName("grantsNavBean");
    String curStepStr = pageContext.getParameter("grantsStep");
    // grantsStep must be present and numeric; a null or non-numeric value makes parseInt throw
    // NumberFormatException.
    int curStep = (Integer.parseInt(curStepStr));
    navBean.setValue(curStep);
    int maxSteps = 4;
    navBean.setMinValue(1);
    navBean.setMaxValue(maxSteps);
    navCell.addIndexedChild(navBean);
    
    OACellFormatBean submitCell =
              (OACellFormatBean)webBean.findIndexedChildRecursive("SubmitCell");
    // Submit is offered only on the last step; on steps 1 to 3 the cell is hidden.
    if(curStep != maxSteps)
    {
      submitCell.setRendered(false);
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
    String mButton = pageContext.getParameter("SubmitButton");
    if(mButton != null)
    {
      // get grant name
      String grantName = this.getName(pageContext, webBean);
      // commit
      pageContext.getRootApplicationModule().getTransaction().commit();
      
      String targetURL = (String) pageContext.getTransactionValue("TARGET_URL");
      if(targetURL != null && !isNavigableURL(targetURL))
      {
        targetURL = null;
      }
      // With no usable target the user returns to the grants summary, which receives GRANT_CREATED
      // Y and the grant name.
      if(targetURL == null)
      {
        HashMap returnValues = new HashMap(2);
        returnValues.put("GRANT_CREATED", "Y");
        returnValues.put("name", grantName);
        pageContext.setForwardURL("FND_GRANTS_SUMMARY", 
              OAWebBeanConstants.KEEP_MENU_CONTEXT, "", returnValues, true, "S", (byte) 3);    
      }
      else
      {
        // redirect to dialog page
        if(grantName == null)
        {
          // A null name becomes an empty string so the GRANT_NAME token is never null.
          grantName = "";
        }
        String messageName = "FND_GRANTS_GNT_CREATE_CONFIRM";
        MessageToken[] tokens = {
          new MessageToken("GRANT_NAME", grantName)
        };
        OAException message = new OAException("FND", messageName, tokens);
        OADialogPage dialogPage = new OADialogPage(OAException.CONFIRMATION, message, null, targetURL,
                null);
        pageContext.releaseRootApplicationModule();
        pageContext.redirectToDialogPage(dialogPage);
      }
    } 
    else
    {
      // handle navigation
      String event = pageContext.getParameter("event");
      String source = pageContext.getParameter("source");
      if("goto".equals(event) && "grantsNavBean".equals(source))
      {
        OANavigationBarBean navBean =
          (OANavigationBarBean)createWebBean(pageContext, "NAVIGATION_BAR");
              String curStepStr = pageContext.getParameter("value");
              int curStep = (Integer.parseInt(curStepStr));
              String forwardPage = null;
              // skipped records whether step 2 was bypassed on the way forward; a missing
              // parameter parses as false.
              boolean skipped = (Boolean.valueOf(pageContext.getParameter("skipped"))).booleanValue();
              if(curStep == 2)
              {
                int objectID = -1;
                oracle.jbo.domain.Number nmObj = this.getObjectId(pageContext, webBean);
                if(nmObj != null)
                {
                objectID = nmObj.intValue();
                }
                // A null ObjectId, or an id of -1, skips step 2 in the direction of travel. Moving
                // on from step 1 gives value 2 with skipped false, so the user lands on step 3 and
                // skipped becomes true; going back from step 3 gives value 2 with skipped true, so
                // the user lands on step 1 and skipped is cleared.
                if(objectID == -1)
                {
                  // move to next page (or previous if came back)
                  if(!skipped)
                  {
                    curStep = 3;
                    skipped = true;
                  }
                  else
                  {
                    curStep = 1;
                    skipped = false;
                  }
                }
              }
              // determine page to move to
              switch(curStep)
              {
                case 1 : 
                {
                  forwardPage = "FND_GRANT_DEFINE";
                  break;
                }
                case 2 : 
                {
                  forwardPage ="FND_GRANT_DATA_CONTEXT";
                  break;
                }
                case 3 : 
                {
                  forwardPage ="FND_GRANT_OBJECT_SET";
                  break;
                }
                case 4 : 
                {
                  forwardPage ="FND_GRANT_REVIEW";
                  break;
                }
              }
              HashMap returnValues = new HashMap();
              // The step and skipped flag go to the next page so its footer draws the bar at that
              // step and the skip logic knows the direction.
              returnValues.put("grantsStep", new Integer(curStep));
              returnValues.put("skipped", new Boolean(skipped));
              // Returning to step 1 passes the current grant's GUID as grantID, so GrantDefineCO
              // does not create a new grant and, while GrantsVO has a current row, does not
              // duplicate one either.
              if(curStep == 1)
              {
                // pass up the grant ID
                returnValues.put("grantID", getGrantID(pageContext, webBean));
              }
              pageContext.setForwardURL(forwardPage, 
                OAWebBeanConstants.KEEP_MENU_CONTEXT, null, returnValues, true, "N", OAWebBeanConstants.IGNORE_MESSAGES);    
      }
    }
  }

  // --------------------------------------------------------------------------
  // --- This method is just a convenience method to get us the objectID
  // ---------------------------------------------------------------------------
  private oracle.jbo.domain.Number getObjectId(OAPageContext pageContext, OAWebBean webBean)
  {
    // GrantsVO must have a current row, or getCurrentRow returns null and this throws
    // NullPointerException; the ObjectId value itself may be null.
    return (oracle.jbo.domain.Number)((OAViewObject)(pageContext.getApplicationModule(webBean)).findViewObject("GrantsVO")).getCurrentRow().getAttribute("ObjectId");
  }

  // --------------------------------------------------------------------------
  // --- This method is just a convenience method to get us the grant name
  // ---------------------------------------------------------------------------
  private String getName(OAPageContext pageContext, OAWebBean webBean)
  {
    return (String)(((OAViewObject)(pageContext.getApplicationModule(webBean)).findViewObject("GrantsVO")).getCurrentRow().getAttribute("Name"));
  }

  // --------------------------------------------------------------------------
  // --- This method is just a convenience method to get us the grant ID
  // ---------------------------------------------------------------------------
  private String getGrantID(OAPageContext pageContext, OAWebBean webBean)
  {
    // GrantGuid is held as a Raw and returned as its toString text; a null GrantGuid throws
    // NullPointerException.
    Raw obj = (Raw)(((OAViewObject)(pageContext.getApplicationModule(webBean)).findViewObject("GrantsVO")).getCurrentRow().getAttribute("GrantGuid"));
    return obj.toString();
  }

  private static boolean isNavigableURL(String url)
  {
    int colon = url.indexOf(':');
    if(colon < 0)
    {
      return true;
    }
    for(int i = 0; i < colon; i++)
    {
      char c = url.charAt(i);
      if(c == '/' || c == '?' || c == '#')
      {
        return true;
      }
    }
    String scheme = url.substring(0, colon).trim().toLowerCase();
    return "http".equals(scheme) || "https".equals(scheme);
  }

}
