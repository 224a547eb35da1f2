/*
 * Plays a looping riding sound for a player mounted on a nautilus and follows the mount's position
 * each tick. A RidingSoundSession started in the constructor lets a later sound for the same
 * player take over: the tick stops this one once its session is no longer current. Volume is
 * recomputed every tick from underwater state and speed.
 */
package net.galvalor.brecher_backport.client.mounts_of_mayhem.nautilus;

import net.minecraft.class_1101;
import net.minecraft.class_1113;
import net.minecraft.class_1657;
import net.minecraft.class_3532;
import net.galvalor.brecher_backport.client.feature.chase_the_skies.happy_ghast.harness.RidingSoundSession;
import net.galvalor.brecher_backport.feature.mounts_of_mayhem.nautilus.AbstractNautilus;

public final class NautilusRidingSound extends class_1101 {
    private final class_1657 player;
    private final RidingSoundSession session;
    private final AbstractNautilus nautilus;

    public NautilusRidingSound(class_1657 player, AbstractNautilus nautilus) {
        super(nautilus.getRidingSound(), nautilus.method_5634(), class_1113.method_43221());
        this.player = player;
        // Begins the session at construction. isCurrent then fails for this instance once a newer
        // session begins for the same player.
        this.session = RidingSoundSession.begin(player);
        this.nautilus = nautilus;
        this.field_5439 = nautilus.method_23317();
        this.field_5450 = nautilus.method_23318();
        this.field_5449 = nautilus.method_23321();
        this.field_5440 = class_1113.class_1114.field_5478;
        this.field_5446 = true;
        this.field_5451 = 0;
        // Starts silent, so nothing is heard before the first tick sets a real volume.
        this.field_5442 = 0.0F;
    }

    @Override
    public boolean method_26273() {
        // Playback is allowed only while method_5701 returns false for the nautilus.
        return !nautilus.method_5701();
    }

    @Override
    public boolean method_4785() {
        return true;
    }

    @Override
    public void method_16896() {
        // Any one failed condition stops the sound for good: a stale session, a removed mount, the
        // player no longer riding, riding a different entity, or the feature turned off. The early
        // return skips the volume and position update.
        if (!session.isCurrent(player) || nautilus.method_31481() || !player.method_5765() || player.method_5854() != nautilus || !nautilus.featureEnabled()) {
            this.method_24876();
            return;
        }

        float speed = (float) nautilus.method_18798().method_1033();
        this.field_5442 = ridingVolume(nautilus.method_5869(), speed);
        this.field_5439 = nautilus.method_23317();
        this.field_5450 = nautilus.method_23318();
        this.field_5449 = nautilus.method_23321();
    }

    // Audible only while moving underwater; louder with speed
    static float ridingVolume(boolean underwater, float speed) {
        // The 0.01F threshold mutes slow drift: a speed of 0.009 gives 0 even underwater, and
        // outside water the result is always 0 whatever the speed.
        return underwater && speed >= 0.01F ? 5.0F * class_3532.method_37166(0.0F, 1.0F, speed) : 0.0F;
    }
}
