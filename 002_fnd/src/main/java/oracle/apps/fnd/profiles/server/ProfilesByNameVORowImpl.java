package oracle.apps.fnd.profiles.server;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.Lookups;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAAttrValException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.ViewObjectImpl;

/**
 * Row of ProfilesByNameVOImpl. Level and LevelImage are derived from Lev in their getters, so
 * setLevel and setLevelImage do not change what those getters return. Value is the stored value
 * passed through LookupUtils.
 */
public class ProfilesByNameVORowImpl extends OAViewRowImpl
{

  public static final String RCS_ID = 
    "$Header: ProfilesByNameVORowImpl.java 120.0 2005/05/07 10:45:07 appldev noship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profiles.server");

  /**This is the default constructor (do not remove)
   */
  public ProfilesByNameVORowImpl()
  {
  }


  /**Gets the attribute value for Name, using the alias name Name
   */
  public String getName()
  {
    return (String)getAttributeInternal(NAME);
  }

  /**Sets <code>value</code> as the attribute value for Name
   */
  public void setName(String value)
  {
    setAttributeInternal(NAME, value);
  }

  /**Gets the attribute value for Friendlyname, using the alias name Friendlyname
   */
  public String getFriendlyname()
  {
    return (String)getAttributeInternal(FRIENDLYNAME);
  }

  /**Sets <code>value</code> as the attribute value for Friendlyname
   */
  public void setFriendlyname(String value)
  {
    setAttributeInternal(FRIENDLYNAME, value);
  }

  /**Gets the attribute value for Description, using the alias name Description
   */
  public String getDescription()
  {
    return (String)getAttributeInternal(DESCRIPTION);
  }

  /**Sets <code>value</code> as the attribute value for Description
   */
  public void setDescription(String value)
  {
    setAttributeInternal(DESCRIPTION, value);
  }

  /**Gets the attribute value for Lev, using the alias name Lev
   */
  public String getLev()
  {
    return (String)getAttributeInternal(LEV);
  }

  /**Sets <code>value</code> as the attribute value for Lev
   */
  public void setLev(String value)
  {
    setAttributeInternal(LEV, value);
  }

  /**Gets the attribute value for the calculated attribute Contextid
   */
  public String getContextid()
  {
    return (String)getAttributeInternal(CONTEXTID);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Contextid
   */
  public void setContextid(String value)
  {
    setAttributeInternal(CONTEXTID, value);
  }

  /**Gets the attribute value for the calculated attribute Context
   */
  public String getContext()
  {
    return (String)getAttributeInternal(CONTEXT);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Context
   */
  public void setContext(String value)
  {
    setAttributeInternal(CONTEXT, value);
  }

  /**Gets the attribute value for the calculated attribute Value
   */
  public String getValue()
  {
    // The casts assume this row belongs to an OAApplicationModuleImpl whose transaction is an
    // OADBTransactionImpl.
    AppsContext appsctx =
      ((OADBTransactionImpl)((OAApplicationModuleImpl)getApplicationModule()).getOADBTransaction()).getAppsContext();
    String lookupValue;
    try
    {
      // Converts the stored value into its visible form, using this row's profile Name and
      // SqlValidation.
      lookupValue =
          LookupUtils.getVisibleValue(appsctx, (String)getAttributeInternal(VALUE), this.getName(),
                                      this.getSqlValidation());
    }
    catch (Exception e)
    {
      //Possibly invalid Value or SQLValidation
      //Record an OAAttrValException for the "Value" attribute and return the raw value
      OAAttrValException ex2 =
        new OAAttrValException(111, ((ViewObjectImpl)getViewObject()).getName(),
                               this.getKey(), // Row key
                               "Value", // Attribute name
                               (String)getAttributeInternal(VALUE), // Attribute value
                               "FND", // Message bundle
                               "LookupError"); // Message name
      // Adds the error to the attrList of this row's view object. That list must already exist,
      // so initQuery has to have run with a non-empty value before a lookup fails here.
      // ProfilesByNameVOImpl.executeQuery raises the collected entries together.
      ((ProfilesByNameVOImpl)getViewObject()).attrList.add(ex2);

      // Falls back to the raw stored value, so the row still shows a value when the lookup fails.
      return (String)getAttributeInternal(VALUE);
    }

    return lookupValue;

  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Value
   */
  public void setValue(String value)
  {
    setAttributeInternal(VALUE, value);
  }

  /**Gets the attribute value for the calculated attribute CategoryName
   */
  public String getCategoryName()
  {
    return (String)getAttributeInternal(CATEGORYNAME);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute CategoryName
   */
  public void setCategoryName(String value)
  {
    setAttributeInternal(CATEGORYNAME, value);
  }

  /**getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws Exception
  {
    // Index-based reads go through the typed getters. As a result, framework reads of Value, Level
    // and LevelImage get the computed results rather than the stored attribute values.
    switch (index)
    {
    case NAME:
      return getName();
    case FRIENDLYNAME:
      return getFriendlyname();
    case DESCRIPTION:
      return getDescription();
    case LEV:
      return getLev();
    case CONTEXTID:
      return getContextid();
    case CONTEXT:
      return getContext();
    case RESPAPPID:
      return getRespAppId();
    case VALUE:
      return getValue();
    case LEVEL:
      return getLevel();
    case CATEGORYNAME:
      return getCategoryName();
    case SQLVALIDATION:
      return getSqlValidation();
    case LEVELIMAGE:
      return getLevelImage();
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef) throws Exception
  {
    switch (index)
    {
    case NAME:
      setName((String)value);
      return;
    case FRIENDLYNAME:
      setFriendlyname((String)value);
      return;
    case DESCRIPTION:
      setDescription((String)value);
      return;
    case LEV:
      setLev((String)value);
      return;
    case CONTEXTID:
      setContextid((String)value);
      return;
    case CONTEXT:
      setContext((String)value);
      return;
    case RESPAPPID:
      // RespAppId is the only attribute here typed as oracle.jbo.domain.Number; every other value
      // is cast to String.
      setRespAppId((oracle.jbo.domain.Number)value);
      return;
    case VALUE:
      setValue((String)value);
      return;
    case LEVEL:
      setLevel((String)value);
      return;
    case CATEGORYNAME:
      setCategoryName((String)value);
      return;
    case SQLVALIDATION:
      setSqlValidation((String)value);
      return;
    case LEVELIMAGE:
      setLevelImage((String)value);
      return;
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

  /**Gets the attribute value for the calculated attribute Level
   */
  public String getLevel()
  {
    AppsContext appsctx =
      ((OADBTransactionImpl)((OAApplicationModuleImpl)getApplicationModule()).getOADBTransaction()).getAppsContext();
    // Level shows the meaning of the Lev code in the FND_PROFILE_LEVELS lookup. The stored Level
    // attribute is never read.
    Lookups lookups = new Lookups(appsctx);
    return lookups.getLookupObject("FND_PROFILE_LEVELS", getLev()).getMeaning();
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Level
   */
  public void setLevel(String value)
  {
    setAttributeInternal(LEVEL, value);
  }

  /**Gets the attribute value for the calculated attribute SqlValidation
   */
  public String getSqlValidation()
  {
    return (String)getAttributeInternal(SQLVALIDATION);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute SqlValidation
   */
  public void setSqlValidation(String value)
  {
    setAttributeInternal(SQLVALIDATION, value);
  }

  /**Gets the attribute value for the calculated attribute RespAppId
   */
  public oracle.jbo.domain.Number getRespAppId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(RESPAPPID);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute RespAppId
   */
  public void setRespAppId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(RESPAPPID, value);
  }

  /**Gets the attribute value for the calculated attribute LevelImage
   */
  public String getLevelImage()
  {
    // Chooses a tree icon by Lev code. Any code other than USER, APPLICATION, RESPONSIBILITY or
    // SITE gives null. getLev is read again for each comparison.
    if (this.getLev().equals("USER"))
    {
      return "tree_person.gif";
    }
    else if (this.getLev().equals("APPLICATION"))
    {
      return "tree_webpage.gif";
    }
    else if (this.getLev().equals("RESPONSIBILITY"))
    {
      return "tree_responsibility.gif";
    }
    else if (this.getLev().equals("SITE"))
    {
      return "tree_globalsite.gif";
    }
    return null;

  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute LevelImage
   */
  public void setLevelImage(String value)
  {
    setAttributeInternal(LEVELIMAGE, value);
  }

  /**
   * Attribute indexes.
   */
  protected static final int NAME = 0;
  /**
   * Like NAME, each index must follow the attribute order of the view object definition, because
   * the accessor switches above select getters and setters by these values.
   */
  protected static final int FRIENDLYNAME = 1;
  protected static final int DESCRIPTION = 2;
  protected static final int LEV = 3;
  protected static final int CONTEXTID = 4;
  protected static final int CONTEXT = 5;
  protected static final int RESPAPPID = 6;
  protected static final int VALUE = 7;
  protected static final int LEVEL = 8;
  protected static final int CATEGORYNAME = 9;
  protected static final int SQLVALIDATION = 10;
  protected static final int LEVELIMAGE = 11;

}
