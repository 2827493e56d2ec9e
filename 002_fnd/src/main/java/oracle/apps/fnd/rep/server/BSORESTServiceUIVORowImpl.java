/*
 * Holds one row of a view object whose 42 attributes, at indexes 0 to 41, are read and written by
 * index through getAttributeInternal and setAttributeInternal, with a typed getter and setter for
 * each. The index constants tie each accessor to its slot. getAttrInvokeAccessor and
 * setAttrInvokeAccessor route the framework's index-based calls back to those typed accessors. Two
 * Boolean attributes are derived: their getters read a matching text attribute, compare it with
 * TRUE ignoring case, store the result in their own slot and return it. Attributes 0 to 14 and the
 * PermissionSetName and Grants attributes have no case in setAttrInvokeAccessor, so index-based
 * writes to them go to the superclass.
 */
package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/* 
 REST Service UI
*/

public class BSORESTServiceUIVORowImpl extends OAViewRowImpl 
{
 /**
  * Header text passed to VersionInfo.recordClassVersion below; it is kept as a plain string, and
  * nothing in this class parses it.
  */
 public static final String RCS_ID=
   "$Header: BSORESTServiceUIVORowImpl.java 120.0.12020000.1 2020/06/09 10:50:03 devuser noship $";
 /**
  * Static initialiser, so the header is recorded once when the class loads, before any row of this
  * class is constructed; the returned flag is only stored.
  */
 public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID,"%packagename%");

  /**
   * Each constant is a slot number for getAttributeInternal and setAttributeInternal and a case
   * label in both accessor switches. The numbers must therefore stay unique and run 0 to 41 in the
   * same order as the row's attribute list. Renumbering one constant without the others sends
   * reads and writes to the wrong slot.
   */
  public static final int IREPCLASSID = 0;
  public static final int IREPOVERLOADSEQUENCE = 1;
  public static final int FUNCTIONID1 = 2;
  public static final int USERFUNCTIONNAME = 3;
  public static final int INTERNALNAME = 4;
  public static final int CLASSID = 5;
  public static final int OVERLOADSEQ = 6;
  public static final int FUNCTIONID = 7;
  public static final int USERFLAVORNAME = 8;
  public static final int CREATEDBY = 9;
  public static final int CREATIONDATE = 10;
  public static final int LASTUPDATEDBY = 11;
  public static final int LASTUPDATEDATE = 12;
  public static final int LASTUPDATELOGIN = 13;
  public static final int DERIVEDCLASSID = 14;
  /**
   * Four text attributes at 15 to 18; unlike slots 0 to 14, they have cases in
   * setAttrInvokeAccessor, so index-based writes reach the typed setters here.
   */
  public static final int HTTPGET = 15;
  public static final int HTTPPOST = 16;
  public static final int HTTPPUT = 17;
  public static final int HTTPDELETE = 18;
  public static final int ISMASTER = 19;
  public static final int PERMISSIONSETNAME = 20;
  public static final int GRANTS = 21;
  /**
   * Slots 22 to 25 are separate from HttpGet to HttpDelete at 15 to 18, and DGET to DDEL at 26 to
   * 29 form a third set. Each slot has its own getter and setter, and this class copies no value
   * between the sets.
   */
  public static final int GET = 22;
  public static final int POST = 23;
  public static final int PUT = 24;
  public static final int DEL = 25;
  public static final int DGET = 26;
  public static final int DPOST = 27;
  public static final int DPUT = 28;
  public static final int DDEL = 29;
  public static final int DEPLOYEDFLAG = 30;
  /**
   * Four per-method IsMaster slots at 31 to 34, held as text like the single IsMaster slot at 19.
   */
  public static final int ISMASTERGET = 31;
  public static final int ISMASTERPOST = 32;
  public static final int ISMASTERPUT = 33;
  public static final int ISMASTERDEL = 34;
  /**
   * Disabled flags at 35 to 39 are held as text. Only MasterGetDisabled (35) and GetDisabled (39)
   * have Boolean counterparts, at 41 and 40.
   */
  public static final int MASTERGETDISABLED = 35;
  public static final int POSTDISABLED = 36;
  public static final int PUTDISABLED = 37;
  public static final int DELDISABLED = 38;
  public static final int GETDISABLED = 39;
  /**
   * Boolean slots filled by getGetDisabledBln and getMasterGetDisabledBln from the text at 39 and
   * 35. They are the only attributes here whose getter writes as well as reads.
   */
  public static final int GETDISABLEDBLN = 40;
  public static final int MASTERGETDISABLEDBLN = 41;

  /**This is the default constructor (do not remove)
 */
  public BSORESTServiceUIVORowImpl() {
  }


  //Accessor for the attribute IrepClassId
  public Number getIrepClassId()
  {
    // Reads the slot and casts it. An empty slot gives null, and a value of another type fails
    // with ClassCastException at the cast.
    return (Number)getAttributeInternal(IREPCLASSID);
  }

  //Accessor for the attribute IrepClassId
  public void setIrepClassId(Number value)
  {
    // No check is made on value, so null is passed straight to setAttributeInternal.
    setAttributeInternal(IREPCLASSID, value);
  }

  //Accessor for the attribute IrepOverloadSequence
  public Number getIrepOverloadSequence()
  {
    return (Number)getAttributeInternal(IREPOVERLOADSEQUENCE);
  }

  //Accessor for the attribute IrepOverloadSequence
  public void setIrepOverloadSequence(Number value)
  {
    setAttributeInternal(IREPOVERLOADSEQUENCE, value);
  }

  //Accessor for the attribute FunctionId1
  public Number getFunctionId1()
  {
    return (Number)getAttributeInternal(FUNCTIONID1);
  }

  //Accessor for the attribute FunctionId1
  public void setFunctionId1(Number value)
  {
    setAttributeInternal(FUNCTIONID1, value);
  }

  //Accessor for the attribute UserFunctionName
  public String getUserFunctionName()
  {
    return (String)getAttributeInternal(USERFUNCTIONNAME);
  }

  //Accessor for the attribute UserFunctionName
  public void setUserFunctionName(String value)
  {
    setAttributeInternal(USERFUNCTIONNAME, value);
  }

  //Accessor for the attribute InternalName
  public String getInternalName()
  {
    return (String)getAttributeInternal(INTERNALNAME);
  }

  //Accessor for the attribute InternalName
  public void setInternalName(String value)
  {
    setAttributeInternal(INTERNALNAME, value);
  }

  //Accessor for the attribute ClassId
  public Number getClassId()
  {
    return (Number)getAttributeInternal(CLASSID);
  }

  //Accessor for the attribute ClassId
  public void setClassId(Number value)
  {
    setAttributeInternal(CLASSID, value);
  }

  //Accessor for the attribute OverloadSeq
  public Number getOverloadSeq()
  {
    return (Number)getAttributeInternal(OVERLOADSEQ);
  }

  //Accessor for the attribute OverloadSeq
  public void setOverloadSeq(Number value)
  {
    setAttributeInternal(OVERLOADSEQ, value);
  }

  //Accessor for the attribute FunctionId
  public Number getFunctionId()
  {
    return (Number)getAttributeInternal(FUNCTIONID);
  }

  //Accessor for the attribute FunctionId
  public void setFunctionId(Number value)
  {
    setAttributeInternal(FUNCTIONID, value);
  }

  //Accessor for the attribute UserFlavorName
  public String getUserFlavorName()
  {
    return (String)getAttributeInternal(USERFLAVORNAME);
  }

  //Accessor for the attribute UserFlavorName
  public void setUserFlavorName(String value)
  {
    setAttributeInternal(USERFLAVORNAME, value);
  }

  //Accessor for the attribute CreatedBy
  public Number getCreatedBy()
  {
    return (Number)getAttributeInternal(CREATEDBY);
  }

  //Accessor for the attribute CreatedBy
  public void setCreatedBy(Number value)
  {
    setAttributeInternal(CREATEDBY, value);
  }

  //Accessor for the attribute CreationDate
  public Date getCreationDate()
  {
    return (Date)getAttributeInternal(CREATIONDATE);
  }

  //Accessor for the attribute CreationDate
  public void setCreationDate(Date value)
  {
    setAttributeInternal(CREATIONDATE, value);
  }

  //Accessor for the attribute LastUpdatedBy
  public Number getLastUpdatedBy()
  {
    return (Number)getAttributeInternal(LASTUPDATEDBY);
  }

  //Accessor for the attribute LastUpdatedBy
  public void setLastUpdatedBy(Number value)
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  //Accessor for the attribute LastUpdateDate
  public Date getLastUpdateDate()
  {
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  //Accessor for the attribute LastUpdateDate
  public void setLastUpdateDate(Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  //Accessor for the attribute LastUpdateLogin
  public Number getLastUpdateLogin()
  {
    return (Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  //Accessor for the attribute LastUpdateLogin
  public void setLastUpdateLogin(Number value)
  {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  //Accessor for the attribute DerivedClassId
  public Number getDerivedClassId()
  {
    return (Number)getAttributeInternal(DERIVEDCLASSID);
  }

  //Accessor for the attribute DerivedClassId
  public void setDerivedClassId(Number value)
  {
    setAttributeInternal(DERIVEDCLASSID, value);
  }

  //Accessor for the attribute HttpGet
  public String getHttpGet()
  {
    // Returned exactly as stored; this class converts only GetDisabled and MasterGetDisabled to
    // Boolean, not this text.
    return (String)getAttributeInternal(HTTPGET);
  }

  //Accessor for the attribute HttpGet
  public void setHttpGet(String value)
  {
    setAttributeInternal(HTTPGET, value);
  }

  //Accessor for the attribute HttpPost
  public String getHttpPost()
  {
    return (String)getAttributeInternal(HTTPPOST);
  }

  //Accessor for the attribute HttpPost
  public void setHttpPost(String value)
  {
    setAttributeInternal(HTTPPOST, value);
  }

  //Accessor for the attribute HttpPut
  public String getHttpPut()
  {
    return (String)getAttributeInternal(HTTPPUT);
  }

  //Accessor for the attribute HttpPut
  public void setHttpPut(String value)
  {
    setAttributeInternal(HTTPPUT, value);
  }

  //Accessor for the attribute HttpDelete
  public String getHttpDelete()
  {
    return (String)getAttributeInternal(HTTPDELETE);
  }

  //Accessor for the attribute HttpDelete
  public void setHttpDelete(String value)
  {
    setAttributeInternal(HTTPDELETE, value);
  }

  //Accessor for the attribute IsMaster
  public String getIsMaster()
  {
    return (String)getAttributeInternal(ISMASTER);
  }

  //Accessor for the attribute IsMaster
  public void setIsMaster(String value)
  {
    setAttributeInternal(ISMASTER, value);
  }

  //Accessor for the attribute PermissionSetName
  public String getPermissionSetName()
  {
    return (String)getAttributeInternal(PERMISSIONSETNAME);
  }

  //Accessor for the attribute PermissionSetName
  public void setPermissionSetName(String value)
  {
    setAttributeInternal(PERMISSIONSETNAME, value);
  }

  //Accessor for the attribute Grants
  public String getGrants()
  {
    return (String)getAttributeInternal(GRANTS);
  }

  //Accessor for the attribute Grants
  public void setGrants(String value)
  {
    setAttributeInternal(GRANTS, value);
  }

  //Accessor for the attribute Get
  public String getGet()
  {
    return (String)getAttributeInternal(GET);
  }

  //Accessor for the attribute Get
  public void setGet(String value)
  {
    setAttributeInternal(GET, value);
  }

  //Accessor for the attribute Post
  public String getPost()
  {
    return (String)getAttributeInternal(POST);
  }

  //Accessor for the attribute Post
  public void setPost(String value)
  {
    setAttributeInternal(POST, value);
  }

  //Accessor for the attribute Put
  public String getPut()
  {
    return (String)getAttributeInternal(PUT);
  }

  //Accessor for the attribute Put
  public void setPut(String value)
  {
    setAttributeInternal(PUT, value);
  }

  //Accessor for the attribute Del
  public String getDel()
  {
    return (String)getAttributeInternal(DEL);
  }

  //Accessor for the attribute Del
  public void setDel(String value)
  {
    setAttributeInternal(DEL, value);
  }
  
  // Accessor for the attribute DGet
  public String getDGet()
  {
    return (String)getAttributeInternal(DGET);
  }

  
  /**
   * setAttrInvokeAccessor calls this for index DGET, so an index-based write and a direct call
   * reach the same slot.
   */
  public void setDGet(String value)
  {
    setAttributeInternal(DGET, value);
  } 
  
  public String getDPost()
  {
    return (String)getAttributeInternal(DPOST);
  }
  
  public void setDPost(String value)
  {
    setAttributeInternal(DPOST, value);
  }
  
  public String getDPut()
  {
    return (String)getAttributeInternal(DPUT);
  }

  public void setDPut(String value)
  {
    setAttributeInternal(DPUT, value);
  } 
  
  public String getDDel()
  {
    return (String)getAttributeInternal(DDEL);
  }
  
  public void setDDel(String value)
  {
    setAttributeInternal(DDEL, value);
  }
  
//(Deployed Flag)
  public String getDeployedFlag()
  {
    // Text flag returned as stored; the row does not interpret its value.
    return (String)getAttributeInternal(DEPLOYEDFLAG);
  }
  
  public void setDeployedFlag(String value)
  {
    setAttributeInternal(DEPLOYEDFLAG, value);
  }   

  public String getIsMasterGet()
  {
    return (String)getAttributeInternal(ISMASTERGET);
  }
  
  public void setIsMasterGet(String value)
  {
    setAttributeInternal(ISMASTERGET, value);
  }
  
  public String getIsMasterPost()
  {
    return (String)getAttributeInternal(ISMASTERPOST);
  }
  
  public void setIsMasterPost(String value)
  {
    setAttributeInternal(ISMASTERPOST, value);
  }
  
  public String getIsMasterPut()
  {
    return (String)getAttributeInternal(ISMASTERPUT);
  }  
  
  public void setIsMasterPut(String value)
  {
    setAttributeInternal(ISMASTERPUT, value);
  }    
  
  public String getIsMasterDel()
  {
    return (String)getAttributeInternal(ISMASTERDEL);
  }  
  
  public void setIsMasterDel(String value)
  {
    setAttributeInternal(ISMASTERDEL, value);
  }
  
  /**
   * Source text for getMasterGetDisabledBln. Changing it updates the Boolean slot only when that
   * getter next runs.
   */
  public String getMasterGetDisabled()
  {
    return (String)getAttributeInternal(MASTERGETDISABLED);
  }
  
  public void setMasterGetDisabled(String value)
  {
    setAttributeInternal(MASTERGETDISABLED, value);
  }  
  
  public String getPostDisabled()
  {
    return (String)getAttributeInternal(POSTDISABLED);
  }
  
  public void setPostDisabled(String value)
  {
    setAttributeInternal(POSTDISABLED, value);
  }   
  
  public String getPutDisabled()
  {
    return (String)getAttributeInternal(PUTDISABLED);
  }
  
  public void setPutDisabled(String value)
  {
    setAttributeInternal(PUTDISABLED, value);
  }   
  
  public String getDelDisabled()
  {
    return (String)getAttributeInternal(DELDISABLED);
  }

  public void setDelDisabled(String value)
  {
    setAttributeInternal(DELDISABLED, value);
  }  
  
  /**
   * Source text for getGetDisabledBln. Setting it does not update GETDISABLEDBLN until
   * getGetDisabledBln is called again.
   */
  public String getGetDisabled()
  {
    return (String)getAttributeInternal(GETDISABLED);
  }

  public void setGetDisabled(String value)
  {
    setAttributeInternal(GETDISABLED, value);
  } 
  
  
  /**
   * Derives the Boolean from GetDisabled and also stores it at GETDISABLEDBLN, so each call
   * overwrites whatever setGetDisabledBln last put there. A value set directly is seen only by
   * reading the slot through getAttributeInternal before this getter runs again.
   */
  public Boolean getGetDisabledBln()  {
    String getDisabledStr = getGetDisabled();
    // The constant is on the left, so a null GetDisabled gives false rather than a
    // NullPointerException. Case is ignored: TRUE, true and True give TRUE, while Y, 1 or " TRUE"
    // with a leading space give FALSE.
    if("TRUE".equalsIgnoreCase(getDisabledStr))  {
        setGetDisabledBln(Boolean.TRUE);
        return Boolean.TRUE;
    }
    // Every other value, null included, is stored and returned as FALSE, so the result is never
    // null.
    setGetDisabledBln(Boolean.FALSE);
    return Boolean.FALSE;
  }

  public void setGetDisabledBln(Boolean getDisabledBln)
  {
    setAttributeInternal(GETDISABLEDBLN, getDisabledBln);
  }
  
  /**
   * Same derivation as getGetDisabledBln, but it reads MasterGetDisabled and stores the result at
   * MASTERGETDISABLEDBLN. For example, a stored "true" yields TRUE and "No" yields FALSE.
   */
  public Boolean getMasterGetDisabledBln()  {
    String masterGetDisabledStr = getMasterGetDisabled();
    if("TRUE".equalsIgnoreCase(masterGetDisabledStr))  {
        setMasterGetDisabledBln(Boolean.TRUE);
        return Boolean.TRUE;
    }
    setMasterGetDisabledBln(Boolean.FALSE);
    return Boolean.FALSE;
  }

  /**
   * The parameter name matches the GetDisabled setter, but the value is written to
   * MASTERGETDISABLEDBLN.
   */
  public void setMasterGetDisabledBln(Boolean getDisabledBln)
  {
    setAttributeInternal(MASTERGETDISABLEDBLN, getDisabledBln);
  }


  /**getAttrInvokeAccessor: generated method. Do not modify.
  */
  protected Object getAttrInvokeAccessor(int index,
    AttributeDefImpl attrDef) throws Exception
  {
    // Maps a framework index to the typed getter, returning the value as Object. Indexes outside 0
    // to 41 go to the superclass.
    switch (index)
    {
    case IREPCLASSID:
      return getIrepClassId();
    case IREPOVERLOADSEQUENCE:
      return getIrepOverloadSequence();
    case FUNCTIONID1:
      return getFunctionId1();
    case USERFUNCTIONNAME:
      return getUserFunctionName();
    case INTERNALNAME:
      return getInternalName();
    case CLASSID:
      return getClassId();
    case OVERLOADSEQ:
      return getOverloadSeq();
    case FUNCTIONID:
      return getFunctionId();
    case USERFLAVORNAME:
      return getUserFlavorName();
    case CREATEDBY:
      return getCreatedBy();
    case CREATIONDATE:
      return getCreationDate();
    case LASTUPDATEDBY:
      return getLastUpdatedBy();
    case LASTUPDATEDATE:
      return getLastUpdateDate();
    case LASTUPDATELOGIN:
      return getLastUpdateLogin();
    case DERIVEDCLASSID:
      return getDerivedClassId();
    case HTTPGET:
      return getHttpGet();
    case HTTPPOST:
      return getHttpPost();
    case HTTPPUT:
      return getHttpPut();
    case HTTPDELETE:
      return getHttpDelete();
    case ISMASTER:
      return getIsMaster();
    case PERMISSIONSETNAME:
      return getPermissionSetName();
    case GRANTS:
      return getGrants();
    case GET:
      return getGet();
    case POST:
      return getPost();
    case PUT:
      return getPut();
    case DEL:
      return getDel();
    case DGET:
      return getDGet();
    case DPOST:
      return getDPost();
    case DPUT:
      return getDPut();
    case DDEL:
      return getDDel();
    case DEPLOYEDFLAG:
      return getDeployedFlag();
    case ISMASTERGET:
      return getIsMasterGet ();      
    case ISMASTERPOST:
      return getIsMasterPost ();      
    case ISMASTERPUT:
      return getIsMasterPut ();      
    case ISMASTERDEL:
      return getIsMasterDel ();     
    case MASTERGETDISABLED:
        return getMasterGetDisabled ();     
    case POSTDISABLED:
        return getPostDisabled ();    
    case PUTDISABLED:
        return getPutDisabled ();      
    case DELDISABLED:
        return getDelDisabled ();      
    case GETDISABLED:
        return getGetDisabled ();   
    // Reading index 40 or 41 runs a deriving getter, so an index-based read of these attributes
    // also writes the freshly computed Boolean into the slot before returning it.
    case GETDISABLEDBLN:
        return getGetDisabledBln ();  
    case MASTERGETDISABLEDBLN:
        return getMasterGetDisabledBln (); 
    // Any index below 0 or above 41 is left to OAViewRowImpl.
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeAccessor: generated method. Do not modify.
  */
  protected void setAttrInvokeAccessor(int index,
    Object value,
    AttributeDefImpl attrDef) throws Exception
  {
    // Casts value to the setter's type, so a value of the wrong type fails with ClassCastException
    // before anything is stored. Only indexes 15 to 41, except 20 and 21, have cases here.
    switch (index)
    {
    case HTTPGET:
      setHttpGet((String)value);
      return;
    case HTTPPOST:
      setHttpPost((String)value);
      return;
    case HTTPPUT:
      setHttpPut((String)value);
      return;
    case HTTPDELETE:
      setHttpDelete((String)value);
      return;
    case ISMASTER:
      setIsMaster((String)value);
      return;
    case GET:
      setGet((String)value);
      return;
    case POST:
      setPost((String)value);
      return;
    case PUT:
      setPut((String)value);
      return;
    case DEL:
      setDel((String)value);
      return;
    case DGET:
      setDGet((String)value);
      return;
    case DPOST:
      setDPost((String)value);
      return;
    case DPUT:
      setDPut((String)value);
      return;
    case DDEL:
      setDDel((String)value);
      return;
    case DEPLOYEDFLAG:
      setDeployedFlag((String)value);
      return;
    case ISMASTERGET:
      setIsMasterGet ((String)value);
      return;
    case ISMASTERPOST:
      setIsMasterPost ((String)value);
      return;
    case ISMASTERPUT:
      setIsMasterPut ((String)value);
      return;
    case ISMASTERDEL:
      setIsMasterDel ((String)value);
      return;
    case MASTERGETDISABLED:
        setMasterGetDisabled ((String)value);
        return;
    case POSTDISABLED:
        setPostDisabled ((String)value);
        return;
    case PUTDISABLED:
        setPutDisabled ((String)value);
        return;
    case DELDISABLED:
        setDelDisabled ((String)value);
        return;
    case GETDISABLED:
        setGetDisabled ((String)value);
      return;
    // The two Boolean slots are cast to Boolean, unlike the text slots above. A value written here
    // lasts only until the matching getter recomputes it.
    case GETDISABLEDBLN:
        setGetDisabledBln ((Boolean)value);
      return;
    case MASTERGETDISABLEDBLN:
        setMasterGetDisabledBln ((Boolean)value);
      return;
    default:
      // Indexes 0 to 14, 20 and 21 land here along with any unknown index, so writes to them
      // follow the superclass rather than the typed setters in this class.
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }
}
