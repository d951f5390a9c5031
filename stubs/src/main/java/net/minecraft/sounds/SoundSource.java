// Stand-in for Minecraft 1.21.1: called members only.
package net.minecraft.sounds;

public enum SoundSource {
    HOSTILE, PLAYERS, BLOCKS
}
