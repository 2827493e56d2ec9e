/*
 * Declares the body of a response: a list of Block entries, plus a single exception section and a
 * single notification section, each section with a setter and a getter.
 */
package oracle.apps.fnd.soa.forms.services.rt.jaxb.res;

public interface ResponsePayloadBodySectionType  {
    public static final String RCS_ID = "$Header: ResponsePayloadBodySectionType.java 120.0 2009/08/14 18:43:47 devuser noship $";

    public java.util.List getBlock();

    public void setOutputExceptionSection(OutputExceptionSectionType value);
                                         
    public OutputExceptionSectionType getOutputExceptionSection();

    public void setNotificationSection(NotificationSectionType value);
                                         
    public NotificationSectionType getNotificationSection();

               
}
