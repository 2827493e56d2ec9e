/*
 * Builds query conditions on supplier site attributes. Each add method records a single-value or
 * list-valued expression under a fixed attribute name and returns it for further adjustment. Sites
 * can be matched by their own id and site name, or by the supplier id and name they carry. The
 * names are the same strings that SupplierSite registers.
 */
package oracle.apps.fnd.framework.svctoolbox.labsolutions;

import java.util.List;

import oracle.svc.expression.ExpressionFilter;
import oracle.svc.expression.MultiValueExpression;
import oracle.svc.expression.ValueExpression;

/**
 * Query filter for supplier sites.
 */
public class SupplierSiteFilter extends ExpressionFilter
{
  public static final String QUALIFIED_NAME = "/oracle/apps/fnd/framework/svctoolbox/labsolutions/SupplierSiteFilter";
  private static final long serialVersionUID = 1L;

  public SupplierSiteFilter()
  {
  }

  public ValueExpression addSupplierId(String operator, oracle.jbo.domain.Number value)
  {
    return addValueExpression("SupplierId", operator, value);
  }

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

  /**
   * The single-value and List overloads differ only in how many values go with the operator. The
   * List elements are not type-checked here.
   */
  public ValueExpression addSupplierSiteId(String operator, oracle.jbo.domain.Number value)
  {
    return addValueExpression("SupplierSiteId", operator, value);
  }

  public MultiValueExpression addSupplierSiteId(String operator, List values)
  {
    return addMultiValueExpression("SupplierSiteId", operator, values);
  }

  public ValueExpression addSiteName(String operator, String value)
  {
    return addValueExpression("SiteName", operator, value);
  }

  public MultiValueExpression addSiteName(String operator, List values)
  {
    return addMultiValueExpression("SiteName", operator, values);
  }
}
