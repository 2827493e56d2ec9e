package oracle.apps.fnd.framework.toolbox.tutorial.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;

/**
 * View row implementation for PoSummarySimpleExpVO.
 */
public class PoSummarySimpleExpVORowImpl extends OAViewRowImpl {

    /**
     * This string is passed to recordClassVersion when the class is loaded.
     */
    public static final String RCS_ID = 
        "$Header: PoSummarySimpleExpVORowImpl.java 120.1 2005/06/06 16:07:36 builduser noship $";
    /**
     * The boolean is kept only so that recordClassVersion runs once, when the class is loaded.
     * Nothing in this class reads the field.
     */
    public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, 
                                       "oracle.apps.fnd.framework.toolbox.tutorial.server");

   //  defining attribute IDs here
    protected static final int ORDERNUMBER = 0;
    /**
     * These indexes, starting at ORDERNUMBER = 0, must match the position of each attribute in the
     * view object's attribute list. getAttributeInternal and setAttributeInternal look attributes
     * up by position, so a reordered or skipped number reads or writes the wrong column. Adding an
     * attribute needs a new constant and a case in both switches below.
     */
    protected static final int DESCRIPTION = 1;
    protected static final int STATUSCODE = 2;
    protected static final int SUPPLIERID = 3;
    protected static final int CURRENCYCODE = 4;
    protected static final int BUYERID = 5;
    protected static final int BUYERNAME = 6;
    protected static final int BUYEREMAIL = 7;
    protected static final int SUPPLIERNAME = 8;
    protected static final int STATUSDISPLAY = 9;
    protected static final int ORDERTOTAL = 10;
    protected static final int CREATIONDATE = 11;


    /**
     * This is the default constructor
     */
    public PoSummarySimpleExpVORowImpl() {
    }

    /**
     * Gets the attribute value for OrderNumber, using the alias name OrderNumber
     */
    public oracle.jbo.domain.Number getOrderNumber() {
        // This is oracle.jbo.domain.Number, not java.lang.Number. The cast throws
        // ClassCastException if the stored value has another type; a null value passes through the
        // cast unchanged.
        return (oracle.jbo.domain.Number)getAttributeInternal(ORDERNUMBER);
    }

    /**
     * Sets <code>value</code> as the attribute value for OrderNumber
     */
    public void setOrderNumber(oracle.jbo.domain.Number value) {
        setAttributeInternal(ORDERNUMBER, value);
    }


    /**
     * Gets the attribute value for Description, using the alias name Description
     */
    public String getDescription() {
        return (String)getAttributeInternal(DESCRIPTION);
    }

    /**
     * Sets <code>value</code> as the attribute value for Description
     */
    public void setDescription(String value) {
        setAttributeInternal(DESCRIPTION, value);
    }

    /**
     * Gets the attribute value for StatusCode, using the alias name StatusCode
     */
    public String getStatusCode() {
        return (String)getAttributeInternal(STATUSCODE);
    }

    /**
     * Sets <code>value</code> as the attribute value for StatusCode
     */
    public void setStatusCode(String value) {
        setAttributeInternal(STATUSCODE, value);
    }


    /**
     * Gets the attribute value for SupplierId, using the alias name SupplierId
     */
    public oracle.jbo.domain.Number getSupplierId() {
        return (oracle.jbo.domain.Number)getAttributeInternal(SUPPLIERID);
    }

    /**
     * Sets <code>value</code> as the attribute value for SupplierId
     */
    public void setSupplierId(oracle.jbo.domain.Number value) {
        setAttributeInternal(SUPPLIERID, value);
    }

    /**
     * Gets the attribute value for CurrencyCode, using the alias name CurrencyCode
     */
    public String getCurrencyCode() {
        return (String)getAttributeInternal(CURRENCYCODE);
    }

    /**
     * Sets <code>value</code> as the attribute value for CurrencyCode
     */
    public void setCurrencyCode(String value) {
        setAttributeInternal(CURRENCYCODE, value);
    }

    /**
     * Gets the attribute value for BuyerId, using the alias name BuyerId
     */
    public oracle.jbo.domain.Number getBuyerId() {
        return (oracle.jbo.domain.Number)getAttributeInternal(BUYERID);
    }

    /**
     * Sets <code>value</code> as the attribute value for BuyerId
     */
    public void setBuyerId(oracle.jbo.domain.Number value) {
        setAttributeInternal(BUYERID, value);
    }


    /**
     * Gets the attribute value for BuyerName, using the alias name BuyerName
     */
    public String getBuyerName() {
        return (String)getAttributeInternal(BUYERNAME);
    }

    /**
     * Sets <code>value</code> as the attribute value for BuyerName
     */
    public void setBuyerName(String value) {
        setAttributeInternal(BUYERNAME, value);
    }


    /**
     * Gets the attribute value for BuyerEmail, using the alias name BuyerEmail
     */
    public String getBuyerEmail() {
        return (String)getAttributeInternal(BUYEREMAIL);
    }

    /**
     * Sets <code>value</code> as the attribute value for BuyerEmail
     */
    public void setBuyerEmail(String value) {
        setAttributeInternal(BUYEREMAIL, value);
    }

    /**
     * Gets the attribute value for SupplierName, using the alias name SupplierName
     */
    public String getSupplierName() {
        return (String)getAttributeInternal(SUPPLIERNAME);
    }

    /**
     * Sets <code>value</code> as the attribute value for SupplierName
     */
    public void setSupplierName(String value) {
        setAttributeInternal(SUPPLIERNAME, value);
    }


    /**
     * Gets the attribute value for StatusDisplay, using the alias name StatusDisplay
     */
    public String getStatusDisplay() {
        return (String)getAttributeInternal(STATUSDISPLAY);
    }

    /**
     * Sets <code>value</code> as the attribute value for StatusDisplay
     */
    public void setStatusDisplay(String value) {
        setAttributeInternal(STATUSDISPLAY, value);
    }


    /**
     * Gets the attribute value for OrderTotal, using the alias name OrderTotal
     */
    public oracle.jbo.domain.Number getOrderTotal() {
        // OrderTotal uses the same Number domain type as the id attributes, so callers cannot read
        // it as a Java primitive without converting it.
        return (oracle.jbo.domain.Number)getAttributeInternal(ORDERTOTAL);
    }

    /**
     * Sets <code>value</code> as the attribute value for OrderTotal
     */
    public void setOrderTotal(oracle.jbo.domain.Number value) {
        setAttributeInternal(ORDERTOTAL, value);
    }


    /**
     * Gets the attribute value for CreationDate, using the alias name CreationDate
     */
    public Date getCreationDate() {
        // This is oracle.jbo.domain.Date, imported above, not java.util.Date.
        return (Date)getAttributeInternal(CREATIONDATE);
    }

    /**
     * Sets <code>value</code> as the attribute value for CreationDate
     */
    public void setCreationDate(Date value) {
        setAttributeInternal(CREATIONDATE, value);
    }

    /**
     * getAttrInvokeAccessor: invokes the getter for the attribute at the given index.
     */
    @Override
    protected Object getAttrInvokeAccessor(int index, 
                                           AttributeDefImpl attrDef) throws Exception {
        // Index-based access from the framework is routed through the typed getters. Logic added
        // to a getter therefore also applies when the attribute is read by index, not only on
        // direct calls.
        switch (index) {
        case ORDERNUMBER:
            return getOrderNumber();
        case DESCRIPTION:
            return getDescription();
        case STATUSCODE:
            return getStatusCode();
        case SUPPLIERID:
            return getSupplierId();
        case CURRENCYCODE:
            return getCurrencyCode();
        case BUYERID:
            return getBuyerId();
        case BUYERNAME:
            return getBuyerName();
        case BUYEREMAIL:
            return getBuyerEmail();
        case SUPPLIERNAME:
            return getSupplierName();
        case STATUSDISPLAY:
            return getStatusDisplay();
        case ORDERTOTAL:
            return getOrderTotal();
        case CREATIONDATE:
            return getCreationDate();
        default:
            // Any index not listed here, for example 12 or higher, is handled by the superclass.
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * setAttrInvokeAccessor: invokes the setter for the attribute at the given index.
     */
    @Override
    protected void setAttrInvokeAccessor(int index, 
                                         Object value, 
                                         AttributeDefImpl attrDef) throws Exception {
        // This mirrors the getter switch. Each case must use the same index and the same value
        // type as its getter.
        switch (index) {
        case ORDERNUMBER:
            // A value of the wrong type fails here with ClassCastException before the setter runs.
            // A null value is passed on to the setter.
            setOrderNumber((oracle.jbo.domain.Number)value);
            return;
        case DESCRIPTION:
            setDescription((String)value);
            return;
        case STATUSCODE:
            setStatusCode((String)value);
            return;
        case SUPPLIERID:
            setSupplierId((oracle.jbo.domain.Number)value);
            return;
        case CURRENCYCODE:
            setCurrencyCode((String)value);
            return;
        case BUYERID:
            setBuyerId((oracle.jbo.domain.Number)value);
            return;
        case BUYERNAME:
            setBuyerName((String)value);
            return;
        case BUYEREMAIL:
            setBuyerEmail((String)value);
            return;
        case SUPPLIERNAME:
            setSupplierName((String)value);
            return;
        case STATUSDISPLAY:
            setStatusDisplay((String)value);
            return;
        case ORDERTOTAL:
            setOrderTotal((oracle.jbo.domain.Number)value);
            return;
        case CREATIONDATE:
            setCreationDate((Date)value);
            return;
        default:
            // Indexes this class does not declare are handled by the superclass.
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }
}
