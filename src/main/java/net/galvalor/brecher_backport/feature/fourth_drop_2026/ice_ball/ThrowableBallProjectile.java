/*
 * Runs a thrown ball projectile whose behavior is gated on the ice_ball feature flag, which it
 * reads from client or server feature state depending on the world's side. Each tick applies
 * gravity and drag, traces the move against blocks, the world border and hittable entities, and
 * moves to the hit point or along its velocity. It then runs the inherited base tick and
 * dispatches the hit. Hits pass through a shared impact hook, which must be installed first,
 * before entity damage or collision, and collision breaks the ball. Subclasses supply damage and
 * hit sound, and saved data keeps the owner-leaving and shot flags.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.ice_ball;

import java.util.Objects;
import java.util.Optional;
import java.util.function.BiPredicate;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1676;
import net.minecraft.class_1799;
import net.minecraft.class_1890;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_239;
import net.minecraft.class_2392;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_3857;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_5712;
import net.minecraft.class_9109;
import net.minecraft.class_9304;
import net.minecraft.class_9334;
import net.minecraft.class_9699;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.content.entity.EntityGraph;
import net.galvalor.brecher_backport.content.persistence.VersionedTag;
import net.galvalor.brecher_backport.feature.FeatureStateAccess;

public abstract class ThrowableBallProjectile extends class_3857 {
    /**
     * The default hook throws, so installImpactHook must run before any enabled ball reaches a
     * hit; a hook returning true cancels that hit.
     */
    private static BiPredicate<class_1676, class_239> impactCancellation = (projectile, hit) -> {
        throw new IllegalStateException("Ice-ball impact hook was not installed by loader setup");
    };

    /**
     * Extra saved payload, created at version 1 and carried through save and load under the
     * brecher_backport key.
     */
    private VersionedTag.Payload extension = VersionedTag.fresh(1);
    /**
     * Set once nothing in the owner's root-vehicle tree overlaps the ball's swept box; until then
     * those entities cannot be hit.
     */
    private boolean ballLeftOwner;
    /**
     * Saved, so the shoot event fires only on the first base tick, even across a reload.
     */
    private boolean ballHasBeenShot;

    protected ThrowableBallProjectile(class_1299<? extends class_3857> type, class_1937 level) {
        super(type, level);
    }

    /**
     * Amount passed to the target's damage call on an entity hit.
     */
    protected abstract int getDamage(class_3966 hit);

    /**
     * May return null, in which case no sound is played at the break point.
     */
    protected abstract class_3414 getHitSound();

    /**
     * Replaces the hook for every ball at once; null is rejected with NullPointerException.
     */
    public static void installImpactHook(BiPredicate<class_1676, class_239> cancellation) {
        impactCancellation = Objects.requireNonNull(cancellation);
    }

    /**
     * Client-side worlds read FeatureStateAccess.effective() and other worlds read
     * CommonInit.features(); most overrides below return early or refuse when this is false.
     */
    protected final boolean enabled() {
        var configured = method_37908().field_9236
                ? FeatureStateAccess.effective()
                : CommonInit.features();
        return configured.isEnabled("ice_ball");
    }

    @Override
    public void method_5773() {
        // While disabled, the ball neither moves nor traces, and it skips the base tick entirely.
        if (!enabled()) return;
        // On the first tick only, each bubble column block overlapping the bounding box applies
        // its entity-inside effect to the ball.
        if (field_5953) {
            for (class_2338 pos : class_2338.method_10097(
                    class_2338.method_49637(method_5829().field_1323, method_5829().field_1322, method_5829().field_1321),
                    class_2338.method_49637(method_5829().field_1320, method_5829().field_1325, method_5829().field_1324))) {
                var state = method_37908().method_8320(pos);
                if (state.method_27852(class_2246.field_10422)) state.method_26178(method_37908(), pos, this);
            }
        }

        // Gravity is added before drag, so the drag factor also scales this tick's gravity.
        method_56990();
        var movement = method_18798();
        // Underwater, four bubble particles spawn a quarter of a velocity step behind the ball,
        // each moving with the ball's velocity.
        if (method_5799()) {
            var bubble = method_19538().method_1020(movement.method_1021(0.25D));
            for (int i = 0; i < 4; i++) {
                method_37908().method_8406(class_2398.field_11247, bubble.field_1352, bubble.field_1351,
                        bubble.field_1350, movement.field_1352, movement.field_1351, movement.field_1350);
            }
        }
        // Drag factor example: velocity (0, 0, 1) becomes (0, 0, 0.8) in water or (0, 0, 0.99)
        // elsewhere.
        method_18799(movement.method_1021(method_5799() ? 0.8F : 0.99F));

        // The trace uses the already dragged velocity: on a miss the ball moves by that full step,
        // otherwise it snaps to the hit position.
        var target = traceMovement();
        method_33574(target.method_17783() == class_239.class_240.field_1333
                ? method_19538().method_1019(method_18798()) : target.method_17784());
        method_26962();
        method_5852();
        tickProjectileBase();
        // The hit is handled after the base tick and only if the ball is still alive, so a ball
        // removed during that tick hits nothing.
        if (target.method_17783() != class_239.class_240.field_1333 && method_5805()) method_59860(target);
    }

    /**
     * Returns the nearest entity hit along this tick's move, else the block or border hit, else a
     * miss.
     */
    private class_239 traceMovement() {
        var from = method_19538();
        var to = from.method_1019(method_18798());
        // Blocks are traced by their collision shapes, and fluids are ignored.
        class_3965 block = method_37908().method_17742(new class_3959(
                from, to, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, this));
        var border = method_37908().method_8621();
        // A path that leaves the world border ends just inside it.
        if (border.method_61115(from) && !border.method_61115(block.method_17784())) {
            // x and z are clamped just below the upper bounds, so an upper bound of 100 gives
            // 99.99999, which floors to block 99; y stays as traced, and the face comes from the
            // move's dominant axis.
            var split = block.method_17784().method_1020(from);
            block = new BorderHit(new class_243(
                    class_3532.method_15350(block.method_17784().field_1352, border.method_11976(),
                            border.method_11963() - 1.0E-5F), block.method_17784().field_1351,
                    class_3532.method_15350(block.method_17784().field_1350, border.method_11958(),
                            border.method_11977() - 1.0E-5F)),
                    class_2350.method_10142(split.field_1352, split.field_1351, split.field_1350));
        }
        // A block or border hit shortens the segment, so only entities in front of it can win.
        if (block.method_17783() != class_239.class_240.field_1333) to = block.method_17784();

        class_239 nearest = block;
        double distance = Double.MAX_VALUE;
        // Entity boxes grow with age (field_6012) as (age - 2) / 20, clamped to 0..0.3: that is 0
        // up to age 2, 0.15 at age 5 and 0.3 from age 8.
        float inflation = Math.max(0.0F, Math.min(0.3F, (field_6012 - 2) / 20.0F));
        // Candidates come from the ball's box swept by its velocity and grown by 1, filtered by
        // method_26958.
        for (var entity : method_37908().method_8333(this, method_5829().method_18804(method_18798())
                .method_1014(1.0D), this::method_26958)) {
            Optional<class_243> ray = entity.method_5829().method_1014(inflation).method_992(from, to);
            // Squared distances from the start are compared, and the closest intersection replaces
            // the block result.
            if (ray.isPresent() && from.method_1025(ray.get()) < distance) {
                distance = from.method_1025(ray.get());
                nearest = new class_3966(entity, ray.get());
            }
        }
        return nearest;
    }

    /**
     * Marks results made by the border clamp, so method_59860 does not drop them as hits on air.
     */
    private static final class BorderHit extends class_3965 {
        private BorderHit(class_243 pos, class_2350 side) {
            // The block position is the floored hit point, and the last flag is false.
            super(pos, side, class_2338.method_49638(pos), false);
        }
    }

    /**
     * Repeats the inherited projectile bookkeeping, then runs the base entity tick.
     */
    private void tickProjectileBase() {
        if (!ballHasBeenShot) {
            // Emitted once, with the owner as the event's source entity.
            method_32875(class_5712.field_28161, method_24921());
            ballHasBeenShot = true;
        }
        var owner = method_24921();
        if (!ballLeftOwner) {
            // A null owner counts as left at once; otherwise the flag flips on the first tick
            // where the swept box, grown by 1, overlaps none of the owner's root vehicle or its
            // passengers, and it never flips back.
            ballLeftOwner = owner == null || owner.method_5668().method_24204()
                    .noneMatch(entity -> method_5829().method_18804(method_18798()).method_1014(1.0D)
                            .method_994(entity.method_5829()));
        }
        // field_6004 and field_5982 are saved and restored, so the base tick's change to them is
        // undone.
        float previousPitch = field_6004;
        float previousYaw = field_5982;
        super.method_5670();
        field_6004 = previousPitch;
        field_5982 = previousYaw;
    }

    @Override
    protected boolean method_26958(class_1297 target) {
        // Targets whose method_49108 returns false are never hit.
        if (!enabled() || !target.method_49108()) return false;
        var owner = method_24921();
        // Entities sharing the owner's root vehicle are skipped until the ball has left the owner.
        return owner == null || ballLeftOwner || !EntityGraph.sharesRoot(owner, target);
    }

    @Override
    protected class_9109 method_59860(class_239 hit) {
        // Each early return of field_48347 skips the inherited hit handling.
        if (!enabled()) return class_9109.field_48347;
        if (impactCancellation.test(this, hit)) return class_9109.field_48347;
        // A block hit whose position now holds air is dropped, but border hits pass even over air.
        if (hit instanceof class_3965 block && !(hit instanceof BorderHit)
                && method_37908().method_8320(block.method_17777()).method_26215())
            return class_9109.field_48347;
        return super.method_59860(hit);
    }

    @Override
    public void method_5700(boolean fromFacade) {
        // A true flag lowers vertical velocity by 0.03, and a false flag raises it by 0.1.
        if (enabled()) method_18799(method_18798().method_1031(0.0D, fromFacade ? -0.03D : 0.1D, 0.0D));
    }

    @Override
    public void method_5764(boolean fromFacade) {
        if (!enabled()) return;
        // Same adjustment as above but with a rise of 0.06, followed by method_38785.
        method_18799(method_18798().method_1031(0.0D, fromFacade ? -0.03D : 0.06D, 0.0D));
        method_38785();
    }

    @Override
    public boolean method_36971(class_1937 level, class_2338 pos) { return enabled() && super.method_36971(level, pos); }

    @Override
    public boolean method_54457(class_1937 level) { return enabled() && super.method_54457(level); }

    @Override
    public void method_5711(byte status) {
        // Status 3, sent when the ball breaks on the server, shows eight motionless item particles
        // of the ball's stack.
        if (status != 3 || !enabled()) return;
        var particle = new class_2392(class_2398.field_11218, method_7495());
        for (int i = 0; i < 8; i++)
            method_37908().method_8406(particle, method_23317(), method_23318(), method_23321(), 0.0D, 0.0D, 0.0D);
    }

    @Override
    protected void method_7454(class_3966 hit) {
        if (!enabled()) return;
        super.method_7454(hit);
        // The inherited entity-hit logic runs on both sides, but damage is applied only in server
        // worlds.
        if (!(method_37908() instanceof class_3218 level)) return;
        int damage = getDamage(hit);
        var target = hit.method_17782();
        // Damage source with the ball as its direct cause and the owner as attacker.
        var source = method_48923().method_48811(this, method_24921());
        // Records whether the target accepted the damage; this gates the enchantment step.
        boolean hurt = target.method_5643(source, damage);
        afterSuccessfulDamage(level, target, source, method_59958(), damage, hurt);
    }

    /**
     * Callable without a ball instance; ballWeapon is the stack whose enchantments react, which
     * for balls is their own item stack.
     */
    public static void afterSuccessfulDamage(class_3218 level, class_1297 target, class_1282 source,
            class_1799 ballWeapon, float damage, boolean hurt) {
        // Post-attack enchantment effects run only after positive damage was dealt to a living target.
        if (hurt && damage > 0.0F && target instanceof class_1309 living)
            class_1890.method_60619(level, living, source, ballWeapon);
    }

    @Override
    protected void method_7488(class_239 hit) {
        if (!enabled()) return;
        super.method_7488(hit);
        // On the server the ball signals break particles, plays the hit sound unless silent or
        // null, then discards itself; clients only run the inherited collision.
        if (!method_37908().field_9236) {
            method_37908().method_8421(this, (byte) 3);
            var pos = hit.method_17784();
            var sound = getHitSound();
            if (!method_5701() && sound != null) {
                // Pitch is 0.4 / (r * 0.4 + 0.8) for r in [0, 1), so it lies between about 0.33
                // and 0.5; for example, r = 0.5 gives 0.4.
                method_37908().method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, sound,
                        class_3419.field_15254, 0.5F, 0.4F / (method_37908().field_9229.method_43057() * 0.4F + 0.8F));
            }
            method_31472();
        }
    }

    @Override
    public class_1799 method_59958() { return method_7495(); }

    public final void spawn(class_3218 level, class_1799 ballWeapon) {
        // The ball joins the world before spawn enchantment effects run on it.
        level.method_8649(this);
        applyOnProjectileSpawned(level, ballWeapon);
    }

    /**
     * Each enchantment on the weapon runs its projectile-spawn effect at its level; a missing
     * enchantment component counts as empty, and a non-living owner leaves the context ownerless.
     */
    public final void applyOnProjectileSpawned(class_3218 level, class_1799 ballWeapon) {
        if (!enabled()) return;
        var context = new class_9699(ballWeapon, null,
                method_24921() instanceof class_1309 owner ? owner : null, ignored -> {});
        for (var entry : ballWeapon.method_57825(
                class_9334.field_49633, class_9304.field_49385).method_57539())
            entry.getKey().comp_349().method_60044(level, entry.getIntValue(), context, this);
    }

    @Override
    public void method_5652(class_2487 tag) {
        super.method_5652(tag);
        // LeftOwner is removed, then written only when true; reading relies on an absent boolean
        // reading as false.
        tag.method_10551("LeftOwner");
        if (ballLeftOwner) tag.method_10556("LeftOwner", true);
        tag.method_10556("HasBeenShot", ballHasBeenShot);
        VersionedTag.write(tag, "brecher_backport", extension);
    }

    @Override
    public void method_5749(class_2487 tag) {
        super.method_5749(tag);
        ballLeftOwner = tag.method_10577("LeftOwner");
        ballHasBeenShot = tag.method_10577("HasBeenShot");
        // The payload is read back at version 1 with no migration step.
        extension = VersionedTag.read(tag, "brecher_backport", 1,
                VersionedTag.NO_MIGRATION);
    }
}
