// Stand-in for Minecraft's TntEntity (primed TNT): keeps who lit it and its fuse.
package net.minecraft;

public class class_1541 extends class_1297 {
    public final class_1309 igniter;
    public int fuse = 80;

    /**
     * The TNT starts at rest here; Minecraft's constructor gives primed TNT a small random push.
     */
    public class_1541(class_3218 world, double x, double y, double z, class_1309 igniter) {
        type = "tnt";
        method_5808(x, y, z, 0, 0);
        this.igniter = igniter;
    }

    public void method_6967(int fuse) {
        this.fuse = fuse;
    }
}
