/*
 * Declares the header of a response as three string properties, the service name, the invocation
 * id and the invocation success value, each with a setter and a getter.
 */
package oracle.apps.fnd.soa.forms.services.rt.jaxb.res;

public interface ResponsePayloadHeaderSectiontype  {
    public static final String RCS_ID = "$Header: ResponsePayloadHeaderSectiontype.java 120.0 2009/08/14 18:44:26 devuser noship $";

    public void setServiceName(String value);
                                         
    public String getServiceName();
               

    public void setServiceInvocationId(String value);
                                         
    public String getServiceInvocationId();
               

    public void setServiceInvocationSuccess(String value);
                                         
    public String getServiceInvocationSuccess();
               

               
}
