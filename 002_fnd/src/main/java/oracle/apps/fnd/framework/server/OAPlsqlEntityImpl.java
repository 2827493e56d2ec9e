package oracle.apps.fnd.framework.server;

import java.sql.CallableStatement;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.NLSLocale;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.jbo.RowIterator;
import oracle.jbo.common.Diagnostic;
import oracle.jbo.server.EntityCache;
import oracle.jbo.server.EntityImpl;
import oracle.jbo.server.TransactionEvent;

/*******************************************************************************
 *  This abstract class provides base DML methods and others needed by all OA 
 *  framework entity implements that use PL/SQL to perform DMLs.
 *
 *
 ******************************************************************************/
 

public abstract class OAPlsqlEntityImpl extends OAEntityImpl
{

  public static final String RCS_ID =
    "$Header: OAPlsqlEntityImpl.java 120.3 2006/05/24 20:51:28 atgops1 noship $";
  /**
   * Runs when the class loads, recording the header string with VersionInfo under this package.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.server");



  // Static integers identifying operations.
  protected static final int UPDATE = 1;
  /**
   * INSERT, UPDATE and DELETE are compared against the operation passed to doDML after the base
   * DML runs.
   */
  protected static final int INSERT = 2;
  protected static final int DELETE = 3;
  protected static final int SELECT = 4;  // Not currently used.
  protected static final int LOCK = 5;    // Not currently used.


  /***************************************************************************
  *  Flag to indicate if this is a TL entity
  ***************************************************************************/
  private transient Boolean mIsTLEntity = null;
  
  /***************************************************************************
  *  Flag to indicate that non-translated attribute values are successfully updated 
  *  in database, if this is a base entity of a translated entity
  ***************************************************************************/
  private transient boolean mIsBaseAttrsUpdatedInDB = false;
  

  /***************************************************************************
  *  Stores language of TL row which is being in scope for current update/insert
  *  dml operation
  ***************************************************************************/
  private transient String mCurrentTLRowLangCode = null;


  /***************************************************************************
  * Misspelled alias of getCachedStatement(int).
  ***************************************************************************/
    protected CallableStatement getChachedStatement(int pStmtId)
    { // BEGIN getChachedStatement()
      // Kept so callers of the misspelled name still work.
      return getCachedStatement(pStmtId);
    } // END getChachedStatement()

  /***************************************************************************
  * Get an instance of a cached PreparedStatement by supplying the method identifier.
  ***************************************************************************/
    protected CallableStatement getCachedStatement(int pStmtId)
    { // BEGIN getCachedStatement()
      CallableStatement stmt = null;
      EntityCache cache = (EntityCache)getEntityCache();
      // Need to retrieve the prepared statement from the correct cache.
      if (cache != null && cache instanceof OAEntityCache)
      {
        // Returns null when the entity cache is not an OAEntityCache or nothing is cached under
        // pStmtId.
        stmt = (CallableStatement) ((OAEntityCache)cache).getCachedOAPreparedStatement(pStmtId);
      } 
      return (stmt);
    } // END getCachedStatement()

  /***************************************************************************
  * Misspelled alias of setCachedStatement(int, CallableStatement).
  ***************************************************************************/
    protected void setChachedStatement(int pStmtId, CallableStatement pCallStatement)
    { // BEGIN setChachedStatement()
      setCachedStatement(pStmtId, pCallStatement);
    } // END setChachedStatement()

  /***************************************************************************
  * Associate a cached PreparedStatement with a method identifier. The method
  * identifier can subsequently be used to reference the PreparedStatement.
  ***************************************************************************/
    protected void setCachedStatement(int pStmtId, CallableStatement pCallStatement)
    { // BEGIN setCachedStatement()
      EntityCache cache = (EntityCache)getEntityCache();
      // If there is no OAEntityCache the statement is not stored, and the caller still owns it and
      // must close it.
      if (cache != null && cache instanceof OAEntityCache)
      {
        ((OAEntityCache)cache).cacheOAPreparedStatement(pStmtId, pCallStatement);
      } 

    } // END setCachedStatement()

