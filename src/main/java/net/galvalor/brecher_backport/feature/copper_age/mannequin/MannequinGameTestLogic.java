/*
 * Game test bodies for the mannequin feature, each wrapped in a GameTestDescriptor with
 * GatePolicy.ACTIVE_MECHANICS and 40. mechanicsActive drives equipment, effects, damage, pose,
 * tracked state and immobility on a live entity. summonInert checks the summon gate while the
 * feature is off. persistence round-trips a save, a newer schema and an empty tag. profileSync
 * copies tracker values from one entity into another. Each body gets entities from create and ends
 * with method_36036 after its assertions.
 */
package net.galvalor.brecher_backport.feature.copper_age.mannequin;

import com.mojang.authlib.properties.Property;
import com.mojang.authlib.properties.PropertyMap;

import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1306;
import net.minecraft.class_1664;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2945;
import net.minecraft.class_2960;
import net.minecraft.class_4050;
import net.minecraft.class_4516;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.content.persistence.VersionedTag;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

public final class MannequinGameTestLogic {
    private MannequinGameTestLogic() {
    }

    public static List<GameTestDescriptor> descriptors() {
        // The three mannequin tests go through descriptor. The profile sync test is built directly
        // because it belongs to the profile_component_extension feature. The flag pairs are
        // true/false, false/true, true/true and true/true.
        return List.of(
                descriptor("mannequin_mechanics_active", true, false, MannequinGameTestLogic::mechanicsActive),
                descriptor("mannequin_summon_inert", false, true, MannequinGameTestLogic::summonInert),
                descriptor("mannequin_persistence", true, true, MannequinGameTestLogic::persistence),
                new GameTestDescriptor(
                "profile_component_extension",
                "mannequin_profile_sync",
                GatePolicy.ACTIVE_MECHANICS,
                40,
                true,
                true,
                MannequinGameTestLogic::profileSync));
    }

    private static GameTestDescriptor descriptor(
            String name,
            boolean enabled,
            boolean disabled,
            Consumer<class_4516> body) {
        // Fixes the feature name, policy and 40, so callers vary only the name, the two flags and
        // the body.
        return new GameTestDescriptor("mannequin", name, GatePolicy.ACTIVE_MECHANICS, 40, enabled, disabled, body);
    }

    private static void mechanicsActive(class_4516 helper) {
        // Guards that this body runs only with the feature on, before it changes the entity.
        helper.method_46226(
                CommonInit.features().isEnabled("mannequin"),
                "active mannequin descriptor ran while disabled");
        helper.method_46226(
                MannequinSummonGate.allows(Constants.id("mannequin"), true),
                "enabled command summon was rejected");
        Mannequin entity = create(helper);
        // One hand slot and one armor slot are filled, so the check below reads both of
        // Mannequin's lists.
        entity.method_5673(class_1304.field_6173, new class_1799(class_1802.field_8371));
        entity.method_5673(class_1304.field_6169, new class_1799(class_1802.field_8743));
        entity.method_6092(new class_1293(class_1294.field_5904, 200));
        entity.method_18380(class_4050.field_18081);
        // Clears only field_7563's bit from ALL_LAYERS, so isModelPartShown must report that part
        // hidden while others stay shown.
        entity.setVisibleLayers((byte) (MannequinPersistence.ALL_LAYERS & ~class_1664.field_7563.method_7430()));
        entity.setMainArm(class_1306.field_6182);
        entity.setDescription(class_2561.method_43470("Guide"));
        entity.setMannequinImmovable(true);
        helper.method_46226(
                entity.method_6118(class_1304.field_6173).method_31574(class_1802.field_8371)
                        && entity.method_6118(class_1304.field_6169).method_31574(class_1802.field_8743),
                "mannequin did not retain hand/armor equipment");
        helper.method_46226(entity.method_6059(class_1294.field_5904), "mannequin rejected a status effect");
        // Health is taken before the hit, so the check needs method_5643 to return true and the
        // value to drop.
        float health = entity.method_6032();
        helper.method_46226(
                entity.method_5643(entity.method_48923().method_48830(), 2.0f) && entity.method_6032() < health,
                "mannequin did not take ordinary damage");
        // field_18081 maps to the 0.6 by 1.5 entry in Mannequin's table, so comp_2186 must be
        // exactly 1.5.
        helper.method_46226(
                entity.method_18376() == class_4050.field_18081 && entity.method_18377(class_4050.field_18081).comp_2186() == 1.5f,
                "mannequin crouching pose/dimensions mismatch");
        helper.method_46226(
                !entity.isModelPartShown(class_1664.field_7563)
                        && entity.method_6068() == class_1306.field_6182
                        && class_2561.method_43470("Guide").equals(entity.getDescription()),
                "mannequin layer/hand/description state mismatch");
        // Immovable was set above, so method_6034 must be false.
        helper.method_46226(!entity.method_6034(), "immovable mannequin remained effective AI");
        helper.method_36036();
    }

