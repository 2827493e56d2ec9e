package oracle.apps.fnd.wf.cln.ch.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Raw;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Desciption: Row Implementation Class for View Object around The Query Display Set-up<br>
 **/

// ---------------------------------------------------------------------
// ---------Track Version Statement-------------------------------------
// ---------------------------------------------------------------------
public class ClnChDisplayCndVORowImpl extends OAViewRowImpl {

  public static final String RCS_ID=
  "$Header: ClnChDisplayCndVORowImpl.java 120.0 2005/10/06 04:43:53 devuser noship $";

  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.wf.cln.ch.server");



    /**
     * Each constant is a position in this row's attribute list. It must equal the matching
     * attribute's order in the view definition and the literal case number in both accessor
     * switches below. Renumbering one without the others makes the generic accessors read or write
     * the wrong column.
     */
    protected static final int HEADERGUID = 0;
  	protected static final int DETAILGUID = 1;
    protected static final int PARENTGUID = 2;
    protected static final int COLLABORATIONSTANDARD = 3;
    protected static final int APPLICATIONID = 4;
    protected static final int COLLABORATIONTYPE = 5;
    protected static final int CLNCOLUMNS = 6;
    protected static final int DISPLAYLABEL = 7;
    protected static final int SEARCHENABLED = 8;

    /**
     * These two continue the sequence after 8. Any attribute added later has to take the next free
     * index, 11, and get matching cases in both switches.
     */
    protected static final int DISPLAYENABLEDEVENTSSCREEN = 9;
  	protected static final int DISPLAYENABLEDRESULTSTABLE = 10;

  /**Gets the attribute value for HEADERGUID using the alias name HeaderGuid*/
  public Raw getHeaderGuid() {
      // The cast throws ClassCastException if the stored value is not a Raw. A null value passes
      // the cast and is returned as null.
      return (Raw)getAttributeInternal(HEADERGUID);
  }

  /**Sets <code>value</code> as attribute value for HEADERGUID using the alias name HeaderGuid*/
  public void setHeaderGuid(Raw value) {
      setAttributeInternal(HEADERGUID, value);
  }

  /**Gets the attribute value for DETAILGUID using the alias name DetailGuid*/
  public Raw getDetailGuid() {
     return (Raw)getAttributeInternal(DETAILGUID);
  }

  /**Sets <code>value</code> as attribute value for DETAILGUID using the alias name DetailGuid*/
  public void setDetailGuid(Raw value) {
     setAttributeInternal(DETAILGUID, value);
  }

  /**Gets the attribute value for PARENTGUID using the alias name ParentGuid*/
  public Raw getParentGuid() {
      return (Raw)getAttributeInternal(PARENTGUID);
  }

  /**Sets <code>value</code> as attribute value for PARENTGUID using the alias name ParentGuid*/
  public void setParentGuid(Raw value) {
      setAttributeInternal(PARENTGUID, value);
  }

  /**Gets the attribute value for COLLABORATIONSTANDARD using the alias name CollaborationStandard*/
  public String getCollaborationStandard() {
      return (String)getAttributeInternal(COLLABORATIONSTANDARD);
  }

  /**Sets <code>value</code> as attribute value for COLLABORATIONSTANDARD using the alias name CollaborationStandard*/
  public void setCollaborationStandard(String value) {
      setAttributeInternal(COLLABORATIONSTANDARD, value);
  }

