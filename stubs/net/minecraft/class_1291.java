// Stand-in for Minecraft's StatusEffect: named by its field in class_1294.
package net.minecraft;

public record class_1291(String name) {
}
