/*
 * Defines a data object with 19 attributes beyond those inherited from DataObjectImpl, each stored
 * and read by an integer position through setSVCProperty and getSVCProperty. The static
 * initializer builds the name and inner-class tables once, and the constructor points each
 * instance's mAttributeNames and mAttributeInnerClasses at those shared tables. Typed getters and
 * setters cast the stored Object to the attribute's declared type. setPropertyInvokeAccessor and
 * getPropertyInvokeAccessor map a position number onto those typed accessors, and any position
 * they do not recognise goes straight to raw property storage.
 */
package oracle.apps.fnd.framework.svctoolbox.tutorial;

import java.util.List;

import oracle.apps.fnd.common.VersionInfo;
import oracle.svc.DataObjectImpl;

public class ExpPurchaseOrder extends DataObjectImpl {
    public static final String RCS_ID = "$Header: ExpPurchaseOrder.java 120.12 2008/04/03 07:15:06 builder ship $";
    /**
     * Evaluated during class initialization, so the header string is handed to
     * VersionInfo.recordClassVersion when the class loads; the returned flag is only kept as a
     * constant.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.svctoolbox.tutorial");

    private static final long serialVersionUID = 1L;

    /**
     * The qualified name of this object.
     */
    public static final String QUALIFIED_NAME = "/oracle/apps/fnd/framework/svctoolbox/tutorial/ExpPurchaseOrder";


    // start position for this class's attributes, after the base class attributes
    private static final int BASE_ATTRIBUTE_POSITION = DataObjectImpl.ATTRIBUTE_NAMES.length;
    
    /**
     * Length is the base count plus 19, one slot for each SVC_ATTR_ position below; with a base of
     * 5 names the array has 24 slots and this class owns slots 5 to 23. Adding an attribute means
     * raising 19 here and in ATTRIBUTE_INNER_CLASS, otherwise the new index throws
     * ArrayIndexOutOfBoundsException inside the static block and the class fails to load.
     */
    private static final String[] ATTRIBUTE_NAMES = new String[ BASE_ATTRIBUTE_POSITION + 19 ];
    
    /**
     * Parallel to ATTRIBUTE_NAMES and the same length; only the two list slots receive a class
     * name, so every other entry, including the copied base positions, stays null.
     */
    private static final String[] ATTRIBUTE_INNER_CLASS = new String[ BASE_ATTRIBUTE_POSITION + 19 ];
    
    /**
     * Positions are offsets from BASE_ATTRIBUTE_POSITION, so they never overlap base-class
     * positions; with a base of 5, HeaderId is 5, Rate is 14 and PurchaseOrderLine is 23. Both
     * dispatch methods compare incoming numbers against these constants, so renumbering one
     * changes which accessor a given number reaches.
     */
    private static final int SVC_ATTR_HEADER_ID = BASE_ATTRIBUTE_POSITION + 0;
    private static final int SVC_ATTR_DESCRIPTION = BASE_ATTRIBUTE_POSITION + 1;
    private static final int SVC_ATTR_STATUS_CODE = BASE_ATTRIBUTE_POSITION + 2;
    private static final int SVC_ATTR_SUPPLIER_ID = BASE_ATTRIBUTE_POSITION + 3;
    private static final int SVC_ATTR_SUPPLIER_SITE_ID = BASE_ATTRIBUTE_POSITION + 4;
    private static final int SVC_ATTR_CURRENCY_CODE = BASE_ATTRIBUTE_POSITION + 5;
    private static final int SVC_ATTR_BUYER_ID = BASE_ATTRIBUTE_POSITION + 6;
    private static final int SVC_ATTR_PAYMENT_TERMS_CODE = BASE_ATTRIBUTE_POSITION + 7;
    private static final int SVC_ATTR_CARRIER_CODE = BASE_ATTRIBUTE_POSITION + 8;
    private static final int SVC_ATTR_RATE = BASE_ATTRIBUTE_POSITION + 9;
    private static final int SVC_ATTR_ORDER_TOTAL = BASE_ATTRIBUTE_POSITION + 10;
    private static final int SVC_ATTR_CONFIRM_FLAG = BASE_ATTRIBUTE_POSITION + 11;
    private static final int SVC_ATTR_BUYER_NAME = BASE_ATTRIBUTE_POSITION + 12;
    private static final int SVC_ATTR_SUPPLIER_NAME = BASE_ATTRIBUTE_POSITION + 13;
    private static final int SVC_ATTR_SUPPLIER_SITE_NAME = BASE_ATTRIBUTE_POSITION + 14;
    private static final int SVC_ATTR_IS_IN_PROCESS = BASE_ATTRIBUTE_POSITION + 15;
    private static final int SVC_ATTR_ROW_SEQUENCE = BASE_ATTRIBUTE_POSITION + 16;
    /**
     * The last two positions hold List values instead of scalars and are the only ones with an
     * inner-class entry.
     */
    private static final int SVC_ATTR_EXP_PURCHASE_ORDER_LINE = BASE_ATTRIBUTE_POSITION + 17;
    private static final int SVC_ATTR_PURCHASE_ORDER_LINE = BASE_ATTRIBUTE_POSITION + 18;
    

