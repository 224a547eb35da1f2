// Stand-in for Minecraft 1.21.1's ModelOverride (net.minecraft.client.render.model.json.ModelOverride, intermediary class_799).
package net.minecraft;

import java.util.List;
import java.util.stream.Stream;

/** An item model override: the model used when every predicate condition reaches its threshold. */
public class class_799 {
    private final class_2960 modelId;
    private final List<class_799.class_5826> conditions;

    public class_799(class_2960 modelId, List<class_799.class_5826> conditions) {
        this.modelId = modelId;
        this.conditions = List.copyOf(conditions);
    }

    public Stream<class_799.class_5826> method_33690() { return conditions.stream(); }  // streamConditions

    public class_2960 method_3472() { return modelId; }  // getModelId

    /** One predicate condition: the predicate's id and the value it must reach. */
    public static class class_5826 {
        private final class_2960 type;
        private final float threshold;

        public class_5826(class_2960 type, float threshold) {
            this.type = type;
            this.threshold = threshold;
        }

        public class_2960 method_33692() { return type; }  // getType

        public float method_33693() { return threshold; }  // getThreshold
    }
}
