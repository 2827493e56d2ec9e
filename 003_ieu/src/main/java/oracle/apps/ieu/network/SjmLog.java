package oracle.apps.ieu.network;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.util.Trace;

/**
 * This class is responsible for writting message transcripts to a 
 * file, to a Trace instance or to standard output.
 *
 */

public class SjmLog
{
  public static final String RCS_ID="$Header: SjmLog.java 120.0 2005/10/27 08:06:40 maintainer noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.network");


  /** 
   * The constant representing whether a byte buffer is comming in or 
   * going out.
   */
  public static final boolean IN = true;
  public static final boolean OUT = false;
  /**
   * Passed to every Trace call that creates the instance or sets its level.
   */
  private static Object s_secToken = new Object(); // to make Trace use more secure.


  /**
   * The String represeting the name of the file to write message
   * transcripts to.
   */
  private static String s_fname = new String("");

  /**
   * The Singleton instance of the SjmLog.
   */
  private static final SjmLog s_instance = new SjmLog();
  /**
   * Once set, this takes all leveled and plain-message writes. setFile creates it only while it is
   * still null.
   */
  private static Trace m_trace = null;

  /**
   * The buffered stream where all the messages are written. 
   */
  private BufferedWriter m_output = null;

  /**
   * The current date.
   */
  private Date m_current = new Date();
  private String m_currentString = null;
  private PrintWriter m_pWriter = null;
  /**
   * Whether m_output was opened on standard output.
   */
  private boolean m_onStdOut;

  /**
   * the date format of the current date.
   */
  private static SimpleDateFormat m_df = 
    new SimpleDateFormat("EEE MMM dd HH:mm:ss.SSS");

  // warning | error
  public static short s_logLevel = 12;

  /**
   * Constructor 
   */
  private SjmLog()
  {
    // Runs during static initialization after s_fname is "", so initFile opens standard output.
    // m_df is declared after s_instance, so its own initializer runs later and replaces the format
    // set here.
    synchronized(this)
      {
	initFile();
	m_df = new SimpleDateFormat("EEE MMM dd HH:mm:ss:SS");
      }
  }

  /**
   * Return an instance of the message transcript.
   */
  private static SjmLog getInstance()
  {
    return s_instance;
  }

  public static void setLogLevel(short level)
  {
    synchronized (s_instance)
      {
	s_logLevel = level;
	// Keeps the Trace level in step with the local bitmask.
	if(m_trace!=null) m_trace.setLvl(level,s_secToken);
      }
  }

  /**
   * Maps a single level bit to its tag: 1 debug, 2 info, 4 warning, 8 error, 16 HTTP.
   */
  public static String getEventString(short level){
    switch(level){
    case 1:
      return "[DEBUG] ";
    case 2:
      return "[INFO]  ";
    case 4:
      return "[WARNING] ";
    case 8:
      return "[ERROR] ";
    case 16:
      return "[HTTP]  ";
    default:
      return "[UNKNOWN] ";
    }
  }

  public static boolean printStackTrace(Throwable e){
    // With Trace present, Trace handles the stack trace. Otherwise it is written only when the
    // error bit 8 is set.
    if(m_trace!=null)
      {
	return m_trace.printStackTrace(e);
      }
    synchronized(s_instance)
      {
	if((s_logLevel&8)>0)
	  {
	    if(!write("[STACK TRACE] ")) return false;
	    if(s_instance.m_pWriter == null) s_instance.m_pWriter = new PrintWriter(s_instance.m_output);
	    try{
	      e.printStackTrace(s_instance.m_pWriter);
	      s_instance.m_output.flush();
	    }catch(Exception exc){}

	    return true;
	  }
	return false;
      }


  }

  public static boolean write(short level,String message){
    // This path skips the local bitmask check, because Trace gets the level through setLvl.
    if(m_trace!=null) {
      m_trace.write(level,getEventString(level)+message);
      return true;
    }
    synchronized(s_instance)
      {
	// Every bit of level must be set, e.g. with log level 12, level 4 is written and level 1 is not.
	if((s_logLevel&level)==level)
	  {
	    return write(getEventString(level)+message);
	  }
	return false;
      }
  }
  /**
   * This method basically writes the string to the log output.
   */
  public static boolean write(String str)
  {
    synchronized(s_instance)
      {
	if (getInstance().m_output == null) return false;
	try{
	  getInstance().m_current.setTime(System.currentTimeMillis());
	  s_instance.m_currentString = m_df.format(s_instance.m_current);
	  String threadName = Thread.currentThread().getName();
	  // The length counts timestamp, space, "[", thread name, "] ", message and newline. For a
	  // 23-character timestamp, thread "main" and message "hi", that is 23+1+4+3+2+1=34.
	  getInstance().m_output.write
	    (s_instance.m_currentString + " " +"["+threadName+"] " + str + "\n",
	     0, 
	     s_instance.m_currentString.length() +1 + threadName.length() + 3 + str.length() + 1);
	  getInstance().m_output.flush();
	  return true;

	}
	catch(Throwable ex)
	  {
	    // Any failure, errors included, returns false instead of propagating.
	    return false;
	  }
      }
  }

  /**
   * This method basically writes the array of bytes to the log output.
   * The array is written as a series of integer value follwed by 
   * a pipe, '|'.
   *
   * @param arr an array of bytes containing the values to write out.
   * @param len how many values to write out.
   * @param io whether the array is coming in or going out (IN OUT).
   * 
   */
  public static boolean write(String uRL,byte arr[],int len,boolean io)
  {
    synchronized (s_instance)
      {
	SjmLog sjmLog = getInstance();
	if (sjmLog.m_output == null)
	  return false;
	sjmLog.m_current.setTime(System.currentTimeMillis());
	try{
	  // The length of Date.toString plus one covers the colon, so the whole prefix is written.
	  sjmLog.m_output.write(sjmLog.m_current+":",0,
				sjmLog.m_current.toString().length()+1);

	  sjmLog.m_output.write(uRL + ":");

	  if(io == IN) sjmLog.m_output.write("---> Receiving: ");
	  else sjmLog.m_output.write("<--- Sending: ");
	  
	  sjmLog.m_output.write("<<");
	  for(int i=0;i<len;i++){
	    // Each byte goes out as one character, not as decimal digits. write(int) keeps the low 16
	    // bits, so -1 becomes char 0xFFFF.
	    sjmLog.m_output.write((new Byte(arr[i])).intValue());
	    sjmLog.m_output.write('|');
	  }
	  sjmLog.m_output.write(">>\n");
	  sjmLog.m_output.flush();
	  return true;

	}catch(Exception e){return false;}
      }
  }
  /**
   * This method basically writes the array of bytes to the log output.
   * The array is written as a series of integer value follwed by 
   * a pipe, '|'.
   *
   * @param arr an array of bytes containing the values to write out.
   * @param len how many values to write out.
   * 
   */
  public static boolean write(byte arr[],int len)
  {
    synchronized (s_instance)
      {
	SjmLog sjmLog = getInstance();
	if (sjmLog.m_output == null)
	  return false;
	sjmLog.m_current.setTime(System.currentTimeMillis());
	try{
	  sjmLog.m_output.write(sjmLog.m_current+":",0,
				sjmLog.m_current.toString().length()+1);

	  sjmLog.m_output.write("<--- Sending <<");
	  for(int i=0;i<len;i++){
	    sjmLog.m_output.write((new Byte(arr[i])).intValue());
	    sjmLog.m_output.write('|');
	  }
	  sjmLog.m_output.write(">>\n");
	  sjmLog.m_output.flush();
	  return true;

	}catch(Exception e){return false;}
      }
  }

  /**
   * This method basically writes the bytes available on the stream to
   * the log output. They are written as a series of integer value 
   * follwed by a pipe, '|'.
   * <p>
   * This particluar method is expecting data to be comming in on 
   * the InputStream. The stream is reset afterwards.
   * </p>
   *
   * @param is The input stream to read bytes from.
   */
  public static synchronized boolean write(InputStream is)
  {
    synchronized(s_instance)
      {
	SjmLog sjmLog = getInstance();
	if (sjmLog.m_output == null)  return false;
	sjmLog.m_current.setTime(System.currentTimeMillis());
	try{
	  sjmLog.m_output.write(sjmLog.m_current+":",0,
				sjmLog.m_current.toString().length()+1);

	  // available() bounds the dump. The stream must support mark/reset, or reset throws and false
	  // is returned.
	  int i = is.available();
	  int j;

	  if (i == 0)
	    {
	      sjmLog.m_output.write("--> Received <<>>\n");
	      return true;
	    }
	  
	  sjmLog.m_output.write("--->Received: <<");
	
	  // The read limit equals the most bytes the loop below reads: with 10 available, 9 are
	  // dumped. The loop stops earlier at end of stream.
	  is.mark(i-1);
	  int v;
	  for (j = 0; (j < (i-1)) && ( j != -1 ) && ((v=is.read()) != -1); j++)
	    {
	      sjmLog.m_output.write(v);
	      sjmLog.m_output.write('|');
	    }  
	  // Returns the stream to the mark so the caller still reads the dumped bytes.
	  is.reset();
	  sjmLog.m_output.write(">>");
	  sjmLog.m_output.write('\n');
	  sjmLog.m_output.flush();
	  return true;
	}catch(Exception e){
	  try{
	    is.reset();
	  }catch(Exception ex){}
	  return false;
	}
      }
  }

  /**
   * This method sets the messages file.
   *
   * @param str The file path to send output to.
   */
  public static void setFile(String str)
  {
    synchronized(s_instance)
      {
	SjmLog sjmLog = getInstance();
	if (str == null)
	  str = new String("");
	if(s_fname.equals(str)){
	  // Setting the same name again does nothing.
	  return;
	}
	if (sjmLog.m_output!=null){
	  // A writer opened on standard output, which happens when the name is empty, is not closed.
	  if(!sjmLog.m_onStdOut){
	    try{
	      sjmLog.m_output.close();
	    }catch(IOException e){}
	  }
	}
	s_fname = str;
	// Only the first non-empty name creates a Trace. Later names change s_fname but not the Trace
	// file.
	if((!str.equals("")) && (m_trace == null)){
	  m_trace = Trace.getNewInstance(getFullFilename(str),s_secToken);
	  m_trace.setLvl(s_logLevel,s_secToken);
	}
      }
  }

    /**
     * A name with ':' after its first character, or one starting with the separator, is used as
     * given. Other names go under the directory of Helper's log file, loaded by reflection, or
     * under "." if that fails. For example, "sjm.log" becomes "./sjm.log".
     */
    private static String getFullFilename(String str){
	String dir=".";
	boolean pathAppended=false;
	String retval = str;
	try{
	    if(str.indexOf(':')>0) pathAppended = true;
	    else if(str.startsWith(File.separator)) pathAppended = true;
	}
	catch(Exception e){}
	if(!pathAppended){
	    try{
		Object[] oa = new Object[0];
		Class[] ca = new Class[0];
		Class c = Class.forName("oracle.apps.ieo.icsm.serverWrapper.Helper");
		java.lang.reflect.Method m = c.getMethod("getLogFile",ca);
		File f = (File)m.invoke(c,oa);
		dir = f.getParent();
	    }
	    catch(Exception e){}      
	}
	if(!pathAppended) retval = dir + File.separator + str;
	return retval;
    }

  public static void setFile(String str, String log)
  {
    synchronized(s_instance)
    {
      // Trace is pointed at str, then the local writer is reopened on log.
      setFile(str);
      SjmLog sjmLog = getInstance();
      sjmLog.s_fname = log;
      sjmLog.initFile();
    }
  }


  private void initFile()
  {
    try{
      if((s_fname == null) || (s_fname.equals("")))
      {
        // An empty or null name sends output to standard output.
        PrintStream pr = new PrintStream(new FileOutputStream(FileDescriptor.out));
        m_output = new BufferedWriter(new OutputStreamWriter(pr));
        m_onStdOut = true;
      }
      else
      {
        m_output = new BufferedWriter(new FileWriter(s_fname));
        m_onStdOut = false;
      }
    }catch(Exception e){
      // On failure m_output stays null, and the write methods then return false.
      m_output = null;
      e.printStackTrace();
    }
  }
}
