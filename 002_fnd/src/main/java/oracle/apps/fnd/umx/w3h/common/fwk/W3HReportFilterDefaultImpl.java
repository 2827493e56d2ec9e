/*
 * Holds a report's filter parameters as an array of W3HFilterParam built from their metadata, and
 * turns their values into query input. initializeParamValues must run first to load each value
 * from the request. After that, setVoBindParams binds the values into a view object,
 * getWhereClause joins the SQL WHERE fragments, and getParamValuesForOffline lists the values in
 * order for an offline run. Each parameter's usage decides which of these paths it takes, and a
 * null or -1 value counts as not set.
 */
package oracle.apps.fnd.umx.w3h.common.fwk;

import java.util.ArrayList;

import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.jbo.ViewObject;

public class W3HReportFilterDefaultImpl implements IntW3HReportFilter, Cloneable

{

  public static final String RCS_ID = "$Header: W3HReportFilterDefaultImpl.java 120.0 2008/11/20 11:52:32 jdoe noship $";

  private W3HFilterParam[] paramVal = null;

  public W3HReportFilterDefaultImpl()
  {
    super();
  }

  public W3HReportFilterDefaultImpl(ArrayList<W3HFilterParamMetaInfo> paramList)
  {
    super();
    initFilter(paramList);
  }

  public Object clone()
  {
    // Builds a new filter from the same metadata list, so the clone has its own parameter array.
    return new W3HReportFilterDefaultImpl(getParamList());
  }

  public void copyObjectData(Object reportFilter)

  {
  }

  public void initFilter(ArrayList<W3HFilterParamMetaInfo> paramList)
  {
    paramVal = new W3HFilterParam[paramList.size()];
    for (int i = 0; i < paramVal.length; i++)
      paramVal[i] = new W3HFilterParam(paramList.get(i));
  }

  public ArrayList<W3HFilterParamMetaInfo> getParamList()
  {
    ArrayList<W3HFilterParamMetaInfo> list = new ArrayList<W3HFilterParamMetaInfo>();
    for (int i = 0; i < paramVal.length; i++)
      list.add(paramVal[i].getParam());

    return list;
  }

  /**
   * Call this before you call the getParamValuesForOffline() and setVoBindParams()
   * These methods depend on the param values of each parameter.
   */
  public void initializeParamValues(OAPageContext pageContext)
  {

    for (int i = 0; i < paramVal.length; i++)
    {

      String val = pageContext.getParameter(paramVal[i].getPgParamName());
      // When pgTakeSqlColNameFrom names another request parameter, that parameter's value is
      // passed along with the main value.
      if ((paramVal[i].getPgTakeSqlColNameFrom() == null) || (paramVal[i].getPgTakeSqlColNameFrom().trim().equals("")))
        paramVal[i].setParamValue(val);
      else
        paramVal[i].setParamValue(val, pageContext.getParameter(paramVal[i].getPgTakeSqlColNameFrom()));
    }
  }

  public W3HFilterParam[] getParamValueList()
  {
    return paramVal;
  }

  public ArrayList<String> getParamValuesForOffline()
  {
    ArrayList<String> paramList = new ArrayList<String>();
    // Entry 0 always comes from the first parameter, whatever its usage, so the filter needs at
    // least one parameter; later entries come only from bind-type parameters. For example, a set
    // FILTER_WHERE bind parameter followed by a plain bind parameter at -1 gives [first value,
    // "1", its operator value, ""], then a where entry if any SQL WHERE value is set.
    paramList.add(paramVal[0].getValueForOperator());
    for (int i = 1; i < paramVal.length; i++)
    {
      if ((paramVal[i].getUsage() == W3HFilterParamMetaInfo.USAGE_BIND_PARAM) ||
          (paramVal[i].getUsage() == W3HFilterParamMetaInfo.USAGE_FILTER_WHERE_BIND_PARAM) ||
          (paramVal[i].getUsage() == W3HFilterParamMetaInfo.USAGE_BOTH))
      {

        if ((paramVal[i].getParamValue() != null) && (!paramVal[i].getParamValue().trim().equals("-1")))
        {
          // FILTER_WHERE bind parameters add a flag ahead of the value: "1" when set and "0" when
          // not.
          if (paramVal[i].getUsage() == W3HFilterParamMetaInfo.USAGE_FILTER_WHERE_BIND_PARAM)
            paramList.add("1");
          paramList.add(paramVal[i].getValueForOperator());
        }
        else
        {
          if (paramVal[i].getUsage() == W3HFilterParamMetaInfo.USAGE_FILTER_WHERE_BIND_PARAM)
            paramList.add("0");
          paramList.add("");
        }
      }
    }

    String whereClause = getWhereClause();
    if (whereClause != null)
      paramList.add("where " + whereClause);

    return paramList;

  }

  public void setVoBindParams(ViewObject theVo)
  {
    for (int i = 0; i < paramVal.length; i++)
    {
      if ((paramVal[i].getUsage() == W3HFilterParamMetaInfo.USAGE_BIND_PARAM) ||
          (paramVal[i].getUsage() == W3HFilterParamMetaInfo.USAGE_FILTER_WHERE_BIND_PARAM) ||
          (paramVal[i].getUsage() == W3HFilterParamMetaInfo.USAGE_BOTH))
      {

        if ((paramVal[i].getParamValue() != null) && (!paramVal[i].getParamValue().trim().equals("-1")))
        {
          // Index 0 never gets a flag. The flag is bound under the bind name prefixed with an
          // underscore, and unset values are bound as an empty string.
          if ((i != 0) && (paramVal[i].getUsage() == W3HFilterParamMetaInfo.USAGE_FILTER_WHERE_BIND_PARAM))
            theVo.setNamedWhereClauseParam("_" + paramVal[i].getBindParamName(), "1");
          theVo.setNamedWhereClauseParam(paramVal[i].getBindParamName(), paramVal[i].getValueForOperator());
        }
        else
        {
          if ((i != 0) && (paramVal[i].getUsage() == W3HFilterParamMetaInfo.USAGE_FILTER_WHERE_BIND_PARAM))
            theVo.setNamedWhereClauseParam("_" + paramVal[i].getBindParamName(), "0");
          theVo.setNamedWhereClauseParam(paramVal[i].getBindParamName(), "");
        }
      }
    }
  }

  public String getWhereClause()
  {
    String whereClause = " ";
    // The loop starts at index 1, so the first parameter never contributes to the WHERE clause.
    // Unlike the bind paths, an empty value is skipped here too.
    for (int i = 1; i < paramVal.length; i++)
    {
      if ((paramVal[i].getUsage() == W3HFilterParamMetaInfo.USAGE_SQL_WHERE) ||
          (paramVal[i].getUsage() == W3HFilterParamMetaInfo.USAGE_BOTH))
      {

        if ((paramVal[i].getParamValue() != null) && (!paramVal[i].getParamValue().trim().equals("")) &&
             (!paramVal[i].getParamValue().trim().equals("-1")))
        {
          whereClause += (" " + paramVal[i].getValueForWhereClause() + " and ");
        }
      }
    }
    if (whereClause.trim().equals(""))
      return null;
    // The clause is cut at the last "and": values a=1 and b=2 build "   a=1 and   b=2 and ", which
    // becomes "   a=1 and   b=2 ". With no value set, only spaces remain and null is returned.
    return whereClause.substring(0, whereClause.lastIndexOf("and"));
  }

  public void clearAllVAlues()
  {
    paramVal = null;
  }
}
