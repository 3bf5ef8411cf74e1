// Stand-in for Minecraft's EntityType, named by its field.
package net.minecraft;

import java.util.function.Consumer;
import java.util.function.Supplier;

public final class class_1299<T extends class_1297> {
    public static final class_1299<class_1538> field_6112 = new class_1299<>("field_6112", class_1538::new);
    public static final class_1299<class_1308> field_6051 = new class_1299<>("field_6051", class_1308::new);
    public static final class_1299<class_1308> field_6137 = new class_1299<>("field_6137", class_1308::new);
    public static final class_1299<class_1308> field_6046 = new class_1299<>("field_6046", class_1308::new);
    public static final class_1299<class_1308> field_6079 = new class_1299<>("field_6079", class_1308::new);
    public static final class_1299<class_1308> field_6091 = new class_1299<>("field_6091", class_1308::new);
    public static final class_1299<class_1593> field_6078 = new class_1299<>("field_6078", class_1593::new);
    public static final class_1299<class_1632> field_6117 = new class_1299<>("field_6117", class_1632::new);

    private final String name;
    private final Supplier<T> factory;

    private class_1299(String name, Supplier<T> factory) {
        this.name = name;
        this.factory = factory;
    }

    /** Creates the entity standing on the centre of pos; it is not spawned. */
    public T method_5888(class_3218 world, Consumer<T> afterCreate, class_2338 pos, class_3730 reason,
            boolean alignPosition, boolean invertY) {
        // World, afterCreate, reason, alignPosition and invertY are ignored and yaw is 0;
        // Minecraft's create passes the entity to the callback, picks a random yaw and can return
        // null.
        T entity = factory.get();
        entity.type = name;
        entity.method_5725(pos, 0, 0);
        return entity;
    }
}
