/*
 * Builds the operator-level "compute" command, which evaluates a named or unnamed context provider
 * and prints an integer result. Three roots, default, block <pos> and entity <target>, each get
 * the same float and integer branches through installOperations. Each root supplies its own
 * ContextFactory that builds the ComputeCommandContext. Provider ids are checked against built-ins
 * plus the current ComputeProviderReloadManager snapshot, parsed with ComputeProviderEvaluator,
 * validated against the root's Context and then evaluated; float results are also scaled. Parse
 * and validation failures become FAILED_TO_PARSE, while arithmetic failures and non-finite floats
 * become the invalid-value errors.
 */
package net.galvalor.brecher_backport.feature.tweaks.command_pack_b.compute;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.Dynamic2CommandExceptionType;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.class_1297;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2172;
import net.minecraft.class_2186;
import net.minecraft.class_2262;
import net.minecraft.class_2338;
import net.minecraft.class_2520;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_7157;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.feature.tweaks.command_pack_b.compute.ComputeContextValidation.Context;

public final class ComputeCommandBehavior {
    public static final String FEATURE_ID = "compute_command";

    /**
     * Used when the provider has a name, which is shown next to the bad value; the unnamed form
     * below covers a null name.
     */
    private static final Dynamic2CommandExceptionType INVALID_NAMED_VALUE =
        new Dynamic2CommandExceptionType((provider, value) -> class_2561.method_54159(
            "command.compute.result.named.invalid", provider, value));
    private static final DynamicCommandExceptionType INVALID_UNNAMED_VALUE =
        new DynamicCommandExceptionType(value -> class_2561.method_54159(
            "command.compute.result.unnamed.invalid", value));
    private static final DynamicCommandExceptionType FAILED_TO_PARSE =
        new DynamicCommandExceptionType(value -> class_2561.method_54159("argument.resource_or_id.failed_to_parse", value));
    /**
     * Raised by requireNamedProvider with the registry name of the requested kind.
     */
    private static final Dynamic2CommandExceptionType NO_SUCH_ELEMENT =
        new Dynamic2CommandExceptionType((id, registry) -> class_2561.method_54159(
            "argument.resource.not_found", id, registry));

    private ComputeCommandBehavior() {
    }

    /**
     * The feature flag is sampled once, when registration runs.
     */
    public static void register(CommandDispatcher<class_2168> dispatcher, class_7157 context) {
        register(dispatcher, context, CommonInit.features().isEnabled(FEATURE_ID));
    }

    /**
     * When disabled, not even the root literal is added to the dispatcher.
     */
    static void register(CommandDispatcher<class_2168> dispatcher, class_7157 context, boolean enabled) {
        if (!enabled) {
            return;
        }
        // The level-2 requirement on the root guards every branch beneath it.
        LiteralArgumentBuilder<class_2168> root = class_2170.<class_2168>method_9247("compute")
            .requires(source -> source.method_9259(2));
        root.then(contextNode(class_2170.method_9247("default"), context, Context.DEFAULT,
            command -> ComputeCommandContext.defaults(command.getSource(), context)));
        root.then(class_2170.method_9247("block").then(contextNode(
            class_2170.method_9244("computePos", class_2262.method_9698()), context, Context.BLOCK,
            command -> blockContext(command, context))));
        root.then(class_2170.method_9247("entity").then(contextNode(
            class_2170.method_9244("computeTarget", class_2186.method_9309()), context, Context.ENTITY,
            command -> entityContext(command, context))));
        dispatcher.register(root);
    }

    /**
     * Generic over the builder type, so a literal or argument node comes back with its own type
     * after the branches are attached, ready for then().
     */
    private static <T extends ArgumentBuilder<class_2168, T>> T contextNode(
        T node, class_7157 registries, Context context, ContextFactory factory
    ) {
        installOperations(node, registries, context, factory);
        return node;
    }

    private static void installOperations(
        ArgumentBuilder<class_2168, ?> node,
        class_7157 registries,
        Context context,
        ContextFactory factory
    ) {
        // Built anew for each root; each provider merges built-ins with whatever is loaded at the
        // moment suggestions are requested.
        SuggestionProvider<class_2168> floatSuggestions =
            suggestions("context_float_provider", ComputeProviderEvaluator.namedFloatIds());
        SuggestionProvider<class_2168> intSuggestions =
            suggestions("context_int_provider", ComputeProviderEvaluator.namedIntIds());
        // Without a scale argument the factor is 1.0. floatProvider runs as an argument
        // expression, so id lookup, parsing and validation all finish before computeFloat builds
        // the context.
        node.then(class_2170.method_9247("float").then(
            class_2170.method_9244("provider", ComputeProviderArgument.floatProvider())
                .suggests(floatSuggestions)
                .executes(command -> computeFloat(command, factory, floatProvider(command, context, registries), 1.0F))
                .then(class_2170.method_9244("scale", FloatArgumentType.floatArg())
                    .executes(command -> computeFloat(command, factory,
                        floatProvider(command, context, registries), FloatArgumentType.getFloat(command, "scale"))))));
        // Parsing happens in intProvider before computeInt runs, but context validation runs
        // inside computeInt after the context is built.
        node.then(class_2170.method_9247("integer").then(
            class_2170.method_9244("provider", ComputeProviderArgument.intProvider())
                .suggests(intSuggestions)
                .executes(command -> computeInt(command, factory, intProvider(command), context, registries))));
    }

