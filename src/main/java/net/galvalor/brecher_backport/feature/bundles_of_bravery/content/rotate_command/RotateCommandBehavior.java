/*
 * Registers a /rotate command tree with three execution paths: explicit angles, facing an entity
 * with an optional anchor, and facing a point. Each path rotates the target, suspends a mob's look
 * control, reports success and returns 1. Angle-based rotation goes through forceRotation, which
 * turns relative input into an absolute yaw and a clamped pitch. It then either hands the result
 * to a sender for server players or writes it straight onto the entity. The sender is a parameter
 * so a caller can capture the payload instead of sending it over the network.
 */
package net.galvalor.brecher_backport.feature.bundles_of_bravery.content.rotate_command;

import com.mojang.brigadier.CommandDispatcher;

import java.util.function.BiConsumer;

import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2183;
import net.minecraft.class_2186;
import net.minecraft.class_2267;
import net.minecraft.class_2270;
import net.minecraft.class_2277;
import net.minecraft.class_241;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3532;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.network.RotatePlayerPayload;
import net.galvalor.brecher_backport.platform.Services;

/**
 * The vanilla {@code /rotate} command and its shared orientation writer.
 */
public final class RotateCommandBehavior {
    private RotateCommandBehavior() {
    }

    // The command is usable only while the feature is enabled and the source has permission level two.
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        // The node is registered whether or not the feature is on. Brigadier evaluates the
        // requires predicate against each source, so toggling the feature changes who may use the
        // command without re-registering it. After the target, the tree takes either a rotation
        // argument or the literal facing. The facing branch then splits into entity plus
        // facingEntity with an optional facingAnchor, or a location argument. Omitting
        // facingAnchor falls back to the constant passed below, which the game test expects to be
        // the feet anchor.
        dispatcher.register(
                class_2170.method_9247("rotate")
                        .requires(source -> CommonInit.features().isEnabled(RotateCommandRegistrar.FEATURE)
                                && source.method_9259(2))
                        .then(class_2170.method_9244("target", class_2186.method_9309())
                                .then(class_2170.method_9244("rotation", class_2270.method_9717())
                                        .executes(context -> rotate(
                                                context.getSource(),
                                                class_2186.method_9313(context, "target"),
                                                class_2270.method_9716(context, "rotation")
                                        )))
                                .then(class_2170.method_9247("facing")
                                        .then(class_2170.method_9247("entity")
                                                .then(class_2170.method_9244("facingEntity", class_2186.method_9309())
                                                        .executes(context -> rotateFacingEntity(
                                                                context.getSource(),
                                                                class_2186.method_9313(context, "target"),
                                                                class_2186.method_9313(context, "facingEntity"),
                                                                class_2183.class_2184.field_9853
                                                        ))
                                                        .then(class_2170.method_9244("facingAnchor", class_2183.method_9295())
                                                                .executes(context -> rotateFacingEntity(
                                                                        context.getSource(),
                                                                        class_2186.method_9313(context, "target"),
                                                                        class_2186.method_9313(context, "facingEntity"),
                                                                        class_2183.method_9294(context, "facingAnchor")
                                                                )))))
                                        .then(class_2170.method_9244("facingLocation", class_2277.method_9737())
                                                .executes(context -> rotateFacingPosition(
                                                        context.getSource(),
                                                        class_2186.method_9313(context, "target"),
                                                        class_2277.method_9736(context, "facingLocation")
                                                )))))
        );
    }

    /**
     * Rotates an entity. A server player only receives a rotation packet; any other entity has its
     * yaw, head yaw, pitch and previous-tick angles written directly, and a mob's look control is
     * suspended so it does not overwrite the new rotation.
     */
    static void forceRotation(
            class_1297 entity,
            float yRot,
            boolean adjustY,
            float xRot,
            boolean adjustX
    ) {
        // The command path uses this overload, which delivers player payloads through the platform
        // network service.
        forceRotation(
                entity,
                yRot,
                adjustY,
                xRot,
                adjustX,
                (player, payload) -> Services.network().sendToPlayer(player, payload)
        );
    }

    /**
     * Callers supply the player sender, so a test can capture the payload instead of sending it. A
     * true adjust flag makes the matching angle a delta added to the entity's current angle;
     * otherwise the angle is taken as absolute.
     */
    static void forceRotation(
            class_1297 entity,
            float yRot,
            boolean adjustY,
            float xRot,
            boolean adjustX,
            BiConsumer<class_3222, RotatePlayerPayload> playerSender
    ) {
        // Example: current yaw 135 with yRot -100 and adjustY true gives 35, while with adjustY
        // false the yaw is -100 as given. Yaw is not wrapped into any range here.
        float absoluteYRot = adjustY ? entity.method_36454() + yRot : yRot;
        // Pitch is clamped after any delta is added, so 135 ends at 90 and a total of -135 ends at
        // -90.
        float absoluteXRot = class_3532.method_15363(adjustX ? entity.method_36455() + xRot : xRot, -90.0F, 90.0F);
        // A server player gets only the payload, and none of its server-side angles are written
        // here. Returning early also skips the mob look-control step.
        if (entity instanceof class_3222 player) {
            playerSender.accept(player, new RotatePlayerPayload(absoluteYRot, absoluteXRot));
            return;
        }
        // Yaw, head yaw and pitch are all written so that body and head agree on the new
        // orientation.
        entity.method_36456(absoluteYRot);
        entity.method_5847(absoluteYRot);
        entity.method_36457(absoluteXRot);
        // The previous-tick angles get the same values, so old and current angles match at once
        // instead of keeping the angles from before the command.
        entity.field_5982 = absoluteYRot;
        entity.field_6004 = absoluteXRot;
        // Without this step, a mob's look control could overwrite the new angles when it next
        // runs.
        suspendMobLookControl(entity);
    }

    /**
     * The rotation argument resolves against the source's own rotation, so a relative component
     * such as ~15 is relative to the command source, not to the target.
     */
    private static int rotate(class_2168 source, class_1297 entity, class_2267 rotation) {
        class_241 sourceOrientation = rotation.method_9709(source);
        // The target's current angle is subtracted here and added back by forceRotation, which
        // leaves the source-relative angle. Example: source yaw 20, target yaw 135 and ~15 give 35
        // - 135 = -100, then 135 + -100 = 35. An absolute component passes through unchanged with
        // its adjust flag false.
        float yRot = rotation.method_9706() ? sourceOrientation.field_1342 - entity.method_36454() : sourceOrientation.field_1342;
        float xRot = rotation.method_9705() ? sourceOrientation.field_1343 - entity.method_36455() : sourceOrientation.field_1343;
        forceRotation(entity, yRot, rotation.method_9706(), xRot, rotation.method_9705());
        reportSuccess(source, entity);
        return 1;
    }

    private static int rotateFacingEntity(
            class_2168 source,
            class_1297 entity,
            class_1297 facingEntity,
            class_2183.class_2184 anchor
    ) {
        // Players use their own facing call, which takes the facing entity and the anchor. Other
        // entities look at the anchor point on the facing entity. In both cases the target's own
        // anchor comes from the command source.
        if (entity instanceof class_3222 player) {
            player.method_14222(source.method_9219(), facingEntity, anchor);
        } else {
            entity.method_5702(source.method_9219(), anchor.method_9302(facingEntity));
        }
        suspendMobLookControl(entity);
        reportSuccess(source, entity);
        return 1;
    }

    /**
     * Unlike rotateFacingEntity, this path has no player branch: every entity uses the same call
     * aimed at the given point, with the source's anchor.
     */
    private static int rotateFacingPosition(class_2168 source, class_1297 entity, class_243 facingPoint) {
        entity.method_5702(source.method_9219(), facingPoint);
        suspendMobLookControl(entity);
        reportSuccess(source, entity);
        return 1;
    }

    /**
     * The cast assumes every mob class implements RotateLookControl; a mob that did not would
     * throw ClassCastException. Entities that are not mobs are left alone.
     */
    private static void suspendMobLookControl(class_1297 entity) {
        if (entity instanceof class_1308 mob) {
            ((RotateLookControl) mob).brecherBackport$suspendLookControl();
        }
    }

    /**
     * Builds the message lazily from the translation key whose English text the registrar
     * declares, with the entity's display name as its argument. The true flag lets the message
     * also be broadcast to other operators.
     */
    private static void reportSuccess(class_2168 source, class_1297 entity) {
        source.method_9226(
                () -> class_2561.method_43469("commands.rotate.success", entity.method_5476()),
                true
        );
    }
}
