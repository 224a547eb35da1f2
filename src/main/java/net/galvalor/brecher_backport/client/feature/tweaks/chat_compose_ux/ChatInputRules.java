/*
 * Sorts chat input into four kinds, each carrying a command flag and a message flag, and checks a
 * kind against ChatAbilities. Blank text wins over every other case. Otherwise commandMethod or a
 * leading slash makes the input a command, and hasMessage turns that command into MESSAGE_COMMAND.
 */
package net.galvalor.brecher_backport.client.feature.tweaks.chat_compose_ux;

public final class ChatInputRules {
    private ChatInputRules() {
    }

    public static Kind classify(String text, boolean commandMethod, boolean hasMessage) {
        if (text.isBlank()) {
            return Kind.BLANK;
        } else {
            boolean command = commandMethod || text.startsWith("/");
            if (!command) {
                return Kind.MESSAGE;
            } else {
                return hasMessage ? Kind.MESSAGE_COMMAND : Kind.COMMAND;
            }
        }
    }

    public enum Kind {
        BLANK(false, false),
        MESSAGE(false, true),
        COMMAND(true, false),
        MESSAGE_COMMAND(true, true);

        private final boolean command;
        private final boolean message;

        private Kind(boolean command, boolean message) {
            this.command = command;
            this.message = message;
        }

        public boolean isCommand() {
            return this.command;
        }

        public boolean isMessage() {
            return this.message;
        }

        /**
         * A kind passes only if each flag it sets is allowed. MESSAGE_COMMAND needs both
         * canSendCommands and canSendMessages, and BLANK passes whatever the abilities are.
         */
        public boolean allowedBy(ChatAbilities abilities) {
            return (!this.command || abilities.canSendCommands()) && (!this.message || abilities.canSendMessages());
        }
    }
}
