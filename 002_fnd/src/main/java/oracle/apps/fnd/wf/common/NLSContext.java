/*
 * Tracks a database session's NLS language, territory and character set for workflow messaging,
 * and switches a JDBC connection's NLS_LANGUAGE and NLS_TERRITORY through dbms_session.set_nls
 * before restoring the session values. A caller gets an instance from getInstance, then calls init
 * with a Log and a connection, which loads the session language, territory, codeset and override
 * codeset from wf_mail.getSessionLanguage. The caller then calls setLocalContext or
 * setLocalContextforEncoding, and later restoreContext, on the same connection. A map keyed by
 * Connection holds an NLSRec of what was last applied to each connection. mapLanguage and
 * mapCharset translate language and charset names through NLSMapper plus a few hard-coded
 * exceptions, and setHTMLMetaTag inserts a charset META tag into HTML when the local codeset is
 * active.
 */
package oracle.apps.fnd.wf.common;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;
import java.util.HashMap;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.i18n.util.NLSMapper;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.OracleResultSet;

/**
 * NLS context for locale dependent message processing
 * <P>
 * This class is used by workflow to set and reset the NLS
 * session language and territory
 */

public class NLSContext {

   public static final String RCS_ID = "$Header: NLSContext.java 120.17 2011/03/05 07:48:28 wfdev ship $";
   /**
    * Evaluated once when the class loads, registering RCS_ID with VersionInfo under this package
    * name.
    */
   public static final boolean RCS_ID_RECORD =
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.common");

   // Name of this class for logging
   private static final String CLASS_PREFIX = "oracle.apps.fnd.wf.common.NLSContext.";

   // Map constants
   public static final int ORACLE_TO_IANA = 1;
   /**
    * ORACLE_TO_ISO and ISO_TO_ORACLE select branches of mapLanguage, while ORACLE_TO_IANA and
    * IANA_TO_ORACLE through EMAIL_TO_IANA select branches of both mapCharset methods; any other
    * value falls to their default branches.
    */
   public static final int IANA_TO_ORACLE = 2;
   public static final int ORACLE_TO_ISO  = 3;
   public static final int ISO_TO_ORACLE  = 4;
   private static final int ORACLE_TO_ISO_A3 = 5;
   private static final int ISO_A3_TO_ORACLE = 6;
   public static final int IANA_TO_JAVA   = 7;
   public static final int JAVA_TO_IANA   = 8;
   public static final int IANA_TO_EMAIL  = 9;
   public static final int EMAIL_TO_IANA  = 10;

   // Variables for logging internal procedures.
   private Log mLog;
   private String mLogId;

   /**
    * Maps each Connection passed to setLocalContext (or getLocalLanguage) to its NLSRec, so
    * lookups depend on that Connection's equals and hashCode; emptied and set to null by release.
    */
   private HashMap mContextList = new HashMap(5);
   // Session values should be set during initialization
   private String mSessionLanguage;
   private String mSessionTerritory;
   private String mSessionCodeset;
   /**
    * When neither null nor empty, this value replaces the mapped session codeset in most
    * mapCharset branches.
    */
   private String mOverrideDBCodeset;
   // By default, the local context will not be active
   private boolean mLocalCodesetActive;

   /**
    * Identifier reported by toString; getInstance() uses DEFAULT.
    */
   private String mId;

   private int mAccesses;

   /**
    * Becomes true only when init finishes without an exception; toString reports it.
    */
   private boolean mInitialized;

   // This internal structure is meant to hold information about a connection's context
   private class NLSRec {

      // The language
      private String mLanguage;
      // The territory
      private String mTerritory;
      // The NLS_CHARSET
      private String mCodeset;
      // The override database charset
      private String mOverrideDBCodeset;

      /**
       * Only the language is read back, by getLocalLanguage; setLocalContext also stores the
       * territory and the session codeset here.
       */
      String getLanguage () { return mLanguage; }
      void setLanguage (String pLanguage) { mLanguage = pLanguage; }

      String getTerritory () { return mTerritory; }
      void setTerritory (String pTerritory) { mTerritory = pTerritory; }

      String getCodeset () { return mCodeset; }
      void setCodeset (String pCodeset) { mCodeset = pCodeset; }

      String getOverrideDBCodeset () { return mOverrideDBCodeset; }
      void setOverrideDBCodeset (String pOverrideDBCodeset) { mOverrideDBCodeset = pOverrideDBCodeset; }

   } // NLSRec class

   /**
    * Used by getInstance, which assigns the id afterwards through setId.
    */
   private NLSContext () {
      mAccesses = 0;
      mInitialized = false;
   }

   public NLSContext (String pId) {
      mId = pId;
      mAccesses = 0;
      mInitialized = false;
   }

   /**
    * There is a default getInstance() which doesn't
    * have an id. It uses the id DEFAULT and returns null on failure.
    */
   public static NLSContext getInstance () {
      try {
         return getInstance("DEFAULT");
      }
      catch (NLSContextException ex) {
         return null;
      }
   }

