package oracle.apps.fnd.framework.webui;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.nav.OABreadCrumbsBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.cabo.ui.beans.nav.LinkBean;
import oracle.jbo.common.Diagnostic;

/**
 *  Helper class for OABreadCrumbsBean.
 */
public class OABreadCrumbsHelper extends OAWebBeanHelper
{
  // The RCS Id of this file
  public static final String RCS_ID =
    "$Header: OABreadCrumbsHelper.java 120.9.12020000.2 2016/03/06 07:36:48 devuser ship $";

  // Dummy variable to ensure the file version gets registered in case
  // no static methods are called
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  /**
   * Separates levels in a menu label; used by the root and leaf helpers below.
   */
  static final String MENU_SEPARATOR = ": ";

  /**
   * URL parameter names checked for the preference menu context and the personalization context.
   */
  private static final String _OA_PREF_MENU_CONTEXT = "OAPF";
  private static final String _OA_PERZ_MENU_CONTEXT = "PERZ";

  //-------------------------------------------------------------------------
  // Creation
  //-------------------------------------------------------------------------
  protected OAWebBean createWebBean(
    OAPageContext pContext,
    OAWebBeanMetaData         pBeanMetaData,
    String                    pBeanType
    )
  {
    // With metadata the bean takes its properties from it; without metadata only a node name is
    // assigned.
    OABreadCrumbsBean lBean = new OABreadCrumbsBean();
    if (pBeanMetaData != null)
    {
      setMetaDataProperties(pContext, lBean, pBeanMetaData, pBeanType);
    }
    else
    {
      createAndSetUINodeName(pContext, lBean, pBeanType);
    }
    return lBean;
  }

  //-----------------------------------------------------------------------------
  // Dynamic Link Modification
  //-----------------------------------------------------------------------------

  public static void addLink(
    OAPageContext      pPageContext,
    OABreadCrumbsBean  pBean,
    String             pText,
    String             pDestination
    )
  {
    // Do nothing if there is no text for the link.
    if (pText == null || pText.length() == 0)
    {
      return;
    }

    // Convert the destination URL for proper navigation to the correct
    // place in the page flow.
    String lDestination = convertUrl(pPageContext, pDestination);

    // Create a LinkBean to add to the end of the crumbs
    LinkBean lLinkBean = new OALinkBean();

    // Set the link text
    lLinkBean.setText(pText);

    // Set the link destination
    lLinkBean.setDestination(lDestination);

    // Set the breadcrumb link indicator
    lLinkBean.setAttributeValue(IS_BREAD_CRUMB_LINK_ATTR, Boolean.TRUE);

    // Link count before this call changes anything; the truncation loop below relies on it.
    int lCount = pBean.getLinkCount();

    // The bread crumb session cache is initialized and maintained dynamically
    // as pages and regions are processed. This means that the cache may have
    // more bread crumbs than are rendered by the breadCrumbsWebBean, or it may
    // contain fewer. For example, if in a detail region the user goes into
    // another detail region, then the original detail region is not processed
    // (since it is masked), but its bread crumb needs to be added to the session
    // cache so it can get back in its correct position. On the other hand, if
    // enough sessions are used and have been rendered on the same page request,
    // the originating root region may not be able to be rendered and therefore
    // its bread crumb is not shown in the breadCrumbsWebBean, but it is needed
    // in the session cache so the next forward can use the correct label.

    if (lCount == 0)
    {
      // We add a root link label and URL using the context's menu
      // selection or page title, if available.
      String lRootLinkText = getBreadCrumbMenuLabel(pPageContext); // context menu selection
      String lRootLinkUrl  = getBreadCrumbMenuUrl(pPageContext);   // context menu selection (no bcrumb param)

      int lLinkNum = 0;

      // create root LinkBean
      LinkBean lRootLinkBean = new OALinkBean();
      lRootLinkBean.setText(lRootLinkText);
      lRootLinkBean.setDestination(lRootLinkUrl);

      // The pending menu selection becomes the root link, in the bean and at session index 0, and
      // is consumed. The new link follows at index 1 unless it equals the root. With no menu label
      // the new link becomes crumb 0. A non-null but empty menu label adds nothing.
      if ((lRootLinkText != null) && (lRootLinkText.length() > 0))
      {
        // add link bean
        // Create a LinkBean to add to the end of the crumbs
        LinkBean lStartLinkBean = new OALinkBean();

        // Set the link text
        lStartLinkBean.setText(lRootLinkText);

        // Set the link destination
        lStartLinkBean.setDestination(lRootLinkUrl);

        // Setup the LinkBean
        pBean.addLink(lStartLinkBean);

        // Setup the session cache (path URL has no bcrumb parameter)
        putBreadCrumb(pPageContext, 0, lRootLinkText, lRootLinkUrl);

        // remove the root menu links (we've already used them)
        removeBreadCrumbMenu(pPageContext);

        // need the next link number
        lLinkNum = 1;
      }

      // and add the new final link if it's got a label and we didn't
      // just name it Root Node
      if ((lRootLinkText == null) ||
          ((lRootLinkText != null) && (lRootLinkText.length() > 0) &&
           (!equalBreadCrumbs(pPageContext, lRootLinkBean, lLinkBean))))
      {
        // Setup the LinkBean
        pBean.addLink(lLinkBean);

        // Setup the session cache
        putBreadCrumb(pPageContext, lLinkNum, lLinkBean.getText(), lLinkBean.getDestination());
      }

      return;
    }
    else if (lCount == 1)
    {
      // With a single link, the pending menu selection updates the root link in both bean and
      // session. A different non-empty label replaces its text and URL, and an equal label
      // refreshes only the URL. The selection is consumed either way.
      String lPrevLinkText = getBreadCrumbMenuLabel(pPageContext);
      String lPrevLinkUrl  = getBreadCrumbMenuUrl(pPageContext);

      // We add a new root link label and URL only if we have a valid value
      LinkBean lFirstLink = pBean.getLink(0);
      String   lFirstLinkText = null;

      if (lFirstLink != null)
      {
        lFirstLinkText = lFirstLink.getText();
      }

      // Set the text and URL to the root link IF it changed and is not null/empty.
      if ((lFirstLink != null) &&
          (lPrevLinkText != null) && (lPrevLinkText.length() > 0) &&
          (!lPrevLinkText.equals(lFirstLinkText)))
      {
        lFirstLink.setText(lPrevLinkText);
        lFirstLink.setDestination(lPrevLinkUrl);
        putBreadCrumb(pPageContext, 0, lPrevLinkText, lPrevLinkUrl);
      }
      // we need to adjust things if the root node's path has changed
      else if ((lFirstLink != null) &&
               (lPrevLinkText != null) && (lPrevLinkText.length() > 0) &&
               (lPrevLinkText.equals(lFirstLinkText)))
      {
        // we don't need to change the text, but we DO need to change
        // the destination path
        lFirstLink.setDestination(lPrevLinkUrl);
        putBreadCrumbUrl(pPageContext, 0, lPrevLinkUrl);
      }

      // Remove the root menu (we've already used it)
      removeBreadCrumbMenu(pPageContext);
    }

    // See if this crumb already exists. If it does, returned index >= 0.
    int lBreadCrumbIndex = findBreadCrumb(pPageContext, pBean, lLinkBean, -1);

    // It exists, so remove all bread crumbs after this one
    if (lBreadCrumbIndex >= 0)
    {
      // If this crumb is marked as a forward from a detail region 
      // (with addBreadCrumb=RP), make sure the destination is kept current.

      boolean lForwardedDetailFlag = false;

      if (lDestination != null)
      {
        // Matches addBreadCrumb=RP only as a parameter of its own, after '?' or '&'.
        if ((lDestination.indexOf("&addBreadCrumb=RP") >= 0) || 
            (lDestination.indexOf("?addBreadCrumb=RP") >= 0))
        {
          lForwardedDetailFlag = true;
        }
      }

      if (lForwardedDetailFlag)
      {
        // Update the destination path.
        LinkBean lCurrentLink = pBean.getLink(lBreadCrumbIndex);
        if ((lCurrentLink != null) && (lDestination != null))
        {
          String lCurrentDest = lCurrentLink.getDestination();
          if ((! lDestination.equals(lCurrentDest)))
          {
            lCurrentLink.setDestination(lDestination);
            replaceLinkDestination(pPageContext, lBreadCrumbIndex, lDestination);
          }
        }
      }

      // Remove all bread crumbs after this one
      for (int i = lCount-1; i >= lBreadCrumbIndex+1; i--)
      {
        // Removing from the end down leaves nothing to shift in the session and keeps the lower
        // indexes stable while the loop runs.
        removeLink(pPageContext, pBean, i);
      }
    }
    else
    {
      // The crumb doesn't already exist, so set the crumb at the end of the masks
      pBean.addLink(lLinkBean);

      // Set the bread crumbs label and URL in the session cache.
      replaceLink(pPageContext, (pBean.getLinkCount() - 1), pText, lDestination);
    }

    // Unhide the bean once it meets the minimum number of
    // bread crumbs requirement of 2.
    if (Boolean.FALSE.equals(pBean.getAttributeValue(pPageContext.getRenderingContext(), RENDERED_ATTR)))
    {
      // Only a bean that is explicitly hidden is reconsidered. It needs at least two links and a
      // layout with bread crumbs enabled.
      if (pBean.getLinkCount() > 1)
      {
        // Only render if the page layout has bread crumbs enabled
        OAPageLayoutBean pageLayoutBean =  pPageContext.getPageLayoutBean();

        if (pageLayoutBean !=null && pageLayoutBean.isBreadCrumbEnabled())
            pBean.setRendered(true);
      }
    }
  }

