// Stand-in for Minecraft 1.21.1's BakedModel (net.minecraft.client.render.model.BakedModel, intermediary class_1087).
package net.minecraft;

import net.neoforged.neoforge.client.extensions.IBakedModelExtension;

/** A model ready to draw: its quads by side and how it is lit and shown. NeoForge adds its extension. */
public interface class_1087 extends IBakedModelExtension {
    java.util.List<class_777> method_4707(class_2680 state, class_2350 face, class_5819 random);  // getQuads

    boolean method_4708();  // useAmbientOcclusion

    boolean method_4712();  // hasDepth

    boolean method_24304();  // isSideLit

    boolean method_4713();  // isBuiltin

    class_1058 method_4711();  // getParticleSprite

    class_809 method_4709();  // getTransformation

    class_806 method_4710();  // getOverrides
}
