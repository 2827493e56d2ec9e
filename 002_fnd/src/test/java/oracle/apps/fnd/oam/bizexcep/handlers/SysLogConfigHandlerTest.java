/*
 * Checks that deleteVectorRow with "1" drops both adjacent entries a:1 and b:1, not only the
 * first, and keeps c:2.
 */
package oracle.apps.fnd.oam.bizexcep.handlers;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

public class SysLogConfigHandlerTest
{
  @Test
  public void deleteVectorRowRemovesConsecutiveMatches()
  {
    Vector rows = new Vector(Arrays.asList("a:1", "b:1", "c:2"));
    SysLogConfigHandler.deleteVectorRow(rows, "1");
    assertEquals(Arrays.asList("c:2"), rows);
  }
}
