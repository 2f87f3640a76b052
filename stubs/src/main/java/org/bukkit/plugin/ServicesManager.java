// Stand-in for the Bukkit 1.8.8 API (org.bukkit.plugin.ServicesManager), which no registry serves.
package org.bukkit.plugin;

import java.util.HashMap;
import java.util.Map;

public class ServicesManager {

    private final Map<Class<?>, Object> providers = new HashMap<>();

    /**
     * Keeps only the last provider per service, while Bukkit ranks several by priority.
     */
    public <T> void register(Class<T> service, T provider) {
        providers.put(service, provider);
    }

    @SuppressWarnings("unchecked")
    public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
        T provider = (T) providers.get(service);
        return provider == null ? null : new RegisteredServiceProvider<>(provider);
    }
}
