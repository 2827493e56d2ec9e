package oracle.apps.fnd.wf.oam.util.adconfig;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;

/**
 * This is a Utility class to call the CtxtFileUpdateUtil methods
 * by reflection.
 */
public class WfCtxtFileUpdateUtil
{
  public static final String RCS_ID="$Header: WfCtxtFileUpdateUtil.java 120.0 2005/05/07 11:30:14 appldev noship $";

  /**
   * This is the class name for the 'WfCtxtFileUpdateUtil' class
   */
  public static final String clNm = "oracle.apps.fnd.wf.oam.util.adconfig.WfCtxtFileUpdateUtil";

  /**
   * Server Type
   */
  public static final String CP_SERVER = "CP";
  public static final String WEB_SERVER = "WEB";
  public static final String FORMS_SERVER = "FROMS";
  public static final String ADMIN_SERVER = "ADMIN";
  public static final String DATABASE_SERVER = "DATABASE";

  /**
   * Class whose methods are called by WF
   */
  private static final String CLNM_CTXT_FILE_UPDATE_UTIL   =
  "oracle.apps.fnd.oam.servlet.ui.handlers.adconfig.util.CtxtFileUpdateUtil";

  /**
   * Class constants
   */
  private static final String CLNM_ROW_LOCKED_EXCEPTION =
  "oracle.apps.fnd.oam.bobj.adconfig.RowLockedException";

  private static final String CLNM_TOUCHED_EXCEPTION =
  "oracle.apps.fnd.oam.bobj.adconfig.TouchedException";

  private static final String CLNM_WRITE_BACK_FAILURE_EXCEPTION=
  "oracle.apps.fnd.oam.bobj.adconfig.WriteBackFailureException";

  /**
   * These names are compared to getClass().getName() of the thrown exception. They must be exact
   * fully qualified names, and a subclass of any of them will not match.
   */
  private static final String CLNM_CTXT_FILE_NOT_CONFIGURED_EXCEPTION =
  "oracle.apps.fnd.oam.servlet.ui.handlers.adconfig.util.CtxtFileNotConfiguredException";

  public WfCtxtFileUpdateUtil()
  {
  }


  /**
   * Calls CtxtFileUpdateUtil.updateAllOAVARValue by reflection to update
   * the value of the variable in the context files.
   *
   * @param oav the variable.
   * @param legacyPrefixes Array of values that need to
   * be updated in the CTX file.
   * @param defValues Default values, passed together with 'legacyPrefixes'.
   * @param addFlag This specifies if the values need to be added in the CTX
   * variable if they do not exist.
   */
  public static void updateAllOAVARValue(BajaContext bajaCtx, Page page,
                                         String oav,
                                         String[] legacyPrefixes,
                                         String[] defValues,
                                         boolean addFlag)
         throws WfRowLockedException, WfTouchedException,
                WfCtxtFileNotConfiguredException, WfWriteBackFailureException,
                Throwable

  {
    try
    {
      // Loading the class by name leaves no compile-time dependency on CtxtFileUpdateUtil. A
      // ClassNotFoundException is logged and rethrown by the Throwable catch.
      Class clnm = Class.forName(CLNM_CTXT_FILE_UPDATE_UTIL);
      // Must match the target's declared parameter types exactly, including primitive boolean;
      // otherwise getMethod throws NoSuchMethodException.
      Class[] params = new Class[]{
        BajaContext.class,
        Page.class,
        String.class,
        String[].class,
        String[].class,
        boolean.class};
      // The boolean is boxed here; Method.invoke unwraps it for the boolean.class parameter.
      Object[] args =
      new Object[]{
         bajaCtx,
         page,
         oav,
         legacyPrefixes,
         defValues,
         new Boolean(addFlag)
       };
      Method m = clnm.getMethod("updateAllOAVARValue", params);
      // The null receiver requires the target method to be static.
      m.invoke(null, args);
    }
    catch(InvocationTargetException ite)
    {
      Logger.println(ite, 3);
      // Unwraps the exception thrown inside the target so checkAndThrow can map it by class name.
      // An exception thrown from this block is not caught by the Throwable catch below.
      checkAndThrow(ite.getTargetException());
    }
    catch(Throwable t)
    {
      // Covers class loading, method lookup and access failures. Only the message is logged, and
      // the original is rethrown unchanged.
      Logger.println(t.getMessage(), 3);
      throw(t);
    }
  }


