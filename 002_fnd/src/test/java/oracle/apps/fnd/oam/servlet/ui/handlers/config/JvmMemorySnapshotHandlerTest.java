/*
 * Checks that the private getEndIndex caps the end index stored in the session at the snapshot
 * list's size. The index is stored under the handler's class name plus .END_INDEX, and the test
 * uses the session-backed context from CSADataCollectionsHandlerTest.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.config;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import oracle.cabo.servlet.BajaContext;

import org.junit.Test;

public class JvmMemorySnapshotHandlerTest
{
  @Test
  public void storedEndIndexIsCappedAtListSize() throws Exception
  {
    Map<String, Object> attrs = new HashMap<String, Object>();
    // last page of 30 snapshots after paging with value 26 and size 25
    attrs.put(JvmMemorySnapshotHandler.class.getName() + ".END_INDEX", "50");
    Method m = JvmMemorySnapshotHandler.class.getDeclaredMethod("getEndIndex",
        BajaContext.class, ArrayList.class, int.class);
    m.setAccessible(true);
    // Thirty null entries; only the list size matters, 30 against the stored 50.
    ArrayList snaps = new ArrayList(Arrays.asList(new Object[30]));
    assertEquals(30, m.invoke(null, CSADataCollectionsHandlerTest.contextWith(attrs), snaps, 25));
  }
}
