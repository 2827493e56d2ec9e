/*
 * Invokes a public application-module method that is selected through REST function parameters.
 * The AM comes from amName and childAMName, and an MDS context is attempted, though a failure
 * there is only logged. The method chosen is the first public one whose name matches methodName
 * and whose parameter count equals the number of request parameters. Each parameter is typed to
 * the method's declared argument, the method is invoked, and its return value becomes the REST
 * output. On every exit after the AM lookup, the MDS context is cleared and the AM may be
 * released.
 */
package oracle.apps.fnd.framework.webui.rest;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

import oracle.adf.mds.jbo.JBODefManager;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.jbo.common.Diagnostic;

import org.w3c.dom.Node;

/**
 * The REST handler implementation which invokes a method, found by name
 * and parameter count, on the application module.
 */
public class OAModelRESTHandler extends OABaseRESTHandler
{
    public final static String RCS_ID =
        "$Header: OAModelRESTHandler.java 120.1.12020000.8 2017/10/30 09:58:49 builduser ship $";
    public final static boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.rest");

    /** Constructor for OAModelRESTHandler */
    public OAModelRESTHandler()
    {
    }

    @SuppressWarnings("unchecked")
    public void processRequest(OARESTContext context)
    {
        List paramList = context.getParameterList();
        if (paramList == null)
        {
            // An empty list is allowed; it can only match methods that take no arguments.
            throw new OARESTException("FND", "FND_REST_NO_PARAM_TAGS");
        }

        String amName = context.getFunctionParameter("amName");
        String lovAMName = context.getFunctionParameter("childAMName");
        // The lookup runs before methodName is read; a null methodName matches no method and ends
        // in FND_REST_MODEL_INVALID_METHOD.
        OAApplicationModule appModule = getApplicationModule(amName, lovAMName, context);

        String methodName = context.getFunctionParameter("methodName");

        // This throw happens before the try/finally, so the cleanup below only ever runs with a
        // non-null AM.
        if (appModule == null)
        {
            throw new OARESTException("FND", "FND_AM_NOT_FOUND",
                                      new MessageToken[]
                                      { new MessageToken("USAGE_NAME", amName) });

        }

        try
        {
            // If this fails, the method is still invoked, just without the MDS context.
            context.createMDSContext(appModule, -1, true);
        }
        catch (Exception mdsException)
        {
            if (Diagnostic.isOn())
            {
                Diagnostic.println("OAModelRESTHandler: Unexpected exception while establishing MDSContext:" +
                                   mdsException.getMessage());
            }
        }

        try
        {
            // Find a public method with the requested name taking as many arguments as there are parameters
            Method method = null;
            // getMethods includes inherited public methods, and reflection gives no fixed order,
            // so among same-named overloads of equal count the first one returned wins.
            for (Method candidate : appModule.getClass().getMethods())
            {
                if (candidate.getName().equals(methodName))
                {
                    Class[] candidateTypes = candidate.getParameterTypes();
                    // Only the count is compared, not the types; a two-entry list matches
                    // foo(String, Number) and foo(Number, Number) equally.
                    if (candidateTypes != null && candidateTypes.length == paramList.size())
                    {
                        method = candidate;
                        break;
                    }
                }
            }
            Iterator iter = paramList.iterator();
            OARESTParameter param = null;

            if (method != null)
            {
                Class[] argTypes = method.getParameterTypes();
                Serializable[] paramValues = new Serializable[argTypes.length];
                int i = 0;

                // Because the counts match, i never exceeds the argument array.
                while (iter.hasNext())
                {
                    param = (OARESTParameter)iter.next();

                    // Node parameters keep their own type
                    Class paramClass = argTypes[i];
                    // Node-typed arguments keep the parameter's existing type; every other
                    // parameter is given the declared argument type before its value is read.
                    if (!Node.class.equals(paramClass))
                    {
                        param.setParamType(argTypes[i]);
                    }

                    paramValues[i] = param.getParamValue();
                    i++;
                }

                Object ret = null;
                try
                {
                    // A Serializable[] is an Object[], so it is passed as the full argument array.
                    ret = method.invoke(appModule, paramValues);
                }
                catch (IllegalAccessException e)
                {
                    throw new OARESTException("Exception while method invocation" + e);
                }
                catch (InvocationTargetException ite)
                {
                    // Any exceptions can have a target exception
                    Throwable cause = ite.getTargetException();
                    if (cause != null)
                    {
                        if (Diagnostic.isOn())
                        {
                            Diagnostic.println("OAModelRESTHandler: Exception while method invocation:" +
                                               cause.getMessage());
                        }
                        throw new OARESTException("Exception while method invocation" + cause);
                    }

                    // Default exception case if no target exception
                    throw new OARESTException("Exception while method invocation" + ite);
                }
                // The return value is stored as it is, which is null for void methods.
                context.setRestOutput(ret);
            }
            else
            {
                throw new OARESTException("FND", "FND_REST_MODEL_INVALID_METHOD",
                                          new MessageToken[]
                                          { new MessageToken("METHOD_NAME", methodName) });
            }

            // Reached only after a successful invocation.
            writeDiagnostics(context, appModule);
        }
        finally
        {
            // Runs on success and on every exception thrown after the AM lookup.
            JBODefManager.setMDSContext(null);
            /**
             * Release the AM if retaining it was turned off, or, when unset,
             * if the REST_CHECKOUT environment is true.
             */
            if(context.getRetainAM() != null)
            {
                // A FALSE retain flag releases the AM and TRUE keeps it; when the flag is unset,
                // the session environment decides, and only a Boolean.TRUE under REST_CHECKOUT
                // causes a release.
                if(context.getRetainAM().equals(Boolean.FALSE))
                    releaseApplicationModule(appModule, context);
            }
            else if (Boolean.TRUE.equals(appModule.getSession().getEnvironment().get("REST_CHECKOUT")))
            {
                releaseApplicationModule(appModule, context);
            }
        }
    }
}