  public static void removeLink(
    OAPageContext       pPageContext,
    OABreadCrumbsBean   pBean,
    int                 pPosition
    )
  {
    // Positions at or past the end are ignored. Bean and session are updated together, and the
    // bean hides itself when fewer than two links remain.
    if ((pPosition < pBean.getLinkCount()))
    {
      pBean.removeLink(pPosition);
      removeLink(pPageContext, pPosition);

      // Hide the bean if it doesn't meet the minimum number of
      // bread crumbs requirement of 2.
      if (pBean.getLinkCount() < 2)
        pBean.setRendered(false);
    }
  }

  //-------------------------------------------------------------------------
  /**
   *  Removes a link by updating the session cache.
   *
   *  @param pPageContext  The current page context
   *  @param pPosition     Index of bread crumb to remove.
   *
   **/
  public static void removeLink(
    OAPageContext pPageContext,
    int           pPosition
    )
  {
    // Remove the bread crumb at the given position
    removeBreadCrumb(pPageContext, pPosition);

    // Shifts each later crumb down by one so the session indexes stay contiguous, since
    // getBreadCrumbList stops at the first hole. Example: with crumbs 0..3 and position 1 removed,
    // 2 moves to 1, 3 moves to 2, and the keys for 3 are cleared.
    int i = pPosition + 1;
    String lLabel = getBreadCrumbLabel(pPageContext, i);
    while (lLabel != null)
    {
      // Move the next bread crumb into the current position
      putBreadCrumb(pPageContext, i-1, lLabel, getBreadCrumbUrl(pPageContext, i));
      removeBreadCrumb(pPageContext, i);

      i++;
      lLabel = getBreadCrumbLabel(pPageContext, i);
    }
  }

  //-------------------------------------------------------------------------
  /**
   *  This method removes all bread crumbs (links).
   *
   *  @param pPageContext The current page context
   *  @param pBean The root bread crumb bean
   *
   **/
  public void removeAllLinks(
    OAPageContext      pPageContext,
    OABreadCrumbsBean  pBean
    )
  {
    // Removing from the last index down means each session removal has nothing after it to shift.
    for (int i = pBean.getLinkCount()-1; i >= 0; i--)
    {
      removeLink(pPageContext, pBean, i);
    }
  }

  //-------------------------------------------------------------------------
  /**
   *  Replaces a link by replacing the label and URL of the link
   *  in the session cache.
   *
   *  @param pPageContext  The current page context
   *  @param pBean The root bread crumb bean
   *  @param pPosition Index of bread crumb to replace
   *  @param pText     The new link text
   *  @param pDestination  The new link destination - relative or absolute
   *
   **/

  public void replaceLink(
    OAPageContext      pPageContext,
    OABreadCrumbsBean  pBean,
    int                pPosition,
    String             pText,
    String             pDestination
    )
  {
    // Do nothing if there is no text for the link.
    if (pText == null || pText.length() == 0)
    {
      return;
    }
    
    if (pPosition < 0)
    {
      return;
    }

    // Replace the text first, taking into account possibility of removing
    // bread crumbs until the number of bread crumbs in one is reached.
    replaceLinkText(pPageContext, pBean, pPosition, pText);

    // Adjust the link number, if necessary in case bread crumbs were removed.
    int lLastLinkNum = (pBean.getLinkCount() - 1);
    // A rename can remove crumbs, so the position is clamped to the last remaining link before the
    // destination is set. Example: position 3, after a rename that leaves two links, puts the
    // destination on index 1.
    if ((lLastLinkNum >= 0) && (lLastLinkNum < pPosition))
    {
      pPosition = lLastLinkNum;
    }
    replaceLinkDestination(pPageContext, pBean, pPosition, pDestination);
  }

  //-------------------------------------------------------------------------
  /**
   *  Replaces a link by replacing the label and URL of the link
   *  in the session cache.
   *
   *  @param pPageContext  The current page context
   *  @param pPosition Index of bread crumb to replace
   *  @param pText     The new link text
   *  @param pDestination  The new link destination - relative or absolute
   *
   **/
  public static void replaceLink(
    OAPageContext  pPageContext,
    int            pPosition,
    String         pText,
    String         pDestination
    )
  {
    if (pText == null || pText.length() == 0)
    {
      return;
    }
    
    if (pPosition < 0)
    {
      return;
    }

    // Replace the link's URL first.
    replaceLinkDestination(pPageContext, pPosition, pDestination);

    // Replace the link's label next.
    replaceLinkText(pPageContext, pPosition, pText);

    Vector lList = getBreadCrumbList(pPageContext);
    int lSize = 0;
    if (lList != null)
    {
      lSize = lList.size();
    }

    // Adjust the link number, if necessary in case bread crumbs were removed.
    int lLastLinkNum = (lSize - 1);
    if ((lLastLinkNum >= 0) && (lLastLinkNum < pPosition))
    {
      pPosition = lLastLinkNum;
    }
    replaceLinkDestination(pPageContext, pPosition, pDestination);
  }

