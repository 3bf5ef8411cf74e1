// Stand-in for Minecraft's StatusEffects: the effects the mod names.
package net.minecraft;

/**
 * Effects here carry only a name; Minecraft's also hold category, color and attributes.
 */
public final class class_1294 {
    public static final class_1291 field_5913 = new class_1291("field_5913");
    public static final class_1291 field_5904 = new class_1291("field_5904");
    public static final class_1291 field_5919 = new class_1291("field_5919");
    public static final class_1291 field_5920 = new class_1291("field_5920");
    public static final class_1291 field_5924 = new class_1291("field_5924");
    public static final class_1291 field_5910 = new class_1291("field_5910");
    public static final class_1291 field_5916 = new class_1291("field_5916");
    public static final class_1291 field_5909 = new class_1291("field_5909");
    public static final class_1291 field_5902 = new class_1291("field_5902");
}
