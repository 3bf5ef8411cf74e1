// Stand-in for Minecraft's Item: named by its field in class_1802.
package net.minecraft;

public record class_1792(String name) {
}
