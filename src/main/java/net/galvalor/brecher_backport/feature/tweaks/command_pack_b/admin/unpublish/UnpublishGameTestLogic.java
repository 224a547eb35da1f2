/*
 * Supplies one game test that checks the unpublish command's registration rule on the live test
 * server. It reads the feature flag and whether that server implements
 * IntegratedServerUnpublisher, then looks for an "unpublish" child under the dispatcher root. It
 * checks that the child is present exactly when shouldRegister says so, checks that the rule
 * refuses a non-integrated environment, and then finishes.
 */
package net.galvalor.brecher_backport.feature.tweaks.command_pack_b.admin.unpublish;

import java.util.List;

import net.minecraft.class_4516;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

public final class UnpublishGameTestLogic {
    public static final String TEST = "unpublish_command_contract";

    private UnpublishGameTestLogic() {}

    public static List<GameTestDescriptor> descriptors() {
        return List.of(new GameTestDescriptor(
            UnpublishCommandBehavior.FEATURE_ID, TEST, GatePolicy.ACTIVE_MECHANICS, 20, true, true,
            UnpublishGameTestLogic::verify));
    }

    private static void verify(class_4516 helper) {
        boolean enabled = CommonInit.features().isEnabled(UnpublishCommandBehavior.FEATURE_ID);
        boolean integrated = helper.method_35943().method_8503() instanceof IntegratedServerUnpublisher;
        boolean discovered = helper.method_35943().method_8503().method_3734().method_9235().getRoot().getChild("unpublish") != null;
        helper.method_46226(discovered == UnpublishCommandBehavior.shouldRegister(enabled, integrated),
            "unpublish discovery did not require both feature and integrated environment");
        // This holds whatever server the test runs on, because integrated is forced to false here.
        helper.method_46226(!UnpublishCommandBehavior.shouldRegister(enabled, false),
            "unpublish was selectable for a dedicated environment");
        helper.method_36036();
    }
}
