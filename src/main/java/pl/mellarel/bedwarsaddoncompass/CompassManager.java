/*
 * Holds the compass item and builds each player's team picker, and provides the helpers that the
 * listener and the distance task use: choosing the nearest target, measuring distance and charging
 * for a search. The item templates come from config sections at construction, and each falls back
 * to a plain material default when its section is absent. openCompassGui fills slots 10 to 16 with
 * icons for up to seven opposing teams and tags each icon with its arena and team names so a click
 * can be resolved. It puts the close item at slot 31 and records the opened inventory in
 * openedCompass, which CompassListener reads on clicks and clears on close.
 */
package pl.mellarel.bedwarsaddoncompass;

import com.andrei1058.bedwars.api.BedWars;
import com.andrei1058.bedwars.api.arena.IArena;
import com.andrei1058.bedwars.api.arena.team.ITeam;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

import pl.mellarel.bedwarsaddoncompass.config.ConfigManager;
import pl.mellarel.bedwarsaddoncompass.item.NBTItemStack;
import pl.mellarel.bedwarsaddoncompass.utils.Utils;

public class CompassManager {


    private final BedwarsAddonCompass bedwarsAddonCompass;
    private final BedWars bedWars;
    /**
     * Shared with CompassListener; a player has an entry only while their picker is open.
     */
    private Map<Player, Inventory> openedCompass = new HashMap<>();

    private ItemBuilder closeItem = new ItemBuilder(Material.ARROW);
    private ItemBuilder noneItem = new ItemBuilder(Material.BARRIER);
    private ItemBuilder teamItem = new ItemBuilder(Material.WOOL);
    private ItemBuilder buyItem = new ItemBuilder(Material.EMERALD);

    private final String compassTitle;

    /**
     * Stays null when the compassItem section is missing; giveCompass then empties slot 8 and
     * hasCompass never matches.
     */
    private ItemStack compassItemStack;

    public CompassManager(BedwarsAddonCompass bedwarsAddonCompass) {
        this.bedwarsAddonCompass = bedwarsAddonCompass;
        this.bedWars = bedwarsAddonCompass.getBedWars();
        ConfigManager configManager = bedwarsAddonCompass.getConfigManager();

        compassTitle = configManager.getConfiguration().getString("compassInventory.title", "&fCompass");

        ConfigurationSection itemSection = configManager.getSection("compassInventory.closeItem");

        if(itemSection != null){
            closeItem = new ItemBuilder(itemSection);
        }

        itemSection = configManager.getSection("compassInventory.noneItem");
        if(itemSection != null){
            noneItem = new ItemBuilder(itemSection);
        }

        itemSection = configManager.getSection("compassInventory.teamItem");
        if(itemSection != null){
            teamItem = new ItemBuilder(itemSection);
        }

        itemSection = configManager.getSection("buyItem");

        if(itemSection != null){
            buyItem = new ItemBuilder(itemSection);
        }

        itemSection = configManager.getSection("compassItem");

        if(itemSection != null){
            // Built once, with color codes applied and no per-player placeholders, so every player
            // gets an equal stack, and hasCompass relies on that.
            compassItemStack = new ItemBuilder(itemSection)
                    .replace(null, (player, text) -> Utils.color(text)).build();
        }

    }

    public void giveCompass(Player player){
        // Slot 8 is the last hotbar slot, and whatever was there is overwritten.
        player.getInventory().setItem(8, compassItemStack);
    }

    public boolean hasCompass(ItemStack itemStack){
        // ItemStack.equals also compares amount and meta, so a renamed compass or a stack of two
        // does not count.
        return itemStack.equals(compassItemStack);
    }

    public Player getTeamPlayer(Player finder, ITeam team){

        List<Player> players = new ArrayList<>();

        for(Player player : team.getMembers()){
            // Respawning players and spectators cannot be targets.
            if(!team.getArena().isReSpawning(player) && !team.getArena().isSpectator(player)){
                players.add(player);
            }
        }

        if(!players.isEmpty()){

            // nearest living member first
            players.sort(Comparator.comparingDouble(o -> distance(finder, o)));

            // With living members 30 and 12 blocks away, the member 12 blocks away is returned; a
            // member in another world makes the sort throw.
            return players.get(0);
        }

        return null;
    }

    /**
     * Returns 0.0 when either player is null instead of throwing.
     */
    public double distance(Player finder, Player player){
        if(finder != null && player != null){
            return finder.getLocation().distance(player.getLocation());
        }
        return 0.0;
    }

