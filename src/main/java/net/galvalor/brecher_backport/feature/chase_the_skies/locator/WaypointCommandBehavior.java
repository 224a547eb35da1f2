package net.galvalor.brecher_backport.feature.chase_the_skies.locator;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.List;
import java.util.Optional;
import java.util.function.UnaryOperator;

import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2177;
import net.minecraft.class_2186;
import net.minecraft.class_2232;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_5250;
import net.galvalor.brecher_backport.CommonInit;

/**
 * The 1.21.6 {@code /waypoint} command: {@code list} shows the active waypoints of the source's
 * dimension, and {@code modify <waypoint> color|style} changes a waypoint's locator icon. Gating,
 * listing and target selection go through {@link WaypointCommandService}; the icon change goes
 * through {@link LocatorServerRuntime#mutateIcon}, which rebroadcasts it and stores it on the entity
 * so that the entity's next tick does not put the old icon back.
 */
public final class WaypointCommandBehavior {
    private static final SimpleCommandExceptionType ERROR_NOT_A_WAYPOINT =
            new SimpleCommandExceptionType(class_2561.method_43471("argument.waypoint.invalid"));

    private WaypointCommandBehavior() {
    }

    /**
     * Register-always: the requirement asks the service on every use, so the command follows the
     * feature (and locator_bar, which it requires) without registering again.
     */
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("waypoint")
                .requires(source -> WaypointCommandService.allows(enabled(), permissionLevel(source)))
                .then(class_2170.method_9247("list")
                        .executes(context -> list(context.getSource())))
                .then(class_2170.method_9247("modify")
                        .then(class_2170.method_9244("waypoint", class_2186.method_9309())
                                .then(class_2170.method_9247("color")
                                        // The literal wins over the colour argument, so "reset"
                                        // always clears the colour.
                                        .then(class_2170.method_9247("reset")
                                                .executes(context -> resetColor(context.getSource(),
                                                        class_2186.method_9313(context, "waypoint"))))
                                        .then(class_2170.method_9244("color", class_2177.method_9276())
                                                .executes(context -> setColor(context.getSource(),
                                                        class_2186.method_9313(context, "waypoint"),
                                                        class_2177.method_9277(context, "color")))))
                                .then(class_2170.method_9247("style")
                                        .then(class_2170.method_9247("reset")
                                                .executes(context -> setStyle(context.getSource(),
                                                        class_2186.method_9313(context, "waypoint"),
                                                        LocatorIcon.DEFAULT_STYLE)))
                                        .then(class_2170.method_9247("set")
                                                .then(class_2170.method_9244("style", class_2232.method_9441())
                                                        .executes(context -> setStyle(context.getSource(),
                                                                class_2186.method_9313(context, "waypoint"),
                                                                class_2232.method_9443(context, "style")))))))));
    }

    private static boolean enabled() {
        return CommonInit.features().isEnabled(LocatorWaypointRegistrar.WAYPOINT_COMMAND);
    }

    /**
     * A command source in this version only answers whether it has a level, so the level the
     * service compares is the required one when the source has it, and 0 otherwise.
     */
    private static int permissionLevel(class_2168 source) {
        return source.method_9259(WaypointCommandService.REQUIRED_PERMISSION)
                ? WaypointCommandService.REQUIRED_PERMISSION
                : 0;
    }

    private static List<LocatorTransmitterSnapshot> waypoints(class_2168 source) {
        class_3218 level = source.method_9225();
        return WaypointCommandService.list(LocatorServerRuntime.manager(level),
                level.method_27983().method_29177(), enabled(), permissionLevel(source));
    }

    /**
     * An empty dimension is not an error: it says so and returns 0. Otherwise each waypoint is shown
     * by name in the colour the locator bar gives it, with its block position, and the count is
     * returned.
     */
    private static int list(class_2168 source) {
        class_3218 level = source.method_9225();
        String dimension = level.method_27983().method_29177().toString();
        List<LocatorTransmitterSnapshot> waypoints = waypoints(source);
        if (waypoints.isEmpty()) {
            source.method_9226(() -> class_2561.method_43469("commands.waypoint.list.empty", dimension), false);
            return 0;
        }
        class_5250 entries = class_2561.method_43473();
        for (LocatorTransmitterSnapshot waypoint : waypoints) {
            if (!entries.method_10855().isEmpty()) {
                entries.method_27693(", ");
            }
            // A transmitter whose entity is no longer loaded is still listed, by its UUID.
            class_1297 entity = level.method_14190(waypoint.id());
            class_5250 name = entity != null
                    ? entity.method_5476().method_27661()
                    : class_2561.method_43470(waypoint.id().toString());
            entries.method_10852(name.method_54663(waypoint.transmittedIcon().resolvedColor(waypoint.id())))
                    .method_27693(" [" + waypoint.blockX() + ", " + waypoint.blockY() + ", " + waypoint.blockZ() + "]");
        }
        int count = waypoints.size();
        source.method_9226(() -> class_2561.method_43469("commands.waypoint.list.success", count, dimension, entries),
                false);
        return count;
    }

    /**
     * A colour without a colour value (the "reset" formatting) clears the colour, as the reset
     * literal does.
     */
    private static int setColor(class_2168 source, class_1297 target, class_124 color) throws CommandSyntaxException {
        Integer rgb = color.method_532();
        if (rgb == null) {
            return resetColor(source, target);
        }
        modify(source, target, icon -> new LocatorIcon(icon.style(), Optional.of(rgb)));
        source.method_9226(() -> class_2561.method_43469("commands.waypoint.modify.color",
                class_2561.method_43470(color.method_15434()).method_27692(color)), true);
        return 1;
    }

    private static int resetColor(class_2168 source, class_1297 target) throws CommandSyntaxException {
        modify(source, target, icon -> new LocatorIcon(icon.style(), Optional.empty()));
        source.method_9226(() -> class_2561.method_43471("commands.waypoint.modify.color.reset"), true);
        return 1;
    }

    private static int setStyle(class_2168 source, class_1297 target, class_2960 style) throws CommandSyntaxException {
        modify(source, target, icon -> new LocatorIcon(style, icon.color()));
        source.method_9226(() -> class_2561.method_43471("commands.waypoint.modify.style"), true);
        return 1;
    }

    /**
     * The target must be exactly one active waypoint of the source's dimension: an entity that
     * transmits nothing, or transmits elsewhere, is refused with the argument's own error.
     */
    private static void modify(class_2168 source, class_1297 target, UnaryOperator<LocatorIcon> mutation)
            throws CommandSyntaxException {
        WaypointCommandService.Selection selection =
                WaypointCommandService.selectExactlyOne(waypoints(source), target.method_5667());
        if (selection.status() != WaypointCommandService.Status.SUCCESS
                || !(target instanceof class_1309 living)
                || !LocatorServerRuntime.mutateIcon(living, mutation)) {
            throw ERROR_NOT_A_WAYPOINT.create();
        }
    }
}
