package net.galvalor.brecher_backport;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import net.fabricmc.api.EnvType;
import net.fabricmc.loader.impl.FabricLoaderImpl;

/**
 * Sets the process up as the Fabric loader would for the mod (its loader resources on the context
 * class loader, the mod registered, the game directory), and records what the mod logs.
 */
final class FabricTestStart {
    private FabricTestStart() {}

    /** The Fabric loader's view of the mod, with the game (and config) directory at {@code gameDir}. */
    static void loader(Path gameDir, EnvType side) throws MalformedURLException {
        URL resources = Path.of("src/fabric/resources").toUri().toURL();
        Thread.currentThread().setContextClassLoader(
                new URLClassLoader(new URL[] {resources}, FabricTestStart.class.getClassLoader()));
        FabricLoaderImpl loader = FabricLoaderImpl.INSTANCE;
        loader.setEnvironmentType(side);
        loader.setGameDir(gameDir);
        loader.addMod(Constants.MOD_ID, Constants.MOD_NAME, "1.0.0");
    }

    /** Everything written to standard error (where the log goes) from now on. */
    static ByteArrayOutputStream captureLog() {
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        PrintStream original = System.err;
        System.setErr(new PrintStream(new java.io.OutputStream() {
            @Override
            public void write(int b) {
                log.write(b);
                original.write(b);
            }
        }, true, StandardCharsets.UTF_8));
        return log;
    }
}
