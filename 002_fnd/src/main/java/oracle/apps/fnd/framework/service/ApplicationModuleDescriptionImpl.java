/*
 * Holds an application module description as fixed values. The constructor hands the name, views
 * and methods to ServiceDescriptionImpl and keeps the full name and the nested module lists
 * itself. The getters return the stored references unchanged.
 */
package oracle.apps.fnd.framework.service;

/**
 * Serializable value holder for an application module description. Empty lists are passed in as
 * null by the caller and are kept as null.
 */
public class ApplicationModuleDescriptionImpl extends ServiceDescriptionImpl
  implements ApplicationModuleDescription
{
  private String mFullName;
  private String[] mApplicationModuleNames;
  private ApplicationModuleDescription[] mApplicationModuleDescriptions;

  /**
   * amNames and amDescriptions are stored as given, without any check that they have equal length
   * or matching order.
   */
  public ApplicationModuleDescriptionImpl(String amName, String fullName,
                                          DataDescription[] dataDescriptions,
                                          MethodDescription[] methodDescriptions,
                                          String[] amNames,
                                          ApplicationModuleDescription[] amDescriptions)
  {
    super(amName, dataDescriptions, methodDescriptions);
    mFullName = fullName;
    mApplicationModuleNames = amNames;
    mApplicationModuleDescriptions = amDescriptions;
  }

  public String getFullName()
  {
    return mFullName;
  }

  public String[] getApplicationModuleNames()
  {
    return mApplicationModuleNames;
  }

  public ApplicationModuleDescription[] getApplicationModuleDescriptions()
  {
    return mApplicationModuleDescriptions;
  }

  /**
   * Shows only the full name, so two descriptions of the same definition print alike.
   */
  public String toString()
  {
    return "ApplicationModuleDescription[" + mFullName + "]";
  }
}
