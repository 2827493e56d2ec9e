/*
 * Fills in the values of service view parameters for one notification, whose id is given at
 * construction. formatParams first decodes an encoded name-value string. It then loads the
 * notification's item type, item key and activity id from the database through getNtfActInfo. Each
 * parameter is then set from those workflow values, from a notification attribute read through
 * NtfUtil, or from the decoded string, depending on its value type. The loaded values are kept in
 * _workflowValues, which getWorkflowParamValue reads, so setWorkflowParams must run first.
 */
package oracle.apps.fnd.wf.worklist.service.rt.common.ntfdetails;

import java.sql.CallableStatement;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.wf.worklist.service.rt.common.metadata.IServiceViewParamsMD;
import oracle.apps.fnd.wf.worklist.webui.NtfUtil;
import oracle.jbo.Row;

public class ParamHandler
{
  public static final String RCS_ID = "$Header: ParamHandler.java 120.0.12020000.4 2016/03/24 07:21:04 jdoe noship $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  public interface IParamType
  {
    public String getName();
  }

  /**
   * Each constant pairs a workflow name with the type code S; getWorkflowParamValue matches a
   * parameter's value against these names, ignoring case.
   */
  public enum WorkflowParams implements IParamType
  {
    ItemType("ITEM_TYPE", "S"), ItemKey("ITEM_KEY", "S"),
    ActivityId("ACTIVITY_ID", "S"), NotificationId("NOTIFICATION_ID", "S");

    String _name = null;
    String _type = null;

    WorkflowParams(String name, String type)
    {
      _name = name;
      _type = type;
    }

    public String getName()
    {
      return _name;
    }

    public String getType()
    {
      return _type;
    }
  }

  public class AttributeParams implements IParamType
  {
    String _name = null;
    String _type = null;

    public AttributeParams()
    {

    }

    public String getName()
    {
      return _name;
    }

    public String getType()
    {
      return _type;
    }
  }


  /**
   * Notification id used for every database lookup and stored as the NOTIFICATION_ID value.
   */
  private int _nid = -1;
  /**
   * setWorkflowParams fills all four constants each time formatParams runs.
   */
  private HashMap<WorkflowParams, String> _workflowValues =
    new HashMap<WorkflowParams, String>();
  private String _standardParams[] =
  { "ITEM_TYPE", "ITEM_KEY", "ACTIVITY_ID", "NOTIFICATION_ID" };

  public ParamHandler(int nid)
  {
    super();
    _nid = nid;
  }

  /**
   * Changes the given params in place and returns the same array.
   */
  public IServiceViewParamsMD[] formatParams(OAApplicationModule am,
                                             IServiceViewParamsMD[] params,
                                             ArrayList<Row> ntfMessageAttrs,
                                             String paramValue)
  {
    HashMap<String, String> paramValues = new HashMap<String, String>();

    // paramValue has the form name-value:name-value, with any colon inside a value written as
    // $#58;, so A-1:B-x$#58;y maps A to 1 and B to x:y. Each entry needs a hyphen, and the name
    // ends at the first one, so later hyphens stay in the value. A repeated name keeps its last
    // value.
    if (paramValue != null && paramValue.length() > 0) {
      String array[] = paramValue.split(":");
      String nameposition = "";
      String namevalue = "";
      for (int i = 0; i < array.length; i++) {
        int m = array[i].indexOf("-");
        nameposition = array[i].substring(0, m);
        namevalue = array[i].substring(m + 1);
        namevalue = namevalue.replace("$#58;", ":");
        paramValues.put(nameposition, namevalue);
      }
    }
    OADBTransaction txn = am.getOADBTransaction();
    // One database call per formatParams run, made before the loop reads the workflow values.
    setWorkflowParams(txn);
    for (int i = 0; i < params.length; i++) {
      String paramName = params[i].getValue();
      // For type S the current value is a name, not a value. A workflow name wins, then the
      // notification attribute of that name; if the attribute lookup throws, the name itself is
      // kept.
      if (("S").equalsIgnoreCase(params[i].getValueType())) {

        String paramVal = getWorkflowParamValue(paramName);
        if (paramVal != null) {
          params[i].setValue(paramVal);
        } else {
          NtfUtil ntfUtil = new NtfUtil(am, txn);
          String attrValue = null;
          try {
            attrValue = ntfUtil.getAttrText(_nid, paramName);
          } catch (Exception exc) {
            attrValue = paramName;
          }
          params[i].setValue(attrValue);
        }
      } else {
        // Other types take their value from paramValue, but only when a message attribute row has
        // the same ParamName, ignoring case, and a ParamOrder equal to the parameter's seq. That
        // row's exact ParamName must then be a key of paramValue. With a null or empty row list
        // the parameter keeps its value.
        for (int j = 0; ntfMessageAttrs != null && j < ntfMessageAttrs.size();
             j++) {
          Row row = ntfMessageAttrs.get(j);
          if ((params[i].getValue()).equalsIgnoreCase(row.getAttribute("ParamName").toString()) &&
              ((params[i].getSeq()).intValue() ==
               Integer.parseInt(row.getAttribute("ParamOrder").toString()))) {
            params[i].setValue(paramValues.get(row.getAttribute("ParamName").toString()).toString());
          }
        }
      }
    }
    return params;
  }

