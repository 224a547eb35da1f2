/*
 * Extends the attribute command tree with a base-reset subcommand and installs modifier-id
 * suggestions on two existing id argument nodes. The public register reads the feature flag and
 * delegates to the package-private overload, which returns immediately when disabled. Otherwise
 * the overload merges the chain "attribute target attribute base reset" into the dispatcher. It
 * then walks the already registered "attribute … modifier remove id" and "attribute … modifier
 * value get id" paths and sets one shared suggestion provider on each by reflection. Those paths
 * must already be in the dispatcher when register runs, or registration throws
 * IllegalStateException.
 */
package net.galvalor.brecher_backport.feature.tweaks.command_pack_a.attribute;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.Dynamic2CommandExceptionType;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.tree.ArgumentCommandNode;
import com.mojang.brigadier.tree.CommandNode;

import java.lang.reflect.Field;
import java.util.stream.Stream;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2172;
import net.minecraft.class_2186;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_5131;
import net.minecraft.class_5132;
import net.minecraft.class_6880;
import net.minecraft.class_7157;
import net.minecraft.class_7733;
import net.minecraft.class_7924;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.mixin.impl.AttributeMapSupplierAccess;

/** Adds the attribute base-value reset subcommand and modifier-ID suggestions. */
public final class AttributeResetCommandBehavior {
    public static final String FEATURE_ID = "attribute_base_reset_command";

    /**
     * Built with the entity name first and the attribute description second.
     */
    private static final Dynamic2CommandExceptionType ERROR_NO_SUCH_ATTRIBUTE =
            new Dynamic2CommandExceptionType(
                    (entity, attribute) -> class_2561.method_54159(
                            "commands.attribute.failed.no_attribute",
                            entity,
                            attribute
                    )
            );
    /**
     * Used by both the reset command and the suggestion provider when the target is not a living
     * entity.
     */
    private static final DynamicCommandExceptionType ERROR_NOT_LIVING_ENTITY =
            new DynamicCommandExceptionType(
                    entity -> class_2561.method_54159("commands.attribute.failed.entity", entity)
            );

    private AttributeResetCommandBehavior() {
    }

    /**
     * Reads the live feature flag. The package-private overload takes the flag as an argument, so
     * the enabled decision can be passed in directly.
     */
    public static void register(
            CommandDispatcher<class_2168> dispatcher,
            class_7157 context
    ) {
        register(
                dispatcher,
                context,
                CommonInit.features().isEnabled(FEATURE_ID)
        );
    }

    static void register(
            CommandDispatcher<class_2168> dispatcher,
            class_7157 context,
            boolean extensionEnabled
    ) {
        // When disabled, neither the reset subcommand nor the suggestion providers are installed,
        // and the existing command tree is left unchanged.
        if (!extensionEnabled) return;

        // Brigadier merges a literal with an existing child of the same name, so these nodes are
        // added under the existing attribute command rather than replacing it.
        dispatcher.register(
                class_2170.method_9247("attribute")
                        .requires(source -> source.method_9259(2))
                        .then(
                                class_2170.method_9244(
                                        "target",
                                        class_2186.method_9309()
                                ).then(
                                        class_2170.method_9244(
                                                "attribute",
                                                class_7733.method_45603(
                                                        context,
                                                        class_7924.field_41251
                                                )
                                        ).then(
                                                class_2170.method_9247("base").then(
                                                        class_2170.method_9247("reset").executes(
                                                                command -> reset(
                                                                        command.getSource(),
                                                                        class_2186.method_9313(
                                                                                command,
                                                                                "target"
                                                                        ),
                                                                        class_7733.method_45601(
                                                                                command,
                                                                                "attribute"
                                                                        )
                                                                )
                                                        )
                                                )
                                        )
                                )
                        )
        );

        // One provider serves both paths. It parses target and attribute from the partial command,
        // so a non-living target or an attribute missing from the entity makes the suggestion
        // throw instead of offering ids.
        SuggestionProvider<class_2168> modifierSuggestions = (command, builder) ->
                class_2172.method_9257(
                        modifierIds(
                                class_2186.method_9313(command, "target"),
                                class_7733.method_45601(command, "attribute")
                        ),
                        builder
                );
        // Each call walks the path segment by segment from the dispatcher root, so these lists
        // must match the registered node names exactly.
        installSuggestionProvider(
                dispatcher,
                modifierSuggestions,
                "attribute",
                "target",
                "attribute",
                "modifier",
                "remove",
                "id"
        );
        installSuggestionProvider(
                dispatcher,
                modifierSuggestions,
                "attribute",
                "target",
                "attribute",
                "modifier",
                "value",
                "get",
                "id"
        );
    }

