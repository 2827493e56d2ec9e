/*
 * Checks that printStackTrace on a WorkflowException wrapping a cause whose message is null still
 * writes the trace and names the cause's class. The output is collected in memory through an
 * auto-flushing PrintStream.
 */
package oracle.apps.fnd.wf.common;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class WorkflowExceptionTest
{
  /** A wrapped cause without a message still prints, cause included. */
  @Test
  public void causeWithoutMessagePrints()
  {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    new WorkflowException(new IllegalStateException()).printStackTrace(new PrintStream(out, true));
    assertTrue(out.toString().contains("IllegalStateException"));
  }
}
