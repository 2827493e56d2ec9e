/*
 * Contract for an entry with three string properties, trigger name, scope and order, each read and
 * written through its own getter and setter pair.
 */
package oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb;

public interface PreChildBlocksTriggerSequenceSectionType {
    public static final String RCS_ID = "$Header: PreChildBlocksTriggerSequenceSectionType.java 120.0 2009/08/14 18:23:03 jsample noship $";

    public void setTriggerName(String triggerName);

    public String getTriggerName();

    public void setTriggerScope(String triggerScope);

    public String getTriggerScope();

    public void setTriggerOrder(String triggerOrder);

    public String getTriggerOrder();
}
