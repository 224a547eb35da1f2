package net.galvalor.brecher_backport.network;

import java.util.Objects;

/**
 * One in-world game rule: its id and its value as an opaque string.
 */
public record InWorldGameRuleEntry(String id, String value) {

    /**
     * Neither field may be null, so a null never reaches the codec.
     */
    public InWorldGameRuleEntry {
        Objects.requireNonNull(id, "id");
        Objects.requireNonNull(value, "value");
    }
}
