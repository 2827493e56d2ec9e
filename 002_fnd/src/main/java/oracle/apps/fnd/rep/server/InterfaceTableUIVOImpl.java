/*
 * Prepares a filtered interface search by normalizing eleven search inputs and binding them to
 * twenty-two positional parameters of the view's query. setNullIfEmpty turns empty inputs into
 * null before binding, and initSearch only binds and marks the view prepared without running the
 * query itself.
 */
package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class InterfaceTableUIVOImpl extends OAViewObjectImpl 
{
    public static final String RCS_ID="$Header: InterfaceTableUIVOImpl.java 120.0 2005/05/07 08:42:05 appldev noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");

    /**This is the default constructor.
     */
    public InterfaceTableUIVOImpl() {
    }
	
	private String setNullIfEmpty(String strToTest)
    {
        // Only an exact empty string becomes null; null passes through unchanged and whitespace
        // such as " " is kept as is.
        return (strToTest != null && strToTest.equals("")) ? null : strToTest;
    }
	
	public void initSearch(String classificationType, String irepName, String displayName, String assocClassId, String interfaceType, String productName, String grant,String description,  String visibility,String integrationType,String runMode  )

    {
        // Cached rows and old bind values are cleared first so results and parameters from an
        // earlier search do not mix with this one.
        clearCache(); // clear the existing cached data
        setWhereClause(null);
		setWhereClauseParams(null);
		
		String exposedValSearchString	= setNullIfEmpty(classificationType);
        String irepNameSearchString = setNullIfEmpty(irepName);
        String displayNameSearchString = setNullIfEmpty(displayName);
        String assocClassIdSearchString = setNullIfEmpty(assocClassId);
        String interfaceTypeSearchString = setNullIfEmpty(interfaceType);
        String productNameSearchString = setNullIfEmpty(productName);
        String grantSearchString = setNullIfEmpty(grant);
		String descriptionSearchString = setNullIfEmpty(description);
		String visibilitySearchString = setNullIfEmpty(visibility);
		String irepTypeSearchString = setNullIfEmpty(integrationType);
		String runModeSearchString = setNullIfEmpty(runMode);
		String openInterfaceFlagSearchString = null;
        // OPENINTERFACE is searched as CONCURRENTPROGRAM with flag Y, while a plain
        // CONCURRENTPROGRAM search gets flag N; any other or empty type leaves the flag null.
        if ("OPENINTERFACE".equals(interfaceTypeSearchString))
        {
            openInterfaceFlagSearchString = "Y";
            interfaceTypeSearchString = "CONCURRENTPROGRAM";
        }
        else if ("CONCURRENTPROGRAM".equals(interfaceTypeSearchString))
        {
            openInterfaceFlagSearchString = "N";
        }
        // Bind positions must follow the order of placeholders in the view's query, and most
        // values fill two consecutive slots; moving a call shifts values onto the wrong
        // placeholder.
        setWhereClauseParam(0, productNameSearchString);
        setWhereClauseParam(1, productNameSearchString);
		setWhereClauseParam(2, irepTypeSearchString);
		setWhereClauseParam(3, irepTypeSearchString);
		// Prefix pattern: integrationType SOAP gives SOAP:%, and a null type gives the text null:%
		// because Java concatenation writes null as text.
		setWhereClauseParam(4, irepTypeSearchString + ":%");
		setWhereClauseParam(5, runModeSearchString);
		setWhereClauseParam(6, runModeSearchString);
		// Suffix pattern: runMode SYNC gives %:SYNC.
		setWhereClauseParam(7, "%:" + runModeSearchString);
		setWhereClauseParam(8, visibilitySearchString);
		setWhereClauseParam(9, visibilitySearchString);
		setWhereClauseParam(10, exposedValSearchString);
		setWhereClauseParam(11, exposedValSearchString);
        setWhereClauseParam(12, assocClassIdSearchString);
        setWhereClauseParam(13, assocClassIdSearchString);
        setWhereClauseParam(14, interfaceTypeSearchString);
        setWhereClauseParam(15, interfaceTypeSearchString);
        setWhereClauseParam(16, grantSearchString);
        setWhereClauseParam(17, grantSearchString);
		// Slots 18 and 19 carry the possibly rewritten type and the derived flag, so OPENINTERFACE
		// binds CONCURRENTPROGRAM and Y.
		setWhereClauseParam(18, interfaceTypeSearchString);
		setWhereClauseParam(19, openInterfaceFlagSearchString);
		setWhereClauseParam(20, irepNameSearchString);
        setWhereClauseParam(21, irepNameSearchString);
        this.setPreparedForExecution(true);
    }
	
}
