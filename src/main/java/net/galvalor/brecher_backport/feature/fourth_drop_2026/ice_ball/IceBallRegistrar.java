/*
 * Declares what the Ice Ball feature contributes: feature metadata, a gate contract, the entity
 * type, the item, two sounds and a creative tab entry, plus language strings, a tag entry and
 * ported item models. Content declarations fill the holders in IceBallContent, which the entity,
 * dispenser and discovery code read. Data declaration walks the feature's port bundle and accepts
 * only the item-model, texture and sound families.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.ice_ball;

import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1792;
import net.minecraft.class_3483;
import net.minecraft.class_7924;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.content.MigrationTarget;
import net.galvalor.brecher_backport.content.port.PortBundle;
import net.galvalor.brecher_backport.data.DataFragmentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

/** Registrar for the Ice Ball feature. */
public final class IceBallRegistrar implements ContentRegistrar {

    /** Feature identifier. */
    public static final String FEATURE = "ice_ball";

    @Override
    public String registrarId() { return FEATURE; }

    @Override
    public List<BackportFeature> features() {
        return List.of(BackportFeature.builder(FEATURE, GameDrop.FOURTH_DROP_2026, FeatureCategory.ITEMS).description("Throwable ice balls that deal damage according to their speed.").build());
    }

    @Override
    public List<GateContract> gateContracts() {
        // The gate covers discovery, new acquisition and active mechanics. The justification
        // string is attached only to NEW_ACQUISITION, and the contract names a behaviour test.
        return List.of(GateContract.builder(FEATURE).policy(GatePolicy.DISCOVERY, GatePolicy.NEW_ACQUISITION, GatePolicy.ACTIVE_MECHANICS).justify(GatePolicy.NEW_ACQUISITION, "No independent survival recipe or loot; Frostbite owns the later drop.").vanillaMirroredTag(class_3483.field_22415).behaviorTest("ice_ball_throw_hit_dispenser_and_persistence").build());
    }

    @Override
    public void declareContent(ContentSink sink) {
        // One MigrationTarget is shared by the entity type and the item, so both point at the same
        // vanilla id.
        MigrationTarget migration = MigrationTarget.toVanilla("minecraft:ice_ball", "26.4");
        // The factory is passed as a supplier, so the builder runs only when the sink invokes it.
        // IceBall::new resolves to the constructor taking a type and a level.
        sink.entityType(FEATURE, "ice_ball", () -> class_1299.class_1300.<IceBall>method_5903(IceBall::new, class_1311.field_17715).method_17687(0.25F, 0.25F).method_27299(4).method_27300(10).method_5905(Constants.id(FEATURE).toString()), IceBallContent.ENTITY, migration);
        sink.item(FEATURE, FEATURE, () -> new IceBallItem(new class_1792.class_1793().method_7889(16)), IceBallContent.ITEM, migration);
        // Both sound entries supply the objects already built in IceBallContent, so the registered
        // value and the constant that IceBall plays are the same object.
        sink.add(class_7924.field_41225, "entity.ice_ball.throw", FEATURE, () -> IceBallContent.THROW_SOUND, IceBallContent.THROW);
        sink.add(class_7924.field_41225, "entity.ice_ball.break", FEATURE, () -> IceBallContent.BREAK_SOUND, IceBallContent.BREAK);
        sink.creativeTabEntry(GameDrop.FOURTH_DROP_2026, FEATURE, Constants.id(FEATURE), 0);
    }

    @Override
    public void declareData(DataFragmentSink sink) {
        sink.lang("item.brecher_backport." + FEATURE, "Ice Ball");
        sink.lang("entity.brecher_backport." + FEATURE, "Ice Ball");
        sink.lang("subtitles.entity.ice_ball.throw", "Ice Ball is thrown");
        sink.lang("subtitles.entity.ice_ball.break", "Ice Ball hits");
        // The item goes under the same tag that the gate contract mirrors.
        sink.tag(FEATURE, class_3483.field_22415, Constants.id(FEATURE));
        PortBundle bundle = PortBundle.load(registrarId(), namespace());
        for (PortBundle.Entry entry : bundle.entries()) {
            switch (entry.family()) {
                // The supplier captures the bundle and the entry, so each model payload is read
                // only when the sink asks for it.
                case ITEM_MODEL -> sink.portedItemModel(entry.targetId(), () -> bundle.payload(entry));
                case TEXTURE, SOUND -> {
                    // No data fragment is declared for these families.
                }
                // Any family beyond these three stops data declaration with an
                // IllegalStateException naming that family, so a bundle gaining a new family must
                // first get a case here.
                default -> throw new IllegalStateException("Unexpected " + FEATURE + " bundle family " + entry.family());
            }
        }
    }

    @Override
    public List<GameTestDescriptor> gameTests() { return IceBallGameTestLogic.descriptors(); }

    @Override
    public List<String> clientContentClasses() {
        return List.of("net.galvalor.brecher_backport.client.feature.fourth_drop_2026.ice_ball.IceBallClientContent");
    }
}
