/*
 * Builds a legacy test run on RunTestRequest and may attach the page's servlet request and
 * response. When no run-time inputs were set, getRunTimeInputs builds one input set from that
 * request's parameters. A run with no servlet request, such as a concurrent request, returns
 * whatever the parent holds, null included.
 */
package oracle.apps.fnd.oam.diagnostics.exec;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException;
import oracle.apps.fnd.oam.diagnostics.exception.ExecutionException;
import oracle.apps.fnd.oam.diagnostics.to.TestInfo;

/**
 * A request to run a legacy test. It may carry the servlet request and
 * response of the page that runs it (none when run by a concurrent
 * request); when no run-time inputs were set, the request's parameters are
 * the test's one input set.
 */
public class LegacyRunTestRequest extends RunTestRequest
{
  public static final String RCS_ID = "$Header: LegacyRunTestRequest.java noship $";

  public LegacyRunTestRequest(TestInfo testInfo, String sessionId,
                              HttpServletRequest request,
                              HttpServletResponse response) throws ExecutionException
  {
    super(testInfo, sessionId);
    try
    {
      // Each part is set only when present, so a run with no page leaves it unset instead of
      // passing null to the setters.
      if (request != null)
        setRequest(request);
      if (response != null)
        setResponse(response);
    }
    catch (DiagnosticsException e)
    {
      // A DiagnosticsException from the setters is rethrown as an ExecutionException with the code
      // NULL_REQ_ERROR, so callers handle a single exception type.
      throw new ExecutionException("NULL_REQ_ERROR", e.getMessage());
    }
  }

  public ArrayList getRunTimeInputs()
  {
    ArrayList inputs = super.getRunTimeInputs();
    // Inputs set earlier always win; the request's parameters are read only when there are none
    // and a servlet request exists.
    if (inputs == null && getRequest() != null)
    {
      Hashtable inputSet = new Hashtable();
      HttpServletRequest request = getRequest();
      for (Enumeration e = request.getParameterNames(); e.hasMoreElements();)
      {
        String name = (String) e.nextElement();
        // getParameter gives only the first value of a parameter that was sent more than once.
        String value = request.getParameter(name);
        if (value != null)
          inputSet.put(name, value);
      }
      // The result is a list holding one set; for example, ?a=1&b=2 yields [{a=1, b=2}].
      inputs = new ArrayList();
      inputs.add(inputSet);
    }
    return inputs;
  }
}
