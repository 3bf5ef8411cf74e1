// Stand-in for Minecraft's dedicated server: one world; joins, ticks and disconnects players.
package net.minecraft.server;

import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class MinecraftServer {
    public final class_3218 world = new class_3218();

    public Iterable<class_3218> method_3738() {
        return List.of(world);
    }

    public class_3218 method_30002() {
        return world;
    }

    public class_3222 join(String name) {
        class_3222 player = new class_3222(name);
        world.players.add(player);
        ServerPlayConnectionEvents.JOIN.listeners.forEach(l -> l.onPlayReady(player.field_13987, null, this));
        return player;
    }

    /**
     * Only fires the end-tick listeners: world time, entities and players do not advance, unlike a
     * real server tick.
     */
    public void tick() {
        ServerTickEvents.END_SERVER_TICK.listeners.forEach(l -> l.onEndTick(this));
    }

    public void disconnect(class_3222 player) {
        ServerPlayConnectionEvents.DISCONNECT.listeners.forEach(l -> l.onPlayDisconnect(player.field_13987, this));
        world.players.remove(player);
    }
}
