// Stand-in for the Bukkit 1.8.8 API (org.bukkit.Location), which no registry serves.
package org.bukkit;

public class Location {

    private final World world;
    private final double x, y, z;
    private final float yaw, pitch;

    public Location(World world, double x, double y, double z, float yaw, float pitch) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public World getWorld() {
        return world;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public float getYaw() {
        return yaw;
    }

    public float getPitch() {
        return pitch;
    }

    /** Locations in different worlds have no distance. */
    public double distance(Location other) {
        // Here a null other throws NullPointerException and two null worlds pass; Bukkit throws
        // IllegalArgumentException for both.
        if (other.world != world) throw new IllegalArgumentException("Can't measure a distance between two worlds");
        return Math.sqrt((x - other.x) * (x - other.x) + (y - other.y) * (y - other.y) + (z - other.z) * (z - other.z));
    }
}
