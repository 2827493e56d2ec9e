package oracle.apps.fnd.framework.server;

import java.sql.Connection;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import oracle.apps.fnd.common.FunctionManager;
import oracle.apps.fnd.common.FunctionObj;
import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OANLSServices;
import oracle.apps.fnd.functionSecurity.DataContext;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.jbo.AttributeDef;
import oracle.jbo.Key;
import oracle.jbo.ViewLink;
import oracle.jbo.ViewObject;
import oracle.jbo.server.DBTransaction;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.EntityImpl;

/**
 * All Ebiz specific transaction information is managed by implementors of
 * this interface. This includes the user-id of the current oracle user accessing
 * the application, the language being used by the current user, etc.
 */

public interface OADBTransaction extends DBTransaction
{
    static final public String RCS_ID = "$Header: OADBTransaction.java 120.8.12020000.5 2014/08/27 09:55:25 mjones ship $";
    /**
     * RCS_ID is a compile-time constant that is inlined wherever it is read, so reading it does
     * not initialize this interface. recordClassVersion runs only when interface initialization is
     * triggered, for example by reading RCS_ID_RECORDED. Initializing an implementing class does
     * not initialize this interface.
     */
    static final public boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.server");

    /*****************************************************************
     * Status constants
     *****************************************************************/
    static final public byte STATUS_UNMODIFIED = 1;
    /**
     * Both constants are bytes, so they pass to setPlsqlState(byte) without a cast and compare
     * directly with getPlsqlState(). These are the only two states declared here: 1 for unmodified
     * and 2 for dirty.
     */
    static final public byte STATUS_DIRTY = 2;

    /**
     * Saves this objects and associates it with this transaction
     */
    public void registerObject(String name, Object o);

    /**
     * Finds an object that had been registered earlier using registerObject()
     */
    public Object findObject(String name);

    /**
     * Returns true if the specified name is registered as a variable.
     * @param name The name that needs to be checked.
     * @return Is the value specified a variable?
     */
    public boolean containsObject(String name);
  
    /**
     * Stores an arbitrary value for this transaction.
     * Further calls to this transaction with the identical name
     * will alter this property, or call the <code>removeValue</code>
     * method to fully remove the property from this transaction.
     * @param name The name of the value. Must be non-empty.
     * @param value The value to store.
     */
    public void putValue(String name, String value);

    /**
     * Stores an arbitrary value for this transaction.
     * Further calls to this transaction with the identical name
     * will alter this property, or call the <code>removeValue</code>
     * method to fully remove the property from this transaction.
     * @param name The name of the value. Must be non-empty.
     * @param value The value to store.
     */
    public void putValue(String name, Number value);

    /**
     * Stores an arbitrary value for this transaction.
     * Further calls to this transaction with the identical name
     * will alter this property, or call the <code>removeValue</code>
     * method to fully remove the property from this transaction.
     * @param name The name of the value. Must be non-empty.
     * @param value The value to store.
     */
    public void putValue(String name, oracle.jbo.domain.Number value);

    /**
     * Stores an arbitrary java.util.Date value for this transaction.
     * Further calls to this transaction with the identical name
     * will alter this property, or call the <code>removeValue</code>
     * method to fully remove the property from this transaction.
     * This method stores the date as java.util.Date.
     * @param name The name of the value. Must be non-empty.
     * @param value The value to store.
     */
    public void putValue(String name, Date value);

    /**
     * Stores an arbitrary Date value for this transaction.
     * Further calls to this transaction with the identical name
     * will alter this property, or call the <code>removeValue</code>
     * method to fully remove the property from this transaction.
     * This method stores the date as java.sql.Date.
     * @param name The name of the value. Must be non-empty.
     * @param value The value to store.
     */
    public void putValue(String name, oracle.jbo.domain.Date value);

    /**
     * Retrieves an arbitrary property stored using <code>putValue</code>,
     * or null
     * @param name The non-empty name of the property to be retrieved.
     * @return the value of the property, or null if no such value exists.
     */
    public Object getValue(String name);

    /**
     * Removes the named value from this transaction.
     * @param name The name of the value to remove.
     */
    public void removeValue(String name);

    /**
     * Stores an arbitrary transient value for this transaction.
     * Further calls to this transaction with the identical name
     * will alter this property, or call the <code>removeTransientValue</code>
     * method to fully remove the property from this transaction.
     * Transient values are valid only within the context of one call to the 
     * server. These values will no longer be are available
     * for subsequent calls and thus are not written to the database.
     * Transient values are not reset by the reset() method.
     * @param name The name of the value. Must be non-empty.
     * @param value The value to store.
     */
    public void putTransientValue(String name, Object value);

