package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.rep.util.IrepUtil;
import oracle.jbo.server.AttributeDefImpl;

// ---------------------------------------------------------------------
// ---    File: SBDataSourceVORowImpl.java
// ---    DESCRIPTION: ROW class for datasource VO
// ---
// ---
// ---------------------------------------------------------------------
public class SBDataSourceVORowImpl extends OAViewRowImpl 
{

  /**
   * Each index is the attribute's position in the view object's attribute list.
   * getAttributeInternal, setAttributeInternal and both accessor switches look values up by it, so
   * reordering or inserting attributes means renumbering these constants to match.
   */
  protected static final int DATASOURCENAME = 0;
  protected static final int SDOID = 1;
  protected static final int SDOIREPNAME = 2;
  protected static final int SDODISPLAYNAME = 3;
  protected static final int PROCESSCONTROLPROPERTIES = 4;
  protected static final int PROCESSCONID = 5;
  protected static final int QUERYCONTROLPROPERTIES = 6;
  protected static final int QUERYCONID = 7;
  protected static final int DSCREATE = 8;
  protected static final int FILTERDATAOBJECT = 9;
  protected static final int DSUPDATE = 10;
  protected static final int DSMERGE = 11;
  protected static final int SDONAME = 12;
  protected static final int DSDELETE = 13;
  protected static final int DSDEFCLASS = 14;
  protected static final int DSQUERY = 15;
  
  public static final String RCS_ID="$Header: SBDataSourceVORowImpl.java 120.6 2006/02/08 02:56:18 devuser noship $";




