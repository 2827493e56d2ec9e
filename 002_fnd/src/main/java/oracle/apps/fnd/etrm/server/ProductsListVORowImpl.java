package oracle.apps.fnd.etrm.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.RowIterator;
import oracle.jbo.RowSet;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of the products list. Its ObjectListVO accessor lists the objects of this row's application,
 * filtered by the current search values.
 */
public class ProductsListVORowImpl extends OAViewRowImpl
{
  public static final String RCS_ID="$Header: ProductsListVORowImpl.java 120.0.12020000.3 2022/01/31 12:10:48 jsmith noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");



  /**This is the default constructor (do not remove)
   */
  public ProductsListVORowImpl()
  {
  }

  /**Gets the attribute value for the calculated attribute ApplicationId
   */
  public oracle.jbo.domain.Number getApplicationId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(APPLICATIONID);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute ApplicationId
   */
  public void setApplicationId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(APPLICATIONID, value);
  }

  /**Gets the attribute value for the calculated attribute Product
   */
  public String getProduct()
  {
    return (String)getAttributeInternal(PRODUCT);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Product
   */
  public void setProduct(String value)
  {
    setAttributeInternal(PRODUCT, value);
  }

  /**Gets the attribute value for the calculated attribute ObjectName
   */
  public String getObjectName()
  {
    return (String)getAttributeInternal(OBJECTNAME);
  }
  
  /**Sets <code>value</code> as the attribute value for the calculated attribute ObjectName
   */
  public void setObjectName(String value)
  {
    setAttributeInternal(OBJECTNAME, value);
  }
 
  /**Gets the view accessor <code>RowIterator</code> ObjectListVO.
   */
  public RowIterator getObjectListVO()
  {
    return (RowIterator)getAttributeInternal(OBJECTLISTVO);
  }

  /**
   * These indexes must stay in step with the case labels in both switch statements below.
   */
  public static final int APPLICATIONID = 0;
  public static final int PRODUCT = 1;
  public static final int OBJECTNAME = 2;
  public static final int OBJECTLISTVO = 3;


  /**getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef)
  throws Exception
  {
    switch (index) {
      case APPLICATIONID:
        return getApplicationId();
      case PRODUCT:
        return getProduct();
      case OBJECTNAME: 
        return getObjectName(); 
      case OBJECTLISTVO:
        return getObjectListVO(); 
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef)
  throws Exception
  {
    // ObjectListVO has no case here, so writes to that index go to the superclass.
    switch (index) {
      case APPLICATIONID:
        setApplicationId((oracle.jbo.domain.Number)value);
        return;
      case PRODUCT:
        setProduct((String)value);
        return;
      case OBJECTNAME: 
        setObjectName((String)value);
        return;      
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }
 
  /**
   * Only the ObjectListVO accessor is intercepted. Every other index goes straight to the
   * superclass, which is why value stays null for them.
   */
  protected Object getAttributeInternal(int attrIndex) {
    boolean isObjectListVO = (attrIndex == getAttributeIndexOf("ObjectListVO"));
    Object value = isObjectListVO ? super.getAttributeInternal(attrIndex) : null;
    if (isObjectListVO)  {
      // Bind the accessor row set to the transient search filters and this row's application
      RowSet objectListVO = (RowSet)value;
      OADBTransactionImpl txn;
      String objType;
      String objName;
      // Filters come from transient values on the transaction. A missing value becomes "%" so it
      // matches everything. With no transaction, objType and objName keep whatever they were last
      // bound to.
      txn = (OADBTransactionImpl)getApplicationModule().getTransaction();
      if (txn!= null) {
        objType = (String)txn.getTransientValue("objType");
        objName = (String)txn.getTransientValue("objName");
        objType = objType==null?"%":objType;
        objName = objName==null?"%":objName;
        objectListVO.setNamedWhereClauseParam("objType", objType);
        objectListVO.setNamedWhereClauseParam("objName", objName);
      }
      // appId is rebound on every access, so the rows always follow this row's current
      // ApplicationId.
      objectListVO.setNamedWhereClauseParam("appId", getApplicationId());
      return objectListVO;
    }
    return super.getAttributeInternal(attrIndex);
  }
  
}
