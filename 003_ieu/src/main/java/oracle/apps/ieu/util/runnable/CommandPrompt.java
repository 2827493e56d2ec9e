package oracle.apps.ieu.util.runnable;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;

/**
 *
 * This class can be used to create a Command Prompt.
 *
 * The command map maps the typed input to a method name; the commands must be
 * defined as public no-argument methods of the extending class.
 *
 */
public class CommandPrompt implements Runnable
{
  public static final String RCS_ID = "$Header: CommandPrompt.java 120.0 2005/06/02 15:58:18 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.util.runnable");

  String m_commandPromptString = null;
  /**
   * The constructor replaces this default map with the caller's. Keys are the typed commands and
   * values are method names.
   */
  protected Hashtable m_commandMap =  new Hashtable();
  PrintStream m_output = null;
  /**
   * Input equal to this text sets m_exitFlag. run() checks the flag only after a mapped command
   * has executed.
   */
  String m_quitCommand = "shutdown";
  boolean m_exitFlag = false;
  private boolean m_endOfInput = false;

  /**
   * Constructor for the CommandPrompt class
   * @param output PrintStream to display the command prompt.
   * @param commandMap Hashtable of String objects containing the command names.
   */

  public CommandPrompt(PrintStream output, Hashtable commandMap)
  {
    // This affects the thread that constructs the prompt. The thread that later calls run() is
    // affected only if it is the same thread.
    Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
    m_output = output;
    m_commandMap = commandMap;
  }
  /**
   * Method from the Runnable interface to run the command prompt thread.
   */

  public void run()
  {
    BufferedReader inputReader = new BufferedReader(new InputStreamReader(System.in));
    String command = null;
    while (true)
    {
      displayCommandPrompt();
      Thread.currentThread().yield();
      command = processCommand(inputReader);
      // Unmapped input, including a failed read, skips both execution and the exit check.
      // At end of input the prompt loop ends.
      if (null == command && m_endOfInput) return;
      if (null == command) continue;
      executeCommand(command);
      if (m_exitFlag)
      {
        System.exit(0);
      }
    }
  }

  public void displayCommandPrompt()
  {
    Enumeration commands = m_commandMap.keys();
    // The prompt is built once and cached, so keys added to the map later never appear. For
    // example, keys a and b give "Enter Command [a,b]>" in Hashtable enumeration order.
    if (null == m_commandPromptString)
    {
      StringBuffer cps = new StringBuffer("Enter Command [");
      int count = 0;
      while (commands.hasMoreElements())
      {
        try
        {
          if(count>0)
          {
            cps.append(",");
          }
          cps.append((String) commands.nextElement());
          count++;
        }catch(Exception we){}
      }
      cps.append("]>");
      m_commandPromptString = cps.toString();
    }
    m_output.print(m_commandPromptString);
    m_output.flush();
  }

  /**Returns the name of the method that should be executed as per the input;
  * returns null if the input is not one of the commands configured in <code>m_commandMap</code>.
  * Input keys are the commands; the commands are the method names; all methods are defined in
  * the extending (wrapper) class.
  */

  public String processCommand(BufferedReader inputReader)
  {
    Enumeration commands = m_commandMap.keys();
    String input = null;
    String cm = null;
    String command = null;
    try
    {
      input = inputReader.readLine();
      // At end of input readLine returns null. The end of input is recorded and null is returned.
      if (null == input)
      {
        m_endOfInput = true;
        return(null);
      }
      if(input.equals(m_quitCommand))
      {
        m_exitFlag = true;
      }

      // Matching is exact and case-sensitive on the key. The value found is what gets returned.
      while (commands.hasMoreElements())
      {
        cm = (String) commands.nextElement();
        if (null != cm && cm.equals(input))
        {
          command = (String) m_commandMap.get(cm);
          break;
        }
      }
    }
    catch (Exception we)
    {
    }
    return(command);
  }

  public void setQuitCommand(String quitCommand)
  {
    m_quitCommand = quitCommand;
  }
  /**
   * Method that invokes the command specified as a String.
   */

  protected void executeCommand(String command)
  {
    Class methodClass = getClass();
    Method m = null;
    Object[] methodArgs = {};
    Class[] methodArgTypes = {};
    try
    {
      // The command must name a public no-argument method, declared or inherited, of the runtime
      // class. A failure prints a message and a stack trace, and the loop continues.
      m = methodClass.getMethod(command, methodArgTypes);
      m.invoke(this, methodArgs);
    }
    catch(Exception e)
    {
      m_output.println("Could Not invoke " + command);
      e.printStackTrace();
    }
  }
}
