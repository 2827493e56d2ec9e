/*
 * ScrollBox that reports the size last given to setPreferredSize as both its preferred and maximum
 * preferred size. Until that call both are 0 by 0.
 */
package oracle.apps.fnd.wf;

import java.awt.Component;
import java.awt.Dimension;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.scrolling.scrollBox.ScrollBox;

public class WFScrollBox extends ScrollBox
{
  public static final String RCS_ID =
     "$Header: WFScrollBox.java 120.0 2005/05/07 11:32:34 builduser ship $";
  public static final boolean RCS_ID_RECORDED =
     VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf");
  int myWidth;
  int myHeight;

  public WFScrollBox(Component c,int i,int j)
  {
     super(c,i,j);
  }

  /**
   * Only stores the values; nothing here triggers a relayout.
   */
  public void setPreferredSize(int width, int height)
  {
     myWidth = width;
     myHeight = height;
  }

  public Dimension getPreferredSize()
  { 
       return new Dimension(myWidth, myHeight);
  }

  public Dimension getMaximumPreferredSize()
  {
     return new Dimension(myWidth, myHeight);
  }
}
