/*
 * Handles the /light command. create saves the player's WorldEdit selection in the plugin config
 * under a lowercased name, delete removes it, and region lists the names or switches lamps inside
 * a saved cuboid. Each region is a config section with two corners, A (selection maximum) and B
 * (selection minimum), each holding a world name and X, Y, Z stored as strings; the name is also
 * kept in the "Regions" string list. A region counts as existing when getString on its bare name
 * is non-null, and create, delete and region all use that test. The lamp methods reread the
 * corners from the config on every call.
 */
package nl.ixvimex.redstonelamps.listeners;

import com.sk89q.worldedit.Vector;
import com.sk89q.worldedit.bukkit.selections.CuboidSelection;
import com.sk89q.worldedit.bukkit.selections.Selection;

import java.util.List;

import nl.ixvimex.redstonelamps.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.BlockState;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command_Listener implements CommandExecutor {
	/**
	 * Put in front of every reply; the empty string makes the two ChatColor values concatenate as
	 * strings.
	 */
	private String prefix = ChatColor.GOLD + "" + ChatColor.BOLD + "Light » " + ChatColor.GRAY;
	
	/**
	 * Dispatches on args[0]. No argument or an unknown word points to /light help, and create,
	 * help, delete and region each check their own permission for players. Returning false makes
	 * Bukkit also show the command's usage text, so the input errors here return false.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		if(cmd.getName().equalsIgnoreCase("light")){
			// Console senders get the hint without a permission check; only players need
			// light.help.
			if(args.length == 0){
				if(sender instanceof Player){
					Player p = (Player)sender;
					if(!p.hasPermission("light.help")){
						sender.sendMessage(prefix + "You do not have permission for this.");
						return true;
					} else {
						sender.sendMessage(prefix + "Use " +ChatColor.DARK_GRAY + "/light help" + ChatColor.GRAY + ".");
						return true;
					}
				} else {
					sender.sendMessage(prefix + "Use " +ChatColor.DARK_GRAY + "/light help" + ChatColor.GRAY + ".");
					return true;
				}
			} else {
				if(args[0].equalsIgnoreCase("create")){
					if(sender instanceof Player){
						Player p = (Player)sender;
						if(p.hasPermission("light.create")){
							if(args.length == 2){
								String RegionNaam;
								// Names are stored lowercased; delete and region look them up
								// lowercased too.
								RegionNaam = args[1].toLowerCase();
								// Both checks come before anything is written, so a failed create
								// leaves the config untouched.
								if(Main.plugin.getWorldEdit().getSelection(p) == null){
									p.sendMessage(prefix + "First make a selection with worldedit.");
									return false;
								} else {
									if(Main.plugin.config.getString(RegionNaam) != null){
										p.sendMessage(prefix + "The region " + ChatColor.DARK_GRAY + RegionNaam + ChatColor.GRAY + " already exists.");
										return false;
									} else {
										final Selection s = Main.plugin.getWorldEdit().getSelection(p);
										// The world comes from the player's current location, not
										// from the selection, and both corners get that name. The
										// coordinates are stored as strings and are read back with
										// Double.parseDouble. Example: a selection from (10,64,-5)
										// to (12,66,-3) stores A as "12.0","66.0","-3.0" and B as
										// "10.0","64.0","-5.0".
										Main.plugin.config.set(RegionNaam + ".A.World", p.getLocation().getWorld().getName());
										Main.plugin.config.set(RegionNaam + ".A.X", String.valueOf(s.getMaximumPoint().getX()));
										Main.plugin.config.set(RegionNaam + ".A.Y", String.valueOf(s.getMaximumPoint().getY()));
										Main.plugin.config.set(RegionNaam + ".A.Z", String.valueOf(s.getMaximumPoint().getZ()));

										Main.plugin.config.set(RegionNaam + ".B.World", p.getLocation().getWorld().getName());
										Main.plugin.config.set(RegionNaam + ".B.X", String.valueOf(s.getMinimumPoint().getX()));
										Main.plugin.config.set(RegionNaam + ".B.Y", String.valueOf(s.getMinimumPoint().getY()));
										Main.plugin.config.set(RegionNaam + ".B.Z", String.valueOf(s.getMinimumPoint().getZ()));

										// getStringList gives an empty list when Regions is
										// absent, so the first create starts the list. The edited
										// list is written back with set before saving, and the
										// existence check above keeps a name from being added
										// twice.
										List<String> Regions = Main.plugin.config.getStringList("Regions");
										Regions.add(RegionNaam);
										Main.plugin.config.set("Regions", Regions);
										Main.plugin.saveConfig();
										p.sendMessage(prefix + RegionNaam + " is made.");
										return true;
									}
								}
							} else {
								sender.sendMessage(prefix + "Use " +ChatColor.DARK_GRAY + "/light create <region>" + ChatColor.GRAY + ".");
								return false;
							}
						} else {
							sender.sendMessage(prefix + "You do not have permission for this.");
							return false;
						}
					} else {
						sender.sendMessage(prefix + "This command may only be executed by a player");
						return false;
					}
				} else {
				
				// Players without light.help get a refusal, while console always gets the four
				// usage lines.
				if(args[0].equalsIgnoreCase("help")){
					if(sender instanceof Player){
						Player p = (Player)sender;
						if(p.hasPermission("light.help")){
							sender.sendMessage(prefix + "/light help " + ChatColor.DARK_GRAY + "(see this page)");
							sender.sendMessage(prefix + "/light create <region>" + ChatColor.DARK_GRAY + "(create a region)");
							sender.sendMessage(prefix + "/light delete <region>" + ChatColor.DARK_GRAY + "(delete a region)");
							sender.sendMessage(prefix + "/light region <region> <on/off>" + ChatColor.DARK_GRAY + "(turn lamps on/off)");
							return true;
						} else {
							sender.sendMessage(prefix + "You do not have permission for this.");
							return true;
						}
					} else {
						sender.sendMessage(prefix + "/light help " + ChatColor.DARK_GRAY + "(see this page)");
						sender.sendMessage(prefix + "/light create <region>" + ChatColor.DARK_GRAY + "(create a region)");
						sender.sendMessage(prefix + "/light delete <region>" + ChatColor.DARK_GRAY + "(delete a region)");
						sender.sendMessage(prefix + "/light region <region> <on/off>" + ChatColor.DARK_GRAY + "(turn lamps on/off)");
						return true;
					}
				} else {
				if(args[0].equalsIgnoreCase("delete")){
					if(sender instanceof Player){
						Player p = (Player)sender;
						if(p.hasPermission("light.delete")){
							if(args.length == 2){
								String RegionNaam =args[1].toLowerCase();
								if(Main.plugin.config.getString(RegionNaam) == null){
									sender.sendMessage(prefix + "The region " + ChatColor.DARK_GRAY + RegionNaam + ChatColor.GRAY + " doesn't exists.");
									return false;
								}

								// Setting the name to null drops the whole section, both corners
								// included. The name is then taken out of the Regions list, and
								// List.remove removes only its first match.
								Main.plugin.config.set(RegionNaam, null);
								List<String> Regions = Main.plugin.config.getStringList("Regions");
								Regions.remove(RegionNaam);
								Main.plugin.config.set("Regions", Regions);
								Main.plugin.saveConfig();
								sender.sendMessage(prefix + "The region " + ChatColor.DARK_GRAY + RegionNaam + ChatColor.GRAY + " is removed.");
								return true;
							} else {
								sender.sendMessage(prefix + "Use " +ChatColor.DARK_GRAY + "/light delete <region>" + ChatColor.GRAY + ".");
								return false;
							}
						} else {
							sender.sendMessage(prefix + "You do not have permission for this.");
							return true;
						}
					} else {
						sender.sendMessage(prefix + "This command may only be executed by a player");
						return false;
					}
				} else {
				if(args[0].equalsIgnoreCase("region")){
					if(sender instanceof Player){
						Player p = (Player)sender;
						// The empty branch lets permitted players, and console senders, fall
						// through to the argument checks below.
						if(p.hasPermission("light.region")){
						} else {
							sender.sendMessage(prefix + "You do not have permission for this.");
							return true;
						}
					} 
					
					// With only "region", the name list is sent in its toString form, for example
					// [hall, stage].
					if(args.length == 1){
						List<String> Regions = Main.plugin.config.getStringList("Regions");
						sender.sendMessage(prefix + Regions);
						return true;
					} else if(args.length == 2 || args.length > 3){
						sender.sendMessage(prefix + "Use " +ChatColor.DARK_GRAY + "/light region <region> <on/off>" + ChatColor.GRAY + ".");
						return false;
					} else if(args.length == 3){
						String RegionNaam = args[1].toLowerCase();
						if(Main.plugin.config.getString(RegionNaam) == null){
							sender.sendMessage(prefix + "The region " + ChatColor.DARK_GRAY + RegionNaam + ChatColor.GRAY + " doesn't exists.");
							return false;
						}
						
						if(args[2].equalsIgnoreCase("on")){
							TurnLampOnIn(RegionNaam);
							sender.sendMessage(prefix + "All lamps in " + ChatColor.DARK_GRAY + RegionNaam + ChatColor.GRAY + " are now on.");
							
							return true;
						}
					
						// A third argument other than on or off sends nothing and reaches the
						// final return false, so Bukkit shows the usage text.
						if(args[2].equalsIgnoreCase("off")){
							TurnLampOffIn(RegionNaam);
							sender.sendMessage(prefix + "All lamps in " + ChatColor.DARK_GRAY + RegionNaam + ChatColor.GRAY + " are now off.");
							
							return true;
						}	
					}
						
					
				} else {
					if(sender instanceof Player){
						Player p = (Player)sender;
						if(!p.hasPermission("light.help")){
							sender.sendMessage(prefix + "You do not have permission for this.");
							return true;
						} else {
							sender.sendMessage(prefix + "Use " +ChatColor.DARK_GRAY + "/light help" + ChatColor.GRAY + ".");
							return true;
						}
					} else {
						sender.sendMessage(prefix + "Use " +ChatColor.DARK_GRAY + "/light help" + ChatColor.GRAY + ".");
						return true;
					}
				}}}}
			}
		}
		return false;
	}
	/**
	 * Rebuilds the cuboid from the two stored corners and visits every block in it, with both
	 * bounds inclusive. Each unlit lamp is powered by briefly setting the block above it to a
	 * redstone block and then writing the saved state back. Example: corners (10,64,-5) and
	 * (12,66,-3) give 3 × 3 × 3 = 27 blocks checked. It returns silently for an unknown name.
	 */
	public void TurnLampOnIn(String RegionNaam){
		if(Main.plugin.config.getString(RegionNaam) == null){
			return;
		}
		
		
		World w = Bukkit.getServer().getWorld(Main.plugin.config.getString(RegionNaam + ".A.World"));
		
		Location locA =  new Location(Bukkit.getServer().getWorld(Main.plugin.config.getString(RegionNaam + ".A.World")), Double.parseDouble(Main.plugin.config.getString(RegionNaam + ".A.X")), Double.parseDouble(Main.plugin.config.getString(RegionNaam + ".A.Y")), Double.parseDouble(Main.plugin.config.getString(RegionNaam + ".A.Z")));
		Location locB =  new Location(Bukkit.getServer().getWorld(Main.plugin.config.getString(RegionNaam + ".B.World")), Double.parseDouble(Main.plugin.config.getString(RegionNaam + ".B.X")), Double.parseDouble(Main.plugin.config.getString(RegionNaam + ".B.Y")), Double.parseDouble(Main.plugin.config.getString(RegionNaam + ".B.Z")));

		CuboidSelection s = new CuboidSelection(w, locA, locB);
		// CuboidSelection orders the corners, so min and max hold the smaller and larger value on
		// each axis.
		Vector min = s.getNativeMinimumPoint();
		Vector max = s.getNativeMaximumPoint();
		for(int x = min.getBlockX(); x <= max.getBlockX(); x++){
		    for(int y = min.getBlockY(); y <= max.getBlockY(); y++){
		        for(int z = min.getBlockZ(); z <= max.getBlockZ(); z++){
		        	Location tmpblock = new Location(w ,x,y,z);
		            
		            // Only unlit lamps are changed; lit lamps and all other blocks are skipped.
		            if(tmpblock.getBlock().getType() == Material.REDSTONE_LAMP_OFF){
		            	// add() moves tmpblock itself one block up; the block above is briefly replaced by a redstone block to power the lamp, then restored
		            	BlockState above = tmpblock.add(0, 1, 0).getBlock().getState();
		            	
		            	// update(true) forces the saved state back even though the block's type
		            	// has changed in between.
		            	tmpblock.getBlock().setType(Material.REDSTONE_BLOCK);
		            	// The state puts the block back with its sign text or contents.
		            	above.update(true);
		            	
		            }
		        }
		    } 	
		}
	}
	/**
	 * Walks the same inclusive cuboid as TurnLampOnIn and switches each lit lamp straight to the
	 * unlit type, without touching any neighbouring block. It returns silently for an unknown
	 * name.
	 */
	public void TurnLampOffIn(String RegionNaam){
		if(Main.plugin.config.getString(RegionNaam) == null){
			return;
		}
		
		
		World w = Bukkit.getServer().getWorld(Main.plugin.config.getString(RegionNaam + ".A.World"));
		
		Location locA =  new Location(Bukkit.getServer().getWorld(Main.plugin.config.getString(RegionNaam + ".A.World")), Double.parseDouble(Main.plugin.config.getString(RegionNaam + ".A.X")), Double.parseDouble(Main.plugin.config.getString(RegionNaam + ".A.Y")), Double.parseDouble(Main.plugin.config.getString(RegionNaam + ".A.Z")));
		Location locB =  new Location(Bukkit.getServer().getWorld(Main.plugin.config.getString(RegionNaam + ".B.World")), Double.parseDouble(Main.plugin.config.getString(RegionNaam + ".B.X")), Double.parseDouble(Main.plugin.config.getString(RegionNaam + ".B.Y")), Double.parseDouble(Main.plugin.config.getString(RegionNaam + ".B.Z")));

		CuboidSelection s = new CuboidSelection(w, locA, locB);
		Vector min = s.getNativeMinimumPoint();
		Vector max = s.getNativeMaximumPoint();
		for(int x = min.getBlockX(); x <= max.getBlockX(); x++){
		    for(int y = min.getBlockY(); y <= max.getBlockY(); y++){
		        for(int z = min.getBlockZ(); z <= max.getBlockZ(); z++){
		        	Location tmpblock = new Location(w ,x,y,z);
		            if(tmpblock.getBlock().getType() == Material.REDSTONE_LAMP_ON){
		            	tmpblock.getBlock().setType(Material.REDSTONE_LAMP_OFF);

		            	
		            }
		        }
		    } 	
		}
	}
}
