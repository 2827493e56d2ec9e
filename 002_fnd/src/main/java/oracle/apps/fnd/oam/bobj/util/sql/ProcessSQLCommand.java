/*
 * Runs an external command, normally the SQL*Plus binary with an environment built from the
 * caller's settings, and returns its exit code. Helper threads move the data: one copies the
 * process's standard output to the caller's stream, one drains standard error, one writes a single
 * password line into standard input, and one later forwards the caller's input. The calling thread
 * and the output thread share a Flag and a lock object. The caller's input is released only after
 * the process has printed its first line, and the method returns only after all output has been
 * read.
 */
package oracle.apps.fnd.oam.bobj.util.sql;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.sql.SQLException;
import java.util.ArrayList;

import oracle.apps.fnd.oam.bobj.config.JservEnv;
import oracle.apps.fnd.oam.sdk.util.files.FileUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.servlet.ui.oamUIXPageBroker;

public class ProcessSQLCommand {
  public static final String RCS_ID = "$Header: ProcessSQLCommand.java 120.1 2005/07/21 19:05:00 devuser noship $";

  private static final String INPUT  = "INPUT";
  private static final String OUTPUT = "OUTPUT";
  private static final String ERROR  = "ERROR";

  /**
   * input is forwarded to the process's stdin, output receives its stdout and error its stderr. If
   * output is null, stdout is still read but the first-line signal never fires, so the caller's
   * input waits until stdout closes.
   */
  private InputStream  input  = null;
  private OutputStream output = null;
  private OutputStream error  = null;

  /**
   * Overwritten by each executeCommand call, so a value from setPwd only lasts until the next run;
   * it becomes the first line written to the process's stdin.
   */
  private String pwd = null;


  public ProcessSQLCommand(InputStream input, OutputStream output, OutputStream error) {
    this.input= input;
    this.output=output;
    this.error=error;
  }

