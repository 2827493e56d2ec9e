package oracle.apps.fnd.umx.util;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.sso.Utils;

/**
 * Utility class for general methods.  This class is NOT an OA Framework
 * Component.
 *
 */
public class GeneralUtil
{
     public static final  String RCS_ID =
       "$Header: GeneralUtil.java 120.1 2006/09/20 18:26:31 devuser2 noship $";

     public static final  boolean RCS_ID_RECORDED =
       VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.umx.util");

 
    /**
     * Get an anonymous {@link oracle.apps.fnd.common.AppsLog} instance.
     *
     * @return anonymous {@link oracle.apps.fnd.common.AppsLog} instance
     */
    public static AppsLog getAppsLog()
    {
        return AppsLog.getAnonymousLog();
    }

    /**
     * Convenience method to determine if a certain logging
     * level is enabled.
     *
     * @param level  value of the logging level
     * @return true  if the level is enabled, false otherwise
     */
    public static boolean isLoggingEnabled(int level)
    {
      return isLoggingEnabled(level, null);
    }

    /**
     * Same check as isLoggingEnabled(int), using the caller's context when one is given. Any
     * failure while reading the log level is swallowed and reported as false.
     */
    public static boolean isLoggingEnabled(int level, WebAppsContext waCtx)
    {
      boolean createContext = false;
      boolean contextExists = false;
      boolean rc = false;

      if (waCtx == null)
      {
        createContext = true;
      }

      if (createContext)
      {
        // A context already available belongs to the current caller, so contextExists marks it as
        // one this call must not release.
        if (Utils.isAppsContextAvailable())
        {
          waCtx = Utils.getAppsContext();
          contextExists = true;
        }
        else if (createContext)
        {
          waCtx = Utils.getAppsContext();
        }
      }

      try
      {
        waCtx.getAppsLog();

        // Check if the provided logging level is currently enabled.
        rc = (waCtx.getAppsLog().isEnabled(level));
      }
      catch (Exception e)
      {
        // Do nothing here...
      }
      finally
      {
        // Release only a context this call obtained itself; a context passed in or already
        // available stays open for its owner.
        if (createContext && !contextExists)
        {
          Utils.releaseAppsContext();
        }
      }

      return rc;
    }


    /**
     * Convenience method for logging messages to the AppsLog.
     *
     * @param Module  module name the message is logged under
     * @param message text message to write to diagnostic log
     * @param level   value of the logging level
     */
    public static void writeDiagnostics(String Module,
                                        String message, int level)

    {
        writeDiagnostics(Module, message, level, null);
    }

    /**
     * Convenience method for logging messages to the AppsLog.
     *
     * @param Module  module name the message is logged under
     * @param message text message to write to diagnostic log
     * @param level   value of the logging level
     * @param waCtx   context to log with; when null a context is obtained
     */
    public static void writeDiagnostics(String Module,
                                        String message, int level, WebAppsContext waCtx)
    {
        boolean createContext = false;
        boolean contextExists = false;
        AppsLog appsLog;

        if (waCtx == null)
        {
          createContext = true;
        }

        if (createContext)
        {
          // Same ownership rule as isLoggingEnabled: a context that is already available is used
          // but left open afterwards.
          if (Utils.isAppsContextAvailable())
          {
            waCtx = Utils.getAppsContext();
            contextExists = true;
          }
          else if (createContext)
          {
            waCtx = Utils.getAppsContext();
          }
        }

        try
        {
          appsLog = waCtx.getAppsLog();

          // Write to the diagnostic log only
          // if the logging level is enabled.
          if (appsLog.isEnabled(level))
          {
            appsLog.write(Module, message, level);
          }
        }
        catch (Exception e)
        {
          // Do nothing here to prevent the majority of the release code
          // from failing just because of a logging issue.
        }
        finally
        {
          // Only a context created by this call is released here, even when the write failed and
          // the exception was swallowed.
          if (createContext && !contextExists)
          {
            Utils.releaseAppsContext();
          }
        }
    }

    /**
     * Returns null for a null message. Otherwise it returns the text translated through the
     * context's resource store, or the message name if translation throws. A context is always
     * obtained here and released only when this call created it.
     */
    public static String getTranslatedMessage(Message m)
    {
      String rc = null;
      boolean contextExists = false;
      WebAppsContext waCtx;

      if (m == null)
      {
        return rc;
      }

      if (Utils.isAppsContextAvailable())
      {
        waCtx = Utils.getAppsContext();
        contextExists = true;
      }
      else
      {
        waCtx = Utils.getAppsContext();
      }

      try
      {
        rc = m.getMessageText(waCtx.getResourceStore());
      }
      catch (Exception e)
      {
        // Fall back to the message name when it cannot be translated
        rc = m.getName();
      }
      finally
      {
        if (!contextExists)
        {
          Utils.releaseAppsContext();
        }
      }

      return(rc);
    }

}