   /**
    * This is the primary interface to get an instance of
    * the NLSContext class.
    */
   public static NLSContext getInstance(String pId) throws NLSContextException {
      // The returned context is not initialized: init must still be called before any method that
      // logs, since those call getLog().write and would throw NullPointerException while mLog is
      // null.
      NLSContext myContext = new NLSContext();
      myContext.setId(pId);
      return myContext;
   }

   /**
    * Release resources employed by this store.
    */
   public void release () {
      // After release the map is null, so any later call that reaches getNLSRec, removeNLSRec or
      // addNLSRec throws NullPointerException; release must be the last call.
      if (mContextList != null)
         mContextList.clear();
      mContextList = null;
   }

   /**
    * Set the identifier.
    */
   private void setId(String pId) {
      mId = pId;
   }

   /**
    * Get the identifier.
    */
   public final String getId() {
      return mId;
   }

   /**
    * Increment the context's accesses.
    */
   private void incAccesses() {
      mAccesses += 1;
   }

   /**
    * Obtain the context's accesses.
    */
   private int getAccesses() {
      return mAccesses;
   }

   /**
    * Obtain the context's initialization state.
    */
   private boolean isInitialized() {
      return mInitialized;
   }

   /**
    * Obtain the session's language.
    */
   public String getSessionLanguage() {
      return mSessionLanguage;
   }

   /**
    * Obtain the session's territory.
    */
   public String getSessionTerritory() {
      return mSessionTerritory;
   }

   public String getSessionCodeset() {
      return mSessionCodeset;
   }

   public String getOverrideDBCodeset() {
      return mOverrideDBCodeset;
   }

   public boolean isLocalCodesetActive() {
      return mLocalCodesetActive;
   }

   /**
    * A null or empty language or territory falls back to the session value captured by init, so
    * setLocalContext(con, null, "") applies the session language and the session territory.
    */
   public void setLocalContext(Connection pCon, String pLocalLanguage,
                                        String pLocalTerritory)
                                          throws NLSContextException {
      String mMethodName = "setLocalContext(Connection, String, String)";
      String mLanguage=null;
      String mTerritory=null;
      getLog().write(this, mMethodName + " BEGIN " + pLocalLanguage + " " + pLocalTerritory,
                     Log.PROCEDURE);

      if (pLocalLanguage == null) { // defaults to session
         mLanguage = mSessionLanguage;
      }
      else if (pLocalLanguage.equals("")) {
         mLanguage = mSessionLanguage;
      }
      else
         mLanguage = pLocalLanguage;

      if (pLocalTerritory == null) { // defaults to session
         mTerritory = mSessionTerritory;
      }
      else if (pLocalTerritory.equals("")) {
         mTerritory = mSessionTerritory;
      }
      else
         mTerritory = pLocalTerritory;

      // The record is updated before the database calls, so if set_nls fails the map already holds
      // the new values.
      NLSRec myNLSRec = getNLSRec(pCon);
      myNLSRec.setLanguage(mLanguage);
      myNLSRec.setCodeset(mSessionCodeset);
      myNLSRec.setTerritory(mTerritory);
      // Language is applied before territory, each in its own database call; the null and empty
      // fallback inside these calls does not fire here because both values are already resolved.
      setLocalLanguage(pCon,mLanguage);
      setLocalTerritory(pCon,mTerritory);
   }


