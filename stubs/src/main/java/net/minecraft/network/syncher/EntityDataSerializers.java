// Stand-in for Minecraft 1.21.1: called members only.
package net.minecraft.network.syncher;

public final class EntityDataSerializers {
    public static final EntityDataSerializer<Byte> BYTE = new EntityDataSerializer<>() {};

    private EntityDataSerializers() {}
}
