package mapservice;

/**
 * One location inside our service map manager. Stores the longitude and
 * latitude in string form. A Location has multiple fields that when combined
 * describe a given location in the MapManager system.
 */
public class Location {

    public enum Color {
        BLUE, GREEN, RED, YELLOW
    };
    private String name;
    private String longitude;
    private String latitude;
    private String description;
    private Color color;

    /**
     * Note that none of these arguments may be null
     *
     * @param name the name of the location
     * @param longitude the longitude of the location
     * @param latitude the latitude of the location
     * @param description the description of the location
     * @param color the desired color of the marker
     */
    public Location(String name, String longitude, String latitude, String description, Color color) {
        // The setters are final, so a subclass cannot bypass their null and format checks during
        // construction. If any check fails, no object is returned.
        setName(name);
        setLongitude(longitude);
        setLatitude(latitude);
        setDescription(description);
        setColor(color);
    }

    public final String getLongitude() {
        return longitude;
    }

    /**
     * Accepts optional sign, digits and at most one dot, ending in a digit: "-12.34" and ".5"
     * pass, "1." and "1e5" fail. Only the text shape is checked, so "999" passes too.
     */
    protected static boolean checkLocation(String loc) {
        // must not be null and must have numbers only
        if (loc == null || !loc.matches("^[-+]?[0-9]*\\.?[0-9]+$")) {
            return false;
        }
        return true;
    }

    public final void setLongitude(String longitude) {
        if (!checkLocation(longitude)) {
            throw new IllegalArgumentException("Longitude may not be null or ill-formed");
        }
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public final void setLatitude(String latitude) {
        if (!checkLocation(latitude)) {
            throw new IllegalArgumentException("Latitude may not be null or ill-formed");
        }
        this.latitude = latitude;
    }

    public String getName() {
        return name;
    }

    public final void setName(String name) {
        if (name == null) {
            throw new IllegalArgumentException("Name may not be null");
        }
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public final void setDescription(String description) {
        if (description == null) {
            throw new IllegalArgumentException("Description may not be null");
        }
        this.description = description;
    }

    public Color getColor() {
        return color;
    }

    public final void setColor(Color color) {
        if (color == null) {
            throw new IllegalArgumentException("Color may not be null");
        }
        this.color = color;
    }

    @Override
    public int hashCode() {
        // Hashes the same name prefix that equals compares, so equal locations always share a
        // hash. Coordinates, description and color never affect identity.
        return getNamePrefix(name).hashCode();
    }

    /**
     * Keeps only the text before the first colon, so "Cafe:2" and "Cafe" give the same key. A name
     * without a colon is returned whole.
     */
    private static String getNamePrefix(String name) {
        return name.split(":", -1)[0];
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Uses exact class rather than instanceof, so a subclass instance never equals a plain
        // Location.
        if (getClass() != obj.getClass()) {
            return false;
        }
        Location other = (Location) obj;
        /*
         * Note that it is possible to set the name field to ""
         * but not null, as getNamePrefix will throw a
         * null pointer exception if the name is null
         */
        return getNamePrefix(name).equals(getNamePrefix(other.name));
    }

    @Override
    public String toString() {
        return getName() + " - (" + getLongitude() + "," + getLatitude()
                + "): " + getDescription();
    }

}
