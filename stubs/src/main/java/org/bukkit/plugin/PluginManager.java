// Stand-in of Bukkit's PluginManager: loads a plugin from its plugin.yml, enables and disables
// plugins, and hands each event to the enabled plugins' listeners in priority order.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class PluginManager {
	private final Server server;
	/** The enabled plugins by name. */
	private final Map<String, Plugin> plugins = new HashMap<String, Plugin>();
	private final Map<Listener, Plugin> listeners = new LinkedHashMap<Listener, Plugin>();

	public PluginManager(Server server) {
		this.server = server;
	}

	/** Loads the plugin, with its commands, that the loader's plugin.yml describes, and enables it. */
	public void loadPlugin(ClassLoader loader) throws ReflectiveOperationException {
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader).newInstance();
		for (Map.Entry<?, ?> command : ((Map<?, ?>) description.get("commands")).entrySet()) {
			server.register(new Command((String) command.getKey(), (String) ((Map<?, ?>) command.getValue()).get("usage"), plugin));
		}
		enablePlugin(plugin, (String) description.get("name"));
	}

	public void enablePlugin(JavaPlugin plugin, String name) {
		plugin.init(server, name);
		plugins.put(name, plugin);
		plugin.onEnable();
	}

	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	public boolean isPluginEnabled(Plugin plugin) {
		return plugins.containsValue(plugin);
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.put(listener, plugin);
	}

	/**
	 * Calls no onDisable, unlike Bukkit; it only drops the plugin and its listeners.
	 */
	public void disablePlugin(Plugin plugin) {
		plugins.values().remove(plugin);
		listeners.values().removeAll(Collections.singleton(plugin));
	}

	public void callEvent(Object event) {
		for (EventPriority priority : EventPriority.values()) {
			for (Listener listener : listeners.keySet()) {
				for (Method method : listener.getClass().getMethods()) {
					EventHandler handler = method.getAnnotation(EventHandler.class);
					// ignoreCancelled is never read, unlike Bukkit.
					if (handler != null && handler.priority() == priority && method.getParameterTypes()[0].isInstance(event)) {
						try {
							method.invoke(listener, event);
						} catch (ReflectiveOperationException e) {
							// A handler that throws stops the dispatch here, where Bukkit logs the
							// error and goes on.
							throw new IllegalStateException(e);
						}
					}
				}
			}
		}
	}
}
