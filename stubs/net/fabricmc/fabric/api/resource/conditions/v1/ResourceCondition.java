// Stand-in for Fabric API's ResourceCondition: a condition a data file must pass to load.
package net.fabricmc.fabric.api.resource.conditions.v1;

import net.minecraft.class_7225;

/** A load condition of a data file. */
public interface ResourceCondition {
    /** The type (id and codec) of this condition. */
    ResourceConditionType<?> getType();

    /** True if the file may load. {@code registryLookup} is null where registries aren't available. */
    boolean test(class_7225.class_7874 registryLookup);
}
