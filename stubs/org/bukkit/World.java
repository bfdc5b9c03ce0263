// Stand-in for Bukkit's World: the blocks of the server's world.
package org.bukkit;

import org.bukkit.block.Block;

public class World {

    private final net.minecraft.server.v1_8_R3.World handle;

    public World(net.minecraft.server.v1_8_R3.World handle) {
        this.handle = handle;
    }

    public Block getBlockAt(int x, int y, int z) {
        return new Block(handle.getTypeId(x, y, z));
    }
}
