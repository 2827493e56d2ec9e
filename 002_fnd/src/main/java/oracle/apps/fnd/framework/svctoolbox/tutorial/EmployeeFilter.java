/*
 * Builds query filter expressions over four employee attributes: id, first name, last name and
 * manager id. Each attribute has two overloads. A single value goes to the inherited
 * addValueExpression and a List goes to addMultiValueExpression, and the resulting expression is
 * returned to the caller. The attribute names are literals spelled the same as the entries in
 * Employee's attribute table.
 */
package oracle.apps.fnd.framework.svctoolbox.tutorial;

import java.util.List;

import oracle.apps.fnd.common.VersionInfo;
import oracle.jbo.domain.Number;
import oracle.svc.expression.ExpressionFilter;
import oracle.svc.expression.MultiValueExpression;
import oracle.svc.expression.ValueExpression;

public class EmployeeFilter extends ExpressionFilter
{
    public static final String RCS_ID =
        "$Header: EmployeeFilter.java 120.1 2009/06/24 11:51:01 jdoe noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.framework.svctoolbox.tutorial");
    public static final String QUALIFIED_NAME =
        "/oracle/apps/fnd/framework/svctoolbox/tutorial/EmployeeFilter";
        
  private static final long serialVersionUID = 1L;
  public EmployeeFilter()
  {
  }

  /**
   * A bare null literal as the value does not compile here, because it matches both the Number and
   * the List overload. Cast it to choose one.
   */
  public ValueExpression addEmployeeId(String operator, Number value)
  {
    return addValueExpression("EmployeeId", operator, value);
  }

  public MultiValueExpression addEmployeeId(String operator, List values)
  {
    return addMultiValueExpression("EmployeeId", operator, values);
  }

  public ValueExpression addFirstName(String operator, String value)
  {
    return addValueExpression("FirstName", operator, value);
  }

  public MultiValueExpression addFirstName(String operator, List values)
  {
    return addMultiValueExpression("FirstName", operator, values);
  }

  public ValueExpression addLastName(String operator, String value)
  {
    return addValueExpression("LastName", operator, value);
  }

  public MultiValueExpression addLastName(String operator, List values)
  {
    return addMultiValueExpression("LastName", operator, values);
  }

  public ValueExpression addManagerId(String operator, Number value)
  {
    return addValueExpression("ManagerId", operator, value);
  }

  public MultiValueExpression addManagerId(String operator, List values)
  {
    return addMultiValueExpression("ManagerId", operator, values);
  }

}
