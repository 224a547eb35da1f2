// Stand-in for Minecraft 1.21.1's TeleportCommand (net.minecraft.server.command.TeleportCommand, intermediary class_3143).
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.brigadier.tree.LiteralCommandNode;
import java.util.Collection;
import java.util.Collections;
import java.util.Locale;

/** The vanilla /teleport command (and its alias /tp): move entities to an entity or a position. */
public final class class_3143 {
    private static final SimpleCommandExceptionType INVALID_POSITION_EXCEPTION = new SimpleCommandExceptionType(class_2561.method_43471("commands.teleport.invalidPosition"));

    private class_3143() {
    }

    public static void register(CommandDispatcher<class_2168> dispatcher) {
        LiteralCommandNode<class_2168> teleport = dispatcher.register(class_2170.method_9247("teleport")
                .requires(source -> source.method_9259(2))
                .then(class_2170.method_9244("location", class_2277.method_9737())
                        .executes(context -> toPos(context.getSource(), Collections.singleton(context.getSource().method_9229()),
                                context.getSource().method_9225(), class_2277.method_9736(context, "location"), null, null)))
                .then(class_2170.method_9244("destination", class_2186.method_9309())
                        .executes(context -> toEntity(context.getSource(), Collections.singleton(context.getSource().method_9229()),
                                class_2186.method_9313(context, "destination"))))
                .then(class_2170.method_9244("targets", class_2186.method_9306())
                        .then(class_2170.method_9244("location", class_2277.method_9737())
                                .executes(context -> toPos(context.getSource(), class_2186.method_9317(context, "targets"), context.getSource().method_9225(),
                                        class_2277.method_9736(context, "location"), null, null))
                                .then(class_2170.method_9244("rotation", class_2270.method_9717())
                                        .executes(context -> toPos(context.getSource(), class_2186.method_9317(context, "targets"), context.getSource().method_9225(),
                                                class_2277.method_9736(context, "location"), class_2270.method_9716(context, "rotation").method_9709(context.getSource()), null)))
                                .then(class_2170.method_9247("facing")
                                        .then(class_2170.method_9247("entity").then(class_2170.method_9244("facingEntity", class_2186.method_9309())
                                                .executes(context -> toPos(context.getSource(), class_2186.method_9317(context, "targets"), context.getSource().method_9225(),
                                                        class_2277.method_9736(context, "location"), null,
                                                        class_2183.class_2184.field_9853.method_9302(class_2186.method_9313(context, "facingEntity"))))
                                                .then(class_2170.method_9244("facingAnchor", class_2183.method_9295())
                                                        .executes(context -> toPos(context.getSource(), class_2186.method_9317(context, "targets"), context.getSource().method_9225(),
                                                                class_2277.method_9736(context, "location"), null,
                                                                class_2183.method_9294(context, "facingAnchor").method_9302(class_2186.method_9313(context, "facingEntity")))))))
                                        .then(class_2170.method_9244("facingLocation", class_2277.method_9737())
                                                .executes(context -> toPos(context.getSource(), class_2186.method_9317(context, "targets"), context.getSource().method_9225(),
                                                        class_2277.method_9736(context, "location"), null, class_2277.method_9736(context, "facingLocation"))))))
                        .then(class_2170.method_9244("destination", class_2186.method_9309())
                                .executes(context -> toEntity(context.getSource(), class_2186.method_9317(context, "targets"),
                                        class_2186.method_9313(context, "destination"))))));
        dispatcher.register(class_2170.method_9247("tp").requires(source -> source.method_9259(2)).redirect(teleport));
    }

    private static int toEntity(class_2168 source, Collection<? extends class_1297> targets, class_1297 destination) throws CommandSyntaxException {
        for (class_1297 target : targets) {
            teleport(target, destination.method_19538(), destination.method_36454(), destination.method_36455(), null);
        }
        class_2561 name = destination.method_5476();
        if (targets.size() == 1) {
            class_2561 target = targets.iterator().next().method_5476();
            source.method_9226(() -> class_2561.method_43469("commands.teleport.success.entity.single", target, name), true);
        } else {
            int count = targets.size();
            source.method_9226(() -> class_2561.method_43469("commands.teleport.success.entity.multiple", count, name), true);
        }
        return targets.size();
    }

    private static int toPos(class_2168 source, Collection<? extends class_1297> targets, class_3218 world, class_243 pos, class_241 rotation,
            class_243 facing) throws CommandSyntaxException {
        // The world argument is never used, so targets stay in their current world; the game moves
        // each target into that world, and toEntity likewise into the destination's world.
        for (class_1297 target : targets) {
            float yaw = rotation == null ? target.method_36454() : rotation.field_1342;
            float pitch = rotation == null ? target.method_36455() : rotation.field_1343;
            teleport(target, pos, yaw, pitch, facing);
        }
        String x = String.format(Locale.ROOT, "%f", pos.field_1352);
        String y = String.format(Locale.ROOT, "%f", pos.field_1351);
        String z = String.format(Locale.ROOT, "%f", pos.field_1350);
        if (targets.size() == 1) {
            class_2561 target = targets.iterator().next().method_5476();
            source.method_9226(() -> class_2561.method_43469("commands.teleport.success.location.single", target, x, y, z), true);
        } else {
            int count = targets.size();
            source.method_9226(() -> class_2561.method_43469("commands.teleport.success.location.multiple", count, x, y, z), true);
        }
        return targets.size();
    }

    /** Moves one entity and turns it; with a facing position, it then looks at that position. */
    private static void teleport(class_1297 target, class_243 pos, float yaw, float pitch, class_243 facing) throws CommandSyntaxException {
        if (Math.abs(pos.field_1352) > 3.0E7 || Math.abs(pos.field_1350) > 3.0E7 || pos.field_1351 < -2.0E7 || pos.field_1351 > 2.0E7) {
            throw INVALID_POSITION_EXCEPTION.create();
        }
        // After moving, the game also clears vertical velocity and sets the entity on ground
        // unless it is a fall-flying living entity, and stops a path-aware mob's navigation; this
        // stub does neither.
        target.method_5808(pos.field_1352, pos.field_1351, pos.field_1350, yaw, pitch);
        target.method_5847(yaw);
        if (facing != null) target.method_5702(class_2183.class_2184.field_9853, facing);
    }
}
