/*
 * Calls calculatePieSeriesData on a data source built over a pie OAJetGraphBean, with the values
 * "4" and "" and the names A" and B, and compares the exact JSON text.
 */
package oracle.apps.fnd.framework.webui;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;

import oracle.apps.fnd.framework.webui.beans.layout.OAJetGraphBean;

import org.junit.Test;

public class OAJetGraphDataSourceTest
{
  /**
   * A pie slice whose value is null (kept as "") counts as zero, and a slice name with a double
   * quote stays valid JSON.
   */
  @Test
  public void pieTakesEmptyValueAsZeroAndEscapesQuotedNames()
  {
    OAJetGraphBean graph = new OAJetGraphBean();
    graph.setGraphType("pie");
    OAJetGraphDataSource source = new OAJetGraphDataSource(0, null, graph);

    StringBuffer json = source.calculatePieSeriesData(new ArrayList(Arrays.asList("4", "")),
                                                      new ArrayList(Arrays.asList("A\"", "B")));

    // Each slice becomes a name plus one item. The value is printed as a double, so 4 becomes 4.0
    // and "" becomes 0.0. The label is 1.0 for the first slice and 0.0 for the second, and the
    // quote in A" is escaped with a backslash.
    assertEquals("[{\"name\" : \"A\\\"\", \"items\" : [{\"value\":4.0,\"label\":1.0}]},"
                 + "{\"name\" : \"B\", \"items\" : [{\"value\":0.0,\"label\":0.0}]}]", json.toString());
  }
}
