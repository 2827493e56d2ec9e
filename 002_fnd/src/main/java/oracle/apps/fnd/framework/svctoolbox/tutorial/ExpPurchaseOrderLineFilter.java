/*
 * Builds query filters for purchase order lines by adding expressions keyed on attribute names,
 * and these names match those registered in ExpPurchaseOrderLine. Each attribute has two
 * overloads: a single value yields a ValueExpression and a List yields a MultiValueExpression, and
 * the operator string is passed through unchanged. Only LineId, LineNumber, ItemDescription and
 * UnitOfMeasure have methods here, plus the shipment child.
 */
package oracle.apps.fnd.framework.svctoolbox.tutorial;

import oracle.apps.fnd.common.VersionInfo;

public class ExpPurchaseOrderLineFilter
extends oracle.svc.expression.ExpressionFilter
{
  public static final String RCS_ID = 
    "$Header: ExpPurchaseOrderLineFilter.java 120.12 2008/04/03 07:16:03 relbuild ship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, 
                                   "oracle.apps.fnd.framework.svctoolbox.tutorial");
  private static final long serialVersionUID = 1L;
  public static final String QUALIFIED_NAME = 
    "/oracle/apps/fnd/framework/svctoolbox/tutorial/ExpPurchaseOrderLineFilter";

  public oracle.svc.expression.ValueExpression addLineId(String operator, oracle.jbo.domain.Number value)
  {
    return addValueExpression("LineId", operator, value);
  }
 

  /**
   * Chosen by overload resolution when value is a List; a bare null literal matches both
   * overloads, so a call such as addLineId(op, null) is ambiguous and does not compile without a
   * cast.
   */
  public oracle.svc.expression.MultiValueExpression addLineId(String operator, java.util.List value)
  {
    return addMultiValueExpression("LineId", operator, value);
  }


  public oracle.svc.expression.ValueExpression addLineNumber(String operator, oracle.jbo.domain.Number value)
  {
    return addValueExpression("LineNumber", operator, value);
  }
 

  public oracle.svc.expression.MultiValueExpression addLineNumber(String operator, java.util.List value)
  {
    return addMultiValueExpression("LineNumber", operator, value);
  }


  public oracle.svc.expression.ValueExpression addItemDescription(String operator, String value)
  {
    return addValueExpression("ItemDescription", operator, value);
  }
 

  public oracle.svc.expression.MultiValueExpression addItemDescription(String operator, java.util.List value)
  {
    return addMultiValueExpression("ItemDescription", operator, value);
  }


  public oracle.svc.expression.ValueExpression addUnitOfMeasure(String operator, String value)
  {
    return addValueExpression("UnitOfMeasure", operator, value);
  }
 

  public oracle.svc.expression.MultiValueExpression addUnitOfMeasure(String operator, java.util.List value)
  {
    return addMultiValueExpression("UnitOfMeasure", operator, value);
  }


  /**
   * Attaches a nested filter that applies to the line's ExpPurchaseOrderShipment attribute, so
   * conditions on shipments are built in that filter rather than in this one.
   */
  public oracle.svc.expression.ChildExpression addExpPurchaseOrderShipment(oracle.svc.expression.ExpressionFilter expressionFilter)
  {
    return addChildExpression("ExpPurchaseOrderShipment", expressionFilter);
  }
}
