/*
 * Holds the shared option keys, the restricted-prompt texts, the draft option and the feature
 * checks for chat composing. It also computes the position of the restriction prompt. promptLayout
 * works in GUI-scaled units to place the prompt one entry above the visible chat lines, then
 * scales its box back up so that PromptBounds.contains can test unscaled mouse coordinates.
 */
package net.galvalor.brecher_backport.client.feature.tweaks.chat_compose_ux;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_7172;
import net.galvalor.brecher_backport.client.ClientFeatureState;

public final class ChatComposeUx {
    public static final String DRAFT_OPTION_TRANSLATION_KEY = "options.chat.drafts";
    public static final String DRAFT_OPTION_TOOLTIP_KEY = DRAFT_OPTION_TRANSLATION_KEY + ".tooltip";
    public static final String DRAFT_OPTION_STORAGE_KEY = "saveChatDrafts";
    public static final class_2561 RESTRICTED_PROMPT = class_2561.method_43471("chat_screen.restricted")
            .method_27696(class_2583.field_24360.method_10977(class_124.field_1061).method_30938(true));
    public static final class_2561 RESTRICTED_NARRATION = class_2561.method_43471("chat_screen.restricted.narration");

    private ChatComposeUx() {
    }

    public static class_7172<Boolean> createDraftOption() {
        return class_7172.method_41749(DRAFT_OPTION_TRANSLATION_KEY,
                class_7172.method_42717(class_2561.method_43471(DRAFT_OPTION_TOOLTIP_KEY)), false);
    }

    /**
     * Both checks read ClientFeatureState.current() on every call, so a flag change takes effect
     * the next time they are called.
     */
    public static boolean draftsEnabled() {
        return ClientFeatureState.current().isEnabled("chat_drafts");
    }

    public static boolean restrictionsEnabled() {
        return ClientFeatureState.current().isEnabled("chat_restrictions_ui");
    }

    /**
     * Example: windowHeight 480, guiScale 2, chatWidth 320, lineSpacing 0, visibleLines 10,
     * messageCount 3, scrolledLines 0 and promptWidth 200 give scaledChatWidth 160, maxLine 3,
     * messageHeight 9, baseHeight 8, chatBottom 220, lineTop 184 and textY 184. clipped is true
     * because 200 > 160, and bounds are (8, 368, 320, 18).
     */
    public static PromptLayout promptLayout(int windowHeight, double guiScale, int chatWidth, double lineSpacing,
            int visibleLines, int messageCount, int scrolledLines, int promptWidth) {
        int scaledChatWidth = (int) Math.ceil((double) chatWidth / guiScale);
        // If scrolledLines exceeds messageCount, Math.max holds maxLine at 0, which puts the
        // prompt one entry above chatBottom.
        int maxLine = Math.min(visibleLines, Math.max(0, messageCount - scrolledLines));
        int messageHeight = (int) (9.0 * (lineSpacing + 1.0));
        int baseHeight = (int) Math.round(8.0 * (lineSpacing + 1.0) - 4.0 * lineSpacing);
        int chatBottom = (int) Math.floor((windowHeight - 40.0) / guiScale);
        int lineTop = chatBottom - (maxLine + 1) * messageHeight;
        int textY = lineTop + messageHeight - baseHeight - 1;
        int displayedWidth = Math.min(promptWidth, scaledChatWidth);
        return new PromptLayout(scaledChatWidth, lineTop, messageHeight, textY, promptWidth > scaledChatWidth,
                new PromptBounds((int) Math.floor(4.0 * guiScale), (int) Math.floor(textY * guiScale),
                        Math.max(1, (int) Math.ceil((double) displayedWidth * guiScale)),
                        Math.max(1, (int) Math.ceil(9.0 * guiScale))));
    }

    public record PromptLayout(int maxWidth, int lineTop, int entryHeight, int textY, boolean clipped,
            PromptBounds bounds) {
    }

    public record PromptBounds(int x, int y, int width, int height) {
        /**
         * The left and top edges count as inside and the right and bottom edges do not.
         */
        public boolean contains(double mouseX, double mouseY) {
            return mouseX >= this.x && mouseX < this.x + this.width && mouseY >= this.y && mouseY < this.y + this.height;
        }
    }
}
