/*
 * Offers a static getInstance and an instance getProviderAccessImpl, both of which return null, so
 * no provider access object is produced here.
 */
package oracle.apps.fnd.wf.ws.ui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.wf.ws.common.WSException;

public class WSProviderAccessFactory
{
public static final String RCS_ID = "$Header: WSProviderAccessFactory.java 120.1 2010/11/11 08:28:37 devuser1 noship $";
public static final boolean RCS_ID_RECORDED =VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.wf.ws.ui");

    public WSProviderAccessFactory() {
        super();
    }
    
    public static WSProviderAccessFactory getInstance(){
      return null;
    }
    
    /**
     * Declared to throw WSException but never does; callers must still handle it.
     */
    public IWSProviderAccess getProviderAccessImpl()  throws WSException 
    { 
        return null;
    } 
}
