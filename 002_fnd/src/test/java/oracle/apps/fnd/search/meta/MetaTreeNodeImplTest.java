/*
 * Builds the chain a, b, c and calls path2Node on the root. The full path must find c, and an
 * unknown step must give null.
 */
package oracle.apps.fnd.search.meta;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class MetaTreeNodeImplTest
{
  @Test
  public void path2NodeResolvesDescendant()
  {
    MetaTreeNodeImpl a = new MetaTreeNodeImpl("a");
    MetaTreeNodeImpl b = new MetaTreeNodeImpl("b");
    MetaTreeNodeImpl c = new MetaTreeNodeImpl("c");
    a.addChildNode(b);
    b.addChildNode(c);
    assertSame(c, a.path2Node("a/b/c"));
    assertNull(a.path2Node("a/x"));
  }
}
