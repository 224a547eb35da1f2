// Stand-in for Fabric API's IdentifiableResourceReloadListener: a reload listener with an id.
package net.fabricmc.fabric.api.resource;

import java.util.Collection;
import java.util.Collections;

import net.minecraft.class_2960;
import net.minecraft.class_3302;

/** A resource reload listener that Fabric can order by id. */
public interface IdentifiableResourceReloadListener extends class_3302 {
    /** This listener's id. */
    class_2960 getFabricId();

    /** Ids of listeners that must run before this one. */
    default Collection<class_2960> getFabricDependencies() {
        return Collections.emptyList();
    }
}
