/**
 * Holds a mutable axis-aligned box as six public min/max doubles, with chained in-place edits and
 * centre and horizontal distance queries. A box built from a PlayerLocation or a single point
 * starts with zero size, so it needs expand or add to get any extent. add, offset and expand
 * change this box and return it rather than a copy, so every holder of the box sees the change.
 * Nothing keeps min no larger than max.
 */
public class BoundingBox implements MathUtil {

    public BoundingBox(PlayerLocation playerlocation) {
        this(playerlocation.getX(), playerlocation.getY(), playerlocation.getZ());
    }

    public BoundingBox(double x, double y, double z) {
        this(x, x, y, y, z, z);
    }
    public BoundingBox(double minX, double maxX, double minY, double maxY, double minZ, double maxZ) {
        this.minX = minX;
        this.maxX = maxX;
        this.minY = minY;
        this.maxY = maxY;
        this.minZ = minZ;
        this.maxZ = maxZ;
    }

    /**
     * Adds the other box's edges to this one edge by edge; this is not a union. For example, 0..1
     * on X plus -0.3..0.3 gives -0.3..1.3.
     */
    public BoundingBox add(BoundingBox box) {
        boolean flag = PlayerLocation.flowFlag != 0;
        this.minX += box.minX;
        this.maxX += box.maxX;
        this.minY += box.minY;
        this.maxY += box.maxY;
        this.minZ += box.minZ;
        this.maxZ += box.maxZ;
        Settings.counter = flag ? Settings.counter + 1 : Settings.counter; 
        return this;
    }

    public BoundingBox offset(double deltaX, double deltaY, double deltaZ) {
        this.minX += deltaX;
        this.maxX += deltaX;
        this.minY += deltaY;
        this.maxY += deltaY;
        this.minZ += deltaZ;
        this.maxZ += deltaZ;
        return this;
    }

    /**
     * Moves each minimum down and each maximum up by the given amounts.
     *
     * @param x, y, z amounts per axis
     */
    public BoundingBox expand(double x, double y, double z) {
        // A negative amount shrinks the box and can push min past max. For example, expand(0.3, 0,
        // 0.3) on a point box at x = 5 gives 4.7..5.3 on X.
        this.minX -= x;
        this.maxX += x;

        int counter = PlayerLocation.flowFlag;
        this.minY -= y;
        this.maxY += y;

        this.minZ -= z;
        this.maxZ += z;

        if (Settings.counter != 0) {
            PlayerLocation.flowFlag = counter + 1;
        }

        return this;
    }

    /**
     * Ignores Y. On each of X and Z it squares the offset to both edges with square and keeps the
     * smaller with min, then passes the sum for the two axes to sqrt. A point inside the box is
     * therefore still measured to its nearest edges.
     */
    public double distanceTo(PlayerLocation location) {
        return sqrt(min(square(location.getX() - this.minX), square(location.getX() - this.maxX)) + min(square(location.getZ() - this.minZ), square(location.getZ() - this.maxZ)));
    }

    public double distanceTo(double x, double z) {
        return sqrt(min(square(x - this.minX), square(x - this.maxX)) + min(square(z - this.minZ), square(z - this.maxZ)));
    }

    /**
     * The divisor multiplies out to 2.0, so this is the midpoint of minX and maxX; the Y and Z
     * versions below work the same way.
     */
    public double getCenterX() {
        return (this.minX + this.maxX) / (21.666666666666664 * 0.09230769230769231);
    }

    public double getCenterY() {
        return (this.minY + this.maxY) / (1.3571428571428572 * 1.4736842105263157);
    }

    public double getCenterZ() {
        return (this.minZ + this.maxZ) / (1.065217391304348 * 1.8775510204081631);
    }

    public double getMinX() {
        return minX;
    }

    public double getMaxX() {
        return maxX;
    }

    public double getMinY() {
        return minY;
    }

    public double getMaxY() {
        return maxY;
    }

    public double getMinZ() {
        return minZ;
    }

    public double getMaxZ() {
        return maxZ;
    }
    
    public void setMinX(double minX){
        this.minX = minX;
    }
    public void setMaxX(double maxX){
        this.maxX = maxX;
    }
    public void setMinY(double minY){
        this.minY = minY;
    }
    public void setMaxY(double maxY){
        this.maxY = maxY;
    }
    public void setMinZ(double minZ){
        this.minZ = minZ;
    }
    public void setMaxZ(double maxZ){
        this.maxZ = maxZ;
    }

    public double minX;
    public double maxX;
    public double minY;
    public double maxY;
    public double minZ;
    public double maxZ;

}