    /**
     * Derives a language and territory from an email charset and applies them through
     * setLocalContext; a null pEmailCharSet throws NullPointerException at toUpperCase.
     */
    public void setLocalContextforEncoding(Connection pCon, String pEmailCharSet) throws NLSContextException
    {
	    String mMethodName = "setLocalContextforEcoding(Connection, String)";

	    getLog().write(this, mMethodName + " BEGIN " + pEmailCharSet + " ", Log.PROCEDURE);

	    //First, we will convert the email charset to a IANA charset
	    String IANACharset = mapEmailToIANA( pEmailCharSet.toUpperCase() );

	    // Second, we will convert the IANA charset to an Oracle charset
	    String NLSCharSet = mapIANAToOracle( IANACharset.toUpperCase() );


	    // Example: "iso-8859-8-i" becomes "ISO-8859-8-I", which mapEmailToIANA turns into
	    // "iso-8859-8"; that is uppercased and passed to mapIANAToOracle for the NLSMapper lookup.
	    getLog().write(this, mMethodName + " Conversion -> " + pEmailCharSet + " -> " + IANACharset + " -> " + NLSCharSet, Log.STATEMENT);


	    // Third, we will do a lookup to see if we have a language and territory associated with the oracle charset

	    String myLanguage=null;
	    String myTerritory=null;
	    OraclePreparedStatement myStmt = null;
	    OracleResultSet myResult = null;



	    try
	    {
		    // A scrollable result set is requested so that last() and getRow() can count the
		    // matching rows below.
		    myStmt = (OraclePreparedStatement) pCon.prepareStatement("SELECT NLS_LANGUAGE, NLS_TERRITORY " +
                 	  "  FROM WF_LANGUAGES " +
                 	  " WHERE NLS_CODESET = :1 " +
                 	  "   AND INSTALLED_FLAG = 'Y'",
                                   OracleResultSet.TYPE_SCROLL_SENSITIVE,
                                   OracleResultSet.CONCUR_READ_ONLY);



	    myStmt.setString(1, NLSCharSet);

	    myResult = (OracleResultSet) myStmt.executeQuery();

	    if (myResult.next())
	    {
		myResult.last();

		// Example: if two installed languages share the codeset, last() lands on row 2, getRow()
		// returns 2, both names stay null, and the defaults below apply; zero rows leads to the
		// same defaults.
		if (myResult.getRow() == 1) //if there is a number greater then 1, we will keep the language AMERICAN and territory AMERICA
		{
		        //there is only one result, we have a language and territory
		        myLanguage = myResult.getString("NLS_LANGUAGE"); //Language returned
		        myTerritory = myResult.getString("NLS_TERRITORY"); //territory returned

		        getLog().write(this, mMethodName + " Result -> " + myLanguage + " -> " + myTerritory, Log.STATEMENT);
		}
	    }



	    }
	    catch (SQLException e)
	    {
		// The codeset that was searched for is appended so the failing bind value shows in the
		// message.
		throw new NLSContextException("Failure to executeQuery() or read ResultSet. Query was {" +
                             "SELECT NLS_LANGUAGE, NLS_TERRITORY " +
                             "  FROM WF_LANGUAGES " +
                             " WHERE NLS_CODESET = :1 " + "   AND INSTALLED_FLAG = 'Y'" + "} -> " +
                             e.toString() +
                             " {" + NLSCharSet + "}");
	    }
	    finally
	    {
		// Close failures are swallowed so they cannot replace the result or the query exception.
		try
		{
		    if (myResult != null)
		    {
		        myResult.close();
		        myResult = null;
		    }

		    if (myStmt != null)
		    {
		        myStmt.close();
		        myStmt = null;
		    }
		}
		catch (SQLException e)
		{
		}

	    // These defaults and the setLocalContext call sit in the finally block, so they also run
	    // after a failed query. The connection is then set to AMERICAN and AMERICA before the
	    // query's NLSContextException propagates, unless setLocalContext itself throws, whose
	    // exception then replaces it.
	    if (myLanguage == null)
	    {
	        myLanguage = "AMERICAN";
	    }

	    if (myTerritory == null)
	    {
	        myTerritory = "AMERICA";
	    }


	    getLog().write(this, mMethodName + "  NLS Language -> " + myLanguage + " Territory -> " + myTerritory, Log.STATEMENT);

	    setLocalContext(pCon,myLanguage,myTerritory);
	    }
    }






   /**
    * The record is removed first, so a later getLocalLanguage on this connection creates a fresh
    * empty record; the language and territory are then reset to the session values loaded by init.
    */
   public void restoreContext(Connection pCon) throws NLSContextException {
      String mMethodName = "restoreContext(Connection)";

      getLog().write(this, mMethodName + " BEGIN", Log.PROCEDURE);
      // Remove this context from the list
      removeNLSRec(pCon);
      setLocalLanguage(pCon, mSessionLanguage);
      setLocalTerritory(pCon, mSessionTerritory);
   }

   /**
    * If no record exists for the connection, getNLSRec creates an empty one, so this returns null
    * and leaves that record in the map until restoreContext or release.
    */
   public String getLocalLanguage (Connection pCon) {
      String mMethodName = "getLocalLanguage(Connection)";

      String myLang = getNLSRec(pCon).getLanguage();
      getLog().write(this, mMethodName + "Returning -> " + myLang, Log.STATEMENT);
      return myLang;
   }

   /**
    * Must be the first call on a new instance; the logger is stored before anything else because
    * every other step logs through getLog().
    */
   public void init (Log pLog, String pLogId, Connection pConnection, boolean pLocalCodesetActive)
      throws NLSContextException {
      String mMethodName = "init(Log, String, Connection, boolean)";

      if (pLog != null) {
         // Set up log for internal functions
         mLog = pLog;
         mLogId = pLogId;
      } else {
         // Thrown before any logging, since with a null logger the write calls would fail.
         throw new NLSContextException("The logger is null");
      }

      getLog().write(this, mMethodName + " BEGIN " + pLocalCodesetActive, Log.PROCEDURE);

      // Set the local codeset active
      setLocalCodesetActive(pLocalCodesetActive);

      // Call procedure to retrieve current session language, territory and codeset
      getSessionContext(pConnection);

      // Only reached when getSessionContext did not throw, so a failed session query leaves the
      // context marked uninitialized.
      mInitialized = true;

   }

