/*
 * Declares a view object that adds nothing to OAViewObjectImpl except registering its version
 * header when the class loads.
 */
package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/***************************************************************************
 * This class covers the functionality of the base framework class.
 * ***************************************************************************
 */
public class SeeAlsoVOImpl extends OAViewObjectImpl 
{
    public static final String RCS_ID="$Header: SeeAlsoVOImpl.java 120.0 2005/05/07 08:45:49 appldev noship $";
    /**
     * Passing RCS_ID keeps the registered header identical to the constant, filed under the
     * oracle.apps.fnd.rep package.
     */
    public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, 
                                     "oracle.apps.fnd.rep");
    
}