    /** Resets the base value to the entity's supplier default; false if the supplier lacks the attribute. */
    static boolean resetBaseValue(class_1309 entity, class_6880<class_1320> attribute) {
        // The attribute map is cast to the mixin accessor to reach its supplier, which is the
        // source of default base values here.
        class_5131 attributes = entity.method_6127();
        class_5132 supplier =
                ((AttributeMapSupplierAccess) attributes).brecherBackport$getAttributeSupplier();
        // Attributes the supplier does not declare cannot be reset, and reset reports them as the
        // no-attribute error.
        if (!supplier.method_27310(attribute)) return false;

        // The instance may be absent even when the supplier has the attribute. In that case
        // nothing changes, but the result still counts as success.
        class_1324 instance = attributes.method_45329(attribute);
        if (instance != null) {
            // Only the base value is set, and modifiers on the instance are kept, which the game
            // test checks.
            instance.method_6192(supplier.method_26864(attribute));
        }
        return true;
    }

    private static int reset(
            class_2168 source,
            class_1297 target,
            class_6880<class_1320> attribute
    ) throws CommandSyntaxException {
        // A non-living target fails before any attribute lookup.
        if (!(target instanceof class_1309 entity)) {
            throw ERROR_NOT_LIVING_ENTITY.create(target.method_5476());
        }
        if (!resetBaseValue(entity, attribute)) {
            throw ERROR_NO_SUCH_ATTRIBUTE.create(target.method_5476(), describe(attribute));
        }

        // The reported value is read back from the entity after the reset rather than taken from
        // the supplier.
        double value = entity.method_45326(attribute);
        source.method_9226(
                () -> class_2561.method_43469(
                        "commands.attribute.base_value.reset.success",
                        describe(attribute),
                        target.method_5476(),
                        value
                ),
                false
        );
        // Returns 1 as the command result for the single entity that was reset.
        return 1;
    }

    private static Stream<class_2960> modifierIds(
            class_1297 target,
            class_6880<class_1320> attribute
    ) throws CommandSyntaxException {
        if (!(target instanceof class_1309 entity)) {
            throw ERROR_NOT_LIVING_ENTITY.create(target.method_5476());
        }
        // Suggestions use only the entity's attribute instance, never the supplier, so a null
        // instance gives the no-attribute error.
        class_1324 instance = entity.method_6127().method_45329(attribute);
        if (instance == null) {
            throw ERROR_NO_SUCH_ATTRIBUTE.create(target.method_5476(), describe(attribute));
        }
        // Each current modifier contributes its comp_2447 id. An instance without modifiers gives
        // an empty stream and so no suggestions.
        return instance.method_6195().stream().map(class_1322::comp_2447);
    }

    /**
     * Wraps the string from method_26830 of the attribute value in a translatable text for
     * messages.
     */
    private static class_2561 describe(class_6880<class_1320> attribute) {
        return class_2561.method_43471(attribute.comp_349().method_26830());
    }

    private static void installSuggestionProvider(
            CommandDispatcher<class_2168> dispatcher,
            SuggestionProvider<class_2168> provider,
            String... path
    ) {
        // Follows one child name per segment from the root. A missing segment means the expected
        // path is absent, and registration stops with the full path in the message.
        CommandNode<class_2168> node = dispatcher.getRoot();
        for (String segment : path) {
            node = node.getChild(segment);
            if (node == null) {
                throw new IllegalStateException("Missing vanilla attribute command path: " + String.join(" ", path));
            }
        }
        // Only an argument node carries custom suggestions, so the final segment has to resolve to
        // one.
        if (!(node instanceof ArgumentCommandNode<?, ?> argument)) {
            throw new IllegalStateException("Attribute modifier id path is not an argument node");
        }
        // Brigadier exposes no setter for suggestions on an already built node.
        try {
            // If this private field is missing or cannot be written, the reflective failure is
            // rethrown as IllegalStateException during registration.
            Field field = ArgumentCommandNode.class.getDeclaredField("customSuggestions");
            field.setAccessible(true);
            field.set(argument, provider);
        } catch (ReflectiveOperationException exception) {
            throw new IllegalStateException("Could not install attribute modifier suggestions", exception);
        }
    }
}
