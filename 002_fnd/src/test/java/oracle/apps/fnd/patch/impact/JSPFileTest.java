/*
 * Checks the Java file name made for a JSP in the cache folder: underscores are doubled, the
 * hyphen becomes _2d, the dot becomes _2e, and a leading underscore is added.
 */
package oracle.apps.fnd.patch.impact;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Test;

public class JSPFileTest
{
  @Test
  public void cacheNameEscapesUnderscoreHyphenAndDot()
  {
    JSPFile jsp = new JSPFile("/d", "a_b-c.d.jsp", 0);
    assertEquals("/d" + JSPFile.cache + File.separator + "_a__b_2d_c_2e_d.java", jsp.javafile.name);
  }
}
