/*
 * Adapts a QALovInterface for the UI. It reads the lov's description and filter column once at
 * construction, and on demand wraps the lov's header strings in DynamicLovHeader objects and its
 * rows in column-keyed maps. Description and filter name are filled only when the lov is a
 * QALovAbstract; otherwise they stay null. Request, response and lov context are passed straight
 * through to the underlying lov.
 */
package oracle.apps.fnd.oam.diagnostics.ui;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.oam.diagnostics.exec.LovContext;
import oracle.apps.jtf.regress.qatool.QALovAbstract;
import oracle.apps.jtf.regress.qatool.QALovInterface;
import oracle.bali.share.collection.ArrayMap;

/**
 * If a test input has an LOV this class is used to hold information about that
 * LOV.
 */
public class DynamicLovInfo
{
    public static final String RCS_ID = "$Header: DynamicLovInfo.java 120.8 2011/02/08 12:41:32 tkato ship $";

    private QALovInterface lovObj = null;

    private String description;

    private String filterName;

    private Hashtable otherInputs = null;

    private String lovValue;


    private DynamicLovHeader[] lovHeaders = null;

    /**
     * Prefix for row map keys: column j of a row is stored under "Column" followed by j.
     */
    public static final String COLUMN = "Column";

    /**
     * Constructor
     * 
     * @param lovObj
     * @param inputs
     * @param lovValue
     * @throws Exception
     */
    public DynamicLovInfo(QALovInterface lovObj, Hashtable inputs,
                          String lovValue) throws Exception
    {
        this.lovObj = lovObj;
        // Description and filter name are only available from the abstract
        // lov class. Without a filter name the selection column header is used.
        if (this.lovObj instanceof QALovAbstract)
        {
            QALovAbstract q = (QALovAbstract)this.lovObj;
            this.description = q.getDescription();
            this.filterName =  q.getFilterName();
            // The fallback calls getHeaders and getSelectionIndex, so the lov's value column index
            // must lie within its header array. Example: headers {"Code","Name"} with value column
            // 1 give the filter name "Name".
            if(null == this.filterName)
                this.filterName = this.getHeaders()[this.getSelectionIndex()].getName();
        }

        this.otherInputs = inputs;
        this.lovValue = lovValue;
    }
    
    public DynamicLovInfo(AppsContext ctx,QALovInterface lovObj, Hashtable inputs,
                          String lovValue) throws Exception
    {
        this.lovObj = lovObj;
        // Description and filter name are only available from the abstract
        // lov class. Without a filter name the selection column header is used.
        if (this.lovObj instanceof QALovAbstract)
        {
            QALovAbstract q = (QALovAbstract)this.lovObj;
            // The context is set before description and filter name are read, so those calls
            // already see it.
            q.setAppsContext(ctx);
            this.description = q.getDescription();
            this.filterName =  q.getFilterName();
            if(null == this.filterName)
                this.filterName = this.getHeaders()[this.getSelectionIndex()].getName();
        }

        this.otherInputs = inputs;
        this.lovValue = lovValue;
    }

    /**
     * Getter for headers
     * 
     * @throws Exception
     */
    public DynamicLovHeader[] getHeaders() throws Exception
    {
        // The header array is rebuilt from the lov on every call and replaces the cached
        // lovHeaders field.
        String[] temp = lovObj.getHeaders();
        if (null != temp && 0 == temp.length)
        {
            // An empty header list is left as it is.
        }
        // Each entry keeps its position, so index i here matches column i of the lov's rows and
        // the selection index. Null entries become hidden columns.
        lovHeaders = new DynamicLovHeader[temp.length];
        // Wrap each header string in a header object.
        for (int i = 0; i < temp.length; i++)
            lovHeaders[i] = new DynamicLovHeader(temp[i]);

        return lovHeaders;
    }

    /**
     * Getter for index
     */
    public int getSelectionIndex()
    {
        // The index is a column position that applies both to the headers and to each row from
        // getValues.
        return lovObj.getValueColumnIndex();
    }

    /**
     * Getter for description
     */
    public String getDescription()
    {
        return description;
    }

    /**
     * The filter column name
     */
    public String getFilterName()
    {
        return filterName;
    }

    public List getValues(Hashtable inputData, String attributeName)
                   throws Exception
    {
        // Both arguments go unchanged to the lov.
        String[][] temp = lovObj.getValues(inputData, attributeName);
        // Transform each row returned by the lov into a map keyed by
        // column name.
        List result = new ArrayList();
        for (int i = 0; i < temp.length; i++)
        {
            String[] rowData = temp[i];
            // A row {"A","B"} becomes the map {Column0=A, Column1=B}. Each map has one key per
            // value in its own row, so rows of different lengths give maps of different sizes.
            ArrayMap map = new ArrayMap();
            // For each column add it to value for this row
            for (int j = 0; j < rowData.length; j++)
            {
                map.put(COLUMN + j, rowData[j]);
            }
            result.add(map);
        }
        return result;
    }

    /**
     * Passes the current request and response to the lov.
     * 
     * @param request
     * @param response
     */

    public void setUserInfo(HttpServletRequest request,
                            HttpServletResponse response)
    {
        lovObj.setUserInfo(request, response);
    }

    /**
     * The lov must be a QALovAbstract for this cast to succeed.
     */
    public void setLovContext(LovContext lVC)
    {
            ((QALovAbstract)lovObj).setLovContext(lVC);
    }
}
