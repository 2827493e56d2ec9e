package oracle.apps.fnd.framework.customjrad.webui;

import java.sql.SQLException;

import oracle.adf.mds.MElement;
import oracle.adf.mds.custom.CustomizationDoc;
import oracle.adf.mds.custom.CustomizationView;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.custom.CustomRegionInfo;
import oracle.apps.fnd.framework.custom.CustomizationConstants;
import oracle.apps.fnd.framework.custom.CustomizationInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OACustomizationCOHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.cabo.ui.AttributeKey;
import oracle.jbo.domain.Number;

/*
 *  Controller for creating or updating table views and writing their
 *  properties into the customization layer.
 */
public class CustomJRADTableViewsUpdateCO
  extends OAControllerImpl
  implements CustomizationConstants
{

  // Set the portlet title on the current user's row for the given
  // reference path and bump its caching key.
  private void insertPortletTitle(OAPageContext pageContext,
                                  String refId,
                                  String newValue)
  {
    // Without the portlet customizations view object there is no row to update, so the title
    // change is dropped silently.
    OAViewObject table_vo = (OAViewObject)
      pageContext.getRootApplicationModule().
      findViewObject("OAPortletCustomizationsVO");

    if (table_vo == null)
      return;

    OARow row = null;
    boolean found_row = false;

    if (row == null)
    {
      table_vo.reset();

      // The scan stops at the first row whose reference path and user id both match the current
      // user.
      while (table_vo.hasNext() && !found_row)
      {
        int user_id = pageContext.getUserId();
        row = (OARow)table_vo.next();

        String vo_refId =
          (String)row.getAttribute("ReferencePath");
        Number vo_user =
          (Number)row.getAttribute("UserId");

        // Rows with a null reference path or null user id can never match.
        if ((vo_refId != null) && (vo_user != null))
        {
          if ((vo_refId.equals(refId)) && (vo_user.intValue() == user_id))
          {
            found_row = true;
          }
        }
      }
    }

    if (row != null)
    {
      row.setAttribute("Title", newValue);

      // Increment caching key to bring up-to-date.
      Number newCachingKeyNumber = null;
      String currentCachingKey = 
        (String)row.getAttribute("CachingKey");
      // A null or empty key starts the count at 0, so the first update stores "1".
      if ((currentCachingKey == null) || ("".equals(currentCachingKey)))
      {
        newCachingKeyNumber = new Number(0);
      }
      else
      {
        // An existing key is parsed as a number and incremented, e.g. "41" becomes "42". A key
        // that is not numeric raises SQLException, which is rethrown wrapped in OAException.
        try
        {
          newCachingKeyNumber = new Number(currentCachingKey);
        }
        catch (SQLException sqle)
        {
          throw OAException.wrapperException(sqle);
        }
      }
      row.setAttribute("CachingKey",
                       newCachingKeyNumber.add(1).toString());
    }
  }

  static private final Number _one  = new Number(1);

  private static final String _treeID = "regionNavTree";
  private static final String _nodeListKey = "regionTreeNodeList";

  private static final String _toggleRegionCode    = "toggleRegionCode";
  private static final String _toggleRegionApplId  = "toggleRegionApplId";
  private static final String _toggleRegionIdAttr  = "toggleRegionIdAttr";


  // This method will insert properties into the customization layer
  // when saving a region.
  private void insertCustomRegionProperties(OAPageContext pageContext,
                                                CustomizationDoc custDoc,
                                                String department,
                                                String region,
                                                MElement regionNode,
                                                CustomizationInfo custInfo,
                                                CustomRegionInfo regionInfo,
                                                boolean isDeterminedRegion,
                                                boolean doSetupChecks)
  {
    String refIdAttr = regionInfo.getRefIdAttr();
    // The product and corporate branding node names may be null. The image steps below check for
    // this before writing to those nodes.
    String productBranding =
      getBrandingNodeName(regionNode, JRAD_PRODUCTBRANDING_GROUPING,
                          pageContext);
    String corporateBranding =
      getBrandingNodeName(regionNode, JRAD_CORPORATEBRANDING_GROUPING,
                          pageContext);
    
    // First, insert block size.
    int origRowSize = regionInfo.getBaseNumRowsDisplayed();
    int newRowSize  = regionInfo.getNewNumRowsDisplayed();

    // Always insert into a table, even if value is not changed.
    if (("TABLE".equals(regionInfo.getRegionStyle())) ||
        ("ADVANCED_TABLE_BEAN".equals(regionInfo.getRegionStyle())) ||
        ((newRowSize != -1) && (newRowSize != origRowSize)))
    {
      custDoc.setAttribute(refIdAttr, BLOCK_SIZE_ATTR.getAttributeName(),
                           Integer.toString(newRowSize));
    }

    // Now, insert region label or text, depending on the region style.
    String origRegionLabel = regionInfo.getBaseLabel();
    String newRegionLabel  = regionInfo.getNewLabel();

    AttributeKey attr = OACustomizationCOHelper.
      labelOrText(regionInfo.getRegionStyle());

    // A null new label leaves the label or text attribute untouched, whichever one the region
    // style maps to.
    if (newRegionLabel != null)
    {
      if (doPropertyInsert(origRegionLabel, newRegionLabel))
      {
        custDoc.setAttribute(refIdAttr,  attr.getAttributeName(),
                             newRegionLabel);
      }
    }

    // Now, insert controllerClass.
    String origControllerClass = regionInfo.getBaseRegionObjectType();
    String newControllerClass  = regionInfo.getNewRegionObjectType();

    if (doPropertyInsert(origControllerClass, newControllerClass))
    {
      custDoc.setAttribute(refIdAttr, 
                           CONTROLLER_CLASS.getAttributeName(),
                           newControllerClass);
    }

    // Insert image for product branding image.
    // For page layouts, the image goes to the product branding node.
    String origImageURL = regionInfo.getBaseImageFileName();
    String newImageURL  = regionInfo.getNewImageFileName();

    if (doPropertyInsert(origImageURL, newImageURL))
    {
      // A page layout with a product branding node gets the image as that node's image source. Any
      // other region, or a page layout without that node, gets it as the region's own icon.
      if ("PAGE_LAYOUT".equals(regionInfo.getRegionStyle()) &&
          productBranding != null)
      {
        custDoc.setAttribute(productBranding,
                             this.IMAGE_SOURCE.getAttributeName(),
                             newImageURL);
      }
      else
      {
        custDoc.setAttribute(refIdAttr,
                             this.ICON.getAttributeName(),
                             newImageURL);
      }
    }

    // Insert image for corporate branding image.
    String origCorpBrandImg = regionInfo.getBaseCorporateBrandingImage();
    String newCorpBrandImg  = regionInfo.getNewCorporateBrandingImage();

    // The corporate branding image has no fallback target. Without the branding node, a changed
    // image is not written.
    if ((corporateBranding != null) && 
        (doPropertyInsert(origCorpBrandImg, newCorpBrandImg)))
    {
      custDoc.setAttribute(corporateBranding,
                           this.IMAGE_SOURCE.getAttributeName(),
                           newCorpBrandImg);
    }
  }


// Insert the customized properties.
 private void insertCustomRegionProperties(OAPageContext pageContext,
                                        CustomizationDoc custDoc,
                                        CustomizationView custView,
                                        String refId,
                                        CustomRegionInfo regionInfo,
                                        boolean setupChecks)
  {
    // First, insert "Text" attribute if there is a change.
    String origRegionLabel = (custView.getAttribute(refId,
                               this.PROMPT_ATTR.getAttributeName()) == null) ?
            regionInfo.getOriginalLabel() :
            custView.getAttribute(refId,
                                  this.PROMPT_ATTR.getAttributeName());

    String newRegionLabel  = regionInfo.getNewLabel();

    // The label being compared is the prompt already in this view, when one is set, rather than
    // the region's original label.
    if (doPropertyInsert(origRegionLabel, newRegionLabel))
    {
      custView.setAttribute(refId, 
                            this.TEXT_ATTR.getAttributeName(),
                            newRegionLabel);
    }

    // Next, original block size (or current value in the view) and set newBlockSize.
    int origRowSize =
      (custView.getAttribute(refId,
                             this.BLOCK_SIZE_ATTR.getAttributeName())) ==
      null ? regionInfo.getOriginalNumRowsDisplayed() :
      Integer.parseInt(custView.
                       getAttribute(refId,
                                    this.
                                    BLOCK_SIZE_ATTR.getAttributeName()));
    int newRowSize  = regionInfo.getNewNumRowsDisplayed();

    // Always insert into a table, even if value is not changed.
    if (("TABLE".equals(regionInfo.getRegionStyle())) ||
        ("ADVANCED_TABLE_BEAN".equals(regionInfo.getRegionStyle())) ||
        ((newRowSize != -1) && (newRowSize != origRowSize)))
    {
      custView.setAttribute(refId, this.
                            BLOCK_SIZE_ATTR.getAttributeName(),
                            Integer.toString(newRowSize));
    }

    String funcName = regionInfo.getFunctionName();
    // A null, empty or all-blank function name leaves the view's permissions unchanged.
    if (!((funcName == null) || ("".equals(funcName.trim()))))
    {
      custView.setPermissions(funcName);
    }

    // Last, name and description.
    custView.setName( regionInfo.getCustomizationName());
    custView.setDescription( regionInfo.getCustomizationDescription());

    // Name and description are set before the default is decided, so the view made default already
    // carries them. The default is removed only when this view was the original default, is no
    // longer marked default, and setup checks are on.
    if ( regionInfo.isDefaultCustomization())
    {
      custDoc.makeDefault( custView);
    }
    else if ( regionInfo.isOriginalDefaultCustomization() && setupChecks)
    {
      custDoc.removeDefault(refId);
    }
  }

}
