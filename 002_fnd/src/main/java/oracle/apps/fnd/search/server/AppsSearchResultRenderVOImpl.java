package oracle.apps.fnd.search.server;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/***************************************************************************
 * This view object implementation class is used for presenting the rendered flags
 * for the EBS and SES search user interfaces.
 * 
 **/
public class AppsSearchResultRenderVOImpl extends OAViewObjectImpl 
{
    /**
     * Unlike most classes here, this ID is not recorded with VersionInfo when the class loads.
     */
    public static final String RCS_ID = "$Header: AppsSearchResultRenderVOImpl.java 120.1 2011/03/02 10:22:06 dev1 noship $";
    
    public AppsSearchResultRenderVOImpl()
    {
    }
}
