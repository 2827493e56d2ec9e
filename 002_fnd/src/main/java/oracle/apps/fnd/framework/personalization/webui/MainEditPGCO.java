/*
 * Prepares the hierarchy personalization page by putting request parameters that the hgrid region
 * reads. processRequest first finds a P13NEvent. It takes the event from the current request, or,
 * when it comes back from an acknowledgement, from the session entry that an earlier render stored
 * under documentID + "_MainEditPGCO". From that event, or from the workspace when there is none,
 * it derives the document ID, the full reference, the return page and an optional return URL. It
 * then sets those values and the rendering flags as parameters, and adds a return link only when a
 * return URL exists.
 */
package oracle.apps.fnd.framework.personalization.webui;

import com.sun.java.util.collections.HashMap;
import com.sun.java.util.collections.Iterator;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.personalization.P13NEvent;
import oracle.apps.fnd.framework.personalization.PersonalizationHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.P13NWebUIHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;

public class MainEditPGCO extends PageLayoutCO
{
  public static final String RCS_ID = 
    "$Header: MainEditPGCO.java 120.9 2010/06/18 11:51:00 asmith ship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  /**
   * This suffix is appended to every session key used for stored events, here and in the lookup on
   * return.
   */
  private static final String POSTFIX = "_MainEditPGCO";

  /**
   * Creates a new <code>MainEditPGCO</code> object.
   */
  public MainEditPGCO()
  {
  }

  public void processRequest(OAPageContext pageContext, 
                             OAWebBean webBean)
  {
    super.processRequest(pageContext, 
                         webBean);

    PersonalizationHelper helper = new PersonalizationHelper(pageContext);
    try
    {
      P13NEvent event = null;

      try
      {
        // A request that cannot build an event throws IllegalArgumentException and is treated as
        // having no event. An ID ending in the default suffix is dropped the same way.
        event = new P13NEvent(pageContext);

        if (event.getID().endsWith("MainEditPageCODefault"))
          event = null;
      }
       catch (IllegalArgumentException e)
      {
      }

      if (event == null)
      {
        String acknowledgeID = P13NEvent.getAcknowledgementID(pageContext);
        if (acknowledgeID != null)
        {
          // The stored event is removed right after it is read, so each stored event is used only
          // once.
          event = (P13NEvent)
              pageContext.getSessionValue(acknowledgeID + POSTFIX);
          pageContext.removeSessionValue(acknowledgeID + POSTFIX);
        }
      }

      String documentID = null;
      String returnURL = null;
      String returnPage = null;
      String returnPage1 = null;
      String referenceName, reference;

      if (event != null)
      {
        // The suffix added here is the one tested when the event is built above.
        documentID = event.getID() + "_MainEditPageCODefault";
        referenceName = event.getReference();
        reference = helper.getWorkspace().getDocumentReference();

        // Append the event reference unless it names the document itself
        int nameStart = reference.lastIndexOf("/") + 1;
        // For example, with the reference "/a/b/PG", an event reference "PG" leaves it unchanged,
        // while "Item1" gives "/a/b/PG.Item1".
        if (!referenceName.equals(reference.substring(nameStart)))
          reference = reference + "." + referenceName;

        returnPage = event.getReturnPage();
        
        // The event is saved so that a later acknowledgement request can recover it through its ID
        // plus POSTFIX.
        P13NWebUIHelper.putSessionValue(pageContext, documentID + POSTFIX,
                                        event);
      }
      else
      {
        // With no event, the workspace reference is used as both the reference name and the full
        // reference.
        documentID = "MainEditPageCODefault";
        referenceName = helper.getWorkspace().getReference();
        reference = referenceName;
      }

      if (returnPage != null)
      {
        returnPage1 = "/oracle/apps/fnd/framework/personalization/webui/MainEditPG";
          
        // Append user inputs to return URL
        StringBuffer sb = new StringBuffer(512);
        // The return URL is built only when the event supplied a return page. Each acknowledgement
        // entry is appended as an encoded key=value pair, followed by addBreadCrumb=S.
        sb.append(pageContext.getApplicationJSP()).append("?page=").
            append(returnPage);

        if (event != null)
        {
          HashMap informationMap = event.getAcknowledgement();
          Iterator keys = informationMap.keySet().iterator();

          while (keys.hasNext())
          {
            String key = (String)keys.next();
            String value = (String)informationMap.get(key);
            sb.append("&").append(key).append("=");
            sb.append(OAUrl.encode(pageContext, value));
          }

          sb.append("&addBreadCrumb=S");
        }
        
        returnURL = sb.toString();
      }
      else
      {
        // Without a return page, this page is its own return target, returnPage1 stays null and no
        // return link is added.
        returnPage = "/oracle/apps/fnd/framework/personalization/webui/MainEditPG";
        returnPage1 = null;
      }

      pageContext.putParameter("hgridID",
                               "hgridPersonalizeOnly");
      pageContext.putParameter("hgridEventID", documentID);
      pageContext.putParameter("hgridEventReturnPage", returnPage);
      pageContext.putParameter("hgridEventReturnPage1", returnPage1);
      pageContext.putParameter("hgridFullRef", reference);
      pageContext.putParameter("hgridShownRendered",
                               Boolean.TRUE);
      pageContext.putParameter("hgridUserPersonalizableRendered",
                               Boolean.TRUE);
      pageContext.putParameter("hgridPersonalizeRendered",
                               Boolean.TRUE);
      pageContext.putParameter("hgridEndUserViewRendered", Boolean.TRUE);
      // The create, update and delete flags are put only when some selected document is
      // insertable; otherwise those parameters are left unset.
      if (helper.isAnySelectedDocInsertable())
      {
        pageContext.putParameter("hgridCreateRendered", Boolean.TRUE);
        pageContext.putParameter("hgridUpdateRendered", Boolean.TRUE);
        pageContext.putParameter("hgridDeleteRendered", Boolean.TRUE);
      }

      pageContext.putParameter("hgridDescription",
                               "Personalize the page items in the hierarchy below using the Personalize icons.");

      pageContext.putParameter("hgridLafEnabled",
                               Boolean.TRUE);

      pageContext.putParameter("hgridIsFromPreview",
                               Boolean.TRUE);

      pageContext.putParameter("hgridReorderRendered", Boolean.TRUE);

      if (returnURL != null)
      {
        OALinkBean returnLink = (OALinkBean)pageContext.getWebBeanFactory().createWebBean(pageContext,
                                                                                          "LINK_BEAN");

        // Set Personalize Page as the return navigation
        String personalizePageText =
          pageContext.getMessage("FND", 
                                 "FND_PERZ_RETURN_TO_PERZ_PAGE",
                                 null);
        returnLink.setText(personalizePageText);
        // The retain-AM flag is added to the URL before it is used as the link destination.
        returnURL = PersonalizationHelper.setRetainAMFlag(returnURL);
        returnLink.setDestination(returnURL);
        pageContext.getPageLayoutBean().setReturnNavigation(returnLink);
      }
      helper.throwMessage((byte)1);
    }
     finally
    {
      // The helper is released in every case, including when throwMessage throws.
      if (helper != null)
        helper.release();
    }
  }


  public void processFormRequest(OAPageContext pageContext, 
                                 OAWebBean webBean)
  {
    super.processFormRequest(pageContext, 
                             webBean);
  }
}