  /***************************************************************************
  * Base method used for DMLs performed by PL/SQL
  *
  * @param pOperation Value indicating whether is is an insert, update, or delete
  * @param pTE TransactionEvent object
  ***************************************************************************/
    @Override
    protected final void doDML(int pOperation, TransactionEvent pTE)
    { // BEGIN doDML(int, TransactionEvent)

      //Skip invocation of doDML(), if self entity is a tl entity 
      //and doDML(..) is this invoked for this tl entity by parent entity. 
      //So, direct call to doDML should always perform DMLs
      if (isTLEntity())
      {
        // A TL entity's DML is driven by its container entity, which runs it once per language
        // below; running it here as well would repeat the DML.
        return;
      }

      //insert or update entity above can cause tl entities to be inserted
      //or updated, send notification to tl entities in that case
      if (isTranslatable())
      {
        // Reset before the base DML so the flag is true only once the base row's DML has returned
        // for this call.
        mIsBaseAttrsUpdatedInDB = false;
        // Before any TL row is handled, the current TL language is the session language.
        mCurrentTLRowLangCode = getOADBTransaction().getCurrentLanguage();
      }

      switch(pOperation) 
      {
        case DML_INSERT :
                      // insertRow, updateRow and deleteRow call super.doDML directly, so
                      // overriding them changes the DML without re-entering this final method.
                      insertRow();
                      break;
        case DML_UPDATE :
                      // Runs before every update, including each per-language TL update below.
                      updateRowWho();
                      updateRow();
                      break;
        case DML_DELETE :
                      deleteRow();
                      break;
      }        

      if (isTranslatable() && (
        pOperation == INSERT || pOperation == UPDATE))
      {
        //Entity's base attributes are in updated state in db
        mIsBaseAttrsUpdatedInDB = true;

        // The session language is saved first so it can be restored after TL rows switch it.
        RowIterator lTLEOIter = getTLEOIterator();
        String lOrigLanguage = getOADBTransaction().getCurrentLanguage();
        
        try {
        while (lTLEOIter.hasNext())
        {
          EntityImpl lTL = (EntityImpl)lTLEOIter.next();
          String lCurrentLang = (String)lTL.getAttribute(getTLLanguageAttributeIndex());
          // Set before the DML so subclasses can read the row's language through
          // getCurrentTLRowLangCode; after the loop it holds the last TL row's language.
          mCurrentTLRowLangCode = lCurrentLang;
          
          //Update session language to this translation's language, and 
          //perform update/insert dml for this translated entity, if this 
          //EO's entity state is NEW or MODIFIED and this translation is 
          //for non-session language row.
          //For translation's language same as session language, master DML
          //should perform the needed TL's updates.
          if ((lTL.getEntityState() == STATUS_NEW || lTL.getEntityState() == STATUS_MODIFIED)
            && !(lOrigLanguage.equals(lCurrentLang)))
          {
            // The base row's DML is run again under the TL row's language, which is how each
            // translation reaches the database.
            changeSessionLanguageForTL(lCurrentLang); //change to TL's language
            updateRowWho();
            updateRow();
          }
        }

        } finally {
        //change session language back to original language, if it
        //is changed in above processing
        if (!(lOrigLanguage.equals(getOADBTransaction().getCurrentLanguage())))
        {
          //change to original session language
          changeSessionLanguageForTL(lOrigLanguage);
        }
        }
      }
    } // END doDML(int, TransactionEvent)

  /***************************************************************************
  * Default method used when the entity implementation is using PL/SQL to perform
  * inserts.
  *
  * @see #doDML
  ***************************************************************************/
    protected void insertRow()
    { // BEGIN insertRow().
      if( Diagnostic.isOn() )
      {
        Diagnostic.println("In insertRow() of OAPlsqlEntityImpl, Operation=INSERT.");
      }

      // Call super().doDML(), with the correct operation and TransactionEvent.
      super.doDML(DML_INSERT, new TransactionEvent(this.getDBTransaction()) );
    } // END insertRow()

  /***************************************************************************
  * Default method used when the entity implementation is using PL/SQL to perform
  * updates.
  *
  * @see #doDML
  ***************************************************************************/
    protected void updateRow()
    { // BEGIN updateRow().
      if( Diagnostic.isOn() )
      {
        Diagnostic.println("In updateRow() of OAPlsqlEntityImpl, Operation=UPDATE.");
      }

      // Call super().doDML(), with the correct operation and TransactionEvent.
      super.doDML(DML_UPDATE, new TransactionEvent(this.getDBTransaction()) );
    } // END updateRow()

