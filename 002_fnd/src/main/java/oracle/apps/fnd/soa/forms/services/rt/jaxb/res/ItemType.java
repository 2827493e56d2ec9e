/*
 * Describes an item of a response block: a variable name and its value, each read and written as a
 * single string.
 */
package oracle.apps.fnd.soa.forms.services.rt.jaxb.res;

/**
  * Generated interface for ResponsePayload.xsd
 **/
public interface ItemType
{
    public static final String RCS_ID = "$Header: ItemType.java 120.0 2009/08/14 18:40:54 rroe noship $";

    public void setVariableName(String VariableName);

    public String getVariableName();

    public void setVariableValue(String VariableValue);

    public String getVariableValue();

}
