/*
 * Calls the private fetchDataFromRow of the REST handler through reflection. It passes a gantt
 * bean that maps bar start, finish, completed-through and percent complete to view attribute
 * names, and a Row proxy that looks those names up in a map. The finish name is left out of the
 * map, so getAttribute answers null for it. The test then searches the returned JSON text for the
 * progress entry.
 */
package oracle.apps.fnd.framework.webui.rest;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;

import oracle.apps.fnd.framework.webui.beans.layout.OAJetGanttBean;
import oracle.jbo.Row;

import org.junit.Test;

public class OAVisualizationRESTHandlerTest
{
  /**
   * A task with no finish date but a completed-through date is sent with the percent complete of
   * its row instead of failing the gantt response.
   */
  @Test
  public void taskWithoutFinishDateTakesPercentComplete() throws Exception
  {
    OAJetGanttBean gantt = new OAJetGanttBean();
    gantt.setBarStartDateViewAttributeName("Start");
    gantt.setBarFinishDateViewAttributeName("Finish");
    gantt.setCompletedThroughViewAttributeName("Done");
    gantt.setPercentCompleteViewAttributeName("Pct");
    final Map<String, Object> values = new HashMap<String, Object>();
    values.put("Start", new Timestamp(0L));
    // Completed-through lies two days after the start, counted in milliseconds: 2 × 24 × 3600 ×
    // 1000.
    values.put("Done", new Timestamp(2L * 24 * 3600 * 1000));
    values.put("Pct", new oracle.jbo.domain.Number(40));
    Row row = (Row)Proxy.newProxyInstance(Row.class.getClassLoader(), new Class[] { Row.class },
      new InvocationHandler()
      {
        public Object invoke(Object proxy, Method method, Object[] args)
        {
          // Only getAttribute is served, and only from the map, so every value the handler reads
          // must come through that method; all other Row calls get null.
          return "getAttribute".equals(method.getName()) ? values.get(args[0]) : null;
        }
      });

    Method fetch = OAVisualizationRESTHandler.class.getDeclaredMethod("fetchDataFromRow", OAJetGanttBean.class,
                                                                       Row.class, String.class);
    fetch.setAccessible(true);
    String json = fetch.invoke(new OAVisualizationRESTHandler(), gantt, row, "Label").toString();

    assertTrue(json, json.contains("\"progress\": 40,"));
  }
}
