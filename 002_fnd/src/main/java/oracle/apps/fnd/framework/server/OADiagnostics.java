package oracle.apps.fnd.framework.server;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.VersionInfo;
import oracle.fnd.util.AppsConcurrentHashMap;
import oracle.jbo.common.Diagnostic;
import oracle.jbo.common.DiagnosticFactory;
import oracle.jbo.common.IDiagnostic;

/**
 * BC4J diagnostic sink that writes to the AppsLog per thread. Only threads that called
 * setQuiet(false, ...) produce output.
 */
public class OADiagnostics implements IDiagnostic
{
  public static final String RCS_ID=
  "$Header: OADiagnostics.java 120.4 2008/04/03 07:10:44 relmgr ship $";
  public static final boolean RCS_ID_RECORDED=
  VersionInfo.recordClassVersion(RCS_ID,
                                 "oracle.apps.fnd.framework");
  static AppsLog mAppsLog;
  static AppsConcurrentHashMap mLoggingOnMap= new AppsConcurrentHashMap(11);
  final static String mDefaultModule= "%";

  /**
   * Basic constructor
   */
  public OADiagnostics ()
  {
    super();
    // The log is static, so each new instance replaces it and all instances write to the same
    // AppsLog.
    mAppsLog= AppsLog.getAnonymousLog();
    // Turn off line counts in the BC4J diagnostic output.
    DiagnosticFactory.setProperty("jbo.logging.show.linecount", "false");
    mAppsLog.setLevel(AppsLog.STATEMENT);
    mAppsLog.setEnabled(true);
    // Turn the output OFF.
    setQuiet(true, mDefaultModule);
  }//OADiagnostics

  /**
   * Delegates to println.
   */
  public void print(String pOutput)
  {
    println(pOutput);
  }//print


  /**
   * Writes the output to the AppsLog under the module registered for the
   * current thread; does nothing if no module is registered.
   */
  public void println(String pOutput)
  {

    // Empty strings are dropped here, while null still goes on to the write.
    if ("".equals(pOutput)) return;

    if (mAppsLog != null)
    {
      // The map is keyed by thread name, so threads that share a name share the setting.
      String cModuleName=  (String) mLoggingOnMap.get(Thread.currentThread().getName());
      if (cModuleName == null)
      {
        return;
      }
      // The module is set and the write is made under one lock, so no other thread can switch the
      // module between the two.
      synchronized (mAppsLog)
      {
        if (!cModuleName.equals(mAppsLog.getModule())) mAppsLog.setModule(cModuleName);

        final String PACKAGE_NAME= "oracle.apps.jbo";
        mAppsLog.write(PACKAGE_NAME, pOutput, AppsLog.STATEMENT);
      }//synchronized
    }//if (mAppsLog != null)
  }//println


  /**
   * Turn on or off writing diagnostic output.
   * @param boolean pQuiet turn the APPSLogger on/off
   */
  public static void setQuiet(boolean pQuiet, String pModuleName)
  {

    if (pQuiet == false)
    {
      // Call the one from JO to turn output on.
      Diagnostic.setQuiet(pQuiet);

      // Turn on output for current thread name.
      if (pModuleName == null) pModuleName= mDefaultModule;
      mLoggingOnMap.put(Thread.currentThread().getName(), pModuleName);
    }
    else // else the logging is turned OFF.
    {
      // Turn off output for current thread name.
      mLoggingOnMap.remove(Thread.currentThread().getName());
      // The global BC4J switch goes off only when no thread still wants output.
      if (mLoggingOnMap.isEmpty())
      {
        // Call the one from JO to turn output off.
        Diagnostic.setQuiet(pQuiet);

      }//if
    }//if
  }//setQuiet()
}//OADiagnostic
