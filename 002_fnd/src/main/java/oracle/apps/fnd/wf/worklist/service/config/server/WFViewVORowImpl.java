package oracle.apps.fnd.wf.worklist.service.config.server;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAAttrValException;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.wf.worklist.service.config.schema.server.WFViewEOImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of WF_VIEW joined with WF_VIEW_TL. Several getters are not plain reads: they call AM methods
 * and write other attributes.
 */
public class WFViewVORowImpl extends OAViewRowImpl
{
  /**
   * Attribute indexes must match the attribute order in the view definition, because the internal
   * get/set calls and both accessor switches address attributes by these numbers.
   */
  public static final int VIEWID = 0;
  public static final String RCS_ID="$Header: WFViewVORowImpl.java 120.0.12020000.12 2016/06/20 03:39:41 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  public static final int VIEWTYPE = 1;
  public static final int APPLICATIONMODULE1 = 2;
  public static final int AMIMPLCLASS = 3;
  public static final int AMIMPLMETHOD = 4;
  public static final int VOIMPLCLASS = 5;
  public static final int VOIMPLMETHOD = 6;
  public static final int VOINSTANCE = 7;
  public static final int PLSQLAPI = 8;
  public static final int SQLTEXT = 9;
  public static final int CUSTOMIZATIONLEVEL = 10;
  public static final int TITLE = 11;
  public static final int DESCRIPTION = 12;
  public static final int SEQUENCE = 13;
  public static final int STATUS = 14;
  public static final int VIEWKEY = 15;
  public static final int PARENTVIEWID = 16;
  public static final int CREATEDBY = 17;
  public static final int CREATIONDATE = 18;
  public static final int LASTUPDATEDBY = 19;
  public static final int LASTUPDATEDATE = 20;
  public static final int LASTUPDATELOGIN = 21;
  public static final int SECURITYGROUPID = 22;
  public static final int DISABLED = 23;
  public static final int STATUSDISABLED = 24;
  public static final int REORDERENABLED = 25;
  public static final int SHOWDETAIL = 26;
  public static final int IMPLCLASS = 27;
  public static final int IMPLMETHOD = 28;
  public static final int SHOWPOPUP = 29;
  public static final int BINDCOUNT = 30;
  public static final int UPDATEDISABLED = 31;
  public static final int RENDERED = 32;

  /**Gets the WFViewEO entity object.
   */
  public WFViewEOImpl getWFViewEO()
  {
    // Entity index 0 is the WFViewEO. getImplMethod writes the impl method columns through it.
    return (WFViewEOImpl) getEntity(0);
  }

  /**Gets the attribute value for WF_VIEW.VIEW_ID, using the alias name ViewId.
   */
  public Number getViewId()
  {
    return (Number)getAttributeInternal(VIEWID);
  }

  /**Sets <code>value</code> as the attribute value for WF_VIEW.VIEW_ID
   */
  public void setViewId(Number value)
  {
    setAttributeInternal(VIEWID, value);
  }

  /**Gets the attribute value for WF_VIEW.VIEW_TYPE, using the alias name ViewType.
   */
  public String getViewType()
  {
    return (String)getAttributeInternal(VIEWTYPE);
  }

  /**Sets <code>value</code> as the attribute value for WF_VIEW.VIEW_TYPE
   */
  public void setViewType(String value)
  {
    setAttributeInternal(VIEWTYPE, value);
  }

  /**Gets the attribute value for WF_VIEW.APPLICATION_MODULE, using the alias name ApplicationModule1.
   */
  public String getApplicationModule1()
  {
      // Every read with a non-empty AM name calls initWLVOInstance and overwrites AmImplClass with
      // the class it returns. getVoInstance and getImplClass read that stored value.
      OAApplicationModule am = (OAApplicationModule)getApplicationModule();
      // initialise the VO instances of the AM and store the returned AM impl class
      String amClass = (String)getAttributeInternal(APPLICATIONMODULE1);
      Serializable[] methodParams = { amClass };

      // With an empty name, AmImplClass keeps whatever it held before.
      if(
             ((amClass != null && amClass.length() != 0))
        ) {
        String methodClass =
          (String)am.invokeMethod("initWLVOInstance", methodParams );
        setAttributeInternal(AMIMPLCLASS, methodClass);
      }

      return (String)getAttributeInternal(APPLICATIONMODULE1);
  }

