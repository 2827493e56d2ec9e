package oracle.apps.cz.javaRenderer;

import static org.junit.Assert.assertEquals;

import com.objectspace.jgl.OrderedMap;
import org.junit.Test;

public class DHTMLManagerTest
{
  /** A value holding '=' is kept whole, and the lines after it are still read. */
  @Test
  public void readsAValueWithAnEqualsSign()
  {
    OrderedMap props = new OrderedMap();
    DHTMLManager.processUICommands("appletWindowMessage=Set size=54\nreturnUisessionId=12\n", props, null);
    assertEquals("Set size=54", props.get("appletWindowMessage"));
    assertEquals("12", props.get("returnUisessionId"));
  }
}
