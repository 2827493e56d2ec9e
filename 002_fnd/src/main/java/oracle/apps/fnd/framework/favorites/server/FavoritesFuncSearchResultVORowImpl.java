/*
 * Defines the row type for a search-result view with fifteen attributes, each with an int index
 * constant, a typed getter and a setter. Every getter and setter reads or writes the row's
 * inherited attribute storage through getAttributeInternal or setAttributeInternal with that
 * index, so the class has no instance fields. The two dispatch methods map an index to the
 * matching getter or setter and pass any other index to OAViewRowImpl, so index-based access and
 * the typed methods reach the same storage. Loading the class also records its version header with
 * VersionInfo.
 */
package oracle.apps.fnd.framework.favorites.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

  /**
   * The static index constants are the only link between each typed accessor and its slot in the
   * storage that OAViewRowImpl provides.
   */
  public class FavoritesFuncSearchResultVORowImpl extends OAViewRowImpl {
      
      /**
       * Index of the RowSelect attribute; it sits apart from indexes 1 through 14 at the end of
       * the class, but the numbering carries on from here without gaps.
       */
      public static final int ROWSELECT = 0;
      /**
       * Plain string constant handed to VersionInfo by RCS_ID_RECORDED below; nothing in this
       * class parses it.
       */
      public static final String RCS_ID =
          "$Header: FavoritesFuncSearchResultVORowImpl.java 120.3.12020000.4 2019/03/19 08:24:03 relops ship $";
      /**
       * Evaluated during static initialisation, so the header is recorded once, when the class is
       * first loaded and before any row exists; the boolean only keeps the call's return value.
       */
      public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.favorites.server");

      /**
       * Does no setup, because every per-row value lives in the inherited attribute storage.
       */
      public FavoritesFuncSearchResultVORowImpl() {
      }

      /**Retrieves the row select column. OA:SSV-ignore SSV-105*/
      public String getRowSelect() {
          // The cast passes a null value through as null but throws ClassCastException if the
          // stored value is not a String; the same holds for every typed getter in this class.
          return (String) getAttributeInternal(ROWSELECT);
      }

      /**Sets <code>value</code> as the row select column. OA:SSV-ignore SSV-105*/
      public void setRowSelect(String value) {
          setAttributeInternal(ROWSELECT, value);
      }

      /**Getter method for hidden attribute instance: FunctionDescription*/

      public String getFunctionDescription() {
          return (String) getAttributeInternal(FUNCTIONDESCRIPTION);
      }

      public void setFunctionDescription(String value) {
          setAttributeInternal(FUNCTIONDESCRIPTION, value);
      }

      /**Getter method for hidden attribute instance: Responsibility*/

      public String getResponsibility() {
          return (String) getAttributeInternal(RESPONSIBILITY);
      }

      public void setResponsibility(String value) {
          setAttributeInternal(RESPONSIBILITY, value);
      }

      /**getAttrInvokeAccessor: generated method. Do not modify.*/
      protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
          // Handles index-based reads by returning the typed getter's result, so a change to a
          // getter affects both the typed and the index-based path.
          switch (index) {
          // The cases use the named constants, and because these are compile-time constants, it
          // does not matter that most of them are declared after this method.
          case FavoritesFuncSearchResultVORowImpl.ROWSELECT:
              return getRowSelect();
          case FavoritesFuncSearchResultVORowImpl.FUNCTIONNODEPROMPT:
              return getFunctionNodePrompt();
          case FavoritesFuncSearchResultVORowImpl.FUNCTIONDESCRIPTION:
              return getFunctionDescription();
          case FavoritesFuncSearchResultVORowImpl.MENUHIERARCHY:
              return getMenuHierarchy();
          case FavoritesFuncSearchResultVORowImpl.RESPONSIBILITY:
              return getResponsibility();
          case FavoritesFuncSearchResultVORowImpl.PRIMARYKEY:
              return getPrimaryKey();
          case FavoritesFuncSearchResultVORowImpl.RESPID:
              return getRespId();
          case FavoritesFuncSearchResultVORowImpl.RESPAPPID:
              return getRespAppId();
          case FavoritesFuncSearchResultVORowImpl.SECGRPID:
              return getSecGrpId();
          case FavoritesFuncSearchResultVORowImpl.FUNCID:
              return getFuncId();
          case FavoritesFuncSearchResultVORowImpl.FAVTYPE:
              return getFavType();
          case FavoritesFuncSearchResultVORowImpl.FUNCTYPE:
              return getFuncType();
          case FavoritesFuncSearchResultVORowImpl.NEWWINDOW:
              return getNewWindow();
          case FavoritesFuncSearchResultVORowImpl.FUNCCOUNT:
              return getFuncCount();
          case FavoritesFuncSearchResultVORowImpl.MENUTREE:
              return getMenuTree();
          // Any index without a case here is resolved by OAViewRowImpl.
          default:
              return super.getAttrInvokeAccessor(index, attrDef);
          }
      }

      /**setAttrInvokeAccessor: generated method. Do not modify.*/
      protected void setAttrInvokeAccessor(int index, Object value,
                                           AttributeDefImpl attrDef) throws Exception {
          // Casts the incoming Object to the attribute's declared type before calling the setter,
          // so a value of the wrong class, for example a String given for RESPID, fails with
          // ClassCastException before the setter runs; null passes the cast and reaches the
          // setter.
          switch (index) {
          case FavoritesFuncSearchResultVORowImpl.ROWSELECT:
              setRowSelect((String) value);
              return;
          case FavoritesFuncSearchResultVORowImpl.FUNCTIONNODEPROMPT:
              setFunctionNodePrompt((String) value);
              return;
          case FavoritesFuncSearchResultVORowImpl.FUNCTIONDESCRIPTION:
              setFunctionDescription((String) value);
              return;
          case FavoritesFuncSearchResultVORowImpl.MENUHIERARCHY:
              setMenuHierarchy((String) value);
              return;
          case FavoritesFuncSearchResultVORowImpl.RESPONSIBILITY:
              setResponsibility((String) value);
              return;
          case FavoritesFuncSearchResultVORowImpl.PRIMARYKEY:
              setPrimaryKey((String) value);
              return;
          case FavoritesFuncSearchResultVORowImpl.RESPID:
              // RespId, RespAppId, SecGrpId and FuncId are the four attributes typed as
              // oracle.jbo.domain.Number; all the others are String except FuncCount.
              setRespId((oracle.jbo.domain.Number) value);
              return;
          case FavoritesFuncSearchResultVORowImpl.RESPAPPID:
              setRespAppId((oracle.jbo.domain.Number) value);
              return;
          case FavoritesFuncSearchResultVORowImpl.SECGRPID:
              setSecGrpId((oracle.jbo.domain.Number) value);
              return;
          case FavoritesFuncSearchResultVORowImpl.FUNCID:
              setFuncId((oracle.jbo.domain.Number) value);
              return;
          case FavoritesFuncSearchResultVORowImpl.FAVTYPE:
              setFavType((String) value);
              return;
          case FavoritesFuncSearchResultVORowImpl.FUNCTYPE:
              setFuncType((String) value);
              return;
          case FavoritesFuncSearchResultVORowImpl.NEWWINDOW:
              setNewWindow((String) value);
              return;
          case FavoritesFuncSearchResultVORowImpl.FUNCCOUNT:
              // FuncCount is the only attribute held as java.lang.Integer, so callers must pass an
              // Integer here, not an oracle.jbo.domain.Number.
              setFuncCount((Integer) value);
              return;
          case FavoritesFuncSearchResultVORowImpl.MENUTREE:
              setMenuTree((String) value);
              return;
          default:
              super.setAttrInvokeAccessor(index, value, attrDef);
              return;
          }
      }

      /**Getter method for hidden attribute instance: PrimaryKey*/

      public String getPrimaryKey() {
          return (String) getAttributeInternal(PRIMARYKEY);
      }

      public void setPrimaryKey(String value) {
          setAttributeInternal(PRIMARYKEY, value);
      }

      /**Getter method for hidden attribute instance: RespId*/

      public oracle.jbo.domain.Number getRespId() {
          return (oracle.jbo.domain.Number) getAttributeInternal(RESPID);
      }

      public void setRespId(oracle.jbo.domain.Number value) {
          setAttributeInternal(RESPID, value);
      }

      /**Getter method for hidden attribute instance: RespAppId*/

      public oracle.jbo.domain.Number getRespAppId() {
          return (oracle.jbo.domain.Number) getAttributeInternal(RESPAPPID);
      }

      public void setRespAppId(oracle.jbo.domain.Number value) {
          setAttributeInternal(RESPAPPID, value);
      }

      /**Getter method for hidden attribute instance: SecGrpId*/

      public oracle.jbo.domain.Number getSecGrpId() {
          return (oracle.jbo.domain.Number) getAttributeInternal(SECGRPID);
      }

      public void setSecGrpId(oracle.jbo.domain.Number value) {
          setAttributeInternal(SECGRPID, value);
      }

      /**Getter method for hidden attribute instance: FuncId*/

      public oracle.jbo.domain.Number getFuncId() {
          return (oracle.jbo.domain.Number) getAttributeInternal(FUNCID);
      }

      public void setFuncId(oracle.jbo.domain.Number value) {
          setAttributeInternal(FUNCID, value);
      }

      /**Getter method for hidden attribute instance: FavType*/

      public String getFavType() {
          return (String) getAttributeInternal(FAVTYPE);
      }

      public void setFavType(String value) {
          setAttributeInternal(FAVTYPE, value);
      }

      /**Getter method for hidden attribute instance: FuncType*/

      public String getFuncType() {
          return (String) getAttributeInternal(FUNCTYPE);
      }

      public void setFuncType(String value) {
          setAttributeInternal(FUNCTYPE, value);
      }

      /**Getter method for hidden attribute instance: FunctionNodePrompt*/

      public String getFunctionNodePrompt() {
          return (String) getAttributeInternal(FUNCTIONNODEPROMPT);
      }

      public void setFunctionNodePrompt(String value) {
          setAttributeInternal(FUNCTIONNODEPROMPT, value);
      }

      /**Getter method for hidden attribute instance: MenuHierarchy*/

      public String getMenuHierarchy() {
          return (String) getAttributeInternal(MENUHIERARCHY);
      }

      public void setMenuHierarchy(String value) {
          setAttributeInternal(MENUHIERARCHY, value);
      }

      /**Getter method for hidden attribute instance: NewWindow*/

      public String getNewWindow() {
          return (String) getAttributeInternal(NEWWINDOW);
      }

      public void setNewWindow(String value) {
          setAttributeInternal(NEWWINDOW, value);
      }

      /**Getter method for hidden attribute instance: FuncCount*/

      public Integer getFuncCount() {
          // If the stored value is null the cast returns null, and unboxing that result to int
          // would throw NullPointerException.
          return (Integer) getAttributeInternal(FUNCCOUNT);
      }

      public void setFuncCount(Integer value) {
          setAttributeInternal(FUNCCOUNT, value);
      }

      /**Getter method for hidden attribute instance: MenuTree*/

      public String getMenuTree() {
          return (String) getAttributeInternal(MENUTREE);
      }

      public void setMenuTree(String value) {
          setAttributeInternal(MENUTREE, value);
      }

      /**
       * Indexes 1 to 14 follow ROWSELECT at 0; the getters, setters and both switches find a value
       * by this number alone, so renumbering one constant without the others would send reads and
       * writes to a different attribute.
       */
      public static final int FUNCTIONNODEPROMPT = 1;
      public static final int FUNCTIONDESCRIPTION = 2;
      public static final int MENUHIERARCHY = 3;
      public static final int RESPONSIBILITY = 4;
      public static final int PRIMARYKEY = 5;
      public static final int RESPID = 6;
      public static final int RESPAPPID = 7;
      public static final int SECGRPID = 8;
      public static final int FUNCID = 9;
      public static final int FAVTYPE = 10;
      public static final int FUNCTYPE = 11;
      public static final int NEWWINDOW = 12;
      public static final int FUNCCOUNT = 13;
      /**
       * Highest index in use; another attribute would take 15 and need its own case in both
       * dispatch methods to be reachable by index.
       */
      public static final int MENUTREE = 14;
  }
