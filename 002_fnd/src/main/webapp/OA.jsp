<%@ page contentType="text/html; charset=UTF-8" %><%--
  The page entry (OA.jsp?page=..., OA.jsp?OAFunc=..., OA.jsp?akRegionCode=...): each request goes
  to the framework's page bean. preparePage returns a URL to forward to (the bean has already
  finalized the request), or null when the page is ready to render or the request was handled.
--%><jsp:useBean id="pageBean" class="oracle.apps.fnd.framework.webui.OAPageBean" scope="request"/><%
  String forwardUrl = pageBean.preparePage(pageContext);
  if (forwardUrl != null)
  {
    pageContext.forward(forwardUrl);
    return;
  }
  pageBean.renderDocument();
  pageBean.finalizeRequest(request, null);
%>
