// Stand-in for Minecraft 1.21.1's EntityModelLoader (net.minecraft.client.render.entity.model.EntityModelLoader, intermediary class_5599).
package net.minecraft;

import java.util.Map;

/** Holds the model definition of every entity model layer and builds part trees from them. */
public class class_5599 {
    private Map<class_5601, class_5607> field_27543 = Map.of();  // modelParts

    public class_5599() {}

    public class_5599(Map<class_5601, class_5607> modelParts) {
        this.field_27543 = Map.copyOf(modelParts);
    }

    public class_630 method_32072(class_5601 layer) {  // getModelPart
        class_5607 data = field_27543.get(layer);
        if (data == null) {
            throw new IllegalArgumentException("No model for layer " + layer);
        }
        return data.method_32109();
    }
}
