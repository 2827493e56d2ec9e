package oracle.apps.fnd.framework.server;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.Collections;
import com.sun.java.util.collections.HashMap;
import com.sun.java.util.collections.Iterator;
import com.sun.java.util.collections.LinkedList;
import com.sun.java.util.collections.List;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OACommonUtils;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAPassivationUtils;
import oracle.jbo.AlreadyLockedException;
import oracle.jbo.AttrValException;
import oracle.jbo.AttributeDef;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.RowAlreadyDeletedException;
import oracle.jbo.RowInconsistentException;
import oracle.jbo.RowIterator;
import oracle.jbo.RowSetIterator;
import oracle.jbo.ValidationException;
import oracle.jbo.common.Diagnostic;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.DBTransaction;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.EntityImpl;
import oracle.jbo.server.OAJboEntityImpl;
import oracle.jbo.server.RowImpl;
import oracle.jbo.server.SparseArray;
import oracle.jbo.server.TransactionEvent;
import oracle.jbo.server.ViewAttributeDefImpl;

import org.w3c.dom.Element;

/**
 * A layer between EntityImpl and OA code. This is all methods and code that are
 * OA specific and are required by all entities.  In other words, code that is
 * required by oracle.apps.fnd.framework.server or oracle.apps.* would go in
 * OAEntityImpl.
 */