  /**Gets the attribute value for APPLICATIONID using the alias name ApplicationId*/
  public oracle.jbo.domain.Number getApplicationId() {
      // This is the framework's domain Number, not java.lang.Number. It is written fully qualified
      // so the two types cannot be confused.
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

  /**Gets the attribute value for CLNCOLUMNS using the alias name ClnColumns*/
  public String getClnColumns() {
      return (String)getAttributeInternal(CLNCOLUMNS);
  }

  /**Sets <code>value</code> as attribute value for CLNCOLUMNS using the alias name ClnColumns*/
  public void setClnColumns(String value) {
      setAttributeInternal(CLNCOLUMNS, value);
  }

  /**Gets the attribute value for DISPLAYLABEL using the alias name DisplayLabel*/
  public String getDisplayLabel() {
      return (String)getAttributeInternal(DISPLAYLABEL);
  }

  /**Sets <code>value</code> as attribute value for DISPLAYLABEL using the alias name DisplayLabel*/
  public void setDisplayLabel(String value) {
      setAttributeInternal(DISPLAYLABEL, value);
  }

  /**Gets the attribute value for SEARCHENABLED using the alias name SearchEnabled*/
  public String getSearchEnabled() {
      return (String)getAttributeInternal(SEARCHENABLED);
  }

  /**Sets <code>value</code> as attribute value for SEARCHENABLED using the alias name SearchEnabled*/
  public void setSearchEnabled(String value) {
      setAttributeInternal(SEARCHENABLED, value);
  }


  /**Gets the attribute value for DISPLAYENABLEDEVENTSSCREEN using the alias name DisplayEnabledEventsScreen*/
  public String getDisplayEnabledEventsScreen() {
      return (String)getAttributeInternal(DISPLAYENABLEDEVENTSSCREEN);
  }

  /**Sets <code>value</code> as attribute value for DISPLAYENABLEDEVENTSSCREEN using the alias name DisplayEnabledEventsScreen*/
  public void setDisplayEnabledEventsScreen(String value) {
      setAttributeInternal(DISPLAYENABLEDEVENTSSCREEN, value);
  }

  /**Gets the attribute value for DISPLAYENABLEDRESULTSTABLE using the alias name DisplayEnabledResultsTable*/
  public String getDisplayEnabledResultsTable() {
      return (String)getAttributeInternal(DISPLAYENABLEDRESULTSTABLE);
  }

  /**Sets <code>value</code> as attribute value for DISPLAYENABLEDRESULTSTABLE using the alias name DisplayEnabledResultsTable*/
  public void setDisplayEnabledResultsTable(String value) {
      setAttributeInternal(DISPLAYENABLEDRESULTSTABLE, value);
  }

  /**getAttrInvokeAccessor: generated method. Do not modify.*/
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
          // Case labels are literal indexes that mirror the constants above, 0 through 10. Any
          // other index goes to the superclass.
          switch (index) {
          case 0:
              return getHeaderGuid();
          case 1:
              return getDetailGuid();
          case 2:
              return getParentGuid();
          case 3:
              return getCollaborationStandard();
          case 4:
              return getApplicationId();
          case 5:
              return getCollaborationType();
          case 6:
              return getClnColumns();
          case 7:
              return getDisplayLabel();
          case 8:
              return getSearchEnabled();

              case 9:
              return getDisplayEnabledEventsScreen();

              case 10:
              return getDisplayEnabledResultsTable();



          default:
              return super.getAttrInvokeAccessor(index, attrDef);
        }
    }
    /**setAttrInvokeAccessor: generated method. Do not modify.*/
    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
          // Each case casts the incoming Object to the attribute's type before storing it. A value
          // of the wrong type throws ClassCastException and nothing is set. Null passes every
          // cast.
          switch (index) {
          case 0:
              setHeaderGuid((Raw)value);
              return;
          case 1:
              setDetailGuid((Raw)value);
              return;
          case 2:
              setParentGuid((Raw)value);
              return;
          case 3:
              setCollaborationStandard((String)value);
              return;
          case 4:
              setApplicationId((oracle.jbo.domain.Number)value);
              return;
          case 5:
              setCollaborationType((String)value);
              return;
          case 6:
              setClnColumns((String)value);
              return;
          case 7:
              setDisplayLabel((String)value);
              return;
         case 8:
              setSearchEnabled((String)value);
              return;
          case 9:
              setDisplayEnabledEventsScreen((String)value);
              return;
           case 10:
              setDisplayEnabledResultsTable((String)value);
              return;
          default:
                // Indexes outside 0 through 10 go to the superclass, which keeps attributes this
                // class does not declare reachable.
                super.setAttrInvokeAccessor(index, value, attrDef);
                return;
            }
    }
}
