// Stand-in for Minecraft's Entity: keeps its type, position, look, velocity and custom name.
package net.minecraft;

public class class_1297 {
    public String type;
    public double x, y, z, vx, vy, vz;
    public float yaw, pitch;
    public class_2561 customName;
    public boolean customNameVisible, field_6037;

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public float method_36454() {
        return yaw;
    }

    public float method_36455() {
        return pitch;
    }

    public class_2338 method_24515() {
        return new class_2338(class_3532.method_15357(x), class_3532.method_15357(y), class_3532.method_15357(z));
    }

    /**
     * Only stores the values; Minecraft's Entity also resets the previous position and recomputes
     * the bounding box.
     */
    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public void method_5725(class_2338 pos, float yaw, float pitch) {
        method_5808(pos.x() + 0.5, pos.y(), pos.z() + 0.5, yaw, pitch);
    }

    public void method_29495(class_243 pos) {
        method_5808(pos.x(), pos.y(), pos.z(), yaw, pitch);
    }

    public void method_18800(double vx, double vy, double vz) {
        this.vx = vx;
        this.vy = vy;
        this.vz = vz;
    }

    public void method_5762(double dx, double dy, double dz) {
        method_18800(vx + dx, vy + dy, vz + dz);
    }

    public void method_5665(class_2561 name) {
        customName = name;
    }

    public void method_5880(boolean visible) {
        customNameVisible = visible;
    }
}
