/*
 * Checks that a MapBoxObserver registered on a MemoryMapManager keeps a JavaScript file in step
 * with the manager's locations. The file holds an empty FeatureCollection before any add, then one
 * feature per held location after each add or delete. Each test gets a fresh manager and a
 * temporary directory, so no file carries over between tests.
 */
package mapservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MapBoxObserverTest {

    @TempDir
    Path dir;

    private final MemoryMapManager mgr = new MemoryMapManager();

    /** Registers a MapBoxObserver on mgr and returns the file it writes. */
    private Path observedFile() {
        Path file = dir.resolve("stores.js");
        mgr.register(new MapBoxObserver(file.toString(), mgr));
        return file;
    }

    @Test
    void refusesNullFilenameOrManager() {
        assertThrows(IllegalArgumentException.class,
                () -> new MapBoxObserver(null, new MemoryMapManager()));
        assertThrows(IllegalArgumentException.class,
                () -> new MapBoxObserver(dir.resolve("stores.js").toString(), null));
    }

    @Test
    void fileHoldsTheManagersLocationsAsFeatures() throws IOException {
        Path file = observedFile();
        // The file is read straight after registration, with no add, and already holds the empty
        // collection's four lines.
        assertEquals(List.of("const stores = {", "'type': 'FeatureCollection',", "'features': [", "]};"),
                Files.readAllLines(file));

        mgr.addLocation(new Location("O'Neil's 5th", "-77.5", "38.25", "Bob's 2nd", Location.Color.RED));
        List<String> lines = Files.readAllLines(file);
        // Coordinates sit on consecutive lines, longitude first. Apostrophes and digits are
        // dropped from the name and the description, so "O'Neil's 5th" appears as ONeils th.
        int longitude = lines.indexOf("        -77.5,");
        assertEquals("        38.25", lines.get(longitude + 1));
        assertTrue(lines.contains("      'name': 'ONeils th',"));
        assertTrue(lines.contains("      'description': 'Bobs nd',"));
        assertTrue(lines.contains("      'color': 'red',"));
    }

    @Test
    void fileNoLongerListsADeletedLocation() throws IOException {
        Path file = observedFile();
        mgr.addLocation(new Location("Cafe", "1", "2", "d", Location.Color.BLUE));
        mgr.addLocation(new Location("Bakery", "3", "4", "d", Location.Color.BLUE));
        // After the delete, Bakery's name appears nowhere in the file, while Cafe is still listed.
        mgr.deleteLocation("Bakery");
        String js = Files.readString(file);
        assertTrue(js.contains("'name': 'Cafe'"));
        assertFalse(js.contains("Bakery"));
    }
}
