/*
 * Copies state from a mob being converted onto its replacement, and does nothing unless the
 * feature is enabled. copySingle handles a one-to-one conversion: it moves the first passenger and
 * the vehicle onto the target, copies motion, flag, hurt-time and leash state, and then runs the
 * shared copy. copySplit instead detaches the source's passenger and leash and runs the shared
 * copy with a team given by the caller. The shared copy carries over effects, anger memory, age,
 * names, command tags and team membership.
 */
package net.galvalor.brecher_backport.feature.tweaks.behavior_corrections.mob_conversion_preservation;

import net.minecraft.class_1293;
import net.minecraft.class_1296;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1642;
import net.minecraft.class_268;
import net.minecraft.class_269;
import net.minecraft.class_4095;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.mixin.impl.AgeableMobConversionAccess;
import net.galvalor.brecher_backport.mixin.impl.EntityConversionAccess;
import net.galvalor.brecher_backport.mixin.impl.LivingEntityConversionAccess;

public final class MobConversionPreservationBehavior {

    /**
     * Shared flag index written on the target through the EntityConversionAccess mixin, with the
     * value taken from the source's method_6128.
     */
    private static final int FALL_FLYING_FLAG = 7;

    private MobConversionPreservationBehavior() {}

    public static boolean enabled() {
        return CommonInit.features().isEnabled(MobConversionPreservationRegistrar.FEATURE);
    }

    public static void copySingle(class_1308 from, class_1308 to, boolean preserveCanPickUpLoot) {
        // Both public entry points return early when disabled, so the target keeps only whatever
        // the caller already set on it.
        if (!enabled()) {
            return;
        }

        to.method_18799(from.method_18798());
        // The first passenger is moved onto to, and then to takes over from's vehicle after from
        // dismounts.
        transferFirstPassenger(from, to);
        transferVehicle(from, to);
        // Plain field copies of the source's values; the last-hurt-by-player time is read and
        // written through the mixin accessor because it is not reachable directly.
        to.field_6017 = from.field_6017;
        ((EntityConversionAccess) (Object) to).brecherBackport$setSharedFlag(FALL_FLYING_FLAG, from.method_6128());
        ((LivingEntityConversionAccess) (Object) to)
                .brecherBackport$setLastHurtByPlayerTime(
                        ((LivingEntityConversionAccess) (Object) from).brecherBackport$getLastHurtByPlayerTime());
        to.field_6235 = from.field_6235;
        to.field_6283 = from.field_6283;
        to.method_24830(from.method_24828());
        from.method_18398().ifPresent(to::method_18402);

        class_1297 leashHolder = from.method_60952();
        // The leash holder is reattached only when the source had one.
        if (leashHolder != null) {
            to.method_60964(leashHolder, true);
        }

        // The overload without a team uses the source's own team from method_5781.
        copyCommon(from, to, preserveCanPickUpLoot);
    }

    public static void copySplit(class_1308 from, class_1308 to, class_268 team) {
        if (!enabled()) {
            return;
        }

        // Unlike copySingle, nothing is moved to the target here: the source's passenger only
        // dismounts, and a leashed source gets method_5932(true, true).
        class_1297 passenger = from.method_31483();
        if (passenger != null) {
            passenger.method_5848();
        }
        if (from.method_60952() != null) {
            from.method_5932(true, true);
        }
        // The loot flag is always false for this path, and the team comes from the caller instead
        // of the source.
        copyCommon(from, to, false, team);
    }

    private static void copyCommon(class_1308 from, class_1308 to, boolean preserveCanPickUpLoot) {
        copyCommon(from, to, preserveCanPickUpLoot, from.method_5781());
    }

