/*
 * Plugin entry point: on enable it publishes itself through the static plugin field, writes and
 * loads the default config, looks up WorldEdit, and registers the /light executor and the redstone
 * listener. If the lookup does not yield a WorldEditPlugin, it disables itself and logs a notice.
 */
package nl.ixvimex.redstonelamps;

import com.sk89q.worldedit.bukkit.WorldEditPlugin;

import nl.ixvimex.redstonelamps.listeners.BlockRedstoneEvent_Listener;
import nl.ixvimex.redstonelamps.listeners.Command_Listener;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	public static Main plugin;
	public FileConfiguration config;
	private WorldEditPlugin worldEdit;
	
	@Override
	public void onEnable(){
		// Set first because the command executor reads the config and WorldEdit through this
		// static field.
		plugin = this;
		this.saveDefaultConfig();
		config = this.getConfig();
		
		this.worldEdit = (WorldEditPlugin) Bukkit.getServer().getPluginManager().getPlugin("WorldEdit");
		
		
		getCommand("light").setExecutor(new Command_Listener());
		this.getServer().getPluginManager().registerEvents(new BlockRedstoneEvent_Listener(), this);
		
		Plugin p = Bukkit.getServer().getPluginManager().getPlugin("WorldEdit");
		if  (p instanceof WorldEditPlugin){
			return;
		} else {
			Bukkit.getPluginManager().disablePlugin(this);
			Bukkit.getServer().getLogger().info("WorldEdit niet gevonden. Plugin Deactiveerd.");
			return;
		}

	}
	
    public WorldEditPlugin getWorldEdit ()
    {
        return this.worldEdit;
    }
	
	
}
