// Stand-in for Minecraft's LivingEntity: keeps the effects added to it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1309 extends class_1297 {
    public final List<class_1293> effects = new ArrayList<>();

    public boolean method_6092(class_1293 effect) {
        // Duplicates pile up here; Minecraft keeps one instance per effect.
        return effects.add(effect);
    }
}
