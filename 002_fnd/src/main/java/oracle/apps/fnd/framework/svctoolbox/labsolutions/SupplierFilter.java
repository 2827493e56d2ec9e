/*
 * Builds query conditions on supplier attributes. Each add method records a single-value or
 * list-valued expression under a fixed attribute name and returns it, so the caller can adjust it
 * further. The names are the same strings that Supplier registers as its attribute names.
 */
package oracle.apps.fnd.framework.svctoolbox.labsolutions;

import java.util.List;

import oracle.svc.expression.ExpressionFilter;
import oracle.svc.expression.MultiValueExpression;
import oracle.svc.expression.ValueExpression;

/**
 * Query filter for suppliers.
 */
public class SupplierFilter extends ExpressionFilter
{
  public static final String QUALIFIED_NAME = "/oracle/apps/fnd/framework/svctoolbox/labsolutions/SupplierFilter";
  private static final long serialVersionUID = 1L;

  public SupplierFilter()
  {
  }

  public ValueExpression addSupplierId(String operator, oracle.jbo.domain.Number value)
  {
    return addValueExpression("SupplierId", operator, value);
  }

  /**
   * The List overload passes several values under one operator. Its raw elements are not
   * type-checked here.
   */
  public MultiValueExpression addSupplierId(String operator, List values)
  {
    return addMultiValueExpression("SupplierId", operator, values);
  }

  public ValueExpression addName(String operator, String value)
  {
    return addValueExpression("Name", operator, value);
  }

  public MultiValueExpression addName(String operator, List values)
  {
    return addMultiValueExpression("Name", operator, values);
  }

  public ValueExpression addOnHoldFlag(String operator, String value)
  {
    return addValueExpression("OnHoldFlag", operator, value);
  }

  public MultiValueExpression addOnHoldFlag(String operator, List values)
  {
    return addMultiValueExpression("OnHoldFlag", operator, values);
  }
}
