/*
 * Binds the fields of a subclass to keys of a Bukkit configuration section by reflection.
 * Key-marked fields are collected from the concrete class. load reads them from a section, using
 * each field's current value as the default, and save or saveToSection writes them back.
 * createFile writes the current field values when the file is missing and reads them otherwise, so
 * a subclass's initial field values become the contents of a fresh file. Fields of type
 * ConfigurationSection are bound to live sections instead of holding copied values.
 */
package pl.mellarel.bedwarsaddoncompass.config;

import java.io.File;
import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import lombok.Data;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;

public abstract class Config {

    public void createFile(File file) throws IOException, IllegalAccessException {
        Objects.requireNonNull(file);
        if (!file.exists()) save(file);
        else load(file);
    }

    public void load(File file) throws IllegalAccessException {
        Objects.requireNonNull(file);
        if (file.exists()) load(YamlConfiguration.loadConfiguration(file));
    }

    public void load(ConfigurationSection configuration) throws IllegalAccessException {
        for (KeyField keyField : getKeys()) loadValue(keyField, Objects.requireNonNull(configuration));
    }

    public void save(File file) throws IOException, IllegalAccessException {
        save().save(Objects.requireNonNull(file));
    }

    public YamlConfiguration save() throws IllegalAccessException {
        YamlConfiguration configuration = new YamlConfiguration();
        for (KeyField keyField : getKeys()) saveValue(keyField, configuration);
        return configuration;
    }

    public void saveToSection(ConfigurationSection section) throws IllegalAccessException {
        for (KeyField keyField : getKeys()) saveValue(keyField, section);
    }

    private List<KeyField> getKeys() {
        List<KeyField> keyFields = new ArrayList<>();
        // getDeclaredFields returns only fields declared on the runtime class itself, so Key
        // fields inherited from a superclass are not picked up; the list is rebuilt on every call.
        for (Field field : this.getClass().getDeclaredFields())
            if (field.isAnnotationPresent(Key.class)) keyFields.add(new KeyField(field.getAnnotation(Key.class), field));
        return keyFields;
    }

    private void loadValue(KeyField keyField, ConfigurationSection configuration) throws IllegalAccessException {
        String name = keyField.getField().getName();
        // An empty Key name, which is the default, means the Java field name is the YAML key; a
        // field timeout marked Key(name = "time-out") is read from time-out instead.
        if (!keyField.getKey().name().isEmpty()) name = keyField.getKey().name();
        // Needed so private fields can be read and written through reflection.
        keyField.getField().setAccessible(true);
        // Other fields take configuration.get(name, current value), so a missing key leaves the
        // field unchanged; a stored value whose type does not fit the field makes Field.set throw
        // IllegalArgumentException.
        if (keyField.getField().getType().equals(ConfigurationSection.class)) {
            // A present key binds the field to the stored section; otherwise an empty section is
            // created in the source, so later writes through the field land in that configuration.
            if (configuration.contains(name)) keyField.getField().set(this, configuration.getConfigurationSection(name));
            else keyField.getField().set(this, configuration.createSection(name));
        }
        else keyField.getField().set(this, configuration.get(name, keyField.getField().get(this)));
    }

    private void saveValue(KeyField keyField, ConfigurationSection configuration) throws IllegalAccessException {
        String name = keyField.getField().getName();
        if (!keyField.getKey().name().isEmpty()) name = keyField.getKey().name();
        keyField.getField().setAccessible(true);
        if (keyField.getField().getType().equals(ConfigurationSection.class)) {
            // The field's section is written under the key, and the field is bound to the written section.
            ConfigurationSection section = (ConfigurationSection) keyField.getField().get(this);
            // A null section field writes nothing here, and the check below then creates an empty
            // section under the key and binds the field to it.
            if (section != null) configuration.createSection(name, section.getValues(false));
            if (configuration.contains(name)) keyField.getField().set(this, configuration.getConfigurationSection(name));
            else keyField.getField().set(this, configuration.createSection(name));
        }
        else configuration.set(name, keyField.getField().get(this));
    }

    /**
     * Runtime retention is required, or isAnnotationPresent would never see the annotation through
     * reflection.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface Key {

        String name() default "";

    }

    /**
     * Lombok's Data generates the getKey and getField accessors used above.
     */
    @Data
    private class KeyField {
        private final Key key;
        private final Field field;
    }

}
