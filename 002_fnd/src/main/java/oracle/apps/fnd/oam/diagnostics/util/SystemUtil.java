package oracle.apps.fnd.oam.diagnostics.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.sql.SQLException;
import java.util.Hashtable;

import oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException;
import oracle.apps.fnd.oam.diagnostics.report.util.FNDUtility;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.jtf.regress.qatool.base.OSUtility;

public class SystemUtil {
  public static final String RCS_ID =
      "$Header: SystemUtil.java 120.4 2009/04/01 09:45:01 asmith noship $";
  /**
   * These are read from profiles once, at class load. Fallbacks are 500 ms between polls, 300 s
   * default timeout and 1000 s cap.
   */
  private static final int SLEEPTIME = getSleepTime();
  private static final int DEFAULT_MAX_RUNTIME = getDefaultMaxRunTime();
  private static final int SHMAXRUNTIME = getSHMaxRunTime();

  /**
   * Loaded on first use and kept afterwards. On Windows the keys are lowercased.
   */
  private static Hashtable envVariables;

  /**
     * Returns the value of the requested environment variable.
     * All environment variables of SHELL are also included
     *
     * @param name
     * @return
     */
  public static String getEnvVariableValue(String name) throws IOException,
      SQLException, DiagnosticsException, InterruptedException {

    if (envVariables == null) {
      loadEnvironmentVariables();
    }

    // Windows keys are stored lowercased, so the requested name is lowercased to match.
    if (OSUtility.isWindows()) {
      name = name.toLowerCase();
    }
    return ( (String)envVariables.get(name));
  }

  /**
     * Returns all the environment variables of APPS tier
     *
     * @return
     */
  public static Hashtable getEnvironmentVariables() throws IOException,
      SQLException, DiagnosticsException, InterruptedException {
    if (envVariables == null) {
      loadEnvironmentVariables();
    }
    return envVariables;
  }

  /**
   * Runs the apps environment script in a shell, prints the resulting environment, and parses its
   * NAME=VALUE lines into a new table.
   */
  private static void loadEnvironmentVariables() throws IOException,
      SQLException, DiagnosticsException, InterruptedException {

    String strEnvDataToEvaluate = null;
    String strCommand;
    boolean IS_WINDOWS = OSUtility.isWindows();

    // The name in s_appsora_file is used without a null check on both platforms.
    String appsoraEnvFileName =
        ContextUtil.getContextVariableValue("s_appsora_file");
    String applTop = System.getProperty("APPL_TOP");

    if (IS_WINDOWS) {
      /* For Windows, create a command file and run that file to print the
         -- variables and their values
      */
      String appsFileName =
          appsoraEnvFileName.substring(appsoraEnvFileName.lastIndexOf(File.separator) +
                                       1);
      // The command file sits in the IZU product bin directory and is written only when it is
      // absent. An existing file is reused as is, so changes to the text below reach only newly
      // created files.
      File envCommandFile =
          new File(ContextUtil.getProductTop("IZU") +
                   File.separator + "bin" + File.separator + appsFileName);
      if (!envCommandFile.exists()) {

        // Create a file to export the environment variables

        BufferedWriter fw = null;
        try {
          fw = new BufferedWriter(new FileWriter(envCommandFile));
          fw.write("@echo off\n");
          fw.write("REM Windows Command file for setting and listing environment variables.\n");
          fw.write("REM These variables will be passed back to the calling java process\n");
          fw.write(
              "REM This file makes the System environment parameters available for the command file\n");
          fw.write("cd " + applTop + "\n");
          // If the configured env file is missing, APPSORA.cmd in APPL_TOP is called instead.
          fw.write("if exist " + appsoraEnvFileName + " ( call " +
                   appsoraEnvFileName + " ) else ( call APPSORA.cmd )\n");
          // The parser below keeps any line containing '=' and does not look for these markers.
          fw.write("echo BEGIN\n");
          fw.write("set\n");
          fw.write("echo END\n");
          fw.write("exit\n");

        } finally {
          if (null != fw) {
            try {
              fw.flush();
              fw.close();
            } catch (Exception ex) {
              Logger.print_stack_trace(ex);
            }
          }
        }

      }
      // /B runs the file without a new window, and /WAIT blocks until it ends so that its output
      // is captured.
      strCommand = "start /B /WAIT CMD /C " + envCommandFile.getAbsolutePath();

    } else {
      // The env file is sourced with "." so its variables stay in the same shell that runs env.
      // The ./APPSORA.env fallback is relative to the APPL_TOP working directory set by execute.
      strCommand = "if [ -f " + appsoraEnvFileName + " ]; then . " +
          appsoraEnvFileName + "; else . ./APPSORA.env; fi\n" +
          " echo BEGIN\n" +
          " env\n" +
          " echo END\n";
    }

    // Uses the default timeout from OAM_DIAG_DEFAULT_TIMEOUT.
    strEnvDataToEvaluate = execute(new String[] {strCommand}).toString();
    BufferedReader br = new BufferedReader(new StringReader(
        strEnvDataToEvaluate));

    String inputLine = null;
    String strName = null;
    String strValue = null;
    int index = -1;

    envVariables = new Hashtable();
    while ((inputLine = br.readLine()) != null) {
      // Splits at the first '=', so values may contain '='. For example, "X=a=b" stores X as
      // "a=b". Lines without '=' are skipped, and a name ending at '=' gets an empty value.
      if ( (index = inputLine.indexOf("=")) != -1) {
        strName = inputLine.substring(0, index);
        strValue = "";
        if (inputLine.length() > (index + 1)) {
          strValue = inputLine.substring(index + 1);
        }
        // A line starting with '=' has an empty name and is dropped.
        if (!JavaUtil.isNullOrEmpty(strName)) {
          if (!IS_WINDOWS) {
            envVariables.put(strName, strValue);
          } else {
            envVariables.put(strName.toLowerCase(), strValue);
          }
        }
      }
    }
  }

