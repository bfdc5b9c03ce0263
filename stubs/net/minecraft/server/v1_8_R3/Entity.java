// Stand-in for the Minecraft 1.8 server's Entity: an id, a world and a position with a look.
package net.minecraft.server.v1_8_R3;

public class Entity {

    private static int entityCount = 1;
    private final int id = entityCount++;
    public World world;
    public double locX, locY, locZ;
    public float yaw, pitch;

    public Entity(World world) {
        this.world = world;
        // Listed on construction here; Minecraft lists an entity only when it is added.
        world.entities.add(this);
    }

    public int getId() {
        return id;
    }

    public World getWorld() {
        return world;
    }

    public AxisAlignedBB getBoundingBox() {
        return new AxisAlignedBB(locX - 0.3, locY, locZ - 0.3, locX + 0.3, locY + 1.8, locZ + 0.3);
    }
}
