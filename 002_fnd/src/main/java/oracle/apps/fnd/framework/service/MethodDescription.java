/*
 * Declares one method's signature as strings: its name, return type, parameter types and declared
 * exception types.
 */
package oracle.apps.fnd.framework.service;

/**
 * Description of one method of a service interface; types are given by class name.
 */
public interface MethodDescription extends Description
{
  public String getReturnType();

  public String[] getParameterTypes();

  public String[] getExceptionTypes();
}