   /**
    * Applies one NLS_LANGUAGE value to the connection's database session; a null or empty argument
    * uses the session language. A SQLException is wrapped in NLSContextException that carries the
    * value tried.
    */
   private void setLocalLanguage (Connection pCon, String pLang)
      throws NLSContextException {
      String mMethodName = "setLocalLanguage(Connection, String)";

      getLog().write(this, mMethodName + " BEGIN " + pLang, Log.PROCEDURE);

      // The statement is prepared for each call and closed in finally, so nothing stays open
      // between calls.
      String mLanguage = null;
      CallableStatement myStmt = null;

      if (pLang == null) { // defaults to session
         mLanguage = mSessionLanguage;
      }
      else if (pLang.equals("")) {
         mLanguage = mSessionLanguage;
      }
      else
         mLanguage = pLang;

      try {
            myStmt = pCon.prepareCall(
                   "begin dbms_session.set_nls('NLS_LANGUAGE', :1 ); end;"
                   );
            // Apply quotes to make request literal
            myStmt.setString(1, "\"" + mLanguage + "\"");
            myStmt.execute();
      } catch (SQLException e) {
           throw new NLSContextException("Failure to executeQuery() or read ResultSet. Query was {" +
                                   "begin dbms_session.set_nls('NLS_LANGUAGE', :1 ); end;" +
                                   "} -> " + e.toString() + " {" + mLanguage + "}");
         }  finally {
             try {
                   if ( myStmt != null ) {
                       myStmt.close();
                       myStmt = null;
                   }
             } catch ( SQLException e ) {
             }
      }
   }


   /**
    * Same flow as setLocalLanguage but for NLS_TERRITORY, with the session territory as the
    * fallback for null or empty input.
    */
   private void setLocalTerritory (Connection pCon, String pTerr)
      throws NLSContextException {
      String mMethodName = "setLocalTerritory(Connection, String)";

      getLog().write(this, mMethodName + " BEGIN " + pTerr, Log.PROCEDURE);

      CallableStatement myStmt = null;
      String mTerritory = null;

      if (pTerr == null) { // defaults to session
         mTerritory = mSessionTerritory;
      }
      else if (pTerr.equals("")) {
         mTerritory = mSessionTerritory;
      }
      else
         mTerritory = pTerr;

     try
       {
         myStmt = pCon.prepareCall(
            "begin dbms_session.set_nls('NLS_TERRITORY', :1 ); end;"
         );
         // Apply quotes to make request literal
         myStmt.setString(1, "\"" + mTerritory + "\"");
         myStmt.execute();

       } catch (SQLException e) {
          throw new NLSContextException("Failure to executeQuery() or read ResultSet. Query was {" +
                                   "begin dbms_session.set_nls('NLS_TERRITORY', :1 ); end;" +
                                   "} -> " + e.toString() + "{" + mTerritory + "}");
         }  finally {
             try {
                   if ( myStmt != null ) {
                       myStmt.close();
                       myStmt = null;
                   }
             } catch ( SQLException e ) {
             }
      }
   }

   /**
    * Creates and stores an empty record on the first lookup for a connection, so callers never
    * receive null.
    */
   private NLSRec getNLSRec (Connection pCon) {
      String mMethodName = "getNLSRec(Connection)";

      getLog().write(this, mMethodName + " BEGIN", Log.PROCEDURE);

      if (mContextList.containsKey(pCon)) {
         getLog().write(this, mMethodName + " Found context to return", Log.STATEMENT);
         return (NLSRec)mContextList.get(pCon);
      } else {
         getLog().write(this, mMethodName + " Adding new context", Log.STATEMENT);
         NLSRec myNLSRec = new NLSRec();
         mContextList.put(pCon, myNLSRec);
         return myNLSRec;
      }
   }

   /**
    * Keeps an existing record for the connection and never replaces it.
    */
   private void addNLSRec (Connection pCon, NLSRec pNLSRec) {
      String mMethodName = "addNLSRec(Connection)";

      getLog().write(this, mMethodName + " BEGIN", Log.PROCEDURE);

      if (! mContextList.containsKey(pCon)) {
         getLog().write (this, mMethodName + " Adding new context", Log.STATEMENT);
         mContextList.put(pCon, pNLSRec);
      }
   }

   /**
    * Does nothing when the connection has no record.
    */
   private void removeNLSRec (Connection pCon) {
      String mMethodName = "removeNLSRec(Connection)";

      getLog().write(this, mMethodName + " BEGIN", Log.PROCEDURE);

      if (mContextList.containsKey(pCon)) {
         getLog().write (this, mMethodName + " Found context to remove", Log.STATEMENT);
         mContextList.remove(pCon);
      }
   }

   private void setSessionCodeset (String pCodeset) {
      mSessionCodeset = pCodeset;

   }

   public void setLocalCodesetActive (boolean pBool) {
      mLocalCodesetActive = pBool;
   }

   /**
    * A null argument stores AMERICAN; any other value, including an empty string, is kept as
    * given.
    */
   private void setSessionTerritory(String pTerr) {
      if (pTerr == null) {
	      mSessionTerritory = "AMERICAN";
      } else {
	      mSessionTerritory = pTerr;
      }

   }

   /**
    * A null argument stores AMERICAN; any other value, including an empty string, is kept as
    * given.
    */
   private void setSessionLanguage(String pLang) {
      if (pLang == null) {
	      mSessionLanguage = "AMERICAN";
      } else {
	      mSessionLanguage = pLang;
      }

   }

   private HashMap getContextList () {
      return mContextList;
   }