public abstract class OAEntityImpl extends OAJboEntityImpl
{
  public static final String RCS_ID =
    "$Header: OAEntityImpl.java 120.20.12020000.3 2017/02/05 11:24:32 buildusr ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.server");

  // translation and descriptive flexfield related keys

  static final String OA_TRANSLATABLE   = "OA_TRANSLATABLE";
  static final String OA_TL_ENTITIES    = "OA_TL_ENTITIES"; // translated entities
  static final String OA_TL_ENTITITIES  = "OA_TL_ENTITIES";
  static final String OA_TL_ENTITY_ACCESSOR     = "OA_TL_ENTITY_ACCESSOR";
  static final String OA_BASE_TABLE     = "OA_BASE_TABLE";

  private static final String OA_TRANSLATED_ENTITY_INFO_KEY =
    "OA_TRANSLATED_ENTITY_INFO";

  private static transient String[] sInstalledLanguages = null;
  private static transient String   sBaseLanguage       = null;

  private Number        mBeforePostOVN;

  private transient boolean mActivationInProgress = false;
  private transient Boolean mIsTranslatable = null;

  public static final String OA_DONT_DIRTY_PARENT_OVN_FLAG = "OA_DONT_DIRTY_PARENT_OVN";

  public abstract void setCreationDate(Date date);

  public abstract void setCreatedBy(Number value);

  public abstract void setLastUpdateDate(Date date);

  public abstract void setLastUpdatedBy(Number value);

  public abstract void setLastUpdateLogin(Number value);


  /**
   * gets the AttributeDef with the same name given.
   *
   * @param attributeName - the name of the attribute
   */
  public AttributeDef getAttributeDef(String attributeName)
  {
    // Any exception during the lookup gives null instead of being thrown.
    try
    {
      int index = getAttributeIndexOf(attributeName);
      if( index < 0 )
        return null;

      return getEntityDef().getAttributeDefImpl(index);
    }
    catch( Exception e )
    {
      return null;
    }
  }

  /**
   * Returns the OADBTransaction for this EO. See EntityImpl.getDBTransaction().
   */
  protected OADBTransaction getOADBTransaction()
  {
    return (OADBTransaction)getDBTransaction();
  }

  /**
   * Sets the CreationDate, CreatedBy, LastUpdateDate, LastUpdatedBy and
   * LastUpdateLogin values, through the abstract setters when the entity
   * has no such attribute.
   */
  protected void createRowWho()
  {
    // Creation and last-update dates share one database date, so on insert they are equal.
    Date currentTime = getOADBTransaction().getCurrentDBDate();
    Number userId = new Number(getOADBTransaction().getUserId());
    Number loginId = new Number(getOADBTransaction().getLoginId());

    if (Diagnostic.isOn())
      Diagnostic.println("In createRowWho(). Setting userid to:" + userId + " and " +
                        "loginid to: " + loginId);

    int creationDateIndex = getAttributeIndexOf("CreationDate");
    if (creationDateIndex >= 0)
      populateAttribute(creationDateIndex, currentTime, false, true, true);
    else
      setCreationDate(currentTime);

    int createdByIndex = getAttributeIndexOf("CreatedBy");
    if (createdByIndex >= 0)
      populateAttribute(createdByIndex, userId, false, true, true);
    else
      setCreatedBy(userId);

    int lastUpdateDateIndex = getAttributeIndexOf("LastUpdateDate");
    if (lastUpdateDateIndex >= 0)
      populateAttribute(lastUpdateDateIndex, currentTime, false, true, true);
    else
      setLastUpdateDate(currentTime);

    int lastUpdatedByIndex = getAttributeIndexOf("LastUpdatedBy");
    if (lastUpdatedByIndex >= 0)
      populateAttribute(lastUpdatedByIndex, userId, false, true, true);
    else
      setLastUpdatedBy(userId);

    int lastUpdateLoginIndex = getAttributeIndexOf("LastUpdateLogin");
    if (lastUpdateLoginIndex >= 0)
      populateAttribute(lastUpdateLoginIndex, loginId, false, true, true);
    else
      setLastUpdateLogin(loginId);
  }

  /**
   * Sets the LastUpdateDate, LastUpdatedBy and LastUpdateLogin values,
   * through the abstract setters when the entity has no such attribute.
   */
  protected void updateRowWho()
  {
    Date currentTime = getOADBTransaction().getCurrentDBDate();

    Number userId = new Number(getOADBTransaction().getUserId());
    Number loginId = new Number(getOADBTransaction().getLoginId());

    if (Diagnostic.isOn())
      Diagnostic.println("In updateRowWho(). Setting userid to:" + userId + " and " +  "loginid to: " + loginId);

    int lastUpdateDateIndex = getAttributeIndexOf("LastUpdateDate");
    if (lastUpdateDateIndex >= 0)
    	populateAttribute(lastUpdateDateIndex, currentTime, false, true, true);
    else
    	setLastUpdateDate(currentTime);

    int lastUpdatedByIndex = getAttributeIndexOf("LastUpdatedBy");
    if (lastUpdatedByIndex >= 0)
    	populateAttribute(lastUpdatedByIndex, userId, false, true, true);
    else
    	setLastUpdatedBy(userId);

    int lastUpdateLoginIndex = getAttributeIndexOf("LastUpdateLogin");
    if (lastUpdateLoginIndex >= 0)
    	populateAttribute(lastUpdateLoginIndex, loginId, false, true, true);
    else
    	setLastUpdateLogin(loginId);
  }

  /**
   * Sets the ObjectVersionNumber attribute to 1 if it exists on the entity.
   */
  protected void createObjectVersionNumber()
  {
    int ovnIndex = getAttributeIndexOf("ObjectVersionNumber");
    if( ovnIndex >= 0 )
    {
      Number ovn = new Number(1);
      if (Diagnostic.isOn())
        Diagnostic.println("In createObjectVersionNumber(). Setting " +
                          "ObjectVersionNumber to: " + ovn);

      populateAttribute(ovnIndex, ovn, false, true, true);
    }
  }

  /**
   * Increments the ObjectVersionNumber attribute by 1 if it exists on the
   * entity.
   */
  protected void updateObjectVersionNumber()
  {
    int ovnIndex = getAttributeIndexOf("ObjectVersionNumber");
    if( ovnIndex >= 0 )
    {
      Number one = new Number(1);
      // The new number is derived from the posted value. For example, a posted 3 gives 4, and a
      // null posted value gives 1.
      Number oldOVN = (Number)getPostedAttribute(ovnIndex);
      Number currentOVN = (oldOVN == null)?one:oldOVN.add(one);
      if(Diagnostic.isOn())
        Diagnostic.println("In updateObjectVersionNumber(). Setting " + "ObjectVersionNumber to: " + currentOVN);
      populateAttribute(ovnIndex, currentOVN, false, true, true);
    }
  }

  /**
   * Converts validation exceptions, in particular AttrValException,
   * to OAException.
   */
  @Override
  protected void validateEntity()
  {
    try
    {
      // Flexfields are validated only after the base validation passes. Any ValidationException,
      // AttrValException included, becomes an OAException. Other runtime exceptions are rethrown
      // unchanged.
      super.validateEntity();
      getFlexfieldHelper().validateFlexfields();
    }
    catch (RuntimeException e)
    {
      if( e instanceof AttrValException &&
          ((AttrValException)e).getErrorCode().equals("27014"))
        throw OAExceptionUtils.jboValidationToOAException((ValidationException)e,
                                                          this);

      if( e instanceof ValidationException )
        throw OAExceptionUtils.jboValidationToOAException((ValidationException)e,
                                                          this);

      // rethrow the original exception
      throw e;
    }
  }


  /**
   * Converts lock failures to OAExceptions. A RowAlreadyDeletedException
   * is ignored while activating.
   */
  @Override
  public void lock()
  {
    try
    {
      super.lock();
    }
    // another session has locked the row
    catch( AlreadyLockedException e )
    {
      throw new OAException("FND", "FND_LOCK_RECORD_ERROR");
    }
    // the row has been changed by another session
    catch( RowInconsistentException e )
    {
      throw new OAException("FND", "FND_RECORD_CHANGED_ERROR");
    }
    // the row has been deleted by another session
    catch( RowAlreadyDeletedException e )
    {
      // ignored while activating
      if (!mActivationInProgress)
        throw new OAException("FND", "FND_RECORD_DELETED_ERROR");
    }
  }


  /**
   * Registers a warning for a row that could not be found on activation.
   */
  protected boolean handleActivatedRowNotFound()
  {
    DBTransaction dbt = getDBTransaction();
    // The warning is registered only for an OADBTransactionImpl, and the entity definition name
    // passed may be null.
    if( dbt instanceof OADBTransactionImpl )
    {

      EntityDefImpl eodef = getEntityDef();
      String eodefName= eodef == null? null: eodef.getName();
      OAPassivationServerUtils.registerActivatedRowDeletedWarning((OADBTransactionImpl)dbt, getPrimaryKey(),
                                                                  eodefName, false, this);
    }
    // this would allow the 'Activate' call to continue
    return false;
  }

  /**
   * Flags activation as in progress while the attributes are read, so that
   * lock() ignores rows deleted in the meantime.
   */
  @Override
  protected boolean readAttrsFromXML(Element descriptorDOM,
                                     AttributeDefImpl[] selectedAttrs,
                                     int populationOptionality)
  {
    // The finally block clears the flag even if the read throws.
    mActivationInProgress = true;
    try
    {
      return super.readAttrsFromXML(descriptorDOM, selectedAttrs, populationOptionality);
    }
    finally
    {
      mActivationInProgress = false;
    }
  }

  /**
   * Saves the posted OVN so it can be restored if posting fails, then sets
   * the WHO values and, on update, increments the OVN.
   */
  @Override
  protected void prepareForDML(int operationType, TransactionEvent e)
  {
    // used to rollback on error
    int ovnIndex = getAttributeIndexOf("ObjectVersionNumber");
    if (ovnIndex >= 0)
    {
      // The posted OVN is saved before updateObjectVersionNumber raises it, so
      // handlePostChangesError can put back the value from before this post. For an insert with no
      // posted value, the saved value is 1, matching createObjectVersionNumber.
      mBeforePostOVN = (Number)getPostedAttribute(ovnIndex);
      if (operationType == DML_INSERT && mBeforePostOVN == null)
      {
        mBeforePostOVN = new Number(1);
      }
    }

    // An insert sets all five WHO values. An update sets the three last-update values and raises
    // the OVN. Both happen before super.prepareForDML runs.
    if (operationType == DML_INSERT)
    {
      this.createRowWho();
    }

    if (operationType == DML_UPDATE)
    {
      this.updateRowWho();
      this.updateObjectVersionNumber();
    }

    super.prepareForDML(operationType, e);
  }

  /**
   * Restores the OVN saved in prepareForDML.
   */
  @Override
  protected void handlePostChangesError()
   {
    super.handlePostChangesError();
    int ovnIndex = getAttributeIndexOf("ObjectVersionNumber");
    if (ovnIndex >= 0)
    {
      // If no value was saved, null is written back.
      populateAttribute(ovnIndex, mBeforePostOVN, false, false, true);
    }
    mBeforePostOVN = null;
  }

  @Override
  protected EntityDefImpl getEntityDef()
  {
    return super.getEntityDef();
  }

  private void loadOVN()
  {
    EntityDefImpl def = getEntityDef();
    if (def instanceof OAEntityDefImpl)
    {
      AttributeDef ovnCol = ((OAEntityDefImpl)def).getChangeIndicatorColumn();
      if (ovnCol != null)
      {
        getAttribute(ovnCol.getIndex()); // load it
      }
    }
  }


  /**
   * Starts from the container of the given row, so the row itself is not touched.
   */
  private void dirtyOVNParents(OAEntityImpl child)
  {
    dirtyOVNRowAndParents((OAEntityImpl)child.getContainerEntity());
  }

  /**
   * Walks up the container chain. Each row in state 1 that has a change indicator column gets its
   * OVN set to its own value, which dirties the row without changing the number. The loop ends at
   * the first container that is null or not an OAEntityImpl, since getContainerEntity returns null
   * for those.
   */
  private void dirtyOVNRowAndParents(OAEntityImpl referenceRow)
  {
    while (referenceRow != null)
    {
      if (referenceRow.getEntityState() == 1)
      {
        // get the OVN, set it again
        AttributeDef ovnCol = ((OAEntityDefImpl)referenceRow.getEntityDef()).getChangeIndicatorColumn();
        if (ovnCol != null)
        {
          int ovnIndex = ovnCol.getIndex();
          referenceRow.setAttribute(ovnIndex, referenceRow.getAttribute(ovnIndex)); // set it
        }
      }
      referenceRow = (OAEntityImpl)referenceRow.getContainerEntity();
    }
  }


  /**
   * Returning null for any other container type lets callers cast the result to OAEntityImpl
   * without a check. It also ends the walk in dirtyOVNRowAndParents.
   */
  @Override
  protected EntityImpl getContainerEntity()
  {
    EntityImpl obj = super.getContainerEntity();
    if ( obj instanceof OAEntityImpl )
      return obj;
    else
      // the cast would've failed, just let it
      return null;
  }

  ///////////////////////////////////////////////////
  //////// Translation support for EOs //////////////
  ///////////////////////////////////////////////////

   // indicates if this entity has a base table property
  public boolean isTranslatable()
  {
    // Computed once per instance from whether OA_BASE_TABLE is set. Later changes to that property
    // are not seen by this row.
    if( mIsTranslatable == null )
    {
      if( getBaseTableName() != null )
        mIsTranslatable = Boolean.TRUE;
      else
        mIsTranslatable = Boolean.FALSE;
    }
    
    return mIsTranslatable.booleanValue();
  }

  /**
   * get a list of languages which <i>this entity</i> has been
   * translated to, that is the TL rows whose language equals
   * their source language.
   *
   * @return A list of languages this row has been translated to.
   *         If not translatable, returns [base_language]
   */
  public String[] getTranslatedLanguages()
  {
    if( !isTranslatable() )
    {
      return new String[] {getBaseLanguage()};
    }

    Vector versions = new Vector();

    int sourceLangAttrIndex = getTLSourceLangAttributeIndex();
    int languageIndex = getTLLanguageAttributeIndex();

    RowIterator tlIter = getTLEOIterator();
    while( tlIter.hasNext() )
    {
      RowImpl currentRow = (RowImpl)tlIter.next();
      String srcLang = (String)currentRow.getAttribute(sourceLangAttrIndex);
      String lang = (String)currentRow.getAttribute(languageIndex);

      // Only TL rows whose language equals their source language count. For example, rows (A, A),
      // (B, A) and (C, C), given as (language, source), give [A, C].
      if( lang.equals(srcLang) )
        versions.addElement(lang);
    }

    String[] languages =
      new String[ versions.size() ];
    for( int i = 0; i < versions.size(); i++ )
    {
      languages[i] = (String)versions.elementAt(i);
    }
    return languages;
  }


  /**
   * Indicates whether or not this row has been translated in
   * any language other than the base language.
   */
  public boolean isTranslated()
  {
    if( !isTranslatable() )
      return false;

    int sourceLangAttrIndex = getTLSourceLangAttributeIndex();
    int languageIndex = getTLLanguageAttributeIndex();
    String baseLanguage = getBaseLanguage();

    RowIterator tlIter = getTLEOIterator();
    while( tlIter.hasNext() )
    {
      RowImpl currentRow = (RowImpl)tlIter.next();
      String srcLang = (String)currentRow.getAttribute(sourceLangAttrIndex);
      String lang = (String)currentRow.getAttribute(languageIndex);
      // True only for a row whose language equals its source language and is not the base
      // language.
      if( lang.equals(srcLang)
          &&
          !lang.equals(baseLanguage)
        )
        return true;
    }
    return false;
  }

  /**
   * Gets the installed languages. These are queried from the
   * database on the first call to this method.
   */
  public String[] getInstalledLanguages()
  {
    // The array is static and shared by every entity. Once set, it is returned as is, without
    // another query.
    if( sInstalledLanguages != null )
      return sInstalledLanguages;

    ensureLoadInstalledLanguages();

    return (sInstalledLanguages != null) ? sInstalledLanguages : new String[0];
  }

  /**
   * Gets the base language. This is queried from the database
   * together with the installed languages.
   */
  public String getBaseLanguage()
  {
    // The test is on sInstalledLanguages, not on sBaseLanguage. If the query found no 'B' row,
    // null is returned without querying again.
    if( sInstalledLanguages != null )
      return sBaseLanguage;

    ensureLoadInstalledLanguages();

    return sBaseLanguage;
  }

  // possible race condition with base language and installed
  // languages. Don't care enough to worry.
  private void ensureLoadInstalledLanguages()
  {
    // The null test is repeated inside the lock, so only the first caller runs the query.
    synchronized( getClass() )
    {
      if( sInstalledLanguages != null )
        return;

      Vector languages = new Vector();
      PreparedStatement st = null;
      try
      {
        st =
        getOADBTransaction().getJdbcConnection().prepareStatement(
           "select language_code, installed_flag from fnd_languages where installed_flag in ('I', 'B')"
         );
        ResultSet rs = st.executeQuery();
        while( rs.next() )
        {
          // Rows flagged 'B' join the installed list and also set the base language.
          languages.addElement( rs.getString(1) );

          if( "B".equals(rs.getString(2)) )
            sBaseLanguage = rs.getString(1);
        }
      }
      catch( SQLException e )
      {
        // On SQLException the loop stops and nothing is cached, so the query is tried again on
        // the next call.
        if( Diagnostic.isOn() )
          Diagnostic.println("ERROR: OAEntityImpl, could not fetch languages from database");
        sBaseLanguage = null;
        return;
      }
      finally
      {
        if( st != null )
        {
          try
          {
            st.close();
          }
          catch( SQLException e )
          {
            if( Diagnostic.isOn() )
              Diagnostic.println("ERROR: OAEntityImpl, could not fetch languages from database");
          }
        }
      }

      sInstalledLanguages = new String[ languages.size() ];
      for( int i = 0; i < languages.size(); i++ )
      {
        sInstalledLanguages[i] = (String)languages.elementAt(i);
      }
    }
  }

  private static OATranslatedEntityStaticInfo getTranslatedEntityStaticInfo(EntityDefImpl eod)
  {
    OATranslatedEntityStaticInfo teInfo =
      (OATranslatedEntityStaticInfo)eod.getProperty(OA_TRANSLATED_ENTITY_INFO_KEY);

    if( teInfo != null )
      return teInfo;

    // The info is stored as a property of the entity definition, so all rows of that definition
    // share it. The second lookup inside the lock keeps two threads from each building one.
    synchronized( eod )
    {
      teInfo =
      (OATranslatedEntityStaticInfo)eod.getProperty(OA_TRANSLATED_ENTITY_INFO_KEY);
      if( teInfo != null )
        return teInfo;

      teInfo = new OATranslatedEntityStaticInfo(eod);
      eod.setProperty(OA_TRANSLATED_ENTITY_INFO_KEY, teInfo);
    }
    return teInfo;
  }

  OATranslatedEntityStaticInfo getTranslatedEntityStaticInfo()
  {
    return getTranslatedEntityStaticInfo(getEntityDef());
  }

  /**
   * returns a static map for indicies in the base entity who's values
   * will be stored off in TL EO records. For instance, Display Name would
   * be stored off in some translation table, so it will not be saved on
   * the base table.
   */
  protected Hashtable getTranslatedAttributesIndexMap()
  {
    return this.getTranslatedEntityStaticInfo().mTcMap;
  }

  /**
   * returns a static map for indicies in the base entity who's value
   * will be a key in the TL EO. This is a shortcut to map from the
   * attribute index in the base entity to the attribute index in a TL EO.
   */
  protected Hashtable getKeyAttributesIndexMap()
  {
    return this.getTranslatedEntityStaticInfo().mKeyMap;
  }

  int getTLLanguageAttributeIndex()
  {
    int lang = getTranslatedEntityStaticInfo().mLang;
    if( lang < 0 )
      throw new OAException("No TL attribute named Language. "
                            + "Make sure you have a 'Language' attribute in your "
                            + "TL enity.");
    return lang;
  }

  private int getTLSourceLangAttributeIndex()
  {
    int sourceLang = getTranslatedEntityStaticInfo().mSourceLang;
    if( sourceLang < 0 )
      throw new OAException("No TL attribute named SourceLang. "
                            + "Make sure you have a 'SourceLang' attribute in your "
                            + "TL enity.");
    return sourceLang;
  }

  // builds the TL EO key for the given language. Key pieces marked -1
  // take the language, the others the value of the base attribute.
  private Key keyForTranslatedTable(String language)
  {
    OATranslatedEntityStaticInfo teSI = getTranslatedEntityStaticInfo();
    // For example, pieces {2, -1} give the key [value of base attribute 2, language].
    Object[] key = new Object[ teSI.mTlKeyPieces.length ];

    for( int i = 0; i < teSI.mTlKeyPieces.length; i++ )
    {
      if(-1 == teSI.mTlKeyPieces[i])
        key[i] = language;
      else
      {
        key[i] =
        this.getAttributeInternal(teSI.mTlKeyPieces[i]);
      }
    }

    return new Key(key);
  }

