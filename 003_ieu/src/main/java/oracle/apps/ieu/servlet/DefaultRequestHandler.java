/*
 * Receives a POST body holding one serialized Java object, picks a RequestProcessor by the
 * object's runtime class name and lets that processor write the reply. The class-name-to-processor
 * map lives on the instance and is shared by every request it handles; register adds an entry only
 * for a name not yet present, and getProcessor fills any gap with a DALRequestProcessor built by
 * reflection. A Throwable from reading or processing is serialized into the response, so the
 * client reads the exception object itself instead of an HTTP error status.
 */
package oracle.apps.ieu.servlet;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Hashtable;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.security.io.FilteredObjectInputStream;
import oracle.apps.ieu.util.Trace;

public class DefaultRequestHandler implements RequestHandler {
    public static final String RCS_ID = "$Header: DefaultRequestHandler.java 120.1 2011/06/29 16:48:48 spamujul ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.servlet");

    protected DefaultRequestHandler() {
    }

    /**
     * Does nothing; get requests are not handled here
     *
     */
    public void handleGetRequest(HttpServletRequest req,
        HttpServletResponse resp) throws ServletException, IOException
    {
    }

    /**
     * Handles a post request
     *
     */
    public void handlePostRequest(HttpServletRequest req,
        HttpServletResponse resp) throws ServletException, IOException
    {
        String contType = req.getContentType();
        // create trace object only when necessary
        Trace trace = ServletUtilWrapper.getTrace();
        if (trace!= null && trace.doTrace(Trace.LEVEL_TRACE)) {
            trace.write(Trace.LEVEL_TRACE, "handleRequest Content-Type: " + contType);
        }

        try {
            // ALLOWED_CLASSES limits which classes this stream accepts while reading; anything it
            // rejects surfaces as a Throwable in the catch below.
            ObjectInputStream ois = new FilteredObjectInputStream(req.getInputStream(),
                ALLOWED_CLASSES);
            // Exactly one object is read and the stream is closed at once, so a processor sees
            // only that object and the response.
            Object obj = ois.readObject();
            ois.close();

            RequestProcessor processor = (RequestProcessor)getProcessor(obj);
            if (  processor == null )
                register("oracle.apps.ieu.servlet.dbAccess.DALStatementData",
                    "oracle.apps.ieu.servlet.dbAccess.DALRequestProcessor");

            if (trace != null)
                trace.write(Trace.LEVEL_TRACE, "Processor <" + processor.getClass().getName() + ">");

            processor.processObject(obj, resp);
        }
        catch (Throwable ex) {
            // Catching Throwable rather than Exception means Errors, such as a failed class load,
            // are also traced and returned to the client as serialized objects.
            if (trace != null)
                trace.printStackTrace(ex);
            setObjectInResponse(ex, resp);
        }
    }


    /**
     * The interface that servlet can use to register a processor and the 
     * object that it handles for the current session.
     * <br>
     * @param objectClassName ObjectClassname to handle
     * @param processorName Processor that handles the object
     * @return Integer REGISTER_SUCCESS_CD, REGISTER_FAILURE_CD
     */
    public synchronized Integer register(String objectClassName,
        String processorName) throws Throwable
    {
        // create trace object only when necessary
        Trace trace = ServletUtilWrapper.getTrace();
        // The method is synchronized, so the check and put below cannot interleave with another
        // register; a second call for the same class name returns REGISTER_FAILURE_CD and keeps
        // the first processor.
        try {
            // check to see if this handles that
            if (m_processorMap.get(objectClassName) == null) {
                // The processor class needs a public no-argument constructor; if loading or
                // instantiation fails, the Throwable leaves register and the map is unchanged.
                RequestProcessor processor =
            (RequestProcessor )Class.forName(processorName).newInstance();
                if (trace!= null && trace.doTrace(Trace.LEVEL_TRACE)) {
                    trace.write(Trace.LEVEL_TRACE,
                        "Registered <" + objectClassName + "> <" + processor.getClass()
                                                                            .getName() + ">");
                }


                m_processorMap.put(objectClassName, processor);
                return ServletParams.REGISTER_SUCCESS_CD;
            } else {
                String msg = "Processor for " + objectClassName
                    + " already registered. Cannot register duplicate";
                if (trace!= null)
                    trace.write(Trace.LEVEL_WARN, msg);
                return ServletParams.REGISTER_FAILURE_CD;
            }
        } catch ( Throwable t ) {
        		throw t;
        }

    }

    /**
     * Retrieves the processor registered for the object
     *
     * @param obj Object for which processor is needed
     * @return Object Processor that can handle the object
     *
     */
    protected Object getProcessor(Object obj) {
        Object processor = null;
        String objClassName = obj.getClass().getName();

        // A miss is not an error here: the fallback creates a DALRequestProcessor and stores it,
        // so later objects of the same class reuse that instance.
        processor = m_processorMap.get(objClassName);

        // If the fallback class cannot be loaded or created, the catches below swallow the failure
        // and null is returned.
        try {
              if ( processor == null ) {
                   processor = Class.forName("oracle.apps.ieu.servlet.dbAccess.DALRequestProcessor").newInstance();
                   m_processorMap.put(objClassName, processor);
                }}
        catch ( Exception err ) {}
        catch ( Error err ) {}

        return processor;
    }



    public static void setObjectInResponse(Object res,
        HttpServletResponse resp)
    {
        try {
            // resetBuffer drops anything a processor already buffered, so the serialized object is
            // the only body; on a committed response it throws and the catch below absorbs it.
            resp.resetBuffer();
            ServletOutputStream servOut = resp.getOutputStream();
            ObjectOutputStream out =
                new ObjectOutputStream(servOut);
            // res must be Serializable, otherwise writeObject throws and the failure is swallowed
            // below.
            out.writeObject(res);
            out.flush();
            out.close();

        } catch (Exception ex) {
        	// if the response has already been committed, we'll get an 
        	// IllegalStateException. 
        }
    }

    //Hashtable from objectClassName to RequestProcessor
    Hashtable m_processorMap = new Hashtable();

    //Packages (with their subpackages) of classes accepted in a request body; any other class,
    //and any proxy class, is rejected
    private static final String ALLOWED_CLASSES =
        "java.lang.**;java.util.**;java.math.**;java.sql.**;oracle.apps.ieu.**";

}
