<%--
  bisppage.jsp[?page=...|?akRegionCode=...&akRegionApplicationId=...|?OAFunc=...]: a page entry of the
  framework like OA.jsp, whose page bean it runs.
--%><%@ include file="OA.jsp" %>
