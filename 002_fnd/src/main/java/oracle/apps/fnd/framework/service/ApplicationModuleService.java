/*
 * Declares the service operations of an application module: creating nested modules and views
 * under a module path, and describing either the module itself or a nested one found by path.
 */
package oracle.apps.fnd.framework.service;

/**
 * The service view of an application module: its description, its nested modules and views,
 * and its data.
 */
public interface ApplicationModuleService extends Service
{
  /**
   * Both create methods return a String and report failures as ServiceException, which is
   * unchecked.
   */
  public String createApplicationModule(String parentAMPath, String amDefFullName,
                                        String configName)
    throws ServiceException;

  public String createView(String amPath, String vodefName, String ddocName)
    throws ServiceException;

  public ServiceDescription getServiceDescription()
    throws ServiceException;

  public ApplicationModuleDescription getApplicationModuleDescription()
    throws ServiceException;

  public ApplicationModuleDescription getApplicationModuleDescription(String amPath)
    throws ServiceException;
}