  /**
   * Returns null for a null name or one that matches none of the four workflow names.
   */
  private String getWorkflowParamValue(String attrName)
  {
    WorkflowParams[] wfParams = WorkflowParams.values();

    for (WorkflowParams wf : wfParams) {
      if (attrName != null &&
          attrName.equalsIgnoreCase(wf.getName())) {
        return _workflowValues.get(wf);
      }
    }
    return null;
  }

  /**
   * Stores the notification id as given and the three looked-up values as strings.
   */
  private void setWorkflowParams(OADBTransaction txn)
  {
    StringBuffer itemType = new StringBuffer();
    StringBuffer itemKey = new StringBuffer();
    StringBuffer activityId = new StringBuffer();

    getNtfActInfo(txn, Integer.toString(_nid), itemType, itemKey, activityId);

    String itemTypeString = null;
    String itemkeyString = null;
    String activityIdString = null;

    itemTypeString = itemType.toString();
    itemkeyString = itemKey.toString();
    activityIdString = activityId.toString();

    _workflowValues.put(WorkflowParams.ItemType, itemTypeString);
    _workflowValues.put(WorkflowParams.ItemKey, itemkeyString);
    _workflowValues.put(WorkflowParams.ActivityId, activityIdString);
    _workflowValues.put(WorkflowParams.NotificationId, Integer.toString(_nid));
  }

  /**
   * Calls the PL/SQL procedure wf_notification.getNtfActInfo with the id and appends its three
   * outputs to the caller's buffers, which serve as output parameters. Text already in a buffer
   * stays in front of the new value. nid must be an integer string.
   */
  public static void getNtfActInfo(OADBTransaction transaction,
                                   String nid, StringBuffer itemType,
                                   StringBuffer itemKey,
                                   StringBuffer activityId)
  {
    CallableStatement stmt = null;
    String type = null;
    String key = null;
    String actId = null;

    String sql =
      "begin wf_notification.getNtfActInfo(:1, :2, :3, :4); end;";

    stmt = transaction.createCallableStatement(sql, OADBTransaction.DEFAULT);

    try
    {
      stmt.setInt(1, Integer.parseInt(nid));
      stmt.registerOutParameter(2, Types.VARCHAR);
      stmt.registerOutParameter(3, Types.VARCHAR);
      stmt.registerOutParameter(4, Types.INTEGER);

      stmt.execute();

      // A SQL NULL item type or key is appended as the text null, and a NULL activity id as 0,
      // since getInt returns 0 for NULL.
      type = stmt.getString(2);
      key = stmt.getString(3);
      actId = new Integer(stmt.getInt(4)).toString();

      itemType.append(type);
      itemKey.append(key);
      activityId.append(actId);
    }
    catch (SQLException sqle)
    {
      // Only the SQL message is kept in the OAException; the finally block still closes the
      // statement.
      throw new OAException(sqle.getMessage());
    }
    finally
    {
      try {
          stmt.close();
      } catch (Exception exc) {
          throw OAException.wrapperException(exc);
      }

    }
  }
}