   /**
    * Reads four OUT values in one PL/SQL call: language, territory, codeset and override codeset.
    * Each is registered as VARCHAR with a maximum length of 100. The fields are assigned directly,
    * so a null from the database stays null.
    */
   private void getSessionContext (Connection pCon) throws NLSContextException {
      String mMethodName = "getSessionLanguage(Connection)";

      getLog().write(this, mMethodName + " BEGIN", Log.PROCEDURE); 

      OracleCallableStatement myStmt = null;


      try {
         myStmt = (OracleCallableStatement) pCon.prepareCall(
            "begin wf_mail.getSessionLanguage( :1 , :2 , :3, :4); end;"
         );
         myStmt.registerOutParameter(1, Types.VARCHAR, 0, 100);
         myStmt.registerOutParameter(2, Types.VARCHAR, 0, 100);
         myStmt.registerOutParameter(3, Types.VARCHAR, 0, 100);
         myStmt.registerOutParameter(4, Types.VARCHAR, 0, 100);
         myStmt.execute() ;

         mSessionLanguage = myStmt.getString(1) ;
         mSessionTerritory = myStmt.getString(2) ;
         mSessionCodeset = myStmt.getString(3) ; 
	 // The fourth OUT value becomes the override codeset consulted by mapCharset.
	 mOverrideDBCodeset = myStmt.getString(4) ;

 } catch (SQLException e) {
           throw new NLSContextException("Failure to executeQuery() or read ResultSet. Query was {" +
                                   "begin wf_mail.getSessionLanguage( :1 , :2 , :3, :4); end;" +
                                   "} -> " + e.toString());
         } finally {
             try {
                   if ( myStmt != null ) {
                       myStmt.close();
                       myStmt = null;
                   }
             } catch ( SQLException e ) {
             }
      }
      // Logged after finally, so this line appears only when the call succeeded.
      getLog().write(this, mMethodName + " SESSION CONTEXT: [" 
			  + mSessionLanguage + "] [" + mSessionTerritory 
			  + "] [" + mSessionCodeset + "]" 
			  + " OVERRIDE DATABASE CHAR-SET [" + mOverrideDBCodeset + "]", 
			   Log.STATEMENT);

   }

   private Log getLog () {
      return mLog;
   }

   /**
    * Translates a language name in the direction given by pMappingType; a null value returns null
    * without logging.
    */
   public String mapLanguage (String value, int pMappingType) {
      String mMethodName = "mapLanguage(String, int)";
      String Name=null;

      if(value == null)
	      return null;


      switch (pMappingType) {
	case ORACLE_TO_ISO:
		getLog().write(this, mMethodName + " Mapping Oracle -> ISO [" + value + "]", Log.STATEMENT);

		// ALBANIAN is mapped to sq directly
		if ((value.toUpperCase()).equals("ALBANIAN"))
		{
			Name = "sq";
		}
		else
		{
			Name = NLSMapper.getLanguage(10, 11, value);
		}
		break;

	case ISO_TO_ORACLE:

		// "i-default" in any case returns the session language directly, without a lookup or a log
		// entry.
		if((value.toUpperCase()).equals("I-DEFAULT"))
			return mSessionLanguage;

		getLog().write(this, mMethodName + " Mapping ISO -> ORACLE [" + value + "]", Log.STATEMENT);
		Name = NLSMapper.getLanguage (11, 10, value);
		break;

	   // Any other mapping type is logged as an error and the input comes back uppercased, for
	   // example "fr" gives "FR".
	   default:
		getLog().write(this, mMethodName + " Mapping " + pMappingType + " not" +
				     " supported.", Log.ERROR);
		Name = value.toUpperCase();
        }

	return Name;
   }

