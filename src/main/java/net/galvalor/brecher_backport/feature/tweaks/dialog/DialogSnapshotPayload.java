/*
 * Carries one snapshot's revision, digest and canonical bytes as a network payload and defines its
 * stream codec. The compact constructor validates every instance, including decoded ones: the
 * revision must be positive, the digest must be 64 hex characters and the bytes must fit the
 * snapshot limit. Because of this, a revision-0 snapshot cannot be wrapped, and the byte array is
 * cloned on the way in and on the way out.
 */
package net.galvalor.brecher_backport.feature.tweaks.dialog;

import io.netty.handler.codec.DecoderException;

import java.util.HexFormat;
import java.util.Objects;

import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9139;
import net.galvalor.brecher_backport.Constants;

/**
 * One versioned frame with a hard total wire limit of 2,088,960 bytes.
 * Revision and digest identify the snapshot carried in the bytes.
 */
public record DialogSnapshotPayload(long revision, String digest, byte[] canonicalBytes)
        implements class_8710 {
    public static final int DIGEST_LENGTH = 64;
    public static final class_8710.class_9154<DialogSnapshotPayload> TYPE =
            new class_8710.class_9154<>(Constants.id("dialog_snapshot"));
    /**
     * write and read must keep the same field order: revision, then digest, then the byte array.
     */
    public static final class_9139<class_2540, DialogSnapshotPayload> STREAM_CODEC =
            class_9139.method_56437(DialogSnapshotPayload::write, DialogSnapshotPayload::read);

    public DialogSnapshotPayload {
        if (revision <= 0) throw new IllegalArgumentException("Snapshot revision must be positive");
        Objects.requireNonNull(digest, "digest");
        Objects.requireNonNull(canonicalBytes, "canonicalBytes");
        if (!isDigest(digest)) throw new IllegalArgumentException("Invalid SHA-256 digest");
        if (canonicalBytes.length > DialogSnapshot.MAX_SNAPSHOT_BYTES) {
            throw new IllegalArgumentException("Dialog snapshot exceeds wire limit");
        }
        canonicalBytes = canonicalBytes.clone();
    }

    public static DialogSnapshotPayload of(DialogSnapshot snapshot) {
        return new DialogSnapshotPayload(snapshot.revision(), snapshot.digest(),
                snapshot.canonicalBytes());
    }

    public byte[] canonicalBytes() {
        return canonicalBytes.clone();
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    private static void write(class_2540 buffer, DialogSnapshotPayload payload) {
        buffer.method_10791(payload.revision);
        buffer.method_10788(payload.digest, DIGEST_LENGTH);
        buffer.method_10813(payload.canonicalBytes);
    }

    private static DialogSnapshotPayload read(class_2540 buffer) {
        long revision = buffer.method_10792();
        String digest = buffer.method_10800(DIGEST_LENGTH);
        // The maximum passed here bounds the array while reading, before the constructor checks
        // the length again.
        byte[] bytes = buffer.method_10803(DialogSnapshot.MAX_SNAPSHOT_BYTES);
        try {
            return new DialogSnapshotPayload(revision, digest, bytes);
        } catch (IllegalArgumentException exception) {
            throw new DecoderException("Invalid dialog snapshot payload",
                    exception);
        }
    }

    private static boolean isDigest(String value) {
        // A length of 64 plus a successful hex parse means exactly 32 bytes; parseHex accepts
        // either letter case.
        if (value.length() != DIGEST_LENGTH) return false;
        try {
            return HexFormat.of().parseHex(value).length == 32;
        } catch (IllegalArgumentException exception) {
            return false;
        }
    }
}
