// Stand-in for Fabric API's FabricDefaultAttributeRegistry: default attributes of mod living entity types.
package net.fabricmc.fabric.api.object.builder.v1.entity;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_5132;
import net.minecraft.class_5135;

/** Puts each living entity type's default attributes into the game's DefaultAttributeRegistry, as Fabric API does. */
public final class FabricDefaultAttributeRegistry {
    private FabricDefaultAttributeRegistry() {}

    /** Sets the default attributes of a living entity type; a later call replaces an earlier one. */
    public static void register(class_1299<? extends class_1309> type, class_5132.class_5133 builder) {
        class_5135.register(type, builder.method_26866());
    }
}
