/*
 * Declares four string-valued fields of one input variable: its name, scope, value and input set
 * order, each with a setter and a getter.
 */
package oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb;

public interface InputSectionType {
    public void setVariableName(String n);
    public String getVariableName();

    public void setVariableScope(String n);
    public String getVariableScope();
    public void setVariableValue(String n);
    public String getVariableValue();
    public void setInputSetOrder(String n);
    public String getInputSetOrder();

    public static final String RCS_ID = "$Header: InputSectionType.java 120.0 2009/08/14 18:13:48 jdoe noship $";
}