    static {
        // Copies the base names into the low slots so positions below BASE_ATTRIBUTE_POSITION keep
        // their base-class names; without it those slots would be null in this class's table.
        System.arraycopy(DataObjectImpl.ATTRIBUTE_NAMES, 0, ATTRIBUTE_NAMES, 0, BASE_ATTRIBUTE_POSITION);
        ATTRIBUTE_NAMES[SVC_ATTR_HEADER_ID] = "HeaderId";
        ATTRIBUTE_NAMES[SVC_ATTR_DESCRIPTION] = "Description";
        ATTRIBUTE_NAMES[SVC_ATTR_STATUS_CODE] = "StatusCode";
        ATTRIBUTE_NAMES[SVC_ATTR_SUPPLIER_ID] = "SupplierId";
        ATTRIBUTE_NAMES[SVC_ATTR_SUPPLIER_SITE_ID] = "SupplierSiteId";
        ATTRIBUTE_NAMES[SVC_ATTR_CURRENCY_CODE] = "CurrencyCode";
        ATTRIBUTE_NAMES[SVC_ATTR_BUYER_ID] = "BuyerId";
        ATTRIBUTE_NAMES[SVC_ATTR_PAYMENT_TERMS_CODE] = "PaymentTermsCode";
        ATTRIBUTE_NAMES[SVC_ATTR_CARRIER_CODE] = "CarrierCode";
        ATTRIBUTE_NAMES[SVC_ATTR_RATE] = "Rate";
        ATTRIBUTE_NAMES[SVC_ATTR_ORDER_TOTAL] = "OrderTotal";
        ATTRIBUTE_NAMES[SVC_ATTR_CONFIRM_FLAG] = "ConfirmFlag";
        ATTRIBUTE_NAMES[SVC_ATTR_BUYER_NAME] = "BuyerName";
        ATTRIBUTE_NAMES[SVC_ATTR_SUPPLIER_NAME] = "SupplierName";
        ATTRIBUTE_NAMES[SVC_ATTR_SUPPLIER_SITE_NAME] = "SupplierSiteName";
        ATTRIBUTE_NAMES[SVC_ATTR_IS_IN_PROCESS] = "IsInProcess";
        ATTRIBUTE_NAMES[SVC_ATTR_ROW_SEQUENCE] = "RowSequence";
        ATTRIBUTE_NAMES[SVC_ATTR_EXP_PURCHASE_ORDER_LINE] = "ExpPurchaseOrderLine";
        
        // Set at the same index as the name so a lookup by position finds both the attribute name
        // and its class name together.
        ATTRIBUTE_INNER_CLASS[SVC_ATTR_EXP_PURCHASE_ORDER_LINE] = "oracle.apps.fnd.framework.svctoolbox.tutorial.ExpPurchaseOrderLine";
        ATTRIBUTE_NAMES[SVC_ATTR_PURCHASE_ORDER_LINE] = "PurchaseOrderLine";
        // The PurchaseOrderLine slot names a different class from the ExpPurchaseOrderLine slot.
        ATTRIBUTE_INNER_CLASS[SVC_ATTR_PURCHASE_ORDER_LINE] = "oracle.apps.fnd.framework.svctoolbox.tutorial.NExpPurchaseOrderLine";
        
    }
    
