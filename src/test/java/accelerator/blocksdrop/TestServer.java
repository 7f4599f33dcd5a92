package accelerator.blocksdrop;

import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;

/** Starts the stand-in server in a folder as the start does, after writing the config files it is given. */
final class TestServer {

	private TestServer() {
	}

	/** A null config leaves that plug-in's file out; a null WorldGuard config starts without WorldGuard. */
	static Server start(Path root, String config, String worldGuardConfig) throws Exception {
		write(root.resolve("plugins/BlocksDrop/config.yml"), config);
		write(root.resolve("plugins/WorldGuard/config.yml"), worldGuardConfig);
		Server server = new Server(root.toFile());
		server.start(worldGuardConfig != null);
		return server;
	}

	static BlocksDrop plugin(Server server) {
		return (BlocksDrop) server.getPluginManager().getPlugin("BlocksDrop");
	}

	private static void write(Path file, String text) throws Exception {
		if (text == null) return;
		Files.createDirectories(file.getParent());
		Files.writeString(file, text);
	}
}
