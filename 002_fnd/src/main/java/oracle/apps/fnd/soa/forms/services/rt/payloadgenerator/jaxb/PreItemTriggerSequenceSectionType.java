/*
 * Contract for an entry with three string properties, trigger name, scope and order, each accessed
 * through a setter and a getter.
 */
package oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb;

public interface PreItemTriggerSequenceSectionType {
    public static final String RCS_ID = "$Header: PreItemTriggerSequenceSectionType.java 120.0 2009/08/14 18:24:22 jsample noship $";

    public void setTriggerName(String triggerName);

    public String getTriggerName();

    public void setTriggerScope(String triggerScope);

    public String getTriggerScope();

    public void setTriggerOrder(String triggerOrder);

    public String getTriggerOrder();
}