  /**
 * Gets the attribute value for DATASOURCENAME using the alias name Datasourcename
 */
public String getDatasourcename() 
{
  return (String)getAttributeInternal(DATASOURCENAME);
}


/**
 * Sets <code>value</code> as the attribute value for DATASOURCENAME using the alias name Datasourcename
 */
public void setDatasourcename(String value) 
{
  setAttributeInternal(DATASOURCENAME, value);
}



/**
 * getAttrInvokeAccessor: generated method. Do not modify.
 */
protected Object getAttrInvokeAccessor(int index,
                                        AttributeDefImpl attrDef) throws Exception 
{
  // Maps an attribute index to its getter, so framework reads go through the same code as direct
  // calls. That includes the prefix stripping in the control-property getters and the derived SDO
  // name. Indexes not listed here fall through to the superclass.
  switch (index) 
  {
    case DATASOURCENAME:
      return getDatasourcename();
    case SDOID:
      return getSdoid();
    case SDOIREPNAME:
      return getSdoirepname();
    case SDODISPLAYNAME:
      return getSdodisplayname();
    case PROCESSCONTROLPROPERTIES:
      return getProcesscontrolproperties();
    case PROCESSCONID:
      return getProcessconid();
    case QUERYCONTROLPROPERTIES:
      return getQuerycontrolproperties();
    case QUERYCONID:
      return getQueryconid();
    case DSCREATE:
      return getDscreate();
    case FILTERDATAOBJECT:
      return getFilterDataObject();
    case DSUPDATE:
      return getDsupdate();
    case DSMERGE:
      return getDsmerge();
    case SDONAME:
      // Comes from SdoIrepName through getSDOName, not from the SDONAME slot.
      return getSDOName();
    case DSDELETE:
      return getDsdelete();
    case DSDEFCLASS:
      return getDsdefclass();
    case DSQUERY:
      return getDsquery();
    
      default:
      return super.getAttrInvokeAccessor(index, attrDef);
  }
}

/**
 * setAttrInvokeAccessor: generated method. Do not modify.
 */
protected void setAttrInvokeAccessor(int index, Object value,
                                      AttributeDefImpl attrDef) throws Exception 
{
  // Only these three attributes are written through their setters; every other index, SDONAME
  // included, goes to the superclass. A value that is not a String fails the cast with
  // ClassCastException.
  switch (index) 
  {
    case DATASOURCENAME:
      setDatasourcename((String)value);
      return;
    case FILTERDATAOBJECT:
        setFilterDataObject((String)value);
           return;
    case DSQUERY:
      setDsquery((String)value);
      return;  
      
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
  }
}


/**
 * Gets the attribute value for FILTERDATAOBJECT using the alias name FilterDataObject
 */
public String getFilterDataObject() {
    return (String)getAttributeInternal(FILTERDATAOBJECT);
}

/**
 * Sets <code>value</code> as the attribute value for FILTERDATAOBJECT using the alias name FilterDataObject
 */
public void setFilterDataObject(String value) 
{
    setAttributeInternal(FILTERDATAOBJECT, value);
}



/**
 * Gets the attribute value for SDOID using the alias name Sdoid
 */
public String getSdoid() 
{
  return (String)getAttributeInternal(SDOID);
}


/**
 * Sets <code>value</code> as the attribute value for SDOID using the alias name Sdoid
 */
public void setSdoid(String value) 
{
  setAttributeInternal(SDOID, value);
}


/**
 * Gets the attribute value for SDOIREPNAME using the alias name Sdoirepname
 */
public String getSdoirepname() 
{
  return (String)getAttributeInternal(SDOIREPNAME);
}


/**
 * Sets <code>value</code> as the attribute value for SDOIREPNAME using the alias name Sdoirepname
 */
public void setSdoirepname(String value) 
{
  setAttributeInternal(SDOIREPNAME, value);
}


/**
 * Gets the attribute value for SDODISPLAYNAME using the alias name Sdodisplayname
 */
public String getSdodisplayname() 
{
  return (String)getAttributeInternal(SDODISPLAYNAME);
}


/**
 * Sets <code>value</code> as the attribute value for SDODISPLAYNAME using the alias name Sdodisplayname
 */
public void setSdodisplayname(String value) 
{
  setAttributeInternal(SDODISPLAYNAME, value);
}


/**
 * Gets the attribute value for PROCESSCONTROLPROPERTIES using the alias name Processcontrolproperties,
 * with the package prefix up to the last '/' removed
 */
public String getProcesscontrolproperties() 
{
    // The stored value keeps its prefix; only the returned string has it removed, with '/' passed
    // as the separator.
    return IrepUtil.removePakageName((String)getAttributeInternal(PROCESSCONTROLPROPERTIES), '/');
}


/**
 * Sets <code>value</code> as the attribute value for PROCESSCONTROLPROPERTIES using the alias name Processcontrolproperties
 */
public void setProcesscontrolproperties(String value) 
{
  setAttributeInternal(PROCESSCONTROLPROPERTIES, value);
}

/**
 * Gets the SDO irep name without its package prefix (alias name SdoName)
 */
public String getSDOName() 
{
    // Derived on every read from the SDO irep name. The value that setSDOName stores in the
    // SDONAME slot is not read by this getter.
    return IrepUtil.removePakageName(getSdoirepname(), '/');
}


/**
 * Sets <code>value</code> as the attribute value for SDONAME using the alias name SdoName
 */
public void setSDOName(String value) 
{
  setAttributeInternal(SDONAME, value);
}


/**
 * Gets the attribute value for PROCESSCONID using the alias name ProcessConId
 */
public String getProcessconid() 
{
  return (String)getAttributeInternal(PROCESSCONID);
}


/**
 * Sets <code>value</code> as the attribute value for PROCESSCONID using the alias name ProcessConId
 */
public void setProcessconid(String value) 
{
  setAttributeInternal(PROCESSCONID, value);
}


/**
 * Gets the attribute value for QUERYCONTROLPROPERTIES using the alias name QueryControlProperties,
 * with the package prefix up to the last '/' removed
 */
public String getQuerycontrolproperties() 
{
  // Same treatment as the process control properties: the stored value is unchanged and only the
  // returned string is stripped at '/'.
  return IrepUtil.removePakageName((String)getAttributeInternal(QUERYCONTROLPROPERTIES), '/');
}


/**
 * Sets <code>value</code> as the attribute value for QUERYCONTROLPROPERTIES using the alias name QueryControlProperties
 */
public void setQuerycontrolproperties(String value) 
{
  setAttributeInternal(QUERYCONTROLPROPERTIES, value);
}


/**
 * Gets the attribute value for QUERYCONID using the alias name QueryCondId
 */
public String getQueryconid() 
{
  return (String)getAttributeInternal(QUERYCONID);
}


/**
 * Sets <code>value</code> as the attribute value for QUERYCONID using the alias name QueryCondId
 */
public void setQueryconid(String value) 
{
  setAttributeInternal(QUERYCONID, value);
}



/**
 * Gets the attribute value for DSCREATE using the alias name Dscreate
 */
public String getDscreate() 
{
  return (String)getAttributeInternal(DSCREATE);
}


/**
 * Sets <code>value</code> as the attribute value for DSCREATE using the alias name Dscreate
 */
public void setDscreate(String value) 
{
  setAttributeInternal(DSCREATE, value);
}


/**
 * Gets the attribute value for DSUPDATE using the alias name Dsupdate
 */
public String getDsupdate() 
{
  return (String)getAttributeInternal(DSUPDATE);
}


/**
 * Sets <code>value</code> as the attribute value for DSUPDATE using the alias name Dsupdate
 */
public void setDsupdate(String value) 
{
  setAttributeInternal(DSUPDATE, value);
}


/**
 * Gets the attribute value for DSMERGE using the alias name Dsmerge
 */
public String getDsmerge() 
{
  return (String)getAttributeInternal(DSMERGE);
}


/**
 * Sets <code>value</code> as the attribute value for DSMERGE using the alias name Dsmerge
 */
public void setDsmerge(String value) 
{
  setAttributeInternal(DSMERGE, value);
}


/**
 * Gets the attribute value for DSDELETE using the alias name Dsdelete
 */
public String getDsdelete() 
{
  return (String)getAttributeInternal(DSDELETE);
}


/**
 * Sets <code>value</code> as the attribute value for DSDELETE using the alias name Dsdelete
 */
public void setDsdelete(String value) 
{
  setAttributeInternal(DSDELETE, value);
}


/**
 * Gets the attribute value for DSDEFCLASS using the alias name Dsdefclass
 */
public String getDsdefclass() 
{
  return (String)getAttributeInternal(DSDEFCLASS);
}


/**
 * Sets <code>value</code> as the attribute value for DSDEFCLASS using the alias name Dsdefclass
 */
public void setDsdefclass(String value) 
{
  setAttributeInternal(DSDEFCLASS, value);
}


/**
 * Gets the attribute value for DSQUERY using the alias name Dsquery
 */
public String getDsquery() 
{
  return (String)getAttributeInternal(DSQUERY);
}


/**
 * Sets <code>value</code> as the attribute value for DSQUERY using the alias name Dsquery
 */
public void setDsquery(String value) 
{
  setAttributeInternal(DSQUERY, value);
}



}
