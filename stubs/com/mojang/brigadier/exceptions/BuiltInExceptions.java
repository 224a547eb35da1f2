// Replacement for Brigadier's BuiltInExceptions: a small working version of the members this mod calls.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.LiteralMessage;

/**
 * The errors the reader, the number arguments and the dispatcher raise themselves. Reached through
 * {@link CommandSyntaxException#BUILT_IN_EXCEPTIONS}.
 */
public class BuiltInExceptions {
    /**
     * Only the integer, float and double bounds exist here; Brigadier also has long bounds
     * (longTooLow, longTooHigh) and the matching reader errors for longs, which this stub lacks.
     */
    private static final Dynamic2CommandExceptionType INTEGER_TOO_LOW = tooLow("Integer");
    private static final Dynamic2CommandExceptionType INTEGER_TOO_HIGH = tooHigh("Integer");
    private static final Dynamic2CommandExceptionType FLOAT_TOO_LOW = tooLow("Float");
    private static final Dynamic2CommandExceptionType FLOAT_TOO_HIGH = tooHigh("Float");
    private static final Dynamic2CommandExceptionType DOUBLE_TOO_LOW = tooLow("Double");
    private static final Dynamic2CommandExceptionType DOUBLE_TOO_HIGH = tooHigh("Double");

    private static final DynamicCommandExceptionType LITERAL_INCORRECT = dynamic("Expected literal ");

    private static final SimpleCommandExceptionType READER_EXPECTED_START_OF_QUOTE = simple("Expected quote to start a string");
    private static final SimpleCommandExceptionType READER_EXPECTED_END_OF_QUOTE = simple("Unclosed quoted string");
    private static final DynamicCommandExceptionType READER_INVALID_ESCAPE = dynamic("Invalid escape sequence in quoted string: \\");
    private static final DynamicCommandExceptionType READER_INVALID_BOOL = dynamic("Invalid boolean, expected 'true' or 'false' but found ");
    private static final SimpleCommandExceptionType READER_EXPECTED_BOOL = simple("Expected boolean");
    private static final DynamicCommandExceptionType READER_INVALID_INT = dynamic("Invalid integer ");
    private static final SimpleCommandExceptionType READER_EXPECTED_INT = simple("Expected integer");
    private static final DynamicCommandExceptionType READER_INVALID_FLOAT = dynamic("Invalid float ");
    private static final SimpleCommandExceptionType READER_EXPECTED_FLOAT = simple("Expected float");
    private static final DynamicCommandExceptionType READER_INVALID_DOUBLE = dynamic("Invalid double ");
    private static final SimpleCommandExceptionType READER_EXPECTED_DOUBLE = simple("Expected double");
    private static final DynamicCommandExceptionType READER_EXPECTED_SYMBOL = dynamic("Expected ");

    private static final SimpleCommandExceptionType DISPATCHER_UNKNOWN_COMMAND = simple("Unknown or incomplete command");
    private static final SimpleCommandExceptionType DISPATCHER_UNKNOWN_ARGUMENT = simple("Incorrect argument for command");
    private static final SimpleCommandExceptionType DISPATCHER_EXPECTED_ARGUMENT_SEPARATOR =
            simple("Expected whitespace to end one argument, but found trailing data");
    private static final DynamicCommandExceptionType DISPATCHER_PARSE_EXCEPTION = dynamic("Could not parse command: ");

    public Dynamic2CommandExceptionType integerTooLow() {
        return INTEGER_TOO_LOW;
    }

    public Dynamic2CommandExceptionType integerTooHigh() {
        return INTEGER_TOO_HIGH;
    }

    public Dynamic2CommandExceptionType floatTooLow() {
        return FLOAT_TOO_LOW;
    }

    public Dynamic2CommandExceptionType floatTooHigh() {
        return FLOAT_TOO_HIGH;
    }

    public Dynamic2CommandExceptionType doubleTooLow() {
        return DOUBLE_TOO_LOW;
    }

    public Dynamic2CommandExceptionType doubleTooHigh() {
        return DOUBLE_TOO_HIGH;
    }

    public DynamicCommandExceptionType literalIncorrect() {
        return LITERAL_INCORRECT;
    }

    public SimpleCommandExceptionType readerExpectedStartOfQuote() {
        return READER_EXPECTED_START_OF_QUOTE;
    }

    public SimpleCommandExceptionType readerExpectedEndOfQuote() {
        return READER_EXPECTED_END_OF_QUOTE;
    }

    public DynamicCommandExceptionType readerInvalidEscape() {
        return READER_INVALID_ESCAPE;
    }

    public DynamicCommandExceptionType readerInvalidBool() {
        return READER_INVALID_BOOL;
    }

    public SimpleCommandExceptionType readerExpectedBool() {
        return READER_EXPECTED_BOOL;
    }

    public DynamicCommandExceptionType readerInvalidInt() {
        return READER_INVALID_INT;
    }

    public SimpleCommandExceptionType readerExpectedInt() {
        return READER_EXPECTED_INT;
    }

    public DynamicCommandExceptionType readerInvalidFloat() {
        return READER_INVALID_FLOAT;
    }

    public SimpleCommandExceptionType readerExpectedFloat() {
        return READER_EXPECTED_FLOAT;
    }

    public DynamicCommandExceptionType readerInvalidDouble() {
        return READER_INVALID_DOUBLE;
    }

    public SimpleCommandExceptionType readerExpectedDouble() {
        return READER_EXPECTED_DOUBLE;
    }

    public DynamicCommandExceptionType readerExpectedSymbol() {
        return READER_EXPECTED_SYMBOL;
    }

    public SimpleCommandExceptionType dispatcherUnknownCommand() {
        return DISPATCHER_UNKNOWN_COMMAND;
    }

    public SimpleCommandExceptionType dispatcherUnknownArgument() {
        return DISPATCHER_UNKNOWN_ARGUMENT;
    }

    public SimpleCommandExceptionType dispatcherExpectedArgumentSeparator() {
        return DISPATCHER_EXPECTED_ARGUMENT_SEPARATOR;
    }

    public DynamicCommandExceptionType dispatcherParseException() {
        return DISPATCHER_PARSE_EXCEPTION;
    }

    private static SimpleCommandExceptionType simple(String text) {
        return new SimpleCommandExceptionType(new LiteralMessage(text));
    }

    /**
     * The value is appended bare, so this stub gives e.g. Invalid integer abc, while Brigadier
     * puts the value in single quotes for the invalid-number and expected-symbol errors (Invalid
     * integer 'abc'); text compared against these messages can differ.
     */
    private static DynamicCommandExceptionType dynamic(String prefix) {
        return new DynamicCommandExceptionType(value -> new LiteralMessage(prefix + value));
    }

    private static Dynamic2CommandExceptionType tooLow(String kind) {
        return new Dynamic2CommandExceptionType((found, min) ->
                new LiteralMessage(kind + " must not be less than " + min + ", found " + found));
    }

    private static Dynamic2CommandExceptionType tooHigh(String kind) {
        return new Dynamic2CommandExceptionType((found, max) ->
                new LiteralMessage(kind + " must not be more than " + max + ", found " + found));
    }
}
