/*
 * Declares the dialog group's four features, their gate contracts, the English lang entries they
 * use and their game tests through the ContentRegistrar callbacks. Features and contracts are
 * matched by the string id constants, so a feature id and its contract id must stay identical. The
 * command and Quick Actions features both require the framework feature. No registry content is
 * declared, only data fragments, and the test descriptors come from DialogStackGameTestLogic.
 */
package net.galvalor.brecher_backport.feature.tweaks.dialog;

import java.util.List;

import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.data.DataFragmentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

/** Coordinates the dialog framework and its optional mechanics or client gates. */
public final class DialogStackRegistrar implements ContentRegistrar {

    /**
     * Id returned by registrarId; the other constants are the feature ids shared between features
     * and gateContracts.
     */
    public static final String REGISTRAR_ID = "dialog_stack";
    public static final String DIALOG_FRAMEWORK = "dialog_framework";
    public static final String DIALOG_COMMAND = "dialog_command";
    public static final String QUICK_ACTIONS = "quick_actions";
    public static final String TEXT_OBJECT_SPRITES = "text_object_sprites";

    @Override
    public String registrarId() {
        return REGISTRAR_ID;
    }

    @Override
    public List<BackportFeature> features() {
        // The command and Quick Actions features are built inline because they need
        // requires(DIALOG_FRAMEWORK), which the feature helper cannot express; the framework and
        // sprite features have no requirement and use the helper. Text object sprites come from
        // COPPER_AGE, while the other three come from CHASE_THE_SKIES.
        return List.of(
            feature(DIALOG_FRAMEWORK, GameDrop.CHASE_THE_SKIES, FeatureCategory.MECHANICS,
                "Loads and displays server-authoritative data-driven dialogs."),
            BackportFeature.builder(DIALOG_COMMAND, GameDrop.CHASE_THE_SKIES, FeatureCategory.MECHANICS)
                .requires(DIALOG_FRAMEWORK)
                .description("Adds permission-level-two dialog show and clear commands.")
                .build(),
            BackportFeature.builder(QUICK_ACTIONS, GameDrop.CHASE_THE_SKIES, FeatureCategory.CLIENT)
                .requires(DIALOG_FRAMEWORK)
                .description("Adds tagged Quick Actions and pause-screen custom options.")
                .build(),
            feature(TEXT_OBJECT_SPRITES, GameDrop.COPPER_AGE, FeatureCategory.CLIENT,
                "Renders atlas and player sprites inline in text components."));
    }

    @Override
    public List<GateContract> gateContracts() {
        // Every contract uses ACTIVE_MECHANICS. The two mechanics features name a behaviour test
        // by id, while the two client features have no dedicated-server surface to test and carry
        // a written justification through the contract helper instead.
        return List.of(
            GateContract.builder(DIALOG_FRAMEWORK).policy(GatePolicy.ACTIVE_MECHANICS)
                .behaviorTest("dialog_framework_authority")
                .build(),
            GateContract.builder(DIALOG_COMMAND).policy(GatePolicy.ACTIVE_MECHANICS)
                .behaviorTest("dialog_command_gate")
                .build(),
            contract(QUICK_ACTIONS,
                "Client-only key and pause-menu discovery has no dedicated-server surface; it is covered by focused tests and both-loader live qualification."),
            contract(TEXT_OBJECT_SPRITES,
                "Client-only glyph rendering has no dedicated-server surface; it is covered by focused codec tests and both-loader live qualification."));
    }

    /**
     * Declares nothing through the sink, because this group adds no content of its own.
     */
    @Override
    public void declareContent(ContentSink sink) {
    }

    @Override
    public void declareData(DataFragmentSink sink) {
        // The %s in the show and clear feedback is filled by the caller, with a player count in
        // the multiple forms and a single target in the single forms.
        sink.lang("commands.dialog.clear.multiple", "Cleared dialog for %s players");
        sink.lang("commands.dialog.clear.single", "Cleared dialog for %s");
        sink.lang("commands.dialog.show.multiple", "Displayed dialog to %s players");
        sink.lang("commands.dialog.show.single", "Displayed dialog to %s");
        // %ss is a number followed by a literal s, so a value of 5 renders as "Back (5s)".
        sink.lang("gui.waitingForResponse.button.inactive", "Back (%ss)");
        sink.lang("gui.waitingForResponse.title", "Waiting for Server");
        sink.lang("key.quickActions", "Quick Actions");
        // Each \n in these confirmation prompts starts a new line of text, and the final %s
        // receives the command being confirmed.
        sink.lang("multiplayer.confirm_command.parse_errors",
            "You are trying to execute an unrecognized or invalid command.\nAre you sure?\nCommand: %s");
        sink.lang("multiplayer.confirm_command.permissions_required",
            "You are trying to execute a command that requires elevated permissions.\nThis might negatively affect your game.\nAre you sure?\nCommand: %s");
        sink.lang("multiplayer.confirm_command.run_command", "Run Command");
        sink.lang("multiplayer.confirm_command.signature_required",
            "You are trying to execute a command that will send chat messages using your name.\nIt can only be run from the chat screen.\nCommand: %s");
        sink.lang("multiplayer.confirm_command.suggest_command", "Copy to Chat Screen");
        sink.lang("multiplayer.confirm_command.title", "Confirm Command Execution");
        // Pause-menu labels for the custom options, custom screen notice and server link entries
        // that the Quick Actions feature describes.
        sink.lang("menu.custom_options", "Custom Options...");
        sink.lang("menu.custom_options.title", "Custom Options");
        sink.lang("menu.custom_options.tooltip",
            "Note: Custom options are provided by third-party servers and/or content.\nHandle with care!");
        sink.lang("menu.custom_screen_info.button_narration", "This is a custom screen. Learn more.");
        sink.lang("menu.custom_screen_info.contents",
            "The contents of this screen are controlled by third-party servers and maps that are not owned, operated, or supervised by Mojang Studios or Microsoft.\n\nHandle with care! Always be careful when following links and never give away your personal information, including login details.\n\nIf this screen prevents you from playing, you can also disconnect from the current server by using the button below.");
        sink.lang("menu.custom_screen_info.disconnect", "Custom screen rejected");
        sink.lang("menu.custom_screen_info.title", "Note about custom screens");
        sink.lang("menu.custom_screen_info.tooltip", "This is a custom screen. Click here to learn more.");
        sink.lang("menu.quick_actions", "Quick Actions...");
        sink.lang("menu.quick_actions.title", "Quick Actions");
        sink.lang("menu.server_links", "Server Links...");
        sink.lang("menu.server_links.title", "Server Links");
    }

    @Override
    public List<GameTestDescriptor> gameTests() {
        // Delegates to DialogStackGameTestLogic, so the tests run for this group are whatever that
        // class lists.
        return DialogStackGameTestLogic.descriptors();
    }

    /**
     * Shortcut for a feature with no requirements: it creates the builder, sets the description
     * and builds.
     */
    private static BackportFeature feature(String id, GameDrop drop, FeatureCategory category, String description) {
        return BackportFeature.builder(id, drop, category).description(description).build();
    }

    /**
     * Passes ACTIVE_MECHANICS both to policy and to justify, which pairs the justification text
     * with that same policy; it is used only for the features that have no behaviour test.
     */
    private static GateContract contract(String featureId, String justification) {
        return GateContract.builder(featureId).policy(GatePolicy.ACTIVE_MECHANICS)
            .justify(GatePolicy.ACTIVE_MECHANICS, justification)
            .build();
    }
}
