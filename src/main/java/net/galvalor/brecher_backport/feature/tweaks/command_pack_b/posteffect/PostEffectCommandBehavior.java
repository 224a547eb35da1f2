/*
 * Registers a posteffect command tree whose add, clear and remove subcommands apply a
 * PostEffectBehavior change to each selected player, and whose list subcommand reports one
 * player's effects. The changed helper collects the players a change actually affected,
 * PostEffectCommandFeedback wraps them in a Result, and an empty Result throws the operation's
 * failure exception. Otherwise the feedback uses one player's display name or a count, and the
 * command returns the number of players changed. The suggestion provider for effect ids is
 * registered once, when the class is initialized, and initializeSuggestions exists only to force
 * that to happen.
 */
package net.galvalor.brecher_backport.feature.tweaks.command_pack_b.posteffect;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2172;
import net.minecraft.class_2186;
import net.minecraft.class_2232;
import net.minecraft.class_2321;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.galvalor.brecher_backport.Constants;

public final class PostEffectCommandBehavior {
    /**
     * Each failure exception reuses its operation's failure key, so the error text and the success
     * texts of one operation come from the same Operation constant.
     */
    public static final SimpleCommandExceptionType ERROR_ADD_FAILED =
        new SimpleCommandExceptionType(class_2561.method_43471(PostEffectCommandFeedback.Operation.ADD.failureKey()));
    public static final SimpleCommandExceptionType ERROR_CLEAR_FAILED =
        new SimpleCommandExceptionType(class_2561.method_43471(PostEffectCommandFeedback.Operation.CLEAR.failureKey()));
    public static final SimpleCommandExceptionType ERROR_REMOVE_FAILED =
        new SimpleCommandExceptionType(class_2561.method_43471(PostEffectCommandFeedback.Operation.REMOVE.failureKey()));

    // Registered once, when this class is initialized.
    public static final SuggestionProvider<class_2168> SUGGEST_POST_EFFECTS = registerSuggestionProvider();

    private PostEffectCommandBehavior() {}

    /** Triggers class initialization, which registers the suggestion provider. */
    public static void initializeSuggestions() {}

    /**
     * The provider is registered under this mod's post_effects id and then returned. The lambda
     * calls PostEffectSuggestions.available() on every suggestion request, so the listed ids are
     * read again each time instead of being fixed at registration.
     */
    private static SuggestionProvider<class_2168> registerSuggestionProvider() {
        return class_2321.method_10022(Constants.id("post_effects"),
            (context, builder) -> class_2172.method_9257(PostEffectSuggestions.available(), builder));
    }

    public static void register(CommandDispatcher<class_2168> dispatcher) {
        // The feature gate is read once, when the dispatcher is built. If the feature is turned on
        // later, the command stays absent until registration runs again.
        register(dispatcher, PostEffectBehavior.enabled());
    }

    /**
     * Returning early leaves the dispatcher untouched, so a disabled feature adds no root node and
     * no subcommands.
     */
    public static void register(CommandDispatcher<class_2168> dispatcher, boolean enabled) {
        if (!enabled) return; // Disabled: the command is not registered.
        // Add, clear and remove read targets as a Collection of players, while list reads a single
        // player, which matches the parameter types of the handler methods below. The requires
        // predicate on the root node guards every subcommand.
        dispatcher.register(class_2170.method_9247("posteffect")
            .requires(source -> source.method_9259(2))
            .then(class_2170.method_9247("add")
                .then(class_2170.method_9244("targets", (ArgumentType<?>) class_2186.method_9308())
                    .then(class_2170.method_9244("posteffect", (ArgumentType<?>) class_2232.method_9441())
                        .suggests(SUGGEST_POST_EFFECTS)
                        .executes(context -> addPostEffect(context.getSource(),
                            class_2186.method_9312(context, "targets"), class_2232.method_9443(context, "posteffect"))))))
            .then(class_2170.method_9247("clear")
                .then(class_2170.method_9244("targets", (ArgumentType<?>) class_2186.method_9308())
                    .executes(context -> clearPostEffects(context.getSource(), class_2186.method_9312(context, "targets")))))
            .then(class_2170.method_9247("list")
                .then(class_2170.method_9244("target", (ArgumentType<?>) class_2186.method_9305())
                    .executes(context -> listPostEffects(context.getSource(), class_2186.method_9315(context, "target")))))
            .then(class_2170.method_9247("remove")
                .then(class_2170.method_9244("targets", (ArgumentType<?>) class_2186.method_9308())
                    .then(class_2170.method_9244("posteffect", (ArgumentType<?>) class_2232.method_9441())
                        .suggests(SUGGEST_POST_EFFECTS)
                        .executes(context -> removePostEffect(context.getSource(),
                            class_2186.method_9312(context, "targets"), class_2232.method_9443(context, "posteffect"))))))
        );
    }

