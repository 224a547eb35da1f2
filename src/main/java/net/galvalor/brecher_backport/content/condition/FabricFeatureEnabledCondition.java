/*
 * Wraps a FeatureEnabledCondition so Fabric's resource-condition system can evaluate it: CODEC
 * reuses the delegate's format, TYPE pairs that codec with the delegate's id, and register adds
 * TYPE to Fabric's condition types.
 */
package net.galvalor.brecher_backport.content.condition;

import com.mojang.serialization.MapCodec;

import net.fabricmc.fabric.api.resource.conditions.v1.ResourceCondition;
import net.fabricmc.fabric.api.resource.conditions.v1.ResourceConditionType;
import net.fabricmc.fabric.api.resource.conditions.v1.ResourceConditions;
import net.minecraft.class_7225;

import org.jetbrains.annotations.Nullable;

/**
 * Fabric {@link ResourceCondition} that adapts {@link FeatureEnabledCondition} to Fabric's
 * resource condition API. The registry lookup is ignored; the result is
 * {@link FeatureEnabledCondition#test()}.
 */
public record FabricFeatureEnabledCondition(FeatureEnabledCondition delegate) implements ResourceCondition {

    /**
     * xmap wraps on decode and unwraps on encode, so the serialized shape is exactly the
     * delegate's single feature field.
     */
    public static final MapCodec<FabricFeatureEnabledCondition> CODEC =
            FeatureEnabledCondition.CODEC.xmap(FabricFeatureEnabledCondition::new, FabricFeatureEnabledCondition::delegate);

    public static final ResourceConditionType<FabricFeatureEnabledCondition> TYPE =
            ResourceConditionType.create(FeatureEnabledCondition.ID, CODEC);

    @Override
    public ResourceConditionType<?> getType() {
        return TYPE;
    }

    @Override
    public boolean test(@Nullable class_7225.class_7874 registryLookup) {
        // registryLookup may be null and is not consulted.
        return delegate.test();
    }

    public static void register() {
        ResourceConditions.register(TYPE);
    }
}
