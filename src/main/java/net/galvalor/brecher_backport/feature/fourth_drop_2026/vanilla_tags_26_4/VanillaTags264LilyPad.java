/*
 * Tests whether a lily pad may sit at a spot, judging by the block below and the fluid states here
 * and above.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.vanilla_tags_26_4;

import net.minecraft.class_2680;
import net.minecraft.class_3610;
import net.minecraft.class_3612;

public final class VanillaTags264LilyPad {
    private VanillaTags264LilyPad() {}

    public static boolean supports(final class_2680 below, final class_3610 here, final class_3610 above) {
        // Either the fluid check on here or the SUPPORTS_LILY_PAD tag below is enough, but in both
        // cases the fluid above must match class_3612.field_15906.
        return (here.method_15771() && here.method_15772() == class_3612.field_15910
                || below.method_26164(VanillaTags264Tags.SUPPORTS_LILY_PAD))
                && above.method_15772() == class_3612.field_15906;
    }
}
