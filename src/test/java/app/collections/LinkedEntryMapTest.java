/*
 * Tests LinkedEntryMap and IndexedLinkedMap, two insertion-ordered maps. put keeps the first value
 * of a key already present, and remove returns the old value or null. Equality and hashing follow
 * the entries in their order. Iterators stay usable while entries are removed: they skip removed
 * entries and never see entries added after they were made.
 */
package app.collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Iterator;
import java.util.Map;

import org.junit.Test;

public class LinkedEntryMapTest {

    /**
     * Puts the keys with values 1, 2, 3 and so on in the given order, so "a","b" gives a=1, b=2;
     * it returns the same map so the call can be chained.
     */
    private static LinkedEntryMap of(LinkedEntryMap map, String... keys) {
        for (int i = 0; i < keys.length; i++) {
            map.put(keys[i], i + 1);
        }
        return map;
    }

    /**
     * Returns the next entry's key as a String, so each assertion reads as a key name.
     */
    private static String next(Iterator it) {
        return (String) ((Map.Entry) it.next()).getKey();
    }

    @Test
    public void keepsInsertionOrderAndFirstValues() {
        IndexedLinkedMap map = (IndexedLinkedMap) of(new IndexedLinkedMap(), "a", "b", "c");
        // put on a key already present returns the held value 1 and leaves it in place, as the
        // following toString shows.
        assertEquals(1, map.put("a", 9));
        assertEquals("[a=1, b=2, c=3]", map.toString());
        assertEquals(2, map.remove("b"));
        assertNull(map.remove("b"));
        // A removed key put again goes to the end, giving a, c, b.
        assertNull(map.put("b", 5));
        assertEquals("[a=1, c=3, b=5]", map.toString());
        assertEquals(3, map.size);

        LinkedEntryMap same = new LinkedEntryMap();
        same.put("a", 1);
        same.put("c", 3);
        same.put("b", 5);
        // A plain LinkedEntryMap equals an IndexedLinkedMap with the same entries in the same
        // order, and their hash codes match.
        assertEquals(same, map);
        assertEquals(same.hashCode(), map.hashCode());
        // The same entries in another order are not equal, so equality depends on order.
        assertNotEquals(of(new LinkedEntryMap(), "c", "a", "b"), of(new LinkedEntryMap(), "a", "c", "b"));
    }

    @Test
    public void iteratorsSkipEntriesRemovedWhileTheyWalk() {
        // Both map types run the same checks, so their iterators must behave alike.
        for (LinkedEntryMap map : new LinkedEntryMap[] {new LinkedEntryMap(), new IndexedLinkedMap()}) {
            of(map, "a", "b", "c", "d");
            Iterator walk = map.iterator();
            Iterator other = map.iterator();
            assertEquals("a", next(walk));
            // Removing the entry just ahead of the walk makes it skip to c.
            map.remove("b");
            assertEquals("c", next(walk));
            map.remove("d");
            // d was the only entry left ahead, so removing it ends the walk.
            assertFalse(walk.hasNext());
            // Entries put after an iterator was made are not part of its walk.
            map.put("e", 5);
            // other was made before b and d were removed; it still skips both of them.
            assertEquals("a", next(other));
            assertEquals("c", next(other));
            assertFalse(other.hasNext());

            Iterator last = map.iterator();
            map.remove("a");
            map.remove("c");
            // With a and c gone before the first next, the walk starts at e.
            assertEquals("e", next(last));
            map.remove("e");
            // Removing the entry the walk last returned leaves nothing ahead of it.
            assertFalse(last.hasNext());
            assertEquals("[]", map.toString());
        }
    }

    @Test
    public void removingTheOnlyEntryEndsAWalkThatHasNotStarted() {
        LinkedEntryMap map = of(new IndexedLinkedMap(), "a");
        Iterator walk = map.iterator();
        // The entry is removed before any next, so the walk has nothing to start on.
        map.remove("a");
        assertFalse(walk.hasNext());
        // Removing the only entry clears both ends of the chain.
        assertTrue(map.first == null && map.last == null);
    }
}
