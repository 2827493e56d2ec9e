/*
 * Loads a class by name on a daemon thread and drives it reflectively through its lifecycle: it is
 * built with its public no-argument constructor, then given the stored DBC file, GCSContext and
 * argument string through init, then run, with cleanup invoked in a finally block even when init
 * or run throws. Every failure is logged at level 1 and never rethrown, so the thread always ends
 * normally. A static counter shared by all instances is decremented only after cleanup has been
 * invoked successfully.
 */
package oracle.apps.fnd.oam.formsrt;

import java.lang.reflect.InvocationTargetException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.oam.gcs.sdk.GCSContext;
import oracle.apps.fnd.oam.logger.Logger;

/**
 **  Class GCSExecMsgConsumer
 **/

public class GCSExecMsgConsumer extends Thread
{
  public static final String RCS_ID = 
	"$Header: GCSExecMsgConsumer.java 120.1 2006/01/25 10:08:59 jsmith noship $";
  public static final boolean RCS_ID_RECORDED = 
	VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.formsrt");  
  
  /**
   *  instance variables
   **/

  String		mDBCFile;
  GCSContext 	mGCSCtxt;
  String 		mClassname;
  String 		mArgs;

  /**
   * Constructor method
   */
	
  public GCSExecMsgConsumer(String	dbcFile,
							GCSContext gcsCtxt,
							String	classname,
							String 	args) 
  {
    this.mDBCFile = dbcFile;
    this.mGCSCtxt = gcsCtxt;
    this.mClassname = classname;
    this.mArgs = args;    
    // A daemon thread does not keep the JVM alive, so a slow or hung extension cannot block
    // shutdown.
    setDaemon(true);
  }

  /**
   * Loads the extension class and invokes its init(), run() and cleanup()
   */
	
  public void run() 
  {  
    Logger.println("IN GCSExecMsgConsumer, run()",1);
    Class gcsJExecCls = null;
    Object gcsJExecObj = null;
    try{
		gcsJExecCls = Class.forName(mClassname);
		Logger.println("IN GCSExecMsgConsumer, the extension class "+gcsJExecCls+" is found.",1);
		// A null parameter-type array selects the public no-argument constructor; without one,
		// NoSuchMethodException is logged and no lifecycle method is called.
		java.lang.reflect.Constructor ctor = gcsJExecCls.getConstructor((Class[])null);		
		gcsJExecObj = ctor.newInstance((Object[])null);
    }
    catch (ClassNotFoundException cnfe) 
    {
      Logger.println(cnfe,1);
    }
	catch (NoSuchMethodException nsme)
	{
	  Logger.println(nsme,1);
	}
    catch(InvocationTargetException ite) 
    {
      Logger.println(ite,1);
    }
    catch(Exception ex)
    {
      Logger.println(ex,1);
    }
    
    // Both are non-null only when loading and construction both succeeded; otherwise init, run and
    // cleanup are skipped and the counter is left unchanged.
    if(gcsJExecCls != null && gcsJExecObj != null)
    {
		try 
		{
			Class initParamTypes[]={
				Class.forName ("java.lang.String"),
				Class.forName ("oracle.apps.fnd.oam.gcs.sdk.GCSContext"),
				Class.forName ("java.lang.String")
			};
			Object initParams[]={
				mDBCFile,
				mGCSCtxt,
				mArgs
			};
			// getMethod matches these exact parameter types, so the class must declare a public
			// init(String, GCSContext, String); if init throws, run is skipped and control goes to
			// the finally block.
			gcsJExecCls.getMethod("init", initParamTypes).invoke(gcsJExecObj, initParams);
			Logger.println("IN GCSExecMsgConsumer, "+mClassname+".init() has been invoked.",1);
			gcsJExecCls.getMethod("run", (Class[])null).invoke(gcsJExecObj, (Object[])null);
			Logger.println("IN GCSExecMsgConsumer, "+mClassname+".run() has been invoked.",1);
		}
		catch(NoSuchMethodException nsme)
		{
		  Logger.println(nsme,1);
		}
		catch(Exception ex)
		{
		  Logger.println(ex,1);
		}
		finally
		{
			try 
			{
				gcsJExecCls.getMethod("cleanup", (Class[])null).invoke(gcsJExecObj, (Object[])null);
				Logger.println("IN GCSExecMsgConsumer, "+mClassname+".cleanup() has been invoked.",1);			  
				// This is reached only when cleanup was found and returned normally; a missing or
				// throwing cleanup leaves the count one higher.
				decreaseCount();
			}
			catch(NoSuchMethodException nsme)
			{
				Logger.println(nsme,1);
			}
			catch(Exception ex)
			{
				Logger.println(ex,1);
			}
		}
    }
    Logger.println("OUT GCSExecMsgConsumer, run()",1);
  }
  
  /**
   * static variable and methods for multi-thread execution count
   */

  static int gcsExecCount = 0;
  /**
   * Synchronized on the class, so threads changing the shared count at the same time cannot lose
   * updates.
   */
  public static synchronized void increaseCount()
  {
	gcsExecCount++;
  }
  public static synchronized void decreaseCount()
  {
	gcsExecCount--;
  }
  public static int getCount()
  {
	return gcsExecCount;  
  }
}
