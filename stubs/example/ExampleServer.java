// Example host, standing in for Fabric Loader and a dedicated Minecraft server: reads fabric.mod.json and calls the
// `main` entrypoint, then joins the players named, ticks 20 times a second and disconnects them, printing what the mod did.
package example;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.*;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import net.fabricmc.api.ModInitializer;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public final class ExampleServer {
    /** Reads fabric.mod.json from the classpath and calls onInitialize() on each `main` entrypoint. */
    public static void loadMod() throws Exception {
        try (Reader in = new InputStreamReader(ExampleServer.class.getResourceAsStream("/fabric.mod.json"),
                StandardCharsets.UTF_8)) {
            // Only string entries are read here; Fabric Loader also accepts entrypoint objects
            // with an adapter and value, which getAsString rejects, and it loads every mod rather
            // than a single fabric.mod.json.
            for (JsonElement main : JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("entrypoints")
                    .getAsJsonArray("main")) {
                ((ModInitializer) Class.forName(main.getAsString()).getDeclaredConstructor().newInstance()).onInitialize();
            }
        }
    }

    /** Arguments: the game seconds to run, then the players' names. */
    public static void main(String[] args) throws Exception {
        loadMod();
        MinecraftServer server = new MinecraftServer();
        class_3218 world = server.world;
        List<class_3222> players = new ArrayList<>();
        // Ticks run back to back with no wait between them, where a real server paces them at 20 a
        // second; each second here simply counts as 20 ticks.
        for (int tick = 0; tick < Integer.parseInt(args[0]) * 20; tick++) {
            if (tick < args.length - 1) {
                players.add(server.join(args[tick + 1])); // one a tick, so each is hit on a tick of their own
            }
            int entities = world.entities.size();
            Map<class_2338, class_2680> blocks = new HashMap<>(world.blocks);
            long time = world.timeOfDay;
            Map<class_3222, List<Object>> before = new HashMap<>();
            players.forEach(p -> before.put(p, Arrays.asList(p.actionBar, place(p), p.effects.size())));
            server.tick();
            for (class_3222 p : players) {
                if (tick % 20 == 19) {
                    p.bossBars.forEach(bar -> System.out.printf("%s: boss bar \"%s\" %.3f%n", p.name, bar.title, bar.progress));
                }
                List<Object> was = before.get(p);
                if (p.actionBar == was.get(0)) {
                    continue;
                }
                System.out.printf("%s gets \"%s\"%n", p.name, p.actionBar);
                if (!place(p).equals(was.get(1))) {
                    System.out.println("  player now " + place(p));
                }
                p.effects.subList((int) was.get(2), p.effects.size()).forEach(e -> System.out.printf(
                        "  effect %s for %d ticks, amplifier %d%n", e.effect().name(), e.duration(), e.amplifier()));
                world.entities.subList(entities, world.entities.size()).forEach(e -> System.out.println("  spawned " + entity(e)));
                world.blocks.forEach((pos, state) -> {
                    if (!state.equals(blocks.get(pos))) {
                        System.out.printf("  block (%d, %d, %d) set to %s%n", pos.x(), pos.y(), pos.z(), state.block().name());
                    }
                });
                if (world.timeOfDay != time) {
                    System.out.println("  time of day " + world.timeOfDay);
                }
            }
        }
        players.forEach(server::disconnect);
        players.forEach(p -> System.out.printf("%s disconnected, still on a boss bar: %s%n", p.name, !p.bossBars.isEmpty()));
    }

    private static String place(class_1297 e) {
        return String.format("at (%.2f, %.2f, %.2f) looking (%.1f, %.1f) moving (%.2f, %.2f, %.2f)",
                e.x, e.y, e.z, e.yaw, e.pitch, e.vx, e.vy, e.vz);
    }

    private static String entity(class_1297 e) {
        String s = e.type + " " + place(e);
        if (e instanceof class_1541 tnt) {
            s += ", fuse " + tnt.fuse + ", lit by " + ((class_3222) tnt.igniter).name;
        } else if (e instanceof class_1542 item) {
            s += ", item " + item.stack.item().name();
        } else if (e instanceof class_1308 mob) {
            s += ", targeting " + ((class_3222) mob.target).name;
            for (class_1799 stack : mob.equipment.values()) {
                s += ", holding " + stack.item().name();
            }
        }
        return e.customName == null ? s : s + ", named \"" + e.customName + "\", name shown " + e.customNameVisible;
    }
}