  /**Sets <code>value</code> as the attribute value for WF_VIEW.APPLICATION_MODULE
   */
  public void setApplicationModule1(String value)
  {
    // A non-empty AM name must resolve to a nested instance under WLRNParserAM1, or the value is
    // rejected. An empty name skips the lookup and is stored as is.
    OAApplicationModule am = (OAApplicationModule)getApplicationModule();
    // called when a user sets an AM for a view
    // the AM is created as a nested instance of WLRNParserAM1 unless it exists already.
    String am1 = value;

    if(am1.length() != 0)
    {
      OAApplicationModule serviceCfgAM = (OAApplicationModule)((OAApplicationModule)getApplicationModule()).findApplicationModule("WLRNParserAM1");
      String[] amPath = am1.split("\\.");
      // The instance name is the last dot-separated segment plus "1", e.g. "a.b.FooAM" gives
      // "FooAM1".
      String amInstanceName = amPath[amPath.length - 1] + "1";

      OAApplicationModule amInstance = (OAApplicationModule)serviceCfgAM.findApplicationModule(amInstanceName);
      try
      {
        // An instance that already exists is reused, so setting the same AM again creates nothing
        // new.
        if(amInstance == null)
          amInstance = (OAApplicationModule)serviceCfgAM.createApplicationModule(amInstanceName, am1);
      }
      catch (Exception noAMException)
      {
        // Any failure to create the instance surfaces as the WF_WL_NO_AM message on
        // ApplicationModule1. The throw comes before the attribute is set, so the old value stays.
        throw new OAAttrValException(111, getViewObject().getFullName(), getKey(), "ApplicationModule1", value, "FND", "WF_WL_NO_AM");
      }
    }
    setAttributeInternal(APPLICATIONMODULE1, value);
  }

  /**Gets the attribute value for WF_VIEW.AM_IMPL_CLASS, using the alias name AmImplClass.
   */
  public String getAmImplClass()
  {
    return (String)getAttributeInternal(AMIMPLCLASS);
  }

  /**Sets <code>value</code> as the attribute value for WF_VIEW.AM_IMPL_CLASS
   */
  public void setAmImplClass(String value)
  {
    setAttributeInternal(AMIMPLCLASS, value);
  }

  /**Gets the attribute value for WF_VIEW.AM_IMPL_METHOD, using the alias name AmImplMethod.
   */
  public String getAmImplMethod()
  {
    // Returns the method name with the overload count appended when that count is above zero, e.g.
    // "process" with a count of 2 gives "process(2)". The suffixed form is only returned; the
    // stored value stays unsuffixed.
    String value = (String)getAttributeInternal(AMIMPLMETHOD);
    // there is a method selected
    if(value != null && !"".equals(value) && value.indexOf("(") <= 0 )
    {
      OAApplicationModule am = (OAApplicationModule)getApplicationModule();
      String amClass = (String)getAttributeInternal(AMIMPLCLASS);
      Serializable[] methodParams = { getViewId().toString(), amClass, value };
      int overloadCount = (Integer)am.invokeMethod
                                ( "handleOverloadedMethods",
                                 methodParams);
      if ( overloadCount > 0 )
        value = value + "(" + overloadCount + ")";
    }
    return value;
  }

  /**Sets <code>value</code> as the attribute value for WF_VIEW.AM_IMPL_METHOD
   */
  public void setAmImplMethod(String value)
  {
    setAttributeInternal(AMIMPLMETHOD, value);
  }

  /**Gets the attribute value for WF_VIEW.VO_IMPL_CLASS, using the alias name VoImplClass.
   */
  public String getVoImplClass()
  {
    return (String)getAttributeInternal(VOIMPLCLASS);
  }

  /**Sets <code>value</code> as the attribute value for WF_VIEW.VO_IMPL_CLASS
   */
  public void setVoImplClass(String value)
  {
    setAttributeInternal(VOIMPLCLASS, value);
  }

