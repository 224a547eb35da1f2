/*
 * Runs leash physics and leash interactions between any two entities while the mob_to_mob_leash
 * feature is on. tick releases dead or too-distant links, applies a spring force to a stretched
 * leashee and turns it by an angular momentum that decays each tick. interact either handles a
 * player's use on a target or returns null. shearFirstAt and dropAllConnections cut links.
 * Distances come from an active BackportedLeashProfile or the defaults, and QuadLeashGeometry
 * decides whether four attachment points replace one. The only shared state is ANGULAR_MOMENTUM,
 * keyed by each link's method_60955 object.
 */
package net.galvalor.brecher_backport.feature.chase_the_skies.leash;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Predicate;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1928;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5712;
import net.minecraft.class_9817;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.registry.ModContent;

import org.jetbrains.annotations.Nullable;

public final class MobLeashBehavior {
    /**
     * Default length past which tick breaks the leash; an active profile can replace it through
     * leashSnapDistance.
     */
    public static final double SNAP_DISTANCE = 12.0;
    /**
     * Default spring rest length; tick starts pulling once the distance exceeds this minus both
     * entities' method_17681 widths.
     */
    public static final double ELASTIC_DISTANCE = 6.0;
    /**
     * Multiplied component by component into the spring force, so the middle component keeps 0.2
     * of its pull and the other two keep 0.8.
     */
    public static final class_243 AXIS_SPECIFIC_ELASTICITY = new class_243(0.8, 0.2, 0.8);
    /**
     * Fractions of (width, height, width); the leashee point sits half a width off center, which
     * gives the spring a lever arm and therefore torque.
     */
    private static final List<class_243> ENTITY_ATTACHMENT_POINT = List.of(new class_243(0.0, 0.5, 0.5));
    private static final List<class_243> LEASHER_ATTACHMENT_POINT = List.of(new class_243(0.0, 0.5, 0.0));
    /**
     * Used on both ends of a quad connection; leashee corner i is paired with holder corner i.
     */
    private static final List<class_243> SHARED_QUAD_ATTACHMENT_POINTS = List.of(new class_243(-0.5, 0.5, 0.5), new class_243(-0.5, 0.5, -0.5), new class_243(0.5, 0.5, -0.5), new class_243(0.5, 0.5, 0.5));
    private static final double STIFFNESS = 0.11;
    /**
     * WeakHashMap drops an entry once its key object is no longer referenced elsewhere, and the
     * synchronized wrapper serializes access.
     */
    private static final Map<class_9817.class_9818, Double> ANGULAR_MOMENTUM = Collections.synchronizedMap(new WeakHashMap<>());

    private MobLeashBehavior() {}

    public static boolean enabled() {
        return CommonInit.features().isEnabled("mob_to_mob_leash");
    }

