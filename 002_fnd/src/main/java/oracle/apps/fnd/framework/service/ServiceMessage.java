/*
 * Holds a named service message and its parameters. The constructor stores both, and the getters
 * return them exactly as given, with no null checks or copying.
 */
package oracle.apps.fnd.framework.service;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;

public class ServiceMessage implements Serializable
{
  public static final String RCS_ID = "$Header: ServiceMessage.java 120.3 2005/06/13 08:18:33 builder noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.service");

  //
  // Name of the service message parameter that carries exception information.

  public static final String EXCEPTION_PARAMETER_NAME= "ExceptionParameter";

  private String mName = null;
  /**
   * The map reference is kept as passed, so changes the caller makes to it after construction are
   * seen through getParametersArrayMap.
   */
  private OrderedArrayMap mParameters = null;

  public ServiceMessage(String name, OrderedArrayMap parameters)
  {
    mName = name;
    mParameters = parameters;
  }
  
  public String getName()
  {
    return mName;
  }

  public OrderedArrayMap getParametersArrayMap()
  {
    return mParameters;
  }
}
