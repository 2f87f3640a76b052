// Stand-in for the Bukkit 1.8.8 API (org.bukkit.configuration.ConfigurationSection), which no registry serves: it
// hands paths, sections and values on to the yamlconfiguration library, a port of Bukkit's configuration API.
package org.bukkit.configuration;

import java.util.List;
import java.util.Map;

public class ConfigurationSection {

    private final org.bspfsystems.yamlconfiguration.configuration.ConfigurationSection handle;

    public ConfigurationSection(org.bspfsystems.yamlconfiguration.configuration.ConfigurationSection handle) {
        this.handle = handle;
    }

    public boolean contains(String path) {
        return handle.contains(path);
    }

    public Object get(String path, Object def) {
        // A section found at path comes back as the library's type, not as this class, unlike
        // Bukkit.
        return handle.get(path, def);
    }

    public void set(String path, Object value) {
        handle.set(path, value);
    }

    public boolean isString(String path) {
        return handle.isString(path);
    }

    public String getString(String path) {
        return handle.getString(path);
    }

    public String getString(String path, String def) {
        return handle.getString(path, def);
    }

    public int getInt(String path, int def) {
        return handle.getInt(path, def);
    }

    public double getDouble(String path, double def) {
        return handle.getDouble(path, def);
    }

    public List<String> getStringList(String path) {
        return handle.getStringList(path);
    }

    public boolean isConfigurationSection(String path) {
        return handle.isConfigurationSection(path);
    }

    public ConfigurationSection getConfigurationSection(String path) {
        org.bspfsystems.yamlconfiguration.configuration.ConfigurationSection section = handle.getConfigurationSection(path);
        return section == null ? null : new ConfigurationSection(section);
    }

    public ConfigurationSection createSection(String path) {
        return new ConfigurationSection(handle.createSection(path));
    }

    public ConfigurationSection createSection(String path, Map<?, ?> values) {
        return new ConfigurationSection(handle.createSection(path, values));
    }

    public Map<String, Object> getValues(boolean deep) {
        // Nested sections in the map are likewise the library's objects, not this class.
        return handle.getValues(deep);
    }
}