    /**
     * Retrieves an arbitrary transient property stored using 
     * <code>putTransientValue</code>, or null
     * @param name The non-empty name of the property to be retrieved.
     * @return the value of the property, or null if no such value exists.
     */
    public Object getTransientValue(String name);

    /**
     * Removes the named value from this transaction.
     * @param name The name of the value to remove.
     */
    public void removeTransientValue(String name);

    /**
     * Returns an enumeration of all the registered names of values
     * stored in this transaction for the lifetime of this transaction
     * i.e. across calls.
     * @return the list of names.
     */
    public Enumeration getValueNames();

    /**
     * Returns an enumeration of all the registered names of values
     * stored in this transaction for this call to the server.
     * @return the list of names.
     */
    public Enumeration getTransientValueNames();

    /**
     * Clears all workflow-related information left on the transaction.
     */
    public void clearWorkflowInfo();

    /**
     * Remove all values associated with the transaction. After calling this
     * method, the transaction is in as clean a state as when the AM is
     * constructed.
     */
    public void clearValues();

    /**
     * Returns the id of the connected Oracle user
     */
    public int getUserId();

    /**
     * Returns the id of the corresponding employee
     */
    public int getEmployeeId();

    /**
     * Returns the id of the corresponding employee as a long value
     */
    public long getEmployeeIdAsLong();

    /**
     * Returns the id of the login session
     */
    public int getLoginId();

    /**
     * Returns the id of the current responsibility
     */
    public int getResponsibilityId();

    /**
     * Returns the application id associated with current responsibility
     */
    public int getResponsibilityApplicationId();

/*
 * Returns the id of the corresponding business group
 */
    public int getBusinessGroupId();

    /**
     * Returns the id of the current security group
     */
    public int getSecurityGroupId();

    /**
     * Returns the id of the security profile
     */
    public int getSecurityProfileId();

    /**
     * Returns the id of the current concurrent login
     */
    public int getConcurrentLoginId();

    /**
     * Returns the id of the current concurrent program
     */
    public int getConcurrentProgramId();

    /**
     * Returns the id of the current concurrent request
     */
    public int getConcurrentRequestId();

    /**
     * Returns the code of the current language
     */
    public String getCurrentLanguage();

    /**
     * Returns the application short-name
     */
    public String getApplicationShortName();

    /** 
     * Returns the formal name of the application
     */
    public String getApplicationName();

    /**
     * Returns the name of the current responsibility
     */
    public String getResponsibilityName();

    /**
     * Returns the name of the connected user
     */
    public String getUserName();

    /** 
     * Checks if the connected user is a guest
     */
    public boolean isGuestUser();

    /**
     * Returns the code of the base language
     */
    public String getBaseLanguage();

    /**
     * Returns org context value
     */
    public int getOrgId();

    /**
     * Sets the org context value
     */
    public void setOrgId(int pOrgId);

    /**
     * Returns a the value of a given profile value
     */
    public String getProfile(String pProfileName);

    /**
     * Returns a the value of a given profile option
     */
    public String getSpecificProfile(String pProfileName, 
                                     String pProfileLevel, 
                                     String pProfileLevelId, 
                                     String pProfileLevelAppId);

    /**
     * Gets the business expert for this entity. The expert contains all
     * business logic for this entity.
     */
    public OAEntityExpert getExpert(EntityDefImpl def);

    /**
     * Returns the next value from a given sequence name.
     */
    public oracle.jbo.domain.Number getSequenceValue(String pSeqName);

    /**
     *  Create a ViewDef object. A ViewDef contains metadata about the view
     *  statement and WHERE clause. It allows multiple ViewObjects to share
     *  the metadata definition.
     */
    public OAViewDef createViewDef();


    /**
     * Create a new ViewObject instance using the specified query statement string
     */
    @Override
    public ViewObject createViewObjectFromQueryStmt(String s);

    /**
     * Create a new View Object instance
     */
    public ViewObject createViewObject(String name);

    /**
    *  Create a new ViewObjectImpl instance based on the viewDef you supply
    */
    public ViewObject createViewObject(OAViewDef viewDef);

    /**
     * Creates a new ViewLink instance based on the ViewMetadata with the supplied name
     */
    public ViewLink createViewLink(String viewlinkMetax, ViewObject from, ViewObject to);

