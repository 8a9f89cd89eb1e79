package mapservice;

import java.util.List;
import java.util.Set;

/**
 * An interface for a class that manages a series of named locations on a geo
 * map.
 */
public interface MapManager {

    /**
     * Adds a location to the MapManager's data. If it already exists, updates
     * information with the updated permutation.
     *
     * @param l the location to add or update
     */
    public void addLocation(Location l);

    /**
     * Returns a Set of locations that can be modified by a user (e.g.
     * adding/deleting an element).
     *
     * @return a Set of all Locations of the map
     */
    public Set<Location> getLocations();

    /**
     * Returns the Locations that have a longitude and latitude within radius
     * miles of the point specified by longitude and latitude.
     *
     * @param longitude the longitude (can be a double) of the circle center
     * @param latitude the latitude (can be a double) of the circle center
     * @param radius the radius (in miles) of the circle that defines Locations
     * "near" longitude and latitude
     */
    public List<Location> getLocations(double longitude, double latitude, double radius);

    /**
     * Removes a Location from the MapManager. Should have no effect if the
     * location does not exist in the MapManager.
     *
     * @param name the name of the location to remove from the MapManager
     */
    public void deleteLocation(String name);

    /**
     * Adds a MapObserver to this set of MapObservers that are watching for
     * updates in the underlying MapManager.
     *
     * @param mo MapObserver to watch for changes in the underlying data
     */
    public void register(MapObserver mo);

}
