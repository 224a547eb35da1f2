/*
 * Implements a cube mob that swallows one item into its body equipment slot. That item's
 * archetype, resolved by SulfurCubeArchetypes, drives knockback resistance, travel and bounce
 * physics, sounds, hot contact damage and whether the cube can be primed to explode. Items arrive
 * through equipBody from player use, method_5949 pickup or SearchForItemsGoal. Changes reported to
 * method_6116 call refreshArchetype, and they flag a goal rebuild when the slot flips between
 * empty and filled. Priming writes the fuse into the synced MAX_FUSE entry, and tickFuse counts it
 * down. Hits record a pending knockback for the current tick, which the method_6005 override
 * consumes. State persists in a versioned payload and in bucket data, and most overrides fall back
 * to the parent when the feature flag is off.
 */
package net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_cube;

import it.unimi.dsi.fastutil.doubles.DoubleDoubleImmutablePair;

import java.util.Comparator;
import java.util.EnumSet;
import java.util.List;

import net.minecraft.class_1266;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1296;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1313;
import net.minecraft.class_1315;
import net.minecraft.class_1324;
import net.minecraft.class_1333;
import net.minecraft.class_1352;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1676;
import net.minecraft.class_174;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1928;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2394;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_268;
import net.minecraft.class_2680;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3468;
import net.minecraft.class_3486;
import net.minecraft.class_3532;
import net.minecraft.class_3730;
import net.minecraft.class_4051;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5147;
import net.minecraft.class_5321;
import net.minecraft.class_5328;
import net.minecraft.class_5425;
import net.minecraft.class_5712;
import net.minecraft.class_5761;
import net.minecraft.class_5819;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_8103;
import net.minecraft.class_8110;
import net.minecraft.class_9279;
import net.minecraft.class_9334;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.content.persistence.VersionedTag;
import net.galvalor.brecher_backport.feature.FeatureStateAccess;
import net.galvalor.brecher_backport.feature.chase_the_skies.saddle.SaddleShearingCriterion;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.cold_sulfur_cube.ColdSulfurCubeRegistrar;
import net.galvalor.brecher_backport.feature.tiny_takeover.gameplay.golden_dandelion.GoldenDandelionHooks;
import net.galvalor.brecher_backport.feature.tweaks.client_combat.range_attributes.RangeAttributeAccess;
import net.galvalor.brecher_backport.feature.tweaks.client_combat.range_attributes.RangeAttributeBehavior;
import net.galvalor.brecher_backport.feature.tweaks.simulation.SimulationBehavior;

import org.jetbrains.annotations.Nullable;

public class SulfurCube extends AbstractCubeMob implements class_5761, class_5147 {
    public static final String FEATURE = "sulfur_cube";
    /**
     * Ticks counted down in method_5958. While it runs, method_5949 and SearchForItemsGoal refuse
     * items. Ejection sets it, so a dropped body item is not swallowed straight back.
     */
    public static final int PICKUP_COOLDOWN = 100;
    /**
     * Number of small cubes method_5650 spawns when an unprimed cube larger than size 1 dies.
     * splitOffset places index 0 and 1 on either side along x.
     */
    public static final int SPLIT_COUNT = 2;
    /**
     * Box expansion for the item search and base range of the tempt targeting.
     * RangeAttributeBehavior may replace the tempt range on each check.
     */
    public static final double SEARCH_RANGE = 8.0;
    /**
     * A player's collision pushes a body-holding cube only when the method_37267 length between
     * them is below this.
     */
    public static final double PUSH_DISTANCE = 1.3;
    /**
     * Damage type key that contactDamage looks up in the registry for hot archetypes.
     */
    public static final class_5321<class_8110> HOT_DAMAGE = class_5321.method_29179(
        class_7924.field_42534, Constants.id("sulfur_cube_hot"));

    /**
     * Synced data keys. MAX_FUSE carries the fuse length set by prime or by loading, and
     * method_5674 copies it into the local fuse whenever it changes; -1 means unprimed.
     */
    private static final class_2940<Boolean> FROM_BUCKET = class_2945.method_12791(
        SulfurCube.class, class_2943.field_13323);
    private static final class_2940<Integer> MAX_FUSE = class_2945.method_12791(
        SulfurCube.class, class_2943.field_13327);
    private static final class_2940<Boolean> AGE_LOCKED = class_2945.method_12791(
        SulfurCube.class, class_2943.field_13323);

    /**
     * Key and schema number of the versioned compound holding this class's saved state. Reading it
     * uses no migration.
     */
    private static final String PAYLOAD = "sulfur_cube";
    private static final int SCHEMA = 1;

    private int pickupTimer;
    /**
     * Ticks left before another push sound may play; set from the archetype's pushCooldownSeconds.
     */
    private int pushSoundCooldown;
    /**
     * -1 while not primed. Otherwise it counts down each tick, and tickFuse detonates at 0.
     */
    private int fuse = -1;
    /**
     * Archetype resolved from the body item, or DEFAULT when the slot is empty. Only
     * refreshArchetype replaces it.
     */
    private SulfurCubeArchetypes.Effective effective = SulfurCubeArchetypes.DEFAULT;
    /**
     * bodyGoalsDirty is raised by method_6116 and consumed by applyBodyGoalState.
     * bodyGoalsSuppressed records whether the goals are currently cleared, so they are removed
     * once and rebuilt once.
     */
    private boolean bodyGoalsDirty;
    private boolean bodyGoalsSuppressed;
    /**
     * Knockback captured by method_5643 for the tick stored in pendingKnockbackTick, and consumed
     * by method_6005 calls in that same tick. pendingKnockbackCalls counts those calls so only the
     * first is treated as the direct hit. The MIN_VALUE start means a fresh cube matches no tick.
     */
    private class_1282 pendingKnockbackSource;
    private float pendingKnockbackDamage;
    private int pendingKnockbackTick = Integer.MIN_VALUE;
    private int pendingKnockbackCalls;
    /**
     * Payload read by method_5749 and written back by method_5652; it starts fresh at SCHEMA.
     */
    private VersionedTag.Payload persistencePayload = VersionedTag.fresh(SCHEMA);

    /**
     * Installs the cube's own look and move controls, which skip their normal work while a body
     * item is held.
     */
    public SulfurCube(class_1299<? extends SulfurCube> type, class_1937 level) {
        super(type, level);
        field_6206 = new FixedWhenFullLookControl(this);
        field_6207 = new SulfurMoveControl(this);
    }

    /**
     * The 0.0 given for field_23718 is only the starting value; refreshArchetype overwrites its
     * base from the archetype.
     */
    public static class_5132.class_5133 createAttributes() {
        return class_1308.method_26828()
            .method_26868(class_5134.field_23716, 8.0)
            .method_26868(class_5134.field_23719, 0.4)
            .method_26868(class_5134.field_23718, 0.0)
            .method_26868(class_5134.field_23717, 8.0)
            .method_26868(RangeAttributeAccess.temptRange(), 8.0);
    }

