// Stand-in for Minecraft's BossBar: keeps its title and progress.
package net.minecraft;

public class class_1259 {
    public class_2561 title;
    public float progress = 1.0f;

    /**
     * Color and style are dropped; Minecraft's BossBar keeps both.
     */
    public class_1259(class_2561 title, class_1260 color, class_1261 style) {
        this.title = title;
    }

    public void method_5413(class_2561 title) {
        this.title = title;
    }

    public void method_5408(float progress) {
        this.progress = progress;
    }

    public enum class_1260 {
        field_5784
    }

    public enum class_1261 {
        field_5795
    }
}