    public static void tick(class_1297 leashee, class_9817 leashable) {
        class_9817.class_9818 state = leashable.method_60955();
        class_1297 holder = leashable.method_60952();
        // With no holder, or a holder in another level, only the stored spin is cleared and the
        // leash is left attached.
        if (holder == null || holder.method_37908() != leashee.method_37908()) {
            ANGULAR_MOMENTUM.remove(state);
            return;
        }
        // If either end is not alive, the leash is released, and the second flag comes from the
        // level's field_19393 game rule.
        if (!leashee.method_5805() || !holder.method_5805()) {
            leashable.method_5932(true, leashee.method_37908().method_8450().method_8355(class_1928.field_19393));
            ANGULAR_MOMENTUM.remove(state);
            return;
        }
        double distance = leashDistance(leashee, holder);
        // The holder's profile is told about the link on each tick that gets this far, before
        // method_60956 can end the tick.
        if (holder instanceof BackportedLeashProfile profile && profile.brecherBackport$isLeashProfileActive()) {
            profile.brecherBackport$notifyLeashHolder(leashable);
        }
        // If method_60956 rejects this holder at this distance, the tick stops here, skipping
        // snap, spring and spin.
        if (!leashable.method_60956(holder, (float)distance)) return;
        BackportedLeashProfile myProfile = leashee instanceof BackportedLeashProfile profile ? profile : null;
        double snap = leashSnapDistance(leashee);
        double elastic = leashElasticDistance(leashee);
        // The break sound plays at the holder only in a class_3218 level, and the leash is
        // released in every level.
        if (distance > snap) {
            if (leashee.method_37908() instanceof class_3218 level) level.method_43128(null, holder.method_23317(), holder.method_23318(), holder.method_23321(), ModContent.LEAD_BREAK.get(), class_3419.field_15254, 1.0F, 1.0F);
            leashable.method_5932(true, true);
            ANGULAR_MOMENTUM.remove(state);
            return;
        }
        // Example: elastic 6 with widths 1.0 and 1.0 starts the spring past 4.0; closer links go
        // to method_60963 instead.
        if (distance > elastic - holder.method_17681() - leashee.method_17681()) {
            boolean quadConnection = QuadLeashGeometry.supportsAsHolder(holder) && QuadLeashGeometry.supportsAsLeashee(leashee);
            List<class_243> leasheeAttachmentPoints = quadConnection ? SHARED_QUAD_ATTACHMENT_POINTS : ENTITY_ATTACHMENT_POINT;
            List<class_243> leasherAttachmentPoints = quadConnection ? SHARED_QUAD_ATTACHMENT_POINTS : LEASHER_ATTACHMENT_POINT;
            Wrench wrench = computeElasticInteraction(leashee, holder, leasheeAttachmentPoints, leasherAttachmentPoints, elastic);
            // Reference comparison works because computeSpring and computeElasticInteraction
            // return the ZERO constant itself whenever nothing is stretched.
            if (wrench == Wrench.ZERO) leashable.method_60963(holder);
            else {
                // Four springs were summed, so a quarter turns the total into their average.
                if (quadConnection) wrench = wrench.scale(0.25);
                double momentum = ANGULAR_MOMENTUM.getOrDefault(state, 0.0) + 10.0 * wrench.torque();
                ANGULAR_MOMENTUM.put(state, momentum);
                class_243 relativeVelocity = holderMovement(holder).method_1020(leashee.method_60478());
                // Example: force (2, 0, 0) becomes (1.6, 0, 0), then 0.11 times the
                // holder-minus-leashee velocity is added; a leashee already moving with its holder
                // gets only the spring part.
                leashee.method_45319(wrench.force().method_18806(AXIS_SPECIFIC_ELASTICITY).method_1019(relativeVelocity.method_1021(STIFFNESS)));
                leashee.method_45318();
                if (myProfile != null) myProfile.brecherBackport$onElasticLeashPull();
            }
        } else leashable.method_60963(holder);
        // Spin is applied on every tick that reaches this point, even when no spring acted, so
        // rotation keeps going after a pull.
        double momentum = ANGULAR_MOMENTUM.getOrDefault(state, 0.0);
        leashee.method_36456((float)(leashee.method_36454() - momentum));
        // Example: spin 5.0 with the 0.91 factor is stored as 4.55 for the next tick; on ground
        // the factor is the block's method_9499 times 0.91.
        double friction = leashee.method_24828() ? leashee.method_37908().method_8320(leashee.method_23314()).method_26204().method_9499() * 0.91F : leashee.method_52535() ? 0.8F : 0.91F;
        ANGULAR_MOMENTUM.put(state, momentum * friction);
    }

