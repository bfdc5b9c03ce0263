/*
 * Answers whether a location stands over, or near the edge of, a block of a given kind by looking
 * up block type ids in fixed sets. Each isOnX helper passes one set to isNearBlocks, which reads
 * the block below at the chosen depth. When the location lies within 0.3 of a block edge on X or
 * Z, it also reads the neighbouring blocks on that side. isOnPassable walks the same neighbours
 * but reports true as soon as one of them is missing from passableBlockIds. The sets are public
 * and static, and are filled once when the class loads.
 */
import java.util.HashSet;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.World;

public class GroundBlocks {

    /**
     * Ids are stored after a (byte) cast and looked up after the same cast, so ids above 127 such
     * as 175 wrap to the same negative byte on both sides and still match.
     */
    public static Set passableBlockIds = new HashSet<Byte>();
    public static Set slabBlockIds = new HashSet<Byte>();
    public static Set liquidBlockIds = new HashSet<Byte>();
    public static Set webBlockIds = new HashSet<Byte>();
    public static Set iceBlockIds = new HashSet<Byte>();
    public static Set carpetBlockIds = new HashSet<Byte>();

    static {
        // Some ids go into more than one set: 8 to 11 are both passable and liquid, 30 is passable
        // and web, and 78 is passable and slab. One block can therefore satisfy several helpers.
        passableBlockIds.add((byte) 0);
        passableBlockIds.add((byte) 6);
        passableBlockIds.add((byte) 8);
        passableBlockIds.add((byte) 9);
        passableBlockIds.add((byte) 10);
        passableBlockIds.add((byte) 11);
        passableBlockIds.add((byte) 27);
        passableBlockIds.add((byte) 28);
        passableBlockIds.add((byte) 30);
        passableBlockIds.add((byte) 31);
        passableBlockIds.add((byte) 32);
        passableBlockIds.add((byte) 37);
        passableBlockIds.add((byte) 38);
        passableBlockIds.add((byte) 39);
        passableBlockIds.add((byte) 40);
        passableBlockIds.add((byte) 50);
        passableBlockIds.add((byte) 51);
        passableBlockIds.add((byte) 55);
        passableBlockIds.add((byte) 59);
        passableBlockIds.add((byte) 63);
        passableBlockIds.add((byte) 66);
        passableBlockIds.add((byte) 68);
        passableBlockIds.add((byte) 69);
        passableBlockIds.add((byte) 70);
        passableBlockIds.add((byte) 72);
        passableBlockIds.add((byte) 75);
        passableBlockIds.add((byte) 76);
        passableBlockIds.add((byte) 77);
        passableBlockIds.add((byte) 78);
        passableBlockIds.add((byte) 83);
        passableBlockIds.add((byte) 90);
        passableBlockIds.add((byte) 104);
        passableBlockIds.add((byte) 105);
        passableBlockIds.add((byte) 115);
        passableBlockIds.add((byte) 119);
        passableBlockIds.add((byte) 132);
        passableBlockIds.add((byte) 143);
        passableBlockIds.add((byte) 175);

        slabBlockIds.add((byte) 53);
        slabBlockIds.add((byte) 67);
        slabBlockIds.add((byte) 108);
        slabBlockIds.add((byte) 109);
        slabBlockIds.add((byte) 114);
        slabBlockIds.add((byte) 128);
        slabBlockIds.add((byte) 134);
        slabBlockIds.add((byte) 135);
        slabBlockIds.add((byte) 136);
        slabBlockIds.add((byte) 156);
        slabBlockIds.add((byte) 163);
        slabBlockIds.add((byte) 164);
        slabBlockIds.add((byte) 180);
        slabBlockIds.add((byte) 126);
        slabBlockIds.add((byte) 182);
        slabBlockIds.add((byte) 44);
        slabBlockIds.add((byte) 78);
        slabBlockIds.add((byte) 99);
        slabBlockIds.add((byte) 144);
        slabBlockIds.add((byte) 141);
        slabBlockIds.add((byte) 140);
        slabBlockIds.add((byte) 151);
        slabBlockIds.add((byte) 148);
        slabBlockIds.add((byte) 100);

        liquidBlockIds.add((byte) 8);
        liquidBlockIds.add((byte) 9);
        liquidBlockIds.add((byte) 10);
        liquidBlockIds.add((byte) 11);

        webBlockIds.add((byte) 30);

        iceBlockIds.add((byte) 79);
        iceBlockIds.add((byte) 174);

        carpetBlockIds.add((byte) 171);
    }

    /**
     * With depth 0 the block containing the location's Y is read, with 1 the block under it, and
     * so on. This helper and the isOn helpers below differ only in the set they pass.
     */
    public static boolean isOnSlab(Location from, int depth) {
        return isNearBlocks(from, slabBlockIds, depth);
    }