   /**
    * Maps the session codeset, ignoring any per-call value. In most branches a non-empty override
    * codeset takes precedence over the mapped session codeset. A null session codeset with no
    * override throws NullPointerException at toUpperCase.
    */
   public String mapCharset (int pMappingType) {
      String mMethodName = "mapCharset(int)";
      String myMapName = null;
      String mOracCS = null;

      getLog().write(this, mMethodName + " BEGIN(" + pMappingType + ")", Log.PROCEDURE);

      // Now apply appropriate mapping to the session's codeset
      switch (pMappingType) {
         case IANA_TO_JAVA:
            getLog().write(this, mMethodName + " Mapping default session IANA -> JAVA [" + mSessionCodeset + "]", Log.STATEMENT);
	    // The override is fed into mapIANAToJava in place of the mapped session codeset; without
	    // one, the session codeset is first turned into an IANA name.
	    if (mOverrideDBCodeset == null || mOverrideDBCodeset.equals("")){
		mOracCS = mapOracleToIANA(mSessionCodeset.toUpperCase());
	    } else {	
		mOracCS = mOverrideDBCodeset;
	    }

            myMapName = mapIANAToJava(mOracCS);
            break;

          case IANA_TO_ORACLE:
            getLog().write(this, mMethodName + " Mapping default session IANA -> ORACLE [" + mSessionCodeset + "]", Log.STATEMENT);
            // Neither the override codeset nor NLSMapper is used here: the session codeset is only
            // uppercased.
            myMapName = mSessionCodeset.toUpperCase();
            break;

          case IANA_TO_EMAIL:
            getLog().write(this, mMethodName + " Mapping default session IANA -> EMAIL [" + mSessionCodeset + "]", Log.STATEMENT);
	    if (mOverrideDBCodeset == null || mOverrideDBCodeset.equals("")){
	    	myMapName = mapIANAToEmail(mapOracleToIANA(mSessionCodeset.toUpperCase()));
	    } else {	
		myMapName = mOverrideDBCodeset;
	    }
            break;

          case EMAIL_TO_IANA:
            getLog().write(this, mMethodName + " Mapping default session EMAIL -> IANA [" + mSessionCodeset + "]", Log.STATEMENT);
	    if (mOverrideDBCodeset == null || mOverrideDBCodeset.equals("")){
	    	myMapName = mapOracleToIANA(mSessionCodeset.toUpperCase());
	    } else {	
		myMapName = mOverrideDBCodeset;
	    }
            break;

          case JAVA_TO_IANA:
            getLog().write(this, mMethodName + " Mapping default session JAVA -> IANA [" + mSessionCodeset + "]", Log.STATEMENT);
	    if (mOverrideDBCodeset == null || mOverrideDBCodeset.equals("")){
		mOracCS = mapOracleToIANA(mSessionCodeset.toUpperCase());
	    } else {	
		mOracCS = mOverrideDBCodeset;
	    }

            // JAVA_TO_IANA gives the same result as ORACLE_TO_IANA, since the IANA name is
            // returned without any Java mapping.
            myMapName = mOracCS;
            break;

	  case ORACLE_TO_IANA:
            getLog().write(this, mMethodName + "  Mapping default session Oracle -> IANA [" + mSessionCodeset + "]", Log.STATEMENT);

	    if (mOverrideDBCodeset == null || mOverrideDBCodeset.equals("")){
		    myMapName=mapOracleToIANA(mSessionCodeset.toUpperCase());
	    } else {
		    myMapName = mOverrideDBCodeset;
	    }
	    break;

	  default:
            getLog().write(this, mMethodName + " No mapping. Using default", Log.STATEMENT);
	    // Reached by ORACLE_TO_ISO, ISO_TO_ORACLE and any unknown type, and behaves like
	    // ORACLE_TO_IANA.
	    if (mOverrideDBCodeset == null || mOverrideDBCodeset.equals("")){
		    myMapName=mapOracleToIANA(mSessionCodeset.toUpperCase());
	    } else {
		    myMapName = mOverrideDBCodeset;
	    }
      }
      return myMapName;
   }

   /**
    * pCS is mapped only while the local codeset is active; otherwise some branches answer from the
    * session codeset. A null pCS throws NullPointerException in every branch that uppercases it.
    */
   public String mapCharset (String pCS, int pMType) {
      String mMethodName = "mapCharset(String, int)";
      String myMapName = null;

      getLog().write(this, mMethodName + " BEGIN( " + pCS + ", " + pMType +")", Log.PROCEDURE);

     if (isLocalCodesetActive()) { // use the value passed in as the local codeset
         switch (pMType) {
            case IANA_TO_JAVA:
               getLog().write(this, mMethodName + " Mapping IANA -> JAVA [" + pCS + "]", Log.STATEMENT);
               myMapName = mapIANAToJava(pCS.toUpperCase());
               break;

            case IANA_TO_ORACLE:
               getLog().write(this, mMethodName + " Mapping IANA -> ORACLE [" + pCS + "]", Log.STATEMENT);
               myMapName = mapIANAToOracle(pCS.toUpperCase());
               break;

            case IANA_TO_EMAIL:
               getLog().write(this, mMethodName + " Mapping IANA -> EMAIL [" + pCS + "]", Log.STATEMENT);
               myMapName = mapIANAToEmail(pCS.toUpperCase());
               break;

            case EMAIL_TO_IANA:
               getLog().write(this, mMethodName + " Mapping EMAIL -> IANA [" + pCS + "]", Log.STATEMENT);
               myMapName = mapEmailToIANA(pCS.toUpperCase());
               break;

            case JAVA_TO_IANA:
               getLog().write(this, mMethodName + " Mapping JAVA -> IANA [" + pCS + "]", Log.STATEMENT);
               myMapName = mapJavaToIANA(pCS.toUpperCase());
               break;

            case ORACLE_TO_IANA:
               getLog().write(this, mMethodName + "  Mapping Oracle -> IANA [" + pCS + "]", Log.STATEMENT);
               myMapName=mapOracleToIANA(pCS.toUpperCase());
               break;

	    default:
               getLog().write(this, mMethodName + " No mapping. Using default", Log.STATEMENT);
               // The default branch ignores pCS and maps the session codeset, without consulting
               // the override.
               myMapName=mapOracleToIANA(mSessionCodeset.toUpperCase());

         } // switch (pMType)
      } // if (mLocalCodesetActive)
      else { // use the default, which is the session codeset
         // With the local codeset inactive, the IANA_TO_JAVA, IANA_TO_EMAIL, EMAIL_TO_IANA and
         // JAVA_TO_IANA branches still convert pCS. IANA_TO_ORACLE, ORACLE_TO_IANA and the default
         // branch ignore pCS.
         switch (pMType) {
            case IANA_TO_JAVA:
               getLog().write(this, mMethodName + " Mapping Session IANA -> JAVA [" + pCS + "]", Log.STATEMENT);
               myMapName = mapIANAToJava(pCS.toUpperCase());
               break;

            case IANA_TO_ORACLE:
               getLog().write(this, mMethodName + " Mapping Session IANA -> ORACLE [" + pCS + "]", Log.STATEMENT);
               // Returns the session codeset exactly as stored, without uppercasing.
               myMapName = mSessionCodeset;
               break;

            case IANA_TO_EMAIL:
               getLog().write(this, mMethodName + " Mapping Session IANA -> EMAIL [" + pCS + "]", Log.STATEMENT);
               myMapName = mapIANAToEmail(pCS.toUpperCase());
               getLog().write(this, mMethodName + " Returning IANA -> EMAIL [" + myMapName + "]", Log.STATEMENT);
               break;

            case EMAIL_TO_IANA:
               getLog().write(this, mMethodName + " Mapping Session EMAIL -> IANA [" + pCS + "]", Log.STATEMENT);
               myMapName = mapEmailToIANA(pCS.toUpperCase());
               break;

            case JAVA_TO_IANA:
               getLog().write(this, mMethodName + " Mapping Session JAVA -> IANA [" + pCS + "]", Log.STATEMENT);
               myMapName = mapJavaToIANA(pCS.toUpperCase());
               break;

            case ORACLE_TO_IANA:
               getLog().write(this, mMethodName + " Mapping Session Oracle -> IANA [" + pCS + "]", Log.STATEMENT);

                 // pCS is ignored here; the result matches mapCharset(ORACLE_TO_IANA).
                 if (mOverrideDBCodeset == null || mOverrideDBCodeset.equals("")){
		    myMapName=mapOracleToIANA(mSessionCodeset.toUpperCase());
		 } else {
		    myMapName = mOverrideDBCodeset;
		 }
                 getLog().write(this, mMethodName + " Returning Oracle -> IANA [" + myMapName + "]", Log.STATEMENT);
               break;

            default:
	       getLog().write(this, mMethodName + " No mapping using default", Log.STATEMENT);
               myMapName = mSessionCodeset;

          } // switch (pMType)
      } // else

      return myMapName;
   }

