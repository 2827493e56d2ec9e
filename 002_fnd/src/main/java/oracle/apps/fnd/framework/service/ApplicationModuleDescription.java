/*
 * Extends the service description with the module's full definition name and the names and
 * descriptions of its nested application modules.
 */
package oracle.apps.fnd.framework.service;

/**
 * Description of an application module offered as a service: its view objects, methods and
 * nested application modules.
 */
public interface ApplicationModuleDescription extends ServiceDescription
{
  public String getFullName();

  public String[] getApplicationModuleNames();

  public ApplicationModuleDescription[] getApplicationModuleDescriptions();
}
