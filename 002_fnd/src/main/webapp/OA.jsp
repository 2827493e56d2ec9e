<%@ page contentType="text/html; charset=UTF-8" %><%--
  The page entry (OA.jsp?page=..., OA.jsp?OAFunc=..., OA.jsp?akRegionCode=...): each request goes
  to the framework's page bean, kept in the request under OA_PAGE_BEAN (the name the region tag
  looks for). preparePage returns a URL to forward to (the bean has already finalized the
  request), or null when the page is ready to render or the request was already answered.
--%><jsp:useBean id="OA_PAGE_BEAN" class="oracle.apps.fnd.framework.webui.OAPageBean" scope="request"/><%
  String forwardUrl = OA_PAGE_BEAN.preparePage(pageContext);
  if (forwardUrl != null)
  {
    pageContext.forward(forwardUrl);
    return;
  }
  OA_PAGE_BEAN.renderDocument();
  OA_PAGE_BEAN.finalizeRequest(request, null);
%>