    /**
     * Method getCurrentDBDate
     *
     */
    public oracle.jbo.domain.Date getCurrentDBDate();

    /**
     * Method getCurrentUserDate
     */
    public oracle.jbo.domain.Date getCurrentUserDate();

    /**
     * Look up and return an instance of an EntityObject given its primary key.
     */
    public EntityImpl findByPrimaryKey(EntityDefImpl entityDef, Key key);


    /**
     * return an entity object given its name and its primary key
     */
    @Override
    public EntityImpl findByPrimaryKey(String entityName, Key key);

    /**
     * Creates a ViewLink between two view objects on the given
     * master and detail keys.
     */
    public ViewLink createViewLinkBetweenViewObjects(String viewlinkMetax, ViewObject master, 
                                                     AttributeDef masterKey[], ViewObject detail, 
                                                     AttributeDef detailKey[], String mode);

    /**
     * Changes the current responsibility
     */
    public void changeResponsibility(int pResponsibilityId, 
                                     int pResponsibilityApplicationId);

    /**
     * Changes the current responsibility
     */
    public void changeResponsibility(String pResponsibilityName, 
                                     String pResponsibilityApplicationName);

    /**
     * Sets the diagnostic level: predefined level are declared 
     * in oracle.apps.fnd.common.Diagnostic
     */
    public void setDiagnostic(int pLevel);

    /**
     * Get the diagnostic level
     * @see oracle.apps.fnd.common.Diagnostic
     */
    public int getDiagnostic();

    /**
     * Associate a cookie with current thread for tracing purposes
     */
    public void setCookie(String pCookie);

    /**
     * Compares given cookie with the one associated with the current thread
     */
    public String checkCookie(boolean pCookie);

    /**
     * Gets the client IANA character set using an orcale LANG value
     */
    public String getClientIANAEncoding(String pLangArg);

    /**
     * Gets the client IANA character set
     */
    public String getClientIANAEncoding();

    /**
     * Gets the id of the current Oracle session
     */
    public int getSessionId();

    /**
     * Gets the current Logger object
     */
    public Log getLog();

    /**
     * Writes an Apps Log message
     */
    public void writeAppsLog(Object pSrcObj, String pMsg, int pLevel);

    /**
     * Writes an Apps Log message
     */
    public void writeAppsLog(String pMsg, int pLevel);

    /**
     *  Writes an Apps Log message
     */
    public void writeAppsLog(String pSrcObj, String pMsg, int pLevel);

    /**
     *  Returns the root of the heavy-weight responsibility hierarchy
     */
    public FunctionObj getHeavyRespTree();

    /**
     * Returns the root of the heavy-weight responsibility hierarchy
     */
    public FunctionObj getHeavyRespTree(int pRespId, int pRespAppId);

    /**
     * Returns a function object corresponding to the given ID
     * ASSUMPTION: Name is not necessarily unique
     */
    public FunctionObj getFunctionObj(int pId);

    /**
     * Returns a function object corresponding to the given function code
     * ASSUMPTION: Name is not necessarily unique
     */
    public FunctionObj getFunctionObj(String pName);

    /**
     * Returns the FunctionManager associated with this transaction
     */
    public FunctionManager getFunctionManager();

    /**
     * Returns the FunctionSecurity associated with this transaction
     */
    public FunctionSecurity getFunctionSecurity();

    /**
     * Returns the current function ID
     */
    public int getFunctionId();

    /**
     * Indicates if logging of function-related events is enabled
     */
    public boolean loggingEnabled();

    /**
     * Returns a JDBC connection to the Database
     */
    public Connection getJdbcConnection();

    /**
     * Adds a message to the transaction's message stack
     */
    public void putDialogMessage(OAException pMessage);
    
    /**
     * Gets the messages on the transaction's message stack
     */
    public Vector getDialogMessages();

    /**
     * Removes all of the dalog messages that were set.
     */
    public void removeDialogMessages();

    /**
     * Takes a raw int. This interface declares no level constants for it.
     */
    public void setSqlTraceLevel(int level);

    /**
     * Returned as a String, unlike getSessionId(), which returns an int. getPID and getSID below
     * are also Strings.
     */
    public String getSPID();

    public String getPID();

    public String getSID();

    /**
     * Returned as a java.sql.Timestamp.
     */
    public Timestamp getLogonTime();

    /**
     * The String overload below takes the source as text instead of an object. Both take the
     * procedure name as a String.
     */
    public void startTimedProcedure(Object pSrcObj, String pProcName);

