package oracle.apps.fnd.framework.webui.rest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.PageContext;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OANLSServices;
import oracle.apps.fnd.framework.webui.OABaseRESTContext;
import oracle.apps.fnd.framework.webui.OAJSPHelper;
import oracle.jbo.common.Diagnostic;
import oracle.jbo.common.ampool.SessionCookie;
import oracle.jbo.http.HttpContainer;
import oracle.xml.parser.v2.XMLDOMImplementation;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.ls.LSOutput;
import org.w3c.dom.ls.LSSerializer;

/**
 * OARESTContext is initialized with the context in which the REST request is
 * handled. It exposes the APIs that helps getting the session-related data,
 * parameters, request body contents and sets the necessary response, etc.
 */
public final class OARESTContext extends OABaseRESTContext {

    public static final String RCS_ID =
        "$Header: OARESTContext.java 120.8.12020000.11 2018/12/25 15:58:19 lmodugul ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.rest");

    /**
     * Key under which the output is kept in the shared parameter map, so setParameter with
     * "restOutput" also replaces the output.
     */
    private static final String REST_OUTPUT = "restOutput";

    /**
     * Starts at 200 and is only raised, through Math.max in addExceptionToResponse, so the most
     * severe top-level error wins. For example, a 400 followed by a 500 ends as 500, and a later
     * 400 never lowers it.
     */
    private int mResponseStatus = HttpServletResponse.SC_OK;
    /**
     * Null until the first addException. Once non-null, the XML response carries error elements
     * instead of the output.
     */
    private List<Throwable> mExceptions;
    /**
     * Keys are lookup types and values start as null. Being a HashMap, the order of the msg nodes
     * does not follow the order in which types were added.
     */
    private Map<String, Node> lookupTypes;
    private OANLSServices mNLSServices;
    private Boolean mRetainAM;
    private Boolean mGZipRESTOutput = false;

    /**
     * Constructor that initializes the REST context
     * @param pRequest
     * @param pResponse
     * @param pContext
     * @param pPageContext
     */
    OARESTContext(HttpServletRequest pRequest, HttpServletResponse pResponse, ServletContext pContext,
                  PageContext pPageContext) {
        super(pRequest, pResponse, pContext, pPageContext);
    }

    /**
     * Sets variables that holds output data. This can contain Strings,
     * Vectors, XMLDocuments, etc.
     * @param pOutput Output object containing data that the REST client needs
     */
    public void setRestOutput(Object pOutput) {
        // Shares the map used by setParameter and getParameter.
        mParams.put(REST_OUTPUT, pOutput);
    }

    /**
     * @param pParameters A list of REST parameters
     */
    public void setParameterList(List<OARESTParameter> pParameters) {
        setParameter("params", pParameters);
    }

    /**
     * @return The list of REST parameters
     */
    public List<OARESTParameter> getParameterList() {
        // Unchecked cast. A non-list value under "params" fails here with ClassCastException; a
        // list of other elements fails only when its elements are read.
        return (List<OARESTParameter>)getParameter("params");
    }

    /**
     * Request body contents as a stream.
     * @return
     */
    public InputStream getBodyAsStream() {
        try {
            // Wraps IOException in the unchecked OARESTException so handlers need no throws
            // clause. The servlet records it as an error in the response.
            return mRequest.getInputStream();
        } catch (IOException ioe) {
            throw new OARESTException("IOException while processing body", ioe);
        }
    }

    /**
     * Get session scope attribute from the HTTPSession
     * @return
     */
    public Object getSessionAttribute(String pKey) {
        return mSession.getAttribute(pKey);
    }

    /**
     * Set session scope attribute in the HTTPSession
     */
    public void setSessionAttribute(String pKey, Object pValue) {
        mSession.setAttribute(pKey, pValue);
    }

    /**
     * Sets the parameter in the parameters map.
     * @param pKey Name of the parameter
     * @param pValue Parameter value
     */
    public void setParameter(String pKey, Object pValue) {
        mParams.put(pKey, pValue);
    }

    /**
     * Gets the parameter from the parameters map.
     * @param pKey Name of the parameter
     * @return Parameter value
     */
    public Object getParameter(String pKey) {
        return mParams.get(pKey);
    }

    /**
     * Gets the function parameter from the parameters map.
     * @param pKey Name of the parameter
     * @return Parameter value
     */
    public String getFunctionParameter(String pKey) {
        return mFunctionParams.get(pKey);
    }

    /**
     * Returns the jdbc database connection (dbc) name used by the environment.
     * This name is the key for the db credentials.
     * @return
     */
    public String getDbcName() {
        return OAJSPHelper.getDbcName();
    }

    /**
     * Returns the session id for the active session
     * @return
     */
    public String getSessionId() {
        return mSessionId;
    }

    /**
     * Returns SessionCookie from map
     * @param pKey
     * @return
     */
    public SessionCookie getSessionCookieFromSession(String pKey) {
        // Uses the HttpContainer kept in the session, the same store written by
        // storeSessionCookieInSession.
        return HttpContainer.getInstanceFromSession(mSession).getSessionCookie(pKey);
    }

    /**
     * Returns WebApps Context for the request
     * @return
     */
    public WebAppsContext getWebAppsContext() {
        return mCtx;
    }


    /**
     * Associates the lookup types with the REST response that has to be
     * generated.  Lookup types are optional and this enables the processing of
     * i18n data in the context of the current response. Once set, the i18n data
     * available in the list of lookup types will be added to the output and can
     * be (& should be) got by searching for the corresponding node that lies
     * between the &lt;msgs&gt; tags.  Attributes like country_code, country_name
     * and country_login_datatype at the message level provides data for that
     * particular message. Note that not all countries will have all the above
     * attributes.
     *
     * <p>Sample XML results follow: </p>
     * <code>
     * &lt;response status="200"&gt;&lt;internal&gt;value&lt;/internal&gt;&lt;i18n&gt;&lt;msgs&gt;&lt;msg key="111" description="Requirement Resolution" 
     * meaning="Requirement Resolution" appl_short_name="OKC" short_code="OAF"/&gt;
     * &lt;msg key="222" description="ril_suspend_reason" meaning="TransferToDestbyLesse" appl_short_name="OKC" short_code="OAF"/&gt;
     * &lt;/msgs&gt;&lt;/i18n&gt;&lt;/response&gt;
     * </code>
     *
     * <p>Properly reading this values once received on the client and setting
     * them appropriately on the client side select lists will hence be a
     * client-side responsibility. </p>
     *
     * <p>Example: To be able to get the list of lookups for
     * REQUIREMENT_RESOLUTION and RIL_SUSPEND_REASON, step #1 is to add those
     * types to this method. step #2 is to, when the response is received,
     * locate the &lt;msgs&gt; node. step #3 is to use this node to obtain
     * messages and populate it in the right select lists. </p>
     * @param pLookupType Can contain lookup types
     */
    public void addLookupType(String pLookupType) {
        // A null type is ignored. The map is created lazily, so getLookupTypes returns null until
        // the first non-null type, and addi18NTags then omits the i18n element. Adding a type
        // again keeps one entry and resets its node to null.
        if (pLookupType != null) {
            if (lookupTypes == null) {
                lookupTypes = new HashMap<String, Node>();
            }
            lookupTypes.put(pLookupType, null);
        }
    }

    public Map<String, Node> getLookupTypes() {
        return lookupTypes;
    }


    /**
     * Stores session cookie in the httpsession
     * @param pCookie
     */
    void storeSessionCookieInSession(String pKey, SessionCookie pCookie) {
        HttpContainer.getInstanceFromSession(mSession).setSessionCookie(pKey, pCookie);
    }

    /**
     * Get the data that has to be returned as the response. This data can be a
     * String or an XML DOM tree.
     * @return
     */
    public Object getRestOutput() {
        // Tolerates a null parameter map by returning null.
        return (mParams == null) ? null : mParams.get(REST_OUTPUT);
    }

    /**
     * Returns the rest output as XML wrapped in a &lt;response&gt; tag
     * @return
     */
    public Object getRestOutputAsXML() throws UnsupportedEncodingException, IOException {

        Object restOutput = getRestOutput();

        String restOutputString = null;
        Document document = null;
        Node node = null;

        // Only a DOM Node is embedded as markup. Any other value, including null, becomes a text
        // node of its toString(), so a String "<a/>" is escaped and sent as text.
        if (restOutput instanceof Node) {
            node = (Node)restOutput;
            document = new XMLDocument();
        } // else the toString() of the output is used below.

        if (document == null) {
            document = new XMLDocument();
        }

        Element response = document.createElement("response");
        document.appendChild(response);

        // When any exception was added, the output is left out entirely and only error and stack
        // elements are written.
        if (mExceptions == null) {
            if (node == null) {
                // Convert it to a text node
                node = document.createTextNode(restOutput == null ? "" : restOutput.toString());
            }
            // A deep import is needed because the node belongs to another document; appending it
            // directly raises WRONG_DOCUMENT_ERR.
            response.appendChild(document.importNode(node, true));
        } else {
            // Add exception information to the response.
            for (Throwable t : mExceptions) {
                addExceptionToResponse(t, document, response, true);
            }
        }

        // Runs after the output or errors, so the i18n element is always the last child of
        // response.
        addi18NTags(document, response);

        // Make sure we are done with setting mResponseStatus and then we will
        // set the status attribute with mResponseStatus.
        mResponse.setStatus(mResponseStatus);
        // Runs after addExceptionToResponse, so the attribute and the HTTP status carry the raised
        // value.
        response.setAttribute("status", String.valueOf(mResponseStatus));

        XMLDOMImplementation impl = new XMLDOMImplementation();
        LSSerializer writer = impl.createLSSerializer();
        LSOutput output = null;
        output = impl.createLSOutput();
        // The same charset is used here and in toString below; a mismatch would garble non-ASCII
        // characters.
        output.setEncoding("UTF-8");
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        output.setByteStream(baos);

        writer.write(document, output);
        restOutputString = baos.toString("UTF-8");
        baos.close();
        return restOutputString;
    }

    /**
     * Returns the REST output as JSON
     * @return
     */
    public Object getRestOutputAsJSON() throws UnsupportedEncodingException, IOException {
        // Returns the output as stored. No response wrapper, status attribute or exception details
        // are added, and the HTTP status is not set here.
        return getRestOutput();
    }

    /**
     * Adds the internationalization tags (i18n) in the output document to
     * obtain the list of user and session i18n related data.
     */
    private void addi18NTags(Document pDocument, Element pResponse) {
        // The i18n element appears only after addLookupType was called with a non-null type.
        if (lookupTypes != null) {
            Element i18nTag = pDocument.createElement("i18n");
            Element msgs    = pDocument.createElement("msgs");

            i18nTag.appendChild(msgs);
            
            for (Node n : lookupTypes.values()) {
                msgs.appendChild(pDocument.importNode(n, true));
            }
            pResponse.appendChild(i18nTag);
        }
    }

    /**
     * Adds the exception information to the response. This will be used by the
     * REST client to show exception details. The level of information added is
     * based on the diagnostic mode.
     * @param pThrowable The exception that needs to be added to the response
     * @param pDocument The main document that is built
     * @param pResponse The response tag
     * @param pIsTopLevel Whether the exception may raise the response status
     */
    private void addExceptionToResponse(Throwable pThrowable, Document pDocument,
                                        Element pResponse, boolean pIsTopLevel) {
        // A null throwable adds nothing, not even an error element.
        if (pThrowable == null) {
            return;
        }
        // Generic text sent when diagnostics are off, so exception messages reach the client only
        // with FND_DIAGNOSTICS set to "Y".
        String msg = "Unexpected error while processing the request.";    

        // One error element per throwable, nested ones included, all as direct children of
        // response.
        Element error = pDocument.createElement("error");
        pResponse.appendChild(error);

        Throwable[] exceptions = null;

        if (pThrowable instanceof OAException) {
            // Only exceptions passed to addException can raise the status; nested ones from
            // getExceptions never do. Mapping: OARESTException with BAD_REQUEST gives 400, with
            // any other status 500; any other OAException gives 400; any non-OAException gives
            // 500.
            if (pIsTopLevel) {
                if (pThrowable instanceof OARESTException) {
                    if (((OARESTException)pThrowable).getStatus() == OARESTException.BAD_REQUEST) {
                        mResponseStatus = Math.max(mResponseStatus, HttpServletResponse.SC_BAD_REQUEST);
                    }
                    else {
                        mResponseStatus =
                            Math.max(mResponseStatus, HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
                    }
                }
                else {
                    mResponseStatus = Math.max(mResponseStatus, HttpServletResponse.SC_BAD_REQUEST);
                }
            }

            OAException oae = (OAException)pThrowable;
            // Nested exceptions are collected, and so recursed into, only when diagnostics are on.
            if (isDiagnosticEnabled()) {
                msg = oae.getMessage(mCtx);
                exceptions = oae.getExceptions();
            }
        } else {
            if (pIsTopLevel) {
                mResponseStatus =
                    Math.max(mResponseStatus, HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
            }
            if (isDiagnosticEnabled()) {
                msg = pThrowable.getMessage();
            }
        }
        error.appendChild(pDocument.createTextNode(msg));

        // Add the stack only if diagnostics is enabled.
        if (isDiagnosticEnabled()) {
            // The stack is a sibling that follows its error element, not a child of it.
            Element stack = pDocument.createElement("stack");
            pResponse.appendChild(stack);
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            pThrowable.printStackTrace(pw);
            stack.appendChild(pDocument.createTextNode(sw.toString()));
            if (Diagnostic.isOn()) {
                Diagnostic.printStackTrace(pThrowable);
            }
        }

        if (exceptions != null) {
            for (Throwable t : exceptions) {
                // Recursion depth follows the nesting of the exceptions; nested calls pass false
                // so they leave the status alone.
                addExceptionToResponse(t, pDocument, pResponse, false);
            }
        }
    }

    /**
     * Says whether diagnostic is enabled.
     * @return
     */
    public boolean isDiagnosticEnabled() {
        // Read on every call. Only the exact value "Y" enables diagnostics; null or "y" do not.
        return "Y".equals(mCtx.getProfileStore().getProfile("FND_DIAGNOSTICS"));
    }


    /**
     * Adds exception information thrown from the handler.
     * @param pThrowable
     */
    public void addException(Throwable pThrowable) {
        // A null throwable is ignored. Order is kept, so error elements appear in the order the
        // exceptions were added.
        if (pThrowable != null) {
            if (mExceptions == null) {
                mExceptions = new ArrayList<Throwable>();
            }
            mExceptions.add(pThrowable);        
        }
    }

    /**
     * Returns the NLSServices for the current context.
     * @return OANLSServices object that encapsulates the current NLS services.
     */
    public OANLSServices getNLSServices() {
        // Created on first use and reused for the life of this context.
        if (mNLSServices == null) {
            mNLSServices = new OANLSServices(mCtx);
        }
        return mNLSServices;
    }

    /**
     * Stores formatting information in a Map and places it in the REST context.
     * This information can then be reused for processing date, numbers, etc.,
     * coming in the REST response.
     * @param pFormattingInfo Formatting information
     */
    public void setFormattingInfo(Map<Integer, ?> pFormattingInfo) {
        // A null map is ignored and leaves any earlier map in place.
        if (pFormattingInfo != null) {
            mParams.put("REST_FORMATTING_INFO", pFormattingInfo);
        }
    }


    /**
     * Returns the formatting information that was previously set in the REST
     * context.
     * @return Formatting information
     */
    public Map<Integer, ?> getFormattingInfo() {
        // Unchecked cast; a non-map value under this key fails here with ClassCastException.
        return (Map<Integer, ?>)mParams.get("REST_FORMATTING_INFO");
    }

    public void setMACItems(Map<String, String> pMACItems) {
        // A null map is ignored and leaves any earlier map in place.
        if (pMACItems != null) {
            mParams.put("REST_MAC_ITEMS", pMACItems);
        }
    }

    public Map<String, String> getMACItems() {
        return (Map<String, String>) mParams.get("REST_MAC_ITEMS");
    }

    /**
     * Returns the HttpServletRequest for the REST call
     * @return
     */
    protected HttpServletRequest getRequest() {
        return mRequest;
    }

    /**
     * Returns HttpServletResponse for the REST call
     * @return
     */
    protected HttpServletResponse getResponse() {
        return mResponse;
    }

    /**
     * Set the flag to retain AM after a REST call
     * @param bRetain
     */
    public void setRetainAM(Boolean bRetain) {
        this.mRetainAM = bRetain;
    }

    /**
     * Returns the flag value of RetainAM
     * @return
     */
    public Boolean getRetainAM() {
        return this.mRetainAM;
    }

    /**
     * Set the flag to compress REST output,
     * Not setting this flag will results in REST output as normal
     * @param bGZipRESTOutput
     */
    public void setGZipRESTOutput(Boolean bGZipRESTOutput) {
        this.mGZipRESTOutput = bGZipRESTOutput;
    }

    /**
     * Returns the flag value of GZipRESTOutput
     * @return
     */
    public Boolean getGZipRESTOutput() {
        return this.mGZipRESTOutput;
    }
}