    /**
     * Both fields reference the static arrays, not copies, so every instance shares one pair of
     * tables, and a write into an element through either field would be seen by all instances.
     */
    public ExpPurchaseOrder() {
        mAttributeNames = ExpPurchaseOrder.ATTRIBUTE_NAMES;
        mAttributeInnerClasses = ExpPurchaseOrder.ATTRIBUTE_INNER_CLASS;
    }    
    
    /**
     * Each getter reads its slot and casts; if a value of another type was stored at that position
     * through setPropertyInvokeAccessor's fallback or setSVCProperty directly, the cast throws
     * ClassCastException here, while a null slot returns null.
     */
    public oracle.jbo.domain.Number getHeaderId() {
        return (oracle.jbo.domain.Number)getSVCProperty(SVC_ATTR_HEADER_ID);
    }
    
    /**
     * Each setter stores the value at its fixed position with no checking in this class; null is
     * passed through as given.
     */
    public void setHeaderId(oracle.jbo.domain.Number value) {
        setSVCProperty(SVC_ATTR_HEADER_ID, value);
    }
    
    public String getDescription() {
        return (String)getSVCProperty(SVC_ATTR_DESCRIPTION);
    }
    
    public void setDescription(String value) {
        setSVCProperty(SVC_ATTR_DESCRIPTION, value);
    }
    
    public String getStatusCode() {
        return (String)getSVCProperty(SVC_ATTR_STATUS_CODE);
    }
    
    public void setStatusCode(String value) {
        setSVCProperty(SVC_ATTR_STATUS_CODE, value);
    }
    
    public oracle.jbo.domain.Number getSupplierId() {
        return (oracle.jbo.domain.Number)getSVCProperty(SVC_ATTR_SUPPLIER_ID);
    }
    
    public void setSupplierId(oracle.jbo.domain.Number value) {
        setSVCProperty(SVC_ATTR_SUPPLIER_ID, value);
    }
    
    public oracle.jbo.domain.Number getSupplierSiteId() {
        return (oracle.jbo.domain.Number)getSVCProperty(SVC_ATTR_SUPPLIER_SITE_ID);
    }
    
    public void setSupplierSiteId(oracle.jbo.domain.Number value) {
        setSVCProperty(SVC_ATTR_SUPPLIER_SITE_ID, value);
    }
    
    public String getCurrencyCode() {
        return (String)getSVCProperty(SVC_ATTR_CURRENCY_CODE);
    }
    
    public void setCurrencyCode(String value) {
        setSVCProperty(SVC_ATTR_CURRENCY_CODE, value);
    }
    
    public oracle.jbo.domain.Number getBuyerId() {
        return (oracle.jbo.domain.Number)getSVCProperty(SVC_ATTR_BUYER_ID);
    }
    
    public void setBuyerId(oracle.jbo.domain.Number value) {
        setSVCProperty(SVC_ATTR_BUYER_ID, value);
    }
    
    public String getPaymentTermsCode() {
        return (String)getSVCProperty(SVC_ATTR_PAYMENT_TERMS_CODE);
    }
    
    public void setPaymentTermsCode(String value) {
        setSVCProperty(SVC_ATTR_PAYMENT_TERMS_CODE, value);
    }
    
    public String getCarrierCode() {
        return (String)getSVCProperty(SVC_ATTR_CARRIER_CODE);
    }
    
    public void setCarrierCode(String value) {
        setSVCProperty(SVC_ATTR_CARRIER_CODE, value);
    }
    
    /**
     * Rate and OrderTotal are held as oracle.jbo.domain.Number, not as Java primitives, so an
     * unset value reads back as null.
     */
    public oracle.jbo.domain.Number getRate() {
        return (oracle.jbo.domain.Number)getSVCProperty(SVC_ATTR_RATE);
    }
    
    public void setRate(oracle.jbo.domain.Number value) {
        setSVCProperty(SVC_ATTR_RATE, value);
    }
    
    public oracle.jbo.domain.Number getOrderTotal() {
        return (oracle.jbo.domain.Number)getSVCProperty(SVC_ATTR_ORDER_TOTAL);
    }
    
    public void setOrderTotal(oracle.jbo.domain.Number value) {
        setSVCProperty(SVC_ATTR_ORDER_TOTAL, value);
    }
    
    public String getConfirmFlag() {
        return (String)getSVCProperty(SVC_ATTR_CONFIRM_FLAG);
    }
    