    private static void copyCommon(
            class_1308 from, class_1308 to, boolean preserveCanPickUpLoot, class_268 team) {
        // Each effect is re-created with new class_1293(effect), so the target receives its own
        // instances.
        for (class_1293 effect : from.method_6026()) {
            to.method_6092(new class_1293(effect));
        }

        to.method_6073(from.method_6067());
        // Only sets the target's flag to true and never clears it.
        if (from.method_6109()) {
            to.method_7217(true);
        }
        // Applies only when both mobs are class_1296. The forced age and its timer are copied
        // through the AgeableMobConversionAccess mixin.
        if (from instanceof class_1296 oldAgeable && to instanceof class_1296 convertedAgeable) {
            convertedAgeable.method_5614(oldAgeable.method_5618());
            AgeableMobConversionAccess oldAccess = (AgeableMobConversionAccess) (Object) oldAgeable;
            AgeableMobConversionAccess convertedAccess =
                    (AgeableMobConversionAccess) (Object) convertedAgeable;
            convertedAccess.brecherBackport$setForcedAge(oldAccess.brecherBackport$getForcedAge());
            convertedAccess.brecherBackport$setForcedAgeTimer(oldAccess.brecherBackport$getForcedAgeTimer());
        }
        copyAngerMemory(from, to);
        // Copied only when the caller asks; copySplit never does.
        if (preserveCanPickUpLoot) {
            to.method_5952(from.method_5936());
        }
        to.method_5937(from.method_5961());
        to.method_5977(from.method_5987());
        // This call and the naming call below apply only when the source reports the state, so the
        // target otherwise keeps its own.
        if (from.method_5947()) {
            to.method_5971();
        }
        if (from.method_16914()) {
            to.method_5665(from.method_5797());
        }
        to.method_5880(from.method_5807());
        to.method_33572(from.method_5809());
        to.method_5684(from.method_5655());
        to.field_6008 = from.field_6008;
        to.method_5875(from.method_5740());
        to.method_51850(from.method_51848());
        to.method_5803(from.method_5701());
        // Source command tags are added to the target one by one, and tags the target already has
        // are kept.
        from.method_5752().forEach(to::method_5780);
        transferTeam(from, to, team);
        // The zombie-specific flag is set only when both mobs are class_1642 and the source has
        // method_7211 set.
        if (from instanceof class_1642 oldZombie
                && oldZombie.method_7211()
                && to instanceof class_1642 convertedZombie) {
            convertedZombie.method_7201(true);
        }
    }

    private static void copyAngerMemory(class_1308 from, class_1308 to) {
        // Copies the field_22333 memory only when the source brain holds it in state field_18458
        // and method_18896 also reports it; the raw value from method_18904 is written as is.
        class_4095<?> oldBrain = from.method_18868();
        class_4095<?> convertedBrain = to.method_18868();
        if (oldBrain.method_18876(class_4140.field_22333, class_4141.field_18458)
                && oldBrain.method_18896(class_4140.field_22333)) {
            convertedBrain.method_18879(
                    class_4140.field_22333,
                    oldBrain.method_18904(class_4140.field_22333));
        }
    }

    /**
     * Only the passenger returned by method_31483 is moved. Its boarding cooldown is reset to 0
     * between the dismount and the ride onto to.
     */
    private static void transferFirstPassenger(class_1308 from, class_1308 to) {
        class_1297 passenger = from.method_31483();
        if (passenger == null) {
            return;
        }

        passenger.method_5848();
        ((EntityConversionAccess) (Object) passenger).brecherBackport$setBoardingCooldown(0);
        passenger.method_5804(to);
    }

    private static void transferVehicle(class_1308 from, class_1308 to) {
        // The source dismounts first, then the target rides the same vehicle.
        class_1297 vehicle = from.method_5854();
        if (vehicle == null) {
            return;
        }

        from.method_5848();
        to.method_5804(vehicle);
    }

    /**
     * A null team means no scoreboard change. The target's scoreboard entry joins the team, and
     * the source is removed from it only if it is still on that same team; with a different team
     * from copySplit, the source keeps its own membership.
     */
    private static void transferTeam(class_1308 from, class_1308 to, class_268 team) {
        if (team == null) {
            return;
        }

        class_269 scoreboard = to.method_37908().method_8428();
        scoreboard.method_1172(to.method_5845(), team);
        if (from.method_5781() == team) {
            scoreboard.method_1157(from.method_5845(), team);
        }
    }
}
