package oracle.apps.fnd.txk.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import oracle.apps.fnd.txk.config.TXKNode;

 /**
 * This class is used to encapsulate a process that will be executed by the
 * system.  The class defines the parameters of the process, runs it, and 
 * gets the results.
 *
 * A typical usage pattern would be:
 *
 *     TXKProcess myProcess = new TXKProcess( null, "myCommand", new Object[] {"Argument1", "Argument2"} );
 *     try {
 *       int results = myProcess.run();
 *       if (results == 1)
 *        {
 *         TXKEnv.getThreadLogger().info("Stdout: " + myProcess.getStdout());
 *         ...
 *        }
 *       else
 *         TXKEnv.getThreadLogger().info("Stderr: " + myProcess.getStderr());
 *     }
 *     catch( Exception ex )
 *     {
 *       TXKEnv.getThreadLogger().info( TXKEnv.getExceptionInfo(ex, "Error running " + myProcess.getExecCommand()) );
 *     }
 *
 */
public class TXKProcess
{
  public static final String RCS_ID = "$Header: TXKProcess.java 120.3 2006/05/23 15:46:02 devuser noship $";

  private String               stdoutStr         = null;     // Output from the process, if !useOutputFiles
  private String               stdinStr          = null;     // Input to the process
  private String               stderrStr         = null;     // Output from the process
  private HashMap              envMap            = null;     // Environment of the process
  private String[]             runtimeEnvArray   = null;     // Environment of the process
  private String               systemCmd         = null;     // System command (i.e. shell) to invoke with process
  private String               processCmd        = null;     // Command which will be executed
  private String               execCommand       = null;     // Command which will be executed
  private boolean              useOutputFiles    = false;    // Use temp files to store stdout (in prep for large output data)
  private volatile boolean     complete          = false;    // Flag for completion (multi-threaded)
  private File                 workingDir        = null;     // Working directory for the process
  private TXKTempFile          stderrFile        = new TXKTempFile();
  private TXKTempFile          stdoutFile        = new TXKTempFile();

  private String[]             args              = null;     // Arguments to the process command


  public TXKProcess(String processCmd) {
    this(null, processCmd, null);
  }


  public TXKProcess(String processCmd, boolean useOutputFiles) {
    this(null, processCmd, null, useOutputFiles);
  }


  public TXKProcess(String systemCmd, String processCmd, Object[] timeArgs) {
    this(systemCmd, processCmd, timeArgs, false);
  }


  /**
   * Main constructor. systemCmd and processCmd are later joined with one space. A null systemCmd,
   * processCmd or timeArgs becomes empty, so run() can concatenate them without null checks.
   */
  public TXKProcess(String systemCmd, String processCmd, Object[] timeArgs, boolean useOutputFiles) {
    this.systemCmd = systemCmd;
    this.processCmd = processCmd;
    this.useOutputFiles = useOutputFiles;

    // time args are Object[] for convenience/natural coding, but need to be String[]
    String[] strArgs = null;
    if (timeArgs != null) {
      // Null elements of timeArgs stay null here. run() later renders a null argument as an empty
      // string with no leading space.
      strArgs = new String[timeArgs.length];
      for (int i=0; i<timeArgs.length; i++)
        if (timeArgs[i] != null)  //skip a null argument or leave it null
          strArgs[i] = timeArgs[i].toString();
    }
    args = strArgs;

    // Defend against nulls, for easy string append (No NPE)
    if (systemCmd == null) this.systemCmd = new String("");
    if (processCmd == null) this.processCmd = new String("");
    if (args == null) args = new String[0];
  }

  private String getSystemCmd() { return systemCmd; }  // Get system command (shell) to run
  private String getProcessCmd() { return processCmd; }  // Get command to run
  private String[] getProcessArgs() { return args; }  // Get command line of what to execute
  private void setExecCommand(String execCommand) { this.execCommand = execCommand; } // List form of what was executed
  public String getExecCommand() { return execCommand; }  // Get string buffer form of what was executed

  // Build a string from a list
  private String getStringFromArray( String[] strings ) {
    StringBuffer str = new StringBuffer(128);
    for ( int i=0; i < strings.length; i++) {
      if (strings[i] != null) str.append(strings[i]);  // ignore null strings in the array
    }
    return str.toString();
  }


  /**
   * Use temp files to store stdout
   *
   */
  public boolean isUseOutputFiles() { return useOutputFiles; }


  /**
   * Working dir of the process, from the perspective of the OS where it is running
   * Default is null
   *
   */
  public File getWorkingDir() { return workingDir; }
  public void setWorkingDir(File workingDir) { this.workingDir = workingDir; }


