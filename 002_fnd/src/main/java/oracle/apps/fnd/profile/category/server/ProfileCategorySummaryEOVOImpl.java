/*
 * View object with no query or row logic of its own; it relies wholly on inherited
 * OAViewObjectImpl behaviour and only registers its header string when the class loads.
 */
package oracle.apps.fnd.profile.category.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * Entity based VO .
 */
public class ProfileCategorySummaryEOVOImpl extends OAViewObjectImpl 
{

  public static final String RCS_ID="$Header: ProfileCategorySummaryEOVOImpl.java 120.2 2005/08/17 08:34:37 stadepal noship $";
  /**
   * This static initializer runs once, on first use of the class, so the recordClassVersion call
   * happens as a side effect.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profile.category.server");

  /**
	 * This is the default constructor (do not remove).
     */
    public ProfileCategorySummaryEOVOImpl() 
    {
    }


}
