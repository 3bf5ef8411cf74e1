/*
 * Runs a countdown for each player on the server and fires one randomly chosen disruptive event at
 * that player every 200 ticks. register hooks the end of each server tick and player join and
 * disconnect. On each tick the handler walks every world's players, advances a counter keyed by
 * UUID, and when the counter reaches the limit it resets it and calls triggerRandomEvent. Two
 * static maps hold state across calls: the tick counters and one countdown bar per player, which
 * ensureBar creates when first needed and removeBar drops on disconnect. Nothing counts until
 * register has run, and calling it again would register every handler a second time.
 */
package com.briberio.chaos;

import com.briberio.Every10SecondsBribeRio;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1259;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1538;
import net.minecraft.class_1541;
import net.minecraft.class_1542;
import net.minecraft.class_1632;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3213;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3532;
import net.minecraft.class_3730;
import net.minecraft.server.MinecraftServer;

/**
 * Handles the per-player 10 second countdown and triggers chaos events.
 */
public final class ChaosEventManager {
    /**
     * This value is both the trigger threshold and the denominator for the bar's progress, so
     * changing it rescales the event timing and the countdown display together.
     */
    private static final int TICKS_PER_EVENT = 20 * 10; // 10 seconds in ticks
    /**
     * One unseeded generator is shared by the event roll and every random offset, count and pick,
     * so results differ between runs.
     */
    private static final Random RNG = new Random();

    /**
     * Ticks since the player's last event, keyed by UUID; a missing entry counts as 0. The value
     * is kept per UUID, not per world, so the count carries over when a player changes worlds.
     */
    private static final Map<UUID, Integer> playerTickCounters = new HashMap<>();
    /**
     * Holds one bar per player UUID. ensureBar adds entries and removeBar removes them, also
     * taking the player off that bar.
     */
    private static final Map<UUID, class_3213> playerBars = new HashMap<>();

    private ChaosEventManager() {
    }

    /**
     * All three handlers are registered here; counting begins on the first server tick after this
     * call.
     */
    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(ChaosEventManager::onServerTick);
        Every10SecondsBribeRio.LOGGER.info("ChaosEventManager registered");