  //-------------------------------------------------------------------------
  /**
   *  Replaces a link's text by updating the session cache.
   *
   *  @param pPageContext  The current page context
   *  @param pBean The root bread crumb bean
   *  @param pPosition Index of bread crumb to replace
   *  @param pText     The new link text
   *
   **/
  public void replaceLinkText(
    OAPageContext      pPageContext,
    OABreadCrumbsBean  pBean,
    int                pPosition,
    String             pText
    )
  {
    // Do nothing if there is no text for the link.
    if (pText == null || pText.length() == 0)
    {
      return;
    }
    
    if (pPosition < 0)
    {
      return;
    }

    LinkBean lCurrentLink = pBean.getLink(pPosition);

    // If this is the first and only bread crumb, then just set the text
    // to the current one.
    int lNumLinks = pBean.getLinkCount();
    // A single link is just renamed, in the bean and the session.
    if ((lNumLinks == 1))
    {
      if ((lCurrentLink != null) && (! pText.equals(lCurrentLink.getText())))
      {
        lCurrentLink.setText(pText);
        replaceLinkText(pPageContext, pPosition, pText);
      }
    }
    else
    {
      // It's possible that the new text renames a bread crumb to match
      // an existing bread crumb (possibly to revert to the root node)
      // while the clicked link is NOT one of those crumbs (i.e., the
      // destination is NOT a duplicate one). In this case,
      // if that crumb is marked as a forward from a detail region (with
      // addBreadCrumb=RP), we need to make sure the destination is
      // kept current before removing the duplicate crumbs.

      String lLinkDest = lCurrentLink.getDestination();
      LinkBean lNewLink = new OALinkBean();
      lNewLink.setText(pText);
      lNewLink.setDestination(lLinkDest);
      // Looks for another crumb that would equal this one after the rename, using this crumb's
      // destination.
      int lBreadCrumbIndex = findBreadCrumb(pPageContext, pBean, lNewLink, -1);
      if ((lBreadCrumbIndex < 0) || (pPosition == lBreadCrumbIndex))
      {
        // the rename applies to a unique mask or the current one

        if ((lCurrentLink != null) && (! pText.equals(lCurrentLink.getText())))
        {
          lCurrentLink.setText(pText);
          replaceLinkText(pPageContext, pPosition, pText);
        }
      }
      else
      {
        // If this crumb is marked as a forward from a detail region 
        // (with addBreadCrumb=RP), make sure the destination is kept current.

        boolean lForwardedDetailFlag = false;

        // Only a crumb that comes after its duplicate hands its URL over, and only when that URL
        // carries addBreadCrumb=RP as a parameter of its own.
        if ((pPosition > lBreadCrumbIndex) && (lLinkDest != null))
        {
          if ((lLinkDest.indexOf("&addBreadCrumb=RP") >= 0) || 
              (lLinkDest.indexOf("?addBreadCrumb=RP") >= 0))
          {
            lForwardedDetailFlag = true;
          }
        }

        if (lForwardedDetailFlag)
        {
          // Update the destination path.
          LinkBean lCrumbLink = pBean.getLink(lBreadCrumbIndex);
          if ((lCrumbLink != null) && (lLinkDest != null))
          {
            String lCurrentDest = lCrumbLink.getDestination();
            if ((! lLinkDest.equals(lCurrentDest)))
            {
              lCrumbLink.setDestination(lLinkDest);
              replaceLinkDestination(pPageContext, lBreadCrumbIndex, lLinkDest);
            }
          }
        }

        // rename is mapping to a duplicate mask
        // need to remove crumbs after the one being renamed down
        // to the smaller of either the current bread crumb position
        // or the duplicate bread crumb position
        int lRemovalStart = ((pPosition < lBreadCrumbIndex) ? pPosition : lBreadCrumbIndex);
        // Truncates after the earlier of the two positions. Example: with A, B, C, D, renaming D
        // to "B" leaves A, B. Renaming B to "D" removes D and C and then renames B, leaving A, D.
        for (int i = lNumLinks-1; i >= lRemovalStart+1; i--)
        {
          removeLink(pPageContext, pBean, i);
        }

        // check for home crumb and set container rendering if the
        // path is blank
        if (lRemovalStart == 0)
        {
          // With only the root left, the bean is hidden.
          pBean.setRendered(false);
        }

        // As long as the bread crumb being renamed is earlier in the
        // list than was the duplicate index, we need to rename the bread crumb.
        if (pPosition < lBreadCrumbIndex)
        {
          LinkBean lRenamedLink = pBean.getLink(pPosition);
          if (lRenamedLink != null)
          {
            lRenamedLink.setText(pText);
            replaceLinkText(pPageContext, pPosition, pText);
          }
        }
      }
    }
  }

  //-------------------------------------------------------------------------
  /**
   *  Replaces a link text by updating the session cache.
   *  If there is no existing bread crumb for the specified position,
   *  then a new one is created.
   *
   *  @param pPageContext  The current page context
   *  @param pPosition Index of bread crumb to replace
   *  @param pText     The new link text
   *
   **/
  public static void replaceLinkText(
    OAPageContext  pPageContext,
    int            pPosition,
    String         pText
    )
  {
    // Do nothing if there is no text for the link.
    if (pText == null || pText.length() == 0)
    {
      return;
    }
    
    if (pPosition < 0)
    {
      return;
    }

    Vector lList = getBreadCrumbList(pPageContext);
    int lSize = 0;
    if (lList != null)
    {
      lSize = lList.size();
    }

    // If there is at most one bread crumb, then just set the text
    // to the current one.
    if ((lSize <= 1))
    {
      // With at most one crumb the label is simply written, which creates the entry when none
      // exists at that position.
      putBreadCrumbLabel(pPageContext, pPosition, pText);
    }
    else
    {
      // It's possible that the new text renames a bread crumb to match
      // an existing bread crumb (possibly to revert to the root node)
      // while the clicked link is NOT one of those crumbs (i.e., the
      // destination is NOT a duplicate one). In this case,
      // if that crumb is marked as a forward from a detail region (with
      // addBreadCrumb=RP), we need to make sure the destination is
      // kept current before removing the duplicate crumbs.

      String lLinkDest = getBreadCrumbUrl(pPageContext, pPosition);
      LinkBean lNewLink = new OALinkBean();
      lNewLink.setText(pText);
      lNewLink.setDestination(lLinkDest);
      int lBreadCrumbIndex = findBreadCrumb(pPageContext, lList, lNewLink, -1);
      if ((lBreadCrumbIndex < 0) || (pPosition == lBreadCrumbIndex))
      {
        // the rename applies to a unique mask or the current one

        putBreadCrumbLabel(pPageContext, pPosition, pText);
      }
      else
      {
        // If this crumb is marked as a forward from a detail region 
        // (with addBreadCrumb=RP), make sure the destination is kept current.

        boolean lForwardedDetailFlag = false;

        if ((pPosition > lBreadCrumbIndex) && (lLinkDest != null))
        {
          if ((lLinkDest.indexOf("&addBreadCrumb=RP") >= 0) || 
              (lLinkDest.indexOf("?addBreadCrumb=RP") >= 0))
          {
            lForwardedDetailFlag = true;
          }
        }

        if (lForwardedDetailFlag)
        {
          // Update the destination path.
          putBreadCrumbUrl(pPageContext, lBreadCrumbIndex, lLinkDest);
        }

        // rename is mapping to a duplicate mask
        // need to remove crumbs after the one being renamed down
        // to the smaller of either the current bread crumb position
        // or the duplicate bread crumb position
        int lRemovalStart = ((pPosition < lBreadCrumbIndex) ? pPosition : lBreadCrumbIndex);
        // lList is a snapshot and does not shrink, so all session entries after lRemovalStart are
        // removed.
        for (int i = (lRemovalStart + 1); i < lList.size(); i++)
        {
          removeBreadCrumb(pPageContext, i);
        }

        if (pPosition < lBreadCrumbIndex)
        {
          putBreadCrumbLabel(pPageContext, pPosition, pText);
        }
      }
    }
  }

  //-------------------------------------------------------------------------
  /**
   *  Replaces a link destination in the breads crumb list.
   *
   *  @param pPageContext  The current page context
   *  @param pBean The root bread crumb bean
   *  @param pPosition Index of bread crumb to replace
   *  @param pDestination  The new link destination - relative or absolute
   *
   **/

  public void replaceLinkDestination(
    OAPageContext      pPageContext,
    OABreadCrumbsBean  pBean,
    int                pPosition,
    String             pDestination
    )
  {
    // A position with no link changes nothing. The bean gets the converted URL; the session write
    // converts again, which leaves it unchanged.
    LinkBean lCurrentLink = pBean.getLink(pPosition);

    // update the link and the session cache
    if (lCurrentLink != null)
    {
      String lDestination = convertUrl(pPageContext, pDestination);
      lCurrentLink.setDestination(lDestination);
      replaceLinkDestination(pPageContext, pPosition, pDestination);
    }
  }

  //-------------------------------------------------------------------------
  /**
   *  Replaces a link destination in the breads crumb list.
   *
   *  @param pPageContext The current page context
   *  @param pPosition Index of bread crumb to replace
   *  @param pDestination  The new link destination - relative or absolute
   *
   **/

  public static void replaceLinkDestination(
    OAPageContext  pPageContext,
    int            pPosition,
    String         pDestination
    )
  {
    putBreadCrumbUrl(pPageContext, pPosition, pDestination);
  }

  // determines the first segment of a menu string to use for menu contexts
  public static String getRootComponentOfMenuLinkText(OABreadCrumbsBean pBean)
  {
    // base the determination on the first link in the list
    String lCurrentLabel = pBean.getFirstLinkText();
    // Returns the text before the first separator of the first link. Example: "A: B: C" gives "A".
    // A label with no separator comes back whole, and no first link text gives null.
    if (lCurrentLabel == null)
    {
      return null;
    }

    // find the menu separator, if present, and remove it and
    // everything to its right
    int i = lCurrentLabel.indexOf(MENU_SEPARATOR);
    if (i >= 0)
    {
      return lCurrentLabel.substring(0, i);
    }
    else
    {
      // Nothing else to strip, so return what was there
      return lCurrentLabel;
    }
  }


