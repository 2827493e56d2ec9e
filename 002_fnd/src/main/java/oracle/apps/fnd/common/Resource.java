/*
 * Names one resource by its application short name and resource name, the pair that
 * ResourceStore.loadResources takes in arrays.
 */
package oracle.apps.fnd.common;

public class Resource
{
  public static final String RCS_ID="$Header: Resource.java 120.0 2005/05/07 09:29:17 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");
  String mAppShortName;
  String mResName;

  public Resource(String appShortName, String resName)
  {
    mAppShortName = appShortName;
    mResName = resName;
  }

  public String getAppShortName()
  {
    return mAppShortName;
  }

  public String getResourceName()
  {
    return mResName;
  }
}