        // Create boss bar when player joins and remove when leaving
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            // Building the bar with ticks 0 gives 200 remaining ticks, so the title reads 'Chaos
            // in 10s' and progress is 1.0.
            class_3222 player = handler.field_14140;
            // The world argument is ignored by ensureBar, so the value passed here only has to
            // satisfy the signature.
            ensureBar(server.method_30002(), player, 0);
        });

        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            class_3222 player = handler.field_14140;
            removeBar(player);
            // Removing the counter means a player who reconnects starts again from a full 10
            // seconds.
            playerTickCounters.remove(player.method_5667());
        });
    }

    /**
     * Runs once per server tick. A player is counted once for each tick they appear in a world's
     * player list.
     */
    private static void onServerTick(MinecraftServer server) {
        for (class_3218 world : server.method_3738()) {
            for (class_3222 player : world.method_18456()) {
                UUID id = player.method_5667();
                // Example: a stored value of 199 gives ticks 200, which meets the limit, so 0 is
                // stored and an event fires. The map therefore never holds 200 or more.
                int ticks = playerTickCounters.getOrDefault(id, 0) + 1;
                if (ticks >= TICKS_PER_EVENT) {
                    playerTickCounters.put(id, 0);
                    triggerRandomEvent(world, player);
                } else {
                    playerTickCounters.put(id, ticks);
                }
                // The bar gets the value before the reset. On the tick an event fires, ticks is
                // 200, so the bar shows 'Chaos in 0s' with empty progress. On the next tick ticks
                // is 1, giving 199 remaining, 10s and progress 0.995.
                ensureBar(world, player, ticks);
            }
        }
    }

    /**
     * On the first call for a UUID it creates the bar, calls method_14091(true), registers the
     * player through method_14088 and stores the bar. Later calls add the player again if
     * method_14092's collection no longer contains them. Every call then rewrites the title and
     * progress from ticks.
     */
    private static void ensureBar(@SuppressWarnings("unused") class_3218 world, class_3222 player, int ticks) {
        UUID id = player.method_5667();
        class_3213 bar = playerBars.get(id);
        if (bar == null) {
            bar = new class_3213(class_2561.method_43470("Chaos in 10s"), class_1259.class_1260.field_5784,
                    class_1259.class_1261.field_5795);
            bar.method_14091(true);
            bar.method_14088(player);
            playerBars.put(id, bar);
        } else if (!bar.method_14092().contains(player)) {
            bar.method_14088(player);
            bar.method_14091(true);
        }

        // Update title + progress
        int remainingTicks = Math.max(0, TICKS_PER_EVENT - ticks);
        // Example: ticks 150 leaves 50 remaining, and 50 / 20.0 = 2.5 rounds up to 3, so the title
        // reads 'Chaos in 3s'. Rounding up keeps '10s' on screen for ticks 0 to 19. The Math.max
        // above keeps remaining ticks from going negative.
        int remainingSeconds = (int) Math.ceil(remainingTicks / 20.0);
        // This is the fraction of the interval still left: 50 / 200 = 0.25 in the same example.
        // The clamp keeps it within 0 to 1 for any ticks value.
        float progress = Math.max(0.0f, Math.min(1.0f, remainingTicks / (float) TICKS_PER_EVENT));
        bar.method_5413(class_2561.method_43470("Chaos in " + remainingSeconds + "s"));
        setBarProgress(bar, progress);
    }

    /**
     * The map entry is removed first, then the player is taken off the removed bar. A player with
     * no stored bar does nothing here.
     */
    private static void removeBar(class_3222 player) {
        class_3213 bar = playerBars.remove(player.method_5667());
        if (bar != null) {
            bar.method_14089(player);
        }
    }

    /**
     * Looks up method_5408 and then setPercent by name, each taking one float, and stops at the
     * first one that resolves and runs without throwing. Any exception, whether from a missing
     * method or from the call itself, moves on to the next name. If both fail, a warning is
     * logged; since this runs on every tick for every player, the warning repeats at that rate.
     */
    private static void setBarProgress(class_3213 bar, float progress) {
        // Method names differ between mappings; try the candidate names via reflection.
        try {
            class_3213.class.getMethod("method_5408", float.class).invoke(bar, progress);
            return;
        } catch (Exception ignored) {
        }
        try {
            class_3213.class.getMethod("setPercent", float.class).invoke(bar, progress);
            return;
        } catch (Exception ignored) {
        }
        // If neither succeeded, log a warning (non-fatal)
        Every10SecondsBribeRio.LOGGER.warn("Unable to set boss bar progress via reflection");
    }

    private static void triggerRandomEvent(class_3218 world, class_3222 player) {
        // nextInt(12) gives 0 to 11, so each of the twelve cases below has a 1 in 12 chance and
        // the default branch is never reached.
        int roll = RNG.nextInt(12) + 1; // 1..12
        switch (roll) {
            case 1:
                explosiveRing(world, player);
                break;
            case 2:
                lightningStorm(world, player);
                break;
            case 3:
                launchPlayer(player);
                break;
            case 4:
                mobAmbush(world, player);
                break;
            case 5:
                dropParty(world, player);
                break;
            case 6:
                teleportShuffle(world, player);
                break;
            case 7:
                blockSwap(world, player);
                break;
            case 8:
                potionRoulette(player);
                break;
            case 9:
                phantomHour(world, player);
                break;
            case 10:
                miniMeteor(world, player);
                break;
            case 11:
                villagerRaid(world, player);
                break;
            case 12:
                reverseGravity(player);
                break;
            default:
                break;
        }
    }

    // --- Helpers ---
    private static void msg(class_3222 player, String s) {
        // Every event calls this first, so the player sees the event's name before its effects.
        player.method_7353(class_2561.method_43470(s), true);
    }

    // --- Events ---
    private static void explosiveRing(class_3218 world, class_3222 player) {
        msg(player, "Chaos: Explosive Ring!");
        double px = player.method_23317();
        double py = player.method_23318();
        double pz = player.method_23321();
        // nextInt(2) returns 0 or 1, so the radius is 4 or 5 blocks.
        double radius = 4 + RNG.nextInt(2);
        int count = 8; // number of TNT around ring
        for (int i = 0; i < count; i++) {
            // Angles step by 2π / 8, which is 45 degrees. For example, i = 2 gives 90 degrees,
            // placing that spawn at a z offset of +radius with an x offset of about 0. All eight
            // spawns are at the player's y.
            double angle = (2 * Math.PI * i) / count;
            double x = px + Math.cos(angle) * radius;
            double z = pz + Math.sin(angle) * radius;
            class_1541 tnt = new class_1541(world, x, py, z, player);
            world.method_8649(tnt);
        }
    }

    private static void lightningStorm(class_3218 world, class_3222 player) {
        msg(player, "Chaos: Lightning Storm!");
        double px = player.method_23317();
        double py = player.method_23318();
        double pz = player.method_23321();
        for (int i = 0; i < 5; i++) {
            // Each offset falls in [-8, 8), so strikes land inside a 16-block square centered on
            // the player, at the player's floored height.
            double dx = (RNG.nextDouble() - 0.5) * 16.0;
            double dz = (RNG.nextDouble() - 0.5) * 16.0;
            class_2338 pos = new class_2338((int) Math.floor(px + dx), (int) Math.floor(py), (int) Math.floor(pz + dz));
            // A null result skips that strike. A bolt that is created is moved to
            // pos.method_46558() before being added to the world.
            class_1538 bolt = class_1299.field_6112.method_5888(world, null, pos, class_3730.field_16461, false, false);
            if (bolt != null) {
                bolt.method_29495(pos.method_46558());
                world.method_8649(bolt);
            }
        }
    }

    private static void launchPlayer(class_3222 player) {
        msg(player, "Chaos: Launch!");
        // The x and z arguments are zero, so the push is straight up.
        player.method_5762(0.0, 1.2, 0.0);
        player.field_6037 = true;
    }

    private static void mobAmbush(class_3218 world, class_3222 player) {
        msg(player, "Chaos: Mob Ambush!");
        List<class_1299<? extends class_1308>> options = List.of(
                class_1299.field_6051,
                class_1299.field_6137,
                class_1299.field_6046,
                class_1299.field_6079,
                class_1299.field_6091
        );
        // Spawns 3 to 5 mobs. Each type is drawn with replacement from the five options, so
        // repeats are expected.
        int count = 3 + RNG.nextInt(3);
        double px = player.method_23317();
        double py = player.method_23318();
        double pz = player.method_23321();
        for (int i = 0; i < count; i++) {
            class_1299<? extends class_1308> type = options.get(RNG.nextInt(options.size()));
            double dx = (RNG.nextDouble() - 0.5) * 6.0;
            double dz = (RNG.nextDouble() - 0.5) * 6.0;
            // Offsets stay within ±3 blocks horizontally, and class_3532.method_15357 turns the
            // doubles into block coordinates.
            class_2338 spawnPos = new class_2338(class_3532.method_15357(px + dx), class_3532.method_15357(py),
                    class_3532.method_15357(pz + dz));
            class_1308 mob = type.method_5888(world, null, spawnPos, class_3730.field_16467, false, false);
            // A null creation skips that mob. Otherwise the mob is positioned with a random yaw in
            // [0, 360), added to the world, and then given the player through method_5980.
            if (mob != null) {
                mob.method_5725(spawnPos, RNG.nextFloat() * 360.0f, 0.0f);
                world.method_8649(mob);
                mob.method_5980(player);
            }
        }
    }

    private static void dropParty(class_3218 world, class_3222 player) {
        msg(player, "Chaos: Drop Party!");
        double px = player.method_23317();
        double py = player.method_23318();
        double pz = player.method_23321();
        net.minecraft.class_1792[] pool = new net.minecraft.class_1792[] {
                net.minecraft.class_1802.field_8477,
                net.minecraft.class_1802.field_20391,
                net.minecraft.class_1802.field_8583,
                net.minecraft.class_1802.field_8626,
                net.minecraft.class_1802.field_8176,
                net.minecraft.class_1802.field_8279,
                net.minecraft.class_1802.field_8634,
                net.minecraft.class_1802.field_8463,
                net.minecraft.class_1802.field_8600,
                net.minecraft.class_1802.field_8803,
        };
        // Makes ten drops. Each is a single-item stack picked with replacement from the ten-entry
        // pool and released within ±5 blocks horizontally and 15 to 24 blocks above the player,
        // since nextInt(10) gives 0 to 9.
        for (int i = 0; i < 10; i++) {
            double dx = (RNG.nextDouble() - 0.5) * 10.0;
            double dz = (RNG.nextDouble() - 0.5) * 10.0;
            double y = py + 15.0 + RNG.nextInt(10);
            class_1799 stack = new class_1799(pool[RNG.nextInt(pool.length)]);
            class_1542 item = new class_1542(world, px + dx, y, pz + dz, stack);
            // A y velocity of -0.5 makes each drop start out moving downward.
            item.method_18800(0, -0.5, 0);
            world.method_8649(item);
        }
    }

    private static void teleportShuffle(class_3218 world, class_3222 player) {
        msg(player, "Chaos: Teleport Shuffle!");
        // Example: angle 0 with dist 30 puts the target 30 blocks along +x with z unchanged,
        // before flooring.
        double angle = RNG.nextDouble() * Math.PI * 2;
        double dist = 20 + RNG.nextInt(31); // 20..50
        int targetX = class_3532.method_15357(player.method_23317() + Math.cos(angle) * dist);
        int targetZ = class_3532.method_15357(player.method_23321() + Math.sin(angle) * dist);
        int topY = world.method_8624(net.minecraft.class_2902.class_2903.field_13203, targetX, targetZ);
        // Height comes from method_8624 for the target column. y is one block above that value,
        // but never lower than one above method_31607.
        double y = Math.max(topY + 1, world.method_31607() + 1);
        // Adding 0.5 centers the player on the target block, and the current yaw and pitch are
        // kept.
        player.field_13987.method_14363(targetX + 0.5, y, targetZ + 0.5, player.method_36454(), player.method_36455());
    }

    private static void blockSwap(class_3218 world, class_3222 player) {
        msg(player, "Chaos: Block Swap!");
        net.minecraft.class_2680[] pool = new net.minecraft.class_2680[] {
                net.minecraft.class_2246.field_10164.method_9564(),
                net.minecraft.class_2246.field_10201.method_9564(),
                net.minecraft.class_2246.field_10375.method_9564(),
                net.minecraft.class_2246.field_10030.method_9564(),
                net.minecraft.class_2246.field_10540.method_9564(),
                net.minecraft.class_2246.field_10566.method_9564(),
        };
        class_2338 base = player.method_24515().method_10074();
        // Each of the 25 cells in a 5×5 square around base gets one of the six states, chosen
        // independently, so the same state can appear many times.
        for (int dx = -2; dx <= 2; dx++) {
            for (int dz = -2; dz <= 2; dz++) {
                class_2338 pos = base.method_10069(dx, 0, dz);
                net.minecraft.class_2680 state = pool[RNG.nextInt(pool.length)];
                world.method_8501(pos, state);
            }
        }
    }

    private static void potionRoulette(class_3222 player) {
        msg(player, "Chaos: Potion Roulette!");
        net.minecraft.class_1293[] pool = new net.minecraft.class_1293[] {
                new net.minecraft.class_1293(net.minecraft.class_1294.field_5913, 20 * 15, 1),
                new net.minecraft.class_1293(net.minecraft.class_1294.field_5904, 20 * 15, 1),
                new net.minecraft.class_1293(net.minecraft.class_1294.field_5919, 20 * 8, 0),
                new net.minecraft.class_1293(net.minecraft.class_1294.field_5920, 20 * 6, 0),
                new net.minecraft.class_1293(net.minecraft.class_1294.field_5924, 20 * 10, 1),
                new net.minecraft.class_1293(net.minecraft.class_1294.field_5910, 20 * 15, 1),
                new net.minecraft.class_1293(net.minecraft.class_1294.field_5916, 20 * 10, 0),
                new net.minecraft.class_1293(net.minecraft.class_1294.field_5909, 20 * 10, 1),
        };
        // Applies 2 or 3 effects. Picks are with replacement, so one entry can be applied twice.
        // Durations are in ticks, so 20 * 15 means 15 seconds.
        int count = 2 + RNG.nextInt(2);
        for (int i = 0; i < count; i++) {
            net.minecraft.class_1293 chosen = pool[RNG.nextInt(pool.length)];
            // A new instance built from the chosen entry is passed in, rather than the pool entry
            // itself.
            player.method_6092(new net.minecraft.class_1293(chosen));
        }
    }

    private static void phantomHour(class_3218 world, class_3222 player) {
        msg(player, "Chaos: Phantom Hour!");
        world.method_29199(13000);
        double px = player.method_23317();
        double py = player.method_23318();
        double pz = player.method_23321();
        for (int i = 0; i < 2; i++) {
            // The spawn position and the later method_5808 position each draw their own random
            // offsets, so the final spot usually differs from pos. Both are 10 blocks above the
            // player and within ±3 blocks horizontally.
            class_2338 pos = new class_2338(class_3532.method_15357(px + (RNG.nextDouble() - 0.5) * 6.0),
                    class_3532.method_15357(py + 10), class_3532.method_15357(pz + (RNG.nextDouble() - 0.5) * 6.0));
            net.minecraft.class_1593 phantom = class_1299.field_6078.method_5888(world, null, pos,
                    class_3730.field_16467, false, false);
            if (phantom != null) {
                phantom.method_5808(px + (RNG.nextDouble() - 0.5) * 6.0, py + 10,
                        pz + (RNG.nextDouble() - 0.5) * 6.0, 0, 0);
                world.method_8649(phantom);
                phantom.method_5980(player);
            }
        }
    }

    private static void miniMeteor(class_3218 world, class_3222 player) {
        msg(player, "Chaos: Mini Meteor!");
        double px = player.method_23317();
        double py = player.method_23318();
        double pz = player.method_23321();
        // Spawn a primed TNT above with a downward velocity
        class_1541 tnt = new class_1541(world, px, py + 30, pz, player);
        tnt.method_6967(40); // 2 seconds fuse
        // Downward motion to simulate meteor
        tnt.method_18800(0, -0.8, 0);
        world.method_8649(tnt);
    }

    private static void villagerRaid(class_3218 world, class_3222 player) {
        msg(player, "Chaos: Villager Raid!");
        double px = player.method_23317();
        double py = player.method_23318();
        double pz = player.method_23321();
        // Spawn two armed vindicators that target the player
        for (int i = 0; i < 2; i++) {
            // Offsets here stay within ±2 blocks horizontally, at the player's height.
            class_2338 pos = new class_2338(class_3532.method_15357(px + (RNG.nextDouble() - 0.5) * 4.0),
                    class_3532.method_15357(py), class_3532.method_15357(pz + (RNG.nextDouble() - 0.5) * 4.0));
            class_1632 vindicator = class_1299.field_6117
                    .method_5888(world, null, pos, class_3730.field_16467, false, false);
            if (vindicator != null) {
                // As in phantomHour, the final position is drawn separately from pos, here with a
                // random yaw in [0, 360).
                vindicator.method_5808(px + (RNG.nextDouble() - 0.5) * 4.0, py, pz + (RNG.nextDouble() - 0.5) * 4.0,
                        RNG.nextFloat() * 360.0f, 0.0f);
                // The equipment, custom name and method_5880(false) are all set before the entity
                // is added to the world; method_5980 receives the player after the spawn.
                vindicator.method_5673(net.minecraft.class_1304.field_6173,
                        new class_1799(net.minecraft.class_1802.field_8371));
                vindicator.method_5665(class_2561.method_43470("Angry Villager"));
                vindicator.method_5880(false);
                world.method_8649(vindicator);
                vindicator.method_5980(player);
            }
        }
    }

    private static void reverseGravity(class_3222 player) {
        msg(player, "Chaos: Reverse Gravity!");
        // Unlike potionRoulette, this always applies exactly one fixed effect: 100 ticks at
        // amplifier 0.
        player.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5902, 20 * 5, 0)); // 5 seconds
    }
}