  // determines the last segment of a menu string to use for menu contexts
  public static String getLeafComponentOfMenuLinkText(OABreadCrumbsBean pBean)
  {
    // base the determination on the first link in the list
    String lCurrentLabel = pBean.getFirstLinkText();
    // Returns the text after the last separator of the first link. Example: "A: B: C" gives "C".
    if (lCurrentLabel == null)
    {
      return null;
    }

    // find the last menu separator, if present, and remove it and
    // everything to its left
    int i = lCurrentLabel.lastIndexOf(MENU_SEPARATOR);
    if (i >= 0)
    {
      return lCurrentLabel.substring(i + MENU_SEPARATOR.length());
    }
    else
    {
      // Nothing else to strip, so return what was there
      return lCurrentLabel;
    }
  }


  /**
  * Update the breadcrumb cache with the page title of the OAPageLayoutBean.
  *
  * The method basically decides whether to create a new bread crumb, retain the current bread crumb,
  * or remove all the bread crumbs & recreate.
  */
  private static final void updateBreadCrumbCache(OAPageContext pPageContext, OAPageLayoutBean pPageLayout)
  {
    Vector lCrumbList = getBreadCrumbList(pPageContext);

    // Check for main menu context or preference menu context (OAPF)
    // or personalization context (PERZ)
    String lPrefContext  = OAPageContextImpl.getUrlParameter(pPageContext,
                                                 _OA_PREF_MENU_CONTEXT);
    String lPerzContext  = OAPageContextImpl.getUrlParameter(pPageContext,
                                                 _OA_PERZ_MENU_CONTEXT);

    // For a side tab navigation, just replace the last bread crumb label with the new
    // menu selection.
    if (OAPageLayoutHelper.isSideNavClicked(pPageContext)
         && lPrefContext == null)
    {
      // Side navigation renames and re-points the last crumb in place instead of growing the
      // trail. The preference context is excluded here so it falls through to the "S" handling.
      if (lCrumbList != null)
      {
        replaceLinkText(pPageContext, lCrumbList.size()-1,
                        getPageTitle(pPageContext, pPageLayout));
                        
        // If it was a side tab navigation, use currentUrl to
        // replace the previous value.
        String lUrl = convertUrl(pPageContext, pPageContext.getCurrentUrl());
        // The URL is converted here and again by putBreadCrumbUrl; the second conversion leaves it
        // unchanged because the flag is already present.
        replaceLinkDestination(pPageContext, lCrumbList.size()-1, lUrl);
      }

      return;
    }

    // If a global tab was clicked, just clear the cache, and this will create
    // the root node bread crumb.
    //If it's a personalization page (navigator is clicked), we don't clear the cache.
    // If it's preference, we don't clear either.
    if (OAPageLayoutHelper.menuClicked(pPageContext)
         && (lPrefContext == null)
         && (lPerzContext == null))
    {
      // A global tab click clears the trail so the next crumb becomes the root. Preference and
      // personalization contexts keep the trail.
      if (lCrumbList != null)
        removeAllBreadCrumbs(pPageContext, lCrumbList);

      return;
    }

    // create, add, remove, or do nothing depending on addBreadCrumb param
    String lAddBreadCrumb = pPageContext.getParameter("addBreadCrumb");

    // A request without addBreadCrumb is treated as "N", which clears the trail.
    if (lAddBreadCrumb == null)
      lAddBreadCrumb = "N";

    // The preference context overrides any addBreadCrumb value; "S" matches no branch below, so
    // the cache is left as it is.
    if (lPrefContext != null)  // Default is Session
      lAddBreadCrumb = "S";

    if (Diagnostic.isOn()) {
      Diagnostic.println("addBreadCrumb: " + lAddBreadCrumb);
    }

    // Modes: N clears the trail. Y adds a crumb or truncates back to an existing one. RS clears
    // and then rebuilds from the root. RP adds like Y, but an existing matching crumb also takes
    // the current URL. Any other value changes nothing.
    if (lAddBreadCrumb.equals("N"))
    {
      // reset session bread crumbs
      if (lCrumbList != null)
        removeAllBreadCrumbs(pPageContext, lCrumbList);
    }
    else if (lAddBreadCrumb.equals("Y"))
    {
      // add bread crumb
      createAndAddBreadCrumb(pPageContext, pPageLayout, lCrumbList, false);
    }
    else if (lAddBreadCrumb.equals("RS"))
    {
      // reset session bread crumbs
      if (lCrumbList != null)
        removeAllBreadCrumbs(pPageContext, lCrumbList);

      // add bread crumb
      createAndAddBreadCrumb(pPageContext, pPageLayout, lCrumbList, false);
    }
    else if (lAddBreadCrumb.equals("RP"))
    {
      // replace the last link's path (e.g., expand/collapse)
      createAndAddBreadCrumb(pPageContext, pPageLayout, lCrumbList, true);
    }

    // disregard bread crumb if 'S' indicated since it's only
    // used to set the menu context
  }


  // return a list of links for the session bread crumbs
  private static final Vector getBreadCrumbList(OAPageContext pPageContext)
  {
    Vector  lCrumbList = null;
    LinkBean lLinkBean = null;

    // dump the session bread crumbs to new link beans
    String lLabel = getBreadCrumbLabel(pPageContext, 0);
    // The list is read from index 0 upward and stops at the first missing label, so a gap hides
    // every later crumb. Returns null, never an empty Vector, when there is no crumb at index 0.
    // The result is a fresh snapshot; editing its beans does not write back to the session.
    if (lLabel == null)
      return null;

    lCrumbList = new Vector(5, 2);
    String lUrl   = null;
    int i = 0;

    while (lLabel != null)
    {
      // Get the URL
      lUrl = getBreadCrumbUrl(pPageContext, i);

        // Create a LinkBean
        lLinkBean = new OALinkBean();
        lLinkBean.setText(lLabel);
        lLinkBean.setDestination(lUrl);

        // Add the LinkBean to the list
        lCrumbList.addElement(lLinkBean);

      i++;
      lLabel = getBreadCrumbLabel(pPageContext, i);
    }

    return lCrumbList;
  }


  /**
   * Session key for the label at a position, e.g. index 3 gives "breadcrumb3_label". Label and URL
   * keys share the index, so every write or removal must touch both to keep a crumb whole.
   */
  private static String getBreadCrumbLabelSessionKey(int pIndex)
  {
    StringBuffer lBreadCrumbLabelSessionKey = new StringBuffer(18);
    lBreadCrumbLabelSessionKey.append("breadcrumb");
    lBreadCrumbLabelSessionKey.append(pIndex);
    lBreadCrumbLabelSessionKey.append("_label");
    return lBreadCrumbLabelSessionKey.toString();
  }


  private static String getBreadCrumbUrlSessionKey(int pIndex)
  {
    StringBuffer lBreadCrumbUrlSessionKey = new StringBuffer(16);
    lBreadCrumbUrlSessionKey.append("breadcrumb");
    lBreadCrumbUrlSessionKey.append(pIndex);
    lBreadCrumbUrlSessionKey.append("_url");
    return lBreadCrumbUrlSessionKey.toString();
  }


  private static final String getBreadCrumbLabel(OAPageContext pPageContext, int pIndex)
  {
    return (String)pPageContext.getSessionValue(getBreadCrumbLabelSessionKey(pIndex));
  }


  private static final String getBreadCrumbUrl(OAPageContext pPageContext, int pIndex)
  {
    return (String)pPageContext.getSessionValue(getBreadCrumbUrlSessionKey(pIndex));
  }


  // return the menu selection for the bread crumbs for the page
  private static final String getBreadCrumbMenuLabel(OAPageContext pPageContext)
  {
    return (String)pPageContext.getSessionValue("breadcrumbmenu_label");
  }


  // return the menu path for the bread crumbs for the page
  private static final String getBreadCrumbMenuUrl(OAPageContext pPageContext)
  {
    return (String)pPageContext.getSessionValue("breadcrumbmenu_url");
  }


  private static final String getBreadCrumbMenuLabelOld(OAPageContext pPageContext)
  {
    return (String)pPageContext.getSessionValue("breadcrumbmenuold_label");
  }


  private static final String getBreadCrumbMenuUrlOld(OAPageContext pPageContext)
  {
    return (String)pPageContext.getSessionValue("breadcrumbmenuold_url");
  }


   /**
    *   Add a name-value pair to the session cache for bread crumb label
    *   and another name-value pair for the corresponding bread crumb URL.
    */
  private static final void putBreadCrumb(OAPageContext pPageContext, int pIndex, String pLabel, String pUrl)
  {
    putBreadCrumbLabel(pPageContext, pIndex, pLabel);
    putBreadCrumbUrl(pPageContext, pIndex, pUrl);
  }

