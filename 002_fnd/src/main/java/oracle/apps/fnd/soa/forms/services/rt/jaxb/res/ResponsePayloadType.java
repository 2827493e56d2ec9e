/*
 * Declares the top level of a response as one header section and one body section, each with a
 * setter and a getter.
 */
package oracle.apps.fnd.soa.forms.services.rt.jaxb.res;

public interface ResponsePayloadType  {
    public static final String RCS_ID = "$Header: ResponsePayloadType.java 120.0 2009/08/14 18:45:27 devuser noship $";

    public void setResponsePayloadHeaderSection(ResponsePayloadHeaderSectiontype value);
                                         
    public ResponsePayloadHeaderSectiontype getResponsePayloadHeaderSection();

   
    public void setResponsePayloadBodySection(ResponsePayloadBodySectionType value);
                                         
    public ResponsePayloadBodySectionType getResponsePayloadBodySection();

               
}
