/*
 * Holds a row with two Number attributes, `ResourceId` at index 0 and `UserId` at index 1. Each
 * has a typed getter and setter over `getAttributeInternal` and `setAttributeInternal`. The two
 * switch methods map those indexes to the typed accessors for generic access and send any other
 * index to the superclass.
 */
package oracle.apps.ieu.oa.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/*
** UWQResourceVO
*/
public class UWQResourceVORowImpl extends OAViewRowImpl {

  /**
   * These indexes must match the case labels in both switches and the attribute order of the row
   * definition.
   */
  public static final int RESOURCEID = 0;
  public static final int USERID = 1;


  /**This is the default constructor (do not remove)
   */
  public UWQResourceVORowImpl() {
  }


  /**Gets UWQResourceVO.ResourceId
  */
  public Number getResourceId() {
    // Casts the stored `Object` to `Number`. A null slot is returned as null, and any other type
    // throws `ClassCastException`.
    return (Number)getAttributeInternal(RESOURCEID);
  }


  /**Sets <value> into UWQResourceVO.ResourceId
  */
  public void setResourceId(Number value) {
    setAttributeInternal(RESOURCEID, value);
  }

  /**getAttrInvokeAccessor: generated method to access the attributes for this ViewRow
  */
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws Exception {
    // Index 0 goes to `getResourceId`, and index 1 goes to `getUserId`, which is declared further
    // down in the class.
    switch (index) {
    case RESOURCEID:
      return getResourceId();
    case USERID:
      return getUserId();
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeAccessor: generated method to access the attributes for this ViewRow
  */
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef) throws Exception {
    // Casts the incoming value to `Number` for both indexes before calling the typed setter. Any
    // other index goes to the superclass.
    switch (index) {
    case RESOURCEID:
      setResourceId((Number)value);
      return;
    case USERID:
      setUserId((Number)value);
      return;
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
    }
	    public static final String RCS_ID = "$Header: UWQResourceVORowImpl.java 120.1.12020000.3 2014/10/07 09:56:01 asmith noship $";
			  /**
			   * Static initialization records the header string under the package name, and the
			   * flag keeps the result of that call.
			   */
			  public static final boolean RCS_ID_RECORDED =
					  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.oa.server");

	/**
	 * Reads slot 1 as `Number`. It is reached directly and also through case `USERID` in
	 * `getAttrInvokeAccessor`.
	 */
	public Number getUserId() {
	  return (Number) getAttributeInternal(USERID);
	}

	/**
	 * Writes slot 1. The setter switch casts to `Number` before it calls this method.
	 */
	public void setUserId(Number value) {
	  setAttributeInternal(USERID, value);
	}
}
