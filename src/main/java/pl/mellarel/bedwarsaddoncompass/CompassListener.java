/*
 * Bukkit listener that drives the compass during a game. It hands out the compass when an arena
 * starts playing and on respawn, opens the team picker when a player uses the compass, and stops
 * the compass from being dropped. A click on a team icon in the picker becomes a paid tracking
 * entry in FindManager. A finder's entry is dropped when they leave the arena or die, and the
 * picker record in CompassManager is cleared on every inventory close. Message templates are read
 * from config once, in the constructor, with built-in defaults.
 */
package pl.mellarel.bedwarsaddoncompass;

import com.andrei1058.bedwars.api.arena.GameState;
import com.andrei1058.bedwars.api.arena.IArena;
import com.andrei1058.bedwars.api.arena.team.ITeam;
import com.andrei1058.bedwars.api.events.gameplay.GameStateChangeEvent;
import com.andrei1058.bedwars.api.events.player.PlayerLeaveArenaEvent;
import com.andrei1058.bedwars.api.events.player.PlayerReSpawnEvent;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

import pl.mellarel.bedwarsaddoncompass.config.ConfigManager;
import pl.mellarel.bedwarsaddoncompass.item.ItemMetadata;
import pl.mellarel.bedwarsaddoncompass.item.NBTItemStack;
import pl.mellarel.bedwarsaddoncompass.utils.Utils;

public class CompassListener implements Listener {

    private final BedwarsAddonCompass bedwarsAddonCompass;
    private final CompassManager compassManager;
    private final String noFindPlayerMessage, noMoney, successMessage;

    /**
     * The plugin's compass manager must already exist, because its reference is copied here and
     * never refreshed.
     */
    public CompassListener(BedwarsAddonCompass bedwarsAddonCompass) {
        this.bedwarsAddonCompass = bedwarsAddonCompass;
        this.compassManager = bedwarsAddonCompass.getCompassManager();
        ConfigManager configManager = bedwarsAddonCompass.getConfigManager();
        this.noFindPlayerMessage = configManager.getConfiguration().getString("message.noFindPlayer", "&cNo find player");
        this.noMoney = configManager.getConfiguration().getString("message.noMoney", "&cNo Money");
        this.successMessage = configManager.getConfiguration().getString("message.success", "&cBuy");
    }

    @EventHandler
    public void onLeave(PlayerLeaveArenaEvent event){
        FindManager.removeEntry(event.getPlayer());
    }

    @EventHandler
    public void onDeath(PlayerDeathEvent event){
        // Only the entry in which the dead player is the finder is removed; other players' entries
        // that track this player remain.
        FindManager.removeEntry(event.getEntity());
    }

    @EventHandler
    public void onChange(GameStateChangeEvent event){
        // Every player in the arena receives the compass in hotbar slot 8 as soon as the game
        // enters the playing state.
        if(event.getNewState().equals(GameState.playing)){
            for(Player player : event.getArena().getPlayers()){
                compassManager.giveCompass(player);
            }
        }
    }

