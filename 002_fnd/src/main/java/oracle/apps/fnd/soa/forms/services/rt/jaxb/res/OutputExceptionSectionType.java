/*
 * Describes a response's exception section as three string properties, name, type and description,
 * matching the fields FlowManager writes into OutputExceptionSection for an error reply.
 */
package oracle.apps.fnd.soa.forms.services.rt.jaxb.res;

/**
  * Generated interface for ResponsePayload.xsd
 **/
public interface OutputExceptionSectionType
{
    public static final String RCS_ID = "$Header: OutputExceptionSectionType.java 120.0 2009/08/14 18:42:43 rroe noship $";

    public void setExceptionName(String ExceptionName);

    public String getExceptionName();

    public void setExceptionType(String ExceptionType);

    public String getExceptionType();

    public void setExceptionDescription(String ExceptionDescription);

    public String getExceptionDescription();

}
