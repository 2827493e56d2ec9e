/*
 * Turns a class name into a running service. It loads the class, checks that it is a ServiceImpl,
 * finds its WebAppsContext constructor and calls it. Every failure it catches comes out as an
 * unchecked exception, so callers need no checked catch clauses.
 */
package oracle.apps.fnd.framework.service;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import oracle.apps.fnd.common.WebAppsContext;

/**
 * Creates service implementations by class name. A service implementation extends ServiceImpl
 * and has a public constructor taking the WebAppsContext it works in; the constructor loads the
 * service's application module.
 */
public class ServiceFactory
{
  private ServiceFactory()
  {
  }

  public static ServiceImpl createService(String serviceName, WebAppsContext context)
  {
    if (serviceName == null)
      throw new IllegalArgumentException("Service implementation name is null");
    try
    {
      Class cls = Class.forName(serviceName);
      // Checked before reflection, so a wrong class name fails with a clear message instead of a
      // ClassCastException after construction.
      if (!ServiceImpl.class.isAssignableFrom(cls))
        throw new IllegalArgumentException(serviceName + " does not extend " +
                                           ServiceImpl.class.getName());
      Constructor ctor = cls.getConstructor(new Class[] { WebAppsContext.class });
      return (ServiceImpl)ctor.newInstance(new Object[] { context });
    }
    catch (InvocationTargetException e)
    {
      // Unwraps the constructor's own exception. Runtime exceptions are rethrown as they are, so
      // service errors keep their type, and checked ones are wrapped with the cause kept.
      Throwable t = e.getTargetException();
      if (t instanceof RuntimeException)
        throw (RuntimeException)t;
      throw new RuntimeException("Could not create service " + serviceName + ": " + t, t);
    }
    catch (ClassNotFoundException e)
    {
      throw new RuntimeException("Service implementation not found: " + serviceName, e);
    }
    catch (NoSuchMethodException e)
    {
      throw new RuntimeException("Service implementation " + serviceName +
                                 " has no constructor taking a WebAppsContext", e);
    }
    catch (InstantiationException e)
    {
      throw new RuntimeException("Could not create service " + serviceName, e);
    }
    catch (IllegalAccessException e)
    {
      throw new RuntimeException("Could not create service " + serviceName, e);
    }
  }
}