    /**
     * Branches are tried in order and the first one that matches returns; null means nothing here
     * handled the use, including when the feature is off.
     */
    @Nullable public static class_1269 interact(class_1297 target, class_1657 player, class_1268 hand) {
        if (!enabled()) return null;
        // Transfer only happens when method_8608 is false and method_21823 is true, and never onto
        // a class_1309 whose method_6109 is true.
        if (!target.method_37908().method_8608() && player.method_21823() && target instanceof class_9817 holder && holder.method_5931() && target.method_5805() && (!(target instanceof class_1309 living) || !living.method_6109())) {
            boolean transferred = false;
            // Each entity held by this player, other than the target, that is within its own snap
            // distance of the target and passes method_5931 is reattached to the target.
            for (class_9817 candidate : leashablesNear(target, leashable -> leashable.method_60952() == player)) {
                class_1297 candidateEntity = (class_1297)candidate;
                if (candidateEntity != target && leashDistance(candidateEntity, target) <= leashSnapDistance(candidateEntity) && candidate.method_5931()) { candidate.method_60964(target, true); transferred = true; }
            }
            // If nothing moved, handling falls through to the item checks below.
            if (transferred) { target.method_37908().method_43276(class_5712.field_45148, target.method_24515(), class_5712.class_7397.method_43285(player)); target.method_43077(class_3417.field_15062); return class_1269.method_29236(false); }
        }
        class_1799 stack = player.method_5998(hand);
        // On the server all links are cut and the stack loses one durability point; the client
        // only reports method_29236(true).
        if (stack.method_31574(class_1802.field_8868) && hasAnyConnection(target)) { if (!target.method_37908().method_8608()) { dropAllConnections(target, player); stack.method_7970(1, player, class_1309.method_56079(hand)); } return class_1269.method_29236(target.method_37908().method_8608()); }
        if (target.method_5805() && target instanceof class_9817 leashTarget) {
            // An entity the player already holds is released, with the drop flag set to the
            // negation of method_56992.
            if (leashTarget.method_60952() == player) { if (!target.method_37908().method_8608()) { leashTarget.method_5932(true, !player.method_56992()); target.method_32875(class_5712.field_28725, player); target.method_43077(class_3417.field_15184); } return class_1269.method_29236(target.method_37908().method_8608()); }
            // Taking the leash is refused while a class_1657 holds it; on the server, if the
            // distance or method_5931 check fails, control falls through to null. Otherwise any
            // current holder is released first and one item is used.
            if (stack.method_31574(class_1802.field_8719) && !(leashTarget.method_60952() instanceof class_1657)) { if (target.method_37908().method_8608()) return class_1269.method_29236(true); if (target != player && leashDistance(target, player) <= leashSnapDistance(target) && leashTarget.method_5931()) { if (leashTarget.method_60953()) leashTarget.method_5932(true, true); leashTarget.method_60964(player, true); target.method_43077(class_3417.field_15062); stack.method_7934(1); return class_1269.method_29236(false); } }
        }
        return null;
    }

    /**
     * Only the first entity in the block's box that has a link is cut, skipping entities where
     * method_7325 is true, and no player is credited.
     */
    public static boolean shearFirstAt(class_3218 level, class_2338 pos) {
        if (!enabled()) return false;
        for (class_1297 candidate : level.method_8390(class_1297.class, new class_238(pos), entity -> !entity.method_7325())) {
            if (hasAnyConnection(candidate)) { dropAllConnections(candidate, null); return true; }
        }
        return false;
    }

    /**
     * Held entities are collected before anything is released. The result is true if at least one
     * link was dropped, and the sound is attributed to player, or to the entity itself when player
     * is null.
     */
    public static boolean dropAllConnections(class_1297 leashee, @Nullable class_1657 player) {
        List<class_9817> outgoing = leashablesNear(leashee, leashable -> leashable.method_60952() == leashee);
        boolean any = !outgoing.isEmpty();
        if (leashee instanceof class_9817 holder && holder.method_60953()) { holder.method_5932(true, true); any = true; }
        outgoing.forEach(holder -> holder.method_5932(true, true));
        if (any) { leashee.method_32875(class_5712.field_28730, player); if (leashee.method_37908() instanceof class_3218 level) level.method_45447(null, leashee.method_24515(), class_3417.field_14975, player != null ? player.method_5634() : leashee.method_5634()); }
        return any;
    }

