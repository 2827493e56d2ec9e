/*
 * Wraps another INotificationDetails and runs each call through the same pattern. Most methods
 * first pass their arguments to an optional IControl through preProcess, then call the same method
 * on the wrapped object, then report the notification id through postProcess. Any exception from
 * these steps is caught and turned by handleException into an error Node, so callers get a Node
 * either way rather than an exception. The controller is set through setController and may be
 * absent, in which case the hooks do nothing. The transaction used for diagnostics is taken from
 * the wrapped object when the wrapper is built.
 */
package oracle.apps.fnd.wf.worklist.service.rt.common.ntfdetails;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.wf.worklist.service.rt.common.controller.IControl;
import oracle.apps.fnd.wf.worklist.service.rt.impl.xml.error.DataServiceException;
import oracle.apps.fnd.wf.worklist.service.util.WLUtils;

import org.w3c.dom.Node;

public class NotificationDetails implements INotificationDetails {
  public static final String RCS_ID = "$Header: NotificationDetails.java 120.0.12020000.9 2018/01/23 13:37:45 jdoe noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  /**
   * Optional; when null, preProcess and postProcess skip the controller and error Nodes carry no
   * diagnostics setting.
   */
  IControl _controller = null;
  /**
   * The object that does the real work; every delegating method forwards to it with the same
   * arguments.
   */
  INotificationDetails _ntfDetails = null;
  /**
   * Read from the wrapped object in the constructor and used only for logging in handleException;
   * when null, that logging is off.
   */
  OADBTransactionImpl _txn= null;

  /**
   * Packs a raw argument array into a Parameters holder and forwards it, so both overloads end at
   * the wrapped object.
   */
  public void processParameters(Object[] params) {
    Parameters ps = new Parameters();
    ps.setParams(params);
    processParameters(ps);
  }

  public void processParameters(Parameters params) {
    _ntfDetails.processParameters(params);
  }

  /**
   * ntfDetails must not be null, because its getTxn is called here; the transaction is read once
   * and not refreshed later.
   */
  public NotificationDetails(INotificationDetails ntfDetails) {
    super();
    _ntfDetails = ntfDetails;
    _txn = ntfDetails.getTxn();
  }

  @Override
  public Node getHeader(int nid) {
    Node retXML = null;
    try {
      // The controller hooks run inside the try block, so an exception thrown by the controller
      // also comes back as an error Node.
      preProcess(new Object[] { nid });
      retXML = _ntfDetails.getHeader(nid);
      postProcess(nid);
    } catch (Exception e) {
      retXML = handleException(e);
    }
    return retXML;
  }

  @Override
  public Node respond(int nid, String lang, String responseDoc,
                      String outputcontent) {
    Node retXML = null;
    Object[] ps = null;
    try {
      // The controller is called through preProcess here. Only nid, lang and
      // responseDoc are passed to it, not outputcontent.
      preProcess(new Object[] { nid, lang, responseDoc });
      retXML = _ntfDetails.respond(nid, lang, responseDoc, outputcontent);
      postProcess(nid);
    } catch (Exception e) {
      retXML = handleException(e);
    }
    return retXML;
  }

  @Override
  public Node getDirectoryPartitions() {
    Node retXML = null;
    Object[] ps = null;
    try {

      // Called without preProcess or postProcess, so the controller sees nothing of this call.
      retXML = _ntfDetails.getDirectoryPartitions();


    } catch (Exception e) {
      retXML = handleException(e);
    }
    return retXML;
  }

  @Override
  public Node getSendAttributes(int nid) {
    Node retXML = null;
    Object[] ps = null;
    try {
      preProcess(new Object[] { nid });
      retXML = _ntfDetails.getSendAttributes(nid);
      postProcess(nid);
    } catch (Exception e) {
      retXML = handleException(e);
    }
    return retXML;
  }

