/*
 * Registers two client-side chat features, chat drafts and the chat restrictions UI, and supplies
 * the English text they use. Each feature gets an ACTIVE_MECHANICS gate contract from
 * clientMechanic, which records a written justification in place of a dedicated-server game test.
 * declareData writes each translation entry through the data sink, and declareContent declares
 * nothing.
 */
package net.galvalor.brecher_backport.feature.tweaks.chat_compose_ux;

import java.util.List;

import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.data.DataFragmentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;

public final class ChatComposeUxRegistrar implements ContentRegistrar {
    public static final String CHAT_DRAFTS = "chat_drafts";
    public static final String CHAT_RESTRICTIONS_UI = "chat_restrictions_ui";

    @Override
    public String registrarId() {
        // Unlike the single-feature registrars, this id differs from both feature ids, because one
        // registrar covers two features.
        return "chat_compose_ux";
    }

    @Override
    public List<BackportFeature> features() {
        // The two features belong to different drops but share the CLIENT category.
        return List.of(
            BackportFeature.builder(CHAT_DRAFTS, GameDrop.COPPER_AGE, FeatureCategory.CLIENT)
                .description("Saves and restores unsent chat drafts.")
                .build(),
            BackportFeature.builder(CHAT_RESTRICTIONS_UI, GameDrop.TINY_TAKEOVER, FeatureCategory.CLIENT)
                .description("Explains chat restrictions without blocking the chat screen.")
                .build()
        );
    }

    @Override
    public List<GateContract> gateContracts() {
        // Both contracts come from the same helper, so they share one policy and one justification
        // text.
        return List.of(clientMechanic(CHAT_DRAFTS), clientMechanic(CHAT_RESTRICTIONS_UI));
    }

    @Override
    public void declareContent(ContentSink sink) {
    }

    @Override
    public void declareData(DataFragmentSink sink) {
        // Each call maps a translation key to its English text; lookups go by key, so renaming a
        // key here leaves any lookup by the old key without this text.
        sink.lang("options.chat.drafts", "Save Unsent Chats");
        sink.lang(
            "options.chat.drafts.tooltip",
            "Unsent messages will be saved and can be sent the next time chat is opened."
        );

        // Restriction reasons; each .action key extends the reason key it is named after,
        // disabled_by_options or disabled_by_profile.
        sink.lang("chat_restriction.chat_and_commands_disabled_by_options", "Chat is restricted in client settings.");
        sink.lang("chat_restriction.chat_disabled_by_options", "Player chat is restricted in client settings.");
        sink.lang("chat_restriction.chat_disabled_by_options.action", "Go to the Chat Settings screen");
        sink.lang("chat_restriction.disabled_by_launcher", "Chat is restricted by the launcher.");
        sink.lang("chat_restriction.disabled_by_profile", "Chat is restricted by profile settings.");
        sink.lang("chat_restriction.disabled_by_profile.action", "Go to Your Profile Settings");

        // Messages for the chat screen itself, including a separate narration form of the
        // restricted notice.
        sink.lang("chat_screen.commands_not_allowed", "Sending commands is not allowed");
        sink.lang("chat_screen.messages_not_allowed", "Sending chat messages is not allowed");
        sink.lang("chat_screen.restricted", "Chat is restricted. Click this message for details.");
        sink.lang(
            "chat_screen.restricted.narration",
            "Chat is restricted. Go to the Restrictions screen in World Options."
        );

        // Restrictions screen entries: a button label, a title, and allowed/denied text pairs for
        // four permissions.
        sink.lang("restrictions_screen.button", "Restrictions...");
        sink.lang(
            "restrictions_screen.permission.receive_player_messages.allowed",
            "You can receive messages from players"
        );
        sink.lang(
            "restrictions_screen.permission.receive_player_messages.denied",
            "You can't receive messages from players"
        );
        sink.lang(
            "restrictions_screen.permission.receive_system_messages.allowed",
            "You can receive system messages from the server"
        );
        sink.lang(
            "restrictions_screen.permission.receive_system_messages.denied",
            "You can't receive system messages from the server"
        );
        sink.lang("restrictions_screen.permission.send_commands.allowed", "You can send commands");
        sink.lang("restrictions_screen.permission.send_commands.denied", "You can't send commands");
        sink.lang("restrictions_screen.permission.send_messages.allowed", "You can send chat messages");
        sink.lang("restrictions_screen.permission.send_messages.denied", "You can't send chat messages");
        sink.lang("restrictions_screen.title", "Restrictions");
    }

    /**
     * The justification is attached to ACTIVE_MECHANICS, the same policy set just before it, and
     * no behavior test is named, unlike the other registrars' contracts.
     */
    private static GateContract clientMechanic(String featureId) {
        return GateContract.builder(featureId)
            .policy(GatePolicy.ACTIVE_MECHANICS)
            .justify(
                GatePolicy.ACTIVE_MECHANICS,
                "Client-only chat UI behavior is covered by focused tests and mandatory two-loader focus-free qualification; it has no dedicated-server GameTest surface."
            )
            .build();
    }
}
