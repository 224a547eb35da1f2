// Stand-in for Minecraft 1.21.1's FeatureRendererContext (net.minecraft.client.render.entity.feature.FeatureRendererContext, intermediary class_3883).
package net.minecraft;

/** What a feature layer draws on: the entity's model and texture. */
public interface class_3883<T extends class_1297, M extends class_583<T>> {
    M method_4038();  // getModel

    class_2960 method_3931(T entity);  // getTexture
}
