package oracle.apps.fnd.framework.service;

import java.io.Serializable;

/**
 * Common root of the descriptions a service hands out about itself: the service, its application
 * modules, its data (view objects), their attributes and its methods.
 */
public interface Description extends Serializable
{
  /**
   * Returns the name of the described item.
   */
  public String getName();
}
