package oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb;

/**
 * Accessors for one trigger entry. All three values are carried as strings.
 */
public interface PostBlockTriggerSequenceSectionType
{
  public void setTriggerName(String triggerName);

  public String getTriggerName();

  public void setTriggerScope(String triggerScope);

  public String getTriggerScope();

  public void setTriggerOrder(String triggerOrder);

  public String getTriggerOrder();
}
