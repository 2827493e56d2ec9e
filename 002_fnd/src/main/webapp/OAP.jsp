<%@ page contentType="text/html; charset=UTF-8" %><%--
  The portlet page entry (OAP.jsp?page=...&PortletType=...): as OA.jsp, with the page bean in
  portlet show mode.
--%><jsp:useBean id="OA_PAGE_BEAN" class="oracle.apps.fnd.framework.webui.OAPageBean" scope="request"/><%
  String forwardUrl = OA_PAGE_BEAN.preparePage(pageContext, true);
  if (forwardUrl != null)
  {
    pageContext.forward(forwardUrl);
    return;
  }
  OA_PAGE_BEAN.renderDocument();
  OA_PAGE_BEAN.finalizeRequest(request, null);
%>
