/*
 * Declares the parameters view object, which adds no query logic to OAViewObjectImpl. Its only
 * code records the class version string when the class loads.
 */
package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/***************************************************************************
 * This class covers the functionality of the base framework class.
 * ***************************************************************************
 */
public class SBParametersVOImpl extends OAViewObjectImpl 
{
    public static final String RCS_ID="$Header: SBParametersVOImpl.java 120.0 2005/05/07 08:45:41 appldev noship $";
    /**
     * Static initialization runs this call once, registering the header under the
     * oracle.apps.fnd.rep.server package.
     */
    public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion("$Header: SBParametersVOImpl.java 120.0 2005/05/07 08:45:41 appldev noship $",
                                      "oracle.apps.fnd.rep.server");
    
  
  
}
