/*
 * Registers the eight item-use component types as capabilities under the registry key
 * class_7924.field_49659. The string constants serve as capability ids and are passed twice to the
 * sink. No features or gate contracts are declared. declareContent hands each id to the sink
 * together with its factory from ItemUseComponents and the holder of the same name.
 */
package net.galvalor.brecher_backport.content.component.item_use;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.class_7924;
import net.minecraft.class_9331;
import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.registry.ModContent;

public final class ItemUseRegistrar implements ContentRegistrar {
    /**
     * Each id is used both in CAPABILITIES and as the argument to add, so renaming one changes
     * both places.
     */
    public static final String CONSUMABLE = "consumable";
    public static final String DAMAGE_RESISTANT = "damage_resistant";
    public static final String DEATH_PROTECTION = "death_protection";
    public static final String ENCHANTABLE = "enchantable";
    public static final String REPAIRABLE = "repairable";
    public static final String TOOLTIP_DISPLAY = "tooltip_display";
    public static final String USE_COOLDOWN = "use_cooldown";
    public static final String USE_REMAINDER = "use_remainder";
    /**
     * List.of gives an unmodifiable list in the same order as declareContent; any id added to
     * declareContent should appear here too.
     */
    public static final List<String> CAPABILITIES = List.of(
            CONSUMABLE, DAMAGE_RESISTANT, DEATH_PROTECTION, ENCHANTABLE, REPAIRABLE,
            TOOLTIP_DISPLAY, USE_COOLDOWN, USE_REMAINDER
    );

    @Override
    public String registrarId() {
        // Identifies this registrar to whatever collects ContentRegistrar instances.
        return "components_item_use";
    }

    @Override
    public List<BackportFeature> features() {
        // Returns empty: this registrar contributes only component types.
        return List.of();
    }

    @Override
    public List<GateContract> gateContracts() {
        return List.of();
    }

    @Override
    public List<String> capabilities() {
        return CAPABILITIES;
    }

    @Override
    public void declareContent(ContentSink sink) {
        // Each line pairs an id with the factory and holder of the same name; a crossed pair would
        // register one component's codecs under another's name.
        add(sink, CONSUMABLE, ItemUseComponents::consumableType, ItemUseComponents.CONSUMABLE);
        add(sink, DAMAGE_RESISTANT, ItemUseComponents::damageResistantType, ItemUseComponents.DAMAGE_RESISTANT);
        add(sink, DEATH_PROTECTION, ItemUseComponents::deathProtectionType, ItemUseComponents.DEATH_PROTECTION);
        add(sink, ENCHANTABLE, ItemUseComponents::enchantableType, ItemUseComponents.ENCHANTABLE);
        add(sink, REPAIRABLE, ItemUseComponents::repairableType, ItemUseComponents.REPAIRABLE);
        add(sink, TOOLTIP_DISPLAY, ItemUseComponents::tooltipDisplayType, ItemUseComponents.TOOLTIP_DISPLAY);
        add(sink, USE_COOLDOWN, ItemUseComponents::useCooldownType, ItemUseComponents.USE_COOLDOWN);
        add(sink, USE_REMAINDER, ItemUseComponents::useRemainderType, ItemUseComponents.USE_REMAINDER);
    }

    /**
     * Passes id twice, once in each string slot of addCapability, and always uses the same
     * registry key.
     */
    private static void add(ContentSink sink, String id, Supplier<class_9331<?>> factory,
                            ModContent.Holder<class_9331<?>> holder) {
        sink.addCapability(class_7924.field_49659, id, id, factory, holder);
    }
}
