// Stand-in for the Bukkit 1.8.8 API (org.bukkit.plugin.RegisteredServiceProvider), which no registry serves.
package org.bukkit.plugin;

public class RegisteredServiceProvider<T> {

    private final T provider;

    public RegisteredServiceProvider(T provider) {
        this.provider = provider;
    }

    public T getProvider() {
        return provider;
    }
}