  @Override
  public Node getControlAttributes(int nid) {
    Node retXML = null;
    Object[] ps = null;
    try {
      preProcess(new Object[] { nid });
      retXML = _ntfDetails.getControlAttributes(nid);
      postProcess(nid);
    } catch (Exception e) {
      retXML = handleException(e);
    }
    return retXML;
  }

  /**
   * Shorter form for callers without paging or a transaction type: it passes -1 for both ints
   * after details and null for the transaction type.
   */
  public Node getDetail(int nid, int details) {
    Node retXML = null;
    Object[] ps = null;
    try {
      preProcess(new Object[] { nid });
      retXML = _ntfDetails.getDetail(nid, details, -1, -1, null);
      postProcess(nid);
    } catch (Exception e) {
      retXML = handleException(e);
    }
    return retXML;
  }

  /**
   * Although it declares Exception, failures are caught below and returned as an error Node, as in
   * the other methods.
   */
  @Override
  public Node getDetail(int nid, int details, int startIndex, int EndIndex,
                        String transactionType) throws Exception {
    Node retXML = null;
    Object[] ps = null;
    try {
      preProcess(new Object[] { nid });
      retXML =
          _ntfDetails.getDetail(nid, details, startIndex, EndIndex, transactionType);
      postProcess(nid);
    } catch (Exception e) {
      retXML = handleException(e);
    }
    return retXML;
  }

  @Override
  public Node getRespondAttributes(int nid) {
    Node retXML = null;
    Object[] ps = null;
    try {
      preProcess(new Object[] { nid });
      retXML = _ntfDetails.getRespondAttributes(nid);
      postProcess(nid);
    } catch (Exception e) {
      retXML = handleException(e);
    }
    return retXML;
  }

  @Override
  public Node getAttachmentRefs(int nid) {
    Node retXML = null;
    Object[] ps = null;

    return retXML;
  }

  @Override
  public Node getAttachment(int nid) {
    Node AttContXML = null;
    Object[] ps = null;

    return AttContXML;
  }

  @Override
  public Node getBody(int nid) {
    Node BodyXML = null;
    Object[] ps = null;
    return BodyXML;

  }

  @Override
  public Node getFullBody(int nid) {
    Node retXML = null;
    Object[] ps = null;
    try {
      // Unlike the other notification methods, the controller gets nid as a String here, while
      // postProcess still gets the int.
      preProcess(new Object[] { String.valueOf(nid) });
      retXML = _ntfDetails.getFullBody(nid);
      postProcess(nid);
    } catch (Exception e) {
      retXML = handleException(e);
    }

    return retXML;
  }

  @Override
  public Node getItemTypes(String xmlSchema) {
    Node retXML = null;
    Object[] ps = null;
    try {
      preProcess(new Object[] { xmlSchema });
      retXML = _ntfDetails.getItemTypes(xmlSchema);
      // No notification id applies to this call, so -1 is reported to the controller.
      postProcess(-1);
    } catch (Exception e) {
      retXML = handleException(e);
    }
    return retXML;
  }

  @Override
  public Node provideMoreInformation(String MessageLanguage,
                                     String SendTo, String Message_info) {

    Node retXML = null;
    Object[] ps = null;
    try {
      // Message_info is left out of the controller arguments; only the language and recipient are
      // passed.
      preProcess(new Object[] { MessageLanguage, SendTo });
      retXML =
          _ntfDetails.provideMoreInformation(MessageLanguage, SendTo, Message_info);
      postProcess(-1);
    } catch (Exception e) {
      retXML = handleException(e);
    }
    return retXML;
  }

  @Override
  public Node requestMoreInformation(String Session_Lang,
                                     String MessageLanguage, String SendTo,
                                     String Message_info) {
    Node retXML = null;
    Object[] ps = null;
    try {
      // As in provideMoreInformation, Message_info is not passed to the controller.
      preProcess(new Object[] { Session_Lang, MessageLanguage, SendTo });
      retXML =
          _ntfDetails.requestMoreInformation(Session_Lang, MessageLanguage, SendTo,
                                             Message_info);
      postProcess(-1);
    } catch (Exception e) {
      retXML = handleException(e);
    }
    return retXML;

  }

