/*
 * Exercises two parts of the promise framework: the LocalRandomAccessCache of ordering chunks and
 * the template walker. The first test keys minimum and maximum chunks on the primary keys of two
 * material promises. It replaces one chunk, enumerates and removes the rest, and checks the byte
 * count against an empty cache. The second test builds a template of a start node, a repeating row
 * unit over a three-item list and an end node. It then walks edge 0 at every step, recording each
 * node's data and, on rows, the current list item.
 */
package oracle.apps.fnd.promise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import oracle.apps.fnd.promise.cache.LocalRandomAccessCache;
import oracle.apps.fnd.promise.cache.MaximumOrderingChunk;
import oracle.apps.fnd.promise.cache.MinimumOrderingChunk;
import oracle.apps.fnd.promise.cache.OrderingChunk;
import oracle.apps.fnd.promise.graph.Graph;
import oracle.apps.fnd.promise.graph.NodePromise;
import oracle.apps.fnd.promise.graph.template.MaterialTemplateNode;
import oracle.apps.fnd.promise.graph.template.MaterialTemplateSubgraph;
import oracle.apps.fnd.promise.graph.template.NextNode;
import oracle.apps.fnd.promise.graph.template.TemplateWalker;
import oracle.apps.fnd.promise.graph.template.TemplateWalkerGraph;
import oracle.apps.fnd.promise.graph.template.TemplatedNodePromise;
import oracle.apps.fnd.util.ClosableEnumeration;

import org.junit.Test;

public class PromiseFrameworkTest {

    /**
     * Chunks are found by an equal key, a second chunk under the same keys replaces the first, and
     * removing chunks while an enumeration is open moves the enumeration on.
     */
    @Test
    public void chunkCacheStoresFindsAndRemoves() {
        // Two separate MaterialPromise objects supply the two primary keys. otherMin must be
        // stored beside min, so the test relies on these keys being unequal.
        PrimaryKey range = new MaterialPromise().getPrimaryKey();
        PrimaryKey other = new MaterialPromise().getPrimaryKey();
        LocalRandomAccessCache cache = new LocalRandomAccessCache();
        MinimumOrderingChunk min = new MinimumOrderingChunk(new MinimumOrderingChunk.MinimumElementPrimaryKey(range), range);
        MaximumOrderingChunk max = new MaximumOrderingChunk(new MaximumOrderingChunk.MaximumElementPrimaryKey(range), range);
        MinimumOrderingChunk otherMin = new MinimumOrderingChunk(new MinimumOrderingChunk.MinimumElementPrimaryKey(other), other);
        // putChunk returns the chunk previously stored under the same key, so null means each of
        // the three chunks is a new entry.
        assertNull(cache.putChunk(min));
        assertNull(cache.putChunk(max));
        assertNull(cache.putChunk(otherMin));
        // This is the total after three chunks. Replacing one chunk with another of the same kind
        // is later expected to leave it unchanged.
        int bytes = cache.bytes();

        // The lookup uses a newly built key equal to max's key, not the same object, so it tests
        // key equality rather than identity.
        assertSame(max, cache.getChunk(new MaximumOrderingChunk.MaximumElementPrimaryKey(range), OrderingChunk.KEY));
        MinimumOrderingChunk again = new MinimumOrderingChunk(new MinimumOrderingChunk.MinimumElementPrimaryKey(range), range);
        // again has the same keys as min, so putChunk hands back min as the replaced chunk.
        assertSame(min, cache.putChunk(again));
        assertSame(again, cache.getChunk(min.getPrimaryKey(), OrderingChunk.KEY));
        assertEquals(bytes, cache.bytes());

        ClosableEnumeration chunks = cache.chunks();
        // The enumeration starts on again, the chunk that took min's place.
        assertSame(again, chunks.nextElement());
        // The enumeration waits on max; removing max and then the last chunk ends it.
        assertSame(max, cache.removeChunk(max.getPrimaryKey(), OrderingChunk.KEY));
        assertSame(otherMin, cache.removeChunk(otherMin.getPrimaryKey(), OrderingChunk.KEY));
        assertFalse(chunks.hasMoreElements());
        // Once removed, a chunk is neither found nor listed.
        assertFalse(cache.containsChunk(otherMin.getPrimaryKey(), OrderingChunk.KEY));
        assertSame(again, cache.removeChunk(again.getPrimaryKey(), OrderingChunk.KEY));
        // The count is compared with a brand-new cache rather than zero, so any fixed overhead in
        // an empty cache is allowed for.
        assertEquals(new LocalRandomAccessCache().bytes(), cache.bytes());
    }

