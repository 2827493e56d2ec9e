/*
 * Declares the contract for an output section as three string values: a variable name, its value
 * and a return order, each read and written through a getter and setter pair.
 */
package oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb;

// Interface for type {http://www.oracle.apps.fnd.soa.forms.services.rt.payload}OutputSectionType
public interface OutputSectionType 
{
  public static final String RCS_ID = "$Header: OutputSectionType.java 120.0 2009/08/14 18:16:17 devuser noship $";

  public void setVariableName(String value);

  public String getVariableName();

  public void setVariableValue(String value);

  public String getVariableValue();

  public void setReturnOrder(String value);

  public String getReturnOrder();

}
