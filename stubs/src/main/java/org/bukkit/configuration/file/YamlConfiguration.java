// Stand-in for the Bukkit 1.8.8 API (org.bukkit.configuration.file.YamlConfiguration), which no registry serves: the
// YAML load and save are the yamlconfiguration library's.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;

public class YamlConfiguration extends ConfigurationSection {

    private final org.bspfsystems.yamlconfiguration.file.YamlConfiguration yaml;

    public YamlConfiguration() {
        this(new org.bspfsystems.yamlconfiguration.file.YamlConfiguration());
    }

    private YamlConfiguration(org.bspfsystems.yamlconfiguration.file.YamlConfiguration yaml) {
        super(yaml);
        this.yaml = yaml;
    }

    /** An unreadable file gives an empty configuration, its fault logged by the library. */
    public static YamlConfiguration loadConfiguration(File file) {
        return new YamlConfiguration(org.bspfsystems.yamlconfiguration.file.YamlConfiguration.loadConfiguration(file));
    }

    public void load(File file) throws IOException, InvalidConfigurationException {
        try {
            yaml.load(file);
        } catch (org.bspfsystems.yamlconfiguration.configuration.InvalidConfigurationException e) {
            throw new InvalidConfigurationException(e);
        }
    }

    public void save(File file) throws IOException {
        yaml.save(file);
    }
}
