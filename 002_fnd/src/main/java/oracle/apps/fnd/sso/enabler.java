/*
 * Wraps an optional single sign-on SDK that is reached only through reflection, so this code
 * compiles and loads even when the SDK is absent. Each nested wrapper finds the SDK class of the
 * same simple name, builds or receives an instance of it, and forwards calls through cached Method
 * objects. SSOEnabler produces SSOUserInfo wrappers, and SSOEnablerConfigMgr produces
 * SSOEnablerConfig wrappers. Lookup and invocation failures end in the shared fail helper, which
 * throws InstantiationError. The SDK's own enabler exception is rethrown as the local
 * SSOEnablerException by recast.
 */
package oracle.apps.fnd.sso;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.sql.Connection;
import java.util.HashMap;

import oracle.apps.fnd.common.VersionInfo;

public class enabler {

  public static final String RCS_ID = "$Header: enabler.java 120.0.12020000.1 2013/09/18 15:24:09 builduser noship $";
  /**
   * Registers RCS_ID with VersionInfo once, during class initialization; the field keeps whatever
   * recordClassVersion returns.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.sso.dep");


  /**
   * Never returns normally, because it always throws. Callers can therefore write "return fail()"
   * in a method of any return type, with T inferred from that context.
   */
  private static <T> T fail() {
    throw new InstantiationError("SSOSDK is not installed in this system");
  }

  /**
   * <p>Class Name:      SSOEnabler
   * <p>Description:      stand-in for actual class
   * <p>
   */
  public static class SSOEnabler {
    /**
     * Holds the SDK instance; the two Method fields are resolved once in the constructor and
     * reused on every call.
     */
    Object ssoEnabler = null;
    Method getSSOUserInfoMethod = null;
    Method generateRedirectMethod = null;

    /**
     * Tries the declared constructor that takes a Connection, then the public one. Any exception
     * during lookup or construction is swallowed and leaves ssoEnabler null, so the later null
     * check calls fail.
     */
    public SSOEnabler(Connection IGNORE_DBC) {
      Class cls = null;
      Object enablerObject = null;

      ssoEnabler = null;
      try {
        cls = Class.forName("oracle.security.sso.enabler.SSOEnabler");
        Class[] argTypes = new Class[] { Connection.class };
        Constructor con = null;
        try {
          con = cls.getDeclaredConstructor(argTypes);
        } catch (NoSuchMethodException e) {
          con = cls.getConstructor(argTypes);
        }
        ssoEnabler = con.newInstance(IGNORE_DBC);
      } catch (Exception IGNORE) {
      }
      if (ssoEnabler == null) {
        enabler.fail();
      }
      // Runs only after an instance exists, so cls is set here; a missing method also ends in
      // fail, through getMethod.
      getSSOUserInfoMethod   = enabler.getMethod(cls, "getSSOUserInfo",   new Class[]{String.class, String.class, InetAddress.class});
      generateRedirectMethod = enabler.getMethod(cls, "generateRedirect", new Class[]{String.class, String.class, String.class, boolean.class});
    }

    /**
     * A null result from the SDK reaches the SSOUserInfo constructor and fails there. Exceptions
     * thrown by the SDK method itself arrive as InvocationTargetException and are also turned into
     * fail instead of propagating.
     */
    public SSOUserInfo getSSOUserInfo(String logonID, String password, InetAddress originHost) {
      try {
        return new SSOUserInfo(getSSOUserInfoMethod.invoke(ssoEnabler, logonID, password, originHost));
      } catch (IllegalAccessException | InvocationTargetException e) {
        return enabler.fail();
      }
    }
    public String generateRedirect(String actualUrlRequested, String logoutUrl, String baseFarmDir, boolean initialLoginAttempt) {
      try {
        return (String) generateRedirectMethod.invoke(ssoEnabler, actualUrlRequested, logoutUrl, baseFarmDir, initialLoginAttempt);
      } catch (IllegalAccessException | InvocationTargetException e) {
        return enabler.fail();
      }
    }
  }

  /**
   * <p>Class Name:      SSOUserInfo
   * <p>Description:      stand-in for actual class
   * <p>
   */
  public static class SSOUserInfo {
    Object info = null;
    Class infoClass = null;
    HashMap<String,String> values = null;
    /**
     * Each entry is both the name of a no-argument SDK getter and its key in values.
     */
    String[] names = new String[]{"getUserGuid","getSSOUserName","getLocale","getUrlRequested"};

    /**
     * The exact class-name match rejects subclasses as well as null. Every getter is then called
     * once and its String cached, so the public getters below never touch the SDK object again.
     */
    protected SSOUserInfo(Object info) {
      if (info == null || !"oracle.security.sso.enabler.SSOUserInfo".equals(info.getClass().getName())) {
        enabler.fail();
      }
      this.info = info;
      try {
        infoClass = Class.forName("oracle.security.sso.enabler.SSOUserInfo");
      } catch (ClassNotFoundException e) {
        enabler.fail();
      }
      values = new HashMap<String,String>();
      for (String name : names) {
        try {
          // The cast assumes each SDK getter returns a String.
          values.put(name, (String) enabler.getMethod(infoClass, name, new Class[]{}).invoke(this.info, new Object[]{}));
        } catch (IllegalAccessException e) {
          fail();
        } catch (InvocationTargetException e) {
          fail();
        }
      }
    }

