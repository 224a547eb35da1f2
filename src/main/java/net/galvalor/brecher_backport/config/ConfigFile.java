/*
 * Reads and writes operator config files. read returns null for an absent file, follows a symbolic
 * link to check the target's type, and accepts only regular files. readOrCreate stages default
 * text in a temp file and moves it into place without replacing, so a file created at the same
 * moment by another writer wins. rewrite stages both the new text and a copy of the original,
 * checks that the file still holds the original, then replaces the .bak and then the file. Its
 * failures are logged, not thrown.
 */
package net.galvalor.brecher_backport.config;

import java.io.IOException;
import java.nio.file.AtomicMoveNotSupportedException;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.nio.file.attribute.BasicFileAttributes;
import java.nio.file.attribute.PosixFileAttributeView;
import java.util.function.Supplier;

import net.galvalor.brecher_backport.Constants;

/** Safe filesystem boundary for the operator config directory. */
final class ConfigFile {
    private ConfigFile() {}

    static String read(Path file) throws IOException {
        BasicFileAttributes attributes;
        try {
            attributes = Files.readAttributes(file, BasicFileAttributes.class, LinkOption.NOFOLLOW_LINKS);
        } catch (NoSuchFileException absent) {
            // Null signals an absent file to readOrCreate and makes rewrite's content comparison
            // fail.
            return null;
        }
        if (attributes.isSymbolicLink()) {
            // For a linked file, check the link's target instead.
            attributes = Files.readAttributes(file, BasicFileAttributes.class);
        }
        if (!attributes.isRegularFile()) throw new IOException("expected a regular file");
        return Files.readString(file);
    }

    /** Creates an absent file atomically; if another writer wins, returns and parses that value. */
    static String readOrCreate(Path file, Supplier<String> defaults) throws IOException {
        String existing = read(file);
        if (existing != null) return existing;

        String json = defaults.get();
        Path target = file.toAbsolutePath();
        try {
            // The parent is taken from the absolute path, so a bare file name still has a
            // directory to create.
            Files.createDirectories(target.getParent());
            Path staged = newTempFile(target);
            try {
                Files.writeString(staged, json);
                // Without REPLACE_EXISTING this move throws FileAlreadyExistsException if the
                // target has appeared, so another writer's file is never overwritten.
                Files.move(staged, target);
                Constants.LOG.info("Wrote default config to {}", file);
            } finally {
                // After a successful move the staged path no longer exists, so this removes the
                // temp file only when a step failed.
                Files.deleteIfExists(staged);
            }
        } catch (FileAlreadyExistsException occupied) {
            // The winning writer's content is returned instead of the defaults; if that file is
            // gone again, the in-memory defaults are used.
            existing = read(file);
            if (existing != null) return existing;
            Constants.LOG.warn("Could not create default config {}: {}", file, occupied.toString());
        } catch (IOException failure) {
            // An unwritable config directory falls back to the in-memory default.
            Constants.LOG.warn("Could not create default config {}: {}", file, failure.toString());
        }
        // The default text is returned even when nothing was written, so the caller parses the
        // same defaults.
        return json;
    }

    /** Best-effort rewrite with a .bak backup; on any unexpected change, leave user content untouched. */
    static void rewrite(Path file, String original, String json) {
        Path target = file.toAbsolutePath();
        try {
            if (Files.isSymbolicLink(target)) {
                // Symbolic links are left for the user to update.
                Constants.LOG.warn("Config {} is a symbolic link; apply updates to its target manually", file);
                return;
            }

            Path staged = newTempFile(target);
            try {
                Files.writeString(staged, json);
                PosixFileAttributeView permissions =
                        Files.getFileAttributeView(target, PosixFileAttributeView.class);
                if (permissions != null) {
                    Files.setPosixFilePermissions(staged, permissions.readAttributes().permissions());
                }

                Path backup = target.resolveSibling(target.getFileName() + ".bak");
                // Both temp files are created in the target's directory so the moves stay on one
                // file system. The backup is replaced before the target, so if the second move
                // fails the .bak already holds the original.
                Path stagedBackup = newTempFile(backup);
                try {
                    Files.writeString(stagedBackup, original);
                    // Replace only when the file still holds the original content.
                    if (Files.isSymbolicLink(target) || !original.equals(read(target))) {
                        Constants.LOG.warn("Config {} changed during startup; skipping automatic update", file);
                        return;
                    }
                    replace(stagedBackup, backup);
                    replace(staged, target);
                } finally {
                    Files.deleteIfExists(stagedBackup);
                }
            } finally {
                Files.deleteIfExists(staged);
            }
        } catch (IOException failure) {
            // Failure to rewrite is logged, not thrown.
            Constants.LOG.warn("Could not update config {}: {}", file, failure.toString());
        }
    }

    private static Path newTempFile(Path target) throws IOException {
        // The temp file is created next to its target, with a name built from the target's file
        // name, a random part and ".tmp".
        return Files.createTempFile(target.getParent(), target.getFileName() + ".", ".tmp");
    }

    private static void replace(Path staged, Path target) throws IOException {
        try {
            Files.move(staged, target, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        } catch (AtomicMoveNotSupportedException unsupported) {
            // Where an atomic move is unsupported, a plain replacing move is used instead.
            Files.move(staged, target, StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
