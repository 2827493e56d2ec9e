/*
 * Holds a view usage name together with the name of its view definition; both are fixed at
 * construction and can only be read back through the two getters.
 */
package oracle.apps.fnd.framework.webui;

/**
 * Names a view instance (view usage) created for a page: the usage name and the view definition
 * it is based on.
 */
public class OAViewInstance
{
  private String mName;
  private String mViewDefName;

  public OAViewInstance(String name, String viewDefName)
  {
    mName = name;
    mViewDefName = viewDefName;
  }

  public String getName()
  {
    return mName;
  }

  public String getViewDefName()
  {
    return mViewDefName;
  }
}
