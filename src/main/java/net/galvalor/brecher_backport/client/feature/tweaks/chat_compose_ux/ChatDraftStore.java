/*
 * Keeps one process-wide chat draft and one preserved chat screen in static fields, guarded by the
 * class lock. open decides whether a newly opened chat shows the draft or its own starting text.
 * removalAction decides what happens to the text when the screen closes, and save or discard then
 * updates the single draft.
 */
package net.galvalor.brecher_backport.client.feature.tweaks.chat_compose_ux;

import net.minecraft.class_408;

import org.jetbrains.annotations.Nullable;

public final class ChatDraftStore {
    private static Draft latest;
    private static class_408 preservedScreen;

    private ChatDraftStore() {}

    public static synchronized OpenedChat open(String initialText) {
        Method requestedMethod = initialText.startsWith("/") ? Method.COMMAND : Method.MESSAGE;
        // A command draft can be restored into any chat. A message draft is not restored into chat
        // opened with a leading slash: with a draft of "hi", open("/") returns "/" with
        // restoredDraft false.
        if (latest != null && (requestedMethod == Method.MESSAGE || latest.method() == Method.COMMAND)) {
            return new OpenedChat(latest.text(), true);
        }
        return new OpenedChat(initialText, false);
    }

    public static synchronized void save(String text) {
        latest = new Draft(text, text.startsWith("/") ? Method.COMMAND : Method.MESSAGE);
    }

    public static synchronized void discard() {
        latest = null;
    }

    /**
     * This method reads no shared state, so it takes no lock. Blank or null text, DONE, or
     * INTENTIONAL without saveIntentionalDraft give DISCARD. Otherwise a restored draft gives KEEP
     * and new text gives SAVE.
     */
    public static RemovalAction removalAction(String text, boolean restoredDraft, ExitReason exitReason,
            boolean saveIntentionalDraft) {
        if (text == null || text.isBlank() || exitReason == ExitReason.DONE
                || exitReason == ExitReason.INTENTIONAL && !saveIntentionalDraft) {
            return RemovalAction.DISCARD;
        }
        return restoredDraft ? RemovalAction.KEEP : RemovalAction.SAVE;
    }

    @Nullable
    public static synchronized Draft latest() {
        return latest;
    }

    public static synchronized void preserve(class_408 screen) {
        preservedScreen = screen;
    }

    @Nullable
    public static synchronized class_408 takePreserved() {
        class_408 screen = preservedScreen;
        preservedScreen = null;
        return screen;
    }

    static synchronized void resetForTests() {
        latest = null;
        preservedScreen = null;
    }

    public enum Method { MESSAGE, COMMAND }
    public enum ExitReason { INTENTIONAL, INTERRUPTED, DONE }
    public enum RemovalAction { KEEP, SAVE, DISCARD }
    public record Draft(String text, Method method) {}
    public record OpenedChat(String text, boolean restoredDraft) {}
}
