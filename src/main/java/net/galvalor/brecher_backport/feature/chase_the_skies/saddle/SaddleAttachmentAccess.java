package net.galvalor.brecher_backport.feature.chase_the_skies.saddle;

import net.minecraft.class_243;
import net.minecraft.class_9064;

/** Internal bridge exposing the averaged attachment point for shear-drop placement. */
public interface SaddleAttachmentAccess {
    /**
     * The result is added to the mob's position to place sheared saddle drops.
     */
    class_243 brecherBackport$average(class_9064 attachment);
}
