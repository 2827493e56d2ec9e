/*
 * Draws an expand/collapse image in an indent-wide strip beside each expandable tree item, and
 * toggles the item when that strip is pressed. getDecorationInsets reserves the strip, and
 * paintDecoration and processMouseEvent both place it after the item's right edge, or before its
 * left edge when the reading direction is 2. The images come lazily from UIManager on first use
 * unless they are set through the setters.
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
 * InterleavedButtons is a simple drawer for expand/collapse buttons,
 * placed beside each expandable tree item.<BR>
 */

public class InterleavedButtons implements DTreeDecoration, ImageObserver
{
  public InterleavedButtons()
  {
  }

  public ImmInsets getDecorationInsets(DTree tree)
  {
    // One inset is the indent width and the others are zero, leaving room for the button strip.
    return(new ImmInsets(0,0,0,tree.getIndentWidth()));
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
    // Returning true asks for more updates; it turns false once the image is fully loaded or
    // loading aborts.
    return((flags & (ALLBITS|ABORT)) == 0);
  }

  public void processMouseEvent(MouseEvent event, DTreeItem item)
  {
    if (event.getID() == MouseEvent.MOUSE_PRESSED)
    {
      DTree tree = item.getTree();
      int x = item.getX();
      int w = item.getSize().width;
      int indentWidth = tree.getIndentWidth();
      int eventX = event.getX();
      if (item.isExpandable())
      {
        // reading direction 2 is right-to-left
        boolean onRightSideButton = tree.getActualReadingDirection() != 2;
        if (onRightSideButton)
        {
          // With x 100, width 60 and indent 16, presses at x 161 to 175 toggle the item; the
          // bounds are strict, so 160 and 176 miss. In right-to-left reading the strip is 85 to
          // 99.
          if ((eventX > (x + w)) && (eventX < (x + w + indentWidth)))
          {
            item.setExpanded(!item.isExpanded());
            event.consume();
          }
        }
        else
        {
          if ((eventX > (x - indentWidth))
            && (eventX < x))
          {
            item.setExpanded(!item.isExpanded());
            event.consume();
          }
        }
      }
    }
  }

  public void paintDecoration(PaintContext painter, Graphics g, DTreeItem item,
                              int x, int y)
  {
    if (getHasButton(item))
    {
      Image image = (item.isExpanded() ? getExpandedImage() : getCollapsedImage());
      if (image == null)
        return;

      // Leaf items get no button, though the image is looked up first.
      if (!item.isExpandable()) return;

      int imageWidth = image.getWidth(this);
      int imageHeight = image.getHeight(this);
      DTree tree = item.getTree();      
      int indentWidth = tree.getIndentWidth();
      int offsetX;
      // reading direction 2 is right-to-left
      if (tree.getActualReadingDirection() != 2)
      {
        // With x 100, width 60, indent 16 and image width 9, the image is centred in the strip at
        // 100+60+3 = 163; in right-to-left reading with canvas width 500 it is mirrored to
        // 500-(160+12) = 328.
        offsetX = x + item.getSize().width + (indentWidth-imageWidth)/2;
      }
      else
      {
        offsetX = tree.getCanvasSize().width
                  - (x + item.getSize().width + (indentWidth+imageWidth)/2);
      }
      // With item height 20 and image height 9, the image starts 5 pixels below y.
      int offsetY = y + (item.getSize().height - imageHeight)/2;
      Color saveColor = g.getColor();
      // The background fill covers anything painted there before, and the saved colour is restored
      // so the caller's Graphics is left as it was.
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
    // Setting null makes the next getter fall back to the UIManager image.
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
    // Only painting consults this; processMouseEvent still toggles any expandable item pressed in
    // the strip.
    return(true);
  }

  public static final String RCS_ID = "$Header: InterleavedButtons.java 120.0 2005/05/07 09:44:21 buildacct ship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.hierarchy.style");

  private Image _expandedImage;
  private Image _collapsedImage;
}
