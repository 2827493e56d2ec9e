/*
 * Builds query conditions on purchase order attributes by passing the attribute name as a string
 * literal, together with the caller's operator and value, to ExpressionFilter's add methods. Each
 * filterable scalar attribute has two overloads: a single value produces a ValueExpression, and a
 * List produces a MultiValueExpression. Two further methods attach a nested line filter as a
 * ChildExpression. Only nine scalar attributes are offered here; SupplierId, SupplierSiteId,
 * CurrencyCode, BuyerId, PaymentTermsCode, CarrierCode, Rate and OrderTotal have no add methods.
 * Each call returns the created expression to the caller.
 */
package oracle.apps.fnd.framework.svctoolbox.tutorial;

import java.util.List;

import oracle.apps.fnd.common.VersionInfo;
import oracle.svc.expression.ChildExpression;
import oracle.svc.expression.ExpressionFilter;
import oracle.svc.expression.MultiValueExpression;
import oracle.svc.expression.ValueExpression;

public class ExpPurchaseOrderFilter extends ExpressionFilter {

    public static final String RCS_ID = "$Header: ExpPurchaseOrderFilter.java 120.11 2008/04/03 07:15:25 builder ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.svctoolbox.tutorial");

    private static final long serialVersionUID = 1L;

    /**
     * The qualified name of this object.
     */
    public static final String QUALIFIED_NAME = "/oracle/apps/fnd/framework/svctoolbox/tutorial/ExpPurchaseOrderFilter";


    /**
     * The literal must match the attribute name "HeaderId" exactly as it appears in
     * ExpPurchaseOrder's name table; the operator string is passed on unchecked in this class.
     */
    public ValueExpression addHeaderId(String operator, oracle.jbo.domain.Number pHeaderId) {
        return addValueExpression("HeaderId", operator, pHeaderId);
    }
        
    /**
     * Java picks between the two overloads by the argument's static type, so a List value goes
     * here; a bare null literal matches both overloads and fails to compile unless it is cast.
     */
    public MultiValueExpression addHeaderId(String operator, List alHeaderId) {
        return addMultiValueExpression("HeaderId", operator, alHeaderId);
    }
            
    
    /**
     * For String attributes a List argument still selects the multi-value overload, because List
     * is not a String.
     */
    public ValueExpression addDescription(String operator, String pDescription) {
        return addValueExpression("Description", operator, pDescription);
    }
        
    public MultiValueExpression addDescription(String operator, List alDescription) {
        return addMultiValueExpression("Description", operator, alDescription);
    }
            
    
    public ValueExpression addStatusCode(String operator, String pStatusCode) {
        return addValueExpression("StatusCode", operator, pStatusCode);
    }
        
    public MultiValueExpression addStatusCode(String operator, List alStatusCode) {
        return addMultiValueExpression("StatusCode", operator, alStatusCode);
    }
            
    
    public ValueExpression addConfirmFlag(String operator, String pConfirmFlag) {
        return addValueExpression("ConfirmFlag", operator, pConfirmFlag);
    }
        
    public MultiValueExpression addConfirmFlag(String operator, List alConfirmFlag) {
        return addMultiValueExpression("ConfirmFlag", operator, alConfirmFlag);
    }
            
    
    public ValueExpression addBuyerName(String operator, String pBuyerName) {
        return addValueExpression("BuyerName", operator, pBuyerName);
    }
        
    public MultiValueExpression addBuyerName(String operator, List alBuyerName) {
        return addMultiValueExpression("BuyerName", operator, alBuyerName);
    }
            
    
    public ValueExpression addSupplierName(String operator, String pSupplierName) {
        return addValueExpression("SupplierName", operator, pSupplierName);
    }
        
    public MultiValueExpression addSupplierName(String operator, List alSupplierName) {
        return addMultiValueExpression("SupplierName", operator, alSupplierName);
    }
            
    
    public ValueExpression addSupplierSiteName(String operator, String pSupplierSiteName) {
        return addValueExpression("SupplierSiteName", operator, pSupplierSiteName);
    }
        
    public MultiValueExpression addSupplierSiteName(String operator, List alSupplierSiteName) {
        return addMultiValueExpression("SupplierSiteName", operator, alSupplierSiteName);
    }
            
    
    public ValueExpression addIsInProcess(String operator, String pIsInProcess) {
        return addValueExpression("IsInProcess", operator, pIsInProcess);
    }
        
    public MultiValueExpression addIsInProcess(String operator, List alIsInProcess) {
        return addMultiValueExpression("IsInProcess", operator, alIsInProcess);
    }
            
    
    public ValueExpression addRowSequence(String operator, String pRowSequence) {
        return addValueExpression("RowSequence", operator, pRowSequence);
    }
        
    public MultiValueExpression addRowSequence(String operator, List alRowSequence) {
        return addMultiValueExpression("RowSequence", operator, alRowSequence);
    }
            
    
    /**
     * The name "ExpPurchaseOrderLine" matches the list attribute of the same name, and the nested
     * filter passed in supplies the conditions on those lines.
     */
    public ChildExpression addExpPurchaseOrderLine(ExpPurchaseOrderLineFilter pExpPurchaseOrderLine) {
        return addChildExpression("ExpPurchaseOrderLine", pExpPurchaseOrderLine);
    }
            
    /**
     * The nested filter type here is NExpPurchaseOrderLineFilter for the "PurchaseOrderLine"
     * attribute, the same pairing ExpPurchaseOrder makes by naming NExpPurchaseOrderLine as that
     * slot's inner class.
     */
    public ChildExpression addPurchaseOrderLine(NExpPurchaseOrderLineFilter pPurchaseOrderLine) {
        return addChildExpression("PurchaseOrderLine", pPurchaseOrderLine);
    }
            
    

}
