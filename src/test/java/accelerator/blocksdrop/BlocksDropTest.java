package accelerator.blocksdrop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BlocksDropTest {

	@TempDir
	Path root;

	private final List<String> log = new ArrayList<>();
	private final Handler handler = new Handler() {
		@Override
		public void publish(LogRecord record) {
			log.add(record.getMessage());
		}

		@Override
		public void flush() {
		}

		@Override
		public void close() {
		}
	};

	@BeforeEach
	void listen() {
		// The logger is global, so the handler is removed after each test; otherwise it would stay
		// attached and keep collecting messages from later tests.
		Logger.getLogger("Minecraft").addHandler(handler);
	}

	@AfterEach
	void stopListening() {
		Logger.getLogger("Minecraft").removeHandler(handler);
	}

	@Test
	void enableWritesDefaultsAndKeepsEditedValues() throws Exception {
		// With a null config no file exists beforehand, so everything read below was written by
		// the plug-in itself.
		TestServer.start(root, null, null).stop();
		File file = root.resolve("plugins/BlocksDrop/config.yml").toFile();
		FileConfiguration written = FileConfiguration.load(file);
		assertTrue(written.getBoolean("Drops.Glass"));
		assertTrue(written.contains("Mobs.DropEgg.Ghast") && !written.getBoolean("Mobs.DropEgg.Ghast"));
		assertEquals(285, written.getInt("Blocks.Tool.Ice"));
		assertEquals(0.12, written.getDouble("Mobs.EggDropChance"));

		// Flips one value in the file's text and restarts: the edit must reach the loaded config,
		// stop glass from dropping, and still be in the file afterwards.
		Files.writeString(file.toPath(), Files.readString(file.toPath()).replace("Glass: true", "Glass: false"));
		Server server = TestServer.start(root, null, null);
		assertFalse(TestServer.plugin(server).getConfig().getBoolean("Drops.Glass"));
		assertEquals("dropped: []\nblock now: 0", server.handle("break 20"));
		assertFalse(FileConfiguration.load(file).getBoolean("Drops.Glass"));
	}

	@Test
	void enableAndDisableLog() throws Exception {
		TestServer.start(root, null, null).stop();
		assertEquals(List.of("BlocksDrop running without WorldGuard", "BlocksDrop (ver 1.0) enabled", "BlocksDrop (ver 1.0) disabled"), log);
	}

	@Test
	void detectsWorldGuardOnlyWhenItRuns() throws Exception {
		BlocksDrop without = TestServer.plugin(TestServer.start(root.resolve("without"), null, null));
		assertFalse(without.WorldGuard());
		assertNull(without.getWorldGuard());

		// Only the second start's messages are compared, so the missing "running without
		// WorldGuard" line is really checked.
		log.clear();
		Server server = TestServer.start(root.resolve("with"), null, "");
		BlocksDrop with = TestServer.plugin(server);
		assertTrue(with.WorldGuard());
		assertSame(server.getPluginManager().getPlugin("WorldGuard"), with.getWorldGuard());
		assertEquals(List.of("BlocksDrop (ver 1.0) enabled"), log);
	}
}
