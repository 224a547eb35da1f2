package net.galvalor.brecher_backport.data;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Objects;

import net.galvalor.brecher_backport.content.condition.FeatureEnabledCondition;

/**
 * Stamps generated JSON with the loader-native condition wrappers for NeoForge and Fabric.
 */
public final class ConditionJson {
    public static final String NEOFORGE_KEY = "neoforge:conditions";

    public static final String FABRIC_KEY = "fabric:load_conditions";

    /** NeoForge's per-entry dispatch field. */
    public static final String NEOFORGE_DISPATCH_FIELD = "type";

    /** Fabric's per-entry dispatch field. */
    public static final String FABRIC_DISPATCH_FIELD = "condition";

    private ConditionJson() {
    }

    /**
     * Appends {@code conditions} as both loader wrappers, or leaves {@code target} untouched when
     * there are no conditions.
     *
     * <p>The two wrapper arrays carry the same conditions. A target that already carries either
     * wrapper is rejected.
     */
    public static void decorate(JsonObject target, List<FeatureEnabledCondition> conditions) {
        Objects.requireNonNull(target, "target");
        Objects.requireNonNull(conditions, "conditions");
        // With no conditions, no empty wrapper arrays are written, so an unconditioned file keeps
        // both keys absent.
        if (conditions.isEmpty()) {
            return;
        }
        // Both keys are checked before anything is added, so a rejected target is left unchanged.
        if (target.has(NEOFORGE_KEY)) {
            throw new IllegalStateException("JSON object already carries '" + NEOFORGE_KEY
                    + "'; a generated file must be conditioned exactly once");
        }
        if (target.has(FABRIC_KEY)) {
            throw new IllegalStateException("JSON object already carries '" + FABRIC_KEY
                    + "'; a generated file must be conditioned exactly once");
        }
        // Both arrays are filled in the same loop, so their entries keep the same order and count
        // as the input list.
        JsonArray neoForge = new JsonArray();
        JsonArray fabric = new JsonArray();
        for (FeatureEnabledCondition condition : conditions) {
            neoForge.add(neoForgeEntry(condition));
            fabric.add(fabricEntry(condition));
        }
        target.add(NEOFORGE_KEY, neoForge);
        target.add(FABRIC_KEY, fabric);
    }

    /**
     * The NeoForge wrapper entry for one condition: {@code {"type":"...","feature":"..."}}, with
     * the discriminator under the {@code type} field.
     */
    public static JsonObject neoForgeEntry(FeatureEnabledCondition condition) {
        return entry(NEOFORGE_DISPATCH_FIELD, condition);
    }

    /**
     * The Fabric wrapper entry for one condition: {@code {"condition":"...","feature":"..."}}, the
     * same payload behind the discriminator field Fabric reads.
     */
    public static JsonObject fabricEntry(FeatureEnabledCondition condition) {
        return entry(FABRIC_DISPATCH_FIELD, condition);
    }

    private static JsonObject entry(String dispatchField, FeatureEnabledCondition condition) {
        Objects.requireNonNull(condition, "condition");
        JsonObject json = new JsonObject();
        // Both loaders get the same condition id. Only the name of the field that holds it
        // differs.
        json.addProperty(dispatchField, FeatureEnabledCondition.ID.toString());
        json.addProperty("feature", condition.featureId());
        return json;
    }
}
