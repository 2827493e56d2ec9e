/*
 * Lets a form hand a user area component the sender it uses to raise events in that form.
 */
package oracle.apps.fnd.formsClient;

/**
 * A component placed in a form's user area: the form hands it the sender
 * through which it raises events back in the form.
 */
public interface UserAreaReceiver
{
  void setSender(UserAreaSender sender);

  /** @param name the name the form knows the component by */
  void setSender(UserAreaSender sender, String name);
}