    public void setConfirmFlag(String value) {
        setSVCProperty(SVC_ATTR_CONFIRM_FLAG, value);
    }
    
    public String getBuyerName() {
        return (String)getSVCProperty(SVC_ATTR_BUYER_NAME);
    }
    
    public void setBuyerName(String value) {
        setSVCProperty(SVC_ATTR_BUYER_NAME, value);
    }
    
    public String getSupplierName() {
        return (String)getSVCProperty(SVC_ATTR_SUPPLIER_NAME);
    }
    
    public void setSupplierName(String value) {
        setSVCProperty(SVC_ATTR_SUPPLIER_NAME, value);
    }
    
    public String getSupplierSiteName() {
        return (String)getSVCProperty(SVC_ATTR_SUPPLIER_SITE_NAME);
    }
    
    public void setSupplierSiteName(String value) {
        setSVCProperty(SVC_ATTR_SUPPLIER_SITE_NAME, value);
    }
    
    public String getIsInProcess() {
        return (String)getSVCProperty(SVC_ATTR_IS_IN_PROCESS);
    }
    
    public void setIsInProcess(String value) {
        setSVCProperty(SVC_ATTR_IS_IN_PROCESS, value);
    }
    
    /**
     * RowSequence is typed as String, not Number, so callers comparing sequences get string order,
     * where "10" sorts before "9".
     */
    public String getRowSequence() {
        return (String)getSVCProperty(SVC_ATTR_ROW_SEQUENCE);
    }
    
    public void setRowSequence(String value) {
        setSVCProperty(SVC_ATTR_ROW_SEQUENCE, value);
    }
    
    
    /**
     * Returns the stored List object itself with no copy made here, so changes the caller makes to
     * it are changes to this object's lines.
     */
    public List getExpPurchaseOrderLine() {
        return (List)getSVCProperty(SVC_ATTR_EXP_PURCHASE_ORDER_LINE);
    }

    /**
     * Stores the caller's List reference as given; a later change to that list by the caller shows
     * through getExpPurchaseOrderLine.
     */
    public void setExpPurchaseOrderLine(List list) {
        setSVCProperty(SVC_ATTR_EXP_PURCHASE_ORDER_LINE, list);
    }
    
    
    public List getPurchaseOrderLine() {
        return (List)getSVCProperty(SVC_ATTR_PURCHASE_ORDER_LINE);
    }

    public void setPurchaseOrderLine(List list) {
        setSVCProperty(SVC_ATTR_PURCHASE_ORDER_LINE, list);
    }
    
    
    /**
     * Tests attrnum against each position in declaration order and calls the matching typed
     * setter, whose cast runs before storage; for example attrnum equal to BASE_ATTRIBUTE_POSITION
     * + 9 calls setRate((Number) value), and a String there throws ClassCastException with nothing
     * stored, while null passes every cast.
     */
    public void setPropertyInvokeAccessor( int attrnum, Object value) {
        if( attrnum == SVC_ATTR_HEADER_ID) {
            setHeaderId((oracle.jbo.domain.Number )value);
        }
        else
        if( attrnum == SVC_ATTR_DESCRIPTION) {
            setDescription((String )value);
        }
        else
        if( attrnum == SVC_ATTR_STATUS_CODE) {
            setStatusCode((String )value);
        }
        else
        if( attrnum == SVC_ATTR_SUPPLIER_ID) {
            setSupplierId((oracle.jbo.domain.Number )value);
        }
        else
        if( attrnum == SVC_ATTR_SUPPLIER_SITE_ID) {
            setSupplierSiteId((oracle.jbo.domain.Number )value);
        }
        else
        if( attrnum == SVC_ATTR_CURRENCY_CODE) {
            setCurrencyCode((String )value);
        }
        else
        if( attrnum == SVC_ATTR_BUYER_ID) {
            setBuyerId((oracle.jbo.domain.Number )value);
        }
        else
        if( attrnum == SVC_ATTR_PAYMENT_TERMS_CODE) {
            setPaymentTermsCode((String )value);
        }
        else
        if( attrnum == SVC_ATTR_CARRIER_CODE) {
            setCarrierCode((String )value);
        }
        else
        if( attrnum == SVC_ATTR_RATE) {
            setRate((oracle.jbo.domain.Number )value);
        }
        else
        if( attrnum == SVC_ATTR_ORDER_TOTAL) {
            setOrderTotal((oracle.jbo.domain.Number )value);
        }
        else
        if( attrnum == SVC_ATTR_CONFIRM_FLAG) {
            setConfirmFlag((String )value);
        }
        else
        if( attrnum == SVC_ATTR_BUYER_NAME) {
            setBuyerName((String )value);
        }
        else
        if( attrnum == SVC_ATTR_SUPPLIER_NAME) {
            setSupplierName((String )value);
        }
        else
        if( attrnum == SVC_ATTR_SUPPLIER_SITE_NAME) {
            setSupplierSiteName((String )value);
        }
        else
        if( attrnum == SVC_ATTR_IS_IN_PROCESS) {
            setIsInProcess((String )value);
        }
        else
        if( attrnum == SVC_ATTR_ROW_SEQUENCE) {
            setRowSequence((String )value);
        }
        else
        if( attrnum == SVC_ATTR_EXP_PURCHASE_ORDER_LINE) {
            // The cast only checks that value is a List; it does not check the element types of
            // the list.
            setExpPurchaseOrderLine((List )value);
        }
        else
        if( attrnum == SVC_ATTR_PURCHASE_ORDER_LINE) {
            setPurchaseOrderLine((List )value);
        }
        else {
            // Reached for any position not declared in this class, such as the base-class slots,
            // and stores the value directly without a cast.
            this.setSVCProperty(attrnum, value);
        }
    }
        