  /**
   * When ORACLE_HOME is known, nlsParams needs at least three elements and jservEnv must hold only
   * JservEnv entries. Blocks until the caller's input hits end-of-stream, the process exits and
   * all its stdout has been copied.
   */
  public int executeCommand(String username,
                            String charset,
                            String [] nlsParams,
                            String procCmd,
                            String pwd,
                            ArrayList jservEnv)
    throws IOException, InterruptedException, SQLException{

    Runtime runtime = Runtime.getRuntime();
    String oracle_home = oamUIXPageBroker.getORACLE_HOME();
    String envp_1 = null;
    String envp_2 = null;
    String [] envp = null;
    Process process;

    // Without ORACLE_HOME the process inherits this JVM's environment, and procCmd is run as given
    // with no binary prefix.
    if (oracle_home != null) {
      Logger.println("oracle_home="+oracle_home,0);
      envp_1 = "ORACLE_HOME="+oracle_home;

      String tns_admin = oamUIXPageBroker.getTNS_ADMIN();
      if(tns_admin == null) {
        // oracle_home is joined to "network" with no separator in between, so it must already end
        // in one; "/oh/" with user SYS and "/" gives TNS_ADMIN=/oh/network/admin/SYS/.
        envp_2 = "TNS_ADMIN="+oracle_home+
          "network"+FileUtil.getFilePathSeperator()+
          "admin"+FileUtil.getFilePathSeperator()+
          username+FileUtil.getFilePathSeperator();
        Logger.println("TNS_ADMIN not set in zone.properties. Use $ORACLE_HOME/network/admin/sysName/ as TNS_ADMIN.",
                       3);
      } else {
        envp_2 = "TNS_ADMIN="+tns_admin;
      }
      int num = jservEnv.size();
      // The caller's variables fill the first num slots and three fixed ones follow; with num=2,
      // slots 0-1 hold them, 2 ORACLE_HOME, 3 TNS_ADMIN and 4 NLS_LANG.
      String [] envp_0 = new String[num+3];

      for (int i = 0; i < num; i++) {
        JservEnv env = (JservEnv)jservEnv.get(i);
        String var = env.getName();
        String val = env.getValue();
        envp_0[i] = var+"="+val;
        Logger.println(envp_0[i],0);
      }

      envp_0[0+num] = envp_1;
      envp_0[1+num] = envp_2;

      // Language, territory and charset join as language_territory.charset, e.g.
      // {"AMERICAN","AMERICA","UTF8"} gives NLS_LANG=AMERICAN_AMERICA.UTF8.
      String envp_3 = "NLS_LANG="+
          nlsParams[0] + "_" +
          nlsParams[1] + "." +
          nlsParams[2];
      envp_0[2+num] = envp_3;

      for (int i = 0; i < num+3; i++) {
        Logger.println(envp_0[i],0);
      }

      envp = envp_0;

      String prop = System.getProperties().toString();
      Logger.println("System properties for executing sqlplus command:"+prop,0);

      String sqlplusbin = oamUIXPageBroker.getSQLPlusBin();
      // procCmd is appended directly, so it must begin with its own separating space; Runtime.exec
      // then splits the whole string on whitespace.
      String sql_cmd = sqlplusbin+procCmd;

      Logger.println("sqlplus command:"+sql_cmd,0);
      process = runtime.exec(sql_cmd, envp);
    } else {
      process = runtime.exec(procCmd);
    }

    // The output thread sets the Flag fields and then calls notifyAll on this lock, which wakes
    // the two wait loops below.
    Object wait_token = new Object();
    Flag flag = new Flag();
    flag.setWaitToken(wait_token);

    // Must be stored before prepareInputStreamForPwd reads it.
    this.pwd = pwd;

    StreamGobbler errorGobbler  = null;
    StreamGobblerForOutput outputGobbler = null;
    StreamGobbler inputGobbler1  = null;
    StreamGobbler inputGobbler  = null;

    errorGobbler =
      new StreamGobbler(process.getErrorStream(), ERROR, charset, error);

    outputGobbler =
      new StreamGobblerForOutput(process.getInputStream(), OUTPUT, charset, output, flag);

    // Both input threads write to the same stdin through their own writers, and each flushes only
    // when its source ends. The one-line password stream therefore reaches the process as soon as
    // its thread finishes.
    InputStream pwdStream = prepareInputStreamForPwd();
    inputGobbler1 =
      new StreamGobbler(pwdStream,INPUT, charset, process.getOutputStream());

    inputGobbler =
      new StreamGobbler(this.input,INPUT, charset, process.getOutputStream());

    errorGobbler.start();
    inputGobbler1.start();
    outputGobbler.start();

    // wait until the process has produced its first output
    double count1 = 0;
    // The flag is checked and the wait entered inside one lock hold, so a signal sent between the
    // check and the wait is not lost. Exceptions, including interruption, are swallowed and the
    // loop simply checks again. count1 only counts wake-ups for the log.
    while (true) {
      count1 += 1;
      synchronized (wait_token) {
        try {
          if (flag.getFlag()) {
            wait_token.notifyAll();
            break;
          }
          wait_token.wait();
        }
        catch (Exception e) { }
        wait_token.notifyAll();
      }
    }
    Logger.println("count="+count1,0);

    // The caller's input starts only now; both joins return once each source reaches
    // end-of-stream.
    inputGobbler.start();
    inputGobbler1.join();
    inputGobbler.join();
    // a process that ended before reading all of its input refuses the rest here
    try { process.getOutputStream().close(); } catch (IOException ioe) { Logger.println(ioe,3); }


    // Exit alone does not mean all output has been copied, so the loop after it waits for the
    // output thread's finished signal.
    int exitVal = process.waitFor();

    // wait until the output gobbler has read all output
    double count2 = 0;
    while (true) {
      count2 += 1;
      synchronized (wait_token) {
        try {
          if (flag.getFinished()) {
            wait_token.notifyAll();
            break;
          }
          wait_token.wait();
        }
        catch (Exception e) { }
        wait_token.notifyAll();
      }
    }
    Logger.println("new count="+count2,0);
    // Stderr is fully drained before its stream is closed.
    errorGobbler.join();
    process.getInputStream().close();
    process.getErrorStream().close();

    return exitVal;
  }

  public void setPwd(String p) {
    pwd = p;
  }


  /**
   * Produces the password followed by the platform line separator; a null pwd becomes the text
   * "null".
   */
  private InputStream prepareInputStreamForPwd() {
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(bos);
    ps.println(pwd);

    ps.flush();

    byte[] inbuf = bos.toByteArray();
    return new ByteArrayInputStream(inbuf);
  }

  /**
   * ok turns true on the first copied stdout line or when stdout ends. finished turns true only
   * when the output thread ends, whether normally or through an IOException.
   */
  class Flag {
    boolean ok = false;
    boolean finished = false;

    Object wait_token = null;

    public void setFlag(boolean flag) {
      ok = flag;
    }

    public void setFinished(boolean finish) {
      finished = finish;
    }


    public void setWaitToken(Object w) {
      wait_token = w;
    }

    public Object getWaitToken() {
      return wait_token;
    }

    public boolean getFlag() {
      return ok;
    }

    public boolean getFinished() {
      return finished;
    }


  }

  /**
   * Copies line by line, so every line ends with the platform separator whatever the process
   * wrote. The writer does not flush per line; text reaches the caller's stream when its buffer
   * fills or at the end.
   */
  class StreamGobblerForOutput extends Thread
  {
    InputStream is;
    String type;
    String encoding;
    OutputStream os;

