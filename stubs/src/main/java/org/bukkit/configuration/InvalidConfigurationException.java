// Stand-in for the Bukkit 1.8.8 API (org.bukkit.configuration.InvalidConfigurationException), which no registry
// serves.
package org.bukkit.configuration;

public class InvalidConfigurationException extends Exception {

    public InvalidConfigurationException(Throwable cause) {
        super(cause);
    }
}
