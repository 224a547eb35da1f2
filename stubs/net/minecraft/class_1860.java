// Stand-in for Minecraft 1.21.1's Recipe (net.minecraft.recipe.Recipe, intermediary class_1860).
package net.minecraft;

public interface class_1860<T extends class_9695> {
    /** A recipe written with its serializer's id under "type". */
    @SuppressWarnings({"unchecked", "rawtypes"})
    com.mojang.serialization.Codec<class_1860<?>> field_47319 = class_7923.field_41189.method_39673().dispatch("type",  // CODEC
            (class_1860<?> recipe) -> recipe.method_8119(), (class_1865<?> serializer) -> serializer.method_53736());
    /** PACKET_CODEC: a recipe as its serializer's raw id, then the serializer's own packet form. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    class_9139<class_9129, class_1860<?>> field_48356 = class_9139.method_56437(
            (buf, recipe) -> {
                class_1865 serializer = recipe.method_8119();
                buf.method_10804(class_7923.field_41189.method_10206(serializer));
                serializer.method_56104().encode(buf, recipe);
            },
            buf -> {
                class_1865<?> serializer = class_7923.field_41189.method_10200(buf.method_10816());
                return (class_1860<?>) serializer.method_56104().decode(buf);
            });
    public default class_3956 method_17716() { return null; }  // getType
    public default boolean method_31584() { return false; }  // isEmpty
    public default boolean method_49188() { return false; }  // showNotification
    public default class_1799 method_8110(class_7225.class_7874 arg0) { return null; }  // getResult
    public default java.lang.String method_8112() { return null; }  // getGroup
    public default boolean method_8113(int arg0, int arg1) { return false; }  // fits
    public default boolean method_8115(class_9695 arg0, class_1937 arg1) { return false; }  // matches
    public default class_1799 method_8116(class_9695 arg0, class_7225.class_7874 arg1) { return null; }  // craft
    public default class_2371 method_8117() { return null; }  // getIngredients
    public default class_1865<?> method_8119() { return null; }  // getSerializer
}
