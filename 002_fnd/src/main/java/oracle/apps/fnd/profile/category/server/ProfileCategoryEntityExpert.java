package oracle.apps.fnd.profile.category.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAEntityExpert;

/**
* Entity Expert for profile categories
**/
public class ProfileCategoryEntityExpert extends OAEntityExpert
{
  public static final String RCS_ID = "$Header: ProfileCategoryEntityExpert.java 120.2 2005/08/16 16:45:59 klind noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.server");

  public ProfileCategoryEntityExpert()
  {
    super();
  }
  
  /**
   * Function to determine if the profile is valid
   * @param profileId Profile ID
   * @param applicationId Application Id
   * @return boolean Result of validation.
   */
  public boolean isProfileValid(oracle.jbo.domain.Number profileId, oracle.jbo.domain.Number applicationId)
  {
    // The profile counts as valid only when the ProfileVVO1 query for the id pair returns at least
    // one row. No row gives false.
    boolean returnValue = false;
    ProfileVVOImpl vvo = (ProfileVVOImpl)this.getValidationVO("ProfileVVO1");
    vvo.initQuery(profileId, applicationId);
    if (vvo.hasNext())
    {
      returnValue = true;
    }
    return returnValue;
  }
  
  /**
   * Function to obtain AM to which the various VVOs can be bound
   * @return ProfileCategoryVAM instance.
   */  
  public OAApplicationModule getProfileCategoryVAM()
  {
    // The module is looked up by name and created only when absent. Later calls in the same
    // transaction reuse one profileCategoryVAM instance.
    OAApplicationModule vam = (OAApplicationModule)this.getOADBTransaction().findApplicationModule("profileCategoryVAM");
    if (vam == null)
    {
      vam = (OAApplicationModule)this.getOADBTransaction().createApplicationModule("profileCategoryVAM","oracle.apps.fnd.profile.category.server.ProfileCategoryVAM");
    }
    return vam;
  }  
  
  /**
   * useful function to get a validation VO from the ProfileCategoryVAM
   * @param voInstanceName name of the view object instance
   * @return the view object, or null if not found
   */
  public OAViewObject getValidationVO(String voInstanceName)
  {
    // Returns null when the module has no view object instance with that name.
    return (OAViewObject)getProfileCategoryVAM().findViewObject(voInstanceName);
  }
}
