/*
 * Registers an effect command tree with give, specific-clear and clear-everything branches, and
 * runs those commands. The effect argument accepts either one effect or a tag. Each branch
 * resolves its arguments into a list of effect holders and a target collection, then applies or
 * removes effects on each target that is a class_1309. It records per-target counts in an
 * EffectCommandFeedback, then either throws a failure built from that tally or sends a success
 * message and returns the total count.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.effect_command_tags;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.Collection;
import java.util.List;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2561;
import net.minecraft.class_6880;
import net.minecraft.class_7157;
import net.minecraft.class_7737;
import net.minecraft.class_7924;
import net.galvalor.brecher_backport.CommonInit;

import org.jetbrains.annotations.Nullable;

public final class EffectCommandTagsBehavior {
    private static final SimpleCommandExceptionType NO_EFFECTS = new SimpleCommandExceptionType(class_2561.method_43471("commands.effect.no_effects"));
    private static final SimpleCommandExceptionType CLEAR_ALL_FAILED = new SimpleCommandExceptionType(class_2561.method_43471("commands.effect.clear.everything.failed"));

    private EffectCommandTagsBehavior() {
    }

    /**
     * Reads the effect_command_tags feature flag. The overload below takes the flag directly, and
     * when the flag is off it registers nothing and returns false.
     */
    public static boolean registerIfEnabled(CommandDispatcher<class_2168> dispatcher, class_7157 context) {
        return registerIfEnabled(dispatcher, context, CommonInit.features().isEnabled("effect_command_tags"));
    }

    static boolean registerIfEnabled(CommandDispatcher<class_2168> dispatcher, class_7157 context, boolean enabled) {
        if (!enabled) {
            return false;
        }
        // A bare effect passes null seconds, so durationTicks uses its defaults, with amplifier 0
        // and particles shown.
        RequiredArgumentBuilder<class_2168, class_7737.class_7741<class_1291>> effect = class_2170.method_9244("effect", class_7737.method_45637(context, class_7924.field_41208))
                .executes(c -> give(c, null, 0, true));
        // Both duration forms share one subtree: a seconds argument from 1 to 1000000, or the
        // infinite literal fixed at -1.
        effect.then(duration(class_2170.method_9244("seconds", IntegerArgumentType.integer(1, 1000000)), null));
        effect.then(duration(class_2170.method_9247("infinite"), -1));

        dispatcher.register(class_2170.method_9247("effect")
                .requires(s -> s.method_9259(2))
                .then(class_2170.method_9247("clear")
                        .executes(c -> clearAll(c.getSource(), List.of(c.getSource().method_9229())))
                        .then(class_2170.method_9244("targets", class_2186.method_9306())
                                .executes(c -> clearAll(c.getSource(), class_2186.method_9317(c, "targets")))
                                .then(class_2170.method_9244("effect", class_7737.method_45637(context, class_7924.field_41208))
                                        .executes(c -> clear(c.getSource(), class_2186.method_9317(c, "targets"), effects(c))))))
                .then(class_2170.method_9247("give")
                        .then(class_2170.method_9244("targets", class_2186.method_9306()).then(effect))));
        return true;
    }

    /**
     * Adds amplifier (0 to 255) and hideParticles under a duration node. fixed is null when the
     * duration comes from the seconds argument. hideParticles is negated because give takes a
     * show-particles flag.
     */
    private static <B extends ArgumentBuilder<class_2168, B>> B duration(B node, @Nullable Integer fixed) {
        return node.executes(c -> give(c, seconds(c, fixed), 0, true))
                .then(class_2170.method_9244("amplifier", IntegerArgumentType.integer(0, 255))
                        .executes(c -> give(c, seconds(c, fixed), IntegerArgumentType.getInteger(c, "amplifier"), true))
                        .then(class_2170.method_9244("hideParticles", BoolArgumentType.bool())
                                .executes(c -> give(c, seconds(c, fixed), IntegerArgumentType.getInteger(c, "amplifier"), !BoolArgumentType.getBool(c, "hideParticles")))));
    }

    private static int seconds(CommandContext<class_2168> context, @Nullable Integer fixed) {
        return fixed == null ? IntegerArgumentType.getInteger(context, "seconds") : fixed;
    }

    /**
     * The argument resolves to either one holder or a tag. A holder becomes a one-element list,
     * and a tag becomes all its entries, which may be none and then triggers NO_EFFECTS.
     */
    private static List<class_6880<class_1291>> effects(CommandContext<class_2168> context) throws CommandSyntaxException {
        return class_7737.method_45636(context, "effect", class_7924.field_41208)
                .method_45647()
                .map(holder -> List.<class_6880<class_1291>>of(holder), tag -> tag.method_40239().toList());
    }

    private static int give(CommandContext<class_2168> context, @Nullable Integer seconds, int amplifier, boolean particles) throws CommandSyntaxException {
        return give(context.getSource(), class_2186.method_9317(context, "targets"), effects(context), seconds, amplifier, particles);
    }

    /**
     * Returns the number of successful applications summed over all targets, not the number of
     * targets. For example, two targets that each gain three effects return 6.
     */
    static int give(class_2168 source, Collection<? extends class_1297> targets, List<class_6880<class_1291>> effects, @Nullable Integer seconds, int amplifier, boolean particles) throws CommandSyntaxException {
        if (effects.isEmpty()) {
            throw NO_EFFECTS.create();
        }
        EffectCommandFeedback<class_1297> result = new EffectCommandFeedback<>();
        for (class_1297 entity : targets) {
            int applied = 0;
            // Targets that are not class_1309 are still tracked with 0, so they count toward the
            // target number in the failure message.
            if (entity instanceof class_1309 living) {
                for (class_6880<class_1291> effect : effects) {
                    int ticks = durationTicks(seconds, effect.comp_349().method_5561());
                    if (living.method_37222(new class_1293(effect, ticks, amplifier, false, particles), source.method_9228())) {
                        applied++;
                    }
                }
            }
            result.track(entity, applied);
        }
        // When no target gained anything, the failure names the lone target or gives the target
        // count, along with effects.size() as the requested count.
        if (result.total() == 0) {
            throw new SimpleCommandExceptionType(result.giveFailure(effects.size(), class_1297::method_5476)).create();
        }
        source.method_9226(() -> result.success("give", class_1297::method_5476), true);
        return result.total();
    }

    /**
     * Converts command seconds into ticks. Null gives 1 for instantaneous effects and 600
     * otherwise. -1 (infinite) and any instantaneous value pass through unchanged. Any other value
     * is multiplied by 20, so 30 becomes 600.
     */
    static int durationTicks(@Nullable Integer seconds, boolean instantaneous) {
        if (seconds == null) {
            return instantaneous ? 1 : 600;
        }
        return instantaneous || seconds == -1 ? seconds : seconds * 20;
    }

    /**
     * Counts only removals for which method_6016 returned true. The result is the total number of
     * removals, and zero removals throws the clear failure.
     */
    static int clear(class_2168 source, Collection<? extends class_1297> targets, List<class_6880<class_1291>> effects) throws CommandSyntaxException {
        if (effects.isEmpty()) {
            throw NO_EFFECTS.create();
        }
        EffectCommandFeedback<class_1297> result = new EffectCommandFeedback<>();
        for (class_1297 entity : targets) {
            int removed = 0;
            if (entity instanceof class_1309 living) {
                for (class_6880<class_1291> effect : effects) {
                    if (living.method_6016(effect)) {
                        removed++;
                    }
                }
            }
            result.track(entity, removed);
        }
        if (result.total() == 0) {
            throw new SimpleCommandExceptionType(result.clearFailure(class_1297::method_5476)).create();
        }
        source.method_9226(() -> result.success("clear.specific", class_1297::method_5476), true);
        return result.total();
    }

    /**
     * Adds one for each living target whose method_6012 returned true, so the result is the number
     * of targets affected. Any other target, or an empty collection, adds nothing and ends in
     * CLEAR_ALL_FAILED when the total stays 0.
     */
    static int clearAll(class_2168 source, Collection<? extends class_1297> targets) throws CommandSyntaxException {
        EffectCommandFeedback<class_1297> result = new EffectCommandFeedback<>();
        for (class_1297 entity : targets) {
            result.track(entity, entity instanceof class_1309 living && living.method_6012() ? 1 : 0);
        }
        if (result.total() == 0) {
            throw CLEAR_ALL_FAILED.create();
        }
        source.method_9226(() -> result.success("clear.everything", class_1297::method_5476), true);
        return result.total();
    }
}
