/*
 * Defines a thrown ice-ball projectile on top of ThrowableBallProjectile, supplying its item, its
 * hit sound and a damage value computed through damageForSpeed from the projectile's motion.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.ice_ball;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3414;
import net.minecraft.class_3532;
import net.minecraft.class_3966;

/** Throwable ice ball whose damage scales with its speed. */
public class IceBall extends ThrowableBallProjectile {

    public IceBall(class_1299<? extends IceBall> type, class_1937 level) {
        super(type, level);
    }

    /**
     * Starts from coordinates read from the owner, with 0.1 subtracted from the second one, then
     * passes the owner to method_7432 once the entity exists.
     */
    public IceBall(class_1937 level, class_1309 owner, class_1799 item) {
        this(level, owner.method_23317(), owner.method_23320() - 0.1F, owner.method_23321(), item);
        method_7432(owner);
    }

    public IceBall(class_1937 level, double x, double y, double z, class_1799 item) {
        // The entity type is fetched from IceBallContent at construction time, so ENTITY must
        // already be filled by then.
        this(IceBallContent.entityType(), level);
        method_5814(x, y, z);
        method_16940(item);
    }

    protected class_1792 method_16942() {
        return IceBallContent.ITEM.get();
    }

    @Override
    protected class_3414 getHitSound() {
        return IceBallContent.BREAK_SOUND;
    }

    @Override
    protected int getDamage(class_3966 hit) {
        return damageForSpeed(method_18798().method_1033());
    }

    /**
     * Computes the Ice Ball's speed-scaled damage.
     *
     * @param speed projectile speed
     * @return nonnegative integer damage, rounded up
     */
    public static int damageForSpeed(double speed) {
        // Speed is cast to float, scaled by 1.3, kept between 0 and Integer.MAX_VALUE and then
        // rounded up. For example, speed 2.0 gives about 2.6 and damage 3, and speed 0 gives 0.
        return class_3532.method_15386(class_3532.method_15363((float) speed * 1.3F, 0.0F, Integer.MAX_VALUE));
    }
}
