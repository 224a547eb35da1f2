/*
 * Registers the eight economy data-component types with a ContentSink, one entry per capability
 * id, pairing each id with an EconomyComponents factory and holder. It reports no features and no
 * gate contracts. CAPABILITIES and declareContent name the same ids in the same order.
 */
package net.galvalor.brecher_backport.content.component.economy;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.class_7924;
import net.minecraft.class_9331;
import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.registry.ModContent;

/** Declares and registers the economy data-component types. */
public final class EconomyRegistrar implements ContentRegistrar {
    public static final String BREAK_SOUND = "break_sound";

    public static final String BREWING_FUEL = "brewing_fuel";

    public static final String COMPOSTABLE = "compostable";

    public static final String COOKING_FUEL = "cooking_fuel";

    public static final String POTION_DURATION_SCALE = "potion_duration_scale";

    public static final String PROVIDES_TRIM_MATERIAL = "provides_trim_material";

    public static final String VILLAGER_FOOD = "villager_food";

    public static final String WAXED = "waxed";

    /**
     * This shared immutable list is returned by capabilities(). A new component needs a constant
     * here, a matching add call in declareContent, and a factory plus holder in EconomyComponents.
     */
    public static final List<String> CAPABILITIES = List.of(BREAK_SOUND, BREWING_FUEL, COMPOSTABLE, COOKING_FUEL, POTION_DURATION_SCALE, PROVIDES_TRIM_MATERIAL, VILLAGER_FOOD, WAXED);

    @Override
    public String registrarId() {
        // Identifies this registrar; it is separate from the component ids the registrar declares.
        return "components_economy";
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
        return CAPABILITIES;
    }

    @Override
    public void declareContent(final ContentSink sink) {
        // Method references leave the building of each type to the sink; this method builds none
        // itself.
        add(sink, BREAK_SOUND, EconomyComponents::breakSoundType, EconomyComponents.BREAK_SOUND);
        add(sink, BREWING_FUEL, EconomyComponents::brewingFuelType, EconomyComponents.BREWING_FUEL);
        add(sink, COMPOSTABLE, EconomyComponents::compostableType, EconomyComponents.COMPOSTABLE);
        add(sink, COOKING_FUEL, EconomyComponents::cookingFuelType, EconomyComponents.COOKING_FUEL);
        add(sink, POTION_DURATION_SCALE, EconomyComponents::potionDurationScaleType, EconomyComponents.POTION_DURATION_SCALE);
        add(sink, PROVIDES_TRIM_MATERIAL, EconomyComponents::providesTrimMaterialType, EconomyComponents.PROVIDES_TRIM_MATERIAL);
        add(sink, VILLAGER_FOOD, EconomyComponents::villagerFoodType, EconomyComponents.VILLAGER_FOOD);
        add(sink, WAXED, EconomyComponents::waxedType, EconomyComponents.WAXED);
    }

    /**
     * Uses one registry key for all entries and passes id as both the capability id and the
     * content id, so the two cannot drift apart.
     */
    private static void add(final ContentSink sink, final String id, final Supplier<class_9331<?>> factory, final ModContent.Holder<class_9331<?>> holder) {
        sink.addCapability(class_7924.field_49659, id, id, factory, holder);
    }
}
