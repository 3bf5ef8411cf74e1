// Stand-in for Minecraft's ServerPlayerEntity: keeps its last action-bar message and the boss bars it sees.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class class_3222 extends class_1309 {
    public final String name;
    public final UUID uuid;
    public final class_3244 field_13987 = new class_3244(this);
    public final Set<class_3213> bossBars = new LinkedHashSet<>();
    public class_2561 actionBar;

    public class_3222(String name) {
        type = "player";
        this.name = name;
        uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public UUID method_5667() {
        return uuid;
    }

    /**
     * Chat messages, with overlay false, are dropped here; only the latest action-bar text is
     * kept.
     */
    public void method_7353(class_2561 message, boolean overlay) {
        if (overlay) {
            actionBar = message;
        }
    }
}
