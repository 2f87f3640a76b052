// Stand-in for the Bukkit 1.8.8 API (org.bukkit.event.Listener), which no registry serves.
package org.bukkit.event;

public interface Listener {
}
