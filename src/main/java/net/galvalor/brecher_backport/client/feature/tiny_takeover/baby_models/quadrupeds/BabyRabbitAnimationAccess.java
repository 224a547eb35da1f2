/*
 * Declares accessors for two class_7094 animation states, hop and idle head tilt, supplied by an
 * implementing class.
 */
package net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.quadrupeds;

import net.minecraft.class_7094;

public interface BabyRabbitAnimationAccess {
    class_7094 brecherBackport$babyRabbitHop();

    class_7094 brecherBackport$babyRabbitIdleHeadTilt();
}