    public boolean buy(Player player){
        // The buy item's material is the currency and its amount the price: with a price of 3
        // emeralds, a player with 5 pays 3 and gets true, and a player with 2 gets false and pays
        // nothing.
        if(bedWars.getShopUtil().calculateMoney(player, buyItem.getType()) >= buyItem.getAmount()){
            bedWars.getShopUtil().takeMoney(player, buyItem.getType(), buyItem.getAmount());
            return true;
        }
        return false;
    }

    public void openCompassGui(Player player) throws Exception{
        // The stale record is cleared first, so an attempt that does not open the picker leaves no
        // record.
        openedCompass.remove(player);

        if(bedWars.getArenaUtil().isPlaying(player)){
            IArena arena = bedWars.getArenaUtil().getArenaByPlayer(player);

            if(arena != null){
                // 36 slots make four rows, and the title is run through the viewer's placeholders.
                Inventory inventory = Bukkit.createInventory(null, 36, Utils.replace(player, compassTitle));

                // Slot 10 is the second column of the second row, so the team icons take slots 10
                // to 16.
                int offset = 10;

                List<ITeam> teams = new ArrayList<>(arena.getTeams());

                // The player's own team is left out; if they have none, removing null changes
                // nothing.
                teams.remove(arena.getTeam(player));

                ITeam findTeam = null;
                // The team of the current target is found so that its icon can be highlighted.
                FindManager.FindEntry findEntry = FindManager.getEntry(player);

                if(findEntry != null){
                    findTeam = findEntry.getArena().getTeam(findEntry.getPlayer());
                }

                // At most seven teams are shown: with 3 opposing teams, slots 10 to 12 get team
                // icons and slots 13 to 16 get the none item.
                for(int i = 0; i < 7; i ++){
                    int slot = offset + i;

                    if(teams.size() <= i){
                        setEmptyItem(slot, player, inventory);
                        continue;
                    }

                    ITeam team = teams.get(i);

                    // An empty team still uses its slot, shown with the none item, so icons stay
                    // in team order.
                    if(team.getMembers().isEmpty()){
                        setEmptyItem(slot, player, inventory);
                        continue;
                    }

                    // The viewer's placeholders are applied first, then %arena% and %team% for
                    // this team.
                    ItemBuilder clone = teamItem
                            .replace(player, (viewer, text) -> {
                                text = Utils.replace(viewer, text);
                                text = text.replace("%arena%", arena.getArenaName());
                                text = text.replace("%team%", team.getName());
                                return text;
                            });

                    // The team color's item byte becomes the wool's data value, so the icon shows
                    // the team's color.
                    clone.setDurability(team.getColor().itemByte());

                    ItemStack teamItemStack = clone.build();

                    // highlight the team currently being tracked
                    if(team.equals(findTeam)){
                        // The enchantment only adds a glow and changes nothing in play.
                        teamItemStack.addUnsafeEnchantment(Enchantment.ARROW_DAMAGE, 1);
                    }


                    // These tags are what CompassListener.onClick reads back to find the arena and
                    // team.
                    new NBTItemStack(teamItemStack)
                            .setMetadataValue("BACArena", arena.getArenaName())
                            .setMetadataValue("BACTeam", team.getName())
                            .save();


                    inventory.setItem(slot, teamItemStack);
                }

                inventory.setItem(31, closeItem.replace(player, Utils::replace).build());

                player.openInventory(inventory);
                // Recorded after openInventory, because opening closes any current inventory and
                // the resulting close event makes CompassListener remove this player's record.
                openedCompass.put(player, inventory);
            }

        }
    }

    private void setEmptyItem(int slot, Player player, Inventory inventory) {
        // Placeholders are filled for the viewer each time the item is placed.
        inventory.setItem(slot, noneItem.replace(player, Utils::replace).build());
    }

    public Map<Player, Inventory> getOpenedCompass() {
        // Returns the live map, which CompassListener reads and edits directly.
        return openedCompass;
    }

    public ItemBuilder getCloseItem() {
        return closeItem;
    }

    public ItemBuilder getNoneItem() {
        return noneItem;
    }

    public ItemBuilder getTeamItem() {
        return teamItem;
    }

    public ItemBuilder getBuyItem() {
        return buyItem;
    }

    public String getCompassTitle() {
        return compassTitle;
    }

    public ItemStack getCompassItemStack() {
        return compassItemStack;
    }
}
