// Stand-in for the Bukkit 1.8.8 API (org.bukkit.World), which no registry serves.
package org.bukkit;

public interface World {

    String getName();
}
