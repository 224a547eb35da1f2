// Stand-in for Minecraft 1.21.1's EffectCommand (net.minecraft.server.command.EffectCommand, intermediary class_3043).
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import java.util.Collection;
import java.util.List;

/** The vanilla /effect command: give and clear status effects. */
public final class class_3043 {
    private static final SimpleCommandExceptionType GIVE_FAILED = new SimpleCommandExceptionType(class_2561.method_43471("commands.effect.give.failed"));
    private static final SimpleCommandExceptionType CLEAR_EVERYTHING_FAILED = new SimpleCommandExceptionType(class_2561.method_43471("commands.effect.clear.everything.failed"));
    private static final SimpleCommandExceptionType CLEAR_SPECIFIC_FAILED = new SimpleCommandExceptionType(class_2561.method_43471("commands.effect.clear.specific.failed"));

    private class_3043() {
    }

    public static void register(CommandDispatcher<class_2168> dispatcher, class_7157 registryAccess) {
        dispatcher.register(class_2170.method_9247("effect")
                .requires(source -> source.method_9259(2))
                .then(class_2170.method_9247("clear")
                        .executes(context -> clearAll(context.getSource(), List.of(context.getSource().method_9229())))
                        .then(class_2170.method_9244("targets", class_2186.method_9306())
                                .executes(context -> clearAll(context.getSource(), class_2186.method_9317(context, "targets")))
                                .then(class_2170.method_9244("effect", class_7733.method_45603(registryAccess, class_7924.field_41208))
                                        .executes(context -> clear(context.getSource(), class_2186.method_9317(context, "targets"),
                                                class_7733.method_45602(context, "effect", class_7924.field_41208))))))
                .then(class_2170.method_9247("give")
                        .then(class_2170.method_9244("targets", class_2186.method_9306())
                                .then(class_2170.method_9244("effect", class_7733.method_45603(registryAccess, class_7924.field_41208))
                                        .executes(context -> give(context, null, 0, true))
                                        .then(class_2170.method_9244("seconds", IntegerArgumentType.integer(1, 1000000))
                                                .executes(context -> give(context, IntegerArgumentType.getInteger(context, "seconds"), 0, true))
                                                .then(class_2170.method_9244("amplifier", IntegerArgumentType.integer(0, 255))
                                                        .executes(context -> give(context, IntegerArgumentType.getInteger(context, "seconds"),
                                                                IntegerArgumentType.getInteger(context, "amplifier"), true))
                                                        .then(class_2170.method_9244("hideParticles", BoolArgumentType.bool())
                                                                .executes(context -> give(context, IntegerArgumentType.getInteger(context, "seconds"),
                                                                        IntegerArgumentType.getInteger(context, "amplifier"), !BoolArgumentType.getBool(context, "hideParticles"))))))
                                        .then(class_2170.method_9247("infinite")
                                                .executes(context -> give(context, -1, 0, true))
                                                .then(class_2170.method_9244("amplifier", IntegerArgumentType.integer(0, 255))
                                                        .executes(context -> give(context, -1, IntegerArgumentType.getInteger(context, "amplifier"), true))
                                                        .then(class_2170.method_9244("hideParticles", BoolArgumentType.bool())
                                                                .executes(context -> give(context, -1, IntegerArgumentType.getInteger(context, "amplifier"),
                                                                        !BoolArgumentType.getBool(context, "hideParticles"))))))))));
    }

    private static int give(CommandContext<class_2168> context, Integer seconds, int amplifier, boolean showParticles) throws CommandSyntaxException {
        class_2168 source = context.getSource();
        Collection<? extends class_1297> targets = class_2186.method_9317(context, "targets");
        class_6880<class_1291> effect = class_7733.method_45602(context, "effect", class_7924.field_41208);
        boolean instant = effect.comp_349().method_5561();
        int duration;
        if (seconds == null) duration = instant ? 1 : 600;
        else if (seconds == -1 || instant) duration = seconds;
        else duration = seconds * 20;
        int applied = 0;
        for (class_1297 target : targets) {
            if (target instanceof class_1309 living
                    && living.method_37222(new class_1293(effect, duration, amplifier, false, showParticles), source.method_9228())) {
                applied++;
            }
        }
        if (applied == 0) throw GIVE_FAILED.create();
        class_2561 name = class_2561.method_43471(effect.comp_349().method_5567());
        if (targets.size() == 1) {
            class_2561 target = targets.iterator().next().method_5476();
            source.method_9226(() -> class_2561.method_43469("commands.effect.give.success.single", name, target, duration / 20), true);
        } else {
            int count = targets.size();
            source.method_9226(() -> class_2561.method_43469("commands.effect.give.success.multiple", name, count, duration / 20), true);
        }
        return applied;
    }

    private static int clearAll(class_2168 source, Collection<? extends class_1297> targets) throws CommandSyntaxException {
        int cleared = 0;
        for (class_1297 target : targets) {
            if (target instanceof class_1309 living && living.method_6012()) cleared++;
        }
        if (cleared == 0) throw CLEAR_EVERYTHING_FAILED.create();
        if (targets.size() == 1) {
            class_2561 target = targets.iterator().next().method_5476();
            source.method_9226(() -> class_2561.method_43469("commands.effect.clear.everything.success.single", target), true);
        } else {
            int count = targets.size();
            source.method_9226(() -> class_2561.method_43469("commands.effect.clear.everything.success.multiple", count), true);
        }
        return cleared;
    }

    private static int clear(class_2168 source, Collection<? extends class_1297> targets, class_6880<class_1291> effect) throws CommandSyntaxException {
        int cleared = 0;
        for (class_1297 target : targets) {
            if (target instanceof class_1309 living && living.method_6016(effect)) cleared++;
        }
        if (cleared == 0) throw CLEAR_SPECIFIC_FAILED.create();
        class_2561 name = class_2561.method_43471(effect.comp_349().method_5567());
        if (targets.size() == 1) {
            class_2561 target = targets.iterator().next().method_5476();
            source.method_9226(() -> class_2561.method_43469("commands.effect.clear.specific.success.single", name, target), true);
        } else {
            int count = targets.size();
            source.method_9226(() -> class_2561.method_43469("commands.effect.clear.specific.success.multiple", name, count), true);
        }
        return cleared;
    }
}
