/*
 * Registers the two mob equipment features with the content system, together with their gate
 * contracts, tag data and gametests. Both features are built by feature() under
 * GameDrop.GARDEN_AWAKENS and FeatureCategory.MOBS, and both gates use
 * GatePolicy.ACTIVE_MECHANICS. Each contract names the behavior test from
 * MobEquipmentGameTestLogic that exercises it. No content is declared; the only data is the tag
 * membership list from MobEquipmentTags.
 */
package net.galvalor.brecher_backport.feature.tweaks.client_combat.equipment;

import java.util.List;

import net.minecraft.class_6862;
import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.data.DataFragmentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

public final class MobEquipmentPreferenceRegistrar implements ContentRegistrar {
    public static final String REGISTRAR_ID = "mob_equipment_preference";
    /**
     * The gametests pass these ids to CommonInit.features().isEnabled, and they match the first
     * argument of each GameTestDescriptor.
     */
    public static final String MOB_EQUIPMENT_UPGRADE = "mob_equipment_upgrade";
    public static final String MOB_WEAPON_PREFERENCE = "mob_weapon_preference";

    @Override public String registrarId() { return REGISTRAR_ID; }

    @Override
    public List<BackportFeature> features() {
        return List.of(
                feature(MOB_EQUIPMENT_UPGRADE,
                        "Compares mob equipment using effective attributes for its actual slot."),
                feature(MOB_WEAPON_PREFERENCE,
                        "Lets mob-specific weapon tags take priority during item pickup."));
    }

    private static BackportFeature feature(String id, String description) {
        return BackportFeature.builder(id, GameDrop.GARDEN_AWAKENS, FeatureCategory.MOBS)
                .description(description).build();
    }

    @Override
    public List<GateContract> gateContracts() {
        // Only the preference contract lists mirrored tags. The array is built from
        // MobEquipmentTags.ALL, so a tag added there is picked up here too.
        return List.of(
                GateContract.builder(MOB_EQUIPMENT_UPGRADE)
                        .policy(GatePolicy.ACTIVE_MECHANICS)
                        .behaviorTest(MobEquipmentGameTestLogic.UPGRADE_TEST).build(),
                GateContract.builder(MOB_WEAPON_PREFERENCE)
                        .policy(GatePolicy.ACTIVE_MECHANICS)
                        .vanillaMirroredTag(MobEquipmentTags.ALL.toArray(new class_6862<?>[0]))
                        .behaviorTest(MobEquipmentGameTestLogic.PREFERENCE_TEST).build());
    }

    /**
     * Empty because neither feature adds items or blocks of its own.
     */
    @Override public void declareContent(ContentSink sink) {}

    @Override
    public void declareData(DataFragmentSink sink) {
        // Every membership is filed under MOB_WEAPON_PREFERENCE, one sink.tag call per item. The
        // piglin tag therefore gets two calls, one for crossbow and one for the golden spear.
        for (MobEquipmentTags.Membership membership : MobEquipmentTags.MEMBERSHIPS) {
            sink.tag(MOB_WEAPON_PREFERENCE, membership.tag(), membership.item());
        }
    }

    @Override
    public List<GameTestDescriptor> gameTests() {
        return MobEquipmentGameTestLogic.descriptors();
    }
}