    // utility method
  private static void putBreadCrumbMenu(OAPageContext pPageContext, String pLabel, String pUrl)
  {
    pPageContext.putSessionValue("breadcrumbmenu_label", pLabel);
    pPageContext.putSessionValue("breadcrumbmenu_url", convertUrl(pPageContext, pUrl));
  }


  private static final void putBreadCrumbMenuOld(OAPageContext pPageContext, String pLabel, String pUrl)
  {
    pPageContext.putSessionValue("breadcrumbmenuold_label", pLabel);
    pPageContext.putSessionValue("breadcrumbmenuold_url", convertUrl(pPageContext, pUrl));
  }


  // utility method
  private static final void putBreadCrumbLabel(OAPageContext pPageContext, int pIndex, String pLabel)
  {
    pPageContext.putSessionValue(getBreadCrumbLabelSessionKey(pIndex), pLabel);
  }


  // convenience method
  private static final void putBreadCrumbUrl(OAPageContext pPageContext, int pIndex, String pUrl)
  {
    pPageContext.putSessionValue(getBreadCrumbUrlSessionKey(pIndex), convertUrl(pPageContext, pUrl));
  }


  private static final void removeBreadCrumb(OAPageContext pPageContext, int pIndex)
  {
    pPageContext.removeSessionValue(getBreadCrumbLabelSessionKey(pIndex));
    pPageContext.removeSessionValue(getBreadCrumbUrlSessionKey(pIndex));
  }


  private static final void removeBreadCrumbMenu(OAPageContext pPageContext)
  {
    pPageContext.removeSessionValue("breadcrumbmenu_label");
    pPageContext.removeSessionValue("breadcrumbmenu_url");
  }


  private static final void removeBreadCrumbMenuOld(OAPageContext pPageContext)
  {
    pPageContext.removeSessionValue("breadcrumbmenuold_label");
    pPageContext.removeSessionValue("breadcrumbmenuold_url");
  }


  /**
   * The Vector is emptied in place because the RS branch passes the same list on to
   * createAndAddBreadCrumb. That call then sees a size of 0 and rebuilds from the root. Session
   * entries are removed using the snapshot's indexes before the Vector is cleared.
   */
  private static final void removeAllBreadCrumbs(
    OAPageContext  pPageContext,
    Vector         pBreadCrumbList
    )
  {
    if (pBreadCrumbList == null)
      return;

    // explicitly delete them first so the session is in synch
    for (int i = 0; i < pBreadCrumbList.size(); i++)
    {
      removeBreadCrumb(pPageContext, i);
    }

    // and now remove all of them from the list
    pBreadCrumbList.removeAllElements();
  }


  // Create a LinkBean with the current path information, and then
  // update the cache using that information.
  private static final void createAndAddBreadCrumb(
    OAPageContext    pPageContext,
    OAPageLayoutBean pTopBean,
    Vector           pBreadCrumbList,
    boolean          pAppendUrlForMasks
    )
  {
    // No page title means no crumb and no change to the cache.
    LinkBean lLinkBean = createBreadCrumb(pPageContext, pTopBean);
    if (lLinkBean == null)
    {
      return;
    }

    // add it to the crumb list
    addBreadCrumb(pPageContext, pBreadCrumbList, lLinkBean, pAppendUrlForMasks);
  }


  // Create a LinkBean from the top bean and the current request.
  // The link's label is the page title and its destination is the
  // current URL with the bcrumb parameter appended.
  private static final LinkBean createBreadCrumb(
    OAPageContext    pPageContext,
    OAPageLayoutBean pTopBean
    )
  {
    LinkBean lLinkBean = null;

    String lLabel = getPageTitle(pPageContext, pTopBean);
    // No crumb is made without a page title. An empty title still yields a link, which
    // addBreadCrumb then ignores.
    if (lLabel == null)
    {
      if (Diagnostic.isOn()) {
        Diagnostic.println("In createBreadCrumb.");
        Diagnostic.println("breadcrumb label: " + lLabel);
      }
      return null;
    }

    // create the link bean
    lLinkBean = new OALinkBean();
    lLinkBean.setText(lLabel);
    lLinkBean.setDestination(convertUrl(pPageContext, pPageContext.getCurrentUrl()));

    if (Diagnostic.isOn()) {
      Diagnostic.println("In createBreadCrumb.");
      Diagnostic.println("transaction id: " + pPageContext.getTransactionId());
      Diagnostic.println("breadcrumb label: " + lLabel);
      Diagnostic.println("breadcrumb page title: " + lLabel);
      Diagnostic.println("breadcrumb URL: " + lLinkBean.getDestination());
    }

    return lLinkBean;
  }


  // add a LinkBean to the list and update the session cache
  private static final void addBreadCrumb(
    OAPageContext  pPageContext,
    Vector         pBreadCrumbList,
    LinkBean       pLinkBean,
    boolean        pAppendUrlForMasks
    )
  {
    if ( ((pLinkBean.getText() == null) || (pLinkBean.getText().length() == 0)))
    {
      return;
    }

    // A null list counts as empty. The lCount == 0 branch always returns, so the list is non-null
    // after it.
    int lCount = (pBreadCrumbList == null) ? 0 : pBreadCrumbList.size() ;

    int lBreadCrumbIndex = 0;

    // The bread crumb session cache is initialized and maintained dynamically
    // as pages and regions are processed. This means that the cache may have
    // more bread crumbs than are rendered by the breadCrumbsWebBean, or it may
    // contain fewer. For example, if in a detail region the user goes into
    // another detail region, then the original detail region is not processed
    // (since it is masked), but its bread crumb needs to be added to the session
    // cache so it can get back in its correct position. On the other hand, if
    // enough sessions are used and have been rendered on the same page request,
    // the originating root region may not be able to be rendered and therefore
    // its bread crumb is not shown in the breadCrumbsWebBean, but it is needed
    // in the session cache so the next forward can use the correct label.

    if (lCount == 0)
    {
      // We add a root link label and URL using the context's menu
      // selection or page title, if available.
      String lRootLinkText = getBreadCrumbMenuLabel(pPageContext); // context menu selection
      String lRootLinkUrl  = getBreadCrumbMenuUrl(pPageContext);   // context menu selection (no bcrumb param)

      lBreadCrumbIndex = 0;

      // create root LinkBean
      LinkBean lRootLinkBean = new OALinkBean();
      lRootLinkBean.setText(lRootLinkText);
      lRootLinkBean.setDestination(lRootLinkUrl);

      // The pending menu selection becomes crumb 0 and is consumed, so it is used at most once.
      // The new crumb then goes to index 1, unless it equals the root, in which case only the root
      // is stored. With no menu label the new crumb becomes crumb 0. A non-null but empty menu
      // label stores nothing.
      if ((lRootLinkText != null) && (lRootLinkText.length() > 0))
      {
        // Setup the session cache
        putBreadCrumb(pPageContext, lBreadCrumbIndex, lRootLinkText, lRootLinkUrl);

        // remove the root menu links (we've already used them)
        removeBreadCrumbMenu(pPageContext);

        // need the next link number
        lBreadCrumbIndex = 1;
      }

      // Add final link if it's got a label and we didn't
      // just name it Root Node
      if ((lRootLinkText == null) ||
          ((lRootLinkText != null) && (lRootLinkText.length() > 0) &&
           (!equalBreadCrumbs(pPageContext, lRootLinkBean, pLinkBean))))
      {
        // Setup the session cache
        putBreadCrumb(pPageContext,
                      lBreadCrumbIndex,
                      pLinkBean.getText(),
                      pLinkBean.getDestination());
      }

      return;
    }
    else if (lCount == 1)
    {
      // Leave the root crumb alone for personalization admin/cancel requests.
      String lPersonalizationParam = pPageContext.getParameter("PersonalizationParam");

      // Personalization admin and cancel requests keep the current root crumb and leave the
      // pending menu selection in place.
      if (lPersonalizationParam != null &&
           (lPersonalizationParam.equals("PersonalizationParamAdmin") ||
            lPersonalizationParam.equals("PersonalizationParamCancel"))
         )
      {
        ;  /** do nothing **/
      }
      else
      {
        String lPrevLinkText = getBreadCrumbMenuLabel(pPageContext);
        String lPrevLinkUrl  = getBreadCrumbMenuUrl(pPageContext);

        // We add a new root link label and URL only if we have a valid value
        String lFirstLinkText = getBreadCrumbLabel(pPageContext, 0);

        // With a single crumb, a different menu label replaces the root's label and URL, and an
        // equal label only refreshes its URL. Either way the selection is consumed afterwards.
        if ((lPrevLinkText != null) && (lPrevLinkText.length() > 0) &&
            (!lPrevLinkText.equals(lFirstLinkText)))
        {
          // Setup the session cache
          putBreadCrumb(pPageContext, 0, lPrevLinkText, lPrevLinkUrl);
        }
        // we need to adjust things if the root node's path has changed
        else if ((lPrevLinkText != null) && (lPrevLinkText.length() > 0) &&
                 (lPrevLinkText.equals(lFirstLinkText)))
        {
          // we don't need to change the text, but we DO need to change
          // the destination path
          putBreadCrumbUrl(pPageContext, 0, lPrevLinkUrl);
        }

        // Remove the root menu (we've already used it)
        removeBreadCrumbMenu(pPageContext);
      }
    }

    // See if this crumb already exists. If it does, returned index >= 0.
    lBreadCrumbIndex = findBreadCrumb(pPageContext, pBreadCrumbList, pLinkBean, -1);

    // It exists, so update its URL if necessary, then remove subsequent crumbs
    if (lBreadCrumbIndex >= 0)
    {
      // Only in RP mode does an existing crumb take the current URL.
      if (pAppendUrlForMasks)
      {
        putBreadCrumbUrl(pPageContext, lBreadCrumbIndex, pLinkBean.getDestination());
      }

      // Remove all bread crumbs after this one
      for (int i = (lBreadCrumbIndex + 1); i < pBreadCrumbList.size(); i++)
      {
        // Indexes come from the snapshot, which does not shrink as session entries are removed, so
        // every crumb after the match is cleared.
        removeBreadCrumb(pPageContext, i);
      }
    }
    else
    {
      // The crumb doesn't already exist, so set the crumb at the end of the masks
      putBreadCrumb(pPageContext, pBreadCrumbList.size(), pLinkBean.getText(), pLinkBean.getDestination());
    }
  }


