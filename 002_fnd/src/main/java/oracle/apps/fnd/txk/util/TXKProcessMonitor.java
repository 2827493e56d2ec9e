package oracle.apps.fnd.txk.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Drives one standard stream of a child process on its own thread. An INPUT_MONITOR reads from the
 * process (stdout or stderr). An OUTPUT_MONITOR writes the parent's stdin text to the process and
 * then closes the stream.
 */
public class TXKProcessMonitor implements Runnable
{
  public static final String RCS_ID = "$Header: TXKProcessMonitor.java 120.2 2005/12/16 12:06:12 devuser noship $";

  private static int         INPUT_MONITOR       = 0;
  private static int         OUTPUT_MONITOR      = 1;
  private static int         INPUT_BUFFER_SIZE   = 1024;

  private String             envId                 = null;             // Environment Id to associate
  private TXKProcess         parent                = null;             // Parent process monitored, so it can get commands
  private InputStream        in                    = null;             // Input stream the monitor reads data from
  private OutputStream       out                   = null;             // Output stream the monitor writes data to
  private OutputStream       outTempFileStream     = null;             // Alternate output, when incoming streams are big
  private Exception          exception             = null;             // Exception, if one occurred running the monitor
  private boolean            exitSuccess           = false;            // exited !Success, or exited successfully?
  private String             outputStr             = null;             // Accumulated output, if stream was an input stream
  private int                monitorType = INPUT_MONITOR;    // monitoring in, or out?


  /**
   * Reading monitor. When outTempFileStream is null, everything read is kept in memory and
   * returned by getOutput. Otherwise the bytes go to that stream and getOutput returns an empty
   * string.
   */
  protected TXKProcessMonitor( TXKEnv envid, TXKProcess parent, InputStream in, OutputStream outTempFileStream ) throws ProcessException {
    this(envid, parent, INPUT_MONITOR, in, null, outTempFileStream);  // there is no out stream (from input process if I'm running an input monitor)
  }


  protected TXKProcessMonitor( TXKEnv envid, TXKProcess parent, OutputStream out ) throws ProcessException {
    this(envid, parent, OUTPUT_MONITOR, null, out, null);  // there is no in stream (from output process if I'm running an output monitor)
  }


  /**
   * Throws before any field is set, so a monitor is never built with a missing environment, parent
   * or required stream.
   */
  private TXKProcessMonitor( TXKEnv envId, TXKProcess parent, int type, InputStream in, OutputStream out, OutputStream outTempFileStream ) throws ProcessException {
    if (envId == null) throw new ProcessException( "Monitor must have an environment" );
    if (parent == null) throw new ProcessException( "Monitor must have a parent process" );
    if (type == INPUT_MONITOR && in == null) throw new ProcessException( "Input Monitor must have a channel" );
    if (type == OUTPUT_MONITOR && out == null) throw new ProcessException( "Output Monitor must have a channel" );

    // Only the id is kept; run() creates the environment from it on the monitor thread.
    this.envId = envId.getEnvId();
    this.parent = parent;
    this.in = in;
    this.out = out;
    this.outTempFileStream = outTempFileStream;
    this.monitorType = type;
  }


  public boolean isExitSuccess() { return exitSuccess; }

  public Exception getException() { return exception; }

  public String getExceptionInfo() { return TXKEnv.getExceptionInfo(getException(), "Error running Monitor: Type= " + monitorType); }

  private TXKProcess getParent() { return parent; }  // Process this monitor is part of

  private InputStream getInputStream() { return in; }
  private void setInputStream( InputStream in ) { this.in = in; }

  private OutputStream getOutputStream() { return out; }
  private void setOutputStream( OutputStream out ) { this.out = out; }
 

  // If set, this output stream will receive stdout, and it is up to the process initiator
  // to read the data back in from the temp file
  private OutputStream getTempFileOutputStream() { return outTempFileStream; }
  private void setTempFileOutputStream( OutputStream out ) { this.outTempFileStream = out; }


  // Output read from the process, recorded as a string
  // Only relevant if not using an alternate stream
  public String getOutput() { return outputStr; }
  private void setOutput( String outputStr ) { this.outputStr = outputStr; }


  // Prints the monitor type
  public String toString() { return "Type=" + monitorType + " Parent=" + getParent(); }


