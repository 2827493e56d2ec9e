/*
 * Holds a view description that is fixed when the view is constructed, with no setters. The
 * translated name, where clause and default order-by are returned as empty strings when null. The
 * other values are returned as stored.
 */
package oracle.apps.fnd.wf;

/* Describes a view: its names, where clause, date columns, mode and
 * no-result message. */
public class WFView
{
    public static final String RCS_ID =
    "$Header: WFView.java 120.0 2005/05/07 11:32:49 buildacct ship $";

    public WFView(String m_name, String m_translatedName, String m_extraWhere,
                  int [] m_dateColumns, String m_mode, String m_noResultMsg)
    {
        this.m_name = m_name;
        this.m_translatedName = m_translatedName;
        this.m_extraWhere = m_extraWhere;
        // The array reference itself is stored, so later changes by the caller show through
        // getDateColumns.
        this.m_dateColumns = m_dateColumns;
        this.m_mode = m_mode;
        this.m_noResultMsg = m_noResultMsg;
    } // WFView()

    /**
     * Unlike getTranslatedName, this may return null.
     */
    public String toString()
    {
        return m_translatedName;
    } // toString()

    public String getName()
    {
        return this.m_name;
    }

    public String getTranslatedName()
    {
        return ( this.m_translatedName == null ? "" : this.m_translatedName);
    } // getTranslatedName()

    public String getWhereClause()
    {
        return ( this.m_extraWhere == null ? "" : this.m_extraWhere);
    } // getWhereClause()

    public String getDefaultOrderBy()
    {
        // m_defaultOrderBy is never assigned in this class, so this returns an empty string.
        return ( this.m_defaultOrderBy == null ? "" : this.m_defaultOrderBy);
    } // getDefaultOrderBy()

    public int[] getDateColumns()
    {
        return this.m_dateColumns;
    } // getDateColumns()

    public String mode()
    {
        return this.m_mode;
    } // mode()

  public String getNoResultMsg()
  {
    return this.m_noResultMsg;
  }

    private String m_name;
    private String m_translatedName;
    private String m_extraWhere;
    private String m_defaultOrderBy;
    private int []  m_dateColumns;
    private String m_mode;
    private String m_noResultMsg;

} // WFView
