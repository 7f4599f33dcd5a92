/*
 * Bukkit plugin entry point that, when enabled, writes default drop settings into config.yml
 * without overwriting any key a server owner has already set. It then registers the block and
 * entity listeners, which are built with a reference to this plugin. WorldGuard is optional:
 * WorldGuard() checks the plugin manager for a loaded WorldGuardPlugin, and getWorldGuard()
 * returns that instance or null. Disabling only logs a message.
 */
package accelerator.blocksdrop;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;

import java.io.File;
import java.io.IOException;
import java.util.logging.Logger;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class BlocksDrop  extends JavaPlugin implements Listener {

	
	 public static BlocksDrop plugin;
	 public final Logger log = Logger.getLogger("Minecraft");
	 /**
	  * Both listeners are created while this object is constructed, which happens before onEnable,
	  * so the config field is still null when their constructors run.
	  */
	 public final BlocksListener blockListener = new BlocksListener(this);
	 public final EntityListener entityListener = new EntityListener(this);
	 /**
	  * Filled in by onEnable from getConfig() and null before that, so code that reads it must run
	  * after enabling.
	  */
	 FileConfiguration config; 
	
	public void onDisable() 
	{  
	PluginDescriptionFile pdfFile = this.getDescription();
    this.log.info(pdfFile.getName() + " (ver " + pdfFile.getVersion() + ") disabled");
	}  

	public void onEnable() 
		{ 
		 try
		 {
			 
			config = this.getConfig();
			// The data folder must exist before createNewFile below, which throws IOException when
			// the parent folder is missing.
			this.getDataFolder().mkdir(); 
	
			File configFile = new File(getDataFolder() + File.separator + "config.yml");
	
				// createNewFile returns false without error when the file already exists, so
				// existing settings survive. If it throws, the catch skips every default and
				// saveConfig, but the listeners below are still registered.
				configFile.createNewFile();
		// Each default is set only when its key is absent. For example, if a server owner has
		// Drops.Glass set to false, contains returns true and the false value is kept.
		if (!this.config.contains("Drops.Spawner"))	this.config.set("Drops.Spawner", true);
		if (!this.config.contains("Drops.Glass"))	this.config.set("Drops.Glass", true);
		if (!this.config.contains("Drops.Ice"))	this.config.set("Drops.Ice", true);
		if (!this.config.contains("Drops.Cake"))	this.config.set("Drops.Cake", true);
		if (!this.config.contains("Drops.Mycelium"))	this.config.set("Drops.Mycelium", true);
		
		if (!this.config.contains("Drops.EggFromCreatures"))	this.config.set("Drops.EggFromCreatures", true);
		if (!this.config.contains("Drops.HeadFromCreatures"))	this.config.set("Drops.HeadFromCreatures", true);
		
		// These tool values are stored as plain integers under Blocks.Tool.
		if (!this.config.contains("Blocks.Tool.Ice"))	this.config.set("Blocks.Tool.Ice", 285);
		if (!this.config.contains("Blocks.Tool.Mycelium"))	this.config.set("Blocks.Tool.Mycelium", 284);
		
		
		// The From/To pair is written as 3 and 6. Nothing here checks that From stays at or below
		// To after a manual edit.
		if (!this.config.contains("Spawner.RandomEggs.From"))	this.config.set("Spawner.RandomEggs.From", 3);
		if (!this.config.contains("Spawner.RandomEggs.To"))	this.config.set("Spawner.RandomEggs.To", 6);
		
			
		if (!this.config.contains("Mobs.DropEgg.Creeper"))	this.config.set("Mobs.DropEgg.Creeper", true);
		if (!this.config.contains("Mobs.DropEgg.Skeleton"))	this.config.set("Mobs.DropEgg.Skeleton", true);
		if (!this.config.contains("Mobs.DropEgg.Spider"))	this.config.set("Mobs.DropEgg.Spider", true);	
		if (!this.config.contains("Mobs.DropEgg.Giant"))	this.config.set("Mobs.DropEgg.Giant", true);	
		if (!this.config.contains("Mobs.DropEgg.Zombie"))	this.config.set("Mobs.DropEgg.Zombie", true);
		if (!this.config.contains("Mobs.DropEgg.Slime"))	this.config.set("Mobs.DropEgg.Slime", false);		
		if (!this.config.contains("Mobs.DropEgg.Ghast"))	this.config.set("Mobs.DropEgg.Ghast", false);
		if (!this.config.contains("Mobs.DropEgg.PigZombie"))	this.config.set("Mobs.DropEgg.PigZombie", true);	
		if (!this.config.contains("Mobs.DropEgg.Enderman"))	this.config.set("Mobs.DropEgg.Enderman", true);	
		if (!this.config.contains("Mobs.DropEgg.CaveSpider"))	this.config.set("Mobs.DropEgg.CaveSpider", true);	
		if (!this.config.contains("Mobs.DropEgg.Silverfish"))	this.config.set("Mobs.DropEgg.Silverfish", true);	
		if (!this.config.contains("Mobs.DropEgg.Blaze"))	this.config.set("Mobs.DropEgg.Blaze", true);	
		if (!this.config.contains("Mobs.DropEgg.LavaSlime"))	this.config.set("Mobs.DropEgg.LavaSlime", false);	
		if (!this.config.contains("Mobs.DropEgg.EnderDragon"))	this.config.set("Mobs.DropEgg.EnderDragon", false);
		if (!this.config.contains("Mobs.DropEgg.Pig"))	this.config.set("Mobs.DropEgg.Pig", true);			
		if (!this.config.contains("Mobs.DropEgg.Sheep"))	this.config.set("Mobs.DropEgg.Sheep", true);			
		if (!this.config.contains("Mobs.DropEgg.Cow"))	this.config.set("Mobs.DropEgg.Cow", true);			
		if (!this.config.contains("Mobs.DropEgg.Chicken"))	this.config.set("Mobs.DropEgg.Chicken", true);
		if (!this.config.contains("Mobs.DropEgg.Squid"))	this.config.set("Mobs.DropEgg.Squid", false);	
		if (!this.config.contains("Mobs.DropEgg.Wolf"))	this.config.set("Mobs.DropEgg.Wolf", true);
		if (!this.config.contains("Mobs.DropEgg.MushroomCow"))	this.config.set("Mobs.DropEgg.MushroomCow", true);
		if (!this.config.contains("Mobs.DropEgg.SnowMan"))	this.config.set("Mobs.DropEgg.SnowMan", false);
		if (!this.config.contains("Mobs.DropEgg.Ozelot"))	this.config.set("Mobs.DropEgg.Ozelot", true);
		if (!this.config.contains("Mobs.DropEgg.Horse"))	this.config.set("Mobs.DropEgg.Horse", true);
		if (!this.config.contains("Mobs.DropEgg.Villager"))	this.config.set("Mobs.DropEgg.Villager", true);
		if (!this.config.contains("Mobs.DropEgg.VillagerGolem"))	this.config.set("Mobs.DropEgg.VillagerGolem", false);
		if (!this.config.contains("Mobs.DropEgg.Wither"))	this.config.set("Mobs.DropEgg.Wither", false);
		if (!this.config.contains("Mobs.DropEgg.Witch"))	this.config.set("Mobs.DropEgg.Witch", false);
		if (!this.config.contains("Mobs.DropEgg.Bat"))	this.config.set("Mobs.DropEgg.Bat", true);
		
		// Both chance values are stored as doubles: 0.12 for eggs and 0.05 for heads.
		if (!this.config.contains("Mobs.EggDropChance"))	this.config.set("Mobs.EggDropChance", 0.12);
		if (!this.config.contains("Mobs.DisableDropItemWhenDropEgg"))	this.config.set("Mobs.DisableDropItemWhenDropEgg", true);
	
		if (!this.config.contains("Head.HeadDropChance"))	this.config.set("Head.HeadDropChance", 0.05);
		if (!this.config.contains("Head.DisableDropItemWhenDropHead"))	this.config.set("Head.DisableDropItemWhenDropHead", true);
		
		
		
		// Writes the in-memory config, including any defaults just added, back to config.yml.
		this.saveConfig();
		 }
		 catch (IOException e1) 
		 {
				e1.printStackTrace();
				
				}
		getServer().getPluginManager().registerEvents(this, this);
	
	PluginDescriptionFile pdfFile = this.getDescription();
	
	// A missing WorldGuard is only logged, and enabling continues.
	if(!this.WorldGuard()) log.info(this.getDescription().getName() + " running without " + "WorldGuard");
	
	this.log.info(pdfFile.getName() + " (ver " + pdfFile.getVersion() + ") enabled");
	
	// The listeners are registered only after the config defaults have been filled in and saved.
	getServer().getPluginManager().registerEvents(this.blockListener, this);
	getServer().getPluginManager().registerEvents(this.entityListener, this);
		} 
	
	/**
	 * Looks up the plugin by name and returns it only if WorldGuard() accepts it, so this returns
	 * null when WorldGuard is not installed.
	 */
	public WorldGuardPlugin getWorldGuard()
	{
		Plugin plugin = getServer().getPluginManager().getPlugin("WorldGuard");
	 
	if (!WorldGuard()) {
         return null;
   }
	 
	return (WorldGuardPlugin) plugin;
	}
	
	public boolean WorldGuard()
	{
		Plugin plugin_wg = getServer().getPluginManager().getPlugin("WorldGuard");
		
	// The instanceof test also rejects a plugin named WorldGuard that is of another class, which
	// keeps the cast in getWorldGuard from failing.
	if (plugin_wg == null || !(plugin_wg instanceof WorldGuardPlugin)) {
        return false; 
			}
	return true;
	}

}
