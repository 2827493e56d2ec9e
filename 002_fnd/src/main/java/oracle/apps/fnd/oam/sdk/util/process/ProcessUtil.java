package oracle.apps.fnd.oam.sdk.util.process;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/*
 * This utility class works with process streams.
 */
public class ProcessUtil
{
  public static final String RCS_ID = "$Header: ProcessUtil.java 120.1 2005/10/19 19:10:01 devuser3 noship $";

  private final static String INPUT = "INPUT";
  private final static String OUTPUT = "OUTPUT";
  private final static String ERROR = "ERROR";
  
  private OutputStream error = null;
  private InputStream input = null;
  private OutputStream output = null;

  /**
     * Constructor.
     * @param input - stream fed to the process input, may be null
     * @param output - stream receiving the process output, may be null
     * @param error - stream receiving the process error output, may be null
     */
  public ProcessUtil(InputStream input, OutputStream output, OutputStream error)
  {
    super();
    this.input = input;
    this.output = output;
    this.error = error;
  }

  /**
     * Method to execute a command. A java process is initiated for the passed in <code>command</code>
     * and this method waits for the process to complete.
     * @param command - the command to execute
     * @return int - returns 0 for successful completion of <code>command</code>
     * @throws java.io.IOException
     * @throws java.lang.InterruptedException
     */
  public int executeCommand(String command) throws java.io.IOException, java.lang.InterruptedException
  {
    int exitVal = -1;
    // Runtime.exec(String) splits the command on whitespace and runs it without a shell, so
    // quoting and pipes are not interpreted.
    Process p = Runtime.getRuntime().exec(command);
    // any error message ?
    StreamGobbler errorGobbler = new 
    StreamGobbler(p.getErrorStream(), ERROR, error);

    // any output
    StreamGobbler outputGobbler = new 
    StreamGobbler(p.getInputStream(), OUTPUT, output);

    // Both process streams are drained on their own threads before waitFor. Otherwise a process
    // writing more than the pipe buffer would block and never exit. A null output or error stream
    // still drains, and its lines are discarded.
    errorGobbler.start();
    outputGobbler.start();
    if(input != null)
    {
      // Feeds the caller's input to the process's standard input on a separate thread.
      StreamGobbler inputGobbler = new 
      StreamGobbler(input, INPUT, p.getOutputStream());
      inputGobbler.start();
    }
    else
    {
      p.getOutputStream().close();
    }
    
    // Blocks until the process exits and returns its exit code.
    exitVal = p.waitFor();
    errorGobbler.join();
    outputGobbler.join();
    return exitVal;
  }
  
  /**
   * This class is used to collect all the streams like Input, Output and Error for a process.
   *
   */
  static class StreamGobbler extends Thread
  {
    InputStream is;
    OutputStream os;
    String type;

    /**
     * Creates a StreamGobbler with <code>is</code> and <code>type</code> as passed.
     * @param is InputStream
     * @param type String
     */
    StreamGobbler(InputStream is, String type)
    {
      this(is, type, null);
    }
    /**
     * Creates a StreamGobbler with <code>is</code> , <code>type</code> and <code>os</code> as passed.
     * @param is InputStream
     * @param type String
     * @param os OutputStream
     */
    StreamGobbler(InputStream is, String type, OutputStream os)
    {
      this.is = is;
      this.type = type;
      this.os = os;
    }

    /**
     * Copies lines from is to os until end of stream. Reading uses the platform default charset
     * and println writes the platform line separator, so line endings may change. An IOException
     * is logged and ends the copy.
     */
    public void run()
    {
      try
      {
        PrintWriter pw = null;
        if(os != null)
          pw = new PrintWriter(os);
          
        InputStreamReader isr = new InputStreamReader(is);
        BufferedReader br = new BufferedReader(isr);
        String line=null;
        while ((line = br.readLine()) != null)
        {
          if(pw != null)
            pw.println(line);
        }        
        if(pw != null)
        {
          pw.flush();
          if(INPUT.equals(type))
            pw.close();
        }
      }
      catch (IOException ioe)
      {
        Logger.print_stack_trace(ioe);
      }
    }
  }


}
