/*
 * Abstract class_1642 base that can fight at range. Subclasses supply the weapon item, the
 * projectile, the attack sound and whether the mechanics are enabled. shouldDoRangedAttack
 * combines these with the distance rules in RangedZombieCombat, and the ranged flag it passes is
 * toggled by RangedZombieAttackGoal in this package, which makes a zombie already in ranged mode
 * keep it at a closer range. method_7105 builds, aims and launches the projectile server-side.
 */
package net.galvalor.brecher_backport.content.entity.ranged_zombie;

import net.minecraft.class_11;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1603;
import net.minecraft.class_1642;
import net.minecraft.class_1676;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_5819;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.ice_ball.ThrowableBallProjectile;

public abstract class RangedZombie extends class_1642 implements class_1603 {
    private boolean ranged;
    /**
     * A negative value means no override, and method_7105 then derives inaccuracy from
     * method_5461.
     */
    private float uncertainty = -1f;

    protected RangedZombie(class_1299<? extends class_1642> type, class_1937 level) {
        super((class_1299) type, level);
    }

    protected abstract boolean mechanicsEnabled();

    public abstract class_1792 getRangedWeaponType();

    protected abstract class_1676 getProjectile(class_1937 level, class_1309 shooter, class_1799 stack);

    protected abstract class_3414 getRangedAttackSound();

    public final boolean isRanged() {
        return ranged;
    }

    /**
     * Package-private so only code in this package, the attack goal, switches the mode.
     */
    final void setRanged(boolean value) {
        ranged = value;
    }

    public final void setRangedAttackUncertainty(float value) {
        uncertainty = value;
    }

    public final boolean shouldDoRangedAttack() {
        class_1309 target = method_5968();
        // The weapon and live-target checks are done here, which is why shouldRange then receives
        // true for both.
        if (!mechanicsEnabled() || !method_6047().method_31574(getRangedWeaponType()) || target == null
                || !target.method_5805())
            return false;
        return RangedZombieCombat.shouldRange(true, true, ranged, method_5858(target), method_42150(target),
                () -> {
                    // Reuses the current path or computes one to the target. The result is true
                    // only when the path exists, its method_48 equals the target's block position
                    // and method_21655 is false. It is evaluated only when the target is inside
                    // the mode threshold and outside melee reach.
                    class_11 path = field_6189.method_6345() != null ? field_6189.method_6345()
                            : field_6189.method_6349(target, 0);
                    return path != null && path.method_48().equals(target.method_24515()) && !path.method_21655();
                });
    }

    @Override
    public void method_7105(class_1309 target, float power) {
        // Does nothing unless the level is a class_3218, since spawning needs the server level.
        if (!mechanicsEnabled() || !(method_37908() instanceof class_3218 server))
            return;
        class_1799 held = method_6047();
        // When the main hand holds something else, a new stack of the weapon item is used, so
        // getProjectile always receives the weapon item.
        class_1799 item = held.method_31574(getRangedWeaponType()) ? held : new class_1799(getRangedWeaponType());
        class_1676 projectile = getProjectile(method_37908(), this, item);
        double dx = target.method_23317() - method_23317();
        double dz = target.method_23321() - method_23321();
        double dy = target.method_23323(0.3333333333333333) - projectile.method_23318();
        // Adds horizontal distance × 0.12 to dy to raise the shot. For example, dx=3 and dz=4 add
        // 5 × 0.12 = 0.6. Without an override, inaccuracy is 14 − 4 × method_5461(), for example 6
        // when it returns 2.
        projectile.method_7485(dx, dy + Math.sqrt(dx * dx + dz * dz) * 0.12, dz, 1.6f,
                uncertainty < 0 ? 14 - method_37908().method_8407().method_5461() * 4 : uncertainty);
        // ThrowableBallProjectile spawns itself with the item; any other projectile is added
        // through method_8649.
        if (projectile instanceof ThrowableBallProjectile ball)
            ball.spawn(server, item);
        else
            server.method_8649(projectile);
        method_5783(getRangedAttackSound(), 1, attackSoundPitch(method_59922()));
    }

    public static float attackSoundPitch(class_5819 random) {
        // If method_43057 returns 0, the pitch is 0.4/0.8 = 0.5; if it returns 1, the pitch is
        // 0.4/1.2 ≈ 0.33.
        return 0.4f / (random.method_43057() * 0.4f + 0.8f);
    }
}
