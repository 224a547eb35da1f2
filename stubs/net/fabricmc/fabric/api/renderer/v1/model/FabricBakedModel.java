// Stand-in for Fabric API's FabricBakedModel: a baked model that emits its quads into a RenderContext.
package net.fabricmc.fabric.api.renderer.v1.model;

import java.util.function.Supplier;

import net.fabricmc.fabric.api.renderer.v1.render.RenderContext;
import net.minecraft.class_1799;
import net.minecraft.class_1920;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_5819;

/** A model that renders through Fabric's renderer. */
public interface FabricBakedModel {
    /** True if the vanilla quad lists are enough and the emit methods needn't be called. */
    default boolean isVanillaAdapter() {
        return true;
    }

    /** Emits the quads of a block in the world. */
    default void emitBlockQuads(class_1920 blockView, class_2680 state, class_2338 pos,
            Supplier<class_5819> randomSupplier, RenderContext context) {
    }

    /** Emits the quads of an item stack. */
    default void emitItemQuads(class_1799 stack, Supplier<class_5819> randomSupplier, RenderContext context) {
    }
}
