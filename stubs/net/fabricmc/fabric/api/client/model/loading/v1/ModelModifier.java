// Stand-in for Fabric API's ModelModifier: hooks that replace models during model loading.
package net.fabricmc.fabric.api.client.model.loading.v1;

import net.minecraft.class_1087;
import net.minecraft.class_1091;
import net.minecraft.class_2960;
import net.minecraft.class_7775;

/** Model modifier kinds. */
public final class ModelModifier {
    private ModelModifier() {}

    /** Replaces a model right after it is baked. */
    @FunctionalInterface
    public interface AfterBake {
        /** The model to use instead of {@code model} (which may be null); return it to keep it. */
        class_1087 modifyModelAfterBake(class_1087 model, Context context);

        /** What is being baked. */
        interface Context {
            /** The model file's id, or null for a top-level model that has none. */
            class_2960 resourceId();

            /** The id of the top-level model being baked, or null for a dependency. */
            class_1091 topLevelId();

            /** The baker, to bake other models. */
            class_7775 baker();
        }
    }
}