  /**
     * executes the command within the underlying operating system.
     * The processCommand could be any operating system command which needs
     * to be executed. Valid processing of the command is done by the caller
     *
     * @param processCommand
     * @throws java.io.IOException
     * @throws java.lang.InterruptedException
     * @return the standard output of the execution of the above command
     */
  public static String execute(String[] processCommand) throws IOException,
      InterruptedException, DiagnosticsException {

    // The cast holds because the two-argument overload returns a StringWriter.
    return ( execute(processCommand, DEFAULT_MAX_RUNTIME).
            toString());
  }

  /**
     * executes the processCommand in OS and returns the outcome of execution
     * the method returns within timeDuration seconds to avoid possible
     * long execution times for any processCommand
     * @param processCommand
     * @param timeDuration Time delay in seconds used to avoid endless loops
     * @throws java.io.IOException
     * @throws java.lang.InterruptedException
     * @return StringWriter with outcome of the execution of processCommand
     *          at the OS shell
     */
  public static StringWriter execute(String[] processCommand, int timeDuration) throws
      IOException, InterruptedException, DiagnosticsException {
    return execute(processCommand, null, timeDuration);
  }

  /**
     * executes the processCommand in OS and returns the outcome of execution
     * the method returns within timeDuration seconds to avoid possible
     * long execution times for any processCommand
     * @param processCommand
     * @param environmentVariables array of environment variables to be set
     * while executing the command
     * @param timeDuration Time delay in seconds used to avoid endless loops
     * @throws java.io.IOException
     * @throws java.lang.InterruptedException
     * @return StringWriter with outcome of the execution of processCommand
     *          at the OS shell
     */
  public static StringWriter execute(String[] processCommand,
                                     String[] environmentVariables,
                                     int timeDuration)
      throws IOException, InterruptedException, DiagnosticsException {

    String command = null;
    // The shell is started alone and the commands are fed through its stdin. /V:ON enables delayed
    // variable expansion, and /k keeps cmd reading input until the exit line is sent.
    if (OSUtility.isWindows()) {
      command = "cmd.exe /V:ON /k";
    } else {
      command = "/bin/sh";
    }

    // Relative paths in the commands resolve against APPL_TOP.
    File directory = new File(System.getProperty("APPL_TOP"));
    return execute(command, processCommand, environmentVariables, timeDuration,
                   directory);

  }

