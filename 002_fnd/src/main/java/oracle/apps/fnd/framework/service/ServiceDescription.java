/*
 * Declares a service's description as its view data descriptions and its method descriptions.
 */
package oracle.apps.fnd.framework.service;

/**
 * Description of a service: the data it serves and the methods it offers.
 */
public interface ServiceDescription extends Description
{
  public DataDescription[] getDataDescriptions();

  public MethodDescription[] getMethodDescriptions();
}