    /**
     * Measured between the method_1005 points of both method_5829 boxes, not between entity
     * positions.
     */
    public static double leashDistance(class_1297 first, class_1297 second) {
        return first.method_5829().method_1005().method_1022(second.method_5829().method_1005());
    }
    public static double leashSnapDistance(class_1297 leashee) { return leashee instanceof BackportedLeashProfile profile && profile.brecherBackport$isLeashProfileActive() ? profile.brecherBackport$leashSnapDistance() : SNAP_DISTANCE; }
    public static double leashElasticDistance(class_1297 leashee) { return leashee instanceof BackportedLeashProfile profile && profile.brecherBackport$isLeashProfileActive() ? profile.brecherBackport$leashElasticDistance() : ELASTIC_DISTANCE; }
    /**
     * The force points from the leashee point toward the holder point, with a size equal to the
     * stretch: separation 8 with distance 6 gives 2. Torque is the planar cross product; a lever
     * arm of 0.5 on field_1350 against a force of 2 on field_1352 gives 1.0.
     */
    public static Wrench computeSpring(class_243 holderPos, class_243 leashePos, double distance, class_243 leasheeMotion, class_243 leverArm) {
        double separation = leashePos.method_1022(holderPos); if (separation < distance) return Wrench.ZERO;
        class_243 force = holderPos.method_1020(leashePos).method_1029().method_1021(separation - distance);
        double torque = leverArm.field_1350 * force.field_1352 - leverArm.field_1352 * force.field_1350;
        // When the leashee's motion already points along the pull, or is zero, the force is cut to
        // 0.3 of its size.
        if (leasheeMotion.method_1026(force) >= 0.0) force = force.method_1021(0.3F);
        return new Wrench(force, torque);
    }
    /**
     * leasherAttachmentPoints needs at least as many entries as leasheeAttachmentPoints, because
     * index i is read from both lists.
     */
    static Wrench computeElasticInteraction(class_1297 leashee, class_1297 holder, List<class_243> leasheeAttachmentPoints, List<class_243> leasherAttachmentPoints, double distance) {
        class_243 leasheeSize = new class_243(leashee.method_17681(), leashee.method_17682(), leashee.method_17681()); class_243 holderSize = new class_243(holder.method_17681(), holder.method_17682(), holder.method_17681());
        // 0.017453292 is pi/180, so method_36454 is turned from degrees into radians before
        // method_1024.
        float leasheeAngle = leashee.method_36454() * 0.017453292F; float holderAngle = holder.method_36454() * 0.017453292F; Wrench total = Wrench.ZERO; boolean affecting = false;
        for (int i = 0; i < leasheeAttachmentPoints.size(); i++) {
            // Example: (0, 0.5, 0.5) on an entity 1 wide and 2 tall becomes (0, 1, 0.5) before
            // rotation; the rotated leashee offset is the lever arm.
            class_243 leasheeOffset = leasheeAttachmentPoints.get(i).method_18806(leasheeSize).method_1024(-leasheeAngle); class_243 holderOffset = leasherAttachmentPoints.get(i).method_18806(holderSize).method_1024(-holderAngle);
            Wrench wrench = computeSpring(holder.method_19538().method_1019(holderOffset), leashee.method_19538().method_1019(leasheeOffset), distance, holderMovement(leashee), leasheeOffset); if (wrench != Wrench.ZERO) { affecting = true; total = new Wrench(total.force().method_1019(wrench.force()), total.torque() + wrench.torque()); }
        }
        return affecting ? total : Wrench.ZERO;
    }

    private static boolean hasAnyConnection(class_1297 connectable) { return connectable instanceof class_9817 leashable && leashable.method_60953() || !leashablesNear(connectable, leashable -> leashable.method_60952() == connectable).isEmpty(); }
    private static List<class_9817> leashablesNear(class_1297 center, Predicate<class_9817> predicate) {
        // method_30048 builds the box around the bounding-box center with 32 for each size
        // argument, and only class_9817 entities that pass predicate are kept.
        class_238 box = class_238.method_30048(center.method_5829().method_1005(), 32.0, 32.0, 32.0); List<class_9817> result = new ArrayList<>();
        for (class_1297 candidate : center.method_37908().method_8390(class_1297.class, box, entity -> entity instanceof class_9817 leashable && predicate.test(leashable))) result.add((class_9817)candidate);
        return result;
    }
    /**
     * A class_1308 whose method_5987 is true counts as not moving, so it yields field_1353 instead
     * of method_60478.
     */
    private static class_243 holderMovement(class_1297 holder) { return holder instanceof class_1308 mob && mob.method_5987() ? class_243.field_1353 : holder.method_60478(); }

    public record Wrench(class_243 force, double torque) {
        public static final Wrench ZERO = new Wrench(class_243.field_1353, 0.0);
        public Wrench scale(double multiplier) { return new Wrench(force.method_1021(multiplier), torque * multiplier); }
    }
}
