package net.galvalor.brecher_backport.client.feature.tweaks.dialog;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.ParseResults;

import net.minecraft.class_7644;

/** Pure dialog command policy; no screens and no live server access. */
public final class DialogUnattendedCommandSafety {
    private DialogUnattendedCommandSafety() {
    }

    public static <S> Verdict classify(
            CommandDispatcher<S> dispatcher,
            S currentPermissionSubject,
            S restrictedPermissionSubject,
            String command) {
        // Only one leading slash is dropped, so "//x" is parsed as "/x".
        String normalized = command.startsWith("/") ? command.substring(1) : command;
        var current = dispatcher.parse(normalized, currentPermissionSubject);
        // The order matters: a parse failure is reported before the signature check, and
        // permissions are checked last with the restricted subject.
        if (!isValid(current)) return Verdict.PARSE_ERRORS;
        if (class_7644.method_58774(current)) return Verdict.SIGNATURE_REQUIRED;
        var restricted = dispatcher.parse(normalized, restrictedPermissionSubject);
        return isValid(restricted) ? Verdict.NO_ISSUES : Verdict.PERMISSIONS_REQUIRED;
    }

    /**
     * Valid in brigadier terms: all input consumed, no exceptions recorded, and the last context
     * node carries an executable command.
     */
    static boolean isValid(ParseResults<?> result) {
        return !result.getReader().canRead()
                && result.getExceptions().isEmpty()
                && result.getContext().getLastChild().getCommand() != null;
    }

    public enum Verdict {
        NO_ISSUES,
        PARSE_ERRORS,
        SIGNATURE_REQUIRED,
        PERMISSIONS_REQUIRED
    }
}
