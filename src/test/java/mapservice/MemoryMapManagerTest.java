/*
 * Drives MemoryMapManager through adds, deletes, observer calls and the radius query. Held
 * locations are compared as sets of names, so their order never matters, and each test starts from
 * a fresh manager.
 */
package mapservice;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Collection;
import java.util.Set;
import java.util.stream.Collectors;
import org.junit.jupiter.api.Test;

class MemoryMapManagerTest {

    private final MemoryMapManager mgr = new MemoryMapManager();

    private static Location at(String name, String longitude, String latitude) {
        return new Location(name, longitude, latitude, "d", Location.Color.BLUE);
    }

    private static Set<String> names(Collection<Location> locations) {
        return locations.stream().map(Location::getName).collect(Collectors.toSet());
    }

    private Set<String> names() {
        return names(mgr.getLocations());
    }

    @Test
    void addUnderTheSameNamePrefixReplacesTheOldEntry() {
        mgr.addLocation(at("Cafe", "1", "2"));
        mgr.addLocation(at("Bakery", "3", "4"));
        // "Cafe:2" shares the prefix "Cafe", so it replaces the first entry instead of adding a
        // third. The longitude check shows the new data won.
        mgr.addLocation(at("Cafe:2", "5", "6"));
        assertEquals(Set.of("Bakery", "Cafe:2"), names());
        mgr.getLocations().stream().filter(l -> l.getName().equals("Cafe:2"))
                .forEach(l -> assertEquals("5", l.getLongitude()));
    }

    @Test
    void eachObserverIsCalledOnceAfterEachAdd() {
        // The counters live in an array because lambdas may only capture effectively final locals.
        // The second add replaces the first, yet it still notifies both observers, so each counts
        // 2.
        int[] calls = new int[2];
        mgr.register(() -> calls[0]++);
        mgr.register(() -> calls[1]++);
        mgr.addLocation(at("Cafe", "1", "2"));
        mgr.addLocation(at("Cafe", "3", "4"));
        assertArrayEquals(new int[] {2, 2}, calls);
    }

    @Test
    void deleteRemovesByNamePrefixAndIgnoresNamesNotHeld() {
        mgr.addLocation(at("Cafe:2", "1", "2"));
        mgr.addLocation(at("Bakery", "3", "4"));
        // An unknown name leaves the set unchanged, while deleting "Cafe" removes "Cafe:2" through
        // its prefix.
        mgr.deleteLocation("Nowhere");
        assertEquals(Set.of("Bakery", "Cafe:2"), names());
        mgr.deleteLocation("Cafe");
        assertEquals(Set.of("Bakery"), names());
    }

    @Test
    void deleteNotifiesObserversOnlyWhenItRemovesALocation() {
        mgr.addLocation(at("Cafe", "1", "2"));
        int[] calls = {0};
        mgr.register(() -> calls[0]++);
        // The observer is registered after the add, so only the deletes can count, and the miss on
        // Bakery counts nothing.
        mgr.deleteLocation("Bakery");
        assertEquals(0, calls[0]);
        mgr.deleteLocation("Cafe");
        assertEquals(1, calls[0]);
    }

    @Test
    void radiusQueryGivesTheLocationsWithinThatManyMiles() {
        mgr.addLocation(at("Washington", "-77.0369", "38.9072"));
        mgr.addLocation(at("Baltimore", "-76.6122", "39.2904"));
        mgr.addLocation(at("New York", "-74.0060", "40.7128"));
        // The query is centred on Washington. Baltimore, about 35 miles away, is in at 50 and out
        // at 10, and New York, about 200 miles away, appears only at 300. At radius 0 Washington's
        // own zero distance still counts, so the bound is inclusive.
        assertEquals(Set.of("Washington", "Baltimore"), near(50));
        assertEquals(Set.of("Washington"), near(10));
        assertEquals(Set.of("Washington"), near(0));
        assertEquals(Set.of("Washington", "Baltimore", "New York"), near(300));
    }

    private Set<String> near(double radius) {
        return names(mgr.getLocations(-77.0369, 38.9072, radius));
    }
}
