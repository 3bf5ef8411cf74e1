// Stand-in for Minecraft's Items: the items the mod names.
package net.minecraft;

/**
 * Items here carry only a name; Minecraft's also hold stack size and other settings.
 */
public final class class_1802 {
    public static final class_1792 field_8477 = new class_1792("field_8477");
    public static final class_1792 field_20391 = new class_1792("field_20391");
    public static final class_1792 field_8583 = new class_1792("field_8583");
    public static final class_1792 field_8626 = new class_1792("field_8626");
    public static final class_1792 field_8176 = new class_1792("field_8176");
    public static final class_1792 field_8279 = new class_1792("field_8279");
    public static final class_1792 field_8634 = new class_1792("field_8634");
    public static final class_1792 field_8463 = new class_1792("field_8463");
    public static final class_1792 field_8600 = new class_1792("field_8600");
    public static final class_1792 field_8803 = new class_1792("field_8803");
    public static final class_1792 field_8371 = new class_1792("field_8371");
}
