// Stand-in for the Minecraft 1.8 server's World: block ids by position (air where none is set) and the entities.
package net.minecraft.server.v1_8_R3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class World {

    public final Map<BlockPosition, Integer> blocks = new HashMap<>();
    public final List<Entity> entities = new ArrayList<>();
    private final org.bukkit.World world = new org.bukkit.World(this);

    public int getTypeId(int x, int y, int z) {
        Integer id = blocks.get(new BlockPosition(x, y, z));
        return id == null ? 0 : id;
    }

    public void setTypeId(int x, int y, int z, int id) {
        blocks.put(new BlockPosition(x, y, z), id);
    }

    // true when a block that is not air lies in the box
    public boolean c(AxisAlignedBB box) {
        for (int x = (int) Math.floor(box.a); x <= Math.floor(box.d); x++) {
            for (int y = (int) Math.floor(box.b); y <= Math.floor(box.e); y++) {
                for (int z = (int) Math.floor(box.c); z <= Math.floor(box.f); z++) {
                    if (getTypeId(x, y, z) != 0) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public Entity a(int id) {
        for (Entity entity : entities) {
            if (entity.getId() == id) {
                return entity;
            }
        }
        return null;
    }

    public org.bukkit.World getWorld() {
        return world;
    }
}
