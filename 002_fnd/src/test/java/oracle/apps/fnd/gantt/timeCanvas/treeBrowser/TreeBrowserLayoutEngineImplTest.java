/*
 * Lays out a thread of three tree nodes with TreeBrowserLayoutEngineImpl._recursiveLayoutDown and
 * checks the height it returns. The nodes are proxies linked through moveToNextThreadNode, and
 * each has label and header heights of 20 and identity-based equality. Only visibility differs
 * between them, so the result shows how the walk treats a hidden node at the end of the thread.
 */
package oracle.apps.fnd.gantt.timeCanvas.treeBrowser;

import static org.junit.Assert.assertEquals;

import java.awt.Point;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.junit.Test;

public class TreeBrowserLayoutEngineImplTest {

    /**
     * Two visible sibling rows of height 20 followed by a hidden one: the thread's height is the
     * 40 pixels of the visible rows.
     */
    @Test
    public void hiddenSiblingKeepsTheHeightSummedSoFar() throws Exception {
        // The nodes are built from the end backwards, because each one needs its successor when it
        // is made.
        TreeBrowserObject hidden = node(false, null);
        TreeBrowserObject second = node(true, hidden);
        TreeBrowserObject first = node(true, second);
        TreeBrowserLayoutEngineImpl engine = new TreeBrowserLayoutEngineImpl(null, true);

        int height = engine._recursiveLayoutDown(first, null, engine.createStorage(), engine.createStorage(),
                                                 0, 0, new Point(0, 0), 1000);

        // 20 for each of the two visible rows gives 40, and the hidden third node must not change
        // that total.
        assertEquals(40, height);
    }

    private static TreeBrowserObject node(final boolean visible, final TreeBrowserObject next) {
        return (TreeBrowserObject) Proxy.newProxyInstance(TreeBrowserObject.class.getClassLoader(),
                new Class[] { TreeBrowserObject.class }, new InvocationHandler() {
                    public Object invoke(Object self, Method m, Object[] args) {
                        String name = m.getName();
                        // Identity-based hashCode and equals, plus a fixed toString, keep the
                        // proxy usable in hash maps and in failure messages.
                        if (name.equals("hashCode"))
                            return new Integer(System.identityHashCode(self));
                        if (name.equals("equals"))
                            return Boolean.valueOf(self == args[0]);
                        if (name.equals("toString"))
                            return "node";
                        if (name.equals("copy"))
                            return self;
                        if (name.equals("moveToNextThreadNode"))
                            return next;
                        if (name.equals("isVisible"))
                            return Boolean.valueOf(visible);
                        if (name.equals("isDisplayedInTree"))
                            return Boolean.TRUE;
                        if (name.equals("getLabelHeight") || name.equals("getHeaderHeight"))
                            return new Double(20);
                        // The children height is negative infinity rather than the 0 that other
                        // double methods get below.
                        if (name.equals("getChildrenHeight"))
                            return new Double(Double.NEGATIVE_INFINITY);
                        // The remaining methods answer by return type. Primitives cannot take
                        // null, so boolean gets false and double and int get 0; object types get
                        // null.
                        Class type = m.getReturnType();
                        if (type == boolean.class)
                            return Boolean.FALSE;
                        if (type == double.class)
                            return new Double(0);
                        if (type == int.class)
                            return new Integer(0);
                        return null;
                    }
                });
    }
}
