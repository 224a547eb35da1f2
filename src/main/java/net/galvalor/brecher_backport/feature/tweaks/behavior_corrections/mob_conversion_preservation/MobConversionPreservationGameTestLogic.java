/*
 * Builds one GameTest that checks conversion copying against the current gate state. It converts a
 * zombie with marked state into a drowned and asserts each copied property is present exactly when
 * MobConversionPreservationBehavior.enabled() is true, so one test body covers both the enabled
 * and disabled runs.
 */
package net.galvalor.brecher_backport.feature.tweaks.behavior_corrections.mob_conversion_preservation;

import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1551;
import net.minecraft.class_1642;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_4516;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

final class MobConversionPreservationGameTestLogic {

    static final String TEST = "mob_conversion_preservation_contract";

    private MobConversionPreservationGameTestLogic() {}

    static List<GameTestDescriptor> descriptors() {
        // Registered under ACTIVE_MECHANICS, with verifyGate as the test body.
        return List.of(new GameTestDescriptor(
                MobConversionPreservationRegistrar.FEATURE,
                TEST,
                GatePolicy.ACTIVE_MECHANICS,
                20,
                true,
                true,
                MobConversionPreservationGameTestLogic::verifyGate));
    }

    private static void verifyGate(class_4516 helper) {
        // The gate state is read once; every later assertion compares against it instead of a
        // fixed answer.
        boolean expected = MobConversionPreservationBehavior.enabled();
        class_1642 source = class_1299.field_6051.method_5883(helper.method_35943());
        helper.method_46226(source != null, "could not create source zombie");
        // The zombie is placed at the centre of relative block (1, 2, 1).
        class_2338 pos = helper.method_36052(new class_2338(1, 2, 1));
        source.method_5808(pos.method_10263() + 0.5D, pos.method_10264(), pos.method_10260() + 0.5D, 0.0F, 0.0F);
        source.method_6092(new class_1293(class_1294.field_5898, 200, 0));
        // Absorption 3.0 and a field_5904 effect are the markers that the conversion assertions
        // look for.
        source.method_6073(3.0F);
        source.method_6092(new class_1293(class_1294.field_5904, 200, 1));
        source.method_18799(new class_243(0.125D, 0.25D, -0.125D));
        source.field_6017 = 4.0F;
        source.field_6235 = 6;
        source.field_6283 = 37.0F;
        source.method_5937(true);
        source.method_5875(true);
        source.method_5803(true);
        source.method_5780("conversion_contract");
        source.field_6008 = 13;
        // Health is also set to 3.0, so a later health of 3.0 would reveal that health was copied.
        source.method_6033(3.0F);

        helper.method_35943().method_8649(source);
        // The conversion runs only after the source has been added to the level.
        class_1551 converted = source.method_29243(class_1299.field_6123, true);
        helper.method_46226(converted != null, "zombie-to-drowned conversion failed");
        // Parsed as (absorption == 3.0F) == expected: when enabled, absorption must be 3.0; when
        // disabled, it must be anything else. The same pattern applies to the invulnerability time
        // of 13.
        helper.method_46226(converted.method_6067() == 3.0F == expected,
                "absorption did not follow the conversion feature gate");
        helper.method_46226(converted.method_6059(class_1294.field_5904) == expected,
                "active effects did not follow the conversion feature gate");
        helper.method_46226(converted.method_5740() == expected,
                "gravity state did not follow the conversion feature gate");
        helper.method_46226(converted.method_5701() == expected,
                "silent state did not follow the conversion feature gate");
        helper.method_46226(converted.method_5752().contains("conversion_contract") == expected,
                "command tags did not follow the conversion feature gate");
        helper.method_46226(converted.field_6008 == 13 == expected,
                "invulnerability time did not follow the conversion feature gate");
        // Checked regardless of the gate, because copyCommon never copies health.
        helper.method_46226(converted.method_6032() != 3.0F,
                "health must remain target-owned rather than conversion-copied");
        // Runs only after all assertions: calls method_31472 on the converted mob, then
        // method_36036.
        converted.method_31472();
        helper.method_36036();
    }
}
