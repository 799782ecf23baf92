/*
 * Listens for redstone current changes at the highest priority and skips cancelled events. When
 * the changing block is a lit redstone lamp, it forces the new current to 100 and sets the block
 * to the lit lamp type again.
 */
package nl.ixvimex.redstonelamps.listeners;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockRedstoneEvent;

public class BlockRedstoneEvent_Listener implements Listener {


   @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
   public void onBlockRedstoneEvent(BlockRedstoneEvent e) {
       Block block = e.getBlock();
       if (block.getType() == Material.REDSTONE_LAMP_ON) {
    	   Location lamp = block.getLocation();

    	   
    	   if(lamp == null){
    		   return;
    	   }
    	   
           e.setNewCurrent(100);
           e.getBlock().setType(Material.REDSTONE_LAMP_ON);
           
       }
   }    

}
