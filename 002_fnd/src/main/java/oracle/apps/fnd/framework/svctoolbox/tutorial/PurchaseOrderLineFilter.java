/*
 * Builds query filter conditions on purchase order lines. Each add method records one condition on
 * a single attribute through the inherited ExpressionFilter builders and returns the expression it
 * created, in either single-value or list form. The attribute strings must match the names
 * PurchaseOrderLine assigns, such as PoNumber.
 */
package oracle.apps.fnd.framework.svctoolbox.tutorial;

import java.util.List;

import oracle.svc.expression.ExpressionFilter;
import oracle.svc.expression.MultiValueExpression;
import oracle.svc.expression.ValueExpression;

/**
 * Query filter for purchase order lines.
 */
public class PurchaseOrderLineFilter extends ExpressionFilter
{
  public static final String QUALIFIED_NAME = "/oracle/apps/fnd/framework/svctoolbox/tutorial/PurchaseOrderLineFilter";
  private static final long serialVersionUID = 1L;

  public PurchaseOrderLineFilter()
  {
  }

  public ValueExpression addPoNumber(String operator, oracle.jbo.domain.Number value)
  {
    return addValueExpression("PoNumber", operator, value);
  }

  public MultiValueExpression addPoNumber(String operator, List values)
  {
    // The list form puts all the given values into one multi-value condition. The operator string
    // is passed through unchanged.
    return addMultiValueExpression("PoNumber", operator, values);
  }

  public ValueExpression addLineId(String operator, oracle.jbo.domain.Number value)
  {
    return addValueExpression("LineId", operator, value);
  }

  public MultiValueExpression addLineId(String operator, List values)
  {
    return addMultiValueExpression("LineId", operator, values);
  }

  public ValueExpression addLineNumber(String operator, oracle.jbo.domain.Number value)
  {
    return addValueExpression("LineNumber", operator, value);
  }

  public MultiValueExpression addLineNumber(String operator, List values)
  {
    return addMultiValueExpression("LineNumber", operator, values);
  }
}
