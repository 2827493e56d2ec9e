/*
 * Declares the two single-valued children of an input payload, a header section and a body
 * section, each set and read as its own typed object; the implementation keeps them in slots 0 and
 * 1.
 */
package oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb;

public interface InputPayloadType {
    public void setPayloadHeaderSection(oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb.PayloadHeaderSectionType c);
    public oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb.PayloadHeaderSectionType getPayloadHeaderSection();

    public void setPayloadBodySection(oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb.PayloadBodySectionType c);
    public oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb.PayloadBodySectionType getPayloadBodySection();

    public static final String RCS_ID = "$Header: InputPayloadType.java 120.0 2009/08/14 18:13:07 jdoe noship $";
}
