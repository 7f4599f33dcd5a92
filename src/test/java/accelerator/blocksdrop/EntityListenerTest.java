package accelerator.blocksdrop;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EntityListenerTest {

	/**
	 * Sets both chances to 1.0 and turns on the Ghast egg, which the written defaults leave off,
	 * so each test below expects the same drops on every run.
	 */
	private static final String CHANCES = "Mobs: {EggDropChance: 1.0, DropEgg: {Ghast: true}}\nHead: {HeadDropChance: 1.0}\n";

	@TempDir
	Path root;

	@Test
	void creeperDropsHeadAndEggAndClearsDrops() throws Exception {
		Server server = TestServer.start(root, CHANCES, null);
		assertEquals("dropped: [397:4 x1, 383:50 x1]\ndrops left: []", server.handle("kill CREEPER drops=289"));
	}

	@Test
	void skeletonDropsNoHeadInTheNether() throws Exception {
		Server server = TestServer.start(root, CHANCES, null);
		assertEquals("dropped: [383:51 x1]\ndrops left: []", server.handle("kill SKELETON world=world_nether drops=352"));
		assertEquals("dropped: [397:0 x1, 383:51 x1]\ndrops left: []", server.handle("kill SKELETON world=world drops=352"));
	}

	@Test
	void ghastDropsAGhastEgg() throws Exception {
		Server server = TestServer.start(root, CHANCES, null);
		assertEquals("dropped: [383:56 x1]\ndrops left: []", server.handle("kill GHAST drops=289"));
	}

	@Test
	void creatureWhoseEggIsOffKeepsItsDrops() throws Exception {
		Server server = TestServer.start(root, CHANCES, null);
		assertEquals("dropped: []\ndrops left: [341:0 x1]", server.handle("kill SLIME drops=341"));
	}

	@Test
	void nothingDropsWhenHeadsAndEggsAreOff() throws Exception {
		// CHANCES ends in a newline, so Drops starts its own top-level key.
		Server server = TestServer.start(root, CHANCES + "Drops: {EggFromCreatures: false, HeadFromCreatures: false}", null);
		assertEquals("dropped: []\ndrops left: [289:0 x1]", server.handle("kill CREEPER drops=289"));
	}

	@Test
	void eggKeepsDropsWhenClearingIsOff() throws Exception {
		Server server = TestServer.start(root, "Mobs: {EggDropChance: 1.0, DisableDropItemWhenDropEgg: false}", null);
		assertEquals("dropped: [383:90 x1]\ndrops left: [319:0 x1]", server.handle("kill PIG drops=319"));
	}
}
