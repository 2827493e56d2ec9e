/*
 * Represents one search-result row as an entity with 24 attributes, each addressed by a fixed
 * integer index from COLLABORATIONID (0) to ACTION (23). The typed getters and setters read and
 * write through getAttributeInternal and setAttributeInternal using those indexes.
 * getAttrInvokeAccessor and setAttrInvokeAccessor let index-based callers reach the same typed
 * methods through a switch. The entity definition is looked up once and cached in a static field,
 * and createPrimaryKey builds a lookup key from the collaboration id alone.
 */
package oracle.apps.fnd.wf.cln.ch.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * This is the EO for Search results Table
 * 
 *
 */
public class ClnCHSearchResultsEOImpl extends OAEntityImpl
{

  public static final String RCS_ID = "$Header: ClnCHSearchResultsEOImpl.java 120.0 2005/10/06 04:40:33 devuser noship $";
  /**
   * Evaluated during class initialization, so recordClassVersion runs once, when the class is
   * first loaded, and registers RCS_ID under this package name.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.ch.server");

  /**
   * Attribute indexes shared by every accessor and by both switches below. A getter, setter and
   * switch case for the same attribute must use the same constant, and the numbers run from 0 to
   * 23 without gaps. They have to line up with the attribute positions of the entity definition,
   * so inserting an attribute means renumbering those after it.
   */
  protected static final int COLLABORATIONID = 0;
  protected static final int APPLICATIONID = 1;
  protected static final int APPLICATIONREFERENCEID = 2;
  protected static final int ORGID = 3;
  protected static final int RELEASENO = 4;
  protected static final int DOCUMENTNO = 5;
  protected static final int RESENDFLAG = 6;
  protected static final int RESENDCOUNT = 7;
  protected static final int DOCREVISIONNO = 8;
  protected static final int PARTNERDOCUMENTNO = 9;
  protected static final int COLLABORATIONTYPE = 10;
  protected static final int TRADINGPARTNER = 11;
  protected static final int DOCUMENTOWNER = 12;
  protected static final int INITIATIONDATE = 13;
  protected static final int DOCUMENTCREATIONDATE = 14;
  protected static final int DOCUMENTREVISIONDATE = 15;
  protected static final int COLLABORATIONSTATUS = 16;
  protected static final int DISPOSITION = 17;
  protected static final int LASTUPDATEDATE = 18;
  protected static final int LASTUPDATEDBY = 19;
  protected static final int CREATIONDATE = 20;
  protected static final int CREATEDBY = 21;
  protected static final int LASTUPDATELOGIN = 22;
  protected static final int ACTION = 23;




  /**
   * Cache for the definition returned by getDefinitionObject; it is shared by all instances and
   * filled on the first call.
   */
  private static OAEntityDefImpl mDefinitionObject;

  public ClnCHSearchResultsEOImpl()
  {
  }

