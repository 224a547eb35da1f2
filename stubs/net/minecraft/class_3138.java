// Stand-in for Minecraft 1.21.1's SummonCommand (net.minecraft.server.command.SummonCommand, intermediary class_3138).
package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

/** The vanilla /summon command's entity creation (the stand-in registers no vanilla commands). */
public final class class_3138 {
    private static final SimpleCommandExceptionType FAILED_EXCEPTION = new SimpleCommandExceptionType(class_2561.method_43471("commands.summon.failed"));

    private class_3138() {
    }

    public static class_1297 method_48758(class_2168 source, class_6880.class_6883<class_1299<?>> entityType, class_243 pos, class_2487 nbt, boolean initialize)
            throws CommandSyntaxException {  // summon
        class_3218 world = source.method_9225();
        class_1297 entity = entityType.comp_349().method_5883(world);
        if (entity == null) throw FAILED_EXCEPTION.create();
        entity.method_5808(pos.field_1352, pos.field_1351, pos.field_1350, entity.method_36454(), entity.method_36455());
        if (!world.method_8649(entity)) throw FAILED_EXCEPTION.create();
        return entity;
    }
}
