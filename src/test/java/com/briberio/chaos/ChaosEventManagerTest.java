/*
 * Drives the chaos mod through the stub server and checks what it leaves behind: the log printed
 * while it loads, each player's countdown boss bar and action-bar message, and the entities,
 * blocks, time and effects each event produces. The mod is loaded once for the class, while every
 * test gets its own server and world. Tests join players, call tick() and read the stub fields
 * directly. hit() repeats 200-tick rounds until a named event fires, and spawned() checks and
 * casts what that event added to the world.
 */
package com.briberio.chaos;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.Set;

import example.ExampleServer;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ChaosEventManagerTest {
    private static String log;
    private final MinecraftServer server = new MinecraftServer();
    private final class_3218 world = server.world;

    /**
     * Loaded once because the stub events keep their listeners in static lists that nothing
     * clears, so any listener the mod registers would be added again by a further load.
     */
    @BeforeAll
    static void loadMod() throws Exception {
        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setErr(new PrintStream(out, true));
        try {
            ExampleServer.loadMod();
        } finally {
            System.setErr(err);
        }
        log = out.toString();
    }

    @AfterEach
    void disconnectAll() {
        // Copied first because disconnect removes the player from world.players while the list is
        // being walked; this also runs the mod's DISCONNECT listeners for every player before the
        // next test.
        List.copyOf(world.players).forEach(server::disconnect);
    }

    private void tick(int times) {
        for (int i = 0; i < times; i++) {
            server.tick();
        }
    }

    private static String title(class_3222 player) {
        // Each player is expected to see exactly one bar, their own countdown.
        assertEquals(1, player.bossBars.size());
        return player.bossBars.iterator().next().title.string();
    }

    /** Runs rounds of 200 ticks until the event hits; the world's entities and the player's effects are then its own. */
    private class_3222 hit(class_3222 player, String event) {
        // Up to 400 rounds, 80,000 ticks, before failing. Each round ends on the player's hit tick
        // only when no tick has passed since they joined, which holds for every caller here, so
        // the action bar shows that round's event and never a stale one.
        for (int round = 0; round < 400; round++) {
            // Cleared before every round so the checks after a hit see only what that event added;
            // zero velocity makes Launch's upward 1.2 its own.
            world.entities.clear();
            player.effects.clear();
            player.method_18800(0, 0, 0);
            tick(200);
            if (player.actionBar.string().equals("Chaos: " + event + "!")) {
                return player;
            }
        }
        // fail always throws; its generic return type lets it stand as the returned value.
        return fail(event + " never came");
    }

    private <T extends class_1297> List<T> spawned(Class<T> type, int min, int max) {
        // The count is checked first, then each entity is cast, so an entity of another type fails
        // the test with a ClassCastException.
        assertTrue(world.entities.size() >= min && world.entities.size() <= max);
        return world.entities.stream().map(type::cast).toList();
    }

    @Test
    void modLoads() {
        assertTrue(log.contains("Initializing Every 10 Seconds: Chaos") && log.contains("ChaosEventManager registered"), log);
    }

    @Test
    void countdownBarPerPlayerUntilTheyLeaveAndAfresh() {
        class_3222 alex = server.join("Alex");
        class_3213 bar = alex.bossBars.iterator().next();
        assertTrue(bar.visible);
        assertEquals("Chaos in 10s", title(alex));
        // 30 ticks leave 170 of 200: 8.5 s is shown as 9s, and 170/200 gives 0.85 progress.
        tick(30);
        assertEquals("Chaos in 9s", title(alex));
        assertEquals(0.85f, bar.progress);
        class_3222 steve = server.join("Steve");
        assertFalse(steve.bossBars.contains(bar));
        server.disconnect(alex);
        // Disconnecting detaches both sides: the bar from Alex and Alex from the bar.
        assertTrue(alex.bossBars.isEmpty() && bar.method_14092().isEmpty());
        alex = server.join("Alex");
        assertEquals("Chaos in 10s", title(alex));
        // The event fires on exactly the 200th tick after joining, not before.
        tick(199);
        assertNull(alex.actionBar);
        tick(1);
        assertNotNull(alex.actionBar);
    }

    @Test
    void countersRestartAfter200TicksAndRunPerPlayer() {
        class_3222 alex = server.join("Alex");
        tick(100);
        class_3222 steve = server.join("Steve");
        tick(100);
        // Alex hits after 200 ticks; Steve, who joined 100 ticks later, has 100 left, shown as 5s.
        class_2561 alexHit = alex.actionBar;
        assertNotNull(alexHit);
        assertNull(steve.actionBar);
        assertEquals("Chaos in 5s", title(steve));
        tick(1);
        // One tick after the hit Alex has 199 left, which still shows as 10s.
        assertEquals("Chaos in 10s", title(alex));
        tick(99);
        // Alex gets no new message in the 100 ticks since the hit, while Steve's first hit lands
        // 200 ticks after his own join.
        assertSame(alexHit, alex.actionBar);
        assertNotNull(steve.actionBar);
    }

    @Test
    void aRespawnedPlayerIsPutBackOnTheirBar() {
        class_3222 alex = server.join("Alex");
        tick(10);
        // A new object with the same name, and so the same UUID since the stub derives it from the
        // name, replaces Alex in the world list.
        class_3222 respawned = new class_3222("Alex");
        world.players.set(0, respawned);
        tick(1);
        // After one tick the bar moves to the new object and the count carries on: 11 ticks done
        // leaves 189/200.
        assertEquals(alex.bossBars, respawned.bossBars);
        assertEquals(189 / 200f, respawned.bossBars.iterator().next().progress);
    }

    @Test
    void explosiveRing() {
        class_3222 p = hit(server.join("Alex"), "Explosive Ring");
        List<class_1541> ring = spawned(class_1541.class, 8, 8);
        // Rounded from the first TNT; every other must lie at exactly that whole distance, so the
        // ring's radius is 4 or 5 blocks.
        long radius = Math.round(Math.hypot(ring.get(0).x - p.x, ring.get(0).z - p.z));
        assertTrue(radius == 4 || radius == 5);
        for (class_1541 tnt : ring) {
            assertEquals(radius, Math.hypot(tnt.x - p.x, tnt.z - p.z), 1e-9);
            assertEquals(p.y, tnt.y);
            assertSame(p, tnt.igniter);
        }
    }

    @Test
    void lightningStorm() {
        class_3222 p = hit(server.join("Alex"), "Lightning Storm");
        for (class_1538 bolt : spawned(class_1538.class, 5, 5)) {
            assertEquals(List.of(0.5, 0.5), List.of(bolt.x - Math.floor(bolt.x), bolt.z - Math.floor(bolt.z)));
            assertEquals(Math.floor(p.y) + 0.5, bolt.y);
            assertTrue(Math.abs(bolt.x - p.x) < 9 && Math.abs(bolt.z - p.z) < 9);
        }
    }

    @Test
    void launch() {
        class_3222 p = hit(server.join("Alex"), "Launch");
        assertEquals(List.of(0.0, 1.2, 0.0, true), List.of(p.vx, p.vy, p.vz, p.field_6037));
    }

    @Test
    void mobAmbush() {
        class_3222 p = hit(server.join("Alex"), "Mob Ambush");
        for (class_1308 mob : spawned(class_1308.class, 3, 5)) {
            assertTrue(Set.of("field_6051", "field_6137", "field_6046", "field_6079", "field_6091").contains(mob.type));
            assertTrue(Math.abs(mob.x - p.x) < 4 && Math.abs(mob.z - p.z) < 4);
            assertSame(p, mob.target);
        }
    }

    @Test
    void dropParty() {
        class_3222 p = hit(server.join("Alex"), "Drop Party");
        for (class_1542 item : spawned(class_1542.class, 10, 10)) {
            assertTrue(item.y >= p.y + 15 && item.y <= p.y + 24 && item.vy == -0.5);
        }
    }

    @Test
    void teleportShuffleLandsOnTheTopBlockOrAboveTheBottom() {
        class_3222 p = server.join("Alex");
        // A stone floor at y 5 spans 52 blocks each way, so any landing up to 52 blocks off finds
        // that top block and stands at y 6.
        for (int x = -52; x <= 52; x++) {
            for (int z = -52; z <= 52; z++) {
                world.method_8501(new class_2338(x, 5, z), new class_2248("stone").method_9564());
            }
        }
        p.method_5808(0.5, 6, 0.5, 30, 10);
        hit(p, "Teleport Shuffle");
        double distance = Math.hypot(p.x - 0.5, p.z - 0.5);
        assertTrue(distance >= 19 && distance <= 52, "moved " + distance);
        // Landing is on a block centre and keeps the yaw and pitch set above.
        assertEquals(List.of(0.5, 6.0, 0.5, 30.0, 10.0),
                List.of(p.x - Math.floor(p.x), p.y, p.z - Math.floor(p.z), (double) p.yaw, (double) p.pitch));
        // With no blocks the stub heightmap gives -65, yet the player is expected at -63, one
        // above the world's bottom of -64.
        world.blocks.clear();
        hit(p, "Teleport Shuffle");
        assertEquals(world.method_31607() + 1, p.y);
    }

    @Test
    void blockSwap() {
        class_2338 under = hit(server.join("Alex"), "Block Swap").method_24515().method_10074();
        for (int dx = -2; dx <= 2; dx++) {
            for (int dz = -2; dz <= 2; dz++) {
                // Every block in the 5x5 square at the level under the player's feet must have
                // been set.
                assertNotNull(world.blocks.get(under.method_10069(dx, 0, dz)));
            }
        }
    }

    @Test
    void potionRoulette() {
        int effects = hit(server.join("Alex"), "Potion Roulette").effects.size();
        // Effects were cleared before the round, so the two or three here all came from the event.
        assertTrue(effects == 2 || effects == 3);
    }

    @Test
    void phantomHour() {
        class_3222 p = hit(server.join("Alex"), "Phantom Hour");
        assertEquals(13000, world.timeOfDay);
        for (class_1593 phantom : spawned(class_1593.class, 2, 2)) {
            assertEquals(p.y + 10, phantom.y);
            assertSame(p, phantom.target);
        }
    }

    @Test
    void miniMeteor() {
        class_3222 p = hit(server.join("Alex"), "Mini Meteor");
        class_1541 tnt = spawned(class_1541.class, 1, 1).get(0);
        // One TNT 30 blocks above, falling at 0.8, with a fuse of 40 ticks rather than the stub's
        // default 80.
        assertEquals(List.of(p.x, p.y + 30, p.z, -0.8, 40.0), List.of(tnt.x, tnt.y, tnt.z, tnt.vy, (double) tnt.fuse));
        assertSame(p, tnt.igniter);
    }

    @Test
    void villagerRaid() {
        class_3222 p = hit(server.join("Alex"), "Villager Raid");
        for (class_1632 vindicator : spawned(class_1632.class, 2, 2)) {
            assertEquals("field_8371", vindicator.equipment.get(class_1304.field_6173).item().name());
            assertEquals("Angry Villager", vindicator.customName.string());
            assertFalse(vindicator.customNameVisible);
            assertSame(p, vindicator.target);
        }
    }

    @Test
    void reverseGravity() {
        class_3222 p = hit(server.join("Alex"), "Reverse Gravity");
        // Exactly one effect; record equality compares the effect, duration 100 and amplifier 0.
        assertEquals(List.of(new class_1293(class_1294.field_5902, 100, 0)), p.effects);
    }
}
