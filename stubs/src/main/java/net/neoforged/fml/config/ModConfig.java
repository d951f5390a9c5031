// Stand-in for NeoForge 21.1: called members only.
package net.neoforged.fml.config;

public final class ModConfig {
    private ModConfig() {}

    public enum Type {
        COMMON,
        CLIENT
    }
}
