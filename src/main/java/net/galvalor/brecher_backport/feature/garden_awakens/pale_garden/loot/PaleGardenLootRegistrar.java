/*
 * Adds resin clumps to Woodland Mansion chest loot as a backport feature that depends on the
 * resin_family feature and is gated under the NEW_ACQUISITION policy. The feature, its gate
 * contract and the loot injection all share one feature id. declareContent registers nothing.
 * declareData hands the sink one loot injection: the mansion table key, a pool index, an anchor
 * id, the injection's own id and a supplier that builds the entry from the resin clump item.
 */
package net.galvalor.brecher_backport.feature.garden_awakens.pale_garden.loot;

import java.util.List;

import net.minecraft.class_2960;
import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.data.DataFragmentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.registry.ModContent;

/** Declares Pale Garden loot content that must be withheld together. */
public final class PaleGardenLootRegistrar implements ContentRegistrar {
    /**
     * Shared key for the feature, its gate contract and the loot injection owner, so the three
     * stay linked only while they use this same string.
     */
    public static final String WOODLAND_MANSION_RESIN_LOOT = "woodland_mansion_resin_loot";

    /**
     * Key for the table at path chests/woodland_mansion, built in the same registry key type the
     * loot injection sink receives.
     */
    static final class_5321<class_52> WOODLAND_MANSION =
            class_5321.method_29179(class_7924.field_50079, class_2960.method_60656("chests/woodland_mansion"));
    /**
     * Selects which pool of the mansion table the sink is told to target.
     */
    static final int MATERIAL_POOL_INDEX = 1;
    static final class_2960 BEETROOT_SEEDS_ANCHOR =
            class_2960.method_60656("beetroot_seeds");
    /**
     * Id of the injected entry itself, under this mod's namespace, kept apart from the feature key
     * above.
     */
    static final class_2960 INJECTION_ID = Constants.id("resin_clump_in_woodland_mansion");

    @Override public String registrarId() { return "pale_garden_loot"; }

    @Override public List<BackportFeature> features() {
        return List.of(BackportFeature.builder(
                        WOODLAND_MANSION_RESIN_LOOT,
                        GameDrop.GARDEN_AWAKENS,
                        FeatureCategory.STRUCTURES)
                .requires("resin_family")
                .description("Adds resin clumps to Woodland Mansion chest loot.")
                .build());
    }

    @Override public List<GateContract> gateContracts() {
        return List.of(GateContract.builder(WOODLAND_MANSION_RESIN_LOOT)
                .policy(GatePolicy.NEW_ACQUISITION)
                .build());
    }

    @Override public void declareContent(ContentSink sink) {
        // No registry object owns this loot entry; the fragment injects the existing resin item.
    }

    @Override public void declareData(DataFragmentSink sink) {
        // The lambda defers RESIN_CLUMP_ITEM.get() until the sink calls the supplier, so the item
        // holder does not need a value while declareData runs.
        sink.lootInjection(WOODLAND_MANSION_RESIN_LOOT, WOODLAND_MANSION, MATERIAL_POOL_INDEX,
                BEETROOT_SEEDS_ANCHOR, INJECTION_ID,
                () -> WoodlandMansionResinLoot.entryFor(ModContent.RESIN_CLUMP_ITEM.get()));
    }
}
