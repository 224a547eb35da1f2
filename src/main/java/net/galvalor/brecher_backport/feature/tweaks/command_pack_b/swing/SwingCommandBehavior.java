package net.galvalor.brecher_backport.feature.tweaks.command_pack_b.swing;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;

import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2245;
import net.minecraft.class_2561;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.content.component.attack.AttackAnimationType;
import net.galvalor.brecher_backport.content.component.attack.SwingAnimation;

/**
 * The operator {@code /swing <targets> [mainhand|offhand] <animation> [duration]} command: starts
 * a swing of the given animation on every living target through {@link SwingAnimationController},
 * which also sends it to the clients that see the entity.
 */
public final class SwingCommandBehavior {
    private static final SimpleCommandExceptionType ERROR_NOT_LIVING =
            new SimpleCommandExceptionType(class_2561.method_43471("commands.swing.failed.notliving"));

    private SwingCommandBehavior() {
    }

    /**
     * The gate is read once, at registration: with the feature off the command is not registered,
     * which the game test checks as an absent root node.
     */
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        if (!CommonInit.features().isEnabled(SwingCommandRegistrar.FEATURE)) return;
        // Without a hand literal the main hand swings, as an ordinary attack would.
        dispatcher.register(class_2170.method_9247("swing")
                .requires(source -> source.method_9259(2))
                .then(class_2170.method_9244("targets", class_2186.method_9306())
                        .then(animationBranch(class_1268.field_5808))
                        .then(class_2170.method_9247("mainhand").then(animationBranch(class_1268.field_5808)))
                        .then(class_2170.method_9247("offhand").then(animationBranch(class_1268.field_5810)))));
    }

    /**
     * "<animation> [duration]" for one hand. Without a duration the default swing's six ticks are
     * used; the duration is read in ticks, so "12t", "12" and "0.6s" all mean 12.
     */
    private static RequiredArgumentBuilder<class_2168, AttackAnimationType> animationBranch(class_1268 hand) {
        return class_2170.method_9244("animation", AnimationArgument.animation())
                .executes(context -> swing(context, hand, SwingAnimation.DEFAULT.duration()))
                .then(class_2170.method_9244("duration", class_2245.method_48287(1))
                        .executes(context -> swing(context, hand, IntegerArgumentType.getInteger(context, "duration"))));
    }

    /**
     * Counts only the entities whose swing actually started: one still in the first half of a
     * swing refuses a new one (see SwingAnimationAccess) and is left out of the count.
     */
    private static int swing(CommandContext<class_2168> context, class_1268 hand, int duration)
            throws CommandSyntaxException {
        class_2168 source = context.getSource();
        SwingAnimation animation = new SwingAnimation(AnimationArgument.getAnimation(context, "animation"), duration);
        List<class_1309> living = new ArrayList<>();
        for (class_1297 entity : class_2186.method_9317(context, "targets")) {
            if (entity instanceof class_1309 livingEntity) living.add(livingEntity);
        }
        if (living.isEmpty()) throw ERROR_NOT_LIVING.create();

        List<class_1309> swung = new ArrayList<>();
        for (class_1309 entity : living) {
            if (SwingAnimationController.swing(entity, hand, animation)) swung.add(entity);
        }
        // A single swinging entity is named; otherwise the count is shown, zero included.
        if (swung.size() == 1) {
            class_2561 name = swung.getFirst().method_5476();
            source.method_9226(() -> class_2561.method_43469("commands.swing.success.single", name), true);
        } else {
            int count = swung.size();
            source.method_9226(() -> class_2561.method_43469("commands.swing.success.multiple", count), true);
        }
        return swung.size();
    }

    /**
     * Reads an animation by its serialized name ("none", "whack", "stab"). An unknown name fails
     * while the line is parsed, before any target is looked up. Like every argument type of the mod
     * it has to be registered with the loader's argument-type registry so that the command tree can
     * be sent to clients.
     */
    public static final class AnimationArgument implements ArgumentType<AttackAnimationType> {
        private static final Collection<String> EXAMPLES = List.of("whack", "stab", "none");
        private static final DynamicCommandExceptionType ERROR_INVALID = new DynamicCommandExceptionType(
                name -> class_2561.method_54159("argument.swing_animation.invalid", name));

        private AnimationArgument() {
        }

        public static AnimationArgument animation() {
            return new AnimationArgument();
        }

        public static AttackAnimationType getAnimation(CommandContext<?> context, String name) {
            return context.getArgument(name, AttackAnimationType.class);
        }

        @Override
        public AttackAnimationType parse(StringReader reader) throws CommandSyntaxException {
            int start = reader.getCursor();
            String name = reader.readUnquotedString();
            for (AttackAnimationType type : AttackAnimationType.values()) {
                if (type.method_15434().equals(name)) return type;
            }
            // The cursor goes back to the name so the error marks the whole word.
            reader.setCursor(start);
            throw ERROR_INVALID.createWithContext(reader, name);
        }

        @Override
        public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
            String typed = builder.getRemainingLowerCase();
            Arrays.stream(AttackAnimationType.values())
                    .map(AttackAnimationType::method_15434)
                    .filter(name -> name.toLowerCase(Locale.ROOT).startsWith(typed))
                    .forEach(builder::suggest);
            return builder.buildFuture();
        }

        @Override
        public Collection<String> getExamples() {
            return EXAMPLES;
        }
    }
}