  /**Gets the attribute value for WF_VIEW.VO_IMPL_METHOD, using the alias name VoImplMethod.
   */
  public String getVoImplMethod()
  {
    // Same overload suffixing as getAmImplMethod, using VoImplClass as the class to inspect.
    String value = (String)getAttributeInternal(VOIMPLMETHOD);
    // there is a method selected
    if(value != null && !"".equals(value) && value.indexOf("(") <= 0 )
    {
      OAApplicationModule am = (OAApplicationModule)getApplicationModule();
      String voClass = (String)getAttributeInternal(VOIMPLCLASS);
      Serializable[] methodParams = { getViewId().toString(), voClass, value };
      int overloadCount = (Integer)am.invokeMethod
                                ( "handleOverloadedMethods",
                                 methodParams);
      if ( overloadCount > 0 )
        value = value + "(" + overloadCount + ")";
    }
    return value;
  }

  /**Sets <code>value</code> as the attribute value for WF_VIEW.VO_IMPL_METHOD
   */
  public void setVoImplMethod(String value)
  {
    setAttributeInternal(VOIMPLMETHOD, value);
  }

  /**Gets the attribute value for WF_VIEW.VO_INSTANCE, using the alias name VoInstance.
   */
  public String getVoInstance()
  {
    // Each read with a non-empty instance resolves its impl class through getVOImplName, stores it
    // in VoImplClass, and then calls initWLImplClassVO with the AM and VO impl classes.
    OAApplicationModule am = (OAApplicationModule)getApplicationModule();
    // when the VO instance is set, look up its VO impl class and
    // initialise the impl class list with the AM and VO impl classes
    String value = (String)getAttributeInternal(VOINSTANCE);
    if(value != null && !"".equals(value))
    {
      String am1 = (String)getAttributeInternal(APPLICATIONMODULE1);
      Serializable[] methodParams = { am1, value };
      String voImplName =
          (String)am.invokeMethod("getVOImplName", methodParams);
      // Takes the AmImplClass stored by getApplicationModule1; it is not recomputed here.
      String amImplClass = (String)getAttributeInternal(AMIMPLCLASS);
      setAttributeInternal(VOIMPLCLASS, voImplName);
      methodParams = new Serializable[] { amImplClass, voImplName };
      am.invokeMethod("initWLImplClassVO", methodParams);
    }
    return (String)getAttributeInternal(VOINSTANCE);
  }

  /**Sets <code>value</code> as the attribute value for WF_VIEW.VO_INSTANCE
   */
  public void setVoInstance(String value)
  {
    setAttributeInternal(VOINSTANCE, value);
  }

  /**Gets the attribute value for WF_VIEW.PLSQL_API, using the alias name PlsqlApi.
   */
  public String getPlsqlApi()
  {
    return (String)getAttributeInternal(PLSQLAPI);
  }

  /**Sets <code>value</code> as the attribute value for WF_VIEW.PLSQL_API
   */
  public void setPlsqlApi(String value)
  {
    setAttributeInternal(PLSQLAPI, value);
  }

  /**Gets the attribute value for WF_VIEW.SQL_TEXT, using the alias name SqlText.
   */
  public String getSqlText()
  {
    return (String)getAttributeInternal(SQLTEXT);
  }

  /**Sets <code>value</code> as the attribute value for WF_VIEW.SQL_TEXT
   */
  public void setSqlText(String value)
  {
    setAttributeInternal(SQLTEXT, value);
  }

  /**Gets the attribute value for WF_VIEW.CUSTOMIZATION_LEVEL, using the alias name CustomizationLevel.
   */
  public String getCustomizationLevel()
  {
    return (String)getAttributeInternal(CUSTOMIZATIONLEVEL);
  }

  /**Sets <code>value</code> as the attribute value for WF_VIEW.CUSTOMIZATION_LEVEL
   */
  public void setCustomizationLevel(String value)
  {
    setAttributeInternal(CUSTOMIZATIONLEVEL, value);
  }

  /**Gets the attribute value for WF_VIEW_TL.TITLE, using the alias name Title.
   */
  public String getTitle()
  {
    return (String)getAttributeInternal(TITLE);
  }

  /**Sets <code>value</code> as the attribute value for WF_VIEW_TL.TITLE
   */
  public void setTitle(String value)
  {
    setAttributeInternal(TITLE, value);
  }

  /**Gets the attribute value for WF_VIEW_TL.DESCRIPTION, using the alias name Description.
   */
  public String getDescription()
  {
    return (String)getAttributeInternal(DESCRIPTION);
  }