    /**
     * A template graph "start -> [row]* -> end": the walker runs the repeating unit once for each
     * item of the subgraph's data and then leaves through the exit node.
     */
    @Test
    public void walkerRepeatsTheUnitForEachItem() throws Exception {
        // getSources returns a new enumeration of the Vector on each call, so start, added after
        // construction, is still seen.
        final Vector sources = new Vector();
        Graph template = new Graph() {
            public Enumeration getSources() {
                return sources.elements();
            }
        };
        final List items = Arrays.asList(new String[] { "a", "b", "c" });
        // This override gives the repeating unit its data: a ListIterator over a, b, c.
        MaterialTemplateSubgraph rows = new MaterialTemplateSubgraph(template) {
            public DataIterator createDataIterator(TemplateWalker w) {
                return new ListIterator(items);
            }
        };
        // The first argument matches the number of edges set below: one for start and row, none
        // for end. The walk loop stops at a node whose degree is 0.
        MaterialTemplateNode start = new MaterialTemplateNode(1, template, "start");
        MaterialTemplateNode row = new MaterialTemplateNode(1, rows, "row");
        MaterialTemplateNode end = new MaterialTemplateNode(0, template, "end");
        // The NextNode belongs to the rows unit, and both start and row lead to it. It leads back
        // to row to begin another pass of the unit, or to end when the default exit is taken.
        NextNode next = new NextNode(rows);
        start.setEdge(0, next);
        row.setEdge(0, next);
        next.setStartOfNextUnit(row);
        next.setDefaultExitNode(end);
        sources.add(start);

        // The first source of the walker graph is the templated promise for start, and the walker
        // comes from it.
        TemplateWalker walker = ((TemplatedNodePromise) new TemplateWalkerGraph(template).getSources().nextElement())
            .getTemplateWalker();
        StringBuffer seen = new StringBuffer(walker.getData().toString());
        // The cap of 10 steps ends the loop if the walk never reaches a node of degree 0. The
        // expected walk takes four steps.
        for (int step = 0; walker.getDegree() > 0 && step < 10; step++) {
            // Edge 0 is always followed. moveToNode returns the node the walker has reached.
            NodePromise at = walker.moveToNode(0);
            seen.append(' ').append(at.getData());
            if ("row".equals(at.getData()))
                seen.append(':').append(walker.getDataIterator(rows).getData());
        }
        // Trace: start, then three passes through row with a, b and c, then end once hasNext is
        // false after c.
        assertEquals("start row:a row:b row:c end", seen.toString());
    }

    /** A list as the data of a repeating unit, positioned on its first item after a reset. */
    private static class ListIterator implements DataIterator {
        private final List items;
        /**
         * -1 marks the iterator as cleared. reset moves it onto the first item at index 0.
         */
        private int pos = -1;

        ListIterator(List items) {
            this.items = items;
        }

        public void reset(boolean clear) { pos = 0; }
        public void next() { pos++; }
        /**
         * For three items this is true at positions 0 and 1 and false at 2.
         */
        public boolean hasNext() { return pos + 1 < items.size(); }
        public void previous() { pos--; }
        public boolean hasPrevious() { return pos > 0; }
        public boolean isEmpty() { return items.isEmpty(); }
        public void clear() { pos = -1; }
        public boolean isCleared() { return pos < 0; }
        /**
         * This reads the item at pos directly, so it is only meaningful after reset has moved pos
         * off -1.
         */
        public Object getData() { return items.get(pos); }
        public PrimaryKey getPrimaryKey() { return null; }
        /**
         * Any key is accepted by returning COMPLETE, without moving the position.
         */
        public int setPrimaryKey(PrimaryKey pk) { return COMPLETE; }
        /**
         * The copy shares the list but has its own position, so moving one iterator leaves the
         * other where it was.
         */
        public DataIterator copy() { ListIterator c = new ListIterator(items); c.pos = pos; return c; }
        public Promise copyPromise() { return copy(); }
        public void dispose() { }
    }
}