    /**
     * Returns the computed integer itself as the command result. CommandSyntaxException from the
     * factory or validation passes through unchanged.
     */
    private static int computeInt(
        CommandContext<class_2168> command,
        ContextFactory factory,
        ComputeProviderEvaluator.ParsedProvider<ComputeProviderEvaluator.IntProvider> parsed,
        Context context,
        class_7157 registries
    ) throws CommandSyntaxException {
        try {
            ComputeCommandContext evaluation = factory.create(command);
            // The definition is read again from the argument and validated with integer=true.
            validate(ComputeProviderArgument.getProvider(command, "provider").definition(), true, context, registries);
            int result = parsed.provider().evaluate(evaluation);
            printExact(command.getSource(), parsed.name(), result);
            return result;
        } catch (ArithmeticException exception) {
            throw invalid(parsed.name(), exception.getMessage());
        } catch (IllegalArgumentException exception) {
            throw FAILED_TO_PARSE.create(exception.getMessage());
        }
    }

    /**
     * Evaluation failures are caught before the finiteness check; the command returns the scaled,
     * converted integer.
     */
    private static int computeFloat(
        CommandContext<class_2168> command,
        ContextFactory factory,
        ComputeProviderEvaluator.ParsedProvider<ComputeProviderEvaluator.FloatProvider> parsed,
        float scale
    ) throws CommandSyntaxException {
        float original;
        try {
            original = parsed.provider().evaluate(factory.create(command));
        } catch (ArithmeticException exception) {
            throw invalid(parsed.name(), exception.getMessage());
        } catch (IllegalArgumentException exception) {
            throw FAILED_TO_PARSE.create(exception.getMessage());
        }
        // Rejected before scaling, and the message carries Float.toString, such as NaN or
        // Infinity.
        if (!Float.isFinite(original)) {
            throw invalid(parsed.name(), Float.toString(original));
        }
        // Scaling is applied before conversion to int, so a scale of 10 carries one decimal digit
        // of the value into the result.
        int result = scaleAndFloor(original, scale);
        // Compares against the unscaled value: 3.0 with scale 1 gives exact feedback, but 3.0 with
        // scale 2 gives 6 and is shown as rounded.
        if (usesExactFeedback(original, result)) {
            printExact(command.getSource(), parsed.name(), result);
        } else {
            printRounded(command.getSource(), parsed.name(), result, original);
        }
        return result;
    }

    /**
     * Unknown ids are rejected before parsing, and values with no id skip that lookup.
     */
    private static ComputeProviderEvaluator.ParsedProvider<ComputeProviderEvaluator.IntProvider> intProvider(
        CommandContext<class_2168> command
    ) throws CommandSyntaxException {
        ComputeProviderArgument.Value value = ComputeProviderArgument.getProvider(command, "provider");
        requireNamedProvider(value.id(), true);
        return parseInt(value.definition());
    }

    private static ComputeProviderEvaluator.ParsedProvider<ComputeProviderEvaluator.IntProvider> parseInt(
        class_2520 input
    ) throws CommandSyntaxException {
        try {
            return ComputeProviderEvaluator.parseInt(input);
        } catch (IllegalArgumentException exception) {
            throw FAILED_TO_PARSE.create(exception.getMessage());
        }
    }

    static int scaleAndFloor(float original, float scale) {
        return class_3532.method_15375(original * scale);
    }

    /**
     * The int is widened to float for the comparison, so only a result numerically equal to the
     * original counts as exact.
     */
    static boolean usesExactFeedback(float original, int result) {
        return result == original;
    }

    /**
     * Order: id lookup, parse, then validation with integer=false.
     */
    private static ComputeProviderEvaluator.ParsedProvider<ComputeProviderEvaluator.FloatProvider> floatProvider(
        CommandContext<class_2168> command, Context context, class_7157 registries
    ) throws CommandSyntaxException {
        ComputeProviderArgument.Value value = ComputeProviderArgument.getProvider(command, "provider");
        requireNamedProvider(value.id(), false);
        ComputeProviderEvaluator.ParsedProvider<ComputeProviderEvaluator.FloatProvider> parsed = parseFloat(value.definition());
        validate(value.definition(), false, context, registries);
        return parsed;
    }

