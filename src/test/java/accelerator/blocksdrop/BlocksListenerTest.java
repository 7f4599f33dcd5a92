package accelerator.blocksdrop;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Server;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BlocksListenerTest {

	@TempDir
	Path root;

	@Test
	void glassAndCakeDropThemselves() throws Exception {
		Server server = TestServer.start(root, null, null);
		assertEquals("dropped: [20:0 x1]\nblock now: 0", server.handle("break 20"));
		assertEquals("dropped: [354:0 x1]\nblock now: 0", server.handle("break 92"));
	}

	@Test
	void spawnerDropsItselfAndFromToEggsOfItsType() throws Exception {
		Server server = TestServer.start(root, null, null);
		Set<Integer> counts = new HashSet<>();
		// The amount is random, and 200 breaks miss one of four equally likely values with chance
		// (3/4)^200, so the set check is reliable. 54 is ZOMBIE's entity id, carried as the egg's
		// data value.
		for (int i = 0; i < 200; i++) {
			server.handle("break 52 spawns=ZOMBIE");
			List<ItemStack> dropped = server.getWorld("world").dropped;
			assertEquals("52:0 x1", dropped.get(0).toString());
			assertEquals("383:54", dropped.get(1).getTypeId() + ":" + dropped.get(1).getDurability());
			counts.add(dropped.get(1).getAmount());
		}
		assertEquals(Set.of(3, 4, 5, 6), counts);
	}

	@Test
	void iceAndMyceliumDropOnlyWithTheirTool() throws Exception {
		Server server = TestServer.start(root, null, null);
		assertEquals("dropped: [79:0 x1]\nblock now: 0", server.handle("break 79 tool=285"));
		// With the wrong tool there is no cancel, so the block still turns to air and nothing
		// drops.
		assertEquals("dropped: []\nblock now: 0", server.handle("break 79 tool=270"));
		assertEquals("dropped: [110:0 x1]\nblock now: 0", server.handle("break 110 tool=284"));
		assertEquals("dropped: []\nblock now: 0", server.handle("break 110 tool=0"));
	}

	@Test
	void dropsFlagSetFalseDropsNothing() throws Exception {
		Server server = TestServer.start(root, "Drops: {Glass: false, Spawner: false, Ice: false}", null);
		assertEquals("dropped: []\nblock now: 0", server.handle("break 20"));
		assertEquals("dropped: []\nblock now: 0", server.handle("break 52"));
		assertEquals("dropped: []\nblock now: 0", server.handle("break 79 tool=285"));
	}

	@Test
	void worldGuardRegionKeepsDropsFromNonMembers() throws Exception {
		// The region spans x and z 0 to 15 in "world". Steve breaking at the default 0,64,0 is
		// inside it and is no member, so the listener returns before any drop. Alex, or a break at
		// x=16, gets the glass.
		Server server = TestServer.start(root, null,
				"regions: {spawn: {world: world, min: [0,0,0], max: [15,255,15], members: [Alex]}}");
		assertEquals("dropped: []\nblock now: 0", server.handle("break 20"));
		assertEquals("dropped: [20:0 x1]\nblock now: 0", server.handle("break 20 player=Alex"));
		assertEquals("dropped: [20:0 x1]\nblock now: 0", server.handle("break 20 at=16,64,0"));
	}
}
