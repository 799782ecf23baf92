/*
 * Drives the lamp plugin end to end through the in-memory stub server. Each test builds a server
 * over a temporary plugins folder, enables WorldEdit with Steve's selection, and then loads the
 * plugin from the plugin.yml on the test classpath. Commands go through Server.dispatch, and the
 * replies are read back from the sender's kept messages. saved() rereads config.yml from disk to
 * see what the plugin wrote, and block checks go through the stub World, whose lamp events reach
 * the plugin's listeners.
 */
package nl.ixvimex.redstonelamps;

import static java.util.Arrays.asList;
import static org.bukkit.Material.*;
import static org.junit.Assert.assertEquals;

import com.sk89q.worldedit.bukkit.WorldEditPlugin;
import com.sk89q.worldedit.bukkit.selections.CuboidSelection;

import java.io.File;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The plugin as the stand-in server loads it; Steve's selection spans (10,64,-3) to (12,65,-1). */
public class RedstoneLampsTest {
	private static final String NO_PERMISSION = "You do not have permission for this.";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private Server server;
	private World world;
	private Player steve;
	private final Player guest = new Player("Guest", null);
	private final CommandSender console = new CommandSender("CONSOLE");

	@Before
	public void start() throws Exception {
		start(true);
	}

	private void start(boolean withWorldEdit) throws Exception {
		// A new Server also becomes Bukkit's static server, so lamp events reach this server's
		// plugin manager; the folder stays the same, so a second start sees the files the first
		// one wrote.
		server = new Server(folder.getRoot());
		world = server.getWorld("world");
		steve = new Player("Steve", new Location(world, 0, 64, 0), "*");
		if (withWorldEdit) {
			WorldEditPlugin worldEdit = new WorldEditPlugin();
			// WorldEdit is enabled before the plugin loads, and the test without it shows that the
			// plugin disables itself when WorldEdit is absent.
			server.getPluginManager().enablePlugin(worldEdit, "WorldEdit");
			worldEdit.setSelection(steve, new CuboidSelection(world, new Location(world, 12, 64, -3), new Location(world, 10, 65, -1)));
		}
		server.getPluginManager().loadPlugin(getClass().getClassLoader());
	}

	/** The replies to the command line, without the plugin's prefix. */
	private List<String> run(CommandSender sender, String line) {
		// Clearing first leaves only this line's replies; the list returned is the sender's own,
		// so the next run empties it.
		sender.messages.clear();
		server.dispatch(sender, line);
		// sendMessage has already stripped the colour codes, so the prefix is plain text here.
		sender.messages.replaceAll(message -> message.replace("Light » ", ""));
		return sender.messages;
	}

	private String reply(CommandSender sender, String line) {
		return run(sender, line).get(0);
	}

	private void set(int x, int y, int z, Material type) {
		world.getBlockAt(x, y, z).setType(type);
	}

	private Material type(int x, int y, int z) {
		return world.getBlockAt(x, y, z).getType();
	}

	/**
	 * The redstone block above lights the lamp, with current 0 to 15; removing it fires 15 to 0,
	 * and the stub world keeps the lamp on only if a listener raised the new current above 0.
	 */
	private Material lampWhosePowerDrops() {
		set(0, 0, 0, REDSTONE_LAMP_OFF);
		set(0, 1, 0, REDSTONE_BLOCK);
		set(0, 1, 0, AIR);
		return type(0, 0, 0);
	}

	private FileConfiguration saved() {
		// JavaPlugin keeps config.yml under <plugins folder>/<plugin name>/, so this path holds
		// only while plugin.yml names the plugin RedstoneLamps.
		return FileConfiguration.load(new File(folder.getRoot(), "RedstoneLamps/config.yml"));
	}

	@Test
	public void enableWritesTheDefaultConfigAndLoadsSavedRegions() throws Exception {
		assertEquals("[]", saved().getString("Regions"));
		run(steve, "light create hall");
		start(true);
		assertEquals("The region hall is removed.", reply(steve, "light delete hall"));
	}

	@Test
	public void withoutWorldEditThePluginDisablesItself() throws Exception {
		// Replaces the server from @Before with one that has no WorldEdit, so the command gets the
		// stub's disabled-plugin reply and no listener keeps the lamp lit.
		start(false);
		assertEquals("Cannot run /light: its plugin is disabled.", reply(console, "light help"));
		assertEquals(REDSTONE_LAMP_OFF, lampWhosePowerDrops());
	}

