<%@ page import="java.net.URLDecoder" trimDirectiveWhitespaces="true" %><%--
  The renderer's frame redirect (cabo/jsps/frameRedirect.jsp?[uid=...&]redirect=PAGE[&name=value...]):
  the LOV and long-tip windows open it with the page to show in redirect and that page's own
  parameters after it; the browser is sent on to that page of this server with those parameters.
--%><%
  String query = "&" + request.getQueryString();
  int at = query.indexOf("&redirect=");
  String tail = (at < 0) ? "" : query.substring(at + 10);
  int amp = tail.indexOf('&');
  String target = URLDecoder.decode((amp < 0) ? tail : tail.substring(0, amp), "UTF-8");
  if (!target.startsWith("/") || target.startsWith("//") || target.indexOf('\\') >= 0)
  {
    response.sendError(HttpServletResponse.SC_BAD_REQUEST);
    return;
  }
  if (amp >= 0)
    target += ((target.indexOf('?') < 0) ? "?" : "&") + tail.substring(amp + 1);
  response.sendRedirect(target);
%>