   /**
    * Example: a lookup giving "ISO-8859-8-I" is matched by the case-insensitive prefix test and
    * returns "iso-8859-8"; a lookup giving null returns "UTF-8"; "EUC-JP" returns "Windows-31J".
    */
   private String mapOracleToIANA( String mCS ) {
      String mMethodName = "mapOracleToIANA(String)";
      String Name = null;

      getLog().write(this, mMethodName + " BEGIN [" + mCS + "]", Log.PROCEDURE);

      Name=NLSMapper.getCharset(10, 12, mCS);

      // Handle nls_codeset to iana mappings that are not yet supported
      if (Name == null) {
         Name = "UTF-8";   // Use as default -- gets most characters
      }
      else if (Name.equalsIgnoreCase("EUC-JP"))
      {
	Name = "Windows-31J";
      }
      else if ( (Name.toLowerCase()).startsWith("iso-8859-8") )
      {
	Name = "iso-8859-8";
      }
      else if (Name.equalsIgnoreCase("DEC-MCS"))
      {
	Name = "iso-8859-1";
      }
      return Name;
   }

   /**
    * Reverses the special cases of mapOracleToIANA before the NLSMapper lookup. Example:
    * "SHIFT_JIS" or "Windows-31J" is replaced by "EUC-JP", and "iso-8859-1" becomes "DEC-MCS" only
    * while the session codeset is WE8DEC. A null mIANA throws NullPointerException at the first
    * comparison.
    */
   private String mapIANAToOracle (String mIANA) {
      String mMethodName = "mapIANAToOracle(String)";
      String Name = null;
      getLog().write(this, mMethodName + " BEGIN [" + mIANA + "]", Log.PROCEDURE);

      if ( (mIANA.equalsIgnoreCase("iso-2022-jp") )
            || (mIANA.equalsIgnoreCase("Windows-31J")) 
            || (mIANA.equalsIgnoreCase("SHIFT_JIS")) ) {
	    Name = "EUC-JP";
      }
      else if((mIANA.equalsIgnoreCase("iso-8859-1")) &&
	      ("WE8DEC".equals(mSessionCodeset)) ) {
	    //Use DEC-MCS instead of Latin-1
	    Name = "DEC-MCS";
      }
      else
	    Name = mIANA;

      getLog().write(this, mMethodName + " Mapping [" + mIANA + "] to ORACLE codeset", Log.PROCEDURE);
      // The lookup result is returned unchanged, so a name NLSMapper does not know can come back
      // as null.
      Name=NLSMapper.getCharset(12, 10, Name);
      return Name;
   }

   /**
    * Only iso-8859-8, matched in any case, gets the "-i" suffix; mapEmailToIANA removes it again.
    */
   private String mapIANAToEmail(String pIanaCharset)
   {
      String mMethodName = "mapIANAToEmail(String)";
      getLog().write(this, mMethodName + " BEGIN [" + pIanaCharset + "]", Log.PROCEDURE);

      if (pIanaCharset.equalsIgnoreCase("iso-8859-8"))
      {
         getLog().write(this, mMethodName + " Mapped to iso-8859-8-i", Log.STATEMENT);
	 return (new String("iso-8859-8-i"));
      }
      return pIanaCharset;
   }



