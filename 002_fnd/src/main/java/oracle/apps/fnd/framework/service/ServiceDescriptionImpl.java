/*
 * Keeps the name, view descriptions and method descriptions as fixed fields. It is the base that
 * ApplicationModuleDescriptionImpl extends with module details.
 */
package oracle.apps.fnd.framework.service;

/**
 * Serializable value holder for a service description. The arrays are kept as passed.
 */
public class ServiceDescriptionImpl implements ServiceDescription
{
  private String mName;
  private DataDescription[] mDataDescriptions;
  private MethodDescription[] mMethodDescriptions;

  public ServiceDescriptionImpl(String name, DataDescription[] dataDescriptions,
                                MethodDescription[] methodDescriptions)
  {
    mName = name;
    mDataDescriptions = dataDescriptions;
    mMethodDescriptions = methodDescriptions;
  }

  public String getName()
  {
    return mName;
  }

  public DataDescription[] getDataDescriptions()
  {
    return mDataDescriptions;
  }

  public MethodDescription[] getMethodDescriptions()
  {
    return mMethodDescriptions;
  }

  /**
   * Prints only the name, so a service named X shows as ServiceDescription[X].
   */
  public String toString()
  {
    return "ServiceDescription[" + mName + "]";
  }
}
