/*
 * Builds query filters over InterfaceFunction data objects, with one pair of methods for each
 * filterable attribute: FunctionId, FunctionName and IrepClassId. Each method passes a fixed
 * attribute name, the caller's operator and the value or values to the inherited
 * addValueExpression or addMultiValueExpression, and returns the expression that call produces.
 * The name strings match the entries InterfaceFunction registers in its attribute name table.
 */
package oracle.apps.fnd.rep.ws;

import java.util.List;

import oracle.apps.fnd.common.VersionInfo;
import oracle.svc.expression.ExpressionFilter;
import oracle.svc.expression.MultiValueExpression;
import oracle.svc.expression.ValueExpression;

/**
 * SVC Filter Object for the InterfaceFunction data object.
 */
public class InterfaceFunctionFilter extends ExpressionFilter
{
    /** RCS ID */
    public static final String RCS_ID = "$Header: InterfaceFunctionFilter.java 120.1 2006/04/28 05:17 devuser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.ws"); 

    /** Qualified name of this object */
    public static final String QUALIFIED_NAME = "/oracle/apps/fnd/rep/ws/InterfaceFunctionFilter";

    private static final long serialVersionUID = 1L;

    public ValueExpression   addFunctionId(String operator, oracle.jbo.domain.Number value)
    {
        return addValueExpression("FunctionId", operator, value);
    }

    /**
     * This overload handles operators that take several values; the raw List is passed on as
     * given, so nothing here checks that its elements are Numbers.
     */
    public MultiValueExpression   addFunctionId(String operator, List values)
    {
        return addMultiValueExpression("FunctionId", operator, values);
    }

    public ValueExpression   addFunctionName(String operator, String value)
    {
        return addValueExpression("FunctionName", operator, value);
    }

    public MultiValueExpression   addFunctionName(String operator, List values)
    {
        return addMultiValueExpression("FunctionName", operator, values);
    }

    /**
     * IrepClassId is the only Irep attribute offered for filtering, and it takes the same Number
     * type as InterfaceFunction's getter.
     */
    public ValueExpression   addIrepClassId(String operator, oracle.jbo.domain.Number value)
    {
        return addValueExpression("IrepClassId", operator, value);
    }

    public MultiValueExpression   addIrepClassId(String operator, List values)
    {
        return addMultiValueExpression("IrepClassId", operator, values);
    }
}
