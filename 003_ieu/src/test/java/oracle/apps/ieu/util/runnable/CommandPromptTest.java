/*
 * Runs CommandPrompt on a daemon thread, with System.in swapped for an empty stream and its output
 * thrown away. It expects the thread to end within five seconds. The daemon flag keeps a stuck
 * prompt from holding the JVM open. The finally block restores System.in and this thread's
 * priority whether or not the check passes.
 */
package oracle.apps.ieu.util.runnable;

import static org.junit.Assert.assertFalse;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Hashtable;

import org.junit.Test;

public class CommandPromptTest
{
  /** With standard input at its end, the prompt loop ends instead of prompting forever. */
  @Test
  public void endsAtEndOfInput() throws Exception
  {
    InputStream in = System.in;
    int priority = Thread.currentThread().getPriority();
    System.setIn(new ByteArrayInputStream(new byte[0]));
    try
    {
      Hashtable commands = new Hashtable();
      commands.put("shutdown", "shutdown");
      Thread prompt = new Thread(new CommandPrompt(new PrintStream(new OutputStream()
        {
          public void write(int b)
          {
          }
        }), commands));
      prompt.setDaemon(true);
      prompt.start();
      // join waits at most five seconds, and isAlive then tells whether the loop ended on its own.
      prompt.join(5000);
      assertFalse(prompt.isAlive());
    }
    finally
    {
      System.setIn(in);
      Thread.currentThread().setPriority(priority);
    }
  }
}
