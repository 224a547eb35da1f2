package net.galvalor.brecher_backport.feature.tweaks.command_pack_b.swing;

import net.minecraft.class_1268;
import net.galvalor.brecher_backport.content.component.attack.SwingAnimation;

/** Explicit swing accessor exposed on living entities. */
public interface SwingAnimationAccess {
    /** Starts a swing with the given animation, returning whether it started. */
    boolean brecherBackport$startSwing(class_1268 hand, SwingAnimation animation);

    /** Current custom swing animation. */
    SwingAnimation brecherBackport$currentSwingAnimation();

    /** Whether the current swing was started by this backport. */
    boolean brecherBackport$hasCustomSwing();
}
