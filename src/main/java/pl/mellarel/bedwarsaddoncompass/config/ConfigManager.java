/*
 * Wraps one YamlConfiguration, optionally tied to a file, and offers file lifecycle, lookups and
 * bridges to Config objects. The plugin constructor copies the bundled config.yml into the data
 * folder on first run and then loads it; the file constructor writes the file if missing or loads
 * it. Lookups return null instead of throwing for absent or mistyped paths. loadConfig and
 * saveConfig map an empty path to the root, so a Config can cover the whole file or one
 * subsection. Locations are stored as a section with world, coordinate and rotation keys.
 */
package pl.mellarel.bedwarsaddoncompass.config;

import com.google.common.io.ByteStreams;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

import pl.mellarel.bedwarsaddoncompass.utils.Utils;

public class ConfigManager {

    private final YamlConfiguration configuration;

    /**
     * Stays null with the no-argument constructor; save() then does nothing, and load() passes
     * null on to load(File), which throws NullPointerException.
     */
    private File file;

    public ConfigManager() {
        configuration = new YamlConfiguration();
    }

    public ConfigManager(Plugin plugin) throws IOException, InvalidConfigurationException {
        // mkdir creates only the data folder itself and its result is ignored; the copy below
        // needs the folder to exist.
        plugin.getDataFolder().mkdir();
        this.configuration = new YamlConfiguration();
        this.file = new File(plugin.getDataFolder(), "config.yml");
        // getResource returns null when the jar has no config.yml, and load(File, InputStream)
        // then throws NullPointerException.
        this.load(file, plugin.getResource(file.getName()));
    }

    public ConfigManager(File file) throws IOException, InvalidConfigurationException {
        this.configuration = new YamlConfiguration();
        this.file = file;
        this.create(Objects.requireNonNull(file));
    }

    public ConfigManager(File file, InputStream resource) throws IOException, InvalidConfigurationException {
        this.configuration = new YamlConfiguration();
        this.file = file;
        this.load(Objects.requireNonNull(file), Objects.requireNonNull(resource));
    }

    public void load() throws IOException, InvalidConfigurationException {
        load(file);
    }

    public void load(File file) throws IOException, InvalidConfigurationException {
        configuration.load(Objects.requireNonNull(file));
    }

    public void save() throws IOException {
        if (file != null) save(file);
    }

    public void save(File file) throws IOException {
        configuration.save(Objects.requireNonNull(file));
    }

    public void create(File file) throws IOException, InvalidConfigurationException {
        Objects.requireNonNull(file);
        // A missing file gets the current, at first empty, contents written, so a file exists
        // afterwards.
        if (!file.exists()) save(file);
        else load(file);
    }

    /**
     * The resource is copied only when the file does not exist, so an existing file is never
     * overwritten. The stream is closed either way.
     */
    public void load(File file, InputStream resource) throws IOException, InvalidConfigurationException {
        Objects.requireNonNull(file);
        Objects.requireNonNull(resource);
        if (!file.exists()) {
            file.createNewFile();
            OutputStream outputStream = new FileOutputStream(file);

            ByteStreams.copy(resource, outputStream);
            outputStream.close();
        }
        resource.close();
        // Runs in both branches, so memory holds the file's contents whether it was just copied or
        // already there.
        this.load(file);
    }

    public String getColorString(String path) {
        // Gives null both for a missing path and for a value that is not a string, such as a
        // number.
        if (configuration.contains(path) && configuration.isString(path)) return Utils.color(configuration.getString(path));
        return null;
    }

    public String getReplaceString(Player player, String path) {
        if (configuration.contains(path) && configuration.isString(path)) return Utils.replace(player, configuration.getString(path));
        return null;
    }

    public ConfigurationSection getSection(String path) {
        if (path == null) return null;
        // An empty path means the root itself, which lets loadConfig and saveConfig without a path
        // cover the whole file.
        if (path.isEmpty()) return configuration;
        // A path holding a plain value yields null, which loadConfig turns into
        // NullPointerException through requireNonNull.
        if (configuration.contains(path) && configuration.isConfigurationSection(path)) return configuration.getConfigurationSection(path);
        return null;
    }

    public ConfigurationSection createSection(String path) {
        if (path == null) return null;
        if (path.isEmpty()) return configuration;
        // createSection puts a new empty section at the path, so saveConfig on a subpath drops
        // keys there that the Config has no field for; with an empty path the root is reused as
        // is.
        return configuration.createSection(path);
    }

    public <T extends Config> T loadConfig(T config) throws IllegalAccessException {
        return loadConfig("", config);
    }

    public <T extends Config> T loadConfig(String path, T config) throws IllegalAccessException {
        config.load(Objects.requireNonNull(getSection(path)));
        return config;
    }

    public <T extends Config> T saveConfig(T config) throws IllegalAccessException {
        return saveConfig("", config);
    }

    public <T extends Config> T saveConfig(String path, T config) throws IllegalAccessException {
        config.saveToSection(Objects.requireNonNull(createSection(path)));
        return config;
    }

    public Location getLocation(String path) {
        return getLocation(path, null);
    }

    public Location getLocation(String path, Location def) {
        if (path != null) {
            Location location = getLocation(getSection(path));
            // When nothing is stored and a default is given, the default is written under the path
            // so the next save persists it; the file changes only on save.
            if (location != null) return location;
            else if (def != null) setLocation(path, def);
            return def;
        }
        return null;
    }

    public static Location getLocation(ConfigurationSection section) {
        if (section != null) {
            // Missing keys fall back to a world named world and zero values, so an empty section
            // gives the origin; Bukkit.getWorld returns null for a world that is not loaded.
            String world = section.getString("world", "world");
            double x = section.getDouble("x", 0);
            double y = section.getDouble("y", 0);
            double z = section.getDouble("z", 0);
            // Yaw and pitch are read as doubles and narrowed to float.
            float yaw = (float) section.getDouble("yaw", 0);
            float pitch = (float) section.getDouble("pitch", 0);
            return new Location(Bukkit.getWorld(world), x, y, z, yaw, pitch);
        }
        return null;
    }

    public void setLocation(String path, Location location) {
        // The section at the path is replaced with a new one before the six keys are written.
        if (path != null) setLocation(createSection(path), location);
    }

    public static void setLocation(ConfigurationSection section, Location location) {
        if (section != null && location != null) {
            // The location must have a world, or getWorld().getName() throws NullPointerException.
            section.set("world", location.getWorld().getName());
            section.set("x", location.getX());
            section.set("y", location.getY());
            section.set("z", location.getZ());
            section.set("yaw", location.getYaw());
            section.set("pitch", location.getPitch());
        }
    }

    public YamlConfiguration getConfiguration() {
        return configuration;
    }

    public File getFile() {
        return file;
    }

}
