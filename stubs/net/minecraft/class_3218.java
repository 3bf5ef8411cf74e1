// Stand-in for Minecraft's ServerWorld: keeps its players, entities, blocks and time.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_3218 {
    public final List<class_3222> players = new ArrayList<>();
    public final List<class_1297> entities = new ArrayList<>();
    public final Map<class_2338, class_2680> blocks = new HashMap<>();
    public long timeOfDay;

    public List<class_3222> method_18456() {
        return players;
    }

    public boolean method_8649(class_1297 entity) {
        return entities.add(entity);
    }

    public boolean method_8501(class_2338 pos, class_2680 state) {
        blocks.put(pos, state);
        return true;
    }

    /** The y of the highest block set at x, z; one below the bottom where there is none. */
    public int method_8624(class_2902.class_2903 heightmap, int x, int z) {
        // Minecraft gives one more in both cases: the first free y above the column.
        return blocks.keySet().stream().filter(p -> p.x() == x && p.z() == z)
                .mapToInt(class_2338::y).max().orElse(method_31607() - 1);
    }

    public int method_31607() {
        return -64;
    }

    public void method_29199(long time) {
        timeOfDay = time;
    }
}
