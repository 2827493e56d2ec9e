/*
 * Checks that a Transition built from a tab-separated definition line that ends before its lookup
 * code can still draw itself. The test passes if drawSelf throws nothing. Drawing goes to a 300 by
 * 100 RGB BufferedImage, so no display is needed.
 */
package oracle.apps.fnd.wf;

import java.awt.Graphics;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class TransitionTest
{
  /** A transition line that stops before its lookup code is logged, and the diagram still draws. */
  @Test
  public void lineWithoutLookupCodeStillDraws()
  {
    Transition t = new Transition("P1 \t1 \tR \tRES \t1;0;0;0;50;10,10:200,10 \tCOMPLETE \t#DEFAULT ",
                                  null, new Coordinate(100, 100), new Coordinate(0, 0));
    Graphics g = new BufferedImage(300, 100, BufferedImage.TYPE_INT_RGB).getGraphics();

    t.drawSelf(g, 0, 0);
  }
}
