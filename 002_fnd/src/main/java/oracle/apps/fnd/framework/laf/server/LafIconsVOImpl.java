package oracle.apps.fnd.framework.laf.server;

import com.sun.java.util.collections.ArrayList;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.laf.LafIOUtils;
import oracle.apps.fnd.framework.laf.LafIcon;
import oracle.apps.fnd.framework.laf.LafStyleSheetManager;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.RowSetIterator;

/** **
   Impl class for the LafIconsVO
 */
public class LafIconsVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID = "$Header: LafIconsVOImpl.java 120.11 2006/08/01 19:25:18 builduser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.laf.server");

  /** **
      sets up the VO for the icons of the passed in renderer
   */
  public void initQuery(String r)
  {
    // A VO that has never fetched gets a max fetch size of 0, so its rows come only from the LAF
    // manager and never from a query.
    if (getFetchedRowCount() == 0)
    {
      setMaxFetchSize(0);
    }

    // Drops the rows of the previous renderer. pushIcons must run before this, or their edits are
    // lost.
    clearCache();

    OAApplicationModule am = (OAApplicationModule)this.getApplicationModule();

    // Get the lafMgr cached in the transaction
    LafStyleSheetManager lafMgr = (LafStyleSheetManager)am.getOADBTransaction().getTransientValue("cachedLafMgr");

    if (lafMgr == null)
    {
      // if there is no lafMgr object cached, then there is nothing we can do
      // so lets return
      return;
    }

    ArrayList icons = lafMgr.getIcons(r);

    // No icons for this renderer leaves the VO empty.
    if (icons == null)
    {
      return;
    }

    for (int i=0; i < icons.size(); i++)
    {
      LafIcon icon = (LafIcon)icons.get(i);
      String type = icon.getElementType();

      LafIconsVORowImpl iconRow = (LafIconsVORowImpl)this.createRow();

      iconRow.setWebBean(r);
      iconRow.setIcon(icon.getIconId());
      iconRow.setDescription(icon.getIconDescription());
      iconRow.setElementType(type);
      // All icon types share the same region for new properties.
      iconRow.setNewPropertiesSwitcher("NewImageIconRN");

      // Image icons show the image; null and text icons get their own regions
      if (isImage(type))
      {
        iconRow.setPropertiesSwitcher("ImageIconRN");
        iconRow.setPreviewURI(icon.getURI());
        iconRow.setURI(icon.getURI());
        iconRow.setHeight(icon.getHeight());
        iconRow.setWidth(icon.getWidth());
      }
      else if ("null".equals(type))
      {
        iconRow.setPropertiesSwitcher("NullIcon");
      }
      else if ("text".equals(type))
      {
        iconRow.setPropertiesSwitcher("TextIcon");
      }

      // If the icon has been modified then, we need to pull up the changes
      if (icon.isModified())
      {
        // A pending new URI is shown with its new size. Without one, the icon is updated with the
        // row's current URI and size.
        String newURI = icon.getNewURI();
        if (newURI != null)
        {
          iconRow.setNewURI(newURI);
          iconRow.setNewHeight(icon.getNewHeight());
          iconRow.setNewWidth(icon.getNewWidth());
        }
        else
        {
          icon.update(lafMgr, iconRow.getURI(),iconRow.getHeight(),iconRow.getWidth());
        }
      }

      insertRow(iconRow);
    }
  }

  /** **
      Pushes the modified icon rows back into the cached LAF manager.
   */
  public void pushIcons(String r)
  {
    int numRows = this.getFetchedRowCount();

    OAApplicationModule am = (OAApplicationModule)getApplicationModule();

    // Get the lafMgr cached in the transaction
    LafStyleSheetManager lafMgr = (LafStyleSheetManager)am.getOADBTransaction().getTransientValue("cachedLafMgr");
    // Nothing is pushed when the VO has no fetched rows or no manager is cached.
    if (numRows <= 0 || lafMgr == null)
    {
      return;
    }

    // A separate named iterator walks the rows, so the VO's own current row is left alone. Its
    // range covers all numRows rows, so each one can be read by index.
    RowSetIterator iter = createRowSetIterator("updateIter");
    iter.setRangeStart(0);
    iter.setRangeSize(numRows);

    for (int i=0; i < numRows; i++)
    {
      LafIconsVORowImpl iconRow = (LafIconsVORowImpl)iter.getRowAtRangeIndex(i);

      if (iconRow == null)
      {
        continue;
      }

      // Only rows flagged "Y" are pushed, and any such row marks the whole LAF as modified.
      if ("Y".equals(iconRow.getModifiedFlag()))
      {
        LafIOUtils.setLafModified(Boolean.TRUE);

        String id = iconRow.getIcon();
        String modifierId = iconRow.getWebBean();

        LafIcon icon = lafMgr.getIcon(modifierId,id);
        if (icon == null)
        {
          // An icon not found under the row's web bean is added under renderer r.
          icon = lafMgr.addIcon(r,id, iconRow.getDescription());
        }

        icon.setIconDescription(iconRow.getDescription());

        // Now update the icon with the modifications
        icon.update(lafMgr, iconRow.getNewURI(),iconRow.getNewHeight(),iconRow.getNewWidth());
      }
    }

    iter.closeRowSetIterator();
  }

  /**
   * Only these five element types count as images. Other types get no URI or size on the row.
   */
  private boolean isImage(String elementType)
  {
    if ("config-image".equals(elementType) ||
      "image".equals(elementType) ||
      "context-image".equals(elementType) ||
      "resouce-image".equals(elementType) ||
      "uri-image".equals(elementType))
      return true;
    else
      return false;
  }
}
