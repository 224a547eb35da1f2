/*
 * Read accessors for the template, placeSettings and templatePosition fields of class_3470, used
 * together in NetherFossilDriedGhastMixin to rebuild a piece's whole template box.
 */
package net.galvalor.brecher_backport.mixin.impl.feature.chase_the_skies.happy_ghast.lifecycle;

import net.minecraft.class_2338;
import net.minecraft.class_3470;
import net.minecraft.class_3492;
import net.minecraft.class_3499;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_3470.class)
public interface TemplateStructurePieceAccess {
    @Accessor("template")
    class_3499 brecherBackport$template();

    @Accessor("placeSettings")
    class_3492 brecherBackport$placeSettings();

    @Accessor("templatePosition")
    class_2338 brecherBackport$templatePosition();
}
