/*
 * Builds query filter expressions over the attributes of NExpPurchaseOrderLine by wrapping the
 * inherited ExpressionFilter methods. Each attribute has two add methods. The one taking a single
 * value calls addValueExpression, and the one taking a List calls addMultiValueExpression. Both
 * pass the attribute name as a literal and the operator string unchanged, and return the created
 * expression.
 */
package oracle.apps.fnd.framework.svctoolbox.tutorial;

import java.util.List;

import oracle.apps.fnd.common.VersionInfo;

public class NExpPurchaseOrderLineFilter extends oracle.svc.expression.ExpressionFilter
{

  public static final String RCS_ID = "$Header: NExpPurchaseOrderLineFilter.java 120.10 2008/04/03 07:17:36 builduser ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.svctoolbox.tutorial");

  private static final long serialVersionUID = 0x00000001;
  public static final String QUALIFIED_NAME = "/oracle/apps/fnd/framework/svctoolbox/tutorial/NExpPurchaseOrderLineFilter";

  /**
   * The literal must match the attribute's name in NExpPurchaseOrderLine's ATTRIBUTE_NAMES, since
   * this class has no other link to the data object; a misspelled name still compiles.
   */
  public oracle.svc.expression.ValueExpression addLineId(String operator, oracle.jbo.domain.Number value)
  {
    return addValueExpression("LineId", operator, value);
  }

  /**
   * The overloads differ only in the value's parameter type, so a call that passes a bare null
   * literal is ambiguous and does not compile; cast the null to Number or List to pick one.
   */
  public oracle.svc.expression.MultiValueExpression addLineId(String operator, List value)
  {
    return addMultiValueExpression("LineId", operator, value);
  }

  public oracle.svc.expression.ValueExpression addHeaderId(String operator, oracle.jbo.domain.Number value)
  {
    return addValueExpression("HeaderId", operator, value);
  }

  public oracle.svc.expression.MultiValueExpression addHeaderId(String operator, List value)
  {
    return addMultiValueExpression("HeaderId", operator, value);
  }

  public oracle.svc.expression.ValueExpression addLineNumber(String operator, oracle.jbo.domain.Number value)
  {
    return addValueExpression("LineNumber", operator, value);
  }

  public oracle.svc.expression.MultiValueExpression addLineNumber(String operator, List value)
  {
    return addMultiValueExpression("LineNumber", operator, value);
  }

  public oracle.svc.expression.ValueExpression addItemId(String operator, oracle.jbo.domain.Number value)
  {
    return addValueExpression("ItemId", operator, value);
  }

  public oracle.svc.expression.MultiValueExpression addItemId(String operator, List value)
  {
    return addMultiValueExpression("ItemId", operator, value);
  }

  /**
   * ItemDescription and UnitOfMeasure take a String as their single value, matching the String
   * type of those attributes on the data object.
   */
  public oracle.svc.expression.ValueExpression addItemDescription(String operator, String value)
  {
    return addValueExpression("ItemDescription", operator, value);
  }

  public oracle.svc.expression.MultiValueExpression addItemDescription(String operator, List value)
  {
    return addMultiValueExpression("ItemDescription", operator, value);
  }

  public oracle.svc.expression.ValueExpression addUnitOfMeasure(String operator, String value)
  {
    return addValueExpression("UnitOfMeasure", operator, value);
  }

  public oracle.svc.expression.MultiValueExpression addUnitOfMeasure(String operator, List value)
  {
    return addMultiValueExpression("UnitOfMeasure", operator, value);
  }

  public oracle.svc.expression.ValueExpression addQuantity(String operator, oracle.jbo.domain.Number value)
  {
    return addValueExpression("Quantity", operator, value);
  }

  public oracle.svc.expression.MultiValueExpression addQuantity(String operator, List value)
  {
    return addMultiValueExpression("Quantity", operator, value);
  }

  public oracle.svc.expression.ValueExpression addUnitPrice(String operator, oracle.jbo.domain.Number value)
  {
    return addValueExpression("UnitPrice", operator, value);
  }

  /**
   * This class declares no add method for PurchaseOrderShipment, the nested shipment list.
   */
  public oracle.svc.expression.MultiValueExpression addUnitPrice(String operator, List value)
  {
    return addMultiValueExpression("UnitPrice", operator, value);
  }
}
