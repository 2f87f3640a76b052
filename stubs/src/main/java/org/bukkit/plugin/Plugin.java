// Stand-in for the Bukkit 1.8.8 API (org.bukkit.plugin.Plugin), which no registry serves.
package org.bukkit.plugin;

import java.io.File;
import java.io.InputStream;

public interface Plugin {

    String getName();

    File getDataFolder();

    InputStream getResource(String filename);
}
