<%@ page contentType="text/html; charset=UTF-8" import="oracle.apps.fnd.functionSecurity.RunFunction" %><%--
  Runs a function (RF.jsp?function_id=...): RunFunction checks the session and works out the
  function's URL. The request is forwarded there when RunFunction allows it (the URL lies in
  this application), else redirected; on failure it goes to RunFunction's error URL, if any.
--%><%
  RunFunction runFunction = new RunFunction(request, response, new java.io.PrintWriter(out));
  try
  {
    if (runFunction.init())
    {
      String url = runFunction.getURL();
      int at = url.indexOf(request.getContextPath() + "/");
      if (runFunction.isForwardable() && at >= 0)
        pageContext.forward(url.substring(at + request.getContextPath().length()));
      else
        response.sendRedirect(url);
    }
    else if (runFunction.getErrorURL() != null)
    {
      response.sendRedirect(runFunction.getErrorURL());
    }
  }
  finally
  {
    runFunction.close();
  }
%>