    Flag flag = null;

    StreamGobblerForOutput(InputStream is, String type, String encoding,
                           OutputStream os, Flag flag)
    {
      this.is = is;
      this.type = type;
      this.encoding = encoding;
      this.os = os;
      this.flag = flag;
    }

    public void run()
    {
      try
      {
        PrintWriter pw = null;
        if (os != null) {
          // A null or empty encoding means the platform default charset on both sides.
          if (encoding == null || encoding.equals("")) {
            pw = new PrintWriter(new OutputStreamWriter(os));
          }
          else {
            pw = new PrintWriter(new OutputStreamWriter(os,encoding));
          }
        }
        InputStreamReader isr = null;
        if (encoding == null || encoding.equals("")) {
          isr = new InputStreamReader(is);
        }
        else {
          isr = new InputStreamReader(is, encoding);
        }

        BufferedReader br = new BufferedReader(isr);
        String line=null;
        while ( (line = br.readLine()) != null ) {
          if (pw != null) {
            pw.println(line);
            // The signal is sent only when there is a destination writer.
            flag.setFlag(true);

            Object wait_token = flag.getWaitToken();
            synchronized (wait_token) {
              wait_token.notifyAll();
            }
          }
        }

        if (pw != null) pw.flush();

        // Both flags are set at end-of-stream and in the catch block, so neither wait loop in
        // executeCommand can stay blocked after this thread stops.
        flag.setFlag(true);
        flag.setFinished(true);
        Object wait_token = flag.getWaitToken();
        synchronized (wait_token) {
          wait_token.notifyAll();
        }
        Logger.println("end of the thread, the flag ="+flag.getFlag(),0);
        Logger.println("end of the thread, the flag.getFinished ="+flag.getFinished(),0);
      }
      catch (IOException ioe)
      {
        Logger.println(ioe,3);
        flag.setFlag(true);
        flag.setFinished(true);
        Object wait_token = flag.getWaitToken();
        synchronized (wait_token) {
          wait_token.notifyAll();
        }
      }
    }
  }

  // This class is used to keep input stream empty.
  static class StreamGobbler extends Thread
  {
    InputStream is;
    String type;
    String encoding;
    OutputStream os;

    boolean delay = false;
    int secs = 0;
    int [] lines = null;


    Flag flag = null;

    /**
     * With no destination, lines are read and dropped, which keeps the source from filling up.
     */
    StreamGobbler(InputStream is, String type, String encoding)
    {
      this(is,type,encoding,null);
    }

    StreamGobbler(InputStream is, String type, String encoding, OutputStream os)
    {
      this.is = is;
      this.type = type;
      this.encoding = encoding;
      this.os = os;
    }

    StreamGobbler(InputStream is, String type, String encoding,
                           OutputStream os, Flag flag)
    {
      this.is = is;
      this.type = type;
      this.encoding = encoding;
      this.os = os;
      this.flag = flag;
    }

    private boolean existsInLine(int line) {
      boolean notFound = true;
      if (lines != null) {
        for (int i=0; i<lines.length; i++) {
          if (lines[i] == line) {
            notFound = true;
            break;
          }
        }
      }
      return notFound;
    }

    /**
     * Copies until end-of-stream and flushes once, but never closes os; for stdin that close is
     * left to executeCommand. Every use here passes no Flag, so nothing is signalled, and an
     * IOException is logged and ends the thread.
     */
    public void run()
    {
      try
      {
        PrintWriter pw = null;
        if (os != null) {
          if (encoding == null || encoding.equals("")) {
            pw = new PrintWriter(new OutputStreamWriter(os));
          }
          else {
            pw = new PrintWriter(new OutputStreamWriter(os,encoding));
          }
        }
        InputStreamReader isr = null;
        if (encoding == null || encoding.equals("")) {
          isr = new InputStreamReader(is);
        }
        else {
          isr = new InputStreamReader(is, encoding);
        }

        BufferedReader br = new BufferedReader(isr);
        String line=null;
        while ((line = br.readLine()) != null) {
          if (pw != null) {
            pw.println(line);

            if (flag != null) {
              flag.setFlag(true);

              Object wait_token = flag.getWaitToken();
              synchronized (wait_token) {
                wait_token.notifyAll();
              }
            }
          }
        }
        if (pw != null ) pw.flush();

        if (flag != null) {
          flag.setFlag(true);
          Object wait_token = flag.getWaitToken();
          synchronized (wait_token) {
            wait_token.notifyAll();
          }
        }
      }
      catch (IOException ioe)
      {
        Logger.println(ioe,3);
      }
    }
  }
}