  /**Sets <code>value</code> as the attribute value for WF_VIEW_TL.DESCRIPTION
   */
  public void setDescription(String value)
  {
    setAttributeInternal(DESCRIPTION, value);
  }

  /**getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index,
    AttributeDefImpl attrDef) throws Exception
  {
    // Generic attribute reads go through the getters below, so framework reads also trigger their
    // side effects: AM method calls and writes to other attributes.
    switch (index)
    {
      case VIEWID:
        return getViewId();
      case VIEWTYPE:
        return getViewType();
      case APPLICATIONMODULE1:
        return getApplicationModule1();
      case AMIMPLCLASS:
        return getAmImplClass();
      case AMIMPLMETHOD:
        return getAmImplMethod();
      case VOIMPLCLASS:
        return getVoImplClass();
      case VOIMPLMETHOD:
        return getVoImplMethod();
      case VOINSTANCE:
        return getVoInstance();
      case PLSQLAPI:
        return getPlsqlApi();
      case SQLTEXT:
        return getSqlText();
      case CUSTOMIZATIONLEVEL:
        return getCustomizationLevel();
      case TITLE:
        return getTitle();
      case DESCRIPTION:
        return getDescription();
      case SEQUENCE:
        return getSequence();
      case STATUS:
        return getStatus();
      case VIEWKEY:
        return getViewKey();
      case PARENTVIEWID:
        return getParentViewId();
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
      case SECURITYGROUPID:
        return getSecurityGroupId();
      case DISABLED:
        return getDisabled();
      case STATUSDISABLED:
        return getStatusdisabled();
      case REORDERENABLED:
        return getReorderEnabled();
      case SHOWDETAIL:
        return getShowDetail();
      case IMPLCLASS:
        return getImplClass();
      case IMPLMETHOD:
        return getImplMethod();
      case SHOWPOPUP:
        return getShowPopup();
      case BINDCOUNT:
        return getBindCount();
      case UPDATEDISABLED:
        return getUpdateDisabled();
      case RENDERED:
        return getRendered();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef) throws Exception
  {
    // Generic attribute writes go through the setters below, so the AM lookup and the
    // ViewIdModified check run for them too.
    switch (index)
    {
    case VIEWID:
      setViewId((Number)value);
      return;
    case VIEWTYPE:
      setViewType((String)value);
      return;
    case APPLICATIONMODULE1:
      setApplicationModule1((String)value);
      return;
    case AMIMPLCLASS:
      setAmImplClass((String)value);
      return;
    case AMIMPLMETHOD:
      setAmImplMethod((String)value);
      return;
    case VOIMPLCLASS:
      setVoImplClass((String)value);
      return;
    case VOIMPLMETHOD:
      setVoImplMethod((String)value);
      return;
    case VOINSTANCE:
      setVoInstance((String)value);
      return;
    case PLSQLAPI:
      setPlsqlApi((String)value);
      return;
    case SQLTEXT:
      setSqlText((String)value);
      return;
    case CUSTOMIZATIONLEVEL:
      setCustomizationLevel((String)value);
      return;
    case TITLE:
      setTitle((String)value);
      return;
    case DESCRIPTION:
      setDescription((String)value);
      return;
    case SEQUENCE:
      setSequence((Number)value);
      return;
    case STATUS:
      setStatus((String)value);
      return;
    case VIEWKEY:
      setViewKey((String)value);
      return;
    case PARENTVIEWID:
      setParentViewId((Number)value);
      return;
    case CREATEDBY:
      setCreatedBy((Number)value);
      return;
    case CREATIONDATE:
      setCreationDate((Date)value);
      return;
    case LASTUPDATEDBY:
      setLastUpdatedBy((Number)value);
      return;
    case LASTUPDATEDATE:
      setLastUpdateDate((Date)value);
      return;
    case LASTUPDATELOGIN:
      setLastUpdateLogin((Number)value);
      return;
    case SECURITYGROUPID:
      setSecurityGroupId((Number)value);
      return;
    case DISABLED:
      setDisabled((Boolean)value);
      return;
    case STATUSDISABLED:
      setStatusdisabled((Boolean)value);
      return;
    case REORDERENABLED:
      setReorderEnabled((Boolean)value);
      return;
    case SHOWDETAIL:
      setShowDetail((String)value);
      return;
    case IMPLCLASS:
      setImplClass((String)value);
      return;
    case IMPLMETHOD:
      setImplMethod((String)value);
      return;
    case SHOWPOPUP:
      setShowPopup((Boolean)value);
      return;
    case BINDCOUNT:
      setBindCount((Integer)value);
      return;
    case UPDATEDISABLED:
      setUpdateDisabled((Boolean)value);
      return;
    case RENDERED:
      setRendered((Boolean)value);
      return;
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

public void sampleWFViewVORowImplExportable()
  {
  }

public void sampleWFViewVORowImplExportable2(String orgId)
{
}

  /**Gets the attribute value for WF_VIEW.SEQUENCE, using the alias name Sequence.
   */
  public Number getSequence()
  {
    return (Number)getAttributeInternal(SEQUENCE);
  }

