/*
 * Console and log output helpers. Each method writes to the TXKEnv thread logger, and every method
 * except logEnvDetails also prints to a standard stream. The streams are captured once, in the
 * static initializer, by reading System.out and System.err through reflection. A failure there is
 * logged as SEVERE and leaves the matching field null. logEnvDetails writes three environment
 * variables to the log only, at most once, guarded by a static flag.
 */
package oracle.apps.fnd.txk.ias;

import java.io.PrintStream;
import java.util.logging.Level;

import oracle.apps.fnd.txk.util.TXKEnv;

public class TXKSTDIO
{
  
      public static final String RCS_ID = "$Header: TXKSTDIO.java 120.6 2006/08/17 10:32:53 devuser1 noship $";

      private static PrintStream err = null;
      private static PrintStream out = null;

      private static boolean envDetailsLogged = false;

      static 
      {
          try
          {
              out = (PrintStream)System.class.getField("out").get(null);
              err = (PrintStream)System.class.getField("err").get(null);
          } catch (IllegalArgumentException iae) { 
               TXKEnv.getThreadLogger().log(Level.SEVERE, TXKEnv.getExceptionInfo(iae));
          } catch (SecurityException se) { 
               TXKEnv.getThreadLogger().log(Level.SEVERE, TXKEnv.getExceptionInfo(se));
          } catch (IllegalAccessException iae) { 
               TXKEnv.getThreadLogger().log(Level.SEVERE, TXKEnv.getExceptionInfo(iae));
          } catch (NoSuchFieldException nsfe) { 
               TXKEnv.getThreadLogger().log(Level.SEVERE, TXKEnv.getExceptionInfo(nsfe));
          }
      }

      public static void info(String msg)
      {
          TXKEnv.getThreadLogger().info(msg);

          out.println(msg);
      }

      public static void exception(Exception e)
      {
          TXKEnv.getThreadLogger().log(Level.SEVERE, TXKEnv.getExceptionInfo(e));

          // The printed text drops everything up to and including the first colon, so
          // "java.io.IOException: disk full" prints " disk full". With no colon, indexOf gives -1
          // and the whole string is kept. The full detail goes only to the log.
          String msg = e.toString();
          err.println("\n\n*** ERROR : "+msg.substring(msg.indexOf(":")+1)+"\n");
      }

      public static void throwable(Throwable e)
      {
          StringBuffer exceptionInfo = 
          new StringBuffer(255);

          // A null Throwable still produces a SEVERE log entry, but with an empty message, and the
          // console line is printed either way.
          if (e != null)
          {
            StackTraceElement[] stElement = e.getStackTrace();
            exceptionInfo.append(e.toString()+"\n");

            for (int i=0; i<stElement.length; i++)
            {
              exceptionInfo.append("    at "+stElement[i].toString()+"\n");
            }
          }
          TXKEnv.getThreadLogger().log(Level.SEVERE, exceptionInfo.toString());

          err.println("\n\n*** ERROR : FATAL ERROR. See log files.\n\n");
       }
 
      public static void logEnvDetails()
      {
           // Once the flag is set, later calls do nothing. An unset variable is appended as the
           // text null, giving for example ORACLE_HOME=null.
           if ( ! envDetailsLogged ) {
               StringBuffer msg = new StringBuffer();
               msg.append("ORACLE_HOME="); 
               msg.append(System.getenv("ORACLE_HOME")); 
               TXKEnv.getThreadLogger().info(msg.toString());
               StringBuffer msg2 = new StringBuffer();
               msg2.append("CLASSPATH="); 
               msg2.append(System.getenv("CLASSPATH")); 
               TXKEnv.getThreadLogger().info(msg2.toString());
               StringBuffer msg3 = new StringBuffer();
               msg3.append("LD_LIBRARY_PATH="); 
               msg3.append(System.getenv("LD_LIBRARY_PATH")); 
               TXKEnv.getThreadLogger().info(msg3.toString());
               envDetailsLogged = true;
           }
      }

}