   private String mapEmailToIANA(String pEmailCharset)
   {
      String mMethodName = "mapEMAILToIANA(String)";
      getLog().write(this, mMethodName + " BEGIN [" + pEmailCharset + "]", Log.PROCEDURE);

      // Example: "ISO-8859-6-E" returns "iso-8859-6", and "iso-8859-8-i" returns "iso-8859-8"; any
      // other name is returned unchanged.
      if (pEmailCharset.equalsIgnoreCase("iso-8859-8-i") || pEmailCharset.equalsIgnoreCase("iso-8859-8-e"))
      {
	 getLog().write(this, mMethodName + " Mapped to iso-8859-8", Log.STATEMENT);
	 return (new String("iso-8859-8"));
      }
      else if (pEmailCharset.equalsIgnoreCase("iso-8859-6-i") || pEmailCharset.equalsIgnoreCase("iso-8859-6-e"))
      {
         getLog().write(this, mMethodName + " Mapped to iso-8859-6", Log.STATEMENT);
	 return (new String("iso-8859-6"));
      }
      return pEmailCharset;
   }




   private String mapJavaToIANA(String mJava) {
      String mMethodName = "mapJavaToIANA(String) ";
      String Name = null;

      getLog().write(this, mMethodName + " BEGIN [" + mJava + "]", Log.PROCEDURE);
      // A direct NLSMapper lookup with no fallback value, unlike mapOracleToIANA.
      Name=NLSMapper.getCharset(11, 12, mJava);
      return Name;
   }

   private String mapIANAToJava (String mIANA) {
      String mMethodName = "mapIANAToJava(String) ";
      String Name = null;

      getLog().write(this, mMethodName + " BEGIN [" + mIANA + "]", Log.PROCEDURE);
      // A direct NLSMapper lookup with no fallback value; mapCharset returns its result as is.
      Name=NLSMapper.getCharset(12, 11, mIANA);
      return Name;
   }

   // This method sets the META TAGS for MIME messages.
   // It is only applied when the local codeset is active
   /*
      pMetaType = Which type of META tag are we trying to set
                  such as text/html or text/plain
      pMisc = Other parameters as necessary, presently it is used
              to hold the iso charset to put in the META tag
   */
   String setHTMLMetaTag(String pMimeMsg, String pMetaType, String pMisc) {
      String mResult;
      mResult = pMimeMsg;
      // The message is returned untouched unless the local codeset is active.
      if (isLocalCodesetActive())
      {
         String mHead="<HEAD";
         int mStartTagIdx = -1; //Start index of the HEAD tag
         int mEndTagIdx = -1;   //End index of the HEAD tag

         String mBodyElm = "";
         String mHeadElm = "";

         // "<HEAD" is tried first, then "<head"; a mixed-case tag such as "<Head" is not found and
         // the message comes back unchanged.
         mStartTagIdx = pMimeMsg.indexOf(mHead);

         // Force the tag to lower if necessary
         if (mStartTagIdx < 0) {
            mStartTagIdx = pMimeMsg.indexOf(mHead.toLowerCase());
         }

         if (mStartTagIdx > -1)
         {
            // Example: "<html><HEAD><title>" has "<HEAD" at index 6 and ">" 5 characters later, so
            // the split falls after index 11. The head part becomes "<html><HEAD>" and the META
            // tag is placed right after it.
            mEndTagIdx = pMimeMsg.substring(mStartTagIdx).indexOf(">");
            mHeadElm = pMimeMsg.substring(0,mStartTagIdx+mEndTagIdx+1);
            mBodyElm = pMimeMsg.substring(mStartTagIdx+mEndTagIdx+1);
         }
         else //If we could not find the head element, just return the src
         {
            return mResult;
         }

         // We will now create the new header and place the META tag in
         mResult = mHeadElm.concat(" <META HTTP-EQUIV=\"Content-Type\" CONTENT=\"" +
                                   pMetaType + "; charset=" + mapIANAToEmail(pMisc) +
                                   "\"> " + mBodyElm);

      }
      return mResult;

   } // setHTMLMetaTag()

   /**
    * Returns true for iso-8859-8-i, iso-8859-8-e, iso-8859-6-i and iso-8859-6-e, compared without
    * regard to case, which are the same names mapEmailToIANA collapses; a null argument throws
    * NullPointerException.
    */
   public static boolean isBidi(String pCodeset)
   {
	if (pCodeset.equalsIgnoreCase("iso-8859-8-i"))
		return true;

	if (pCodeset.equalsIgnoreCase("iso-8859-8-e"))
		return true;

	if (pCodeset.equalsIgnoreCase("iso-8859-6-i"))
		return true;

	if (pCodeset.equalsIgnoreCase("iso-8859-6-e"))
		return true;

	return false;
   }

   /**
    * Reports the id and whether init has completed, for use in log lines.
    */
   @Override
   public String toString () {
      return
            "ID {" + getId() + "} " +
            "Initialized {" + isInitialized() + "}"
            ;
   }


}
