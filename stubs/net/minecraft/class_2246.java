// Stand-in for Minecraft's Blocks: the blocks the mod names.
package net.minecraft;

/**
 * Each block here has one name-only state, unlike Minecraft's.
 */
public final class class_2246 {
    public static final class_2248 field_10164 = new class_2248("field_10164");
    public static final class_2248 field_10201 = new class_2248("field_10201");
    public static final class_2248 field_10375 = new class_2248("field_10375");
    public static final class_2248 field_10030 = new class_2248("field_10030");
    public static final class_2248 field_10540 = new class_2248("field_10540");
    public static final class_2248 field_10566 = new class_2248("field_10566");
}