    private static void summonInert(class_4516 helper) {
        helper.method_46226(!CommonInit.features().isEnabled("mannequin"), "inert mannequin descriptor ran while enabled");
        // With the feature off, the gate must refuse the mannequin id but still allow armor_stand,
        // so it filters only its own entity.
        helper.method_46226(
                !MannequinSummonGate.allows(Constants.id("mannequin"), false),
                "disabled command summon remained available");
        helper.method_46226(
                MannequinSummonGate.allows(class_2960.method_60656("armor_stand"), false),
                "summon gate affected an unrelated entity");
        // An existing entity must keep its equipment and description even while summoning is
        // refused.
        Mannequin existing = create(helper);
        existing.method_5673(class_1304.field_6173, new class_1799(class_1802.field_8600));
        existing.setDescription(class_2561.method_43470("Existing"));
        helper.method_46226(
                existing.method_6118(class_1304.field_6173).method_31574(class_1802.field_8600)
                        && existing.getDescription() != null,
                "disabled saved mannequin was not safely usable");
        helper.method_36036();
    }

    private static void persistence(class_4516 helper) {
        Mannequin original = create(helper);
        PropertyMap properties = new PropertyMap();
        properties.put("textures", new Property("textures", "payload"));
        // Every profile part is filled, so equals after reload checks the whole codec round trip.
        MannequinProfile profile = new MannequinProfile(
                Optional.of("Alex"),
                Optional.of(UUID.fromString("01234567-89ab-cdef-0123-456789abcdef")),
                properties,
                new MannequinSkinPatch(
                        Optional.of(Constants.id("entity/mannequin/test")),
                        Optional.empty(),
                        Optional.empty(),
                        Optional.of(MannequinSkinPatch.Model.SLIM)));
        original.setProfile(profile);
        original.setVisibleLayers((byte) class_1664.field_7564.method_7430());
        original.setMainArm(class_1306.field_6182);
        original.method_18380(class_4050.field_18079);
        original.setMannequinImmovable(true);
        original.setDescription(class_2561.method_43470("Persistent"));
        // The description is hidden, so getDescription must return null after reload even though
        // the text is still stored.
        original.setHideDescription(true);
        original.method_5673(class_1304.field_6174, new class_1799(class_1802.field_8058));
        class_2487 saved = new class_2487();
        // Saves with method_5647 and loads into a separate entity, so nothing carries over in
        // memory.
        original.method_5647(saved);
        Mannequin loaded = create(helper);
        loaded.method_5651(saved);
        helper.method_46226(
                profile.equals(loaded.getProfile())
                        && loaded.visibleLayers() == (byte) class_1664.field_7564.method_7430()
                        && loaded.method_6068() == class_1306.field_6182
                        && loaded.method_18376() == class_4050.field_18079
                        && loaded.isMannequinImmovable()
                        && loaded.getDescription() == null
                        && loaded.method_6118(class_1304.field_6174).method_31574(class_1802.field_8058),
                "mannequin save/reload state mismatch");
        // A copy of the save with the envelope schema set to 8 and an unknown key added. After
        // load and resave, both must still be there.
        class_2487 future = saved.method_10553();
        class_2487 envelope = future.method_10562("brecher_backport");
        envelope.method_10569("schema", 8);
        envelope.method_10582("future_key", "preserve-me");
        future.method_10566("brecher_backport", envelope);
        Mannequin futureLoaded = create(helper);
        futureLoaded.method_5651(future);
        class_2487 roundTrip = new class_2487();
        futureLoaded.method_5647(roundTrip);
        helper.method_46226(
                VersionedTag.schemaOf(roundTrip, "brecher_backport") == 8
                        && "preserve-me".equals(roundTrip.method_10562("brecher_backport").method_10558("future_key")),
                "future mannequin schema/unknown field was not preserved");
        Mannequin defaults = create(helper);
        // An empty compound must load as the defaults: empty profile, ALL_LAYERS, field_18076
        // pose, movable.
        defaults.method_5651(new class_2487());
        helper.method_46226(
                defaults.getProfile().equals(MannequinProfile.EMPTY)
                        && defaults.visibleLayers() == MannequinPersistence.ALL_LAYERS
                        && defaults.method_18376() == class_4050.field_18076
                        && !defaults.isMannequinImmovable(),
                "mannequin backward defaults mismatch");
        helper.method_36036();
    }

