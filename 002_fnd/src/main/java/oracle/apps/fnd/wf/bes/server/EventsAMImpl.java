/*
 * Application module that returns its view objects and a nested lookup module by instance name. It
 * also copies user-selected rows into group membership views and fills three in-memory lists of
 * WSDL services, ports and operations from a caller-supplied parser. It turns subscription
 * parameter rows into one string. The port and operation loaders take the parser and return it, so
 * a caller can carry one parser from step to step. setGuidParams stores two GUID strings for later
 * reads, and no method here commits, so inserted rows stay pending in the module's transaction.
 */
package oracle.apps.fnd.wf.bes.server;

import java.util.StringTokenizer;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.soa.util.WSDLParser;
import oracle.apps.fnd.wf.bes.util.PlsqlUtils;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.domain.Raw;
import oracle.jbo.server.ApplicationModuleImpl;

public class EventsAMImpl extends OAApplicationModuleImpl {

  public static final String RCS_ID = 
    "$Header: EventsAMImpl.java 120.4 2011/04/04 21:36:07 mdoe ship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes.server");


  /**
   * Passes this package and the EventsAMLocal configuration name to launchTester.
   */
  public static void main(String[] args) {
    launchTester("oracle.apps.fnd.wf.bes.server","EventsAMLocal");
  }
         
  /**
   * These fields belong to each instance of this module, so every instance keeps the values from
   * its own last setGuidParams call.
   */
  private String SYSTEM_GUID = null;
  private String EVENT_GUID = null;
  /**
   * This is the default constructor (do not remove)
   */
  public EventsAMImpl() {}

  /**
   * Copies rows marked SelectFlag Y from AddEvtGroupsEventsVO into EventGroupsEventsVO under the
   * given group and returns the count as text. For example it returns "2" when two rows were
   * marked, and "0" when the selection view has not been executed.
   */
  public String addEventsToEventGroup(String groupGuid) {
    int selectedRows = addSelectedToGroup("AddEvtGroupsEventsVO", "EventGroupsEventsVO",
                                           groupGuid);
                                           
    return String.valueOf(selectedRows);
  }

  /**
   * Same as addEventsToEventGroup, but for AddAgtGroupAgentsVO into AgentGroupsAgentsVO.
   */
  public String addAgentsToGroup(String groupGuid) {
    int selectedRows = addSelectedToGroup("AddAgtGroupAgentsVO", "AgentGroupsAgentsVO",
                                            groupGuid);
    return String.valueOf(selectedRows);
  }

  /**
   * Returns the number of rows it inserted into groupVO. Each new row gets GroupGuid from
   * groupGuidStr and Guid copied from one selected row.
   */
  public int addSelectedToGroup(String selectVOName, String groupVOName, String groupGuidStr)
  {
      OAViewObjectImpl selectVO = (OAViewObjectImpl)findViewObject(selectVOName);
      OAViewObjectImpl groupVO = (OAViewObjectImpl)findViewObject(groupVOName);
      
      // get Raw GUID of the the header in the Groups view
      Raw groupGuid = PlsqlUtils.stringToRaw(
          (OADBTransaction)this.getTransaction(), groupGuidStr);

      // Zero is returned without touching groupVO when the selection view has never run or has
      // fetched no rows. getFetchedRowCount counts only rows already fetched.
      if (selectVO.isExecuted() && selectVO.getFetchedRowCount() >= 1)
      {
        Row row1 = null;

        int rowCount = 0 ;
        RowSet rs = selectVO.getRowSet();

        // loop through the rows to find the selected ones
        String selectFlag;
        // reset puts the row set before its first row, so the loop visits every row regardless of
        // the current position.
        rs.reset();
        while (rs.hasNext())
        {
          row1 = rs.next();
          selectFlag = (String)row1.getAttribute("SelectFlag");
          // The "Y".equals form skips rows whose flag is null as well as rows with any other
          // value.
          if ("Y".equals(selectFlag))
          {
              Row newRow = groupVO.createRow();
              
              newRow.setAttribute("GroupGuid", groupGuid);
              newRow.setAttribute("Guid", row1.getAttribute("Guid"));

              groupVO.insertRow(newRow);
              rowCount++;
          }
        }
        return rowCount;
      }
      return 0;
  }


  /**
   * 
   * Splits @param wsdlUrl at each ':' and loads every part as a service
   * row into WSDLServicesVO.
   */
  public void loadServicesToVO(String wsdlUrl) {

    
    OAViewObject wsdlServicesVO = 
      (OAViewObject)findViewObject("WSDLServicesVO");
    //Cleanup
    wsdlServicesVO.clearCache();
    // Clearing the cache drops rows left from earlier calls. A maximum fetch size of 0 stops the
    // view from querying the database, so it holds only the rows created here.
    wsdlServicesVO.setMaxFetchSize(0);

    Row row = null;
    
    // StringTokenizer skips empty tokens: "svcA::svcB" yields two rows, svcA and svcB, and an
    // empty string yields none.
    StringTokenizer st = new StringTokenizer(wsdlUrl, ":");
                
      while (st.hasMoreTokens()) {
        row = wsdlServicesVO.createRow();
        row.setAttribute("WSDLService", st.nextToken());
        wsdlServicesVO.insertRow(row);
        // STATUS_INITIALIZED keeps a freshly built row out of the transaction's pending inserts.
        row.setNewRowState(Row.STATUS_INITIALIZED);
        // Each row becomes current as it is added, so after the loop the row for the last token is
        // current.
        wsdlServicesVO.setCurrentRow(row);
      }
  }

  /**
   * 
   * 1.Retrieves the ports of @param wsdlService from the given parser
   * 2.loads the WSDLServicePortsVO with the retrieved service ports
   */
  public WSDLParser loadServicePortsToVO(String wsdlService, WSDLParser parser) 
  throws Exception {
    
    String[] ports = null;
    Row row = null;
    OAViewObject wsdlServicePortsVO = 
      (OAViewObject)findViewObject("WSDLServicePortsVO");
    //Cleanup
    wsdlServicePortsVO.clearCache();
    wsdlServicePortsVO.setMaxFetchSize(0);

    ports = parser.getPorts(wsdlService);
    
    // When the parser returns null or no ports, the view is left empty and no row is marked.
    if (ports != null && ports.length > 0) {
      for (int i =0; i<ports.length; i++) {
           row = wsdlServicePortsVO.createRow();
           row.setAttribute("SelectFlag","N");
           row.setAttribute("WSDLService", wsdlService);
           row.setAttribute("WSDLServicePort", ports[i]);
           row.setAttribute("WSDLServicePortEndPoint", 
             parser.getPortAddress(wsdlService,ports[i]));
           row.setAttribute("DisableFlag","N"); 
           wsdlServicePortsVO.insertRow(row);
           row.setNewRowState(Row.STATUS_INITIALIZED);
           wsdlServicePortsVO.setCurrentRow(row);
        }
        // After the loop, row refers to the last port created, so only that port ends with
        // SelectFlag Y and every earlier one keeps N. With ports p1, p2 and p3, p3 is the one
        // marked.
        row.setAttribute("SelectFlag", "Y");
    }
  return parser;
 }

  /**
   * 1.Retrieves the operations of @param wsdlServicePort from the given parser
   * 2.loads the WSDLServiceOperationsVO with the retrieved service port type operations
   */
  public WSDLParser loadOperationsToVO(String wsdlService, 
    String wsdlServicePort, WSDLParser parser) {
  
    String portType = null;
    String operations[] = null;
    Row row = null;

    OAViewObject wsdlServiceOperationsVO = 
      (OAViewObject)findViewObject("WSDLServiceOperationsVO");
    
     //Cleanup
    wsdlServiceOperationsVO.clearCache();
    wsdlServiceOperationsVO.setMaxFetchSize(0);
    
    // Exceptions from getPortType or getOperations are swallowed, and operations then stays null,
    // so the view is left empty instead of an error reaching the caller. If getPortType throws,
    // getOperations is not called.
    try {
    portType = parser.getPortType(wsdlService,wsdlServicePort);
    operations = parser.getOperations(wsdlService,wsdlServicePort);
    } catch (Exception ignore) {}
    
    if (operations != null && operations.length > 0) {
      for (int i =0; i<operations.length; i++) {
           row = wsdlServiceOperationsVO.createRow();
           row.setAttribute("SelectFlag", "N");
           row.setAttribute("WSDLService", wsdlService);
           row.setAttribute("WSDLServiceOperation", operations[i]);
           row.setAttribute("WSDLServicePortType", portType);
           // The parser is asked for each operation's type separately, outside the try block,
           // using the service, port and operation name.
           row.setAttribute("WSDLOperationType", 
                      parser.getOperationType(wsdlService,wsdlServicePort,operations[i]));
           row.setAttribute("DisableFlag","N"); 
           wsdlServiceOperationsVO.insertRow(row);
           row.setNewRowState(Row.STATUS_INITIALIZED);
           wsdlServiceOperationsVO.setCurrentRow(row);
        }
        // As in the port loader, only the last operation created ends up flagged Y.
        row.setAttribute("SelectFlag", "Y");
    }
  return parser;
  }

  /**
   * Builds a space-separated list of name=value pairs from SubscriptionParametersVO. Example: rows
   * (A, 1), (B, null) and (null, null) give "A=1 B=null". The second value is concatenated as the
   * text null, and the empty row adds nothing.
   */
  public String createParamsStr() {
      SubscriptionParametersVOImpl paramsVO = getSubscriptionParametersVO();
      paramsVO.reset();
      Row row = null;
      String name = null;
      String value = null;
      String paramsStr = "";
  
      while (paramsVO.hasNext()) {
          row = paramsVO.next();
          name = (row.getAttribute("Name") != null ? row.getAttribute("Name").toString() : null );
          value = (row.getAttribute("Value") != null ? row.getAttribute("Value").toString() : null);
  
          // A value without a name is rejected with WF_BES_WRONGE_PARAMETER, and a space in either
          // name or value with WF_BES_INVALID_PARAM, since a space separates pairs in the result.
          // The first bad row stops the whole build.
          if (name == null && value != null) {
              throw new OAException("FND","WF_BES_WRONGE_PARAMETER");
          }
          
          if (name != null && (name.indexOf(" ") != -1)) {
              throw new OAException("FND","WF_BES_INVALID_PARAM");
          }
          if (value != null && (value.indexOf(" ") != -1)) {
              throw new OAException("FND","WF_BES_INVALID_PARAM");
          }
          if (name != null) {
                // The separator goes in only once the result is non-empty, so the string never
                // starts or ends with a space.
                if(paramsStr != null && !"".equals(paramsStr)) paramsStr += " ";
                paramsStr += (name + "=" + value);
          }
      } // end while
      return paramsStr;
  
  }

  /**
   * Stores both GUIDs in the fields of this instance of the module.
   */
  public void setGuidParams(String sGuid, String eGuid) {
      SYSTEM_GUID = sGuid;
      EVENT_GUID = eGuid;
  }

  /**
   * Returns the system Guid set in setGuidParams().
   */
  public String getSystemGuid() {
      return SYSTEM_GUID;
  }

  /**
   * Returns the event Guid set in setGuidParams().
   */
  public String getEventGuid() {
      return EVENT_GUID;
  }

  /**
   * Each getter from here on looks up a member of this module by instance name and casts it to the
   * class it returns. A member under that name with another class makes the getter throw
   * ClassCastException, and a null lookup result stays null after the cast.
   */
  public EventsVOImpl getEditEventVO() {
    return (EventsVOImpl)findViewObject("EditEventVO");
  }

  public EventGroupsVOImpl getEventGroupsVO() {
    return (EventGroupsVOImpl)findViewObject("EventGroupsVO");
  }

  public EventsVOImpl getEditEventGroupsVO() {
    return (EventsVOImpl)findViewObject("EditEventGroupsVO");
  }

  public EventGroupsVOImpl getEventGroupsEventsVO() {
    return (EventGroupsVOImpl)findViewObject("EventGroupsEventsVO");
  }

  public void sampleEventsAMImplExportable() {
  }

  public void sampleEventsAMImplExportable2(String stringAttr) {
  }

  public SystemsVOImpl getSystemsVO() {
    return (SystemsVOImpl)findViewObject("SystemsVO");
  }


  public AgentsVOImpl getAgentsVO() {
    return (AgentsVOImpl)findViewObject("AgentsVO");
  }

  public OAViewObjectImpl getAgentTypeVO() {
    return (OAViewObjectImpl)findViewObject("AgentTypeVO");
  }

  public OAViewObjectImpl getEventTypeVO() {
    return (OAViewObjectImpl)findViewObject("EventTypeVO");
  }

  public OAViewObjectImpl getEventStatusVO() {
    return (OAViewObjectImpl)findViewObject("EventStatusVO");
  }


  public AgentsVOImpl getSystemAgentsVO() {
    return (AgentsVOImpl)findViewObject("SystemAgentsVO");
  }

  public OAViewObjectImpl getStatusVO() {
    return (OAViewObjectImpl)findViewObject("StatusVO");
  }

  /**
   * Unlike the other getters, this one looks up a nested application module, BesLovAM, rather than
   * a view object.
   */
  public ApplicationModuleImpl getBesLovAM() {
    return (ApplicationModuleImpl)findApplicationModule("BesLovAM");
  }


  public OAViewObjectImpl getAgentProtocolVO() {
    return (OAViewObjectImpl)findViewObject("AgentProtocolVO");
  }

  public OAViewObjectImpl getAgentDirectionVO() {
    return (OAViewObjectImpl)findViewObject("AgentDirectionVO");
  }

  public SystemsVOImpl getEditSystemVO() {
    return (SystemsVOImpl)findViewObject("EditSystemVO");
  }

  public AgentsVOImpl getEditAgentVO() {
    return (AgentsVOImpl)findViewObject("EditAgentVO");
  }

  public AgentsVOImpl getEditAgentGroupsVO() {
    return (AgentsVOImpl)findViewObject("EditAgentGroupsVO");
  }

  public AgentGroupsVOImpl getAgentGroupsAgentsVO() {
    return (AgentGroupsVOImpl)findViewObject("AgentGroupsAgentsVO");
  }

  public OAViewObjectImpl getSourceTypeVO() {
    return (OAViewObjectImpl)findViewObject("SourceTypeVO");
  }

  public OAViewObjectImpl getEventControlStatusVO() {
    return (OAViewObjectImpl)findViewObject("EventControlStatusVO");
  }

  public OAViewObjectImpl getEventRuleDataVO() {
    return (OAViewObjectImpl)findViewObject("EventRuleDataVO");
  }

  public OAViewObjectImpl getSubscriptionPriorityVO() {
    return (OAViewObjectImpl)findViewObject("SubscriptionPriorityVO");
  }

  public CreateSubscriptionVOImpl getCreateSubscriptionVO() {
      return (CreateSubscriptionVOImpl)findViewObject("CreateSubscriptionVO");
  }

  public EventListVOImpl getEventListVO() {
      return (EventListVOImpl)findViewObject("EventListVO");
  }

  public SubscriptionsVOImpl getSubscriptionsVO() {
      return (SubscriptionsVOImpl)findViewObject("SubscriptionsVO");
  }

  public AddEvtGroupsEventsVOImpl getAddEvtGroupsEventsVO() {
      return (AddEvtGroupsEventsVOImpl)findViewObject("AddEvtGroupsEventsVO");
  }
  
  public AddAgtGroupAgentsVOImpl getAddAgtGroupAgentsVO() {
      return (AddAgtGroupAgentsVOImpl)findViewObject("AddAgtGroupAgentsVO");
  }

  public SubscriptionParametersVOImpl getSubscriptionParametersVO() {
      return (SubscriptionParametersVOImpl)findViewObject("SubscriptionParametersVO");
  }

  public AddOptionsVOImpl getAddOptionsVO() {
      return (AddOptionsVOImpl)findViewObject("AddOptionsVO");
  }

  public WSDLServicesVOImpl getWSDLServicesVO() {
    return (WSDLServicesVOImpl)findViewObject("WSDLServicesVO");
  }
  
  public WSDLServicePortsVOImpl getWSDLServicePortsVO() {
    return (WSDLServicePortsVOImpl)findViewObject("WSDLServicePortsVO");
  }
  
  public WSDLServiceOperationsVOImpl getWSDLServiceOperationsVO() {
    return (WSDLServiceOperationsVOImpl)findViewObject("WSDLServiceOperationsVO");
  }    

  public EventDataVOImpl getEventDataVO() {
    return (EventDataVOImpl)findViewObject("EventDataVO");
  }

  public EventsVOImpl getEventsVO() {
    return (EventsVOImpl)findViewObject("EventsVO");
  }
}
