/*
 * Checks that excludeWarnAboutChangesNames collects the name of a field whose warn-about-changes
 * flag is off when that field sits inside a region attached as a named child of the body. The name
 * must appear once in the body's navigationExcludeNames array, both before and after the body
 * gains indexed children.
 */
package oracle.apps.fnd.framework.webui;

import static org.junit.Assert.assertArrayEquals;

import oracle.apps.fnd.framework.webui.beans.OABodyBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.cabo.ui.AttributeKey;

import org.junit.Test;

public class OAWebBeanUtilsTest
{
  /**
   * A field under a named child is excluded once, whether the body has no indexed children or
   * several.
   */
  @Test
  public void namedChildFieldIsExcludedOnce()
  {
    OAMessageTextInputBean field = new OAMessageTextInputBean();
    field.setName("noWarn");
    field.setWarnAboutChanges(false);
    OAStackLayoutBean region = new OAStackLayoutBean();
    region.addIndexedChild(field);
    OABodyBean body = new OABodyBean();
    body.setNamedChild("region", region);

    OAWebBeanUtils.excludeWarnAboutChangesNames(null, body);
    assertArrayEquals(new Object[] { "noWarn" }, excludeNames(body));

    // Two empty stack layouts give the body several indexed children, so the second call must
    // still leave a single entry rather than one per child.
    body.addIndexedChild(new OAStackLayoutBean());
    body.addIndexedChild(new OAStackLayoutBean());
    OAWebBeanUtils.excludeWarnAboutChangesNames(null, body);
    assertArrayEquals(new Object[] { "noWarn" }, excludeNames(body));
  }

  private static Object[] excludeNames(OABodyBean body)
  {
    return (Object[])body.getAttributeValue(AttributeKey.getAttributeKey("navigationExcludeNames"));
  }
}
