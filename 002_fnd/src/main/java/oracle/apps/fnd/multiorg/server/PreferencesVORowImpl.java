/*
 * Backs each row of the preferences view object with typed accessors over nine attribute
 * positions, which are read and written through getAttributeInternal and setAttributeInternal. The
 * framework's index-based access goes through getAttrInvokeAccessor and setAttrInvokeAccessor.
 * Their switches map a position constant to the matching getter or setter and hand any other index
 * to OAViewRowImpl. Organization id and name have getters only. The select flag is written through
 * populateAttribute rather than setAttributeInternal.
 */
package oracle.apps.fnd.multiorg.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.multiorg.schema.server.GlobAccessEOImpl;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

public class PreferencesVORowImpl extends OAViewRowImpl 
{
  /**
   * Attribute positions shared by the getters, setters and both switches; each must equal the
   * attribute's index in this row's definition, or an accessor would read or write a different
   * attribute.
   */
  protected static final int ORGANIZATIONID = 0;
  protected static final int ORGANIZATIONNAME = 1;
  protected static final int BGNAME = 2;
  protected static final int LEDGERNAME = 3;
  protected static final int PREFEREDFLAG = 4;
  protected static final int DEFAULTSWITCHER = 5;
  protected static final int PREFORGID = 6;
  protected static final int RESPID = 7;
  protected static final int SELECTFLAG = 8;
  public static final String RCS_ID="$Header: PreferencesVORowImpl.java 120.1 2005/06/03 21:23:30 jdoe noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.multiorg.server");



  /** 
   * getAttrInvokeAccessor: returns the attribute value at the given index through its getter.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef)
    throws Exception
  {
      switch (index) 
          {
          case ORGANIZATIONID:
            return getOrganizationId();
          case ORGANIZATIONNAME:
            return getOrganizationName();
          case BGNAME:
              return getBGName();
          case LEDGERNAME:
            return getLedgerName();
          case PREFEREDFLAG:
            return getPreferedFlag();
          case DEFAULTSWITCHER:
            return getDefaultswitcher();
          case PREFORGID:
            return getPrefOrgId();
          case RESPID:
            return getRespId();
          case SELECTFLAG:
            return getSelectFlag();
          // Indexes outside 0 to 8 fall back to the superclass lookup.
          default:
            return super.getAttrInvokeAccessor(index, attrDef);
          }
  }

  /**
   * Returns the row's first entity usage, at index 0, cast to GlobAccessEOImpl; the cast throws
   * ClassCastException if that usage has another type.
   */
  public GlobAccessEOImpl getGlobAccessEO() 
  {
    return (GlobAccessEOImpl) getEntity(0);
  }

  /** 
   * Gets the attribute value for OrganizationId.
   */
  public Number getOrganizationId()
  {
    return (Number)getAttributeInternal(ORGANIZATIONID);
  }


  public String getOrganizationName()
  {
      return (String) getAttributeInternal(ORGANIZATIONNAME);
  }
  
  public String getLedgerName()
  {
      return (String) getAttributeInternal(LEDGERNAME);
  }

  public void setLedgerName(String value)
  {
      setAttributeInternal(LEDGERNAME, value);
  }    



  public String getPreferedFlag()
  {
      return (String) getAttributeInternal(PREFEREDFLAG);
  }

  public void setPreferedFlag(String value)
  {
      setAttributeInternal(PREFEREDFLAG, value);
  }    
  
  public String getDefaultswitcher()
  {
      return (String) getAttributeInternal(DEFAULTSWITCHER);
  }

  public void setDefaultswitcher(String value)
  {
      setAttributeInternal(DEFAULTSWITCHER, value);
  }    
  
  public Number getPrefOrgId()
  {
      return (Number) getAttributeInternal(PREFORGID);
  }

  public void setPrefOrgId(Number value)
  {
      setAttributeInternal(PREFORGID, value);
  }    

  
  public Number getRespId()
  {
      return (Number) getAttributeInternal(RESPID);
  }

  public void setRespId(Number value)
  {
      setAttributeInternal(RESPID, value);
  }    

    public String getSelectFlag()
    {
        return (String) getAttributeInternal(SELECTFLAG);
    }

    public void setSelectFlag(String value)
    {
        // Unlike the other setters, finds the index by the attribute name SelectFlag and stores
        // the value with populateAttribute; that name must resolve to position 8 for getSelectFlag
        // to read back what was written.
        populateAttribute(getAttributeIndexOf("SelectFlag"), value);
    }


    /** 
     * setAttrInvokeAccessor: sets the attribute value at the given index through its setter.
     */
    protected void setAttrInvokeAccessor(int index,
                                         Object value,
                                         AttributeDefImpl attrDef)
                                        throws Exception
    {
      // Organization id, organization name and BG name are not listed here, so index-based writes
      // to them go to the superclass instead of a setter in this class.
      switch (index) {
      case LEDGERNAME:
        setLedgerName((String)value);
        return;
      case PREFEREDFLAG:
        setPreferedFlag((String)value);
        return;
      case DEFAULTSWITCHER:
        setDefaultswitcher((String)value);
        return;
      case PREFORGID:
        setPrefOrgId((Number) value);
        return;
      case RESPID:
        setRespId((Number) value);
        return;
      case SELECTFLAG:
        setSelectFlag((String)value);
        return;
      default:
          super.setAttrInvokeAccessor(index, value, attrDef);
          return;
      }
    }     
  /** 
   * Gets the attribute value for BGName.
   */
  public String getBGName()
  {
    return (String) getAttributeInternal(BGNAME);
  }

  public void setBGName(String value)
  {
    setAttributeInternal(BGNAME, value);
  }
}
