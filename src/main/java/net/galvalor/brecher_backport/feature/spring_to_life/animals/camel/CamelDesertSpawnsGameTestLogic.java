/*
 * Builds the active and inert game tests for natural camel desert spawns. Each test places a small
 * fixture: a block two below the spawn spot, a ground block directly under it, and another block
 * two along z. After a 2L delay it checks the spawn predicate from CamelSpawnRules and what the
 * loader installed for the camel. The active test expects bright sand to be accepted and a ground
 * block outside the tag to be rejected. The inert test expects the feature's own predicate to
 * refuse while the loader's camel row stays as it was.
 */
package net.galvalor.brecher_backport.feature.spring_to_life.animals.camel;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_1299;
import net.minecraft.class_1317;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2902;
import net.minecraft.class_3730;
import net.minecraft.class_4516;
import net.minecraft.class_9169;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

final class CamelDesertSpawnsGameTestLogic {
    static final String ACTIVE_TEST = "camel_desert_spawns_active";
    static final String INERT_TEST = "camel_desert_spawns_inert";
    /**
     * Relative fixture origin shared by both tests; the spawn spot itself is left unset and only
     * the blocks around it are placed.
     */
    private static final class_2338 SPAWN_POS = new class_2338(2, 2, 2);

    private CamelDesertSpawnsGameTestLogic() {
    }

    static List<GameTestDescriptor> descriptors() {
        return List.of(
                descriptor(ACTIVE_TEST, true, false, CamelDesertSpawnsGameTestLogic::active),
                descriptor(INERT_TEST, false, true, CamelDesertSpawnsGameTestLogic::inert));
    }

    /**
     * Both descriptors share the group name, ACTIVE_MECHANICS and the 40 argument, and differ only
     * in their mirrored flag pair; each body first asserts that enabled() matches its own side, so
     * a run under the wrong feature state fails at once.
     */
    private static GameTestDescriptor descriptor(String name, boolean active, boolean inert, Consumer<class_4516> body) {
        return new GameTestDescriptor("camel_desert_spawns", name,
                GatePolicy.ACTIVE_MECHANICS, 40, active, inert, body);
    }

    /**
     * Checks the spot in layers: raw brightness above 8, ground in camels_spawnable_on, the
     * feature predicate, then the placement, heightmap and combined predicate the loader
     * installed.
     */
    private static void active(class_4516 helper) {
        helper.method_46226(CamelSpawnRules.enabled(), "active camel desert-spawn descriptor ran disabled");
        prepareBrightGround(helper, SPAWN_POS, class_2246.field_10102);
        helper.method_36003(2L, () -> {
            class_2338 absolute = helper.method_36052(SPAWN_POS);
            helper.method_46226(helper.method_35943().method_22335(absolute, 0) > 8,
                    "camel spawn fixture did not reach terminal brightness threshold");
            helper.method_46226(helper.method_35943().method_8320(absolute.method_10074())
                    .method_26164(CamelDesertSpawnsRegistrar.CAMELS_SPAWNABLE_ON),
                    "camel spawn fixture sand was not present in camels_spawnable_on");
            helper.method_46226(CamelSpawnRules.checkCamelSpawnRules(helper.method_35943(), class_3730.field_16459,
                            absolute, helper.method_35943().field_9229),
                    "enabled camel terminal predicate rejected bright sand");
            // These values match what CamelDesertSpawnsRegistrar.spawnPlacements() declares, so a
            // change there must be reflected here.
            helper.method_46226(class_1317.method_6159(class_1299.field_40116) == class_9169.field_48745,
                    "loader did not install the camel ON_GROUND placement");
            helper.method_46226(class_1317.method_6160(class_1299.field_40116) == class_2902.class_2903.field_13203,
                    "loader did not install the camel terminal heightmap");
            helper.method_46226(class_1317.method_20638(class_1299.field_40116, helper.method_35943(), class_3730.field_16459,
                            absolute, helper.method_35943().field_9229),
                    "loader-registered camel predicate rejected bright sand");

            // Negative case three blocks along x with the same layout and only a different ground
            // block, so a rejection can only come from the tag check.
            class_2338 unsupported = SPAWN_POS.method_10069(3, 0, 0);
            prepareBrightGround(helper, unsupported, class_2246.field_10566);
            class_2338 unsupportedAbsolute = helper.method_36052(unsupported);
            helper.method_46226(!CamelSpawnRules.checkCamelSpawnRules(helper.method_35943(), class_3730.field_16459,
                            unsupportedAbsolute, helper.method_35943().field_9229),
                    "camel terminal predicate accepted a block outside camels_spawnable_on");
            helper.method_36036();
        });
    }

    /**
     * When disabled, the feature predicate must refuse bright sand, the camel placement must
     * remain the other placement value with the same heightmap, and the loader's predicate must
     * still accept, so a disabled feature blocks no other camel spawn row.
     */
    private static void inert(class_4516 helper) {
        helper.method_46226(!CamelSpawnRules.enabled(), "inert camel desert-spawn descriptor ran enabled");
        prepareBrightGround(helper, SPAWN_POS, class_2246.field_10102);
        helper.method_36003(2L, () -> {
            class_2338 absolute = helper.method_36052(SPAWN_POS);
            helper.method_46226(!CamelSpawnRules.checkCamelSpawnRules(helper.method_35943(), class_3730.field_16459,
                            absolute, helper.method_35943().field_9229),
                    "disabled camel terminal predicate admitted a natural spawn");
            helper.method_46226(class_1317.method_6159(class_1299.field_40116) == class_9169.field_48742,
                    "disabled startup replaced target's absent camel placement row");
            helper.method_46226(class_1317.method_6160(class_1299.field_40116) == class_2902.class_2903.field_13203,
                    "disabled camel placement did not preserve the target fallback heightmap");
            helper.method_46226(class_1317.method_20638(class_1299.field_40116, helper.method_35943(), class_3730.field_16459,
                            absolute, helper.method_35943().field_9229),
                    "disabled startup globally vetoed a third-party camel spawn row");
            helper.method_36036();
        });
    }

    /**
     * The later brightness and tag assertions depend on this layout: the ground block sits
     * directly under pos and the extra block sits two along z at pos's height.
     */
    private static void prepareBrightGround(class_4516 helper, class_2338 pos, class_2248 ground) {
        helper.method_35984(pos.method_10087(2), class_2246.field_10340);
        helper.method_35984(pos.method_10074(), ground);
        helper.method_35984(pos.method_10069(0, 0, 2), class_2246.field_10174);
    }
}
