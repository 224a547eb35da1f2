package net.galvalor.brecher_backport.client.feature.chase_the_skies.happy_ghast.lifecycle;

import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_5617;
import net.minecraft.class_927;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.client.feature.chase_the_skies.happy_ghast.harness.HappyGhastHarnessLayer;
import net.galvalor.brecher_backport.client.feature.chase_the_skies.happy_ghast.harness.HappyGhastHarnessModel;
import net.galvalor.brecher_backport.client.feature.chase_the_skies.happy_ghast.harness.HappyGhastRopesLayer;
import net.galvalor.brecher_backport.client.feature.chase_the_skies.happy_ghast.harness.HarnessModelLayers;
import net.galvalor.brecher_backport.feature.chase_the_skies.happy_ghast.lifecycle.HappyGhast;

/**
 * Draws the happy ghast with its harness and, when it holds leashes, the ropes. The model is one
 * block across and the adult is four, so everything is scaled by four; the baby's smaller size
 * comes from the entity's own scale, which the living renderer applies before this.
 */
public final class HappyGhastRenderer extends class_927<HappyGhast, HappyGhastModel> {
    private static final class_2960 TEXTURE = Constants.id("textures/entity/ghast/happy_ghast.png");
    private static final class_2960 BABY_TEXTURE = Constants.id("textures/entity/ghast/ghastling.png");
    private static final float MODEL_SCALE = 4.0F;

    public HappyGhastRenderer(class_5617.class_5618 context) {
        super(context, new HappyGhastModel(context.method_32167(HappyGhastModel.LAYER)), 1.5F);
        this.method_4046(new HappyGhastHarnessLayer(this, new HappyGhastHarnessModel(context.method_32167(HappyGhastHarnessModel.LAYER))));
        this.method_4046(new HappyGhastRopesLayer(this, new HappyGhastModel(context.method_32167(HarnessModelLayers.ROPES))));
    }

    @Override
    public class_2960 method_3931(HappyGhast ghast) {
        return ghast.method_6109() ? BABY_TEXTURE : TEXTURE;
    }

    @Override
    protected void method_4042(HappyGhast ghast, class_4587 poseStack, float partialTick) {
        poseStack.method_22905(MODEL_SCALE, MODEL_SCALE, MODEL_SCALE);
    }
}
