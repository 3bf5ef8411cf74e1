// Stand-in for Minecraft's StatusEffectInstance.
package net.minecraft;

/**
 * Keeps only effect, duration and amplifier; Minecraft's also has ambient, particle and icon
 * flags.
 */
public record class_1293(class_1291 effect, int duration, int amplifier) {
    public class_1293(class_1293 other) {
        this(other.effect, other.duration, other.amplifier);
    }
}
