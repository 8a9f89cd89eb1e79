/*
 * Exercises Location's input checks, its name-prefix equality and its text form, and checks
 * through MemoryMapManager that the manager keys on that same prefix.
 */
package mapservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class LocationTest {

    /**
     * Fixes every field except the name, so equality and hashing can differ only by name.
     */
    private static Location named(String name) {
        return new Location(name, "1", "2", "d", Location.Color.BLUE);
    }

    @Test
    void constructorRefusesNullFieldsAndIllFormedCoordinates() {
        assertThrows(IllegalArgumentException.class,
                () -> new Location(null, "1", "2", "d", Location.Color.BLUE));
        assertThrows(IllegalArgumentException.class,
                () -> new Location("n", "1", "2", null, Location.Color.BLUE));
        assertThrows(IllegalArgumentException.class, () -> new Location("n", "1", "2", "d", null));
        // A trailing dot and exponent notation are refused just as null is, for either coordinate;
        // a leading minus and a missing integer part both pass, and the value is returned exactly
        // as given.
        for (String bad : new String[] {"1.", "1e5", null}) {
            assertThrows(IllegalArgumentException.class,
                    () -> new Location("n", bad, "2", "d", Location.Color.BLUE));
            assertThrows(IllegalArgumentException.class,
                    () -> new Location("n", "1", bad, "d", Location.Color.BLUE));
        }
        Location ok = new Location("n", "-12.34", ".5", "d", Location.Color.BLUE);
        assertEquals("-12.34", ok.getLongitude());
        assertEquals(".5", ok.getLatitude());
    }

    @Test
    void namesSharingTheTextBeforeTheFirstColonAreEqual() {
        assertEquals(named("Cafe"), named("Cafe:2"));
        assertEquals(named("Cafe").hashCode(), named("Cafe:2").hashCode());
        assertNotEquals(named("Cafe"), named("Bakery"));
    }

    @Test
    void nameOfColonsAloneKeysAsTheEmptyPrefix() {
        // The text before the first colon is empty for ":", for "" and for ":x", so all three
        // compare equal and hash alike.
        for (String other : new String[] {"", ":x"}) {
            assertEquals(named(":"), named(other));
            assertEquals(named(":").hashCode(), named(other).hashCode());
        }
        MemoryMapManager mgr = new MemoryMapManager();
        mgr.addLocation(named(":"));
        assertEquals(1, mgr.getLocations().size());
        // Deleting by the name ":" reaches the stored entry, which shows the manager uses the same
        // empty prefix as its key.
        mgr.deleteLocation(":");
        assertTrue(mgr.getLocations().isEmpty());
    }

    @Test
    void toStringGivesNameCoordinatesAndDescription() {
        assertEquals("Cafe - (1,2): d", named("Cafe").toString());
    }
}
