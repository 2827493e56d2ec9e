/*
 * Checks that tokenizeLevelParameter undoes toLevelParameter when the middle value is null,
 * returning the name, null and the last value in order.
 */
package oracle.apps.fnd.framework.personalization;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class PreviewHelperTest
{
  @Test
  public void aLevelParameterWithoutValueKeepsItsName()
  {
    String parameter = PreviewHelper.toLevelParameter("ORG", null, "Sales");
    assertArrayEquals(new String[] { "ORG", null, "Sales" },
                      PreviewHelper.tokenizeLevelParameter(parameter));
  }
}