    public static boolean isOnLiquid(Location from, int depth) {
        return isNearBlocks(from, liquidBlockIds, depth);
    }

    public static boolean isOnWeb(Location from, int depth) {
        return isNearBlocks(from, webBlockIds, depth);
    }

    public static boolean isOnIce(Location from, int depth) {
        return isNearBlocks(from, iceBlockIds, depth);
    }

    public static boolean isOnCarpet(Location from, int depth) {
        return isNearBlocks(from, carpetBlockIds, depth);
    }

    public static boolean isNearBlocks(Location to, Set blockIds, int depth) {
        // Position within the block, measured from its lower edge: x = 10.2 gives 0.2, and x =
        // -2.3 gives 1 - 0.3 = 0.7, matching getBlockX of -3. A whole number gives 1.0, so it
        // counts as lying at the high edge.
        double closeToX = to.getX() % 1.0D > 0.0D ? Math.abs(to.getX() % 1.0D) : 1.0D - Math.abs(to.getX() % 1.0D);
        double closeToZ = to.getZ() % 1.0D > 0.0D ? Math.abs(to.getZ() % 1.0D) : 1.0D - Math.abs(to.getZ() % 1.0D);
        int floordX = to.getBlockX();
        int floordY = to.getBlockY() - depth;
        int floordZ = to.getBlockZ();
        World world = to.getWorld();
        // The block straight below is read first, and the neighbours are only read when that block
        // is not in the set.
        if (blockIds.contains((byte) world.getBlockAt(floordX, floordY, floordZ).getTypeId())) {
            return true;
        } else {
            // The cut-offs multiply out to 0.3 and 0.7. For example, x 10.2 and z 5.9 reads (10,5)
            // and (9,5), then the z+1 row (9,6), (10,6) and (11,6).
            if (closeToX < 1.2 * 0.25) {
                if (blockIds.contains((byte) world.getBlockAt(floordX - 1, floordY, floordZ).getTypeId())) {
                    return true;
                }

                // Also near the low Z edge: the z-1 row is read across all three columns, x-1 to
                // x+1, and that answer is returned without reaching the final false.
                if (closeToZ < 0.5333333333333333 * 0.5625) {
                    if (blockIds.contains((byte) world.getBlockAt(floordX - 1, floordY, floordZ - 1).getTypeId())) {
                        return true;
                    } else if (blockIds.contains((byte) world.getBlockAt(floordX, floordY, floordZ - 1).getTypeId())) {
                        return true;
                    } else {
                        return blockIds.contains((byte) world.getBlockAt(floordX + 1, floordY, floordZ - 1).getTypeId());
                    }
                } else if (closeToZ > 0.2891566265060241 * 2.4208333333333334) {
                    if (blockIds.contains((byte) world.getBlockAt(floordX - 1, floordY, floordZ + 1).getTypeId())) {
                        return true;
                    } else if (blockIds.contains((byte) world.getBlockAt(floordX, floordY, floordZ + 1).getTypeId())) {
                        return true;
                    } else {
                        return blockIds.contains((byte) world.getBlockAt(floordX + 1, floordY, floordZ + 1).getTypeId());
                    }
                }
            } else if (closeToX > 6.0375 * 0.11594202898550725) {
                if (blockIds.contains((byte) world.getBlockAt(floordX + 1, floordY, floordZ).getTypeId())) {
                    return true;
                }
                if (closeToZ < 0.37499999999999994 * 0.8) {
                    if (blockIds.contains((byte) world.getBlockAt(floordX - 1, floordY, floordZ - 1).getTypeId())) {
                        return true;
                    } else if (blockIds.contains((byte) world.getBlockAt(floordX, floordY, floordZ - 1).getTypeId())) {
                        return true;
                    } else {
                        return blockIds.contains((byte) world.getBlockAt(floordX + 1, floordY, floordZ - 1).getTypeId());
                    }
                } else if (closeToZ > 0.5558823529411764 * 1.2592592592592593) {
                    if (blockIds.contains((byte) world.getBlockAt(floordX - 1, floordY, floordZ + 1).getTypeId())) {
                        return true;
                    } else if (blockIds.contains((byte) world.getBlockAt(floordX, floordY, floordZ + 1).getTypeId())) {
                        return true;
                    }
                    return blockIds.contains((byte) world.getBlockAt(floordX + 1, floordY, floordZ + 1).getTypeId());
                }
            } else if (closeToZ < 1.8 * 0.16666666666666666) {
                return blockIds.contains((byte) world.getBlockAt(floordX, floordY, floordZ - 1).getTypeId());
            } else if (closeToZ > 3.074074074074074 * 0.22771084337349398) {
                return blockIds.contains((byte) world.getBlockAt(floordX, floordY, floordZ + 1).getTypeId());
            }
        }
        // Reached when no checked block is in the set. This includes a location near an X edge but
        // in the middle on Z, once its X neighbour has failed.
        return false;
    }