    @EventHandler
    public void onRespawn(PlayerReSpawnEvent event){
        compassManager.giveCompass(event.getPlayer());
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent event){
        // Only players in a running game are handled, and any interact action with the compass
        // item, left or right click, opens the picker.
        if(bedwarsAddonCompass.getBedWars().getArenaUtil().isPlaying(event.getPlayer())){
            // getItem is null for an empty hand, and hasCompass needs an exact match with the
            // configured stack.
            if(event.getItem() != null && compassManager.hasCompass(event.getItem())){
                try {
                    compassManager.openCompassGui(event.getPlayer());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @EventHandler
    public void onDrop(PlayerDropItemEvent event){
        if(bedwarsAddonCompass.getBedWars().getArenaUtil().isPlaying(event.getPlayer())){
            if(event.getItemDrop() != null && compassManager.hasCompass(event.getItemDrop().getItemStack())){
                // Cancelling the drop keeps the compass in the player's inventory.
                event.setCancelled(true);
            }
        }
    }

    @EventHandler
    public void onClick(InventoryClickEvent event){
        try{

            // The cast throws if the viewer is not a Player, and the outer catch then ends
            // handling.
            Player player = (Player) event.getView().getPlayer();

            // Only inventories opened through openCompassGui are handled. Clicks in the player's
            // own inventory fail the equality check below and are not cancelled, except
            // shift-clicks, which would move the item into the picker.
            if(compassManager.getOpenedCompass().containsKey(player)){
                if(bedwarsAddonCompass.getBedWars().getArenaUtil().isPlaying(player)){
                    // Compared with the exact inventory instance stored when the picker opened, so
                    // other inventories with the same title do not match.
                    if(event.getClickedInventory() != null && event.getClickedInventory().equals(compassManager.getOpenedCompass().get(player))){
                        // Cancelled first, so no item can be taken out of the picker whatever
                        // happens next.
                        event.setCancelled(true);

                        ItemStack itemStack = event.getCurrentItem();

                        if(itemStack != null && !itemStack.getType().equals(Material.AIR)){
                            NBTItemStack nbtItemStack = new NBTItemStack(itemStack);

                            // Team icons get the BACArena and BACTeam tags in openCompassGui, and
                            // only items carrying both tags lead to a purchase.
                            if(nbtItemStack.hasMetadata()){
                                ItemMetadata itemMetadata = nbtItemStack.getItemMetadata();
                                if(itemMetadata.contains("BACArena") && itemMetadata.contains("BACTeam")){
                                    IArena arena = bedwarsAddonCompass.getBedWars().getArenaUtil().getArenaByName(itemMetadata.getValue("BACArena"));
                                    // The click is ignored unless the icon's arena is the arena
                                    // the player is in now.
                                    if(arena.equals(bedwarsAddonCompass.getBedWars().getArenaUtil().getArenaByPlayer(player))){
                                        ITeam team = arena.getTeam(itemMetadata.getValue("BACTeam"));
                                        if(team != null){
                                            // The picker is closed before buying, and the close
                                            // event removes this player's record from
                                            // getOpenedCompass.
                                            player.closeInventory();

                                            // Picks the nearest member of that team who is neither
                                            // respawning nor a spectator, or null if there is
                                            // none.
                                            Player findPlayer = compassManager.getTeamPlayer(player, team);
                                            if(findPlayer != null){
                                                // Money is taken only when a target exists, and
                                                // addEntry replaces any earlier search by the same
                                                // finder.
                                                if(compassManager.buy(player)){
                                                    FindManager.addEntry(new FindManager.FindEntry(arena, player, findPlayer));
                                                    player.sendMessage(Utils.replace(player, successMessage));
                                                }else{
                                                    player.sendMessage(Utils.replace(player, noMoney));
                                                }
                                            }else{
                                                player.sendMessage(Utils.replace(player, noFindPlayerMessage));
                                            }

                                        }

                                    }
                                }
                            }

                            // slot of the close item
                            if(event.getSlot() == 31){
                                player.closeInventory();
                            }
                        }

                    }else if(event.isShiftClick()){
                        // Shift-clicks inside the player's own inventory are blocked so they
                        // cannot push items into the picker.
                        event.setCancelled(true);
                    }

                }
            }

        }catch (Exception ex){
            Utils.colorError(ex);
        }
    }

    @EventHandler
    public void onClose(InventoryCloseEvent event){
        // Runs for every inventory close, and removing a player who has no record does nothing.
        compassManager.getOpenedCompass().remove(event.getPlayer());
    }

    public String getNoFindPlayerMessage() {
        return noFindPlayerMessage;
    }

    public String getNoMoney() {
        return noMoney;
    }

    public String getSuccessMessage() {
        return successMessage;
    }
}
