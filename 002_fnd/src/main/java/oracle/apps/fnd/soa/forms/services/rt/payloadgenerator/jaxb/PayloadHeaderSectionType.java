/*
 * Declares the header section of a payload: credentials, service identification and initial
 * parameters of the open AnyType, each with a getter and setter taking the typed object.
 */
package oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb;

// Interface for type {http://www.oracle.apps.fnd.soa.forms.services.rt.payload}PayloadHeaderSectionType
public interface PayloadHeaderSectionType 
{
  public static final String RCS_ID = "$Header: PayloadHeaderSectionType.java 120.0 2009/08/14 18:17:36 devuser noship $";

  public void setCredentials(CredentialsType value);

  public CredentialsType getCredentials();

  public void setServiceIdentification(ServiceIdentificationType value);

  public ServiceIdentificationType getServiceIdentification();

  public void setInitialParameters(AnyType value);

  public AnyType getInitialParameters();

}
