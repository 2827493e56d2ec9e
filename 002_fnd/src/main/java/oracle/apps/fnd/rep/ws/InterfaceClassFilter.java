/*
 * Typed condition builder on top of ExpressionFilter. Each add method pairs a fixed attribute name
 * with the caller's operator and either one value or a list. It passes these to the inherited
 * addValueExpression or addMultiValueExpression and returns the expression that call creates. This
 * class holds no state of its own, so storing and combining the conditions is left to
 * ExpressionFilter.
 */
package oracle.apps.fnd.rep.ws;

import java.util.List;

import oracle.apps.fnd.common.VersionInfo;
import oracle.svc.expression.ExpressionFilter;
import oracle.svc.expression.MultiValueExpression;
import oracle.svc.expression.ValueExpression;

public class InterfaceClassFilter
  extends ExpressionFilter
{
  public static final String RCS_ID = "$Header: InterfaceClassFilter.java 120.2 2008/05/23 06:14:58 devuser1 ship $";
  /**
   * Initialising this static field makes VersionInfo.recordClassVersion run with the header text
   * and package name when the class is first initialised.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: InterfaceClassFilter.java 120.2 2008/05/23 06:14:58 devuser1 ship $", "oracle.apps.fnd.rep.ws");
  /**
   * Holds the class's full name with slashes in place of dots and a leading slash.
   */
  public static final String QUALIFIED_NAME = "/oracle/apps/fnd/rep/ws/InterfaceClassFilter";
  /**
   * Java serialization checks this number, so changing it stops older serialized filters from
   * loading.
   */
  private static final long serialVersionUID = 1L;

  /**
   * ClassId is the only attribute whose single value is an oracle.jbo.domain.Number rather than a
   * String.
   */
  public ValueExpression addClassId(String operator, oracle.jbo.domain.Number value)
  {
    return addValueExpression("ClassId", operator, value);
  }

  /**
   * The list is raw, so its element types are not checked here.
   */
  public MultiValueExpression addClassId(String operator, List values)
  {
    return addMultiValueExpression("ClassId", operator, values);
  }

  public ValueExpression addClassName(String operator, String value)
  {
    return addValueExpression("ClassName", operator, value);
  }

  public MultiValueExpression addClassName(String operator, List values)
  {
    return addMultiValueExpression("ClassName", operator, values);
  }

  public ValueExpression addClassType(String operator, String value)
  {
    return addValueExpression("ClassType", operator, value);
  }

  public MultiValueExpression addClassType(String operator, List values)
  {
    return addMultiValueExpression("ClassType", operator, values);
  }

  public ValueExpression addProductCode(String operator, String value)
  {
    return addValueExpression("ProductCode", operator, value);
  }

  public MultiValueExpression addProductCode(String operator, List values)
  {
    return addMultiValueExpression("ProductCode", operator, values);
  }

  /**
   * Flag attributes take their values as Strings, compared using whatever operator the caller
   * gives.
   */
  public ValueExpression addDeployedFlag(String operator, String value)
  {
    return addValueExpression("DeployedFlag", operator, value);
  }

  public MultiValueExpression addDeployedFlag(String operator, List values)
  {
    return addMultiValueExpression("DeployedFlag", operator, values);
  }

  public ValueExpression addGeneratedFlag(String operator, String value)
  {
    return addValueExpression("GeneratedFlag", operator, value);
  }

  public MultiValueExpression addGeneratedFlag(String operator, List values)
  {
    return addMultiValueExpression("GeneratedFlag", operator, values);
  }

  public ValueExpression addScopeType(String operator, String value)
  {
    return addValueExpression("ScopeType", operator, value);
  }

  public MultiValueExpression addScopeType(String operator, List values)
  {
    return addMultiValueExpression("ScopeType", operator, values);
  }

  public ValueExpression addLifecycleMode(String operator, String value)
  {
    return addValueExpression("LifecycleMode", operator, value);
  }

  /**
   * The attribute name must match, letter for letter, the name the superclass resolves, like every
   * other method here.
   */
  public MultiValueExpression addLifecycleMode(String operator, List values)
  {
    return addMultiValueExpression("LifecycleMode", operator, values);
  }
}
