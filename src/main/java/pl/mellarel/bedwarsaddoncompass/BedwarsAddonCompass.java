/*
 * Plugin entry point that wires the compass add-on together when the server enables it. It loads
 * configuration and placeholder support, looks up the BedWars service, builds the compass manager
 * and its listener, and registers the cmp command that opens the team picker. It also starts a
 * repeating task that shows each finder, in the action bar, how far away their tracked target is.
 * The setup order matters because the constructors of CompassManager and CompassListener read the
 * config manager, the BedWars handle and the compass manager through this class's getters.
 */
package pl.mellarel.bedwarsaddoncompass;

import com.andrei1058.bedwars.api.BedWars;
import com.andrei1058.bedwars.api.arena.team.ITeam;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

import pl.mellarel.bedwarsaddoncompass.config.ConfigManager;
import pl.mellarel.bedwarsaddoncompass.utils.PapiManager;
import pl.mellarel.bedwarsaddoncompass.utils.Utils;

public class BedwarsAddonCompass extends JavaPlugin {

    private ConfigManager configManager;
    private CompassManager compassManager;


    private BedWars bedWars;

    @Override
    public void onEnable() {
        try {
            configManager = new ConfigManager(this);
            PapiManager.init();

            // Must run before CompassManager is built, because its constructor caches getBedWars()
            // and would otherwise keep null.
            initBedWars();
            compassManager = new CompassManager(this);

            // Registered after the compass manager exists, because the listener's constructor
            // caches it.
            Utils.registerEvents(this, new CompassListener(this));

            Utils.registerCustomCommands(new Utils.CommandEntryExecutor("cmp") {
                @Override
                public void onCommand(Player player, String[] args) {
                    try {
                        getCompassManager().openCompassGui(player);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Read once here, so every run of the task reuses this template.
            String distanceMessage = configManager.getColorString("message.distance");
            // Runs on the server thread every 20 ticks, after a first delay of 20 ticks.
            new BukkitRunnable(){
                @Override
                public void run() {
                    // Iterates a copy of the entries, so entries added or removed by listeners
                    // between runs cannot disturb the loop.
                    for(FindManager.FindEntry findEntry : FindManager.getEntryList()){

                        try{
                            // Throws when the two players are in different worlds.
                            double distance = compassManager.distance(findEntry.getFinder(), findEntry.getPlayer());
                            String arenaName = findEntry.getArena().getArenaName();

                            // Stays empty when the target no longer belongs to any team in that
                            // arena.
                            String teamName = "";
                            ITeam iTeam = findEntry.getArena().getTeam(findEntry.getPlayer());

                            if(iTeam != null){
                                teamName = iTeam.getName();
                            }

                            // For a distance of 12.7, Math.floor gives 12.0 and String.valueOf
                            // gives "12.0", which replaces %distance%.
                            ActionBar.sendMessage(findEntry.getFinder(),
                                    distanceMessage.replace("%distance%", String.valueOf(Math.floor(distance)))
                                            .replace("%team%", teamName)
                                            .replace("%arena%", arenaName)
                                            .replace("%pl%", findEntry.getPlayer().getName())
                            );

                        }catch (Exception e){
                            e.printStackTrace();
                        }


                    }
                }
            }.runTaskTimer(this, 20, 20);


        }catch (Exception ex){

            // Any failure aborts the rest of setup, so later steps such as the listener, the
            // command or the task may not be in place.
            Utils.colorError(ex);

        }


    }

    /**
     * If no BedWars provider is registered, bedWars stays null and callers of getBedWars receive
     * null.
     */
    private void initBedWars(){
        RegisteredServiceProvider<BedWars> provider = Bukkit.getServicesManager().getRegistration(BedWars.class);
        if(provider != null){
            bedWars = provider.getProvider();
        }
    }

    public ConfigManager getConfigManager() {
        return configManager;
    }

    public CompassManager getCompassManager() {
        return compassManager;
    }

    public BedWars getBedWars() {
        return bedWars;
    }
}