  /** 
   * Stdin input for the process, encoded as a String.
   *
   * This value lets the instigator of the process have a way to provide information
   * back to the process.  It is only modified by the instigator process, not by
   * the code running the process.
   */
  public String getStdin() { return stdinStr; }  // Optional
  public void setStdin(String stdinStr) { this.stdinStr = stdinStr; } // Optional


  /**
   * Stdout of the process, encoded as a String, if !useOutputFiles
   * Otherwise, look in the file returned by getStdoutTempFile
   *
   */
  public String getStdout() { return stdoutStr; }
  public TXKTempFile getStdoutTempFile() { return stdoutFile; }
  public void setTempFileLocation( String tmpDir ) {
    stderrFile = new TXKTempFile(tmpDir);
    stdoutFile = new TXKTempFile(tmpDir);
  }
  public void deleteTempFiles() { getStdoutTempFile().delete(); getStderrTempFile().delete(); }
  private void setStdout(String stdoutStr) { this.stdoutStr = stdoutStr; }


  /**
   * Stderr of the process, encoded as a String
   *
   */
  public String getStderr() { return stderrStr; }
  public TXKTempFile getStderrTempFile() { return stderrFile; }
  private void setStderr(String stderrStr) { this.stderrStr = stderrStr; }


  /**
   * Environment of the process
   *
   */
  public HashMap getEnvMap() { return envMap; }
  /**
   * The map is shallow-copied, so the caller's map is not altered when run() rewrites separators
   * and merges the system environment into this copy. After a run, getEnvMap returns the merged
   * map.
   */
  public void setEnvMap(HashMap envMap) { if (envMap == null) { this.envMap = envMap; } else this.envMap = (HashMap) envMap.clone(); }

  private String[] getRuntimeEnvArray() { return runtimeEnvArray; }
  /**
   * One "key=value" line per entry, used for the start-of-process log. Returns null when no env
   * map was set.
   */
  private String getRuntimeEnvString() {
    if (getRuntimeEnvArray() == null) return null;
    StringBuffer str = new StringBuffer(128);
    for (int ind=0; ind<getRuntimeEnvArray().length; ind++) str.append(getRuntimeEnvArray()[ind]+"\n");
    return str.toString();
  }
  /**
   * Rebuilt on every run. With no env map the array stays null, and Runtime.exec then lets the
   * child inherit this JVM's environment.
   */
  private void setRuntimeEnvArray() {
    runtimeEnvArray = null;  //to clear out a previous run of the same object
    if (getEnvMap() == null) return;

    // Make sure separators are what the platform wants.  Probably unsafe, so only do on Windows (for now)
    if (TXKEnv.getThreadEnv().getPlatform().isWindows()) {
      for (String key : (Set<String>)getEnvMap().keySet()) {
        String val = (String) getEnvMap().get(key);
        if (val != null) val = val.replace('/', '\\');
        // Only values of keys already present are replaced. That is not a structural change to the
        // HashMap, so putting while iterating its keySet does not throw
        // ConcurrentModificationException.
        getEnvMap().put(key, val);
      }
    }

    // Add in the environment

    // Need to thread local System env into here, but if process specific env var, that takes precedence
    HashMap sysEnv = TXKEnv.getThreadEnv().getSystemEnvMap();
    for (String key : (Set<String>)sysEnv.keySet()) {
      // A key already in the process map keeps its value; system values only fill gaps. The merge
      // runs after the Windows rewrite, so merged system values keep their slashes on this run.
      if (getEnvMap().containsKey(key)) continue;
      getEnvMap().put(key, sysEnv.get(key));
    }

    runtimeEnvArray = new String[getEnvMap().size()];
    Iterator iterator = getEnvMap().keySet().iterator();
    for ( int ind=0; ind < runtimeEnvArray.length && iterator.hasNext(); ind++) {
      String key = (String)iterator.next();
      runtimeEnvArray[ind] = key + "=" + getEnvMap().get(key);
    }
  }


  /**
   * Determine if process has finished, intended for multi-threaded environments
   *
   */
  public boolean isComplete() { return complete; }
  private void setComplete( boolean complete ) { this.complete = complete; }


  /**
   * Write the temp files to the log.  Caution: should only call this when small amount of
   * data has been placed through the channel back here.  You can run of out memory otherwise
   *
   */
  public void writeTempFilesToLog() {
    if (!isUseOutputFiles()) return;  // only relevant when using output temp files

    // Stdout
    if (getStdoutTempFile().getFile().exists())
      doWriteTempToLog("Stdout", getStdoutTempFile().getFile());
    // Stderr
    if (getStderrTempFile().getFile().exists())
      doWriteTempToLog("Stderr", getStderrTempFile().getFile());
  }

