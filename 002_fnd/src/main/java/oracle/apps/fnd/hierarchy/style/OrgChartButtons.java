/*
 * Draws an expand/collapse image centred just below each expandable org-chart item other than the
 * root, and toggles the item when a press falls inside that image's box. No insets are reserved,
 * so the button shares the item's layout space. The images come lazily from UIManager on first use
 * unless they are set through the setters, and processMouseEvent sizes its hit box from the image
 * for the item's current state.
 */
package oracle.apps.fnd.hierarchy.style;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.awt.image.ImageObserver;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.UIManager;
import oracle.ewt.dTree.DTree;
import oracle.ewt.dTree.DTreeDecoration;
import oracle.ewt.dTree.DTreeItem;
import oracle.ewt.graphics.ImageUtils;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.util.ImmInsets;

/**
 * OrgChartButtons is a simple drawer for expand/collapse buttons,
 * placed centred below each expandable item of an org chart.<BR>
 */

public class OrgChartButtons implements DTreeDecoration, ImageObserver
{
  public OrgChartButtons()
  {
  }

  public ImmInsets getDecorationInsets(DTree tree)
  {
    return(new ImmInsets(0,0,0,0));
  }

  public Image getCollapsedImage()
  {
    if (_collapsedImage == null)
    {
      _collapsedImage = UIManager.getImage("Tree.openImage");
    }
    return(_collapsedImage);
  }

  public Image getExpandedImage()
  {
    if (_expandedImage == null)
    {
      _expandedImage = UIManager.getImage("Tree.closedImage");
    }
    return(_expandedImage);
  }

  public boolean imageUpdate(Image image, int flags, int x, int y, int w, int h)
  {
    // Returning true asks for more updates until the image is fully loaded or loading aborts.
    return((flags & (ALLBITS|ABORT)) == 0);
  }

  public void processMouseEvent(MouseEvent event, DTreeItem item)
  {
    if (event.getID() == MouseEvent.MOUSE_PRESSED)
    {
      if (!item.isExpandable()) return;
      int eventX = event.getX();
      int eventY = event.getY();
      int itemX = item.getX();
      int itemY = item.getY();
      int itemWidth = item.getSize().width;
      int itemHeight = item.getSize().height;
      Image expandedCollapsedImage =
        (item.isExpanded() ? getExpandedImage() : getCollapsedImage());
      // With itemX 100, width 60, height 20 and a 9 by 9 image, presses with x from 126 to 134 and
      // y from 21 to 29 toggle the item.
      int imageWidth = expandedCollapsedImage.getWidth(this);
      int imageHeight = expandedCollapsedImage.getHeight(this);
      // the button sits just below the item, centred horizontally
      if ((eventX > (itemX + (itemWidth-imageWidth)/2)) &&
          (eventX <= (itemX + (itemWidth+imageWidth)/2)) &&
          (eventY > itemHeight) &&
          (eventY <= (itemHeight + imageHeight)))
      {
        item.setExpanded(!item.isExpanded());
        event.consume();
      }
    }
  }

  public void paintDecoration(PaintContext painter, Graphics g, DTreeItem item,
                              int x, int y)
  {
    DTree tree = item.getTree();
    // The root never gets a button.
    if (item == tree.getRoot()) return;
    if (getHasButton(item))
    {
      Image image = (item.isExpanded() ? getExpandedImage() : getCollapsedImage());
      if (image == null)
        return;

      // Leaf items get no button, though the image is looked up first.
      if (!item.isExpandable()) return;

      int imageWidth = image.getWidth(this);
      int imageHeight = image.getHeight(this);
      int indentWidth = tree.getIndentWidth();
      int sizeWidth = item.getSize().width;
      int offsetX = x + (sizeWidth - imageWidth)/2;
      // Halving an odd gap rounds up here: width 60 and image width 9 give a gap of 51, so offsetX
      // is x+26.
      if (((sizeWidth-imageWidth)%2) != 0) offsetX++;
      // The image top sits at y itself, with no vertical centring.
      int offsetY = y;
      Color saveColor = g.getColor();
      // The background fill covers anything painted there before, and the saved colour is restored
      // for the caller.
      g.setColor(tree.getBackground());
      g.fillRect(offsetX,offsetY,imageWidth,imageHeight);
      g.setColor(saveColor);
      g.drawImage(image,offsetX,offsetY,this);
    }
  }

  public void setCollapsedImage(Image image)
  {
    if (image != null)
      ImageUtils.loadImage(image);
    _collapsedImage = image;
  }

  public void setExpandedImage(Image image)
  {
    if (image != null)
      ImageUtils.loadImage(image);
    _expandedImage = image;
  }

  /**
   * Return whether this item should have a button at all.
   * Subclasses can override this.
   */

  protected boolean getHasButton(DTreeItem item)
  {
    // Only painting consults this; mouse handling toggles any expandable item.
    return(true);
  }

  public static final String RCS_ID = "$Header: OrgChartButtons.java 120.0 2005/05/07 09:44:23 buildacct ship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.hierarchy.style");

  private Image _expandedImage;
  private Image _collapsedImage;
}