//// BASE ENTITY RELATED FUNCTIONS ///

  /**
   * checks if a given attribute in this entity is a translated attribute.
   * This returns false on getKeyAttributesIndexMap.
   */
  public boolean isTranslatableAttribute(int index)
  {
    if( isTranslatable() )
      return
      null != getTranslatedAttributesIndexMap().get( new Integer(index) );
    else
      return false;
  }

  protected static Boolean isTranslatable(ViewAttributeDefImpl ro_ttaDesc)
  {
    // Gives TRUE only when the attribute's entity has OA_BASE_TABLE set and the attribute index is
    // in that entity's translated map. A view attribute without an entity gives FALSE.
    Boolean isXlatable = Boolean.FALSE;
    EntityDefImpl eod = ro_ttaDesc.getEntityDef();
    if( eod != null )
    {
      if( (String)eod.getProperty(OA_BASE_TABLE) == null )
        isXlatable = Boolean.FALSE;
      else
      {
        OATranslatedEntityStaticInfo teSI =
          getTranslatedEntityStaticInfo(eod);
        if( teSI.mTcMap.get( new Integer(ro_ttaDesc.getIndex()) ) != null )
          isXlatable = Boolean.TRUE;
      }
    }
    return isXlatable;
  }

  /**
   * this takes a base attribute index and maps it to a TL index.
   * if index not found in TL, returns -1.
   */
  private int mapTranslatedIndexBToTl(int baseIndex)
  {
    Object retVal = getTranslatedAttributesIndexMap().get( new Integer(baseIndex) );
    if( retVal == null )
      return -1;
    else
      return ((Integer)retVal).intValue();
  }


  /**
   * this takes a base key attribute index and maps it to a TL index.
   * if index not found in TL, returns -1.
   */
  private int mapKeyIndexBToTl(int baseIndex)
  {
    Object retVal = getKeyAttributesIndexMap().get( new Integer(baseIndex) );
    if( retVal == null )
      return -1;
    else
      return ((Integer)retVal).intValue();
  }


  // caches the iterator between setNewRowState calls
  private transient RowIterator mTLIterator;

  RowIterator getTLEOIterator()
  {
    // if we already cached the row off, just get it
    if( mTLIterator != null )
    {
      // A cached iterator exists only between setNewRowState(-1) and setNewRowState(0). It is
      // reset before reuse, so callers always start at the first row.
      mTLIterator.reset();
      return mTLIterator;
    }

    // get it off the EO
    RowIterator ri =
    (RowIterator)getAttributeInternal(
      getTranslatedEntityStaticInfo().mAdi.getIndex()
      );

    // The accessor above is read through the overridden getAttributeInternal, so a kind 6 accessor
    // also has its view object's max fetch size lifted. The result may be null, and when it is
    // not, row validation is switched off on it.
    if (ri != null )
    {
      ri.setRowValidation(false);
      ri.reset();
    }

    return ri;
  }
  
  @Override
  public void setNewRowState(byte state) 
  {
      // A state of -1 goes to every TL row and caches the iterator. A state of 0 goes to the
      // cached rows and drops the cache. Any other state, or 0 without a cache, reaches only the
      // base row. TL rows get the state before the base row.
      if( this.isTranslatable() )
      {
        if( state == -1)
        {
          RowIterator tlIter = getTLEOIterator();
          mTLIterator = tlIter;
          while( tlIter.hasNext() )
          {
            RowImpl tlRow = (RowImpl)tlIter.next();
            tlRow.setNewRowState(state);
          }
        }
        else
            if( state == 0 && mTLIterator !=null) 
            {
              mTLIterator.reset();
              while( mTLIterator.hasNext() )
              {
                RowImpl tlRow = (RowImpl)mTLIterator.next();
                tlRow.setNewRowState(state);
              }
              mTLIterator=null; // drop the cached iterator
              
            }
      }

    super.setNewRowState(state);
  }

  // walks all rows of the iterator once and resets it
  private void ensureTLRI(RowIterator ri)
  {
    ri.reset();
    while( ri.hasNext() )
    {
      ri.next();
    }
    ri.reset();
  }

  private void removeTranslatableAssociations()
  {
    RowIterator tlIter = getTLEOIterator();
    while( tlIter.hasNext() )
    {
      tlIter.next().remove();
    }
  }

  /**
   * Removes the TL rows of a translatable entity before the entity itself,
   * then dirties the OVN of the former container entity and its parents.
   */
  @Override
  public void remove()
  {
    // The TL rows are removed before the base row.
    if( this.isTranslatable() )
      removeTranslatableAssociations();
    // The container is read before super.remove(). Its OVN chain is dirtied afterwards, starting
    // with the container itself.
    EntityImpl ei = getContainerEntity();
    super.remove();

    if (ei instanceof OAEntityImpl )
    {
      dirtyOVNRowAndParents((OAEntityImpl) ei);
    }
  }

  // Used in createTranslated(): true when the primary key has attributes
  // and all of them have a value.
  private boolean isPrimaryKeyPopulated()
  {
    // A null key or a key with no attributes counts as not populated, and so does a key with any
    // null part.
    boolean retVal = false;
    Key pk = getPrimaryKey();
    int pklen = (pk != null) ? pk.getAttributeCount(): 0;

    if (pklen > 0)
    {
      retVal = true;

      for (int i = 0; i < pklen; i++)
        if (pk.getAttribute(i) == null)
        {
          retVal = false;
          break;
        }
    }

    return retVal;
  }

  /**
   * creates one TL row per installed language, with the current language
   * as source language. If the primary key isn't populated yet, the
   * temporary key from the transaction's expert is set first.
   */
  private RowIterator createTranslated(AttributeList al)
  {
    // The TL keys are built from base attributes, so a missing primary key is first filled from
    // the temporary key of the transaction's expert. That write bypasses translation routing and
    // OVN dirtying.
    if( !isPrimaryKeyPopulated() )
    {
      AttributeList templock = getOADBTransaction().getExpert( getEntityDef() ).getTemporaryKey();
      String[] attrNames = templock.getAttributeNames();
      Object[] attrVals = templock.getAttributeValues();
      for( int i = 0; i < attrNames.length; i++ )
      {
        try
        {
          mSkipFaultIn = true;
          super.setAttributeInternal( getAttributeIndexOf(attrNames[i]),
            attrVals[i] );
        }
        finally
        {
          mSkipFaultIn = false;
        }
      }
    }
    RowIterator tlRI = getTLEOIterator();
    String currentLanguage = getOADBTransaction().getCurrentLanguage();
    String[] installedLanguages = getInstalledLanguages();
    int langIndex = getTLLanguageAttributeIndex();
    int srcLangIndex = getTLSourceLangAttributeIndex();

    // One TL row is created per installed language, each with the current language as source. With
    // no installed languages, no TL row is created.
    for( int i = 0; i < installedLanguages.length; i++ )
    {
      RowImpl tlRow = (RowImpl)tlRI.createRow();

      tlRow.setAttribute(
                         langIndex,
                         installedLanguages[i]
                        );
      tlRow.setAttribute(
                         srcLangIndex,
                         currentLanguage
                        );
      tlRI.insertRow(tlRow);
    }

    return tlRI;

  }

  @Override
  public void create(AttributeList al)
  {
    if (Diagnostic.isOn())
      Diagnostic.println("In create(AttributeList) of OAEntityImpl.");

    super.create(al);
    createRowWho();
    createObjectVersionNumber();
    if( this.isTranslatable() )
      createTranslated(al);

    if(OAPassivationUtils.isPassivationTestMode())
    {
      OAPassivationUtils.checkDeclaredFieldsRecursive(getClass());
    }
  }

  /**
   * Delegates to getAttribute(int, String) without a language, so the
   * value of the current language is returned.
   */
  @Override
  public Object getAttributeInternal(int index)
  {
    return getAttribute(index, (String)null);
  }

  /**
   * A null language or the current language gives the base value. Another language for a
   * translated attribute reads the matching TL row, and gives null if there is none. Key and other
   * attributes always come from the base row.
   */
  public Object getAttribute(int index, String language)
  {
    if( !isTranslatable() )
      return
      getAttributeInternalAndSetMaxFetchSize(super.getAttributeInternal(index), index);


    int tlIndex = mapTranslatedIndexBToTl(index);

    if( tlIndex >= 0
        && language != null
        && ! language.equals( getOADBTransaction().getCurrentLanguage() ) )
      return getTranslatedAttributeByTranslatedIndex(language, tlIndex);

    return getAttributeInternalAndSetMaxFetchSize( super.getAttributeInternal(index), index);
  }


  private Object getTranslatedAttributeByTranslatedIndex(String language, int tlIndex)
  {
    RowIterator tlRI = getTLEOIterator();
    Key tkey = keyForTranslatedTable(language);
    RowImpl tlRow = (RowImpl)tlRI.getRow(tkey);

    if( tlRow != null )
      return tlRow.getAttribute( tlIndex );

    return null;
  }

  // writes one of the primary keys out to all the TLEOs
  // and the base EO.
  private void writeKeyAttribute(int baseAttrIndex, Object altValue, int tlAttrIndex)
  {
    // A null TL iterator is allowed, and then only the base row is written.
    RowIterator tlIter = getTLEOIterator();
    try
    {
      mSkipFaultIn = true;
      super.setAttributeInternal(baseAttrIndex, altValue);
    }
    finally
    {
      mSkipFaultIn = false;
    }
    while( tlIter != null && tlIter.hasNext() )
    {
      RowImpl tlRow = (RowImpl)tlIter.next();
      tlRow.setAttribute(tlAttrIndex, altValue);
    }
  }

  // this code path will write to the 'current' language row if the language is not given
  public void setAttribute(int index, String language, Object value)
  {
      try
      {

        // The state is read before the write, so it reflects the row as it was before this call.
        // Only rows in state 1 or 0 load the change indicator attribute first and dirty their
        // containers afterwards.
        boolean didIDirtyTheRow =  (int)getEntityState() == 1 || (int)getEntityState() == 0;
        if (didIDirtyTheRow) 
        {
          loadOVN();
        }

        boolean write_base = true;
        
        if( isTranslatable() )
        {
          if (language == null)
              language = getOADBTransaction().getCurrentLanguage();

          // The return value decides whether the base row stores the value too. For a language
          // other than the current one it does not.
          write_base = setAttributeInternalTranslated( index, language, value );
        }
        if( write_base )
        {
          try
          {
            // While mSkipFaultIn is set, isAttributePopulated reports true, so the write does not
            // fault the attribute in first. The finally block clears the flag even when the write
            // throws.
            mSkipFaultIn = true;
            super.setAttributeInternal(index, value);
          }
          finally
          {
            mSkipFaultIn = false;
          }
        }

        EntityDefImpl eo = getEntityDef();

        // Containers are dirtied unless the entity definition has OA_DONT_DIRTY_PARENT_OVN set to
        // "Y". A null definition counts as not set.
        if( didIDirtyTheRow)
             if(eo==null || !"Y".equals(eo.getProperty(OA_DONT_DIRTY_PARENT_OVN_FLAG)))
                  dirtyOVNParents(this);
      }
      catch(ValidationException e)
      {
        // Validation failures from the base row or from any TL row reach the caller as
        // OAException.
        throw OAExceptionUtils.jboValidationToOAException(e, this);
      }

  }

  /**
   * Routes the write through setAttribute(int, String, Object) for the
   * current language.
   */
  @Override
  public void setAttributeInternal(int index, Object value)
  {
      // Every internal write goes through the translation routing and parent OVN dirtying in
      // setAttribute(int, String, Object). The null language stands for the current language.
      OAEntityImpl.this.setAttribute(index, null, value);
  }

  // returns whether the base entity should store the value as well
  private boolean setAttributeInternalTranslated(int index, String language, Object value)
  {
    // key attributes are written to the base and to every TL row
    int keyAttrIndex = mapKeyIndexBToTl(index);
    if( keyAttrIndex >= 0 )
    {
      // Key values must match in the base row and in every TL row, so they are written to all of
      // them. Returning true makes the caller write the base value once more.
      writeKeyAttribute(index, value, keyAttrIndex);
      return true;
    }

    // otherwise get the translated attribute index in TL EO
    // and write as appropriate.
    int tlIndex = mapTranslatedIndexBToTl(index);

    if( tlIndex >= 0)
    {
      return setTranslatedAttributeByTranslatedIndex(language, tlIndex, value);
    }

    // otherwise, just set as normal
    return true;
  }


  /**
   * Writes the value into every TL row whose language or source language equals the given
   * language, and sets that row's source language to the given language. A language that is not
   * installed is rejected with OAException. Returns true only for the current language, so the
   * base row holds only the current language's value.
   */
  boolean setTranslatedAttributeByTranslatedIndex(String language, int tlIndex, Object value)
  {
    if ( this.isMissingLanguage(language) )
    {
      throw new OAException("language " + language + " is not present in this database");
    }
    String currentLanguage = getOADBTransaction().getCurrentLanguage();
    RowIterator tlIter = getTLEOIterator();
    while( tlIter.hasNext() )
    {
      RowImpl tlRow = (RowImpl)tlIter.next();
      String tlLang = (String)tlRow.getAttribute(getTLLanguageAttributeIndex());
      int sourceLangIndex = getTLSourceLangAttributeIndex();
      String tlSrcLang = sourceLangIndex < 0 ? null : (String) tlRow.getAttribute(sourceLangIndex);
      if( language.equals(tlSrcLang)
          ||
          language.equals(tlLang) )
      {
        tlRow.setAttribute(tlIndex, value);
        tlRow.setAttribute(sourceLangIndex, language);
      }
    }

    // indicates if the base writes the value
    return language.equals( currentLanguage );
  }


  private boolean isMissingLanguage(String langCode)
  {
    // The check uses the installed languages, so an empty list rejects every language.
    String[] languages = getInstalledLanguages();
    for( int i = 0; i < languages.length; i++)
    {
      if (langCode.equals(languages[i]))
        return false;
    }
    return true;
  }

  /**
   * Gets the attribute Def for the OVN attribute
   */
  public AttributeDefImpl getChangeIndicatorColumn()
  {
    return ((OAEntityDefImpl)getEntityDef()).getChangeIndicatorColumn();
  }

  /**
   * this bypasses translation logic as it should
   */
  @Override
  public Object getPostedAttribute(int index)
  {
    return super.getPostedAttribute(index);
  }


  /**
   * gets the base table name from the OA_BASE_TABLE property.
   *
   * @return name of the base table
   */
  private String getBaseTableName()
  {
    return (String)getEntityDef().getProperty(OA_BASE_TABLE);
  }



  private AttributeDefImpl[] trimXlatAttributes(AttributeDefImpl[] attrs)
  {
    if (attrs == null)
      return null;

    // The first pass counts the non-translated attributes so the array has the exact size, and the
    // second pass copies them. A null array stays null.
    int nAttrs = 0;
    for (int i = 0; i < attrs.length; i++)
    {
      if (!(isTranslatableAttribute(attrs[i].getIndex())))
        nAttrs++;
    }

    AttributeDefImpl[] retVal = new AttributeDefImpl[nAttrs];
    int ix = 0;
    for (int i = 0; i < attrs.length; i++)
    {
      if (!(isTranslatableAttribute(attrs[i].getIndex())))
        retVal[ix++] = attrs[i];
    }

    return retVal;
  }


  @Override
  protected StringBuffer buildDMLStatement(int operType,
                                           AttributeDefImpl[] selectAttrs, AttributeDefImpl[] changedAttrs,
                                           AttributeDefImpl[] whereAttrs, boolean journalExists)
  {
    if( !isTranslatable() )
    {
      return super.buildDMLStatement(operType, selectAttrs, changedAttrs, whereAttrs, journalExists);
    }
    // for xlatable tables, we must strip out the
    // translated attributes.
    StringBuffer sb;
    // Translated attributes are dropped from the select, changed and where lists because their
    // values are kept in the TL rows, not in the base table. For example, five changed attributes
    // of which two are translated leave three, in their original order.
    sb = super.buildDMLStatement(operType, trimXlatAttributes(selectAttrs),
                                 trimXlatAttributes(changedAttrs),
                                 trimXlatAttributes(whereAttrs), journalExists);

    // A null statement is passed on unchanged. Otherwise every occurrence of the entity's source
    // text in the statement is replaced with the base table name, not only the table reference.
    if( sb == null )
      return null;

    // use the base table instead of the entity's source
    String query = OACommonUtils.replace(sb.toString(),
                                         this.getEntityDef().getSource(),
                                         getBaseTableName());
    if( Diagnostic.isOn() )
      Diagnostic.println(query);

    return new StringBuffer(query);
  }

  /**
   * overridden, so it binds up the DMLStatments with the
   * trimmed lists as well.
   */
  @Override
  protected int bindDMLStatement(int operType, PreparedStatement stmt, AttributeDefImpl[] selectAttrs, AttributeDefImpl[] changedAttrs, AttributeDefImpl[] whereAttrs, HashMap bindMap, boolean journalExists) throws SQLException
  {
    if( !isTranslatable() )
      return super.bindDMLStatement(operType, stmt, selectAttrs, changedAttrs, whereAttrs, bindMap, journalExists);

    // The same trimmed lists as in buildDMLStatement are bound here, so the bind positions line up
    // with the columns left in the generated statement. Trimming the lists in only one of the two
    // methods would shift every later bind.
    return super.bindDMLStatement(operType, stmt, trimXlatAttributes(selectAttrs),
                                  trimXlatAttributes(changedAttrs),
                                  trimXlatAttributes(whereAttrs), bindMap, journalExists);
  }

  /**
   * for attributes of kind 6, which hold a RowSetIterator, lifts the max
   * fetch size of the underlying view object.
   */
  private Object getAttributeInternalAndSetMaxFetchSize(Object value, int index)
  {
    if( getEntityDef().getAttributeDefImpl(index).getAttributeKind()
        ==
        6 )
      ((RowSetIterator)value).getRowSet()
      .getViewObject()
      .setMaxFetchSize(-1);

    return value;
  }

  /**
   * Fails if the transaction holds an inconsistent row. For translatable
   * entities with LOB attributes, the TL rows are posted first.
   */
  @Override
  public void postChanges(TransactionEvent event)
  {
    // While doSelect's mark is on the transaction, every post in it fails with
    // FND_RECORD_CHANGED_ERROR.
    if( "Y".equals(getOADBTransaction().getValue("$$FWK_INCONSISTENT_ROW_INVALID_TRANSACTION"))
        )
      throw new OAException("FND", "FND_RECORD_CHANGED_ERROR");

    if( isTranslatable()
        &&
        getEntityDef() instanceof OAEntityDefImpl
        &&
        ((OAEntityDefImpl)getEntityDef()).hasLOBAttrs()
      )
    {
      // With LOB attributes, the TL rows are posted before the base row. Without LOB attributes,
      // no TL row is posted from here.
      RowIterator tlIter = getTLEOIterator();
      if( tlIter != null )
      {
        while( tlIter.hasNext() )
        {
          ((EntityImpl)tlIter.next()).postChanges(event);
        }
      }
    }
    super.postChanges(event);
  }

  /**
   * Marks the transaction as holding an inconsistent row before rethrowing
   * the RowInconsistentException.
   */
  @Override
  protected void doSelect(boolean bLockRow)
  {
    try
    {
      super.doSelect(bLockRow);
    }
    catch( RowInconsistentException e )
    {
      // The mark stays on the transaction after the exception is rethrown, so later postChanges
      // calls fail.
      getOADBTransaction().putValue("$$FWK_INCONSISTENT_ROW_INVALID_TRANSACTION",
                                    "Y");
      throw e;
    }
  }

  /**
   * Clears the inconsistent row mark after the refresh unless it was
   * already set before.
   */
  @Override
  public void refresh(int refreshType)
  {
    // The mark is read before the refresh. A mark present beforehand is kept, and one set during
    // the refresh is removed.
    boolean isInconsistentRow =
     "Y".equals(getOADBTransaction().getValue("$$FWK_INCONSISTENT_ROW_INVALID_TRANSACTION"));
    super.refresh(refreshType);
    if( !isInconsistentRow )
      getOADBTransaction().removeValue("$$FWK_INCONSISTENT_ROW_INVALID_TRANSACTION");
  }


  /**
   * Clears the inconsistent row mark after the LOB DML unless it was
   * already set before.
   */
      
  @Override
    protected void doDMLWithLOBs(int dmlOp, TransactionEvent te)
    {
            // As in refresh, a mark present before the call is kept, and one set during the LOB
            // DML is removed.
            boolean doDMLWithLOBs =
               "Y".equals(getOADBTransaction().getValue("$$FWK_INCONSISTENT_ROW_INVALID_TRANSACTION"));
            super.doDMLWithLOBs(dmlOp, te);
            if( !doDMLWithLOBs )
              getOADBTransaction().removeValue("$$FWK_INCONSISTENT_ROW_INVALID_TRANSACTION");
    }

  /**
   * Only checks consistency for rows posted as inserts or when a version
   * check is requested.
   */
  @Override
  protected boolean checkConsistency(SparseArray attrList, boolean isVersionCheck)
  {
    // Rows posted other than as inserts skip the check and count as consistent, unless a version
    // check is asked for.
    if( getPostState() != DML_INSERT
        && !isVersionCheck )
      return true;
    else
      return super.checkConsistency(attrList, isVersionCheck);
  }

  ///////////////////////////////////////////////////////////
  /////// SET ATTRIBUTES CODE
  ///////////////////////////////////////////////////////////

  // set while writing attributes so that isAttributePopulated skips the fault in
  private transient boolean mSkipFaultIn = false;

  /**
   * Read from each attribute definition. Its value must parse as an integer for the attribute to
   * take part in the ordering.
   */
  public static final String SET_ATTRIBUTE_IDX = "SET_ATTRIBUTE_INDEX";

  @Override
  protected boolean isAttributePopulated(int index)
  {
    boolean populated = false;
    // While mSkipFaultIn is set, every attribute counts as populated.
    if( mSkipFaultIn)
      populated = true;
    else
      populated = super.isAttributePopulated(index);
    return populated;
  }

  // a list of all attributeDef's that have a SET_ATTRIBUTE_INDEX property
  private transient List mSetAttrOrder = null;

  private List getSetAttributeOrder()
  {
    if( mSetAttrOrder != null )
      return mSetAttrOrder;

    List tmp = new ArrayList();
    int tmpInt = 0;
    AttributeDef[] ads = getEntityDef().getAttributeDefs();
    // The list is built once per instance and kept. It is sorted ascending by the parsed index, so
    // indexes 3, 1 and 2 give the order 1, 2, 3.
    for( int i = (ads.length - 1); i >= 0; i-- )
    {
      String inds = (String) ads[i].getProperty(SET_ATTRIBUTE_IDX);
      try
      {
        tmpInt = Integer.parseInt(inds);
      }
      // catches two cases: null setAttributeIndicies (most common) and
      // non-numeric setAttributeIndicies.
      catch( NumberFormatException e )
      {
        continue;
      }
      tmp.add( new AttrDefIndexCombo(ads[i], tmpInt) );
    }
    Collections.sort(tmp);
    mSetAttrOrder = tmp;

    return mSetAttrOrder;
  }

  /**
   * Sets the attributes that have a SET_ATTRIBUTE_INDEX property first, in
   * the order of that index, then all others. Each list entry is an
   * Object[] of attribute name and value.
   */
  protected void setAttributes(List list)
  {
    // A null or empty list sets nothing. Each entry must be an Object[] of name and value.
    if( list == null || list.size() == 0 )
      return;

    // setup an 'attribute def' to index map if it isn't ready already.
    getSetAttributeOrder();

    // parse the attributes into a list with sorted order and a bag that isn't
    // sorted at all.
    HashMap sortedAttributes = new HashMap(mSetAttrOrder.size()); // try to make it fit exactly
    List unsortedAttributes = new LinkedList();

    for( Iterator ii = list.iterator(); ii.hasNext(); )
    {
      // separate the attributes with a SET_ATTRIBUTE_INDEX property from the rest
      Object[] nvc = (Object[]) ii.next();
      String attrName = (String) nvc[0];

      String index =
      (String)getEntityDef().lookupAttributeDef(attrName).getProperty(SET_ATTRIBUTE_IDX);
      // Attributes with the property are keyed by name, so for a name given twice only the last
      // value is set. Attributes without the property keep every entry, in list order.
      if( index != null )
      {
        sortedAttributes.put(attrName, nvc[1]);
      }
      else
      {
        unsortedAttributes.add(nvc);
      }
    }

    // set the attributes in the proper order
    for( Iterator ii = mSetAttrOrder.iterator(); ii.hasNext(); )
    {
      // Ordered attributes are set before all others, wherever they appear in the list.
      AttrDefIndexCombo adic = (AttrDefIndexCombo) ii.next();
      AttributeDef ad = adic.getAttributeDef();
      if( sortedAttributes.containsKey(ad.getName()) )
      {
        this.setAttribute(ad.getIndex(), sortedAttributes.get(ad.getName()));
      }
    }

    // now set the attributes for everything else
    for( Iterator ii = unsortedAttributes.iterator(); ii.hasNext(); )
    {
      Object[] nvc = (Object[]) ii.next();
      this.setAttribute((String)nvc[0], nvc[1]);
    }
  }