    /**
     * The snapshot is fetched on every call, so validation sees the latest reload, and an
     * IllegalArgumentException is reported as a parse failure.
     */
    private static void validate(
        class_2520 definition, boolean integer, Context context, class_7157 registries
    ) throws CommandSyntaxException {
        try {
            ComputeContextValidation.validate(definition, integer, context,
                ComputeProviderReloadManager.current(), registries).throwIfInvalid();
        } catch (IllegalArgumentException exception) {
            throw FAILED_TO_PARSE.create(exception.getMessage());
        }
    }

    /**
     * A null id means an unnamed value needing no lookup. A named id must be a built-in or a
     * reloaded entry of the matching kind.
     */
    private static void requireNamedProvider(class_2960 id, boolean integer) throws CommandSyntaxException {
        if (id == null) {
            return;
        }
        boolean present = integer
            ? ComputeProviderEvaluator.namedIntIds().contains(id)
                || ComputeProviderReloadManager.current().intProviders().containsKey(id)
            : ComputeProviderEvaluator.namedFloatIds().contains(id)
                || ComputeProviderReloadManager.current().floatProviders().containsKey(id);
        if (!present) {
            throw NO_SUCH_ELEMENT.create(class_2561.method_54154(id),
                integer ? "minecraft:context_int_provider" : "minecraft:context_float_provider");
        }
    }

    private static ComputeProviderEvaluator.ParsedProvider<ComputeProviderEvaluator.FloatProvider> parseFloat(
        class_2520 input
    ) throws CommandSyntaxException {
        try {
            return ComputeProviderEvaluator.parseFloat(input);
        } catch (IllegalArgumentException exception) {
            throw FAILED_TO_PARSE.create(exception.getMessage());
        }
    }

    /**
     * Named results include the id, while unnamed ones show only the number.
     */
    private static void printExact(class_2168 source, class_2960 name, int result) {
        source.method_9226(() -> name == null
            ? class_2561.method_43469("command.compute.result.unnamed.exact", result)
            : class_2561.method_43469("command.compute.result.named.exact", class_2561.method_54154(name), result), false);
    }

    /**
     * Shows the original value before scaling next to the final integer.
     */
    private static void printRounded(class_2168 source, class_2960 name, int result, float original) {
        source.method_9226(() -> name == null
            ? class_2561.method_43469("command.compute.result.unnamed.rounded", original, result)
            : class_2561.method_43469("command.compute.result.named.rounded",
                class_2561.method_54154(name), original, result), false);
    }

    /**
     * An exception message can be null, so the literal text null is shown in its place.
     */
    private static CommandSyntaxException invalid(class_2960 name, String value) {
        String safeValue = value == null ? "null" : value;
        return name == null
            ? INVALID_UNNAMED_VALUE.create(safeValue)
            : INVALID_NAMED_VALUE.create(class_2561.method_54154(name), safeValue);
    }

    /**
     * The block state and block entity are read once from the source's world when the command
     * runs, before evaluation.
     */
    private static ComputeCommandContext blockContext(CommandContext<class_2168> command, class_7157 registries)
        throws CommandSyntaxException {
        class_2338 pos = class_2262.method_9696(command, "computePos");
        class_2680 state = command.getSource().method_9225().method_8320(pos);
        class_2586 entity = command.getSource().method_9225().method_8321(pos);
        return ComputeCommandContext.block(command.getSource(), registries, pos, state, entity);
    }

    /**
     * Selector resolution errors propagate as CommandSyntaxException to the caller.
     */
    private static ComputeCommandContext entityContext(CommandContext<class_2168> command, class_7157 registries)
        throws CommandSyntaxException {
        class_1297 target = class_2186.method_9313(command, "computeTarget");
        return ComputeCommandContext.entity(command.getSource(), registries, target);
    }

    /**
     * The directory only picks int or float: any value other than context_int_provider selects
     * float providers. Built-ins come first, and the LinkedHashSet drops reloaded duplicates while
     * keeping order.
     */
    private static SuggestionProvider<class_2168> suggestions(String directory, Set<class_2960> builtIns) {
        return (context, builder) -> {
            Set<class_2960> ids = new LinkedHashSet<>(builtIns);
            ComputeProviderReloadManager.Snapshot snapshot = ComputeProviderReloadManager.current();
            if ("context_int_provider".equals(directory)) {
                ids.addAll(snapshot.intProviders().keySet());
            } else {
                ids.addAll(snapshot.floatProviders().keySet());
            }
            return class_2172.method_9270(ids, builder);
        };
    }

    /**
     * Builds the evaluation context for one root and may throw when its arguments fail to resolve.
     */
    @FunctionalInterface
    private interface ContextFactory {
        ComputeCommandContext create(CommandContext<class_2168> command) throws CommandSyntaxException;
    }
}
