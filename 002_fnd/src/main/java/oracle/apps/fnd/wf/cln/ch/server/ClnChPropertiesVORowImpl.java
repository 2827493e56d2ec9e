package oracle.apps.fnd.wf.cln.ch.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Desciption: Row Implementation classs for View Object around The Query to get properties<br>
 **/

// ---------------------------------------------------------------------
// ---------Track Version Statement-------------------------------------
// ---------------------------------------------------------------------
public class ClnChPropertiesVORowImpl extends OAViewRowImpl {

  public static final String RCS_ID=
  "$Header: ClnChPropertiesVORowImpl.java 120.0 2005/10/06 04:44:12 devuser noship $";

  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.wf.cln.ch.server");


    /**
     * These indexes are positions in the row's attribute list. They must match the view
     * definition's order and the case numbers in both switches below.
     */
    protected static final int APPLICATIONID = 0;
    protected static final int COLLABORATIONTYPE = 1;
    protected static final int DESTINATIONURL = 2;

  /**Gets the attribute value for APPLICATIONID using the alias name ApplicationId*/
  public oracle.jbo.domain.Number getApplicationId() {
      // This returns the framework's domain Number. A stored value of any other type throws
      // ClassCastException, while a null value is returned as null.
      return (oracle.jbo.domain.Number)getAttributeInternal(APPLICATIONID);
  }

  /**Sets <code>value</code> as attribute value for APPLICATIONID using the alias name ApplicationId*/
  public void setApplicationId(oracle.jbo.domain.Number value) {
      setAttributeInternal(APPLICATIONID, value);
  }

  /**Gets the attribute value for COLLABORATIONTYPE using the alias name CollaborationType*/
  public String getCollaborationType() {
      return (String)getAttributeInternal(COLLABORATIONTYPE);
  }

  /**Sets <code>value</code> as attribute value for COLLABORATIONTYPE using the alias name CollaborationType*/
  public void setCollaborationType(String value) {
      setAttributeInternal(COLLABORATIONTYPE, value);
  }

  /**Gets the attribute value for DESTINATIONURL using the alias name DestinationUrl*/
  public String getDestinationUrl() {
      return (String)getAttributeInternal(DESTINATIONURL);
  }

  /**Sets <code>value</code> as attribute value for DESTINATIONURL using the alias name DestinationUrl*/
  public void setDestinationUrl(String value) {
      setAttributeInternal(DESTINATIONURL, value);
  }

  /**getAttrInvokeAccessor: generated method. Do not modify.*/
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
          // Cases 0 to 2 mirror the constants above. Any other index goes to the superclass.
          switch (index) {
          case 0:
              return getApplicationId();
          case 1:
              return getCollaborationType();
          case 2:
              return getDestinationUrl();
          default:
              return super.getAttrInvokeAccessor(index, attrDef);
        }
    }
    /**setAttrInvokeAccessor: generated method. Do not modify.*/
    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
          // The incoming Object is cast to the attribute's type. A value of the wrong type throws
          // ClassCastException before anything is stored, while null passes the cast.
          switch (index) {
          case 0:
              setApplicationId((oracle.jbo.domain.Number)value);
              return;
          case 1:
              setCollaborationType((String)value);
              return;
          case 2:
              setDestinationUrl((String)value);
              return;
          default:
                // Indexes the switch does not cover go to the superclass, so attributes not
                // declared here are still set.
                super.setAttrInvokeAccessor(index, value, attrDef);
                return;
            }
    }
}