    private static void profileSync(class_4516 helper) {
        // Stands in for a client by reading the server entity's values with method_46357 and
        // applying them with method_12779. A field kept outside the tracker would not appear on
        // client.
        Mannequin server = create(helper);
        Mannequin client = create(helper);
        MannequinProfile dynamic = MannequinProfile.unresolved("Dinnerbone")
                .withPatch(new MannequinSkinPatch(
                        Optional.empty(),
                        Optional.of(Constants.id("entity/mannequin/cape")),
                        Optional.of(Constants.id("entity/mannequin/elytra")),
                        Optional.of(MannequinSkinPatch.Model.WIDE)));
        server.setProfile(dynamic);
        server.setVisibleLayers((byte) class_1664.field_7559.method_7430());
        server.setMainArm(class_1306.field_6182);
        server.setDescription(class_2561.method_43470("Synced"));
        server.setMannequinImmovable(true);
        // The description, the layers and the other fields must reach client through these values,
        // since client's own setters are never called.
        List<class_2945.class_7834<?>> values = server.method_5841().method_46357();
        helper.method_46226(values != null, "mannequin produced no synchronization values");
        client.method_5841().method_12779(values);
        helper.method_46226(
                dynamic.equals(client.getProfile())
                        && client.getProfile().isDynamic()
                        && client.visibleLayers() == (byte) class_1664.field_7559.method_7430()
                        && client.method_6068() == class_1306.field_6182
                        && class_2561.method_43470("Synced").equals(client.getDescription())
                        && client.isMannequinImmovable(),
                "mannequin client synchronization mismatch");
        // offlineProfile runs on a freshly decoded copy, and the tracked profile must still decode
        // as dynamic afterwards.
        client.getProfile().offlineProfile();
        helper.method_46226(
                client.getProfile().isDynamic(),
                "offline fallback mutated synchronized Dynamic profile into Static");
        helper.method_36036();
    }

    private static Mannequin create(class_4516 helper) {
        // An unchecked cast, because the holder is typed class_1299<?>. method_35943 supplies the
        // level, and a null result fails the assertion below.
        @SuppressWarnings("unchecked")
        class_1299<Mannequin> type = (class_1299<Mannequin>) MannequinContent.ENTITY_TYPE.get();
        Mannequin result = type.method_5883(helper.method_35943());
        helper.method_46226(result != null, "could not create registered mannequin");
        return result;
    }
}
