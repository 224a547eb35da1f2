/*
 * Registers the mod's server commands with a Brigadier dispatcher. These are a brecherbackport
 * features command that reports the state of each backport feature, a dialog command with show and
 * clear subcommands, and the commands of several feature behaviours that each register themselves.
 * register is the single entry point: it passes the dispatcher to each behaviour in turn, adding
 * the build context or a flag where that behaviour takes one. listFeatures reads the shared
 * feature state from CommonInit and the skipped loot injections from LootPoolResolver, then sends
 * one message to the command source for each line of the report.
 */
package net.galvalor.brecher_backport.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2232;
import net.minecraft.class_2561;
import net.minecraft.class_7157;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.content.loot.LootPoolResolver;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.BackportFeatures;
import net.galvalor.brecher_backport.feature.FeatureState;
import net.galvalor.brecher_backport.feature.bundles_of_bravery.content.rotate_command.RotateCommandBehavior;
import net.galvalor.brecher_backport.feature.chase_the_skies.locator.WaypointCommandBehavior;
import net.galvalor.brecher_backport.feature.chase_the_skies.misc.content.VersionCommandBehavior;
import net.galvalor.brecher_backport.feature.tweaks.command_pack_a.attribute.AttributeResetCommandBehavior;
import net.galvalor.brecher_backport.feature.tweaks.command_pack_a.extensions.CommandExtensionBehavior;
import net.galvalor.brecher_backport.feature.tweaks.command_pack_a.stopwatch.StopwatchCommandBehavior;
import net.galvalor.brecher_backport.feature.tweaks.command_pack_a.strict.StrictBlockCommandBehavior;
import net.galvalor.brecher_backport.feature.tweaks.command_pack_b.admin.unpublish.UnpublishCommandBehavior;
import net.galvalor.brecher_backport.feature.tweaks.command_pack_b.compute.ComputeCommandBehavior;
import net.galvalor.brecher_backport.feature.tweaks.command_pack_b.posteffect.PostEffectCommandBehavior;
import net.galvalor.brecher_backport.feature.tweaks.command_pack_b.swing.SwingCommandBehavior;
import net.galvalor.brecher_backport.feature.tweaks.dialog.DialogCommandService;
import net.galvalor.brecher_backport.feature.tweaks.dialog.DialogServerRuntime;
import net.galvalor.brecher_backport.platform.Services;

public final class BackportCommands {
    private BackportCommands() {
    }

    public static void register(
            CommandDispatcher<class_2168> dispatcher,
            class_7157 context,
            class_2170.class_5364 selection) {
        // The root node has no executes handler, only the features child, so brecherbackport on
        // its own does nothing. The requires check with level 2 sits on the root and therefore
        // guards the child too.
        dispatcher.register(class_2170.method_9247("brecherbackport")
                .requires(source -> source.method_9259(2))
                .then(class_2170.method_9247("features")
                        .executes(BackportCommands::listFeatures)));

        RotateCommandBehavior.register(dispatcher);
        AttributeResetCommandBehavior.register(dispatcher, context);
        StrictBlockCommandBehavior.register(dispatcher, context);
        StopwatchCommandBehavior.register(dispatcher);
        CommandExtensionBehavior.register(dispatcher, context);
        // UnpublishCommandBehavior receives the platform's client-side flag.
        // VersionCommandBehavior receives true for every registration selection except
        // class_2170.class_5364.field_25421.
        UnpublishCommandBehavior.register(dispatcher, Services.platform().isClient());
        ComputeCommandBehavior.register(dispatcher, context);
        PostEffectCommandBehavior.register(dispatcher);
        SwingCommandBehavior.register(dispatcher);
        WaypointCommandBehavior.register(dispatcher);
        VersionCommandBehavior.register(dispatcher, selection != class_2170.class_5364.field_25421);
        registerDialog(dispatcher);
    }

    // The command is only available when the server has a dialog authority and the feature allows its use.
    private static void registerDialog(CommandDispatcher<class_2168> dispatcher) {
        // The dialog authority is looked up again from the source's server in requires, suggests
        // and each executes instead of being stored. Without an authority, requires returns false
        // and suggestions fall back to an empty builder future. executes unwraps the authority
        // with orElseThrow, which is reached only after requires has accepted the source.
        dispatcher.register(class_2170.method_9247("dialog")
                .requires(source -> DialogServerRuntime.authority(source.method_9211())
                        .map(authority -> DialogCommandService.canUse(
                                CommonInit.features().isEnabled("dialog_command"),
                                source,
                                authority))
                        .orElse(false))
                .then(class_2170.method_9247("show")
                        .then(class_2170.method_9244("targets", class_2186.method_9308())
                                .then(class_2170.method_9244("dialog", class_2232.method_9441())
                                        .suggests((command, builder) -> DialogServerRuntime.authority(command.getSource().method_9211())
                                                .map(authority -> DialogCommandService.suggestDialogs(builder, authority))
                                                .orElseGet(builder::buildFuture))
                                        .executes(command -> DialogCommandService.show(
                                                command.getSource(),
                                                class_2186.method_9312(command, "targets"),
                                                class_2232.method_9443(command, "dialog"),
                                                DialogServerRuntime.authority(command.getSource().method_9211()).orElseThrow())))))
                .then(class_2170.method_9247("clear")
                        .then(class_2170.method_9244("targets", class_2186.method_9308())
                                .executes(command -> DialogCommandService.clear(
                                        command.getSource(),
                                        class_2186.method_9312(command, "targets"),
                                        DialogServerRuntime.authority(command.getSource().method_9211()).orElseThrow())))));
    }

    /**
     * Returns the number of enabled features as the command result. For example, the result is 5
     * when five features are enabled, whatever the total is.
     */
    private static int listFeatures(CommandContext<class_2168> context) {
        FeatureState state = CommonInit.features();
        class_2168 source = context.getSource();
        // The header shows the enabled count against the size of BackportFeatures.all(), for
        // example 5 of 12. Every message in this method is sent with the false flag.
        source.method_9226(() -> class_2561.method_43469(
                "commands.brecher_backport.features.header",
                state.enabledIds().size(),
                BackportFeatures.all().size()), false);
        // Each status is chosen in order: enabled first, then disabled by dependency when
        // blockedBy has an entry for the feature id, otherwise plain disabled. An enabled feature
        // therefore shows as enabled even if blockedBy also lists it.
        for (BackportFeature feature : BackportFeatures.all()) {
            class_2561 status;
            if (state.isEnabled(feature)) {
                status = class_2561.method_43471("commands.brecher_backport.features.enabled");
            } else if (state.blockedBy().containsKey(feature.id())) {
                // The blockedBy value for this feature id is passed as the translation argument of
                // the dependency message.
                status = class_2561.method_43469(
                        "commands.brecher_backport.features.disabled_by_dependency",
                        state.blockedBy().get(feature.id()));
            } else {
                status = class_2561.method_43471("commands.brecher_backport.features.disabled");
            }
            // Each line carries the feature id, the first version of the feature's drop, and the
            // status text chosen above.
            source.method_9226(() -> class_2561.method_43469(
                    "commands.brecher_backport.features.line",
                    feature.id(),
                    feature.drop().firstVersion(),
                    status), false);
        }
        // One extra line follows for each skipped loot injection, giving the injection and its
        // reason. These lines do not affect the returned count.
        LootPoolResolver.skipped().forEach((injection, reason) -> source.method_9226(() -> class_2561.method_43469(
                "commands.brecher_backport.features.loot_skipped",
                injection.toString(),
                reason), false));
        return state.enabledIds().size();
    }
}
