/*
 * Marks a start as in progress by setting every startedCleanly line in the options file to false,
 * or appending one, while leaving all other bytes and line endings as they were. The new content
 * is built in memory and then swapped in through a temporary file.
 */
package net.galvalor.brecher_backport.client.feature.tweaks.abnormal_startup_fullscreen_reset;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;

/**
 * Rewrites the vanilla options file atomically while changing only the startup marker.
 */
public final class AbnormalStartupMarkerFile {

	private static final byte[] PREFIX = "startedCleanly:".getBytes(StandardCharsets.UTF_8);
	private static final byte[] MARKER =
			"startedCleanly:false".getBytes(StandardCharsets.UTF_8);

	private AbnormalStartupMarkerFile() {}

	public static void writeInProgress(final Path optionsFile) throws IOException {
		byte[] original;
		try {
			original = Files.readAllBytes(optionsFile);
		} catch (final NoSuchFileException missing) {
			// A missing options file is treated as empty, so the result is just the marker line
			// plus a newline.
			original = new byte[0];
		}

		final var updated = new ByteArrayOutputStream(original.length + MARKER.length + 2);
		var rewritten = false;
		var lineStart = 0;
		while (lineStart < original.length) {
			var lineEnd = lineStart;
			while (
					lineEnd < original.length
							&& original[lineEnd] != '\r'
							&& original[lineEnd] != '\n'
			) {
				lineEnd++;
			}

			final var lineLength = lineEnd - lineStart;
			// Every line starting with startedCleanly: is replaced whatever its value, so
			// duplicates all become false; fov:70\nstartedCleanly:true\r\n becomes
			// fov:70\nstartedCleanly:false\r\n.
			if (
					lineLength >= PREFIX.length
							&& Arrays.equals(
							original,
							lineStart,
							lineStart + PREFIX.length,
							PREFIX,
							0,
							PREFIX.length
					)
			) {
				updated.writeBytes(MARKER);
				rewritten = true;
			} else {
				updated.write(original, lineStart, lineLength);
			}

			var terminatorEnd = lineEnd;
			if (terminatorEnd < original.length && original[terminatorEnd] == '\r') {
				terminatorEnd++;
			}
			if (terminatorEnd < original.length && original[terminatorEnd] == '\n') {
				terminatorEnd++;
			}
			updated.write(original, lineEnd, terminatorEnd - lineEnd);
			lineStart = terminatorEnd;
		}

		if (!rewritten) {
			// With no existing key, a newline goes first when the file lacks a trailing one, so
			// the marker starts its own line.
			if (
					original.length > 0
							&& original[original.length - 1] != '\n'
							&& original[original.length - 1] != '\r'
			) {
				updated.write('\n');
			}
			updated.writeBytes(MARKER);
			updated.write('\n');
		}

		final var target = optionsFile.toAbsolutePath();
		// The temporary file sits in the target's directory so the atomic move stays on one file
		// system.
		final var temporary = Files.createTempFile(
				target.getParent(),
				"options-startup-",
				".tmp"
		);
		try {
			Files.write(temporary, updated.toByteArray());
			Files.move(
					temporary,
					target,
					StandardCopyOption.ATOMIC_MOVE,
					StandardCopyOption.REPLACE_EXISTING
			);
		} finally {
			// After a successful move the temporary file is already gone, so this only removes it
			// when writing or moving failed.
			Files.deleteIfExists(temporary);
		}
	}
}
