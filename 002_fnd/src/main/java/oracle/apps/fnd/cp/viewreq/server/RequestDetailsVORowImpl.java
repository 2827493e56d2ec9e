/*
 * Gives typed access to the Printer and NumberOfCopies attributes of a request details row,
 * reading and writing them by name through the framework's internal attribute methods.
 */
package oracle.apps.fnd.cp.viewreq.server;

import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Number;

/**
 * Row of RequestDetailsVO: the details of one concurrent request. Only the
 * print attributes are read through typed accessors.
 */
public class RequestDetailsVORowImpl extends OAViewRowImpl
{
    /**This is the default constructor (do not remove)
     */
    public RequestDetailsVORowImpl()
    {
    }

    /**
     * Gets the attribute value for Printer
     */
    public String getPrinter()
    {
        // The name must match the view object's attribute, and the cast assumes that attribute
        // holds a String.
        return (String) getAttributeInternal("Printer");
    }

    /**
     * Sets <code>value</code> as attribute value for Printer
     */
    public void setPrinter(String value)
    {
        setAttributeInternal("Printer", value);
    }

    /**
     * Gets the attribute value for NumberOfCopies
     */
    public Number getNumberOfCopies()
    {
        // The cast assumes the attribute holds the framework's Number domain, not a Java number.
        return (Number) getAttributeInternal("NumberOfCopies");
    }

    /**
     * Sets <code>value</code> as attribute value for NumberOfCopies
     */
    public void setNumberOfCopies(Number value)
    {
        setAttributeInternal("NumberOfCopies", value);
    }
}
