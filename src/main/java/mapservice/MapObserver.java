package mapservice;

/**
 * MapObserver is an interface that can be added as a watcher to
 * a MapManager's register method. Should a MapManager update, it will run
 * the MapObserver's update() method.
 */

public interface MapObserver {
    /**
     * MemoryMapManager calls this after each add and each delete that removes a location.
     * Implementations should re-read the manager.
     */
    public void update();
}
