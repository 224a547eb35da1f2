package net.galvalor.brecher_backport;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.EnvType;
import net.galvalor.brecher_backport.config.BackportConfig;

import org.junit.jupiter.api.Disabled;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A server start with an unreadable feature config fails, and stays failed. */
@Disabled("The start validates mixin-installed state (PowderSnowZombieMixin, JukeboxStateMixin); "
        + "the host examples do not apply the behaviour mixins yet")
class CommonInitFailureTest {
    @TempDir
    Path gameDir;

    @Test
    void malformedConfigFailsTheStartAndASecondInitRethrows() throws Exception {
        FabricTestStart.loader(gameDir, EnvType.SERVER);
        Path config = Files.createDirectories(gameDir.resolve("config/brecher_backport"));
        Files.writeString(config.resolve("features.json"), "{\"features\": ");

        BackportConfig.ConfigException failure =
                assertThrows(BackportConfig.ConfigException.class, CommonInit::init);
        IllegalStateException repeat = assertThrows(IllegalStateException.class, CommonInit::init);
        assertSame(failure, repeat.getCause());
    }
}