/**
  *
  * @return the SourceLang value of the TL row for the given language
  */

 public String getSourceLangAttributeValue( String language)
 {
   // Gives null when no TL row exists for the language.
   return (String)getTranslatedAttributeByTranslatedIndex(language,
                                                          getTranslatedEntityStaticInfo().mSourceLang);
 }

  /**
   * internal class used to store the combo of AttributeDef + position in array
   */
  private class AttrDefIndexCombo
    implements com.sun.java.util.collections.Comparable
  {
    private AttributeDef _def;
    private int _index;

    AttrDefIndexCombo(AttributeDef def, int index)
    {
      _def = def;
      _index = index;
    }

    /**
     * sorts by the SET_ATTRIBUTE_INDEX value
     * @param obj AttrDefIndexCombo class object.
     */
    public int compareTo(Object obj)
    {
      if (obj == null)
        throw new NullPointerException();
      AttrDefIndexCombo test = (AttrDefIndexCombo) obj;
      // Sorts ascending by index, and equal indexes compare as 0. For example, 1 against 2 gives
      // -1.
      return (_index > test._index) ? 1 : (_index == test._index) ? 0 : -1;
    }

    AttributeDef getAttributeDef()
    {
      return _def;
    }
  }

  private transient Hashtable flexTransientAttributes = new Hashtable(2);
  private transient OAFlexEntityImplFlexfieldHelper flexfieldHelper;

  protected Object getFlexTransientAttribute(String name)
  {
    Object attrValue = null;
    if (name != null)
      attrValue = flexTransientAttributes.get(name);
    return attrValue;
  }

 protected void setFlexTransientAttribute(String widgetName,
                                            Object value)
  {
    // A null name or value is ignored, so an entry can't be cleared to null here.
    if ((widgetName != null) && (value != null))
       flexTransientAttributes.put(widgetName, value);
  }

  OAFlexEntityImplFlexfieldHelper getFlexfieldHelper()
  {
    OAFlexUtilities.GEO_geo("synchronized?");

    // created on first use
    if (flexfieldHelper == null)
    {
      // The helper is transient, so after deserialization it is created again on the next call.
      flexfieldHelper =
          new OAFlexEntityImplFlexfieldHelper(this);
    }
    return flexfieldHelper;
  }

}
