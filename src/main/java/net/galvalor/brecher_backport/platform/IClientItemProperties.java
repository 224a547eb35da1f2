package net.galvalor.brecher_backport.platform;

import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.galvalor.brecher_backport.client.BackportItemPredicate;

/**
 * Client-side item-model predicate registration, implemented per loader.
 */
public interface IClientItemProperties {

    /** Variant name for the loader's additional model handling. */
    default String additionalModelVariant() {
        // Used by any loader that does not override it; the Fabric implementation returns
        // "fabric_resource".
        return "standalone";
    }

    /** Attach the client model predicate. */
    void register(class_1792 item, class_2960 propertyId, BackportItemPredicate predicate);
}
