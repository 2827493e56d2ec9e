/*
 * Checks that getSelectedID with selection "1" returns the value of jobs:key:1, not that of
 * jobs:key:11, whose name starts with the same text. The LinkedHashMap keeps the insertion order.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.cln;

import static org.junit.Assert.assertEquals;

import java.util.LinkedHashMap;
import java.util.Map;

import oracle.cabo.servlet.event.PageEvent;

import org.junit.Test;

public class ClnCloneJobsHandlerTest
{
  @Test
  public void getSelectedIDIgnoresHigherNumberedKeys()
  {
    Map<String, String[]> params = new LinkedHashMap<String, String[]>();
    params.put("jobs:key:1", new String[] {"JOB1"});
    params.put("jobs:key:11", new String[] {"JOB11"});
    assertEquals("JOB1", ClnCloneJobsHandler.getSelectedID(new PageEvent("cloneLike", params), "1"));
  }
}