    /**
     * Reads the value cached by the constructor; this is null if the SDK getter returned null.
     */
    public String getUserGuid() {
      return values.get("getUserGuid");
    }
    public String getSSOUserName() {
      return values.get("getSSOUserName");
    }
    public String getLocale() {
      return values.get("getLocale");
    }
    public String getUrlRequested() {
      return values.get("getUrlRequested");
    }
  }

  /**
   * <p>Class Name:      SSOEnablerException
   * <p>Description:      stand-in for actual class
   * <p>
   */
  @SuppressWarnings("serial")
  public static class SSOEnablerException extends Exception {
    public SSOEnablerException() {
      super();
    }
    public SSOEnablerException(String message, Throwable crap) {
      super(message, crap);
    }
    public SSOEnablerException(Throwable crap) {
      super(crap);
    }
    public SSOEnablerException(String message) {
      super(message);
    }
    /**
     * Throws a local exception wrapping e only when e's class is exactly the SDK enabler
     * exception. Otherwise it returns false, so it never returns true.
     */
    public static boolean recast(Exception e) throws SSOEnablerException {
      boolean bRet = false;

      if ("oracle.security.sso.enabler.SSOEnablerException".equals(e.getClass().getName())) {
        throw new SSOEnablerException(e);
      }
      return bRet;
    }
  }

  /**
   * <p>Class Name:      SSOEnablerConfig
   * <p>Description:      stand-in for actual class
   * <p>
   */
  public static class SSOEnablerConfig {
    Object conf = null;
    /**
     * These static fields are shared by all instances and resolved once, when the class is loaded.
     */
    static Class   configClass = null;
    static Method  logoutMethod = null;

    static {
      // Looks for a public getLogoutUrl first, then a declared one. On any failure both fields are
      // reset to null, so class loading still succeeds and the constructor calls fail instead.
      try {
        configClass = Class.forName("oracle.security.sso.enabler.SSOEnablerConfig");
        try {
          logoutMethod = configClass.getMethod("getLogoutUrl", new Class<?>[0]);
        } catch (NoSuchMethodException IGNORED) {
          logoutMethod = configClass.getDeclaredMethod("getLogoutUrl", new Class<?>[0]);
        }
      } catch (Exception IGNORED) {
        configClass = null;
        logoutMethod = null;
      }
    }

    protected SSOEnablerConfig(Object conf) {
      if (configClass == null || logoutMethod == null) {
        enabler.fail();
      }
      if (conf == null || !"oracle.security.sso.enabler.SSOEnablerConfig".equals(conf.getClass().getName())) {
        enabler.fail();
      }
      this.conf = conf;
    }

    public String getLogoutUrl() {
      try {
        // Any exception from the call, including one thrown by the SDK method, becomes fail.
        return (String) logoutMethod.invoke(conf, new Object[]{});
      } catch (Exception IGNORED) {
        return enabler.<String>fail();
      }
    }
  }

  /**
   * <p>Class Name:      SSOEnablerConfigMgr
   * <p>Description:      stand-in for actual class
   * <p>
   */
  public static class SSOEnablerConfigMgr {
    Object    mgr = null;
    Method    getEnablerConfigMethod = null;

    /**
     * Unlike SSOEnabler, a lookup or construction failure calls fail right away inside the catch.
     */
    public SSOEnablerConfigMgr(Connection dbc) {
      Object enablerObject = null;
      Class  cls = null;

      mgr = null;
      try {
        cls = Class.forName("oracle.security.sso.enabler.SSOEnablerConfigMgr");
        Class[] argTypes = new Class[] { Connection.class };
        Constructor con = null;
        try {
          con = cls.getDeclaredConstructor(argTypes);
        } catch (NoSuchMethodException e) {
          con = cls.getConstructor(argTypes);
        }
        mgr = con.newInstance(dbc);
      } catch (Exception e) {
        enabler.fail();
      }
      getEnablerConfigMethod = enabler.getMethod(cls, "getEnablerConfig", new Class[]{String.class});
    }

    public SSOEnablerConfig getEnablerConfig(String appName) throws SSOEnablerException {
      try {
        return new SSOEnablerConfig(getEnablerConfigMethod.invoke(mgr, appName));
      } catch (Exception e) {
        // Unwraps InvocationTargetException so recast sees the SDK's own exception. For example,
        // if the SDK throws its enabler exception, the caller receives a local SSOEnablerException
        // that wraps it. An InstantiationError from the SSOEnablerConfig constructor is an Error,
        // not an Exception, so it escapes this catch unchanged.
        Throwable cause = (e instanceof InvocationTargetException) ? e.getCause() : e;
        if (cause instanceof Exception && SSOEnablerException.recast((Exception) cause)) {
          /* should be unreachable */
        }
      }
      /* any other failure is reported as a missing SDK */
      return enabler.fail();
    }

  }
  /**
   * <p>Class Name:      SSOTokenExpiredException
   * <p>Description:      stand-in for actual class
   * <p>
   */
  @SuppressWarnings("serial")
  public static class SSOTokenExpiredException extends SSOEnablerException {
    public SSOTokenExpiredException() {
      super();
    }
  }

  /**
   * Tries methods declared on cls at any access level, then public methods including inherited
   * ones. If neither lookup finds the method, it calls fail, so null is never returned.
   */
  private static Method getMethod(Class cls, String methodName, Class[] argTypes) {
    Method meth = null;

    try {
      meth = cls.getDeclaredMethod(methodName, argTypes);
    } catch (NoSuchMethodException e) {
      try {
        meth = cls.getMethod(methodName, argTypes);
      } catch (NoSuchMethodException f) {
        fail();
      }
    }
    return meth;
  }

}
