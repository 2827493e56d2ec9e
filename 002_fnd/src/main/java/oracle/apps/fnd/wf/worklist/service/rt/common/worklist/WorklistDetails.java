/*
 * Decorates another IWorklist: each operation runs the optional controller's pre-processing hook,
 * delegates to the wrapped worklist, then runs the post-processing hook. Any exception is turned
 * into an error message node, which is returned instead of being thrown. The wrapped worklist's
 * transaction, captured at construction, is used to write diagnostics when an error is handled.
 * Call setController before setPreferredLists, getWorklistSummary or searchByFilter, because they
 * call the controller directly without a null check.
 */
package oracle.apps.fnd.wf.worklist.service.rt.common.worklist;

import java.sql.Timestamp;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.wf.worklist.service.rt.common.controller.IControl;
import oracle.apps.fnd.wf.worklist.service.rt.common.ntfdetails.Parameters;
import oracle.apps.fnd.wf.worklist.service.rt.impl.xml.error.DataServiceException;
import oracle.apps.fnd.wf.worklist.service.util.WLUtils;

import org.w3c.dom.Node;

public class WorklistDetails implements IWorklist
{
   public static final String RCS_ID = "$Header: WorklistDetails.java 120.0.12020000.8 2016/06/16 10:03:30 rroe noship $";
   public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

   /**
    * Optional hook object; the private preProcess and postProcess helpers skip it when it is null.
    */
   IControl _controller = null;
   IWorklist _worklist = null;
   OADBTransactionImpl _txn = null;

   /**
    * Reads the transaction once here, so worklist must be non-null and the transaction stays fixed
    * for the life of this wrapper.
    */
   public WorklistDetails(IWorklist worklist)
   {
      _worklist = worklist;
      _txn = worklist.getTxn();
   }

   /**
    * If preProcess, the delegate or postProcess throws, the remaining steps are skipped and the
    * error node is returned in their place.
    */
   public Node getLists()
   {
      Node node = null;

      try
      {
         preProcess();
         node = _worklist.getLists();
         postProcess();
      }
      catch (Exception e)
      {
         node = handleException(e);
      }

      return node;
   }

   public Node getAllLists()
   {
      Node node = null;
      try
      {
         preProcess();
         node = _worklist.getAllLists();
         postProcess();
      }
      catch (Exception e)
      {
         node = handleException(e);
      }

      return node;
   }

   /**
    * The controller sees the list string split on colons, e.g. "A:B" becomes {"A","B"}, while the
    * delegate gets the unsplit string; lists must be non-null.
    */
   public Node setPreferredLists(String lists)
   {
      Node node = null;
      try
      {
         _controller.preProcess(lists.split(":"));
         node = _worklist.setPreferredLists(lists);
         postProcess();
      }
      catch (Exception e)
      {
         node = handleException(e);
      }

      return node;
   }

   /**
    * Arguments are forwarded in the same order, so listName lands in the delegate's first (user)
    * parameter.
    */
   public Node getOAHomePGWorklist(String listName, String user, String namLang) throws Exception
   {
      Node node = null;
      try
      {
         preProcess();
         node = _worklist.getOAHomePGWorklist(listName, user, namLang);
         postProcess();
      }
      catch (Exception e)
      {
         node = handleException(e);
      }

      return node;
   }

   public Node getWorklistSummary(String user, String role, String namLang, String viewType)
   {
      Node node = null;
      try
      {
         // Unlike the no-argument hooks, the controller here receives every argument, in order, as
         // an Object array.
         _controller.preProcess(new Object[] { user, role, namLang, viewType });
         node = _worklist.getWorklistSummary(user, role, namLang, viewType);
         postProcess();
      }
      catch (Exception e)
      {
         node = handleException(e);
      }

      return node;
   }

   public Node searchByFilter(String user, String role, String listName, String type, String status, String namLang,
                              String subject)
   {
      Node node = null;
      try
      {
         _controller.preProcess(new Object[] { user, role, listName, type, status, namLang, subject });
         node = _worklist.searchByFilter(user, role, listName, type, status, namLang, subject);
         postProcess();
      }
      catch (Exception e)
      {
         node = handleException(e);
      }

      return node;
   }

   /**
    * viewFrom and viewTo fill the delegate's begin and end date slots.
    */
   public Node search(String user, String role, String listName, String view, Timestamp viewFrom, Timestamp viewTo,
                        String searchKey, String sort, String sortDirection)
   {
      Node node = null;
      try
      {
         preProcess();
         node = _worklist.search(user, role, listName, view, viewFrom, viewTo, searchKey, sort, sortDirection);
         postProcess();
      }
      catch (Exception e)
      {
         node = handleException(e);
      }

      return node;
   }

   /**
    * Accepts parameters but keeps none of them.
    */
   public void processParameters(Parameters params)
   {
   }

   public void setController(IControl controller)
   {
      _controller = controller;
   }

   private void preProcess() throws Exception
   {
      // pre processing
      if (_controller != null)
      {
         _controller.preProcess(null);
      }
   }

   private void postProcess() throws Exception
   {
      // post processing
      if (_controller != null)
      {
         _controller.postProcess(null);
      }
   }

   /**
    * Starts from a fresh error code and logs it with the message when unexpected-level logging is
    * on. It then wraps e in a DataServiceException whose message is prefixed with that code, e.g.
    * code X and message "boom" give "X:boom", and returns that exception's message node.
    */
   private Node handleException(Throwable e)
   {
      Node node = null;
      String logId = WLUtils.getErrorCode();
      if (_txn.isLoggingEnabled(OAFwkConstants.UNEXPECTED))
      {
         _txn.writeDiagnostics(this, "ErrorCode:" + logId + ":" + WLUtils.message(e), OAFwkConstants.UNEXPECTED);
      }

      DataServiceException exception = null;
      if (e instanceof DataServiceException)
      {
         DataServiceException dse = (DataServiceException)e;

         // A DataServiceException keeps its own error type unless that type is empty or already
         // RUNTIME_ERROR, and both of those map to RUNTIME_ERROR; any other throwable is always
         // reported as RUNTIME_ERROR.
         if ((WLUtils.isEmpty(dse.getErrorType())) || ("RUNTIME_ERROR".equals(dse.getErrorType())))
         {
            exception =
                     new DataServiceException("RUNTIME_ERROR", logId + ":" + e.getMessage(), dse);

         }
         else
         {
            exception = new DataServiceException(dse.getErrorType(), logId + ":" + e.getMessage(), dse);
         }
         // The diagnostics flag comes from the controller, when one is set.
         if (_controller != null)
         {
            exception.setIsDiagnosticsOn(_controller.isDiagnositicsOn());
         }
         node = exception.toMessage();
      }
      else
      {
         exception = new DataServiceException("RUNTIME_ERROR", logId + ":" + e.getMessage(), e);
         if (_controller != null)
         {
            exception.setIsDiagnosticsOn(_controller.isDiagnositicsOn());
         }
         node = exception.toMessage();
      }

      return node;
   }

   public void setFavorites(String lists)
   {
      // Do Nothing
   }

   /**
    * Always returns null; the transaction captured in the constructor is kept for diagnostics
    * only.
    */
   public OADBTransactionImpl getTxn()
   {
      return null;
   }
}
