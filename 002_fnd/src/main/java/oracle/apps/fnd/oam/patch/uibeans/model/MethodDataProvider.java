/*
 * Binds a public static method, found by name, to a reusable provider. The method takes a
 * FrameworkContext, a Page and two Strings. The constructor resolves the Method once by
 * reflection. Each getData call then invokes it with its four arguments in that order. A failed
 * call, or a result that is not a DataObject, yields null instead of an exception.
 */
package oracle.apps.fnd.oam.patch.uibeans.model;

import java.lang.reflect.Method;

import oracle.apps.fnd.oam.patch.uibeans.wrapper.FrameworkContext;
import oracle.apps.fnd.oam.patch.uibeans.wrapper.Page;
import oracle.cabo.ui.data.DataObject;

/**
 * Supplies DataObjects by calling a static method of the specified class.
 * The method from this class will be used to satisfy
 * the request.
 *
 */
public class MethodDataProvider
{
  public final static String   RCS_ID = "$Header: MethodDataProvider.java 120.0 2005/05/07 10:27:18 appldev noship $";

  /**
   * Resolved once in the constructor and reused by every getData call.
   */
  private Method method;

  /**
   * @param dataProvider class declaring the static method
   * @param PRIMARY_LIST name of the method
   * @throws NoSuchMethodException
   */
  public MethodDataProvider( Class dataProvider,
                             String PRIMARY_LIST ) throws NoSuchMethodException
  {
    String parameters[] = {
      "oracle.apps.fnd.oam.patch.uibeans.wrapper.FrameworkContext",
      "oracle.apps.fnd.oam.patch.uibeans.wrapper.Page",
      "java.lang.String",
      "java.lang.String"
    };
    Class[] parameterTypes = new Class[4];
    try
    {
      parameterTypes[0] = Class.forName( parameters[0] );
      parameterTypes[1] = Class.forName( parameters[1] );
      parameterTypes[2] = Class.forName( parameters[2] );
      parameterTypes[3] = Class.forName( parameters[3] );
    }
    catch ( Exception e )
    {
    }
    // getMethod matches the name and the exact parameter types among public methods, and throws
    // NoSuchMethodException when none matches.
    method = dataProvider.getMethod( PRIMARY_LIST,
                                     parameterTypes );
  }

  public DataObject getData( FrameworkContext context,
                             Page page,
                             String componentID,
                             String property )
  {
    Object args[] = new Object[4];
    args[0] = context;
    args[1] = page;
    args[2] = componentID;
    args[3] = property;
    Object retObj;
    try
    {
      // The null receiver works only for a static method; for an instance method this call throws,
      // and getData returns null.
      retObj = method.invoke( null,
                              args );
    }
    catch ( Exception e )
    {
      return null;
    }
    if ( retObj instanceof DataObject )
    {
      return (DataObject) retObj;
    }
    return null;
  }
}