    /**
     * Mirrors setPropertyInvokeAccessor: a known position is answered by its typed getter, so
     * BASE_ATTRIBUTE_POSITION + 10 returns getOrderTotal(), including that getter's cast.
     */
    public Object getPropertyInvokeAccessor( int attrnum) {
        if( attrnum == SVC_ATTR_HEADER_ID) {
            return getHeaderId();
        }
        else
        if( attrnum == SVC_ATTR_DESCRIPTION) {
            return getDescription();
        }
        else
        if( attrnum == SVC_ATTR_STATUS_CODE) {
            return getStatusCode();
        }
        else
        if( attrnum == SVC_ATTR_SUPPLIER_ID) {
            return getSupplierId();
        }
        else
        if( attrnum == SVC_ATTR_SUPPLIER_SITE_ID) {
            return getSupplierSiteId();
        }
        else
        if( attrnum == SVC_ATTR_CURRENCY_CODE) {
            return getCurrencyCode();
        }
        else
        if( attrnum == SVC_ATTR_BUYER_ID) {
            return getBuyerId();
        }
        else
        if( attrnum == SVC_ATTR_PAYMENT_TERMS_CODE) {
            return getPaymentTermsCode();
        }
        else
        if( attrnum == SVC_ATTR_CARRIER_CODE) {
            return getCarrierCode();
        }
        else
        if( attrnum == SVC_ATTR_RATE) {
            return getRate();
        }
        else
        if( attrnum == SVC_ATTR_ORDER_TOTAL) {
            return getOrderTotal();
        }
        else
        if( attrnum == SVC_ATTR_CONFIRM_FLAG) {
            return getConfirmFlag();
        }
        else
        if( attrnum == SVC_ATTR_BUYER_NAME) {
            return getBuyerName();
        }
        else
        if( attrnum == SVC_ATTR_SUPPLIER_NAME) {
            return getSupplierName();
        }
        else
        if( attrnum == SVC_ATTR_SUPPLIER_SITE_NAME) {
            return getSupplierSiteName();
        }
        else
        if( attrnum == SVC_ATTR_IS_IN_PROCESS) {
            return getIsInProcess();
        }
        else
        if( attrnum == SVC_ATTR_ROW_SEQUENCE) {
            return getRowSequence();
        }
        else
        if( attrnum == SVC_ATTR_EXP_PURCHASE_ORDER_LINE) {
            return getExpPurchaseOrderLine();
        }
        else
        if( attrnum == SVC_ATTR_PURCHASE_ORDER_LINE) {
            return getPurchaseOrderLine();
        }
        else {
            // Unrecognised positions, including every base-class slot, are read straight from
            // storage without a cast.
            return this.getSVCProperty(attrnum);
        }
    }
    

}
