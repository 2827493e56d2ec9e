/*
 * Pairs a product installation status label with the number of products having it, as one row of
 * the summary built by SummaryTable. selectValue lets a rendering table read either value by
 * column name.
 */
package oracle.apps.fnd.oam.bobj.config;

import oracle.cabo.ui.RenderingContext;

/**
    Holds a product installation status and the number of products with that status.
 */
public class ProductSummary
{
    public static final String RCS_ID =
        "$Header: ProductSummary.java 120.0 2005/05/07 10:16:51 buildsys noship $";


    private String    status;
    private int       productCount;


    public ProductSummary()
    {
    }

    public ProductSummary(String status, int productCount)
    {
        this.status = status;
        this.productCount = productCount;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }

    public void setProductCount(int productCount)
    {
        this.productCount = productCount;
    }

    public String getStatus()
    {
        return this.status;
    }

    public int getProductCount()
    {
        return this.productCount;
    }

    /**
       The following callback allows access to values for
       the table by name
    */
    public Object selectValue(RenderingContext rc, String name)
    {
        // Column names are matched exactly and case-sensitively; any other name, including null,
        // returns null.
        if ("status".equals(name))
        {
            return status;
        }
        if ("productCount".equals(name))
        {
            // The int is boxed because the table callback returns Object; the RenderingContext
            // argument is not used.
            return new Integer(productCount);
        }
        return null;
    }
}
