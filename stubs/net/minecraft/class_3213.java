// Stand-in for Minecraft's ServerBossBar: keeps its visibility and the players who see it.
package net.minecraft;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public class class_3213 extends class_1259 {
    /**
     * Starts false here; Minecraft's ServerBossBar starts visible.
     */
    public boolean visible;
    private final Set<class_3222> players = new LinkedHashSet<>();

    public class_3213(class_2561 title, class_1260 color, class_1261 style) {
        super(title, color, style);
    }

    public void method_14091(boolean visible) {
        this.visible = visible;
    }

    /**
     * Minecraft's ServerBossBar sends packets instead; this records the bar on the player's set.
     */
    public void method_14088(class_3222 player) {
        players.add(player);
        player.bossBars.add(this);
    }

    public void method_14089(class_3222 player) {
        players.remove(player);
        player.bossBars.remove(this);
    }

    /**
     * Returns the live mutable set; Minecraft's is unmodifiable.
     */
    public Collection<class_3222> method_14092() {
        return players;
    }
}
