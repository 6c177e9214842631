/*
 * Tests IntArrayView, a List<Integer> over the index range [from, to) of an int array. The tests
 * cover reads, searches, equality and hash against ordinary lists, write-through set, subList, the
 * empty range and index checks.
 */
package collections.ints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class IntArrayViewTest {

    @Test
    public void viewsARangeOfTheArrayAsAList() {
        int[] array = {9, 4, 7, 4, 8, 9};
        // Indexes 1 to 5 exclusive give [4, 7, 4, 8]; the 9s at array indexes 0 and 5 lie outside
        // the range, so searching for 9 finds nothing.
        IntArrayView view = new IntArrayView(array, 1, 5);
        assertEquals(4, view.size());
        assertEquals(Integer.valueOf(7), view.get(1));
        assertEquals(0, view.indexOf(4));
        // Positions are relative to the view: the second 4 sits at array index 3 but at view index
        // 2.
        assertEquals(2, view.lastIndexOf(4));
        assertEquals(-1, view.indexOf(9));
        assertEquals(-1, view.lastIndexOf(9));
        assertFalse(view.contains(9));
        assertTrue(view.contains(8));
        assertEquals("[4, 7, 4, 8]", view.toString());
        assertEquals(Arrays.asList(4, 7, 4, 8), view);
        assertEquals(view, Arrays.asList(4, 7, 4, 8));
        assertEquals(Arrays.asList(4, 7, 4, 8).hashCode(), view.hashCode());

        // set returns the old element and writes into the shared array: view index 1 is array
        // index 2.
        assertEquals(Integer.valueOf(7), view.set(1, 6));
        assertEquals(6, array[2]);
        List<Integer> middle = view.subList(1, 3);
        // Equality goes by elements, so a view over a different array holding the same values is
        // equal.
        assertEquals(new IntArrayView(new int[] {6, 4}, 0, 2), middle);
        assertEquals(Collections.emptyList(), view.subList(2, 2));
    }

    @Test
    public void anEmptyRangeIsAnEmptyList() {
        IntArrayView view = new IntArrayView(new int[] {1, 2}, 2, 2);
        assertTrue(view.isEmpty());
        assertEquals("[]", view.toString());
        assertEquals(Collections.emptyList(), view);
    }

    @Test
    public void indexesOutsideTheViewFail() {
        // Range 1 to 3 of a four-element array has size 2, so -1 and 2 are out of bounds, and
        // subList(1, 3) fails because 3 exceeds that size.
        IntArrayView view = new IntArrayView(new int[] {1, 2, 3, 4}, 1, 3);
        for (int index : new int[] {-1, 2}) {
            try {
                view.get(index);
                fail();
            } catch (IndexOutOfBoundsException expected) {
            }
            try {
                view.set(index, 0);
                fail();
            } catch (IndexOutOfBoundsException expected) {
            }
        }
        try {
            view.subList(1, 3);
            fail();
        } catch (IndexOutOfBoundsException expected) {
        }
    }
}