    /**
     * PostEffectBehavior.add returns false for a player that already has the effect, and for every
     * player once the feature gate is off. Example: with three targets, one of which already has
     * the effect, two players change, the multiple key is chosen and the command returns 2.
     */
    static int addPostEffect(class_2168 source, Collection<class_3222> players, class_2960 effect)
        throws CommandSyntaxException {
        PostEffectCommandFeedback.Result<class_3222> result = PostEffectCommandFeedback.result(PostEffectCommandFeedback.Operation.ADD,
            changed(players, player -> PostEffectBehavior.add(player, effect)));
        if (!result.hasChanges()) throw ERROR_ADD_FAILED.create(); // duplicate add is a command failure
        sendMutationFeedback(source, result, effect);
        return result.resultCount();
    }

    /**
     * Players for whom PostEffectBehavior.clear reports no change are left out. When exactly one
     * player changes, the message names that player; when two or more change, it shows the count.
     */
    static int clearPostEffects(class_2168 source, Collection<class_3222> players) throws CommandSyntaxException {
        PostEffectCommandFeedback.Result<class_3222> result = PostEffectCommandFeedback.result(PostEffectCommandFeedback.Operation.CLEAR,
            changed(players, PostEffectBehavior::clear));
        if (!result.hasChanges()) throw ERROR_CLEAR_FAILED.create();
        if (result.isSingle()) {
            source.method_9226(() -> class_2561.method_43469(result.successKey(), result.singleTarget().method_5476()), true);
        } else {
            source.method_9226(() -> class_2561.method_43469(result.successKey(), result.resultCount()), true);
        }
        return result.resultCount();
    }

    /**
     * The feature gate is not checked here, so list still reads stored state after the feature is
     * turned off. Example: with effects invert then blur stored, the message shows 2 and both ids
     * joined by ", " in stored order, and the command returns 2. With no effects stored, it shows
     * the empty message and returns 0.
     */
    static int listPostEffects(class_2168 source, class_3222 player) {
        List<class_2960> effects = PostEffectBehavior.state(player).effects();
        if (effects.isEmpty()) {
            source.method_9226(() -> class_2561.method_43469(PostEffectCommandFeedback.LIST_EMPTY, player.method_5476()), false);
        } else {
            String names = effects.stream().map(class_2960::toString).collect(Collectors.joining(", "));
            source.method_9226(() -> class_2561.method_43469(PostEffectCommandFeedback.LIST_SUCCESS,
                player.method_5476(), effects.size(), names), false);
        }
        return effects.size();
    }

    /**
     * This mirrors addPostEffect, but a player counts only when the effect was present and
     * PostEffectBehavior.remove succeeded.
     */
    static int removePostEffect(class_2168 source, Collection<class_3222> players, class_2960 effect)
        throws CommandSyntaxException {
        PostEffectCommandFeedback.Result<class_3222> result = PostEffectCommandFeedback.result(PostEffectCommandFeedback.Operation.REMOVE,
            changed(players, player -> PostEffectBehavior.remove(player, effect)));
        if (!result.hasChanges()) throw ERROR_REMOVE_FAILED.create(); // absent removal is a command failure
        sendMutationFeedback(source, result, effect);
        return result.resultCount();
    }

    /**
     * Both message shapes place the effect id first. The second argument is the player's name when
     * one player changed, or the count of changed players otherwise.
     */
    private static void sendMutationFeedback(class_2168 source, PostEffectCommandFeedback.Result<class_3222> result,
                                             class_2960 effect) {
        if (result.isSingle()) {
            source.method_9226(() -> class_2561.method_43469(result.successKey(),
                class_2561.method_54154(effect), result.singleTarget().method_5476()), true);
        } else {
            source.method_9226(() -> class_2561.method_43469(result.successKey(), class_2561.method_54154(effect), result.resultCount()), true);
        }
    }

    /**
     * The mutation runs for every element, even after earlier ones fail, so each target is tried.
     * Elements that return true are kept in iteration order in a new list. An empty input gives an
     * empty list, which makes the callers throw their failure exception.
     */
    static <T> List<T> changed(Collection<T> elements, Predicate<T> mutation) {
        List<T> result = new ArrayList<>();
        for (T element : elements) if (mutation.test(element)) result.add(element);
        return result;
    }
}