  /***************************************************************************
  * Default method used when the entity implementation is using PL/SQL to perform
  * deletes.
  *
  * @see #doDML
  ***************************************************************************/
    protected void deleteRow()
    { // BEGIN deleteRow().
      if( Diagnostic.isOn() )
      {
        Diagnostic.println("In deleteRow() of OAPlsqlEntityImpl, Operation=DELETE.");
      }

      // Call super().doDML(), with the correct operation and TransactionEvent.
      super.doDML(DELETE, new TransactionEvent(this.getDBTransaction()) );
    } // END deleteRow

  /***************************************************************************
  * Default method used when the entity implementation is using PL/SQL to perform
  * locks.
  ***************************************************************************/
    protected void lockRow()
    { // BEGIN lockRow().
      if( Diagnostic.isOn() )
      {
        Diagnostic.println("In lockRow() of OAPlsqlEntityImpl, Operation=LOCK.");
      }
      // Calls super.doSelect so the lock does not re-enter this class's doSelect and recurse.
      super.doSelect(true);
    } // END lockRow

  /***************************************************************************
  * Override disables SQL select and calls lock method instead.
  ***************************************************************************/
    @Override
    protected void doSelect(boolean pLockRow)
    { // BEGIN doSelect()
       if( pLockRow )
       {
         // A subclass may override lockRow to lock through PL/SQL; either way the entity is marked
         // locked afterwards.
         lockRow();
         setLocked(true);
       }
       else
       {
          super.doSelect(pLockRow);
       }
    } // END doSelect()

  /***************************************************************************
  * Method to invoke the errors raised by PL/SQL entities.
  * <p>
  * Implemented here because it is generic enough not to require coping to the
  * many implementations of OAEntityImpl that use PL/SQL.
  *
  * @see #checkErrors(int)
  * @see #checkErrors(int, String, String)
  ***************************************************************************/
     public void checkErrors()
     { // BEGIN checkErrors()
       OAExceptionUtils.checkErrors( (OADBTransaction)getDBTransaction(), this );
     }// END checkErrors()

  /***************************************************************************
  * Method to invoke the errors raised by PL/SQL entities.
  * <p>
  * Implemented here because it is generic enough not to require coping to the
  * many implementations of OAEntityImpl that use PL/SQL.
  *
  * @param pMode Mode to determine line status. Should use one of the line status
  *              constants defined on <b>OAFwkConstants</b>
  * @see #checkErrors()
  * @see #checkErrors(int, String, String)
  ***************************************************************************/
     public void checkErrors(int pMode)
     { // BEGIN checkErrors()
       OAExceptionUtils.checkErrors( (OADBTransaction)getDBTransaction(), pMode, this );
     }  // END checkErrors()

  /***************************************************************************
  * Method to invoke the errors raised by PL/SQL entities.
  * <p>
  * Implemented here because it is generic enough not to require coping to the
  * many implementations of OAEntityImpl that use PL/SQL.
  *
  * @param pMode Mode to determine line status. Should use a line status
  *              constant defined on <b>OAFwkConstants</b>
  * @param pAttrName Name of the attribute to which to apply the line status
  * @param pRowRef String reference for row
  * @see #checkErrors()
  * @see #checkErrors(int)
  ***************************************************************************/
     public void checkErrors(int pMode, String pAttrName, String pRowRef)
     { // BEGIN checkErrors()
       // All three overloads hand this entity to OAExceptionUtils so errors can be tied to it.
       OAExceptionUtils.checkErrors( (OADBTransaction)getDBTransaction(), pMode, pAttrName, pRowRef, this );
     }  // END checkErrors()


