/*
 * Holds a named placeholder for the equippable type and a factory that builds that type from
 * Equippable's codec and stream codec, both of which the registrar hands to its content sink.
 */
package net.galvalor.brecher_backport.content.component.equipment;

import net.minecraft.class_9331;
import net.galvalor.brecher_backport.registry.ModContent;

public final class EquipmentComponents {
    public static final ModContent.Holder<class_9331<?>> EQUIPPABLE = new ModContent.Holder<>("EQUIPPABLE");

    private EquipmentComponents() {
    }

    /**
     * Each call chains a fresh builder through both codecs and one further option before the final
     * build, so repeated calls return distinct instances.
     */
    public static class_9331<Equippable> equippableType() {
        return class_9331.<Equippable>method_57873()
                .method_57881(Equippable.CODEC)
                .method_57882(Equippable.STREAM_CODEC)
                .method_59871()
                .method_57880();
    }
}
