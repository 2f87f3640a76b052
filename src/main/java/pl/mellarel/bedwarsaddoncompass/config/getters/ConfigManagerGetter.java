/*
 * Lets a holder expose its ConfigManager through one accessor.
 */
package pl.mellarel.bedwarsaddoncompass.config.getters;

import pl.mellarel.bedwarsaddoncompass.config.ConfigManager;

public interface ConfigManagerGetter {

    ConfigManager getConfigManager();

}
