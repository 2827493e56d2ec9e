/*
 * Identifies a service call in the payload through a getter and setter pair for each of four
 * string fields: the service name, its custom name, the invocation id and the operation.
 */
package oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb;

/**
 * Java wrapper interface for type 'ServiceIdentificationType' from
 * schema 'http://www.oracle.apps.fnd.soa.forms.services.rt.payload'.
 */
public interface ServiceIdentificationType
{
  static final public String RCS_ID = "$Header: ServiceIdentificationType.java 120.0 2009/08/14 18:28:29 devuser noship $";

  public void setServiceName(String serviceName);

  public String getServiceName();

  public void setServiceCustomName(String serviceCustomName);

  public String getServiceCustomName();

  public void setServiceInvocationId(String serviceInvocationId);

  public String getServiceInvocationId();

  public void setOperation(String operation);

  public String getOperation();

}
