// Stand-in for Minecraft 1.21.1's TrackedDataHandlerRegistry (net.minecraft.entity.data.TrackedDataHandlerRegistry, intermediary class_2943).
package net.minecraft;

/** The handlers of the kinds of value an entity can track. */
public final class class_2943 {
    /**
     * Every handler here only copies values; unlike the game's handlers, none carries a packet
     * codec, so no value is written to or read from the network.
     */
    public static final class_2941<java.lang.Byte> field_13319 = class_2941.immutable();  // BYTE
    public static final class_2941<java.lang.Integer> field_13327 = class_2941.immutable();  // INTEGER
    public static final class_2941<java.lang.Float> field_13320 = class_2941.immutable();  // FLOAT
    public static final class_2941<java.lang.String> field_13326 = class_2941.immutable();  // STRING
    public static final class_2941<java.lang.Boolean> field_13323 = class_2941.immutable();  // BOOLEAN
    public static final class_2941<class_2561> field_13317 = class_2941.immutable();  // TEXT_COMPONENT
    public static final class_2941<java.util.Optional<class_2561>> field_13325 = class_2941.immutable();  // OPTIONAL_TEXT_COMPONENT
    public static final class_2941<java.util.Optional<class_2338>> field_13315 = class_2941.immutable();  // OPTIONAL_BLOCK_POS
    public static final class_2941<class_2338> field_13324 = class_2941.immutable();  // BLOCK_POS
    public static final class_2941<java.util.Optional<java.util.UUID>> field_13313 = class_2941.immutable();  // OPTIONAL_UUID
    public static final class_2941<class_4050> field_18238 = class_2941.immutable();  // ENTITY_POSE
    public static final class_2941<class_1799> field_13322 = new class_2941<>() {  // ITEM_STACK
        @Override
        public class_1799 method_12714(class_1799 value) { return value == null ? null : value.method_7972(); }
    };
    public static final class_2941<class_2487> field_13318 = new class_2941<>() {  // NBT_COMPOUND
        @Override
        public class_2487 method_12714(class_2487 value) { return value == null ? null : value.method_10553(); }
    };

    private class_2943() {}
}