  public void run() {
    // This runs on a new thread, so the environment for envId is created before any TXKEnv thread
    // accessor, such as the logger, is used below.
    TXKEnv.create(envId);

    exitSuccess = false;
    try {
      if ( monitorType == INPUT_MONITOR )
        runInput();
      else
        runOutput();
      exitSuccess = true;
    }
    catch( Exception ex ) {
      TXKEnv.getThreadLogger().severe( TXKEnv.getExceptionInfo(ex, "Monitor Error " + this) );
      exitSuccess = false;
      exception = ex;
    }

    // If any error exited run(), need to close out the streams for this process
    try {
      // After success, runInput and runOutput have already closed and nulled their streams, so
      // these closes only act after an exception. Errors here are logged and leave exitSuccess
      // unchanged.
      if( getInputStream() != null ) getInputStream().close();
    } catch (Exception ex) {
      TXKEnv.getThreadLogger().severe( TXKEnv.getExceptionInfo(ex, "Monitor Error on InputStream abort " + this) );
    }
    try {
      if( getOutputStream() != null ) getOutputStream().close();
    } catch (Exception ex) {
      TXKEnv.getThreadLogger().severe( TXKEnv.getExceptionInfo(ex, "Monitor Error on OutputStream abort " + this) );
    }
    try {
      if( getTempFileOutputStream() != null ) getTempFileOutputStream().close();
    } catch (Exception ex) {
      TXKEnv.getThreadLogger().severe( TXKEnv.getExceptionInfo(ex, "Monitor Error on TempFileOutputStream abort " + this) );
    }
  }

  // Put an OutputStream under talker control
  private void runOutput() throws IOException {
    // The String is encoded with the platform default charset.
    if ( getParent().getStdin() != null )
      getOutputStream().write( getParent().getStdin().getBytes() );
    // There's no way to know when stream is empty, so have writer talk to it, and then set writer to null.
    getOutputStream().close();
    // The close above gives the process end of input. A process that reads stdin to the end would
    // otherwise not finish. Nulling the stream tells run() it is already closed.
    setOutputStream( null );
  }


  // Put an InputStream under talker control
  private void runInput() throws IOException {
    // While channel has data, keep reading from it 
    // Allow 0 to N bytes, where N is the input buffer size

    // How long to sleep when waiting for data
    // (total sleep can be much worse if waiting long time for an empty stream)
    String defSleep = "oracle.apps.fnd.txk.ProcessMonitor.SleepTime"; 
    // Poll interval in ms while no data is waiting. A property value outside 100 to 15000, or one
    // that is not an integer, falls back to 1000.
    int sleepTime=1000; // default 1 second
    String sleepStr = TXKEnv.getThreadEnv().getOptionalProperty(defSleep);
    if (sleepStr != null) {
      try {
        sleepTime = Integer.parseInt(sleepStr);
        if (sleepTime < 100 || sleepTime > 15000) sleepTime = 1000; // reset to 1 sec if too low or high
      } catch (Exception ex) { sleepTime = 1000; }  // set to 1 second, if not numeric
    }

    ByteArrayOutputStream sb = new ByteArrayOutputStream(4096);   // buffered output, in case straight write to Stdout would occur
    byte[] b = new byte[INPUT_BUFFER_SIZE]; // Otherwise, write in chunks of up to 1024 bytes
    int len;

    // Water hose into or from process
    while(true) {
      // Is there data waiting on this input stream?
      if ( getInputStream().available() > 0 ) {
        for ( int toread = getInputStream().available(); toread > 0;) {
          len = getInputStream().read( b, 0, toread>INPUT_BUFFER_SIZE?INPUT_BUFFER_SIZE:toread );
          toread = -len;  // one chunk per pass; the outer loop picks up the rest

          if ( getTempFileOutputStream() != null ) {
            getTempFileOutputStream().write(b, 0, len);
            getTempFileOutputStream().flush();
          }
          else
            sb.write( b, 0, len );
        }
      }
      // No data and parent is done; break out of loop.
      else if ( getParent().isComplete() ) {
        // Reached only when no data is waiting and the parent has marked the process complete, so
        // output still buffered at exit is read first.
        break;
      }
      // No data waiting, and command isn't complete; wait before trying again. Pseudo network-select ;0)
      else
        try { Thread.sleep(sleepTime); } catch(InterruptedException ex) {} // ignore, and try again
    }
    // An empty string when the output went to the temp file stream.
    setOutput(sb.toString()); // Save final results

    // There's no way to know when stream is empty, so have writer talk to it, and then set other end to null
    getInputStream().close();
    setInputStream( null );
    if ( getTempFileOutputStream() != null ) {
      getTempFileOutputStream().close();
      setTempFileOutputStream( null ); 
    }
  }
}
