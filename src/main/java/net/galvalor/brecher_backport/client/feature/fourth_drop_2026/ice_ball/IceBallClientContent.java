/*
 * Declares, under registrar id ice_ball, one entity renderer that pairs IceBallContent.ENTITY with
 * class_953, built through its constructor and keyed by the mod id ice_ball.
 */
package net.galvalor.brecher_backport.client.feature.fourth_drop_2026.ice_ball;

import java.util.List;

import net.minecraft.class_953;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.client.ClientContentRegistrar;
import net.galvalor.brecher_backport.client.EntityRendererDeclaration;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.ice_ball.IceBallContent;

public final class IceBallClientContent implements ClientContentRegistrar {
    @Override public String registrarId() { return "ice_ball"; }
    @Override public List<EntityRendererDeclaration> entityRenderers() {
        // List.of returns an immutable list, so callers cannot add to it.
        return List.of(new EntityRendererDeclaration(
                Constants.id("ice_ball"), IceBallContent.ENTITY, class_953::new));
    }
}
