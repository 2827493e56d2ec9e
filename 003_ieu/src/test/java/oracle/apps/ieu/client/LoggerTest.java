/*
 * Sets Logger's trace level to ERROR through updateProps and checks which levels doTrace accepts.
 */
package oracle.apps.ieu.client;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Hashtable;

import org.junit.Test;

public class LoggerTest
{
  /** The ERROR trace level lets writeError (level 2) through and nothing wider. */
  @Test
  public void errorLevelWritesErrors()
  {
    // Logger's state is static, so dispose runs both before and after the test to keep this level
    // and other tests' settings apart.
    Logger.dispose();
    Hashtable props = new Hashtable();
    props.put(Logger.TRACE_LEVEL_PROP, "ERROR");
    Logger.updateProps(props);
    try
    {
      assertTrue(Logger.doTrace(2));
      assertFalse(Logger.doTrace(3));
    }
    finally
    {
      Logger.dispose();
    }
  }
}