  /**Sets <code>value</code> as the attribute value for WF_VIEW.SEQUENCE
   */
  public void setSequence(Number value)
  {
    setAttributeInternal(SEQUENCE, value);
  }

  /**Gets the attribute value for WF_VIEW.STATUS, using the alias name Status.
   */
  public String getStatus()
  {
    return (String)getAttributeInternal(STATUS);
  }

  /**Sets <code>value</code> as the attribute value for WF_VIEW.STATUS
   */
  public void setStatus(String value)
  {
    setAttributeInternal(STATUS, value);
  }

  /**Gets the attribute value for WF_VIEW.VIEW_KEY, using the alias name ViewKey.
   */
  public String getViewKey()
  {
    return (String)getAttributeInternal(VIEWKEY);
  }

  /**Sets <code>value</code> as the attribute value for WF_VIEW.VIEW_KEY
   */
  public void setViewKey(String value)
  {
    setAttributeInternal(VIEWKEY, value);
  }

  /**Gets the attribute value for WF_VIEW.PARENT_VIEW_ID, using the alias name ParentViewId.
   */
  public Number getParentViewId()
  {
    return (Number)getAttributeInternal(PARENTVIEWID);
  }

  /**Sets <code>value</code> as the attribute value for WF_VIEW.PARENT_VIEW_ID
   */
  public void setParentViewId(Number value)
  {
    setAttributeInternal(PARENTVIEWID, value);
  }

  /**Gets the attribute value for WF_VIEW.CREATED_BY, using the alias name CreatedBy.
   */
  public Number getCreatedBy()
  {
    return (Number)getAttributeInternal(CREATEDBY);
  }

  /**Sets <code>value</code> as the attribute value for WF_VIEW.CREATED_BY
   */
  public void setCreatedBy(Number value)
  {
    setAttributeInternal(CREATEDBY, value);
  }

  /**Gets the attribute value for WF_VIEW.CREATION_DATE, using the alias name CreationDate.
   */
  public Date getCreationDate()
  {
    return (Date)getAttributeInternal(CREATIONDATE);
  }

  /**Sets <code>value</code> as the attribute value for WF_VIEW.CREATION_DATE
   */
  public void setCreationDate(Date value)
  {
    setAttributeInternal(CREATIONDATE, value);
  }

  /**Gets the attribute value for WF_VIEW.LAST_UPDATED_BY, using the alias name LastUpdatedBy.
   */
  public Number getLastUpdatedBy()
  {
    return (Number)getAttributeInternal(LASTUPDATEDBY);
  }