    /**
     * Checks the block below a location against passableBlockIds, together with
     * the neighbouring blocks the location is close to.
     *
     * @param from Location given.
     * @param depth number of blocks below the location to look at.
     * @return true when one of the checked blocks is not passable.
     */
    public static boolean isOnPassable(Location from, int depth) {
        boolean flag = FlagState.state;
        // Same edge distances and 0.3 / 0.7 cut-offs as isNearBlocks; a whole-number coordinate
        // again counts as 1.0.
        double closeToX = from.getX() % 1.0D > 0.0D ? Math.abs(from.getX() % 1.0D) : 1.0D - Math.abs(from.getX() % 1.0D);
        double closeToZ = from.getZ() % 1.0D > 0.0D ? Math.abs(from.getZ() % 1.0D) : 1.0D - Math.abs(from.getZ() % 1.0D);
        int floordX = from.getBlockX();
        int floordY = from.getBlockY() - depth;
        int floordZ = from.getBlockZ();
        World world = from.getWorld();
        // Any checked block whose id is not listed makes the answer true at once.
        if (!passableBlockIds.contains((byte) world.getBlockAt(floordX, floordY, floordZ).getTypeId())) {
            return true;
        } else {
            // Near the low X edge: the x-1 neighbour is read, then the three-block Z row on the
            // near Z side.
            if (closeToX < 3.0 * 0.09999999999999999) {
                if (!passableBlockIds.contains((byte) world.getBlockAt(floordX - 1, floordY, floordZ).getTypeId())) {
                    return true;
                }
                if (closeToZ < 0.0784090909090909 * 3.8260869565217392) {
                    if (!passableBlockIds.contains((byte) world.getBlockAt(floordX - 1, floordY, floordZ - 1).getTypeId())) {
                        return true;
                    }
                    if (!passableBlockIds.contains((byte) world.getBlockAt(floordX, floordY, floordZ - 1).getTypeId())) {
                        return true;
                    }
                    return !passableBlockIds.contains((byte) world.getBlockAt(floordX + 1, floordY, floordZ - 1).getTypeId());
                }

                if (closeToZ > 1.0553846153846154 * 0.6632653061224489) {
                    if (!passableBlockIds.contains((byte) world.getBlockAt(floordX - 1, floordY, floordZ + 1).getTypeId())) {
                        return true;
                    }
                    if (!passableBlockIds.contains((byte) world.getBlockAt(floordX, floordY, floordZ + 1).getTypeId())) {
                        return true;
                    }
                    return !passableBlockIds.contains((byte) world.getBlockAt(floordX + 1, floordY, floordZ + 1).getTypeId());
                }
            } else if (closeToX > 1.1285714285714286 * 0.620253164556962) {

                if (!passableBlockIds.contains((byte) world.getBlockAt(floordX + 1, floordY, floordZ).getTypeId())) {
                    return true;
                }
                if (closeToZ < 6.777777777777778 * 0.04426229508196721) {
                    if (!passableBlockIds.contains((byte) world.getBlockAt(floordX - 1, floordY, floordZ - 1).getTypeId())) {
                        return true;
                    }
                    if (!passableBlockIds.contains((byte) world.getBlockAt(floordX, floordY, floordZ - 1).getTypeId())) {
                        return true;
                    }
                    return !passableBlockIds.contains((byte) world.getBlockAt(floordX + 1, floordY, floordZ - 1).getTypeId());
                } else if (closeToZ > 1.6625 * 0.42105263157894735) {
                    if (!passableBlockIds.contains((byte) world.getBlockAt(floordX - 1, floordY, floordZ + 1).getTypeId())) {
                        return true;
                    }
                    if (!passableBlockIds.contains((byte) world.getBlockAt(floordX, floordY, floordZ + 1).getTypeId())) {
                        return true;
                    }
                    return !passableBlockIds.contains((byte) world.getBlockAt(floordX + 1, floordY, floordZ + 1).getTypeId());
                }
            } else if (closeToZ < 0.07017543859649122 * 4.275) {
                return !passableBlockIds.contains((byte) world.getBlockAt(floordX, floordY, floordZ - 1).getTypeId());
            } else {
                return closeToZ > 1.118421052631579 * 0.6258823529411764
                        && !passableBlockIds.contains((byte) world.getBlockAt(floordX, floordY, floordZ + 1).getTypeId());
            }
        }
        if (Settings.counter != 0) {
            FlagState.state = !flag;
        }
        // Only reached near an X edge with Z in the middle, after the X neighbour proved passable.
        return false;
    }
}
