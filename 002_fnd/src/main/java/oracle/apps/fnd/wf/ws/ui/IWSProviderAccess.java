package oracle.apps.fnd.wf.ws.ui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.wf.ws.common.WSException;

/**
 * Each operation takes an integer service ID and reports failure through WSException.
 */
public interface IWSProviderAccess {
	
	public static final String RCS_ID="$Header: IWSProviderAccess.java 120.3 2010/11/11 10:34:44 devuser1 noship $";
	/**
	 * Interface fields are implicitly static final. With no default methods here, this runs only
	 * when the interface itself initializes, not when an implementing class does.
	 */
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.wf.ws.ui");

    /**
     * Generates the WSDL of a webservice
     * @param ServiceID
     * @return
     * @throws WSException
     */    
    public String generateWSDL(int ServiceID) throws WSException;
    /**
     *  Deploys a new webservice
     * @param ServiceID
     * @return
     * @throws WSException
     */
    public String deployService(int ServiceID) throws WSException;
    
    /**
     * Deploys a new webservice with the given options
     * @param ServiceID
     * @param options
     * @return
     * @throws WSException
     */
    public String deployService(int ServiceID,String[] options) throws WSException;
    
    /**
     * Undeploys a webservice
     * @param ServiceID
     * @return
     * @throws WSException
     */
    public String undeployService(int ServiceID) throws WSException;

    /**
     * Returns the URL of a deployed service
     * @param ServiceID
     * @return
     * @throws WSException
     */
    public String getWSDLUrl(int ServiceID) throws WSException;
    
    /* Refreshes the wfws logging configuration */
    public void refreshLogConfiguration() throws WSException;
}
