/*
 * Declares a single capability, the equippable type, under the id components_equipment, and
 * contributes no features or gate contracts. The type factory goes to the sink as a method
 * reference rather than a built value, together with the holder it belongs to.
 */
package net.galvalor.brecher_backport.content.component.equipment;

import java.util.List;

import net.minecraft.class_7924;
import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.gate.GateContract;

public final class EquipmentRegistrar implements ContentRegistrar {
    public static final String EQUIPPABLE = "equippable";

    @Override
    public String registrarId() {
        return "components_equipment";
    }

    @Override
    public List<BackportFeature> features() {
        return List.of();
    }

    @Override
    public List<GateContract> gateContracts() {
        return List.of();
    }

    @Override
    public List<String> capabilities() {
        return List.of(EQUIPPABLE);
    }

    @Override
    public void declareContent(ContentSink sink) {
        // The same string fills two arguments here and is also the only entry that capabilities()
        // reports.
        sink.addCapability(
                class_7924.field_49659,
                EQUIPPABLE,
                EQUIPPABLE,
                EquipmentComponents::equippableType,
                EquipmentComponents.EQUIPPABLE);
    }
}
