package net.galvalor.brecher_backport.client.feature.fourth_drop_2026.frostbite;

import java.util.List;

import net.minecraft.class_5601;
import net.minecraft.class_5605;
import net.minecraft.class_5607;
import net.minecraft.class_572;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.client.ClientContentRegistrar;
import net.galvalor.brecher_backport.client.EntityRendererDeclaration;
import net.galvalor.brecher_backport.client.ModelLayerDeclaration;
import net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.misc.zombie.BabyZombieModel;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.frostbite.FrostbiteContent;

/**
 * Client content of the frostbite: its renderer and the three layers FrostbiteRenderer and
 * FrostbiteOuterLayer bake. BODY is the zombie body, BABY the dedicated baby zombie body, and
 * OUTER the same humanoid shape inflated so the frost coat sits just outside the body.
 */
public final class FrostbiteClientContent implements ClientContentRegistrar {
    public static final class_5601 BODY = layer("main");
    public static final class_5601 BABY = layer("baby");
    public static final class_5601 OUTER = layer("outer");

    /** The coat's inflation, the same margin humanoid outer layers use. */
    private static final float OUTER_INFLATION = 0.25F;

    @Override
    public String registrarId() {
        return "frostbite";
    }

    @Override
    public List<EntityRendererDeclaration> entityRenderers() {
        return List.of(new EntityRendererDeclaration(Constants.id("frostbite"), FrostbiteContent.ENTITY, FrostbiteRenderer::new));
    }

    @Override
    public List<ModelLayerDeclaration> modelLayers() {
        return List.of(
                new ModelLayerDeclaration(BODY, () -> class_5607.method_32110(class_572.method_32011(class_5605.field_27715, 0.0F), 64, 64)),
                new ModelLayerDeclaration(BABY, BabyZombieModel::createBodyLayer),
                new ModelLayerDeclaration(OUTER, () -> class_5607.method_32110(
                        class_572.method_32011(new class_5605(OUTER_INFLATION), 0.0F), 64, 64)));
    }

    private static class_5601 layer(String name) {
        return new class_5601(Constants.id("frostbite"), name);
    }
}
