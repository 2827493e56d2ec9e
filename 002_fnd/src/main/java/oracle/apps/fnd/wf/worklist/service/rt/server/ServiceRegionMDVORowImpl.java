package oracle.apps.fnd.wf.worklist.service.rt.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.wf.worklist.service.rt.common.metadata.IServiceRegionMD;
import oracle.apps.fnd.wf.worklist.service.rt.common.metadata.IServiceViewMD;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Region metadata row. It adds to the database attributes a view list held only on this object,
 * and it returns no region type.
 */
public class ServiceRegionMDVORowImpl extends OAViewRowImpl implements IServiceRegionMD
{
  /**
   * Indexes 0 to 8 must follow the attribute order of the view object definition. The switches and
   * every getter and setter read by position.
   */
  public static final int REGIONID = 0;

  public static final String RCS_ID = "$Header: ServiceRegionMDVORowImpl.java 120.0.12020000.4 2016/01/06 08:38:55 mjones noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  public static final int ROOT = 1;
  public static final int SEQ = 2;
  public static final int ITEMTYPE = 3;
  public static final int MESSAGE = 4;
  public static final int CONTENTTYPE = 5;
  public static final int TITLE = 6;
  public static final int DESCRIPTION = 7;
  public static final int STATUS = 8;
  
  /**This is the default constructor
   */
  public ServiceRegionMDVORowImpl() 
  {
  }
  
  /**getAttrInvokeAccessor: generated method. Do not modify.
   * @param index the index identifying the attribute
   * @param attrDef the attribute
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception 
  {
    // Maps each known index to its typed getter. Any other index is passed to the superclass.
    switch (index) 
    {
      case REGIONID:
          return getRegionid();
      case ROOT:
          return getRoot();
      case SEQ:
          return getSeq();
      case ITEMTYPE:
          return getItemType();
      case MESSAGE:
          return getMessage();
      case CONTENTTYPE:
          return getContentType();
      case TITLE:
          return getTitle();
      case DESCRIPTION:
          return getDescription();
      case STATUS:
          return getStatus();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }
  
  /**setAttrInvokeAccessor: generated method. Do not modify.
   * @param index the index identifying the attribute
   * @param value the value to assign to the attribute
   * @param attrDef the attribute
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception 
  {
    // REGIONID and SEQ expect oracle.jbo.domain.Number and the others expect String. A wrong type
    // throws ClassCastException.
    switch (index) 
    {
      case REGIONID:
        setRegionid((oracle.jbo.domain.Number)value);
        return;
      case ROOT:
        setRoot((String)value);
        return;
      case SEQ:
        setSeq((oracle.jbo.domain.Number)value);
        return;
      case ITEMTYPE:
        setItemType((String)value);
        return;
      case MESSAGE:
        setMessage((String)value);
        return;
      case CONTENTTYPE:
        setContentType((String)value);
        return;
      case TITLE:
        setTitle((String)value);
        return;
      case DESCRIPTION:
        setDescription((String)value);
        return;
      case STATUS:
        setStatus((String)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
            return;
    }
  }
  
  /**
   * This is a plain field, not a view attribute. It is not set by any query and stays null until
   * setIServiceViews is called.
   */
  IServiceViewMD iServiceViews[] = null;

 /**
  * Function to set the iServiceView for the IServiceRegionMD implementation
  * @param iServiceViews
  */
  public void setIServiceViews(IServiceViewMD[] iServiceViews) 
  {
    // Keeps the caller's array reference without copying it. Later changes to that array are
    // visible through getIServiceViews.
    this.iServiceViews = iServiceViews;
  }

/**
 * Return the iServiceView 
 * @return
 */
   public IServiceViewMD[] getIServiceViews() 
   {
    // Returns the same array that was stored, or null if none was ever set.
    return this.iServiceViews;
   }

 /**
  * No region type is provided; always returns null.
  * @return
  */
   public String getRegionType()
   {
    // This row never supplies a region type, so callers must handle null.
    return null;    
   }

    /**Gets the attribute value for REGION_ID using the alias name Regionid
     */
    public oracle.jbo.domain.Number getRegionid() 
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(REGIONID);
    }

    /**Sets <code>value</code> as the attribute value for REGION_ID using the alias name Regionid
     */
    public void setRegionid(oracle.jbo.domain.Number value) 
    {
        setAttributeInternal(REGIONID, value);
    }


    /**Gets the attribute value for SEQ_NO using the alias name Seq
     */
    public oracle.jbo.domain.Number getSeq() 
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(SEQ);
    }

    /**Sets <code>value</code> as the attribute value for SEQ_NO using the alias name Seq
     */
    public void setSeq(oracle.jbo.domain.Number value) 
    {
        setAttributeInternal(SEQ, value);
    }


    /**Gets the attribute value for ITEM_TYPE using the alias name ItemType
     */
    public String getItemType() 
    {
        return (String)getAttributeInternal(ITEMTYPE);
    }

    /**Sets <code>value</code> as the attribute value for ITEM_TYPE using the alias name ItemType
     */
    public void setItemType(String value) 
    {
        setAttributeInternal(ITEMTYPE, value);
    }


    /**Gets the attribute value for MESSAGE using the alias name Message
     */
    public String getMessage() 
    {
        return (String)getAttributeInternal(MESSAGE);
    }

    /**Sets <code>value</code> as the attribute value for MESSAGE using the alias name Message
     */
    public void setMessage(String value) 
    {
        setAttributeInternal(MESSAGE, value);
    }


    /**Gets the attribute value for CONTENT_TYPE using the alias name ContentType
     */
    public String getContentType() 
    {
        return (String)getAttributeInternal(CONTENTTYPE);
    }

    /**Sets <code>value</code> as the attribute value for CONTENT_TYPE using the alias name ContentType
     */
    public void setContentType(String value) 
    {
        setAttributeInternal(CONTENTTYPE, value);
    }


    /**Gets the attribute value for TITLE using the alias name Title
     */
    public String getTitle() 
    {
        return (String)getAttributeInternal(TITLE);
    }

    /**Sets <code>value</code> as the attribute value for TITLE using the alias name Title
     */
    public void setTitle(String value) 
    {
        setAttributeInternal(TITLE, value);
    }


    /**Gets the attribute value for DESCRIPTION using the alias name Description
     */
    public String getDescription() 
    {
        return (String)getAttributeInternal(DESCRIPTION);
    }

    /**Sets <code>value</code> as the attribute value for DESCRIPTION using the alias name Description
     */
    public void setDescription(String value) 
    {
        setAttributeInternal(DESCRIPTION, value);
    }

    /**Gets the attribute value for ROOT using the alias name Root
     */
    public String getRoot() {
        return (String)getAttributeInternal(ROOT);
    }

    /**Sets <code>value</code> as the attribute value for ROOT using the alias name Root
     */
    public void setRoot(String value) {
        setAttributeInternal(ROOT, value);
    }


    /**Gets the attribute value for STATUS using the alias name Status
     */
    public String getStatus() {
        return (String)getAttributeInternal(STATUS);
    }

    /**Sets <code>value</code> as the attribute value for STATUS using the alias name Status
     */
    public void setStatus(String value) {
        setAttributeInternal(STATUS, value);
    }
}