  /**
   * Starts the executor, writes each command and then "exit" to its stdin, collects stdout and
   * stderr, and polls until the process exits or the time runs out. A negative timeDuration gives
   * INVALID_ARGUMENT; a null or empty executor gives EMPTY_ARGUMENT.
   */
  public static StringWriter execute(String executor,
                                     String[] processCommand,
                                     String[] environmentVariables,
                                     int timeDuration, File directory) throws
      IOException, InterruptedException, DiagnosticsException {
    int exitValue = 1;
    Runtime rt = Runtime.getRuntime();
    long startTime = System.currentTimeMillis();

    Process proc = null;
    if ( (executor != null) && (executor.length() != 0)) {
      if(timeDuration >= 0){
        proc = rt.exec(executor, environmentVariables, directory);
      } else {
        throw new DiagnosticsException(
            "INVALID_ARGUMENT",
            new String[] {"timeDuration"});
      }
    } else {
      throw new DiagnosticsException(
          "EMPTY_ARGUMENT",
          new String[] {"processCommand"});
    }

    // Print the output of the System command to the user as and when it becomes available.
    StringWriter out = new StringWriter();
    PrintWriter prntout = new PrintWriter(out, true);

    // Print the error output of the System command to the user as and when it becomes available.
    StringWriter err = new StringWriter();
    PrintWriter prnterr = new PrintWriter(err, true);

    OutputStream stdin = proc.getOutputStream();
    DataOutputStream processCommandOutput = new DataOutputStream(stdin);

    // stdout and stderr are drained on separate threads started before any input is written. This
    // keeps the child from stalling on a full output pipe.
    IOConsumer outPrintConsumer = new IOConsumer(proc.getInputStream(),
                                                 prntout);
    outPrintConsumer.start();

    IOConsumer errPrintConsumer = new IOConsumer(proc.getErrorStream(),
                                                 prnterr);
    errPrintConsumer.start();

    // Each command goes on its own line and is followed by "exit", so the shell ends after the
    // last command instead of waiting for more input.
    if ( (processCommand != null) && (processCommand.length > 0)) {
      for (int i = 0; i < processCommand.length; i++) {
        processCommandOutput.writeBytes(processCommand[i] + "\n");
      }
    }

    /* Terminate the shell once the commands above have been run */
    /* If proc is opened with any executor other than /bin/sh then
    * make sure the following line is also modified faithfully*/
    processCommandOutput.writeBytes("exit" + "\n");

    try {
      processCommandOutput.flush();
      processCommandOutput.close();
    } catch (IOException e) {
      Logger.print_stack_trace(e);
    }

    // Mean time the command is getting executed by the underlying Operating System.
    // If the process is not yet completed wait for completion till the
    // total time gets exceeded the timeDuration second
    // timeDuration value should either be passed as argument or
    // 5 minutes  will be assumed as a default fallback.
    boolean isTimeOut = false;
    // In the loop, a timeDuration of 0, or one at or above SHMAXRUNTIME, becomes SHMAXRUNTIME.
    // With the fallback profiles, 300 stays 300 and 0 becomes 1000 seconds.
    while (true) {
      try {
        exitValue = proc.exitValue();
      } catch (IllegalThreadStateException itse) {
        // The process still not completed.
        // Wait for sometime to complete the process

       timeDuration = (timeDuration == 0 || timeDuration >= SHMAXRUNTIME) ? SHMAXRUNTIME : timeDuration;
        // Elapsed time counts from just before the process was started.
        if ( (System.currentTimeMillis() - startTime) >
            (timeDuration * 1000)) {
          // On timeout the process is destroyed and both readers are stopped. Any collected output
          // is dropped when MAX_TIME_REACHED is thrown.
          proc.destroy();
          isTimeOut = true;
          outPrintConsumer.quit();
          errPrintConsumer.quit();
        } else {
          // Polls every SLEEPTIME milliseconds, 500 by default.
          Thread.sleep(SLEEPTIME);
          continue;
        }
      }
      break;
    }
    if (isTimeOut) {
      // for the moment ,  only message has been sent. There is no
      // actual reference of what is happening while aborting the
      //  System Commands
      throw new DiagnosticsException("MAX_TIME_REACHED",
                                     "Maximum RunTime permitted for the System command has passed.");
    }
    outPrintConsumer.join();
    errPrintConsumer.join();
    // A nonzero exit logs the stderr text and throws, so stdout is not returned.
    if (exitValue != 0) {
      Logger.println("OS Command exit value :" + exitValue,
                     3);
      Logger.println("OS command execution error: " + err.toString(),
                     3);
      throw new DiagnosticsException("OS_COMMAND_ERROR",
                                     "Command executed in the underlying Operating System hasn't exited successfully. Please look into the log for more details");
    }

    prntout.flush();
    prnterr.flush();
    processCommandOutput.close();
    return out;
  }


  /**
   * Any failure, including a non-numeric profile value, gives 500 ms.
   */
  private static int getSleepTime() {
    int sleeptime = 0;
    try {
      sleeptime =
          Integer.parseInt(FNDUtility.getProfileValue("OAM_DIAG_SLEEP_TIME"));
    } catch (Exception e) {
      //fall back if profile option is not recognized
      sleeptime = 500; // milliseconds
    }
    return sleeptime;
  }

  /**
   * Any failure, including a non-numeric profile value, gives 1000 seconds.
   */
  private static int getSHMaxRunTime() {
    int sHRuntime = 0;
    try {
      sHRuntime =
          Integer.parseInt(FNDUtility.getProfileValue("OAM_DIAG_SH_TIMEOUT"));
    } catch (Exception e) {
      //fall back if profile option is not recognized
      sHRuntime = 1000; // seconds
    }
    return sHRuntime;
  }

  /**
   * Any failure, including a non-numeric profile value, gives 300 seconds.
   */
  private static int getDefaultMaxRunTime() {
    int maxRunTime = 0;
    try {
      maxRunTime =
          Integer.parseInt(FNDUtility.getProfileValue("OAM_DIAG_DEFAULT_TIMEOUT"));
    } catch (Exception e) {
      //fall back if profile option is not recognized
      maxRunTime = 5 * 60; // 5 min
    }
    return maxRunTime;
  }

  /**
   * Any failure, including a non-numeric profile value, gives 20 seconds.
   */
  private static int getEnvTimeout() {
    int maxRunTime = 0;
    try {
      maxRunTime    =
          Integer.parseInt(FNDUtility.getProfileValue("OAM_DIAG_GETENV_TIMEOUT"));
    } catch (Exception e) {
      //fall back if profile option is not recognized
      maxRunTime = 20;// 20 seconds is the value.
    }
    return maxRunTime;
  }
}