  // PRIVATE UTILITY METHODS

  // return -1 if not found, otherwise the index of the match
  private static final int findBreadCrumb(
    OAPageContext  pPageContext,
    Vector         pBreadCrumbList,
    LinkBean       pTargetLink,
    int            pStartPos
    )
  {
    if (pBreadCrumbList == null)
    {
      return -1;
    }

    int lBreadCrumbIndex = -1;

    int lCount = pBreadCrumbList.size();

    // A start of -1, or any start at or past the end, scans the whole list; otherwise the scan
    // covers 0 through pStartPos inclusive. Example: with 5 crumbs and a start of 2, indexes 0, 1
    // and 2 are checked. The lowest matching index is returned.
    if ((pStartPos >= lCount) || (pStartPos == -1))
    {
      pStartPos = lCount;
    }
    else
    {
      pStartPos = pStartPos + 1;
    }

    for (int i = 0; i < pStartPos; i ++)
    {
      LinkBean lCurrentLink = (LinkBean) pBreadCrumbList.elementAt(i);
      if ((lCurrentLink != null) && (equalBreadCrumbs(pPageContext, lCurrentLink, pTargetLink)))
      {
        lBreadCrumbIndex = i;
        break;
      }
    }

    return lBreadCrumbIndex;
  }

  // return -1 if not found, otherwise the index of the match
  private static final int findBreadCrumb(
    OAPageContext       pPageContext,
    OABreadCrumbsBean   pBreadCrumbsBean,
    LinkBean            pTargetLink,
    int                 pStartPos
    )
  {
    if (pBreadCrumbsBean == null)
    {
      return -1;
    }

    int lBreadCrumbIndex = -1;

    int lCount = pBreadCrumbsBean.getLinkCount();

    if ((pStartPos >= lCount) || (pStartPos == -1))
    {
      pStartPos = lCount;
    }
    else
    {
      pStartPos = pStartPos + 1;
    }

    for (int i = 0; i < pStartPos; i ++)
    {
      LinkBean lCurrentLink = pBreadCrumbsBean.getLink(i);
      if ((lCurrentLink != null) && (equalBreadCrumbs(pPageContext, lCurrentLink, pTargetLink)))
      {
        lBreadCrumbIndex = i;
        break;
      }
    }

    return lBreadCrumbIndex;
  }


  // check for bread crumb equality using the destination's ID & the label
  private static final boolean equalBreadCrumbs(
    OAPageContext  pPageContext,
    LinkBean       pLeftLink,
    LinkBean       pRightLink
    )
  {
    String lLeftRegionId = null;
    String lRightRegionId = null;

    // Compare the region IDs, if possible
    lLeftRegionId = getRegionApplicationId(pPageContext, pLeftLink.getDestination());
    lRightRegionId = getRegionApplicationId(pPageContext, pRightLink.getDestination());
    // When either destination yields an application id, both must yield the same one. Only when
    // neither does are the labels compared on their own.
    if (((lLeftRegionId != null) || (lRightRegionId != null)) &&
        (! ((lLeftRegionId != null) && lLeftRegionId.equals(lRightRegionId))))
    {
      return false;
    }

    // Compare the labels
    String lLeftLabel = pLeftLink.getText();
    String lRightLabel = pRightLink.getText();

    // Two null labels count as equal.
    return ((lLeftLabel == null && lRightLabel == null) ||
            ((lLeftLabel != null) && lLeftLabel.equals(lRightLabel)));
  }

  private static final String getRegionApplicationId(OAPageContext pPageContext, String pUrl)
  {
    // An explicit akRegionApplicationId wins. Otherwise the id is looked up from the page
    // parameter, then the region parameter. Null when the URL has none of these.
    String lId = OAUrl.getParameterFromURL(pUrl, "akRegionApplicationId");
    if (lId == null)
    {
      String lRegionCode = OAUrl.getParameterFromURL(pUrl, "page");
      if (lRegionCode == null)
      {
        lRegionCode = OAUrl.getParameterFromURL(pUrl, "region");
      }
      if (lRegionCode != null)
      {
        JRAD2AKMapper jrad2akMapper = JRAD2AKMapper.getInstance();
        lId = jrad2akMapper.getAppId(pPageContext, lRegionCode).toString();
      }
    }
    return lId;
  }


  /**
   * Appends the bcrumb=Y flag to a URL, choosing '?' or '&' by whether a query string already
   * exists. Example: "OA.jsp?page=X" becomes "OA.jsp?page=X&bcrumb=Y", and "OA.jsp" becomes
   * "OA.jsp?bcrumb=Y". A null URL stays null. A URL that already carries the flag comes back
   * unchanged, so converting twice is harmless; putBreadCrumbUrl relies on that because callers
   * often pass URLs that were already converted.
   */
  private static final String convertUrl(OAPageContext pPageContext, String pUrl)
  {
    if (pUrl == null)
      return null;

    // append bcrumb=Y unless framework parameters may not be appended
    // or the URL already carries it
    if (!OAUrl.isAppendFwkParametersAllowed(pPageContext, pUrl))
      return pUrl;

    if ((pUrl.indexOf("&bcrumb=Y") != -1) || (pUrl.indexOf("?bcrumb=Y") != -1))
      return pUrl;

    // Holds a char in an int; the cast on append turns it back into '?' or '&'.
    int     lParamCharPosition = '?';
    if (pUrl.indexOf('?') != -1)
      lParamCharPosition = '&';

    // The extra 9 is the length of "&bcrumb=Y"; it is only an initial capacity.
    StringBuffer    lConvertedUrl = new StringBuffer(pUrl.length()+9);

    lConvertedUrl.append(pUrl);
    lConvertedUrl.append((char)lParamCharPosition);
    lConvertedUrl.append("bcrumb=Y");

    return lConvertedUrl.toString();
  }

  //
  // Utilities for use by OAPageContextHelper:
  //

  // return whether the root region code is found in any of
  // the session crumb's URLs
  static boolean isRootRegionInBreadCrumbList(OAPageContext pPageContext, String pRootRegionCode)

  {
    int lBreadCrumbIndex = indexOfRootRegionInBreadCrumbList(pPageContext, pRootRegionCode);
    if (lBreadCrumbIndex == -1)
    {
      return false;
    }
    else
    {
      return true;
    }
  }

