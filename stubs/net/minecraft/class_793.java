// Stand-in for Minecraft 1.21.1's JsonUnbakedModel (net.minecraft.client.render.model.json.JsonUnbakedModel, intermediary class_793).
package net.minecraft;

import java.util.List;

/** A model read from its JSON file; keeps its item overrides. */
public class class_793 {
    private List<class_799> overrides = List.of();

    protected class_793() {}

    public List<class_799> method_3434() { return overrides; }  // getOverrides
}
