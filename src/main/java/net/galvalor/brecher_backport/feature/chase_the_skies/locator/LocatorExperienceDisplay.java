/*
 * Declares a getter and a matching setter for one int start tick value.
 */
package net.galvalor.brecher_backport.feature.chase_the_skies.locator;

/** Field-like accessor added by mixin. */
public interface LocatorExperienceDisplay {
    int brecherBackport$experienceDisplayStartTick();

    void brecherBackport$setExperienceDisplayStartTick(int startTick);
}
