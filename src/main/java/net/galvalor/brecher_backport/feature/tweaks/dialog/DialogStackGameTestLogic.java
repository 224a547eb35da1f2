/*
 * Defines two game tests that check dialog behavior follows its feature flags. verifyFramework
 * drives a test DialogServerAuthority, using a plain Object as player and a sender that records
 * payloads. It checks readiness, showing, player replacement and disconnects by counting payloads
 * across three snapshot revisions. verifyCommand checks DialogCommandService.gate against its
 * three boolean inputs.
 */
package net.galvalor.brecher_backport.feature.tweaks.dialog;

import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import net.minecraft.class_2960;
import net.minecraft.class_4516;
import net.minecraft.class_5455;
import net.minecraft.class_8710;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

final class DialogStackGameTestLogic {
    static final String FRAMEWORK_TEST = "dialog_framework_authority";
    static final String COMMAND_TEST = "dialog_command_gate";
    private static final class_2960 NOTICE = class_2960.method_60655("brecher_backport", "gametest_notice");

    private DialogStackGameTestLogic() {
    }

    static List<GameTestDescriptor> descriptors() {
        return List.of(
                new GameTestDescriptor("dialog_framework", FRAMEWORK_TEST,
                        GatePolicy.ACTIVE_MECHANICS, 40, true, true,
                        DialogStackGameTestLogic::verifyFramework),
                new GameTestDescriptor("dialog_command", COMMAND_TEST,
                        GatePolicy.ACTIVE_MECHANICS, 40, true, true,
                        DialogStackGameTestLogic::verifyCommand));
    }

    private static void verifyFramework(class_4516 context) {
        boolean enabled = CommonInit.features().isEnabled("dialog_framework");
        // The authority reads its snapshot through this reference, so setting it later changes
        // what the authority sees.
        AtomicReference<DialogSnapshot> snapshot = new AtomicReference<>(DialogSnapshot.build(1,
                Map.of(NOTICE, JsonParser.parseString(
                        "{\"type\":\"minecraft:notice\",\"title\":\"Authority\"}")),
                Map.of(), class_5455.field_40585));
        List<class_8710> sent = new ArrayList<>();
        Object player = new Object();
        try (DialogServerAuthority<Object> authority =
                DialogServerAuthority.createForTests((target, payload) -> sent.add(payload),
                        (target, id, payload) -> {}, snapshot::get, () -> enabled)) {
            DialogServerAuthority.Result readiness = authority.ready(player);
            DialogServerAuthority.Result shown = authority.show(player, NOTICE);
            // a == b == c parses as (a == b) == c, so each such check passes when the result is
            // SENT exactly when the feature is enabled.
            context.method_46226(readiness == DialogServerAuthority.Result.SENT == enabled,
                    "snapshot readiness did not follow dialog_framework=" + enabled);
            context.method_46226(shown == DialogServerAuthority.Result.SENT == enabled,
                    "show behavior did not follow dialog_framework=" + enabled);
            // With the feature on, ready and show together are expected to add two payloads; with
            // it off, they add none.
            context.method_46226(sent.size() == (enabled ? 2 : 0),
                    "dialog transport count was " + sent.size()
                            + " while enabled=" + enabled);
            Object replacement = new Object();
            authority.replacePlayer(player, replacement);
            // The count is taken before the replacement's readiness, which must report SENT when
            // enabled yet add nothing because the snapshot is unchanged.
            int beforeRepeatedReadiness = sent.size();
            DialogServerAuthority.Result repeatedReadiness = authority.ready(replacement);
            context.method_46226(repeatedReadiness == DialogServerAuthority.Result.SENT == enabled,
                    "replacement readiness did not follow dialog_framework=" + enabled);
            context.method_46226(sent.size() == beforeRepeatedReadiness,
                    "replacement readiness resent an unchanged dialog snapshot");
            // With the original player gone, publishing revision 2 should reach only the
            // replacement, which means one payload when enabled.
            authority.disconnect(player);
            sent.clear();
            DialogSnapshot reloaded = DialogSnapshot.build(2,
                    Map.of(NOTICE, JsonParser.parseString(
                            "{\"type\":\"minecraft:notice\",\"title\":\"Reloaded\"}")),
                    Map.of(), class_5455.field_40585);
            snapshot.set(reloaded);
            authority.publishSnapshot(reloaded);
            context.method_46226(sent.size() == (enabled ? 1 : 0),
                    "respawn retained the replaced player in dialog reload fanout");
            // Once the replacement also disconnects, publishing revision 3 must send nothing in
            // either mode.
            authority.disconnect(replacement);
            sent.clear();
            DialogSnapshot afterLogout = DialogSnapshot.build(3,
                    Map.of(NOTICE, JsonParser.parseString(
                            "{\"type\":\"minecraft:notice\",\"title\":\"After logout\"}")),
                    Map.of(), class_5455.field_40585);
            snapshot.set(afterLogout);
            authority.publishSnapshot(afterLogout);
            context.method_46226(sent.isEmpty(),
                    "logout retained dialog readiness after respawn");
        }
        context.method_36036();
    }

    private static void verifyCommand(class_4516 context) {
        boolean enabled = CommonInit.features().isEnabled("dialog_command");
        // The failure messages tie the second argument to the dialog framework and the third to
        // permission level two. Only the all-true case should follow dialog_command, and either
        // single false must not leave the command usable.
        context.method_46226(DialogCommandService.gate(enabled, true, true) == enabled,
                "command root gate did not follow dialog_command=" + enabled);
        context.method_49994(DialogCommandService.gate(true, false, true),
                "command root remained usable while dialog framework was disabled");
        context.method_49994(DialogCommandService.gate(true, true, false),
                "command root remained usable without permission level two");
        context.method_36036();
    }
}
