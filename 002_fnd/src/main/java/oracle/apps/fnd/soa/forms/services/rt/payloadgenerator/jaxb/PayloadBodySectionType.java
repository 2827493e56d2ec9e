/*
 * Declares a body section that carries one form, set and read as a FormType through a single
 * getter and setter pair.
 */
package oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb;

// Interface for type {http://www.oracle.apps.fnd.soa.forms.services.rt.payload}PayloadBodySectionType
public interface PayloadBodySectionType 
{
  public static final String RCS_ID = "$Header: PayloadBodySectionType.java 120.0 2009/08/14 18:16:56 devuser noship $";

  public void setForm(FormType value);

  public FormType getForm();

}