    /**
     * Same argument forms as startTimedProcedure.
     */
    public void endTimedProcedure(Object pSrcObj, String pProcName);

    public void startTimedProcedure(String pSrcCls, String pProcName);

    public void endTimedProcedure(String pSrcCls, String pProcName);

    /**
     * A separate method from loggingEnabled(), which is documented for function-related events.
     */
    public boolean isLoggingEnabled();

    /**
     * Overload that takes the message level as an int.
     */
    public boolean isLoggingEnabled(int pMsgLevel);

    public void writeDiagnostics(Object pSource, String pMessage, int pLevel);

    public void writeDiagnostics(String pSource, String pMessage, int pLevel);

    /**
     * Takes an Exception in place of a message text.
     */
    public void writeDiagnostics(String pSource, Exception pException, int pLevel);

    /**
     * Takes a Message and a tip string together with its own level argument.
     */
    public void writeDiagnostics(String pObjectName, Message pMessage, 
                                 int pMessageLevel, String pTip);

    /**
     * The elapsed time is a double. This interface does not fix its unit.
     */
    public void writePerformanceData(Object pSource, String pMessage, double pElapsedTime);

    public void writePerformanceData(String pSource, String pMessage, double pElapsedTime);

    /**
     *  Returns the NLS services layer
     */
    public OANLSServices getOANLSServices();

    /**
     *  Indicates if we are currently in developer mode
     */
    public boolean isDeveloperMode();

    /**
     *  Indicates if we are currently in diagnostic mode
     */
    public boolean isDiagnosticMode();

    /**
     * Indicates if we are currently testing the back button scenario
     */
    public boolean isBackButtonTestMode();

    /**
     * Indicates if we are currently testing the state passivation scenario
     */
    public boolean isPassivationTestMode();

    /**
     * Indicates if we are currently running in connection test mode
     */
    public boolean isConnectionTestMode();

    /**
     * Gets compatibility mode
     */
    public String getCompatibilityMode();

    /**
     * Is batch procesing enabled?
     */
    public boolean isBatchProcessingMode();

    /**
     * Set batch procesing mode
     */
    public void setBatchProcessingMode(boolean pEnable);

    /**
     * Encrypt text using default apps key;
     * Must not pass inText == null.  Must not return null
     */
    public String encrypt(String inText);

    /**
     * Encrypt text using given key
     */
    public String encrypt(String inText, String keyRef);

    /**
     * Decrypts text using default apps key
     * Assumes that the packet has an initialization vector (IV)
     */
    public String decrypt(String packet);

    /**
     * Decrypts text using given key
     * Assumes that the packet has an initialization vector (IV)
     */
    public String decrypt(String packet, String keyRef);

    /**
     * Current ORg ID
     */
    public long getMultiOrgCurrentOrgId();

    /**
     * MO: Returns the MO access mode
     */
    public String getMultiOrgAccessMode();

    /**
     * MO: Sets the MO policy context
     */
    public void setMultiOrgPolicyContext(String pAppsShortName, long pOrgId);

    /**
     * MO: Sets the MO access mode
     */
    public void setMultiOrgAccess(String pAppsShortName, String pAccessMode, 
                                  String pInClause);

    /**
     * Gets the message text after substituting the given token arguments
     */
    public String getMessage(String pAppShortName, String pMsgName, 
                             MessageToken[] pArgs);

    /**
    * Gets the current data context.
    * @return the returned data context
    */
    public DataContext getSecurityDataContext();

    /**
    * Sets the current data context.
    *
    * @param pDataContext the data context to set
    */
    public void setSecurityDataContext(DataContext pDataContext);

    /**
    * Tests whether the function is valid at the current point in the page
    * hierarchy.
    * @param pFunctionCode - the code of the function to test
    * @return true or false depending on whether the function is valid
    */
    public boolean testFunction(String pFunctionCode);

    /**
    * Sets the state of the PLSQL call made by the root AppModule.
    * Values are:
    *  STATUS_UNMODIFIED
    *  STATUS_DIRTY
    * @param pState the state to set
    */
    public void setPlsqlState(byte pState);

    /**
    * Gets the current state of the PLSQL call made by the root AppModule
    * Values are:
    *  STATUS_UNMODIFIED
    *  STATUS_DIRTY
    */
    public byte getPlsqlState();

    /**
    * Gets Application Name from Application Short Name.
    *
    */
    public String getApplicationName(String pAppShortName);

    /**
    * Gets Application Name from Application Id.
    *
    */
    public String getApplicationName(int pApplicationId);
}
