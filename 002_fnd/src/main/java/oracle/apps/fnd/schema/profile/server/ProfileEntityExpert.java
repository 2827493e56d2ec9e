/*
 * Answers uniqueness and validity checks on profile options. Each check runs a named validation
 * view object with the given value and judges the result only by whether any row comes back. The
 * two name checks pass when no row matches, and the hierarchy check passes when at least one does.
 */
package oracle.apps.fnd.schema.profile.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityExpert;

public class ProfileEntityExpert extends OAEntityExpert {
    public static final String RCS_ID = 
        "$Header: ProfileEntityExpert.java 120.2 2005/10/26 14:55 devuser2 noship $";
    public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, 
                                       "oracle.apps.fnd.schema.profile.server");

    /**
     * Default constructor for the ProfileEntityExpert class
     */
    public ProfileEntityExpert() {
    }

    /**
     * isProfileOptionNameUnique
     * @param valueName
     */
    public boolean isProfileOptionNameUnique(String  valueName)
    {
        boolean profileOptionNameUnique = false;
        // The view object is looked up by instance name, and the cast must match that instance's
        // class or a ClassCastException is thrown.
        ProfileOptionNameVVOImpl profileOptionNameValidVO = (ProfileOptionNameVVOImpl) findValidationViewObject("ProfileOptionNameVVO1");
        profileOptionNameValidVO.initQuery(valueName);
        
        // Example: a name that already exists returns a row, so hasNext is true and the method
        // returns false.
        if(!profileOptionNameValidVO.hasNext())
          profileOptionNameUnique = true;
        return profileOptionNameUnique;
    }

    /**
     * isUserProfileOptionNameUnique
     * @param valueName
     */
    public boolean isUserProfileOptionNameUnique(String  valueName)
    {
        boolean userpPofileOptionNameUnique = false;
        UserProfileOptionNameVVOImpl userProfileOptionNameValidVO = (UserProfileOptionNameVVOImpl) findValidationViewObject("UserProfileOptionNameVVO1");
        userProfileOptionNameValidVO.initQuery(valueName);
        
        // A single matching row is enough to make the user-facing name non-unique.
        if(!userProfileOptionNameValidVO.hasNext())
          userpPofileOptionNameUnique = true;
        return userpPofileOptionNameUnique;
    }

    /**
     * isHierarchyTypeValid
     * @param hierType
     */
    public boolean isHierarchyTypeValid(String  hierType)
    {
        boolean isValidHierType = false;
        HierarchyTypeCreateVVOImpl hierarchyTypeValidVO = (HierarchyTypeCreateVVOImpl) findValidationViewObject("HierarchyTypeCreateVVO1");
        hierarchyTypeValidVO.initQuery(hierType);
        
        // The test is reversed here: a matching row is what proves validity, so an unknown type
        // returns false.
        if(hierarchyTypeValidVO.hasNext())
          isValidHierType = true;
        return isValidHierType;
    }
}
