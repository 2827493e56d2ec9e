/*
 * Backs the role request flow: it queries the categories and roles a user may still request, moves
 * the roles the user ticks into a shopping cart view object, and reports on that cart.
 * initCategories fills the category list once, and initAvailableRoles queries the roles for one
 * category and then drops any that are already in the cart. addToCart and getSelectedCategory read
 * rows whose select flag is "Y" and reset that flag to "N". duplicateShoppingCart and
 * restoreShoppingCart copy the cart to and from a second view object, and submitRequest empties
 * that second one.
 */
package oracle.apps.fnd.umx.accessRequest.server;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.HashMap;

import java.math.BigDecimal;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.umx.util.VoHelper;
import oracle.jbo.Row;
import oracle.jbo.RowSetIterator;

/**
 * Controls database interactions for the Access Request web application.
 * This application manages the workflow for the user
 * to request additional roles.
 */
public class AccessRequestAMImpl extends OAApplicationModuleImpl {

  /**
   * Prefix for every diagnostic module name written here, such as
   * "fnd.umx.AccessRequestAMImpl.addToCart.begin".
   */
  private final String gClassName = "fnd.umx.AccessRequestAMImpl";

  /**
   * Starts the business components tester against the AccessRequestAMLocal configuration of this
   * package.
   */
  public static void main(String[] args) {
    launchTester("oracle.apps.fnd.umx.accessRequest.server", "AccessRequestAMLocal");
  }

  public static final String RCS_ID= "$Header: AccessRequestAMImpl.java 120.0.12020000.2 2012/07/19 10:57:34 avelu ship $";

  /**
   * Runs once at class load and registers RCS_ID with VersionInfo.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  /**
   * This is the default constructor.
   */
  public AccessRequestAMImpl() {
  }

  /**
   *
   * Container's getter for RegSrvListVO.
   * @return RegSrvVOImpl
   */
  public RegSrvVOImpl getRegSrvListVO() {
      //  Create a variable path representing the method name for logging.
      String methodName = null;
      // methodName stays null when procedure logging is off, which is harmless because the only
      // later use sits behind the same check.
      if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
        methodName = gClassName+".getRegSrvListVO";
        writeDiagnostics(methodName+".begin", "Entering Method " + methodName, OAFwkConstants.PROCEDURE);
      }

      if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
        writeDiagnostics(methodName+".end", "Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
      }

