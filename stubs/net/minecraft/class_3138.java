// Stand-in for Minecraft 1.21.1's SummonCommand (net.minecraft.server.command.SummonCommand, intermediary class_3138).
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

/** The vanilla /summon command: summon an entity type at a position, with optional data. */
public final class class_3138 {
    private static final SimpleCommandExceptionType FAILED_EXCEPTION = new SimpleCommandExceptionType(class_2561.method_43471("commands.summon.failed"));
    private static final SimpleCommandExceptionType INVALID_POSITION_EXCEPTION = new SimpleCommandExceptionType(class_2561.method_43471("commands.summon.invalidPosition"));

    private class_3138() {
    }

    public static void register(CommandDispatcher<class_2168> dispatcher, class_7157 registryAccess) {
        dispatcher.register(class_2170.method_9247("summon")
                .requires(source -> source.method_9259(2))
                .then(class_2170.method_9244("entity", class_7733.method_45603(registryAccess, class_7924.field_41266))
                        .executes(context -> execute(context.getSource(), class_7733.method_45602(context, "entity", class_7924.field_41266),
                                context.getSource().method_9222(), new class_2487(), true))
                        .then(class_2170.method_9244("pos", class_2277.method_9737())
                                .executes(context -> execute(context.getSource(), class_7733.method_45602(context, "entity", class_7924.field_41266),
                                        class_2277.method_9736(context, "pos"), new class_2487(), true))
                                .then(class_2170.method_9244("nbt", class_2179.method_9285())
                                        .executes(context -> execute(context.getSource(), class_7733.method_45602(context, "entity", class_7924.field_41266),
                                                class_2277.method_9736(context, "pos"), class_2179.method_9286(context, "nbt"), false))))));
    }

    /** Creates the entity, reads the given data into it, places it and adds it to the source's level. */
    public static class_1297 method_48758(class_2168 source, class_6880.class_6883<class_1299<?>> entityType, class_243 pos, class_2487 nbt, boolean initialize)
            throws CommandSyntaxException {  // summon
        // Only x and z are checked here; the game also rejects a y outside ±2.0E7.
        if (Math.abs(pos.field_1352) > 3.0E7 || Math.abs(pos.field_1350) > 3.0E7) throw INVALID_POSITION_EXCEPTION.create();
        class_3218 world = source.method_9225();
        class_1297 entity = entityType.comp_349().method_5883(world);
        if (entity == null) throw FAILED_EXCEPTION.create();
        // Passengers in the data are not spawned here, and the game has a separate error for a
        // duplicate UUID.
        if (nbt != null && !nbt.method_33133()) entity.method_5651(nbt);
        entity.method_5808(pos.field_1352, pos.field_1351, pos.field_1350, entity.method_36454(), entity.method_36455());
        if (!world.method_8649(entity)) throw FAILED_EXCEPTION.create();
        return entity;
    }

    private static int execute(class_2168 source, class_6880.class_6883<class_1299<?>> entityType, class_243 pos, class_2487 nbt, boolean initialize)
            throws CommandSyntaxException {
        // The initialize flag goes unused; when it is true, the game runs a mob's spawn
        // initialization.
        class_1297 entity = method_48758(source, entityType, pos, nbt, initialize);
        source.method_9226(() -> class_2561.method_43469("commands.summon.success", entity.method_5476()), true);
        return 1;
    }
}