  /**Sets <code>value</code> as the attribute value for WF_VIEW.LAST_UPDATED_BY
   */
  public void setLastUpdatedBy(Number value)
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**Gets the attribute value for WF_VIEW.LAST_UPDATE_DATE, using the alias name LastUpdateDate.
   */
  public Date getLastUpdateDate()
  {
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**Sets <code>value</code> as the attribute value for WF_VIEW.LAST_UPDATE_DATE
   */
  public void setLastUpdateDate(Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**Gets the attribute value for WF_VIEW.LAST_UPDATE_LOGIN, using the alias name LastUpdateLogin.
   */
  public Number getLastUpdateLogin()
  {
    return (Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  /**Sets <code>value</code> as the attribute value for WF_VIEW.LAST_UPDATE_LOGIN
   */
  public void setLastUpdateLogin(Number value)
  {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  /**Gets the attribute value for WF_VIEW.SECURITY_GROUP_ID, using the alias name SecurityGroupId.
   */
  public Number getSecurityGroupId()
  {
    return (Number)getAttributeInternal(SECURITYGROUPID);
  }

  /**Sets <code>value</code> as the attribute value for WF_VIEW.SECURITY_GROUP_ID
   */
  public void setSecurityGroupId(Number value)
  {
    setAttributeInternal(SECURITYGROUPID, value);
  }


  public String getShowDetail() {
    return (String) getAttributeInternal(SHOWDETAIL);
  }

  public void setShowDetail(String value) {
    setAttributeInternal(SHOWDETAIL, value);
  }

  /**
   * Returns the selector ("AM", "VO" or whatever is stored), not a class name. As a side effect it
   * calls initWLImplMethodsVO with the class the selector points to.
   */
  public String getImplClass() {
      // if there is no transient impl class set, then default to am or vo as required
      String implClass = (String)getAttributeInternal(IMPLCLASS);
      OAApplicationModule am = (OAApplicationModule)getApplicationModule();
      String impl = null;

      if(implClass != null)
      {
        // Either "AM" (any case) or the AM impl class name itself selects the AM class. Any other
        // non-null selector selects the VO class.
        if("AM".equalsIgnoreCase(implClass)  || implClass.equalsIgnoreCase((String)getAttributeInternal(AMIMPLCLASS)))
          impl = (String)getAttributeInternal(AMIMPLCLASS);
        else
          impl = (String)getAttributeInternal(VOIMPLCLASS);
      }
      else
      {
        // With no selector stored, the AM method wins over the VO method, and the choice is stored
        // as "AM" or "VO". If both methods are null, the result is null and initWLImplMethodsVO is
        // not called.
        if(getAmImplMethod() != null)
        {
          impl = (String)getAttributeInternal(AMIMPLCLASS);
          implClass = "AM";
          setAttributeInternal(IMPLCLASS, implClass);
        }
        else if(getVoImplMethod() != null)
        {
          impl = (String)getAttributeInternal(VOIMPLCLASS);
          implClass = "VO";
          setAttributeInternal(IMPLCLASS, implClass);
        }
      }

      // An empty class name skips initWLImplMethodsVO just as null does.
      if(impl != null && impl.length() != 0) {
          Serializable[] methodParams = new Serializable[1];
          methodParams[0] = impl;

          am.invokeMethod("initWLImplMethodsVO", methodParams);
      }

      return implClass;
  }

  public void setImplClass(String value) {

   // The comparison calls getImplClass, which may store a default selector and call
   // initWLImplMethodsVO before the new value is written. A change records this view's id under
   // ViewIdModified in the transaction.
   if(!value.equals(this.getImplClass()))
   {

     ((OADBTransaction)getApplicationModule().getTransaction()).putValue( "ViewIdModified", getViewId().toString());

   }


   setAttributeInternal(IMPLCLASS, value);

  }

  /**
   * When empty, the method defaults to the AM method, then the VO method, and the chosen one is
   * stored. When set, it is written to the entity's AM or VO method column and the other column is
   * cleared.
   */
  public String getImplMethod() {
    String implMethod = (String)getAttributeInternal(IMPLMETHOD);
    String amImplMethod = null;
    String voImplMethod = null;
    // no method set yet: default to the AM or VO impl method.
    if(implMethod == null || "".equalsIgnoreCase(implMethod)) {

      // These getters may return the overload-suffixed name, and that form is what gets stored.
      amImplMethod = getAmImplMethod();
      if(amImplMethod != null) {
        implMethod = amImplMethod;
        setAttributeInternal(IMPLMETHOD, implMethod);
      }
      else {
        voImplMethod = getVoImplMethod();

        if(voImplMethod != null) {
          implMethod = voImplMethod;
          setAttributeInternal(IMPLMETHOD, implMethod);

        }
      }
      // ShowPopup is false only when no method could be found. It becomes true once a method is
      // stored.
      if(implMethod == null)
        setShowPopup(false);
    }
    // a method is set: copy it to the AM or VO impl method of the entity.
    else {
      String implClass = (String)getAttributeInternal(IMPLCLASS);

      // With no selector stored, the entity columns are left untouched, but ShowPopup is still set
      // to true.
      if(implClass != null)
      {
          // Only "AM", in any case, writes the AM column here. Every other non-null selector
          // writes the VO column.
          if("AM".equalsIgnoreCase(implClass))
          {
            getWFViewEO().setAmImplMethod(implMethod);
            getWFViewEO().setVoImplMethod(null);

          }
          else
          {
            getWFViewEO().setVoImplMethod(implMethod);
            getWFViewEO().setAmImplMethod(null);
          }
      }

      setShowPopup(true);
    }

    return implMethod;
  }


  public void setImplMethod(String value) {

   // The comparison calls getImplMethod, which may already write the entity columns and ShowPopup
   // before the new value is stored.
   if(!value.equals(this.getImplMethod()))
   {

     ((OADBTransaction)getApplicationModule().getTransaction()).putValue("ViewIdModified", getViewId().toString());

   }


   setAttributeInternal(IMPLMETHOD, value);
  }

  public Boolean getShowPopup() {
    return (Boolean)getAttributeInternal(SHOWPOPUP);
  }

  public void setShowPopup(Boolean value) {
    setAttributeInternal(SHOWPOPUP, value);
  }

  public Integer getBindCount()
  {
  return (Integer)getAttributeInternal(BINDCOUNT);
  }

  public void setBindCount(Integer value)
  {
  setAttributeInternal(BINDCOUNT, value);
  }

  /**Gets the attribute value for the calculated attribute Disabled.
   */
  public Boolean getDisabled()
  {

    // For the logged-in user DATAMERGE (any case), the stored value is ignored and false is
    // returned.
    String userName = ((OADBTransaction)getApplicationModule().getTransaction()).getValue("LoggedInUser").toString();
    if(userName.equalsIgnoreCase("DATAMERGE"))
    {
          return false;
    } else {
        return (Boolean)getAttributeInternal(DISABLED);

    }

  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Disabled.
   */
  public void setDisabled(Boolean value)
  {
    setAttributeInternal(DISABLED, value);
  }

  /**Gets the attribute value for the calculated attribute Statusdisabled.
   */
  public Boolean getStatusdisabled()
  {
      // For DATAMERGE the stored value is ignored and false is returned.
      String userName = ((OADBTransaction)getApplicationModule().getTransaction()).getValue("LoggedInUser").toString();
      if(userName.equalsIgnoreCase("DATAMERGE"))
      {
            return false;
      } else {
          return (Boolean)getAttributeInternal(STATUSDISABLED);

      }

  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Statusdisabled.
   */
  public void setStatusdisabled(Boolean value)
  {
    setAttributeInternal(STATUSDISABLED, value);
  }

  /**Gets the attribute value for the calculated attribute ReorderEnabled.
   */
  public Boolean getReorderEnabled()
  {
      // For DATAMERGE the stored value is ignored and reordering is always enabled.
      String userName = ((OADBTransaction)getApplicationModule().getTransaction()).getValue("LoggedInUser").toString();
      if(userName.equalsIgnoreCase("DATAMERGE"))
      {
            return true;
      } else {
        return (Boolean)getAttributeInternal(REORDERENABLED);

      }

  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute ReorderEnabled.
   */
  public void setReorderEnabled(Boolean value)
  {
    setAttributeInternal(REORDERENABLED, value);
  }

  /**Gets the attribute value for the calculated attribute UpdateDisabled.
   */
  public Boolean getUpdateDisabled()
  {
    // Derived only from getNewRowState(): false when it is 0, true otherwise. The value stored by
    // the setter is never read.
    if(getNewRowState() == 0)
        return false;
    else
        return true;
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute UpdateDisabled.
   */
  public void setUpdateDisabled(Boolean value)
  {
    setAttributeInternal(UPDATEDISABLED, value);
  }

  /**Gets the attribute value for the calculated attribute Rendered.
   */
  public Boolean getRendered()
  {
        // The inverse of getUpdateDisabled, also ignoring the stored value.
        if(getNewRowState() == 0)
            return true;
        else
            return false;
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Rendered.
   */
  public void setRendered(Boolean value)
  {
    setAttributeInternal(RENDERED, value);
  }
}