  /***************************************************************************
  * Clear OA Framework statement cache.
  *
  * @param pTransactionEvent The rollback TransactionEvent.
  ***************************************************************************/
    @Override
    public void afterRollback(TransactionEvent pTransactionEvent)
    {
      // Call super
      super.afterRollback(pTransactionEvent);

      // Cached statements are closed on rollback, so getCachedStatement returns no statement
      // prepared before the rollback.
      EntityCache cache = (EntityCache)getEntityCache();
      // Need to retrieve the prepared statement from the correct cache.
      if (cache != null && cache instanceof OAEntityCache)
      {
        ((OAEntityCache)cache).closeCachedOAPreparedStatements();
      }

    }

    
  /***************************************************************************
  * Close an OA Framework prepared statement if it is not cached.
  *
  * @param pStmt The PreparedStatement to close.
  ***************************************************************************/
    protected void closeStatementIfNotCached(CallableStatement pStmt)
    {
      boolean lCacheActivated = false;
      EntityCache lCache = getEntityCache();
      // Statements held by an OAEntityCache are owned by that cache and closed on rollback, so
      // they are closed here only when no such cache exists.
      if ( lCache != null && lCache instanceof OAEntityCache )
      {
         lCacheActivated = true;
      }

      if ( lCacheActivated == false )
      {
        try
        {
          if ( pStmt != null )
          {
            pStmt.close();
          }
        }
        catch(Exception e) 
        {
          // A failed close is rethrown wrapped by OAException.wrapperException.
          throw OAException.wrapperException(e);
        }
      }
    }
    
  /***************************************************************************
  * Skips creation of the object version number when the transaction runs
  * in 11.5.9 compatibility mode.
  ***************************************************************************/
    @Override
    protected void createObjectVersionNumber()
    { // BEGIN createObjectVersionNumber().
      String lDBCompModeStr = ((OADBTransaction)getDBTransaction()).getCompatibilityMode();
      
      // With compatibility mode "11.5.9" the object version number is not created; any other
      // value, including null, creates it.
      if (!"11.5.9".equals(lDBCompModeStr) )
        super.createObjectVersionNumber();
    } // END createObjectVersionNumber().

  /***************************************************************************
  * Skips update of the object version number when the transaction runs
  * in 11.5.9 compatibility mode.
  ***************************************************************************/
    @Override
    protected void updateObjectVersionNumber()
    { // BEGIN updateObjectVersionNumber().
      String lDBCompModeStr = ((OADBTransaction)getDBTransaction()).getCompatibilityMode();
      
      // Same rule as createObjectVersionNumber: update is skipped only when the mode equals
      // "11.5.9".
      if (!"11.5.9".equals(lDBCompModeStr) )
        super.updateObjectVersionNumber();
    } // END updateObjectVersionNumber().

  /**
   * Change the session language to passed TL row's language code.
   */
  protected void changeSessionLanguageForTL(String pLang)
  {
    AppsContext lAppsCtx = ((OADBTransactionImpl)getOADBTransaction())
      .getAppsContext();

    NLSLocale nlsLocale = lAppsCtx.getNLSLocale();
    // Only the language changes; date format, date language, numeric characters, sort and
    // territory keep their current values, applied on the transaction's JDBC connection.
    lAppsCtx.setLanguageContext(lAppsCtx.getNLSLanguage(pLang),
        nlsLocale.getNLSDateFormat(), 
        nlsLocale.getNLSDateLanguage(),
        nlsLocale.getNLSNumericCharacters(),
        nlsLocale.getNLSSort(),
        nlsLocale.getNLSTerritory(),
        getOADBTransaction().getJdbcConnection());
  }


  /**
   * Returns true if it is a TL entity.
   */
  private boolean isTLEntity()
  {
    // Computed once and cached in a transient field, so it is recomputed after deserialization.
    if (mIsTLEntity == null)
    {
      //default to not a TL entity, if assertions are not satisified below
      mIsTLEntity = Boolean.FALSE;

      EntityImpl lContainer = getContainerEntity();
      
      // This is a TL entity, if its container is also of type 
      // OAPlsqlEntityImpl & that container supports translation 
      // & further, its container's TL def is same as this entity's def.
      if ((lContainer != null) && (lContainer instanceof OAPlsqlEntityImpl))
      {
          if (((OAPlsqlEntityImpl)lContainer).isTranslatable())
          {
            // Entity definitions are compared by reference; only the container's own TL definition
            // makes this a TL entity.
            if (((OAPlsqlEntityImpl)lContainer)
                  .getTranslatedEntityStaticInfo().getTLEntityDef() == getEntityDef())
            {
              mIsTLEntity = Boolean.TRUE;
            }
          }
      }
    }

    return mIsTLEntity.booleanValue();
  }
  

  /**
   * Returns language code of the TL row for which base entity's 
   * DMLs are being performed.
   */
  protected String getCurrentTLRowLangCode()
  {
    return mCurrentTLRowLangCode;
  }
}