      // Looks up the view object instance by name in this module and casts it, so the name must
      // match the module definition or the cast receives whatever findViewObject returns.
      return (RegSrvVOImpl)findViewObject("RegSrvListVO");
  }

  /**
   * Returns the Description of the category row whose LookupType equals categoryCode, searching
   * the rows already held by CategoryListVO rather than running a new query.
   */
  public String getCategoryDescription(String categoryCode) {
    final String methodName = "getCategoryDescription";
      if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      final String _methodName = (gClassName + "." + methodName);
      writeDiagnostics(_methodName + ".begin", "Entering Method " + _methodName, OAFwkConstants.PROCEDURE);
      writeDiagnostics(_methodName, "categoryCode=" + (categoryCode == null ? "null" : categoryCode.toString()), OAFwkConstants.PROCEDURE);
    }

    // get the category list defined in umx_role_categories_v

    CategoryVOImpl categoryVO = getCategoryListVO();
      if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      final String _methodName = (gClassName + "." + methodName);
      writeDiagnostics(_methodName + ".end", "Exiting Method " + _methodName, OAFwkConstants.PROCEDURE);
    }

    // LookupType on a category row reads attribute 0, the lookup_code column, so categoryCode must
    // be a lookup code such as "MISC".
    return VoHelper.getValueOfParameter(categoryVO, "LookupType", categoryCode, "Description");
  }

  /**
   * Re-queries the role list for one category and removes from it every role already in the cart,
   * so the page only offers roles not yet chosen.
   */
  public void initAvailableRoles(String categoryCode) {
    final String methodName = "initAvailableRoles";
    if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      final String _methodName = (gClassName + "." + methodName);
      writeDiagnostics(_methodName + ".begin", "Entering Method " + _methodName, OAFwkConstants.PROCEDURE);
      writeDiagnostics(_methodName, "categoryCode=" + (categoryCode == null ? "null" : categoryCode.toString()), OAFwkConstants.PROCEDURE);
    }

    RegSrvVOImpl regSrvListVO = getRegSrvListVO();

    String userId= String.valueOf(getOADBTransaction().getUserId());
    if (userId.equals("null")) {
       MessageToken[] tokens = { new MessageToken("PARAM", "User Id") };
       throw new OAException("FND", "UMX_COMMON_XCACHE_MISS_PARAM", tokens);
    }

    // String.valueOf turns a null object into the text "null", so this test catches a whereClause
    // value that is missing from the transaction.
    String whereClause = String.valueOf(getOADBTransaction().getValue("whereClause"));
    if (whereClause.equals("null")) {
            MessageToken[] tokens = { new MessageToken("PARAM", "whereClause") };
            throw new OAException("FND", "UMX_COMMON_XCACHE_MISS_PARAM", tokens);
    }

    // The query must run before the cart filter below, because the removal works on the rows this
    // query just produced.
    regSrvListVO.initQuery(userId,categoryCode,whereClause);
    // drop the roles that are already in the shopping cart
    Row[] selectedRegServiceRows = VoHelper.getAllRowsFromVO(getShoppingCart());
    for (int i=0;i<selectedRegServiceRows.length;i++){
      String selectedRegServiceCode = ((ShoppingCartVORowImpl)selectedRegServiceRows[i]).getRegServiceCode();
      // Finds the listed role with the same RegServiceCode as the cart entry; a cart role that is
      // not in this category gives null and is skipped.
      Row row = VoHelper.getKeyRow(regSrvListVO,"RegServiceCode",selectedRegServiceCode);
      if (row != null) {
        row.remove();
      }
    }

    if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      final String _methodName = (gClassName + "." + methodName);
      writeDiagnostics(_methodName + ".end", "Exiting Method " + _methodName, OAFwkConstants.PROCEDURE);
    }
  } //end initAvailableRoles()

  /**
   *
   * Container's getter for CategoryListVO.
   * @return CategoryVOImpl
   */
  public CategoryVOImpl getCategoryListVO() {
      //  Create a variable path representing the method name for logging.
      String methodName = null;
      if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
        methodName = gClassName+".getCategoryListVO";
        writeDiagnostics(methodName+".begin", "Entering Method " + methodName, OAFwkConstants.PROCEDURE);
      }

      if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
        writeDiagnostics(methodName+".end", "Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
      }

    return (CategoryVOImpl)findViewObject("CategoryListVO");
  }

  /**
   * Runs the category query only when the view object is not yet prepared for execution, so after
   * the first call later userId and whereClause values are ignored until the view object is reset.
   */
  public void initCategories(String userId, String whereClause) {
    final String methodName = "initCategories";
    if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      final String _methodName = (gClassName + "." + methodName);
      writeDiagnostics(_methodName + ".begin", "Entering Method " + _methodName, OAFwkConstants.PROCEDURE);
      writeDiagnostics(_methodName, "userId=" + (userId == null ? "null" : userId.toString()), OAFwkConstants.PROCEDURE);
      writeDiagnostics(_methodName, "whereClause=" + (whereClause == null ? "null" : whereClause.toString()), OAFwkConstants.PROCEDURE);
    }

    CategoryVOImpl catVO = getCategoryListVO();

    if (catVO.isPreparedForExecution() == false) {
      catVO.initQuery(userId,whereClause);
    }

    if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      final String _methodName = (gClassName + "." + methodName);
      writeDiagnostics(_methodName + ".end", "Exiting Method " + _methodName, OAFwkConstants.PROCEDURE);
    }
  } //end initCategories

  /**
   * Copies every fetched role row with select flag "Y" into the shopping cart under the current
   * user, then clears the flag so a second call does not add the same role again.
   */
  public void addToCart() {
    final String methodName = "addToCart";
    if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      final String _methodName = (gClassName + "." + methodName);
      writeDiagnostics(_methodName + ".begin", "Entering Method " + _methodName, OAFwkConstants.PROCEDURE);
    }

    OAViewObject selectedRolesVO = getRegSrvListVO();
    BigDecimal userId = new BigDecimal(getOADBTransaction().getUserId());
    // Only rows already fetched are counted, so rows the view object has not fetched yet are never
    // looked at.
    int regSrvCount = selectedRolesVO.getFetchedRowCount();

    // A separate named iterator is used so the view object's default iterator and its current row
    // stay unchanged.
    RowSetIterator regSrvRsi = selectedRolesVO.createRowSetIterator("rowIter");
    if (regSrvCount>0) {
      regSrvRsi.setRangeStart(0);
      // Setting the range to exactly regSrvCount rows lets getRowAtRangeIndex reach every fetched
      // row; for 5 fetched rows the indexes are 0 to 4.
      regSrvRsi.setRangeSize(regSrvCount);

      for (int i = 0; i < regSrvCount; i++) {

        RegSrvVORowImpl selectedRole = (RegSrvVORowImpl) regSrvRsi.getRowAtRangeIndex(i);

        if ("Y".equals(selectedRole.getSelectFlag())) {
          addRowToSelectedList(userId, selectedRole);
          selectedRole.setSelectFlag("N"); //reset
        }
      }
    }
    // Closed on every path, including when no rows were fetched.
    regSrvRsi.closeRowSetIterator();


    if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      final String _methodName = (gClassName + "." + methodName);
      writeDiagnostics(_methodName + ".end", "Exiting Method " + _methodName, OAFwkConstants.PROCEDURE);
    }
  } //end addToCart

  /**
   * Adds one cart row from the role's code, display name, description and function id, stamped
   * with the database's current date.
   */
  private void addRowToSelectedList(BigDecimal userId, RegSrvVORowImpl selectedRole) {
    final String methodName = "addRowToSelectedList";
    if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      final String _methodName = (gClassName + "." + methodName);
      writeDiagnostics(_methodName + ".begin", "Entering Method " + _methodName, OAFwkConstants.PROCEDURE);
      writeDiagnostics(_methodName, "userId=" + (userId == null ? "null" : userId.toString()), OAFwkConstants.PROCEDURE);
      writeDiagnostics(_methodName, "selectedRole=" + (selectedRole == null ? "null" : selectedRole.toString()), OAFwkConstants.PROCEDURE);
    }

    getShoppingCart().addToCart(userId,
                                selectedRole.getRegServiceCode(),
                                selectedRole.getDisplayName(),
                                selectedRole.getDescription(),
                                selectedRole.getRegFunctionId(),
                                getOADBTransaction().getCurrentDBDate()
                                );

    if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      final String _methodName = (gClassName + "." + methodName);
      writeDiagnostics(_methodName + ".end", "Exiting Method " + _methodName, OAFwkConstants.PROCEDURE);
    }
  } //end addRowToSelectedList

  /**
   *
   * Container's getter for ShoppingCart.
   * @return ShoppingCartVOImpl
   */
  public ShoppingCartVOImpl getShoppingCart() {
      //  Create a variable path representing the method name for logging.
      String methodName = null;
      if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
        methodName = gClassName+".getShoppingCart";
        writeDiagnostics(methodName+".begin", "Entering Method " + methodName, OAFwkConstants.PROCEDURE);
      }

      if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
        writeDiagnostics(methodName+".end", "Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
      }

    return (ShoppingCartVOImpl)findViewObject("ShoppingCart");
  }

  /**
   * Delegates to the cart view object, which removes the entry for this registration service code.
   */
  public void removeFromCart(String regSrvCode) {
    final String methodName = "removeFromCart";
    if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      final String _methodName = (gClassName + "." + methodName);
      writeDiagnostics(_methodName + ".begin", "Entering Method " + _methodName, OAFwkConstants.PROCEDURE);
      writeDiagnostics(_methodName, "regSrvCode=" + (regSrvCode == null ? "null" : regSrvCode.toString()), OAFwkConstants.PROCEDURE);
    }

    getShoppingCart().removeFromCart(regSrvCode);

    if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      final String _methodName = (gClassName + "." + methodName);
      writeDiagnostics(_methodName + ".end", "Exiting Method " + _methodName, OAFwkConstants.PROCEDURE);
    }
  } //end removeFromCart

  /**
   *
   * Container's getter for ShoppingCartClone.
   * @return ShoppingCartVOImpl
   */
  public ShoppingCartVOImpl getShoppingCartClone() {
      //  Create a variable path representing the method name for logging.
      String methodName = null;
      if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
        methodName = gClassName+".getShoppingCartClone";
        writeDiagnostics(methodName+".begin", "Entering Method " + methodName, OAFwkConstants.PROCEDURE);
      }

      if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
        writeDiagnostics(methodName+".end", "Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
      }

      return (ShoppingCartVOImpl)findViewObject("ShoppingCartClone");
  }

  /**
   * Copies the live cart into ShoppingCartClone.
   */
  public void duplicateShoppingCart() {
    final String methodName = "duplicateShoppingCart";
    if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      final String _methodName = (gClassName + "." + methodName);
      writeDiagnostics(_methodName + ".begin", "Entering Method " + _methodName, OAFwkConstants.PROCEDURE);
    }

    getShoppingCart().clone(getShoppingCartClone());

    if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      final String _methodName = (gClassName + "." + methodName);
      writeDiagnostics(_methodName + ".end", "Exiting Method " + _methodName, OAFwkConstants.PROCEDURE);
    }
  } //end duplicateShoppingCart

  /**
   * Same call as duplicateShoppingCart with the two view objects swapped, so the saved copy is
   * written back into the live cart.
   */
  public void restoreShoppingCart() {
    final String methodName = "restoreShoppingCart";
    if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      final String _methodName = (gClassName + "." + methodName);
      writeDiagnostics(_methodName + ".begin", "Entering Method " + _methodName, OAFwkConstants.PROCEDURE);
    }

    ShoppingCartVOImpl shoppingCartReal = getShoppingCart();
    ShoppingCartVOImpl shoppingCartBkup = getShoppingCartClone();
    shoppingCartBkup.clone(shoppingCartReal);

    if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      final String _methodName = (gClassName + "." + methodName);
      writeDiagnostics(_methodName + ".end", "Exiting Method " + _methodName, OAFwkConstants.PROCEDURE);
    }
  } //end restoreShoppingCart

  /**
   * Returns "Y" as soon as one cart row has a non-null RegFunctionId, and "N" for an empty cart or
   * one whose rows all lack it; userId is only logged.
   */
  public String submitRequest(String userId) {
    final String methodName = "submitRequest";
    if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      final String _methodName = (gClassName + "." + methodName);
      writeDiagnostics(_methodName + ".begin", "Entering Method " + _methodName, OAFwkConstants.PROCEDURE);
      writeDiagnostics(_methodName, "userId=" + (userId == null ? "null" : userId.toString()), OAFwkConstants.PROCEDURE);
    }

    String submitSucceeded = "N";

    Row[] allActualRoles = VoHelper.getAllRowsFromVO(getShoppingCart());
    for (int i=0;i<allActualRoles.length;i++){
      ShoppingCartVORowImpl role = (ShoppingCartVORowImpl) allActualRoles[i];
      if (role.getRegFunctionId() != null) {
        submitSucceeded = "Y";
        break;
      }
    }

    // clear the Bkup VO
    VoHelper.deleteAllRows(getShoppingCartClone());

    if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      final String _methodName = (gClassName + "." + methodName);
      writeDiagnostics(_methodName + ".end", "Exiting Method " + _methodName, OAFwkConstants.PROCEDURE);
    }
    return submitSucceeded;
  } //end submitRequest

  /**
   * Builds a map from each category row's lookup code to its meaning; if two rows share a code,
   * the later row's meaning replaces the earlier one.
   */
  public HashMap getCategoryInfo() {
    final String methodName = "getCategoryInfo";
    if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      final String _methodName = (gClassName + "." + methodName);
      writeDiagnostics(_methodName + ".begin", "Entering Method " + _methodName, OAFwkConstants.PROCEDURE);
    }

    CategoryVOImpl catVO = getCategoryListVO();
    HashMap catHash = new HashMap();
    Row[] allRows = VoHelper.getAllRowsFromVO(catVO);
    for (int i=0; i< allRows.length; i++) {
      catHash.put(allRows[i].getAttribute(CategoryVORowImpl.LOOKUPTYPE).toString(),
                  allRows[i].getAttribute(CategoryVORowImpl.MEANING).toString());
    }

    if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      final String _methodName = (gClassName + "." + methodName);
      writeDiagnostics(_methodName + ".end", "Exiting Method " + _methodName, OAFwkConstants.PROCEDURE);
    }

    return catHash;
  } //end getCategoryInfo

  /**
   * Returns 0 when the cart view object cannot be found, otherwise the count the cart view object
   * reports.
   */
  public Integer getNumberOfItemsInCart() {
    final String methodName = "getNumberOfItemsInCart";
    Integer numberOfItems = new Integer(0);

    if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      final String _methodName = (gClassName + "." + methodName);
      writeDiagnostics(_methodName + ".begin", "Entering Method " + _methodName, OAFwkConstants.PROCEDURE);
    }

    ShoppingCartVOImpl scPt = getShoppingCart();
    if (scPt != null) {
      numberOfItems = new Integer(scPt.getNumberOfItemsInCart());
    }

    if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      final String _methodName = (gClassName + "." + methodName);
      writeDiagnostics(_methodName, "number of items in cart = " + numberOfItems, OAFwkConstants.PROCEDURE);
      writeDiagnostics(_methodName + ".end", "Exiting Method " + _methodName, OAFwkConstants.PROCEDURE);
    }
    return numberOfItems;
  } //end getNumberOfItemsInCart

  /**
   * Looks up the workflow role name only while the wfRoleName field is still empty; later calls
   * return the stored value even when a different userId is passed.
   */
  public String getWfRoleName(String userId) {
    final String methodName = "getWfRoleName";
    if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      final String _methodName = (gClassName + "." + methodName);
      writeDiagnostics(_methodName + ".begin", "Entering Method " + _methodName, OAFwkConstants.PROCEDURE);
      writeDiagnostics(_methodName, "userId=" + (userId == null ? "null" : userId.toString()), OAFwkConstants.PROCEDURE);
    }

    if (wfRoleName.equals("")) {
      wfRoleName = VoHelper.getWfRoleName(userId,getOADBTransaction().getJdbcConnection());
    }

    if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      final String _methodName = (gClassName + "." + methodName);
    writeDiagnostics(_methodName + ".end", "Exiting Method " + _methodName, OAFwkConstants.PROCEDURE);
    }

   return wfRoleName;
  } //end getWfRoleName

  /**
   * Collects the DisplayName attribute of the cart rows through VoHelper.
   */
  public ArrayList getItemListInCart() {
    return VoHelper.getAllRowAttrArraysFromVO(getShoppingCart(),"DisplayName");
  } //end getItemListInCart

  /**
   * Returns the first selected category and resets its select flag.
   */
  public HashMap getSelectedCategory() {
    // Three outcomes: the first selected category, an OAException when categories were fetched but
    // none is selected, and null when no category rows were fetched at all.
    OAViewObject catVO = getCategoryListVO();

    int catListCount = catVO.getFetchedRowCount();

    RowSetIterator catRsi = catVO.createRowSetIterator("rowIter");

    if (catListCount>0) {
      catRsi.setRangeStart(0);
      catRsi.setRangeSize(catListCount);

      for (int i = 0; i < catListCount; i++) {

        CategoryVORowImpl selectedCat = (CategoryVORowImpl) catRsi.getRowAtRangeIndex(i);

        if ("Y".equals(selectedCat.getSelectFlag())) {
          HashMap selectedCatHash = new HashMap();

          selectedCatHash.put("CategoryCode", selectedCat.getLookupType());
          selectedCatHash.put("CategoryName", selectedCat.getMeaning());

          // Only the returned row is reset; any later row that also has "Y" keeps its flag.
          selectedCat.setSelectFlag("N"); //reset
          // The iterator is closed on each of the three exits before leaving the method.
          catRsi.closeRowSetIterator();
          return selectedCatHash;
          }
        }
     catRsi.closeRowSetIterator();
     throw new OAException("FND","UMX_ART_EMPTY_CART_ERROR");
      }

    catRsi.closeRowSetIterator();
    return null;
  } //end getSelectedCategory

  /**
   * Session cache for getWfRoleName; the empty string means no lookup has been done yet.
   */
  private String wfRoleName="";

}
