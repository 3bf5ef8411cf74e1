// Stand-in for Minecraft's ItemEntity: keeps its stack.
package net.minecraft;

public class class_1542 extends class_1297 {
    public final class_1799 stack;

    /**
     * The item starts at rest here; Minecraft's constructor gives the item a small random
     * velocity.
     */
    public class_1542(class_3218 world, double x, double y, double z, class_1799 stack) {
        type = "item";
        method_5808(x, y, z, 0, 0);
        this.stack = stack;
    }
}