  // return the bread crumb index if the root region code is found in any of
  // the session crumb's URLs
  static int indexOfRootRegionInBreadCrumbList(OAPageContext pPageContext, String pRootRegionCode)
  {
    Vector lCrumbList = getBreadCrumbList(pPageContext);
    if (lCrumbList == null)
    {
      return -1;
    }

    for (int i = 0; i < lCrumbList.size(); i++)
    {
      LinkBean lLink = (LinkBean)lCrumbList.elementAt(i);
      if (lLink != null)
      {
        String lDestination = lLink.getDestination();

        if (lDestination != null)
        {
          // The leading '?' or '&' stops a parameter whose name merely ends in the same text from
          // matching, and urlParamTerminated rejects a longer value. Four parameter names are
          // tried for each crumb, and the first crumb with any hit wins.
          String lParamToSearch = "?akRegionCode=" + pRootRegionCode;
          int lFoundIndex = lDestination.indexOf(lParamToSearch);

          // don't match mid-destination
          if ((lFoundIndex != -1) && urlParamTerminated(lDestination, lParamToSearch, lFoundIndex))
          {
            return i;
          }

          // don't match mid-destination
          lParamToSearch = "&akRegionCode=" + pRootRegionCode;
          lFoundIndex = lDestination.indexOf(lParamToSearch);
          if ((lFoundIndex != -1) && urlParamTerminated(lDestination, lParamToSearch, lFoundIndex))
          {
            return i;
          }

          // don't match mid-destination
          lParamToSearch = "?_rc=" + pRootRegionCode;
          lFoundIndex = lDestination.indexOf(lParamToSearch);
          if ((lFoundIndex != -1) && urlParamTerminated(lDestination, lParamToSearch, lFoundIndex))
          {
            return i;
          }

          // don't match mid-destination
          lParamToSearch = "&_rc=" + pRootRegionCode;
          lFoundIndex = lDestination.indexOf(lParamToSearch);
          if ((lFoundIndex != -1) && urlParamTerminated(lDestination, lParamToSearch, lFoundIndex))
          {
            return i;
          }

          // don't match mid-destination
          lParamToSearch = "?page=" + pRootRegionCode;
          lFoundIndex = lDestination.indexOf(lParamToSearch);
          if ((lFoundIndex != -1) && urlParamTerminated(lDestination, lParamToSearch, lFoundIndex))
          {
            return i;
          }

          // don't match mid-destination
          lParamToSearch = "&page=" + pRootRegionCode;
          lFoundIndex = lDestination.indexOf(lParamToSearch);
          if ((lFoundIndex != -1) && urlParamTerminated(lDestination, lParamToSearch, lFoundIndex))
          {
            return i;
          }

          // don't match mid-destination
          lParamToSearch = "?region=" + pRootRegionCode;
          lFoundIndex = lDestination.indexOf(lParamToSearch);
          if ((lFoundIndex != -1) && urlParamTerminated(lDestination, lParamToSearch, lFoundIndex))
          {
            return i;
          }

          // don't match mid-destination
          lParamToSearch = "&region=" + pRootRegionCode;
          lFoundIndex = lDestination.indexOf(lParamToSearch);
          if ((lFoundIndex != -1) && urlParamTerminated(lDestination, lParamToSearch, lFoundIndex))
          {
            return i;
          }
        }
      }
    }

    return -1;
  }

  // Ensure the whole parameter/value is matched in the destination
  // Legal: ...?akRegionCode=P1234 [...]
  // Legal: ...&akRegionCode=P1234 [...]
  // Illegal: ...&akRegionCode=P12345678&...
  private static boolean urlParamTerminated(String pUrl, String pParamSearchString, int pStartIndex)
  {
    // A hit counts only when the search text runs to the end of the URL or is followed by '&'.
    // Example: "?page=AB" found in "x?page=ABC" is followed by 'C', so it is rejected.
    if (((pStartIndex + pParamSearchString.length()) != pUrl.length()) &&
        (pUrl.charAt(pStartIndex + pParamSearchString.length()) != '&'))
    {
      return false;
    }
    else
    {
      return true;
    }
  }

  static void addBreadCrumbsWebBean(OAPageContext pPageContext, OAPageLayoutBean pPageLayoutBean)
  {
    // If we're going to use a train crumb, skip the default rendering
    if (pPageLayoutBean.getTrainLocator() != null)
    {
      // If our crumb has a trainForwarded flag (set by the trainframe
      // previously), we force ourselves to be rendered as a top-level
      // page, which means we clip our breadcrumbs back to the last one.

      Object lFlag = pPageContext.getTransactionValue("_oaRemLastBCrumb");
      // The flag is consumed so it trims the trail for this request only; the last session crumb
      // is then dropped.
      if (lFlag != null)
      {
        pPageContext.removeTransactionValue("_oaRemLastBCrumb");
        Vector lCrumbList = getBreadCrumbList(pPageContext);

        if ((lCrumbList != null) && (lCrumbList.size() > 0))
        {
          removeBreadCrumb(pPageContext, lCrumbList.size() -1);
        }
      }

      // With a train locator, the cache is not updated and no bread crumbs bean is built.
      return;
    }

    // Update the bread crumbs cache
    updateBreadCrumbCache(pPageContext, pPageLayoutBean);

    Vector lCrumbList = getBreadCrumbList(pPageContext);
    if (lCrumbList != null)
    {
      OABreadCrumbsBean  lBreadCrumbsBean = null;
      int                lSize = lCrumbList.size();

      if (lSize > 0)
      {
        // create a breadCrumbsWebBean and add all links
        lBreadCrumbsBean = addBreadCrumbLinks(pPageContext, pPageLayoutBean, lCrumbList);

        // set location, and hide it in cases of 1 bread crumb or if
        // the layout spec dictates it
        pPageLayoutBean.setLocation(lBreadCrumbsBean);

        // A single crumb, or a layout with bread crumbs disabled, keeps the bean hidden.
        if ((lSize == 1) || !pPageLayoutBean.isBreadCrumbEnabled())
          lBreadCrumbsBean.setRendered(false);
      }
    }

    // store the page title value so that if it changes and we want to
    // revert to addBreadCrumb=Y, we can simply rename the last bread crumb
    String lPageTitle = getPageTitle(pPageContext, pPageLayoutBean);

    // A missing title is stored as "", so adjustBreadCrumbsForPageTitle treats it as unset and
    // adds a crumb rather than renaming one.
    pPageContext.putParameter("origPageTitle",
                               (lPageTitle == null) ? "" : lPageTitle );
  }

  // create OABreadCrumbsBean from the list of session bread crumbs
  private static final OABreadCrumbsBean addBreadCrumbLinks(
    OAPageContext     pPageContext,
    OAPageLayoutBean  pTopBean,
    Vector            pBreadCrumbList
    )
  {
    OABreadCrumbsBean lBreadCrumbsBean = (OABreadCrumbsBean)pPageContext.getWebBeanFactory().
      createWebBean(pPageContext, "BREAD_CRUMBS_BEAN");
    int               lSize = pBreadCrumbList.size();

    for (int i=0; i<lSize; i++)
    {
      // The links from the snapshot go into the bean as they are, each marked as a bread crumb
      // link.
      LinkBean lLinkBean = (LinkBean)pBreadCrumbList.elementAt(i);

      // mark it as a bread crumb link
      lLinkBean.setAttributeValue(IS_BREAD_CRUMB_LINK_ATTR, Boolean.valueOf(true));

      lBreadCrumbsBean.addLink(lLinkBean);
    }

    return lBreadCrumbsBean;
  }

