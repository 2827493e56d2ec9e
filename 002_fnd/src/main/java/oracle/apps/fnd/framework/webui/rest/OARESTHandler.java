package oracle.apps.fnd.framework.webui.rest;

import oracle.apps.fnd.common.VersionInfo;

/**
 * OARESTHandler handles processing of a particular REST call. The generic
 * OAREST framework recognizes the type of functionality and dispatches the
 * request appropriately to a corresponding handler.
 */
public interface OARESTHandler {
    /**
     * The servlet calls parseBody, processRequest and prepareOutput in that order on one context.
     * An exception from any of them skips the remaining steps and is recorded on that context for
     * the response.
     */
    public static final String RCS_ID = "$Header: OARESTHandler.java 120.1 2009/08/24 10:15:51 sette noship $";
    public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.rest");
    

     /**
     * Parses the body and gets data that has to passed on as a parameter to
     * other operations. The context provides a stream to the body.
     * @param pCtx The context for the REST call
     */
    void parseBody(OARESTContext pCtx);

    /**
     * Processes the request. Use parameters and set the output in
     * OARESTContext.
     * @param pCtx The context for the REST call
     */
    void processRequest(OARESTContext pCtx);

    /**
     * Prepares the body before it is communicated back to the client
     * @param pCtx The context for the REST call
     */
    void prepareOutput(OARESTContext pCtx);

}