  /*
  * Returns the entity definition, looking it up on first use.
  */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    // The method is synchronized, so concurrent first callers cannot both run the lookup; once the
    // field is set, later calls return the cached object without searching again.
    if (mDefinitionObject == null)
    {
      // The definition is found by its full name, the package plus .ClnCHSearchResultsEO, and cast
      // to OAEntityDefImpl; a definition of another class would make the cast throw
      // ClassCastException.
      mDefinitionObject =
        (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.wf.cln.ch.server" +
                                                     ".ClnCHSearchResultsEO");
    }
    return mDefinitionObject;
  }

  /**
   * Gets the attribute value for CollaborationId
   */

  public Number getCollaborationId()
  {
    // The stored value is cast to the declared type, so a value of another type stored at this
    // index would surface here as ClassCastException; the other getters follow the same pattern
    // with their own index and type.
    return (Number)getAttributeInternal(COLLABORATIONID);
  }

  /**
   * Sets <code>value</code> as the attribute value for CollaborationId
   */
  public void setCollaborationId(Number value)
  {
    // Stores the value under index COLLABORATIONID in the entity's attribute storage rather than
    // in a field. Every setter below does the same with its own index, so a getter and setter only
    // agree if they use the same constant.
    setAttributeInternal(COLLABORATIONID, value);
  }


  public String getApplicationId()
  {
    return (String)getAttributeInternal(APPLICATIONID);
  }

  /**
   * ApplicationId is typed as String here, unlike the Number-typed ids such as OrgId, so callers
   * pass it as text.
   */
  public void setApplicationId(String value)
  {
    setAttributeInternal(APPLICATIONID, value);
  }

  public String getApplicationReferenceId()
  {
    return (String)getAttributeInternal(APPLICATIONREFERENCEID);
  }

  public void setApplicationReferenceId(String value)
  {
    setAttributeInternal(APPLICATIONREFERENCEID, value);
  }

  
  public Number getOrgId()
  {
    return (Number)getAttributeInternal(ORGID);
  }

  public void setOrgId(Number value)
  {
    setAttributeInternal(ORGID, value);
  }

  public String getReleaseNo()
  {
    return (String)getAttributeInternal(RELEASENO);
  }

  public void setReleaseNo(String value)
  {
    setAttributeInternal(RELEASENO, value);
  }

  public String getDocumentNo()
  {
    return (String)getAttributeInternal(DOCUMENTNO);
  }

  public void setDocumentNo(String value)
  {
    setAttributeInternal(DOCUMENTNO, value);
  }

  public String getResendFlag()
  {
    return (String)getAttributeInternal(RESENDFLAG);
  }

  public void setResendFlag(String value)
  {
    setAttributeInternal(RESENDFLAG, value);
  }


  /**
   * ResendCount is held as oracle.jbo.domain.Number, a reference type rather than a primitive, so
   * callers should allow for a null value.
   */
  public Number getResendCount()
  {
    return (Number)getAttributeInternal(RESENDCOUNT);
  }

  public void setResendCount(Number value)
  {
    setAttributeInternal(RESENDCOUNT, value);
  }
  
  public String getDocRevisionNo()
  {
    return (String)getAttributeInternal(DOCREVISIONNO);
  }

  public void setDocRevisionNo(String value)
  {
    setAttributeInternal(DOCREVISIONNO, value);
  }

  public String getPartnerDocumentNo()
  {
    return (String)getAttributeInternal(PARTNERDOCUMENTNO);
  }

  public void setPartnerDocumentNo(String value)
  {
    setAttributeInternal(PARTNERDOCUMENTNO, value);
  }

  public String getCollaborationType()
  {
    return (String)getAttributeInternal(COLLABORATIONTYPE);
  }

  public void setCollaborationType(String value)
  {
    setAttributeInternal(COLLABORATIONTYPE, value);
  }

  public String getTradingPartner()
  {
    return (String)getAttributeInternal(TRADINGPARTNER);
  }

  public void setTradingPartner(String value)
  {
    setAttributeInternal(TRADINGPARTNER, value);
  }



  public String getDocumentOwner()
  {
    return (String)getAttributeInternal(DOCUMENTOWNER);
  }

  public void setDocumentOwner(String value)
  {
    setAttributeInternal(DOCUMENTOWNER, value);
  }

  /**
   * Date here is oracle.jbo.domain.Date from the imports, not java.util.Date; all five date
   * attributes use that type.
   */
  public Date getInitiationDate()
  {
    return (Date)getAttributeInternal(INITIATIONDATE);
  }

  public void setInitiationDate(Date value)
  {
    setAttributeInternal(INITIATIONDATE, value);
  }

  public Date getDocumentCreationDate()
  {
    return (Date)getAttributeInternal(DOCUMENTCREATIONDATE);
  }

  public void setDocumentCreationDate(Date value)
  {
    setAttributeInternal(DOCUMENTCREATIONDATE, value);
  }

  public Date getDocumentRevisionDate()
  {
    return (Date)getAttributeInternal(DOCUMENTREVISIONDATE);
  }

  public void setDocumentRevisionDate(Date value)
  {
    setAttributeInternal(DOCUMENTREVISIONDATE, value);
  }

  public String getCollaborationStatus()
  {
    return (String)getAttributeInternal(COLLABORATIONSTATUS);
  }

  public void setCollaborationStatus(String value)
  {
    setAttributeInternal(COLLABORATIONSTATUS, value);
  }

  public String getDisposition()
  {
    return (String)getAttributeInternal(DISPOSITION);
  }

  public void setDisposition(String value)
  {
    setAttributeInternal(DISPOSITION, value);
  }

  public Date getLastUpdateDate()
  {
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  public void setLastUpdateDate(Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  public Number getLastUpdatedBy()
  {
    return (Number)getAttributeInternal(LASTUPDATEDBY);
  }

  public void setLastUpdatedBy(Number value)
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  public Date getCreationDate()
  {
    return (Date)getAttributeInternal(CREATIONDATE);
  }

  public void setCreationDate(Date value)
  {
    setAttributeInternal(CREATIONDATE, value);
  }
  
  public Number getCreatedBy()
  {
    return (Number)getAttributeInternal(CREATEDBY);
  }

  public void setCreatedBy(Number value)
  {
    setAttributeInternal(CREATEDBY, value);
  }

  public Number getLastUpdateLogin()
  {
    return (Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  public void setLastUpdateLogin(Number value)
  {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  public String getAction()
  {
    return (String)getAttributeInternal(ACTION);
  }

  /**
   * Last of the typed setters; ACTION (23) is the highest index, so an attribute added after it
   * needs constant 24 and matching cases in both switches.
   */
  public void setAction(String value)
  {

    setAttributeInternal(ACTION, value);
  }
  
  /**
   * getAttrInvokeAccessor: returns the attribute value for the given index.
   * 
   * @param index
   * @param attrDef
   * @return 
   * @throws Exception
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // Maps an index to its typed getter, so index-based callers get the same value the named
    // getter returns. Example: index 13 returns getInitiationDate().
    switch (index)
    {
      case COLLABORATIONID:
        return getCollaborationId();
      case APPLICATIONID:
        return getApplicationId();
      case APPLICATIONREFERENCEID:
        return getApplicationReferenceId();
      case ORGID:
        return getOrgId();
      case RELEASENO:
        return getReleaseNo();
      case DOCUMENTNO:
        return getDocumentNo();
      case RESENDFLAG:
        return getResendFlag();
      case RESENDCOUNT:
        return getResendCount();
      case DOCREVISIONNO:
        return getDocRevisionNo();
      case PARTNERDOCUMENTNO:
        return getPartnerDocumentNo();
      case COLLABORATIONTYPE:
        return getCollaborationType();
      case TRADINGPARTNER:
        return getTradingPartner();
      case DOCUMENTOWNER:
        return getDocumentOwner();
      case INITIATIONDATE:
        return getInitiationDate();
      case DOCUMENTCREATIONDATE:
        return getDocumentCreationDate();
      case DOCUMENTREVISIONDATE:
        return getDocumentRevisionDate();
      case COLLABORATIONSTATUS:
        return getCollaborationStatus();
      case DISPOSITION:
        return getDisposition();
      case LASTUPDATEDATE:
        return getLastUpdateDate();
      case LASTUPDATEDBY:
        return getLastUpdatedBy();
      case CREATIONDATE:
        return getCreationDate();
      case CREATEDBY:
        return getCreatedBy();  
      case LASTUPDATELOGIN:
        return getLastUpdateLogin();
      case ACTION:
        return getAction();

      // Indexes outside 0 to 23 are not attributes of this class and are passed to the superclass
      // unchanged.
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }


  /**
   * setAttrInvokeAccessor: sets the attribute value for the given index.
   * 
   * @param index
   * @param attrDef
   * @param value
   * @throws Exception
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    // Casts the untyped value to the attribute's declared type and calls the typed setter. A value
    // of the wrong type throws ClassCastException before anything is stored, while null passes the
    // cast and goes through the setter. Example: index 7 with a Number goes to setResendCount.
    switch (index)
    {
      case COLLABORATIONID:
        setCollaborationId((Number)value);
        return;
      case APPLICATIONID:
        setApplicationId((String)value);
        return;
      case APPLICATIONREFERENCEID:
        setApplicationReferenceId((String)value);
        return;
      case ORGID:
        setOrgId((Number)value);
        return;
      case RELEASENO:
        setReleaseNo((String)value);
        return;
      case DOCUMENTNO:
        setDocumentNo((String)value);
        return;
      case RESENDFLAG:
        setResendFlag((String)value);
        return;
      case RESENDCOUNT:
        setResendCount((Number)value);
        return;
      case DOCREVISIONNO:
        setDocRevisionNo((String)value);
        return;
      case PARTNERDOCUMENTNO:
        setPartnerDocumentNo((String)value);
        return;
      case COLLABORATIONTYPE:
        setCollaborationType((String)value);
        return;
      case TRADINGPARTNER:
        setTradingPartner((String)value);
        return;
      case DOCUMENTOWNER:
        setDocumentOwner((String)value);
        return;
      case INITIATIONDATE:
        setInitiationDate((Date)value);
        return;
      case DOCUMENTCREATIONDATE:
        setDocumentCreationDate((Date)value);
        return;
      case DOCUMENTREVISIONDATE:
        setDocumentRevisionDate((Date)value);
        return;
      case COLLABORATIONSTATUS:
        setCollaborationStatus((String)value);
        return;
      case DISPOSITION:
        setDisposition((String)value);
        return;
      case LASTUPDATEDATE:
        setLastUpdateDate((Date)value);
        return;
      case LASTUPDATEDBY:
        setLastUpdatedBy((Number)value);
        return;
      case CREATIONDATE:
        setCreationDate((Date)value);
        return;
      case CREATEDBY:
        setCreatedBy((Number)value);
        return;
      case LASTUPDATELOGIN:
        setLastUpdateLogin((Number)value);
        return;
      case ACTION:
        setAction((String)value);
        return;

      // Unknown indexes go to the superclass, mirroring the default branch of
      // getAttrInvokeAccessor.
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }




  /**
   * @param collaborationId
   * @return Key object based on primary key
   */
  public static Key createPrimaryKey(Number collaborationId)
  {
    // The key holds a single element, collaborationId, so that value alone identifies a row of
    // this entity.
    return new Key(new Object[] { collaborationId });
  }


}