  // display the already-rendered bread crumbs properly,
  // depending on the current request mode
  static void displayBreadCrumbs(
    OAPageContext    pPageContext,
    OAPageLayoutBean pPageLayoutBean
    )
  {
    // If we're going to use a train crumb, skip the default rendering
    if (pPageLayoutBean.getTrainLocator() != null)
    {
      return;
    }

    Boolean lBeanPrepared =
      (Boolean)pPageLayoutBean.getAttributeValue(PREPARED_FOR_RENDERING);

    // For a layout already prepared for rendering, the menu selection is restored from the backup
    // saved at the end of the earlier pass, or cleared when no backup exists.
    if ((lBeanPrepared != null) && lBeanPrepared.booleanValue())
    {
      // ensure that the old backup menu values are set correctly so we can always undo them
      // if necessary
      String lOldRootLinkText = getBreadCrumbMenuLabelOld(pPageContext);
      String lOldRootLinkUrl  = getBreadCrumbMenuUrlOld(pPageContext);
      if ((lOldRootLinkText != null) && (lOldRootLinkUrl != null))
      {
        putBreadCrumbMenu(pPageContext, lOldRootLinkText, lOldRootLinkUrl);
      }
      else
      {
        removeBreadCrumbMenu(pPageContext);
      }
    }

    // Adjust the bread crumbs for each page as appropriate (i.e., page
    // title changed or addBreadCrumb=Y)
    adjustBreadCrumbsForPageTitle
      (pPageContext, pPageLayoutBean, (OABreadCrumbsBean)pPageLayoutBean.getBreadCrumbsLocator());

    OABreadCrumbsBean lCrumbsBean = (OABreadCrumbsBean)pPageLayoutBean.getBreadCrumbsLocator();
    if (lCrumbsBean != null)
    {
      // Shown only with at least two links and bread crumbs enabled on the layout.
      if ((lCrumbsBean.getLinkCount() >= 2) && pPageLayoutBean.isBreadCrumbEnabled())
      {
        lCrumbsBean.setRendered(true);
      }
      else
      {
        lCrumbsBean.setRendered(false);
      }
    }

    String lRootLinkText = getBreadCrumbMenuLabel(pPageContext); // context menu selection or page title
    String lRootLinkUrl  = getBreadCrumbMenuUrl(pPageContext);   // context menu selection (no bcrumb param)

    // update the context menu saved values if we have valid current ones
    if ((lRootLinkText != null) && (lRootLinkUrl != null))
    {
      // The current menu values are backed up before they are overwritten below, so the restore
      // step above can undo them. Both label and URL must be present to be backed up.
      putBreadCrumbMenuOld(pPageContext, lRootLinkText, lRootLinkUrl);
    }
    else
    {
      removeBreadCrumbMenuOld(pPageContext);
    }

    // Don't add menu labels during processing or dialog pages
    String lCurrentUrl = pPageContext.getCurrentUrl();
    // Dialog and processing pages leave the pending menu selection as it is.
    if (!OADialogManager.isDialogPage(lCurrentUrl) &&
        !OAProcessingManager.isProcessingPage(lCurrentUrl))
    {
      // Now add the menu selection title, if set
      String lMenuLabel = OAPageLayoutHelper.getMenuSelectionText(pPageContext,pPageLayoutBean);

      if ((lMenuLabel != null) && (lMenuLabel.length() > 0))
      {
        // The root URL is stored without addBreadCrumb, so following the root link arrives without
        // that parameter; putBreadCrumbMenu also adds the bcrumb flag.
        putBreadCrumbMenu(pPageContext, lMenuLabel, purgeMenuBreadCrumbUrl(pPageContext.getCurrentUrl()));
      }
      else
      {
        removeBreadCrumbMenu(pPageContext);
      }
    }
  }

  // adjust the bread crumbs to reflect page title changes made since the
  // bread crumbs were updated at the beginning of the request
  private static final void adjustBreadCrumbsForPageTitle(
    OAPageContext      pPageContext,
    OAPageLayoutBean   pPageBean,
    OABreadCrumbsBean  pCurrentCrumbBean
    )
  {
    // for a side navigation selection, rename the last bread crumb
    // to the current page title
    if (OAPageLayoutHelper.isSideNavClicked(pPageContext) &&
        (OAPageContextImpl.getUrlParameter(pPageContext,
                                     _OA_PREF_MENU_CONTEXT) == null))
    {
      // Side navigation renames the last link to the page title; a null or empty title changes
      // nothing.
      String    lTitle = getPageTitle(pPageContext, pPageBean);
      if (pCurrentCrumbBean != null && pCurrentCrumbBean.getLinkCount() > 0 &&
          lTitle != null && lTitle.length() > 0)
      {
          pCurrentCrumbBean.replaceLinkText(pPageContext,
                                            pCurrentCrumbBean.getLinkCount()-1,
                                            lTitle);
      }

      return;
    }

    // For a global tab link, we don't need to handle any page title changes,
    // since it reflects a menu navigation.
    if (OAPageLayoutHelper.menuClicked(pPageContext))
    {
      // Global tab navigation is a menu move, so page title changes are not tracked here.
      return;
    }

    String  lAddBreadCrumb = pPageContext.getParameter("addBreadCrumb");

    // if he asked for a contiguous sequence of bread crumbs, but we've assigned
    // a new label, rename, and add if necessary since our last bread crumb rename
    if ((lAddBreadCrumb != null) &&
        ((lAddBreadCrumb.equals("Y") || lAddBreadCrumb.equals("RS") || lAddBreadCrumb.equals("RP")) ))
    {
      String  lOrigPageTitle = pPageContext.getParameter("origPageTitle");
      String  lNewPageTitle = getPageTitle(pPageContext, pPageBean);

      // if we have both labels, and they're different, we need to rename the
      // original bread crumb (unless no bread crumbs exist yet, in which case, we add)
      getBreadCrumbList(pPageContext);
      int lCrumbCount = (pCurrentCrumbBean == null) ? 0 : pCurrentCrumbBean.getLinkCount();

      // A changed title renames the last crumb, or adds one when the bean has no links. When no
      // title was recorded before, a new title adds a crumb, creating and placing the bean first
      // if needed.
      if ((lOrigPageTitle != null) &&
          (lOrigPageTitle.length() > 0) &&
          (lNewPageTitle != null)  && (lNewPageTitle.length() > 0) &&
          (! lOrigPageTitle.equals(lNewPageTitle)))
      {
        if (pCurrentCrumbBean != null)
        {
          if (lCrumbCount == 0)
          {
            pCurrentCrumbBean.addLink(pPageContext, lNewPageTitle, pPageContext.getCurrentUrl());
          }
          else
          {
            pCurrentCrumbBean.replaceLinkText(pPageContext, (lCrumbCount-1), lNewPageTitle);
          }
        }
      }
      else if (((lOrigPageTitle == null) || (lOrigPageTitle.length() == 0)) &&
               (lNewPageTitle != null)  && (lNewPageTitle.length() > 0))
      {
        // previous label was NOT set, but we've got a new one - add
        // one so we pick up his page when we add/keep bread crumbs
        if (pCurrentCrumbBean == null)
        {
          pCurrentCrumbBean = (OABreadCrumbsBean)pPageContext.getWebBeanFactory().
            createWebBean(pPageContext, "BREAD_CRUMBS_BEAN");

          // set location
          pPageBean.setLocation(pCurrentCrumbBean);
        }
        pCurrentCrumbBean.addLink(pPageContext, lNewPageTitle, pPageContext.getCurrentUrl());
      }

      // reset the original page title parameter for subsequent comparison
      pPageContext.putParameter("origPageTitle",
                                 (lNewPageTitle == null) ? "" : lNewPageTitle );
    }
  }

  // remove the addBreadCrumb parameter from a menu URL
  private static final String purgeMenuBreadCrumbUrl(String pUrl)
  {
    if (pUrl == null)
    {
      return null;
    }

    return OAUrl.removeParamFromUrlString(pUrl, new String[] { "addBreadCrumb" });
  }

  private static final String getPageTitle(OAPageContext pPageContext, OAPageLayoutBean pPageLayoutBean)
  {
    String title = null;

    // Uses the window title when the layout asks for it. Otherwise it uses the title attribute,
    // falling back to the page title when that is null or empty. May return null.
    if (pPageLayoutBean.isDefaultBreadCrumbTextFromWindowTitle())
    {
      title = (String)pPageLayoutBean.getAttributeValue(pPageContext.getRenderingContext(), WINDOW_TITLE);
    } else {
      title = (String)pPageLayoutBean.getAttributeValue(pPageContext.getRenderingContext(), TITLE_ATTR);
      if (title == null || title.length() == 0)
        title = (String)pPageLayoutBean.getAttributeValue(pPageContext.getRenderingContext(), PAGE_TITLE);
    }

    return title;
  }

  // simply remove the last crumb
  static void removeLastBreadCrumb(OAPageContext pPageContext)
  {
    Vector lCrumbList = getBreadCrumbList(pPageContext);

    if ((lCrumbList != null) && (lCrumbList.size() > 0))
    {
      // Only the last index is cleared, so no shifting is needed.
      removeBreadCrumb(pPageContext, lCrumbList.size() -1);
    }
  }

}