  /**
   * Calls CtxtFileUpdateUtil.updateOAVARValueforNode by reflection to update
   * the value of the variable that belongs to the passed in node name.
   *
   * @param oav the variable.
   * @param legacyPrefixes Array of values that need to
   * be updated in the CTX file.
   * @param defValues Default values, passed together with 'legacyPrefixes'.
   * @param dbNodeName the node name.
   * @param addFlag This specifies if the values need to be added in the CTX
   * variable if they do not exist.
   */
  public static void updateOAVARValueforNode(BajaContext bajaCtx, Page page,
                                                  String oav,
                                                  String[] legacyPrefixes,
                                                  String[] defValues,
                                                  String dbNodeName,
                                                  boolean addFlag)
         throws WfRowLockedException, WfTouchedException,
                WfCtxtFileNotConfiguredException, WfWriteBackFailureException,
                Throwable

  {
    try
    {
      Class clnm = Class.forName(CLNM_CTXT_FILE_UPDATE_UTIL);
      Class[] params = new Class[]{
        BajaContext.class,
        Page.class,
        String.class,
        String[].class,
        String[].class,
        String.class,
        boolean.class};
      Object[] args =
      new Object[]{
         bajaCtx,
         page,
         oav,
         legacyPrefixes,
         defValues,
         dbNodeName,
         new Boolean(addFlag)
       };
      // Same pattern as updateAllOAVARValue, with dbNodeName placed before the boolean. The
      // parameter order must match the target method.
      Method m = clnm.getMethod("updateOAVARValueforNode", params);
      m.invoke(null, args);
    }
    catch(InvocationTargetException ite)
    {
      Logger.println(ite, 3);
      checkAndThrow(ite.getTargetException());
    }
    catch(Throwable t)
    {
      Logger.println(t.getMessage(), 3);
      throw(t);
    }
  }


  /**
   * Calls CtxtFileUpdateUtil.updateOAVARValueforServer by reflection to update
   * the value of the variable that belongs to the passed in server type.
   *
   * @param oav the variable.
   * @param legacyPrefixes Array of values that need to
   * be updated in the CTX file.
   * @param defValues Default values, passed together with 'legacyPrefixes'.
   * @param serverType the server type.
   * @param addFlag This specifies if the values need to be added in the CTX
   * variable if they do not exist.
   */
  public static void updateOAVARValueforServer(BajaContext bajaCtx, Page page,
                                                  String oav,
                                                  String[] legacyPrefixes,
                                                  String[] defValues,
                                                  String serverType,
                                                  boolean addFlag)
         throws WfRowLockedException, WfTouchedException,
                WfCtxtFileNotConfiguredException, WfWriteBackFailureException,
                Throwable

  {
    try
    {
      Class clnm = Class.forName(CLNM_CTXT_FILE_UPDATE_UTIL);
      Class[] params = new Class[]{
        BajaContext.class,
        Page.class,
        String.class,
        String[].class,
        String[].class,
        String.class,
        boolean.class};
      Object[] args =
      new Object[]{
         bajaCtx,
         page,
         oav,
         legacyPrefixes,
         defValues,
         serverType,
         new Boolean(addFlag)
       };
      // Same pattern as updateOAVARValueforNode, with serverType in the node name's position.
      Method m = clnm.getMethod("updateOAVARValueforServer", params);
      m.invoke(null, args);
    }
    catch(InvocationTargetException ite)
    {
      Logger.println(ite, 3);
      checkAndThrow(ite.getTargetException());
    }
    catch(Throwable t)
    {
      Logger.println(t.getMessage(), 3);
      throw(t);
    }
  }


  /**
   * Maps the known exceptions thrown by CtxtFileUpdateUtil, matched by
   * class name, to the Workflow exceptions. Any other exception is
   * rethrown as is.
   */
  private static final void checkAndThrow(Throwable t)
          throws WfRowLockedException, WfTouchedException,
                 WfCtxtFileNotConfiguredException, WfWriteBackFailureException, Throwable
  {
    // With no target exception nothing is thrown, so the calling update returns normally.
    if(t == null)
    {
      return;
    }

    // Order of checks does not matter since names are compared for equality. Each known exception
    // is wrapped with its message, keeping the original as root cause.
    if(t.getClass().getName().equals(CLNM_ROW_LOCKED_EXCEPTION))
    {
      throw(new WfRowLockedException(t.getMessage(), t));
    }
    else if(t.getClass().getName().equals(CLNM_TOUCHED_EXCEPTION))
    {
      throw(new WfTouchedException(t.getMessage(), t));
    }
    else if(t.getClass().getName().equals(CLNM_WRITE_BACK_FAILURE_EXCEPTION))
    {
      throw(new WfWriteBackFailureException(t.getMessage(), t));
    }
    else if(t.getClass().getName().equals(CLNM_CTXT_FILE_NOT_CONFIGURED_EXCEPTION))
    {
      throw(new WfCtxtFileNotConfiguredException(t.getMessage(), t));
    }
    else
    {
      // Unknown exceptions, including runtime exceptions from the target, reach the caller
      // unwrapped.
      throw(t);
    }
  }
}
