/*
 * Declares getter and setter pairs for three string values, trigger name, scope and order, which
 * PostFormTriggerSequenceSectionImpl stores as child elements.
 */
package oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb;

public interface PostFormTriggerSequenceSection
{
  public static final String RCS_ID = "$Header: PostFormTriggerSequenceSection.java 120.0 2009/08/14 18:18:56 builder noship $";

  public void setTriggerName(String triggerName);

  public String getTriggerName();

  public void setTriggerScope(String triggerScope);

  public String getTriggerScope();

  public void setTriggerOrder(String triggerOrder);

  public String getTriggerOrder();
}
