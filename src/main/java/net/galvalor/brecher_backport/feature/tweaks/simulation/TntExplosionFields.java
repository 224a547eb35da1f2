package net.galvalor.brecher_backport.feature.tweaks.simulation;

/**
 * Accessors for the explosion power and speed factor fields carried by TNT
 * entities.
 */
public interface TntExplosionFields {
    /** Currently-applied explosion power. */
    float brecherBackport$explosionPower();

    /**
     * Setter for the current power. The last-applied value is readable only, through its own
     * getter.
     */
    void brecherBackport$explosionPower(float power);

    /** Explosion speed factor. */
    float brecherBackport$explosionSpeedFactor();

    void brecherBackport$explosionSpeedFactor(float factor);

    /** Most-recently-applied explosion power. */
    float brecherBackport$lastExplosionPower();
}
