/*
 * Overrides getList of a SystemLogList to hold one SystemLog with sequence 19325. It checks that
 * getSequenceList returns that sequence as the string "19325".
 */
package oracle.apps.fnd.oam.bizexcep.bobj.syslog;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import org.junit.Test;

public class SystemLogListTest
{
  @Test
  public void getSequenceListReturnsSequenceNumbers()
  {
    final ArrayList logs = new ArrayList();
    SystemLog log = new SystemLog(Locale.US);
    log.setSequence(19325);
    logs.add(log);
    SystemLogList list = new SystemLogList(Locale.US)
    {
      public ArrayList getList()
      {
        return logs;
      }
    };
    assertEquals(Arrays.asList("19325"), list.getSequenceList());
  }
}