  @Override
  public Node getMoreInfoParticipants(String Session_Lang) {
    Node retXML = null;
    Object[] ps = null;
    try {
      preProcess(new Object[] { Session_Lang });
      retXML = _ntfDetails.getMoreInfoParticipants(Session_Lang);
      postProcess(-1);
    } catch (Exception e) {
      retXML = handleException(e);
    }
    return retXML;
  }

  /**
   * Passing null turns the controller hooks off again.
   */
  public void setController(IControl controller) {
    _controller = controller;
  }

  private void preProcess(Object[] opt) throws Exception {
    if (_controller != null)
      _controller.preProcess(opt);
  }

  private void postProcess(int nid) throws Exception {
    if (_controller != null)
      _controller.postProcess(new Object[] { nid });
  }

  /**
   * Builds the error Node. It takes an error code from WLUtils and logs the code and message when
   * the transaction has UNEXPECTED logging on. It then puts the code in front of the exception
   * message, so code C and message M give the text C:M.
   */
  private Node handleException(Throwable e) {
      String s = WLUtils.getErrorCode();
      if(this._txn != null && this._txn.isLoggingEnabled(OAFwkConstants.UNEXPECTED))
       this._txn.writeDiagnostics(this,"ErrorCode:" + s + ":" +WLUtils.message(e),OAFwkConstants.UNEXPECTED);
      if(e instanceof DataServiceException)
      {
       DataServiceException errorbean = (DataServiceException)e;
       DataServiceException errorbean1;
       // A DataServiceException keeps its own error type unless that type is empty or already
       // RUNTIME_ERROR, in which case RUNTIME_ERROR is used. In both cases the original exception
       // is kept as the cause.
       if(!WLUtils.isEmpty(errorbean.getErrorType()) && !"RUNTIME_ERROR".equals(errorbean.getErrorType()))
        errorbean1 = new DataServiceException(errorbean.getErrorType(), s + ":" + e.getMessage(), e);
       else
        errorbean1 = new DataServiceException("RUNTIME_ERROR", s + ":" + e.getMessage(), e);
       return errorbean1.toMessage();
      }

     // Any other exception becomes RUNTIME_ERROR. Only this path copies the controller's
     // diagnostics flag onto the error.
     DataServiceException errorbean = new DataServiceException("RUNTIME_ERROR", s + ":" + e.getMessage(), e);
     if (_controller != null)
      errorbean.setIsDiagnosticsOn(_controller.isDiagnositicsOn());
     return errorbean.toMessage();
  }
  @Override
    public Node getUser(int nid, String session_lang,String searchBy, String search, int iRecordSetStart, int iRecordSetEnd) {
      Node retXML = null;
      Object[] ps = null;
      try {
        // All six arguments go to the controller, but no postProcess follows a successful lookup.
        preProcess(new Object[] { nid, session_lang, searchBy, search, iRecordSetStart, iRecordSetEnd});
        retXML = _ntfDetails.getUser(nid, session_lang, searchBy, search, iRecordSetStart, iRecordSetEnd);

      } catch (Exception e) {
        retXML = handleException(e);
      }
      return retXML;

    }
    public OADBTransactionImpl getTxn()
      {
          return null;
      }

    public Node reassign(int nid, String lang, String pHeader, String pDetails, String senderDetails) {
        Node retXML = null;
        Object[] ps = null;
        try {
            // senderDetails is not passed to the controller, and as in getUser no postProcess
            // follows.
            preProcess(new Object[] { nid, lang, pHeader, pDetails });
            retXML = _ntfDetails.reassign(nid, lang, pHeader, pDetails, senderDetails);
        } catch (Exception e) {
            retXML = handleException(e);
        }
        return retXML;

    }

  }
