/*
 * Declares a post-block trigger entry as three strings, the trigger name, its scope and its order,
 * each read and written through a getter and setter pair.
 */
package oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb;


// Interface for type {http://www.oracle.apps.fnd.soa.forms.services.rt.payload}PostBlockTriggerSequenceSectionType
public interface PostBlockTriggerSequenceSectionType 
{
  public static final String RCS_ID = "$Header: PostBlockTriggerSequenceSectionType.java 120.0 2009/08/14 18:18:17 devuser noship $";

  public void setTriggerName(String value);

  public String getTriggerName();

  public void setTriggerScope(String value);

  public String getTriggerScope();

  public void setTriggerOrder(String value);

  public String getTriggerOrder();

}
