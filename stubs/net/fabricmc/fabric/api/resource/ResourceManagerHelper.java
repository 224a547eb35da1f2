// Stand-in for Fabric API's ResourceManagerHelper: registers reload listeners for client or server resources.
package net.fabricmc.fabric.api.resource;

import java.util.function.Function;

import net.fabricmc.fabric.impl.resource.ResourceManagerHelperImpl;
import net.minecraft.class_2960;
import net.minecraft.class_3264;
import net.minecraft.class_7225;

/** Reload listeners of one resource type (client resources or server data). */
public interface ResourceManagerHelper {
    /** Adds a listener. */
    void registerReloadListener(IdentifiableResourceReloadListener listener);

    /** Adds a listener that is made, on each reload, from the registries of that reload. */
    void registerReloadListener(class_2960 identifier,
            Function<class_7225.class_7874, IdentifiableResourceReloadListener> listenerFactory);

    /** The helper of one resource type. */
    static ResourceManagerHelper get(class_3264 type) {
        return ResourceManagerHelperImpl.get(type);
    }
}
