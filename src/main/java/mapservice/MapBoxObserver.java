package mapservice;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UncheckedIOException;

/**
 * MapBoxObserver is an update class for a given file. As long as it has
 * accurate name and map manager objects, it will update a file with
 * pertinent map data (as a JavaScript feature collection).
 *
 */
public class MapBoxObserver implements MapObserver {

    private static final String CHARENC = "UTF-8";
    private File file;
    private MapManager mgr;

    /**
     * Creates a new map observer with the given file name.
     *
     * @param filename
     * @param mapMgr
     * @throws UncheckedIOException if the file cannot be written
     */
    public MapBoxObserver(String filename, MapManager mapMgr) {
        if (filename == null) {
            throw new IllegalArgumentException("Filename may not be null");
        }
        if (mapMgr == null) {
            throw new IllegalArgumentException("Map manager may not be null");
        }
        this.file = new File(filename);
        this.mgr = mapMgr;
        // Writes the file once at construction, so it exists before any change is reported.
        update();
    }

    @Override
    public void update() {
        // Each call recreates the whole file from the manager's current locations. The encoding
        // name is fixed to UTF-8.
        try (PrintWriter w = new PrintWriter(file, CHARENC)) {
            w.println("const stores = {");
            w.println("'type': 'FeatureCollection',");
            w.println("'features': [");
            for (Location loc : mgr.getLocations()) {
                locationJS(loc, w);
            }
            w.println("]};");
            if (w.checkError()) {
                throw new IOException("Could not write " + file);
            }
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }

    }

    /**
     * Takes a Location and a PrintWriter and prints that location in a JS
     * block to the PrintWriter.
     *
     * @param loc a Location
     * @param w a PrintWriter
     */
    public static void locationJS(Location loc, PrintWriter w) {
        w.println("    {");
        w.println("      'type': 'Feature',");
        w.println("        'geometry': {");
        w.println("        'type': 'Point',");
        w.println("        'coordinates': [");
        // Coordinates are written unquoted. Setters limit them to numeric text, so they read as
        // JavaScript number literals.
        w.println("        " + loc.getLongitude() + ",");
        w.println("        " + loc.getLatitude());
        w.println("         ]");
        w.println("        },");
        w.println("      'properties': {");
        w.println("      'name': '" + sanitize(loc.getName()) + "',");
        w.println("      'description': '" + sanitize(loc.getDescription()) + "',");
        w.println("      'color': '" + loc.getColor().name().toLowerCase() + "',");
        w.println("       }");
        // Every feature ends with a comma, including the last one. JavaScript array literals
        // accept that trailing comma.
        w.println("     },");
    }

    /**
     * Helper method to sanitize strings for use in file contents.
     *
     * @param s the string to sanitize
     * @return the sanitized string
     */
    private static String sanitize(String s) {
        // Keeps only ASCII letters, colons and spaces, so "O'Neil's 5th" becomes "ONeils th". No
        // quote can close the single-quoted literal.
        return s.replaceAll("[^a-zA-Z: ]", "");
    }

}
