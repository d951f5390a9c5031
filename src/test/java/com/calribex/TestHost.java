package com.calribex;

import com.calribex.venom.VenomSystem;

import example.ExampleHost;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.AABB;

/** The example host, booted once per JVM (surefire forks one per test class) into a fresh game dir. */
public final class TestHost {

    public static final ExampleHost.Handle HOST = ExampleHost.boot(tempDir());

    private TestHost() {}

    private static Path tempDir() {
        try {
            return Files.createTempDirectory("calribex-test");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static ServerLevel level() {
        return HOST.server().overworld();
    }

    /**
     * A survival player at the origin, clean of venom, in a world without other mobs. The first
     * player joined in a JVM is the local client's player.
     */
    public static ServerPlayer player(String name) {
        for (Entity e : level().getEntitiesOfClass(Entity.class, new AABB(-1e4, -1e4, -1e4, 1e4, 1e4, 1e4),
                e -> !(e instanceof Player))) {
            e.discard();
        }
        ServerPlayer player = HOST.server().getPlayerList().getPlayerByName(name);
        if (player == null) {
            player = HOST.server().getPlayerList().join(name);
        }
        player.setGameMode(GameType.SURVIVAL);
        player.setPos(0, 0, 0);
        player.setHealth(player.getMaxHealth());
        VenomSystem.clear(player);
        return player;
    }

    /** Runs server and client ticks. */
    public static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            ExampleHost.tick(HOST);
        }
    }
}
