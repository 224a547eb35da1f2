// Stand-in for NeoForge's ModelData: extra per-block data a model may read while it renders.
package net.neoforged.neoforge.client.model.data;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** Named values for a model; immutable. */
public final class ModelData {
    public static final ModelData EMPTY = new ModelData(Map.of());

    private final Map<String, Object> values;

    private ModelData(Map<String, Object> values) {
        this.values = values;
    }

    /** A copy of this data with one more value. */
    public ModelData with(String key, Object value) {
        Map<String, Object> copy = new LinkedHashMap<>(values);
        copy.put(key, value);
        return new ModelData(Collections.unmodifiableMap(copy));
    }

    /** The value of a key, or null. */
    public Object get(String key) {
        return values.get(key);
    }

    public boolean has(String key) {
        return values.containsKey(key);
    }
}
