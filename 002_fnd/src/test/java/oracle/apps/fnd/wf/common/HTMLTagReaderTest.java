/*
 * Checks that HTMLTagReader.getAttribute matches an attribute by its whole name. datasrc comes
 * first and ends in src, but it is skipped, and src gives logo.gif.
 */
package oracle.apps.fnd.wf.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HTMLTagReaderTest
{
  /** An attribute whose name ends with the name asked for does not answer for it. */
  @Test
  public void attributeIsNotTakenFromLongerName()
  {
    assertEquals("logo.gif",
                 HTMLTagReader.getAttribute("<img datasrc=\"old.gif\" src=\"logo.gif\">", "src"));
  }
}
