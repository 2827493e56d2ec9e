/*
 * Parses a criteria document with the JDK's DOM builder and passes its criterion elements to
 * QueryCriterion.add, which returns a Vector holding one Map per criterion. A START operator must
 * become mContain, with % appended to the operand, so "Expense" becomes "Expense%". The attributes
 * appear in the order element, operator, operand, and reading them must not depend on that order.
 */
package oracle.apps.fnd.wf.worklist.service.rt.impl.xml.util;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;
import java.util.Map;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

public class QueryCriterionTest
{
  /** A START criterion matches on a prefix, whatever the order of its attributes. */
  @Test
  public void startCriterionGetsWildcard() throws Exception
  {
    Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(
      new StringReader("<criteria><criterion element=\"SUBJECT\" operator=\"START\" operand=\"Expense\"/></criteria>")));
    Vector rows = (Vector)new QueryCriterion("criterion").add(doc.getElementsByTagName("criterion"));
    Map row = (Map)rows.get(0);
    assertEquals(ICriteriaElement.mContain, row.get(ICriteriaElement.OPERATOR));
    assertEquals("Expense%", row.get(ICriteriaElement.OPERAND));
  }
}