	@Test
	public void lightAloneOrAnUnknownSubCommandPointsToHelp() {
		assertEquals("Use /light help.", reply(steve, "light"));
		assertEquals("Use /light help.", reply(console, "light lamps"));
		assertEquals(NO_PERMISSION, reply(guest, "light lamps"));
	}

	@Test
	public void helpListsTheSubCommandsToPlayersWithPermissionAndTheConsole() {
		List<String> help = asList("/light help (see this page)", "/light create <region>(create a region)",
				"/light delete <region>(delete a region)", "/light region <region> <on/off>(turn lamps on/off)");
		assertEquals(help, run(steve, "light help"));
		assertEquals(help, run(console, "light help"));
		assertEquals(NO_PERMISSION, reply(guest, "light help"));
	}

	@Test
	public void createSavesTheSelectionLowercased() {
		assertEquals("hall is made.", reply(steve, "light create Hall"));
		// The selection sorts the given corners (12,64,-3) and (10,65,-1) per axis, so A is the
		// maximum (12,65,-1) and B the minimum (10,64,-3), both stored as doubles.
		assertEquals("{A={World=world, X=12.0, Y=65.0, Z=-1.0}, B={World=world, X=10.0, Y=64.0, Z=-3.0}}", saved().getString("hall"));
	}

	@Test
	public void createRefusesWhatItCannotSave() {
		// Alex holds every permission but has no selection in the WorldEdit stub.
		assertEquals("First make a selection with worldedit.", reply(new Player("Alex", null, "*"), "light create hall"));
		assertEquals("Use /light create <region>.", reply(steve, "light create"));
		assertEquals("This command may only be executed by a player", reply(console, "light create hall"));
		assertEquals(NO_PERMISSION, reply(guest, "light create hall"));
		run(steve, "light create hall");
		assertEquals("The region hall already exists.", reply(steve, "light create HALL"));
		assertEquals("[hall]", saved().getString("Regions"));
	}

	@Test
	public void deleteRemovesTheRegion() {
		run(steve, "light create hall");
		assertEquals("The region hall is removed.", reply(steve, "light delete Hall"));
		assertEquals("[] null", saved().getString("Regions") + " " + saved().getString("hall"));
	}

	@Test
	public void deleteAndRegionRefuseUnknownRegionsAndWrongArguments() {
		assertEquals("The region hall doesn't exists.", reply(steve, "light delete hall"));
		assertEquals("The region hall doesn't exists.", reply(steve, "light region hall on"));
		assertEquals("Use /light region <region> <on/off>.", reply(steve, "light region hall"));
		assertEquals("Use /light delete <region>.", reply(steve, "light delete"));
	}

	@Test
	public void regionListsTheNames() {
		run(steve, "light create hall");
		assertEquals("[hall]", reply(console, "light region"));
		assertEquals(NO_PERMISSION, reply(guest, "light region"));
	}

	@Test
	public void onLightsTheLampsInTheBoxAndPutsBackTheBlockAbove() {
		set(12, 65, -1, REDSTONE_LAMP_OFF);
		// Data 3 on the stone, set without physics, lets the last check see that the block above
		// comes back with its data as well as its type.
		world.getBlockAt(12, 66, -1).setTypeIdAndData(STONE.getId(), (byte) 3, false);
		set(13, 64, -1, REDSTONE_LAMP_OFF);
		run(steve, "light create hall");
		assertEquals("All lamps in hall are now on.", reply(steve, "light region HALL on"));
		assertEquals(asList(REDSTONE_LAMP_ON, STONE, REDSTONE_LAMP_OFF), asList(type(12, 65, -1), type(12, 66, -1), type(13, 64, -1)));
		assertEquals(3, world.getBlockAt(12, 66, -1).getData());
	}

	@Test
	public void offPutsTheLitLampsOutAndLeavesTheBlockAbove() {
		set(11, 64, -2, REDSTONE_LAMP_ON);
		set(11, 65, -2, STONE);
		run(steve, "light create hall");
		assertEquals("All lamps in hall are now off.", reply(steve, "light region hall off"));
		assertEquals(asList(REDSTONE_LAMP_OFF, STONE), asList(type(11, 64, -2), type(11, 65, -2)));
	}

	@Test
	public void aLitLampStaysLitWhenItsPowerDrops() {
		assertEquals(REDSTONE_LAMP_ON, lampWhosePowerDrops());
	}
}
