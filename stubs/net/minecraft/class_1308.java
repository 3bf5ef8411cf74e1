// Stand-in for Minecraft's MobEntity: keeps its target and equipment.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

public class class_1308 extends class_1309 {
    public class_1309 target;
    /**
     * Unset slots read null here; Minecraft gives the empty stack.
     */
    public final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);

    public void method_5980(class_1309 target) {
        this.target = target;
    }

    public void method_5673(class_1304 slot, class_1799 stack) {
        equipment.put(slot, stack);
    }
}
