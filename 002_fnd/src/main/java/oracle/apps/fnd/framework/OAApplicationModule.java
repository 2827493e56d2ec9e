/*
 * Declares the interface that an application module offers on top of the base ApplicationModule.
 * It covers method invocation by name, responsibility and session cookie handling, and pool
 * checkin, checkout, reserve and release hooks. It also includes retention level and connection
 * release settings, a sequence number source, storage of undo state under a key, function security
 * tests, row lookup by reference, AOL/J error stack handling and multi-org queries. It also
 * defines byte constants for retention levels and string keys for audit values.
 */
package oracle.apps.fnd.framework;

import java.io.Serializable;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.functionSecurity.Resp;
import oracle.bali.share.collection.ArrayMap;
import oracle.jbo.ApplicationModule;
import oracle.jbo.Row;
import oracle.jbo.RowSet;

public interface OAApplicationModule extends ApplicationModule 
{
	public static final String RCS_ID="$Header: OAApplicationModule.java 120.3.12020000.3 2019/01/08 13:52:37 devuser ship $";
	public static final boolean RCS_ID_RECORDED=VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework");  
	
	/* Application Module Retention level */
	public static final byte RESERVE_FULL = 0;

	/* Audit value Keys */
	public static final String CONNECTION_AUDSID = "connectionAUDSID";
	public static final String USER_NAME = "userName";

	/* Retention levels */
	public static final byte MANAGE_STATE = 0x01;
	/**
	 * The two retention levels occupy separate bits, 0x01 and 0x02.
	 */
	public static final byte CONNECTION_AGNOSTIC = 0x02;
	
	/**
	 * The three overloads take a method name, optionally an argument array, and optionally the
	 * parameter classes; each returns a Serializable result.
	 */
	public Serializable invokeMethod(String strMethodName, Serializable[] strMethodparams, Class[] cParamList);
	public Serializable invokeMethod(String strMethodName,Serializable[] strMethodparams);
	public Serializable invokeMethod(String strMethodName);
	public void changeResponsibility(int newResponsibilityId, int newApplicationId, int newSecurityGroupId);
	public void beforePoolCheckin();
	public void beforeRelease();
	public void afterPoolCheckout();
	public void afterReserve();	
	public void setCookie(String cookie);
	public String getCookie();
	public String checkCookie(boolean fullCheck);
	public void afterCookieInitInternal(); 
	public void resetAfterCookieInitFlags();
	public String getSessionCookieId();
	public void setSessionCookieId(String aSessionCookieId);
	public void setConnectionReleaseLevel(int level);
	public void testConnectionRelease(byte pConnectionStateToCheck);
	public boolean icxSessionValuesChanged(String aSessionCookie);
	public String getIcxSessionValuesDiagnostics(String aSessionCookie);
	
	public OADBTransaction getOADBTransaction();
	public void setDbc(String dbc);
	public String getDbc();
	public void setDbcFullName(String dbcFullName);
	public String getDbcFullName();
	public ArrayMap initializeWebValues(Hashtable ht);
	public byte getRetentionLevel() ;
	public void setRetentionLevel(byte retentionLevel);
	
	public void setManagedStateRelease(boolean managedStateRelease);
	public boolean isManagedStateRelease();
	
	public oracle.jbo.domain.Number getSequenceValue(String seqName);
	/**
	 * The String returned here is the undoKey that activateStateForUndo and isValidIdForUndo
	 * accept.
	 */
	public String passivateStateForUndo(String custSuffix, byte[] passivatedState, int additionalInfoToSave);
	public byte[] activateStateForUndo(String undoKey, int additionalInfoToSave);
	public byte[] activateStateForUndo(String undoKey, int additionalInfoToSave, boolean clearState);
	public boolean isValidIdForUndo(String undoKey);

    /* OA Security API */
    public boolean testFunction(String _functionName);
    /**
     * Returns an array of Resp, one element for each responsibility that the result covers for the
     * given function name.
     */
    public Resp[] testFunctionAccrossResponsibilities(String pFunctionName);
    public String[] getSecuringFunctions();
	
	public Row findRowByRef( String strRefKey);
	
	public void removeRowSetFromCache(RowSet viewRowSet);
	
	/**
	 * Returns an OAException built from the AOL/J error stack; clearAOLJErrorStack resets that
	 * stack.
	 */
	public OAException processAOLJErrorStack();
	public void clearAOLJErrorStack();
	
	/* Multi-org */
    public boolean isMultiOrgEnabled();
    public String getMultiOrgParameter();
    
}
