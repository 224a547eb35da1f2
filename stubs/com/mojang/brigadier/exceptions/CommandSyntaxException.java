// Replacement for Brigadier's CommandSyntaxException: a small working version of the members this mod calls.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.Message;

/**
 * A command that could not be parsed or that failed. When the input and cursor are known,
 * {@link #getMessage()} ends with the text before the cursor, e.g.
 * {@code Expected integer at position 7: rotate <--[HERE]}.
 */
public class CommandSyntaxException extends Exception {
    /** How many characters before the cursor the context shows. */
    public static final int CONTEXT_AMOUNT = 10;
    public static final BuiltInExceptions BUILT_IN_EXCEPTIONS = new BuiltInExceptions();

    private final CommandExceptionType type;
    private final Message message;
    private final String input;
    private final int cursor;

    public CommandSyntaxException(CommandExceptionType type, Message message) {
        this(type, message, null, -1);
    }

    public CommandSyntaxException(CommandExceptionType type, Message message, String input, int cursor) {
        this.type = type;
        this.message = message;
        this.input = input;
        this.cursor = cursor;
    }

    @Override
    public String getMessage() {
        String text = message.getString();
        String context = getContext();
        return context == null ? text : text + " at position " + cursor + ": " + context;
    }

    public Message getRawMessage() {
        return message;
    }

    /** Up to {@link #CONTEXT_AMOUNT} characters before the cursor and a marker, or null. */
    public String getContext() {
        if (input == null || cursor < 0) {
            return null;
        }
        int end = Math.min(input.length(), cursor);
        String before = end > CONTEXT_AMOUNT ? "..." + input.substring(end - CONTEXT_AMOUNT, end) : input.substring(0, end);
        return before + "<--[HERE]";
    }

    public CommandExceptionType getType() {
        return type;
    }

    /** Where in the input the error was found, or -1 when unknown. */
    public int getCursor() {
        return cursor;
    }
}
