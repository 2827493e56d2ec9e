package oracle.apps.fnd.umx.w3h.common.fwk;

import java.io.Serializable;
import java.util.ArrayList;

import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.jbo.ViewObject;

/**
 * This interface has methods to implement behaviour of the report filter object.
 */
public interface IntW3HReportFilter extends Serializable
{
    /**
     * This interface does not extend Cloneable, yet it declares a public clone. W3HFilterFactory
     * calls it on each registered filter to give every report its own instance. An implementation
     * must return an independent copy. Returning this would let one report's values reach the
     * shared registered filter and every later report.
     */
    public static final String RCS_ID = "$Header: IntW3HReportFilter.java 120.0 2008/11/20 11:44:52 devuser noship $";

    /**To clone an object
     *
     * @return Object (copy of the object)
     */
    public Object clone();

    /**
     * to copy Object Data
     * @param objectToCopy
     */
    public void copyObjectData(Object objectToCopy);

    /**
     * to initialize Filter
     *
     * @param paramList
     */
    public void initFilter(ArrayList<W3HFilterParamMetaInfo> paramList);

    /**
     * to get param List
     *
     * @return ArrayList
     */
    public ArrayList<W3HFilterParamMetaInfo> getParamList();

    /**
     * to initialize parameter values
     * @param ctx
     */
    public void initializeParamValues(OAPageContext ctx);

    /**
     * returns filter parameters in an array
     * @return W3HFilterParam[]
     */
    public W3HFilterParam[] getParamValueList();


    /**
     * Returns the parameter values of this filter to be used when the report
     * is generated in offline mode.
     * @return ArrayList of String
     */
    public ArrayList<String> getParamValuesForOffline();

    /**
     * to set bind parameters for the ViewObject as used in where clause
     * @param vo
     */
    public void setVoBindParams(ViewObject vo);

    /**
     * to get WhereClause for an Object
     * @return String
     */
    public String getWhereClause();

    /**
     * to clear all values associated with the filter
     */
    public void clearAllVAlues();

}