    /**
     * Registers the three synced keys. MAX_FUSE defaults to -1, matching the unprimed fuse.
     */
    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(FROM_BUCKET, false);
        builder.method_56912(MAX_FUSE, -1);
        builder.method_56912(AGE_LOCKED, false);
    }

    /**
     * Tempt at priority 2 outranks item search at 3. applyBodyGoalState removes both while a body
     * item is held, and method_5959 brings them back.
     */
    @Override
    protected void addBehaviourGoals() {
        field_6201.method_6277(2, new SulfurCubeTemptGoal(this));
        field_6201.method_6277(3, new SearchForItemsGoal(this));
    }

    @Override
    protected boolean mechanicsEnabled() {
        return enabled();
    }

    /**
     * Many overrides check this first, so switching the feature off at runtime returns them to
     * parent behaviour without touching saved state.
     */
    public static boolean enabled() {
        return FeatureStateAccess.effective().isEnabled(FEATURE);
    }

    /**
     * Spawning depends only on the feature flag; position, reason and random are not consulted.
     */
    public static boolean checkSpawnRules(
        class_1299<SulfurCube> type, class_1936 level, class_3730 reason,
        class_2338 pos, class_5819 random) {
        return enabled();
    }

    @Override
    public void method_5674(class_2940<?> accessor) {
        // Keeps the local fuse equal to the synced MAX_FUSE, so a side that receives the entry
        // counts down the same fuse in tickFuse.
        if (MAX_FUSE.equals(accessor)) {
            fuse = field_6011.method_12789(MAX_FUSE);
        }
        super.method_5674(accessor);
    }

    @Override
    @Nullable
    public class_1315 method_5943(
        class_5425 level, class_1266 difficulty, class_3730 reason,
        @Nullable class_1315 data) {
        class_1315 result = super.method_5943(level, difficulty, reason, data);
        // A cube satisfying method_6109 starts at size 1, any other cube at size 2.
        setSize(method_6109() ? 1 : 2, true);
        return result;
    }

    public boolean hasBodyItem() {
        return !method_6118(class_1304.field_48824).method_7960();
    }

    public class_1799 bodyItem() {
        return method_6118(class_1304.field_48824);
    }

    public SulfurCubeArchetypes.Effective effectiveArchetype() {
        return effective;
    }

    /**
     * Lists each archetype whose item tag the stack is in, in SulfurCubeArchetypes.ALL order. The
     * list is empty when none match.
     */
    public List<SulfurCubeArchetype> matchingArchetypes(class_1799 stack) {
        return SulfurCubeArchetypes.ALL.stream()
            .filter(profile -> stack.method_31573(profile.items()))
            .toList();
    }

    /**
     * Clamps the archetype's knockback delta into 0..1 and writes it as the base value of both
     * attributes, so a delta of 1.4 becomes 1.0 and -0.2 becomes 0.0. An attribute the cube lacks
     * is skipped.
     */
    private void refreshArchetype() {
        effective = hasBodyItem()
            ? SulfurCubeArchetypes.resolve(bodyItem())
            : SulfurCubeArchetypes.DEFAULT;
        double knockbackProjection = class_3532.method_15363(
            effective.knockbackResistanceDelta(), 0.0F, 1.0F);
        class_1324 knockbackResistance = method_5996(class_5134.field_23718);
        if (knockbackResistance != null) {
            knockbackResistance.method_6192(knockbackProjection);
        }
        class_1324 explosionResistance = method_5996(class_5134.field_51580);
        if (explosionResistance != null) {
            explosionResistance.method_6192(knockbackProjection);
        }
    }

    /**
     * Returns the raw, unclamped delta; the physics calls use this rather than the clamped
     * attribute base.
     */
    double effectiveKnockbackResistance() {
        return effective.knockbackResistanceDelta();
    }

    @Override
    public void method_6116(class_1304 slot, class_1799 oldItem, class_1799 newItem) {
        super.method_6116(slot, oldItem, newItem);
        // The null check covers calls made while the parent constructor is still running, before
        // the field initialiser has set effective. Only a real change of the body slot refreshes
        // the archetype.
        if (slot == class_1304.field_48824 && effective != null
            && !class_1799.method_7973(oldItem, newItem)) {
            refreshArchetype();
            // Goals are flagged only when the slot flips between empty and filled. Swapping one
            // item for another keeps the current goal state.
            bodyGoalsDirty |= oldItem.method_7960() != newItem.method_7960();
        }
    }

    public boolean equipBody(class_1799 stack) {
        // Refused when the feature is off, when method_6109 holds, when the cube is primed, or
        // when the stack is not swallowable.
        if (!enabled() || method_6109() || isPrimed()
            || !stack.method_31573(SulfurCubeTags.SWALLOWABLE)) {
            return false;
        }
        class_1799 old = bodyItem();
        // The same item already inside is refused, so re-offering it costs nothing.
        if (!old.method_7960() && old.method_31574(stack.method_7909())) {
            return false;
        }
        // On the server the previous body item drops as a copy before the new one replaces it.
        if (!method_37908().field_9236 && !old.method_7960()) {
            method_5775(old.method_7972());
        }
        // Stores a one-count copy; shrinking the source stack is left to the caller.
        method_24834(class_1304.field_48824, stack.method_46651(1));
        refreshArchetype();
        method_43077(sound("entity.sulfur_cube.absorb"));
        return true;
    }

    /**
     * Returns the removed stack without dropping it, leaving spawning to the caller. An empty body
     * returns the empty stack and skips the timer and sound.
     */
    public class_1799 ejectBody() {
        class_1799 old = bodyItem();
        if (old.method_7960()) {
            return class_1799.field_8037;
        }
        method_5673(class_1304.field_48824, class_1799.field_8037);
        refreshArchetype();
        pickupTimer = PICKUP_COOLDOWN;
        method_43077(sound("entity.sulfur_cube.eject"));
        return old;
    }

    /**
     * Branches in order: feeding when method_6109 holds, refusal while primed, the field_8868
     * branch, swallowing, the two igniter items, the field_8550 bucket, then the parent. Because
     * swallowing is tested before the igniters, a stack matching both is swallowed.
     */
    @Override
    protected class_1269 method_5992(class_1657 player, class_1268 hand) {
        if (!enabled()) {
            return super.method_5992(player, hand);
        }
        class_1799 held = player.method_5998(hand);
        if (method_6109()) {
            // Food is refused when canAgeUp is false, and the parent then handles the interaction.
            if (!held.method_31573(SulfurCubeTags.FOOD) || !canAgeUp()) {
                return super.method_5992(player, hand);
            }
            int age = method_5618();
            held.method_57008(1, player);
            method_5620(class_1296.method_41321(-age), true);
            method_43077(sound("entity.small_sulfur_cube.eat"));
            return class_1269.method_29236(method_37908().field_9236);
        }
        // A primed cube takes nothing more, neither another igniter nor a bucket.
        if (isPrimed()) {
            return class_1269.field_5811;
        }
        if (held.method_31574(class_1802.field_8868) && method_27072()) {
            // Only the server copies the body before method_6636 clears it, so the criterion gets
            // the item that was removed. The client just reports success.
            if (!method_37908().field_9236) {
                class_1799 sheared = bodyItem().method_7972();
                method_6636(class_3419.field_15248);
                held.method_7970(1, player, class_1309.method_56079(hand));
                method_32875(class_5712.field_28730, player);
                if (player instanceof class_3222 serverPlayer) {
                    SaddleShearingCriterion.trigger(serverPlayer, sheared, this);
                }
            }
            return class_1269.method_29236(method_37908().field_9236);
        }
        if (held.method_31573(SulfurCubeTags.SWALLOWABLE)) {
            boolean equipped = equipBody(held);
            if (equipped) {
                held.method_57008(1, player);
                method_32875(class_5712.field_28725, player);
            }
            return equipped
                ? class_1269.method_29236(method_37908().field_9236)
                : class_1269.field_5811;
        }
        if (held.method_31574(class_1802.field_8884) || held.method_31574(class_1802.field_8814)) {
            // With TNT explosions switched off the player sees the disabled message and keeps the
            // item. If prime refuses for another reason, such as an archetype without an
            // explosion, control falls through to the later branches.
            if (!SimulationBehavior.tntExplodes(method_37908())) {
                player.method_7353(class_2561.method_43471(
                    "block.minecraft.tnt.disabled"), true);
                return class_1269.field_5811;
            }
            if (prime(false)) {
                player.method_7259(class_3468.field_15372.method_14956(held.method_7909()));
                // Read before the igniter is damaged or used up below.
                if (terminalFeedback()) {
                    playIgnitionSound(held.method_31574(class_1802.field_8884) ? class_3417.field_15145
                        : class_3417.field_15013, 0.8F + field_5974.method_43057() * 0.4F);
                }
                // field_8884 loses durability through method_7970, while field_8814 is consumed
                // one at a time.
                if (held.method_31574(class_1802.field_8884)) {
                    held.method_7970(1, player, class_1309.method_56079(hand));
                } else {
                    held.method_57008(1, player);
                }
                return class_1269.method_29236(method_37908().field_9236);
            }
        }
        // Bucket pickup only works on a cube for which method_5805 holds.
        if (held.method_31574(class_1802.field_8550) && method_5805()) {
            return bucketPickup(player, hand);
        }
        return super.method_5992(player, hand);
    }

    /**
     * The bucket is filled through method_6455 while the cube's state is still live. It replaces
     * the held stack via class_5328.method_30270, and only then is the cube detached and removed.
     * The criterion fires only for a server player.
     */
    private class_1269 bucketPickup(class_1657 player, class_1268 hand) {
        method_5783(method_35171(), 1.0F, 1.0F);
        class_1799 bucket = method_6452();
        method_6455(bucket);
        player.method_6122(hand, class_5328.method_30270(
            player.method_5998(hand), player, bucket, false));
        if (!method_37908().field_9236 && player instanceof class_3222 serverPlayer) {
            class_174.field_1208.method_8932(serverPlayer, bucket);
        }
        method_5932(true, true);
        method_31472();
        return class_1269.method_29236(method_37908().field_9236);
    }

    public void method_6636(class_3419 source) {
        // Does nothing without a body item or while primed, the same conditions method_27072
        // reports.
        if (!enabled() || !method_27072()) {
            return;
        }
        if (terminalFeedback()) {
            // Terminal feedback: the eject sound and pickup delay follow only an item that really
            // dropped; a refused drop stays silent.
            class_1799 body = bodyItem();
            method_5673(class_1304.field_48824, class_1799.field_8037);
            refreshArchetype();
            if (!method_37908().field_9236 && method_5775(body.method_7972()) != null) {
                pickupTimer = PICKUP_COOLDOWN;
                method_43077(sound("entity.sulfur_cube.eject"));
            }
            return;
        }
        // Without terminal feedback, ejectBody plays its sound and sets the pickup timer before
        // the server drop is attempted, whether or not the drop spawns.
        class_1799 old = ejectBody();
        if (!method_37908().field_9236 && !old.method_7960()) {
            method_5775(old.method_7972());
        }
    }

    /**
     * Whether ignition and ejection give the feedback of the cold-cube drop: an igniter sound, and
     * eject feedback only for an item that really dropped.
     */
    protected boolean terminalFeedback() {
        return ColdSulfurCubeRegistrar.enabled();
    }

    /** Plays the igniter's sound for everyone nearby. */
    protected void playIgnitionSound(class_3414 sound, float pitch) {
        method_37908().method_43128(null, method_23317(), method_23318(), method_23321(), sound, method_5634(),
            1.0F, pitch);
    }

    /**
     * True only for an unprimed cube holding an item, so priming locks the body item in.
     */
    public boolean method_27072() {
        return enabled() && hasBodyItem() && !isPrimed();
    }

    @Override
    public boolean method_5936() {
        // True only for an empty cube that does not satisfy method_6109.
        return enabled() && !hasBodyItem() && !method_6109();
    }

    /**
     * The gate method_5949 checks before it takes an item from the ground.
     */
    public boolean method_5939(class_1799 stack) {
        return enabled() && !hasBodyItem() && !method_6109()
            && stack.method_31573(SulfurCubeTags.SWALLOWABLE);
    }

    @Override
    public boolean method_56991(class_1304 slot) {
        // For the body slot the answer requires the feature, method_5805 and not method_6109;
        // other slots keep the parent's rule.
        return slot == class_1304.field_48824
            ? enabled() && method_5805() && !method_6109()
            : super.method_56991(slot);
    }

    @Override
    public class_1304 method_32326(class_1799 stack) {
        // Swallowable stacks go to the body. Anything else the parent would send there is
        // redirected to field_6173, so by this route only swallowable items reach the body.
        if (enabled() && stack.method_31573(SulfurCubeTags.SWALLOWABLE)) {
            return class_1304.field_48824;
        }
        class_1304 fallback = super.method_32326(stack);
        return fallback == class_1304.field_48824 ? class_1304.field_6173 : fallback;
    }

    /**
     * These overrides differ only while enabled with a body item. method_5931 reports true,
     * method_49476 gives 0.0, the offset below sits at half height, method_6130 returns the
     * current value unchanged, and method_32316 reports false.
     */
    @Override
    public boolean method_5931() {
        return enabled() && hasBodyItem();
    }

    @Override
    public float method_49476() {
        return enabled() && hasBodyItem() ? 0.0F : super.method_49476();
    }

    @Override
    protected class_243 method_29919() {
        return enabled() && hasBodyItem()
            ? new class_243(0.0, method_17682() / 2.0F, 0.0)
            : super.method_29919();
    }

    @Override
    public boolean method_17326() {
        // A cube from a bucket or holding a body item also reports true, independent of the
        // feature flag.
        return super.method_17326() || hasBodyItem() || method_6453();
    }

    @Override
    protected int method_6130(int current) {
        return enabled() && hasBodyItem() ? current : super.method_6130(current);
    }

    @Override
    public boolean method_32316() {
        return enabled() && hasBodyItem() ? false : super.method_32316();
    }

    @Override
    public double method_29241() {
        // One fifth of the height; method_6091 subtracts it from the fluid height for buoyancy, so
        // a height of 2.0 gives 0.4.
        return enabled() ? method_17682() * 0.2 : super.method_29241();
    }

    @Override
    public float method_5718() {
        return enabled() ? 1.0F : super.method_5718();
    }

    protected int method_6110() {
        // Returns 1 plus a draw below 2, that is 1 or 2, for an enabled cube without method_6109,
        // and 0 otherwise.
        return enabled() && !method_6109() ? 1 + field_5974.method_43048(2) : 0;
    }

    @Override
    protected void method_5712(class_2338 pos, class_2680 state) {
        // The parent's step handling is skipped while a body item is held.
        if (!enabled() || !hasBodyItem()) {
            super.method_5712(pos, state);
        }
    }

    @Override
    protected void method_5949(class_1542 entity) {
        // Rejected while the pickup cooldown runs or when method_5939 refuses the stack.
        if (pickupTimer > 0 || !method_5939(entity.method_6983())) {
            return;
        }
        method_29499(entity);
        // method_7971(1) splits one item off the entity's stack. method_6103 and removal of an
        // emptied entity follow only a successful equip.
        class_1799 one = entity.method_6983().method_7971(1);
        if (equipBody(one)) {
            method_6103(entity, 1);
            if (entity.method_6983().method_7960()) {
                entity.method_31472();
            }
        }
    }

    @Override
    public void method_5773() {
        // Goal changes flagged during earlier calls are applied before the parent tick runs.
        applyBodyGoalState();
        // Pending knockback from an earlier tick is dropped, so a hit cannot shape knockback on a
        // later tick.
        if (pendingKnockbackTick < field_6012) {
            clearPendingKnockback();
        }
        if (enabled()) {
            tickFuse();
            // On the server, a cube that canExplode is primed with the full fuse whenever
            // method_49804 at its block position is above zero.
            if (!method_37908().field_9236 && canExplode()
                && method_37908().method_49804(method_24515()) > 0) {
                prime(false);
            }
        }
        super.method_5773();
    }

    @Override
    public void method_6091(class_243 input) {
        // The body-item friction and drag rules apply only when method_5787 holds, outside water
        // and lava, and while method_6128 is false.
        boolean controlled = method_5787();
        boolean fluidTravel = method_5799() || method_5771();
        boolean bodyAirTravel = controlled && enabled() && hasBodyItem()
            && !fluidTravel && !method_6128();
        float baseFriction = 1.0F;
        if (bodyAirTravel) {
            // Friction of the block at method_23314 is read once and shared by the ground
            // correction and airTravel.
            baseFriction = method_37908().method_8320(method_23314())
                .method_26204().method_9499();
            if (method_24828()) {
                // The correction goes through method_5724 before the parent moves the cube; a zero
                // correction skips the call.
                float accelerationCorrection = SulfurCubePhysics
                    .groundAccelerationCorrection(method_6029(), baseFriction,
                        effective.friction());
                if (accelerationCorrection != 0.0F) {
                    method_5724(accelerationCorrection, input);
                }
            }
        }
        super.method_6091(input);
        // Everything after the parent move needs a controlled, enabled cube that holds an item.
        if (!controlled) {
            return;
        }
        if (!enabled() || !hasBodyItem()) {
            return;
        }
        if (fluidTravel) {
            if (effective.buoyant()) {
                // Fluid height is measured against the water tag in water, otherwise against lava.
                // Height minus method_29241, together with the tick count, feeds
                // SulfurCubePhysics.buoyancy, and the result is added as a vertical impulse.
                double fluid = method_5861(method_5799()
                    ? class_3486.field_15517 : class_3486.field_15518) - method_29241();
                method_45319(new class_243(
                    0.0, SulfurCubePhysics.buoyancy(fluid, field_6012), 0.0));
            }
        } else if (bodyAirTravel && !method_35053()) {
            // airTravel replaces the whole velocity unless method_35053 holds.
            method_18799(SulfurCubePhysics.airTravel(method_18798(), method_24828(),
                baseFriction, effective.friction(), effective.airDrag()));
        }
    }

    @Override
    public void method_5784(class_1313 type, class_243 requested) {
        // Without the feature, without a body item or under field_5960, movement is plain parent
        // movement.
        if (!enabled() || !hasBodyItem() || field_5960) {
            super.method_5784(type, requested);
            return;
        }
        // Position and velocity are captured first because the parent move changes both, and
        // restitute needs the pre-move velocity.
        class_243 beforePosition = method_19538();
        class_243 beforeMovement = method_18798();
        super.method_5784(type, requested);
        class_243 actual = method_19538().method_1020(beforePosition);
        // An axis counts as a collision when the actual displacement differs from the requested
        // one beyond method_20390's tolerance. With no such axis and no field_5992, there is
        // nothing to bounce.
        boolean xCollision = !class_3532.method_20390(
            requested.field_1352, actual.field_1352);
        boolean zCollision = !class_3532.method_20390(
            requested.field_1350, actual.field_1350);
        if (!field_5992 && !xCollision && !zCollision) {
            return;
        }
        class_2680 floor = method_37908().method_8320(method_43260());
        // Bounce is suppressed when method_21750 holds or the block from method_43260 is tagged
        // SUPPRESSES_BOUNCE.
        boolean suppress = method_21750()
            || floor.method_26164(SulfurCubeTags.SUPPRESSES_BOUNCE);
        // Restitution combines the archetype's and the floor's bounciness. The 0.91F base is
        // adjusted by the archetype's airDrag.
        SulfurCubePhysics.CollisionResult result = SulfurCubePhysics.restitute(
            actual, beforeMovement, xCollision, zCollision, field_5992, field_36331,
            suppress, effective.bounciness(), SulfurCubePhysics.blockBounciness(floor),
            effectiveGravity(beforeMovement),
            SulfurCubePhysics.modifiedFriction(0.91F, effective.airDrag()), true);
        method_18799(result.movement());
        // Only an actual bounce emits BOUNCE_EVENT and marks field_6007.
        if (result.bounced()) {
            method_32876(class_7923.field_41171.method_47983(
                SulfurCubeContent.BOUNCE_EVENT.get()));
            field_6007 = true;
        }
    }

    /**
     * Server only. A cube gaining a body item loses all goals and its method_6125 value is zeroed.
     * A cube losing it gets its goals rebuilt by method_5959, each at most once per flip.
     */
    private void applyBodyGoalState() {
        if (!bodyGoalsDirty || method_37908().field_9236) {
            return;
        }
        bodyGoalsDirty = false;
        if (hasBodyItem() && !bodyGoalsSuppressed) {
            field_6201.method_35113(goal -> true);
            method_6125(0.0F);
            bodyGoalsSuppressed = true;
        } else if (!hasBodyItem() && bodyGoalsSuppressed) {
            method_5959();
            bodyGoalsSuppressed = false;
        }
    }

    public boolean canExplode() {
        // Requires an archetype with an explosion, so a cube with DEFAULT or a non-explosive item
        // cannot be primed.
        return enabled() && effective.explosion().isPresent() && method_5805() && !isPrimed();
    }

    public boolean isPrimed() {
        return fuse >= 0;
    }

    public int getFuse() {
        return fuse;
    }

    /**
     * Runs only on a class_3218 level with TNT explosions allowed. imminent selects a short random
     * fuse instead of the archetype's full one.
     */
    public boolean prime(boolean imminent) {
        if (!canExplode() || !(method_37908() instanceof class_3218)
            || !SimulationBehavior.tntExplodes(method_37908())) {
            return false;
        }
        int full = effective.explosion().orElseThrow().fuse();
        // Worked example for full = 80: 80/8 = 10 plus a draw below 80/4 = 20 gives 10..29 ticks.
        // For full = 4 the draw is below 1, giving 0, and the max lifts it to 1.
        fuse = imminent ? Math.max(1, full / 8 + field_5974.method_43048(Math.max(1, full / 4))) : full;
        // The synced write reaches method_5674, which keeps the local fuse and the watching side
        // in step.
        field_6011.method_12778(MAX_FUSE, fuse);
        method_5684(true);
        method_43077(class_3417.field_15079);
        method_32876(class_5712.field_28727);
        return true;
    }

    private void tickFuse() {
        // The decrement comes before the check, so a fuse of N detonates on the Nth tick after
        // priming.
        if (fuse > 0) {
            fuse--;
        }
        // An unprimed -1 fails this check and stays put. A zero fuse whose archetype lost its
        // explosion stays at zero without detonating.
        if (fuse != 0 || effective.explosion().isEmpty()) {
            return;
        }
        var explosion = effective.explosion().orElseThrow();
        // A non-null method_60952 is detached before the blast.
        if (method_60952() != null) {
            method_5932(true, true);
        }
        field_6272 = true;
        // Only the server with TNT explosions allowed calls method_8537, using the archetype's
        // power and fire flag. The field_19388 gamerule chooses between the two class_7867 modes.
        // The cube is removed on both sides in either case.
        if (!method_37908().field_9236 && SimulationBehavior.tntExplodes(method_37908())) {
            method_37908().method_8537(
                this, method_23317(), method_23323(0.0625), method_23321(),
                explosion.power(), explosion.causesFire(),
                method_37908().method_8450().method_8355(class_1928.field_19388)
                    ? class_1937.class_7867.field_40891
                    : class_1937.class_7867.field_40888);
            method_60699(class_1297.class_5529.field_26998);
        }
        method_31472();
    }

    /**
     * Gravity depends on method_56989, whether the cube is falling or level (vertical velocity at
     * most 0), and the field_5906 effect.
     */
    private double effectiveGravity(class_243 movement) {
        return SulfurCubePhysics.effectiveGravity(
            method_56989(), movement.field_1351 <= 0.0, method_6059(class_1294.field_5906));
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // Each hit begins by forgetting pending knockback from any earlier call.
        clearPendingKnockback();
        if (enabled() && hasBodyItem() && canExplode()) {
            class_1297 direct = source.method_5526();
            // Damage tagged field_42246, or an arrow for which method_5809 holds, primes the full
            // fuse. Damage tagged field_42249 primes the short imminent fuse instead.
            if (source.method_48789(class_8103.field_42246)
                || (direct instanceof class_1665 arrow && arrow.method_5809())) {
                prime(false);
            } else if (source.method_48789(class_8103.field_42249)) {
                prime(true);
            }
        }
        // Damage tagged WITH_BLOCK_IMMUNE_TO returns true without calling the parent, so no health
        // is lost. Unless the damage is tagged field_45065, the cube still takes knockback here,
        // and pendingKnockbackCalls starting at 1 makes any later method_6005 call that tick count
        // as an effect.
        if (enabled() && hasBodyItem()
            && source.method_48789(SulfurCubeTags.WITH_BLOCK_IMMUNE_TO)) {
            if (!source.method_48789(class_8103.field_45065)) {
                applyDefaultHitKnockback(source, amount);
                if (source.method_5529() != null) {
                    pendingKnockbackSource = source;
                    pendingKnockbackDamage = amount;
                    pendingKnockbackTick = field_6012;
                    pendingKnockbackCalls = 1;
                }
            }
            return true;
        }
        // Ordinary hits record the pending knockback before the parent runs, so a method_6005 call
        // made during it uses the archetype formula. Calls are 0 after clearPendingKnockback, so
        // that first call counts as the direct hit.
        if (enabled() && hasBodyItem() && source.method_5529() != null
            && !source.method_48789(class_8103.field_45065)) {
            pendingKnockbackSource = source;
            pendingKnockbackDamage = amount;
            pendingKnockbackTick = field_6012;
        }
        boolean hurt = super.method_5643(source, amount);
        // If the parent rejects the damage, nothing is left pending.
        if (!hurt) {
            clearPendingKnockback();
        }
        return hurt;
    }

    private void clearPendingKnockback() {
        pendingKnockbackSource = null;
        pendingKnockbackCalls = 0;
    }

    /**
     * Applies knockback for hits the parent never sees, with strength 0.4.
     */
    private void applyDefaultHitKnockback(class_1282 source, float damage) {
        double x = 0.0;
        double z = 0.0;
        // A projectile supplies its own direction pair, negated to match the sign of the position
        // difference used below. With neither a projectile nor a source position, x and z stay 0.
        if (source.method_5526() instanceof class_1676 projectile) {
            DoubleDoubleImmutablePair direction = projectile.method_59959(this, source);
            x = -direction.leftDouble();
            z = -direction.rightDouble();
        } else {
            class_243 sourcePos = source.method_5510();
            if (sourcePos != null) {
                x = sourcePos.field_1352 - method_23317();
                z = sourcePos.field_1350 - method_23321();
            }
        }
        // With an attacker the archetype formula is used; without one the plain parent knockback
        // applies.
        if (source.method_5529() != null) {
            applyHitKnockback(source, damage, 0.4, x, z, false);
        } else {
            super.method_6005(0.4, x, z);
        }
    }

    @Override
    public void method_6005(double strength, double x, double z) {
        class_1282 source = pendingKnockbackSource;
        // Example: a melee hit at tick 100 records pending with calls 0. The first method_6005 at
        // tick 100 gets comesFromEffect false and raises calls to 1, and a second one that tick
        // gets true. A call at tick 101 goes to the parent.
        if (!enabled() || !hasBodyItem() || source == null
            || source.method_5529() == null || pendingKnockbackTick != field_6012) {
            super.method_6005(strength, x, z);
            return;
        }
        boolean comesFromEffect = pendingKnockbackCalls++ > 0;
        applyHitKnockback(source, pendingKnockbackDamage, strength, x, z, comesFromEffect);
    }

    /**
     * Replaces the velocity with SulfurCubePhysics.hitKnockback. Inputs are the attacker's
     * method_33571, method_5720 and position, the cube's box centre and position, and the
     * archetype's resistance and knockback profile. It does nothing when the source has no
     * attacker.
     */
    private void applyHitKnockback(
        class_1282 source, float damage, double strength, double x, double z,
        boolean comesFromEffect) {
        class_1297 attacker = source.method_5529();
        if (attacker == null) {
            return;
        }
        method_18799(SulfurCubePhysics.hitKnockback(
            method_18798(), attacker.method_33571(), attacker.method_5720(),
            attacker.method_19538(), method_5829().method_1005(), method_19538(),
            method_17682(), x, z, strength, damage, comesFromEffect,
            effectiveKnockbackResistance(), effective.knockback()));
        field_6007 = true;
        method_43077(sound(effective.sounds().hit().method_12832()));
    }

    private void contactDamage(class_1297 target) {
        // Only hot archetypes deal contact damage, and only on a class_3218 level.
        if (!enabled() || !effective.hotContactDamage()
            || !(method_37908() instanceof class_3218)) {
            return;
        }
        // An IllegalStateException from the registry lookup is swallowed, and no damage is dealt.
        try {
            var holder = method_37908().method_30349()
                .method_30530(class_7924.field_42534).method_40290(HOT_DAMAGE);
            // Players are hit with this cube named as source entity; other targets get a source
            // with no entity.
            class_1297 source = target instanceof class_1657 ? this : null;
            target.method_5643(new class_1282(holder, source), 1.0F);
        } catch (IllegalStateException ignored) {
        }
    }

    @Override
    protected void method_6087(class_1297 entity) {
        // Each call to the parent is followed by a contact-damage attempt on the same entity.
        super.method_6087(entity);
        contactDamage(entity);
    }

    @Override
    public void method_5694(class_1657 player) {
        super.method_5694(player);
        if (!enabled() || !hasBodyItem()) {
            return;
        }
        // A riding player pushes with the root of the entity stack it rides, so position and speed
        // come from that root.
        class_1297 pusher = player.method_5765() ? player.method_5668() : player;
        class_243 fromPusher = method_19538().method_1020(pusher.method_19538());
        // Pushes only when the pusher is closer than PUSH_DISTANCE and the vertical spans overlap.
        // The pusher must not start above the cube's top or end at or below its feet.
        if (fromPusher.method_37267() >= PUSH_DISTANCE
            || pusher.method_23318() > method_23318() + method_17682()
            || pusher.method_23318() + pusher.method_17682() <= method_23318()) {
            return;
        }
        class_243 push = SulfurCubePhysics.playerPush(fromPusher, method_24828(),
            pusher.method_60478().method_1033(), effectiveKnockbackResistance(),
            player.method_5765());
        // method_27285 squares the threshold so it compares with the push's squared length. The
        // cooldown is seconds times 20 ticks, so 0.5 seconds gives 10.
        if (push.method_1027() > class_3532.method_27285(
            effective.sounds().pushImpulseThreshold()) && pushSoundCooldown <= 0) {
            pushSoundCooldown = (int)(effective.sounds().pushCooldownSeconds() * 20.0F);
            method_43077(sound(effective.sounds().push().method_12832()));
        }
        method_45319(push);
        field_6007 = true;
        contactDamage(player);
    }

    @Override
    protected void method_5958() {
        // With the feature off, navigation is stopped and both timers stay frozen.
        if (!enabled()) {
            method_5942().method_6340();
            return;
        }
        super.method_5958();
        if (pickupTimer > 0) {
            pickupTimer--;
        }
        if (pushSoundCooldown > 0) {
            pushSoundCooldown--;
        }
    }

    @Override
    public void method_6007() {
        // Age freezing applies when the feature is off or GoldenDandelionHooks asks for it.
        int frozenAge = method_5618();
        boolean freezeAge = !enabled() || GoldenDandelionHooks.shouldFreeze(this);
        // Keep the age from crossing into adulthood during this tick, then restore it afterwards.
        if (freezeAge && !method_37908().field_9236 && frozenAge == -1) {
            field_5950 = -2;
        }
        super.method_6007();
        if (freezeAge && !method_37908().field_9236) {
            field_5950 = frozenAge;
        }
    }

    public boolean canAgeUp() {
        // A frozen cube satisfying method_6109 cannot be fed to grow.
        return method_6109() && !GoldenDandelionHooks.shouldFreeze(this);
    }

    @Override
    public void method_5650(class_1297.class_5529 reason) {
        // Splitting requires the server, method_29504, a size above 1 and no fuse. A primed cube
        // dies by its explosion without leaving smaller cubes.
        if (enabled() && !method_37908().field_9236 && method_29504()
            && getSize() > 1 && !isPrimed()) {
            if (method_31483() != null) {
                method_31483().method_5848();
            }
            method_5932(true, true);
            // The team is read before the babies join it, so the parent can leave it afterwards.
            class_268 team = method_5781();
            float width = method_18377(method_18376()).comp_2185();
            // Half the current width spaces the babies, e.g. width 2.0 gives offsets of ±0.5 along
            // x.
            float splitOffset = width / 2.0F;
            for (int index = 0; index < SPLIT_COUNT; index++) {
                SulfurCube baby = SulfurCubeContent.entityType().method_5883(method_37908());
                // A null from method_5883 skips that baby; the other one is still spawned.
                if (baby != null) {
                    copySplitState(baby, team);
                    baby.method_7217(true);
                    baby.setSize(1, true);
                    class_243 offset = splitOffset(index, splitOffset);
                    baby.method_5808(
                        method_23317() + offset.field_1352,
                        method_23318() + 0.5,
                        method_23321() + offset.field_1350,
                        field_5974.method_43057() * 360.0F,
                        0.0F);
                    if (method_5947()) {
                        baby.method_5971();
                    }
                    method_37908().method_8649(baby);
                }
            }
            // The parent leaves the team only if its scoreboard entry still points to this team.
            if (team != null && method_37908().method_8428().method_1164(method_5845()) == team) {
                method_37908().method_8428().method_1157(method_5845(), team);
            }
        }
        super.method_5650(reason);
    }

    /**
     * Copies state from the parent to a baby: status effects as new instances, the name only when
     * method_16914 holds, each method_5752 entry, and the age lock. It then adds the baby to the
     * parent's team.
     */
    private void copySplitState(SulfurCube baby, class_268 team) {
        baby.method_6073(method_6067());
        method_6026().forEach(effect -> baby.method_6092(new class_1293(effect)));
        baby.method_5937(method_5961());
        baby.method_5977(method_5987());
        if (method_5947()) {
            baby.method_5971();
        }
        if (method_16914()) {
            baby.method_5665(method_5797());
        }
        baby.method_5880(method_5807());
        baby.method_5684(method_5655());
        baby.field_6008 = field_6008;
        baby.method_20803(method_20802());
        baby.method_5875(method_5740());
        baby.method_51850(method_51848());
        baby.method_5803(method_5701());
        method_5752().forEach(baby::method_5780);
        baby.setAgeLocked(isAgeLocked());
        if (team != null) {
            method_37908().method_8428().method_1172(baby.method_5845(), team);
        }
    }

    /**
     * Integer division keeps index / 2 at 0 for both babies. Index 0 gives (-0.5·o, 0, -0.5·o) and
     * index 1 gives (0.5·o, 0, -0.5·o).
     */
    static class_243 splitOffset(int index, float xzOffset) {
        return new class_243(
            (index % 2 - 0.5F) * xzOffset, 0.0, (index / 2 - 0.5F) * xzOffset);
    }

    /**
     * The partner is not consulted; the child is marked with method_7217 and set to size 1.
     */
    @Nullable
    public SulfurCube getBreedOffspring(class_3218 level, class_1296 partner) {
        SulfurCube child = SulfurCubeContent.entityType().method_5883(level);
        if (child != null) {
            child.method_7217(true);
            child.setSize(1, true);
        }
        return child;
    }

    @Override
    protected void method_5619() {
        // After the parent's handling, a cube no longer satisfying method_6109 is resized to 2.
        super.method_5619();
        if (!method_6109()) {
            setSize(2, true);
        }
    }

    @Override
    public void method_5652(class_2487 root) {
        // The fuse is stored even at -1. The age lock is also written at the root, where
        // method_5749 reads it first.
        super.method_5652(root);
        class_2487 data = persistencePayload.tag();
        data.method_10569("pickup_timer", pickupTimer);
        data.method_10556("from_bucket", method_6453());
        data.method_10569("fuse", fuse);
        data.method_10556("age_locked", isAgeLocked());
        root.method_10556("AgeLocked", isAgeLocked());
        if (hasBodyItem()) {
            data.method_10566("body", bodyItem().method_57358(method_56673()));
        } else {
            // With no body item, a body key still in the payload tag is removed.
            data.method_10551("body");
        }
        VersionedTag.write(root, PAYLOAD, persistencePayload);
    }

    @Override
    public void method_5749(class_2487 root) {
        super.method_5749(root);
        persistencePayload = VersionedTag.read(
            root, PAYLOAD, SCHEMA, VersionedTag.NO_MIGRATION);
        class_2487 data = persistencePayload.tag();
        pickupTimer = data.method_10550("pickup_timer");
        method_6454(data.method_10577("from_bucket"));
        // NBT type 3 is int. A save without a fuse entry loads unprimed at -1.
        fuse = data.method_10573("fuse", 3) ? data.method_10550("fuse") : -1;
        // A root byte (type 1) AgeLocked takes precedence over the payload's age_locked.
        setAgeLocked(root.method_10573("AgeLocked", 1)
            ? root.method_10577("AgeLocked")
            : data.method_10577("age_locked"));
        // The body is replaced only when a compound (type 10) is stored; otherwise the slot keeps
        // what the parent load restored.
        if (data.method_10573("body", 10)) {
            setBodyFromPersistence(class_1799.method_57359(method_56673(), data.method_10562("body")));
        }
        // Resyncs MAX_FUSE and recomputes the archetype after the body is set. A primed cube gets
        // the same method_5684(true) that prime applies.
        field_6011.method_12778(MAX_FUSE, fuse);
        refreshArchetype();
        if (isPrimed()) {
            method_5684(true);
        }
    }

    public boolean method_6453() {
        return field_6011.method_12789(FROM_BUCKET);
    }

    public void method_6454(boolean value) {
        field_6011.method_12778(FROM_BUCKET, value);
    }

    public boolean isAgeLocked() {
        return field_6011.method_12789(AGE_LOCKED);
    }

    public void setAgeLocked(boolean value) {
        field_6011.method_12778(AGE_LOCKED, value);
    }

    /**
     * Besides the class_5761 copy, a body item is stored as bucket content. The custom data
     * records age, lock, size, fuse and body, and marks the cube as from a bucket.
     */
    public void method_6455(class_1799 bucket) {
        class_5761.method_35167(this, bucket);
        if (hasBodyItem()) {
            bucket.method_57379(
                SulfurCubeContent.bucketContentType(),
                SulfurCubeBucketContent.ofNonEmpty(bodyItem()));
        }
        class_9279.method_57452(class_9334.field_49610, bucket, tag -> {
            tag.method_10569("age", method_5618());
            tag.method_10556("age_locked", isAgeLocked());
            tag.method_10556("from_bucket", true);
            tag.method_10569("size", getSize());
            tag.method_10569("fuse", fuse);
            if (hasBodyItem()) {
                tag.method_10566("body", bodyItem().method_57358(method_56673()));
            }
        });
    }

    public void method_35170(class_2487 tag) {
        // Restores a bucketed cube. Without a stored size the cube gets 1 when method_6109 holds
        // and 2 otherwise, and a missing fuse means -1. The archetype is refreshed after the body
        // is set.
        method_5614(tag.method_10550("age"));
        setAgeLocked(tag.method_10577("age_locked"));
        method_6454(true);
        setSize(tag.method_10573("size", 3) ? tag.method_10550("size") : (method_6109() ? 1 : 2), false);
        class_5761.method_35168(this, tag);
        fuse = tag.method_10573("fuse", 3) ? tag.method_10550("fuse") : -1;
        if (tag.method_10573("body", 10)) {
            setBodyFromPersistence(class_1799.method_57359(method_56673(), tag.method_10562("body")));
        }
        field_6011.method_12778(MAX_FUSE, fuse);
        refreshArchetype();
    }

    /**
     * An empty stack clears the slot; otherwise a one-count copy is stored.
     */
    void setBodyFromPersistence(class_1799 stack) {
        if (stack.method_7960()) {
            method_5673(class_1304.field_48824, class_1799.field_8037);
        } else {
            method_24834(class_1304.field_48824, stack.method_46651(1));
        }
    }

    /**
     * True only for a chance strictly above 1.0F.
     */
    boolean bodyDropIsGuaranteed() {
        return method_5929(class_1304.field_48824) > 1.0F;
    }

    public class_1799 method_6452() {
        return new class_1799(SulfurCubeContent.BUCKET.get());
    }

    public class_3414 method_35171() {
        return sound("item.bucket.fill_sulfur_cube");
    }

    @Override
    @Nullable
    protected class_2394 getParticleType() {
        // While the particle lookup throws IllegalStateException, no particle type is returned.
        try {
            return (class_2394) SulfurCubeContent.GOO_PARTICLE.get();
        } catch (IllegalStateException ignored) {
            return null;
        }
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return sound(isTiny() ? "entity.small_sulfur_cube.hurt" : "entity.sulfur_cube.hurt");
    }

    @Override
    protected class_3414 method_6002() {
        return sound(isTiny() ? "entity.small_sulfur_cube.death" : "entity.sulfur_cube.death");
    }

    @Override
    protected class_3414 getSquishSound() {
        // Small cubes use their own squish sound. Larger ones bounce audibly while holding an
        // item.
        return sound(isTiny()
            ? "entity.small_sulfur_cube.squish"
            : (hasBodyItem() ? "entity.sulfur_cube.bounce" : "entity.sulfur_cube.squish"));
    }

    @Override
    protected class_3414 getJumpSound() {
        return sound(isTiny() ? "entity.small_sulfur_cube.jump" : "entity.sulfur_cube.jump");
    }

    @Override
    public class_3419 method_5634() {
        return class_3419.field_15254;
    }

    /**
     * Sounds are resolved by path through SulfurCubeContent.
     */
    private static class_3414 sound(String path) {
        return SulfurCubeContent.sound(path);
    }

    @Override
    @Nullable
    public class_1296 method_5613(class_3218 level, class_1296 partner) {
        return getBreedOffspring(level, partner);
    }

    /**
     * With a body item the parent move-control tick is skipped, so the cube does not steer itself;
     * travel and collision physics still run.
     */
    private static final class SulfurMoveControl extends AbstractCubeMob.CubeMoveControl<SulfurCube> {
        SulfurMoveControl(SulfurCube cube) {
            super(cube);
        }

        @Override
        public void method_6240() {
            if (!cube().hasBodyItem()) {
                super.method_6240();
            }
        }

        private SulfurCube cube() {
            return (SulfurCube)field_6371;
        }
    }

    private static final class FixedWhenFullLookControl extends class_1333 {
        private final SulfurCube cube;

        FixedWhenFullLookControl(SulfurCube cube) {
            super(cube);
            this.cube = cube;
        }

        /**
         * Without a body item the normal look logic runs. With one, the yaw is snapped and copied
         * to method_5847.
         */
        @Override
        public void method_6231() {
            if (!cube.hasBodyItem()) {
                super.method_6231();
                return;
            }
            // Snap the yaw to the nearest multiple of 90 degrees while a body item is held.
            float residual = cube.method_36454() % 90.0F;
            // Java's % keeps the sign of the yaw. Yaw 140 gives 50, shifted to -40, ending at 180.
            // Yaw -50 gives -50, shifted to 40, ending at -90.
            if (residual >= 45.0F) {
                residual -= 90.0F;
            }
            if (residual < -45.0F) {
                residual += 90.0F;
            }
            cube.method_36456(cube.method_36454() - residual);
            cube.method_5847(cube.method_36454());
        }
    }

    /**
     * Steers toward the nearest swallowable item on the ground; pickup itself happens through
     * method_5949 on contact.
     */
    private static final class SearchForItemsGoal extends class_1352 {
        private final SulfurCube cube;
        private class_1542 target;

        SearchForItemsGoal(SulfurCube cube) {
            this.cube = cube;
            method_6265(EnumSet.of(class_1352.class_4134.field_18406));
        }

        @Override
        public boolean method_6264() {
            // Idle for a cube satisfying method_6109, during the pickup cooldown, or while an item
            // is already held.
            if (!SulfurCube.enabled() || cube.method_6109() || cube.pickupTimer > 0
                || cube.hasBodyItem()) {
                return false;
            }
            class_238 box = cube.method_5829().method_1014(SEARCH_RANGE);
            // Picks the closest candidate by squared distance among alive items inside the
            // bounding box grown by SEARCH_RANGE; method_6977 items are excluded.
            target = cube.method_37908().method_8390(class_1542.class, box,
                item -> item.method_5805() && !item.method_6977()
                    && item.method_6983().method_31573(SulfurCubeTags.SWALLOWABLE)).stream()
                .min(Comparator.comparingDouble(cube::method_5858)).orElse(null);
            return target != null;
        }

        @Override
        public void method_6268() {
            if (target == null) {
                return;
            }
            // Faces the target and hands the resulting yaw to the cube move control; the goal does
            // not check distance itself.
            cube.method_5951(target, 10.0F, 10.0F);
            if (cube.method_5962() instanceof AbstractCubeMob.CubeMoveControl<?> move) {
                move.setDirection(cube.method_36454(), true);
            }
        }
    }

    /**
     * Follows a nearby player holding something that tempts this cube, then rests for a while
     * after losing interest.
     */
    private static final class SulfurCubeTemptGoal extends class_1352 {
        /**
         * Compared with squared distance, so the cube stops within one block.
         */
        private static final double STOP_DISTANCE_SQUARED = 1.0;
        private final SulfurCube cube;
        private final class_4051 targeting;
        private class_1657 player;
        private int calmDown;

        SulfurCubeTemptGoal(SulfurCube cube) {
            this.cube = cube;
            // Baby-ness decides the tag: cubes satisfying method_6109 follow FOOD in either hand,
            // others follow SWALLOWABLE.
            targeting = class_4051.method_36626()
                .method_18418(SEARCH_RANGE)
                .method_36627()
                .method_18420(living -> tempting(cube, living.method_6047())
                    || tempting(cube, living.method_6079()));
            method_6265(EnumSet.of(
                class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
        }

        @Override
        public boolean method_6264() {
            if (!SulfurCube.enabled() || cube.hasBodyItem()) {
                return false;
            }
            // A pending calm-down is counted down one per check, and nothing is targeted until it
            // reaches zero.
            if (calmDown > 0) {
                calmDown--;
                return false;
            }
            // The range is reapplied on a copy at each check, so a changed tempt-range attribute
            // takes effect immediately.
            player = cube.method_37908().method_18462(targeting.method_33335()
                .method_18418(RangeAttributeBehavior.temptRange(cube, SEARCH_RANGE)), cube);
            return player != null;
        }

        @Override
        public boolean method_6266() {
            // Re-running the start check re-picks the player each tick and ends the goal once
            // nobody tempts or a body item is held.
            return method_6264();
        }

        @Override
        public void method_6270() {
            player = null;
            if (cube.method_5962() instanceof AbstractCubeMob.CubeMoveControl<?> move) {
                move.setWantedMovement(0.0);
            }
            // Stopping zeroes the wanted movement and sets the rest period from method_38848(100).
            calmDown = method_38848(100);
        }

        @Override
        public void method_6268() {
            if (player == null) {
                return;
            }
            cube.method_5951(player, 10.0F, 10.0F);
            if (!(cube.method_5962() instanceof AbstractCubeMob.CubeMoveControl<?> move)) {
                return;
            }
            if (cube.method_5858(player) < STOP_DISTANCE_SQUARED) {
                move.setWantedMovement(0.0);
            } else {
                double dx = player.method_23317() - cube.method_23317();
                double dz = player.method_23321() - cube.method_23321();
                // atan2(dz, dx) times 57.2957763671875 turns radians into degrees, and subtracting
                // 90 aligns it with yaw. A player straight along +z gives 90 − 90 = 0.
                move.setDirection(
                    (float)(class_3532.method_15349(dz, dx) * 57.2957763671875) - 90.0F, true);
                move.setWantedMovement(1.0);
            }
        }

        private static boolean tempting(SulfurCube cube, class_1799 stack) {
            return cube.method_6109()
                ? stack.method_31573(SulfurCubeTags.FOOD)
                : stack.method_31573(SulfurCubeTags.SWALLOWABLE);
        }
    }
}
