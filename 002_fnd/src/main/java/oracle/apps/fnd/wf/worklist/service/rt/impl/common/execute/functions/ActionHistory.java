/*
 * Describes the action-history query for a notification: the worklist module, the NtfHistoryVO
 * view and its initQuery method, run through a VOExecutor built in the constructor. Callers fill
 * item type, item key, activity id and optionally notification id through setParameters, which
 * write the value column of the params table. initialize must be called with the root module
 * before getAttributes, since both the translated region name and the translated labels need that
 * module.
 */
package oracle.apps.fnd.wf.worklist.service.rt.impl.common.execute.functions;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.wf.worklist.service.rt.impl.common.execute.Executable;
import oracle.apps.fnd.wf.worklist.service.rt.impl.common.execute.VOExecutor;
import oracle.apps.fnd.wf.worklist.webui.NtfUtil;

public class ActionHistory extends Executable
{

  public static final String RCS_ID =
    "$Header: ActionHistory.java 120.0.12020000.6 2019/11/01 09:20:32 devuser3 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  public String _name = "actionHistory";
  public String _execName = "Action History";
  public String _execDesc = "Action History";
  /**
   * Each row is label, value, type and position; the value slot starts null and is filled by
   * setParameters.
   */
  public String[][] params = new String[][]{
    { "Item Type ", null, "String", "0" },
    { "Item Key", null, "String", "1" },
    { "Activity Id", null, "String", "2"},
    { "Notification Id", null, "String", "3"} };

  /**
   * Each row is view attribute name, label, type, position, message token, a null slot and display
   * label; getAttributes may rewrite columns 1 and 6 from the token in column 4.
   */
  public String[][] viewAttributes =
    new String[][]{ { "HSequence", "Sequence", "String", "0", "SEQUENCE", null, "Sequence" },
        { "HActionDate", "Action Date", "Date", "1", "ACTION_DATE", null,"Action Date" },
        { "HAction", "Action", "String", "2", "ACTION", null,"Action" },
        { "HFromUser", "From User", "String", "3", "FROM", null,"From User" },
        { "HToUser", "To User", "String", "4", "TO", null,"To User" },
        { "HComment", "Comment", "String", "5", "WFMON_COMMENT", null,"Comment" } };

  public ActionHistory()
  {
    // Creates the executor here so that initialize finds _exec set.
    setExecutor();
  }

  OAApplicationModule _am = null;

  /**
   * Hands the module to the executor and keeps it for getAttributes, then records region values: a
   * name translated from a message token, a fixed type and an id of 0.
   */
  public void initialize(Object obj) throws Exception
  {
    if (_exec == null)
    {
      throw new Exception("Executor not initialized");
    }
    _exec.setParams(obj);
    _am = (OAApplicationModule)obj;
    
    setValue("REGION_NAME", new NtfUtil(_am,_am.getOADBTransaction()).getTranslatedToken("WFNTF_ACTION_HISTORY"));
    setValue("REGION_TYPE", "HISTORY");
    setValue("REGION_ID", "0");
  }


  public String getName()
  {
    return _name;
  }

  public String[][] getParams()
  {
    return params;
  }

  public String[][] getAttributes()
  {
        
    // Translation runs only when the ICX_LANGUAGE profile is not US in any case; labels are
    // written back into viewAttributes itself, so the translated text stays on this instance for
    // later calls.
    if (!"US".equalsIgnoreCase(_am.getOADBTransaction().getProfile("ICX_LANGUAGE")))
    { 
       NtfUtil util = new NtfUtil(_am,_am.getOADBTransaction()) ;
       for (int cnt = 0 ; cnt <= this.viewAttributes.length - 1 ; cnt++)
       {
          this.viewAttributes[cnt][1] = util.getTranslatedToken(viewAttributes[cnt][4]) ;
          // The display label is set to the same translated text as the label.
          this.viewAttributes[cnt][6] = viewAttributes[cnt][1] ;
        } ;
      } ; 
   return viewAttributes;
  }

  /**
   * Usage Methods for Action History
   */
  public void setParameters(String itemType, String itemKey, String activityId)
  {
    params[0][1] = itemType;
    params[1][1] = itemKey;
    params[2][1] = activityId;
  }
  
  public void setParameters(String itemType, String itemKey, String activityId, String notificationId)
  {
    params[0][1] = itemType;
    params[1][1] = itemKey;
    params[2][1] = activityId;
    params[3][1] = notificationId;
  }

  public void setExecutor()
  {
    _exec = new VOExecutor();
  }

  public String getCannonicalAMName()
  {
    return "oracle.apps.fnd.wf.worklist.server.WorklistAM"; //$NON-NLS-1$
  }

  public String getVOName()
  {
    return "NtfHistoryVO"; //$NON-NLS-1$
  }

  public String getImplMethod()
  {
    return "initQuery"; //$NON-NLS-1$
  }

   public String getExecName()
   {
       return _execName;
   }

   public String getExecDesc()
   {
       return _execDesc;
   }

}
