package mapservice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 *
 * An in-memory MapManager that does not persist storage between runs or
 * crashes.
 *
 */
public class MemoryMapManager implements MapManager {

    private Set<Location> locations;
    private List<MapObserver> mapWatchers;

    /**
     * Constructs a new {@code MemoryMapManager} with no locations and no
     * map watchers.
     */
    public MemoryMapManager() {
        // initially, contain no things in storage
        locations = Collections.synchronizedSet(new HashSet<>());
        // initially, no mapwatchers
        mapWatchers = new ArrayList<>();
    }

    @Override
    public void addLocation(Location loc) {
        // HashSet.add keeps an existing equal element, so the old entry with the same name prefix
        // is removed first. This lets the new fields replace it.
        locations.remove(loc);
        locations.add(loc);
        update();
    }

    @Override
    public Set<Location> getLocations() {
        // Returns the live synchronized set. Changes made through it bypass addLocation and notify
        // no observer.
        return locations;
    }

    @Override
    public List<Location> getLocations(double longitude, double latitude, double radius) {
        List<Location> near = new ArrayList<>();
        // The set is synchronized, so iterating it needs its lock.
        synchronized (locations) {
            for (Location loc : locations) {
                double distance = distance(longitude, latitude,
                        Double.parseDouble(loc.getLongitude()), Double.parseDouble(loc.getLatitude()));
                if (distance <= radius) {
                    near.add(loc);
                }
            }
        }
        return near;
    }

    /**
     * Great-circle (haversine) distance in miles between two points, on a sphere of Earth's mean
     * radius.
     */
    private static double distance(double lon1, double lat1, double lon2, double lat2) {
        double earthRadiusMiles = 3958.8;
        double sinHalfLat = Math.sin(Math.toRadians(lat2 - lat1) / 2);
        double sinHalfLon = Math.sin(Math.toRadians(lon2 - lon1) / 2);
        double a = sinHalfLat * sinHalfLat
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * sinHalfLon * sinHalfLon;
        return 2 * earthRadiusMiles * Math.asin(Math.sqrt(a));
    }

    @Override
    public void deleteLocation(String name) {
        // Builds a probe Location whose placeholder fields pass validation. Only the name prefix
        // matters for matching.
        if (locations.remove(new Location(name, "0", "0", "", Location.Color.BLUE))) {
            update();
        }
    }

    @Override
    public void register(MapObserver mo) {
        mapWatchers.add(mo);
    }

    /**
     * Updates each of the map watchers by calling each of their update()
     * methods.
     */
    protected void update() {
        // Observers run in registration order on the caller's thread.
        mapWatchers.forEach(MapObserver::update);
    }
}