  // Utility, so don't keep code for two different streams
  private void doWriteTempToLog(String logTag, File tmpFile) {
    BufferedReader br = null;
    ArrayList list = new ArrayList();
    // The file is logged in chunks to bound memory. block counts lines including the final null
    // read, so a chunk is flushed after 10001 lines or at end of file. For example, 25000 lines
    // give chunks of 10001, 10001 and 4998.
    int maxBlock = 10000, block = 0;
    String logLocation = logTag + " from " + tmpFile.getPath();
    String theLocation = logLocation;
    try {
      br = new BufferedReader (new FileReader(tmpFile));
      String line;
      do {
        line = br.readLine();
        if (line != null) list.add(line + "\n");

        // Write it out in chunks
        block++;
        if (block > maxBlock || line == null) {
          // Format a buffer to write out
          if (list.size() > 0) {
            Object[] array = list.toArray();
            StringBuffer data = new StringBuffer(1000);
            for (int ind=0; ind < array.length; ind++)
              data.append(array[ind].toString());
            TXKEnv.getThreadLogger().info("\n" + theLocation + ":\n" +  data.toString());
            // Later chunks carry a "[contd.]" tag so they can be tied to the first one.
            theLocation = logLocation + "[contd.]";
          }
          // Reset for the next chunk
          block = 0;
          list = new ArrayList();
        }
      }
      while (line != null);
      br.close();
      br = null;
    } catch (FileNotFoundException e) { } catch (IOException e) { }  // no data present or recoverable
    // br is still non-null here only if reading threw part way; a normal pass closed it and set it
    // to null above.
    try { if (br != null) br.close(); } catch (IOException e) {
       TXKEnv.getThreadLogger().severe(TXKEnv.getExceptionInfo(e, " IO Error closing file " + tmpFile.getPath()));
    }
  }


  /**
   * Run the process.  Block until it completes
   *
   * @return the int exit code of the process
   * @exception ProcessException if the process cannot be started or monitored to completion
   */
  public int run() throws ProcessException {
    return run(null);
  }

