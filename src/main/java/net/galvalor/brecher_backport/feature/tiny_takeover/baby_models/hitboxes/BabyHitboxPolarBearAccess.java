package net.galvalor.brecher_backport.feature.tiny_takeover.baby_models.hitboxes;

/** Narrow access to Polar Bear's stand animation. */
public interface BabyHitboxPolarBearAccess {

    /**
     * The test casts a bear to this type, so the bear must implement it.
     */
    void brecherBackport$setBabyHitboxStandAnimation(float standAnimation);
}