  /**
   * Run the process.  Block until it completes
   *
   * @param node optional node to log errors and warnings against.
   * @return the int exit code of the process
   * @exception ProcessException if the process cannot be started or monitored to completion
   */
  public int run(TXKNode node) throws ProcessException {

    // Allocate Process
    String[] commandParts;

    StringBuffer infoBuf = new StringBuffer(255);
    StringBuffer argumentBuf = new StringBuffer(255);

    // Make copies of the arrays
    String system_command = new String(getSystemCmd());
    String process_command = new String( getProcessCmd() );
    String[] process_arguments = null;
    String[] preCmdArgs = null;
    // Working on copies keeps the Windows separator rewrite below from changing the stored command
    // and arguments, so run() can be called again.
    if (getProcessArgs() != null) process_arguments = (String[]) (getProcessArgs()).clone();

    // Replace all forward slash with OS separator
    if (TXKEnv.getThreadEnv().getPlatform().isWindows()) {
      process_command = process_command.replace('/', '\\');
      // "^/" marks a slash that must stay a slash on Windows. The line above turns "a^/b/c" into
      // "a^\b\c", and this line turns it into "a/b\c".
      process_command = process_command.replace("^\\", "/");
      // process_arguments is never null here, because the constructor replaces null args with an
      // empty array.
      for ( int ind=0; ind<process_arguments.length; ind++) {
        if (process_arguments[ind]!= null)
          process_arguments[ind] = process_arguments[ind].replace('/', '\\');
      }

      // Insure the precommand args also
      if (preCmdArgs != null) {
        for ( int ind=0; ind<preCmdArgs.length; ind++) {
          preCmdArgs[ind] = preCmdArgs[ind].replace('/', '\\');
        }
      }
    }

    // Slot 0 holds the system and process command joined by a space. Each later slot holds " arg",
    // or "" for a null argument. For example, "sh", "x.sh" and {"-a", null, "b"} give "sh x.sh -a
    // b". With an empty systemCmd the string starts with a space.
    commandParts = new String[1+process_arguments.length];
    // Use a Unix shell to run the target command
    commandParts[0] = system_command +" "+ process_command;
    for ( int ind=0; ind<process_arguments.length; ind++) {
      commandParts[ind+1] = process_arguments[ind]==null ? "" : " "+process_arguments[ind];
    }
    setExecCommand(getStringFromArray(commandParts));
    

    // Get the runtime environment
    setRuntimeEnvArray();  // figure out env
    TXKEnv.getThreadLogger().info("Start process " + getExecCommand()
       + (getWorkingDir() != null ? "\n**Working Dir** = " + getWorkingDir() : "")
       + (getEnvMap() != null ? "\n"+getRuntimeEnvString() : "")
    );

    // Create forks and monitors of the input and output streams
    // Wait for completion and log results
    Process p;
    FileOutputStream stdoutStream = null;
    OutputStream stderrStream = null;

    // Reused temp files will accumulate earlier runs, so start clean
    getStdoutTempFile().delete();
    getStderrTempFile().delete();

    // Start it now.
    try {
      // This exec overload splits the command string on whitespace, so an argument containing
      // spaces reaches the process as several arguments. A null env array makes the child inherit
      // this JVM's environment, and a null working dir uses this JVM's current directory.
      p = Runtime.getRuntime().exec( getExecCommand(), getRuntimeEnvArray(), getWorkingDir() );

      // When output files are not used, stdoutStream stays null and the stdout monitor collects
      // the output into a String instead.
      if (isUseOutputFiles()) stdoutStream = new FileOutputStream(getStdoutTempFile().getFile());

    } catch( IOException ex ) {
      ProcessException pex = new ProcessException( "IO Exception starting process:"+ getExecCommand(), node, ex );
      TXKEnv.getThreadLogger().severe(TXKEnv.getExceptionInfo(ex));
      throw pex;
    }

    // These are used to communicate with threads
    setComplete( false );
    setStdout(null);
    setStderr(null);

    // Create monitoring objects
    TXKProcessMonitor stdinMonitor = new TXKProcessMonitor( TXKEnv.getThreadEnv(), this, p.getOutputStream() );

    // The process's stdout and stderr arrive through its input and error streams; its stdin is fed
    // through its output stream.
    TXKProcessMonitor stdoutMonitor = new TXKProcessMonitor( TXKEnv.getThreadEnv(), this, p.getInputStream(), stdoutStream );
    TXKProcessMonitor stderrMonitor = new TXKProcessMonitor( TXKEnv.getThreadEnv(), this, p.getErrorStream(), stderrStream );

    // Update monitor threads.  Sync with the threads, so a thread will catch changes in the other threads.
    // The stdin.run will write input to the std_in of the process, for example, and then complete.
    Thread inThread = new Thread( stdinMonitor );
    Thread outThread = new Thread( stdoutMonitor );
    Thread errThread = new Thread( stderrMonitor );
    inThread.start();  
    outThread.start();
    errThread.start();

    // Receive results from the process 
    int results = 0;
    while ( ! isComplete() ) {
      try
      {
        results = p.waitFor();  // Will return exit code after this returns
        // Set only after waitFor returns, so the readers keep draining whatever is still buffered
        // before they stop.
        setComplete( true );  // Inform outThreads that process is complete
      }
      catch( InterruptedException ex ) { } //ignore, and keep on waiting
    }

    // Now wait for the threads to finish up.
    while (inThread.isAlive() || outThread.isAlive() || errThread.isAlive()) {
      try { Thread.sleep(100); } catch (InterruptedException ex) {}
    }

    // process can be complete, but unable to read/write its standard out
    if (!stdinMonitor.isExitSuccess() || !stdoutMonitor.isExitSuccess() || !stderrMonitor.isExitSuccess()) {
      ProcessException pex = new ProcessException( "IO Exception running process:"+ getExecCommand() + 
         "\n" + (!stdinMonitor.isExitSuccess()  ? stdinMonitor.getExceptionInfo() : "") +
         (!stdoutMonitor.isExitSuccess() ? stdoutMonitor.getExceptionInfo() : "") +
         (!stderrMonitor.isExitSuccess() ? stderrMonitor.getExceptionInfo() : ""), node );
      TXKEnv.getThreadLogger().severe(TXKEnv.getExceptionInfo(pex));
      throw pex;
    }

    setStderr(stderrMonitor.getOutput());
    // With output files, stdout stays null here and the data is in getStdoutTempFile().
    if (!isUseOutputFiles()) setStdout(stdoutMonitor.getOutput());

    TXKEnv.getThreadLogger().info( "Process Completed (" + results + ") " + getExecCommand() +
       "\nStdout: " + ( isUseOutputFiles() ? " See " + getStdoutTempFile() : getStdout() ) +
       "\nStderr: " + getStderr() 
    );

    // The exit code is returned as-is; run() does not interpret it.
    return results;
  }
}
